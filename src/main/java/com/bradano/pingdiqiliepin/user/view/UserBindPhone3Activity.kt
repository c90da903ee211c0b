/*
 * Binds a mobile number to the current account using an SMS verification code. onCreate copies the
 * usertype, type, unionid and title extras, with usertype defaulting to "1". A title of "绑定新手机"
 * also hides the tips and relabels the button. Tapping get-code requests a code for the typed
 * number and starts a 60-second countdown on success. Tapping next sends mobile, usertype, type
 * and code, plus any stored token, and on success finishes the screen and then posts
 * "info_update". The screen also closes when a "login_finish" event arrives.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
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

/**
 * @description ：绑定手机号
 */
class UserBindPhone3Activity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    var unionid = ""  //微信用户unionid
    var type = ""
    var usertype = "1"
    /**
     * Overwritten from the code field on each bind attempt.
     */
    var code = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind_phone_1)
        iv_back.setOnClickListener(this) //返回
        tv_get_code.setOnClickListener(this) //获取验证码
        tv_next_step.setOnClickListener(this) //下一步
        if (intent.getStringExtra("usertype") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "usertype"
                )
            )
        ) {
            usertype = intent.getStringExtra("usertype")!!
        }
        if (intent.getStringExtra("type") != null && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")!!
        }
        if (intent.getStringExtra("unionid") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "unionid"
                )
            )
        ) {
            unionid = intent.getStringExtra("unionid")!!
        }
        // Any non-empty title becomes the screen title, and only the exact bind-new-phone text
        // also changes the tips and button.
        if (intent.getStringExtra("title") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "title"
                )
            )
        ) {
            if(intent.getStringExtra("title").equals("绑定新手机")){
                tv_tips.visibility = View.GONE
                tv_next_step.text  = "绑定新手机"
            }
            tv_title.text = intent.getStringExtra("title")
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create<RetrofitHttpService>(
            RetrofitHttpService::class.java
        )
    }

    override fun onClick(v: View?) {
        if (v == iv_back) { //返回
            finish()
        } else if (v == tv_next_step) { //绑定手机号
            getBindingMobile()
        } else if (v == tv_get_code) { //获取验证码
            getVCode()
        }
    }
    /**
     * Sends whatever the fields hold, empty values included, and leaves the verdict to the
     * server's reply code.
     */
    private fun getBindingMobile () {
        val account = ed_account.text.toString().trim()
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["mobile"] = account
        treeMap["usertype"] = usertype
        treeMap["type"] = type
        code = ed_code.text.toString().trim()
        treeMap["code"] = code
        onDialogStart()
        val params: TreeMap<String, String> = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The token is attached only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) params["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getMemberbindingMobile(params).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code.equals("200")) {
                        // The event is posted after a 300 ms delay, by which time finish has
                        // already been called on this screen.
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        finish()
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Also reached when the body is null, because the !! throws.
                    ToastUtil.showToast(context, "绑定失败")
                }

            }
        })
    }


    // 获取验证码
    private fun getVCode() {
        val account = ed_account.text.toString().trim()
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["mobile"] = account
        // Uses fixed values "1" for sendtype and "cert" for type. Unlike the bind request, no
        // token is added.
        treeMap["sendtype"] = "1"
        treeMap["type"] = "cert"
        onDialogStart()
        val params: TreeMap<String, String> = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getIdentifyingCode(params).enqueue(object : Callback<GetVCodeBean> {
            override fun onFailure(call: Call<GetVCodeBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<GetVCodeBean>, response: Response<GetVCodeBean>) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code.equals("200")) {
                        ToastUtil.showToast(
                            this@UserBindPhone3Activity, response.body()!!.message
                        )
                        // The countdown starts only on a "200" reply, so a failed request leaves
                        // the button enabled.
                        mTimer.start()
                    } else {
                        ToastUtil.showToast(this@UserBindPhone3Activity, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@UserBindPhone3Activity, "验证码发送失败")
                }

            }

        })
    }

    // 验证码计时器 60s可点击获取新验证码
    val mTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            tv_get_code.text = getString(R.string.txt_get_verification_code)
            tv_get_code.isEnabled=true
        }

        // Called every 1000 ms across 60000 ms. Integer division shows whole seconds, so 59400 ms
        // left gives "59s". The button stays disabled until onFinish restores its label and
        // enables it.
        override fun onTick(millisUntilFinished: Long) {
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "s"
            tv_get_code.isEnabled=false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not touch this screen's views after it is
        // destroyed.
        mTimer.cancel()
    }


    /**
     * Opts this screen into event delivery through MBaseActivity's hook, which onEventReceived
     * relies on.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // UserBindPhone2Activity posts this event after a password is set or skipped, so this
            // screen closes along with it.
            if (event.scode == "login_finish") { //登录完成
                finish()
            }
        }
    }

}
