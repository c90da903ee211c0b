package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter

/**
 * Filter edit screen. Each filter keeps its choice as a string or id list, plus option items whose
 * isSelect flags drive the matching adapter.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Left-column picks of the three-level lists. Null means nothing is picked, and clearData puts
     * them back to null.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null //三级列表 左侧
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null //三级列表 左侧
    private var expItemBean: ExpItemBean? = null //三级列表 左侧

    private var rv_job_l_id: String? = ""//左侧选择的岗位id
    private var rvJobList: MutableList<JobListBean> = ArrayList()//右侧选中的岗位列表
    /**
     * Declared nullable but initialised to empty lists. clearData calls clear() on them with !!,
     * so assigning null here would make it throw.
     */
    private var rv_job_r_id: MutableList<String>? = ArrayList()//右侧选中的id列表
    private var rv_cert_r_id: MutableList<String>? = ArrayList()//右侧选中的id列表
    private var rv_job_salary_id: String? = ""//期望月薪
    private var salary_n = ""// 期望薪资范围
    private var rv_city_id: String? = ""//期望城市
    private var city_classid = "" //选中城市
    private var city_classid_l = "" //左侧城市选择
    private var welfare = "" //福利待遇
    private var welfare_name = "" //福利待遇
    private var edu = "" //学历要求
    private var mun = "" //合作班队
    private var cert_type_son = ""//证书类型id
    private var join_years = ""//入驻年限
    private var report = "" //需到岗时间
    private var join_type = "" //合作类型
    private var social_time = ""//社保缴纳时间
    private var cert_type = ""
    private var reg_situation = "" //登记情况
    private var exp = ""//工作经验
    private var cert_state = ""//证书状态

    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()//热门岗位
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()//合作方式
    private var SocialItemList: MutableList<SocialItemBean> = ArrayList()//社保要求
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()//入驻几年
    private var MunItemList: MutableList<MunItemBean> = ArrayList()//合作班队
    private var ReportItemList: MutableList<ReportItemBean> = ArrayList()//需到岗时间
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> =
        ArrayList()//登记情况
    private var EduItemList: MutableList<EduItemBean> = ArrayList()//投递学历
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()//工作经验学历
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()//福利待遇
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()//期望月薪
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()//hot期望月薪
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = ArrayList()//热门城市
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()//证书状态

    /**
     * The adapters are lateinit, so clearData must not run before every one of them is assigned.
     * Otherwise the first updatalist or setId call throws.
     */
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter
    private lateinit var adapter_hot_city: ItemHotCityCAPAdapter
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter
    private lateinit var adapter_team: JobItemTeamCAPAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    private lateinit var adapter_r: JobItemRightCAPAdapter
    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter

    // Resets every filter selection, the saved values and the related views
    private fun clearData() {
        // Empties the stored copies of the selection, so the saved values no longer carry the old
        // choice after a reset.
        ShareUtil(context).SetContent("WelfareItemList", "")
        ShareUtil(context).SetContent("WelfareItemList", "")
        city_classid_l = ""
        city_classid = ""
        findViewById<TextView>(R.id.tv_job_title).text = ""
        findViewById<TextView>(R.id.tv_desired_city).text = ""
        findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        findViewById<TextView>(R.id.tv_welfare).text = ""//福利待遇
        findViewById<TextView>(R.id.tv_team).text = ""//合作班队
        findViewById<TextView>(R.id.tv_education).text = ""//学历要求
        findViewById<TextView>(R.id.tv_cooperation_method).text = ""//合作类型
        findViewById<TextView>(R.id.tv_certificate).text = ""//证书类型
        findViewById<TextView>(R.id.tv_social_security_period).text = ""//社保缴纳时间
        findViewById<TextView>(R.id.tv_cooperation_years).text = ""//合作年限
        findViewById<TextView>(R.id.tv_duty_time).text = ""//需到岗时间
        findViewById<TextView>(R.id.tv_registration_status).text = ""//登记情况
        findViewById<TextView>(R.id.tv_certificate_status).text = ""//证书状态
        rv_job_l_id = ""//左侧岗位
        rv_cert_r_id!!.clear()
        rv_job_r_id!!.clear()
        rv_job_salary_id = ""//期望月薪
        rv_city_id = ""//期望城市
        exp = ""//工作经验
        report = "" //需到岗时间
        rvJobList.clear()
        // The stored job list and its names are emptied together with rvJobList, so the saved copy
        // and memory both end empty.
        ShareUtil(this).SetContent("rvJobList", "")
        ShareUtil(this).SetContent("rvJobListName", "")
        findViewById<TextView>(R.id.tv_certificate).text = ""//证书类型
        ShareUtil(context).SetContent("cert_type_son_name", "")
        welfare = "" //福利待遇
        reg_situation = "" //登记情况
        salary_n = "" //期望月薪
        welfare = "" //福利待遇
        welfare_name = "" //福利待遇
        edu = "" //学历要求
        mun = "" //合作班队
        cert_type_son = ""//证书类型id
        join_type = "" //合作类型
        social_time = ""//社保缴纳时间
        cert_type = ""
        join_years = ""//合作年限
        cert_state = ""//证书状态

        // Each option list may still be empty if its options have not loaded. The flag loop is
        // then skipped, but updatalist still runs so the adapter shows the cleared state.
        if (SalaryItemList != null && SalaryItemList.size > 0) {//期望月薪
            for (i in SalaryItemList.indices) {
                SalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        }
        adapter_job_salary.updatalist(SalaryItemList)

        if (HotItemList != null && HotItemList.size > 0) {//热门岗位
            for (i in HotItemList.indices) {
                HotItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_job_title).text = ""
        }
        adapter_job_h.updatalist(HotItemList)


        if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {//热门期望月薪
            for (i in HotSalaryItemList.indices) {
                HotSalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        }
        // The hot salary adapter also holds its selection as an id. Resetting the isSelect flags
        // alone would leave that id set, so it is cleared too.
        adapter_job_hot_salary.setId("")
        if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {//热门期望月薪
            adapter_job_hot_salary.setId("")
        }
        adapter_job_hot_salary.updatalist(HotSalaryItemList)



        if (EduItemList != null && EduItemList.size > 0) {//学历要求
            for (i in EduItemList.indices) {
                EduItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_education).text = ""
        }
        adapter_edu_h.updatalist(EduItemList)

        if (ReportItemList != null && ReportItemList.size > 0) {//需到岗时间
            for (i in ReportItemList.indices) {
                ReportItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_duty_time).text = ""
        }
        adapter_report.updatalist(ReportItemList)
        if (RegistrationStatusItemList != null && RegistrationStatusItemList.size > 0) {//登记情况
            for (i in RegistrationStatusItemList.indices) {
                RegistrationStatusItemList[i].isSelect = false
            }
        }
        adapter_registration_status.updatalist(RegistrationStatusItemList)

        if (SocialItemList != null && SocialItemList.size > 0) {//社保要求
            for (i in SocialItemList.indices) {
                SocialItemList[i].isSelect = false
            }
        }
        adapter_social.updatalist(SocialItemList)
        // Unlike the other filters, work experience clears its label and refreshes its adapter
        // only when options exist. It also re-attaches the adapter to rv_work_experience after
        // notifyDataSetChanged. With an empty list, tv_work_experience keeps whatever text it had.
        if (ExpBeanList != null && ExpBeanList.size > 0) {//工作经验
            for (i in ExpBeanList.indices) {
                ExpBeanList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_work_experience).text = ""
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_work_experience.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
        }
        join_years = "" //入驻年限
        if (JoinYearsItemList != null && JoinYearsItemList.size > 0) {//入驻年限
            for (i in JoinYearsItemList.indices) {
                JoinYearsItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_years).text = ""
        }
        adapter_join_years.updatalist(JoinYearsItemList)

        if (CertStateItemList != null && CertStateItemList.size > 0) {//证书状态
            for (i in CertStateItemList.indices) {
                CertStateItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_certificate_status).text = ""
        }
        adapter_cert_status.updatalist(CertStateItemList)



        // The hot city adapter tracks its choice by id only, and HotCityBean items have no flags
        // reset here. Clearing the id is what removes the highlight.
        adapter_hot_city.setId("")
        if (HotCityItemList != null && HotCityItemList.size > 0) {//期望城市
            if (!TextUtils.isEmpty(HotCityItemList[0].id)) {
                adapter_hot_city.setId("")
            }
        }

        findViewById<TextView>(R.id.tv_desired_city).text = ""
        adapter_hot_city.setId("")
        adapter_hot_city.updatalist(HotCityItemList)
        // The right-column job adapter is cleared by id. Its backing selections, rvJobList and
        // rv_job_r_id, were emptied above.
        adapter_r.setId("")


        if (WelfareItemList != null && WelfareItemList.size > 0) {//福利待遇
            for (i in WelfareItemList.indices) {
                WelfareItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_welfare).text = ""
        }
        adapter_welfare.updatalist(WelfareItemList)

        if (MunItemList != null && MunItemList.size > 0) {//合作班队
            for (i in MunItemList.indices) {
                MunItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_team).text = ""
        }
        adapter_team.updatalist(MunItemList)

        if (CooperationItemList != null && CooperationItemList.size > 0) {//合作方式
            for (i in CooperationItemList.indices) {
                CooperationItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_method).text = ""
        }
        adapter_cooperation.updatalist(CooperationItemList)
        // The left picks are dropped last, after every adapter is refreshed. The next three-level
        // selection then starts with no left item.
        leftItem = null
        leftCertItem = null
        expItemBean = null
    }
}
