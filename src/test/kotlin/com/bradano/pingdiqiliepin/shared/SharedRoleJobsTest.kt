/*
 * Robolectric tests that sign in under a role, open that role's screens, drive them with clicks
 * and typing, and then check both the screen and the session values ShareUtil keeps under uid,
 * usertype and token. switchFrom and logOut each take a home Activity together with the Mine-tab
 * view that mineTab returns for it, so one helper serves both the enterprise home and the
 * headhunter home. The poster test first writes a company profile, a job and a certificate posting
 * to the server as role "2". It then signs in as "1" and runs sharePoster over both detail
 * screens. Gallery is registered under MediaStore.AUTHORITY before that walk, so each saved
 * picture lands in its lists, where the assertions read it.
 */
package com.bradano.pingdiqiliepin.shared

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.api
import com.bradano.pingdiqiliepin.AppTest.mineTab
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.token
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.enterprise.view.MineEnterpriseFragment
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** Shared jobs reached from the enterprise and headhunter homes, sharing posters and the identity check. */
@RunWith(AppTestRunner::class)
class SharedRoleJobsTest {
    /**
     * The Robolectric application, used both for the preferences written before each test and for
     * every ShareUtil read.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        // commit writes synchronously, unlike apply, so the FIRST flag is already stored in
        // Sysini1 when the test launches its first screen.
        context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit()
    }

    /** Saves a posting through the server's route as the publishing screens do; returns its id. */
    private fun saved(route: String, json: String): String =
        api(route, "token" to token(), "json_data" to json).getAsJsonObject("data").get("id").asString

    /** Taps a Mine-tab switch, confirms "确认切换当前身份？" and checks the home it leads to. */
    private fun switchFrom(home: Activity, mine: View, button: Int, usertype: String, target: Class<*>) {
        // Read before the switch so the end of the method can check that changing role keeps the
        // same account.
        val uid = ShareUtil(context).GetContent("uid")
        mine.findViewById<View>(button).performClick()
        AppTest.settle()
        // The question is read from the cb_service_rules view of the latest dialog, so a different
        // dialog or different wording fails here before anything is confirmed.
        assertEquals("确认切换当前身份？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cb_service_rules).text.toString())
        AppTest.click(home, R.id.tv_hint_2)
        AppTest.settle()
        // started gives the class name of the activity the home started, which must be the new
        // role's home.
        assertEquals(target.name, AppTest.started(home))
        assertEquals(usertype, ShareUtil(context).GetContent("usertype"))
        // The usertype has changed while the uid read above is unchanged, and a non-empty token
        // follows, so the switch stays within one signed-in account.
        assertEquals(uid, ShareUtil(context).GetContent("uid"))
        assertTrue(!ShareUtil(context).GetContent("token").isNullOrEmpty())
        // The old home must be finishing, so Back cannot return to the previous role.
        assertTrue(home.isFinishing)
    }

    @Test
    fun s18_switchRoleFromTheEnterpriseAndHeadhunterHomes() {
        AppTest.signIn("2")
        val enterprise = AppTest.launch(MainEnterpriseActivity::class.java)
        // Here "2" switches to "3"; the second half below switches "3" back to "2".
        switchFrom(enterprise, mineTab<MineEnterpriseFragment>(enterprise), R.id.tv_switch_lietou, "3", MainEnterpriseLietouActivity::class.java)

        // There is no second signIn: this home runs on the session the first switch left, whose
        // usertype is "3".
        val headhunter = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        switchFrom(headhunter, mineTab<MineEnterpriseLietouFragment>(headhunter), R.id.tv_switch2, "2", MainEnterpriseActivity::class.java)
    }

    /** Taps "退出登录" on the Mine tab: the session is gone and the login screen opens for the role. */
    private fun logOut(home: Activity, mine: View, usertype: String) {
        val signOut = mine.findViewById<View>(R.id.tv_sign_out)
        // Checked before the click, so the GONE check afterwards shows that the tap hid the
        // button, not that it was hidden all along.
        assertEquals(View.VISIBLE, signOut.visibility)
        signOut.performClick()
        AppTest.settle()
        // The intent the home started is read back; its usertype extra must match the role, so the
        // login screen opens for the same kind of account.
        val login = shadowOf(home).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, login.component!!.className)
        assertEquals(usertype, login.getStringExtra("usertype"))
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())
        assertTrue(home.isFinishing)
        assertEquals(View.GONE, signOut.visibility)
    }

    @Test
    fun s19_logOutFromTheEnterpriseAndHeadhunterHomes() {
        AppTest.signIn("2")
        val enterprise = AppTest.launch(MainEnterpriseActivity::class.java)
        logOut(enterprise, mineTab<MineEnterpriseFragment>(enterprise), "2")

        // The log-out above emptied the token, so the headhunter half signs in again as "3".
        AppTest.signIn("3")
        val headhunter = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        logOut(headhunter, mineTab<MineEnterpriseLietouFragment>(headhunter), "3")
    }

    /** The phone's gallery (MediaStore): keeps the rows the app inserts and the bytes it writes to them. */
    private class Gallery : ContentProvider() {
        /**
         * One copied ContentValues per insert, in call order; rows.size also numbers each new row.
         */
        val rows = ArrayList<ContentValues>()
        val files = ArrayList<ByteArrayOutputStream>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values))
            // Row uris count from 1: the first insert returns the uri with "/1" appended, the
            // second one "/2".
            val row = Uri.withAppendedPath(uri, rows.size.toString())
            files.add(ByteArrayOutputStream())
            // Ties the row uri to a fresh stream, so the bytes the app writes through
            // openOutputStream on that uri end up in files.last().
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(row, files.last())
            return row
        }
        /**
         * Queries answer null, and delete and update change nothing; the poster save needs only
         * insert.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** From a detail screen's share button to the poster saved in the gallery; returns the poster screen. */
    private fun sharePoster(details: Activity, gallery: Gallery): UserSharePosterDetailActivity {
        AppTest.click(details, R.id.tv_share)
        AppTest.click(details, R.id.tv_hint_2)   // 分享海报
        // The form is launched from the intent the detail screen started.
        val form = AppTest.launch(UserSharePosterActivity::class.java, shadowOf(details).nextStartedActivity)
        AppTest.type(form, R.id.et_name, "李四")
        AppTest.type(form, R.id.et_content, "欢迎推荐")
        AppTest.click(form, R.id.ll_bottom)
        val poster = AppTest.launch(UserSharePosterDetailActivity::class.java, shadowOf(form).nextStartedActivity)
        // Counted just before the save because one Gallery serves both posters: the first save
        // moves the count from 0 to 1, the second from 1 to 2.
        val before = gallery.rows.size
        AppTest.click(poster, R.id.tv_save)
        assertEquals("图片已保存到相册", AppTest.toast())
        assertEquals(before + 1, gallery.rows.size)
        assertEquals("image/jpeg", gallery.rows.last().getAsString(MediaStore.Images.Media.MIME_TYPE))
        // A non-empty stream shows that image bytes were written to the row, not merely that the
        // row was inserted.
        assertTrue("the drawn poster is written", gallery.files.last().size() > 0)
        return poster
    }

    @Test
    fun s7_shareAJobAndACertificatePostingAsPosters() {
        AppTest.signIn("2")
        // The company profile is saved through the Retrofit service before the postings, because
        // the job poster must show its name, 海报建设有限公司.
        AppTest.service().getcompanyInfo(params("submit" to "1", "com_name" to "海报建设有限公司", "yyzz_pic" to "/upload/yyzz.jpg",
            "provinceid" to "6", "cityid" to "76")).execute()
        val job = saved("company/job_save",
            "{\"name\":\"海报施工员\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"负责施工\"}")
        val cert = saved("company/cert_save",
            "{\"name\":\"海报二建合作\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\"}")
        // The postings belong to the company; the seeker who shares them signs in as "1".
        AppTest.signIn("1")
        val gallery = Gallery()
        // Registered before any poster is saved, so every MediaStore insert from both walks
        // reaches this gallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery)

        val jobPoster = sharePoster(AppTest.launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", job)), gallery)
        assertEquals("海报施工员", jobPoster.findViewById<TextView>(R.id.tv_job_name).text.toString())
        assertEquals("海报建设有限公司", jobPoster.findViewById<TextView>(R.id.tv_company_name).text.toString())
        // The poster must carry the name typed on the form, 李四, next to the job and the company.
        assertEquals("李四", jobPoster.findViewById<TextView>(R.id.tv_name).text.toString())

        // The certificate detail screen gets a title extra as well as the id.
        val certPoster = sharePoster(AppTest.launch(UserCertDetailsActivity::class.java,
            Intent().putExtra("id", cert).putExtra("title", "证书详情")), gallery)
        assertEquals("海报二建合作", certPoster.findViewById<TextView>(R.id.tv_job_name).text.toString())
        // The content typed on the form, 欢迎推荐, must appear on this poster.
        assertEquals("欢迎推荐", certPoster.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
