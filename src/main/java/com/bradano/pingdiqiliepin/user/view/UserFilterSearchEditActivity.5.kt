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
 * Filter edit screen where each row opens its own PopupWindow from the bottom of the screen.
 * onClick matches the tapped view against each row's id.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Every popup starts null. Each click branch checks its popup for null first, so a row ignores
     * taps until its popup has been assigned.
     */
    private var showJobOccupationDialog: PopupWindow? = null//职位
    private var showWorkExperienceDialog: PopupWindow? = null//工作经验
    private var showCertSalaryDialog: PopupWindow? = null//证书薪资
    private var showJobCertStateDialog: PopupWindow? = null//证书状态
    private var showJobCertDialog: PopupWindow? = null//证书
    private var showMunDialog: PopupWindow? = null//团队规模
    private var showEduDialog: PopupWindow? = null//最低学历
    private var showDutyTimeDialog: PopupWindow? = null//值班时间
    private var showCooperationDialog: PopupWindow? = null//合作方式
    private var showWelfareDialog: PopupWindow? = null//福利待遇
    private var showSocialDialog: PopupWindow? = null//社保期限
    private var showJoinYearsDialog: PopupWindow? = null//合作年限
    private var showSalaryDialog: PopupWindow? = null//期望月薪
    private var showRegistrationStatusDialog: PopupWindow? = null//注册状态

    /**
     * These start empty and are forwarded unchanged to SwitchCityActivity, so it receives "" for
     * any value not yet set.
     */
    private var job_name = ""
    private var salary_n = ""

    /**
     * The when block takes the first branch whose view matches by identity, so branch order
     * decides which handler runs when two branches test the same id.
     */
    override fun onClick(v: View?) {
        when {
            // findViewById runs on every comparison. Each branch therefore looks up its view again
            // rather than using a cached reference.
            v === findViewById<ConstraintLayout>(R.id.cl_desired_city) -> {
                // Starts the city picker without waiting for a result. Both extras are always
                // sent, even when empty.
                startActivity(Intent(context, SwitchCityActivity::class.java)
                    .putExtra("salary_n",salary_n)
                    .putExtra("job_name", job_name))

            }
            v === findViewById<ConstraintLayout>(R.id.cl_social_security_period) -> {
                // With no popup assigned, the tap falls through and nothing is shown.
                if (showSocialDialog != null) {
                    val dm = DisplayMetrics()
                    // Metrics are read on each tap, so the offsets follow the current display
                    // size, such as after a rotation.
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    // The x and y offsets are the full screen width and height in pixels. On a
                    // 1080x2340 display that gives x=1080, y=2340 with Gravity.BOTTOM.
                    showSocialDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_cooperation_years) -> {
                if (showJoinYearsDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJoinYearsDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary) -> {
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_cer_salary) -> {
                if (showCertSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showCertSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_work_experience) -> {
                if (showWorkExperienceDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showWorkExperienceDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_certificate_status) -> {
                if (showJobCertStateDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJobCertStateDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_welfare) -> {
                if (showWelfareDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showWelfareDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_cooperation_method) -> {
                if (showCooperationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showCooperationDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_duty_time) -> {
                if (showDutyTimeDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showDutyTimeDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_team) -> {
                if (showMunDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showMunDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_education) -> {
                if (showEduDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showEduDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary) -> {
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_registration_status) -> {
                if (showRegistrationStatusDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showRegistrationStatusDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }

            v === findViewById<ConstraintLayout>(R.id.cl_registration_status) -> {
                if (showRegistrationStatusDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showRegistrationStatusDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_certificate) -> {
                if (showJobCertDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度

                    showJobCertDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }

            // Closes the screen directly. Nothing in this branch calls ReviseData first.
            v === findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            // Only tv_determine calls ReviseData. Other taps change no stored values here.
            v === findViewById<TextView>(R.id.tv_determine) -> {
                ReviseData()
            }
            // Only tv_reset calls clearData.
            v === findViewById<TextView>(R.id.tv_reset) -> {
                clearData()
            }
            // This branch sits after the back, confirm and reset checks, so it only runs when none
            // of them matched.
            v === findViewById<ConstraintLayout>(R.id.cl_job_title) -> {
                if (showJobOccupationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJobOccupationDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
        }
    }

}
