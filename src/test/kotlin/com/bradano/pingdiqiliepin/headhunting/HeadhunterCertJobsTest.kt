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
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseAddInviteInterviewCertLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertManagementActivity2
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseInterviewEvaluationActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.HomeEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.LietouCompanyDetailActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.RecommendedTalentsListLietouActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TreeMap

/** Headhunter jobs around certificates, company search and the chat hand-off (H2 tabs, H4, H5). */
@RunWith(AppTestRunner::class)
class HeadhunterCertJobsTest {

    private fun share() = ShareUtil(RuntimeEnvironment.getApplication())

    private fun params(vararg kv: Pair<String, String>): TreeMap<String, String> {
        val map = Constant.putAddConstantParams(TreeMap(kv.toMap())) as TreeMap<String, String>
        map["token"] = share().GetContent("token")
        return map
    }

    private fun session() = Triple(share().GetContent("usertype"), share().GetContent("uid"), share().GetContent("token"))

    private fun resume(s: Triple<String, String, String>) {
        share().SetContent("usertype", s.first)
        share().SetContent("uid", s.second)
        share().SetContent("token", s.third)
    }

    /** Certifies the signed-in headhunter's firm on the server (the stand-in approves at once). */
    private fun certify(name: String) {
        val reply = AppTest.service().getcompanyInfoLietou(params("submit" to "1", "name" to name, "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!
        assertEquals(200, reply.code)
    }

    /** A certificate the signed-in job seeker offers in 广州, held by [holder]; returns its id. */
    private fun certInGuangzhou(name: String, holder: String): String {
        val cert = params("name" to name, "cert_type" to "1", "cert_type_son" to "11", "provinceid" to "6", "cityid" to "76",
            "uname" to holder, "mobile" to "13900000004")
        assertEquals("200", AppTest.service().getAddMyCert(cert).execute().body()!!.code)
        return AppTest.service().getMyJobCert(params()).execute().body()!!.data.first { it.name == name }.id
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

    private fun tapRow(root: View, text: String, rowId: Int) {
        var v: View? = waitFor(root, text)
        while (v != null && v.id != rowId) v = v.parent as? View
        v!!.performClick()
        AppTest.settle()
    }

    private fun dialogRoot(): View {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        assertNotNull("no dialog shown", dialog)
        return dialog!!.window!!.decorView
    }

    /** Confirms the picker on show: the library panel's 确定, or the custom panel's tv_finish. */
    private fun confirmPicker(activity: Activity) {
        val confirm = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
            .flatMap { views(it) }.lastOrNull { it.isShown && (it.id == R.id.tv_finish || it.id == R.id.btnSubmit || (it is TextView && it.text.toString() == "确定")) }
        assertNotNull("no picker shown", confirm)
        confirm!!.performClick()
        AppTest.settle()
    }

    private fun nextIntent(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    private fun home(main: MainEnterpriseLietouActivity): View =
        main.supportFragmentManager.fragments.first { it is HomeEnterpriseLietouFragment }.requireView()

    private fun selectTab(root: View, index: Int) {
        val tabs = root.findViewById<TabLayout>(R.id.tb_layout)
        tabs.selectTab(tabs.getTabAt(index))
        AppTest.settle()
    }

    @Test
    fun h2_searchCertificatesAndCompanies() {
        AppTest.signIn("1")
        certInGuangzhou("一建H2证", "持证人H2")
        companyInGuangzhou("广州H2证建工")
        AppTest.signIn("3")
        certify("猎才二号证")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        home(main).findViewById<View>(R.id.ll_search).performClick()
        AppTest.settle()
        val search = AppTest.launch(EnterpriseSearchActivity::class.java, nextIntent(main))
        // the tag before the box switches the search from talent to certificates
        AppTest.click(search, R.id.tv_search_tag)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("no popup", popup)
        popup.contentView.findViewById<View>(R.id.ll_btn2).performClick()
        AppTest.settle()
        assertEquals("证书", search.findViewById<TextView>(R.id.tv_search_tag).text.toString())
        val box = search.findViewById<TextView>(R.id.tv_edit)
        box.text = "H2证"
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val results = AppTest.launch(EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java, nextIntent(search))
        val tabs = results.findViewById<TabLayout>(R.id.tb_layout)
        assertEquals(1, tabs.selectedTabPosition)
        waitFor(results.findViewById(R.id.rv_view), "一建H2证")
        // the company tab searches the same keyword among companies
        tabs.selectTab(tabs.getTabAt(2))
        AppTest.settle()
        waitFor(results.findViewById(R.id.rv_view), "广州H2证建工")
    }

    @Test
    fun h4_inviteACertificateHolderAndEvaluate() {
        AppTest.signIn("3")
        certify("猎才四号证")
        val json = "{\"name\":\"二建合作H4\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\"}"
        val saved = AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!
        assertEquals(saved.message, 200, saved.code)
        val offer = AppTest.service().getMCompanyCert(params("page" to "1", "pagesize" to "10", "status" to "1")).execute().body()!!
            .data.list.first { it.name == "二建合作H4" }.id
        val headhunter = session()
        // a job seeker sends a certificate to the headhunter's cooperation offer
        AppTest.signIn("1")
        val cert = certInGuangzhou("二建证书H4", "孙持证H4")
        val sent = AppTest.service().getSendCert(params("cert_id" to offer, "cid" to cert)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
        resume(headhunter)
        // the cooperation management screen lists the received certificates
        val manage = AppTest.launch(EnterpriseCertManagementActivity2::class.java)
        tapRow(manage.findViewById(R.id.vp_pager), "孙持证H4", R.id.cl_item)
        val opened = nextIntent(manage)
        val detail = AppTest.launch(EnterpriseCertDetailsActivity::class.java, opened)
        assertEquals("邀请合作", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        val form = AppTest.launch(EnterpriseAddInviteInterviewCertLietouActivity::class.java, nextIntent(detail))
        form.findViewById<View>(R.id.cl_interview_position).performClick()
        AppTest.settle()
        confirmPicker(form)
        assertEquals("二建合作H4", form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
        form.findViewById<View>(R.id.cl_interview_date).performClick()
        AppTest.settle()
        confirmPicker(form)
        form.findViewById<View>(R.id.cl_interview_time).performClick()
        AppTest.settle()
        confirmPicker(form)
        AppTest.type(form, R.id.et_contact_number, "13900000044")
        AppTest.click(form, R.id.ll_bottom)
        assertEquals("邀请已发送", AppTest.toast())
        assertTrue(form.isFinishing)
        // invited: hire or turn down, and evaluate
        val again = AppTest.launch(EnterpriseCertDetailsActivity::class.java, Intent(opened))
        assertEquals("录用", again.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(again, R.id.tv_evaluate)
        val evaluation = AppTest.launch(EnterpriseInterviewEvaluationActivity::class.java, nextIntent(again))
        AppTest.type(evaluation, R.id.et_interview_notes, "证书齐全，沟通顺畅")
        AppTest.click(evaluation, R.id.ll_bottom)
        assertEquals("评价成功", AppTest.toast())
        assertTrue(evaluation.isFinishing)
        // the evaluation is kept: the next visit offers it for editing
        val third = AppTest.launch(EnterpriseCertDetailsActivity::class.java, Intent(opened))
        AppTest.click(third, R.id.tv_evaluate)
        assertEquals("证书齐全，沟通顺畅", nextIntent(third).getStringExtra("invitesave_remark"))
    }

    @Test
    fun h5_sendATalentResumeCardToACompany() {
        companyInGuangzhou("广州建工H5卡")
        AppTest.signIn("3")
        certify("猎才五号卡")
        val added = AppTest.service().getAddLietouResume(params("name" to "冯卡片H5", "sex" to "1", "telphone" to "13900000055"))
            .execute().body()!!
        assertEquals(added.message, 200, added.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 2)
        tapRow(home, "广州建工H5卡", R.id.cl_item)
        val company = AppTest.launch(LietouCompanyDetailActivity::class.java, nextIntent(main))
        AppTest.click(company, R.id.tv_recommend)
        val talents = AppTest.launch(RecommendedTalentsListLietouActivity::class.java, nextIntent(company))
        selectTab(talents.window.decorView, 1)   // 我的简历
        tapRow(talents.findViewById(R.id.rv_view), "冯卡片H5", R.id.cl_item)
        assertTrue(visibleTexts(dialogRoot()).any { it.contains("冯卡片H5") })
        AppTest.click(talents, R.id.tv_hint_2)
        // the company page hands the resume card to a chat with the company
        val chat = nextIntent(company)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        val extras = chat.extras!!.keySet().map { chat.extras!!.get(it).toString() }
        assertTrue(extras.toString(), extras.contains("resume_send"))
        assertTrue(extras.toString(), extras.any { it.contains("冯卡片H5") })
    }
}
