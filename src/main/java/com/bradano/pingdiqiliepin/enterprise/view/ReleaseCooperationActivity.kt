package com.bradano.pingdiqiliepin.enterprise.view

import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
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
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter

class ReleaseCooperationActivity : MBaseActivity (), View.OnClickListener{

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService



    var cert1_id: String = "" // 第一项证书id
    var cert2_id: String = "" // 第二项证书id

    private var pvOptionsCertCategory //证书一级分类的条件选择器
            : OptionsPickerView<Any>? = null
    private var pvOptionsCert //证书二级分类的条件选择器
            : OptionsPickerView<Any>? = null
    private var pvOptionsCertCity
            : OptionsPickerView<Any>? = null
    var post1_id: String = "" // 第一项岗位id
    var post2_id: String = "" // 第二项岗位id

    private var pvOptionsCity
            : OptionsPickerView<Any>? = null
    private var pvOptionsSalary //月薪的条件选择器
            : OptionsPickerView<Any>? = null

    /**
     * Display text paired with exp, the stored value.
     */
    var exp_n = ""

    var exp : String = ""

    var edu_n = ""
    var edu : String = "" // 学历

    private var options1ItemsSalary: ArrayList<String>? = null

    var minsalary = "" // 最小工资
    var maxsalary = "" // 最大工资



    var join_years = "" // 合作年限
    /**
     * Display text paired with join_years, which holds the value; the two should change together.
     */
    var join_years_n = "" // 合作年限

    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var options1ItemsCert: ArrayList<String>? = null
    /**
     * Outer index lines up with options1ItemsCert, so entry i holds the second-level certificate
     * names shown under first-level item i in the linked picker.
     */
    private var options2ItemsCert = ArrayList<ArrayList<String>>()


    var cert_provinceid : String = "" // 证书省份id
    var cert_cityid : String = "" // 证书城市id

    var cert_provinceid_n : String = "" // 证书省份名称
    var cert_cityid_n : String = "" // 证书城市名称

    /**
     * Each location group keeps ids here and matching display names in the _n fields below; an
     * empty string means nothing chosen yet.
     */
    var social_provinceid : String = ""
    var social_three_cityid : String = ""
    var social_cityid : String = ""

    var social_provinceid_n : String = ""
    var social_three_cityid_n : String = ""
    var social_cityid_n : String = ""

    var person_provinceid : String = ""
    var person_cityid : String = ""
    var person_three_cityid : String = ""


    var person_provinceid_n : String = ""
    var person_cityid_n : String = ""
    var person_three_cityid_n : String = ""

    var provinceid : String = ""
    var cityid : String = ""
    var three_cityid : String = ""

    var provinceid_n : String = ""
    var cityid_n : String = ""
    var three_cityid_n : String = ""

    private var DataComBean: ComBean.DataBean? = null
    /**
     * Start empty rather than null so list code can read them before any data arrives.
     */
    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = java.util.ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = java.util.ArrayList()

    /**
     * Paging starts at 1, and page_total of 1 means a single page until a real total is stored.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total = 1 // 总页数

    /**
     * Second paging state, kept apart from page/pagesize/page_total so the two lists page
     * independently.
     */
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null


    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    /**
     * Linked city lists: options2ItemsCity[i] holds the cities under province
     * options1ItemsCity[i], and options3ItemsCity[i][j] the counties under that city, so all three
     * must be filled in the same order.
     */
    private var options2ItemsCity = java.util.ArrayList<ArrayList<String>>()
    private var options3ItemsCity = java.util.ArrayList<ArrayList<ArrayList<String>>>()
    private var options1ItemsCity: ArrayList<String>? = null
    private var ExpBeanList: List<ExpItemBean> = java.util.ArrayList()
    private var EduBeanList: List<EduItemBean> = java.util.ArrayList()

    private var ExpBeanNameList: List<String> = java.util.ArrayList()
    private var EduBeanNameList: List<String> = java.util.ArrayList()

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost = java.util.ArrayList<ArrayList<String>>()
    private var cardItem: List<String> = java.util.ArrayList()
    private var pvCustomselect: String = ""

    var is_tag_location = 0
    private var options2ItemsSalary = java.util.ArrayList<ArrayList<String>>()


    private var checkCompanyStatusDialog // 查看企业会员状态弹框
            : MainListItemDialog? = null
    private var joinTheCompanyDialog
            : MainListItemDialog? = null



    var reg_situation : String = "" // 注册情况
    var reg_situation_n : String = "" // 注册情况
    /**
     * Index into the picker's option list; 0 preselects the first entry.
     */
    var reg_situation_default = 0 // 注册情况的默认选择
    var join_years_default = 0 // 合作年份的默认选择

    private var fragmentCompanyHotItemAdapter
            : FragmentCompanyHotItemAdapter? = null
    private var fragmentCompanyMatchingItemAdapter
            : FragmentCompanyMatchingItemAdapter? = null

    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null

    private var RegistrationStatusList: List<String> = java.util.ArrayList()

    private var DurationCooperationList: List<String> = java.util.ArrayList()
    private var CooperationMethodList: List<String> = java.util.ArrayList()
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null

    var join_type : String = "" // 合作方式
    var join_type_n: String = "" // 合作方式跟显示文字显示配对用的
    var join_type_default = 0 // 合作方式的默认选择


    private var CertId : String = ""

    var json_data = ""

    /**
     * Readable from outside, but only this class can assign it.
     */
    var tags = ""
        private set

    private var inittags = true

    // 社保城市选择
    var defaultSocialSelection1 = 0 // 省
    var defaultSocialSelection2 = 0 // 市
    var defaultSocialSelection3 = 0 // 县

    /**
     * Picker indices for the person location, same province/city/county scheme as the social ones.
     */
    var defaultPersonSelection1 = 0 // 省
    var defaultPersonSelection2 = 0 // 市
    var defaultPersonSelection3 = 0 // 县



    var defaultCitySelection1 = 0 // 省
    var defaultCitySelection2 = 0 // 市
    var defaultCitySelection3 = 0 // 县


    // 学历选择
    var defaultEduSelection = 0 // 学历

    // 证书选择
    var defaultCertSelection1 = 0 // 证书1
    var defaultCertSelection2 = 0 // 证书2


    // 岗位选择
    var defaultJobSelection = 0 // 岗位

}
