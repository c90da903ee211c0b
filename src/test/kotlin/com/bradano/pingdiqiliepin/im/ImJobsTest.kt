/*
 * Exercises the app's IM screens under Robolectric: chatting about a job, the unread badge on the
 * messages tab, the résumé requirement for chatting, the customer-service chat and platform
 * messages. Tests create members through AppTest.signIn and the Retrofit service, reading uid and
 * token back from ShareUtil. They switch members by logging out of IM and signing in again. The
 * other side of a conversation is played either by raw HTTP calls to the server's im/fetch and
 * im/send routes or by logging EMClient in as the company directly.
 */
package com.bradano.pingdiqiliepin.im

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MassageEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.MassageDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap

/** Instant messaging: chats about a job and with customer service, the message tab, platform messages. */
@RunWith(AppTestRunner::class)
class ImJobsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The text views shown under [root], including list rows. */
    private fun shown(root: View): List<TextView> {
        // walk returns as soon as a view is not shown, so hidden subtrees are skipped whole. The
        // list holds the views themselves so callers can climb from a matched view to its row.
        val out = ArrayList<TextView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun texts(activity: Activity): List<String> = shown(activity.window.decorView).map { it.text.toString() }

    /**
     * The token is appended after the caller's pairs, so it overrides any caller-supplied token;
     * the TreeMap sorts keys before the constant parameters are added.
     */
    private fun params(vararg pairs: Pair<String, String>): Map<String, String> =
        Constant.putAddConstantParams(TreeMap(mapOf(*pairs) + ("token" to ShareUtil(context).GetContent("token"))))

    /** The person before leaves the IM session the way the app's logout does. */
    private fun imLogout() = DemoHelper.getInstance().logout(true, null)

    /** A new enterprise member with an approved company; returns its uid. */
    private fun enterpriseWithCompany(name: String): String {
        imLogout()
        AppTest.signIn("2")
        // body()!! makes the test fail if the company request returns no body.
        AppTest.service().getcompanyInfo(params("submit" to "1", "com_name" to name, "yyzz_pic" to "/upload/yyzz.jpg"))
            .execute().body()!!
        return ShareUtil(context).GetContent("uid")
    }

    /** A job published by a new company; returns its id. */
    private fun companyJob(company: String): String {
        enterpriseWithCompany(company)
        AppTest.service().getCompanyJobSave(params("json_data" to
                "{\"name\":\"安卓开发工程师\",\"job_classid\":\"1\",\"provinceid\":\"1\",\"cityid\":\"2\"}")).execute()
        // The company is new and has just saved one job, so list[0] is taken as that job.
        return AppTest.service().getMCompanyCJobList(params("page" to "1")).execute().body()!!.data.list[0].id
    }

    /** Opens the chat screen the activity started and returns it. */
    private fun openStartedChat(from: Activity): ChatActivity {
        // Takes the intent from the shadow's started-activity queue and fails unless it targets
        // ChatActivity.
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        return AppTest.launch(ChatActivity::class.java, intent)
    }

    private fun send(chat: ChatActivity, text: String) {
        AppTest.type(chat, R.id.et_sendmessage, text)
        AppTest.click(chat, R.id.btn_send)
    }

    /**
     * The shown texts serve as the failure message, listing what the chat actually displays.
     */
    private fun shows(chat: ChatActivity, text: String) = assertTrue(texts(chat).toString(), texts(chat).contains(text))

    /** A call to the stand-in server's IM relay as the other party's phone makes it: a GET, or a POST of [message]. */
    private fun relay(path: String, message: String? = null): String {
        // The property is prefixed verbatim to path. Without a message the connection keeps its
        // default GET; with one it is written raw as the POST body.
        val con = URL(System.getProperty("pdql.server") + path).openConnection() as HttpURLConnection
        if (message != null) {
            con.requestMethod = "POST"
            con.doOutput = true
            con.outputStream.use { it.write(message.toByteArray()) }
        }
        return con.inputStream.reader().readText()
    }

    @Test
    fun s8_chatWithTheCompanyAboutAJob() {
        // companyJob leaves the company signed in, so the uid read next is the company's. Its IM
        // name is "pdq" + uid + "_com".
        val jobId = companyJob("星河科技有限公司")
        val company = "pdq" + ShareUtil(context).GetContent("uid") + "_com"
        imLogout()
        AppTest.signIn("1")
        // chatting needs a résumé complete enough (the server asks for 60%)
        AppTest.service().getEditResume(params("name" to "王小明", "sex" to "1", "birthday" to "1995-05-01",
            "telphone" to "13900000000", "edu" to "3", "exp" to "2", "photo" to "/upload/head.jpg",
            "email" to "xm@example.com", "job_classid" to "1", "city_classid" to "2", "salary_id" to "3",
            "jobstatus" to "1")).execute()
        // The home must be launched before the details screen, because the test relies on it to
        // log the seeker in to IM.
        AppTest.launch(MainUserActivity::class.java)   // the home logs in to IM
        val details = AppTest.launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", jobId))
        assertEquals("立即沟通", details.findViewById<TextView>(R.id.tv_job_left).text.toString())
        AppTest.click(details, R.id.tv_job_left)

        val chat = openStartedChat(details)
        assertEquals("星河科技有限公司", chat.findViewById<TextView>(R.id.tv_im_title).text.toString())
        send(chat, "您好，这个职位还在招人吗？")
        shows(chat, "您好，这个职位还在招人吗？")
        // the company's phone, started against the same server, fetches it from the IM relay and answers
        assertTrue(relay("im/fetch?user=$company").contains("您好，这个职位还在招人吗？"))
        // The reply's id, sender and timestamp are built here. Its to field is the seeker's
        // current IM user, so it lands in the open chat.
        relay("im/send", """{"id":"$company-1","type":"TXT","from":"$company","to":"${EMClient.getInstance().currentUser}",""" +
            """"time":${System.currentTimeMillis()},"body":{"text":"还在招，欢迎来面试"},"ext":{}}""")
        // settle lets the incoming relay message be delivered and rendered before the check.
        AppTest.settle()
        shows(chat, "还在招，欢迎来面试")
    }

    @Test
    fun messageTab_listsConversationsWithUnreadBadge() {
        // a company wrote to the job seeker earlier
        val comUid = enterpriseWithCompany("云帆人力资源有限公司")
        imLogout()
        AppTest.signIn("1")
        // The seeker's and the company's IM names follow the same "pdq" + uid pattern, with "_com"
        // added for the company.
        val seeker = "pdq" + ShareUtil(context).GetContent("uid")
        val company = "pdq" + comUid + "_com"
        // The company account is created and logged in with its name as password, so it can send
        // the message without the company's screens.
        EMClient.getInstance().createAccount(company, company)
        EMClient.getInstance().login(company, company, null)
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您的简历很合适，方便聊聊吗", seeker))
        // Logging out of IM again leaves the seeker's stored session for the home to log in with,
        // and the message stays unread.
        imLogout()

        val home = AppTest.launch(MainUserActivity::class.java)
        // The one message sent above should show as a badge of "1".
        assertEquals("1", home.findViewById<TextView>(R.id.tv_massage_count).text.toString())
        AppTest.click(home, R.id.tv_massage)
        val message = shown(home.window.decorView).first { it.text.toString() == "您的简历很合适，方便聊聊吗" }
        // opening the conversation shows the chat with the company
        var row: View = message
        // Climbs from the message text to the view whose parent is the RecyclerView, i.e. the
        // conversation row itself.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        AppTest.settle()
        val chat = openStartedChat(home)
        shows(chat, "您的简历很合适，方便聊聊吗")
    }

    @Test
    fun s8_chatNeedsACompleteEnoughResume() {
        val jobId = companyJob("远景网络有限公司")
        imLogout()
        // The seeker has no résumé, so tapping chat should show a dialog instead of starting any
        // activity.
        AppTest.signIn("1")   // no résumé yet
        AppTest.launch(MainUserActivity::class.java)
        val details = AppTest.launch(UserJobDetailsActivity::class.java, Intent().putExtra("id", jobId))
        AppTest.click(details, R.id.tv_job_left)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("请完善简历后进行沟通", dialog.findViewById<TextView>(R.id.cb_service_rules).text.toString())
        assertEquals(null, AppTest.started(details))
    }

    @Test
    fun s9_chatWithCustomerServiceFromTheBubble() {
        imLogout()
        AppTest.signIn("1")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)   // the bubble shows on the Mine tab
        // iv is tapped after switching to the Mine tab, where the comment above places the bubble.
        AppTest.click(home, R.id.iv)

        val chat = openStartedChat(home)
        assertEquals("云帆在线客服", chat.findViewById<TextView>(R.id.tv_im_title).text.toString())
        send(chat, "我想咨询一下会员套餐")
        shows(chat, "我想咨询一下会员套餐")
    }

    @Test
    fun s9_aMessageNamingAJobInItsMiddleShowsAsText() {
        imLogout()
        AppTest.signIn("1")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        AppTest.click(home, R.id.iv)
        val chat = openStartedChat(home)
        // "job:" only starts a card at the start of the text
        send(chat, "请问我的job:测试工程师还能改吗")
        shows(chat, "请问我的job:测试工程师还能改吗")
    }

    @Test
    fun s10_readAPlatformMessageAndOpenIt() {
        imLogout()
        AppTest.signIn("3")
        AppTest.service().getcompanyInfoLietou(params("submit" to "1", "com_name" to "明远猎头有限公司", "yyzz_pic" to "/upload/yyzz.jpg"))
            .execute().body()!!
        val ltUid = ShareUtil(context).GetContent("uid")
        // The firm owner's uid and token are saved because the next sign-in replaces them.
        val ltToken = ShareUtil(context).GetContent("token")
        // another headhunter asks to join the firm, which the platform tells the firm
        AppTest.signIn("3")
        // The new member requests to join with com_id set to the firm owner's uid; the owner's
        // session is then written back by hand.
        AppTest.service().getMJoinCompanyLietou(params("com_id" to ltUid, "name" to "李明", "work_name" to "顾问")).execute()
        ShareUtil(context).SetContent("uid", ltUid)
        ShareUtil(context).SetContent("token", ltToken)

        val home = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        AppTest.click(home, R.id.tv_massage)
        // the messages tab's own 平台消息 (rows of the home's lists hold a cl_item2 too)
        home.supportFragmentManager.fragments.first { it is MassageEnterpriseLietouFragment }.requireView()
            .findViewById<View>(R.id.cl_item2).performClick()
        AppTest.settle()
        val message = shown(home.window.decorView).firstOrNull { it.text.contains("李明申请加入明远猎头有限公司") }
        assertTrue(texts(home).toString(), message != null)
        var row: View = message!!
        // Climbs from the matched text to its cl_item row so the click reaches the row's listener.
        while (row.id != R.id.cl_item) row = row.parent as View
        row.performClick()
        AppTest.settle()
        // Opening the platform message is expected to start MassageDetailsActivity.
        assertEquals(MassageDetailsActivity::class.java.name, AppTest.started(home))
    }
}
