package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

/**
 * The activity is its own click listener. Every clickable row, plus back, confirm and reset, is
 * routed through the single onClick below.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Both start empty and are sent unchanged to SwitchCityActivity. If they are never set, the
     * city screen receives empty strings, not missing extras.
     */
    private var job_name: String = ""
    private var salary_n: String = ""

    /**
     * Every popup starts as null. A tap on a row whose popup is still null does nothing. The !!
     * after each null check relies on the field not changing between the check and the call, which
     * holds while only the UI thread touches it.
     */
    private var showRegistrationStatusDialog //注册状态
            : PopupWindow? = null
    private var showCertSalaryDialog //证薪
            : PopupWindow? = null
    private var showSocialDialog //社保分页
            : PopupWindow? = null

    private var showMunDialog //团队
            : PopupWindow? = null
    private var showEduDialog //学历
            : PopupWindow? = null
    private var showSalaryDialog //期望月薪
            : PopupWindow? = null

    private var showDutyTimeDialog //值班时间
            : PopupWindow? = null
    private var showWelfareDialog //福利
            : PopupWindow? = null
    private var showCooperationDialog //合作方式
            : PopupWindow? = null

    private var showJobCertDialog //证书
            : PopupWindow? = null

    private var showJobCertStateDialog //证书状态
            : PopupWindow? = null

    private var showJoinYearsDialog //工龄
            : PopupWindow? = null

    private var showWorkExperienceDialog //工作经验
            : PopupWindow? = null

    private var showJobOccupationDialog //期望岗位
            : PopupWindow? = null


    /**
     * Each branch compares the clicked view with a row looked up by id, in order. The first match
     * wins, so a later branch that tests the same id as an earlier one is never reached.
     */
    override fun onClick(v: View) {
        //切换城市
        if (v == findViewById<ConstraintLayout>(R.id.cl_desired_city)) {
            // The extra keys are plain strings, so the receiving screen has to read exactly
            // "salary_n" and "job_name".
            startActivity(
                Intent(context, SwitchCityActivity::class.java)
                    .putExtra("salary_n", salary_n)
                    .putExtra("job_name", job_name)
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_period)) {   //社保分页
            // Opening this popup only when it exists keeps a tap from throwing before it has been
            // assigned.
            if (showSocialDialog != null) {

                // Metrics are read again on every tap, so a rotation or resize since the last tap
                // is reflected. For example, a 1080×1920 screen gives popwidth 1080 and popHeight
                // 1920.
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                // The parent passed here is a freshly inflated copy of this screen's layout, not a
                // view already on screen. The x and y offsets are the full screen width and height
                // in pixels, measured from the bottom edge.
                showSocialDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_years)) {     //工龄
            if (showJoinYearsDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary)) {   //期望月薪
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cer_salary)) {   //证薪
            if (showCertSalaryDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showCertSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {   //工作经验
            if (showWorkExperienceDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showWorkExperienceDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_status)) {    //证书状态
            if (showJobCertStateDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJobCertStateDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_welfare)) {   //福利
            if (showWelfareDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showWelfareDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {   //合作方式
            if (showCooperationDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_duty_time)) {    //值班时间
            if (showDutyTimeDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showDutyTimeDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_team)) {//团队
            if (showMunDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showMunDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            if (showEduDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary)) {  //期望月薪
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) { //注册状态
            if (showRegistrationStatusDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showRegistrationStatusDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) { //注册状态
            if (showRegistrationStatusDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showRegistrationStatusDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate)) {   //证书
            if (showJobCertDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {    //返回
            // Back only closes this screen. It does not call ReviseData, so unsaved edits here are
            // not passed on by this branch.
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_determine)) { //确定
            // Confirm goes through ReviseData. Nothing else in this handler applies the chosen
            // filters.
            ReviseData()
        } else if (v == findViewById<TextView>(R.id.tv_reset)) { //重置
            // Reset only calls clearData. Open popups and the two extras fields are not touched
            // here.
            clearData()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_job_title)) {    //期望岗位
            if (showJobOccupationDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                // This branch inflates activity_user_aim_edit as the parent, not
                // activity_user_filter_edit like the other rows.
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        }
    }
}
