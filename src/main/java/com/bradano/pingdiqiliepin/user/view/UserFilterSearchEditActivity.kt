package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CertItemBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.ComBean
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
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Screen for editing the job and certificate search filters. Each filter is held as a string id,
 * where empty means no restriction. Each popup filter keeps its own PopupWindow, the option list
 * it shows and the adapter bound to that list.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    // 当前tab 二级分类 id
    private var tb_type: String = ""   // tb_id
    // 当前分类的 id
    private var rv_job_l_id: String = ""
    private var rv_cert_l_id: String = ""
    private var job_name: String = ""
    // 记录右侧选择的id
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var rv_cert_r_id: MutableList<String> = ArrayList()
    // 城市
    private var cityname: String = ""
    private var rv_job_salary_id: String = ""
    private var salary_n: String = ""
    private var rv_city_id: String = ""
    private var city_classid: String = ""
    private var city_classid_l: String = ""
    private var class_name: String = ""
    private var class_name_tab: String = ""// 更多职位 筛选的
    private var welfare: String = ""
    private var welfare_name: String = ""
    private var edu: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""

    private var join_years: String = ""
    private var report: String = ""
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var exp: String = ""
    private var cert_state: String = ""

    private var provinceid: String = ""

    private lateinit var adapter_l: JobItemLeftCAPAdapter
    private lateinit var adapter_r: JobItemRightCAPAdapter
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter

    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter

    private lateinit var adapter_hot_city: ItemHotCityCAPAdapter

    private lateinit var adapter_edu: JobItemEduCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter

    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter

    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    private lateinit var adapter_team: JobItemTeamCAPAdapter

    // 证书筛选
    private lateinit var adapter_cert: JobItemCertCAPAdapter
    private lateinit var adapter_cert_l: CertItemLeftCAPAdapter
    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryCAPAdapter
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter

    private var cert_r_default: Int = 0  //  判断是否是人气证书

    // 职位合集 左侧筛选
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList() // 一级左侧列表
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()  // 右侧 列表
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null   // 当前点击一级的 详情
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null   // 当前点击二级的 详情

    // 证书筛选
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    // 加入合作组
    private var showCooperationDialog: PopupWindow? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    // 证书筛选 报考
    private var showJobCertDialog: PopupWindow? = null  // 报考证书

    // 证书筛选 社保
    private var showSocialDialog: PopupWindow? = null
    private var SocialItemList: MutableList<SocialItemBean> = ArrayList()

    // 证书筛选 待遇
    private var showCertSalaryDialog: PopupWindow? = null
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = ArrayList()
    private var salaryitemBean: SalaryitemBean? = null


    // 证书筛选 入职年限
    private var showJoinYearsDialog: PopupWindow? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()

    // 证书筛选 报名人数
    private var showMunDialog: PopupWindow? = null
    private var MunItemList: MutableList<MunItemBean> = ArrayList()

    // 证书筛选 备案状态
    private var showRegistrationStatusDialog: PopupWindow? = null
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = ArrayList()

    // 证书筛选 证书状态
    private var showJobCertStateDialog: PopupWindow? = null
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()

    // 证书筛选 开考报名时间
    private var showDutyTimeDialog: PopupWindow? = null
    private var ReportItemList: MutableList<ReportItemBean> = ArrayList()


    // 筛选 证件
    private var CertItemList: MutableList<CertItemBean> = ArrayList()
    private var certBean: CertBean.DataBean? = null

    // 筛选 学历
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var showEduDialog: PopupWindow? = null

    // 筛选 经验
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var HotExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var expItemBean: ExpItemBean? = null

    // 筛选 福利
    private var showWelfareDialog: PopupWindow? = null
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()

    // 筛选 工作经验
    private var showWorkExperienceDialog: PopupWindow? = null

    // 筛选 工种
    private var showJobOccupationDialog: PopupWindow? = null

    // 筛选 待遇
    private var showSalaryDialog: PopupWindow? = null
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()

    // 筛选 城市
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = ArrayList()
    private var city_classid_list: MutableList<String> = ArrayList()

    // 筛选 职位合集
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()
    private var multiJobBean: MultiJobBean.DataBean? = null

    private var DataComBean: ComBean.DataBean? = null
    private var tagClass: String = ""
    private var rovince_id: String = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * setContentView must run before setLogMessage, which writes to tv_job_title, tv_certificate
     * and tv_desired_city. The service must be created before loadData uses it. setLogMessage runs
     * before initView and loadData, so the restored values are already in place when they run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_filter_edit)
        //绑定
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // 初始化
        setLogMessage()

        initView()
        // Paired with onDialogEnd, which loadHotCityData calls when its request fails.
        onDialogStart()
        loadData()
    }

    /**
     * Restores the filter state. Every filter is first reset to empty, which means no restriction.
     * It is then replaced by the matching intent extra only when that extra is non-empty, so a
     * missing or empty extra leaves the filter unrestricted. The job list, certificate name and
     * home city come from ShareUtil rather than from the intent.
     */
    private fun setLogMessage() {
        rvJobList.clear()
        // 初始化一些默认数据
        cert_state = "" // 空也表示不限
        exp = ""    // 空也表示不限
        welfare = ""    // 空也表示不限
        edu = ""    // 空也表示不限
        mun = ""// 空也表示不限
        cert_type_son = ""
        join_type = ""
        rv_job_salary_id = ""
        cert_type = ""
        social_time = ""
        reg_situation = ""
        report = ""
        join_years = ""
        WelfareItemList.clear()

        // TextUtils.isEmpty is true for null as well as for an empty string, so these checks also
        // skip extras that were never put.
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) {
            class_name = intent.getStringExtra("class_name")
            // class_name_tab is read only when class_name is present. A tab name sent on its own
            // is ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) {
                class_name_tab = intent.getStringExtra("class_name_tab")
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) {
            city_classid = intent.getStringExtra("city_classid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("provinceid"))) {
            provinceid = intent.getStringExtra("provinceid")
        }
        // rvJobList was cleared at the top. If the saved JSON fails to parse, the exception is
        // swallowed and the list stays empty instead of holding old entries.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobList"))) {
            try {
                var jsonString = ShareUtil(context).GetContent("rvJobList")
                rvJobList = Gson().fromJson<MutableList<JobListBean>>(
                    jsonString,
                    object : TypeToken<MutableList<JobListBean>>() {}.type
                )
            } catch (e: Exception) {
            }
        }
        // Blanked first, so the title stays empty when no saved name exists.
        findViewById<TextView>(R.id.tv_job_title).setText("")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobListName"))) {
            findViewById<TextView>(R.id.tv_job_title).setText(
                ShareUtil(context).GetContent(
                    "rvJobListName"
                )
            )
        }
        // Blanked first, so the certificate label stays empty when no saved name exists.
        findViewById<TextView>(R.id.tv_certificate).setText("")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cert_type_son_name"))) {
            findViewById<TextView>(R.id.tv_certificate).setText(
                ShareUtil(context).GetContent(
                    "cert_type_son_name"
                )
            )
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("report"))) {
            report = intent.getStringExtra("report")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_state"))) {
            cert_state = intent.getStringExtra("cert_state")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("exp"))) {
            exp = intent.getStringExtra("exp")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("welfare"))) {
            welfare = intent.getStringExtra("welfare")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("edu"))) {
            edu = intent.getStringExtra("edu")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("mun"))) {
            mun = intent.getStringExtra("mun")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type_son"))) {
            cert_type_son = intent.getStringExtra("cert_type_son")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("join_type"))) {
            join_type = intent.getStringExtra("join_type")
        }
        // The extra is named salary but fills rv_job_salary_id.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) {
            rv_job_salary_id = intent.getStringExtra("salary")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type"))) {
            cert_type = intent.getStringExtra("cert_type")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("social_time"))) {
            social_time = intent.getStringExtra("social_time")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("reg_situation"))) {
            reg_situation = intent.getStringExtra("reg_situation")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("join_years"))) {
            join_years = intent.getStringExtra("join_years")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id_name"))) {
            var home_city_id_name = ShareUtil(context).GetContent("home_city_id_name")
            findViewById<TextView>(R.id.tv_desired_city).setText(home_city_id_name)
        }
        // The saved home city seeds both rv_city_id, which selects the hot city, and
        // city_classid_l. city_classid is set only from the intent.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            var home_city_id = ShareUtil(context).GetContent("home_city_id")
            rv_city_id = home_city_id
            city_classid_l = home_city_id
        }
    }

    /**
     * Loads the hot city list into adapter_hot_city and, on any response, moves on to
     * getCertClassify. On a network failure it only calls onDialogEnd, so nothing after this step
     * is requested.
     */
    private fun loadHotCityData() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getHotCity(map).enqueue(object : Callback<HotCityBean> {
            override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                onDialogEnd()
            }
            override fun onResponse(
                call: Call<HotCityBean>,
                response: Response<HotCityBean>
            ) {
                // 加载证件
                getCertClassify()
                // Certificate categories are requested before the body is checked, so that load
                // goes ahead even when this response has a non-200 code, no data or a null body.
                // Only onFailure stops the chain, and it calls onDialogEnd instead.
                try {
                    // body()!! throws on a null body. The catch below swallows that, so the hot
                    // city list keeps its previous contents and the adapter is not refreshed.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (HotCityItemList != null) {
                                // Cleared before refilling, so a repeated response replaces the
                                // cities instead of appending duplicates.
                                HotCityItemList.clear()
                            }
                            HotCityItemList.addAll(response.body()!!.data)
                            // A saved city id is passed to the adapter only when it is non-empty.
                            // With no home city, the adapter keeps the selection it already has.
                            if(!TextUtils.isEmpty(rv_city_id)){
                                adapter_hot_city.setId(rv_city_id)
                            }
                            adapter_hot_city.notifyDataSetChanged()
                        }
                    }
                } catch (E: Exception) {
                }
            }
        })
    }

}
