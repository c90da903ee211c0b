package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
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
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showReportDialog: PopupWindow? = null

    private var is_browse = ""
    private var msg_browse = ""

    /*
    *举报弹窗
     */
    private fun ReportToastView(str: String) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.apply {
                isFocusable = true
                isOutsideTouchable = true
            }
            // A transparent background drawable is set; on older platform versions PopupWindow
            // needs a background for outside touches to dismiss it.
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tv_report = mView.findViewById<TextView>(R.id.tv_report)
            val cl_item = mView.findViewById<ConstraintLayout>(R.id.cl_item)
            // Tapping the item area dismisses without reporting. Tapping report dismisses first,
            // then opens the follow-up view with the same text.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 提示去添加证书合作弹窗
     */
  private fun PointDialogToastView(str: String?) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Built once, on the first call's view, and reused on later calls.
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            PointDialog!!.show()
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val second_dialog_title_name = mView.findViewById<TextView>(R.id.tv_hint)
            val second_company_tip = mView.findViewById<TextView>(R.id.cb_service_rules)
            // The cancel button uses the accent colour.
            second_dialog_title_rec.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            second_dialog_title_name.text = "提示"
            second_dialog_title_cal.text = "去添加"
            second_company_tip.gravity = Gravity.CENTER
            // A null or empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(str)) {
                second_company_tip.text = str
            }
            second_dialog_title_rec.setOnClickListener {
                PointDialog!!.dismiss()
            }
            second_dialog_title_cal.setOnClickListener {
                PointDialog!!.dismiss()
                val intent = Intent()
                intent.setClass(this@EnterpriseCertDetailsActivity, EnterpriseCertManagementActivity2::class.java)
                // Opens the management screen on the tab with index 1.
                intent.putExtra("home_tab", 1)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 补充企业资料弹窗
     */
  private fun SupplementToastView(str: String?) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        // Reset so every call builds a new dialog around this call's freshly inflated view, which
        // the lookups and listeners below use.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            joinTheCompanyDialog!!.show()
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                tv_reason_for_reporting.text = str
            }
            second_dialog_title_rec.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            second_dialog_title_cal.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                startActivity(Intent(context, ReleaseCooperationActivity::class.java))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 创建/加入公司提示弹窗
     */
    private fun JoinTheCompanyToastView( str:String?, content: String?) {
        val mView: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Reset so every call builds a new dialog around this call's freshly inflated view, which
        // the lookups and listeners below use.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = mView.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val second_company_tip = mView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(str)) {
                // A null, empty or unlisted code leaves the layout's default texts; the buttons
                // still get listeners.
                when (str) {
//0：未创建/加入公司 2：企业资料审核中 3：审核未通过，请完善资料
                    "0" -> {
                        second_dialog_title_rec.text = "取消"
                        second_dialog_title_cal.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        // With content, code "0" shows that message, switches the left button to
                        // "我知道了" and titles the dialog "提示".
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            second_dialog_title_rec.text = "我知道了"
                            second_dialog_title_cal.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            second_company_tip.text = "提示"
                        }
                    }
                    "3" -> {
                        second_dialog_title_rec.text = "稍后完善"
                        second_dialog_title_cal.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        second_company_tip.text = "补充企业资料"
                    }
                    "2" -> {
                        second_dialog_title_rec.text = "稍后完善"
                        second_dialog_title_cal.text = "我知道了"
                        // Code "2" hides the left button and its row, so only "我知道了" remains; its
                        // click falls to the else branch and only dismisses.
                        rl_hint_1.visibility = View.GONE
                        second_dialog_title_rec.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        second_company_tip.text = "审核中"
                    }
                }
            }
            second_dialog_title_rec.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            second_dialog_title_cal.setOnClickListener {
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        //创建/加入公司
                        "0" -> {
                            //创建企业认证
                            startActivity(Intent(context, EnterpriseApproveActivity::class.java).putExtra("cname",cname))
                        }
                        //去完善资料
                        "3" -> {
                            //企业信息
                            startActivity(Intent(context, EnterpriseAuthFailActivity::class.java))
                        }
                        else -> {
                            joinTheCompanyDialog!!.dismiss()
                        }

                    }
                }
                // Runs after every branch, including after starting an activity. For the else
                // branch this is a second dismiss.
                joinTheCompanyDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
            /**
     * 加载数据
     */
    private fun loadCertListData(tag: String) {
        val params: TreeMap<String, String> = TreeMap<String, String>()
        // Only the first page of up to 10 items with status "1" is fetched; the result is used
        // just to check whether any exist.
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "1"
        // The cast throws ClassCastException unless the helper returns a TreeMap; this is outside
        // the try in the callback, so it reaches the caller.
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        //添加用户信息
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCert(map)
                .enqueue(object : Callback<MCompanyCertBean> {
                    override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                        try {
                            //停止网络加载的提示框
                            onDialogEnd()
                            // A null body (for example on a non-2xx reply) throws here; the
                            // exception is caught and swallowed, so nothing is shown.
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                // Tag actions run only if at least one certificate is returned. A
                                // non-empty list with an empty tag does nothing; an empty or
                                // missing list shows the add prompt instead.
                                if (data != null && data.list != null && data.list!!.size > 0) {
                                    if (!TextUtils.isEmpty(tag)) {
                                        // Both "不合适" and "拒绝面试" map to status "4"; "条件不符" maps to
                                        // "3".
                                        if (tag == "不合适") {
                                            loadDataStatus("4")
                                        } else if (tag == "条件不符") {
                                            loadDataStatus("3")
                                        } else if (tag == "拒绝面试") {
                                            loadDataStatus("4")
                                        } else if (tag == "邀请合作") {
                                            startActivity(Intent(context, EnterpriseAddInviteInterviewCertActivity::class.java)
                                                    .putExtra("cid", cid)
                                                    .putExtra("uid", uid)
                                                    .putExtra("invite_cert_id", invite_cert_id))
                                        } else if (tag == "邀请入职") {
                                            loadDataStatus("8")
                                        } else if (tag == "录用") {
                                            loadDataStatus("7")
                                        } else if (tag == "评价") {
                                            startActivity(Intent(context, EnterpriseInterviewEvaluationActivity::class.java)
                                                    .putExtra("invitesave_remark",invitesave_remark)
                                                    .putExtra("userid_cert_id",tid)
                                                    .putExtra("evaluate_type", "2"))
                                        }
                                    }
                                } else {
                                    //您未有发布的证书合作提示去添加
                                    PointDialogToastView("您未有发布的证书合作")
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // On failure the loading indicator is ended and no message is shown.
                    override fun onFailure(call: Call<MCompanyCertBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

       /**
        * Delivered on the main thread because the handler updates fields and reloads screen data.
        */
       @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            val scode = event.scode
            if (scode == "refresh_homepage_data") {//刷新首页数据
                if (event.data != null) {
                    try {
                        // Non-String data makes the cast throw; it is caught, and is_browse keeps
                        // its previous value.
                        val s = event.data as String
                        // An empty string also keeps the previous is_browse.
                        if (!TextUtils.isEmpty(s)) {
                            is_browse = s
                        }
                    } catch (e: Exception) {
                    }
                }
                ///首页数据刷新
                loadData()
            } else if (scode == "refresh_cer_data") {
                if (event.data != null) {
                    try {
                        // If this cast throws, the msg_browse assignment below is skipped too.
                        val s = event.data as String
                        if (!TextUtils.isEmpty(s)) {
                            is_browse = s
                        }
                        // Set only for this event, only when data is non-null and is a String.
                        msg_browse="1"
                    } catch (e: Exception) {
                    }
                }
                // Reload runs even when data is null or the cast failed.
                loadData()
            }
        }
    }
}
