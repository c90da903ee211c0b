package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

// Dialogs for interview invitation details, joining a company, recommendations and renewal,
// with their click handlers, and the override that enables the event bus.
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {

    private var InvitationInformationDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var recommendTipDialog: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null

    private var uid = ""

    private var interview_information_label = ""   //邀约信息label


    /**
     * Fills the interview invitation dialog from data. comName comes separately because the
     * company name is not read from data.
     */
    private fun InvitationInformationTipsToastView(data: MResumeDetailBean.DataBean.InviteInfoBean?, comName: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The dialog is created once and then reused. On later calls the existing one is dismissed
        // before the new view is filled in.
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        // A missing view or failed cast is printed and stops the setup, leaving any later
        // listeners unset.
        try {
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //确定
            val iv_close = view.findViewById<ImageView>(R.id.iv_close) as ImageView //不去
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView //不去

            val tv_position = view.findViewById<TextView>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<TextView>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<TextView>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<TextView>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<TextView>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<TextView>(R.id.tv_interview_notes) as TextView

            // Caption-only defaults. They remain when data is null or a field is empty, so each
            // row still shows its caption.
            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "

            tv_hint.visibility = View.GONE
            if (data != null) {
                if (!TextUtils.isEmpty(data.jobname)) {
                    tv_position.text = "职位:           " + data.jobname
                }
                if (!TextUtils.isEmpty(comName)) {  //公司名称
                    tv_company.text = "公司:           " + comName
                } else {
                    // The company row is hidden only when data exists and comName is empty. With
                    // null data the bare label stays.
                    tv_company.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(data.intertime)) {
                    tv_interview_time.text = "面试时间:  " + data.intertime
                }
                if (!TextUtils.isEmpty(data.linkman)) {
                    tv_contact_person.text = "联系人:      " + data.linkman
                }
                if (!TextUtils.isEmpty(data.linktel)) {
                    tv_contact_number.text = "联系电话:  " + data.linktel
                }
                if (!TextUtils.isEmpty(data.address)) {
                    tv_interview_location.text = "面试地点:  " + data.address
                }
                if (!TextUtils.isEmpty(data.content)) {
                    tv_interview_notes.text = "面试备注:  " + data.content
                }

                // With data present all three hint controls are hidden. The dialog can then be
                // closed only by iv_close, back or a touch outside.
                tv_hint.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
                //申请之后
                if (!TextUtils.isEmpty(interview_information_label)) {
                    when (interview_information_label) {

                        "1" -> { //拒绝
                            tv_hint.visibility = View.GONE   //标题
                        }
                        else -> {
                        }
                    }

                }
            }

            // Every close path clears interview_information_label, so the next display does not
            // take the label branch again.
            tv_hint_1.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
            iv_close.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //申请、申请弹框
    private fun JoinTheCompanyToastView(str: String, content: String?) {
        // Builds the join/review-status dialog. str selects the state and content is an optional
        // reason shown in state "0".
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Clearing the field first means every call builds a new dialog bound to the view just
        // inflated, never a reused one.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1) as RelativeLayout  //未加入公司时显示
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView   //加入公司

            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消

            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView //提示语
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView //提示语

            rl_hint_1.visibility = View.VISIBLE
            // INVISIBLE, not GONE, so the reason line keeps its space in the layout even when
            // empty.
            tv_reason_for_reporting.visibility = View.INVISIBLE   //拒绝理由隐藏

            if (!TextUtils.isEmpty(str)) {
                // Status codes: "0" not joined, "2" under review, "3" review failed. Any other
                // value keeps the layout's own texts, with the reason line invisible.
                when (str) {
                    "0" -> {//未加入

                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""   //拒绝理由,空
                        // A content message turns the cancel button into an acknowledgement
                        // ("我知道了"). It also shows the message as the reason, under the title "提示".
                        if (!TextUtils.isEmpty(content)) {   //取消加入提示
                            tv_reason_for_reporting.text = content

                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"

                            tv_reason_for_reporting.visibility = View.VISIBLE

                            service_rules.text = "提示"
                        }

                    }
                    "2" -> {   //审核中
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"

                        // Under review the cancel button and the row holding it are removed, so
                        // tv_hint_2 is the only way out besides tapping outside.
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE

                        tv_reason_for_reporting.text =
                            "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE

                        service_rules.text = "审核中"
                    }
                    "3" -> {   //审核失败
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"

                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE   //审核失败,公司资料显示

                        service_rules.text = "补充企业资料"
                    }
                    else -> {
                    }
                }
            }


            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                // Only "0" and "3" open another screen. For "2" and any other code this button
                // only closes the dialog.
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        "0" -> {//跳转到加入公司页面
                            startActivity(
                                Intent(
                                    context,
                                    RecruiterIdentificationSearchLietouActivity::class.java
                                ).putExtra("key", "")
                            )
                        }
                        "3" -> {//补充企业资料
                            // The edit page gets the stored "spid" as its id, and the stored "uid"
                            // when spid is empty or "0". So a sub-account opens the parent company
                            // and a main account opens its own.
                            var spid: String = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid.equals("0")) {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(
                                Intent(context, EditingCompanyLietouActivity::class.java).putExtra(
                                    "id", spid
                                ).putExtra("title", "我的公司")
                            )
                        }
                    }
                }

            }

        } catch (e: java.lang.Exception) {

        }
    }


    private fun recommendToastView(str: String?) {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)

        // A new dialog is built on every call and replaces the previous reference.
        recommendTipDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        recommendTipDialog!!.setCancelable(true)
        recommendTipDialog!!.setCanceledOnTouchOutside(true)

        try {
            recommendTipDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //确定
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消


            tv_hint.text = "提示"
            // The cancel text uses the accent colour and the title black, to tell them apart from
            // the confirm button.
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black)) //标题

            if (!TextUtils.isEmpty(str)) {
                service_rules.text = str
            }
            service_rules.text = "是否去推荐？"

            tv_hint_1.setOnClickListener {
                recommendTipDialog!!.dismiss()
            }


            tv_hint_2.setOnClickListener {
                recommendTipDialog!!.dismiss()
                // The same tab index is written to ShareUtil as the string "0" and passed as the
                // int extra 0.
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(
                    Intent(
                        context,
                        MainEnterpriseLietouActivity::class.java
                    ).putExtra("home_tab", 0)
                )
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    //申请续费提示
    private fun RenewToastView(str: String?) {
        // Same layout as the recommend dialog, with the confirm button relabelled for renewal.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)

        RenewShowDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //去续费
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消

            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"

            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black)) //标题

            // Without a message the body keeps the layout's default text.
            if (!TextUtils.isEmpty(str)) {
                service_rules.text = str
            }


            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }

            // Passes uid as currently held (initialised to "") and a fixed "integral" of "0". The
            // screen is started before the dialog is dismissed.
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        EnterpriseSetMealSubLietouActivity::class.java
                    ).putExtra("uid", uid).putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    override fun isRegisterEventBus(): Boolean {
        return true

    }


}
