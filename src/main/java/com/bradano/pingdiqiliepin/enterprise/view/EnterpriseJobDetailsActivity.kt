package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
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
import com.bradano.pingdiqiliepin.enterprise.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter

/**
 * Job detail screen. Its dialogs are kept as nullable fields so onDestroy can dismiss whichever
 * ones were created.
 */
class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    var view_resume = false
    var jobstatus_n_default = 0
    var report_n_default = 0
    var invite_job_id = ""
    var tag = ""
    var id = ""
    var job_id = ""
    var sid = ""
    var tid = ""
    var down_id = ""
    var msg_browse = ""
    var tag2 = ""
    private var showReportDialog: PopupWindow? = null
    var mInflater: LayoutInflater? = null
    private var showDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var workExperience1Adapter: WorkExperienceEnterpriseAdapter? = null
    private var WorkListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserWorkBean>()
    private var proExperience1Adapter: ProExperienceEnterpriseAdapter? = null
    private var ProListBeanList = mutableListOf<String>()
    private var skillExperience1Adapter: SkillExperienceEnterpriseAdapter? = null
    private var SkillListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserSkillBean>()
    private var eduExperience1Adapter: EduExperienceEnterpriseAdapter? = null
    private var EduListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserEduBean>()
    private var ProjectListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserXmBean>()
    private var adList = arrayListOf<String>()
    private var ItemList = mutableListOf<JobDetailBean.DataBean.SimilarityJobBean>()
    private var certExperience1Adapter: CertExperienceEnterpriseAdapter? = null
    private var CertListBeanList = mutableListOf<MResumeDetailBean.DataBean.CertListBean>()
    private var OperationBeanList = mutableListOf<OperationBeanX>()
    var jobDetailBean: MResumeDetailBean.DataBean? = null
    var content = ""
    var key = ""
    var description = ""
    var salary_id = ""
    var salary_n = ""
    var job_name = ""
    var jobstatus = ""
    var jobstatus_n = ""
    var report = ""
    var report_n = ""
    var cityname = ""
    var city_classid = ""
    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    var eid = ""
    var uid = ""
    var spid = ""
    var i_job_id = "" //职位id
    var invitesave_remark = ""
    var interview_information_label = ""
    var is_own = "0"
    /**
     * Each dialog that was created is dismissed here so it does not hold a window on the destroyed
     * activity. The safe calls skip dialogs that were never built.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        InvitationInformationDialog?.dismiss()
        promptForReviewDialog?.dismiss()
        RenewShowDialog?.dismiss()
        ReviewTipsDialog?.dismiss()
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        joinTheCompanyDialog2?.dismiss()
        supplementDialog?.dismiss()
        PointDialog?.dismiss()
    }

    /** 查看简历不展示（/默认提示)  */
    @SuppressLint("CutPasteId")
    private fun noShowTipToastView(text: String) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_points_reminder4,
            null, false
        )
        // The dialog is built only once, around the first inflated view, and then reused. An
        // existing instance is dismissed first so that show() opens it again.
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this, view, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            noShowTipDialog?.setCancelable(true)
            noShowTipDialog?.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog?.dismiss()
        }
        // show() throws if the activity window is already gone. That error, and any failed view
        // lookup, is dropped here, and the dialog stays as it was.
        try {
            noShowTipDialog?.show()
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val iv_t_close: ImageView = view.findViewById(R.id.iv_t_close)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint2)
            tvHint2.text = "您不能获取您本人/本公司的简历或邀约您本人/本公司面试~"

            // The close icon, the hint text and both buttons each dismiss the dialog first, so it
            // is not left open under the next screen or dialog.
            iv_t_close.setOnClickListener {
                noShowTipDialog?.dismiss()
            }
            tvHint2.setOnClickListener {
                noShowTipDialog?.dismiss()
            }
            tv_hint_1.setOnClickListener {
                noShowTipDialog?.dismiss()
                MStartActivity?.startToQiuzhi(this@EnterpriseJobDetailsActivity, 0)
            }
            tv_hint_2.setOnClickListener {
                noShowTipDialog?.dismiss()
                // An empty eid counts as having no enterprise login. The user is then sent to the
                // login screen instead of the recharge dialog.
                val getEid = SpUtils.getEid()

                if (getEid.isNotEmpty()) {
                    showReChargeDialog(true,"0",1)
                } else {
                    MStartActivity?.MgotologinActivity()
                }
            }
        } catch (e: Exception) {
        }
    }

}
