package com.bradano.pingdiqiliepin.headhunting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseAddInviteInterviewLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeManagementActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeLibManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsActivity2
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealSubLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.HomeEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.LietouCompanyDetailActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairActivityDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairListLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.RecommendedTalentsListLietouActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TreeMap

@RunWith(AppTestRunner::class)
class HeadhunterTalentJobsTest {

    private fun share() = ShareUtil(RuntimeEnvironment.getApplication())

    private fun token(): String = share().GetContent("token")

    private fun params(vararg kv: Pair<String, String>): TreeMap<String, String> {
        val map = Constant.putAddConstantParams(TreeMap(kv.toMap())) as TreeMap<String, String>
        map["token"] = token()
        return map
    }

    /** The session stored now (usertype, uid, token), to come back to after signing in as someone else. */
    private fun session() = Triple(share().GetContent("usertype"), share().GetContent("uid"), token())

    private fun resume(s: Triple<String, String, String>) {
        share().SetContent("usertype", s.first)
        share().SetContent("uid", s.second)
        share().SetContent("token", s.third)
    }

    /** Certifies the signed-in headhunter's firm on the server (licence sent: the stand-in approves at once). */
    private fun certify(name: String) {
        val reply = AppTest.service().getcompanyInfoLietou(params("submit" to "1", "name" to name, "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!
        assertEquals(200, reply.code)
    }

    /** A new job seeker in 广州 (province 6, city 76) with a resume complete enough to be listed. */
    private fun seekerInGuangzhou(name: String): Triple<String, String, String> {
        AppTest.signIn("1")
        val person = params("name" to name, "sex" to "1", "edu" to "3", "exp" to "2", "provinceid" to "6", "cityid" to "76")
        assertEquals("200", AppTest.service().getEditMyInfo(person).execute().body()!!.code)
        val aim = params("job_classid" to "111", "city_classid" to "76")
        assertEquals("200", AppTest.service().getEditResume(aim).execute().body()!!.code)
        return session()
    }

    /** A certificate the signed-in job seeker offers in 广州. */
    private fun certInGuangzhou(name: String) {
        val cert = params("name" to name, "cert_type" to "1", "cert_type_son" to "11", "provinceid" to "6", "cityid" to "76",
            "uname" to "持证人", "mobile" to "13900000004")
        assertEquals("200", AppTest.service().getAddMyCert(cert).execute().body()!!.code)
    }

    /** A new certified enterprise in 广州. */
    private fun companyInGuangzhou(name: String) {
        AppTest.signIn("2")
        val reply = AppTest.service().getcompanyInfo(params("submit" to "1", "name" to name, "legal_name" to "张三",
            "yyzz_no" to "91110000123456789X", "linkmail" to "hr@example.com", "yyzz_pic" to "/upload/yyzz.jpg",
            "hy" to "1", "pr" to "1", "mun" to "1", "provinceid" to "6", "cityid" to "76", "three_cityid" to "7601",
            "address" to "天河路1号", "content" to "公司介绍")).execute().body()!!
        assertEquals(200, reply.code)
    }

    /** Publishes a job of the signed-in (certified) headhunter through the server, as the company tab sends it. */
    private fun postJobOnServer(name: String) {
        val json = "{\"name\":\"$name\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\"," +
            "\"description\":\"施工管理\",\"minsalary\":\"8000\",\"maxsalary\":\"12000\"}"
        val reply = AppTest.service().getCompanyJobSaveLietou(params("json_data" to json)).execute().body()!!
        assertEquals(reply.message, 200, reply.code)
    }

    /** The signed-in job seeker entrusts the headhunter [headhunterUid] with finding a job. */
    private fun entrust(headhunterUid: String) {
        val sent = AppTest.service().getSendEntrust(params("ids" to headhunterUid)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
    }

    private fun views(root: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    private fun visibleTexts(root: View): List<String> = views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun findText(root: View, text: String): View? = views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    /** Lays the window out at a phone's size, so lists bind the rows that fill it. */
    private fun layout(root: View) {
        val decor = root.rootView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /** Waits for [text] under [root] (lists fill in steps), failing with what is shown. */
    private fun waitFor(root: View, text: String): View {
        layout(root)
        var v = findText(root, text)
        for (i in 0 until 4) {
            if (v != null) break
            AppTest.settle()
            layout(root)
            v = findText(root, text)
        }
        assertNotNull("no $text; visible: " + visibleTexts(root), v)
        return v!!
    }

    /** Taps the list row (the ancestor with id [rowId]) that shows [text]. */
    private fun tapRow(root: View, text: String, rowId: Int) {
        var v: View? = waitFor(root, text)
        while (v != null && v.id != rowId) v = v.parent as? View
        v!!.performClick()
        AppTest.settle()
    }

    /** The shown dialog's root, failing when none is up. */
    private fun dialogRoot(): View {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        assertNotNull("no dialog shown", dialog)
        return dialog!!.window!!.decorView
    }

    /** Confirms the picker on show: the library panel's 确定, or the custom panel's tv_finish. */
    private fun confirmPicker(activity: Activity) {
        val confirm = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
            .flatMap { views(it) }.lastOrNull { it.isShown && (it.id == R.id.tv_finish || (it is TextView && it.text.toString() == "确定")) }
        assertNotNull("no picker shown", confirm)
        confirm!!.performClick()
        AppTest.settle()
    }

    private fun nextIntent(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    private fun home(main: MainEnterpriseLietouActivity): View =
        main.supportFragmentManager.fragments.first { it is HomeEnterpriseLietouFragment }.requireView()

    private fun mine(main: MainEnterpriseLietouActivity): View {
        AppTest.click(main, R.id.tv_personal_center)
        return main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
    }

    private fun selectTab(root: View, index: Int) {
        val tabs = root.findViewById<TabLayout>(R.id.tb_layout)
        tabs.selectTab(tabs.getTabAt(index))
        AppTest.settle()
    }

    @Test
    fun h1_homeListsTalentCertificatesAndCompaniesOfGuangzhou() {
        seekerInGuangzhou("黄广州H1")
        certInGuangzhou("一建证书H1")
        companyInGuangzhou("广州建工H1")
        AppTest.signIn("3")
        certify("猎才一号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        // the default city is 广州: its job seekers are listed under 找人才
        assertEquals("广州", home.findViewById<TextView>(R.id.tv_location_select).text.toString())
        waitFor(home, "黄广州H1")
        selectTab(home, 1)   // 找证书
        waitFor(home, "一建证书H1")
        selectTab(home, 2)   // 找企业
        waitFor(home, "广州建工H1")
    }

    @Test
    fun h2_searchTalentAndKeepTheSearchHistory() {
        seekerInGuangzhou("林搜索H2")
        AppTest.signIn("3")
        certify("猎才二号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        home(main).findViewById<View>(R.id.ll_search).performClick()
        AppTest.settle()
        val opened = nextIntent(main)
        assertEquals(EnterpriseSearchActivity::class.java.name, opened.component!!.className)
        val search = AppTest.launch(EnterpriseSearchActivity::class.java, opened)
        val box = search.findViewById<TextView>(R.id.tv_edit)
        box.text = "林搜索H2"
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val results = AppTest.launch(EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java, nextIntent(search))
        waitFor(results.findViewById(R.id.rv_view), "林搜索H2")
        // the keyword is kept in the local history, offered on the next visit
        val again = AppTest.launch(EnterpriseSearchActivity::class.java, Intent().putExtra("tab_search", "0"))
        waitFor(again.findViewById(R.id.fl), "林搜索H2")
    }

    @Test
    fun h3_viewAResumeUnlockNeedsAPackageAndAcceptAnEntrust() {
        val seeker = seekerInGuangzhou("赵简历H3")
        AppTest.signIn("3")
        certify("猎才三号")
        postJobOnServer("施工员H3")
        val headhunter = session()
        resume(seeker)
        entrust(headhunter.second)
        resume(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        tapRow(home(main), "赵简历H3", R.id.cl_item)
        val opened = nextIntent(main)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, opened)
        layout(detail.window.decorView)
        assertTrue(visibleTexts(detail.window.decorView).contains("赵简历H3"))
        assertEquals("获取完整简历", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // unlocking the contacts takes a package quota, which a free member has not: renew instead
        AppTest.click(detail, R.id.tv_job_right)
        assertTrue(visibleTexts(dialogRoot()).contains("套餐使用完毕，需要去续费或联系商务人员！"))
        assertEquals("获取完整简历", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // the seeker's entrust waits in the resume library: accept it
        mine(main).findViewById<View>(R.id.cl_cert_search_management2).performClick()
        val library = AppTest.launch(EnterpriseResumeLibManagementLietouActivity::class.java, nextIntent(main))
        tapRow(library.window.decorView, "赵简历H3", R.id.cl_item)
        val entrusted = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(library))
        assertEquals("不接受", entrusted.findViewById<TextView>(R.id.tv_job_left).text.toString())
        assertEquals("接受", entrusted.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(entrusted, R.id.tv_job_right)
        AppTest.click(entrusted, R.id.tv_hint_2)
        assertEquals("已接受委托", AppTest.toast())
    }

    @Test
    fun h3_inviteAnApplicantToAnInterviewForAJob() {
        AppTest.signIn("3")
        certify("猎才三号乙")
        postJobOnServer("资料员H3")
        val headhunter = session()
        seekerInGuangzhou("孙面试H3")
        val listed = AppTest.service().getMJobCList(params("page" to "1", "pagesize" to "50")).execute().body()!!.data.list
        val sent = AppTest.service().getSendResume(params("job_id" to listed.first { it.name == "资料员H3" }.id)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
        resume(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mine(main).findViewById<View>(R.id.cl_job_search_help).performClick()
        val received = AppTest.launch(EnterpriseResumeManagementActivity::class.java, nextIntent(main))
        tapRow(received.window.decorView, "孙面试H3", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(received))
        AppTest.click(detail, R.id.tv_job_right)   // 邀请面试
        val form = AppTest.launch(EnterpriseAddInviteInterviewLietouActivity::class.java, nextIntent(detail))
        assertEquals("资料员H3", form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
        form.findViewById<View>(R.id.cl_interview_date).performClick()
        AppTest.settle()
        confirmPicker(form)
        form.findViewById<View>(R.id.cl_interview_time).performClick()
        AppTest.settle()
        confirmPicker(form)
        AppTest.type(form, R.id.et_contact_number, "13900000003")
        AppTest.click(form, R.id.ll_bottom)
        assertEquals("邀请已发送", AppTest.toast())
        assertTrue(form.isFinishing)
        // the received resume moved on to the interview stage: hire or turn down
        val again = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, detail.intent)
        assertEquals("录用", again.findViewById<TextView>(R.id.tv_job_right).text.toString())
    }

    @Test
    fun h4_viewACertificateHolderUnlockNeedsAPackage() {
        AppTest.signIn("1")
        certInGuangzhou("二建证书H4")
        AppTest.signIn("3")
        certify("猎才四号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 1)
        tapRow(home, "二建证书H4", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseCertDetailsActivity::class.java, nextIntent(main))
        assertTrue(visibleTexts(detail.window.decorView).toString(), visibleTexts(detail.window.decorView).contains("二建证书H4"))
        assertEquals("查看完整证书", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        assertTrue(visibleTexts(dialogRoot()).contains("套餐使用完毕，需要去续费或联系商务人员！"))
    }

    @Test
    fun h5_recommendAnEntrustedTalentToACompany() {
        val seeker = seekerInGuangzhou("钱推荐H5")
        companyInGuangzhou("广州建工H5")
        AppTest.signIn("3")
        certify("猎才五号")
        val headhunter = session()
        resume(seeker)
        entrust(headhunter.second)
        resume(headhunter)
        val entrusts = AppTest.service().getMCompanyReceiveResumeListEntrust(params("page" to "1", "pagesize" to "10", "type" to "5"))
            .execute().body()!!.data.list
        val accepted = AppTest.service().getMEntrusts(params("tid" to entrusts.first().id.toString(), "status" to "1")).execute().body()!!
        assertEquals(accepted.message, "200", accepted.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 2)
        tapRow(home, "广州建工H5", R.id.cl_item)
        val company = AppTest.launch(LietouCompanyDetailActivity::class.java, nextIntent(main))
        AppTest.click(company, R.id.tv_recommend)
        val talents = AppTest.launch(RecommendedTalentsListLietouActivity::class.java, nextIntent(company))
        tapRow(talents.window.decorView, "钱推荐H5", R.id.cl_item)
        assertTrue(visibleTexts(dialogRoot()).contains("是否推荐人才"))
        AppTest.click(talents, R.id.tv_hint_2)
        assertEquals("推荐成功", AppTest.toast())
        // a second recommendation of the same talent to the same company is refused
        val again = AppTest.service().getPRecomResume(params("comid" to company.intent.getStringExtra("id")!!,
            "eid" to entrusts.first().id.toString())).execute().body()!!
        assertEquals("您已向该公司推荐过此简历", again.message)
    }

    @Test
    fun h28_jobFairDashboardAndAJoinedFair() {
        AppTest.signIn("3")
        certify("猎才二十八号")
        // the headhunter signs up for the spring fair
        assertEquals("200", AppTest.service().getMZphCJoin(params("zid" to "1")).execute().body()!!.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mine(main).findViewById<View>(R.id.cl_my_job_fair).performClick()
        val fairs = AppTest.launch(MyJobFairLietouActivity::class.java, nextIntent(main))
        assertEquals("0", fairs.findViewById<TextView>(R.id.tv_postable_jobs).text.toString())
        AppTest.click(fairs, R.id.cl_job_fairs_that_have_participated)
        val list = AppTest.launch(MyJobFairListLietouActivity::class.java, nextIntent(fairs))
        tapRow(list.window.decorView, "春季建筑行业专场招聘会", R.id.cl_item)
        val fair = AppTest.launch(MyJobFairActivityDetailsActivity::class.java, nextIntent(list))
        assertEquals("进入招聘会找人才", fair.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(fair, R.id.tv_job_right)
        assertEquals(EnterpriseSearchCompaniesAndPositionsActivity2::class.java.name, AppTest.started(fair))
    }

    @Test
    fun h30_buyAPackageTheOrderStaysUnpaid() {
        AppTest.signIn("3")
        certify("猎才三十号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mine(main).findViewById<View>(R.id.tv_my_set_meal).performClick()
        val meal = AppTest.launch(EnterpriseSetMealLietouActivity::class.java, nextIntent(main))
        AppTest.click(meal, R.id.ll_item)
        val sub = AppTest.launch(EnterpriseSetMealSubLietouActivity::class.java, nextIntent(meal))
        var alipay: View? = waitFor(sub.window.decorView, "支付宝")
        while (alipay != null && !alipay.hasOnClickListeners()) alipay = alipay.parent as? View
        alipay!!.performClick()
        AppTest.settle()
        AppTest.click(sub, R.id.tv_pay_now)
        // the start date picker: confirming it places the order and hands it to the cashier
        confirmPicker(sub)
        AppTest.settle(2000)
        // the stand-in cashier never confirms a payment: the screen stays and the member keeps the free level
        assertFalse(sub.isFinishing)
        val rating = AppTest.service().getMyRatingLietou(params()).execute().body()!!
        assertEquals("免费会员", rating.data.statis.rating_name)
    }
}
