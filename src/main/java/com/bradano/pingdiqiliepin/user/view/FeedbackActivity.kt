/*
 * Collects a feedback form, checks it and posts it through RetrofitHttpService.getHelpFeedback.
 * onCreate inflates the layout, wires the back image and the bottom bar to onClick, builds the
 * service and pre-fills the phone and email fields from values stored through ShareUtil. A tap on
 * the bottom bar runs loadData, which builds a key-sorted parameter map, adds the shared constant
 * parameters and an optional token, opens the progress dialog and enqueues the request. The
 * callback closes the dialog and then either finishes the screen or shows a toast.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before any click can reach loadData, so it is initialised by the time a
     * request is built.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_bottom).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Each check makes a new ShareUtil and reads the stored value twice, once to test it and
        // once to fill the field; an empty stored value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("mobile"))) {
            findViewById<EditText>(R.id.ed_cell_phone).setText(ShareUtil(this).GetContent("mobile"))
        }
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("email"))) {
            findViewById<EditText>(R.id.ed_email).setText(ShareUtil(this).GetContent("email"))
        }
    }

    override fun onClick(v: View?) {
        when {
            // Views are matched by reference identity against a fresh findViewById lookup; a click
            // from any other view matches neither branch and does nothing.
            v === findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            v === findViewById<ConstraintLayout>(R.id.cl_bottom) -> {
                loadData()
            }
        }
    }

    private fun loadData(){
        // TreeMap keeps the keys in sorted order for putAddConstantParams and the request; tb_type
        // is always sent as 2.
        val mSchedulerProvider:TreeMap<String,String> = TreeMap()
        mSchedulerProvider.put("tb_type","2")
        val content = findViewById<EditText>(R.id.ed_content).text.toString()
        // Checks run in the order content, mobile, title; the first empty required field shows its
        // own toast and returns before any request is made, while a blank email is simply left out
        // of the map.
        if (!TextUtils.isEmpty(content)){
            mSchedulerProvider.put("content",content)
        }else{
            ToastUtil.showToast(context,"请输入意见描述")
            return
        }
        val email = findViewById<EditText>(R.id.ed_email).text.toString()
        if (!TextUtils.isEmpty(email)){
            mSchedulerProvider.put("email",email)
        }
        val mobile = findViewById<EditText>(R.id.ed_cell_phone).text.toString()
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.showToast(context,"请输入手机号")
            return
        }
        mSchedulerProvider.put("mobile", mobile)
        val title = findViewById<EditText>(R.id.ed_opinion_subject).text.toString()
        if (!TextUtils.isEmpty(title)){
            mSchedulerProvider.put("title",title)
        }else{
            ToastUtil.showToast(context,"请输入意见标题")
            return
        }
        // The cast relies on putAddConstantParams returning a TreeMap; the token is added
        // afterwards and only when one is stored.
        val map = Constant.putAddConstantParams(mSchedulerProvider) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            map.put("token",ShareUtil(context).GetContent("token"))
        }
        // The dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService!!.getHelpFeedback(map).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    // A null body makes !! throw. The catch below shows an error toast in that
                    // case.
                    if (response.body()!!.code == "200") {
                        // Success means a code equal to the string "200"; any other code shows the
                        // server's message instead.
                        ToastUtil.showToast(context, "提交成功")
                        // The info_update event is posted one second later, while finish runs at
                        // once, so the screen closes before the event is sent.
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 1000)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (E: Exception) {
                    // Any exception in the try block, including a null body, ends in the same
                    // generic toast that onFailure shows.
                    ToastUtil.showToast(context, "网络错误")

                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(context, "网络错误")
            }
        })
    }
}
