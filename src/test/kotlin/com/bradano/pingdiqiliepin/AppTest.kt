package com.bradano.pingdiqiliepin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TreeMap

/** What the job tests share: running the main looper while the stand-in server answers, and a session. */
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
}
