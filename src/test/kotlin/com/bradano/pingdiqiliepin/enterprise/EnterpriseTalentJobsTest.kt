/*
 * Covers the enterprise's talent flows: home lists, search, resume and certificate detail pages,
 * invitations with evaluations, and posting bounty jobs and cooperations. Private helpers seed
 * data through AppTest.service(): each posts a form-style request, asserts its code, and where
 * needed reads the new row back by name or position to return an id. Under Robolectric a
 * startActivity call is only recorded, so each hop reads lastStarted, asserts the target class and
 * launches that class with the recorded intent. Tests move between seeker and company accounts by
 * swapping the stored "token" through ShareUtil or signing in again with a saved phone, so the
 * order of these calls decides whose data each request creates.
 */
package com.bradano.pingdiqiliepin.enterprise

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certifiedCompany
import com.bradano.pingdiqiliepin.AppTest.clickText
import com.bradano.pingdiqiliepin.AppTest.confirmPicker
import com.bradano.pingdiqiliepin.AppTest.lastStarted
import com.bradano.pingdiqiliepin.AppTest.layoutTall
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.pick
import com.bradano.pingdiqiliepin.AppTest.shown
import com.bradano.pingdiqiliepin.AppTest.tap
import com.bradano.pingdiqiliepin.AppTest.text
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.WelcomeActivity
import com.bradano.pingdiqiliepin.enterprise.view.CompanyEnterpriseFragment
import com.bradano.pingdiqiliepin.enterprise.view.EditPostDescribeActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseAddInviteInterviewCertActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseInterviewEvaluationActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSearchCompaniesAndPositionsActivity2
import com.bradano.pingdiqiliepin.enterprise.view.HomeEnterpriseFragment
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.enterprise.view.ReleaseCooperationActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The enterprise's talent jobs (E1–E5, E7, E8): its home lists, search, resumes, certificate holders, bounty jobs and cooperations. */
@RunWith(AppTestRunner::class)
class EnterpriseTalentJobsTest {
    /**
     * The application context that ShareUtil reads and writes the stored "token" through.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs from 1000 to 9998 (0..8998 after truncation, plus 1000); a new value is drawn for each
     * test instance, so each test's tagged names match only its own rows.
     */
    private val tag = (1000 + (Math.random() * 8999).toInt()).toString()

    /** A job seeker in 广州 with a public resume; returns the seeker's phone. */
    private fun seekerInGuangzhou(name: String): String {
        // Signs in as role "1", so the resume and any certificate added afterwards belong to this
        // seeker until the next sign-in.
        val phone = AppTest.signIn("1")
        // code goes through toString() before the comparison, so the check holds whether the
        // response carries it as a number or a String.
        assertEquals("200", AppTest.service().getEditResume(params("name" to name, "job_classid" to "112", "provinceid" to "6",
            "cityid" to "76", "edu" to "3", "exp" to "2", "email" to "seeker@example.com", "description" to "施工现场管理经验")).execute().body()!!.code.toString())
        return phone
    }

    /** A certificate the signed-in job seeker offers in 广州; returns its id. */
    private fun certificateInGuangzhou(certName: String, holder: String): String {
        assertEquals("200", AppTest.service().getAddMyCert(params("name" to certName, "uname" to holder, "mobile" to "13800001234",
            "cert_type" to "1", "cert_type_son" to "11", "provinceid" to "6", "cityid" to "76", "email" to "cert@example.com")).execute().body()!!.code)
        // The new certificate is found by its exact name among all of the seeker's certificates;
        // first throws if the add did not show up in the list.
        return AppTest.service().getMyJobCert(params()).execute().body()!!.data.first { it.name == certName }.id
    }

    /** A certificate cooperation of the signed-in company, posted as the cooperation form does; returns its id. */
    private fun cooperation(name: String): String {
        // The name is spliced into the JSON unescaped, so it must hold no quote or backslash for
        // the body to stay valid.
        val json = "{\"name\":\"$name\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"要求\"}"
        assertEquals(200, AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!.code)
        // Returns the id of the first row that the status "1" query lists. e5 posts a second
        // cooperation only after this id is taken, so the id still names the one applied to.
        return AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list.first().id
    }

    /**
     * Posts a regular job for the signed-in company and returns nothing; e3 calls it before
     * opening a resume.
     */
    private fun postedJob(name: String) {
        val json = "{\"name\":\"$name\",\"job_classid\":\"112\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"岗位职责\"}"
        assertEquals(200, AppTest.service().getCompanyJobSave(params("json_data" to json)).execute().body()!!.code)
    }

    /** Starts the app as a signed-in enterprise would: the welcome screen routes to the enterprise home. */
    private fun enterpriseHome(): MainEnterpriseActivity {
        // Launching WelcomeActivity only records the start of the next screen; the assertion
        // checks that the signed-in session routes to the enterprise home, which is then launched
        // directly.
        assertEquals(MainEnterpriseActivity::class.java.name, AppTest.started(AppTest.launch(WelcomeActivity::class.java)))
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        layoutTall(home)
        return home
    }

    /** The home tab's own list, after its rows are laid out. */
    private fun homeList(home: FragmentActivity): List<String> {
        layoutTall(home)
        // first throws if HomeEnterpriseFragment is not attached yet; the list is read from the
        // fragment's own view rather than the activity's.
        val fragment = home.supportFragmentManager.fragments.first { it is HomeEnterpriseFragment }
        return visibleTexts(fragment.requireView().findViewById<RecyclerView>(R.id.rv_view))
    }

    private fun selectHomeTab(home: FragmentActivity, position: Int) {
        val fragment = home.supportFragmentManager.fragments.first { it is HomeEnterpriseFragment }
        // getTabAt(position)!! throws if the tab bar has fewer tabs than asked for. select fires
        // the tab listener, and settle lets its reload finish before the list is read.
        fragment.requireView().findViewById<TabLayout>(R.id.tb_layout).getTabAt(position)!!.select()
        AppTest.settle()
    }

    @Test
    fun e1_browseTheEnterpriseHome() {
        // Both of these run as the seeker from seekerInGuangzhou, so the resume (tab 0) and the
        // certificate (tab 1) share one account.
        seekerInGuangzhou("钱广州$tag")
        certificateInGuangzhou("一级建造师$tag", "钱证书$tag")
        // another company offers a bounty job in 广州
        AppTest.signIn("2")
        certifiedCompany("悬赏发布公司$tag")
        val json = "{\"name\":\"悬赏项目经理$tag\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\",\"offermoney\":\"5000\",\"description\":\"职责\"}"
        assertEquals(200, AppTest.service().getCompanyJobSaveRewardCompany(params("json_data" to json)).execute().body()!!.code)

        // A second sign-in as role "2", without a saved phone, for the company that browses; it is
        // certified under its own tagged name.
        AppTest.signIn("2")
        certifiedCompany("首页浏览公司$tag")
        val home = enterpriseHome()
        // the default city is 广州: its talent is listed, with the platform's ads in the banner
        assertEquals("广州", home.findViewById<TextView>(R.id.tv_location_select).text.toString())
        // homeList is called again for the failure message, which lays the list out once more.
        assertTrue(homeList(home).toString(), homeList(home).contains("钱广州$tag"))
        // filtered by a hot expected job of the talent's group (项目经理 of 施工管理, as its 施工员), the talent is still listed
        AppTest.click(home, R.id.tv_filter)
        // The filter screen is taken with AppTest.next; waitFor finds the 项目经理 item in rv_job
        // before it is tapped, and tv_determine applies the filter.
        val filter = AppTest.next(home)
        tap(AppTest.waitFor(filter.findViewById(R.id.rv_job), "项目经理"))
        AppTest.click(filter, R.id.tv_determine)
        assertTrue(homeList(home).toString(), homeList(home).contains("钱广州$tag"))
        val banner = home.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)
        assertTrue(banner.realCount > 0)
        selectHomeTab(home, 1)
        assertTrue(homeList(home).toString(), homeList(home).contains("一级建造师$tag"))
        selectHomeTab(home, 2)
        // Tab 2 is checked for a job fair title that this test does not create, so this check
        // depends on data the server already holds.
        assertTrue(homeList(home).toString(), homeList(home).contains("春季建筑行业专场招聘会"))
        selectHomeTab(home, 3)
        // Tab 3 shows the bounty job posted by the other company above.
        assertTrue(homeList(home).toString(), homeList(home).contains("悬赏项目经理$tag"))
    }

    @Test
    fun e2_searchTalentAndCertificates() {
        // Both seekers share the tag but only the first name contains the search words, so the
        // assertFalse below shows results are filtered by the words and not by the tag. The
        // certificate's name also contains those words, which is why the certificate tab finds it.
        seekerInGuangzhou("搜索甲$tag")
        certificateInGuangzhou("搜索甲$tag 二级建造师", "搜索甲$tag")
        seekerInGuangzhou("旁人乙$tag")
        AppTest.signIn("2")
        certifiedCompany("搜索人才公司$tag")
        val home = enterpriseHome()
        // Follows the same steps as the follow helper in the search test, written out inline.
        lastStarted(home)
        tap(home.findViewById(R.id.ll_search))
        val open = lastStarted(home)!!
        assertEquals(EnterpriseSearchActivity::class.java.name, open.component!!.className)
        val search = AppTest.launch(EnterpriseSearchActivity::class.java, open)
        val field = search.findViewById<TextView>(R.id.tv_edit)
        field.text = "搜索甲$tag"
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val results = lastStarted(search)!!
        assertEquals(EnterpriseSearchCompaniesAndPositionsActivity2::class.java.name, results.component!!.className)
        val found = AppTest.launch(EnterpriseSearchCompaniesAndPositionsActivity2::class.java, results)
        layoutTall(found)
        val list = found.findViewById<RecyclerView>(R.id.rv_view)
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("搜索甲$tag"))
        assertFalse(visibleTexts(list).contains("旁人乙$tag"))
        // the certificate tab searches certificates by the same words
        found.findViewById<TabLayout>(R.id.tb_layout).getTabAt(1)!!.select()
        AppTest.settle()
        layoutTall(found)
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("搜索甲$tag 二级建造师"))
    }

    @Test
    fun e3_viewAResumeButUnlockingNeedsAPackage() {
        // The seeker's phone is kept to check that it stays masked on screen and in the server's
        // detail.
        val seekerPhone = seekerInGuangzhou("孙简历$tag")
        AppTest.signIn("2")
        certifiedCompany("查看简历公司$tag")
        postedJob("施工员$tag")
        val home = enterpriseHome()
        lastStarted(home)
        clickText(home, "孙简历$tag")
        val open = lastStarted(home)!!
        assertEquals(EnterpriseJobDetailsActivity::class.java.name, open.component!!.className)
        val resume = AppTest.launch(EnterpriseJobDetailsActivity::class.java, open)
        layoutTall(resume)
        assertTrue(shown(resume).toString(), shown(resume).contains("孙简历$tag"))
        // the contact stays masked until the resume is unlocked
        assertFalse(shown(resume).toString(), shown(resume).contains(seekerPhone))
        // The right-hand button offers the full resume; clicking it without a package brings up
        // the renewal message instead.
        assertEquals("获取完整简历", resume.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(resume, R.id.tv_job_right)
        // the free package has no resume downloads: the company is sent to buy one
        assertNotNull(shown(resume).toString(), text(resume, "套餐使用完毕，需要去续费或联系商务人员！"))
        lastStarted(resume)
        // tv_hint_2 in that message starts the package purchase screen, asserted by class name.
        AppTest.click(resume, R.id.tv_hint_2)
        assertEquals(com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity::class.java.name, lastStarted(resume)?.component?.className)
        val id = open.getStringExtra("id")!!
        // The resume id comes from the intent's "id" extra; the server's telphone field still
        // lacks the seeker's phone after the refused unlock.
        assertFalse(AppTest.service().getMResumeDetail(params("id" to id)).execute().body()!!.data.telphone.contains(seekerPhone))
    }

    @Test
    fun e3_aResumeOfTheCompanysOwnMemberCannotBeTaken() {
        AppTest.signIn("2")
        certifiedCompany("本公司简历$tag")
        // The company's session is saved before seekerInGuangzhou signs in as the seeker; its
        // second element is sent as com_id for the join request.
        val company = AppTest.session()
        // a job seeker who is also a member of the company
        seekerInGuangzhou("周同事$tag")
        assertEquals("200", AppTest.service().getMJoinCompany(params("com_id" to company.second, "name" to "周同事$tag")).execute().body()!!.code)
        // Restores the company session, so the join requests listed next are the company's own.
        AppTest.restoreSession(company)
        val request = AppTest.service().getCheckJoinCompany(params()).execute().body()!!.data.list[0].id
        // Setting the first request's status to "1" makes the seeker a member, which is why the
        // resume page below hides ll_bottom and shows the refusal text.
        assertEquals("200", AppTest.service().getEditJoinStatus(params("join_id" to request, "status" to "1")).execute().body()!!.code)
        val home = enterpriseHome()
        lastStarted(home)
        clickText(home, "周同事$tag")
        val resume = AppTest.launch(EnterpriseJobDetailsActivity::class.java, lastStarted(home)!!)
        assertEquals(View.GONE, resume.findViewById<View>(R.id.ll_bottom).visibility)
        assertNotNull(shown(resume).toString(), text(resume, "您不能获取您本人/本公司的简历或邀约您本人/本公司面试~"))
    }

    @Test
    fun e4_viewACertificateHolderAndChangeItsStatus() {
        AppTest.signIn("1")
        val cert = certificateInGuangzhou("监理工程师$tag", "周证书$tag")
        // Saves the seeker's stored token before the company sign-in replaces it, so the
        // application below can be sent as the seeker without signing in again.
        val holder = ShareUtil(context).GetContent("token")
        val company = AppTest.signIn("2")
        certifiedCompany("证书合作公司$tag")
        val coop = cooperation("监理合作$tag")
        // the holder applies to the company's cooperation
        ShareUtil(context).SetContent("token", holder)
        // cert_id carries the cooperation's id and cid the certificate's id; signIn with the saved
        // phone then returns to the same company.
        assertEquals("投递成功", AppTest.service().getSendCert(params("cert_id" to coop, "cid" to cert)).execute().body()!!.message)
        AppTest.signIn("2", company)

        val home = enterpriseHome()
        selectHomeTab(home, 1)
        layoutTall(home)
        lastStarted(home)
        clickText(home, "监理工程师$tag")
        val open = lastStarted(home)!!
        assertEquals(EnterpriseCertDetailsActivity::class.java.name, open.component!!.className)
        val details = AppTest.launch(EnterpriseCertDetailsActivity::class.java, open)
        layoutTall(details)
        // 13800001234 is the mobile that certificateInGuangzhou registers; the detail page must
        // not show it before a package unlocks it.
        assertFalse(shown(details).toString(), shown(details).contains("13800001234"))
        assertEquals("查看完整证书", details.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // downloading the contact needs a package the company has not bought
        AppTest.click(details, R.id.tv_job_right)
        assertNotNull(shown(details).toString(), text(details, "套餐使用完毕，需要去续费或联系商务人员！"))

        // the application (received certificates → row) is turned down
        val apply = AppTest.service().getMCompanyReceiveCertList(params()).execute().body()!!.data.list.first { it.cid == cert }
        // Builds the intent by hand from the application row: cid under "id", the row's id under
        // "tid", cert_id under "invite_cert_id", plus type "2". Opened this way the left button
        // reads 不合适.
        val received = AppTest.launch(EnterpriseCertDetailsActivity::class.java, Intent().putExtra("id", apply.cid).putExtra("type", "2")
            .putExtra("tid", apply.id).putExtra("invite_cert_id", apply.cert_id).putExtra("title", "证书详情"))
        layoutTall(received)
        assertEquals("不合适", received.findViewById<TextView>(R.id.tv_job_left).text.toString())
        AppTest.click(received, R.id.tv_job_left)
        // After the rejection, the application's id appears in the received list queried with
        // status "2".
        assertTrue(AppTest.service().getMCompanyReceiveCertList(params("status" to "2")).execute().body()!!.data.list.any { it.id == apply.id })
    }

    @Test
    fun e5_inviteACertificateHolderAndEvaluate() {
        AppTest.signIn("1")
        val cert = certificateInGuangzhou("造价工程师$tag", "吴面试$tag")
        val holder = ShareUtil(context).GetContent("token")
        val company = AppTest.signIn("2")
        certifiedCompany("面试邀请公司$tag")
        val coop = cooperation("造价合作$tag")
        ShareUtil(context).SetContent("token", holder)
        assertEquals("投递成功", AppTest.service().getSendCert(params("cert_id" to coop, "cid" to cert)).execute().body()!!.message)
        AppTest.signIn("2", company)
        cooperation("另一合作$tag")   // a second posting: the invite must still name the one applied to
        // The returned home is unused; the call still checks the welcome routing and lays out the
        // home before the detail page is opened.
        enterpriseHome()

        val apply = AppTest.service().getMCompanyReceiveCertList(params()).execute().body()!!.data.list.first { it.cid == cert }
        // Opened like the received application in e4, this page's right button offers 邀请合作 and
        // leads to the invitation form.
        val open = Intent().putExtra("id", apply.cid).putExtra("type", "2").putExtra("tid", apply.id)
            .putExtra("invite_cert_id", apply.cert_id).putExtra("title", "证书详情")
        val details = AppTest.launch(EnterpriseCertDetailsActivity::class.java, open)
        layoutTall(details)
        assertEquals("邀请合作", details.findViewById<TextView>(R.id.tv_job_right).text.toString())
        lastStarted(details)
        AppTest.click(details, R.id.tv_job_right)
        val inviteIntent = lastStarted(details)!!
        assertEquals(EnterpriseAddInviteInterviewCertActivity::class.java.name, inviteIntent.component!!.className)
        val invite = AppTest.launch(EnterpriseAddInviteInterviewCertActivity::class.java, inviteIntent)
        // no date yet
        AppTest.type(invite, R.id.et_contact_number, "13900001111")
        AppTest.click(invite, R.id.ll_bottom)
        assertEquals("面试日期不能为空", AppTest.toast())
        assertEquals("造价合作$tag", invite.findViewById<TextView>(R.id.tv_interview_position).text.toString())
        // Each picker row is tapped and then its picker is confirmed, filling date and time before
        // the address is typed.
        tap(invite.findViewById(R.id.cl_interview_date)); confirmPicker(invite, 500)
        tap(invite.findViewById(R.id.cl_interview_time)); confirmPicker(invite, 500)
        AppTest.type(invite, R.id.et_interview_address, "天河路1号")
        AppTest.click(invite, R.id.ll_bottom)
        assertEquals("邀请已发送", AppTest.toast())
        // A successful send shows the toast and finishes the invitation screen.
        assertTrue(invite.isFinishing)

        // the invited holder's page now offers the evaluation
        val after = AppTest.launch(EnterpriseCertDetailsActivity::class.java, Intent(open))
        layoutTall(after)
        // 面试信息 shows the invitation just sent
        AppTest.click(after, R.id.tv_audition_in)
        assertTrue(shown(after).toString(), shown(after).contains("面试地点:  天河路1号"))
        // The interview info dialog must be closed through iv_close, and settle must run, before
        // the page's own evaluate button is clicked.
        AppTest.dialogRoot().findViewById<View>(R.id.iv_close).performClick()
        AppTest.settle()
        lastStarted(after)
        AppTest.click(after, R.id.tv_evaluate)
        val evaluateIntent = lastStarted(after)!!
        assertEquals(EnterpriseInterviewEvaluationActivity::class.java.name, evaluateIntent.component!!.className)
        // The evaluation screen is started with evaluate_type "2".
        assertEquals("2", evaluateIntent.getStringExtra("evaluate_type"))
        val evaluate = AppTest.launch(EnterpriseInterviewEvaluationActivity::class.java, evaluateIntent)
        AppTest.type(evaluate, R.id.et_interview_notes, "专业扎实，沟通顺畅")
        AppTest.click(evaluate, R.id.ll_bottom)
        assertEquals("评价成功", AppTest.toast())
        // The server's detail, looked up by the application id, must hold the remark typed on the
        // evaluation screen.
        val stored = AppTest.service().getMCertDetail(params("tid" to apply.id)).execute().body()!!.data
        assertEquals("专业扎实，沟通顺畅", stored.invitesave_remark)
    }

    @Test
    fun e7_publishABountyJob() {
        AppTest.signIn("2")
        certifiedCompany("悬赏职位公司$tag")
        val home = enterpriseHome()
        AppTest.click(home, R.id.tv_company)
        // The form is the root view of the company tab's CompanyEnterpriseFragment, looked up
        // after tv_company is clicked.
        val form = home.supportFragmentManager.fragments.first { it is CompanyEnterpriseFragment }.requireView()
        layoutTall(home)
        // tv_toggle switches the form to a bounty job, which reveals the bounty amount row.
        tap(form.findViewById(R.id.tv_toggle))
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.cl_job_bounty_amount).visibility)
        tap(form.findViewById(R.id.cl_tybe_of_job)); confirmPicker(home, 500)
        form.findViewById<TextView>(R.id.et_job_title).text = "悬赏造价师$tag"
        pick(home, form.findViewById(R.id.cl_city))
        form.findViewById<TextView>(R.id.et_content_address).text = "天河路8号"
        tap(form.findViewById(R.id.cl_work_experience)); confirmPicker(home, 500)
        tap(form.findViewById(R.id.cl_education)); confirmPicker(home, 500)
        tap(form.findViewById(R.id.cl_salary_range)); confirmPicker(home, 500)
        // Tapping the description row only records a start, so EditPostDescribeActivity is
        // launched here without an intent; its ll_bottom submits the typed text.
        tap(form.findViewById(R.id.cl_description_of_job))
        val describe = AppTest.launch(EditPostDescribeActivity::class.java)
        AppTest.type(describe, R.id.et_content, "负责工程造价编制与审核，熟悉清单计价规范与合同管理工作。")
        AppTest.click(describe, R.id.ll_bottom)
        form.findViewById<TextView>(R.id.et_job_bounty_amount).text = "3000"
        // preferred admission asks for the certificate type the job prefers
        tap(form.findViewById(R.id.cl_preferred_admission)); AppTest.turnWheel(home, "是"); confirmPicker(home, 500)
        tap(form.findViewById(R.id.cl_certificate_type)); confirmPicker(home, 500)
        lastStarted(home)
        tap(form.findViewById(R.id.tv_confirm_release))
        assertEquals("职位发布成功", AppTest.toast())
        // Reads the raw company/reward_job response with the current token and takes the first job
        // in data.list, checking that the certificate type chosen above was saved as 建筑工程.
        val job = AppTest.api("company/reward_job", "token" to AppTest.token()).getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
        assertEquals("建筑工程", job.get("cert_type_n").asString)
        // the enterprise lands on its own bounty job management, which lists the new job
        val managed = lastStarted(home)!!
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementLietouBountyActivity::class.java.name,
            managed.component?.className)
        val list = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementLietouBountyActivity::class.java, managed)
        // The whole decor view is searched, since the managed list's view id is not looked up
        // here.
        assertTrue(visibleTexts(list.window.decorView).toString(), visibleTexts(list.window.decorView).contains("悬赏造价师$tag"))
    }

    @Test
    fun e8_publishACertificateCooperation() {
        AppTest.signIn("2")
        certifiedCompany("证书合作发布公司$tag")
        val home = enterpriseHome()
        AppTest.click(home, R.id.tv_company)
        val panel = home.supportFragmentManager.fragments.first { it is CompanyEnterpriseFragment }.requireView()
        lastStarted(home)
        tap(panel.findViewById(R.id.tv_issue_certificate))
        // tv_issue_certificate on the company panel opens ReleaseCooperationActivity, which is
        // then launched without an intent.
        assertEquals(ReleaseCooperationActivity::class.java.name, lastStarted(home)?.component?.className)
        val form = AppTest.launch(ReleaseCooperationActivity::class.java)
        layoutTall(form)
        AppTest.type(form, R.id.et_job_title, "二建合作$tag")
        // the form stops at the first missing field
        AppTest.click(form, R.id.tv_confirm_release)
        // the city starts at the company's address
        assertEquals("请选择证书类型", AppTest.toast())
        // After the first refusal, each required row is filled: pick for the two area rows, and
        // tap plus confirmPicker for the picker rows.
        pick(form, form.findViewById(R.id.cl_city))
        tap(form.findViewById(R.id.cl_certificate_type)); confirmPicker(form, 500)
        pick(form, form.findViewById(R.id.cl_certificate_area))
        tap(form.findViewById(R.id.cl_cooperation_method)); confirmPicker(form, 500)
        tap(form.findViewById(R.id.cl_registration_status)); confirmPicker(form, 500)
        tap(form.findViewById(R.id.cl_salary_range)); confirmPicker(form, 500)
        // the education picker's own 完成 keeps the choice
        tap(form.findViewById(R.id.cl_education)); confirmPicker(form, 500)
        // Confirming the education picker leaves 不限 in tv_education.
        assertEquals("不限", form.findViewById<TextView>(R.id.tv_education).text.toString())
        lastStarted(form)
        tap(form.findViewById(R.id.cl_description_of_job))
        assertEquals(EditPostDescribeActivity::class.java.name, lastStarted(form)?.component?.className)
        val describe = AppTest.launch(EditPostDescribeActivity::class.java)
        AppTest.type(describe, R.id.et_content, "需二级建造师建筑工程专业，配合项目投标与备案，长期合作。")
        AppTest.click(describe, R.id.ll_bottom)
        // Release succeeds once every field and the description are set, and the new name then
        // appears among the company's cooperations queried with status "1".
        AppTest.click(form, R.id.tv_confirm_release)
        assertEquals("发布成功", AppTest.toast())
        val mine = AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list
        assertTrue(mine.any { it.name == "二建合作$tag" })
    }
}
