/*
 * Runs a screen that confirms a phone number with an SMS code and then asks the server to unbind a
 * third-party login. Intent extras pre-fill the phone field, set the unbind type and optionally
 * change the title and button text. "Get code" sends a verification-code request and, on success,
 * starts a 60-second countdown that blocks repeat requests. "Next step" sends the typed code and
 * the stored token to the unbind endpoint, and the screen closes on a "200" reply. The screen also
 * closes when a "login_finish" event arrives.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_user_bind_phone_1.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class UserBindPhone4Activity : MBaseActivity(), View.OnClickListener {

    var usertype = "1"
    var code = ""
    var third_party_type = ""
    var unionid = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind_phone_1)
        iv_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_next_step.setOnClickListener(this)

        // Each extra is copied only when it is non-null and non-empty, so a missing or blank extra
        // keeps the field's default, for example usertype stays "1".
        if (null != intent.getStringExtra("usertype") && !TextUtils.isEmpty(intent.getStringExtra("usertype"))) {
            usertype = intent.getStringExtra("usertype")
        }
        if (null != intent.getStringExtra("mobile") && !TextUtils.isEmpty(intent.getStringExtra("mobile"))) {
            ed_account.setText(intent.getStringExtra("mobile"))
        }
        if (null != intent.getStringExtra("third_party_type") && !TextUtils.isEmpty(intent.getStringExtra("third_party_type"))) {
            third_party_type = intent.getStringExtra("third_party_type")
        }
        if (null != intent.getStringExtra("unionid") && !TextUtils.isEmpty(intent.getStringExtra("unionid"))) {
            unionid = intent.getStringExtra("unionid")
        }
        if (null != intent.getStringExtra("title") && !TextUtils.isEmpty(intent.getStringExtra("title"))){
            // Only this exact title hides the tips line and relabels the button; any other
            // non-empty title just replaces the header text.
            if ("验证手机" == intent.getStringExtra("title")){
                tv_tips.visibility = View.GONE
                tv_next_step.text = "提交"
            }
            tv_title.text = intent.getStringExtra("title")
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {finish()}
            tv_next_step -> {
                unBindLoadData(third_party_type)
            }
            tv_get_code->{
                getVCode()
            }
        }
    }

    /**
     * Runs for 60 000 ms with one tick per second; integer division turns 59 500 ms into "59s".
     * The button stays disabled until onFinish restores its label.
     */
    val mTimer = object : CountDownTimer(1 * 60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "s"
            tv_get_code.isEnabled = false
        }

        override fun onFinish() {
            tv_get_code.text = getString(R.string.txt_get_verification_code)
            tv_get_code.isEnabled = true
        }
    }

    private fun getVCode() {
        val mobile = ed_account.text.toString().trim()
        val paramsObj = TreeMap<String, String>()
        paramsObj.put("mobile", mobile)
        paramsObj.put("sendtype", "1")
        paramsObj.put("type", "unbound")
        onDialogStart()
        // The result of putAddConstantParams is cast back to TreeMap; a result of any other type
        // would throw ClassCastException before the request is sent.
        val calObj = Constant.putAddConstantParams(paramsObj) as TreeMap<String, String>
        retrofitHttpService.getIdentifyingCode(calObj)
                .enqueue(object : Callback<GetVCodeBean> {
                    override fun onResponse(call: Call<GetVCodeBean>, response: Response<GetVCodeBean>) {
                        // A null body, which Retrofit returns for non-2xx replies, makes body()!!
                        // throw, and the catch shows a fixed failure toast instead.
                        try {
                            onDialogEnd()
                            // The countdown starts only on code "200". Any other code just shows
                            // the server message, so the button stays usable for a retry.
                            if (response.body()!!.code.equals("200")) {
                                ToastUtil.showToast(this@UserBindPhone4Activity, response.body()!!.message)
                                mTimer.start()
                            } else {
                                ToastUtil.showToast(this@UserBindPhone4Activity, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToast(this@UserBindPhone4Activity, "验证码发送失败")
                        }
                    }

                    // A network failure only dismisses the dialog, with no message, and the timer
                    // is not started.
                    override fun onFailure(call: Call<GetVCodeBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the button after the activity is gone.
        mTimer.cancel()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if ("login_finish" == event.scode) {
                finish()
            }
        }
    }

    /**
     * Sends type and the entered code, and the request is made only when a non-empty token is
     * stored. Without a token the call just dismisses the dialog and sends nothing.
     */
    private fun unBindLoadData(type: String) {
        var paramsObj = TreeMap<String, String>()
        paramsObj.put("type", type)
        paramsObj.put("code", ed_code.text.toString())
        var calObj = Constant.putAddConstantParams(paramsObj) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            calObj.put("token", ShareUtil(context).GetContent("token"))
            onDialogStart()
            retrofitHttpService.getUnbindThird(calObj)
                    .enqueue(object : Callback<TBaseBean> {
                        override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                            onDialogEnd()
                        }

                        override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                            onDialogEnd()
                            try {
                                // Only code "200" closes the screen; any other code shows the
                                // server message and leaves the input in place for another try.
                                if ("200" == response.body()!!.code) {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                    finish()
                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            } catch (e: Exception) {
                                ToastUtil.showToast(context, "解绑失败")
                            }
                        }
                    })
        } else {
            onDialogEnd()
        }
    }
}
