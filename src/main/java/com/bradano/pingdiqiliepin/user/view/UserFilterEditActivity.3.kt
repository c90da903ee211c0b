package com.bradano.pingdiqiliepin.user.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.CertItemBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

/**
 * Screen for editing the user's filters. It holds the lists of filter items; each
 * adjust helper shrinks a list's RecyclerView to the height of two rows plus a
 * spacing once that list holds more than six entries.
 */
class UserFilterEditActivity:MBaseActivity(), View.OnClickListener {
    private val CooperationItemList = mutableListOf<CooperationItemBean>()
    private val SocialItemList = mutableListOf<SocialItemBean>()
    private val CertSalaryItemList = mutableListOf<CertSalaryItemBean>()
    private val JoinYearsItemList = mutableListOf<JoinYearsItemBean>()
    private val MunItemList = mutableListOf<MunItemBean>()
    private val ReportItemList = mutableListOf<ReportItemBean>()
    private val RegistrationStatusItemList = mutableListOf<RegistrationStatusItemBean>()
    private val CertItemList = mutableListOf<CertItemBean>()
    private val EduItemList = mutableListOf<EduItemBean>()
    private val ExpBeanList = mutableListOf<ExpItemBean>()
    private val WelfareItemList = mutableListOf<WelfareItemBean>()
    private val CertStateItemList = mutableListOf<JoinCertStateItemBean>()
    /**
     * Caps rv_work_experience at two rows plus a dp_10 gap when ExpBeanList holds seven or more
     * entries. Lists of six or fewer keep their layout height, and nothing here restores the
     * height if the list later shrinks. The same rule repeats below for each list and RecyclerView
     * pair.
     */
    private fun adjustWorkExperienceList(monitor:UserFilterEditActivity) {
        // The count comes from the backing list, not the adapter, so this must run after
        // ExpBeanList is filled.
        if (monitor.ExpBeanList.size > 6) {

            // getChildAt(0) is null until the RecyclerView has laid out at least one row, such as
            // when this runs before the first layout pass. In that case the call does nothing and
            // must be repeated later.
            val child = monitor.findViewById<RecyclerView>(R.id.rv_work_experience).getChildAt(0)
            if (child != null) {
                // Uses the first row as the height of every row, so rows of differing heights will
                // be cut off or padded. For example, a 120 px row with dp_10 at 30 px gives 120 *
                // 2 + 30 = 270 px.
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams
                // Writes the fixed pixel height into the existing params, which replaces any
                // match_parent or wrap_content set in the layout.
                layoutParams.height = totalItemHeight
                // Assigning the params back makes the view lay itself out again. Changing the
                // height field alone does not.
                monitor.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams = layoutParams

            }

        }
    }

    /**
     * CertStateItemList holds JoinCertStateItemBean and drives rv_certificate_status.
     */
    private fun adjustCertificateStatusList(monitor:UserFilterEditActivity) {
        if (monitor.CertStateItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams = layoutParams

            }

        }
    }

    /**
     * RegistrationStatusItemList drives rv_registration_status.
     */
    private fun adjustRegistrationStatusList(monitor:UserFilterEditActivity) {
        if (monitor.RegistrationStatusItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_registration_status).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams = layoutParams

            }

        }
    }

    /**
     * JoinYearsItemList, not CooperationItemList, drives rv_cooperation_years.
     */
    private fun adjustCooperationYearsList(monitor:UserFilterEditActivity) {
        if (monitor.JoinYearsItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams = layoutParams

            }

        }
    }

    /**
     * SocialItemList drives rv_social_security_period.
     */
    private fun adjustSocialSecurityPeriodList(monitor:UserFilterEditActivity) {
        if (monitor.SocialItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams = layoutParams

            }

        }
    }

    /**
     * CooperationItemList drives rv_cooperation_method.
     */
    private fun adjustCooperationMethodList(monitor:UserFilterEditActivity) {
        if (monitor.CooperationItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams = layoutParams

            }

        }
    }

    /**
     * ReportItemList drives rv_duty_time.
     */
    private fun adjustDutyTimeList(monitor:UserFilterEditActivity) {
        if (monitor.ReportItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_duty_time).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams = layoutParams

            }

        }
    }

    /**
     * CertItemList drives rv_certificate.
     */
    private fun adjustCertificateList(monitor:UserFilterEditActivity) {
        if (monitor.CertItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_certificate).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams = layoutParams

            }

        }
    }

    /**
     * EduItemList drives rv_education.
     */
    private fun adjustEducationList(monitor:UserFilterEditActivity) {
        if (monitor.EduItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_education).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_education).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_education).layoutParams = layoutParams

            }

        }
    }

    /**
     * WelfareItemList drives rv_welfare.
     */
    private fun adjustWelfareList(monitor:UserFilterEditActivity) {
        if (monitor.WelfareItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_welfare).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams = layoutParams

            }

        }
    }

    /**
     * MunItemList drives rv_team.
     */
    private fun adjustTeamList(monitor:UserFilterEditActivity) {
        if (monitor.MunItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_team).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_team).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_team).layoutParams = layoutParams

            }

        }
    }

    /**
     * CertSalaryItemList drives rv_cer_salary.
     */
    private fun adjustCertSalaryList(monitor:UserFilterEditActivity) {
        if (monitor.CertSalaryItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams = layoutParams

            }

        }
    }




}
