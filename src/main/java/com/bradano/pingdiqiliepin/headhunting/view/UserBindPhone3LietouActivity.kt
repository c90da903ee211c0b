/*
 * Binds a phone number to the account in two network steps. Tapping the code button asks the
 * server to send a verification code to the typed number. Tapping the next-step button then
 * submits that number together with the typed code. Intent extras fill usertype, type and the
 * title before any request, and usertype and type are sent with the bind request. A successful
 * code request starts a 60-second countdown that locks the code button, which onDestroy cancels; a
 * successful bind, or a login_finish event from the bus, closes the screen.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_bind_phone_1.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserBindPhone3LietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Sent as the bind request's type; it stays empty unless the intent supplies a non-empty
     * value.
     */
    var type = ""
    /**
     * Defaults to "1" when the intent has no non-empty usertype extra.
     */
    var usertype = "1"
    lateinit var retrofitHttpService: RetrofitHttpService
    var unionid = ""
    /**
     * Overwritten with the trimmed code field on each bind attempt.
     */
    var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind_phone_1)
        iv_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_next_step.setOnClickListener(this)

        // Each extra is copied only when it is present and non-empty, so a missing or blank extra
        // keeps the field's default.
        if (intent.getStringExtra("usertype") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("usertype")))
                usertype = intent.getStringExtra("usertype")!!
        }

        if (intent.getStringExtra("type") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("type")))
                type = intent.getStringExtra("type")!!
        }

        if (intent.getStringExtra("unionid") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("unionid")))
                unionid = intent.getStringExtra("unionid")!!
        }

        if (intent.getStringExtra("title") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                // When the title is exactly this literal, the tips line is hidden and the button
                // gets the same text; any other title only changes the header.
                if (intent.getStringExtra("title")!! == "绑定新手机") {
                    tv_tips.visibility = View.GONE
                    tv_next_step.text = "绑定新手机"
                }
                tv_title.text = intent.getStringExtra("title")!!
            }
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
            tv_next_step -> {
                getBindingMobile()
            }

            tv_get_code -> {
                getVCode()
            }
        }
    }

    private fun getBindingMobile() {
        // The fields are sent trimmed but unchecked, so an empty mobile or code reaches the server
        // as an empty string.
        val account = ed_account.text.toString().trim()
        val map = TreeMap<String, String>()
        map.put("mobile",account)
        map.put("usertype",usertype)
        map.put("type",type)
        code = ed_code.text.toString().trim()
        map.put("code",code)
        onDialogStart()
        // The TreeMap keeps the parameters ordered by key, and the result of putAddConstantParams
        // is cast back to TreeMap, so any other map type would throw ClassCastException here.
        retrofitHttpService.getMemberbindingMobile(Constant.putAddConstantParams(map) as TreeMap<String, String>)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    try {
                        onDialogEnd()
                        // A null body makes the !! throw, and the catch below turns that, or any
                        // other exception, into the bind-failed toast.
                        if (response.body()!!.code.equals("200")) {
                            // The info_update event goes out 300 ms later, after finish() below
                            // has already run.
                            Handler().postDelayed({
                                EventBusUtil.sendEvent(Event("info_update", ""))
                            }, 300)
                            finish()
                            ToastUtil.showToast(context, response.body()!!.message)
                        } else
                            ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "绑定失败")
                    }
                }

                // A transport failure only closes the dialog; no toast is shown.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private fun getVCode() {
        val account = ed_account.text.toString().trim()
        val map = TreeMap<String, String>()
        map.put("mobile",account)
        // sendtype and type are fixed for this screen; only the mobile number comes from input.
        map.put("sendtype", "1")
        map.put("type", "cert")
        onDialogStart()
        retrofitHttpService.getIdentifyingCode(Constant.putAddConstantParams(map) as TreeMap<String, String>)
            .enqueue(object : Callback<GetVCodeBean> {
                override fun onResponse(call: Call<GetVCodeBean>, response: Response<GetVCodeBean>) {
                    try {
                        onDialogEnd()
                        if (response.body()!!.code.equals("200")) {
                            ToastUtil.showToast(this@UserBindPhone3LietouActivity, response.body()!!.message)
                            // The countdown starts only after a 200 answer, so a rejected request
                            // leaves the button usable.
                            mTimer.start()
                        } else
                            ToastUtil.showToast(this@UserBindPhone3LietouActivity, response.body()!!.message)
                    } catch (e: Exception) {
                        ToastUtil.showToast(this@UserBindPhone3LietouActivity, "验证码发送失败")
                    }
                }

                override fun onFailure(call: Call<GetVCodeBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Runs 60 s with 1 s ticks. Each tick shows whole seconds left by integer division, e.g. 45500
     * ms shows "45s", and keeps the button disabled until onFinish restores its label and enables
     * it.
     */
    val mTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tv_get_code.text = "${millisUntilFinished / 1000}s"
            tv_get_code.isEnabled = false
        }

        override fun onFinish() {
            tv_get_code.text = getString(R.string.txt_get_verification_code)
            tv_get_code.isEnabled = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the timer no longer writes to this activity's views after it is
        // destroyed.
        mTimer.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Only the login_finish code closes this screen; null events and other codes are
            // ignored.
            if (event.scode == "login_finish") {
                finish()
            }
        }
    }

    /**
     * Answers true to the base activity's event-bus hook, which onEventReceived above relies on.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
