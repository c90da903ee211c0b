package com.bradano.pingdiqiliepin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.headhunting.view.HomeEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.TreeMap

/**
 * What the job tests share: running the main looper while the stand-in server answers, a session, finding what a
 * screen shows, tapping it, laying it out, and data made through the server.
 */
object AppTest {
    /** Runs the main looper (timers and the server's replies) until nothing is left for a while. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent()): A {
        val activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()
        settle()
        return activity
    }

    /** The activity that [from] started last, or null. */
    fun started(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    fun click(activity: Activity, id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val view = dialog?.takeIf { it.isShowing }?.findViewById<View>(id) ?: activity.findViewById(id)
        view!!.performClick()
        settle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun service(): RetrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

    /**
     * Signs in as a new member of the role (usertype "1" job seeker, "2" enterprise, "3" headhunter)
     * through the server's SMS-code login, and stores the session the way the login screen does.
     */
    fun signIn(usertype: String, phone: String = "139" + (10000000 + (Math.random() * 89999999).toLong())): String {
        val context = RuntimeEnvironment.getApplication()
        val sent = service().getIdentifyingCode(Constant.putAddConstantParams(
            TreeMap(mapOf("mobile" to phone, "sendtype" to "1", "type" to "login")))).execute().body()!!
        // the stand-in server tells the code in its message, as a phone would receive it
        val code = Regex("\\d{4,6}").find(sent.message)!!.value
        val login = service().getLogin(Constant.putAddConstantParams(TreeMap(mapOf(
            "mobile" to phone, "usertype" to usertype, "code" to code)))).execute().body()!!
        ShareUtil(context).SetContent("usertype", usertype)
        ShareUtil(context).SetContent("uid", login.data.uid)
        ShareUtil(context).SetContent("token", login.data.token)
        context.getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit()
        return phone
    }

    /** The session's token, as the app stores it. */
    fun token(): String = ShareUtil(RuntimeEnvironment.getApplication()).GetContent("token")

    /** Request parameters as the app sends them: the values, the constant ones, and the session's token. */
    fun params(vararg kv: Pair<String, String>): TreeMap<String, String> {
        @Suppress("UNCHECKED_CAST")
        val map = Constant.putAddConstantParams(TreeMap(kv.toMap())) as TreeMap<String, String>
        map["token"] = token()
        return map
    }

    /** One call to the stand-in server ("m/c" route), as another member's phone would make it. */
    fun api(route: String, vararg p: Pair<String, String>): JsonObject {
        val (m, c) = route.split("/")
        val url = URL(System.getProperty("pdql.server") + "api/homeapi/index.php?m=$m&c=$c")
        val con = url.openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        con.outputStream.use { out ->
            out.write(p.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return JsonParser.parseString(con.inputStream.reader().readText()).asJsonObject
    }

    /** The session stored now (usertype, uid, token), to come back to after signing in as someone else. */
    fun session(): Triple<String, String, String> {
        val share = ShareUtil(RuntimeEnvironment.getApplication())
        return Triple(share.GetContent("usertype"), share.GetContent("uid"), share.GetContent("token"))
    }

    /** Stores a [session] again, as if its member had never left. */
    fun restoreSession(s: Triple<String, String, String>) {
        val share = ShareUtil(RuntimeEnvironment.getApplication())
        share.SetContent("usertype", s.first)
        share.SetContent("uid", s.second)
        share.SetContent("token", s.third)
    }

    /** A certified company with its profile filled in, stored through the server as the certification and editing screens do. */
    fun certifiedCompany(name: String, address: String = "天河路1号", provinceid: String = "6", cityid: String = "76", threeCityid: String = "7601") {
        val reply = service().getcompanyInfo(params("submit" to "1", "name" to name, "legal_name" to "张三",
            "yyzz_no" to "91110000123456789X", "linkmail" to "hr@example.com", "yyzz_pic" to "/upload/yyzz.jpg",
            "hy" to "1", "pr" to "1", "mun" to "1", "provinceid" to provinceid, "cityid" to cityid, "three_cityid" to threeCityid,
            "address" to address, "content" to "公司介绍")).execute().body()!!
        assertEquals(200, reply.code)
    }

    /** A new certified enterprise in 广州. */
    fun companyInGuangzhou(name: String) {
        signIn("2")
        certifiedCompany(name)
    }

    /** Certifies the signed-in headhunter's firm on the server (licence sent: the stand-in approves at once). */
    fun certify(name: String) {
        val reply = service().getcompanyInfoLietou(params("submit" to "1", "name" to name, "yyzz_pic" to "/uploads/yyzz.jpg",
            "content" to "猎头公司", "hy" to "1", "pr" to "1", "mun" to "1", "address" to "人民路1号")).execute().body()!!
        assertEquals(200, reply.code)
    }

    /** A certificate the signed-in job seeker offers in 广州, held by [holder]; returns its id. */
    fun certInGuangzhou(name: String, holder: String = "持证人"): String {
        val cert = params("name" to name, "cert_type" to "1", "cert_type_son" to "11", "provinceid" to "6", "cityid" to "76",
            "uname" to holder, "mobile" to "13900000004")
        assertEquals("200", service().getAddMyCert(cert).execute().body()!!.code)
        return service().getMyJobCert(params()).execute().body()!!.data.first { it.name == name }.id
    }

    /** [root] and every view under it, depth first. */
    fun views(root: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /** The texts shown under [root]. */
    fun visibleTexts(root: View): List<String> = views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** The first shown view under [root] with this text, or null. */
    fun findText(root: View, text: String): View? = views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    /** The windows a person sees on [activity]: the showing dialog's, then the activity's own. */
    fun roots(activity: Activity): List<View> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
    }

    /** The shown view with this text (the last one, as the newest panel is added last). */
    fun text(activity: Activity, text: String): View? =
        roots(activity).asSequence().map { r -> views(r).lastOrNull { it.isShown && it is TextView && it.text.toString() == text } }
            .firstOrNull { it != null }

    /** Every text shown on [activity], its dialog's first. */
    fun shown(activity: Activity): List<String> = roots(activity).flatMap { visibleTexts(it) }

    /** The shown dialog's root, failing when none is up. */
    fun dialogRoot(): View {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        assertNotNull("no dialog shown", dialog)
        return dialog!!.window!!.decorView
    }

    /** Taps [view] and lets the screen answer. */
    fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Clicks the shown view with this text, failing with the shown texts when there is none. */
    fun clickText(activity: Activity, label: String) {
        val view = text(activity, label)
        assertNotNull("no $label in " + shown(activity), view)
        // a person's tap lands on the row or button holding the text
        var target: View = view!!
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        tap(target)
    }

    /** Confirms the picker on show: the library panel's 确定, or the custom panel's tv_finish; waits [millis] after. */
    fun confirmPicker(activity: Activity, millis: Long = 1500) {
        val submit = roots(activity).flatMap { views(it) }
            .lastOrNull { it.isShown && (it.id == R.id.tv_finish || it.id == R.id.btnSubmit || (it is TextView && it.text.toString() == "确定")) }
        assertNotNull("no picker shown: " + shown(activity), submit)
        submit!!.performClick()
        settle(millis)
    }

    /** Picks an invitation form's interview date and time, types the contact number and sends it. */
    fun sendInvitation(form: Activity, phone: String) {
        for (row in listOf(R.id.cl_interview_date, R.id.cl_interview_time)) {
            form.findViewById<View>(row).performClick()
            settle()
            confirmPicker(form)
        }
        type(form, R.id.et_contact_number, phone)
        click(form, R.id.ll_bottom)
        assertEquals("邀请已发送", toast())
        assertTrue(form.isFinishing)
    }

    /** Turns the shown wheel that lists [item] to it, as a finger does. */
    fun turnWheel(activity: Activity, item: String) {
        val wheel = roots(activity).flatMap { views(it) }.filterIsInstance<NumberPicker>()
            .first { it.isShown && it.displayedValues?.contains(item) == true }
        wheel.value = wheel.minValue + wheel.displayedValues.indexOf(item)
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, wheel.minValue, wheel.value)
    }

    /** Opens a picker by its row; while the city list is still loading the screen asks to tap again. */
    fun pick(activity: Activity, row: View) {
        tap(row)
        if (toast() == "地址加载中....请稍后重试") tap(row)
        confirmPicker(activity, 500)
    }

    /** Lays the screen out as tall as it wants, then confirms the picker on it (its "确定" or its own finish button) with the choice it opens on. */
    fun confirmPickerLaidOut(a: Activity) {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.isShown && (v.id == R.id.tv_finish || (v is TextView && v.text.toString() == "确定"))) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        layoutUnbounded(a.window.decorView)
        walk(a.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
        found.last().performClick()
        settle()
    }

    /** Lays the window out at a phone's size (1080×1920), so lists bind the rows that fill it. */
    fun layout(root: View) {
        val decor = root.rootView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /** Lays [activity] out at a phone's size, and once more after its pages and lists fill with the data that arrives. */
    fun layoutTwice(activity: Activity) {
        layout(activity.window.decorView)
        settle(500)
        layout(activity.window.decorView)
    }

    /** A tall screen (1080×4000), laid out again after the data arrives (the looper's own pass uses the small default window). */
    fun layoutTall(activity: Activity) {
        val decor = activity.window.decorView
        repeat(2) {
            settle(500)
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 4000)
        }
    }

    /** Lays [root] out at a phone's width with all the height it asks for, so every row binds. */
    fun layoutUnbounded(root: View) {
        root.measure(0, 0); root.layout(0, 0, 1080, 20000)
    }

    /** Waits for [text] under [root] (lists fill in steps), laying the window out each time, failing with what is shown. */
    fun waitFor(root: View, text: String): View {
        layout(root)
        var v = findText(root, text)
        for (i in 0 until 4) {
            if (v != null) break
            settle()
            layout(root)
            v = findText(root, text)
        }
        assertNotNull("no $text; visible: " + visibleTexts(root), v)
        return v!!
    }

    /** Taps the list row (the ancestor with id [rowId]) that shows [text]. */
    fun tapRow(root: View, text: String, rowId: Int) {
        var v: View? = waitFor(root, text)
        while (v != null && v.id != rowId) v = v.parent as? View
        v!!.performClick()
        settle()
    }

    /** The intent [from] started last (taken off the queue). */
    fun nextIntent(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    /** The activity started last from [from], emptying the queue. */
    fun lastStarted(from: Activity): Intent? {
        var last: Intent? = null
        while (true) last = shadowOf(from).nextStartedActivity ?: return last
    }

    /** Starts what [from] started last, as the phone would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The fragment of class [cls] that [activity] holds. */
    fun <F : Fragment> fragment(activity: FragmentActivity, cls: Class<F>): F =
        cls.cast(activity.supportFragmentManager.fragments.first { cls.isInstance(it) })

    /** The Mine tab of a role home, opened as a person taps it. */
    inline fun <reified F : Fragment> mineTab(home: Activity): View {
        click(home, R.id.tv_personal_center)
        return (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().first().requireView()
    }

    /** The Home tab of the headhunter home [main]. */
    fun home(main: MainEnterpriseLietouActivity): View =
        main.supportFragmentManager.fragments.first { it is HomeEnterpriseLietouFragment }.requireView()

    /** Selects the tab [index] of the tab bar under [root]. */
    fun selectTab(root: View, index: Int) {
        val tabs = root.findViewById<TabLayout>(R.id.tb_layout)
        tabs.selectTab(tabs.getTabAt(index))
        settle()
    }

    /** Asks for a code on [screen] and reads it from the toast, as the phone would receive it. */
    fun askCode(screen: Activity): String {
        click(screen, R.id.tv_get_code)
        return Regex("\\d{6}").find(toast()!!)!!.value
    }
}
