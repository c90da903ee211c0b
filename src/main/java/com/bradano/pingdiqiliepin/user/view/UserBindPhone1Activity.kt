/*
 * Binds a mobile number to the account identified by the incoming unionid, then signs the user in
 * and opens the main screen for their user type. onCreate reads usertype, type and unionid from
 * the intent and builds the HTTP service. Clicks go to getVCode, which requests an SMS code and
 * starts a 60-second countdown, or to getBindingMobile, which posts phone, code and the intent
 * values. On success the uid and token are saved to ShareUtil and Constant, and LogInToHuanxin
 * routes by usertype and finishes. A "login_finish" event from elsewhere also closes the screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.WechatbindingMobileBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.hyphenate.exceptions.HyphenateException

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserBindPhone1Activity : MBaseActivity(), View.OnClickListener {

    var unionid = ""
    var type = ""
    /**
     * Defaults to "1" when the intent gives no usertype; it is sent with the bind request, shapes
     * hx_name and selects which main screen opens.
     */
    var usertype = "1"
    var code = ""
    /**
     * Set after a successful bind: "pdq" plus uid for usertype 1, "pdq" plus uid plus "_com" for
     * usertype 2, otherwise empty; e.g. uid "42" with usertype "2" gives "pdq42_com".
     */
    private var hx_name = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Counts down 60 s in 1 s ticks and keeps the get-code button disabled meanwhile, so a new
     * code cannot be requested until it finishes.
     */
    val mTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_code).text = getString(R.string.txt_get_verification_code)
            findViewById<TextView>(R.id.tv_get_code).isEnabled = true
        }

        override fun onTick(p0: Long) {
            // Integer division of the remaining milliseconds, e.g. 59400 ms shows "59s".
            findViewById<TextView>(R.id.tv_get_code).text = (p0 / 1000).toString() + "s"
            findViewById<TextView>(R.id.tv_get_code).isEnabled = false
        }
    }

    /**
     * Returning true makes the base activity register this screen with EventBus, which
     * onEventReceived needs.
     */
    override fun isRegisterEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // The safe call means a null event is ignored rather than crashing.
        if (event?.scode == "login_finish") {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind_phone_1)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next_step).setOnClickListener(this)

        // Each extra overrides its default only when present and non-empty.
        if (intent.getStringExtra("usertype") != null && !TextUtils.isEmpty(intent.getStringExtra("usertype"))) {
            usertype = intent.getStringExtra("usertype")
        }
        if (intent.getStringExtra("type") != null && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("unionid") != null && !TextUtils.isEmpty(intent.getStringExtra("unionid"))) {
            unionid = intent.getStringExtra("unionid")
        }
        // Created here so it exists before any click can send a request; the lateinit field would
        // throw if used earlier.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    @Throws(HyphenateException::class)
    private fun LogInToHuanxin() {
        ShareUtil(context).GetContent("uid")
        //发送消息给页面刷新通知
        EventBusUtil.sendEvent(Event("login_refresh", ""))
        if (!TextUtils.isEmpty(usertype)) {
            // Each branch calls exitDevice for the other two user types and opens that type's main
            // screen. Only type "1" also stores jum_tag_class. An unknown usertype opens nothing,
            // but finish still runs.
            when (usertype) {
                "1" -> {
                    MyUtil.exitDevice(context, "2")
                    MyUtil.exitDevice(context, "3")
                    startActivity(Intent(context, MainUserActivity::class.java))
                    ShareUtil(this).SetContent("jum_tag_class", "1")
                }
                "2" -> {
                    MyUtil.exitDevice(context, "3")
                    MyUtil.exitDevice(context, "1")
                    startActivity(Intent(context, MainEnterpriseActivity::class.java))
                }
                "3" -> {
                    MyUtil.exitDevice(context, "2")
                    MyUtil.exitDevice(context, "1")
                    startActivity(Intent(context, MainEnterpriseLietouActivity::class.java))
                }
            }
        }
        finish()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against each looked-up view to pick the action.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_next_step)) {
            getBindingMobile()
        } else if (v == findViewById<TextView>(R.id.tv_get_code)) {
            getVCode()
        }
    }

    private fun getBindingMobile() {
        var txt_account = findViewById<EditText>(R.id.ed_account).text.toString().trim()

        // TreeMap keeps the keys in sorted order before the shared constant parameters are added.
        var map = TreeMap<String, String>()
        map["mobile"] = txt_account
        map["usertype"] = usertype
        map["type"] = type
        map["unionid"] = unionid
        code = findViewById<EditText>(R.id.ed_code).text.toString().trim()
        map["code"] = code
        // The progress dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        var maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getWechatbindingMobile(maps).enqueue(object : Callback<WechatbindingMobileBean?> {
            override fun onResponse(call: Call<WechatbindingMobileBean?>, response: Response<WechatbindingMobileBean?>) {
                try {
                    onDialogEnd()
                    // The code is compared as a number here. A null body or data throws inside the
                    // try, which is caught and shown as the generic bind-failure toast.
                    if (response.body()!!.code == 200) {
                        Gson().toJson(response.body()!!.data)
                        // Old uid and token are cleared first, so a field missing from the
                        // response leaves storage empty rather than holding the previous login.
                        ShareUtil(context).SetContent("usertype", usertype)
                        ShareUtil(context).SetContent("uid", "")
                        ShareUtil(context).SetContent("token", "")
                        Constant.token = ""
                        if (!TextUtils.isEmpty(response.body()!!.data!!.uid)) {
                            ShareUtil(context).SetContent("uid", response.body()!!.data!!.uid)
                        }
                        if (!TextUtils.isEmpty(response.body()!!.data!!.token)) {
                            Constant.token = response.body()!!.data!!.token
                            ShareUtil(context).SetContent("token", response.body()!!.data!!.token)
                        }
                        // Read back from storage, so it is empty when the response carried no uid.
                        var uid = ShareUtil(context).GetContent("uid")
                        hx_name = if (!TextUtils.isEmpty(usertype) && usertype == "1") {
                            "pdq$uid"
                        } else if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                            "pdq" + uid + "_com"
                        } else {
                            ""
                        }
                        LogInToHuanxin()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "绑定失败")
                }
            }

            // A network failure only closes the dialog; no message is shown.
            override fun onFailure(call: Call<WechatbindingMobileBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun getVCode() {
        var txt_account = findViewById<EditText>(R.id.ed_account).text.toString().trim()

        var map = TreeMap<String, String>()
        map["mobile"] = txt_account
        // This code request always uses sendtype "1" and type "login".
        map["sendtype"] = "1"
        map["type"] = "login"
        onDialogStart()
        var maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getIdentifyingCode(maps).enqueue(object : Callback<GetVCodeBean?> {
            override fun onResponse(call: Call<GetVCodeBean?>, response: Response<GetVCodeBean?>) {
                try {
                    onDialogEnd()
                    // Here the code is compared as a string with equals, unlike the bind response.
                    if (response.body()!!.code.equals("200")) {
                        ToastUtil.showToast(this@UserBindPhone1Activity, response.body()!!.message)
                        // The countdown starts only on success, so the button stays enabled after
                        // a failed send.
                        mTimer.start()
                    } else {
                        ToastUtil.showToast(this@UserBindPhone1Activity, response.body()!!.message)
                    }
                } catch (e: Exception)
                {
                    ToastUtil.showToast(this@UserBindPhone1Activity, "验证码发送失败")
                }
            }

            override fun onFailure(call: Call<GetVCodeBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so no further ticks try to update this destroyed activity's views.
        mTimer.cancel()
    }

}
