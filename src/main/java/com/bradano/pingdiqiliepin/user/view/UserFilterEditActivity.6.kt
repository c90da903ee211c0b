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
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter

/**
 * Screen for editing the user's filter choices. Each filter keeps its chosen value in a String
 * field here, where "" means nothing is chosen, and keeps its selection in an adapter and on the
 * items' isSelect flags.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter
    private lateinit var adapter_team: JobItemTeamAdapter
    private lateinit var adapter_hot_city: ItemHotCityAdapter
    private var rv_job_l_id = ""
    private lateinit var adapter_job_h: JobItemHotFAdapter
    /**
     * Job and cert picks can hold several ids, so they are lists. clearData empties them in place
     * rather than replacing them.
     */
    private val rv_job_r_id = mutableListOf<String>()
    private val rv_cert_r_id = mutableListOf<String>()
    private var rv_job_salary_id = ""
    private var rv_city_id = ""
    private var city_classid = ""
    private var city_classid_l = ""
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu_h: JobItemHotEduAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cert_status: JobItemCertStateAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    private val HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()
    private val CooperationItemList: MutableList<CooperationItemBean> = ArrayList<CooperationItemBean>()
    private  val SocialItemList : MutableList<SocialItemBean> =ArrayList()
    private  val JoinYearsItemList : MutableList<JoinYearsItemBean> =ArrayList()
    private lateinit var adapter_social: JobItemSocialAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private val MunItemList : MutableList<MunItemBean> =ArrayList()
    private  val ReportItemList : MutableList<ReportItemBean> =ArrayList()
    private  val RegistrationStatusItemList : MutableList<RegistrationStatusItemBean> =ArrayList()
    private  val  EduItemList : MutableList<EduItemBean> =ArrayList()
    private val  ExpBeanList : MutableList<ExpItemBean> =ArrayList()
    private val  WelfareItemList : MutableList<WelfareItemBean> =ArrayList()
    private  val  SalaryItemList : MutableList<SalaryitemBean> =ArrayList()

    private  val HotSalaryItemList : MutableList<SalaryitemBean> =ArrayList()

    private val  HotCityItemList : MutableList<HotCityBean.DataBean> =ArrayList()
    private  val CertStateItemList : MutableList<JoinCertStateItemBean> =ArrayList()

    private  var cert_type_son =""
    private  var welfare =""
    private  var welfare_name =""

    private var edu = ""
    private  var mun =""
    private  var join_years=""
    private  var report=""
    private  var join_type=""
    private  var social_time=""
    private  var cert_type =""
    private  var reg_situation =""
    /**
     * The pending left-hand choices. clearData sets them back to null.
     */
    private  var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX?=null
    private  var leftCertItem: CertCategoryBean.DataBean.CertBean?=null
    private  var expItemBean: ExpItemBean?=null
    private var exp: String=""
    private var cert_state=""
    private var salary_n=""

    /**
     * Resets every filter to nothing chosen. This covers the values kept through ShareUtil, the id
     * and value fields, the summary TextViews, and each list's isSelect flags. Every lateinit
     * adapter it touches must already be assigned, or Kotlin throws
     * UninitializedPropertyAccessException, so call it only after all adapters are set up.
     */
    private fun clearData() {
        // Writing "" overwrites the stored values, so a later read of these keys does not bring
        // back the old choices.
        ShareUtil(context).SetContent("WelfareItemList", "")
        ShareUtil(context).SetContent("WelfareItemList", "")
        city_classid_l=""
        city_classid=""
        findViewById<TextView>(R.id.tv_job_title).text=""
        findViewById<TextView>(R.id.tv_desired_city).text=""
        findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        findViewById<TextView>(R.id.tv_welfare).text=""
        findViewById<TextView>(R.id.tv_team).text=""
        findViewById<TextView>(R.id.tv_education).text=""
        findViewById<TextView>(R.id.tv_cooperation_method).text=""
        findViewById<TextView>(R.id.tv_certificate).text=""
        findViewById<TextView>(R.id.tv_social_security_period).text=""
        findViewById<TextView>(R.id.tv_cooperation_years).text=""
        findViewById<TextView>(R.id.tv_duty_time).text=""
        findViewById<TextView>(R.id.tv_registration_status).text=""
        findViewById<TextView>(R.id.tv_certificate_status).text=""
        rv_job_l_id=""
        rv_cert_r_id.clear()
        rv_job_r_id.clear()
        rv_job_salary_id=""
        rv_city_id=""
        exp=""
        report=""
        // rvJobList is cleared in memory, and its two ShareUtil keys are cleared as well. Clearing
        // only one of them would leave the other out of step.
        rvJobList.clear()
        ShareUtil(this@UserFilterEditActivity).SetContent("rvJobList", "")
        ShareUtil(this@UserFilterEditActivity).SetContent("rvJobListName", "")
        findViewById<TextView>(R.id.tv_certificate).text=""
        ShareUtil(context).SetContent("cert_type_son_name", "")
        welfare=""
        reg_situation=""
        salary_n=""
        welfare=""
        welfare_name=""
        edu=""
        mun=""
        cert_type_son=""
        join_type=""
        social_time=""
        cert_type=""
        join_years=""
        cert_state=""
        if(null!= SalaryItemList&& SalaryItemList.size>0){
            for (i in SalaryItemList.indices) {
                SalaryItemList[i].isSelect=false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        }
        // updatalist runs even when the list is empty, so the adapter is always handed the list
        // after its flags are reset.
        adapter_job_salary.updatalist(SalaryItemList)

        if(null!= HotItemList&& HotItemList.size>0){
            for (i in HotItemList.indices) {
                HotItemList[i].isSelect=false
            }
            findViewById<TextView>(R.id.tv_job_title).text=""
        }
        adapter_job_h.updatalist(HotItemList)
        if(null!= HotSalaryItemList&& HotSalaryItemList.size>0) {
            for (i in HotSalaryItemList.indices) {
                HotSalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        }

        // This adapter's selection is held by id, so clearing the flags alone would not clear it.
        // The id is cleared before updatalist, so the rows are re-supplied after the id is already
        // empty.
        adapter_job_hot_salary.setId("")
        if(null!= HotSalaryItemList&& HotSalaryItemList.size>0) {
            adapter_job_hot_salary.setId("")
        }

        adapter_job_hot_salary.updatalist(HotSalaryItemList)


        if(null!= EduItemList&& EduItemList.size>0) {
            for (i in EduItemList.indices) {
                EduItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_education).text=""
        }
        adapter_edu_h.updatalist(EduItemList)
        if(null!= ReportItemList&& ReportItemList.size>0) {
            for (i in ReportItemList.indices) {
                ReportItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_duty_time).text=""
        }
        adapter_report.updatalist(ReportItemList)

        if(null!= RegistrationStatusItemList&& RegistrationStatusItemList.size>0) {
            for (i in RegistrationStatusItemList.indices) {
                RegistrationStatusItemList[i].isSelect = false
            }
        }
        adapter_registration_status.updatalist(RegistrationStatusItemList)

        if(null!= SocialItemList&& SocialItemList.size>0) {
            for (i in SocialItemList.indices) {
                SocialItemList[i].isSelect = false
            }
        }
        adapter_social.updatalist(SocialItemList)

        // Unlike the other lists, this one updates the work experience text and adapter only when
        // ExpBeanList has items. With an empty list, both are left as they are.
        if(null!= ExpBeanList&& ExpBeanList.size>0) {
            for (i in ExpBeanList.indices) {
                ExpBeanList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_work_experience).text=""
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_work_experience.notifyDataSetChanged()

            // Setting the adapter on the RecyclerView again makes it drop its current rows and
            // bind afresh from adapter_work_experience.
            findViewById<RecyclerView>(R.id.rv_work_experience).adapter=adapter_work_experience
        }
        join_years="";
        if(null!= JoinYearsItemList&& JoinYearsItemList.size>0) {
            for (i in JoinYearsItemList.indices) {
                JoinYearsItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_years).text=""
        }
        adapter_join_years.updatalist(JoinYearsItemList)

        if(null!= CertStateItemList&& CertStateItemList.size>0) {
            for (i in CertStateItemList.indices) {
                CertStateItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_certificate_status).text=""

        }
        adapter_cert_status.updatalist(CertStateItemList)

        // As with the hot salary list, the city selection is held by id. The id is cleared before
        // the list is re-supplied.
        adapter_hot_city.setId("")

        if(null!= HotCityItemList && HotCityItemList.size>0 && !TextUtils.isEmpty(HotCityItemList[0].id)){

            adapter_hot_city.setId("")

        }
        findViewById<TextView>(R.id.tv_desired_city).text=""
        adapter_hot_city.setId("")
        adapter_hot_city.updatalist(HotCityItemList!!)

        // Only the selection id of adapter_r is cleared, and its list is not re-supplied here.
        // rv_job_r_id was emptied above.
        adapter_r.setId("")


        if(null!= WelfareItemList&& WelfareItemList.size>0) {
            for (i in WelfareItemList.indices) {
                WelfareItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_welfare).text=""
        }
        adapter_welfare.updatalist(WelfareItemList!!)

        if(null!= MunItemList&& MunItemList.size>0) {
            for (i in MunItemList.indices) {
                MunItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_team).text=""
        }
        adapter_team.updatalist(MunItemList!!)

        if(null!= CooperationItemList&& CooperationItemList.size>0) {
            for (i in CooperationItemList.indices) {
                CooperationItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_method).text=""
        }
        adapter_cooperation.updatalist(CooperationItemList!!)
        // These three are cleared last, so no pending choice outlives the reset.
        leftItem = null
        leftCertItem = null
        expItemBean = null
    }

    /**
     * This is declared below clearData, but it is a property initialized when the activity is
     * constructed, so it is always ready by the time clearData runs.
     */
    private val rvJobList = mutableListOf<JobListBean>()

}
