package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.RetrofitHttpApi.Constant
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
 * Screen for posting a new job or opening an existing one; bounty mode, job-fair mode and edit
 * mode are chosen from intent extras in onCreate.
 */
class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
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
    var minsalary: String = ""
    var maxsalary: String = ""
    var zph_id: String = "";
    var mZph_id: String = "";

    var isBounty = false;
    /**
     * Starting picker indexes; 0 is the first option of each level.
     */
    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0
    var defaultPostSelection1: Int = 0
    var defaultPostSelection2: Int = 0
    var defaultEduSelection: Int = 0
    var defaultJobSelection: Int = 0
    var defaultCertSelection1: Int = 0
    var defaultCertSelection2: Int = 0
    private var DataComBean: ComBean.DataBean? = null
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null
    private var ItemList: List<MCompanyCJobListBean.DataBean.ListBean> = ArrayList()
    private var showReportDialog: PopupWindow? = null
    /**
     * Job paging starts at page 1 with 10 rows per page.
     */
    private var job_page = 1
    private var job_pagesize = 10
    private var job_page_total = 1

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private var certListItemPageAdapter: JobListItemPageAdapter? = null
    private var ItemList2: List<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    var refresh_layout: SmartRefreshLayout? = null;
    private var jobDetailBean: JobDetailBean.DataBean? = null

    internal var JobId: String = ""
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var options1ItemsCity: java.util.ArrayList<String>? = null
    /**
     * For the linked picker, entry i of the second level holds the options under entry i of the
     * first level, and the third level nests the same way.
     */
    private var options2ItemsCity: java.util.ArrayList<java.util.ArrayList<String>>? =
        java.util.ArrayList()
    private var options3ItemsCity: java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<String>>>? =
        java.util.ArrayList()
    private var options1ItemsPost: java.util.ArrayList<String>? = null
    private var options2ItemsPost: java.util.ArrayList<java.util.ArrayList<String>>? =
        java.util.ArrayList()
    private var options1ItemsCert: java.util.ArrayList<String>? = null
    private var options2ItemsCert: java.util.ArrayList<java.util.ArrayList<String>>? =
        java.util.ArrayList()
    private var options1ItemsSalary: java.util.ArrayList<String>? = null
    private var options2ItemsSalary: java.util.ArrayList<java.util.ArrayList<String>>? =
        java.util.ArrayList()
    private var showDialog: MainListItemDialog? = null
    private var checkCompanyStatusDialog: MainListItemDialog? = null
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var ExpBeanNameList: List<String> = ArrayList()
    private var EduBeanNameList: List<String> = ArrayList()
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var cardItem: List<String> = ArrayList()
    private var pvCustomselect: String = ""

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_post_a_job)
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this);//搜索
        //一键切换
        findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this);
        // The toggle is shown only when the account flag is exactly "1"; any other value hides it.
        if (Constant.isheadhunter == "1") {
            findViewById<TextView>(R.id.tv_toggle).visibility = View.VISIBLE;
        } else {
            findViewById<TextView>(R.id.tv_toggle).visibility = View.GONE;
        }
        // A missing or unreadable extra leaves isBounty false, so the plain posting layout is
        // used.
        try {
            isBounty = this.intent.getBooleanExtra("isBounty", false)
        } catch (e: Exception) {
        }
        if (isBounty) {
            findViewById<TextView>(R.id.tv_title).text = (getString(R.string.txt_post_a_job2))
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_title).text = (getString(R.string.txt_post_a_job))
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this);
        // lateinit, so this must be assigned before any of the loaders below use it, or they throw
        // on access.
        this.retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // A stored province, city or third-level city replaces the empty default only when it is
        // non-empty.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("provinceid"))) {
            val provinceid1 = ShareUtil(this.context).GetContent("provinceid")
            provinceid = provinceid1
        }
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("cityid"))) {
            val cityid1 = ShareUtil(this.context).GetContent("cityid")
            cityid = cityid1
        }
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("three_cityid"))) {
            val three_cityid1 = ShareUtil(this.context).GetContent("three_cityid")
            three_cityid = three_cityid1
        }
        // The certificate button is visible by default; the job-fair and jsonData branches below
        // may hide it, and the later branch wins.
        findViewById<TextView>(R.id.tv_issue_certificate).visibility = View.VISIBLE
        // JobId stays empty unless a non-empty id is passed, and an empty JobId means a new job.
        if (!TextUtils.isEmpty(this.intent.getStringExtra("id"))) {
            JobId = this.intent.getStringExtra("id")
        }
        // Only "1" switches to job-fair mode; any other value is stored but changes no views.
        if (!TextUtils.isEmpty(this.intent.getStringExtra("is_zph"))) {
            mZph_id = this.intent.getStringExtra("is_zph")
            if (!TextUtils.isEmpty(mZph_id)) {
                if (mZph_id == "1") {
                    findViewById<ConstraintLayout>(R.id.cl_zph).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_issue_certificate).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_import_list).visibility = View.VISIBLE
                }
            }
        }
        // This runs after the bounty branch, so the detail title replaces the bounty title. The
        // job is filled in before initView().
        if (!TextUtils.isEmpty(this.intent.getStringExtra("jsonData"))) {
            val jsonData = this.intent.getStringExtra("jsonData")
            jobDetailBean = Gson().fromJson(jsonData, JobDetailBean.DataBean::class.java)
            findViewById<TextView>(R.id.tv_title).text = ("职位详情")
            findViewById<TextView>(R.id.tv_issue_certificate).visibility = View.INVISIBLE
            setEditData();
        }
        initView()
        // An existing job keeps its title, type and city fixed. These listeners are set after
        // initView(), so they replace any click listeners set earlier on those rows and show a
        // toast instead.
        if (!TextUtils.isEmpty(JobId)) {
            findViewById<EditText>(R.id.et_job_title).isCursorVisible = false
            findViewById<EditText>(R.id.et_job_title).isFocusable = false
            findViewById<EditText>(R.id.et_job_title).isFocusableInTouchMode = false
            findViewById<ConstraintLayout>(R.id.cl_tybe_of_job).setOnClickListener {
                ToastUtil.showToast(this.context, "抱歉，此栏目是不可修改项")
            }
            findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                ToastUtil.showToast(this.context, "抱歉，此栏目是不可修改项")
            }
            findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                ToastUtil.showToast(this.context, "抱歉，此栏目是不可修改项")
            }
        }
        // The data loads start only after the views and mode flags above are set.
        loadData()
        getCertClassify()
        setData()
        loadPostData()
        initCustomOptionPicker()
        isJoinTheCompany()
        getCert()
        // This runs after setEditData(), so a non-empty stored company address is written to the
        // address field last.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("company_address"))) {
            val company_address = ShareUtil(this.context).GetContent("company_address")
            findViewById<EditText>(R.id.et_content_address).setText(company_address)
        }
        ToastCertLstView("0");
    }
}
