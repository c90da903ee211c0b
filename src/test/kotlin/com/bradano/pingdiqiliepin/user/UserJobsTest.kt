/*
 * Robolectric tests that walk the job seeker's screens against a running server. Each test first
 * builds its data through api calls, signed in as a company ("2") or as a headhunter firm ("3").
 * It then signs in as the seeker ("1") and drives the screens with clicks, typing and pickers,
 * checking the text on screen and what the server returns. Names carry a System.nanoTime() %
 * 100000 suffix, so a test can tell its own postings apart from others' on the same server.
 * publishJob keeps the company's token, uid and name in fields that publishCertjob, invite and
 * later assertions read, so it must run first within a test; failure tests repoint
 * Constant.url_local, clear RetrofitUtils.retrofit and restore both in finally.
 */
package com.bradano.pingdiqiliepin.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTest.click
import com.bradano.pingdiqiliepin.AppTest.launch
import com.bradano.pingdiqiliepin.AppTest.settle
import com.bradano.pingdiqiliepin.AppTest.signIn
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.api
import com.bradano.pingdiqiliepin.AppTest.confirmPickerLaidOut
import com.bradano.pingdiqiliepin.AppTest.layoutUnbounded
import com.bradano.pingdiqiliepin.AppTest.next
import com.bradano.pingdiqiliepin.AppTest.token
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.CompanyListActivity
import com.bradano.pingdiqiliepin.user.view.FeedbackActivity2
import com.bradano.pingdiqiliepin.user.view.CompanyUserFragment
import com.bradano.pingdiqiliepin.user.view.HomeUserFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.bradano.pingdiqiliepin.user.adapter.UserSearchCompaniesAndPositionsComItemPageAdapter
import com.bradano.pingdiqiliepin.user.view.PrivacySettingActivity
import com.bradano.pingdiqiliepin.user.view.UserWorkManagementFragment
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserAddWorkExperienceActivity
import com.bradano.pingdiqiliepin.user.view.UserSalaryEvaluationActivity
import com.bradano.pingdiqiliepin.user.view.UserSalaryEvaluationSubActivity
import com.bradano.pingdiqiliepin.user.view.NewEnterpriseActivity
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserInfoActivity
import com.bradano.pingdiqiliepin.user.view.UserJobSearchingStatusEditActivity
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity
import com.bradano.pingdiqiliepin.user.view.CompanyListLietouActivity
import com.bradano.pingdiqiliepin.user.view.CurriculumScheduleListActivity
import com.bradano.pingdiqiliepin.user.view.UserCertManagementActivity
import com.bradano.pingdiqiliepin.user.view.UserCertificateListActivity
import com.bradano.pingdiqiliepin.user.view.UserSearchActivity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.bradano.pingdiqiliepin.user.view.UserCollectActivity
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.bradano.pingdiqiliepin.user.view.UserIntegralActivity
import com.bradano.pingdiqiliepin.user.view.UserJobManagementActivity
import com.bradano.pingdiqiliepin.user.view.UserMyResumeActivity
import com.google.android.material.tabs.TabLayout
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil

/** The job seeker's jobs (inventory U), each from the screen a person reaches. */
@RunWith(AppTestRunner::class)
class UserJobsTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Clicks the first shown view whose text is [text] (pickers and list rows have no ids of their own). */
    private fun clickText(a: Activity, text: String) {
        // Depth-first over the view tree: the first TextView that is shown and whose text equals
        // [text] exactly is returned.
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Only a dialog that is still showing is searched, so an earlier dismissed one is ignored;
        // when there is none, the activity's window is searched.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = a.window.decorView
        // The window is laid out first so that list rows exist and can be found.
        layoutUnbounded(root)
        val v = dialog?.window?.decorView?.let { find(it) } ?: find(root)
        var target: View? = v
        // The matched text often sits inside a clickable row or button, so the walk climbs to the
        // nearest ancestor that has a click listener; if none has one, the text view itself is
        // clicked, and a text that was not found fails on v!!.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: v!!).performClick()
        settle()
    }

    /**
     * Every visible text of the window, laid out first so that list rows are included.
     */
    private fun all(a: Activity): List<String> {
        val root = a.window.decorView
        layoutUnbounded(root)
        return texts(root)
    }

    /** A certified headhunter firm (new headhunter member); returns its uid. */
    private fun headhunter(name: String): String {
        // Leaves the session signed in as the firm, so callers must sign in again as whatever role
        // they need next.
        signIn("3")
        api("lietou/info", "token" to token(), "submit" to "1", "com_name" to name, "yyzz_pic" to "a.png",
            "content" to "猎头简介", "hy" to "1", "mun" to "1", "pr" to "1", "address" to "广州")
        // This uid is the id the firm's detail page is opened with, as u6 and u10 pass it in the
        // id extra.
        return ShareUtil(app).GetContent("uid")
    }

    /** A certified company (new enterprise member) publishes a job; returns its id. */
    private fun publishJob(name: String): String {
        // Signs in as a fresh company and records its session, because later calls run after
        // signIn("1") has replaced it.
        signIn("2")
        val t = token()
        companyToken = t
        companyUid = ShareUtil(app).GetContent("uid")
        companyName = "测试公司$name"
        // The company gets provinceid 6 and cityid 76, the same pair u8 stores as its 广州 home city
        // and that the 北京 tests set against.
        api("company/info", "token" to t, "submit" to "1", "com_name" to companyName, "yyzz_pic" to "a.png",
            "content" to "公司简介", "hy" to "1", "mun" to "1", "pr" to "1", "address" to "广州",
            "provinceid" to "6", "cityid" to "76")
        // The salary range and the description 负责施工 are fixed; u6 checks that description on the
        // detail page after favouring the job.
        val json = """{"name":"$name","job_classid":"111","provinceid":"6","cityid":"76","minsalary":"8000","maxsalary":"12000","description":"负责施工"}"""
        // The posting id is read from data.id; a reply without it throws here.
        return api("company/job_save", "token" to t, "json_data" to json).getAsJsonObject("data").get("id").asString
    }

    /** The company of the last publishJob (its member id is the company's uid). */
    private var companyUid = ""
    /**
     * Read by publishCertjob, invite and the extra job_save calls; each publishJob overwrites all
     * three fields, so they describe only the last company.
     */
    private var companyToken = ""
    /**
     * Set to "测试公司" followed by the job name, so it is as unique as that name.
     */
    private var companyName = ""

    /** The same company publishes a certificate-cooperation posting; returns its id. */
    private fun publishCertjob(name: String, companyToken: String): String {
        // The token comes in as a parameter that shadows the field of the same name; the salary
        // range is 3 to 5.
        val json = """{"name":"$name","cert_type":"1","cert_type_son":"11","provinceid":"6","cityid":"76","minsalary":"3","maxsalary":"5"}"""
        return api("company/cert_save", "token" to companyToken, "json_data" to json).getAsJsonObject("data").get("id").asString
    }

    /** A resume complete enough to deliver (name, intention, and so on). */
    private fun fillResume() {
        // The name 张三 is what u12 looks for on the resume screen; tests that deliver, invite or
        // edit call this first.
        api("member/edit_resume", "token" to token(), "name" to "张三", "sex" to "1", "birthday" to "1990-01-01",
            "telphone" to "13900000000", "edu" to "3", "exp" to "3", "job_classid" to "111", "city_classid" to "101",
            "salary_id" to "3", "jobstatus" to "1", "email" to "a@b.cn")
    }

    /**
     * One list is passed down the recursion and collects every text.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // Only the TextView's own visibility is checked; children of a hidden ViewGroup are still
        // walked and their text is collected.
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Substring match over the window as it is, with no layout first, so only views already built
     * count.
     */
    private fun shows(a: Activity, text: String) = texts(a.window.decorView).any { it.contains(text) }

    @Test
    fun uHome_mainUserActivityShowsFiveTabsAndLoadsJobs() {
        val job = "项目经理" + System.nanoTime() % 100000
        publishJob(job)
        // enough of the company's jobs for three pages of ten
        for (i in 1..24) {
            // Together with the job from publishJob these make 25 postings named after job: 10
            // after page one, 20 after page two, 25 after page three.
            val json = """{"name":"$job-$i","job_classid":"111","provinceid":"6","cityid":"76","minsalary":"8000","maxsalary":"12000","description":"负责施工"}"""
            api("company/job_save", "token" to companyToken, "json_data" to json)
        }
        signIn("1")
        val main = launch(MainUserActivity::class.java)
        for (id in listOf(R.id.tv_home, R.id.tv_company, R.id.tv_community, R.id.tv_massage, R.id.tv_personal_center)) {
            assertEquals(View.VISIBLE, main.findViewById<View>(id).visibility)
        }
        // Exactly five fragments sit in frameLayout, one for each bottom tab checked above.
        assertEquals(5, main.supportFragmentManager.fragments.filter { it.id == R.id.frameLayout }.size)
        // The first page's load is given settle(3000) before the list is read.
        settle(3000)
        val list = main.findViewById<RecyclerView>(R.id.rv_view)
        layoutUnbounded(list)
        assertTrue(texts(list).toString(), texts(list).any { it.contains(job) })
        // pulling up twice brings the second and then the third page, each once
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeUserFragment>().first().requireView()
        repeat(2) {
            home.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
            settle(3000)
        }
        // startsWith keeps job itself and every job-i row.
        val ours = homeList(main).filter { it.startsWith(job) }
        // More than 20 rows means the third page arrived, since two pages hold at most 20; a size
        // equal to the set's means no row came twice. Example: 25 rows, all distinct, passes,
        // while a page appended twice would repeat rows and fail.
        assertTrue(ours.toString(), ours.size > 20 && ours.size == ours.toSet().size)
    }

    @Test
    fun u4_viewJobAndDeliverResume() {
        val job = "安全员" + System.nanoTime() % 100000
        val id = publishJob(job)
        signIn("1")
        fillResume()
        launch(MainUserActivity::class.java) // stores the resume state the detail screen checks
        val detail = launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", id))
        assertTrue(shows(detail, job))
        // Whichever of the two bottom buttons reads 投递简历 is clicked, so the test does not depend
        // on their order.
        val button = listOf(R.id.tv_job_left, R.id.tv_job_right).first { detail.findViewById<TextView>(it).text == "投递简历" }
        click(detail, button)
        assertEquals("投递成功", AppTest.toast())
        // The delivery is also checked on the server: the seeker's sent list must name the job.
        val sent = api("member/sq_job_list", "token" to token())
        assertTrue(sent.toString(), sent.toString().contains(job))
    }

    @Test
    fun u6_collectJob() {
        val id = publishJob("造价员" + System.nanoTime() % 100000)
        // headhunter leaves the session as the firm, hence the signIn("1") that follows.
        val firm = headhunter("收藏猎头" + System.nanoTime() % 100000)
        signIn("1")
        val detail = launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", id))
        click(detail, R.id.tv_collect)
        // The favourites list queried with type "0" must hold the job's id.
        val fav = api("member/my_favourite", "token" to token(), "type" to "0")
        assertTrue(fav.toString(), fav.toString().contains(id))
        // the page reloads after 收藏 and keeps showing the description
        assertEquals("负责施工", detail.findViewById<TextView>(R.id.tv_description_of_job).text.toString())
        // a headhunting firm's page reloads as a firm after favouring it
        val page = launch(UserCompanyDetailActivity::class.java, Intent().putExtra("id", firm).putExtra("title", "猎头详情"))
        // rl_collect favours the firm; afterwards its label tv_collect must read 已收藏.
        click(page, R.id.rl_collect)
        assertEquals("收藏成功", AppTest.toast())
        assertEquals("已收藏", page.findViewById<TextView>(R.id.tv_collect).text.toString())
    }

    private fun homeList(main: Activity): List<String> {
        // The texts of the home list rv_view, laid out first.
        val list = main.findViewById<RecyclerView>(R.id.rv_view)
        layoutUnbounded(list)
        return texts(list)
    }

    @Test
    fun u1_homeTabsShowCertificateCooperationAndJobFairs() {
        val cert = "一级建造师合作" + System.nanoTime() % 100000
        publishJob("施工员" + System.nanoTime() % 100000)
        // The certificate posting comes from the same company, so the publishJob above must set
        // companyToken first.
        publishCertjob(cert, companyToken)
        signIn("1")
        val main = launch(MainUserActivity::class.java)
        val tabs = main.findViewById<TabLayout>(R.id.tb_layout)
        // Tab 1 lists certificate cooperation and tab 2 lists job fairs; each switch gets
        // settle(3000) before the list is read.
        tabs.getTabAt(1)!!.view.performClick(); settle(3000)
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains(cert) })
        tabs.getTabAt(2)!!.view.performClick(); settle(3000)
        // The test does not create this fair; it is expected to be on the server already.
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains("春季建筑行业专场招聘会") })
    }

    @Test
    fun u8_companiesTabListsCompanies() {
        publishJob("监理员" + System.nanoTime() % 100000)
        val beijing = "北京京城建设" + System.nanoTime() % 100000
        signIn("2")
        // A second company, certified with "1", "101", "10101", the codes the u25 job uses for 北京
        // 东城区.
        AppTest.certifiedCompany(beijing, "长安街1号", "1", "101", "10101")
        signIn("1")
        // the seeker chose 广州 as the home city earlier, and the app kept it
        ShareUtil(app).SetContent("home_city_id", "76")
        ShareUtil(app).SetContent("home_province_id", "6")
        ShareUtil(app).SetContent("home_city_id_name", "广州")
        val main = launch(MainUserActivity::class.java)
        click(main, R.id.tv_company)
        settle(3000)
        val root = main.window.decorView
        layoutUnbounded(root)
        // The 广州 company from publishJob shows up under the companies tab.
        assertTrue(texts(root).toString(), texts(root).any { it.contains(companyName) })
        // switching the city to 北京 lists its company under 附近企业 and 热招企业, and under 查看更多
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CompanyUserFragment>().first().requireView()
        // The 北京 company is absent before the switch, so its appearance later follows from the
        // change of city.
        assertFalse(texts(tab).toString(), texts(tab).any { it.contains(beijing) })
        tab.findViewById<View>(R.id.tv_location_select).performClick()
        // The city picker is launched from the intent the tab started.
        val cities = launch(SwitchCityActivity::class.java, shadowOf(main).nextStartedActivity)
        // If findText returns null, the test fails here on !!.
        AppTest.tap(AppTest.findText(cities.findViewById(R.id.rv_hot_city), "北京")!!)
        settle(3000)
        // Both the 附近企业 list and the 热招企业 list must carry the 北京 company.
        for (list in listOf(R.id.rv_view_match, R.id.rv_view_hot)) {
            val rows = texts(tab.findViewById<View>(list).also { layoutUnbounded(it) })
            assertTrue(rows.toString(), rows.any { it.contains(beijing) })
        }
        tab.findViewById<View>(R.id.tv_match).performClick()
        // tv_match opens CompanyListActivity, launched from the intent the tab started.
        val more = launch(CompanyListActivity::class.java, shadowOf(main).nextStartedActivity)
        assertTrue(all(more).toString(), all(more).any { it.contains(beijing) })
    }

    @Test
    fun u9_companyPageShowsProfileAndOpenJobs() {
        val job = "资料员" + System.nanoTime() % 100000
        publishJob(job)
        signIn("1")
        // The companyUid recorded by publishJob is the id the company page is opened with.
        val page = launch(UserCompanyDetailActivity::class.java, Intent().putExtra("id", companyUid).putExtra("title", "详情页"))
        val root = page.window.decorView
        layoutUnbounded(root)
        assertTrue(texts(root).toString(), texts(root).any { it.contains(companyName) })
        // The page must show the company's name and its open job.
        assertTrue(texts(root).toString(), texts(root).any { it.contains(job) })
    }

    @Test
    fun u12_myResumeFromMineShowsMyDetails() {
        signIn("1")
        fillResume()
        val main = launch(MainUserActivity::class.java)
        click(main, R.id.tv_personal_center)
        click(main, R.id.ll_my_resume)
        // The click must start UserMyResumeActivity, which is then launched fresh rather than from
        // that intent.
        assertEquals(UserMyResumeActivity::class.java.name, AppTest.started(main))
        val resume = launch(UserMyResumeActivity::class.java)
        assertTrue(shows(resume, "张三"))
        // 个人优势 is written and saved to the job seeker's own resume
        click(resume, R.id.iv_personal_advantage)
        // next gives the screen that resume started, here the editor for 个人优势.
        val describe = next(resume)
        val advantage = "五年施工现场管理经验，熟悉进度、质量与安全管控"
        AppTest.type(describe, R.id.et_content, advantage)
        click(describe, R.id.ll_bottom)
        // The toast serves only as the failure message; what is checked is that the editor
        // finishes after ll_bottom.
        assertTrue(AppTest.toast().toString(), describe.isFinishing)
        // The resume screen shows the new text without being relaunched.
        assertEquals(advantage, resume.findViewById<TextView>(R.id.tv_personal_advantage).text.toString())
    }

    @Test
    fun u23_trackMyApplications() {
        val job = "测量员" + System.nanoTime() % 100000
        val id = publishJob(job)
        signIn("1")
        fillResume()
        // The application goes through the api and must return code 200, so the screen has an
        // entry to list.
        assertEquals(200, api("job/send_resume", "token" to token(), "job_id" to id).get("code").asInt)
        val screen = launch(UserJobManagementActivity::class.java)
        val root = screen.window.decorView
        layoutUnbounded(root)
        assertTrue(texts(root).toString(), texts(root).any { it.contains(job) })
        // the job is still recruiting: its row carries no 下架 badge
        assertTrue(AppTest.views(root).none { it.id == R.id.iv_xiajia && it.isShown })
    }

    @Test
    fun u25_myFavouritesListTheSavedJob() {
        val job = "材料员" + System.nanoTime() % 100000
        publishJob("施工员" + System.nanoTime() % 100000)
        // the company is in 广州; this job of it in 北京 东城区
        val id = api("company/job_save", "token" to companyToken, "json_data" to """{"name":"$job","job_classid":"111","provinceid":"1",""" +
            """"cityid":"101","three_cityid":"10101","description":"负责材料"}""").getAsJsonObject("data").get("id").asString
        signIn("1")
        // The job is favoured directly through the api with fav_type "1".
        api("public/favourite", "token" to token(), "ids" to id, "fav_type" to "1")
        val screen = launch(UserCollectActivity::class.java)
        val root = screen.window.decorView
        layoutUnbounded(root)
        assertTrue(texts(root).toString(), texts(root).any { it.contains(job) })
        // the row names the job's place, not the company's city
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("北京 | 东城区") })
    }

    @Test
    fun u27_dailySignInEarnsPoints() {
        signIn("1")
        val screen = launch(UserIntegralActivity::class.java)
        // Tapping tv_freeCourse must raise a toast beginning with 签到获取; the toast is shown as the
        // message if it does not.
        click(screen, R.id.tv_freeCourse)
        assertTrue(AppTest.toast().toString(), AppTest.toast()!!.startsWith("签到获取"))
        // a novice task's 去完成 opens the screen that completes it
        layoutUnbounded(screen.window.decorView)
        // Row 0 of the novice tasks needs the list laid out first; a missing holder fails on !!.
        val task = screen.findViewById<RecyclerView>(R.id.rv_view_novice_task).findViewHolderForAdapterPosition(0)!!.itemView
        task.findViewById<View>(R.id.tv_in).performClick()
        // Its tv_in must start UserInfoActivity.
        assertEquals(UserInfoActivity::class.java.name, AppTest.started(screen))
    }

    @Test
    fun u3_searchJobsByKeyword() {
        val job = "爆破工程师" + System.nanoTime() % 100000
        publishJob(job)
        val other = "测绘员" + System.nanoTime() % 100000
        // A second company's job that the search must leave out; this publishJob replaces the
        // company fields.
        publishJob(other)
        signIn("1")
        val search = launch(UserSearchActivity::class.java)
        val edit = search.findViewById<EditText>(R.id.tv_edit)
        edit.setText(job)
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = next(search)
        // the result list, not the search box that shows the keyword
        val list = results.findViewById<RecyclerView>(R.id.rv_view).also { layoutUnbounded(it) }
        assertTrue(texts(list).toString(), texts(list).any { it.contains(job) })
        // only the jobs matching the keyword are listed
        assertTrue(texts(list).toString(), texts(list).none { it.contains(other) })
    }

    @Test
    fun u3_tappingCompaniesWhileTheJobsStillLoadKeepsTheCompaniesWhenTheJobsFail() {
        signIn("1")
        val search = launch(UserSearchActivity::class.java)
        val edit = search.findViewById<EditText>(R.id.tv_edit)
        edit.setText("施工员")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // the connection drops: the jobs' request hangs while the person taps 找公司, and fails after
        val server = Constant.url_local
        // The socket is bound to a free port but never accepted, so a request sent there gets no
        // answer until the socket closes.
        val dropped = java.net.ServerSocket(0)
        try {
            Constant.url_local = "http://127.0.0.1:${dropped.localPort}/"
            // Cleared so the next request builds its client on the changed url_local.
            RetrofitUtils.retrofit = null
            val results = next(search)
            // Tab 2 is 找公司, chosen while the job request is still open.
            results.findViewById<TabLayout>(R.id.tb_layout).getTabAt(2)!!.select()
            // Closing the socket makes the pending job request fail only after the companies tab
            // was chosen.
            dropped.close()
            settle()
            // The list must still use the companies adapter and must not be switched back by the
            // late job failure.
            assertTrue(results.findViewById<RecyclerView>(R.id.rv_view).adapter is UserSearchCompaniesAndPositionsComItemPageAdapter)
        } finally {
            // Closing an already closed ServerSocket has no effect; the url and the client are
            // restored for the tests that follow.
            dropped.close()
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
    }

    @Test
    fun u3_aFailedSearchOnCooperationStopsItsSpinner() {
        signIn("1")
        // the search opened from the home's 证书合作 tab
        val search = launch(UserSearchActivity::class.java, Intent().putExtra("tab_search", "1"))
        val server = Constant.url_local
        try {
            // Port 1 on the local host, where the search request is expected to fail.
            Constant.url_local = "http://127.0.0.1:1/"
            RetrofitUtils.retrofit = null
            val edit = search.findViewById<EditText>(R.id.tv_edit)
            edit.setText("施工员")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = next(search)
            // After the failure the refresh layout must be at RefreshState.None, not left
            // refreshing.
            assertEquals(RefreshState.None, results.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state)
        } finally {
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
    }

    @Test
    fun u10_entrustAHeadhunter() {
        val firm = "猎头公司" + System.nanoTime() % 100000
        // The firm's uid, used below to open its detail page.
        val lt = headhunter(firm)
        signIn("1")
        fillResume()
        val list = launch(CompanyListLietouActivity::class.java)
        assertTrue(all(list).toString(), all(list).any { it.contains(firm) })
        val page = launch(UserCompanyDetailActivity::class.java, Intent().putExtra("id", lt).putExtra("title", "猎头详情"))
        click(page, R.id.tv_entrust)
        // tv_hint_2 confirms the entrust dialog.
        click(page, R.id.tv_hint_2)
        assertEquals("委托成功", AppTest.toast())
        // opened from home with a city chosen, the list keeps to that city's firms
        val beijing = "北京猎头" + System.nanoTime() % 100000
        signIn("3")
        // A firm with provinceid 1 and cityid 101, the 北京 codes used elsewhere in this file.
        api("lietou/info", "token" to token(), "submit" to "1", "com_name" to beijing, "yyzz_pic" to "a.png",
            "content" to "猎头简介", "hy" to "1", "mun" to "1", "pr" to "1", "address" to "北京", "provinceid" to "1", "cityid" to "101")
        signIn("1")
        // A cityid extra of "101" must list it, while "76" must not.
        val inBeijing = launch(CompanyListLietouActivity::class.java, Intent().putExtra("cityid", "101"))
        assertTrue(all(inBeijing).toString(), all(inBeijing).any { it.contains(beijing) })
        val inGuangzhou = launch(CompanyListLietouActivity::class.java, Intent().putExtra("cityid", "76"))
        assertFalse(all(inGuangzhou).toString(), all(inGuangzhou).any { it.contains(beijing) })
    }

    @Test
    fun u11_openAJobFairFromHome() {
        // a job posted into the spring fair (the first listed)
        val job = "招聘会施工员" + System.nanoTime() % 100000
        publishJob("施工员" + System.nanoTime() % 100000)
        // zph_id "1" places the job in the spring fair.
        api("company/job_save", "token" to companyToken, "json_data" to
            """{"name":"$job","job_classid":"111","provinceid":"6","cityid":"76","description":"负责施工","zph_id":"1"}""")
        signIn("1")
        val main = launch(MainUserActivity::class.java)
        main.findViewById<TabLayout>(R.id.tb_layout).getTabAt(2)!!.view.performClick(); settle(3000)
        val list = main.findViewById<RecyclerView>(R.id.rv_view)
        layoutUnbounded(list)
        // Row 0 is that fair; its holder exists only after the layout above.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fair = next(main)
        assertTrue(all(fair).toString(), all(fair).any { it.contains("招聘会") })
        // contains on the list needs a text equal to job, not merely one that includes it.
        assertTrue(all(fair).toString(), all(fair).contains(job))
        // the other (ended) fair does not list it
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val ended = next(main)
        assertFalse(all(ended).toString(), all(ended).contains(job))
    }

    @Test
    fun u21_myCertificatesListed() {
        signIn("1")
        api("member/add_my_cert", "token" to token(), "cert_type" to "1", "cert_type_son" to "11", "cert_rating" to "111")
        val screen = launch(UserCertificateListActivity::class.java)
        // Matches any text that includes 建造师.
        assertTrue(all(screen).toString(), all(screen).any { it.contains("建造师") })
    }

    @Test
    fun u21_deleteAfterAClosedAskDeletesTheCertificateAsked() {
        signIn("1")
        // Two identical certificates, so their ids are the only way to tell them apart.
        repeat(2) { api("member/add_my_cert", "token" to token(), "cert_type" to "1", "cert_type_son" to "11") }
        val ids = api("member/my_cert", "token" to token()).getAsJsonArray("data").map { it.asJsonObject.get("id").asString }
        launch(UserCertificateListActivity::class.java)
        // a row's delete icon posts del_cert with its id; the first ask is closed with back
        EventBusUtil.sendEvent(Event("del_cert", ids[0])); settle()
        // cancel closes the first ask as Back would, without deleting anything.
        ShadowDialog.getLatestDialog().cancel()
        EventBusUtil.sendEvent(Event("del_cert", ids[1])); settle()
        // Confirming the second ask must delete ids[1]: with ids [a, b], the server must be left
        // with [a], neither [b] nor nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_hint_2).performClick(); settle()
        val left = api("member/my_cert", "token" to token()).getAsJsonArray("data").map { it.asJsonObject.get("id").asString }
        assertEquals(listOf(ids[0]), left)
    }

    @Test
    fun u24_trackMyCertificateApplications() {
        val cert = "二级建造师合作" + System.nanoTime() % 100000
        publishJob("施工员" + System.nanoTime() % 100000)
        val cj = publishCertjob(cert, companyToken)
        signIn("1")
        val mine = api("member/add_my_cert", "token" to token(), "cert_type" to "1", "cert_type_son" to "11")
        val cid = mine.getAsJsonObject("data").get("id").asString
        // Delivers the seeker's certificate cid to the cooperation cj through the api, which must
        // answer 200.
        assertEquals(200, api("job/send_cert", "token" to token(), "cert_id" to cj, "cid" to cid).get("code").asInt)
        val screen = launch(UserCertManagementActivity::class.java)
        // The applications screen must list the cooperation by its name.
        assertTrue(all(screen).toString(), all(screen).any { it.contains(cert) })
    }

    @Test
    fun u30_coursesListed() {
        signIn("1")
        val screen = launch(CurriculumScheduleListActivity::class.java)
        // The test does not create this course; it is expected to be on the server already.
        assertTrue(all(screen).toString(), all(screen).any { it.contains("一级建造师建筑实务精讲") })
    }

    @Test
    fun u30_leavingTheCoursesBeforeTheirLoadFails() {
        signIn("1")
        // the connection drops: the course lists' requests hang, and fail once the person has left
        val server = Constant.url_local
        val dropped = java.net.ServerSocket(0)
        try {
            Constant.url_local = "http://127.0.0.1:${dropped.localPort}/"
            RetrofitUtils.retrofit = null
            // setup brings the screen to resumed through a controller, so the test decides when it
            // is destroyed.
            val courses = org.robolectric.Robolectric.buildActivity(CurriculumScheduleListActivity::class.java).setup()
            settle()
            // The course fragment must have its view, so the lists have started loading before the
            // person leaves.
            assertTrue(courses.get().supportFragmentManager.fragments.any { it is UserWorkManagementFragment && it.view != null })
            // The screen is torn down first and the socket closed after, so the failures arrive
            // after destroy; the test passes if settle runs them without throwing.
            courses.pause().stop().destroy()
            dropped.close()
            settle()
        } finally {
            dropped.close()
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
    }

    @Test
    fun u30_aRefusedSaveOfMyResumeVisibilityIsToldAndTheLabelKeepsTheSavedChoice() {
        signIn("1")
        fillResume()
        // status "1" is saved first, so the screen opens showing 公开.
        api("member/edit_resume", "token" to token(), "status" to "1")
        // the server takes no save for a while: a save is answered 500 without a body, the rest as ever
        val server = Constant.url_local
        // A local HTTP server on a free port.
        val refusing = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { ex ->
            if (ex.requestMethod == "POST") ex.sendResponseHeaders(500, -1)
            else { ex.responseHeaders.set("Location", server.trimEnd('/') + ex.requestURI); ex.sendResponseHeaders(302, -1) }
            ex.close()
        }
        refusing.start()
        try {
            Constant.url_local = "http://127.0.0.1:${refusing.address.port}/"
            RetrofitUtils.retrofit = null
            val screen = launch(PrivacySettingActivity::class.java)
            assertEquals("公开", screen.findViewById<TextView>(R.id.tv_open).text.toString())
            click(screen, R.id.cl_show_resume)
            // 隐藏 is turned to and confirmed, which sends the save.
            AppTest.turnWheel(screen, "隐藏")
            AppTest.confirmPicker(screen)
            assertEquals("保存失败", AppTest.toast())
            // After the failed save the label keeps 公开, the value still stored on the server.
            assertEquals("公开", screen.findViewById<TextView>(R.id.tv_open).text.toString())
        } finally {
            // stop(0) shuts the server down without waiting.
            refusing.stop(0)
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
    }

    @Test
    fun u18_setJobSeekingStatus() {
        signIn("1")
        fillResume()
        launch(UserJobSearchingStatusEditActivity::class.java).finish() // the options are kept after the first visit
        val screen = launch(UserJobSearchingStatusEditActivity::class.java)
        val status = screen.findViewById<RecyclerView>(R.id.rv_job_searching_status)
        // Measuring and laying out at 1080 by 4000 creates the holders for the rows.
        status.measure(0, 0); status.layout(0, 0, 1080, 4000)
        // Row 1's text is kept so it can be looked for in the saved resume.
        val row = status.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_name)
        val chosen = row.text.toString()
        row.performClick(); settle()
        click(screen, R.id.tv_determine)
        assertEquals("保存成功", AppTest.toast())
        val resume = api("member/my_resume", "token" to token()).toString()
        // The message joins the resume and the chosen status, so a failure shows both.
        assertTrue(resume + chosen, resume.contains("\"jobstatus_n\":\"$chosen\"") || resume.contains(chosen))
    }

    @Test
    fun u20_refreshResumeWithoutQuotaOffersAPackage() {
        signIn("1")
        fillResume()
        val resume = launch(UserMyResumeActivity::class.java)
        // tv_reset, then tv_hint_2 to confirm; with no refresh quota left, the package screen must
        // be started.
        click(resume, R.id.tv_reset)
        click(resume, R.id.tv_hint_2)
        assertEquals(UserSetMealSubActivity::class.java.name, AppTest.started(resume))
    }

    @Test
    fun u26_buyAPackageWithAlipayStaysUnpaid() {
        signIn("1")
        val screen = launch(UserSetMealSubActivity::class.java, Intent().putExtra("integral", "0"))
        // 支付宝 is picked by its text, then cl_meal_date, then 确定 in the dialog.
        clickText(screen, "支付宝")
        click(screen, R.id.cl_meal_date)
        clickText(screen, "确定")
        settle(3000)
        // The payment must end with 支付取消 while the screen stays open.
        assertEquals("支付取消", AppTest.toast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun u7_deliverMyCertificateToACooperation() {
        val cert = "一级建造师挂靠" + System.nanoTime() % 100000
        publishJob("施工员" + System.nanoTime() % 100000)
        val cj = publishCertjob(cert, companyToken)
        signIn("1")
        // With only one certificate, 投递证书 delivers without asking which.
        api("member/add_my_cert", "token" to token(), "cert_type" to "1", "cert_type_son" to "11")
        val detail = launch(UserCertDetailsActivity::class.java, Intent().putExtra("id", cj).putExtra("title", "证书详情"))
        assertTrue(all(detail).toString(), all(detail).any { it.contains(cert) })
        clickText(detail, "投递证书")
        assertEquals("投递成功", AppTest.toast())
        assertTrue(api("member/sq_cert_list", "token" to token()).toString().contains(cert))
    }

    @Test
    fun u7_deliverAfterClosingTheShareDialogShowsThePicker() {
        publishJob("施工员" + System.nanoTime() % 100000)
        val cj = publishCertjob("一级建造师挂靠" + System.nanoTime() % 100000, companyToken)
        signIn("1")
        // Two certificates, so 投递证书 has to offer a choice.
        repeat(2) { api("member/add_my_cert", "token" to token(), "cert_type" to "1", "cert_type_son" to "11") }
        val detail = launch(UserCertDetailsActivity::class.java, Intent().putExtra("id", cj).putExtra("title", "证书详情"))
        click(detail, R.id.tv_share)
        // The share dialog is opened and then closed through iv_close before delivering.
        click(detail, R.id.iv_close)
        clickText(detail, "投递证书")
        settle()
        // The latest dialog must be the picker whose rv lists both certificates; a missing rv or
        // adapter yields null, which fails against 2.
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount)
    }

    @Test
    fun u19_editMyNameFromProfile() {
        signIn("1")
        fillResume()
        val info = launch(UserInfoActivity::class.java)
        click(info, R.id.cl_name)
        // next gives the name editor that cl_name started.
        val edit = next(info)
        AppTest.type(edit, R.id.et_content, "李四")
        click(edit, R.id.ll_bottom)
        assertTrue(edit.isFinishing)
        // The server's resume must carry the new name.
        assertTrue(api("member/my_resume", "token" to token()).toString().contains("李四"))
    }

    @Test
    fun u30_blockACompanyFromSeeingMyResume() {
        publishJob("安全员" + System.nanoTime() % 100000)
        signIn("1")
        fillResume()
        val screen = launch(NewEnterpriseActivity::class.java)
        val edit = screen.findViewById<EditText>(R.id.tv_edit)
        edit.setText(companyName)
        // IME_ACTION_SEND searches companies by the name typed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND); settle()
        click(screen, R.id.ll_select_all)
        click(screen, R.id.tv_shield)
        assertTrue(screen.isFinishing)
        val list = api("member/blacklist", "token" to token()).toString()
        // The server's blacklist must name the blocked company.
        assertTrue(list, list.contains(companyName))
    }

    /** The company of the last publishJob invites the signed-in seeker's resume to an interview for job [id]. */
    private fun invite(id: String, time: String) {
        // eid is the signed-in seeker's resume id, so a seeker with a resume must be signed in;
        // companyToken, set by publishJob, sends the invitation.
        val eid = api("member/my_resume", "token" to token()).getAsJsonObject("data").get("id").asString
        api("resume/invitesave", "token" to companyToken, "jobid" to id, "eid" to eid, "intertime" to time,
            "address" to "广州天河", "linkman" to "王经理", "linktel" to "13800000000")
    }

    @Test
    fun u5_acceptAnInterviewInvitation() {
        val id = publishJob("技术员" + System.nanoTime() % 100000)
        signIn("1")
        fillResume()
        invite(id, "2030-01-02 10:00")
        val detail = launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", id))
        // Opens the interview information dialog.
        clickText(detail, "面试信息")
        // an unanswered invitation shows its accept and decline buttons
        val accept = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_hint_2)
        assertEquals(View.VISIBLE, accept.visibility)
        // tv_hint_2 in that dialog accepts the invitation.
        click(detail, R.id.tv_hint_2)
        assertEquals("已接受面试邀请", AppTest.toast())
    }

    @Test
    fun u5_interviewInformationShowsTheMovedInterviewAfterResume() {
        val id = publishJob("施工员" + System.nanoTime() % 100000)
        signIn("1")
        fillResume()
        invite(id, "2030-01-02 10:00")
        // Built through a controller so the test can pause and resume it.
        val controller = org.robolectric.Robolectric.buildActivity(UserJobDetailsActivity::class.java,
            Intent(app, UserJobDetailsActivity::class.java).putExtra("id", id)).setup()
        settle()
        // the company moves the interview while the seeker is away; the page reloads on return
        invite(id, "2030-03-04 15:00")
        // Pausing and then resuming runs onResume, where the page reloads.
        controller.pause().resume()
        settle()
        clickText(controller.get(), "面试信息")
        val time = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_interview_time)
        // The dialog must show the moved time, not the first one.
        assertTrue(time.text.toString(), time.text.contains("2030-03-04 15:00"))
    }

    @Test
    fun u14_addWorkExperience() {
        signIn("1")
        fillResume()
        val screen = launch(UserAddWorkExperienceActivity::class.java)
        // Each picker is confirmed with its default choice after layout.
        click(screen, R.id.cl_work_experience); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_resignation_time); confirmPickerLaidOut(screen)
        AppTest.type(screen, R.id.et_company_name, "广州建工集团")
        AppTest.type(screen, R.id.et_job_information, "施工员")
        AppTest.type(screen, R.id.et_content, "负责现场施工管理")
        click(screen, R.id.ll_bottom)
        val resume = api("member/my_resume", "token" to token()).toString()
        // The new experience must reach the server's resume.
        assertTrue(resume, resume.contains("广州建工集团"))
    }

    @Test
    fun u29_salaryEvaluation() {
        // a job posted in 北京 (the province the picker opens on) that asks for no certificate
        publishJob("施工员" + System.nanoTime() % 100000)
        // job_classid 121 with a salary of 20000 to 30000 in 北京, asking for no certificate.
        api("company/job_save", "token" to companyToken, "json_data" to """{"name":"造价员","job_classid":"121","provinceid":"1",""" +
            """"cityid":"101","minsalary":"20000","maxsalary":"30000","description":"负责造价"}""")
        signIn("1")
        val screen = launch(UserSalaryEvaluationActivity::class.java)
        // Certificate type, location and experience are each confirmed with their defaults.
        click(screen, R.id.ll_certificate_type); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_my_location); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_work_experience); confirmPickerLaidOut(screen)
        click(screen, R.id.tv_appraisal)
        val result = next(screen)
        assertEquals(UserSalaryEvaluationSubActivity::class.java, result.javaClass)
        // computed from the posted jobs there, not from jobs carrying the certificate (none do)
        assertFalse(all(result).toString(), all(result).contains("您的薪酬为0元"))
        assertTrue(all(result).toString(), all(result).any { it.startsWith("您的薪酬为") })
    }

    @Test
    fun u29_adviceFormSendsAndShowsTheGenderPicked() {
        signIn("1")
        fillResume()
        val form = launch(FeedbackActivity2::class.java, Intent().putExtra("id", "1").putExtra("title", "详情"))
        // The form opens showing 男.
        assertEquals("男", form.findViewById<TextView>(R.id.ed_sex).text.toString())
        // 女 is chosen and confirmed, then sent with cl_bottom.
        click(form, R.id.ed_sex); AppTest.turnWheel(form, "女"); AppTest.confirmPicker(form)
        click(form, R.id.cl_bottom)
        assertEquals("提交成功", AppTest.toast())
        // opened again, the form shows what was sent
        val again = launch(FeedbackActivity2::class.java, Intent().putExtra("id", "1").putExtra("title", "详情"))
        // A fresh launch must read 女 back.
        assertEquals("女", again.findViewById<TextView>(R.id.ed_sex).text.toString())
    }

    @Test
    fun u29_anotherCertificateClearsTheMajorChosenForTheFirst() {
        signIn("1")
        val screen = launch(UserSalaryEvaluationActivity::class.java)
        // A type and a major are each confirmed with their defaults.
        click(screen, R.id.ll_certificate_type); confirmPickerLaidOut(screen)
        click(screen, R.id.ll_certificate_major); confirmPickerLaidOut(screen)
        // The type is then changed to 造价工程师.
        click(screen, R.id.ll_certificate_type); AppTest.turnWheel(screen, "造价工程师"); confirmPickerLaidOut(screen)
        // 建造师's major is not one of 造价工程师's: it must not stay chosen
        assertEquals("", screen.findViewById<TextView>(R.id.tv_certificate_major).text.toString())
    }
}
