/*
 * Builds and submits a form that publishes a certificate cooperation post, or edits one when a
 * json_data extra is passed. onCreate first wires the rows. It then starts the certificate and
 * category requests and fills the salary wheels. It reads cached company and city JSON, fetching
 * either one when it is missing, and finally copies any passed details into the form. Each wheel
 * picker stays null until its list arrives, and every choice is kept as an id field plus a name
 * field. is_tag_location sends the one shared city picker's result to the work, social security or
 * personal location group, and the description travels through the ShareUtil key DescriptionOfJob.
 */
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
import android.text.Html
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.content.Intent
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import com.bradano.RetrofitHttpApi.Constant
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import android.graphics.Color
import android.os.Handler
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.PostACertBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onClick serves every row. initView registers this activity as the listener for each row, and
 * onClick finds the row by comparing the clicked view with findViewById results, so a new row
 * needs both a registration in initView and a branch in onClick. setCerData replaces some of these
 * listeners with toast-only lambdas, which takes those rows out of onClick.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    /**
     * 城市选择器
     */
    /**
     * 省市区bean
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Read only in the certificate-type branch of onClick. While it is null, the index search
     * there is skipped and the category picker opens at the stored defaultCertSelection values.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null

     /**
      * Company option data. setData parses it from the cached all_com JSON, or the getCom response
      * in loadDataCom supplies it. setComData expands it into ExpBeanList and EduBeanList and
      * leaves those lists empty while it is null.
      */
     private var DataComBean: ComBean.DataBean? = null

    /**
     * Assigned in onCreate before any request method runs; a request made before that assignment
     * throws UninitializedPropertyAccessException, since the property is lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    // 证书列表
    private var certBean: CertBean.DataBean? = null
    //行业类别及证书列表
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    //城市选择框 证书选择框
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    /**
     * Two-wheel province and city picker for the certificate area. initOptionPickerCertCity builds
     * it over the same options1ItemsCity and options2ItemsCity lists as pvOptionsCity, in the same
     * try sequence, so both pickers appear once city data exists.
     */
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null
    /**
     * Category and sub-category picker, assigned only in initOptionPickerCert after
     * getCertClassify succeeds; until then a tap on the certificate-type row does nothing because
     * onClick checks for null.
     */
    private var pvOptionsCert: OptionsPickerView<Any>? = null

    //筛选框
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null//经验
    /**
     * Built together with pvCustomOptionsComExp once company data exists, either from the cache in
     * setData or from the loadDataCom response; onClick skips showing it while it is null.
     */
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null//学历
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsSalary: ArrayList<String>? = null
    /**
     * Built in setData. Entry i holds the upper bounds offered for the lower bound
     * options1ItemsSalary[i]. Entry 0 is ["面议"], entry 1 runs from "2K" to "250K" (249 items), and
     * entries 249 and 250 are both ["250K"]. That gives 251 lists lined up with 251 first-wheel
     * labels, which the picker requires.
     */
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsCert: ArrayList<String>? = null
    /**
     * Sub-category names per category, appended by getCertClassify in the same order as
     * options1ItemsCert. A category without children still gets an empty list, so index i here
     * always belongs to category i.
     */
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    private var cardItem: MutableList<String> = ArrayList()
    private var pvCustomselect: String? = ""
    //合作时长 合作方式 注册情况
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null

    /**
     * 合作方式选择器
     */
    private var pvOptionsCooperationMethod : OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null

    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = ArrayList()

    /**
     * Selects the location group that setAddressData writes: 0 is the work city, 1 the social
     * security place, and 2 or 3 the personal location. The shared city picker reads it when the
     * user confirms, not when it opens, so onClick sets it before showAddress and setCerData sets
     * it before each setAddressData call.
     */
    var is_tag_location = 0
    /**
     * Certificate category id and sub-category id. setCerData defaults both to "0", and the
     * certificate picker resets them to "0" and "" before resolving the picked names. postACert
     * sends cert_type_son only when cert2_id is non-empty.
     */
    var cert2_id = ""
    var post2_id = ""
    var cert1_id = ""
    var post1_id = ""

    /**
     * The _n fields hold the displayed names. onClick matches them against the picker labels to
     * reopen a picker at the earlier choice. exp and edu hold the ids that postACert copies into
     * the request.
     */
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""

    private var page: Int = 1          // 当前页码
    private var pagesize: Int = 10     // 每页显示条目
    private var page_total = 1
    private var page_h: Int = 1          // 当前页码
    private var pagesize_h: Int = 10     // 每页显示条目
    private var page_total_h = 1

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null

    /**
     * Third-level district names for each province and city. A city with a null or empty district
     * list gets a single "" entry, so the third wheel always has a row and options3ItemsCity[i][j]
     * exists for every city j of province i.
     */
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * ExpBeanList and ExpBeanNameList are rebuilt together in the same order, so a picker index
     * into the name list also finds the bean that holds the id; the Edu pair follows the same
     * rule.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()

    //社保要求
    var social_provinceid = ""
    var social_cityid = ""
    var social_three_cityid = ""
    //省市区
    var social_provinceid_n = ""
    var social_cityid_n = ""
    var social_three_cityid_n = ""

    /**
     * Salary bounds kept as picker labels such as "5K" or "面议", or as values copied from the
     * loaded details. postACert turns a "K" label into a plain number and a "面议" lower bound into
     * "0" for both bounds.
     */
    var minsalary = ""
    var maxsalary = ""
    /**
     * reg_situation, join_type and join_years hold the ids that postACert sends. Their _n partners
     * hold names that onClick searches for in the option lists to pick each picker's start index.
     */
    var reg_situation = ""
    var reg_situation_n = ""
    var join_type = ""    //合作方式
    var join_type_n = ""
    var join_years = ""
    var join_years_n = ""

    /**
     * Certificate area ids and names, written by the certificate area picker and by setCerData.
     * showAddressCert turns the ids back into wheel positions.
     */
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

    /**
     * Work-city group. initView fills the ids from the ShareUtil keys provinceid, cityid and
     * three_cityid when they are set, and setAddressData overwrites them when is_tag_location is
     * 0. postACert sends each one only when it is non-empty.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var provinceid_n = ""
    var cityid_n = ""
    var three_cityid_n = ""

    //个人地
    //默认选择值
    var defaultPersonSelection1: Int = 0
    var defaultPersonSelection2: Int = 0
    var defaultPersonSelection3: Int = 0

    //社保地
    var defaultSocialSelection1: Int = 0
    var defaultSocialSelection2: Int = 0
    var defaultSocialSelection3: Int = 0

    /**
     * Saved picker indices. They start at 0 and are only overwritten when a stored name or id is
     * found in the current list, so a failed lookup keeps the previous index.
     */
    //地区
    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0

    /**
     * Start indices for the single-wheel pickers and for the experience and education pickers.
     * onClick recomputes them by name just before each show.
     */
    var reg_situation_default: Int = 0
    var join_type_default: Int = 0
    var join_years_default: Int = 0
    var defaultCertSelection1: Int = 0
    var defaultCertSelection2: Int = 0
    var defaultJobSelection = 0
    var defaultEduSelection = 0

    /**
     * Filled by getCert from the certBean name arrays. DurationCooperationList and
     * CooperationMethodList drop blank and placeholder names, so their positions can differ from
     * the id arrays. RegistrationStatusList keeps every position.
     */
    private var DurationCooperationList: MutableList<String> = ArrayList()//合作年限
    private var CooperationMethodList: MutableList<String> = ArrayList()//合作方式
    private var RegistrationStatusList: MutableList<String> = ArrayList()

    /**
     * Id of the post being edited, taken from the loaded details. postACert adds it to the request
     * as "id" only when it is non-empty, so a fresh form sends no id.
     */
    private var CertId = ""
    private var options1ItemsCity: ArrayList<String>? = null
    var json_data: String = ""
    /**
     * Created by JoinTheCompanyToastView and dismissed in onDestroy when present.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Details parsed from the json_data extra; setCerData does nothing while this or its info is
     * null.
     */
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    //tag
    var tags = ""
    var inittags = true
    /**
     * Order matters here. initView allocates the option lists that setData and the network
     * callbacks append to, and setData runs before setCerData so the loaded details overwrite the
     * cached location text. Retrofit delivers the callbacks on the main thread after onCreate
     * returns, so the pickers built there appear later than the fields filled by setCerData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_release_cooperation)
        // The service must exist before loadData, getCert and getCertClassify, which enqueue at
        // once; setData may also call loadDataCom and getCity.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
        //获得所有证书
        getCert()
        //获得带级别证书
        getCertClassify()

        setData()
        // The extra is optional. A malformed JSON or any exception inside setCerData is swallowed,
        // leaving the form blank or only partly filled.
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
                    setCerData()
                } catch (e: Exception) {

                }

            }
        }

    }

    /**
     * Runs on every resume, so after returning from EditPostDescribeActivity the row shows
     * "......" whenever the DescriptionOfJob entry is non-empty. The description text itself is
     * never shown on this screen.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))){
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        }else{
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    // Fills the form from the loaded certificate details and locks the fields that cannot be changed.
    private fun setCerData() {
        if (jobDetailBean!= null){
            if (jobDetailBean!!.info!= null){
                // Locking the title by removing focus and cursor stops typing but keeps the loaded
                // text, which postACert still reads and validates.
                findViewById<EditText>(R.id.et_job_title).let {
                    it.isCursorVisible = false
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                }
                // Replacing the listener drops this activity's onClick for these four rows, so
                // their pickers can no longer open and only the toast appears.
                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }


                val info = jobDetailBean!!.info
                // Keeping the id makes postACert include it as "id", which ties the request to the
                // loaded post.
                if (!TextUtils.isEmpty(info.id)){
                    CertId = jobDetailBean!!.info.id
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                // Only the ids are stored in fields here. The row text is the plain concatenation
                // of the two names, for example "A" + "B" gives "AB".
                if (!TextUtils.isEmpty(info.cert_provinceid)){
                    val s = info.cert_provinceid
                    val s1 = if (!TextUtils.isEmpty(info.cert_cityid)) info.cert_cityid else ""

                    cert_provinceid = s
                    cert_cityid = s1

                    try {
                        findViewById<TextView>(R.id.tv_certificate_area).text = info.cert_provinceid_n+info.cert_cityid_n
                    }catch (e:Exception){}
                }
                
                // Defaults applied before cert_type is read. With no cert_type the row shows "不限"
                // and both ids stay "0", and postACert sends both of them as cert_type and
                // cert_type_son.
                findViewById<TextView>(R.id.tv_certificate_type).text = "不限"
                cert2_id = "0"
                cert1_id = "0"
                if (!TextUtils.isEmpty(info.cert_type)){
                    cert1_id = info.cert_type
                    findViewById<TextView>(R.id.tv_certificate_type).text = "不限"
                    if (!TextUtils.isEmpty(info.cert_type_son)){
                        cert2_id = info.cert_type_son
                    }
                    // The label follows the picker's format: cert_type_n "A" with cert_type_son_n
                    // "B" gives "A(B)", and "A" alone when there is no sub-name.
                    var s = ""
                    if (!TextUtils.isEmpty(info.cert_type_n)){
                        s += info.cert_type_n
                    }
                    if (!TextUtils.isEmpty(info.cert_type_son_n)){
                        s += "(" + info.cert_type_son_n +")"
                    }
                    if (!TextUtils.isEmpty(s)){
                        findViewById<TextView>(R.id.tv_certificate_type).text = s

                    }
                }
                if (!TextUtils.isEmpty(info.join_type)){
                    join_type = info.join_type
                    join_type_n = info.join_type
                    try {
                        findViewById<TextView>(R.id.tv_cooperation_method).text = info.join_type_n
                    } catch (e: Exception) {
                    }
                }
                
                
                // Defaults to "不限", so postACert's check on this row passes even when the details
                // carry no registration value.
                findViewById<TextView>(R.id.tv_registration_status).text = "不限"
                if (!TextUtils.isEmpty(info.reg_situation)){
                    reg_situation = info.reg_situation
                    reg_situation_n = info.reg_situation
                    try {
                        findViewById<TextView>(R.id.tv_registration_status).text = info.reg_situation_n
                    } catch (e: Exception) {
                    }
                }
                // Assigning a null name to the non-null edu_n throws a NullPointerException. The
                // try stops that from halting the rest of the fill, although edu has already been
                // set by then.
                if (!TextUtils.isEmpty(info.edu)){
                    edu = info.edu
                    try {
                        edu_n = info.edu_n
                        findViewById<TextView>(R.id.tv_education).text = info.edu_n
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(info.exp)){
                    exp = info.exp
                    try {
                    exp_n = info.exp_n
                    findViewById<TextView>(R.id.tv_work_experience).text = info.exp_n
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(info.join_years)){
                    join_years = info.join_years
                    try {
                        join_years_n = info.join_years_n
                        findViewById<TextView>(R.id.tv_duration_of_cooperation).text = info.join_years_n
                    } catch (e: Exception) {
                    }
                }
                // Html.fromHtml strips the markup. The plain text goes to DescriptionOfJob, where
                // postACert reads it and onResume decides the placeholder, and the row itself only
                // shows "......".
                if (TextUtils.isEmpty(info.description)){
                    findViewById<TextView>(R.id.tv_description_of_job).text = ""
                }else{
                    val spanned = Html.fromHtml(info.description)
                    ShareUtil(context).SetContent("DescriptionOfJob",spanned.toString())
                    findViewById<TextView>(R.id.tv_description_of_job).text =  "......"
                }
                if (!TextUtils.isEmpty(info.tags)){
                    tags = info.tags
                    findViewById<EditText>(R.id.et_job_tag).setText(tags)
                }
                // Two passes. The first maps an empty value, "面议" or "0" to both bounds "0" and
                // shows "面议". The second copies any non-empty minsalary over that, plus maxsalary
                // when set, and shows info.salary when present. So "0"/"0" ends as "0"/"0", while
                // a real pair keeps the server's values and label.
                if (TextUtils.isEmpty(info.minsalary) || info.minsalary == "面议" || info.minsalary == "0"){
                    minsalary = "0"
                    maxsalary = "0"
                    findViewById<TextView>(R.id.tv_salary_range).text = "面议"
                }
                if (!TextUtils.isEmpty(info.minsalary)){
                    minsalary = info.minsalary
                    if (!TextUtils.isEmpty(info.maxsalary)) {
                        maxsalary = info.maxsalary
                    }
                    if (!TextUtils.isEmpty(info.salary)) {
                        findViewById<TextView>(R.id.tv_salary_range).text = info.salary
                    }
                }
                // Each non-empty location group is written through setAddressData with
                // is_tag_location set first. The indices 0,0,0 are only fallbacks; showAddress
                // finds the real positions from the ids when the picker opens.
                if (!TextUtils.isEmpty(info.provinceid)){
                    is_tag_location = 0
                    val s1 = info.provinceid
                    val s2 = if (!TextUtils.isEmpty(info.cityid)) info.cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.three_cityid)) info.three_cityid else ""
                    val s4 = info.provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.cityid_n)) info.cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.three_cityid_n)) info.three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                if (!TextUtils.isEmpty(info.social_provinceid)){
                    is_tag_location = 1
                    val s1 = info.social_provinceid
                    val s2 = if (!TextUtils.isEmpty(info.social_cityid)) info.social_cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.social_three_cityid)) info.social_three_cityid else ""
                    val s4 = info.social_provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.social_cityid_n)) info.social_cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.social_three_cityid_n)) info.social_three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                if (!TextUtils.isEmpty(info.person_provinceid)){
                    is_tag_location = 2
                    val s1 = info.person_provinceid
                    val s2 = if (!TextUtils.isEmpty(info.person_cityid)) info.person_cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.person_three_cityid)) info.person_three_cityid else ""
                    val s4 = info.person_provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.person_cityid_n)) info.person_cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.person_three_cityid_n)) info.person_three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                
                
            }
        }
    }

    /**
     * 选择薪资
     */
    private var pvOptionsSalary : OptionsPickerView<Any>? = null
    /**
     * Each picker branch first turns the stored name or id into a start index and then shows the
     * picker. A picker that is still null because its data has not arrived makes the tap do
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_confirm_release)) {
            //确认发布合作
            postACert()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_type)) {
            //选择类型
            if (pvOptionsCert != null) {
                //  Set the default selection of personalized picker
                if (!TextUtils.isEmpty(cert1_id) && multiJobBean != null) {
                    // Searches multiJobBean.job[0].list for an entry whose id equals cert1_id and
                    // takes its position. The inner loop then compares the same cert1_id with that
                    // entry's children to set the second index.
                    if (multiJobBean!!.job[0] != null && multiJobBean!!.job[0].list != null && multiJobBean!!.job[0].list.size > 0) {
                        for (i in 0 until multiJobBean!!.job[0].list.size) {
                            if (cert1_id == multiJobBean!!.job[0].list[i].id) {

                                defaultCertSelection1 = i

                                if (!TextUtils.isEmpty(cert1_id)) {
                                    for (j in 0 until multiJobBean!!.job[0].list[i].list.size) {
                                        if (cert1_id == multiJobBean!!.job[0].list[i].list[j].id) {
                                            defaultCertSelection2 = j

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // Any exception from setting the start position is caught, and the picker is still
                // shown afterwards.
                try {
                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)

                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) {
            if (pvOptionsRegistrationStatus != null) {
                // Linear search by name that stops at the first match; for example,
                // reg_situation_n "不限" at position 0 gives index 0.
                if (!TextUtils.isEmpty(reg_situation_n)) {
                    if (RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                        for (i in 0 until RegistrationStatusList.size) {
                            if (reg_situation_n == RegistrationStatusList[i]) {
                                reg_situation_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {
            if (pvOptionsCooperationMethod != null) {
                if (!TextUtils.isEmpty(join_type_n)) {
                    if (CooperationMethodList != null && CooperationMethodList.size > 0) {
                        for (i in 0 until CooperationMethodList.size) {
                            if (join_type_n == CooperationMethodList[i]) {
                                join_type_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                pvOptionsCooperationMethod!!.show()

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_location)) {
            // is_tag_location is set before showAddress because the shared picker reads it when
            // the user confirms, which routes the result into the person_ fields.
            is_tag_location = 2
            showAddress(
                person_provinceid,
                person_cityid,
                person_three_cityid,
                defaultPersonSelection1,
                defaultPersonSelection2,
                defaultPersonSelection3
            )

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_known)) {
            is_tag_location = 1

            showAddress(
                social_provinceid,social_cityid,  social_three_cityid,
                defaultSocialSelection1,
                defaultSocialSelection2,
                defaultSocialSelection3
            )

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_city)) {
            is_tag_location = 0

            showAddress(provinceid, cityid, three_cityid, defaultCitySelection1, defaultCitySelection2,defaultCitySelection3)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_area)) {
            // The fallback start is always 0,0, so with no matching stored id the picker opens at
            // the first province and its first city.
            showAddressCert(cert_provinceid, cert_cityid,0,0)

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {
            // No break here, so the last position with a matching name wins; this equals the first
            // position when the names are unique.
            if (EduBeanList != null && EduBeanList.size > 0) {
                for (i in 0 until EduBeanList.size) {
                    if (edu_n == EduBeanList[i].name) {
                        defaultEduSelection = i
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }


        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {
            if (ExpBeanList != null && ExpBeanList.size > 0)
                for (i in 0 until ExpBeanList.size) {
                    if (exp_n == ExpBeanList[i].name) {
                        defaultJobSelection = i
                    }
                }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp!!.show()
            }

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_salary_range)) {
            // No start index is set, so the salary picker opens wherever it was last left.
            if (pvOptionsSalary != null)
                pvOptionsSalary!!.show()
        }
        else if (v == findViewById<ConstraintLayout>(R.id.cl_description_of_job)) {
            // No result is requested from the edit screen. This activity reads the description
            // from the DescriptionOfJob ShareUtil entry in onResume and postACert.
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            intent.putExtra("title", "证书合作描述")

            startActivity(intent)

        }  else if (v == findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)) {
            if (pvOptionsDurationCooperation != null) {

                if (!TextUtils.isEmpty(join_years_n)) {
                    if (DurationCooperationList != null && DurationCooperationList.size > 0) {
                        for (i in 0 until DurationCooperationList.size) {
                            if (join_years_n == DurationCooperationList[i]) {
                                join_years_default = i
                                break
                            }
                        }
                    }
                }
                // Same name search as the registration branch, matching join_years_n against
                // DurationCooperationList.
                pvOptionsDurationCooperation!!.setSelectOptions(join_years_default)
                pvOptionsDurationCooperation!!.show()
            }
        }


    }

    /**
     * Allocates the option lists before setData, getCity and getCertClassify append to them, then
     * registers this activity as the click listener for each row.
     */
    private fun initView() {
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()

        findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_description_of_job).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_confirm_release).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_salary_range).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_my_location).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_social_security_known).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_salary_range).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate_area).setOnClickListener(this)

        // Saved work-location ids from ShareUtil become the initial selection, and empty entries
        // leave the fields as "". com_address shows until setData or getCity replaces the tv_city
        // text with the names found for those ids.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid")))
            provinceid = ShareUtil(context).GetContent("provinceid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid")))
            cityid = ShareUtil(context).GetContent("cityid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid")))
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("com_address")))
            findViewById<TextView>(R.id.tv_city).text = ShareUtil(context).GetContent("com_address")

        // Pull-to-refresh reloads nothing; it only stops the spinner at once.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null)
                findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
    }

    /**
     * Builds the salary wheels, then loads company and city option data from the cache when
     * present and otherwise requests it. For fetched data, the pickers are built in the request
     * callbacks instead of here.
     */
    private fun setData() {
        // Trace: i=0 adds "面议" with the sub-list ["面议"]. i=1 adds "1K" and, for j from 1 to 249,
        // the label (j+1)K, giving "2K" to "250K". At j=250 only i=250 adds "250K". So i=249 and
        // i=250 both end up with ["250K"].
        for (i in 0..250) {
            val options2Items1: ArrayList<String> = ArrayList()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2Items1.add("面议")
                options2ItemsSalary.add(options2Items1)
            } else {
                options1ItemsSalary!!.add(i.toString() + "K")
                for (j in i..250) {
                    if (j == 250) {
                        if (i == 250) options2Items1.add(j.toString() + "K")
                    } else {
                        options2Items1.add((j+1).toString() + "K")
                    }
                }
            }
            // Entry 0 was already added inside the i==0 branch. Skipping it here keeps one
            // second-wheel list per first-wheel label.
            if (i != 0 && options2Items1.size > 0) {
                options2ItemsSalary.add(options2Items1)
            }
        }
        initOptionPickerSalary()

        cardItem= ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        // Cached company JSON. A parse failure is caught and leaves the experience and education
        // pickers unbuilt. No request is made in that case, because loadDataCom runs only when the
        // cache is empty.
        val comJson = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(comJson)) {
            try {
                DataComBean = Gson().fromJson(
                    comJson,
                    ComBean.DataBean::class.java
                )
                setComData()
                // The name lists are rebuilt from the bean lists in the same order, which lets the
                // picker's index select the matching id in ExpBeanList or EduBeanList.
                if (EduBeanNameList != null) {
                    EduBeanNameList!!.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList!!.clear()
                }
                if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                    var i = 0
                    val leng = ExpBeanList!!.size
                    while (i < leng) {
                        ExpBeanNameList!!.add(ExpBeanList!![i].name)
                        i++
                    }
                }
                if (EduBeanList != null && EduBeanList!!.size > 0) {
                    var i = 0
                    val leng = EduBeanList!!.size
                    while (i < leng) {
                        EduBeanNameList!!.add(EduBeanList!![i].name)
                        i++
                    }
                }
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()
            } catch (e: Exception) {

            }
        } else {
            loadDataCom()
        }


        // City JSON lives in the separate "public_city" ShareUtil store under all_city, which
        // getCity writes after a successful fetch.
        val cityJson = ShareUtil(context, "public_city").GetContent("all_city")

        if (!TextUtils.isEmpty(cityJson)) {
            try {
                CityBean = Gson().fromJson(
                    cityJson,
                    MultiCityBean.DataBean::class.java
                )

                // Finds the names for the saved provinceid, cityid and three_cityid while filling
                // the first wheel. Each level is searched only inside its matched parent. The
                // names are joined without separators, for example "P" + "C" + "D" gives "PCD",
                // and levels that do not match are left out.
                val length = CityBean!!.city.size
                var selCityName = ""
                var selCityFullName = ""
                var selCityThreeName = ""
                // Look up the names of the selected province, city and district
                for (i in 0 until length) {
                    options1ItemsCity!!.add(CityBean!!.city.get(i).name)
                    try {
                        if (provinceid.equals(CityBean!!.city.get(i).id)) {
                            selCityFullName = CityBean!!.city.get(i).name
                            try {
                                if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(
                                        i
                                    ).list.size > 0
                                ) {
                                    for (j in 0 until CityBean!!.city.get(i).list.size) {
                                        if (cityid.equals(CityBean!!.city.get(i).list.get(j).id)) {
                                            selCityName =
                                                CityBean!!.city.get(i).list.get(j).name
                                            if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                                    i
                                                ).list.get(j).list.size > 0
                                            ) {
                                                for (k in 0 until CityBean!!.city.get(
                                                    i
                                                ).list.get(j).list.size) {
                                                    if (three_cityid.equals(
                                                            CityBean!!.city.get(
                                                                i
                                                            ).list.get(j).list.get(k).id
                                                        )
                                                    ) {
                                                        selCityThreeName =
                                                            CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                var allCityName = ""
                if (!TextUtils.isEmpty(selCityFullName)) {
                    allCityName += selCityFullName
                }

                if (!TextUtils.isEmpty(selCityName)) {
                    allCityName += selCityName
                }

                if (!TextUtils.isEmpty(selCityThreeName)) {
                    allCityName += selCityThreeName
                }
                // tv_city is set even when nothing matched, so an empty result replaces the
                // com_address text that initView set.
                findViewById<TextView>(R.id.tv_city).text = allCityName


                // Builds the second and third wheels in the same order as options1ItemsCity. A
                // province with a null city list throws here, and the outer catch then skips both
                // picker builds.
                val options1len = CityBean!!.city.size
                for (i in 0 until options1len) {
                    val options2Items1: ArrayList<String> = ArrayList()
                    val options3Items1: ArrayList<ArrayList<String>> = ArrayList()

                    val count = CityBean!!.city.get(i).list.size
                    for (j in 0 until count) {
                        options2Items1.add(CityBean!!.city.get(i).list.get(j).name)

                        val ths3Items: ArrayList<String> = ArrayList()


                        if (CityBean!!.city.get(i).list.get(j).list == null) {
                            ths3Items.add("")
                        } else if (CityBean!!.city.get(i).list.get(j).list.size == 0) {
                            ths3Items.add("")
                        } else {
                            val count3 = CityBean!!.city.get(i).list.get(j).list.size
                            for (k in 0 until count3) {
                                ths3Items.add(CityBean!!.city.get(i).list.get(j).list.get(k).name)
                            }
                        }
                        options3Items1.add(ths3Items)
                    }
                    options2ItemsCity.add(options2Items1)
                    options3ItemsCity.add(options3Items1)
                }

                // Each picker is built in its own try, so a failure in one still lets the other be
                // built.
                try {
                initOptionPickerCity()
                }catch (e:Exception){

                }
                try {
                initOptionPickerCertCity()
                } catch (e: java.lang.Exception) {
                }
            } catch (e: Exception) {

            }
        } else {
            // With no cache, getCity requests the list and builds the same wheels and pickers in
            // its callback.
            getCity()
        }


    }

    //获取公司信息
    private fun loadDataCom() {
        val maps = Constant.putAddConstantParams(TreeMap<String, String>())
        val params = maps as TreeMap<String, String>

        retrofitHttpService.getCom(
            params
        )
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val gson = Gson()
                                val json = gson.toJson(response.body()!!.data)
                                ShareUtil(context).SetContent("all_com", json)
                                DataComBean = response.body()!!.data
                                setComData()
                            }

                            if (EduBeanNameList != null) {
                                EduBeanNameList!!.clear()
                            }
                            if (ExpBeanNameList != null) {
                                ExpBeanNameList!!.clear()
                            }
                            if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                                var i = 0
                                val leng = ExpBeanList!!.size
                                while (i < leng) {
                                    ExpBeanNameList!!.add(ExpBeanList!![i].name)
                                    i++
                                }
                            }
                            if (EduBeanList != null && EduBeanList!!.size > 0) {
                                var i = 0
                                val leng = EduBeanList!!.size
                                while (i < leng) {
                                    EduBeanNameList!!.add(EduBeanList!![i].name)
                                    i++
                                }
                            }
                            initCustomOptionPickerComExp()
                            initCustomOptionPickerComEdu()
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<ComBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
    }

    /**
     * Builds ExpBeanList and EduBeanList from parallel id and name arrays. It makes one bean per
     * id with an empty name, then writes each name into the bean at the same index. For example,
     * ids ["1","2"] with names ["A","B"] give beans 1/A and 2/B. More names than ids throws
     * IndexOutOfBoundsException, which both callers catch.
     */
    private fun setComData() {
        if (ExpBeanList != null) {
            ExpBeanList!!.clear()
        }
        if (EduBeanList != null) {
            EduBeanList!!.clear()
        }


        if (DataComBean != null) {
            if (DataComBean!!.exp != null) {
                if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                    for (it in DataComBean?.exp!!.id.indices) {
                        val expBean = ExpItemBean()
                        expBean.id = DataComBean!!.exp.id[it]
                        expBean.name = ""
                        ExpBeanList.add(expBean)
                    }
                }
                if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                    for (it in DataComBean!!.exp.name.indices) {
                        if (ExpBeanList[it] != null) ExpBeanList[it].name = DataComBean!!.exp.name[it]
                    }
                }
            }

        }

        if (DataComBean != null) {
            if (DataComBean!!.edu != null) {
                if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                    for (it in DataComBean!!.edu.id.indices) {
                        val eduBean = EduItemBean()
                        eduBean.id = DataComBean!!.edu.id[it]
                        eduBean.name = ""
                        EduBeanList.add(eduBean)
                    }
                }
                if (DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                    for (it in DataComBean!!.edu.name.indices) {
                        if (EduBeanList[it] != null) EduBeanList[it].name = DataComBean!!.edu.name[it]
                    }
                }
            }
        }
    }

    /**
     * Single-wheel picker over ExpBeanNameList. The chosen index reads both the name and the id
     * from ExpBeanList, so the two lists must stay in the same order. An out-of-range index is
     * caught and changes nothing.
     */
    private fun initCustomOptionPickerComExp() { //条件初始化
        pvCustomOptionsComExp = OptionsPickerBuilder(context) { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            try {
                val tx = ExpBeanList[options1].name
                findViewById<TextView>(R.id.tv_work_experience).text = tx

                exp_n = tx
                val opt = TreeMap<String, String>()
                opt["exp"] = ExpBeanList[options1].id
                exp = ExpBeanList[options1].id
            } catch (e: Exception) {
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val w_submit = v.findViewById<View>(R.id.tv_finish) as TextView
                val w_cancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                // The custom layout's finish button calls returnData, which fires the select
                // callback above, and then dismisses. Cancel only dismisses, and outside taps do
                // not close the picker.
                w_submit.setOnClickListener {
                    pvCustomOptionsComExp!!.returnData()
                    pvCustomOptionsComExp!!.dismiss()
                }
                w_cancel.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false).build()
        //条件选项初始化
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        // The picker runs as a dialog. Its container is stretched to the full display width, and
        // the window is moved to the bottom with a slide animation and a light dim.
        val mDialog = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params //修改布局参数
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Same construction as the experience picker, over EduBeanNameList and EduBeanList, writing
     * edu_n, edu and the tv_education row.
     */
    private fun initCustomOptionPickerComEdu() {//条件初始化
        pvCustomOptionsComEdu = OptionsPickerBuilder(context) { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            try {
                val tx = EduBeanList[options1].name
                findViewById<TextView>(R.id.tv_education).text = tx

                edu_n = tx
                val opt = TreeMap<String, String>()
                edu = EduBeanList[options1].id
            } catch (e: Exception) {
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val w_submit = v.findViewById<View>(R.id.tv_finish) as TextView
                val w_cancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                w_submit.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                w_cancel.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false).build()
        //条件选项初始化
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        val mDialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params //修改布局参数
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Validates the rows by their visible text, in order, and stops at the first empty one with a
     * toast. It then copies every non-empty stored id into a PostACertBean, serialises the bean
     * into json_data, adds id and token when present, and posts everything with
     * getCompanyCertSave.
     */
    private fun postACert() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请输入合作标题")
            return
        }
        // The checks read the visible text, so loaded details or the "不限" defaults satisfy them
        // without any picker being opened.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_type).text)) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_area).text)) {
            ToastUtil.showToast(context, "请选择证书地区")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_cooperation_method).text)) {
            ToastUtil.showToast(context, "请选择合作方式")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_registration_status).text)) {
            ToastUtil.showToast(context, "请选择注册情况")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }

        // The description comes from the DescriptionOfJob ShareUtil entry rather than from a view.
        // setCerData writes it when editing, so an empty entry blocks the post.
        val DescriptionOfJob: String? = ShareUtil(context).GetContent("DescriptionOfJob")

        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写具体要求")
            return
        }

        val treeMap: TreeMap<String, String> = TreeMap<String, String>()

        val certBean = PostACertBean()

        // Only non-empty values are copied, so an unset field keeps whatever default PostACertBean
        // gives it in the JSON.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            certBean.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(provinceid)) {
            certBean.provinceid = provinceid
        }

        if (!TextUtils.isEmpty(cityid)) {
            certBean.cityid = cityid
        }

        if (!TextUtils.isEmpty(three_cityid)) {
            certBean.three_cityid = three_cityid
        }

        if (!TextUtils.isEmpty(person_provinceid)) {
            certBean.person_provinceid = person_provinceid
        }

        if (!TextUtils.isEmpty(person_cityid)) {
            certBean.person_cityid = person_cityid
        }

        if (!TextUtils.isEmpty(person_three_cityid)) {
            certBean.person_three_cityid = person_three_cityid
        }

        if (!TextUtils.isEmpty(social_provinceid)) {
            certBean.social_provinceid = social_provinceid
        }

        if (!TextUtils.isEmpty(social_cityid)) {
            certBean.social_cityid = social_cityid
        }

        if (!TextUtils.isEmpty(social_three_cityid)) {
            certBean.social_three_cityid = social_three_cityid
        }

        if (!TextUtils.isEmpty(cert_provinceid)) {
            certBean.cert_provinceid = cert_provinceid
        }

        if (!TextUtils.isEmpty(cert_cityid)) {
            certBean.cert_cityid = cert_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            certBean.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            certBean.exp = exp
        }
        if (!TextUtils.isEmpty(join_years)) {
            certBean.join_years = join_years
        }

        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            certBean.description = DescriptionOfJob
        }

        if (!TextUtils.isEmpty(reg_situation)) {
            certBean.reg_situation = reg_situation
        }

        if (!TextUtils.isEmpty(join_type)) {
            certBean.join_type = join_type
        }

        // Category ids: when both are set, cert_type and cert_type_son are sent; when only
        // cert1_id is set, cert_type goes alone; when cert1_id is empty, neither is sent. A
        // category picked without a sub-category leaves cert2_id as "", so only cert_type is sent.
        if (!TextUtils.isEmpty(cert1_id) && !TextUtils.isEmpty(cert2_id)) {
            certBean.cert_type = cert1_id
            certBean.cert_type_son = cert2_id
        }
        if (!TextUtils.isEmpty(cert1_id) && TextUtils.isEmpty(cert2_id)) {
            certBean.cert_type = cert1_id
        }

        if (!TextUtils.isEmpty(join_type)) {
            certBean.join_type = join_type
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            certBean.tags = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }

        // Salaries given in thousands ("5K") are sent as plain numbers
        try {
            // Trace: "5K" becomes "5", then 5 × 1000, then "5000". minsalary itself is
            // overwritten, so a second press sends "5000" unchanged. "面议" has no K and is copied
            // as is, and a parse failure leaves the bean field unset.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString()
                    certBean.minsalary = minsalary
                } else {
                    certBean.minsalary = minsalary
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString()
                    certBean.maxsalary = maxsalary
                } else {
                    certBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        }
        // A "面议" lower bound sends both bounds as "0", whatever maxsalary held.
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                certBean.minsalary = "0"
                certBean.maxsalary = "0"
            }
        }

        // The whole form goes as one JSON string under the json_data key, next to the id and the
        // shared parameters.
        val json_data: String = Gson().toJson(certBean)
        treeMap["json_data"] = json_data

        if (!TextUtils.isEmpty(CertId)) {
            treeMap["id"] = CertId
        }

        // putAddConstantParams adds the shared request parameters, and the result is cast to
        // TreeMap before the token is added.
        val treeMap2: TreeMap<String, String> =
            Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap2.put("token", ShareUtil(context).GetContent("token"))
        }
        // The progress dialog opened here is closed by onDialogEnd in both callbacks.
        onDialogStart()
        retrofitHttpService.getCompanyCertSave(treeMap2)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
                    // The dialog is closed before the body is read, so it also closes when the code
                    // below throws. A null body shows a failure toast.
                    onDialogEnd()
                    try {
                        if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            findViewById<SwipeRefreshLayout>(R.id.sw_layout)!!.isRefreshing = false
                        }
                        if (response.body() == null) {
                            ToastUtil.showToast(context, "保存失败")
                            return
                        }
                        ToastUtil.showToast(context, response.body()!!.message)

                        // Only code 200 sends the refresh_homepage_data event and, 500 ms later,
                        // opens EnterpriseCertManagementActivity2. This activity is not finished,
                        // so it stays on the back stack. The server message is toasted for every
                        // non-null body, whatever its code.
                        if (response.body()!!.code == 200) {
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                            // Handler() with no argument binds to the current thread's looper,
                            // which here is the main thread the Retrofit callback runs on.
                            Handler().postDelayed(Runnable {
                                startActivity(
                                    Intent(
                                        context,
                                        EnterpriseCertManagementActivity2::class.java
                                    )
                                )
                            }, 500)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Requests page 1 with 10 items and status 0 through getMZphMyList.
     * ReleaseCooperationLoadDataCallback handles the response, and the token is added only when
     * one is stored.
     */
    private fun loadData() {
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap["page"] = "1"
        treeMap["pagesize"] = "10"
        treeMap["status"] = "0"

        val treeMap2: TreeMap<String, String> =
            Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap2.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMZphMyList(treeMap2)
            .enqueue(ReleaseCooperationLoadDataCallback())
    }

    /**
     * Turns stored ids into wheel positions by searching CityBean, each level only inside its
     * matched parent, and keeps the passed indices for levels that do not match. For example, a
     * province found at 3, a city at 2 and a district at 5 give (3,2,5). An empty threeCityId
     * keeps the passed third index.
     */
    private fun showAddress(
        provinceId: String,
        cityId: String,
        threeCityId: String,
        pop0: Int,
        pop1: Int,
        pop2: Int
    ) {
        var pop0 = pop0
        var pop1 = pop1
        var pop2 = pop2
        // pvOptionsCity is assigned only after CityBean is set, which is what keeps the CityBean!!
        // reads below from failing.
        if (pvOptionsCity != null) {
            if (!TextUtils.isEmpty(provinceId)) {
                for (i in 0 until CityBean!!.city.size) {
                    if (provinceId == CityBean!!.city[i].id) {
                        pop0 = i
                        if (!TextUtils.isEmpty(cityId)) {
                            for (z in 0 until CityBean!!.city[i].list.size) {
                                if (cityId == CityBean!!.city[i].list[z].id) {
                                    pop1 = z
                                    if (!TextUtils.isEmpty(threeCityId)) {
                                        // A city without districts ends the city loop early; pop1
                                        // has already been set to that city's position.
                                        if (CityBean!!.city[i].list[z].list == null) {
                                            break
                                        }
                                        if (CityBean!!.city[i].list[z].list.size == 0) {
                                            break
                                        }
                                        for (threeCindex in 0 until CityBean!!.city[i].list[z].list.size) {
                                            if (threeCityId == CityBean!!.city[i].list[z].list[threeCindex].id) {
                                                pop1 = z
                                                pop2 = threeCindex
                                                break
                                            }
                                        }
                                    }
                                    pop1 = z
                                }
                            }
                        }
                    }
                }
            }
            // Any exception from positioning or showing the picker is caught, so the tap then
            // simply shows nothing.
            try {
                pvOptionsCity!!.setSelectOptions(pop0, pop1, pop2)
                pvOptionsCity!!.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Two-level version of showAddress for the certificate area, seeded from cert_provinceid and
     * cert_cityid. The three_cityid checks only end the city loop early, after pop1 has been set.
     */
    private fun showAddressCert(
        provinceId: String,
        cityId: String,
        pop0: Int,
        pop1: Int
    ) {
        var pop0 = pop0
        var pop1 = pop1
        if (pvOptionsCertCity != null) {
            if (!TextUtils.isEmpty(provinceId)) {
                for (i in 0 until CityBean!!.city.size) {
                    if (provinceId == CityBean!!.city[i].id) {
                        pop0 = i
                        if (!TextUtils.isEmpty(cityId)) {
                            for (z in 0 until CityBean!!.city[i].list.size) {
                                if (cityId == CityBean!!.city[i].list[z].id) {
                                    pop1 = z
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[z].list == null) {
                                            break
                                        }
                                        if (CityBean!!.city[i].list[z].list.size == 0) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            try {
                pvOptionsCertCity!!.setSelectOptions(pop0, pop1)
                pvOptionsCertCity!!.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registration status picker. The chosen index gives the name from RegistrationStatusList, and
     * the id comes from certBean.situation at the same index.
     */
    private fun initOptionPickerRegistrationStatus() {
        pvOptionsRegistrationStatus = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val tx = RegistrationStatusList[options1]
                reg_situation_n = tx
                val tvOptions = findViewById<TextView>(R.id.tv_registration_status)
                tvOptions.text = tx
                // When certBean or its situation is null, only the name and the row text change,
                // and reg_situation keeps its earlier value.
                if (certBean?.situation != null) {
                    if (certBean!!.situation.name.size > 0) {
                        for (i in 0 until certBean!!.situation.name.size) {
                            if (!TextUtils.isEmpty(tx)) {
                                if (i == options1) {
                                    // The id list runs parallel to the name list and to
                                    // RegistrationStatusList, so the id at the chosen position is
                                    // taken. The cast throws if the id is not a String.
                                    reg_situation = certBean!!.situation.id[i] as String
                                }
                            }
                        }
                    }
                }
            })
            .setTitleText("")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build()
        pvOptionsRegistrationStatus?.setPicker(RegistrationStatusList)
    }

    /**
     * City picker callback. It turns the wheel indices back into labels, resolves the ids by
     * searching CityBean for those names, and passes ids, names and indices to setAddressData,
     * which writes the group chosen by is_tag_location.
     */
    private fun initOptionPickerCity() {
        pvOptionsCity = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                var tx1 = ""
                var tx2 = ""
                var tx3 = ""
                if (options1ItemsCity != null) {
                    tx1 = if (options1ItemsCity!!.size > options1) {
                        options1ItemsCity!![options1].toString()
                    } else {
                        ""
                    }
                }
                if (options2ItemsCity != null) {
                    tx2 = if (options2ItemsCity!!.size > option2) {
                        options2ItemsCity!![options1][option2].toString()
                    } else {
                        ""
                    }
                }
                if (options3ItemsCity != null) {
                    tx3 = if (options3ItemsCity!!.size > options3) {
                        options3ItemsCity!![options1][option2][options3].toString()
                    } else {
                        ""
                    }
                }
                var provinceId = ""
                var cityId = ""
                var areaId = ""
                var provinceIndex = 0
                var cityIndex = 0
                var areaIndex = 0
                // Cities and districts are matched only inside the matched province and city, so
                // equal names under different parents do not mix. A city without districts gives
                // tx3 as "", which leaves areaId "" and areaIndex 0.
                if (!TextUtils.isEmpty(tx1)) {
                    for (i in CityBean?.city!!.indices) {
                        if (tx1 == CityBean?.city!![i].name) {
                            provinceId = CityBean?.city!![i].id
                            provinceIndex = i
                            if (!TextUtils.isEmpty(tx2)) {
                                for (a in CityBean?.city!![i].list!!.indices) {
                                    if (tx2 == CityBean?.city!![i].list!![a].name) {
                                        cityId = CityBean?.city!![i].list!![a].id
                                        cityIndex = a
                                    }
                                    // continue moves on to the next city when the matched one has
                                    // no district list.
                                    if (!TextUtils.isEmpty(tx3) && tx2 == CityBean?.city!![i].list!![a].name) {
//                                                        获取到最后一层数据...
                                        if (CityBean?.city!![i].list!![a].list == null) continue
                                        if (CityBean?.city!![i].list!![a].list!!.isEmpty()) continue
                                        for (disaIndex in CityBean?.city!![i].list!![a].list!!.indices) {
                                            if (tx3 == CityBean?.city!![i].list!![a].list!![disaIndex].name) {
//                                                                    设置区的数组索引
                                                areaIndex = disaIndex
//                                                                    设置区的id
                                                areaId =
                                                    CityBean?.city!![i].list!![a].list!![disaIndex].id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                var tms = TreeMap<String, String>()
                if (!TextUtils.isEmpty(provinceId)) {
                    tms["provinceid"] = provinceId
                }
                if (!TextUtils.isEmpty(cityId)) {
                    tms["cityid"] = cityId
                }
                if (!TextUtils.isEmpty(areaId)) {
                    tms["three_cityid"] = areaId
                }

                var address = ""
                if (!TextUtils.isEmpty(tx1)) {
                    address += tx1
                }
                if (!TextUtils.isEmpty(tx2)) {
                    address += tx2
                }
                if (!TextUtils.isEmpty(tx3)) {
                    address += tx3
                }

                // The indices saved here become the next fallback start that onClick passes to
                // showAddress for the same group.
                setAddressData(
                    provinceId,
                    cityId,
                    areaId,
                    tx1,
                    tx2,
                    tx3,
                    provinceIndex,
                    cityIndex,
                    areaIndex
                )
            })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build<Any>()
        // Three linked wheels: the second and third lists are chosen by the positions of the first
        // and second wheels.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity)
    }

    /**
     * Single writer for the three location groups; values of is_tag_location other than 0 to 3
     * change nothing. The names are joined without separators for the row text, and the indices
     * are saved as the next fallback start for showAddress.
     */
    private fun setAddressData(
        provinceid: String,
        cityid: String,
        three_cityid: String,
        provinceid_n: String,
        cityid_n: String,
        three_cityid_n: String,
        defaultCitySelection1: Int,
        defaultCitySelection2: Int,
        defaultCitySelection3: Int
    ) {
        when (is_tag_location) {
            0 -> {
                this.provinceid = provinceid
                this.cityid = cityid
                this.three_cityid = three_cityid
                this.provinceid_n = provinceid_n
                this.cityid_n = cityid_n
                this.three_cityid_n = three_cityid_n
                this.defaultCitySelection1 = defaultCitySelection1
                this.defaultCitySelection2 = defaultCitySelection2
                this.defaultCitySelection3 = defaultCitySelection3
                //所在地
                findViewById<TextView>(R.id.tv_city).text = provinceid_n + cityid_n + three_cityid_n
            }
            1 -> {
                social_provinceid = provinceid
                social_cityid = cityid
                social_three_cityid = three_cityid
                social_provinceid_n = provinceid_n
                social_cityid_n = cityid_n
                social_three_cityid_n = three_cityid_n
                this.defaultSocialSelection1 = defaultCitySelection1
                this.defaultSocialSelection2 = defaultCitySelection2
                this.defaultSocialSelection3 = defaultCitySelection3
                //曾经缴过末的社保地
                findViewById<TextView>(R.id.tv_social_security_known).text =
                    provinceid_n + cityid_n + three_cityid_n
            }
            2, 3 -> {
                person_provinceid = provinceid
                person_cityid = cityid
                person_three_cityid = three_cityid
                person_provinceid_n = provinceid_n
                person_cityid_n = cityid_n
                person_three_cityid_n = three_cityid_n
                this.defaultPersonSelection1 = defaultCitySelection1
                this.defaultPersonSelection2 = defaultCitySelection2
                this.defaultPersonSelection3 = defaultCitySelection3
                //个人所在地
                findViewById<TextView>(R.id.tv_my_location).text =
                    provinceid_n + cityid_n + three_cityid_n
            }
        }
    }

    /**
     * Certificate area picker. It resolves the picked province and city names to ids the same way
     * the city picker does. The ids are replaced only when a name matched, while the names and the
     * row text are always replaced.
     */
    private fun initOptionPickerCertCity() {
        pvOptionsCertCity = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                var tx1 = ""
                var tx2 = ""
                if (options1ItemsCity != null) {
                    tx1 = if (options1ItemsCity!!.size > options1) {
                        options1ItemsCity!![options1].toString()
                    } else {
                        ""
                    }
                }
                if (options2ItemsCity != null) {
                    tx2 = if (options2ItemsCity!!.size > option2) {
                        options2ItemsCity!![options1][option2].toString()
                    } else {
                        ""
                    }
                }
                var cp = ""
                var cs = ""
                if (!TextUtils.isEmpty(tx1)) {
                    for (i in CityBean?.city!!.indices) {
                        if (tx1 == CityBean?.city!![i].name) {
                            cp = CityBean?.city!![i].id
                            if (!TextUtils.isEmpty(tx2)) {
                                for (a in CityBean?.city!![i].list!!.indices) {
                                    if (tx2 == CityBean?.city!![i].list!![a].name) {
                                        cs = CityBean?.city!![i].list!![a].id
                                    }
                                }
                            }
                        }
                    }
                }
                var tms = TreeMap<String, String>()
                if (!TextUtils.isEmpty(cp)) {
                    cert_provinceid = cp
                }
                if (!TextUtils.isEmpty(cs)) {
                    cert_cityid = cs
                }
                val content = tx1 + tx2
                cert_provinceid_n = tx1
                cert_cityid_n = tx2
                findViewById<TextView>(R.id.tv_certificate_area).text = content
            })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build<Any>()
        // Only two lists are passed, so this picker shows province and city without districts.
        pvOptionsCertCity!!.setPicker(options1ItemsCity, options2ItemsCity)
    }

    /**
     * Fetches the certificate categories with r_type 1. It fills options1ItemsCert with category
     * names and options2ItemsCert with one sub-name list per category, then builds pvOptionsCert.
     * An element of another type throws ClassCastException, which the catch swallows, leaving the
     * picker unbuilt.
     */
    private fun getCertClassify() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val re = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            re["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(re).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certCategoryBean = data
                        }
                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (i in 0 until certCategoryBean!!.cert.size) {
                                        val jsonList = ArrayList<String>()
                                        options1ItemsCert!!.add((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).name)
                                        if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list != null) {
                                            if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size > 0) {
                                                for (j in 0 until (certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size) {
                                                    jsonList.add(((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j] as CertCategoryBean.DataBean.CertBean.ListBeanX).name)
                                                }
                                            }
                                        }
                                        // One sub-list per category, empty when the category has
                                        // no children, keeps options2ItemsCert aligned with
                                        // options1ItemsCert.
                                        options2ItemsCert.add(jsonList)
                                    }
                                }
                            }
                            initOptionPickerCert()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Picker callback. It resets the ids, reads the labels at the picked indices, then finds the
     * category by name in certCategoryBean and the sub-category by name inside it.
     * certCategoryBean is set before this picker is built, so the !! holds.
     */
    private fun initOptionPickerCert() {
        pvOptionsCert = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            cert1_id = "0"
            cert2_id = ""
            val tx1 = if (options1ItemsCert != null) {
                if (options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            } else {
                ""
            }
            // For a category with no children the sub-list is empty, so indexing it throws and the
            // catch gives "". Only the category id is then set.
            val tx2 = if (options2ItemsCert != null) {
                if (options2ItemsCert.size > options1) {
                    try {
                        options2ItemsCert[options1][option2].toString()
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            if (certCategoryBean!!.cert != null) {
                if (certCategoryBean!!.cert.size > 0) {
                    for (i in 0 until certCategoryBean!!.cert.size) {
                        if (tx1 == ((certCategoryBean!!.cert[i]) as CertCategoryBean.DataBean.CertBean).name) {
                            cert1_id = ((certCategoryBean!!.cert[i]) as CertCategoryBean.DataBean.CertBean).id
                            if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list != null) {
                                if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size > 0) {
                                    for (j in 0 until (certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size) {
                                        if (tx2 == (((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j]) as CertCategoryBean.DataBean.CertBean.ListBeanX).name) {
                                            cert2_id = (((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j]) as CertCategoryBean.DataBean.CertBean.ListBeanX).id
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Row text: "A" with sub-category "B" gives "A(B)", and with no sub-category gives
            // "A".
            var tx = ""
            if (!TextUtils.isEmpty(tx1)) {
                tx += tx1
            }
            if (!TextUtils.isEmpty(tx2)) {
                tx += "($tx2)"
            }
            if (TextUtils.isEmpty(tx2) && !TextUtils.isEmpty(tx1)) {
                tx = tx1
            }
            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        }
            .setTitleText("")//标题文字
            .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")//设置选择的三级单位
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))//取消按钮
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))//确定按钮
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

                // The data is set after build, and passing two lists makes the picker show two
                // linked wheels.
                pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)//添加数据源


    }
    /**
     * Fills the registration, cooperation-method and duration lists from certBean and builds their
     * pickers. It runs once from onCreate and appends to the lists without clearing them. A
     * non-200 code shows the server message.
     */
    private fun getCert() {
        val map = TreeMap<String, String>()
        val re = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            re["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(re).enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certBean = data
                        }
                        if (certBean != null) {
                            if (certBean!!.situation != null) {
                                if (certBean!!.situation.name.size > 0) {
                                    for (i in 0 until certBean!!.situation.name.size) {
                                        // Placeholder or blank registration names become "不限"
                                        // instead of being dropped, so RegistrationStatusList
                                        // keeps the same positions as situation.id for the index
                                        // lookup in its picker.
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i]) && !certBean!!.situation.name[i].equals("请选择注册情况")) {
                                            RegistrationStatusList.add(certBean!!.situation.name[i])
                                        } else {
                                            RegistrationStatusList.add("不限")
                                        }
                                    }
                                    initOptionPickerRegistrationStatus()//初始化注册情况
                                }
                            }
                            if (certBean!!.join != null) {
                                if (certBean!!.join.name.size > 0) {
                                    for (i in 0 until certBean!!.join.name.size) {
                                        // Here placeholders and blanks are dropped, so positions
                                        // can shift. The cooperation-method picker therefore maps
                                        // the picked name to an id by searching the names, not by
                                        // index.
                                        if (!TextUtils.isEmpty(certBean!!.join.name[i]) && !certBean!!.join.name[i].equals("请选择合作方式")) {
                                            CooperationMethodList.add(certBean!!.join.name[i])
                                        }
                                    }
                                    initOptionPickerCooperationMethod()//初始化合作方式
                                }
                            }
                            if (certBean!!.joinyears != null) {
                                if (certBean!!.joinyears.name.size > 0) {
                                    for (i in 0 until certBean!!.joinyears.name.size) {
                                        // Same dropping rule as for cooperation methods; the
                                        // duration picker also maps the picked name to an id by a
                                        // name search.
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && !certBean!!.joinyears.name[i].equals("请选择合作年限")) {
                                            DurationCooperationList.add(certBean!!.joinyears.name[i])
                                        }
                                    }
                                    initOptionPickerDurationCooperation()//初始化合作年限
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Clearing DescriptionOfJob on destroy means the next form starts with no description, and its
     * onResume then shows an empty row.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        ShareUtil(context).SetContent("DescriptionOfJob", "")
    }
    /**
     * Fetches the three-level city list with r_type 1 and caches it in the public_city store. It
     * rebuilds the work-city row text and builds both city pickers, following the same steps as
     * setData's cached path.
     */
    private fun getCity() {
        val mParams= TreeMap<String,String>()
        mParams.put("r_type","1")
        val mParams1 =Constant.putAddConstantParams(mParams) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(mParams1).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code==200){
                        val data = response.body()!!.data
                        if (data==null){
                            return
                        }
                        ShareUtil(context,"public_city").apply{
                            SetContent("all_city", Gson().toJson(response.body()!!.data))
                        }


                        // Rereads the saved work ids from ShareUtil into the fields before looking
                        // up their names.
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")
                        //市级
                        CityBean = data
                        val size = CityBean!!.city.size
                        var cityName = ""
                        var disName1 = ""
                        var threeName1 = ""
                        for (i in 0 until size) {
                            options1ItemsCity!!.add(CityBean!!.city[i].name)
                            try {
                                if (provinceid == CityBean!!.city[i].id) {
                                    cityName = CityBean!!.city[i].name
                                    try {
                                        if (CityBean!!.city[i].list != null) {
                                            if (CityBean!!.city[i].list.size > 0) {
                                                val size1 = CityBean!!.city[i].list.size
                                                for (j in 0 until size1) {
                                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                                        disName1 = CityBean!!.city[i].list[j].name
                                                        if (CityBean!!.city[i].list[j].list != null) {
                                                            if (CityBean!!.city[i].list[j].list.size > 0) {
                                                                val threeSize =
                                                                    CityBean!!.city[i].list[j].list.size
                                                                var k = 0
                                                                while (k < threeSize) {
                                                                    if (three_cityid ==
                                                                        CityBean!!.city[i].list[j].list[k].id
                                                                    ) {
                                                                        threeName1 = CityBean!!.city[i].list[j].list[k].name
                                                                        break
                                                                    }
                                                                    k++
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        //拼接匹配到的区域信息
                        val disName = StringBuffer()
                        if (!TextUtils.isEmpty(cityName)) {
                            disName.append(cityName)
                        }
                        if (!TextUtils.isEmpty(disName1)) {
                            disName.append(disName1)
                        }
                        if (!TextUtils.isEmpty(threeName1)) {
                            disName.append(threeName1)
                        }
                        // The names are joined without separators, as in setData.
                        findViewById<TextView>(R.id.tv_city).text = disName.toString()
                        //选择器区级
                        for (i in 0 until CityBean!!.city!!.size) {
                            val cityList = ArrayList<String>()
                            val distrctsList = ArrayList<ArrayList<String>>()
                            for (j in 0 until CityBean!!.city[i].list!!.size) {
                                val districtList = CityBean!!.city[i].list!!
                                cityList.add(districtList[j].name)
                                val towmList = ArrayList<String>()
                                if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list
                                        .size == 0
                                ) {
                                    towmList.add("")
                                } else {
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        towmList.add(CityBean!!.city[i].list[j].list[k].name)
                                    }
                                }
                                distrctsList.add(towmList)
                            }
                            options2ItemsCity.add(cityList)
                            options3ItemsCity.add(distrctsList)
                        }
                        try {
                            initOptionPickerCity()
                        } catch (ignored: Exception) {
                        }
                        try {
                            initOptionPickerCertCity()
                        } catch (ignored: Exception) {
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * The picked name is compared with every certBean.join name with no break, so the last equal
     * name sets join_type. With certBean null, only the name and the row change.
     */
    private fun initOptionPickerCooperationMethod() { //条件选择器
        pvOptionsCooperationMethod = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            val s =  CooperationMethodList[options1]
            join_type_n = s
            findViewById<TextView>(R.id.tv_cooperation_method).text = s
            if (certBean != null) {
                if (certBean!!.join != null) {
                    if (certBean!!.join.name.size > 0) {
                        for (i in 0 until certBean!!.join.name.size) {
                            if (!TextUtils.isEmpty(s)) {
                                if (s == certBean!!.join.name[i]) {
                                    join_type = certBean!!.join.id[i]
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList)
    }
    /**
     * Writes a combined label to tv_salary, then onSalaryPicked sets minsalary, maxsalary and the
     * tv_salary_range row that postACert checks.
     */
    private fun initOptionPickerSalary() { //条件选择器
        pvOptionsSalary = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            val tx =
                options1ItemsSalary!![options1] + "-" + options2ItemsSalary[options1][option2] + "K"
            findViewById<TextView>(R.id.tv_salary).text = tx
            onSalaryPicked(options1, option2, options3, v)
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)
    }

    override fun isRegisterEventBus(): Boolean =
        true

    /**
     * Duration picker. Like the cooperation-method picker, it sets the name and the row first and
     * then maps the name to an id by searching certBean.joinyears. It returns early when certBean
     * or joinyears is null.
     */
    private fun initOptionPickerDurationCooperation() { //条件选择器
        //合作时长
        pvOptionsDurationCooperation = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            join_years_n = DurationCooperationList[options1]
            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = join_years_n
            if (certBean == null) {
                return@OptionsPickerBuilder
            }
            if (certBean!!.joinyears == null) {
                return@OptionsPickerBuilder
            }
            if (certBean!!.joinyears.name.size > 0) {
                for (i in 0 until certBean!!.joinyears.name.size) {
                    if (!TextUtils.isEmpty(join_years_n)) {
                        if (join_years_n == certBean!!.joinyears.name[i]) {
                            join_years = certBean!!.joinyears.id[i]
                        }
                    }
                }
            }
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20) //设置滚轮文字大小
            .setDividerColor(-0x333334) //设置分割线的颜色
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {}
            })
            .build<Any>()
        pvOptionsDurationCooperation!!.setPicker(DurationCooperationList)
    }

    private fun onRegistrationStatusOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCooperationMethodOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onSalaryOptionSelected(options1: Int, option2: Int, options3: Int) { //薪资
    }
    /**
     * Reads the labels at the picked indices into minsalary and maxsalary and formats the row.
     * Traces: (5,0) gives "5K" and "6K" with the row "5K - 6K". (0,0) gives "面议" twice, so the
     * equal branch shows only "面议". (250,0) shows "250K".
     */
    private fun onSalaryPicked(options1: Int, option2: Int, options3: Int, v: View) { //薪资
        var mbetween = ""
        var maxtext = ""
        if (options1ItemsSalary != null) {
            if (options1ItemsSalary!!.size > options1) {
                if (options1ItemsSalary!![options1].toString() != null) {
                    mbetween = options1ItemsSalary!![options1].toString()
                    minsalary = mbetween
                }
            }
        }
        // The try covers a second-wheel index beyond that entry's list; in that case maxsalary
        // keeps its earlier value.
        if (options2ItemsSalary.size > options1) {
            try {
                if (options2ItemsSalary[options1][option2].toString() != null) {
                    maxtext = options2ItemsSalary[options1][option2].toString()
                    maxsalary = maxtext
                }
            } catch (e: Exception) {
            }
        }
        var salary = ""
        if (!TextUtils.isEmpty(mbetween)) {
            salary += "$mbetween - "
        }
        if (!TextUtils.isEmpty(maxtext)) {
            salary += maxtext
        }
        // When both labels are equal, the row shows a single label and minsalary takes maxsalary's
        // value, so postACert sends equal bounds.
        if (mbetween == maxtext) {
            minsalary = maxsalary
            salary = mbetween
        }
        findViewById<TextView>(R.id.tv_salary_range).text = salary
    }
    /**
     * Shows a centred dialog whose texts and second-button action depend on str. "0", "2" and "3"
     * each set their own texts, and other values keep the layout's texts. The field is cleared
     * first, so a new dialog is created on every call.
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog=null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context, view, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            ) //根据 绑定layout
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            var rl_hint_1: RelativeLayout = view.findViewById(R.id.rl_hint_1)
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            var cb_service_rules : TextView = view.findViewById(R.id.cb_service_rules)
            var tv_reason_for_reporting : TextView = view.findViewById(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(str)) {
                // For "0", a non-empty content turns the dialog into a notice that shows that
                // content.
                if (str=="0") {
                    tv_hint_1.text = "取消"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    if (!TextUtils.isEmpty(content)) {
                        tv_reason_for_reporting.text = content
                        tv_hint_1.text = "我知道了"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "提示"
                    }
                } else if (str=="3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "审核未通过，请完善资料"
                    tv_reason_for_reporting.visibility = View.VISIBLE
                    cb_service_rules.text = "补充企业资料"
                } else if (str=="2") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "我知道了"
                    // For "2", the first button and its container are hidden, leaving one button
                    // that only dismisses.
                    rl_hint_1.visibility = View.GONE
                    tv_hint_1.visibility = View.GONE

                    tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                    tv_reason_for_reporting.visibility = View.VISIBLE
                    cb_service_rules.text = "审核中"
                }
            }

            tv_hint_1.setOnClickListener { view: View? -> joinTheCompanyDialog!!.dismiss()

            }

            tv_hint_2.setOnClickListener { view: View? ->
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str=="0") {
                        val intent =
                            Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key", "")
                        startActivity(intent)

                    }else if (str=="3") {
                        // For "3", the id comes from spid and falls back to uid when spid is empty
                        // or "0".
                        var cpid : String = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(cpid) || cpid=="0") {
                            cpid = ShareUtil(context).GetContent("uid")
                        }
                        val intent =
                            Intent(context, EditingCompanyLietouActivity::class.java)
                                .putExtra("id", cpid)
                                .putExtra("title", "我的公司")
                        startActivity(intent)

                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    private fun onCityOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCertOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCertCityOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    /**
     * Delivered on the main thread. Null events return at once, and only scode is examined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        if (event.scode == "update_fragment_2") {
        }
    }
}
