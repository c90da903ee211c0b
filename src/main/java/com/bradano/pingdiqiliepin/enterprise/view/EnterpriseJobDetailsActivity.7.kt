package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity

class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {

    //弹窗
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null

    private var uid = ""
    private var interview_information_label = ""

    /**
     * supplementDialog must already be set, because `!!` throws on null. Finishing this activity
     * means Back from the enterprise main screen does not return here.
     */
    private fun supplementToastClick(mActivity: EnterpriseJobDetailsActivity, v: View) {
        mActivity.supplementDialog!!.dismiss()
        val intent = Intent()
        intent.setClass(mActivity, MainEnterpriseActivity::class.java)
        // Tab index 1 is passed so that MainEnterpriseActivity opens on that tab.
        intent.putExtra("home_tab", 1)
        mActivity.startActivity(intent)
        mActivity.finish()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //面试信息
    private fun InvitationInformationTipsToastView(
        inviteInfoBean: MResumeDetailBean.DataBean.InviteInfoBean?,
        comname: String?
    ) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is built only on the first call, around the view inflated on that call. Later
        // calls dismiss the existing dialog instead of building a new one.
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog =
                MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)

            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        // An exception while filling the views is printed and the method returns. Fields filled
        // before the failure keep their text.
        try {
            val rl_2 = view.findViewById<TextView>(R.id.rl_2)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_position = view.findViewById<TextView>(R.id.tv_position)
            val tv_company = view.findViewById<TextView>(com.hyphenate.easeui.R.id.tv_company)
            val tv_interview_time = view.findViewById<TextView>(R.id.tv_interview_time)
            val tv_contact_person = view.findViewById<TextView>(R.id.tv_contact_person)
            val tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number)
            val tv_interview_location = view.findViewById<TextView>(R.id.tv_interview_location)
            val tv_interview_notes = view.findViewById<TextView>(R.id.tv_interview_notes)
            // The bare labels are set first, so a field whose value is empty still shows its label
            // with nothing after it.
            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "
            rl_2.visibility = View.GONE
            if (inviteInfoBean != null) {
                if (!TextUtils.isEmpty(inviteInfoBean.jobname)) {
                    tv_position.text = "职位:           " + inviteInfoBean.jobname
                }

                if (!TextUtils.isEmpty(comname)) {
                    tv_company.text = "公司:           $comname"
                } else {
                    // The company row is hidden only when invite info exists and comname is empty.
                    // With null invite info, the row keeps its bare label.
                    tv_company.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(inviteInfoBean.intertime)) {
                    tv_interview_time.text = "面试时间:  " + inviteInfoBean.intertime
                }
                if (!TextUtils.isEmpty(inviteInfoBean.linkman)) {
                    tv_contact_person.text = "联系人:      " + inviteInfoBean.linkman
                }
                if (!TextUtils.isEmpty(inviteInfoBean.linktel)) {
                    tv_contact_number.text = "联系电话:  " + inviteInfoBean.linktel
                }
                if (!TextUtils.isEmpty(inviteInfoBean.address)) {
                    tv_interview_location.text = "面试地点:  " + inviteInfoBean.address
                }
                if (!TextUtils.isEmpty(inviteInfoBean.content)) {
                    tv_interview_notes.text = "面试备注:  " + inviteInfoBean.content
                }
                rl_2.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
                if (!TextUtils.isEmpty(interview_information_label)) {
                    if (interview_information_label == "1") {
                        rl_2.visibility = View.GONE
                    }
                }
            }
            // All three close paths clear interview_information_label, so the next time the dialog
            // is opened it starts without the label.
            tv_hint_2.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
            iv_close.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //创建/加入公司
    private fun JoinTheCompanyToastView(cstate: String, descains: String) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // The field is cleared first, so the null check below always passes and every call builds
        // a new dialog around the view inflated just above.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            // The dialog is shown before its views are filled, so the texts and listeners are
            // applied to a dialog that is already on screen.
            joinTheCompanyDialog!!.show()
            val rl_hint = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the reason line's space in the layout until a state
            // branch sets it VISIBLE.
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(cstate)) {
                // Only "0", "2" and "3" change the texts. Any other non-empty value leaves the
                // layout's own texts, with the reason line still invisible.
                when (cstate) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        // When a reason is given for state "0", it is shown under a "提示" title and
                        // the left button reads "我知道了" instead of "取消".
                        if (!TextUtils.isEmpty(descains)) {
                            tv_reason_for_reporting.text = descains
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        // In state "2" only the tv_hint_2 button stays. Its click handler has no
                        // "2" branch, so it only dismisses the dialog.
                        rl_hint.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // The dialog is dismissed before either screen is started. State "2" and unknown
            // states only close it.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                when (cstate) {
                    "0" -> {
                        startActivity(
                            Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", "")
                        )
                    }
                    "3" -> {
                        // A stored "spid" that is empty or "0" counts as absent, and the stored
                        // "uid" is sent as the company id instead.
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0") {
                            id = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title","我的公司")
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    //续费
    private fun RenewToastView(content: String?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        // A new dialog and a new view are built on every call.
        RenewShowDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            // An empty or null content keeps the layout's default message text.
            if (!TextUtils.isEmpty(content)) {
                cb_service_rules.text = content
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            // Opens the set-meal screen with this activity's uid and an integral of "0", then
            // closes the dialog.
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserSetMealSubActivity::class.java
                    ).putExtra("uid", uid).putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
