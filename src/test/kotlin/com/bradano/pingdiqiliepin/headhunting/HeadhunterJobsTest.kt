/*
 * Exercises the headhunter side end to end. It covers the home's five tabs, posting plain and
 * bounty jobs through the company tab's form, joining and approving bounty plans, and managing
 * posted jobs and certificate cooperations. It also covers firm certification and membership,
 * received resumes, points, browse records and bidding information. Most tests seed their data
 * through AppTest.service() calls (postJobOnServer, joinOnServer, applyAsJobSeeker) and then drive
 * only the screens under test, each launched from the intent the previous screen started. Tests
 * with two parties sign in as each party in turn and use session() and restoreSession to return to
 * the first, so the order of sign-ins decides whose data a screen shows. pick, pickerButton and
 * shownWithId find a picker's confirm button whether the picker is a dialog or a panel over the
 * page.
 */
package com.bradano.pingdiqiliepin.headhunting

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certify
import com.bradano.pingdiqiliepin.AppTest.nextIntent
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.restoreSession
import com.bradano.pingdiqiliepin.AppTest.session
import com.bradano.pingdiqiliepin.AppTest.tapRow
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.CompanyEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.EditPostDescribeActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementLietouBountyActivity
import com.bradano.pingdiqiliepin.headhunting.view.HomeEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MassageEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.user.view.CommunityFragment
import com.bradano.pingdiqiliepin.headhunting.view.BountyUserJobDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity2
import com.bradano.pingdiqiliepin.headhunting.view.MyCompanyLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EditingCompanyLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeManagementActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseAddInviteInterviewLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeLibManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserMyResumeLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.BiddingInformationActivity
import com.bradano.pingdiqiliepin.headhunting.view.BiddingInformationDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.BiddingInformationPageFragment
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertManagementActivity2
import com.bradano.pingdiqiliepin.headhunting.view.ReleaseCooperationActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseBrowseRecordsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseIntegralActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementDetailsBountyActivity
import com.bradano.pingdiqiliepin.headhunting.view.JoinTheBountyListLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.PostAJobLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.JoinTheCompanyListLietouActivity2
import com.bradano.pingdiqiliepin.headhunting.view.RecruiterIdentificationSearchLietouActivity
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import com.bradano.pingdiqiliepin.headhunting.view.EditAddressActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertificationLietouActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.bradano.pingdiqiliepin.headhunting.view.AwardApplicationListActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementDetailsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.util.TreeMap

/**
 * Every test signs in afresh and certifies a firm whose name is unique to it, so the rows that
 * tapRow looks for by text belong to that test alone.
 */
@RunWith(AppTestRunner::class)
class HeadhunterJobsTest {

    /** Publishes a job of the signed-in (certified) headhunter through the server, as the company tab sends it. */
    private fun postJobOnServer(name: String, reward: Boolean): String {
        // The whole job goes as one JSON string in the json_data parameter. Its offermoney of 2000
        // is the figure h6 later expects to see as the bounty in the salary's place.
        val json = "{\"name\":\"$name\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\"," +
            "\"description\":\"施工管理\",\"welfare\":\"五险一金\",\"minsalary\":\"8000\",\"maxsalary\":\"12000\",\"offermoney\":\"2000\"}"
        val request = params("json_data" to json)
        // reward chooses the bounty save endpoint over the plain one. Both get the same payload
        // and must answer code 200 as an Int, while joinOnServer and applyAsJobSeeker compare
        // String codes.
        val reply = (if (reward) AppTest.service().getCompanyJobSaveRewardLietou(request) else AppTest.service().getCompanyJobSaveLietou(request))
            .execute().body()!!
        assertEquals(reply.message, 200, reply.code)
        // The name is returned so that callers use the same value as the job's title and as the
        // text that tapRow searches for.
        return name
    }

    /** Joins the bounty plan of the job named [name] as the signed-in headhunter, through the server. */
    private fun joinOnServer(name: String) {
        // Fetches the first 50 bounty jobs with the constant parameters added, casting the map
        // back to TreeMap<String, String> for the service call. first then finds the job by exact
        // name and throws if it is not among those 50.
        val listed = AppTest.service().getMRewardJobCList(Constant.putAddConstantParams(TreeMap(mapOf(
            "page" to "1", "pagesize" to "50"))) as TreeMap<String, String>).execute().body()!!.data.list
        val joined = AppTest.service().getRewardBobJoinReward(params("job_id" to listed.first { it.name == name }.id)).execute().body()!!
        assertEquals(joined.message, "200", joined.code)
    }

    @Test
    fun h0_headhunterHomeStartsWithItsTabs() {
        AppTest.signIn("3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val fm = (main as FragmentActivity).supportFragmentManager
        // Each tab fragment is looked up by class among the manager's fragments. The list's order
        // (home, company, community, message, mine) is the order the later assertions index into.
        val tabs = listOf(HomeEnterpriseLietouFragment::class.java, CompanyEnterpriseLietouFragment::class.java,
            CommunityFragment::class.java, MassageEnterpriseLietouFragment::class.java, MineEnterpriseLietouFragment::class.java)
            .map { cls -> fm.fragments.first { cls.isInstance(it) } }
        // Only the home tab starts visible. The other four fragments already exist but stay hidden
        // until their bottom buttons are clicked below.
        assertTrue(!tabs[0].isHidden && tabs.drop(1).all { it.isHidden })
        // a member without a firm is first asked to join one; closing the prompt leaves the tabs
        val prompt = ShadowDialog.getLatestDialog()
        // The prompt is closed only when it is showing and has iv_t_close, so the test passes
        // whether or not a firm-less member sees it.
        if (prompt != null && prompt.isShowing && prompt.findViewById<View>(R.id.iv_t_close) != null) {
            AppTest.click(main, R.id.iv_t_close)
        }
        AppTest.click(main, R.id.tv_company)
        assertTrue(tabs[1] is CompanyEnterpriseLietouFragment && !tabs[1].isHidden)
        // no certified firm yet: the company tab offers to join or certify instead of the job form
        assertEquals(View.GONE, companyTab(main).findViewById<View>(R.id.ll_post_a_job).visibility)
        AppTest.click(main, R.id.tv_personal_center)
        assertTrue(tabs[4] is MineEnterpriseLietouFragment && !tabs[4].isHidden)
        AppTest.click(main, R.id.tv_massage)
        assertTrue(tabs[3] is MassageEnterpriseLietouFragment && !tabs[3].isHidden)
        AppTest.click(main, R.id.tv_community)
        assertTrue(tabs[2] is CommunityFragment && !tabs[2].isHidden)
    }

    @Test
    fun h0_aGuestHeadhunterIsAskedToLogInAsAHeadhunter() {
        // No sign-in happens here. Only usertype "3" is written through ShareUtil, and the login
        // screen must be started with that same value as its usertype extra.
        com.bradano.RetrofitHttpApi.utils.ShareUtil(org.robolectric.RuntimeEnvironment.getApplication()).SetContent("usertype", "3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.mineTab<MineEnterpriseLietouFragment>(main).findViewById<View>(R.id.cl_download_resume).performClick()
        AppTest.settle()
        // The download-resume row opens a dialog, and its tv_hint_2 confirm must start
        // UserLoginActivity.
        AppTest.dialogRoot().findViewById<View>(R.id.tv_hint_2).performClick()
        val login = AppTest.lastStarted(main)!!
        assertEquals(com.bradano.pingdiqiliepin.user.view.UserLoginActivity::class.java.name, login.component!!.className)
        assertEquals("3", login.getStringExtra("usertype"))
    }

    /**
     * The company tab is looked up by fragment type on each call. requireView throws if the
     * fragment has no view yet.
     */
    private fun companyTab(main: MainEnterpriseLietouActivity): View =
        main.supportFragmentManager.fragments.first { it is CompanyEnterpriseLietouFragment }.requireView()

    /** The confirm button [id] of the picker on screen (a picker dialog, or the panel over the page), or null. */
    private fun pickerButton(main: android.app.Activity, id: Int): View? =
        ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<View>(id) }
            ?: shownWithId(main.window.decorView, id)

    /** The last shown view with [id] under [root] (pickers stay attached after they close). */
    private fun shownWithId(root: View, id: Int): View? =
        (if (root is android.view.ViewGroup) (root.childCount - 1 downTo 0).firstNotNullOfOrNull { shownWithId(root.getChildAt(it), id) } else null)
            ?: root.takeIf { it.id == id && it.isShown }

    /** Opens the picker of a form row and confirms the choice it offers; a first tap may only load the choices. */
    private fun pick(main: android.app.Activity, row: View, buttonId: Int = 0) {
        // A buttonId of 0 means "try tv_finish, then btnSubmit". h10's cooperation form relies on
        // this because its rows use either kind.
        val ids = if (buttonId != 0) listOf(buttonId) else listOf(R.id.tv_finish, R.id.btnSubmit)
        row.performClick()
        AppTest.settle()
        // There is one retry only. If the second tap still shows neither button, the assertNotNull
        // below fails with the row's resource name and the last toast.
        if (ids.all { pickerButton(main, it) == null }) {
            row.performClick()
            AppTest.settle()
        }
        // firstNotNullOfOrNull follows the order of ids, so tv_finish wins when both buttons are
        // on screen.
        val button = ids.firstNotNullOfOrNull { pickerButton(main, it) }
        assertNotNull("no picker for ${main.resources.getResourceEntryName(row.id)}; last toast " + AppTest.toast(), button)
        button!!.performClick()
        AppTest.settle()
    }

    /** Fills the company tab's job form the way a person does: pickers confirmed, texts typed, description written. */
    private fun fillJobForm(main: MainEnterpriseLietouActivity, title: String) {
        val form = companyTab(main)
        // Job type, experience and education open tv_finish pickers, while city and salary open
        // btnSubmit pickers, so each group passes its own id.
        for (row in listOf(R.id.cl_tybe_of_job, R.id.cl_work_experience, R.id.cl_education)) {
            pick(main, form.findViewById(row), R.id.tv_finish)
        }
        for (row in listOf(R.id.cl_city, R.id.cl_salary_range)) {
            pick(main, form.findViewById(row), R.id.btnSubmit)
        }
        // Every picker must have written into its row's text. The message names the first row that
        // stayed empty.
        for (text in listOf(R.id.tv_tybe_of_job, R.id.tv_city, R.id.tv_work_experience, R.id.tv_education, R.id.tv_salary_range)) {
            assertTrue("picker left ${main.resources.getResourceEntryName(text)} empty",
                form.findViewById<TextView>(text).text.isNotEmpty())
        }
        form.findViewById<TextView>(R.id.et_job_title).text = title
        form.findViewById<TextView>(R.id.et_content_address).text = "人民路8号"
        // The description row must start EditPostDescribeActivity. The text is typed there, and
        // ll_bottom confirms it before the release click back in the tab.
        form.findViewById<View>(R.id.cl_description_of_job).performClick()
        assertEquals(EditPostDescribeActivity::class.java.name, AppTest.started(main))
        val describe = AppTest.launch(EditPostDescribeActivity::class.java)
        AppTest.type(describe, R.id.et_content, "负责项目的施工组织、进度与质量安全管理，协调各方完成交付")
        AppTest.click(describe, R.id.ll_bottom)
    }

    @Test
    fun h8_postAJobAndSeeItListed() {
        AppTest.signIn("3")
        certify("猎才八号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_company)
        // Once certify has run, the job form is shown, unlike the GONE state checked in h0.
        assertEquals(View.VISIBLE, companyTab(main).findViewById<View>(R.id.ll_post_a_job).visibility)
        fillJobForm(main, "项目经理H8")
        companyTab(main).findViewById<View>(R.id.tv_confirm_release).performClick()
        AppTest.settle()
        // Both the success toast and the start of the plain job management list must follow the
        // release click.
        assertEquals("职位发布成功", AppTest.toast())
        assertEquals(EnterpriseJobManagementLietouActivity::class.java.name, AppTest.started(main))
        val list = AppTest.launch(EnterpriseJobManagementLietouActivity::class.java)
        assertTrue(visibleTexts(list.window.decorView).contains("项目经理H8"))
    }

    @Test
    fun h9_postABountyJobAndSeeItListed() {
        AppTest.signIn("3")
        certify("猎才九号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_company)
        companyTab(main).findViewById<View>(R.id.tv_toggle).performClick()
        fillJobForm(main, "悬赏工程师H9")
        companyTab(main).findViewById<TextView>(R.id.et_job_bounty_amount).text = "3000"
        companyTab(main).findViewById<View>(R.id.tv_confirm_release).performClick()
        AppTest.settle()
        assertEquals("职位发布成功", AppTest.toast())
        assertEquals(EnterpriseJobManagementLietouBountyActivity::class.java.name, AppTest.started(main))
        val list = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        assertTrue(visibleTexts(list.window.decorView).contains("悬赏工程师H9"))
    }

    @Test
    fun h9_bountyManagementsPostFormTakesThePickedJobType() {
        AppTest.signIn("3")
        certify("猎才九号乙")
        val list = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        AppTest.click(list, R.id.ll_bottom)
        // AppTest.next returns the screen the bottom button opened. On this form the job type
        // picker confirms with btnSubmit, while the company tab's confirms with tv_finish.
        val form = AppTest.next(list)
        assertEquals(PostAJobLietouActivity::class.java, form.javaClass)
        pick(form, form.findViewById(R.id.cl_tybe_of_job), R.id.btnSubmit)
        assertTrue(form.findViewById<TextView>(R.id.tv_tybe_of_job).text.isNotEmpty())
    }

    @Test
    fun h9_aJobTypeOfTheSecondGroupIsTakenFromThatGroup() {
        AppTest.signIn("3")
        certify("猎才九号丙")
        val list = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        AppTest.click(list, R.id.ll_bottom)
        val form = AppTest.next(list)
        form.findViewById<View>(R.id.cl_tybe_of_job).performClick()
        AppTest.settle()
        // The wheels are turned to a group and then to a job within it. The result must appear as
        // the job alone in tv_tybe_of_job and as "group:job" in tv_post_type, for example
        // 工程造价:预算员.
        AppTest.turnWheel(form, "工程造价")
        AppTest.turnWheel(form, "预算员")
        pickerButton(form, R.id.btnSubmit)!!.performClick()
        AppTest.settle()
        assertEquals("预算员", form.findViewById<TextView>(R.id.tv_tybe_of_job).text.toString())
        assertEquals("工程造价:预算员", form.findViewById<TextView>(R.id.tv_post_type).text.toString())
    }

    @Test
    fun h6_viewABountyJobAndJoinItsPlan() {
        AppTest.signIn("3")
        certify("发布方猎头H6")
        // One firm publishes the bounty job, and a second sign-in with another firm opens it, so
        // the join comes from someone other than the publisher.
        val job = postJobOnServer("悬赏架构师H6", reward = true)
        AppTest.signIn("3")
        certify("参与方猎头H6")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val home = main.supportFragmentManager.fragments.first { it is HomeEnterpriseLietouFragment }.requireView()
        val tabs = home.findViewById<TabLayout>(R.id.tb_layout)
        // The posted bounty job is looked for in tab index 3 of the home's tb_layout.
        tabs.selectTab(tabs.getTabAt(3))
        AppTest.settle()
        tapRow(home, job, R.id.cl_item)
        val opened = nextIntent(main)
        assertEquals(BountyUserJobDetailsActivity::class.java.name, opened.component!!.className)
        val detail = AppTest.launch(BountyUserJobDetailsActivity::class.java, opened)
        // the bounty, in the salary's place as the list shows it
        assertEquals("2000", detail.findViewById<TextView>(R.id.tv_salary).text.toString())
        assertEquals("加入悬赏计划", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        AppTest.click(detail, R.id.tv_hint_2)   // 您是否确认加入该悬赏计划？ → confirm
        assertEquals("申请成功，请等待审核", AppTest.toast())
    }

    @Test
    fun h6_aJoinedBountyJobNamesItsCompanyAndShowsItIsJoined() {
        AppTest.signIn("3")
        certify("发布方猎头H6乙")
        val job = postJobOnServer("悬赏架构师H6乙", reward = true)
        AppTest.signIn("3")
        certify("参与方猎头H6乙")
        // The join happens through the server, so this test checks only how the joined job is
        // shown.
        joinOnServer(job)
        val list = AppTest.launch(AwardApplicationListActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val detail = AppTest.launch(BountyUserJobDetailsActivity::class.java, nextIntent(list))
        // The company named is the publisher's firm, not the firm of the headhunter who joined.
        assertEquals("发布方猎头H6乙", detail.findViewById<TextView>(R.id.tv_company_name).text.toString())
        assertEquals("已加入悬赏计划", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
    }

    @Test
    fun h12_stopAndResumeAPostedJob() {
        AppTest.signIn("3")
        certify("猎才十二号")
        val job = postJobOnServer("造价工程师H12", reward = false)
        val list = AppTest.launch(EnterpriseJobManagementLietouActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val opened = nextIntent(list)
        val detail = AppTest.launch(EnterpriseJobManagementDetailsActivity::class.java, opened)
        // The button toggles. 停止招聘 gives the toast 已停止招聘！ and relabels it 开始招聘, and pressing it
        // again gives 已恢复招聘！.
        assertEquals("停止招聘", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        assertEquals("已停止招聘！", AppTest.toast())
        assertEquals("开始招聘", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        assertEquals("已恢复招聘！", AppTest.toast())
    }

    @Test
    fun h12_editAPostedJobFromItsDetails() {
        AppTest.signIn("3")
        certify("猎才十二号乙")
        val job = postJobOnServer("造价工程师H12乙", reward = false)
        val list = AppTest.launch(EnterpriseJobManagementLietouActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobManagementDetailsActivity::class.java, nextIntent(list))
        AppTest.click(detail, R.id.tv_edit)
        val form = AppTest.launch(PostAJobLietouActivity::class.java, nextIntent(detail))
        // The edit form must open already filled from the posted job, checked here by the title.
        assertEquals(job, form.findViewById<TextView>(R.id.et_job_title).text.toString())
    }

    @Test
    fun h12_anEditedJobKeepsItsCityOnceTheCitiesArrive() {
        AppTest.signIn("3")
        certify("猎才十二号丙")
        val job = postJobOnServer("造价工程师H12丙", reward = false)
        val list = AppTest.launch(EnterpriseJobManagementLietouActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobManagementDetailsActivity::class.java, nextIntent(list))
        AppTest.click(detail, R.id.tv_edit)
        // no city list is stored yet: the form asks for it after filling in the job
        val form = AppTest.launch(PostAJobLietouActivity::class.java, nextIntent(detail))
        assertEquals("广东广州", form.findViewById<TextView>(R.id.tv_city).text.toString())
    }

    @Test
    fun h8_pullingUpTheImportListOfAFairJobShowsTheNextPage() {
        AppTest.signIn("3")
        certify("猎才八号导入")
        // eleven jobs fill one page of ten and one more
        for (i in 11..21) postJobOnServer("导入职位H8-$i", reward = false)
        // The is_zph "1" extra opens the management list in its fair-job form, whose bottom button
        // leads to a form with tv_import_list.
        val list = AppTest.launch(EnterpriseJobManagementLietouActivity::class.java, android.content.Intent().putExtra("is_zph", "1"))
        AppTest.click(list, R.id.ll_bottom)
        val form = AppTest.next(list)
        AppTest.click(form, R.id.tv_import_list)
        val dialog = AppTest.dialogRoot()
        val rows = dialog.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)
        assertEquals(10, rows.adapter!!.itemCount)
        // The dialog first shows ten of the eleven jobs, and autoLoadMore fetches the next page,
        // so the adapter grows from 10 to 10 + 1 = 11.
        dialog.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(com.hyphenate.easeui.R.id.refresh_layout).autoLoadMore()
        AppTest.settle()
        assertEquals(11, rows.adapter!!.itemCount)
    }

    @Test
    fun h11_editABountyJobFromItsDetails() {
        AppTest.signIn("3")
        certify("猎才十一号乙")
        val job = postJobOnServer("悬赏监理H11乙", reward = true)
        val list = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobManagementDetailsBountyActivity::class.java, nextIntent(list))
        AppTest.click(detail, R.id.tv_edit)
        val form = AppTest.launch(PostAJobLietouActivity::class.java, nextIntent(detail))
        assertEquals(job, form.findViewById<TextView>(R.id.et_job_title).text.toString())
    }

    @Test
    fun h7_trackMyBountyApplications() {
        AppTest.signIn("3")
        certify("发布方猎头H7")
        val job = postJobOnServer("悬赏测试员H7", reward = true)
        AppTest.signIn("3")
        certify("参与方猎头H7")
        // This test checks only that the server-side join shows up on the Mine tab's application
        // list as 待审核.
        joinOnServer(job)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_applications_for_membership).performClick()
        val opened = nextIntent(main)
        assertEquals(AwardApplicationListActivity::class.java.name, opened.component!!.className)
        val list = AppTest.launch(AwardApplicationListActivity::class.java, opened)
        assertTrue(visibleTexts(list.window.decorView).containsAll(listOf(job, "待审核")))
    }

    @Test
    fun h25_certifyAsAHeadhuntingFirm() {
        AppTest.signIn("3")
        // The controller is kept from buildActivity so that pause and resume can be replayed after
        // the address screen closes.
        val cert = Robolectric.buildActivity(EnterpriseCertificationLietouActivity::class.java).setup()
        AppTest.settle()
        val screen = cert.get()
        AppTest.type(screen, R.id.et_company_name, "猎才二十五号")
        AppTest.type(screen, R.id.et_corporate_name, "张三")
        AppTest.type(screen, R.id.et_business_license_no, "91110000123456789X")
        AppTest.type(screen, R.id.et_enterprise_mailbox, "hr@lc25.example")
        pick(screen, screen.findViewById(R.id.cl_enterprise_industry), R.id.btnSubmit)
        // the address is chosen on its own screen, which hands it back through the stored fields
        screen.findViewById<View>(R.id.cl_company_address).performClick()
        assertEquals(EditAddressActivity::class.java.name, AppTest.started(screen))
        val address = AppTest.launch(EditAddressActivity::class.java)
        pick(address, address.findViewById(R.id.cl_city), R.id.btnSubmit)
        AppTest.type(address, R.id.et_content_address, "人民路25号")
        AppTest.click(address, R.id.tv_confirm_release)
        // The pause and resume replay this screen's return to the foreground, which is when it
        // reads the stored address fields back.
        cert.pause().resume()
        AppTest.settle()
        // the licence photo: the add tile opens the image picker, whose choice is uploaded
        val rv = screen.findViewById<RecyclerView>(R.id.rv_view)
        // The first child of rv_view is the add tile, and its click must start an activity for
        // result.
        rv.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(picker)
        // receiveResult answers that request with RESULT_OK and a select_result list holding one
        // path, matched to the request through picker.intent.
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putStringArrayListExtra("select_result", arrayListOf("/sdcard/DCIM/licence.jpg")))
        AppTest.settle()
        // tv_right submits. Success means both the toast 提交成功 and the screen finishing.
        AppTest.click(screen, R.id.tv_right)
        assertEquals("提交成功", AppTest.toast())
        assertTrue(screen.isFinishing)
        // the firm is certified: the company tab now offers the job form
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_company)
        assertEquals(View.VISIBLE, companyTab(main).findViewById<View>(R.id.ll_post_a_job).visibility)
    }

    @Test
    fun h26_joinAnExistingHeadhuntingFirm() {
        // The first sign-in creates and certifies the firm. The second sign-in has no firm yet and
        // joins that one by name.
        AppTest.signIn("3")
        certify("猎才二十六号")
        AppTest.signIn("3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_company)
        companyTab(main).findViewById<View>(R.id.tv_join_the_company).performClick()
        val opened = nextIntent(main)
        assertEquals(RecruiterIdentificationSearchLietouActivity::class.java.name, opened.component!!.className)
        val join = AppTest.launch(RecruiterIdentificationSearchLietouActivity::class.java, opened)
        val search = join.findViewById<TextView>(R.id.tv_edit)
        search.text = "猎才二十六号"
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        // the matching firms drop down under the search bar
        val popup = RecruiterIdentificationSearchLietouActivity::class.java.getDeclaredField("showCompanyListDialog")
            .apply { isAccessible = true }.get(join) as PopupWindow
        assertTrue(popup.isShowing)
        tapRow(popup.contentView, "猎才二十六号", R.id.cl_item)
        AppTest.type(join, R.id.et_full_name, "李四")
        AppTest.type(join, R.id.et_position, "顾问")
        AppTest.type(join, R.id.et_mobile_phone, "13900000026")
        AppTest.click(join, R.id.tv_right)
        assertEquals("申请已提交，请等待公司管理员审核", AppTest.toast())
        assertTrue(join.isFinishing)
    }

    @Test
    fun h11_manageBountyJobAndApproveAnApplicant() {
        AppTest.signIn("3")
        certify("发布方猎头H11")
        val job = postJobOnServer("悬赏监理H11", reward = true)
        // session() keeps the publisher's login. restoreSession brings it back after the joiner's
        // sign-in, so the bounty management list belongs to the publisher.
        val publisher = session()
        AppTest.signIn("3")
        certify("参与方猎头H11")
        joinOnServer(job)
        restoreSession(publisher)
        val list = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        tapRow(list.window.decorView, job, R.id.cl_item)
        val detail = AppTest.launch(EnterpriseJobManagementDetailsBountyActivity::class.java, nextIntent(list))
        AppTest.click(detail, R.id.tv_application_record)
        val applicants = AppTest.launch(JoinTheBountyListLietouActivity::class.java, nextIntent(detail))
        assertTrue(visibleTexts(applicants.window.decorView).containsAll(listOf("参与方猎头H11", "待审核")))
        // tv_agree asks for approval and tv_hint_2 confirms it. The applicant's status then moves
        // from 待审核 to 待完成.
        AppTest.click(applicants, R.id.tv_agree)
        AppTest.click(applicants, R.id.tv_hint_2)
        assertTrue(visibleTexts(applicants.window.decorView).contains("待完成"))
    }

    @Test
    fun h31_earnPointsByTheDailySignIn() {
        AppTest.signIn("3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_integral).performClick()
        val points = AppTest.launch(EnterpriseIntegralActivity::class.java, nextIntent(main))
        // The first tap must answer with a toast starting 签到获取. The second tap in the same run is
        // refused with 今天已经签到过了.
        AppTest.click(points, R.id.tv_freeCourse)
        assertTrue(AppTest.toast()!!.startsWith("签到获取"))
        AppTest.click(points, R.id.tv_freeCourse)
        assertEquals("今天已经签到过了", AppTest.toast())
    }

    @Test
    fun h24_seeWhoViewedMyJobs() {
        AppTest.signIn("3")
        certify("猎才二十四号")
        val job = postJobOnServer("测量员H24", reward = false)
        // The viewer signs in as "1" and is named 周浏览H24 so the records can be searched for that
        // name. getJobDetail is called only for its effect on the server, and its body is never
        // read.
        val headhunter = session()
        AppTest.signIn("1")
        val person = params("name" to "周浏览H24")
        assertEquals("200", AppTest.service().getEditMyInfo(person).execute().body()!!.code)
        val listed = AppTest.service().getMJobCList(Constant.putAddConstantParams(TreeMap(mapOf(
            "page" to "1", "pagesize" to "50"))) as TreeMap<String, String>).execute().body()!!.data.list
        AppTest.service().getJobDetail(params("id" to listed.first { it.name == job }.id)).execute()
        restoreSession(headhunter)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_mine_useful_gadgets).performClick()
        val records = AppTest.launch(EnterpriseBrowseRecordsActivity::class.java, nextIntent(main))
        // 谁看过职位: the viewer, with the job viewed
        AppTest.selectTab(records.window.decorView, 1)
        AppTest.layout(records.window.decorView)
        assertTrue(visibleTexts(records.window.decorView).containsAll(listOf("周浏览H24", job)))
    }

    @Test
    fun h10_publishACertificateCooperation() {
        AppTest.signIn("3")
        certify("猎才十号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_cert_search_management).performClick()
        val certs = AppTest.launch(EnterpriseCertManagementLietouActivity::class.java, nextIntent(main))
        AppTest.click(certs, R.id.iv_release_cooperation)
        val form = AppTest.launch(ReleaseCooperationActivity::class.java, nextIntent(certs))
        AppTest.type(form, R.id.et_job_title, "一建挂靠合作H10")
        for (row in listOf(R.id.cl_city, R.id.cl_certificate_type, R.id.cl_certificate_area, R.id.cl_cooperation_method,
                R.id.cl_registration_status, R.id.cl_salary_range)) {
            // No button id is passed, so each of the six rows tries tv_finish and then btnSubmit.
            pick(form, form.findViewById(row))
        }
        form.findViewById<View>(R.id.cl_description_of_job).performClick()
        val describe = AppTest.launch(EditPostDescribeActivity::class.java, nextIntent(form))
        AppTest.type(describe, R.id.et_content, "需一级建造师建筑工程专业证书，社保可配合，合作期限一年以上")
        AppTest.click(describe, R.id.ll_bottom)
        AppTest.click(form, R.id.tv_confirm_release)
        assertEquals("发布成功", AppTest.toast())
        // The release must both show 发布成功 and start EnterpriseCertManagementActivity2, which then
        // has to list the new title.
        val opened = nextIntent(form)
        assertEquals(EnterpriseCertManagementActivity2::class.java.name, opened.component!!.className)
        val managed = AppTest.launch(EnterpriseCertManagementActivity2::class.java, opened)
        assertTrue(visibleTexts(managed.window.decorView).contains("一建挂靠合作H10"))
    }

    @Test
    fun h29_browseBiddingInformation() {
        AppTest.signIn("3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_bidding_information).performClick()
        val bidding = AppTest.launch(BiddingInformationActivity::class.java, nextIntent(main))
        // The tender title has to appear both as a row in the list and as the detail's
        // tv_web_title.
        val tender = "某市政道路改造工程施工招标公告"
        tapRow(bidding.window.decorView, tender, R.id.cl_item)
        val detail = AppTest.launch(BiddingInformationDetailsActivity::class.java, nextIntent(bidding))
        assertEquals(tender, detail.findViewById<TextView>(R.id.tv_web_title).text.toString())
    }

    @Test
    fun h29_leavingTheBiddingPagesBeforeTheirLoadFails() {
        AppTest.signIn("3")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_bidding_information).performClick()
        // the categories come, then the connection drops: the pages' requests hang, and fail once the person has left
        val bidding = Robolectric.buildActivity(BiddingInformationActivity::class.java, nextIntent(main)).create()
        val server = Constant.url_local
        // ServerSocket(0) binds a free port but never calls accept, so connections can be made
        // while no reply ever comes. Closing it after the activity is destroyed is what ends the
        // hanging calls.
        val dropped = java.net.ServerSocket(0)
        try {
            Constant.url_local = "http://127.0.0.1:${dropped.localPort}/"
            // RetrofitUtils.retrofit is cleared each time url_local changes, in the try block and
            // again in finally, so later requests are not left on the previous address.
            RetrofitUtils.retrofit = null
            bidding.start().postCreate(null).resume().visible()
            AppTest.settle()
            // At least one bidding page fragment must have its view before the activity is torn
            // down, so its requests are the ones that fail afterwards.
            assertTrue(bidding.get().supportFragmentManager.fragments.any { it is BiddingInformationPageFragment && it.view != null })
            bidding.pause().stop().destroy()
            dropped.close()
            // This test has no assertion after the teardown. It passes as long as settling the
            // failed calls throws nothing once the screens are gone.
            AppTest.settle()
        } finally {
            // finally restores the server address and closes the socket even when an assertion
            // above fails.
            dropped.close()
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
    }

    @Test
    fun h14_myTalentResumeLibrary() {
        AppTest.signIn("3")
        certify("猎才十四号")
        val added = AppTest.service().getAddLietouResume(params("name" to "王人才H14", "sex" to "1", "telphone" to "13900000014"))
            .execute().body()!!
        // This endpoint's code is compared as the Int 200.
        assertEquals(200, added.code)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_cert_search_management2).performClick()
        val library = AppTest.launch(EnterpriseResumeLibManagementLietouActivity::class.java, nextIntent(main))
        AppTest.settle(3000)   // the first tab (收到委托) finishes loading before the person switches tabs
        val tabs = library.findViewById<TabLayout>(R.id.tb_layout)
        tabs.selectTab(tabs.getTabAt(1))   // 我的简历
        AppTest.settle()
        tapRow(library.window.decorView, "王人才H14", R.id.cl_item)
        assertEquals(UserMyResumeLietouActivity::class.java.name, nextIntent(library).component!!.className)
    }

    /** A new job seeker with a resume complete enough to apply, who sends it to the job named [job]. */
    private fun applyAsJobSeeker(name: String, job: String) {
        AppTest.signIn("1")
        val person = params("name" to name, "sex" to "1", "edu" to "3", "exp" to "2")
        assertEquals("200", AppTest.service().getEditMyInfo(person).execute().body()!!.code)
        val aim = params("job_classid" to "111", "city_classid" to "101")
        assertEquals("200", AppTest.service().getEditResume(aim).execute().body()!!.code)
        val listed = AppTest.service().getMJobCList(Constant.putAddConstantParams(TreeMap(mapOf(
            "page" to "1", "pagesize" to "50"))) as TreeMap<String, String>).execute().body()!!.data.list
        // The job is found by exact name among the first 50 listed, and first throws if it is not
        // there.
        val sent = AppTest.service().getSendResume(params("job_id" to listed.first { it.name == job }.id)).execute().body()!!
        assertEquals(sent.message, "200", sent.code)
    }

    @Test
    fun h21_handleAReceivedResumeByInvitingToInterview() {
        AppTest.signIn("3")
        certify("猎才二十一号")
        val job = postJobOnServer("资料员H21", reward = false)
        // The headhunter's session is saved before the job seeker signs in, so restoreSession can
        // return to it afterwards.
        val headhunter = session()
        applyAsJobSeeker("孙应聘H21", job)
        restoreSession(headhunter)
        // a newer job heads the firm's list; the invitation still names the job applied for
        postJobOnServer("测量员H21", reward = false)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.cl_job_search_help).performClick()
        val received = AppTest.launch(EnterpriseResumeManagementActivity::class.java, nextIntent(main))
        tapRow(received.window.decorView, "孙应聘H21", R.id.cl_item)
        val resume = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, nextIntent(received))
        assertTrue(visibleTexts(resume.window.decorView).contains("孙应聘H21"))
        assertEquals("邀请面试", resume.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // The button must read 邀请面试 before it is pressed. Pressing it must start the interview
        // form, whose position names the job that was applied for.
        AppTest.click(resume, R.id.tv_job_right)
        val invite = nextIntent(resume)
        assertEquals(EnterpriseAddInviteInterviewLietouActivity::class.java.name, invite.component!!.className)
        val form = AppTest.launch(EnterpriseAddInviteInterviewLietouActivity::class.java, invite)
        assertEquals(job, form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
    }

    @Test
    fun h27_editMyFirmsContactDetails() {
        AppTest.signIn("3")
        certify("猎才二十七号")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.civ_user_header).performClick()
        val firm = AppTest.launch(MyCompanyLietouActivity::class.java, nextIntent(main))
        AppTest.click(firm, R.id.tv_editing_company)
        val edit = AppTest.launch(EditingCompanyLietouActivity::class.java, nextIntent(firm))
        // The edit form opens with the name given to certify.
        assertEquals("猎才二十七号", edit.findViewById<TextView>(R.id.et_company_name).text.toString())
        AppTest.type(edit, R.id.et_name, "钱经理")
        AppTest.type(edit, R.id.et_cell_phone, "13900000027")
        AppTest.type(edit, R.id.et_mailbox, "qian@lc27.example")
        AppTest.click(edit, R.id.tv_right)
        assertEquals("提交成功", AppTest.toast())
        // The new contact must be stored on the server, read back here as linkman.
        val index = AppTest.service().getMCompanyIndexLietou(params()).execute().body()!!
        assertEquals("钱经理", index.data.linkman)
    }

    @Test
    fun h27_approveAHeadhunterWhoAppliesToJoinMyFirm() {
        AppTest.signIn("3")
        certify("猎才二十七号B")
        val firm = session()
        // another headhunter applies as the join screen sends it
        AppTest.signIn("3")
        // firm.second from the saved session is passed as com_id, and the application goes in with
        // an empty email.
        val applied = AppTest.service().getMJoinCompanyLietou(params("com_id" to firm.second, "name" to "吴申请H27",
            "work_name" to "顾问", "mobile" to "13900000127", "email" to "")).execute().body()!!
        assertEquals(applied.message, "200", applied.code)
        restoreSession(firm)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val mine = AppTest.mineTab<MineEnterpriseLietouFragment>(main)
        val row = mine.findViewById<View>(R.id.cl_applications_for_membership2)
        // The membership-applications row must be shown on Mine before it is tapped.
        assertTrue(row.isShown)
        AppTest.tap(row)
        val opened = nextIntent(main)
        assertEquals(JoinTheCompanyListLietouActivity2::class.java.name, opened.component!!.className)
        val members = AppTest.launch(JoinTheCompanyListLietouActivity2::class.java, opened)
        AppTest.layoutTwice(members)
        // Before approval the list must show the firm heading, the applicant, and both 同意 and 拒绝.
        assertTrue(AppTest.shown(members).toString(), AppTest.shown(members).containsAll(listOf("我的公司", "吴申请H27", "同意", "拒绝")))
        AppTest.clickText(members, "同意")
        AppTest.layoutTwice(members)
        // the list reloads: the new member now offers only removal
        assertTrue(AppTest.shown(members).toString(), AppTest.shown(members).contains("移除") && !AppTest.shown(members).contains("同意"))
        val stored = AppTest.service().getCheckJoinCompanyLietou(params()).execute().body()!!.data.list
        // single fails if no row or more than one row has this name, and the stored status must be
        // "1" after approval.
        assertEquals("1", stored.single { it.name == "吴申请H27" }.status)
    }

    @Test
    @Config(qualifiers = "xxhdpi")   // AppTest.layout's 1080×1920 pixels are then a phone's 360×640dp
    fun h13_stopAPublishedCertificateCooperation() {
        AppTest.signIn("3")
        certify("猎才十三号")
        // Eight offers are saved directly through getCompanyCertSave, each checked for code 200 as
        // an Int.
        val names = (1..8).map { "二建合作H13-$it" }
        for (name in names) {
            val json = "{\"name\":\"$name\",\"cert_type\":\"1\",\"provinceid\":\"1\",\"cityid\":\"101\",\"description\":\"二级建造师\"}"
            val saved = AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!
            assertEquals(saved.message, 200, saved.code)
        }
        // status "1" lists the firm's offers, and the first one by name gives the id the holder
        // later sends a certificate to.
        val offer = AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list.first { it.name == names[0] }.id
        val headhunter = session()
        // a holder sends a certificate to an offer: a received certificate, not one of the offers
        AppTest.signIn("1")
        val cert = AppTest.certInGuangzhou("二建证书H13", "钱持证H13")
        // cert_id is the offer and cid is the holder's certificate, so the sent certificate
        // becomes a received one on that offer.
        assertEquals("200", AppTest.service().getSendCert(params("cert_id" to offer, "cid" to cert)).execute().body()!!.code)
        restoreSession(headhunter)
        val managed = AppTest.launch(EnterpriseCertManagementActivity2::class.java)
        AppTest.layoutTwice(managed)
        val listed = AppTest.shown(managed)
        // All eight offers must be listed, without the received certificate and without the 暂无数据
        // placeholder.
        assertTrue(listed.toString(), listed.containsAll(names) && "二建证书H13" !in listed && "暂无数据" !in listed)
        tapRow(managed.window.decorView, names[0], R.id.cl_item)
        val detail = AppTest.launch(UserCertDetailsActivity2::class.java, nextIntent(managed))
        assertEquals("停止招聘", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(detail, R.id.tv_job_right)
        assertEquals("已停止招聘", AppTest.toast())
        // The label flips to 开始招聘 as soon as the stop succeeds, without reopening the screen.
        assertEquals("开始招聘", detail.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // 已停止 lists the stopped offer, with no 暂无数据 under it
        val tabs = managed.findViewById<TabLayout>(R.id.tb_layout)
        tabs.selectTab(tabs.getTabAt(1))
        AppTest.layoutTwice(managed)
        val stopped = AppTest.shown(managed)
        // Only names[0] was stopped, so names[1] must stay off the 已停止 tab.
        assertTrue(stopped.toString(), names[0] in stopped && names[1] !in stopped && "暂无数据" !in stopped)
    }
}
