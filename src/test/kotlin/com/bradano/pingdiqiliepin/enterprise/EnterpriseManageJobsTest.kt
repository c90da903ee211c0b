/*
 * Covers the enterprise's management screens: bounty jobs, certificate postings, received and
 * unlocked talent, the company profile, member approval and the interview-to-hire steps. Most data
 * is created straight through AppTest.service() while switching accounts with signIn. Each test
 * then reaches a screen through fromMine, openRow or a hand-built intent and checks its labels,
 * toasts, started intents and the server's lists. Both navigation helpers read lastStarted once
 * before a tap and once after, so only the tap's own start is checked and launched. jobSeeker
 * leaves the job-seeker account signed in, so callers switch back before acting as the enterprise.
 */
package com.bradano.pingdiqiliepin.enterprise

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certifiedCompany
import com.bradano.pingdiqiliepin.AppTest.clickText
import com.bradano.pingdiqiliepin.AppTest.confirmPicker
import com.bradano.pingdiqiliepin.AppTest.lastStarted
import com.bradano.pingdiqiliepin.AppTest.layoutTwice
import com.bradano.pingdiqiliepin.AppTest.mineTab
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.shown
import com.bradano.pingdiqiliepin.AppTest.tap
import com.bradano.pingdiqiliepin.AppTest.text
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.enterprise.view.BountyUserJobDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.DownloadResumeActivity
import com.bradano.pingdiqiliepin.enterprise.view.EditingCompanyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseAddInviteInterviewActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertManagementActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertManagementActivity2
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsBountyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementLietouBountyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseResumeManagementActivity
import com.bradano.pingdiqiliepin.enterprise.view.LietouCompanyDetailActivity
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.enterprise.view.MineEnterpriseFragment
import com.bradano.pingdiqiliepin.enterprise.view.MyCompanyActivity
import com.bradano.pingdiqiliepin.enterprise.view.ReadTheCertificateActivityActivity
import com.bradano.pingdiqiliepin.enterprise.view.RecommendedResumeListActivity
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The enterprise's management jobs (E): bounty jobs, certificate cooperations, received and unlocked talent, the company profile. */
@RunWith(AppTestRunner::class)
class EnterpriseManageJobsTest {
    /**
     * Used to read the signed-in account's uid from ShareUtil, which serves as the company id in
     * join and recommendation calls.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun postedJob(name: String) {
        // The province and city ids match those jobSeeker and the certificate postings use. Only
        // the name changes between calls.
        val json = "{\"name\":\"$name\",\"job_classid\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"岗位职责\"}"
        val reply = AppTest.service().getCompanyJobSave(params("json_data" to json)).execute().body()!!
        // The server's message serves as the failure text when the save is refused.
        assertEquals(reply.message, 200, reply.code)
    }

    /** A job seeker with a public resume; returns the resume id. */
    private fun jobSeeker(name: String): String {
        // The job-seeker account stays signed in when this helper returns. Callers must sign in
        // again before acting as the enterprise.
        AppTest.signIn("1")
        AppTest.service().getEditResume(params("name" to name, "sex" to "1", "birthday" to "1990-01", "edu" to "1", "exp" to "1",
            "email" to "seeker@example.com", "job_classid" to "11", "city_classid" to "76", "description" to "五年经验")).execute()
        // The id comes from the account's own resume, read back after the edit call.
        return AppTest.service().getMyResume(params()).execute().body()!!.data.id
    }

    /** Opens the enterprise home's Mine tab and taps the row [id]; returns the screen it starts, launched. */
    private fun <A : Activity> fromMine(id: Int, cls: Class<A>): A {
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        val mine = mineTab<MineEnterpriseFragment>(home)
        // Reading and dropping the last start here means the read after the tap sees only what the
        // tap started.
        lastStarted(home)
        tap(mine.findViewById(id))
        val open = lastStarted(home)
        // The safe calls turn a tap that starts nothing into a failed comparison with null, before
        // the !! below.
        assertEquals(cls.name, open?.component?.className)
        val screen = AppTest.launch(cls, open!!)
        // The screen is laid out straight away so callers can look up rows and labels in it.
        layoutTwice(screen)
        return screen
    }

    /** Taps the row showing [label] and launches the screen it starts, which must be [cls]. */
    private fun <A : Activity> openRow(from: Activity, label: String, cls: Class<A>): A {
        lastStarted(from)
        // clickText taps the view that shows the label, so the label must be visible in the
        // current layout.
        clickText(from, label)
        val open = lastStarted(from)
        assertEquals(cls.name, open?.component?.className)
        val screen = AppTest.launch(cls, open!!)
        layoutTwice(screen)
        return screen
    }

    /**
     * Reads a TextView's current text as a String for comparisons.
     */
    private fun label(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun e10_manageBountyJobs() {
        AppTest.signIn("2")
        // certifiedCompany is called here with only a name and an address.
        certifiedCompany("悬赏管理公司", "科技路1号")
        val json = "{\"name\":\"悬赏架子工\",\"job_classid\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"岗位职责\",\"offermoney\":\"3000\"}"
        // A bounty job is saved through its own reward endpoint, with offermoney added to the
        // usual job fields.
        assertEquals(200, AppTest.service().getCompanyJobSaveRewardCompany(params("json_data" to json)).execute().body()!!.code)

        val manage = fromMine(R.id.cl_job_search_management_bounty, EnterpriseJobManagementLietouBountyActivity::class.java)
        val details = openRow(manage, "悬赏架子工", EnterpriseJobManagementDetailsBountyActivity::class.java)
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("已停止招聘！", AppTest.toast())
        assertEquals("开始招聘", label(details, R.id.tv_job_right))
        // Once stopped, the job appears in the status "2" list, and it is the only job there.
        assertEquals(listOf("悬赏架子工"), AppTest.service().getMCompanyCJobListRewardCompany(params("status" to "2")).execute().body()!!.data.list.map { it.name })
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("已恢复招聘！", AppTest.toast())
        // refreshing spends a count the free package does not have
        AppTest.click(details, R.id.tv_break)
        assertNotNull(shown(details).toString(), text(details, "您当前的次数不足请去购买！"))
        // The refusal dialog is closed with its decline button so the edit button can be reached.
        clickText(details, "不了，谢谢")
        // editing opens the posting form in bounty mode, filled in (not the 加入公司 prompt: the management
        // screen's company answer is the enterprise's own)
        lastStarted(details)
        AppTest.click(details, R.id.tv_edit)
        val edit = lastStarted(details)!!
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.PostAJobActivity::class.java.name, edit.component!!.className)
        // The form learns that it is editing a bounty job from the isBounty extra.
        assertTrue(edit.getBooleanExtra("isBounty", false))
        val form = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.PostAJobActivity::class.java, edit)
        layoutTwice(form)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.ll_post_a_job).visibility)
        // The join-company panel is hidden while the posting panel shows, so the form did not fall
        // back to the create-or-join prompt.
        assertEquals(View.GONE, form.findViewById<View>(R.id.ll_is_join_the_company).visibility)
        assertEquals("悬赏架子工", label(form, R.id.et_job_title))
    }

    @Test
    fun e10_anEditedBountyJobKeepsItsOwnCityOnceTheCitiesArrive() {
        AppTest.signIn("2")
        certifiedCompany("悬赏北京岗公司", "科技路2号")
        // This job's province and city ids differ from the company's place, so the form's city
        // shows which one it used.
        val json = "{\"name\":\"悬赏钢筋工\",\"job_classid\":\"11\",\"provinceid\":\"1\",\"cityid\":\"101\",\"description\":\"岗位职责\",\"offermoney\":\"3000\"}"
        assertEquals(200, AppTest.service().getCompanyJobSaveRewardCompany(params("json_data" to json)).execute().body()!!.code)
        // the management screen stores the company's place (广州) as the default for new jobs
        val manage = AppTest.launch(EnterpriseJobManagementLietouBountyActivity::class.java)
        layoutTwice(manage)
        val details = openRow(manage, "悬赏钢筋工", EnterpriseJobManagementDetailsBountyActivity::class.java)
        lastStarted(details)
        AppTest.click(details, R.id.tv_edit)
        // The form is launched from the intent the edit button started, so it gets the job's
        // extras.
        val form = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.PostAJobActivity::class.java, lastStarted(details)!!)
        // The expected text is the job's own place written as province then city, not the
        // company's default.
        assertEquals("北京北京", label(form, R.id.tv_city))
    }

    @Test
    fun e11_manageCertificateCooperations() {
        AppTest.signIn("2")
        certifiedCompany("证书合作管理公司", "科技路1号")
        // The posting carries registration, certificate and social-security places. Among them are
        // social_cityid "76" and social_three_cityid "7601", which are checked after saving.
        val json = "{\"name\":\"一级建造师合作\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"长期合作\",\"reg_situation\":\"2\",\"join_type\":\"1\",\"cert_provinceid\":\"6\",\"cert_cityid\":\"76\",\"social_provinceid\":\"6\",\"social_cityid\":\"76\",\"social_three_cityid\":\"7601\"}"
        assertEquals(200, AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!.code)

        val received = fromMine(R.id.cl_cert_search_management, EnterpriseCertManagementActivity::class.java)
        lastStarted(received)
        // tv_right leads from received certificates to the list of the company's published
        // postings.
        AppTest.click(received, R.id.tv_right)
        val open = lastStarted(received)!!
        assertEquals(EnterpriseCertManagementActivity2::class.java.name, open.component!!.className)
        val published = AppTest.launch(EnterpriseCertManagementActivity2::class.java, open)
        layoutTwice(published)
        val details = openRow(published, "一级建造师合作", UserCertDetailsActivity2::class.java)
        // editing shows 注册情况 by its name, as its picker lists it
        lastStarted(details)
        AppTest.click(details, R.id.tv_edit)
        val edit = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.ReleaseCooperationActivity::class.java, lastStarted(details)!!)
        layoutTwice(edit)
        // The posting was saved with reg_situation "2". The edit form must show the name 转注册 for
        // it, not the raw value.
        assertEquals("转注册", label(edit, R.id.tv_registration_status))
        // saved unchanged, the social-security city and district stay in their places
        AppTest.click(edit, R.id.tv_confirm_release)
        assertEquals("修改成功", AppTest.toast())
        // The id is taken from the first posting in the status "1" list, which holds only this one
        // posting.
        val id = AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list[0].id
        val saved = AppTest.service().getJobCertDetail(params("id" to id)).execute().body()!!.data.info
        // Both social-security ids are read back as sent, so an unchanged save did not shift them
        // between fields.
        assertEquals("76", saved.social_cityid)
        assertEquals("7601", saved.social_three_cityid)
        // The details screen is still open behind the edit screen, so its stop button can be used
        // directly.
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("已停止招聘", AppTest.toast())
        assertEquals("开始招聘", label(details, R.id.tv_job_right))
        assertEquals(listOf("一级建造师合作"), AppTest.service().getMCompanyCert(params("status" to "2")).execute().body()!!.data.list.map { it.name })
    }

    @Test
    fun e12_handleReceivedCertificatesByStage() {
        // The owner's returned value is kept for signing back in after the job seeker applies.
        val phone = AppTest.signIn("2")
        certifiedCompany("收证书公司", "科技路1号")
        val json = "{\"name\":\"二级建造师挂靠\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"长期合作\"}"
        assertEquals(200, AppTest.service().getCompanyCertSave(params("json_data" to json)).execute().body()!!.code)
        // The posting's id is needed by the job seeker to apply to it.
        val posting = AppTest.service().getMCompanyCert(params("status" to "1")).execute().body()!!.data.list[0].id
        AppTest.signIn("1")
        assertEquals(200, AppTest.service().getAddMyCert(params("cert_type" to "1", "cert_type_son" to "11", "uname" to "周持证",
            "mobile" to "13800000012", "provinceid" to "6", "cityid" to "76")).execute().body()!!.code.toInt())
        // The certificate id comes from the seeker's own list, at index 0, since only one was
        // added.
        val cert = AppTest.service().getMyJobCert(params()).execute().body()!!.data[0].id
        assertEquals("投递成功", AppTest.service().getSendCert(params("cert_id" to posting, "cid" to cert)).execute().body()!!.message)

        AppTest.signIn("2", phone)
        val received = fromMine(R.id.cl_cert_search_management, EnterpriseCertManagementActivity::class.java)
        assertTrue(shown(received).toString(), shown(received).contains("二级建造师挂靠"))
        val details = openRow(received, "二级建造师挂靠", EnterpriseCertDetailsActivity::class.java)
        // the holder is not suitable: the application moves to the 不合适 stage
        assertEquals("不合适", label(details, R.id.tv_job_left))
        AppTest.click(details, R.id.tv_job_left)
        val unsuitable = AppTest.service().getMCompanyReceiveCertList(params("status" to "2")).execute().body()!!.data.list
        // Exactly one application sits under status "2" after the tap.
        assertEquals(1, unsuitable.size)
    }

    @Test
    fun e14_reviewResumesRecommendedByHeadhunters() {
        val phone = AppTest.signIn("2")
        certifiedCompany("受推荐公司", "科技路1号")
        // The enterprise's uid, read while it is signed in, becomes the comid that the
        // recommendation targets.
        val company = ShareUtil(context).GetContent("uid")
        AppTest.signIn("3")
        // Role "3" must register its company info before it can add and recommend talent.
        assertEquals(200, AppTest.service().getcompanyInfoLietou(params("submit" to "1", "name" to "推荐猎头", "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!.code)
        // The added talent's id is what gets recommended to the company.
        val talent = AppTest.service().getAddLietouResume(params("name" to "吴推荐", "sex" to "1", "telphone" to "13900000014")).execute().body()!!.data.id
        assertEquals("推荐成功", AppTest.service().getPRecomResume(params("eid" to talent, "comid" to company)).execute().body()!!.message)

        AppTest.signIn("2", phone)
        val recommended = fromMine(R.id.cl_job_search_help_tuijian, RecommendedResumeListActivity::class.java)
        // The recommended talent opens on the same resume details screen used for received
        // resumes.
        val resume = openRow(recommended, "吴推荐", EnterpriseJobDetailsActivity::class.java)
        assertTrue(shown(resume).toString(), shown(resume).contains("吴推荐"))
    }

    @Test
    fun e15_downloadedResumesNeedAPaidPackage() {
        // The resume exists before the enterprise signs in, and the helper leaves the seeker
        // signed in until the next line.
        val resume = jobSeeker("钱下载")
        AppTest.signIn("2")
        certifiedCompany("下载简历公司", "科技路1号")
        postedJob("下载测试岗")
        val downloaded = fromMine(R.id.cl_download_resume, DownloadResumeActivity::class.java)
        // With nothing downloaded yet, the no-data panel shows.
        assertEquals(View.VISIBLE, downloaded.findViewById<View>(R.id.ll_is_no_data).visibility)

        // the home talent row opens the resume; the full resume needs a package the free member lacks
        val details = AppTest.launch(EnterpriseJobDetailsActivity::class.java, Intent().putExtra("id", resume).putExtra("title", ""))
        layoutTwice(details)
        // The right button offers the full resume.
        assertEquals("获取完整简历", label(details, R.id.tv_job_right))
        AppTest.click(details, R.id.tv_job_right)
        assertNotNull(shown(details).toString(), text(details, "套餐使用完毕，需要去续费或联系商务人员！"))
        // The server's download list stays empty, so the refusal did not record a download.
        assertEquals(0, AppTest.service().getMResumeDown(params()).execute().body()!!.data.list.size)
    }

    @Test
    fun e16_unlockedCertificatesNeedAPaidPackage() {
        AppTest.signIn("1")
        AppTest.service().getAddMyCert(params("cert_type" to "1", "cert_type_son" to "11", "uname" to "郑证书", "mobile" to "13800000016",
            "provinceid" to "6", "cityid" to "76")).execute()
        val cert = AppTest.service().getMyJobCert(params()).execute().body()!!.data[0].id
        AppTest.signIn("2")
        certifiedCompany("解锁证书公司", "科技路1号")
        // With nothing unlocked yet, the screen shows its no-data panel.
        val unlocked = fromMine(R.id.cl_read_the_certificate, ReadTheCertificateActivityActivity::class.java)
        assertEquals(View.VISIBLE, unlocked.findViewById<View>(R.id.ll_is_no_data).visibility)

        // unlocking a certificate spends a package the free member lacks, so nothing is added to the list
        val unlock = AppTest.service().getAjaxDownCert(params("cid" to cert)).execute().body()!!
        assertEquals("套餐使用完毕，需要去续费或联系商务人员！", unlock.message)
        assertEquals(0, AppTest.service().getMCompanyCertDownLietou(params()).execute().body()!!.data.list.size)
    }

    @Test
    fun e21_editTheCompanyProfile() {
        AppTest.signIn("2")
        certifiedCompany("资料编辑公司", "科技路1号")
        val company = fromMine(R.id.civ_user_header, MyCompanyActivity::class.java)
        lastStarted(company)
        AppTest.click(company, R.id.tv_editing_company)
        val open = lastStarted(company)!!
        assertEquals(EditingCompanyActivity::class.java.name, open.component!!.className)
        val edit = AppTest.launch(EditingCompanyActivity::class.java, open)
        layoutTwice(edit)
        // The edit form opens filled with the company's certified name.
        assertEquals("资料编辑公司", label(edit, R.id.et_company_name))
        AppTest.type(edit, R.id.et_company_shorter_name, "资编")
        AppTest.type(edit, R.id.et_company_phone, "0375-1234567")
        AppTest.type(edit, R.id.et_name, "李经理")
        AppTest.type(edit, R.id.et_cell_phone, "13900000021")
        AppTest.type(edit, R.id.et_mailbox, "li@example.com")
        AppTest.type(edit, R.id.et_job_name, "人事经理")
        AppTest.type(edit, R.id.ed_summary, "专注市政道路与桥梁施工二十年。")
        // two photos of the company's premises: the add tile opens the image picker
        val photos = edit.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view_company_environment)
        // Position 0 of the photo grid is the add tile before any photo is chosen.
        tap(photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_img))
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertNotNull(pick)
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf("/sdcard/DCIM/office.jpg", "/sdcard/DCIM/office2.jpg")))
        AppTest.settle()
        AppTest.click(edit, R.id.tv_right)
        assertEquals("提交成功", AppTest.toast())
        val stored = AppTest.service().getMcompany(params()).execute().body()!!.data
        assertEquals("专注市政道路与桥梁施工二十年。", stored.content)
        assertEquals("0375-1234567", stored.linkphone)
        // Only the file names are compared, after the last '/', and sorting makes the check blind
        // to order.
        assertEquals(listOf("office.jpg", "office2.jpg"), stored.qyhj_pic.map { it.picurl_n.substringAfterLast('/') }.sorted())
        // opened again, the form shows what was saved: 公司简称 and the contact's 职位
        val again = AppTest.launch(EditingCompanyActivity::class.java, open)
        layoutTwice(again)
        assertEquals("资编", label(again, R.id.et_company_shorter_name))
        assertEquals("人事经理", label(again, R.id.et_job_name))
    }

    @Test
    fun e27_viewABountyJobAndItsPoster() {
        // Role "3" registers its company info first. The reward job below is then posted under
        // that account.
        AppTest.signIn("3")
        assertEquals(200, AppTest.service().getcompanyInfoLietou(params("submit" to "1", "name" to "悬赏发布猎头", "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!.code)
        val json = "{\"name\":\"悬赏项目经理\",\"job_classid\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"施工管理\",\"welfare\":\"五险一金\",\"offermoney\":\"5000\"}"
        assertEquals(200, AppTest.service().getCompanyJobSaveRewardLietou(params("json_data" to json)).execute().body()!!.code)
        // The job's id is taken as the first entry of the poster's own reward list.
        val job = AppTest.service().getMCompanyCJobListRewardLietou(params()).execute().body()!!.data.list[0].id

        AppTest.signIn("2")
        // the job as the home tab's 悬赏职位 row opens it (HomeOfficeItemPageLietouBountyAdapter: id and an empty title)
        val details = AppTest.launch(BountyUserJobDetailsActivity::class.java, Intent().putExtra("id", job).putExtra("title", ""))
        layoutTwice(details)
        assertTrue(shown(details).toString(), shown(details).contains("悬赏项目经理"))
        lastStarted(details)
        // Tapping the company block must start the poster's detail screen with the title 猎头详情.
        AppTest.click(details, R.id.ll_company)
        val open = lastStarted(details)!!
        // The failure message prints all the extras when the title does not match.
        assertEquals(open.extras.toString(), "猎头详情", open.getStringExtra("title"))
        assertEquals(LietouCompanyDetailActivity::class.java.name, open.component!!.className)
        val poster = AppTest.launch(LietouCompanyDetailActivity::class.java, open)
        layoutTwice(poster)
        assertTrue(shown(poster).toString(), shown(poster).contains("悬赏发布猎头"))
    }

    @Test
    fun e3_inviteAReceivedCandidateToAnInterview() {
        val phone = AppTest.signIn("2")
        certifiedCompany("邀请面试公司", "科技路1号")
        postedJob("施工员")
        val job = AppTest.service().getMCompanyCJobList(params()).execute().body()!!.data.list[0].id
        // The helper leaves the job seeker signed in, so the application below is sent as that
        // seeker.
        jobSeeker("冯面试")
        assertEquals("投递成功", AppTest.service().getSendResume(params("job_id" to job)).execute().body()!!.message)

        AppTest.signIn("2", phone)
        val received = AppTest.launch(EnterpriseResumeManagementActivity::class.java)
        layoutTwice(received)
        val resume = openRow(received, "冯面试", EnterpriseJobDetailsActivity::class.java)
        // A freshly received resume offers the interview invitation on its right button.
        assertEquals("邀请面试", label(resume, R.id.tv_job_right))
        lastStarted(resume)
        AppTest.click(resume, R.id.tv_job_right)
        val open = lastStarted(resume)
        assertEquals(EnterpriseAddInviteInterviewActivity::class.java.name, open?.component?.className)
        val invite = AppTest.launch(EnterpriseAddInviteInterviewActivity::class.java, open!!)
        layoutTwice(invite)
        // The invitation form is filled with the position that was applied for.
        assertEquals("施工员", label(invite, R.id.tv_interview_position))
        // without a date the invitation is refused
        AppTest.click(invite, R.id.ll_bottom)
        // Submitting before a date is picked is refused with this toast.
        assertEquals("面试日期不能为空", AppTest.toast())
        AppTest.click(invite, R.id.cl_interview_date)
        confirmPicker(invite, 500)
        AppTest.click(invite, R.id.cl_interview_time)
        // The date and time pickers are both accepted with their defaults.
        confirmPicker(invite, 500)
        AppTest.click(invite, R.id.ll_bottom)
        assertEquals("邀请已发送", AppTest.toast())
        // A sent invitation finishes the form.
        assertTrue(invite.isFinishing)
        // the candidate now stands in the 已邀约面试 stage
        val invited = AppTest.service().getMCompanyResumeList(params("status" to "1")).execute().body()!!.data.list
        assertEquals(listOf("冯面试"), invited.map { it.name })
    }

    @Test
    fun e22_approveAMemberWhoAppliesToJoin() {
        val phone = AppTest.signIn("2")
        certifiedCompany("成员审核公司", "科技路1号")
        // The owner's uid is the com_id that the member applies to.
        val company = ShareUtil(context).GetContent("uid")
        // A second enterprise account is created. Its returned value is kept so the test can sign
        // in as the member later.
        val member = AppTest.signIn("2")
        // The code is compared here as the string "200".
        assertEquals("200", AppTest.service().getMJoinCompany(params("com_id" to company, "name" to "陈申请", "work_name" to "招聘专员",
            "mobile" to "13900000022", "email" to "chen@example.com")).execute().body()!!.code)

        AppTest.signIn("2", phone)
        val members = fromMine(R.id.cl_applications_for_membership, com.bradano.pingdiqiliepin.enterprise.view.JoinTheCompanyListActivity::class.java)
        assertTrue(shown(members).toString(), shown(members).contains("陈申请"))
        // Tapping 同意 approves the application. The server's list then shows its status as "1".
        clickText(members, "同意")
        layoutTwice(members)
        assertEquals("1", AppTest.service().getCheckJoinCompany(params()).execute().body()!!.data.list[0].status)
        // the member's 我的公司 shows its own contact, not the owner's
        AppTest.signIn("2", member)
        val mine = fromMine(R.id.civ_user_header, MyCompanyActivity::class.java)
        layoutTwice(mine)
        assertTrue(shown(mine).toString(), shown(mine).containsAll(listOf("陈申请", "13900000022", "招聘专员")))
        // The owner's returned phone must appear nowhere on the member's company screen.
        assertFalse(shown(mine).toString(), shown(mine).contains(phone))
    }

    @Test
    fun e3_evaluateAndHireAnInvitedCandidate() {
        val phone = AppTest.signIn("2")
        certifiedCompany("录用评价公司", "科技路1号")
        postedJob("质检员")
        val job = AppTest.service().getMCompanyCJobList(params()).execute().body()!!.data.list[0].id
        val resume = jobSeeker("蒋录用")
        assertEquals("投递成功", AppTest.service().getSendResume(params("job_id" to job)).execute().body()!!.message)
        AppTest.signIn("2", phone)
        // The invitation is sent through the service with a date and a contact phone. The details
        // screen therefore opens at the hiring step, not at the invite step.
        assertEquals("200", AppTest.service().getMResumeCInvitesave(params("eid" to resume, "jobid" to job,
            "intertime" to "2027-01-05 09:30", "linktel" to "13900000031")).execute().body()!!.code)

        val received = AppTest.launch(EnterpriseResumeManagementActivity::class.java)
        layoutTwice(received)
        val details = openRow(received, "蒋录用", EnterpriseJobDetailsActivity::class.java)
        // An invited candidate offers 不合适 on the left button and 录用 on the right.
        assertEquals("不合适", label(details, R.id.tv_job_left))
        assertEquals("录用", label(details, R.id.tv_job_right))
        // the interview is evaluated on its own screen
        lastStarted(details)
        // Evaluation runs on a separate screen. The details screen stays open so the hire button
        // can be used afterwards.
        AppTest.click(details, R.id.tv_evaluate)
        val open = lastStarted(details)
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseInterviewEvaluationActivity::class.java.name, open?.component?.className)
        val evaluation = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseInterviewEvaluationActivity::class.java, open!!)
        AppTest.type(evaluation, R.id.et_interview_notes, "沟通顺畅，专业扎实。")
        AppTest.click(evaluation, R.id.ll_bottom)
        assertEquals("评价成功", AppTest.toast())
        // hiring moves the candidate on; the next step offered is the onboarding invitation
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("操作成功", AppTest.toast())
        assertEquals("邀请入职", label(details, R.id.tv_job_right))
        // The hired candidate is listed under status "3" and is the only one there.
        val hired = AppTest.service().getMCompanyResumeList(params("status" to "3")).execute().body()!!.data.list
        assertEquals(listOf("蒋录用"), hired.map { it.name })
    }
}
