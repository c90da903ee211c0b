package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.view.ViewGroup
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

// Filter editing screen. Each filter's RecyclerView is sized to show about two rows
// once it holds more than six items.
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    //合作方式
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()

    //社保期望
    private var SocialItemList: MutableList<SocialItemBean> = mutableListOf()

    //证件期望薪资
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = mutableListOf()

    //合作年限
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()

    //团队报人数
    private var MunItemList: MutableList<MunItemBean> = mutableListOf()

    //到岗时间
    private var ReportItemList: MutableList<ReportItemBean> = mutableListOf()

    //注册现状
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = mutableListOf()

    //所持证书
    private var CertItemList: MutableList<CertItemBean> = mutableListOf()

    //学历
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()

    //项目经验
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()

    //福利待遇
    private var WelfareItemList: MutableList<WelfareItemBean> = mutableListOf()

    //证件状况
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf()

    /**
     * Caps rv_certificate_status based on CertStateItemList. The list and the view are both read
     * from the activity passed in, not from this. It only has an effect once the adapter has
     * attached at least one item view.
     */
    private fun updateCertStatusListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertStateItemList.size <= 6) {
            // Six or fewer items leave the current height untouched. A height capped earlier is
            // never reset here, so it stays capped if the list later shrinks.
            return
        }
        //先获取数据高度
        val rv_certificate_status = context.findViewById<RecyclerView>(R.id.rv_certificate_status)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_certificate_status.getChildAt(0)
        // getChildAt(0) returns null while no item view is attached, for example before the first
        // layout pass. Nothing changes then. The first row's height stands in for every row.
        if (mChildView != null) {
            // Two rows plus the dp_10 spacing. For example, a 60 px row and a 20 px dp_10 give 60
            // * 2 + 20 = 140 px. The row height is the view's own height, without decorations or
            // margins.
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_certificate_status.layoutParams
            layoutParams.height = decoratedItemHeight
            // Setting layoutParams again is what requests a new layout. Changing only the height
            // field would not re-measure the list.
            context.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_work_experience, counted by ExpBeanList.
     */
    private fun updateWorkExperienceListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.ExpBeanList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_work_experience = context.findViewById<RecyclerView>(R.id.rv_work_experience)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_work_experience.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_work_experience.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_registration_status, counted by RegistrationStatusItemList. The local named
     * rv_work_experience holds rv_registration_status here.
     */
    private fun updateRegistrationStatusListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.RegistrationStatusItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_work_experience = context.findViewById<RecyclerView>(R.id.rv_registration_status)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_work_experience.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_work_experience.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_cooperation_years, counted by JoinYearsItemList.
     */
    private fun updateCooperationYearsListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.JoinYearsItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv = context.findViewById<RecyclerView>(R.id.rv_cooperation_years)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_social_security_period, counted by SocialItemList.
     */
    private fun updateSocialSecurityListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.SocialItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_social_security_period = context.findViewById<RecyclerView>(R.id.rv_social_security_period)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_social_security_period.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_social_security_period.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_cooperation_method, counted by CooperationItemList.
     */
    private fun updateCooperationMethodListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CooperationItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_cooperation_method = context.findViewById<RecyclerView>(R.id.rv_cooperation_method)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_cooperation_method.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_cooperation_method.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_duty_time, counted by ReportItemList.
     */
    private fun updateDutyTimeListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.ReportItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_duty_time = context.findViewById<RecyclerView>(R.id.rv_duty_time)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_duty_time.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_duty_time.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_certificate, counted by CertItemList.
     */
    private fun updateCertificateListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_certificate = context.findViewById<RecyclerView>(R.id.rv_certificate)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_certificate.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_certificate.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_education, counted by EduItemList.
     */
    private fun updateEducationListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.EduItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_education = context.findViewById<RecyclerView>(R.id.rv_education)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_education.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_education.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_education).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_welfare, counted by WelfareItemList.
     */
    private fun updateWelfareListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.WelfareItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_welfare = context.findViewById<RecyclerView>(R.id.rv_welfare)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_welfare.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_welfare.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_team, counted by MunItemList.
     */
    private fun updateTeamListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.MunItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_team = context.findViewById<RecyclerView>(R.id.rv_team)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_team.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_team.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_team).layoutParams = layoutParams
        }
    }

    /**
     * Same rule for rv_cer_salary, counted by CertSalaryItemList.
     */
    private fun updateCerSalaryListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertSalaryItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_cer_salary  = context.findViewById<RecyclerView>(R.id.rv_cer_salary)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_cer_salary.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_cer_salary.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams = layoutParams
        }
    }
}
