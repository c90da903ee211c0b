package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    private var PointDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showReportDialog: PopupWindow? = null
    private var msg_browse: String? = ""
    private var is_browse: String? = ""

    /**
     * 初始化举报弹框
     */
    private fun ReportToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            // A transparent background is set because, on older Android versions, a PopupWindow
            // only dismisses on an outside touch when it has a background.
            val drawable: Drawable= ColorDrawable(0)
            showReportDialog!!.setBackgroundDrawable(drawable)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tvReport = view.findViewById<TextView>(R.id.tv_report)
            val clItem = view.findViewById<ConstraintLayout>(R.id.cl_item)
            clItem.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tvReport.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(data)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Prompt shown when there are no published certificates. "去添加" opens the management screen
     * with home_tab 1.
     */
    private fun PointDialogToastView(content: String?) {
        val view = LayoutInflater.from(this as Context).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this as Context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            PointDialog!!.show()
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = view.findViewById<TextView>(R.id.tv_hint)
            tvHint1.setTextColor(ContextCompat.getColor(this.context,R.color.colorAccent))
            tvHint2.text = "去添加"
            tvHint.text = "提示"
            val cbServiceRules = view.findViewById<TextView>(R.id.cb_service_rules)
            cbServiceRules.gravity = Gravity.CENTER
            // An empty content leaves the layout's default text in place.
            if (!TextUtils.isEmpty(content)) {
                cbServiceRules.text = content
            }
            tvHint1.setOnClickListener {
                PointDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                PointDialog!!.dismiss()
                startActivity(
                    Intent().setClass(
                    this@EnterpriseCertDetailsActivity, EnterpriseCertManagementActivity2::class.java)
                    .putExtra("home_tab",1))
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Prompt offering to publish a cooperation. Empty content keeps the layout's default reason
     * text.
     */
    private fun SupplementToastView(content: String?) {
        val view = LayoutInflater.from(this as Context).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        // The shared field is cleared on every call so a new dialog is built around the view just
        // inflated, and the listeners below act on the dialog actually shown. The field then holds
        // whichever of this dialog or the join dialog was opened last.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this as Context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvReason = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(content)) {
                tvReason.text = content
            }
            tvHint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                startActivity(Intent(this.context, ReleaseCooperationActivity::class.java))
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 加载已发布的证书合作列表，有数据时按操作类型继续处理
     */
    private fun loadCertListData(data:String) {
        // TreeMap keeps the parameters ordered by key. The token is added only when a non-empty
        // one is stored.
        val params = TreeMap<String, String>()
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "1"
        var signParam = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            val token = ShareUtil(this.context).GetContent("token")
            signParam["token"] = token
        }
        val responseCall = retrofitHttpService.getMCompanyCert(signParam)
        responseCall.enqueue(object : Callback<MCompanyCertBean> {
            override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                try {
                    // Called before anything can throw, so the loading state ends whatever the
                    // response holds.
                    onDialogEnd()
                    // A null body throws here and is swallowed by the catch, so a failed response
                    // shows nothing. The loading state has already been ended by then.
                    if (response.body()!!.code != null && response.body()!!.code == 200) {
                        // Each action runs only when at least one published certificate exists.
                        // "不合适" and "拒绝面试" both send status "4". An empty or unmatched action does
                        // nothing.
                        if (response.body()!!.data != null && response.body()!!.data!!.list != null && response.body()!!.data!!.list!!.isNotEmpty()) {
                            if (!TextUtils.isEmpty(data)) {
                                if (data=="不合适") {
                                    loadDataStatus("4")
                                }else if (data=="条件不符") {
                                    loadDataStatus("3")
                                } else if (data=="拒绝面试") {
                                    loadDataStatus("4")
                                } else if (data=="邀请合作") {
                                    startActivity(Intent(this@EnterpriseCertDetailsActivity.context, EnterpriseAddInviteInterviewCertLietouActivity::class.java)
                                        .putExtra("cid",cid)
                                        .putExtra("uid",uid)
                                        .putExtra("invite_cert_id",invite_cert_id))
                                } else if (data=="邀请入职") {
                                    loadDataStatus("8")
                                } else if(data=="录用") {
                                    loadDataStatus("7")
                                } else if(data=="评价") {
                                    startActivity(
                                        Intent(
                                            this@EnterpriseCertDetailsActivity.context,
                                            EnterpriseInterviewEvaluationActivity::class.java)
                                        .putExtra("invitesave_remark",invitesave_remark)
                                        .putExtra("userid_cert_id", tid)
                                        .putExtra("evaluate_type", "2"))
                                }
                            }
                        }else{
                            // A missing or empty list falls back to a prompt whose "去添加" button
                            // opens the certificate management screen on tab 1.
                            PointDialogToastView("您未有发布的证书合作")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // A network failure only ends the loading state. No message is shown.
            override fun onFailure(call: Call<MCompanyCertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Delivered on the main thread, so the field writes and loadData run on the UI thread. Event
     * codes other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(msgEvent: Event<Any?>?) {
        msgEvent?.let {
            when(it.scode) {
                "refresh_homepage_data" -> {
                    if (msgEvent.data != null) {
                        try {
                            // Non-String data throws and is ignored, and loadData below still
                            // runs.
                            val data = msgEvent.data as String
                            if (!TextUtils.isEmpty(data)) {
                                is_browse = data
                            }
                        } catch (e: Exception) {
                        }
                    }
                    loadData()
                }
                "refresh_cer_data" -> {
                    if (msgEvent.data != null) {
                        try {
                            val data = msgEvent.data as String
                            if (!TextUtils.isEmpty(data)) {
                                is_browse = data
                            }
                            // Set only when data is non-null and the String cast succeeded. An
                            // empty string still sets it but leaves is_browse unchanged.
                            msg_browse = "1"
                        } catch (e: Exception) {
                        }
                    }
                    loadData()
                }
            }
        }
    }
    /**
     * 申请资料补齐
     */
    private fun JoinTheCompanyToastView(data: String,content:String?) {
        val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Cleared on every call, as in SupplementToastView, so the dialog always wraps the freshly
        // inflated view and its listeners.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this.context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rlHint = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = view.findViewById<TextView>(R.id.cb_service_rules)
            val tvReport = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rlHint.visibility = View.VISIBLE
            // INVISIBLE keeps the reason text's space in the layout. The "0" branch shows it only
            // when content is present.
            tvReport.visibility = View.INVISIBLE

            // Only "0", "2" and "3" change the layout. Any other value shows the inflated
            // defaults.
            if (!TextUtils.isEmpty(data)) {
                when(data){
                    "0"->{
                        tvHint1.text = "取消"
                        tvHint2.text = "创建/加入公司"
                        tvReport.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tvReport.text = content
                            tvHint1.text = "我知道了"
                            tvHint2.text = "创建/加入公司"
                            tvReport.visibility = View.VISIBLE
                            tvHint.text = "提示"
                        }
                    }
                    "2"->{
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "我知道了"
                        rlHint.visibility = View.GONE
                        tvHint1.visibility = View.GONE
                        tvHint.text = "审核中"
                        tvReport.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tvReport.visibility = View.VISIBLE
                    }
                    "3"->{
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "去完善资料"
                        tvReport.text = "审核未通过，请完善资料"
                        tvReport.visibility = View.VISIBLE
                        tvHint.text = "补充企业资料"
                    }
                }
            }
            tvHint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    when(data){
                        "0"->{
                            // Opens the company search with an empty key.
                            startActivity(Intent(this.context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key",""))
                        }
                        "3"->{
                            var spid = this.context?.let { ShareUtil(it).GetContent("spid") }
                            // Falls back to the stored uid when spid is empty or "0".
                            if (TextUtils.isEmpty(spid) || spid=="0") {
                                 spid = this.context?.let { ShareUtil(it).GetContent("uid") }
                            }
                            startActivity(Intent(this.context, EditingCompanyLietouActivity::class.java)
                                .putExtra("id", spid)
                                .putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
