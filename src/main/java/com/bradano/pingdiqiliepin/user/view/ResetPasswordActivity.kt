/*
 * Resets a forgotten password by SMS: the number stored under "mobile" is prefilled, one button
 * asks for a code, and another checks the new password locally and then sends number, code and
 * password to the forget-password endpoint. Both requests use the RetrofitHttpService built in
 * onCreate, run between onDialogStart and onDialogEnd, and show the server's message in a toast.
 * mTimer starts only after a successful code request and is cancelled in onDestroy. A successful
 * reset just closes the screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_reset_password.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordActivity : MBaseActivity() ,View.OnClickListener{



    lateinit var retrofitHttpService: RetrofitHttpService

    var title = ""
    /**
     * SMS type for code requests; when it is empty, getVCode sends "getpass" instead.
     */
    var type = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        iv_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_reset_password.setOnClickListener(this)

        retrofitHttpService =
                RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        isObservable = false

        if(!TextUtils.isEmpty(ShareUtil(this).GetContent("type"))){
            type = ShareUtil(this).GetContent("type")
        }
        if(!TextUtils.isEmpty(ShareUtil(this).GetContent("mobile"))){
            ed_account.setText(ShareUtil(this).GetContent("mobile"))
        }
        // A non-empty intent extra overrides the type read from prefs above.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")

        }


    }

    override fun onClick(v: View?) {
        if (v === iv_back) {
            finish()
        } else if (v === tv_get_code) {

            getVCode()

        } else if (v === tv_reset_password) {
            resetPassword()

        }
    }

     /**
      * Same one-minute lock on the code button: 60000 ms in 1000 ms steps, so with 12300 ms left
      * the button reads "12s".
      */
     val mTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "s"
            tv_get_code.isEnabled = false
        }


        override fun onFinish() {
            tv_get_code.text = getString(R.string.txt_get_verification_code)
            tv_get_code.isEnabled = true
        }
    }

    /**
     * 获取短信验证码
     */
    private fun getVCode() {
        val mobile: String = ed_account.text.toString().trim { it <= ' ' }
        val spParams = TreeMap<String, String>()
        spParams["mobile"] = mobile
        spParams["sendtype"] = "1"
        spParams["type"] = if(!TextUtils.isEmpty(type))  type else "getpass"
        val params: TreeMap<String, String> =
                Constant.putAddConstantParams(spParams) as TreeMap<String, String>
        onDialogStart()
        retrofitHttpService.getIdentifyingCode(params)
                .enqueue(object : Callback<GetVCodeBean?> {
                    override fun onResponse(
                            call: Call<GetVCodeBean?>,
                            response: Response<GetVCodeBean?>
                    ) {
                        onDialogEnd()
                        try {
                            // Only code "200" starts the countdown. A null body throws at !! and
                            // is caught below as the generic failure toast.
                            if (response.body()!!.code.equals("200")) {
                                ToastUtil.showToast(context,response.body()!!.message)
                                mTimer.start()
                            } else {
                                ToastUtil.showToast(context,response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToast(context, "请求失败")
                        }
                    }

                    override fun onFailure(
                            call: Call<GetVCodeBean?>,
                            t: Throwable
                    ) {
                        onDialogEnd()
                        ToastUtil.showToast(context, "网络请求失败")
                    }
                })
    }

    /**
     * Checks locally before any request. The format check runs first, then the match check, and
     * either failure shows a toast and returns without sending anything. The mobile number and
     * code are not checked here.
     */
    private fun resetPassword() {
        val mobile: String = ed_account.text.toString().trim { it <= ' ' }
        val code: String = ed_code.text.toString().trim { it <= ' ' }
        val pwd: String = ed_pwd.text.toString()
        val verifyPwd: String = ed_verify_pwd.text.toString()
        // 6-20 digits, letters or !#$%^&*, not made of only one of these kinds
    val sex: Pattern = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![!#$%^&*]+$)[\\da-zA-Z!#$%^&*]{6,20}$")

        // Worked cases: "abc123" passes; "123456" fails the all-digits lookahead; "abcdef" fails
        // the all-letters one; "ab1" fails the 6 to 20 length.
        if (!sex.matcher(pwd).matches()) {
            ToastUtil.showToast(context,getString(R.string.txt_the_password_tis))
            return
        }
        // An empty pwd already fails the pattern above, so this toast appears only when pwd is
        // valid and verifyPwd is empty or differs, e.g. "abc123" against "abc124".
        if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(verifyPwd) || pwd != verifyPwd){
            ToastUtil.showToast(context,getString(R.string.txt_the_password_entered_twice_is_different))
            return
        }
        val spParams = TreeMap<String, String>()
        spParams["mobile"] = mobile
        spParams["code"] = code
        // verifyPwd is sent, and at this point it equals pwd.
        spParams["password"] = verifyPwd
        val params: TreeMap<String, String> =
                Constant.putAddConstantParams(spParams) as TreeMap<String, String>
        onDialogStart()
        retrofitHttpService.getForgetPassWord(params)
                .enqueue(object : Callback<GetVCodeBean?> {
                    override fun onResponse(
                            call: Call<GetVCodeBean?>,
                            response: Response<GetVCodeBean?>
                    ) {
                        onDialogEnd()
                        try {
                            // Only code "200" closes the screen; other codes leave the fields
                            // filled for another try.
                            if (response.body()!!.code.equals("200")) {
                                ToastUtil.showToast(context,response.body()!!.message)
                                finish()
                            } else {
                                ToastUtil.showToast(context,response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToast(context, "请求失败")
                        }
                    }

                    override fun onFailure(
                            call: Call<GetVCodeBean?>,
                            t: Throwable
                    ) {
                        onDialogEnd()
                        ToastUtil.showToast(context, "网络请求失败")
                    }
                })
    }


    /**
     * Cancelling stops timer ticks from writing to this activity's views after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer.cancel()
    }

}
