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
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for editing a job search filter. Each filter is a string field, with "" meaning not set,
 * plus an option list and adapter shown in its own PopupWindow. Starting values come from intent
 * extras and ShareUtil storage.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {

    private var tb_type = ""

    private lateinit var adapter_job_h: JobItemHotFAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_cert: JobItemCertAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightFAdapter
    private lateinit var adapter_hot_city: ItemHotCityAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_social: JobItemSocialAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter
    private lateinit var adapter_cert_status: JobItemCertStateAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_edu_h: JobItemHotEduAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter //工作经验
    private lateinit var adapter_team: JobItemTeamAdapter //班组

    private var showJobOccupationDialog: PopupWindow? = null //职位
    private var showEduDialog: PopupWindow? = null //学历要求
    private var showWorkExperienceDialog: PopupWindow? = null //工作经验
    private var showDutyTimeDialog: PopupWindow? = null //出勤时间
    private var showSalaryDialog: PopupWindow? = null //期望薪资
    private var showMunDialog: PopupWindow? = null //人数要求
    private var showRegistrationStatusDialog: PopupWindow? = null //体检状态
    private var showCertSalaryDialog: PopupWindow? = null //证书待遇
    private var showJoinYearsDialog: PopupWindow? = null //从事年限
    private var showJobCertDialog: PopupWindow? = null //证书服务
    private var showJobCertStateDialog: PopupWindow? = null //证书验证方式
    private var showCooperationDialog: PopupWindow? = null //合作方式
    private var showWelfareDialog: PopupWindow? = null //福利待遇
    private var showSocialDialog: PopupWindow? = null  // 社保要求
    private var rv_job_l_id = ""
    private var rv_cert_l_id = ""

    private var job_name = ""
    private var rvJobList: MutableList<JobListBean> = mutableListOf() //岗位
    /**
     * rv_job_r_id and rv_cert_r_id hold several selected ids, unlike the single-string filters
     * below.
     */
    private var rv_job_r_id: MutableList<String> = mutableListOf() //岗位id
    private var rv_cert_r_id: MutableList<String> = mutableListOf() //岗位证书
    private var cityname = ""
    private var rv_job_salary_id = "" //岗位薪资
    private var salary_n = "" //期望薪资
    private var rv_city_id = ""
    private var city_classid = ""
    private var city_classid_l = ""
    private var class_name = ""
    private var class_name_tab = ""
    private var welfare = "" //福利待遇
    private var welfare_name = "" //福利待遇
    private var edu = "" //学历要求
    private var mun = "" //人数要求
    private var cert_type_son = "" //子证书
    private var join_years = "" //从事年限
    private var report = "" //待入职
    private var join_type = "" //合作方式
    private var social_time = "" //社保
    private var cert_type = "" //证书服务 自查 托管
    private var reg_situation = "" //体检状态 1体检合格
    private var exp = "" //工作经验
    private var cert_state = "" //验证方式

    private var rovince_id = ""//省份id
    private var provinceid = ""//省份id
    private var cert_r_default = 0
    private var city_classid_list: MutableList<String> = mutableListOf()

    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = mutableListOf() //热门职位
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf() //职位左侧
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()  //职位右侧
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf() //证书左侧
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf() //证书右侧

    /**
     * AllRightItemList and AllRightCertItemList hold the full right-hand lists, while
     * RightItemList and RightCertItemList hold what is currently shown.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()  //原职位右侧
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf() //原证书右侧

    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf() //合作方式
    private var SocialItemList: MutableList<SocialItemBean> = mutableListOf() //社保要求
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = mutableListOf() //证书待遇
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf() //从事年限
    private var MunItemList: MutableList<MunItemBean> = mutableListOf() //人员要求
    private var ReportItemList: MutableList<ReportItemBean> = mutableListOf() //入职要求
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = mutableListOf() //体检状态
    private var CertItemList: MutableList<CertItemBean> = mutableListOf() //证书服务
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()//学历要求
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()//工作经验
    private var HotExpBeanList: MutableList<ExpItemBean> = mutableListOf()//热门工作经验
    private var WelfareItemList: MutableList<WelfareItemBean> = mutableListOf() //福利待遇
    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf() //期望薪资
    private var HotSalaryItemList: MutableList<SalaryitemBean> = mutableListOf() //热门期望薪资
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = mutableListOf() //热门城市
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf() //验证方式

    private var multiJobBean: MultiJobBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null
    private var expItemBean: ExpItemBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var tagClass = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * setContentView must come before setLogMessage, because setLogMessage writes into TextViews
     * found by id. retrofitHttpService must also be set before any request method runs, or reading
     * the lateinit field throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_filter_edit)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        setLogMessage() //读取传值
        initView() //初始view
        onDialogStart()  //加载进度条
        loadData() //加载主页
    }

    /**
     * Requests the hot city list. The fixed request params come from
     * Constant.putAddConstantParams, and the reply fills HotCityItemList for adapter_hot_city.
     */
    private fun loadHotCityData() {
        val treeMap = TreeMap<String, String>()
        // The cast throws ClassCastException if putAddConstantParams returns anything other than a
        // TreeMap.
        val map1 = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getHotCity(map1)
            .enqueue(object : Callback<HotCityBean> {
                override fun onResponse(
                    call: Call<HotCityBean>,
                    response: Response<HotCityBean>
                ) {
                    // The certificate categories are requested before this response is parsed, so
                    // they still load when the body is null, the code isn't 200 or parsing throws.
                    // A failed request goes to onFailure instead, which only closes the progress
                    // dialog and never loads them.
                    getCertClassify() //加载证书分类
                    // A null body makes the !! throw, and the catch ends it silently. The same
                    // happens with any other error here, so the hot city list keeps whatever it
                    // held before.
                    try {
                        if (response.body()!!.code == 200) {
                            val dataC: List<HotCityBean.DataBean>? = response.body()!!.data
                            if (dataC != null) {
                                if (HotCityItemList != null) {
                                    // The list is cleared before the new data is added, so a
                                    // repeated response replaces the cities instead of appending
                                    // duplicates.
                                    HotCityItemList.clear()
                                }
                                HotCityItemList.addAll(dataC)
                                // A city is preselected only when rv_city_id is non-empty.
                                // setLogMessage takes it from the stored "home_city_id", so with
                                // no stored home city nothing is highlighted.
                                if (!TextUtils.isEmpty(rv_city_id)) {
                                    adapter_hot_city.setId(rv_city_id)
                                }
                                adapter_hot_city.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
    }

    /**
     * Resets the filter fields to "" and then fills them from intent extras and stored values. A
     * missing or empty extra leaves its field at "", so no value survives from an earlier call.
     * Some fields are not reset here: class_name, class_name_tab, city_classid, provinceid,
     * rv_city_id and city_classid_l. These keep their old values when the matching extra or stored
     * value is empty.
     */
    private fun setLogMessage() {
        rvJobList.clear()
        cert_state = "" //清除验证方式传值
        exp = "" //清除工作经验传值
        welfare = "" //清除福利待遇传值
        edu = "" //清除学历要求
        mun = "" //清除人数要求
        cert_type_son = "" //清除子证书
        join_type = ""//清除合作方式
        rv_job_salary_id = "" //岗位薪资
        cert_type = "" //证书服务 自查 托管
        social_time = "" //社保
        reg_situation = "" //体检状态 1体检合格
        report = "" //清除待入职
        join_years = "" //清除从事年限
        WelfareItemList.clear() //清楚数据
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) { //首页岗位实体类目
            class_name = intent.getStringExtra("class_name")
            // class_name_tab is read only when class_name is non-empty, so a tab passed without a
            // class is ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) { //首页岗位tab
                class_name_tab = intent.getStringExtra("class_name_tab")
            }
        }
        // The value is taken as passed. Per the comment, 1 means city and 2 means district; no
        // check is made here.
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) { //首页岗位城市级别 1市 2区
            city_classid = intent.getStringExtra("city_classid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("provinceid"))) {
            provinceid = intent.getStringExtra("provinceid")
        }
        // rvJobList is read from a stored JSON list of JobListBean. If parsing fails, the
        // exception is swallowed and the list stays empty, because it was cleared at the top of
        // this method.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobList"))) { //首页岗位选择
            try {
                var memberS = ShareUtil(context).GetContent("rvJobList")
                //Gson
                val gson = Gson()
                //解析对象
                rvJobList = gson.fromJson(memberS, object : TypeToken<MutableList<JobListBean?>?>() {}.type)
            } catch (e: Exception) {
            }
        }


        // The title is blanked first, so when no "rvJobListName" is stored it shows empty text
        // rather than a value left from before.
        findViewById<TextView>(R.id.tv_job_title).text = ""
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobListName"))) { //岗位选择
            findViewById<TextView>(R.id.tv_job_title).text =
                ShareUtil(context).GetContent("rvJobListName")
        }

        // The certificate text is blanked the same way, so it shows empty when
        // "cert_type_son_name" is absent.
        findViewById<TextView>(R.id.tv_certificate).text = ""
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cert_type_son_name"))) { //证书选择
            findViewById<TextView>(R.id.tv_certificate).text =
                ShareUtil(context).GetContent("cert_type_son_name")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("report"))) { //入职要求
            report = intent.getStringExtra("report")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_state"))) { //验证方式
            cert_state = intent.getStringExtra("cert_state")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("exp"))) { //工作经验
            exp = intent.getStringExtra("exp")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("welfare"))) { //福利待遇
            welfare = intent.getStringExtra("welfare")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("edu"))) { //学历要求
            edu = intent.getStringExtra("edu")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("mun"))) { //人数要求
            mun = intent.getStringExtra("mun")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type_son"))) { //证书类型子证书
            cert_type_son = intent.getStringExtra("cert_type_son")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("join_type"))) { //合作方式
            join_type = intent.getStringExtra("join_type")
        }
        // The intent key "salary" fills rv_job_salary_id, not salary_n. salary_n is left unchanged
        // here.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) { //岗位薪资
            rv_job_salary_id = intent.getStringExtra("salary")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type"))) { //证书服务 自查 托管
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

        //设置居住城市
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id_name"))) {
            val home_city_id_name = ShareUtil(context).GetContent("home_city_id_name")
            findViewById<TextView>(R.id.tv_desired_city).text = home_city_id_name
        }
        // A single stored "home_city_id" sets two fields: rv_city_id, which is the hot city
        // highlighted in loadHotCityData, and city_classid_l. Both keep their current value when
        // nothing is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            val home_city_id = ShareUtil(context).GetContent("home_city_id")
            rv_city_id = home_city_id //默认选中当前区域
            city_classid_l = home_city_id //默认加载区域的岗位和证书
        }
    }
}
