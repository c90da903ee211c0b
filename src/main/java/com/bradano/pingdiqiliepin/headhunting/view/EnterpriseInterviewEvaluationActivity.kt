/*
 * Lets an enterprise user type an interview remark and submit it to one of two remark endpoints.
 * onCreate creates the Retrofit service, wires the back and submit clicks, and prefills the
 * remark, the id and the evaluate type from intent extras. On submit, evaluate_type "2" routes to
 * loadData2 and any other value to loadData. Both build a sorted parameter map, add the constant
 * params and the stored token, then call onDialogStart. On a "200" reply they toast, close the
 * screen and post an "info_update" event after 300 ms.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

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

class EnterpriseInterviewEvaluationActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate, which runs before any click can reach loadData or loadData2.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * One id sent under two keys: "userid_job_id" by loadData and "userid_cert_id" by loadData2.
     */
    private var userid_cert_id: String = ""
    /**
     * Only the exact value "2" selects loadData2; an empty or missing value falls through to
     * loadData.
     */
    private var evaluate_type: String = ""
    /**
     * Prefilled from the extra, then replaced by the EditText's text on every submit.
     */
    private var invitesave_remark: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_enterprise_interview_evaluation)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        // Each field keeps its default "" unless its extra is non-empty; TextUtils.isEmpty also
        // returns true for null, so the !! after each check cannot meet null.
        if (!TextUtils.isEmpty(intent.getStringExtra("invitesave_remark"))) {
            invitesave_remark = intent.getStringExtra("invitesave_remark")!!
            findViewById<EditText>(R.id.et_interview_notes).setText(invitesave_remark)

        }
        if (!TextUtils.isEmpty(intent.getStringExtra("userid_cert_id"))) {
            userid_cert_id = intent!!.getStringExtra("userid_cert_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("evaluate_type"))) {
            evaluate_type = intent!!.getStringExtra("evaluate_type")!!
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the two views looked up again by id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                if (!TextUtils.isEmpty(evaluate_type) && evaluate_type.equals("2")) {
                    loadData2()
                } else {
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        // A TreeMap keeps the request keys in sorted order; the cast below throws
        // ClassCastException if putAddConstantParams returns another map type.
        val map = TreeMap<String, String>()
        // The text is read again at submit time, so edits made after the prefill are sent; an
        // empty remark leaves out the "remark" key entirely.
        invitesave_remark = findViewById<EditText>(R.id.et_interview_notes).text.toString()
        if (!TextUtils.isEmpty(userid_cert_id)) {
            map["userid_job_id"] = userid_cert_id
        }
        if (!TextUtils.isEmpty(invitesave_remark)) {
            map["remark"] = invitesave_remark
        }
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>

        val token = ShareUtil(context).GetContent("token")
        // The token is added after the constant params, and only when a non-empty token is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()

        // The call runs asynchronously; both callbacks call onDialogEnd first, so the dialog
        // closes on success, on a server error and on a network failure.
        retrofitHttpService.getMResumeCRemark(map1).enqueue(
            object : Callback<TBaseBean> {

                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        // A null body shows "提交失败". The code is compared as the string "200".
                        if (response.body()?.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // The screen finishes at once, and the refresh event follows 300 ms
                            // later.
                            Handler().postDelayed(Runnable {
                                EventBusUtil.sendEvent(Event("info_update", ""))
                            }, 300)
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()?.message ?: "提交失败")
                        }
                    } catch (e: Exception) {

                    }
                }

                // A network failure only closes the dialog; no message is shown and the screen
                // stays open.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            }
        )
    }

    /**
     * Same flow as loadData, but it sends the id under "userid_cert_id" to
     * getMResumeCComcertRemark.
     */
    private fun loadData2() {
        val map = TreeMap<String, String>()
        invitesave_remark = findViewById<EditText>(R.id.et_interview_notes).text.toString()
        if (!TextUtils.isEmpty(userid_cert_id)) {
            map["userid_cert_id"] = userid_cert_id
        }
        if (!TextUtils.isEmpty(invitesave_remark)) {
            map["remark"] = invitesave_remark
        }
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>

        val token = ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()

        retrofitHttpService.getMResumeCComcertRemark(map1).enqueue(
                object : Callback<TBaseBean> {

                    override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                        onDialogEnd()
                        try {
                            if (response.body()?.code == "200") {
                                ToastUtil.showToast(context, response.body()!!.message)
                                Handler().postDelayed(Runnable {
                                    EventBusUtil.sendEvent(Event("info_update", ""))
                                }, 300)
                                finish()
                            } else {
                                ToastUtil.showToast(context, response.body()?.message ?: "提交失败")
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                }
        )
    }

}
