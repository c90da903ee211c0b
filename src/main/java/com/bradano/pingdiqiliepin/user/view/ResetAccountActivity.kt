/*
 * Lets a user close their account: the number stored under "mobile" is prefilled, one button asks
 * for an SMS code, and another opens a confirm dialog whose submit button sends the number and
 * code to the cancel endpoint. Both requests use the RetrofitHttpService built in onCreate, run
 * between onDialogStart and onDialogEnd, and show the server's message in a toast. mTimer locks
 * the code button for a minute after a code is sent. isAcceptDialog is shared by the dialog
 * builder, the cancel request's callbacks and onDestroy, and each of them dismisses it. On success
 * the stored data is wiped, an event is posted and the screen closes.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_reset_account.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetAccountActivity : MBaseActivity() ,View.OnClickListener {


    /**
     * Assigned in onCreate, before any click can reach getVCode or resetAccount.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    var title = ""
    /**
     * SMS type sent with a code request; when it is empty, getVCode sends "cancel" instead.
     */
    var type = ""

    /**
     * The confirm dialog now showing, kept so the request callbacks and onDestroy can dismiss it;
     * null before the first tap and after its cancel button.
     */
    private var isAcceptDialog: MainListItemDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_account)
        iv_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_reset_password.setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        isObservable = false

        // type is read from stored prefs first, and a non-empty intent extra below overrides it,
        // so the extra wins when both are set.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("type"))) {
            type = ShareUtil(this).GetContent("type")
        }
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("mobile"))) {
            ed_account.setText(ShareUtil(this).GetContent("mobile"))
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")

        }


    }

    /**
     * Views are compared by identity, so only the three views registered in onCreate trigger
     * anything.
     */
    override fun onClick(v: View?) {
        if (v === iv_back) {
            finish()
        } else if (v === tv_get_code) {

            getVCode()

        } else if (v === tv_reset_password) {
            // This button only opens the confirm dialog; the cancel request is sent from the
            // dialog's submit button.
            isAcceptToastView("")

        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps; with 45500 ms left a tick shows "45s". Each tick
     * keeps the button disabled and onFinish restores the label and enables it, so the button
     * allows one code request per minute. It is built with the activity but started only after a
     * successful code request.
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
        // Characters up to and including space are trimmed from both ends; the number gets no
        // local format check before it is sent.
        val mobile: String = ed_account.text.toString().trim { it <= ' ' }
        // A TreeMap keeps its keys in sorted order; the result of putAddConstantParams is cast
        // back to TreeMap, so that call must return one.
        val spParams = TreeMap<String, String>()
        spParams["mobile"] = mobile
        spParams["sendtype"] = "1"
        spParams["type"] = if (!TextUtils.isEmpty(type)) type else "cancel"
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
                        // Only code "200" starts the countdown; other codes just show the message.
                        // A null body makes !! throw, which is caught below and shown as the
                        // generic failure toast.
                        if (response.body()!!.code.equals("200")) {
                            ToastUtil.showToast(context, response.body()!!.message)
                            mTimer.start()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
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
     * Builds a new dialog on every tap from the inflated layout, sets its title, question and
     * button texts, and wires cancel to close it and submit to send the request. Exceptions while
     * showing or binding are only printed.
     */
    private fun isAcceptToastView(data: String) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_layout_inter_content,
            null,
                false
        )
        isAcceptDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        isAcceptDialog!!.setCancelable(true)
        isAcceptDialog!!.setCanceledOnTouchOutside(true)
        try {
            isAcceptDialog!!.show()
            val tvDialogUtils = view.findViewById(R.id.cb_service_rules) as TextView
            val submit = view.findViewById(R.id.tv_hint_2) as TextView
            val cancel = view.findViewById(R.id.tv_hint_1) as TextView
            val tv_hint = view.findViewById(R.id.tv_hint) as TextView
            tv_hint.setText("提示")
            tvDialogUtils.text ="您是否已确认需要注销您在本平台上的账号信息?"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            submit.text = "注销"
            cancel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            cancel.setOnClickListener {
                isAcceptDialog!!.dismiss()
                isAcceptDialog = null
            }
            // Submit leaves the dialog open; resetAccount's callbacks dismiss it once the request
            // ends.
            submit.setOnClickListener {
                resetAccount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sends the mobile number and code to the cancel endpoint. The code field is not checked here,
     * so an empty code is still sent for the server to judge.
     */
    private fun resetAccount() {
        val mobile: String = ed_account.text.toString().trim { it <= ' ' }
        val code: String = ed_code.text.toString().trim { it <= ' ' }

        val spParams = TreeMap<String, String>()
        spParams["mobile"] = mobile
        spParams["code"] = code
        val params: TreeMap<String, String> =
            Constant.putAddConstantParams(spParams) as TreeMap<String, String>
        onDialogStart()
        retrofitHttpService.getMemberCancell(params)
            .enqueue(object : Callback<GetVCodeBean?> {
                override fun onResponse(
                    call: Call<GetVCodeBean?>,
                    response: Response<GetVCodeBean?>
                ) {
                    onDialogEnd()
                    try {
                        // The dialog is dismissed before the result is checked, so any server
                        // reply closes it, success or not.
                        if(isAcceptDialog!=null){
                            isAcceptDialog!!.dismiss()
                        }
                        if (response.body()!!.code.equals("200")) {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // Stored data and the token are cleared before the event is posted and
                            // the activity finishes, so the cleared state is in place when the
                            // event goes out.
                            clearData()
                            EventBusUtil.sendEvent(Event("log_off_successfully",""))
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showToast(context, "请求失败")
                    }
                }

                override fun onFailure(
                    call: Call<GetVCodeBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    ToastUtil.showToast(context, "网络请求失败")

                    // A network failure also closes the dialog, so the user can tap reset again to
                    // retry.
                    if(isAcceptDialog!=null){
                        isAcceptDialog!!.dismiss()
                    }
                }
            })
    }


    /**
     * Clears the "Sysini1" store and then the default store through ShareUtil, and resets
     * Constant.token.
     */
    private fun clearData() {
        ShareUtil(this).ClearContent("Sysini1")
        ShareUtil(this).ClearContent()
        Constant.token = ("")

    }


    /**
     * Cancelling the timer stops ticks from writing to this activity's views after it is gone, and
     * the open dialog is dismissed along with it; any exception here is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mTimer.cancel()
            if(isAcceptDialog!=null){
                isAcceptDialog!!.dismiss()

            }

        } catch (e: Exception) {
        }
    }

}
