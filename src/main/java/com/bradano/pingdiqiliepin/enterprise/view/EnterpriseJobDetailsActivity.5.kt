package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AjaxForLinkBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Job detail screen for the enterprise side. Clicks are routed through View.OnClickListener, and
 * server results reload the page through loadData().
 */
class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var id_2 = ""
    private var job_id = ""
    private var tid = ""
    private var report = ""
    private var chat_name = ""
    private var status = ""
    private var joinTheCompanyDialog2: MainListItemDialog? = null

    /**
     * Requests access for eid = job_id. If no token is stored, the login screen (usertype "2") is
     * opened and the request is still sent without a token.
     */
    private fun loadDataDelivery() {
        val params: TreeMap<String, String> = TreeMap()
        params["eid"] = job_id
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            treeMap["token"] = ShareUtil(context).GetContent("token")
        else
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))

        onDialogStart()
        retrofitHttpService.getAjaxForLink(treeMap).enqueue(object : Callback<AjaxForLinkBean>{
            override fun onResponse(
                call: Call<AjaxForLinkBean>,
                response: Response<AjaxForLinkBean>
            ) {
                // The loading dialog is closed before the body is read, so it also closes when the
                // parsing below throws and the exception is swallowed.
                onDialogEnd()
                try {
                    // Here code is compared as a number, while TBaseBean in loadDataStatus
                    // compares it as the string "200".
                    if (response.body()!!.code == 200) {
                        loadData()
                    } else {
                        if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(response.body()!!.message)) {
                            // Matched on the exact server text. The renewal prompt returns early,
                            // before any code-500 handling.
                            if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！"){
                                RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                return
                            }
                        }
                        if (response.body()!!.code == 500) {
                            // A code-500 reply with null data shows nothing at all.
                            if (null != response.body()!!.data) {
                                val message = response.body()!!.message
                                if (message == "基本信息未完善"){
                                    SupplementToastView("您还未发布职位,无法查看完整简历")
                                }else if (message.contains("未发布职位")){
                                    SupplementToastView(message)
                                }else if (message == "还未发布职位,无法查看简历！"){
                                    SupplementToastView("还未发布职位,无法查看简历！")
                                }else if (message == "您的企业未通过认证，请先通过认证！"){
                                    // A value of 2 shows the review-pending prompt and 3 shows the
                                    // rejected prompt. Any other value offers to create or join a
                                    // company.
                                    if (isJoinTheCompany() == 2){
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    }else if (isJoinTheCompany() == 3){
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    }else{
                                        JoinTheCompanyToastView2("0")
                                    }
                                }else if (message == "您的帐号未通过审核，请联系客服加快审核进度！"){
                                    // For this message, values other than 2 and 3 show nothing.
                                    if (isJoinTheCompany() == 2){
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    }else if (isJoinTheCompany() == 3){
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    }
                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<AjaxForLinkBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sends tid and status. On success it broadcasts refresh_homepage_data so the home page
     * reloads, then refreshes this screen.
     */
    fun loadDataStatus() {
        val params: TreeMap<String, String> = TreeMap()
        params["id"] = tid
        params["status"] = status
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            treeMap["token"] = ShareUtil(context).GetContent("token")
        onDialogStart()
        retrofitHttpService.getMCompanyEditResumeStatus(treeMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // data: "0" when no company is joined yet, "3" when the company review was rejected
    private fun JoinTheCompanyToastView2(data: String) {
        // A fresh view and dialog are built on every call, so the texts set below always apply to
        // the dialog being shown.
        joinTheCompanyDialog2 = null
        val joinTheCompanyView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        joinTheCompanyDialog2 = MainListItemDialog(this, joinTheCompanyView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        joinTheCompanyView.bringToFront()
        joinTheCompanyDialog2!!.setCancelable(true)
        joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        try {
            // The dialog is shown before its views are looked up. Any failure after this point is
            // swallowed and leaves the dialog with its layout defaults.
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = joinTheCompanyView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = joinTheCompanyView.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_t_close = joinTheCompanyView.findViewById<View>(R.id.iv_t_close) as ImageView
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = joinTheCompanyView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = joinTheCompanyView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            // Values other than "0" and "3" keep the layout's default texts, and tv_hint_2 then
            // only dismisses.
            if (!TextUtils.isEmpty(data)) {
                if (data == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (data == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    if (data == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                    } else if (data == "3") {
                        // Falls back to uid when spid is empty or "0".
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0")
                            id = ShareUtil(context).GetContent("uid")
                        startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun ReportTipsToastView(data: String) {
        // A report value of "1" means a complaint was already filed, so a second one is refused.
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
        } else {
            startActivity(Intent(this, ReportContentActivity::class.java).putExtra("id", id_2)
                .putExtra("type", "2")
                .putExtra("com_name", chat_name))
        }
    }

}
