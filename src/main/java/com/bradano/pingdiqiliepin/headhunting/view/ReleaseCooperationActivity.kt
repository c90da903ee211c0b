package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    // 证书列表
    private var certBean: CertBean.DataBean? = null
    //行业类别及证书列表
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    //城市选择框 证书选择框
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null

    //筛选框
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null//经验
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null//学历
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    private var options1ItemsPost: ArrayList<String>? = null
    /**
     * Second-level picker data: entry i holds the choices shown under first-level item i, so both
     * lists must stay the same length and order.
     */
    private var options2ItemsPost: ArrayList<ArrayList<String>>? = ArrayList()
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>>? = ArrayList() //薪资数据
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>>? = ArrayList() //证书名数据(二级列表)

    private var cardItem: List<String>? = ArrayList()
    private var pvCustomselect: String? = ""
    //合作时长 合作方式 注册情况
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null

    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = ArrayList()

    var is_tag_location = 0
    var cert2_id = ""
    var post2_id = ""
    var cert1_id = ""
    var post1_id = ""

    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""

    private var page: Int = 1          // 当前页码
    private var pagesize: Int = 10     // 每页显示条目
    private var page_total = 1
    /**
     * Separate paging state from page/pagesize/page_total above, with the same starting values of
     * page 1 and 10 items per page.
     */
    private var page_h: Int = 1          // 当前页码
    private var pagesize_h: Int = 10     // 每页显示条目
    private var page_total_h = 1

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null


    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var ExpBeanNameList: List<String> = ArrayList()
    private var EduBeanNameList: List<String> = ArrayList()

    //社保要求
    var social_provinceid = ""
    var social_cityid = ""
    var social_three_cityid = ""
    //省市区
    var social_provinceid_n = ""
    var social_cityid_n = ""
    var social_three_cityid_n = ""

    var minsalary = ""
    var maxsalary = ""
    var reg_situation = ""
    var reg_situation_n = ""
    var join_type = ""    //合作方式
    var join_type_n = ""
    var join_years = ""
    var join_years_n = ""

    var cert_provinceid = ""
    var cert_cityid = ""
    var cert_provinceid_n = ""
    var cert_cityid_n = ""

    //省市区
    var person_provinceid = ""
    var person_cityid = ""
    var person_three_cityid = ""
    var person_provinceid_n = ""
    var person_cityid_n = ""
    var person_three_cityid_n = ""

    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var provinceid_n = ""
    var cityid_n = ""
    var three_cityid_n = ""

    //默认选择值
    var defaultPersonSelection1: Int = 0
    var defaultPersonSelection2: Int = 0
    var defaultPersonSelection3: Int = 0

    var defaultSocialSelection1: Int = 0
    var defaultSocialSelection2: Int = 0
    var defaultSocialSelection3: Int = 0

    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0

    var reg_situation_default: Int = 0
    var join_type_default: Int = 0
    var join_years_default: Int = 0
    var defaultCertSelection1: Int = 0
    var defaultCertSelection2: Int = 0
    var defaultJobSelection = 0
    var defaultEduSelection = 0

    private var DurationCooperationList: List<String>? = ArrayList()
    private var CooperationMethodList: List<String>? = ArrayList()//合作方式
    private var RegistrationStatusList: List<String>? = ArrayList()

    private var CertId = ""
    /**
     * Lateinit, unlike the other option lists; reading it before it is filled throws rather than
     * yielding null or an empty list.
     */
    private lateinit var options1ItemsCity: java.util.ArrayList<String>
    var json_data: String = ""
    private var joinTheCompanyDialog: MainListItemDialog? = null
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    //tag
    var tags = ""
    /**
     * Starts true and stays true until code elsewhere clears it.
     */
    var inittags = true
    /**
     * Order matters: the service must exist before the loaders run, setData runs before the form
     * is pre-filled from the extra, and that pre-fill comes last so it is not overwritten.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_release_cooperation)
        // Assigned before any other step; reading this lateinit field before assignment throws
        // UninitializedPropertyAccessException.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
        //获得所有证书
        getCert()
        //获得带级别证书
        getCertClassify()

        setData()
        // An absent or empty "json_data" extra leaves jobDetailBean null and skips setCerData, so
        // the form keeps only what setData put there.
        if (intent.getStringExtra("json_data") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("json_data"))) {
                try {
                    json_data = intent.getStringExtra("json_data")!!
                    if (!TextUtils.isEmpty(json_data)) {
                        val gson = Gson()
                        jobDetailBean = gson.fromJson(
                            json_data,
                            JobCertDetailBean.DataBean::class.java
                        )
                    }
                    // Runs only after fromJson returns; a parse failure jumps to the catch and the
                    // form is not pre-filled.
                    setCerData()
                } catch (e: Exception) {

                }

            }
        }

    }
}
