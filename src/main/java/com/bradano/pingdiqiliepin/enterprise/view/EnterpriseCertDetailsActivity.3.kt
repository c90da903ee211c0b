package com.bradano.pingdiqiliepin.enterprise.view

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
    private var noShowTipDialog: MainListItemDialog? = null

    //举报dialog
    private var ReportTipDialog: MainListItemDialog? = null

    private var joinTheCompanyDialog2: MainListItemDialog? = null

    private var InvitationInformationDialog: MainListItemDialog? = null

    private var InvitationInformationDialog2: MainListItemDialog? = null

    private var id_2: String = ""

    private var showReportDialog: PopupWindow? = null
    private var interview_information_label: String = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * 不能获取本人/本公司证书信息的提示 dialog
     */
    private fun noShowTipToastView(message: String) {
        val views =
            LayoutInflater.from(this@EnterpriseCertDetailsActivity)
                .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this@EnterpriseCertDetailsActivity,
                views,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            views.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            // A reused dialog is dismissed before show() so it is displayed again rather than
            // stacked.
            noShowTipDialog!!.dismiss()
        }
        // Any exception from showing the dialog or from the view lookups is ignored, so the tip
        // silently stays unconfigured.
        try {
            noShowTipDialog!!.show()
            val tv_hint2 = views.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint1 = views.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = views.findViewById<View>(R.id.iv_t_close) as ImageView
            val tv_hint = views.findViewById<View>(R.id.tv_hint2) as TextView
            tv_hint.setText("您不能获取您本人/本公司的证书信息或邀约您本人/本公司面试~");
            iv_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint1.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint2.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 加入公司 dialog
     */
    private fun JoinTheCompanyToastView2(status: String) {
        val views =
            LayoutInflater.from(this@EnterpriseCertDetailsActivity)
                .inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // The field is cleared first, so a new dialog is always built around the views inflated on
        // this call, and its texts and listeners apply to what is shown.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(
                this@EnterpriseCertDetailsActivity,
                views,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            views.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        // As in the tip dialog, failures while showing or wiring up the views are swallowed.
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint2 = views.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint1 = views.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = views.findViewById<View>(R.id.iv_t_close) as ImageView
            val tv_service_rules = views.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting =
                views.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            iv_close.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(status)) {
                // Only "0" and "3" change the texts. Any other non-empty status keeps the layout's
                // default texts.
                if (status == "0") {
                    tv_hint1.text = "暂不填写"
                    tv_hint2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    tv_service_rules.text = "补充企业资料"
                } else if (status == "3") {
                    tv_hint1.text = "稍后完善"
                    tv_hint2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    tv_service_rules.text = "审核不通过"
                }
            }
            iv_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(status)) {
                    // The same two status values choose where the confirm button leads: "0" opens
                    // the recruiter search with an empty key, "3" opens company editing.
                    when (status) {
                        "0" -> startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchActivity::class.java
                            ).putExtra(
                                "key",
                                ""
                            )
                        )
                        "3" -> {
                            var compID = ShareUtil(context)
                                .GetContent("spid")
                            // With no usable "spid" (empty or "0"), the user's own "uid" is passed
                            // as the company id instead.
                            if (TextUtils.isEmpty(compID) || compID == "0") {
                                compID = ShareUtil(context)
                                    .GetContent("uid")
                            }
                            startActivity(
                                Intent(
                                    context,
                                    EditingCompanyActivity::class.java
                                ).putExtra("id", compID).putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun chatKefu() {
        loadDataDeliveryChat()
    }

    /**
     * 提交举报
     *    reason     举报原因
     *    id         id_2
     *    type       固定传值为4
     */
    private fun loadReportData(content: Editable?) {
        // Keys are only added when they have a value, so an empty id_2 or empty reason is left out
        // of the request rather than sent blank.
        val map2 = java.util.TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            map2["id"] = id_2
        }
        // The type is fixed at "4", so this check always passes.
        var type = "4"
        if (!TextUtils.isEmpty(type)) {
            map2["type"] = type
        }
        // TextUtils.isEmpty treats a null Editable as empty, so a null content sends no reason.
        if (!TextUtils.isEmpty(content)) {
            map2["reason"] = content.toString()
        }
        // Shared request parameters are merged in first. The token is added afterwards and only
        // when the user is logged in.
        val param = Constant.putAddConstantParams(map2) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            param["token"] = token
        }
        retrofitHttpService.getMJobReport(param).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>,
                response: Response<TBaseBean?>
            ) {
                // The loading state ends on both success and failure, before anything else is done
                // with the result.
                onDialogEnd()
                // A null body or a report dialog that was never created throws here and is
                // swallowed. In that case the dialog stays open and no toast appears.
                try {
                    ReportTipDialog!!.dismiss()
                    val body = response.body()
                    ToastUtil.showToast(context, body!!.message)
                } catch (e: Exception) {
                }
            }

            // On failure the report dialog stays open and no message is shown.
            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    override fun onClick(v: View?) {
        // Each branch matches by view identity against a fresh findViewById lookup, so a click on
        // any view not listed here does nothing.
        when (v) {
            findViewById<TextView>(R.id.tv_audition_in) -> {
                // The label is set to "1" before the dialog is shown, and it stays set even when
                // the dialog has not been built.
                interview_information_label = "1"
                if (InvitationInformationDialog2 != null) {
                    InvitationInformationDialog2!!.show()
                }
            }
            findViewById<ImageView>(R.id.iv_back) -> {
                //返回
                finish()
            }
            findViewById<TextView>(R.id.tv_evaluate) -> {
                // A logged-out user is sent to login with usertype "2", and the click goes no
                // further.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                //评价
                loadCertListData("评价")
            }
            findViewById<ImageView>(R.id.iv_function) -> {
                //更多
                if (showReportDialog != null) {
                    // The popup drops down under the function icon, shifted 20 px to the right.
                    // Nothing appears until the popup has been built.
                    showReportDialog!!.showAsDropDown(
                        findViewById<ImageView>(R.id.iv_function),
                        20,
                        0
                    )
                }
            }
            findViewById<TextView>(R.id.tv_communicate) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                chatKefu()
            }
            findViewById<ImageView>(R.id.iv_collect) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // Membership states are checked in the order 0, 3, 2. Any other value is taken as
                // having joined the company and goes on to collect.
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
                //已加入公司
                loadDataCollect()
            }
            findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // The button's current label decides the action, so these strings must match the
                // texts set on tv_job_left exactly. A label not listed here, or an empty one, does
                // nothing.
                val tag = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals("查看完整证书")) {
                        loadDataDelivery()
                    } else if (tag.equals("不合适")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("条件不符")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("拒绝面试")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("立即沟通")) {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(
                                    context,
                                    UserLoginActivity::class.java
                                ).putExtra("usertype", "2")
                            )
                            return
                        }
                        chatKefu()
                    }
                }
            }
            findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // Same label-driven dispatch as tv_job_left. "查看完整证书" and "立即沟通" lead to the same
                // actions on either button.
                val tag = findViewById<TextView>(R.id.tv_job_right).text
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals("邀请合作")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("邀请入职")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("录用")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("面试信息")) {
                        // The interview dialog opens only once it has been built. Otherwise the
                        // click has no effect.
                        if (InvitationInformationDialog != null) {
                            InvitationInformationDialog!!.show()
                        }
                    } else if (tag.equals("查看完整证书")) {
                        loadDataDelivery()
                    } else if (tag.equals("立即沟通")) {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(
                                    context,
                                    UserLoginActivity::class.java
                                ).putExtra("usertype", "2")
                            )
                            return
                        }
                        chatKefu()
                    }
                }
            }
        }
    }


}
