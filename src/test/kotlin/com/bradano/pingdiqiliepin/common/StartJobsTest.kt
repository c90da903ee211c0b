/*
 * Tests the first launch: the welcome screen's consent dialog with its agreement link and tick
 * box, the role picker's three roles and guest path, and how the welcome screen routes by what is
 * stored. Each test launches activities through AppTest helpers, clicks views by id, and checks
 * the activity each click starts. It also checks the latest toast, the "Sysini1" preferences and
 * the "usertype" value kept by ShareUtil. Accepting the dialog is what sets FIRST to false, and
 * routing by session needs FIRST already false.
 */
package com.bradano.pingdiqiliepin.common

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.SelectRolesActivity
import com.bradano.pingdiqiliepin.common.view.WelcomeActivity
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.user.view.LocalWebViewCommonActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** C1 and C2: the first launch, its consent dialog and the role picker. */
@RunWith(AppTestRunner::class)
class StartJobsTest {
    /**
     * FIRST is always read with a default of true here, so a key that was never written counts as
     * not yet accepted.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Sysini1", Context.MODE_PRIVATE)

    @Test
    fun c1_acceptTheAgreementOnFirstLaunch() {
        val welcome = AppTest.launch(WelcomeActivity::class.java)
        // The consent dialog is expected to show as soon as the welcome activity starts on a first
        // launch.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // the agreement link opens the agreement page
        val privacy = dialog.findViewById<TextView>(R.id.tv_privacy).text as Spanned
        // Clicks the first clickable span of the privacy line directly; the activity it starts is
        // checked for its class and a type_id of "1".
        privacy.getSpans(0, privacy.length, ClickableSpan::class.java)[0].onClick(welcome.window.decorView)
        val link = org.robolectric.Shadows.shadowOf(welcome).nextStartedActivity
        assertEquals(LocalWebViewCommonActivity::class.java.name, link.component!!.className)
        assertEquals("1", link.getStringExtra("type_id"))

        // without the tick, accepting is refused and nothing is recorded
        AppTest.click(welcome, R.id.tv_hint_2)
        // Accepting without the tick only shows this toast, and FIRST still reads as its default
        // of true.
        assertEquals("请勾选并同意《用户协议》和《隐私政策》！", AppTest.toast())
        assertTrue(prefs.getBoolean("FIRST", true))

        // Once ticked, the same click records FIRST as false and BAIDU as true, then starts the
        // role picker.
        dialog.findViewById<CheckBox>(R.id.iv_check).isChecked = true
        AppTest.click(welcome, R.id.tv_hint_2)
        assertFalse(prefs.getBoolean("FIRST", true))
        assertTrue(prefs.getBoolean("BAIDU", false))
        assertEquals(SelectRolesActivity::class.java.name, AppTest.started(welcome))
    }

    @Test
    fun c2_pickARoleOrBrowseAsAGuest() {
        val context = RuntimeEnvironment.getApplication()
        // Each row pairs a role view with the usertype it stores and the home it opens; for
        // example, cl_type_2 stores "2" and starts MainEnterpriseActivity.
        for ((view, type, home) in listOf(
            Triple(R.id.cl_type_1, "1", MainUserActivity::class.java),
            Triple(R.id.cl_type_2, "2", MainEnterpriseActivity::class.java),
            Triple(R.id.cl_type_3, "3", MainEnterpriseLietouActivity::class.java))) {
            val picker = AppTest.launch(SelectRolesActivity::class.java)
            AppTest.click(picker, view)
            assertEquals(home.name, AppTest.started(picker))
            assertEquals(type, ShareUtil(context).GetContent("usertype"))
            // the role's home opens for a guest (no token stored)
            assertFalse(AppTest.launch(home).isFinishing)
        }
        // a guest goes to the job seeker's home without a role being stored
        ShareUtil(context).SetContent("usertype", "")
        // With usertype cleared to "", tv_next opens the job seeker's home and leaves usertype
        // empty.
        val picker = AppTest.launch(SelectRolesActivity::class.java)
        AppTest.click(picker, R.id.tv_next)
        assertEquals(MainUserActivity::class.java.name, AppTest.started(picker))
        assertEquals("", ShareUtil(context).GetContent("usertype"))
    }

    @Test
    fun welcomeRoutesByTheStoredSession() {
        // Marks the agreement as accepted, so the welcome screen routes straight on instead of
        // showing the consent dialog.
        prefs.edit().putBoolean("FIRST", false).commit()
        // no token: the role picker
        assertEquals(SelectRolesActivity::class.java.name, AppTest.started(AppTest.launch(WelcomeActivity::class.java)))
        // a signed-in enterprise goes straight to its home
        AppTest.signIn("2")
        // Once signIn("2") has stored a session, the welcome screen opens the enterprise home, and
        // no dialog is shown on the way.
        assertEquals(MainEnterpriseActivity::class.java.name, AppTest.started(AppTest.launch(WelcomeActivity::class.java)))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
