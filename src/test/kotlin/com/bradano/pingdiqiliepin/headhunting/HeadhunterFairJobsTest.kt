/*
 * Covers two headhunter flows reached from the Mine tab. In the first, the headhunter signs up for
 * a job fair and the fair then moves from the open list to the 全部 page. In the second, a package
 * purchase paid through 支付宝 comes back cancelled. mineOfNewHeadhunter prepares both tests: it
 * signs in, certifies the named firm, opens the main screen and switches to Mine. Each later
 * screen is launched from the previous screen's nextStartedActivity, and the !! on it fails the
 * test whenever a click that should navigate starts nothing.
 */
package com.bradano.pingdiqiliepin.headhunting

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.certify
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.views
import com.bradano.pingdiqiliepin.AppTest.waitFor
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealSubLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairActivityDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairListLietouActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Each test gets its own firm name through mineOfNewHeadhunter, so the rows and states it reads
 * belong to that test's firm.
 */
@RunWith(AppTestRunner::class)
class HeadhunterFairJobsTest {

    /** Opens the headhunter home's Mine tab, which stores the firm's certification state. */
    private fun mineOfNewHeadhunter(firm: String): MainEnterpriseLietouActivity {
        AppTest.signIn("3")
        // The firm is certified before the main screen is launched, so the main screen starts with
        // a certified firm.
        certify(firm)
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(main, R.id.tv_personal_center)
        // Asserting here makes a missing Mine fragment fail inside the helper. Otherwise it would
        // surface later as a NoSuchElementException from the callers' fragments.first lookups.
        assertTrue(main.supportFragmentManager.fragments.any { it is MineEnterpriseLietouFragment })
        return main
    }

    @Test
    fun h28_headhunterSignsUpForAFair() {
        val main = mineOfNewHeadhunter("猎才报名二十八")
        // Mine → 招聘会 → 已参加的招聘会: below the tabs of its own fairs, the fairs open to sign up for
        main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
            .findViewById<View>(R.id.cl_my_job_fair).performClick()
        val dashboard = AppTest.launch(MyJobFairLietouActivity::class.java, shadowOf(main).nextStartedActivity!!)
        AppTest.click(dashboard, R.id.cl_job_fairs_that_have_participated)
        val list = AppTest.launch(MyJobFairListLietouActivity::class.java, shadowOf(dashboard).nextStartedActivity!!)
        // the screen's own list (each tab's page has an rv_view too, before it)
        val open = AppTest.views(list.window.decorView).last { it.id == R.id.rv_view }
        AppTest.tapRow(open, "春季建筑行业专场招聘会", R.id.cl_item)
        val fair = AppTest.launch(MyJobFairActivityDetailsActivity::class.java, shadowOf(list).nextStartedActivity!!)
        val signUp = fair.findViewById<TextView>(R.id.tv_job_right)
        // The button must read 参加报名 and be shown before the click. After the click, the showing
        // dialog is the only direct sign that the sign-up was accepted.
        assertEquals("参加报名", signUp.text.toString())
        assertTrue(signUp.isShown)
        AppTest.click(fair, R.id.tv_job_right)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // back on the list screen: the fair is under 全部 and no longer among those open to sign up
        fair.finish()
        // The list screen is laid out again before its texts are read. vp_pager holds the tab
        // pages, while open is the separate list found earlier, and the fair must now be in the
        // first and missing from the second.
        AppTest.layoutTwice(list)
        assertTrue(AppTest.visibleTexts(list.findViewById(R.id.vp_pager)).contains("春季建筑行业专场招聘会"))
        assertFalse(AppTest.visibleTexts(open).contains("春季建筑行业专场招聘会"))
    }

    @Test
    fun h30_unpaidPackageOrderSaysPaymentCancelled() {
        val main = mineOfNewHeadhunter("猎才套餐三十")
        val mine = main.supportFragmentManager.fragments.first { it is MineEnterpriseLietouFragment }.requireView()
        mine.findViewById<View>(R.id.tv_my_set_meal).performClick()
        val meal = AppTest.launch(EnterpriseSetMealLietouActivity::class.java, shadowOf(main).nextStartedActivity!!)
        AppTest.click(meal, R.id.ll_item)
        val sub = AppTest.launch(EnterpriseSetMealSubLietouActivity::class.java, shadowOf(meal).nextStartedActivity!!)
        // waitFor returns the view that shows 支付宝, which may be a text inside a clickable row. The
        // loop climbs parents until one has a click listener, and it ends at null if none does,
        // which makes the !! below fail.
        var alipay: View? = waitFor(sub.window.decorView, "支付宝")
        while (alipay != null && !alipay.hasOnClickListeners()) alipay = alipay.parent as? View
        alipay!!.performClick()
        AppTest.settle()
        AppTest.click(sub, R.id.tv_pay_now)
        // The confirm may sit in a showing dialog or in the page itself, so both roots are
        // searched, dialog first. lastOrNull keeps the last shown view that is either a tv_finish
        // or a TextView reading 确定.
        val confirm = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, sub.window.decorView)
            .flatMap { views(it) }.lastOrNull { it.isShown && (it.id == R.id.tv_finish || (it is TextView && it.text.toString() == "确定")) }
        confirm!!.performClick()
        AppTest.settle(2000)
        // the stand-in cashier answers "left the cashier": the screen says so and stays, nothing is paid
        assertEquals("支付取消", AppTest.toast())
        // The cancelled payment must leave the purchase screen open rather than finish it.
        assertFalse(sub.isFinishing)
        // The server still reports the rating 免费会员, which shows the package was not granted.
        assertEquals("免费会员", AppTest.service().getMyRatingLietou(params()).execute().body()!!.data.statis.rating_name)
    }
}
