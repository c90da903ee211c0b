/*
 * Lets an enterprise user edit and submit an interview note for one candidate record. onCreate
 * copies three intent extras into fields and prefills the notes box. Tapping the bottom bar reads
 * the box again and posts it through one of two endpoints, chosen by evaluate_type. Both submit
 * paths share the same steps: build a sorted parameter map, show the dialog, then on code "200"
 * toast, broadcast "info_update" after 300 ms and finish.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 企业端-面试评价
 */
class EnterpriseInterviewEvaluationActivity : MBaseActivity(), View.OnClickListener{

    /**
     * Created in onCreate, so it is ready before any click can reach loadData or loadData2.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Sent as "userid_job_id" by loadData and as "userid_cert_id" by loadData2. If the extra is
     * missing it stays empty and the key is left out.
     */
    private var userid_cert_id = ""

    /**
     * Only "2" selects loadData2; any other value, including empty, selects loadData.
     * JobListCallback sets no such extra, so screens it opens use loadData.
     */
    private var evaluate_type = ""

    /**
     * Holds the initial remark from the intent; each submit overwrites it with the current box
     * text.
     */
    private var invitesave_remark = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )

        setContentView(R.layout.activity_enterprise_interview_evaluation)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        // TextUtils.isEmpty is true for both null and "", so the !! below runs only on a non-empty
        // value.
        if (!TextUtils.isEmpty(intent.getStringExtra("invitesave_remark"))){
            invitesave_remark = intent.getStringExtra("invitesave_remark")!!

            findViewById<EditText>(R.id.et_interview_notes).setText(invitesave_remark)
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("userid_cert_id"))){
            userid_cert_id = intent.getStringExtra("userid_cert_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("evaluate_type"))){
            evaluate_type = intent.getStringExtra("evaluate_type")!!
        }

    }

    override fun onClick(v: View?) {
        // Compares v by identity with views looked up again on every click.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
        else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            // For example, "2" calls loadData2, while "1" or "" calls loadData.
            if (!TextUtils.isEmpty(evaluate_type) && evaluate_type == "2"){
                loadData2()
            }else{
                loadData()
            }
        }
    }

    private fun loadData() {
        var map = TreeMap<String, String>()

        // Read at submit time so edits made after the prefill are sent. A cleared box omits the
        // "remark" key entirely.
        invitesave_remark =
            findViewById<EditText>(R.id.et_interview_notes).text.toString()

        if (!TextUtils.isEmpty(userid_cert_id)) {
            map["userid_job_id"] = userid_cert_id
        }
        if (!TextUtils.isEmpty(invitesave_remark)) {
            map["remark"] = invitesave_remark
        }
        // The returned map is cast back to TreeMap, so the cast throws unless putAddConstantParams
        // returns a TreeMap.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        val token = ShareUtil(context).GetContent("token")
        // "token" is added only when a non-empty token is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        // Each callback path calls onDialogEnd, so the dialog closes on success, on server error
        // and on network failure.
        onDialogStart()
        retrofitHttpService.getMResumeCRemark(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()?.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)

                        // The event fires 300 ms later, after finish() below has already started
                        // closing this screen.
                        Handler().postDelayed(Runnable {
                            EventBusUtil.sendEvent(Event("info_update",""))
                        }, 300)
                        finish()
                    } else {
                        // Shows the server message, or the fixed fallback text when the body or
                        // message is null.
                        ToastUtil.showToast(context, response.body()?.message ?: "提交失败")
                    }
                } catch (e: Exception) {

                }
            }

            // A network failure only closes the dialog; the user gets no message.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Follows the same steps as loadData, but sends the id under "userid_cert_id" and calls
     * getMResumeCComcertRemark.
     */
    private fun loadData2() {
        var map = TreeMap<String, String>()

        invitesave_remark =
            findViewById<EditText>(R.id.et_interview_notes).text.toString()

        if (!TextUtils.isEmpty(userid_cert_id)) {
            map["userid_cert_id"] = userid_cert_id
        }
        if (!TextUtils.isEmpty(invitesave_remark)) {
            map["remark"] = invitesave_remark
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        val token = ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getMResumeCComcertRemark(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()?.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)

                        Handler().postDelayed(Runnable {
                            EventBusUtil.sendEvent(Event("info_update",""))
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
        })
    }
}
