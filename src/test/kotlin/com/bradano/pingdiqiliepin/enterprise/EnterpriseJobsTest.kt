/*
 * Runs the enterprise side of the app end to end under Robolectric. Each test signs in through
 * AppTest and often creates a certified company or posted jobs straight through the service API.
 * It then launches screens, taps views, and checks toasts, started intents and visible texts.
 * Robolectric records a started activity without creating it, so a test reads the started intent
 * (started, lastStarted, next) and launches that screen itself. What a screen submitted is
 * confirmed by reading it back through the same service calls. Rows are looked up only after
 * layoutTwice and settle, because view holders and asynchronous replies are not there before.
 */
package com.bradano.pingdiqiliepin.enterprise

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certifiedCompany
import com.bradano.pingdiqiliepin.AppTest.clickText
import com.bradano.pingdiqiliepin.AppTest.confirmPicker
import com.bradano.pingdiqiliepin.AppTest.fragment
import com.bradano.pingdiqiliepin.AppTest.lastStarted
import com.bradano.pingdiqiliepin.AppTest.layoutTwice
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.pick
import com.bradano.pingdiqiliepin.AppTest.tap
import com.bradano.pingdiqiliepin.AppTest.text
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.AppTest.views
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.user.view.CommunityFragment
import com.bradano.pingdiqiliepin.enterprise.view.CompanyEnterpriseFragment
import com.bradano.pingdiqiliepin.enterprise.view.EditPostDescribeActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertificationActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementActivity
import com.bradano.pingdiqiliepin.enterprise.view.HomeEnterpriseFragment
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.enterprise.view.MineEnterpriseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The enterprise's jobs (E): its home, company certification, posting and managing jobs. */
@RunWith(AppTestRunner::class)
class EnterpriseJobsTest {

    /** A job posted through the server as the company tab does. */
    private fun postedJob(name: String): String {
        // The job goes to the server as a single JSON string under json_data. The name is spliced
        // into it by a string template, while the other fields are fixed.
        val json = "{\"name\":\"$name\",\"job_classid\":\"11\",\"provinceid\":\"1\",\"cityid\":\"2\",\"description\":\"岗位职责\"}"
        // The call runs synchronously with execute(). The !! turns a missing body into an
        // exception that fails the test.
        val reply = AppTest.service().getCompanyJobSave(params("json_data" to json)).execute().body()!!
        // The server's message is the assertion text, so a refused save reports its reason. The
        // name is returned so that callers can find the job again by its text.
        assertEquals(reply.message, 200, reply.code)
        return name
    }

    @Test
    fun e0_enterpriseHomeStartsWithItsTabs() {
        // The fresh enterprise account has no company, which is why the home opens with the
        // create/join prompt below.
        AppTest.signIn("2")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        // a member without a company is asked to create or join one first
        assertNotNull(text(home, "创建/加入公司"))
        // Dismisses the prompt through its "not now" choice so the tab bar underneath can be
        // clicked.
        clickText(home, "暂不填写")
        // Each tab button is paired with the fragment class it must bring forward.
        val tabs = listOf(R.id.tv_home to HomeEnterpriseFragment::class.java, R.id.tv_company to CompanyEnterpriseFragment::class.java,
            R.id.tv_community to CommunityFragment::class.java, R.id.tv_personal_center to MineEnterpriseFragment::class.java)
        for ((tab, cls) in tabs) {
            AppTest.click(home, tab)
            // Tab switching is judged by fragment visibility: only fragments that are not hidden
            // count as shown.
            val shown = home.supportFragmentManager.fragments.filter { !it.isHidden }
            // Visible fragments of other classes are dropped, so exactly the clicked tab's
            // fragment must remain. Two visible tab fragments, or none, fail this check. For
            // example, clicking tv_company must leave only CompanyEnterpriseFragment.
            assertEquals(listOf(cls.name), shown.map { it.javaClass.name }.filter { n -> tabs.any { it.second.name == n } })
        }
    }

    @Test
    fun e19_certifyTheCompany() {
        AppTest.signIn("2")
        // posting a job asks to create or join a company first
        val manage = AppTest.launch(EnterpriseJobManagementActivity::class.java)
        // Without a company, the post button opens the create-or-join dialog. tv_hint_2 is its
        // choice that leads to the recruiter search.
        AppTest.click(manage, R.id.ll_bottom)
        AppTest.click(manage, R.id.tv_hint_2)
        // started gives the class name of the activity just started, so the comparison is between
        // names, not classes.
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.RecruiterIdentificationSearchActivity::class.java.name, AppTest.started(manage))

        // The controller is kept, rather than using AppTest.launch, so this screen can later be
        // paused and resumed in place.
        val controller = Robolectric.buildActivity(EnterpriseCertificationActivity::class.java).setup()
        val cert = controller.get()
        AppTest.settle()
        // Without a layout pass, findViewHolderForAdapterPosition returns null and the !! below
        // throws.
        layoutTwice(cert)
        // the licence picture: the add tile opens the image picker, whose pick is read as the licence
        val grid = cert.findViewById<RecyclerView>(R.id.rv_view)
        // With no image chosen yet, adapter position 0 holds the add tile.
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_img))
        val pick = shadowOf(cert).nextStartedActivityForResult
        assertNotNull(pick)
        // The result answers the very request intent that was recorded. It carries one path under
        // select_result, the key the screen reads its picks from.
        shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf("/sdcard/DCIM/licence.jpg")))
        AppTest.settle()

        AppTest.type(cert, R.id.et_company_name, "平顶山建工有限公司")
        AppTest.type(cert, R.id.et_corporate_name, "张三")
        AppTest.type(cert, R.id.et_business_license_no, "91410400MA1234567X")
        AppTest.type(cert, R.id.et_enterprise_mailbox, "hr@pdjg.com")
        // without industry and address the form stops at the first missing field
        AppTest.click(cert, R.id.tv_right)
        // The toast names the industry, so that check comes before the address check.
        assertEquals("请选择公司行业", AppTest.toast())

        AppTest.click(cert, R.id.cl_enterprise_industry)
        // The picker is accepted with whatever it shows by default. The test only checks that a
        // value landed in the field.
        confirmPicker(cert, 500)
        assertTrue(cert.findViewById<TextView>(R.id.et_enterprise_industry).text.isNotEmpty())

        // the address screen stores the address for the certification screen to read on return
        AppTest.click(cert, R.id.cl_company_address)
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.EditAddressActivity::class.java.name, AppTest.started(cert))
        // The address screen is launched by hand because the recorded start does not create it.
        val address = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EditAddressActivity::class.java)
        // pick fills in a city through the cl_city chooser.
        pick(address, address.findViewById(R.id.cl_city))
        AppTest.type(address, R.id.et_content_address, "建设路88号")
        AppTest.click(address, R.id.tv_confirm_release)
        // Pausing and resuming replays the return from the address screen, which is when the
        // stored address is read.
        controller.pause().resume()
        AppTest.settle()
        // endsWith is used because the city text comes before the street in this field.
        assertTrue(cert.findViewById<TextView>(R.id.et_company_address).text.endsWith("建设路88号"))

        AppTest.click(cert, R.id.tv_right)
        assertEquals("提交成功", AppTest.toast())
        // A successful submit also finishes the screen.
        assertTrue(cert.isFinishing)
        // The data is read back from the server, so this proves that the submit reached storage
        // and not only the toast.
        val index = AppTest.service().getMCompanyIndex(params()).execute().body()!!
        assertEquals("平顶山建工有限公司", index.data.name)
        assertEquals("1", index.data.yyzz_status)
    }

    @Test
    fun e6_postAJobAndSeeItListed() {
        AppTest.signIn("2")
        // A certified company is made through the helper, so the posting form opens directly
        // instead of through the create-or-join prompt seen in e19.
        certifiedCompany("发布职位公司", "科技路1号", "1", "2", "3")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        AppTest.click(home, R.id.tv_company)
        // requireView throws if the fragment has no view yet, which would fail the test at this
        // point.
        val form = fragment(home, CompanyEnterpriseFragment::class.java).requireView()
        layoutTwice(home)
        // the third type of the first group, turned to as a finger does
        tap(form.findViewById(R.id.cl_tybe_of_job))
        // turnWheel scrolls the job-type wheel to the named entry before confirmPicker accepts it.
        AppTest.turnWheel(home, "安全员")
        confirmPicker(home, 500)
        assertEquals("安全员", form.findViewById<TextView>(R.id.tv_tybe_of_job).text.toString())
        // The title is set on the view directly rather than typed. The address on the next lines
        // is set the same way.
        form.findViewById<TextView>(R.id.et_job_title).text = "土建施工员"
        pick(home, form.findViewById(R.id.cl_city))
        form.findViewById<TextView>(R.id.et_content_address).text = "建设路88号"
        // Each of these three pickers is accepted with its default value. Only the description is
        // left missing for the check below.
        tap(form.findViewById(R.id.cl_work_experience)); confirmPicker(home, 500)
        tap(form.findViewById(R.id.cl_education)); confirmPicker(home, 500)
        tap(form.findViewById(R.id.cl_salary_range)); confirmPicker(home, 500)
        // no description yet
        tap(form.findViewById(R.id.tv_confirm_release))
        assertEquals("请填写职位描述", AppTest.toast())

        tap(form.findViewById(R.id.cl_description_of_job))
        // Only the start is recorded, so the describe screen is launched by hand right after.
        assertEquals(EditPostDescribeActivity::class.java.name, AppTest.started(home))
        val describe = AppTest.launch(EditPostDescribeActivity::class.java)
        AppTest.type(describe, R.id.et_content, "负责现场施工管理，编制施工方案，组织质量安全检查与验收工作。")
        // Saving the description returns it to the form. The second release below succeeds only if
        // the form received it.
        AppTest.click(describe, R.id.ll_bottom)

        tap(form.findViewById(R.id.tv_confirm_release))
        assertEquals("职位发布成功", AppTest.toast())

        // the job is stored and listed in job management
        val manage = AppTest.launch(EnterpriseJobManagementActivity::class.java)
        // The job list loads asynchronously, so the test forces layout and then settles before
        // reading the texts.
        layoutTwice(manage)
        AppTest.settle()
        // All visible texts serve as the failure message, so a miss shows what the list held.
        assertTrue(visibleTexts(manage.window.decorView).toString(), visibleTexts(manage.window.decorView).contains("土建施工员"))
    }

    @Test
    fun e9_manageMyJobs() {
        AppTest.signIn("2")
        certifiedCompany("职位管理公司", "科技路1号", "1", "2", "3")
        // The job is created through the service, skipping the form already covered in e6.
        postedJob("钢筋工")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        val mine = fragment(home, MineEnterpriseFragment::class.java).requireView()
        tap(mine.findViewById(R.id.cl_job_search_management))
        assertEquals(EnterpriseJobManagementActivity::class.java.name, AppTest.started(home))

        val manage = AppTest.launch(EnterpriseJobManagementActivity::class.java)
        layoutTwice(manage)
        // The value is dropped. Reading it here empties the record, so the next lastStarted
        // returns only what the row click starts.
        lastStarted(manage)
        clickText(manage, "钢筋工")
        val open = lastStarted(manage)!!
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsActivity::class.java.name, open.component!!.className)
        // The screen is launched with the started intent so it receives the job's extras.
        val details = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsActivity::class.java, open)
        // stop hiring, then resume
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("已停止招聘！", AppTest.toast())
        // After a stop, the same button offers to start hiring again.
        assertEquals("开始招聘", details.findViewById<TextView>(R.id.tv_job_right).text.toString())
        // After the stop, the list filtered by status "1" is empty, so the stop reached the
        // server.
        assertEquals(0, AppTest.service().getMCompanyCJobList(params("status" to "1")).execute().body()!!.data.list.size)
        AppTest.click(details, R.id.tv_job_right)
        assertEquals("已恢复招聘！", AppTest.toast())
        // refreshing spends a count; the free package has none, so confirming leads to buying one
        AppTest.click(details, R.id.tv_break)
        // The free package has no refresh count, so a dialog appears instead of a refresh.
        assertNotNull(text(details, "您当前的次数不足请去购买！"))
        lastStarted(details)
        AppTest.click(details, R.id.tv_hint_2)
        // The safe calls make a missing start fail the equality check instead of throwing.
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSetMealSubActivity::class.java.name, lastStarted(details)?.component?.className)
    }

    @Test
    fun e6_postFromJobManagementTakesTheChosenJobType() {
        AppTest.signIn("2")
        certifiedCompany("职位管理发布公司", "科技路1号", "1", "2", "3")
        val manage = AppTest.launch(EnterpriseJobManagementActivity::class.java)
        // With a certified company, the same button opens PostAJobActivity directly rather than
        // the dialog seen in e19.
        AppTest.click(manage, R.id.ll_bottom)
        val open = lastStarted(manage)!!
        // Launching with the started intent keeps whatever extras job management passed to the
        // form.
        val form = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.PostAJobActivity::class.java, open)
        AppTest.click(form, R.id.cl_tybe_of_job)
        confirmPicker(form, 500)
        assertTrue(form.findViewById<TextView>(R.id.tv_tybe_of_job).text.isNotEmpty())
    }

    @Test
    fun e26_signInForPoints() {
        AppTest.signIn("2")
        val points = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseIntegralActivity::class.java)
        // the total agrees with the log, which holds the novice task 绑定手机 (+10)
        assertEquals("10", points.findViewById<TextView>(R.id.tv_integral).text.toString())
        AppTest.click(points, R.id.tv_freeCourse)
        assertTrue(AppTest.toast()!!.startsWith("签到获取"))
        assertEquals("已签到", points.findViewById<TextView>(R.id.tv_freeCourse).text.toString())
        // toInt throws if the field is not a number, which also fails the test.
        assertTrue(points.findViewById<TextView>(R.id.tv_integral).text.toString().toInt() > 0)
        // a second sign-in the same day is refused
        AppTest.click(points, R.id.tv_freeCourse)
        // The second tap on the same day must be refused with this toast.
        assertEquals("今天已经签到过了", AppTest.toast())
    }

    @Test
    fun e24_browseBiddingInformation() {
        AppTest.signIn("2")
        val bidding = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.BiddingInformationActivity::class.java)
        layoutTwice(bidding)
        AppTest.settle()
        // The screen may hold several lists. The first one that is shown and has rows is used, and
        // first throws if none loads.
        val list = views(bidding.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's first non-empty text becomes the title that the details screen must repeat.
        val title = visibleTexts(row).first { it.isNotEmpty() }
        // The first view in the row with a click listener is tapped, whichever child holds the
        // handler.
        tap(views(row).first { it.hasOnClickListeners() })
        val open = shadowOf(bidding).nextStartedActivity
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.BiddingInformationDetailsActivity::class.java.name, open.component!!.className)
        val details = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.BiddingInformationDetailsActivity::class.java, open)
        // Failure text lists what the details screen did show.
        assertTrue(title + " not in " + visibleTexts(details.window.decorView), visibleTexts(details.window.decorView).contains(title))
    }

    @Test
    fun e20_joinAnExistingCompanyAsARecruiter() {
        AppTest.signIn("2")
        // The first account owns the company that the second account will search for.
        certifiedCompany("平顶山招聘加入公司", "科技路1号", "1", "2", "3")
        // signIn without the earlier returned value gives a different enterprise account, one that
        // has no company of its own.
        AppTest.signIn("2")
        val search = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.RecruiterIdentificationSearchActivity::class.java,
            Intent().putExtra("key", ""))
        // joining before a company is chosen is refused
        AppTest.click(search, R.id.tv_right)
        assertEquals("请选择加入的公司", AppTest.toast())

        val field = search.findViewById<TextView>(R.id.tv_edit)
        field.text = "招聘加入"
        // The search runs on the keyboard's search action, so that action is fired directly after
        // setting the text.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        // The result popup is kept in a private field, so it is reached by reflection. The cast
        // fails if the field holds another type.
        val popup = search.javaClass.getDeclaredField("showCompanyListDialog").apply { isAccessible = true }.get(search) as android.widget.PopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(R.id.rv)
        // The popup is not laid out by the activity's window, so its list is measured and laid out
        // by hand at 1080 by 640 before any row exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 640)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(visibleTexts(row).contains("平顶山招聘加入公司"))
        tap(row.findViewById(R.id.cl_item))
        // Choosing a row copies the company name into tv_name, which the join request is then tied
        // to.
        assertEquals("平顶山招聘加入公司", search.findViewById<TextView>(R.id.tv_name).text.toString())

        AppTest.type(search, R.id.et_full_name, "李四")
        AppTest.type(search, R.id.et_position, "人事专员")
        AppTest.type(search, R.id.et_mobile_phone, "13900000000")
        AppTest.type(search, R.id.et_email, "lisi@example.com")
        AppTest.click(search, R.id.tv_right)
        assertEquals("申请已提交，请等待公司管理员审核", AppTest.toast())
        assertTrue(search.isFinishing)
        // The server now holds a join request with status "0" for this account.
        assertEquals("0", AppTest.service().getMCompanyIndex(params()).execute().body()!!.data.join_info.status)
    }

    @Test
    fun e25_buyAPackageStaysUnpaid() {
        AppTest.signIn("2")
        certifiedCompany("套餐购买公司", "科技路1号", "1", "2", "3")
        AppTest.launch(MainEnterpriseActivity::class.java)
        val meal = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSetMealSubActivity::class.java)
        layoutTwice(meal)
        AppTest.settle()
        clickText(meal, "支付宝")
        AppTest.click(meal, R.id.ll_item)
        confirmPicker(meal, 500)
        // A longer settle than the default gives the payment flow time to answer.
        AppTest.settle(3000)
        // the stand-in cashier answers as a payment left unfinished; the package is not granted
        assertEquals("支付取消", AppTest.toast())
        // The rating stays 免费会员, so no package was granted.
        assertEquals("免费会员", AppTest.service().getMCompanyIndex(params()).execute().body()!!.data.rating_name)
    }

    @Test
    fun e23_signUpForAJobFair() {
        AppTest.signIn("2")
        certifiedCompany("招聘会报名公司", "科技路1号", "1", "2", "3")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        // the home tab's fair row opens the fair with its id
        val open = Intent().putExtra("id", "1").putExtra("is_end", "0").putExtra("title", "招聘会详情")
        val fair = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.MyJobFairActivityDetailsActivity::class.java, open)
        layoutTwice(fair)
        assertEquals("参加报名", fair.findViewById<TextView>(R.id.tv_job_right).text.toString())
        AppTest.click(fair, R.id.tv_job_right)
        // my fairs (企业中心 → 我的招聘会 → 已参加的招聘会) now list it, and not the (ended) fair it did not join
        lastStarted(home)
        tap(AppTest.mineTab<MineEnterpriseFragment>(home).findViewById(R.id.cl_my_job_fair))
        // next launches the screen that home just started and returns it. The same step is
        // repeated from the fairs list.
        val fairs = AppTest.next(home)
        AppTest.click(fairs, R.id.cl_job_fairs_that_have_participated)
        val mine = AppTest.next(fairs)
        layoutTwice(mine)
        assertTrue(visibleTexts(mine.window.decorView).toString(), visibleTexts(mine.window.decorView).contains("春季建筑行业专场招聘会"))
        // The second fair title must be absent, so the list holds only fairs this company joined.
        assertFalse(visibleTexts(mine.window.decorView).toString(), visibleTexts(mine.window.decorView).contains("注册证书合作洽谈会"))
        // a second sign-up is refused by the server, so the first one was stored
        val again = AppTest.service().getMZphCJoin(params("zid" to open.getStringExtra("id")!!, "id" to open.getStringExtra("id")!!)).execute().body()!!
        assertEquals("您已报名该招聘会", again.message)
    }

    @Test
    fun e22_viewMyCompany() {
        AppTest.signIn("2")
        certifiedCompany("我的公司展示", "科技路1号", "1", "2", "3")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        val mine = fragment(home, MineEnterpriseFragment::class.java).requireView()
        lastStarted(home)
        tap(mine.findViewById(R.id.civ_user_header))
        // Tapping the avatar must start MyCompanyActivity. The intent is then reused to launch it.
        val open = lastStarted(home)!!
        assertEquals(com.bradano.pingdiqiliepin.enterprise.view.MyCompanyActivity::class.java.name, open.component!!.className)
        val company = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.MyCompanyActivity::class.java, open)
        layoutTwice(company)
        assertTrue(visibleTexts(company.window.decorView).toString(), visibleTexts(company.window.decorView).contains("我的公司展示"))
    }

    @Test
    fun e17_seeWhoViewedMyJobs() {
        // The returned value is kept so the test can sign back into this enterprise account after
        // the job seeker's steps.
        val phone = AppTest.signIn("2")
        certifiedCompany("浏览记录公司", "科技路1号", "1", "2", "3")
        postedJob("测量员")
        postedJob("放线员")
        // The ids are read while still signed in as the enterprise, before switching accounts.
        val jobs = AppTest.service().getMCompanyCJobList(params()).execute().body()!!.data.list.map { it.id }
        // a job seeker opens both jobs
        AppTest.signIn("1")
        // The resume name is what the view records show, so it is set before the jobs are opened.
        AppTest.service().getEditResume(params("name" to "孙浏览")).execute()
        // Each job is opened once through the detail call. Each open is expected to leave one view
        // record.
        for (job in jobs) assertEquals(200, AppTest.service().getJobDetail(params("id" to job)).execute().body()!!.code)
        AppTest.signIn("2", phone)
        val records = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseBrowseRecordsActivity::class.java)
        layoutTwice(records)
        AppTest.settle()
        // 谁看过我: nobody opened the company's page
        assertFalse(visibleTexts(records.window.decorView).toString(), visibleTexts(records.window.decorView).contains("孙浏览"))
        // 谁看过职位: a row for each job, named by the job viewed
        AppTest.selectTab(records.window.decorView, 1)
        layoutTwice(records)
        val seen = visibleTexts(records.window.decorView)
        // Exactly two rows must show the seeker's name, one for each job opened, not one per
        // seeker.
        assertEquals(seen.toString(), 2, seen.count { it == "孙浏览" })
        assertTrue(seen.toString(), seen.containsAll(listOf("测量员", "放线员")))
    }

    @Test
    fun e18_myFavouriteTalents() {
        // a job seeker with a resume
        AppTest.signIn("1")
        assertEquals(200, AppTest.service().getEditResume(params("name" to "王收藏")).execute().body()!!.code.toInt())
        // The resume id is read as the job seeker, because it is that account's own resume.
        val resume = AppTest.service().getMyResume(params()).execute().body()!!.data.id
        AppTest.signIn("2")
        // The enterprise favourites the resume through the service. The list screen then only has
        // to show it.
        assertEquals(200, AppTest.service().getFavourite(params("ids" to resume, "fav_type" to "2")).execute().body()!!.code)
        val favourites = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseMyCollectionActivity::class.java)
        layoutTwice(favourites)
        assertTrue(visibleTexts(favourites.window.decorView).toString(), visibleTexts(favourites.window.decorView).contains("王收藏"))
    }

    @Test
    fun e13_seeReceivedResumes() {
        val phone = AppTest.signIn("2")
        certifiedCompany("收简历公司", "科技路1号", "1", "2", "3")
        postedJob("资料员")
        // Only one job exists at this point, so index 0 is the job applied for.
        val job = AppTest.service().getMCompanyCJobList(params()).execute().body()!!.data.list[0].id
        AppTest.signIn("1")
        AppTest.service().getEditResume(params("name" to "赵投递", "sex" to "1", "birthday" to "1990-01", "edu" to "1", "exp" to "1",
            "email" to "zhao@example.com", "job_classid" to "11", "city_classid" to "101", "description" to "五年经验")).execute()
        assertEquals("投递成功", AppTest.service().getSendResume(params("job_id" to job)).execute().body()!!.message)
        AppTest.signIn("2", phone)
        // a newer job heads the company's list; the invitation from the row still names the job applied for
        postedJob("测量员")
        val received = AppTest.launch(com.bradano.pingdiqiliepin.enterprise.view.EnterpriseResumeManagementActivity::class.java)
        layoutTwice(received)
        assertTrue(visibleTexts(received.window.decorView).toString(), visibleTexts(received.window.decorView).contains("赵投递"))
        clickText(received, "赵投递")
        // next launches the resume screen that the row click started.
        val resume = AppTest.next(received)
        layoutTwice(resume)
        clickText(resume, "邀请面试")
        val form = AppTest.next(resume)
        assertEquals("资料员", form.findViewById<TextView>(R.id.tv_interview_position).text.toString())
    }

}
