/*
 * Runs end-to-end chat scenarios under Robolectric against the server named by the pdql.server
 * system property. Each test first creates the poster and the other party, either through the
 * app's Retrofit service or through raw form POSTs. It then restores the poster's stored session,
 * opens the home screen and a details screen, and follows the chat intent that details screen
 * starts. Most tests then send a card by picking a row in a list screen. ShareUtil's uid, token
 * and usertype entries are the shared state: params and post read them, and the IM session is
 * logged out before each switch of member.
 */
package com.bradano.pingdiqiliepin.im

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.HXCertListActivity
import com.bradano.pingdiqiliepin.enterprise.view.HXJobListActivity
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.BountyUserJobDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.TreeMap

/** Chats opened from a résumé, a certificate and a bounty job, and the job and certificate cards sent in them. */
@RunWith(AppTestRunner::class)
class ImCardJobsTest {
    /**
     * Evaluated on every access, so it always returns the application Robolectric holds at that
     * moment rather than one captured earlier.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Read fresh on each call, so after member or resume switches the stored session, later
     * requests carry the new member's token.
     */
    private fun token() = ShareUtil(context).GetContent("token")

    /**
     * The token pair is added after the caller's pairs, so it overrides any caller-supplied token;
     * TreeMap then orders the keys, e.g. page=1 before token=….
     */
    private fun params(vararg pairs: Pair<String, String>): Map<String, String> =
        Constant.putAddConstantParams(TreeMap(mapOf(*pairs) + ("token" to token())))

    /** A server route posted as the app's publishing screens post it (the reply's data carries the new id). */
    private fun post(route: String, vararg p: Pair<String, String>): JsonObject {
        // Destructuring takes the first two path parts: "company/job_save" gives m=company and
        // c=job_save. A route without a slash throws IndexOutOfBoundsException.
        val (m, c) = route.split("/")
        // The property is prefixed verbatim, so it must end with a slash; if it is unset, the URL
        // starts with "null" and has no protocol.
        val con = URL(System.getProperty("pdql.server") + "api/homeapi/index.php?m=$m&c=$c").openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.outputStream.use { out ->
            out.write((p.toList() + ("token" to token())).joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        // Kotlin's reader() decodes UTF-8, and the reply must be a JSON object or the cast throws.
        // An error status makes inputStream throw before parsing.
        return JsonParser.parseString(con.inputStream.reader().readText()).asJsonObject
    }

    /** A new member of the role, after the person before has left the IM session. */
    private fun member(usertype: String): Pair<String, String> {
        // Logging out of IM first keeps the next member from inheriting the previous member's chat
        // session.
        DemoHelper.getInstance().logout(true, null)
        AppTest.signIn(usertype)
        // The pair is captured right after sign-in, so resume can later restore exactly this
        // member.
        return ShareUtil(context).GetContent("uid") to token()
    }

    /** Goes back to a member signed in before (the phone keeps one session at a time). */
    private fun resume(usertype: String, session: Pair<String, String>) {
        // Only the stored keys are rewritten, and IM stays logged out. Callers launch a home
        // activity next, which the tests rely on to log the restored member back in.
        DemoHelper.getInstance().logout(true, null)
        ShareUtil(context).SetContent("usertype", usertype)
        ShareUtil(context).SetContent("uid", session.first)
        ShareUtil(context).SetContent("token", session.second)
    }

    /** A new enterprise member with an approved company. */
    private fun company(name: String): Pair<String, String> {
        val session = member("2")
        // The response is not checked. execute() is synchronous, so the company exists before the
        // caller's next request.
        AppTest.service().getcompanyInfo(params("submit" to "1", "com_name" to name, "yyzz_pic" to "/upload/yyzz.jpg",
            "provinceid" to "6", "cityid" to "76")).execute()
        return session
    }

    private fun shown(root: View, out: MutableList<String> = ArrayList()): List<String> {
        // Collects text depth-first. isShown is false for any view with a hidden ancestor, so text
        // inside hidden groups is skipped even though the walk still descends into them.
        if (root.isShown && root is TextView && root.text.isNotEmpty()) out.add(root.text.toString())
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), out)
        return out
    }

    /** Opens the chat screen the activity started, keeping its controller so it can be left and come back to. */
    private fun openStartedChat(from: Activity): ActivityController<ChatActivity> {
        // nextStartedActivity removes the intent from the shadow's queue, so a later call sees the
        // next start. The !! fails the test if nothing was started.
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        // The controller is returned instead of the activity so sendCard can drive pause and
        // resume on this same chat instance.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        AppTest.settle()
        return chat
    }

    /** Taps the list row showing [text] (the row is the ancestor with id cl_item). */
    private fun tapRow(list: Activity, text: String) {
        var row: View? = null
        fun find(v: View) {
            // Only the first match in depth-first order is kept; later TextViews with the same
            // text are ignored.
            if (row == null && v is TextView && v.text.toString() == text) row = v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(list.window.decorView)
        assertNotNull("no row shows $text: " + shown(list.window.decorView), row)
        // Climbs until an ancestor has id cl_item. If there is none, the climb reaches a parent
        // that is not a View and the cast throws.
        while (row!!.id != R.id.cl_item) row = row!!.parent as View
        row!!.performClick()
        AppTest.settle()
    }

    /** The chat header's card button opens the picker; the picked posting goes out as a card the chat shows. */
    private fun sendCard(chat: ActivityController<ChatActivity>, label: String, picker: Class<out Activity>, name: String) {
        val screen = chat.get()
        // Checks the header label first, so a chat opened in the wrong mode fails here instead of
        // at the picker.
        assertEquals(label, screen.findViewById<TextView>(R.id.tv_left_enterprise).text.toString())
        AppTest.click(screen, R.id.ll_left_enterprise)
        val open = shadowOf(screen).nextStartedActivity!!
        assertEquals(picker.name, open.component!!.className)
        val list = AppTest.launch(picker, open)
        tapRow(list, name)
        // Picking a row is expected to finish the picker, which returns control to the chat.
        assertTrue(list.isFinishing)
        // back in the conversation: the card is listed
        chat.pause().resume()
        AppTest.settle()
        // The shown texts are the assertion message, so a failure lists what the chat actually
        // displays.
        assertTrue(shown(screen.window.decorView).toString(), shown(screen.window.decorView).contains(name))
    }

    /** A new job seeker fills in a resume and applies to [job]. */
    private fun applyWithAResume(job: String, name: String, phone: String) {
        // The applicant's session is not kept; callers switch back to the poster afterwards.
        member("1")
        AppTest.service().getEditResume(params("name" to name, "sex" to "1", "birthday" to "1994-03-01",
            "telphone" to phone, "edu" to "3", "exp" to "2", "email" to "seeker@example.com", "job_classid" to "111",
            "city_classid" to "76", "salary_id" to "3", "jobstatus" to "1")).execute()
        AppTest.service().getSendResume(params("job_id" to job)).execute()
    }

    @Test
    fun s8_chatFromAResumeAndSendAJobCard() {
        // The company posts a job, a new seeker applies, and the company then returns and opens
        // the application.
        val com = company("卡片科技有限公司")
        val job = post("company/job_save", "json_data" to
                "{\"name\":\"卡片测试工程师\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"测试\"}")
            .getAsJsonObject("data").get("id").asString
        applyWithAResume(job, "赵六", "13900000001")

        resume("2", com)
        AppTest.launch(MainEnterpriseActivity::class.java)   // the home logs in to IM
        // The company is new and received one application, so the first row of its résumé list is
        // taken to be it.
        val row = AppTest.service().getMCompanyResumeList(params("page" to "1")).execute().body()!!.data.list.first()
        // The row's id and eid go to the extras tid and id, together with the tag the
        // résumé-management screen uses.
        val details = AppTest.launch(EnterpriseJobDetailsActivity::class.java, Intent().putExtra("tid", row.id)
            .putExtra("id", row.eid).putExtra("title", "简历").putExtra("tag", "resume_management"))
        AppTest.click(details, R.id.tv_communicate)
        val chat = openStartedChat(details)
        sendCard(chat, "发送职位", HXJobListActivity::class.java, "卡片测试工程师")
        // Besides the card's job name, the chat is also expected to show the greeting text.
        assertTrue(shown(chat.get().window.decorView).contains("您好，有兴趣聊聊这个职位吗？"))
    }

    @Test
    fun s8_chatFromACertificateAndSendACertificateCard() {
        val com = company("卡片人才服务有限公司")
        // The company's certificate posting becomes the row picked later in the certificate list.
        post("company/cert_save", "json_data" to
                "{\"name\":\"卡片一建合作\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\"}")
        member("1")
        // A separate member registers their own certificate, and its id selects what the details
        // screen shows.
        val cert = post("member/add_my_cert", "cert_type" to "1", "cert_type_son" to "11", "uname" to "钱七",
            "mobile" to "13900000002", "provinceid" to "6", "cityid" to "76").getAsJsonObject("data").get("id").asString

        resume("2", com)
        AppTest.launch(MainEnterpriseActivity::class.java)
        val details = AppTest.launch(EnterpriseCertDetailsActivity::class.java, Intent().putExtra("id", cert).putExtra("title", "证书详情"))
        // The communicate button must be visible before it is clicked; click alone would not
        // reveal a hidden button.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tv_communicate).visibility)
        AppTest.click(details, R.id.tv_communicate)
        val chat = openStartedChat(details)
        sendCard(chat, "证书合作", HXCertListActivity::class.java, "卡片一建合作")
        assertTrue(shown(chat.get().window.decorView).contains("您好，有兴趣聊聊这个合作吗？"))
    }

    @Test
    fun s8_headhunterChatsWithAnApplicantAndSendsAJobCard() {
        val hunter = member("3")
        AppTest.service().getcompanyInfoLietou(params("submit" to "1", "com_name" to "卡片猎聘有限公司", "yyzz_pic" to "/upload/yyzz.jpg")).execute()
        // Posts through the lietou/job_save route while signed in as the member created just
        // above.
        val job = post("lietou/job_save", "json_data" to
                "{\"name\":\"猎头卡片专员\",\"job_classid\":\"111\",\"provinceid\":\"6\",\"cityid\":\"76\",\"description\":\"对接\"}")
            .getAsJsonObject("data").get("id").asString
        applyWithAResume(job, "孙八", "13900000005")

        // Restores the first member of usertype "3" rather than the applicant who applied.
        resume("3", hunter)
        AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val row = AppTest.service().getMCompanyResumeListLietou(params("page" to "1")).execute().body()!!.data.list.first()
        val details = AppTest.launch(EnterpriseJobDetailsLietouActivity::class.java, Intent().putExtra("tid", row.id)
            .putExtra("id", row.eid).putExtra("invite_job_id", row.job_id).putExtra("title", "简历").putExtra("tag", "resume_management"))
        AppTest.click(details, R.id.tv_communicate)
        // the headhunter picks from the headhunter's own job list
        sendCard(openStartedChat(details), "发送职位", com.bradano.pingdiqiliepin.headhunting.view.HXJobListActivity::class.java, "猎头卡片专员")
    }

    @Test
    fun s8_headhunterChatsFromACertificateAndSendsACertificateCard() {
        val hunter = member("3")
        AppTest.service().getcompanyInfoLietou(params("submit" to "1", "com_name" to "卡片证书猎聘有限公司", "yyzz_pic" to "/upload/yyzz.jpg")).execute()
        // The same company/cert_save route is posted while signed in as the usertype "3" member.
        post("company/cert_save", "json_data" to
                "{\"name\":\"猎头卡片二建合作\",\"cert_type\":\"1\",\"cert_type_son\":\"11\",\"provinceid\":\"6\",\"cityid\":\"76\"}")
        member("1")
        val cert = post("member/add_my_cert", "cert_type" to "1", "cert_type_son" to "11", "uname" to "周九",
            "mobile" to "13900000006", "provinceid" to "6", "cityid" to "76").getAsJsonObject("data").get("id").asString

        resume("3", hunter)
        AppTest.launch(MainEnterpriseLietouActivity::class.java)
        val details = AppTest.launch(com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity::class.java,
            Intent().putExtra("id", cert).putExtra("title", "证书详情"))
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tv_communicate).visibility)
        AppTest.click(details, R.id.tv_communicate)
        sendCard(openStartedChat(details), "证书合作", com.bradano.pingdiqiliepin.headhunting.view.HXCertListActivity::class.java, "猎头卡片二建合作")
    }

    @Test
    fun s8_chatFromABountyJob() {
        // This member's session is not kept; the member("3") call below creates a different
        // member, who then views this member's bounty job.
        member("3")
        AppTest.service().getcompanyInfoLietou(params("submit" to "1", "com_name" to "卡片猎头有限公司", "yyzz_pic" to "/upload/yyzz.jpg")).execute()
        val job = post("lietou/reward_job_save", "json_data" to "{\"name\":\"悬赏卡片经理\",\"job_classid\":\"111\",\"provinceid\":\"6\"," +
                "\"cityid\":\"76\",\"description\":\"管理\",\"minsalary\":\"8000\",\"maxsalary\":\"12000\",\"offermoney\":\"2000\"}")
            .getAsJsonObject("data").get("id").asString
        member("3")
        AppTest.launch(MainEnterpriseLietouActivity::class.java)
        // The job id from the reward_job_save reply selects the bounty shown.
        val details = AppTest.launch(BountyUserJobDetailsActivity::class.java, Intent().putExtra("id", job).putExtra("title", ""))
        assertEquals("立即沟通", details.findViewById<TextView>(R.id.tv_job_left).text.toString())
        AppTest.click(details, R.id.tv_job_left)
        val chat = openStartedChat(details).get()
        // The chat title is expected to carry the company name submitted for the job's poster.
        assertEquals("卡片猎头有限公司", chat.findViewById<TextView>(R.id.tv_im_title).text.toString())
        AppTest.type(chat, R.id.et_sendmessage, "这个悬赏职位还在招吗？")
        AppTest.click(chat, R.id.btn_send)
        // The typed message is expected in the chat's shown texts right after sending.
        assertTrue(shown(chat.window.decorView).contains("这个悬赏职位还在招吗？"))
    }
}
