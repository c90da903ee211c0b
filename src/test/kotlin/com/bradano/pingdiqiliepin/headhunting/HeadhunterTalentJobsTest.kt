/*
 * Drives the headhunter side of the app end to end under Robolectric, with each test following the
 * same pattern. It first seeds the backend through the Retrofit service with seekers,
 * certificates, companies, jobs and entrusts. It then signs in as a certified headhunter, launches
 * the main activity and walks the screens by taking each started intent from nextIntent and
 * launching it by hand. Sessions switch through session() and restoreSession(), so order matters:
 * anything the headhunter must see is created under the other user's session, and the headhunter
 * session is restored before any screen is launched. Results are checked through visible texts,
 * dialogs, toasts and follow-up service queries.
 */
package com.bradano.pingdiqiliepin.headhunting

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certInGuangzhou
import com.bradano.pingdiqiliepin.AppTest.certify
import com.bradano.pingdiqiliepin.AppTest.companyInGuangzhou
import com.bradano.pingdiqiliepin.AppTest.confirmPicker
import com.bradano.pingdiqiliepin.AppTest.sendInvitation
import com.bradano.pingdiqiliepin.AppTest.dialogRoot
import com.bradano.pingdiqiliepin.AppTest.home
import com.bradano.pingdiqiliepin.AppTest.layout
import com.bradano.pingdiqiliepin.AppTest.mineTab
import com.bradano.pingdiqiliepin.AppTest.nextIntent
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.restoreSession
import com.bradano.pingdiqiliepin.AppTest.selectTab
import com.bradano.pingdiqiliepin.AppTest.session
import com.bradano.pingdiqiliepin.AppTest.tapRow
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.AppTest.waitFor
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseAddInviteInterviewLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseAddInviteInterviewCertLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertManagementActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseInterviewEvaluationActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeManagementActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeLibManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsActivity2
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealSubLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.LietouCompanyDetailActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairActivityDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairListLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.RecommendedTalentsListLietouActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The class keeps no fields. Each test signs in, creates the records it needs through the private
 * helpers and AppTest, and asserts on the screens reached from there.
 */
@RunWith(AppTestRunner::class)
class HeadhunterTalentJobsTest {

    /** A new job seeker in 广州 (province 6, city 76) with a resume complete enough to be listed. */
    private fun seekerInGuangzhou(name: String): Triple<String, String, String> {
        // The Triple is captured only after both edits succeed, so restoring it later acts as this
        // seeker with the profile and job aim already saved.
        AppTest.signIn("1")
        val person = params("name" to name, "sex" to "1", "edu" to "3", "exp" to "2", "provinceid" to "6", "cityid" to "76")
        // Each edit must return code "200", so a failed save stops the test here instead of
        // surfacing later as a missing row on the home list.
        assertEquals("200", AppTest.service().getEditMyInfo(person).execute().body()!!.code)
        val aim = params("job_classid" to "111", "city_classid" to "76")
        assertEquals("200", AppTest.service().getEditResume(aim).execute().body()!!.code)
        // Callers keep this Triple for restoreSession. Its second element is what the tests pass
        // on as a user id, for example to entrust or as com_id.
        return session()
    }

    /** Publishes a job of the signed-in (certified) headhunter through the server, as the company tab sends it. */
    private fun postJobOnServer(name: String) {
        // The job goes as a JSON string inside the json_data form field. Its province and city
        // match the seeker setup, so the job sits in 广州 as well.
        val json = "{\"name\":\"$name\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\"," +
            "\"description\":\"施工管理\",\"minsalary\":\"8000\",\"maxsalary\":\"12000\"}"
        val reply = AppTest.service().getCompanyJobSaveLietou(params("json_data" to json)).execute().body()!!
        // This reply's code is compared with the number 200, while other endpoints here return the
        // string "200". The server message becomes the failure text.
        assertEquals(reply.message, 200, reply.code)
    }

    /** The signed-in job seeker entrusts the headhunter [headhunterUid] with finding a job. */
    private fun entrust(headhunterUid: String) {
        // The call runs under whatever session is current, so callers restore the seeker's session
        // before entrusting and the headhunter's afterwards.
        val sent = AppTest.service().getSendEntrust(params("ids" to headhunterUid)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
    }

    @Test
    fun h1_homeListsTalentCertificatesAndCompaniesOfGuangzhou() {
        // One record of each kind is made in 广州 before the headhunter signs in, giving each of the
        // three home tabs a known row to wait for.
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
        // Tabs are chosen by position, so reordering the home tabs would change which list each
        // wait looks at.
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
        // Clicking the search bar only records a started intent. The test checks the target class
        // before launching it, so a wrong navigation fails with a clear class-name mismatch.
        home(main).findViewById<View>(R.id.ll_search).performClick()
        AppTest.settle()
        val opened = nextIntent(main)
        assertEquals(EnterpriseSearchActivity::class.java.name, opened.component!!.className)
        val search = AppTest.launch(EnterpriseSearchActivity::class.java, opened)
        val box = search.findViewById<TextView>(R.id.tv_edit)
        // the talent row shows the intended job (项目经理): searching it finds the talent
        box.text = "项目经理"
        // IME_ACTION_SEARCH is passed to onEditorAction to run the same listener the keyboard's
        // search key would run.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val results = AppTest.launch(EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java, nextIntent(search))
        waitFor(results.findViewById(R.id.rv_view), "林搜索H2")
        // the keyword is kept in the local history, offered on the next visit
        val again = AppTest.launch(EnterpriseSearchActivity::class.java, Intent().putExtra("tab_search", "0"))
        waitFor(again.findViewById(R.id.fl), "项目经理")
    }

    @Test
    fun h3_viewAResumeUnlockNeedsAPackageAndAcceptAnEntrust() {
        // The seeker's session is kept so it can later be restored to send the entrust. A job is
        // posted first because without one the unlock stops earlier, as the next test shows.
        val seeker = seekerInGuangzhou("赵简历H3")
        AppTest.signIn("3")
        certify("猎才三号")
        postJobOnServer("施工员H3")
        val headhunter = session()
        // Sessions alternate: the seeker entrusts the headhunter's id, and then the headhunter's
        // session is restored before any screen opens.
        restoreSession(seeker)
        entrust(headhunter.second)
        restoreSession(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        tapRow(home(main), "赵简历H3", R.id.cl_item)
        val opened = nextIntent(main)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, opened)
        // A layout pass comes before reading texts so that visibleTexts sees the measured content
        // of the detail screen.
        layout(detail.window.decorView)
        assertTrue(visibleTexts(detail.window.decorView).contains("赵简历H3"))
        assertEquals("获取完整简历", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // unlocking the contacts takes a package quota, which a free member has not: renew instead
        AppTest.click(detail, R.id.tv_job_right)
        assertTrue(visibleTexts(dialogRoot()).contains("套餐使用完毕，需要去续费或联系商务人员！"))
        // The button label is unchanged after the dialog, which shows that the refused unlock did
        // not switch the screen into an unlocked state.
        assertEquals("获取完整简历", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // the seeker's entrust waits in the resume library: accept it
        mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.cl_cert_search_management2).performClick()
        val library = AppTest.launch(EnterpriseResumeLibManagementLietouActivity::class.java, nextIntent(main))
        tapRow(library.window.decorView, "赵简历H3", R.id.cl_item)
        val entrusted = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(library))
        assertEquals("不接受", entrusted.findViewById<TextView>(R.id.tv_job_left).text.toString())
        assertEquals("接受", entrusted.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(entrusted, R.id.tv_job_right)
        // tv_hint_2 confirms the prompt that 接受 raises, and only after it does the acceptance
        // toast appear.
        AppTest.click(entrusted, R.id.tv_hint_2)
        assertEquals("已接受委托", AppTest.toast())
    }

    @Test
    fun h3_unlockingAResumeBeforePostingAJobAsksForAJob() {
        // This repeats the setup of the previous test without postJobOnServer, so tapping unlock
        // hits the no-job message rather than the package one.
        seekerInGuangzhou("周未发H3")
        AppTest.signIn("3")
        certify("猎才三号丙")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        tapRow(home(main), "周未发H3", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(main))
        AppTest.click(detail, R.id.tv_job_right)   // 获取完整简历
        assertTrue(visibleTexts(dialogRoot()).contains("还未发布职位,无法查看简历！"))
    }

    @Test
    fun h3_inviteAnApplicantToAnInterviewForAJob() {
        // Here the headhunter posts the job first. The seeker created afterwards therefore signs
        // in last and is the current session for the lookup below.
        AppTest.signIn("3")
        certify("猎才三号乙")
        postJobOnServer("资料员H3")
        val headhunter = session()
        seekerInGuangzhou("孙面试H3")
        // The seeker reads page 1 with pagesize 50 and picks the job by name. first throws if the
        // job is not within those 50 rows.
        val listed = AppTest.service().getMJobCList(params("page" to "1", "pagesize" to "50")).execute().body()!!.data.list
        val sent = AppTest.service().getSendResume(params("job_id" to listed.first { it.name == "资料员H3" }.id)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
        restoreSession(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.cl_job_search_help).performClick()
        val received = AppTest.launch(EnterpriseResumeManagementActivity::class.java, nextIntent(main))
        tapRow(received.window.decorView, "孙面试H3", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(received))
        AppTest.click(detail, R.id.tv_job_right)   // 邀请面试
        // The form opens already set to the job the resume was sent to, which is why its position
        // matches the posted name.
        val form = AppTest.launch(EnterpriseAddInviteInterviewLietouActivity::class.java, nextIntent(detail))
        assertEquals("资料员H3", form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
        sendInvitation(form, "13900000003")
        // the received resume moved on to the interview stage: hire or turn down
        val again = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, detail.intent)
        assertEquals("录用", again.findViewById<TextView>(R.id.tv_job_right).text.toString())
    }

    @Test
    fun h3_aResumeOfTheFirmsOwnMemberCannotBeTaken() {
        AppTest.signIn("3")
        certify("猎才三号丁")
        val headhunter = session()
        // a job seeker who is also a member of the headhunter's firm
        seekerInGuangzhou("吴同事H3")
        // The seeker asks to join the firm, with com_id set to the headhunter's id taken from the
        // saved session.
        assertEquals("200", AppTest.service().getMJoinCompanyLietou(params("com_id" to headhunter.second, "name" to "吴同事H3")).execute().body()!!.code)
        restoreSession(headhunter)
        // The headhunter takes the first pending join request, which in this test is the one just
        // sent, and sets its status to "1". After that the detail screen treats the seeker as the
        // firm's own member.
        val request = AppTest.service().getCheckJoinCompanyLietou(params()).execute().body()!!.data.list[0].id
        assertEquals("200", AppTest.service().getEditJoinStatusLietou(params("join_id" to request, "status" to "1")).execute().body()!!.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        tapRow(home(main), "吴同事H3", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(main))
        // The hidden bottom bar removes the unlock and invite actions, and the dialog text
        // explains the refusal.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_bottom).visibility)
        assertTrue(visibleTexts(dialogRoot()).contains("您不能获取您本人/本公司的简历或邀约您本人/本公司面试~"))
    }

    @Test
    fun h4_viewACertificateHolderUnlockNeedsAPackage() {
        // Unlike the other tests, the certificate here is added under an account signed in with
        // "1", not under a new seeker made by seekerInGuangzhou.
        AppTest.signIn("1")
        certInGuangzhou("二建证书H4甲")
        AppTest.signIn("3")
        certify("猎才四号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 1)
        tapRow(home, "二建证书H4甲", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseCertDetailsActivity::class.java, nextIntent(main))
        // The first argument dumps all visible texts, so a failure shows what the screen held
        // instead.
        assertTrue(visibleTexts(detail.window.decorView).toString(), visibleTexts(detail.window.decorView).contains("二建证书H4甲"))
        AppTest.click(detail, R.id.iv_collect)
        assertEquals("收藏成功", AppTest.toast())
        // createdFromResId shows that the icon was swapped to the collected drawable, not merely
        // that the toast appeared.
        assertEquals(R.mipmap.ic_col_sel_gray_ed, shadowOf(detail.findViewById<ImageView>(R.id.iv_collect).drawable).createdFromResId)
        assertEquals("查看完整证书", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        assertTrue(visibleTexts(dialogRoot()).contains("套餐使用完毕，需要去续费或联系商务人员！"))
    }

    @Test
    fun h4_handleACertificateReceivedForAnOffer() {
        AppTest.signIn("3")
        certify("猎才四号")
        // The cooperation offer is saved through the same json_data field that job posting uses,
        // and its reply code is checked as a number.
        val json = "{\"name\":\"二建合作H4\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\"}"
        assertEquals(200, AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!.code)
        // The list filtered with status "1" is searched by name, and the offer's id becomes
        // cert_id when the certificate is sent.
        val offer = AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list.first { it.name == "二建合作H4" }.id
        val headhunter = session()
        // a job seeker sends a certificate to the headhunter's cooperation offer
        AppTest.signIn("1")
        // With two arguments, certInGuangzhou returns the new certificate's id, which is used as
        // cid.
        val cert = certInGuangzhou("二建证书H4", "孙持证H4")
        // Success is judged by the reply message here, not by its code.
        assertEquals("投递成功", AppTest.service().getSendCert(params("cert_id" to offer, "cid" to cert)).execute().body()!!.message)
        restoreSession(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.cl_receive_cert).performClick()
        val received = AppTest.launch(EnterpriseCertManagementActivity::class.java, nextIntent(main))
        tapRow(received.window.decorView, "二建证书H4", R.id.cl_item)
        val detail = AppTest.launch(EnterpriseCertDetailsActivity::class.java, nextIntent(received))
        assertEquals("邀请合作", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        val form = AppTest.launch(EnterpriseAddInviteInterviewCertLietouActivity::class.java, nextIntent(detail))
        assertEquals("二建合作H4", form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
        sendInvitation(form, "13900000004")
        // the invited holder is found under 已邀约面试: evaluate the interview, then hire
        selectTab(received.window.decorView, 1)
        tapRow(received.window.decorView, "二建证书H4", R.id.cl_item)
        val invited = AppTest.launch(EnterpriseCertDetailsActivity::class.java, nextIntent(received))
        AppTest.click(invited, R.id.tv_evaluate)
        val evaluation = AppTest.launch(EnterpriseInterviewEvaluationActivity::class.java, nextIntent(invited))
        AppTest.type(evaluation, R.id.et_interview_notes, "证书齐全")
        AppTest.click(evaluation, R.id.ll_bottom)
        assertEquals("评价成功", AppTest.toast())
        // The invited detail screen updates its button after the evaluation without being
        // relaunched, so 录用 is offered at once.
        assertEquals("录用", invited.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(invited, R.id.tv_job_right)
        assertEquals("操作成功", AppTest.toast())
        // Comparing the whole status "3" list with one name also checks that this headhunter has
        // no other hired certificate.
        val hired = AppTest.service().getMCompanyReceiveCertList(params("status" to "3")).execute().body()!!.data.list
        assertEquals(listOf("二建证书H4"), hired.map { it.cert_name })
    }

    @Test
    fun h5_recommendAnEntrustedTalentToACompany() {
        val seeker = seekerInGuangzhou("钱推荐H5")
        val other = seekerInGuangzhou("孙旁人H5")
        companyInGuangzhou("广州建工H5")
        AppTest.signIn("3")
        certify("猎才五号")
        val headhunter = session()
        // Both seekers entrust the same headhunter, each under its own restored session, so the
        // recommendation list holds two talents.
        for (s in listOf(seeker, other)) {
            restoreSession(s)
            entrust(headhunter.second)
        }
        restoreSession(headhunter)
        // Type "5" lists the received entrusts. Each one is then accepted with status "1" so that
        // it can be recommended.
        val entrusts = AppTest.service().getMCompanyReceiveResumeListEntrust(params("page" to "1", "pagesize" to "10", "type" to "5"))
            .execute().body()!!.data.list
        for (e in entrusts) {
            val accepted = AppTest.service().getMEntrusts(params("tid" to e.id.toString(), "status" to "1")).execute().body()!!
            assertEquals(accepted.message, "200", accepted.code)
        }
        // The matching entrust is kept because its id is used as eid in the repeat recommendation
        // below.
        val recommended = entrusts.first { it.uname == "钱推荐H5" }
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 2)
        tapRow(home, "广州建工H5", R.id.cl_item)
        val company = AppTest.launch(LietouCompanyDetailActivity::class.java, nextIntent(main))
        AppTest.clickText(company, "推荐人才")
        val talents = AppTest.launch(RecommendedTalentsListLietouActivity::class.java, nextIntent(company))
        // a prompt closed by back leaves the next one to the talent then tapped
        tapRow(talents.window.decorView, "孙旁人H5", R.id.cl_item)
        // Cancelling stands in for pressing back. The settle lets the dismissal finish before the
        // next tap, which must raise a prompt of its own.
        ShadowDialog.getLatestDialog().cancel()
        AppTest.settle()
        tapRow(talents.window.decorView, "钱推荐H5", R.id.cl_item)
        assertTrue(visibleTexts(dialogRoot()).contains("是否推荐人才"))
        AppTest.click(talents, R.id.tv_hint_2)
        assertEquals("推荐成功", AppTest.toast())
        // a second recommendation of the same talent to the same company is refused
        val again = AppTest.service().getPRecomResume(params("comid" to company.intent.getStringExtra("id")!!,
            "eid" to recommended.id.toString())).execute().body()!!
        assertEquals("您已向该公司推荐过此简历", again.message)
    }

    @Test
    fun h5_aFailedPullUpOnMyResumesLeavesTheNextOneToTheSamePage() {
        companyInGuangzhou("广州建工H5页")
        AppTest.signIn("3")
        certify("猎才五号页")
        // eleven talents fill one page of ten and one more
        for (i in 11..21) {
            val added = AppTest.service().getAddLietouResume(params("name" to "翻页人才H5-$i", "sex" to "1", "telphone" to "139000005$i"))
                .execute().body()!!
            assertEquals(added.message, 200, added.code)
        }
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = home(main)
        selectTab(home, 2)
        tapRow(home, "广州建工H5页", R.id.cl_item)
        val company = AppTest.launch(LietouCompanyDetailActivity::class.java, nextIntent(main))
        AppTest.clickText(company, "推荐人才")
        val talents = AppTest.launch(RecommendedTalentsListLietouActivity::class.java, nextIntent(company))
        selectTab(talents.window.decorView, 1)   // 我的简历
        val list = talents.findViewById<RecyclerView>(R.id.rv_view)
        // Only the first page of ten is loaded before any pull-up.
        assertEquals(10, list.adapter!!.itemCount)
        // the connection is down for the first pull-up, back for the second
        val more = talents.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The real base URL is saved so the finally block can put it back.
        val server = Constant.url_local
        try {
            // The cached retrofit is cleared after each URL swap so that the swap applies to the
            // next request.
            Constant.url_local = "http://127.0.0.1:1/"
            RetrofitUtils.retrofit = null
            more.autoLoadMore()
            AppTest.settle()
        } finally {
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
        // The second pull-up must fetch page 2, which holds one row, and so reach 11. If the
        // failed pull-up had advanced the page, page 3 would come back empty and the count would
        // stay at 10.
        more.autoLoadMore()
        AppTest.settle()
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun h28_jobFairDashboardAndAJoinedFair() {
        // "旁人H28" does not contain the keyword "搜索H28", so a working search must drop it while
        // keeping the other seeker.
        seekerInGuangzhou("搜索H28")
        seekerInGuangzhou("旁人H28")
        AppTest.signIn("3")
        certify("猎才二十八号")
        // the headhunter signs up for the spring fair
        assertEquals("200", AppTest.service().getMZphCJoin(params("zid" to "1")).execute().body()!!.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.cl_my_job_fair).performClick()
        val fairs = AppTest.launch(MyJobFairLietouActivity::class.java, nextIntent(main))
        // No job has been posted in this test, so the count of postable jobs reads "0".
        assertEquals("0", fairs.findViewById<TextView>(R.id.tv_postable_jobs).text.toString())
        AppTest.click(fairs, R.id.cl_job_fairs_that_have_participated)
        val list = AppTest.launch(MyJobFairListLietouActivity::class.java, nextIntent(fairs))
        layout(list.window.decorView)
        // listed once: among its own fairs, not again among those open to sign up
        assertEquals(1, visibleTexts(list.window.decorView).count { it == "春季建筑行业专场招聘会" })
        tapRow(list.window.decorView, "春季建筑行业专场招聘会", R.id.cl_item)
        val fair = AppTest.launch(MyJobFairActivityDetailsActivity::class.java, nextIntent(list))
        assertEquals("进入招聘会找人才", fair.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(fair, R.id.tv_job_right)
        // AppTest.started returns the class name of the activity that the click started, so the
        // button's target can be checked without launching it.
        assertEquals(EnterpriseSearchCompaniesAndPositionsActivity2::class.java.name, AppTest.started(fair))
        // the fair's talent search narrows the talents to the keyword typed in its box
        val found = AppTest.launch(EnterpriseSearchCompaniesAndPositionsActivity2::class.java, Intent().putExtra("zph_id", "1"))
        val talents = found.findViewById<View>(R.id.rv_view)
        waitFor(talents, "旁人H28")
        val box = found.findViewById<TextView>(R.id.tv_edit)
        box.text = "搜索H28"
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // layoutTall gives the list room to lay out every row, so the absence check covers more
        // than the first screenful.
        AppTest.layoutTall(found)
        assertTrue(visibleTexts(talents).toString(), visibleTexts(talents).contains("搜索H28"))
        assertFalse(visibleTexts(talents).toString(), visibleTexts(talents).contains("旁人H28"))
    }

    @Test
    fun h30_buyAPackageTheOrderStaysUnpaid() {
        AppTest.signIn("3")
        certify("猎才三十号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.tv_my_set_meal).performClick()
        val meal = AppTest.launch(EnterpriseSetMealLietouActivity::class.java, nextIntent(main))
        AppTest.click(meal, R.id.ll_item)
        val sub = AppTest.launch(EnterpriseSetMealSubLietouActivity::class.java, nextIntent(meal))
        // The label itself has no click listener, so the loop climbs parents to the first
        // clickable view. If none exists, alipay becomes null and the !! fails.
        var alipay: View? = waitFor(sub.window.decorView, "支付宝")
        while (alipay != null && !alipay.hasOnClickListeners()) alipay = alipay.parent as? View
        alipay!!.performClick()
        AppTest.settle()
        AppTest.click(sub, R.id.tv_pay_now)
        // the start date picker: confirming it places the order and hands it to the cashier
        confirmPicker(sub)
        // The longer settle gives the order and cashier steps time to run before the screen and
        // membership are checked.
        AppTest.settle(2000)
        // the stand-in cashier never confirms a payment: the screen stays and the member keeps the free level
        assertFalse(sub.isFinishing)
        // The rating is read from the server to show the membership level did not change, not just
        // that the screen stayed open.
        val rating = AppTest.service().getMyRatingLietou(params()).execute().body()!!
        assertEquals("免费会员", rating.data.statis.rating_name)
    }
}
