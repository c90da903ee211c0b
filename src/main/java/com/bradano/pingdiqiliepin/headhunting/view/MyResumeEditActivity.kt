/*
 * Lets the user edit a resume description and submit it. onCreate fills the EditText from the
 * "content" extra, sets the title and eid from their extras, and puts the cursor at the end of the
 * text. Tapping ll_bottom runs loadData. It checks the description's length, sends tb_type 6 with
 * the description, eid, constant params and token, and picks the endpoint by whether eid is empty.
 * On code "200" it finishes the screen and posts an "info_update" event 300 ms later; on any other
 * code it shows the server's message.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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

/**
 * Edits the resume description passed in as "content" and submits it for the given eid, or for
 * the job seeker's own resume when no eid is given.
 */
class MyResumeEditActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Both default to empty when their extra is missing or empty; an empty eid selects
     * getAddResumeson in loadData.
     */
    var content: String = ""
    var key: String = ""
    var eid: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_resume_edit)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            // The !! cannot fail here, because TextUtils.isEmpty returning false means the extra
            // is non-null.
            content = intent.getStringExtra("content")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")!!
        }
        findViewById<EditText>(R.id.et_content).setText(content)
        try {
            // Moves the cursor to the end of the prefilled text; any exception is swallowed and
            // the cursor stays where it was.
            findViewById<EditText>(R.id.et_content).setSelection(
                findViewById<EditText>(
                    R.id.et_content
                ).text.toString().length
            )
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            loadData()
        }
    }

    private fun loadData() {
        var pq: TreeMap<String, String> = java.util.TreeMap()
        pq.put("tb_type", "6")
        val description = findViewById<EditText>(R.id.et_content).text.toString()
        // The three checks all show the same message. The description must be 20 to 200 UTF-16
        // characters: 19 is rejected, 20 and 200 pass, and 201 is rejected.
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit))
            return
        }
        if (!TextUtils.isEmpty(description) && description.length < 20) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit))
            return
        }
        if (!TextUtils.isEmpty(description) && description.length > 200) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit))
            return
        }
        pq.put("description", description)
        // Sent even when empty, in which case the own-resume endpoint receives eid as an empty
        // string.
        pq.put("eid", eid)
        val queryParams2: TreeMap<String, String> =
            Constant.putAddConstantParams(pq) as TreeMap<String, String>
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("token")
            )
        ) {
            queryParams2.put(
                "token",
                ShareUtil(context).GetContent("token")
            )
        }
        // Every path through the callback calls onDialogEnd first, so the dialog closes on
        // success, error and failure alike.
        onDialogStart()
        // Without an eid the job seeker edits their own resume (UserMyResumeActivity), saved
        // through their own add_resumeson; a headhunter's talent resume goes to add_ltResumeson.
        (if (eid.isEmpty()) retrofitHttpService.getAddResumeson(queryParams2)
        else retrofitHttpService.getAddltResume(queryParams2)).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "保存失败")
                        return
                    }
                    // code is compared as the string "200", unlike the numeric code in
                    // MZphCListBean.
                    if (response.body()!!.code == "200") {
                        // The event goes out 300 ms after the post, on the thread whose Looper the
                        // Handler picked up. By then finish() below has already been called.
                        Handler().postDelayed(java.lang.Runnable {
                            EventBusUtil.sendEvent(
                                Event(
                                    "info_update",
                                    ""
                                )
                            )
                        }, 300)
                        finish()
                    } else {
                        // Any code other than "200" leaves the screen open and shows the server's
                        // message.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                // A network failure keeps the screen open so the text can be submitted again.
                ToastUtil.showToast(context, "保存失败")
            }
        })
    }

    private fun updateInformation2(queryParams2: TreeMap<String, String>) {
    }
}
