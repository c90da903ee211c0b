/*
 * Drives two enterprise flows end to end under AppTestRunner. It first seeds data through
 * AppTest.service() requests, then walks the screens the way a user would. Each hop reads the
 * intent a screen last started, asserts its target class and launches that class with the same
 * intent; follow bundles these steps. windows reaches popup views that an activity's findViewById
 * cannot see. Requests are issued between signIn calls for roles "1", "2" and "3", so moving a
 * request across a signIn changes which account it sets up data for.
 */
package com.bradano.pingdiqiliepin.enterprise

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certifiedCompany
import com.bradano.pingdiqiliepin.AppTest.clickText
import com.bradano.pingdiqiliepin.AppTest.fragment
import com.bradano.pingdiqiliepin.AppTest.lastStarted
import com.bradano.pingdiqiliepin.AppTest.layoutTall
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.shown
import com.bradano.pingdiqiliepin.AppTest.tap
import com.bradano.pingdiqiliepin.AppTest.text
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsBountyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementLietouBountyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSearchCompaniesAndPositionsActivity2
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.enterprise.view.MineEnterpriseFragment
import com.bradano.pingdiqiliepin.headhunting.view.JoinTheBountyListLietouActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The enterprise's search by kind (E2) and the applications to its bounty jobs (E10). */
@RunWith(AppTestRunner::class)
class EnterpriseSearchJobsTest {
    /**
     * Math.random() is below 1, so the product truncates to 0..8998 and the tag runs from 1000 to
     * 9998; for example 0.5 gives 4499 and tag "5499". JUnit builds a fresh instance per test
     * method, so each test appends its own tag to the names it creates.
     */
    private val tag = (1000 + (Math.random() * 8999).toInt()).toString()

    /** Every window the app shows (activities, dialogs, popups), newest last. */
    private fun windows(): List<View> {
        // Reads WindowManagerGlobal's private mViews list by reflection, because popup and dialog
        // windows are attached there rather than under any activity's content view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(field.get(global.getMethod("getInstance").invoke(null)) as List<View>)
    }

    /** Starts the screen [from] started last, which must be [cls], and lays it out. */
    private fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        val open = lastStarted(from)
        // Comparing class names makes a missing intent or component fail here as an assertion,
        // before the !! below could throw.
        assertEquals(cls.name, open?.component?.className)
        val screen = AppTest.launch(cls, open!!)
        layoutTall(screen)
        return screen
    }

    @Test
    fun e2_searchCertificatesOpensOnTheCertificateTab() {
        AppTest.signIn("1")
        // The seeker (role "1") registers a certificate whose tagged name is the search term used
        // below; the code is compared as a String here.
        assertEquals("200", AppTest.service().getAddMyCert(params("name" to "注册安全工程师$tag", "uname" to "冯持证$tag", "mobile" to "13800005678",
            "cert_type" to "1", "cert_type_son" to "11", "provinceid" to "6", "cityid" to "76", "email" to "cert@example.com")).execute().body()!!.code)
        AppTest.signIn("2")
        // From here the requests and screens act as the company (role "2").
        certifiedCompany("搜证书公司$tag")
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        // The result is dropped; only the call's place before the tap matters, since follow reads
        // lastStarted again after it.
        lastStarted(home)
        tap(home.findViewById(R.id.ll_search))
        val search = follow(home, EnterpriseSearchActivity::class.java)
        // the kind picker beside the field: 证书
        tap(search.findViewById(R.id.tv_search_tag))
        // last picks the newest window that holds ll_btn2, so an older popup cannot match; it
        // throws if the picker never opened.
        val popup = windows().last { it.findViewById<View>(R.id.ll_btn2) != null }
        tap(popup.findViewById(R.id.ll_btn2))
        assertEquals("证书", search.findViewById<TextView>(R.id.tv_search_tag).text.toString())
        val field = search.findViewById<TextView>(R.id.tv_edit)
        field.text = "注册安全工程师$tag"
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key; settle then lets the
        // queued work run before the results screen is looked up.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val found = follow(search, EnterpriseSearchCompaniesAndPositionsActivity2::class.java)
        layoutTall(found)
        // The kind picked before searching carries into the results: tab 1 is selected and the
        // certificate header row is visible.
        assertEquals(1, found.findViewById<TabLayout>(R.id.tb_layout).selectedTabPosition)
        assertEquals(View.VISIBLE, found.findViewById<View>(R.id.ll_cert_tab).visibility)
        val list = visibleTexts(found.findViewById<RecyclerView>(R.id.rv_view))
        // The list is passed as the message so a failure prints every visible row.
        assertTrue(list.toString(), list.contains("注册安全工程师$tag"))
    }

    @Test
    fun e10_seeAndApproveTheHeadhuntersWhoJoinedABountyJob() {
        // The returned phone is kept so the test can sign back into this same company after acting
        // as the headhunter.
        val phone = AppTest.signIn("2")
        certifiedCompany("悬赏报名公司$tag")
        val json = "{\"name\":\"悬赏安全员$tag\",\"job_classid\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"岗位职责\",\"offermoney\":\"2000\"}"
        // Here code is compared as the Int 200, not the String "200" used for the seeker's
        // certificate request.
        assertEquals(200, AppTest.service().getCompanyJobSaveRewardCompany(params("json_data" to json)).execute().body()!!.code)
        // The id of the first row in the company's bounty job list is used for both the join
        // request and the scheme check at the end.
        val job = AppTest.service().getMCompanyCJobListRewardCompany(params()).execute().body()!!.data.list[0].id
        // a headhunter joins the bounty plan
        AppTest.signIn("3")
        // Role "3" gets a headhunter company profile (submit "1") before joining the bounty job.
        assertEquals(200, AppTest.service().getcompanyInfoLietou(params("submit" to "1", "name" to "报名猎头$tag", "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!.code)
        assertEquals("申请成功，请等待审核", AppTest.service().getRewardBobJoinReward(params("job_id" to job)).execute().body()!!.message)

        // Passing the saved phone signs back into the company that posted the job.
        AppTest.signIn("2", phone)
        val home = AppTest.launch(MainEnterpriseActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        lastStarted(home)
        // The bounty management entry sits on MineEnterpriseFragment, which is reachable only
        // after the personal center tab is clicked.
        tap(fragment(home, MineEnterpriseFragment::class.java).requireView().findViewById(R.id.cl_job_search_management_bounty))
        val manage = follow(home, EnterpriseJobManagementLietouBountyActivity::class.java)
        lastStarted(manage)
        clickText(manage, "悬赏安全员$tag")
        val details = follow(manage, EnterpriseJobManagementDetailsBountyActivity::class.java)
        lastStarted(details)
        AppTest.click(details, R.id.tv_application_record)
        val applications = follow(details, JoinTheBountyListLietouActivity::class.java)
        // The new application shows the headhunter's tagged name with the 待审核 state.
        assertTrue(shown(applications).toString(), shown(applications).contains("报名猎头$tag"))
        assertTrue(shown(applications).toString(), shown(applications).contains("待审核"))
        // 同意 opens a confirmation; 确定 confirms it, and the list is laid out again before it is
        // read.
        clickText(applications, "同意")
        clickText(applications, "确定")
        layoutTall(applications)
        assertTrue(shown(applications).toString(), shown(applications).contains("待完成"))
        // single() fails unless the job has exactly one scheme; its stored status must read "2"
        // once the application is approved.
        val scheme = AppTest.service().getRewardSchemeList(params("job_id" to job)).execute().body()!!.data.list.single()
        assertEquals("2", scheme.status)
    }
}
