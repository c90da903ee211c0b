/*
 * Creates or edits a certificate cooperation posting. It collects a title, three addresses, a
 * certificate category and area, cooperation method, registration status, education, experience,
 * duration, salary, tags and a description, and sends them as one JSON payload. onCreate wires the
 * rows, builds the salary lists locally, and fills the address, education and experience pickers
 * from shared-preference caches or from network calls. It also loads the certificate option lists
 * asynchronously. Each picker's select callback writes an id field and a display-name field on the
 * activity, and onClick reads those fields back to preselect the wheels. A json_data extra
 * switches to edit mode, where setCerData prefills and locks rows and postACert sends the existing
 * id after the server confirms the company status.
 */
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
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.text.Html
import android.text.Spanned
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import java.util.ArrayList
import com.bradano.RetrofitHttpApi.bean.PostACertBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil as CommonShareUtil
import android.graphics.Color
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import android.widget.RelativeLayout
import com.bradano.pingdiqiliepin.common.bean.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReleaseCooperationActivity : MBaseActivity (), View.OnClickListener{
    //retrofit2请求接口
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Written by the certificate-type picker, which resets it to "0" before looking up the chosen
     * name, or by setCerData. postACert sends it as cert_type only when it is non-empty, and pairs
     * it with cert_type_son only when cert2_id is non-empty as well.
     */
    var cert1_id: String = "" // 第一项证书id
    var cert2_id: String = "" // 第二项证书id

    private var pvOptionsCertCategory //证书一级分类的条件选择器
            : OptionsPickerView<Any>? = null
    /**
     * Two-level category/child picker. It is built only in initOptionPickerCert after the category
     * response arrives, so it stays null until then and taps on the certificate-type row are
     * ignored.
     */
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    /**
     * Two-level province/city picker for the certificate area. It is built from the same city
     * lists as pvOptionsCity, so it exists only once CityBean has been loaded from the cache or
     * from getCity.
     */
    private var pvOptionsCertCity
            : OptionsPickerView<Any>? = null
    var post1_id: String = "" // 第一项岗位id
    var post2_id: String = "" // 第二项岗位id

    /**
     * Three-level province/city/district picker shared by the work city, social-security and
     * household rows. Its select callback always calls setAddressData, and is_tag_location decides
     * which of the three field groups receives the result.
     */
    private var pvOptionsCity
            : OptionsPickerView<Any>? = null
    /**
     * Its columns come from options1ItemsSalary and options2ItemsSalary, which setData fills
     * before calling initOptionPickerSalary.
     */
    private var pvOptionsSalary //月薪的条件选择器
            : OptionsPickerView<Any>? = null

    /**
     * exp_n is the text shown in tv_work_experience. onClick matches it against ExpBeanList names
     * to find the wheel position to preselect. exp is the id at the same index, and it is what
     * postACert sends.
     */
    var exp_n = ""

    var exp : String = ""

    /**
     * edu_n is the label shown in tv_education. It is matched by name against EduBeanList to
     * preselect the wheel. edu is the id at the same index and is sent as edu.
     */
    var edu_n = ""
    var edu : String = "" // 学历

    /**
     * First salary column. It holds "面议" followed by "1K" through "250K", 251 entries in all,
     * built once in setData.
     */
    private var options1ItemsSalary: ArrayList<String>? = null

    /**
     * These hold picker text such as "3K" until postACert converts it. postACert turns "NK" into
     * N*1000 and writes the number back into the field, so a second submit sends the already
     * converted digits unchanged.
     */
    var minsalary = "" // 最小工资
    var maxsalary = "" // 最大工资

    /**
     * join_years is the id sent in the request. join_years_n is the label that onClick looks up in
     * DurationCooperationList to preselect the wheel.
     */
    var join_years = "" // 合作年限
    var join_years_n = "" // 合作年限

    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    /**
     * Category names for the first wheel. options2ItemsCert holds, at the same index, the child
     * names of that category. Every category gets an entry there even when it has no children, so
     * index i in both lists refers to the same category.
     */
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    /**
     * Updated by the certificate-area picker only when it resolves a non-empty id. A name that
     * matches nothing leaves the previous id in place while the label still changes.
     */
    var cert_provinceid : String = "" // 证书省份id
    var cert_cityid : String = "" // 证书城市id

    var cert_provinceid_n : String = "" // 证书省份名称
    var cert_cityid_n : String = "" // 证书城市名称

    /**
     * Social-security address ids, written only by setAddressData when is_tag_location is 1.
     * postACert sends each one only if it is non-empty.
     */
    var social_provinceid : String = ""
    var social_three_cityid : String = ""
    var social_cityid : String = ""

    var social_provinceid_n : String = ""
    var social_three_cityid_n : String = ""
    var social_cityid_n : String = ""

    /**
     * Household address ids, written by setAddressData when is_tag_location is 2. They start
     * empty, so showAddress opens the picker at the stored wheel positions until a selection is
     * made.
     */
    var person_provinceid : String = ""
    var person_cityid : String = ""
    var person_three_cityid : String = ""

    var person_provinceid_n : String = ""
    var person_cityid_n : String = ""
    var person_three_cityid_n : String = ""

    /**
     * Work address ids. initView seeds them from the provinceid, cityid and three_cityid
     * preference keys. setData and getCity then use them to build the initial tv_city text, and
     * later picks overwrite them through setAddressData with is_tag_location 0.
     */
    var provinceid : String = ""
    var cityid : String = ""
    var three_cityid : String = ""

    var provinceid_n : String = ""
    var cityid_n : String = ""
    var three_cityid_n : String = ""

    /**
     * Parsed from the "all_com" cache or from the getCom response. It is the only source
     * setComData reads when rebuilding ExpBeanList and EduBeanList.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = java.util.ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = java.util.ArrayList()

    private var page = 1
    private var pagesize = 10
    private var page_total = 1 // 总页数

    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    /**
     * Province→city→district tree. Every city picker callback and the showAddress lookups
     * dereference it with !!. The city pickers are built only after it is assigned, so an existing
     * pvOptionsCity or pvOptionsCertCity implies it is non-null.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Non-null only when the json_data extra parsed. setCerData reads its info object once during
     * onCreate.
     */
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    /**
     * Holds situation, join and joinyears, each with parallel name and id lists. The registration,
     * method and duration pickers map a selection back to an id through these lists.
     */
    private var certBean: CertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Rebuilt on each call to initCustomOptionPickerComExp, which can happen from both the cache
     * path and the network path in setData.
     */
    private var pvCustomOptionsComExp //自定义控件(公司服务-经验)
            : OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu //自定义控件(公司服务-学历)
            : OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    /**
     * For province i, options2ItemsCity[i] lists its city names. options3ItemsCity[i][j] lists the
     * district names of city j, or a single "" when that city has none, so every city always has a
     * third column.
     */
    private var options2ItemsCity = java.util.ArrayList<ArrayList<String>>()
    private var options3ItemsCity = java.util.ArrayList<ArrayList<ArrayList<String>>>()
    private var options1ItemsCity: ArrayList<String>? = null

    /**
     * Built by setComData, which pairs exp.id[i] with exp.name[i]. Picker index i maps straight to
     * ExpBeanList[i], which supplies both the label and the id.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduBeanList: MutableList<EduItemBean> = mutableListOf()
   //本地数据
    private var ExpBeanNameList: MutableList<String> = mutableListOf()
    private var EduBeanNameList: MutableList<String> = mutableListOf()

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost = java.util.ArrayList<ArrayList<String>>()

    private var cardItem: MutableList<String> = mutableListOf()
    private var pvCustomselect: String = ""

    /**
     * Chooses the field group setAddressData writes: 0 is the work city, 1 is social security, 2
     * is the household address. Each address row click sets it before opening the shared picker,
     * so a value left over from setCerData never reaches a later selection.
     */
    var is_tag_location = 0
    private var options2ItemsSalary = java.util.ArrayList<ArrayList<String>>()

    /**
     * Recreated on every call to promptkCompanyStatusToastView, and dismissed in onDestroy if it
     * exists.
     */
    private var checkCompanyStatusDialog // 查看企业会员状态弹框
            : MainListItemDialog? = null
    private var joinTheCompanyDialog
            : MainListItemDialog? = null

    /**
     * reg_situation is the id sent in the request. reg_situation_n is the label that onClick looks
     * up in RegistrationStatusList. reg_situation_default keeps the last found index when the
     * label is not in the list.
     */
    var reg_situation : String = "" // 注册情况
    var reg_situation_n : String = "" // 注册情况
    var reg_situation_default = 0 // 注册情况的默认选择
    var join_years_default = 0 // 合作年份的默认选择

    private var fragmentCompanyHotItemAdapter
            : FragmentCompanyHotItemAdapter? = null
    private var fragmentCompanyMatchingItemAdapter
            : FragmentCompanyMatchingItemAdapter? = null

    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null

    /**
     * One entry per situation name in server order. Empty and placeholder names become "不限"
     * instead of being dropped, so index x here always lines up with situation.id[x].
     */
    private var RegistrationStatusList: MutableList<String> =
        ArrayList<String>()///工商注册状态
    /**
     * Unlike RegistrationStatusList, these two lists drop placeholder and empty names. Their
     * indexes may therefore not match the server id lists, and their pickers map selections back
     * by name.
     */
    private var DurationCooperationList: ArrayList<String> = arrayListOf()
    private var CooperationMethodList: ArrayList<String> = arrayListOf()
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null

    /**
     * The id sent as join_type. It changes only when the selected label matches a name in
     * certBean.join.
     */
    var join_type : String = "" // 合作方式
    var join_type_n: String = "" // 合作方式跟显示文字显示配对用的
    var join_type_default = 0 // 合作方式的默认选择

    /**
     * Id of the posting being edited, taken from info.id in setCerData. When it is non-empty,
     * postACert adds it as "id" to the save request; in create mode it stays empty.
     */
    private var CertId : String = ""

    /**
     * Raw JSON from the intent extra. It is parsed into jobDetailBean only when non-empty.
     */
    var json_data = ""

    /**
     * Set only from info.tags in setCerData and copied into et_job_tag. postACert reads the
     * EditText, not this field.
     */
    var tags = ""
        private set

    var inittags = true

    /**
     * Wheel positions last chosen for the social security address.
     */
    // 社保城市选择
    var defaultSocialSelection1 = 0 // 省
    var defaultSocialSelection2 = 0 // 市
    var defaultSocialSelection3 = 0 // 县

    /**
     * Household address wheel positions. setAddressData writes them when is_tag_location is 2 or
     * 3, and showAddress uses them as the fallback when an id is not found.
     */
    var defaultPersonSelection1 = 0 // 省
    var defaultPersonSelection2 = 0 // 市
    var defaultPersonSelection3 = 0 // 县

    /**
     * Work city wheel positions, written by setAddressData when is_tag_location is 0 and passed to
     * showAddress from the cl_city row.
     */
    var defaultCitySelection1 = 0 // 省
    var defaultCitySelection2 = 0 // 市
    var defaultCitySelection3 = 0 // 县

    // 学历选择
    var defaultEduSelection = 0 // 学历

    // 证书选择
    var defaultCertSelection1 = 0 // 证书1
    /**
     * Second-level position passed together with defaultCertSelection1 to
     * pvOptionsCert.setSelectOptions when the certificate row is tapped.
     */
    var defaultCertSelection2 = 0 // 证书2

    // 岗位选择
    var defaultJobSelection = 0 // 岗位

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_release_cooperation)

        // Created before initView and setData because setData may call loadDataCom or getCity,
        // which enqueue requests on this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        // initView must run first. It creates the option list fields that setData appends to with
        // !!, and it loads provinceid, cityid and three_cityid from preferences, which setData's
        // name lookup compares against.
        initView()
        // These three requests are enqueued and return later. The pickers they build may still be
        // null while setCerData runs below, and setCerData does not depend on them.
        loadData()
        getCert()
        getCertClassify()

        setData()

        // Edit mode is entered only when the extra is present and non-empty. Otherwise every field
        // keeps its initial value and the save request carries no id.
        if (intent.getStringExtra("json_data")!=null&&
            !TextUtils.isEmpty(intent.getStringExtra("json_data"))) {
            // Malformed JSON or a failure inside setCerData is swallowed here. The screen then
            // stays fully or partly in create mode, and CertId stays empty if it had not yet been
            // read.
            try {
                json_data = intent.getStringExtra("json_data")!!
                if (!TextUtils.isEmpty(json_data)) {
                    jobDetailBean = Gson().fromJson(json_data, JobCertDetailBean.DataBean::class.java)
                }
                setCerData()
            }catch (e:Exception){

            }
        }
    }

    /**
     * Shows a centered prompt with the given message, or the layout's own text when str is empty.
     * The cancel button only dismisses. The confirm button sends a user without a token to
     * UserLoginActivity with usertype "1"; otherwise it opens EditingCompanyActivity with the
     * stored spid, falling back to uid when spid is empty or "0".
     */
    private fun promptkCompanyStatusToastView(str: String) {
        val ctx = this@ReleaseCooperationActivity
        val inflate = LayoutInflater.from(ctx).inflate(
            R.layout.dialog_layout_inter_content_title,
            null,
            false
        )
        checkCompanyStatusDialog = null
        if (checkCompanyStatusDialog == null) {
            checkCompanyStatusDialog = MainListItemDialog(
                ctx, inflate, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            checkCompanyStatusDialog!!.show()
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_1.setTextColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            val gravity = cb_service_rules.getGravity()
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }

            tv_hint_1.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()

                // A missing token means no logged-in session. The login screen opens, and the
                // company editor is skipped for this tap.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@ReleaseCooperationActivity, UserLoginActivity::class.java).putExtra("usertype", "1"))
                    return@setOnClickListener
                }

                // A spid of "0" is treated like an empty spid, so the editor receives uid instead.
                var id: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                if (TextUtils.isEmpty(id) || id == "0") {
                    id = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                }

                startActivity(
                    Intent(
                        context,
                        EditingCompanyActivity::class.java
                    ).putExtra("id", id).putExtra("title", "我的公司")
                )


            }
        } catch (e: Exception) {
        }

    }

    private fun setCheckCompanyStatus() {


        var param = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            param.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))
        }

        retrofitHttpService.getCheckCompanyStatus(param).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()

                try {
                    if (response.body()!!.code != 200) {
                        promptkCompanyStatusToastView(response.body()!!.message)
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
     * Runs on every return to the front, so the row reflects whatever is stored under
     * DescriptionOfJob at that moment. The text itself is never shown; a non-empty value appears
     * as the "......" placeholder.
     */
    override fun onResume() {
        super.onResume()

        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).setText("")
        } else {

            findViewById<TextView>(R.id.tv_description_of_job).setText("......")
        }
    }
    /**
     * 设置证书数据
     */
    private fun setCerData(){
        // Runs only when the parsed detail has an info object. The title EditText is locked, and
        // four rows get new click listeners that only toast. Those listeners replace the onClick
        // wiring from initView, so method, certificate type, title and city cannot change in edit
        // mode.
        if (jobDetailBean != null&&jobDetailBean!!.info!=null){
            findViewById<EditText>(R.id.et_job_title).setCursorVisible(false)
            findViewById<EditText>(R.id.et_job_title).setFocusable(false)
            findViewById<EditText>(R.id.et_job_title).setFocusableInTouchMode(false)
            //合作方式
            findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //证书类型
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //职位名称
            findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //城市
            findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            // Each field below is copied only when the server value is non-empty, so missing
            // values leave the defaults set in the field declarations.
            val info = jobDetailBean!!.info
            if (!TextUtils.isEmpty(info.id)) {
                CertId = jobDetailBean!!.info.id
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            // The certificate area ids are taken only when a province id exists; a missing city id
            // becomes "". The label join can fail on the _n fields, which is why that single call
            // has its own catch.
            if (!TextUtils.isEmpty(info.cert_provinceid)) {
                val provinceid = info.cert_provinceid
                val cityid = if (!TextUtils.isEmpty(info.cert_cityid)) {
                    info.cert_cityid
                } else {
                    ""
                }
                cert_provinceid = provinceid
                cert_cityid = cityid
                //认证地址
                try{
                    findViewById<TextView>(R.id.tv_certificate_area).setText(info.cert_provinceid_n + info.cert_cityid_n)
                }catch (e: Exception){}
            }
            //证书类型
            findViewById<TextView>(R.id.tv_certificate_type).setText("不限")
            // Both ids start as "0" for edit mode. A posting with no cert_type therefore submits
            // cert_type "0" and cert_type_son "0", since both are non-empty. One with only
            // cert_type keeps cert2_id at "0".
            cert1_id = "0"
            cert2_id = "0"
            if (!TextUtils.isEmpty(info.cert_type)) {
                cert1_id = info.cert_type
                findViewById<TextView>(R.id.tv_certificate_type).setText("不限")
                if (!TextUtils.isEmpty(info.cert_type_son)) {
                    cert2_id = info.cert_type_son
                }

                // Builds the label from the server names. For example, cert_type_n "A" and
                // cert_type_son_n "B" give "A(B)". With no names at all, the label stays at "不限".
                var type_n=""
                if (!TextUtils.isEmpty(info.cert_type_n)){
                    type_n = type_n+info.cert_type_n
                }
                if (!TextUtils.isEmpty(info.cert_type_son_n)){
                    type_n = type_n+ "(" + info.cert_type_son_n + ")"
                }
                if (!TextUtils.isEmpty(type_n)){
                    findViewById<TextView>(R.id.tv_certificate_type).setText(type_n)
                }
            }
            if (!TextUtils.isEmpty(info.join_type)) {
                join_type = info.join_type
                join_type_n = info.join_type
                try{
                    findViewById<TextView>(R.id.tv_cooperation_method).setText(info.join_type_n)
                }catch (e: Exception){}
            }
            //公司注册
            findViewById<TextView>(R.id.tv_registration_status).setText("不限")
            // A value of "0" is shown as "不限" whatever reg_situation_n holds, and reg_situation_n
            // is set to that label. This lets onClick find it in RegistrationStatusList, whose
            // placeholder entries also read "不限".
            if (!TextUtils.isEmpty(info.reg_situation)) {
                reg_situation = info.reg_situation
                reg_situation_n=if (info.reg_situation=="0"){
                    "不限"
                }else{
                    info.reg_situation_n
                }
                try{
                    findViewById<TextView>(R.id.tv_registration_status).setText(reg_situation_n)
                }catch (e: Exception){}
            }
            //学历要求
            if (!TextUtils.isEmpty(info.edu)) {
                // Same "0" → "不限" rule as registration, so the label can be found by name in
                // EduBeanList or simply stays unmatched.
                edu = info.edu
                edu_n =if (info.edu=="0"){
                    "不限"
                }else{
                    info.edu_n
                }
                try{
                    findViewById<TextView>(R.id.tv_education).setText(edu_n)
                }catch (e: Exception){}
            }
            //工作经验
            if (!TextUtils.isEmpty(info.exp)) {
                // Experience follows the same "0" → "不限" labelling. Only a non-"0" value uses the
                // server's exp_n.
                exp = info.exp
                try{
                    exp = info.exp
                    exp_n=if (info.exp=="0"){
                        "不限"
                    }else{
                        info.exp_n
                    }

                    findViewById<TextView>(R.id.tv_work_experience).setText(exp_n)
                }catch (e: Exception){}
            }
            //合作年限
            if (!TextUtils.isEmpty(info.join_years)) {
                // join_years_n keeps the server label so onClick can locate it in
                // DurationCooperationList once getCert has filled that list.
                join_years = info.join_years
                try{
                    join_years_n = info.join_years_n
                    findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(info.join_years_n)
                }catch (e: Exception){}
            }
            // The HTML description is reduced to plain text through Html.fromHtml and stored under
            // DescriptionOfJob. postACert later sends that plain text. The row only shows the
            // placeholder.
            if (TextUtils.isEmpty(info.description)){
                findViewById<TextView>(R.id.tv_description_of_job).setText("")
            }else{
                //富文本设置
                val spanned: Spanned = Html.fromHtml(info.description)
                val shareUtil=ShareUtil(context)
                shareUtil.SetContent("DescriptionOfJob",spanned.toString())
                findViewById<TextView>(R.id.tv_description_of_job).setText("......")
            }
            //职位标签
            if (!TextUtils.isEmpty(info.tags)){
                tags=info.tags
                findViewById<EditText>(R.id.et_job_tag).setText(tags)
            }
            // Any of the three "no salary" forms sets both bounds to "0" and shows "面议". The next
            // block can still overwrite the bounds when minsalary is non-empty.
            if (TextUtils.isEmpty(info.minsalary)){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }else if(info.minsalary == "面议"){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }else if(info.minsalary == "0"){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }
            //工资范围
            if (!TextUtils.isEmpty(info.minsalary)) {
                // Trace for minsalary "面议": the block above sets both bounds to "0", then this
                // line sets minsalary back to "面议". postACert later turns that into 0/0. For
                // minsalary "3000", the label comes from info.salary only when that is non-empty.
                minsalary = info.minsalary
                if (!TextUtils.isEmpty(info.maxsalary)){
                    maxsalary = info.maxsalary
                }
                if (!TextUtils.isEmpty(info.salary)) {
                    findViewById<TextView>(R.id.tv_salary_range).setText(info.salary)
                }
            }
            //工作地址
            if (!TextUtils.isEmpty(info.provinceid)) {
                // Each address block sets is_tag_location just before setAddressData, because that
                // field picks the target group. Passing 0,0,0 stores first-wheel positions, and
                // showAddress later recomputes real positions from the ids.
                is_tag_location = 0//用于判断位置显示在哪里
                val provinceid = info.provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.cityid)){
                    info.cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.three_cityid)){
                    info.three_cityid
                }else{
                    ""
                }
                val provinceid_n = info.provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.cityid_n)){
                    info.cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.three_cityid_n)){
                    info.three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }


            //社保缴纳地址
            if (!TextUtils.isEmpty(info.social_provinceid)) {
                // Social-security address follows the same pattern with target 1. Missing city or
                // district ids become "" so setAddressData receives non-null strings.
                is_tag_location = 1//用于判断位置显示在哪里
                val provinceid = info.social_provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.social_cityid)){
                    info.social_cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.social_three_cityid)){
                    info.social_three_cityid
                }else{
                    ""
                }
                val provinceid_n = info.social_provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.social_cityid_n)){
                    info.social_cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.social_three_cityid_n)){
                    info.social_three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }


            //户籍地址
            if (!TextUtils.isEmpty(info.person_provinceid)) {
                // Household address uses target 2. After this method, is_tag_location holds the
                // target of the last non-empty block.
                is_tag_location = 2//用于判断位置显示在哪里
                val provinceid = info.person_provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.person_cityid)){
                    info.person_cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.person_three_cityid)){
                    info.person_three_cityid
                }else{
                    ""
                }
                val provinceid_n = info.person_provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.person_cityid_n)){
                    info.person_cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.person_three_cityid_n)){
                    info.person_three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with findViewById results for each row. Views not
     * registered in initView never reach here.
     */
    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_confirm_release)) {
            postACert()
        } else if (v == findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<View>(R.id.cl_certificate_type)) {
            if (pvOptionsCert != null) {
                //选中之前
                if (!TextUtils.isEmpty(cert1_id) && multiJobBean != null) {
                    if (multiJobBean!!.job[0] != null && multiJobBean!!.job[0].list != null && multiJobBean!!.job[0].list.size > 0) {
                        for (i in 0 until multiJobBean!!.job[0].list.size) {
                            if (cert1_id.equals(multiJobBean!!.job[0].list[i].id)) {
                                defaultCertSelection1 = i
                                if (!TextUtils.isEmpty(cert1_id)) {
                                    for (j in 0 until multiJobBean!!.job[0].list[i].list.size) {
                                        if (cert1_id.equals(multiJobBean!!.job[0].list[i].list[j].id)) {
                                            defaultCertSelection2 = j
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // setSelectOptions is wrapped in a try because the stored positions may not fit
                // the lists that were loaded. The picker still opens in that case.
                try {
                    pvOptionsCert!!.setSelectOptions(
                        defaultCertSelection1, defaultCertSelection2
                    )
                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_registration_status)) {
            if (pvOptionsRegistrationStatus != null) {
                //选中之前
                if (!TextUtils.isEmpty(reg_situation_n) && RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                    for (i in RegistrationStatusList.indices) {
                        if (reg_situation_n.equals(RegistrationStatusList[i])) {
                            reg_situation_default = i
                            break
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(
                    reg_situation_default
                )
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_cooperation_method)) {
            if (pvOptionsCooperationMethod != null) {
                //选中之前
                if (!TextUtils.isEmpty(join_type_n) && CooperationMethodList != null && CooperationMethodList.size > 0) {
                    for (i in CooperationMethodList.indices) {
                        if (join_type_n.equals(CooperationMethodList[i])) {
                            join_type_default = i
                            break
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(
                    join_type_default
                )
                pvOptionsCooperationMethod!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_my_location)) {
            // is_tag_location must be set before showAddress, because the picker's select callback
            // reads it to route the result. The person ids and positions supply the preselection.
            is_tag_location = 2
            showAddress(
                person_provinceid,
                person_cityid,
                person_three_cityid,
                defaultPersonSelection1,
                defaultPersonSelection2,
                defaultPersonSelection3
            )
        } else if (v == findViewById<View>(R.id.cl_social_security_known)) {
            // Target 1 routes the shared picker's result into the social-security fields and
            // label.
            is_tag_location = 1
            showAddress(
                social_provinceid,
                social_cityid,
                social_three_cityid,
                defaultSocialSelection1,
                defaultSocialSelection2,
                defaultSocialSelection3
            )
        } else if (v == findViewById<View>(R.id.cl_city)) {
            // Target 0 routes the result into the work city fields that postACert sends as
            // provinceid, cityid and three_cityid.
            is_tag_location = 0
            showAddress(
                provinceid,
                cityid,
                three_cityid,
                defaultCitySelection1,
                defaultCitySelection2,
                defaultCitySelection3
            )
        } else if (v == findViewById<View>(R.id.cl_certificate_area)) {
            // The fallback positions are always 0,0. If the stored ids are not found, the area
            // picker opens at the first province and first city.
            showAddressCert(
                cert_provinceid,
                cert_cityid,
                0,
                0
            )
        } else if (v == findViewById<View>(R.id.cl_education)) {
            //选中之前
            if (EduBeanList != null && EduBeanList.size > 0) {
                // There is no break, so with duplicate names the last match wins. When nothing
                // matches, defaultEduSelection keeps its previous value.
                for (i in EduBeanList.indices) {
                    if (edu_n.equals(EduBeanList[i].name)) {
                        defaultEduSelection = i
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(
                    defaultEduSelection
                )
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_work_experience)) {
            //选中之前
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                // Experience names are matched the same way as education. The found index is
                // stored in defaultJobSelection and applied to the experience picker.
                for (i in ExpBeanList.indices) {
                    if (exp_n.equals(ExpBeanList[i].name)) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(
                    defaultJobSelection
                )
                pvCustomOptionsComExp!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_salary_range)) {
            // The salary picker opens without recomputing a position from minsalary or maxsalary.
            if (pvOptionsSalary != null) {
                pvOptionsSalary!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_description_of_job)) {
            // Opens the description editor with a title. This screen reads the description only
            // from the DescriptionOfJob preference key, in onResume and postACert.
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            intent.putExtra("title", "证书合作描述")
            startActivity(intent)
        } else if (v == findViewById<View>(R.id.cl_duration_of_cooperation)) {
            if (pvOptionsDurationCooperation != null) {
                //选中之前
                if (!TextUtils.isEmpty(join_years_n) && DurationCooperationList != null && DurationCooperationList.size > 0) {
                    for (i in DurationCooperationList.indices) {
                        if (join_years_n.equals(DurationCooperationList[i])) {
                            join_years_default = i
                            break
                        }
                    }
                }
                pvOptionsDurationCooperation!!.setSelectOptions(
                    join_years_default
                )
                pvOptionsDurationCooperation!!.show()
            }
        }
    }

    /**
     * Creates the option list fields that setData and the network callbacks append to, and
     * registers this activity as click listener on every row. It then seeds the work city ids from
     * preferences.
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

        //地址选择器
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        val cl_duration_of_cooperation = findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)
        cl_duration_of_cooperation.setOnClickListener(this)
        val cl_description_of_job = findViewById<ConstraintLayout>(R.id.cl_description_of_job)
        cl_description_of_job.setOnClickListener(this)
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back.setOnClickListener(this)

        val cl_certificate_type = findViewById<ConstraintLayout>(R.id.cl_certificate_type)
        cl_certificate_type.setOnClickListener(this)

        val tv_confirm_release = findViewById<TextView>(R.id.tv_confirm_release)
        tv_confirm_release.setOnClickListener(this)

        val cl_cooperation_method = findViewById<ConstraintLayout>(R.id.cl_cooperation_method)
        cl_cooperation_method.setOnClickListener(this)

        val cl_registration_status = findViewById<ConstraintLayout>(R.id.cl_registration_status)
        cl_registration_status.setOnClickListener(this)

        val cl_salary_range = findViewById<ConstraintLayout>(R.id.cl_salary_range)
        cl_salary_range.setOnClickListener(this)
        val cl_my_location = findViewById<ConstraintLayout>(R.id.cl_my_location)
        cl_my_location.setOnClickListener(this)
        val cl_social_security_known =
            findViewById<ConstraintLayout>(R.id.cl_social_security_known)
        cl_social_security_known.setOnClickListener(this)
        val cl_work_experience = findViewById<ConstraintLayout>(R.id.cl_work_experience)
        cl_work_experience.setOnClickListener(this)
        val cl_education = findViewById<ConstraintLayout>(R.id.cl_education)
        cl_education.setOnClickListener(this)
        val cl_salary_range1 = findViewById<ConstraintLayout>(R.id.cl_salary_range)
        cl_salary_range1.setOnClickListener(this)
        val cl_city = findViewById<ConstraintLayout>(R.id.cl_city)
        cl_city.setOnClickListener(this)
        val cl_certificate_area = findViewById<ConstraintLayout>(R.id.cl_certificate_area)
        cl_certificate_area.setOnClickListener(this)
        // Each id is copied only when its preference is non-empty, so missing keys keep the
        // initial "".
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("provinceid")
            )
        ) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("cityid")
            )
        ) {
            cityid = ShareUtil(context).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("three_cityid")
            )
        ) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }
        // Shows the cached company address first. setData overwrites tv_city right after when the
        // city cache exists, even with an empty string when no stored id matches.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("com_address"))) {
            val tv_city = findViewById<TextView>(R.id.tv_city)
            tv_city.setText(ShareUtil(context).GetContent("com_address"))
        }
        val sw_layout = findViewById<SwipeRefreshLayout>(R.id.sw_layout)
        // Pull-to-refresh reloads nothing; it only stops the spinner.
        sw_layout.setOnRefreshListener {
            // 下拉刷新时只结束刷新状态
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
        }
    }
    /**
     * Builds the salary lists and picker, then the experience/education pickers and the
     * three-level city lists. Each source is read from a preference cache, and the matching
     * network loader is called when that cache is empty.
     */
    private fun setData() {
        // Salary trace: i=0 gives "面议" with second column ["面议"]. i=1 gives "1K" with
        // "2K".."250K", where each j<250 adds j+1. i=250 gives "250K" with ["250K"], the only
        // non-面议 entry whose max equals its min.
        for (i in 0..250) {
            val options3Items02: ArrayList<String> = ArrayList()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options3Items02.add("面议")
                options2ItemsSalary.add(options3Items02)

            } else {
                options1ItemsSalary!!.add("${i}K")
                for (j in i..250) {
                    if (j == 250) {
                        if (i == 250) options3Items02.add("${j}K")
                    } else {
                        options3Items02.add("${j + 1}K")
                    }
                }
            }

            // Index 0 was already added inside the first branch. Skipping it here keeps
            // options2ItemsSalary at exactly one list per first-column entry.
            if (i != 0 && options3Items02.size > 0) {
                options2ItemsSalary.add(options3Items02)
            }
        }
        //初始化选择器
        initOptionPickerSalary()

        cardItem = mutableListOf()
        cardItem.add("不限")
        cardItem.add("是")

        // A cached "all_com" JSON avoids the getCom request. A parse failure is caught below, and
        // then neither picker is built.
        val comJson = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(comJson)) {
            try {
                DataComBean = Gson().fromJson(comJson, ComBean.DataBean::class.java)
                setComData()
                // The name lists are rebuilt after setComData so that they mirror ExpBeanList and
                // EduBeanList in length and order, which the pickers' index lookups rely on.
                if(EduBeanNameList!=null){
                    EduBeanNameList!!.clear()
                }
                if( ExpBeanNameList!=null){
                    ExpBeanNameList!!.clear()
                }
                if( ExpBeanList!=null && ExpBeanList!!.size > 0){
                    for(i in 0 until ExpBeanList!!.size){
                        ExpBeanNameList!!.add(ExpBeanList!![i].name)
                    }
                }
                if( EduBeanList!=null && EduBeanList!!.size > 0){
                    for(i in 0 until EduBeanList!!.size){
                        EduBeanNameList!!.add(EduBeanList!![i].name)
                    }
                }
                // The pickers are built only after the name lists are filled, because setPicker
                // receives these lists as wheel items.
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }


        // The city tree is cached in a separate "public_city" preference file under "all_city".
        var all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {
            try {

                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                var pro_name = ""
                var city_name = ""
                var area_name = ""
                //根据已选的省市区id查找对应名称
                for (i in 0..CityBean!!.city.size - 1) {
                    // Every province name is added before the id test, so the first wheel lists
                    // all provinces. The name search only descends into a province whose id
                    // matches provinceid.
                    options1ItemsCity!!.add(CityBean!!.city[i].name)

                    try {
                        // Trace: with provinceid equal to city[5].id, pro_name takes that name and
                        // the loops check its cities against cityid and then its districts against
                        // three_cityid.
                        if(provinceid.equals(CityBean!!.city[i].id)){
                            pro_name = CityBean!!.city[i].name
                        }else{
                            continue
                        }

                    } catch (e: Exception) {
                        continue
                    }
                    try {
                        if (CityBean!!.city[i].list == null || CityBean!!.city[i].list.size <= 0) {
                            continue
                        }
                        for (j in 0..CityBean!!.city[i].list.size - 1) {
                            if(cityid.equals(CityBean!!.city[i].list[j].id)){
                                city_name = CityBean!!.city[i].list[j].name
                            }else{
                                continue
                            }

                            try {
                                if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size <= 0) {
                                    continue
                                }
                                for (z in 0..CityBean!!.city[i].list[j].list.size - 1) {
                                    if(three_cityid.equals(CityBean!!.city[i].list[j].list[z].id)){
                                        area_name = CityBean!!.city[i].list[j].list[z].name
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                break
                            }


                        }
                    } catch (e: Exception) {
                        continue
                    }

                }
                // Joins the found names in order. For example, "A", "B" and an unmatched district
                // give "AB", and no match at all gives "".
                var s_city = ""
                if (!TextUtils.isEmpty(pro_name)) {
                    s_city += pro_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    s_city += city_name
                }
                if (!TextUtils.isEmpty(area_name)) {
                    s_city += area_name
                }
                findViewById<TextView>(R.id.tv_city).setText(s_city)

                var city = CityBean!!.city
                //设置三级类联动
                for (i in 0..city.size - 1) {
                    // One city list and one district list per province, in province order, so
                    // index i matches options1ItemsCity.
                    val options2Items: ArrayList<String> = ArrayList()
                    val options3Items: ArrayList<ArrayList<String>> = ArrayList()

                    for (j in 0..city[i].list.size - 1) {
                        options2Items.add(CityBean!!.city[i].list[j].name) //市

                        val islist: ArrayList<String> = ArrayList()
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0..CityBean!!.city[i].list[j].list.size - 1) {
                                islist.add(CityBean!!.city[i].list[j].list[k].name)
                            }
                        } else {
                            // A city without districts gets a single "" entry, so the third wheel
                            // always has an item for every city.
                            islist.add("")
                        }
                        options3Items.add(islist)
                    }

                    options2ItemsCity.add(options2Items)
                    options3ItemsCity.add(options3Items)
                }
                // Each picker is built after all lists are complete. Their own failures are caught
                // separately so one does not stop the other.
                try {
                    initOptionPickerCity()
                } catch (e: Exception) {
                }
                try {
                    initOptionPickerCertCity()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // A parse failure leaves CityBean unusable. The method returns without building
                // the city pickers and without calling getCity.
                return
            }
        } else {
            // With no cached tree, getCity downloads it, caches it and then builds the same lists
            // and pickers.
            getCity()
        }

    }

    /**
     * Fetches the company option data, stores its JSON under "all_com" so the next setData uses
     * the cache, and then repeats the cache path steps. Nothing in the callback runs unless the
     * code is 200.
     */
    private fun loadDataCom(){
        //添加公共参数
        val treeMap2: TreeMap<String, String> = TreeMap<String, String>()
        val map1 = Constant.putAddConstantParams(treeMap2) as TreeMap<String, String>
        retrofitHttpService.getCom(map1).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // Any missing body or exception is swallowed, which leaves the experience and
                    // education pickers null.
                    if (response.body()!!.getCode() == 200) {
                        if (null != response.body()!!.getData()) {
                            var js_all_com = Gson().toJson(response.body()!!.getData())
                            ShareUtil(context).SetContent("all_com", js_all_com)
                            DataComBean = response.body()!!.getData()
                            setComData()
                        }
                        if(EduBeanNameList!=null){
                            EduBeanNameList!!.clear()
                        }
                        if( ExpBeanNameList!=null){
                            ExpBeanNameList!!.clear()
                        }
                        if( ExpBeanList!=null && ExpBeanList!!.size > 0){
                            for(i in 0 until ExpBeanList!!.size){
                                ExpBeanNameList!!.add(ExpBeanList!![i].name)
                            }
                        }
                        if( EduBeanList!=null && EduBeanList!!.size > 0){
                            for(i in 0 until EduBeanList!!.size){
                                EduBeanNameList!!.add(EduBeanList!![i].name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    }
                }catch (ex:Exception){}

            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 设置服务公司的数据
     */
    private fun setComData() {
        //公司服务-经验数据
        if (ExpBeanList != null) {
            // Clears both bean lists before rebuilding so that repeated calls do not append
            // duplicates.
            ExpBeanList.clear()
        }
        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        if (DataComBean != null) {
            //经验id
            if (DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                // One bean per id, with an empty name. The name loop below fills names by
                // position.
                for (i in 0 until DataComBean!!.exp.id.size) {
                    val bean = ExpItemBean()
                    bean.id = DataComBean!!.exp.id.get(i)
                    bean.name = ""
                    ExpBeanList.add(bean)
                }
            }
            //经验名称
            if (DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                // Names are assigned by index, which needs the name list to be no longer than the
                // id list. A longer list throws IndexOutOfBoundsException, and the caller's catch
                // then skips building the pickers.
                for (i in 0 until DataComBean!!.exp.name.size) {
                    if (ExpBeanList.get(i) != null) {
                        ExpBeanList.get(i).name = DataComBean!!.exp.name.get(i)
                    }
                }
            }

        }

        if (DataComBean != null) {
            //学历id
            if (DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                // Education beans are built the same way, with ids first and names assigned by
                // index below.
                for (i in 0 until DataComBean!!.edu.id.size) {
                    val bean = EduItemBean()
                    bean.id = DataComBean!!.edu.id.get(i)
                    bean.name = ""
                    EduBeanList.add(bean)
                }
            }
            //学历名称
            if (DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                for (i in 0 until DataComBean!!.edu.name.size) {
                    if (EduBeanList.get(i) != null) {
                        EduBeanList.get(i).name = DataComBean!!.edu.name.get(i)
                    }
                }
            }
        }
    }

    /**
     * 初始化自定义选项选择器(公司服务-工作年限 选择器）
     */
    private fun initCustomOptionPickerComExp() {
        // The select callback turns wheel position options1 into the label and id at that index of
        // ExpBeanList. It updates tv_work_experience, exp_n and exp; an out-of-range index is
        // swallowed.
        pvCustomOptionsComExp = OptionsPickerBuilder(context
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            try {
                val tx = ExpBeanList[options1].name //所选结果
                findViewById<TextView>(R.id.tv_work_experience).text =
                    tx //显示到UI上
                exp_n = tx //保存工作年限-- 名称(显示用）
                val exMap = TreeMap<String, String>()
                exMap["exp"] = ExpBeanList[options1].id //工作年限-- id(存入map中）
                exp = ExpBeanList[options1].id//保存工作年限-- id(获取多少年用的id）

            } catch (e: Exception) {
            }
        }  //自定义布局
                .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                    //选项选择器
                    val tvSubmit: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    // The custom layout supplies its own buttons. Submit calls returnData, which
                    // hands the current positions to the select callback, and then dismisses.
                    // Cancel only dismisses.
                    tvSubmit.setOnClickListener { v ->
                        pvCustomOptionsComExp!!.returnData()
                        pvCustomOptionsComExp!!.dismiss()
                    }
                    ivCancel.setOnClickListener { v -> pvCustomOptionsComExp!!.dismiss() }
                } //确定和取消按钮的颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<String>()

        // The wheel shows ExpBeanNameList, whose order matches ExpBeanList, so the callback's
        // index lookup stays aligned.
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        // The picker's dialog container is made full width and pinned to the bottom. The width is
        // then set to the display width in pixels, with zero side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )


        params.leftMargin = 0
        params.rightMargin = 0
        val display: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * 初始化自定义选项选择器 (公司服务-学历选择器）
     */
    private fun initCustomOptionPickerComEdu() {
        // Same structure as the experience picker, with EduBeanList supplying the label for
        // tv_education and edu_n, and the id stored in edu.
        pvCustomOptionsComEdu = OptionsPickerBuilder(context
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            try {
                val tx = EduBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_education).text = tx //UI


                edu_n = tx  //保存学历要求-- 名称(显示用）
                val edMap = TreeMap<String, String>()
                edu = EduBeanList.get(options1).id  //保存学历要求-- id

            } catch (e: Exception) {
            }
        } //自定义布局
                .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                    //选项选择器
                    val tvSubmit: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    tvSubmit.setOnClickListener { v ->
                        pvCustomOptionsComEdu!!.returnData()
                        pvCustomOptionsComEdu!!.dismiss()
                    }
                    ivCancel.setOnClickListener { v -> pvCustomOptionsComEdu!!.dismiss() }
                } //确定和取消按钮的颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<String>()
        // The wheel items are EduBeanNameList, kept in the same order as EduBeanList.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)

        //dialog konfig
        val dialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val display: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels

        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Submits in two requests. The company status is checked first, and only a code of 200 leads
     * to validation and the save request. Any other code shows the status prompt with the server
     * message.
     */
    private fun postACert(){
        //验证企业状态
        val tm = TreeMap<String, String>()
        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
        CommonShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(CommonShareUtil(context).GetContent("token"))) {
            newtm.put("token", CommonShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getCheckCompanyStatus(newtm).enqueue(object : Callback<BaseBean> {
            override fun onResponse(
                call: Call<BaseBean>,
                response: Response<BaseBean>
            ) {
                onDialogEnd()
                try {
                    // Validation stops at the first empty label with a toast. The return leaves
                    // only onResponse, and no save request is sent.
                    if (response.body()!!.code == 200) {
                        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)){
                            ToastUtil.showToast(context,"请输入合作标题")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)){
                            ToastUtil.showToast(context,"请选择工作地点")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_type).text)){
                            ToastUtil.showToast(context,"请选择证书类型")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_area).text)){
                            ToastUtil.showToast(context,"请选择证书地区")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_cooperation_method).text)){
                            ToastUtil.showToast(context,"请选择合作方式")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_registration_status).text)){
                            ToastUtil.showToast(context,"请选择注册情况")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)){
                            ToastUtil.showToast(context,"请选择薪资范围")
                            return
                        }
                        // The description is read from the preference key, not from the row's
                        // TextView, which only ever shows a placeholder.
                        val description=ShareUtil(context).GetContent("DescriptionOfJob")
                        if(TextUtils.isEmpty(description)){
                            ToastUtil.showToast(context,"请填写具体要求")
                            return
                        }
                        val tm = TreeMap<String, String>()
                        // Only non-empty values are copied into the request bean. The bean is
                        // serialised with Gson into a single json_data parameter.
                        val req=PostACertBean()

                        if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)){//合作标题
                            req.name= findViewById<EditText>(R.id.et_job_title).text.toString()
                        }
                        if(!TextUtils.isEmpty(provinceid)){
                            req.provinceid=provinceid
                        }
                        if(!TextUtils.isEmpty(cityid)){
                            req.cityid=cityid
                        }
                        if(!TextUtils.isEmpty(three_cityid)){
                            req.three_cityid=three_cityid
                        }
                        if(!TextUtils.isEmpty(person_provinceid)){
                            req.person_provinceid=person_provinceid
                        }
                        if(!TextUtils.isEmpty(person_cityid)){
                            req.person_cityid=person_cityid
                        }
                        if(!TextUtils.isEmpty(person_three_cityid)){
                            req.person_three_cityid=person_three_cityid
                        }
                        if(!TextUtils.isEmpty(social_provinceid)){
                            req.social_provinceid=social_provinceid
                        }
                        if(!TextUtils.isEmpty(social_cityid)){
                            req.social_cityid=social_cityid
                        }
                        if(!TextUtils.isEmpty(social_three_cityid)){
                            req.social_three_cityid=social_three_cityid
                        }
                        if(!TextUtils.isEmpty(cert_provinceid)){
                            req.cert_provinceid=cert_provinceid
                        }

                        if(!TextUtils.isEmpty(cert_cityid)){
                            req.cert_cityid=cert_cityid
                        }
                        if(!TextUtils.isEmpty(edu)){
                            req.edu=edu
                        }
                        if(!TextUtils.isEmpty(exp)){
                            req.exp=exp
                        }
                        if(!TextUtils.isEmpty(join_years)){
                            req.join_years=join_years
                        }
                        if(!TextUtils.isEmpty(description)){//具体要求
                            req.description=description
                        }
                        if(!TextUtils.isEmpty(reg_situation)){
                            req.reg_situation=reg_situation
                        }
                        if(!TextUtils.isEmpty(join_type)){//合作方式
                            req.join_type=join_type
                        }
                        //证书类型
                        if (!TextUtils.isEmpty(cert1_id) && !TextUtils.isEmpty(cert2_id)) {
                            req.cert_type=cert1_id
                            req.cert_type_son=cert2_id
                        }
                        if (!TextUtils.isEmpty(cert1_id) && TextUtils.isEmpty(cert2_id)) {//用户选择了一级 未选择二级
                            req.cert_type=cert1_id
                        }
                        if(!TextUtils.isEmpty(join_type)){//合作方式
                            req.join_type=join_type
                        }
                        if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)){//岗位标签
                            req.tags= findViewById<EditText>(R.id.et_job_tag).text.toString()//岗位标签
                        }
                        try {
                            // Trace: minsalary "3K" becomes 3000, and the field itself is
                            // overwritten with "3000". Text without "K", such as "面议" or already
                            // converted digits, is sent as it is. A failed toInt is caught, and
                            // the field keeps its old value.
                            if (!TextUtils.isEmpty(minsalary)) {
                                if (minsalary.contains("K")) {
                                    minsalary = "" + minsalary.replace("K", "").toInt()*1000
                                    req.minsalary= minsalary
                                } else {
                                    req.minsalary= minsalary
                                }
                            }
                        } catch (e: Exception) {

                        }
                        try {
                            if (!TextUtils.isEmpty(maxsalary)) {
                                if (maxsalary.contains("K")) {
                                    maxsalary = "" + maxsalary.replace("K", "").toInt()*1000
                                    req.maxsalary= maxsalary
                                } else {
                                    req.maxsalary= maxsalary
                                }
                            }
                        } catch (e: Exception) {

                        }

                        // The picker stores "面议" for both bounds, and setCerData can restore "面议"
                        // into minsalary. Either way the request receives 0 and 0.
                        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {//比如 用户只选择面议 最大值和最小值都需要赋值为0
                            req.minsalary= "0"
                            req.maxsalary= "0"
                        }
                        //json_data
                        tm.put("json_data", Gson().toJson(req))

                        // Editing sends the existing id. Without it the server receives no id, and
                        // the request goes out as a new posting.
                        if(!TextUtils.isEmpty(CertId)){
                            tm.put("id",CertId)
                        }


                        // The common parameters and the token are added after json_data and id, in
                        // the same order as the other requests in this class.
                        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
                        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            newtm.put("token", ShareUtil(context).GetContent("token"));
                        }
                        // The loading dialog starts here. The save response is handed to
                        // CertSaveCallback, which receives this activity.
                        onDialogStart()
                        retrofitHttpService.getCompanyCertSave(newtm).enqueue(CertSaveCallback(this@ReleaseCooperationActivity))
                    } else {
                        // A non-200 status shows the server's message in the prompt dialog, whose
                        // confirm button leads to login or to the company editor.
                        promptkCompanyStatusToastView(response.body()!!.message)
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
     * Requests page "1" of size "10" with status "0", adding the token when present.
     * LoadDataCallback receives the response.
     */
    private fun loadData(){
        val tm = TreeMap<String, String>()
        tm["page"]="1"
        tm["pagesize"]="10"
        tm["status"]="0"
        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newtm.put("token", ShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getMZphMyList(newtm).enqueue(LoadDataCallback())
    }

    /*默认选中城市*/
    private fun showAddress(
        provinceid: String,
        cityid: String,
        three_cityid: String,
        options1: Int,
        options2: Int,
        options3: Int
    ) {

        // Converts the stored ids into wheel positions. For example, provinceid at city[3], cityid
        // at list[1] and three_cityid at district 4 give (3, 1, 4). Any level that is not found
        // keeps the passed fallback position.
        var options1 = options1
        var options2 = options2
        var options3 = options3
        // CityBean is dereferenced only inside this guard. pvOptionsCity is built only after
        // CityBean is assigned, so the non-null check stands in for a CityBean check.
        if (pvOptionsCity != null) {

            if (!TextUtils.isEmpty(provinceid)) {
                for (i in 0 until CityBean!!.city!!.size) {
                    if (provinceid.equals(CityBean!!.city!!.get(i).id)) {
                        options1 = i
                        if (!TextUtils.isEmpty(cityid)) {

                            for (j in 0 until CityBean!!.city!!.get(i).list!!.size) {
                                if (cityid.equals(CityBean!!.city!!.get(i).list!!.get(j).id)) {
                                    options2 = j

                                    if (!TextUtils.isEmpty(three_cityid)) {

                                        // A city without a district list ends the city loop early,
                                        // and options3 keeps its fallback value.
                                        if (CityBean!!.city!!.get(i).list!!.get(j).list == null) {
                                            break
                                        }

                                        if (CityBean!!.city!!.get(i).list!!.get(j).list!!.size == 0) {
                                            break
                                        }
                                        for (k in 0 until CityBean!!.city!!.get(i).list!!.get(j).list!!.size) {
                                            if (three_cityid.equals(CityBean!!.city!!.get(i).list!!.get(j).list!!.get(k).id)) {
                                                options3 = k
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Positions that do not fit the wheel data make setSelectOptions throw. The catch then
            // also skips show, so that tap opens nothing.
            try {
                pvOptionsCity!!.setSelectOptions(options1, options2, options3)
                pvOptionsCity!!.show()
            } catch (e: Exception) {

            }

        }
    }

    /**
     * 本省份形象显示地址
     */
    private fun showAddressCert(
        province_id: String,
        city_id: String,
        defaultSelection1: Int,
        defaultSelection2: Int
    ) {
        // Finds the province and city positions for the certificate area from the stored ids,
        // keeping the fallback values when an id is not found.
        var defaultSelection1 = defaultSelection1
        var defaultSelection2 = defaultSelection2
        if (pvOptionsCertCity != null) {
            if (!TextUtils.isEmpty(province_id)) {
                for (x in CityBean!!.city!!.indices) {
                    if (province_id == CityBean!!.city!!.get(x)!!.id) {
                        defaultSelection1 = x

                        if (!TextUtils.isEmpty(city_id)) {
                            for (y in CityBean!!.city!![x]!!.list!!.indices) {
                                if (city_id == CityBean!!.city!![x]!!.list!!.get(y)!!.id) {
                                    defaultSelection2 = y

                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city!![x]!!.list!!.get(y)!!
                                                .list == null || CityBean!!.city!![x]!!.list!!.get(
                                                y
                                            )!!
                                                .list!!.size === 0
                                        ) {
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
                pvOptionsCertCity!!.setSelectOptions(defaultSelection1, defaultSelection2)
                pvOptionsCertCity!!.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 工商状态筛选
     */
    private fun initOptionPickerRegistrationStatus() {
        // The chosen position is mapped back to an id through parallel lists:
        // RegistrationStatusList[x] and situation.name[x] pair with situation.id[x]. Without
        // server data, reg_situation keeps its old value while the name and label still update.
        pvOptionsRegistrationStatus =
            OptionsPickerBuilder(
                this
            ) { options1: Int, option2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                val rs = RegistrationStatusList[options1]
                // The label and reg_situation_n update at once. The loop then picks the id whose
                // index equals the chosen position, and only when the chosen label is non-empty.
                reg_situation_n = rs
                findViewById<TextView>(R.id.tv_registration_status).text = rs
                if (certBean != null) {
                    if (certBean!!.situation != null) {
                        if (certBean!!.situation.name.size > 0) {
                            for (x in 0 until certBean!!.situation.name.size) {
                                if (!TextUtils.isEmpty(rs)) {
                                    if (x == options1) {
                                        reg_situation = certBean!!.situation.id.get(x)
                                    }
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true).isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)  //设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 ->
                    onRegistrationStatusOptionsChanged(
                        options1,
                        option2,
                        options3
                    )
                } //切换时回调
                .build()

        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList as List<Any>?)
    }

    /**
     * 三级联动城市选择
     */
    private fun initOptionPickerCity() {
        // The select callback reads the text at each wheel position and searches CityBean by name
        // for the ids and positions. With duplicate province names, the last match wins. It then
        // calls setAddressData, which routes the result by is_tag_location.
        pvOptionsCity =
            OptionsPickerBuilder(
                this
            ) { options1: Int, options2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                var CityName = ""
                // CityName holds the first-column text, ProvinceName the second and CountyName the
                // third. Each falls back to "" when its guard fails.
                CityName = if (options1ItemsCity != null) {
                    if (options1ItemsCity!!.size > options1) options1ItemsCity!!.get(
                        options1
                    ).toString() else ""
                } else {
                    ""
                }
                val ProvinceName =
                    if (options2ItemsCity != null) {
                        if (options2ItemsCity.size > options2) options2ItemsCity.get(
                            options1
                        )!!.get(options2).toString() else ""
                    } else {
                        ""
                    }
                val CountyName = if (options3ItemsCity != null) {
                    if (options3ItemsCity.size > options3) options3ItemsCity.get(options1)!!
                        .get(options2)!!.get(options3).toString() else ""
                } else {
                    ""
                }
                // The ids stay "" and the positions stay 0 for any level whose name is not found.
                // An unmatched selection therefore clears the target ids in setAddressData.
                var provinceid_s = ""
                var cityid_s = ""
                var countyid_s = ""
                var position1 = 0
                var position2 = 0
                var position3 = 0
                if (!TextUtils.isEmpty(CityName)) {
                    for (x in CityBean!!.city!!.indices) {
                        if (CityName == CityBean!!.city!!.get(x)!!.name) {
                            provinceid_s = CityBean!!.city!!.get(x)!!.id
                            position1 = x
                            if (!TextUtils.isEmpty(ProvinceName)) {
                                for (y in CityBean!!.city!![x]!!.list!!.indices) {
                                    if (ProvinceName == CityBean!!.city!![x]!!.list!!.get(y)!!.name) {
                                        cityid_s = CityBean!!.city!![x]!!.list!!.get(y)!!.id
                                        position2 = y
                                    }
                                    // This runs only for the city whose name matched.
                                    if (!TextUtils.isEmpty(CountyName) && ProvinceName == CityBean!!.city!![x]!!.list!!.get(y)!!.name) {
                                        if (CityBean!!.city!![x]!!.list!!.get(y)!!
                                                .list == null || CityBean!!.city!![x]!!.list!!.get(
                                                y
                                            )!!
                                                .list!!.size === 0
                                        ) {
                                            // A city with no district list is skipped, and the
                                            // scan goes on with the next city.
                                            continue
                                        }
                                        for (z in 0 until CityBean!!.city!![x]!!.list!!.get(y)!!.list!!.size) {
                                            if (CountyName == CityBean!!.city!![x]!!.list!!.get(y)!!.list!!.get(
                                                    z
                                                )!!.name
                                            ) {
                                                countyid_s = CityBean!!.city!![x]!!.list!!.get(y)!!
                                                    .list!!.get(z)!!.id
                                                position3 = z
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val Map = TreeMap<String, String>()

                if (!TextUtils.isEmpty(provinceid_s)) {
                    Map.put("provinceid", provinceid_s)
                }
                if (!TextUtils.isEmpty(cityid_s)) {
                    Map.put("cityid", cityid_s)
                }
                if (!TextUtils.isEmpty(countyid_s)) {
                    Map.put("three_cityid", countyid_s)
                }

                var address = ""
                if (!TextUtils.isEmpty(CityName)) {
                    address += CityName
                }
                if (!TextUtils.isEmpty(ProvinceName)) {
                    address += ProvinceName
                }
                if (!TextUtils.isEmpty(CountyName)) {
                    address += CountyName
                }
                // The names and positions go to setAddressData. The stored positions become the
                // fallback for the next showAddress call on the same row.
                setAddressData(
                    provinceid_s,
                    cityid_s,
                    countyid_s,
                    CityName,
                    ProvinceName,
                    CountyName,
                    position1,
                    position2,
                    position3
                )
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true).isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)  //设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 ->
                    onCityOptionsChanged(
                        options1,
                        option2,
                        options3
                    )
                } //切换时回调
                .build<Any>()


        // The three parallel lists built in setData or getCity give the wheels their province,
        // city and district items.
        pvOptionsCity!!.setPicker(
            options1ItemsCity as List<Any>?,
            options2ItemsCity as List<List<Any>>?,
            options3ItemsCity as List<List<List<Any>>>?
        )
    }

    /**
     * Writes one address result into the field group chosen by is_tag_location and updates that
     * row's label. For example, with target 1 and names "A", "B", "C", the social ids and
     * positions are stored and tv_social_security_known shows "ABC". Any other target value
     * changes nothing.
     */
    private fun setAddressData(
        province_id_s: String, city_id_s: String,
        three_city_id_s: String,
        province_name: String,
        city_name: String,
        area_name: String,
        position1: Int,
        position2: Int,
        position3: Int
    ) {
        // Target 0 is the work address. Its ids are the ones postACert sends without a prefix, and
        // its label is the tv_city text that postACert checks for emptiness.
        if (is_tag_location == 0) {
            provinceid = province_id_s
            cityid = city_id_s
            three_cityid = three_city_id_s
            provinceid_n = province_name
            cityid_n = city_name
            three_cityid_n = area_name
            defaultCitySelection1 = position1
            defaultCitySelection2 = position2
            defaultCitySelection3 = position3
            findViewById<TextView>(R.id.tv_city).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 1) {
            social_provinceid = province_id_s
            // The city id goes into social_cityid and the district id into social_three_cityid.
            social_cityid = city_id_s
            social_three_cityid = three_city_id_s
            social_provinceid_n = province_name
            social_cityid_n = city_name
            social_three_cityid_n = area_name
            defaultSocialSelection1 = position1
            defaultSocialSelection2 = position2
            defaultSocialSelection3 = position3
            findViewById<TextView>(R.id.tv_social_security_known).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 2) {
            person_provinceid = province_id_s
            person_cityid = city_id_s
            // The district id for this target is written to person_three_cityid.
            person_three_cityid = three_city_id_s
            person_provinceid_n = province_name
            person_cityid_n = city_name
            person_three_cityid_n = area_name
            defaultPersonSelection1 = position1
            defaultPersonSelection2 = position2
            defaultPersonSelection3 = position3
            findViewById<TextView>(R.id.tv_my_location).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 3) {
            person_provinceid = province_id_s
            person_cityid = city_id_s
            social_three_cityid = three_city_id_s
            person_provinceid_n = province_name
            person_cityid_n = city_name
            person_three_cityid_n = area_name
            defaultPersonSelection1 = position1
            defaultPersonSelection2 = position2
            defaultPersonSelection3 = position3
            findViewById<TextView>(R.id.tv_my_location).setText(province_name + city_name + area_name)
        }
    }
    /**
     * Builds the two-level certificate-area picker. Its callback finds the province and city ids
     * by name and updates the ids only when found. The names and the label always follow the wheel
     * text.
     */
    private fun initOptionPickerCertCity() {//条件选择器初始化
        pvOptionsCertCity = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            val opt1tx = if (options1ItemsCity != null && options1ItemsCity!!.size > options1)
                options1ItemsCity!![options1].toString() else ""
            val opt2tx = if (options2ItemsCity != null && options2ItemsCity!!.size > option2)
                options2ItemsCity[options1][option2].toString() else ""
            var opt1id = ""
            var opt2id = ""

            if (!TextUtils.isEmpty(opt1tx)) {
                for (i in 0 until CityBean!!.city.size) {
                    if (opt1tx.equals(CityBean!!.city[i].name)) {
                        opt1id = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(opt2tx)) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (opt2tx.equals(CityBean!!.city[i].list[j].name)) {
                                    opt2id = CityBean!!.city[i].list[j].id
                                }
                            }
                        }
                    }
                }
            }


            val parmas = TreeMap<String, String>()

            if (!TextUtils.isEmpty(opt1id)) {
                cert_provinceid = opt1id
            }
            if (!TextUtils.isEmpty(opt2id)) {
                cert_cityid = opt2id
            }
            // Label trace: "A" with city "B" shows "AB". An empty second column shows "A" alone.
            val tx = if (!TextUtils.isEmpty(opt1tx)) opt1tx else ""
            val tx2 =
                if (!TextUtils.isEmpty(opt2tx)) tx + opt2tx else tx
            cert_provinceid_n = opt1tx
            cert_cityid_n = opt2tx
            findViewById<TextView>(R.id.tv_certificate_area).text = tx2

        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        // Uses only the first two city lists; districts are not offered for the certificate area.
        pvOptionsCertCity!!.setPicker(options1ItemsCity, options2ItemsCity)
    }

    /**
     * Loads the certificate categories with r_type "1" and the token when present. It rebuilds the
     * category lists and then creates pvOptionsCert, which nothing else creates.
     */
    private fun getCertClassify() {
        var parmas = TreeMap<String, String>()
        parmas.put("r_type", "1")
        parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            parmas.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCertCategory(parmas).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(
                call: Call<CertCategoryBean>,
                response: Response<CertCategoryBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null)
                            certCategoryBean = data
                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            // Each category adds its name and, at the same index, its child names.
                            // An empty child list is still added to keep indexes aligned.
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    val options2Items = ArrayList<String>()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                            options2Items.add(certCategoryBean!!.cert[i].list[j].name)
                                        }
                                    }
                                    options2ItemsCert.add(options2Items)
                                }
                            }
                            // Runs whenever certCategoryBean is set. A failed parse or a non-200
                            // code leaves pvOptionsCert null, so the certificate row stays inert.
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
     * The callback resets the ids, reads the category and child text at the chosen positions, and
     * maps them back to ids by name. It then shows "category(child)", or only the category when
     * there is no child.
     */
    private fun initOptionPickerCert() {//条件选择器初始化
        pvOptionsCert = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            cert1_id = "0"
            // The reset makes a pick whose names match nothing yield cert1_id "0" and cert2_id "".
            // postACert then sends cert_type "0" without cert_type_son.
            cert2_id = ""
            val opt1tx =
                if (options1ItemsCert != null && options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            var opt2tx = ""
            try {
                opt2tx =
                    if (options2ItemsCert != null && options2ItemsCert.size > options1) options2ItemsCert.get(
                        options1
                    ).get(option2).toString() else ""
            } catch (e: Exception) {
            }

            // The outer loop has no break, so a later category with the same name overwrites
            // cert1_id. The child search stops at its first match.
            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                for (i in 0 until certCategoryBean!!.cert.size) {
                    if (opt1tx == certCategoryBean!!.cert[i].name) {
                        cert1_id = certCategoryBean!!.cert[i].id
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                if (opt2tx == certCategoryBean!!.cert[i].list[j].name) {
                                    cert2_id = certCategoryBean!!.cert[i].list[j].id
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Label trace: "A" with child "B" gives "A(B)". A category with no children gives "A".
            var tx = if (!TextUtils.isEmpty(opt1tx)) opt1tx else ""
            tx =
                if (!TextUtils.isEmpty(opt2tx)) tx + "(" + opt2tx + ")" else tx
            tx = if (TextUtils.isEmpty(opt2tx) && !TextUtils.isEmpty(opt1tx)) opt1tx else tx
            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)
    }

    // Loads the option lists for registration status, cooperation method and cooperation duration
    private fun getCert() {
        // The token is added only when stored. The response fills all three option lists and
        // builds their pickers. The lists are appended to without clearing, which relies on this
        // running once from onCreate.
        var data = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            data.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCert(data).enqueue(object : Callback<CertBean> {
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certBean = data
                        }

                        if (certBean != null) {
                            // Placeholder and empty names become "不限" instead of being skipped.
                            // This keeps RegistrationStatusList index-aligned with situation.id
                            // for the index-based mapping in its picker.
                            if (certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                                for(j in 0 until certBean!!.situation.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.situation.name[j])&&
                                            !certBean!!.situation.name[j].equals("请选择注册情况")) {
                                        RegistrationStatusList.add(certBean!!.situation.name[j])
                                    } else {
                                        RegistrationStatusList.add("不限")
                                    }
                                }
                                initOptionPickerRegistrationStatus()
                            }
                            // Placeholder names are skipped here. The method picker therefore maps
                            // its choice back to an id by name, not by index.
                            if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                for(j in 0 until certBean!!.join.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.join.name[j])&&
                                            !certBean!!.join.name[j].equals("请选择合作方式")) {
                                        CooperationMethodList.add(certBean!!.join.name[j])
                                    }
                                }
                                initOptionPickerCooperationMethod()
                            }
                            // The duration list drops its placeholder the same way, and its picker
                            // also maps by name.
                            if (certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                                for(j in 0 until certBean!!.joinyears.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears.name[j])&&
                                            !certBean!!.joinyears.name[j].equals("请选择合作年限")) {
                                        DurationCooperationList.add(certBean!!.joinyears.name[j])
                                    }
                                }
                                initOptionPickerDurationCooperation()
                            }
                        }
                    } else {
                        // A non-200 code shows the server message. No list is filled, so those
                        // three rows stay inert.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }

        })
    }

    /**
     * Dismisses any open prompt and clears DescriptionOfJob. That key lives in shared preferences,
     * so clearing it keeps a later instance of this screen from starting with the old description.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (checkCompanyStatusDialog != null) {
            checkCompanyStatusDialog!!.dismiss()
        }
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        ShareUtil(context).SetContent("DescriptionOfJob", "")
    }

    /**
     * Downloads the city tree with r_type "1". It caches the JSON in the "public_city" file and
     * then builds the tv_city text, the three city lists and both city pickers, as setData does
     * from the cache.
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map.put("r_type", "1")

        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(map) as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            response.body()?.data?.let {
                                //城市缓存
                                ShareUtil(context, "public_city").SetContent("all_city", Gson().toJson(response.body()?.data))
                                // The ids are reloaded from preferences here. Unlike initView,
                                // this copies empty values too.
                                provinceid = ShareUtil(context).GetContent("provinceid")
                                cityid = ShareUtil(context).GetContent("cityid")
                                three_cityid = ShareUtil(context).GetContent("three_cityid")
                                CityBean = it

                                var province = ""
                                var city = ""
                                var area = ""
                                for (i in CityBean!!.city.indices) {
                                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                                    if (provinceid == CityBean!!.city[i].id) {
                                        province = CityBean!!.city[i].name
                                        if (CityBean!!.city[i].list == null || CityBean!!.city[i].list.size <= 0)
                                            continue
                                        for (cl in CityBean!!.city[i].list.indices) {
                                            if (cityid == CityBean!!.city[i].list[cl].id) {
                                                city = CityBean!!.city[i].list[cl].name
                                                if (CityBean!!.city[i].list[cl].list != null &&
                                                    CityBean!!.city[i].list[cl].list.size > 0
                                                ) {
                                                    a@ for (a in CityBean!!.city[i].list[cl].list.indices) {
                                                        if (three_cityid == CityBean!!.city[i].list[cl].list[a].id) {
                                                            area = CityBean!!.city[i].list[cl].list[a].name
                                                            break@a
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                var cityNamne = ""
                                if (!TextUtils.isEmpty(province))
                                    cityNamne = cityNamne + province
                                if (!TextUtils.isEmpty(city))
                                    cityNamne = cityNamne + city
                                if (!TextUtils.isEmpty(area))
                                    cityNamne = cityNamne + area

                                findViewById<TextView>(R.id.tv_city).setText(cityNamne)


                                // Builds one city list and one district list per province. A city
                                // with no districts gets [""] so the third wheel always has an
                                // entry.
                                for (i in CityBean!!.city!!.indices) {
                                    val options2Items01 = arrayListOf<String>()
                                    val options3Items01 = arrayListOf<ArrayList<String>>()
                                    for (j in CityBean!!.city[i].list!!.indices) {
                                        options2Items01.add(CityBean!!.city[i].list!![j].name)

                                        val options3Items01_01 = arrayListOf<String>()
                                        if (CityBean!!.city[i].list[j].list == null
                                            || CityBean!!.city[i].list[j].list.size == 0
                                        ) {
                                            options3Items01_01.add("")
                                        } else {
                                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                                options3Items01_01.add(CityBean!!.city[i].list[j].list[k].name)
                                            }
                                        }
                                        options3Items01.add(options3Items01_01)
                                    }
                                    options2ItemsCity.add(options2Items01)
                                    options3ItemsCity.add(options3Items01)
                                }
                                try {
                                    initOptionPickerCity()
                                } catch (e: Exception) {
                                }
                                // This call is outside a try of its own. A failure here is caught
                                // by the outer catch, after the city picker has already been
                                // built.
                                initOptionPickerCertCity()
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    /**
     * 合作方式类型弹窗
     */
    private fun initOptionPickerCooperationMethod() {
        // The select callback shows the chosen label and maps it to an id by name over
        // certBean.join. The loop has no break, so the last equal name decides join_type, and
        // join_type keeps its old value if none match.
        CooperationMethodList?.let {
            pvOptionsCooperationMethod = OptionsPickerBuilder(this@ReleaseCooperationActivity,
                OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                    val tx = CooperationMethodList!![options1]
                    join_type_n = tx
                    findViewById<TextView>(R.id.tv_cooperation_method).setText(tx)


                    certBean?.let {
                        if (it.join != null && it.join.name.size > 0) {
                            a@ for (i in certBean!!.join.name.indices) {
                                if (!TextUtils.isEmpty(tx)) {
                                    if (tx == certBean!!.join.name[i]) {

                                        join_type = certBean!!.join.id[i]
                                    }
                                }
                            }
                        }
                    }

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
                .setCancelColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
            pvOptionsCooperationMethod!!.setPicker(CooperationMethodList!!)
        }

    }

    /**
     * 薪资范围
     */
    private fun initOptionPickerSalary() {
        // The select callback reads the min text from the first column and the max text from the
        // chosen sub-list. It stores both bounds and builds the label. A max outside the sub-list
        // is caught, leaving maxsalary unchanged.
        pvOptionsSalary = OptionsPickerBuilder(context
        ) { options1, option2, options3, _ ->
            var min = ""
            if (options1ItemsSalary!=null){
                if (options1ItemsSalary!!.size>options1){
                    min = options1ItemsSalary!![options1].toString()
                    minsalary = min
                }
            }
            var max = ""
            if (options2ItemsSalary!=null){
                if (options2ItemsSalary!!.size>options1){
                    try {
                        max = (options2ItemsSalary!![options1])[option2].toString()
                        maxsalary = max
                    } catch (e: Exception) {
                    }
                }
            }
            // Label trace: min "3K" and max "5K" give "3K - 5K". An empty max leaves "3K - ".
            var tx = ""
            if (!TextUtils.isEmpty(min)){
                tx = "$min - "
            }
            if (!TextUtils.isEmpty(max)){
                tx = "$tx$max"
            }
            // Equal bounds happen for "面议"/"面议" and "250K"/"250K". The label is then the single
            // value, for example "面议", and both fields hold it.
            if (min.equals(max)){
                minsalary = maxsalary
                tx = min
            }
            findViewById<TextView>(R.id.tv_salary_range).text = tx
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()


        /*OptionsPickerView 对象调用setPicker设置数据后才能使用 */
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)
    }

    /**
     * 加盟时间   -   一级级联
     */
    private fun initOptionPickerDurationCooperation() {
        // The select callback shows the chosen duration and maps it to an id by matching names in
        // certBean.joinyears. join_years keeps its old value when no name matches.
        pvOptionsDurationCooperation = OptionsPickerBuilder(this
        ) { options1, option2, options3, _ ->
            val min = DurationCooperationList[options1]
            join_years_n = min
            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = min
            if (certBean != null && certBean!!.joinyears != null) {
                if (certBean!!.joinyears.name.size > 0) {
                    for (i in certBean!!.joinyears.name.indices) {
                        if (!TextUtils.isEmpty(min)) {
                            if (min.equals(certBean!!.joinyears.name[i])) {
                                join_years = certBean!!.joinyears.id[i]
                            }
                        }
                    }
                }
            }
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }
            .build()


        /*OptionsPickerView 对象调用setPicker设置数据后才能使用 */pvOptionsDurationCooperation!!.setPicker(
            DurationCooperationList
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "update_fragment_2" -> {

                }
            }
        }
    }
    /*
     *
     * 提示
     * */
    private fun JoinTheCompanyToastView(status: String, content: String?) {
        val marryToastMainDialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context, marryToastMainDialogView,
                true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            marryToastMainDialogView.bringToFront()
            (joinTheCompanyDialog as MainListItemDialog).setCancelable(true)
            (joinTheCompanyDialog as MainListItemDialog).setCanceledOnTouchOutside(true)
        }
        try {
            (joinTheCompanyDialog as MainListItemDialog).show()
            val rl_hint_1 = marryToastMainDialogView.findViewById<View>(R.id.rl_hint_1) as RelativeLayout
            val tv_hint_2 = marryToastMainDialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = marryToastMainDialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            val cb_service_rules = marryToastMainDialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = marryToastMainDialogView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(status)) {
                when (status) {
                    "0" -> {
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
                    }
                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(status)) {
                    when (status) {
                        "0" -> {
                            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                        }
                        "3" -> {
                            var id: String = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(id) || id == "0") {
                                id = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title", "我的公司"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //滚动切换选项时不做处理，选中的结果在确定时读取
    private fun onRegistrationStatusOptionsChanged(options1: Int, options2: Int, options3: Int) {
    }

    /**
     * Wheel movement on the city picker is also ignored; addresses are read only in the select
     * callback.
     */
    private fun onCityOptionsChanged(options1: Int, options2: Int, options3: Int) {
    }
}

