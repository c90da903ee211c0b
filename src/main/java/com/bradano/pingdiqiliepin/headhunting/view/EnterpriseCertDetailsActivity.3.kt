package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var InvitationInformationDialog2: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null

    private var showReportDialog: PopupWindow? = null
    private var id_2: String? = ""
    private var interview_information_label: String? = ""

    private fun noShowTipToastView(str: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        // The dialog is created once and reused; later calls dismiss it before showing it again.
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(context, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            contentView.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        // Any failure while showing or wiring the dialog is swallowed, leaving the screen
        // unchanged.
        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)!!
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)!!
            val iv_t_close = contentView.findViewById<ImageView>(R.id.iv_t_close)!!
            val tv_hint2 = contentView.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2!!.text = "您不能获取您本人/本公司的证书信息或邀约您本人/本公司面试~"
            iv_t_close.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint2.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint_1.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint_2.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

    private fun JoinTheCompanyToastView2(str: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // Clearing the field first means every call builds a new dialog around the freshly
        // inflated contentView, so the listeners below attach to the view that is actually shown.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(context, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            contentView.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)!!
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)!!
            val iv_t_close = contentView.findViewById<ImageView>(R.id.iv_t_close)!!
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)!!
            val tv_reason_for_reporting = contentView.findViewById<TextView>(R.id.tv_reason_for_reporting)!!
            iv_t_close.visibility = View.VISIBLE
            // Only "0" and "3" relabel the dialog; any other value, empty included, keeps the
            // texts from the layout.
            if (!TextUtils.isEmpty(str)) {
                if (str == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (str == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
            })
            tv_hint_1.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
            })
            tv_hint_2.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
                // The button branches on the same two codes as the labels above; other values only
                // close the dialog.
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key", ""))
                    } else if (str == "3") {
                        // The company id is the stored "spid"; when that is empty or "0" the
                        // user's own "uid" is sent instead.
                        var uid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(uid) || uid == "0") {
                            uid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", uid)
                                .putExtra("title", "我的公司"))
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 客服
     */
    private fun chatKefu() {
        loadDataDeliveryChat()
    }

    /**
     * 举报聊天
     *
     * @param et_report_reasons
     */
    private fun loadReportData(et_report_reasons: Editable) {
        // TreeMap keeps the request parameters sorted by key; optional fields are added only when
        // non-empty.
        val treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            treeMap.put("id", id_2!!)
        }
        if (!TextUtils.isEmpty("4")) {
            treeMap.put("type", "4")
        }
        if (!TextUtils.isEmpty(et_report_reasons)) {
            treeMap.put("reason", et_report_reasons.toString())
        }
        // Shared parameters are merged in first; the token is added only when one is stored, so
        // logged-out requests go without it.
        val tx = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tx.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMJobReport(tx).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                // onDialogEnd runs on both success and failure, so it is reached however the
                // request ends.
                onDialogEnd()
                try {
                    // The report dialog is dismissed only when a response arrives; a null dialog
                    // or body is swallowed by the catch without a toast.
                    ReportTipDialog!!.dismiss()
                    val body = response.body()
                    ToastUtil.showToast(context, body!!.message)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onClick(v: View) {
        // Views are matched by identity against a fresh findViewById lookup on each click.
        if (v == findViewById<TextView>(R.id.tv_audition_in)) {
            // The label is set before the dialog opens, so it is already "1" when the dialog is
            // used.
            interview_information_label = "1"
            InvitationInformationDialog2?.show()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_evaluate)) {
            // Each protected action sends a user with no stored token to login with usertype "3"
            // and stops there.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            loadCertListData("评价")
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // The menu drops below the function icon, shifted 20 pixels right.
            showReportDialog?.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
        } else if (v == findViewById<TextView>(R.id.tv_communicate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            chatKefu()
        } else if (v == findViewById<ImageView>(R.id.iv_collect)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // The company states are checked in order 0, 3, 2; any other value falls through to
            // loadDataCollect.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            }
            if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            }
            if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            loadDataCollect()
        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // The action depends on the button's current label text, so the strings here must
            // match the labels set elsewhere; an unlisted label does nothing.
            val text = findViewById<TextView>(R.id.tv_job_left).text
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("查看完整证书")) {
                    loadDataDelivery()
                } else if (text.equals("不合适")) {
                    loadCertListData(text.toString())
                } else if (text.equals("条件不符")) {
                    loadCertListData(text.toString())
                } else if (text.equals("拒绝面试")) {
                    loadCertListData(text.toString())
                } else if (text.equals("立即沟通")) {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                        return
                    }
                    chatKefu()
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // As on the left button, the label text picks the request; "面试信息" only opens the
            // existing dialog, and nothing happens if it is null.
            val text = findViewById<TextView>(R.id.tv_job_right).text
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("邀请合作")) {
                    loadCertListData(text.toString())
                } else if (text.equals("邀请入职")) {
                    loadCertListData(text.toString())
                } else if (text.equals("录用")) {
                    loadCertListData(text.toString())
                } else if (text.equals("面试信息")) {
                    InvitationInformationDialog?.show()
                } else if (text.equals("查看完整证书")) {
                    loadDataDelivery()
                } else if (text.equals("立即沟通")) {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                        return
                    }
                    chatKefu()
                }
            }
        }
    }
}
