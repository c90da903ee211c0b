package com.bradano.pingdiqiliepin.headhunting.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter

/**
 * Activity that shows enterprise job details.
 */
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    var jobDetailBean: MResumeDetailBean.DataBean? = null

    /**
     * 查看原简历
     */
    var view_resume = false

    /**
     * 面试邀约ID
     */
    var invite_job_id = ""
    var tag = ""
    var id = ""
    var job_id = ""
    var sid = ""
    var tid = ""
    var down_id = ""
    var msg_browse = ""
    var tag2 = ""

    /**
     * 是否是自己企业添加的简历
     */
    var is_own = "0"
    var jobstatus_n_default = 0

    /**
     * 委托id
     */
    var entrust_id = ""

    /**
     * 工作经历
     */
    private var WorkListBeanList: List<MResumeDetailBean.DataBean.UserWorkBean> = ArrayList()

    /**
     * 项目经历
     */
    private var ProListBeanList: List<String> = ArrayList()

    /**
     * 技能经历
     */
    private var SkillListBeanList: List<MResumeDetailBean.DataBean.UserSkillBean> = ArrayList()

    /**
     * 教育经历
     */
    private var EduListBeanList: List<MResumeDetailBean.DataBean.UserEduBean> = ArrayList()

    /**
     * 获奖经历 项目经历 ProjectList
     */
    private var ProjectListBeanList: List<MResumeDetailBean.DataBean.UserXmBean> = ArrayList()

    /**
     * 轮播图片
     */
    private var adList: ArrayList<String> = ArrayList()

    /**
     * 类似职位
     */
    private var ItemList: List<JobDetailBean.DataBean.SimilarityJobBean> = ArrayList()

    /**
     * 认证经历
     */
    private var CertListBeanList: List<MResumeDetailBean.DataBean.CertListBean> = ArrayList()

    /**
     * 操作按钮
     */
    private var OperationBeanList: List<OperationBeanX> = ArrayList()
    var content = ""
    var key = ""

    /**
     * 描述
     */
    var description = ""
    var salary_id = ""
    var salary_n = ""
    var job_name = ""
    var jobstatus = ""
    var jobstatus_n = ""
    var report = ""
    var report_n = ""
    var report_n_default = 0

    /**
     * 城市
     */
    var cityname = ""

    /**
     * 城市的id
     */
    var city_classid = ""
    /**
     * These dialogs are created only when needed, and any of them may still be null when onDestroy
     * runs.
     */
    private var recommendTipDialog: MainListItemDialog? = null
    private var isAcceptDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    /**
     * This is a PopupWindow rather than a MainListItemDialog, but it is closed the same way in
     * onDestroy.
     */
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null

    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true
    private var showDialog: MainListItemDialog? = null
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    var eid = ""
    var uid = ""
    var spid = ""
    var i_job_id = ""
    var invitesave_remark = ""
    var interview_information_label = ""
    /**
     * This is kept as a string flag and starts at "0".
     */
    private var recommend = "0"
    private var workExperience1Adapter: WorkExperienceEnterpriseAdapter? = null
    private var proExperience1Adapter: ProExperienceEnterpriseAdapter? = null
    private var skillExperience1Adapter: SkillExperienceEnterpriseAdapter? = null
    private var eduExperience1Adapter: EduExperienceEnterpriseAdapter? = null
    private var certExperience1Adapter: CertExperienceEnterpriseAdapter? = null

    /**
     * super.onDestroy() runs first, then each dialog and popup that may still be open is closed,
     * so none of these windows outlives the activity. Each one stays null until it is first
     * created, hence the null check before every dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (recommendTipDialog != null) {
            recommendTipDialog!!.dismiss()
        }
        if (isAcceptDialog != null) {
            isAcceptDialog!!.dismiss()
        }
        if (InvitationInformationDialog != null) {
            InvitationInformationDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        if (RenewShowDialog != null) {
            RenewShowDialog!!.dismiss()
        }
        if (ReviewTipsDialog != null) {
            ReviewTipsDialog!!.dismiss()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (joinTheCompanyDialog2 != null) {
            joinTheCompanyDialog2!!.dismiss()
        }
        //补充投递信息
        if (supplementDialog != null) {
            supplementDialog!!.dismiss()
        }
        if (PointDialog != null) {
            PointDialog!!.dismiss()
        }
    }

    /**
     * 显示提示
     */
    private fun noShowTipToastView(str: String) {
        // A fresh layout is inflated on every call, even when the dialog already exists.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        // The dialog is built once, on the first call, and reused. It is bound to the view
        // inflated during that first call.
        if (noShowTipDialog == null) {
            noShowTipDialog =
                MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            // Brings the inflated content to the front of its parent before the dialog is shown.
            view.bringToFront()
            // The tip can be closed with back or by tapping outside, as well as with the click
            // handlers set below.
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            // On later calls an already open instance is closed before show() runs again below.
            noShowTipDialog!!.dismiss()
        }
        // Any exception from showing the dialog or from the view lookups is swallowed, so a
        // failure here only means the tip does not appear.
        try {
            noShowTipDialog!!.show()
            val tvHint2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tvHint1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tClose = view.findViewById<View>(R.id.iv_t_close) as ImageView
            val tvHint = view.findViewById<View>(R.id.tv_hint2) as TextView
            tvHint.text = "\u60a8\u4e0d\u80fd\u83b7\u53d6\u60a8\u672c\u4eba/\u672c\u516c\u53f8\u7684\u7b80\u5386\u6216\u9080\u7ea6\u60a8\u672c\u4eba/\u672c\u516c\u53f8\u9762\u8bd5~"
            //设置事件
            tClose.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint1.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint2.setOnClickListener { noShowTipDialog!!.dismiss() }
        } catch (e: Exception) {
        }
    }

}
