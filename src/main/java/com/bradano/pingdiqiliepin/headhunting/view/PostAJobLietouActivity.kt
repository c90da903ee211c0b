package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 发布招聘职位
 */
class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds the raw "is_zph" extra. Only the value "1" enables job-fair mode.
     */
    var mZph_id: String = ""

    var isBounty:Boolean=false
    //显示证书类型List对象
    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = mutableListOf()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = mutableListOf()

    var refresh_layout: SmartRefreshLayout? = null
    /**
     * Paging starts at page 1 with 10 items per page. The _h and job_ sets keep separate counters
     * for their own lists.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var page_total = 1
    private var page_h: Int = 1
    private var pagesize_h: Int = 10
    private var page_total_h = 1

    private var certListItemPageAdapter: JobListItemPageAdapter? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null
    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null

    private var certBean: CertBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var jobDetailBean: JobDetailBean.DataBean? = null


    private var certCategoryBean: CertCategoryBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    private var options1ItemsCity: ArrayList<String>? = null
    private var options1ItemsPost: ArrayList<String>? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options1ItemsCert: ArrayList<String>? = null

    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private var pvOptionsCert: OptionsPickerView<Any>? = null

    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    var cert1_id: String = ""
    var cert2_id: String = ""
    var post1_id: String = ""
    var post2_id: String = ""
    var exp_n: String = ""
    var edu_n: String = ""
    var exp: String = ""
    var edu: String = ""
    var minsalary: String = ""//最小薪资
    var maxsalary: String = ""//最大薪资


    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduBeanList: MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanNameList: MutableList<String> = mutableListOf()
    private var EduBeanNameList: MutableList<String> = mutableListOf()

    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null


    private var cardItem: MutableList<String> = mutableListOf()
    private var showDialog: MainListItemDialog? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null//是否选择
    private var pvCustomselect: String = ""
    var defaultJobSelection: Int = 0
    /**
     * Picker indexes start at 0, the first entry, until a selection or loaded data changes them.
     */
    var defaultCitySelection1: Int = 0//城市默认选中的条目
    var defaultCitySelection2: Int = 0//城市默认选中的条目
    var defaultCitySelection3: Int = 0//城市默认选中的条目

    var defaultPostSelection1: Int = 0//职位默认选中的条目
    var defaultPostSelection2: Int = 0//职位默认选中的条目
    var defaultEduSelection: Int = 0//默认选中的条目
    var defaultCertSelection1: Int = 0//证书默认选中的条目
    var defaultCertSelection2: Int = 0//证书默认选中的条目


    private var JobId:String="" //职位id
    var zph_id:String=""
    private var showReportDialog:PopupWindow?=null
    private var DataBean:MCompanyCJobListBean.DataBean.ListBean?=null
    private var DataComBean:ComBean.DataBean?=null
    private var ItemList:MutableList<MCompanyCJobListBean.DataBean.ListBean> = mutableListOf()
    private var job_page: Int = 1
    private var job_pagesize: Int = 10
    private var job_page_total = 1



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_post_a_job_lietou)

        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this)

        // Any exception while reading the extra is ignored, and isBounty keeps its false default.
        try {
            isBounty = intent.getBooleanExtra("isBounty", false)
        } catch (e: java.lang.Exception) {

        }


        // In bounty mode the alternate title and the bounty amount section are shown. Otherwise
        // that section is GONE and takes no space.
        if(isBounty){
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_post_a_job2)
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_post_a_job)
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility=View.GONE
        }


        findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this)//加入公司

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Saved region ids are copied only when non-empty. Without a saved value, provinceid,
        // cityid and three_cityid stay "".
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid"))) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid"))) {
            cityid = ShareUtil(context).GetContent("cityid")

        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid"))) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }

        // INVISIBLE hides the button but keeps its space in the layout. Job-fair mode below
        // switches it to GONE instead.
        findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.INVISIBLE

        if(!TextUtils.isEmpty(intent!!.getStringExtra("id"))) {
            JobId = intent!!.getStringExtra("id")!!
        }
        //是否是招聘会
        if(!TextUtils.isEmpty(intent!!.getStringExtra("is_zph")!!)) {
            mZph_id = intent!!.getStringExtra("is_zph")!!
            // Job-fair mode turns on only when "is_zph" is exactly "1". It shows cl_zph and
            // tv_import_list and removes tv_issue_certificate from the layout with GONE.
            if(!TextUtils.isEmpty(mZph_id) && mZph_id=="1"){
                findViewById<ConstraintLayout>(R.id.cl_zph).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.GONE
                findViewById<TextView>(R.id.tv_import_list).visibility=View.VISIBLE

            }

        }


        // A "jsonData" extra is parsed into jobDetailBean and filled into the form through
        // setEditData() before initView() runs. Its "职位详情" title is set after the bounty title
        // above, so it takes precedence when both apply.
        if(!TextUtils.isEmpty(intent!!.getStringExtra("jsonData"))) {

            val  replaceMeg=intent!!.getStringExtra("jsonData")!!
            jobDetailBean=Gson().fromJson(replaceMeg, JobDetailBean.DataBean::class.java)
            findViewById<TextView>(R.id.tv_title).text = "职位详情"
            findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.INVISIBLE
            setEditData()
        }

        //初始视图
        initView()

        // A non-empty "id" extra means an existing job is being edited. The job title field then
        // takes no focus or cursor, and the type, title and city rows only show a "cannot be
        // modified" toast. This runs after initView(), so these listeners replace any click
        // listener that initView() set on the same rows.
        if(!TextUtils.isEmpty(JobId)){ //编辑
            findViewById<EditText>(R.id.et_job_title).isCursorVisible = false
            findViewById<EditText>(R.id.et_job_title).isFocusable = false
            findViewById<EditText>(R.id.et_job_title).isFocusableInTouchMode = false


            findViewById<ConstraintLayout>(R.id.cl_tybe_of_job).setOnClickListener {
                ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
            }

            findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
            }

            findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
            }

        }



        loadData()
        getCertClassify()


        setData()
        loadPostData()
        initCustomOptionPicker()
        isJoinTheCompany()
        getCert()




        // The address field is prefilled with the saved company address only when one exists.
        // Otherwise it keeps its layout contents.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("company_address"))) {
            findViewById<EditText>(R.id.et_content_address).setText(ShareUtil(context).GetContent("company_address"))
        }


        ToastCertLstView("0")
    }

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }
}
