package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity

class EnterpriseCertDetailsActivity : MBaseActivity(),  View.OnClickListener {
    private var isOfficial = ""
    private var uid = ""
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_join_the_company -> {
                //加入公司
                if (TextUtils.isEmpty(isOfficial) || isOfficial == "0") {
                    //未认证
                    if (joinTheCompanyDialog != null && joinTheCompanyDialog!!.isShowing) {
                        // An already-open dialog is kept, so repeated taps do not stack a second
                        // one.
                        return
                    }
                } else if (isOfficial == "3") {
                    //认证失败
                    if (joinTheCompanyDialog != null && joinTheCompanyDialog!!.isShowing) {
                        return
                    }
                } else {
                    //已认证
                    return
                }
                // A new view and dialog are built on every allowed tap, replacing the previous
                // reference.
                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
                joinTheCompanyDialog = MainListItemDialog(context, dialogView, false, 17, R.style.DialogCenterEnter)
                dialogView.bringToFront()
                joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)

                val tvTitle = dialogView.findViewById<TextView>(R.id.tv_hint)
                val cbServiceRules = dialogView.findViewById<TextView>(R.id.cb_service_rules)
                val tvJoinTheTeam = dialogView.findViewById<TextView>(R.id.tv_hint_2)
                val tvBuildANewTeam = dialogView.findViewById<TextView>(R.id.tv_hint_1)

                tvTitle.text = "请选择"
                tvJoinTheTeam.text = "加入团队"
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                cbServiceRules.text =
                    "您可以选择加入他人的团队，由他人进行招聘工作的操作，企业资料也由他人处统一管理"
                tvBuildANewTeam.text = "创建新团队"
                joinTheCompanyDialog!!.setCancelable(true);
                joinTheCompanyDialog!!.show()
                // The codes match the branches in JoinTheCompanyToastView: "3" creates a team, "0"
                // joins one.
                tvBuildANewTeam.setOnClickListener(JoinTheCompanyToastView("3"))
                tvJoinTheTeam.setOnClickListener(JoinTheCompanyToastView("0"))
            }
        }
    }

    /**
     * 加入公司 0 加入团队 3 创建团队
     */
    private fun JoinTheCompanyToastView(str: String): View.OnClickListener = View.OnClickListener {

        // Relies on onClick having assigned the dialog before this listener could be attached.
        joinTheCompanyDialog!!.dismiss()

        if (!TextUtils.isEmpty(str)) {
            if (str == "0") {
                //加入团队
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchActivity::class.java
                    ).putExtra("key", "")
                )
            } else if (str == "3") {
                var spid = ShareUtil(context).GetContent("spid")
                // An empty or "0" spid falls back to the stored uid, so the editor always receives
                // one of the two ids.
                if (TextUtils.isEmpty(spid) || spid == "0") {
                    spid = ShareUtil(context).GetContent("uid")
                }
                //创建或编辑团队
                startActivity(
                    Intent(context, EditingCompanyActivity::class.java)
                        .putExtra("id", spid).putExtra("title", "我的公司")
                )
            }
        }
    }

    private fun RenewToastView(data: String?) {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        RenewShowDialog = MainListItemDialog(context, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        dialogView.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        // A failure while showing or wiring the dialog is only printed, which can leave it open
        // without working buttons.
        try {
            RenewShowDialog!!.show()
            // tv_hint_1关闭 tv_hint_2继续 cb_service_rules 内容
            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules = dialogView.findViewById<TextView>(R.id.cb_service_rules)
            val tvSubsequent = dialogView.findViewById<TextView>(R.id.tv_hint_2)
            val tvClose = dialogView.findViewById<TextView>(R.id.tv_hint_1)

            tvTitle.text = "提示"
            tvSubsequent.text = "去续费"
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            // Empty or null data keeps the layout's own text for the content line.
            if (!TextUtils.isEmpty(data)) {
                cbServiceRules.text = data
            }
            tvClose.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            tvSubsequent.setOnClickListener {
                // Passes "0" as integral together with the current uid, then closes the prompt.
                startActivity(Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid).putExtra("integral","0"))
                RenewShowDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
