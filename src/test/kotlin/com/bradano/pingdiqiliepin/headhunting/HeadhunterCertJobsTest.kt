/*
 * Drives a signed-in headhunter through two flows against the app's server: a search that is
 * switched to certificates and then to companies, and recommending a talent's resume to a company,
 * which ends in a chat that carries the resume card. Each test first seeds what it needs (a
 * certificate, a company, a resume), either under another sign-in or through direct service calls.
 * It then signs in as "3", certifies a firm and launches each screen from the intent the previous
 * screen started. The seeding has to come first because the tests find their results by the seeded
 * texts.
 */
package com.bradano.pingdiqiliepin.headhunting

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certInGuangzhou
import com.bradano.pingdiqiliepin.AppTest.certify
import com.bradano.pingdiqiliepin.AppTest.companyInGuangzhou
import com.bradano.pingdiqiliepin.AppTest.dialogRoot
import com.bradano.pingdiqiliepin.AppTest.home
import com.bradano.pingdiqiliepin.AppTest.nextIntent
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.selectTab
import com.bradano.pingdiqiliepin.AppTest.tapRow
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.AppTest.waitFor
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSearchCompaniesAndPositionsLietouActivity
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

/** Headhunter jobs around certificates, company search and the chat hand-off (H2 tabs, H4, H5). */
@RunWith(AppTestRunner::class)
class HeadhunterCertJobsTest {

    @Test
    fun h2_searchCertificatesAndCompanies() {
        // The certificate and the company are created under the "1" sign-in, and the search runs
        // under the later "3" sign-in, so the results come from data the searching headhunter did
        // not create.
        AppTest.signIn("1")
        certInGuangzhou("一建H2证", "持证人H2")
        companyInGuangzhou("广州H2证建工")
        AppTest.signIn("3")
        certify("猎才二号证")
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        home(main).findViewById<View>(R.id.ll_search).performClick()
        AppTest.settle()
        // nextIntent(main) is the intent the search bar's click started, so the search screen gets
        // whatever extras the home passed to it.
        val search = AppTest.launch(EnterpriseSearchActivity::class.java, nextIntent(main))
        // the tag before the box switches the search from talent to certificates
        AppTest.click(search, R.id.tv_search_tag)
        // The tag click opens a PopupWindow, not a dialog, so it is fetched as the application's
        // latest popup. Its ll_btn2 is the choice that the next assert expects to relabel the tag
        // as 证书.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("no popup", popup)
        popup.contentView.findViewById<View>(R.id.ll_btn2).performClick()
        AppTest.settle()
        assertEquals("证书", search.findViewById<TextView>(R.id.tv_search_tag).text.toString())
        val box = search.findViewById<TextView>(R.id.tv_edit)
        box.text = "H2证"
        // Calling onEditorAction with IME_ACTION_SEARCH runs the box's editor listener the way the
        // keyboard's search key would, and that is what starts the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.settle()
        val results = AppTest.launch(EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java, nextIntent(search))
        val tabs = results.findViewById<TabLayout>(R.id.tb_layout)
        // Tab 1 is already selected when the screen opens, which shows the results screen took the
        // certificate type chosen on the search screen. Index 2 is then the company tab.
        assertEquals(1, tabs.selectedTabPosition)
        // The keyword H2证 is part of both seeded names, so one search finds the certificate here
        // and the company after the tab switch.
        waitFor(results.findViewById(R.id.rv_view), "一建H2证")
        // the company tab searches the same keyword among companies
        tabs.selectTab(tabs.getTabAt(2))
        AppTest.settle()
        waitFor(results.findViewById(R.id.rv_view), "广州H2证建工")
    }

    @Test
    fun h5_sendATalentResumeCardToACompany() {
        companyInGuangzhou("广州建工H5卡")
        AppTest.signIn("3")
        certify("猎才五号卡")
        // The resume is added through the service under the headhunter's sign-in, so it is listed
        // later under the talents screen's 我的简历 tab.
        val added = AppTest.service().getAddLietouResume(params("name" to "冯卡片H5", "sex" to "1", "telphone" to "13900000055"))
            .execute().body()!!
        // This endpoint's code is compared as the Int 200, and the server's message becomes the
        // failure text.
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
        // Tapping the talent row must open a dialog that names the talent. Its tv_hint_2 is the
        // confirm clicked next.
        assertTrue(visibleTexts(dialogRoot()).any { it.contains("冯卡片H5") })
        AppTest.click(talents, R.id.tv_hint_2)
        // the company page hands the resume card to a chat with the company
        val chat = nextIntent(company)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // Every extra value is turned into a string, so the test can look for the resume_send
        // marker and the talent's name without depending on the extra keys.
        val extras = chat.extras!!.keySet().map { chat.extras!!.get(it).toString() }
        assertTrue(extras.toString(), extras.contains("resume_send"))
        assertTrue(extras.toString(), extras.any { it.contains("冯卡片H5") })
        // the chat sends the card; tapping it opens the talent's resume
        val screen = AppTest.launch(ChatActivity::class.java, chat)
        tapRow(screen.window.decorView, "冯卡片H5", R.id.bubble)
        val resume = AppTest.lastStarted(screen)
        assertEquals(EnterpriseJobDetailsLietouActivity::class.java.name, resume?.component?.className)
        // orEmpty turns a missing "id" extra into a failing emptiness check instead of a null
        // crash.
        assertTrue(resume!!.getStringExtra("id").orEmpty().isNotEmpty())
    }
}
