/*
 * Collects the fields of a job posting on one screen and submits them either as a plain job
 * through getCompanyJobSaveLietou or, when isBounty is set, with a reward amount through
 * getCompanyJobSaveRewardLietou. Cascading pickers for city, job category, certificate and salary,
 * plus single-column pickers for experience, education and yes/no answers, turn the names the user
 * picks into ids held in fields such as provinceid, post2_id, cert1_id, exp and minsalary. The two
 * submit methods then read those fields. Each picker is built only when its data arrives, either
 * from the ShareUtil cache or from a network request, so it stays null until then. An existing job
 * can be copied into the form from the jsonData extra, or through the import dialog, an EventBus
 * event and loadJobData; both paths end in setEditData. EventBus events and onResume keep the job
 * fair choice, the company panel, the address and the description marker in step with other
 * screens.
 */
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
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.Intent
import kotlinx.android.synthetic.main.activity_post_a_job_lietou.*
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * Job posting form; [setEditData] fills the form fields from the loaded job detail data.
 */
/**
 * Screen that validates and submits a reward job posting, and pages through the list returned by
 * getCompanyMatchingLietou.
 */
//发布职位
/**
 * 发布招聘职位
 */
class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds the is_zph extra. Only the value "1" changes anything: onCreate then shows the job
     * fair row and the import button, and postAJob refuses to submit until a job fair id has
     * arrived in zph_id.
     */
    var mZph_id: String = ""

    //是否为赏金职位
    var isBounty:Boolean=false
    //显示证书类型List对象
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = mutableListOf()

    /**
     * Found in the import dialog's view by ToastCertLstView and null until that dialog view is
     * built. loadDataJobList stops both its refresh and its load-more animation on every response
     * and on every failure.
     */
    var refresh_layout: SmartRefreshLayout? = null
    /**
     * Page number and page size sent by loadData. A page of 1 or less makes the response replace
     * ItemList2 instead of being appended to it.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    /**
     * Taken from the response's page_total in loadData, and only when that string is not empty.
     */
    private var page_total = 1
    private var page_h: Int = 1
    private var pagesize_h: Int = 10
    private var page_total_h = 1
    /**
     * Adapter of the import dialog's list, created once in ToastCertLstView over ItemList.
     * loadDataJobList with a tag other than "0" calls it, so the dialog must be built first; the
     * ToastCertLstView call at the end of onCreate does that.
     */
    private lateinit var certListItemPageAdapter: JobListItemPageAdapter
    /**
     * Receives ItemList2 at the end of each loadData response. The call sits inside the response's
     * try block, so any exception it raises is swallowed there.
     */
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null

    /**
     * Result of getCert. Only its require.name and require.id lists are read, as parallel lists:
     * the submit methods find the name equal to the tv_is_requirement text and send the id at the
     * same index as cert_require.
     */
    private var certBean: CertBean.DataBean? = null
    /**
     * Job category tree from loadPostData. Every reader uses only job[0]: its list gives the first
     * picker column, and each item's own list gives the second column.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Region tree in three levels (city, then list, then list), taken from the cache in setData or
     * from getCity. The city picker callback, the preselection in onClick and the name lookup for
     * the "update_fragment_2" event all search it, by name or by id.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Job whose fields setEditData copies into the form. It is set from the jsonData extra in
     * onCreate, or by loadJobData after a job is picked in the import dialog.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null

    /**
     * Certificate tree from getCertClassify. pvOptionsCert is built only after this is assigned,
     * so the picker callback and the preselection in onClick can dereference it whenever the
     * picker exists.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * Created in onCreate before any request method runs. Every call made through it is enqueued,
     * so its results arrive later in callbacks and in no fixed order.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Second and third city picker columns, index-aligned with options1ItemsCity: entry i holds
     * the city names of province i, and entry [i][j] the district names of city j, with a single
     * "" when a city has no districts.
     */
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * Second column of the job category picker, one list per entry of options1ItemsPost, and an
     * empty list for a category without children.
     */
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Filled by setData with 251 lists, one per first-column salary: row 0 holds only 面议, rows 1
     * to 249 hold only amounts above their own, and row 250 holds only 250K.
     */
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Certificate level names, one list per entry of options1ItemsCert. A list can be empty when a
     * category has no levels.
     */
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    //城市
    private var options1ItemsCity: ArrayList<String>? = null
    /**
     * First column of the job category picker. It stays null until initView creates it, and the
     * loadPostData callback adds to it with !!, so initView has to run before that request is
     * sent.
     */
    private var options1ItemsPost: ArrayList<String>? = null
    //职位选择器的一级类别名称，即 options1ItemsPost
    private val mColors: List<String>
        get() = options1ItemsPost ?: ArrayList()
    //薪资范围
    private var options1ItemsSalary: ArrayList<String>? = null
    //证书
    private var options1ItemsCert: ArrayList<String>? = null

    /**
     * The cascading pickers stay null until their data has loaded. onClick checks each one for
     * null before showing it, and for the city picker it tells the user that the addresses are
     * still loading.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private var pvOptionsCert: OptionsPickerView<Any>? = null

    // 三级地址  岗位 工作经历 学历 证书
    // An empty id means no level has been chosen, and then the city picker's preselection search
    // is skipped.
    var provinceid: String = ""
    //工作城市（二级）
    var cityid: String = ""
    //工作城市（三级）
    var three_cityid: String = ""
    /**
     * Certificate ids. cert1_id is set only by the certificate picker; cert2_id also comes from
     * setEditData. The submit methods send cert2_id as cert_type when it is present, otherwise
     * cert1_id, and both are cleared when preferred admission is set back to 不限.
     */
    var cert1_id: String = ""
    var cert2_id: String = ""
    /**
     * First-level job category id. Only onPostOptionSelected sets it, and it is used only to
     * preselect the picker; only post2_id is submitted, as job_classid.
     */
    var post1_id: String = ""
    //职位分类
    var post2_id: String = ""
    /**
     * Names last picked in the experience and education pickers. onClick looks them up in
     * ExpBeanList and EduBeanList so that a reopened picker starts on the same row.
     */
    var exp_n: String = ""
    var edu_n: String = ""
    //工作经验
    var exp: String = ""
    //学历要求
    var edu: String = ""
    /**
     * Raw salary picker values such as "8K" or "面议". The submit methods rewrite them in place, so
     * "8K" becomes "8000" and a second submit sends that converted value unchanged.
     */
    var minsalary: String = ""//最小薪资
    var maxsalary: String = ""//最大薪资

    /**
     * Experience and education options built by setComData, pairing id[i] with name[i]. The name
     * lists below copy their names in the same order and feed the pickers, so a picker index is
     * also an index into these lists.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduBeanList: MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanNameList: MutableList<String> = mutableListOf()
    private var EduBeanNameList: MutableList<String> = mutableListOf()

    //经验 学历
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null

    /**
     * Rows of the shared yes/no picker, set to 不限 and 是 by setData. initCustomOptionPicker hands
     * this list to the picker, so it must run after setData or the picker would have no rows.
     */
    private var cardItem: MutableList<String> = mutableListOf()
    /**
     * Import dialog, created only once in ToastCertLstView. loadDataJobList shows it, loadJobData
     * closes it after a successful detail load, and onDestroy dismisses it.
     */
    private var showDialog: MainListItemDialog? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null//是否选择

    /**
     * Tells the shared yes/no picker which row opened it: "preferred_admission" or
     * "is_requirement". onClick sets it just before show(), and the select listener reads it to
     * decide which label to write.
     */
    private var pvCustomselect: String = ""
    /**
     * Preselected rows for the pickers. Each keeps its last value when the current name or id is
     * not found, so a reopened picker can start on an earlier choice rather than on row 0.
     */
    var defaultJobSelection: Int = 0
    var defaultCitySelection1: Int = 0//城市默认选中的条目
    var defaultCitySelection2: Int = 0//城市默认选中的条目
    var defaultCitySelection3: Int = 0//城市默认选中的条目

    var defaultPostSelection1: Int = 0//职位默认选中的条目
    var defaultPostSelection2: Int = 0//职位默认选中的条目
    var defaultEduSelection: Int = 0//默认选中的条目
    var defaultCertSelection1: Int = 0//证书默认选中的条目
    var defaultCertSelection2: Int = 0//证书默认选中的条目

    /**
     * Id from the "id" extra. When it is set the form is in edit mode: the job title, job type and
     * city rows are locked, and both submit methods send it as "id".
     */
    private var JobId:String="" //职位id
    /**
     * Job fair id chosen on another screen and delivered by the "zph_id" event. Only postAJob
     * sends it, and only postAJob requires it in job fair mode.
     */
    var zph_id:String=""
    private var showReportDialog:PopupWindow?=null
    private var DataBean:MCompanyCJobListBean.DataBean.ListBean?=null
    /**
     * Experience and education data from the "all_com" cache or from loadDataCom. setComData turns
     * it into ExpBeanList and EduBeanList.
     */
    private var DataComBean:ComBean.DataBean?=null
    /**
     * Jobs shown in the import dialog. loadDataJobList clears it for page 1 or less and appends
     * later pages.
     */
    private var ItemList:MutableList<MCompanyCJobListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Page counters of the import list: pull-to-refresh resets job_page to 1, load-more increments
     * it, and job_page_total takes the response's page_total when one is given.
     */
    private var job_page: Int = 1
    private var job_pagesize: Int = 10
    private var job_page_total = 1

    /**
     * Builds the form in an order the later steps depend on. The stored ids come first, then the
     * job from jsonData, then initView, which creates the option lists, and only then the loaders
     * and pickers that fill and read those lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_post_a_job_lietou)

        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this)

        // The extra sets the starting mode. tv_toggle can switch it later, and tv_confirm_release
        // reads isBounty to choose between postAJobLietou and postAJob.
        try {
            isBounty = intent.getBooleanExtra("isBounty", false)
        } catch (e: java.lang.Exception) {

        }


        // In bounty mode the reward amount row is shown; postAJobLietou refuses to submit while
        // that amount is empty.
        if(isBounty){
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_post_a_job2)
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_post_a_job)
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility=View.GONE
        }


        findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this)//加入公司

        // Created before any loader below runs, since each of them sends its request through this
        // service.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The default work place is the one stored under provinceid, cityid and three_cityid.
        // setEditData may replace these ids, and setData or getCity later turns the current ids
        // into the tv_city text.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid"))) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid"))) {
            cityid = ShareUtil(context).GetContent("cityid")

        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid"))) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }

        // Hidden by default and in every branch below: INVISIBLE normally and when jsonData is
        // given, GONE in job fair mode.
        findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.INVISIBLE

        if(!TextUtils.isEmpty(intent!!.getStringExtra("id"))) {
            JobId = intent!!.getStringExtra("id")!!
        }
        //是否是招聘会
        if(!TextUtils.isEmpty(intent!!.getStringExtra("is_zph"))) {
            mZph_id = intent!!.getStringExtra("is_zph")!!
            // Only "1" switches to job fair mode: the job fair row and the import button appear
            // and the cooperation link disappears.
            if(!TextUtils.isEmpty(mZph_id) && mZph_id=="1"){
                findViewById<ConstraintLayout>(R.id.cl_zph).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.GONE
                findViewById<TextView>(R.id.tv_import_list).visibility=View.VISIBLE

            }

        }


        // A job passed as JSON fills the form at once and retitles the screen. This runs before
        // initView, so setEditData may only touch views and id fields, not the option lists that
        // initView creates.
        if(!TextUtils.isEmpty(intent!!.getStringExtra("jsonData"))) {

            val  replaceMeg=intent!!.getStringExtra("jsonData")!!
            jobDetailBean=Gson().fromJson(replaceMeg, JobDetailBean.DataBean::class.java)
            findViewById<TextView>(R.id.tv_title).text = "职位详情"
            findViewById<TextView>(R.id.tv_issue_certificate).visibility=View.INVISIBLE
            setEditData()
        }

        //初始视图
        initView()

        // Edit mode. These listeners are set after initView, so they replace its handlers on the
        // type and city rows; taps on those rows and on the title row now only show a toast, and
        // the title field no longer takes focus.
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



        // The requests from here on run in parallel. Each one fills its own option lists and
        // builds its own picker when it answers, so the pickers become ready in no fixed order.
        loadData()
        getCertClassify()


        // setData needs the lists created by initView and fills cardItem, which
        // initCustomOptionPicker reads two lines later.
        setData()
        loadPostData()
        initCustomOptionPicker()
        // Chooses between the join panel and the posting form, based on the stored token and
        // is_complete values.
        isJoinTheCompany()
        getCert()




        // Runs after setEditData, so a stored company address replaces the address of a job loaded
        // from jsonData.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("company_address"))) {
            findViewById<EditText>(R.id.et_content_address).setText(ShareUtil(context).GetContent("company_address"))
        }


        // Builds the import dialog once without showing it, so its refresh handlers and
        // certListItemPageAdapter exist before the import button is first used.
        ToastCertLstView("0")
    }

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Copies jobDetailBean into the form. Most views are first reset to a default (empty, 不限 or 0)
     * and then overwritten only when the job has a non-empty value. The ids provinceid, cityid and
     * three_cityid, and the bounty amount, are not reset and change only when the job supplies a
     * value.
     */
    private fun setEditData() {
        if (jobDetailBean != null) {
            findViewById<EditText>(R.id.et_job_title).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
                findViewById<EditText>(R.id.et_job_title).setText(jobDetailBean!!.job_info!!.jobname)
            }
            findViewById<EditText>(R.id.et_content_address).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.address)) {
                findViewById<EditText>(R.id.et_content_address)
                    .setText(jobDetailBean!!.job_info!!.address)
            }
            findViewById<TextView>(R.id.tv_city).text = ""
            // The place label joins the three level names without separators, so level names A, B
            // and C give "ABC". It is built only when the first level is present.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                var address = ""
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_one
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_two
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_three
                }
                findViewById<TextView>(R.id.tv_city).text = address
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cityid)) {
                cityid = jobDetailBean!!.job_info!!.cityid!!
            }
            findViewById<TextView>(R.id.tv_education).text = "不限"
            edu = "0"
            // The shown label comes from job_edu while the submitted id comes from edu. When
            // job_edu is empty the pair stays 不限 and "0".
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_edu)) {
                edu = jobDetailBean!!.job_info!!.edu!!
                findViewById<TextView>(R.id.tv_education).text = jobDetailBean!!.job_info!!.job_edu
            }

            findViewById<TextView>(R.id.tv_work_experience).text = "不限"
            exp = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_exp)) {
                findViewById<TextView>(R.id.tv_work_experience)
                    .setText(jobDetailBean!!.job_info!!.job_exp)
                exp = jobDetailBean!!.job_info!!.exp!!
            }

            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.provinceid)) {
                provinceid = jobDetailBean!!.job_info!!.provinceid!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.three_cityid)) {
                three_cityid = jobDetailBean!!.job_info!!.three_cityid!!
            }
            // Certificate defaults: the requirement label shows 不限, the certificate row is hidden
            // and cert2_id is empty. A job with cert_type_n shows the row and keeps its cert_type
            // as cert2_id, leaving cert1_id as it was.
            findViewById<TextView>(R.id.tv_preferred_admissione).text = "不限"
            findViewById<TextView>(R.id.tv_is_requirement).text = "不限"
            post2_id = "0"
            cert2_id = ""
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                cert2_id = jobDetailBean!!.job_info!!.cert_type!!
                findViewById<TextView>(R.id.tv_certificate_type)
                    .setText(jobDetailBean!!.job_info!!.cert_type_n)
            }

            // post2_id takes job_post, which the submit methods send as job_classid. The label
            // shows job_three, in line with onPostOptionSelected showing only the second-level
            // name.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_three)) {
                post2_id = jobDetailBean!!.job_info!!.job_post!!
                findViewById<TextView>(R.id.tv_tybe_of_job)
                    .setText(jobDetailBean!!.job_info!!.job_three)
            }

            // The description itself is not put into a view. It goes to the DescriptionOfJob store
            // entry, which both submit methods read and onResume checks; the row only shows
            // "......" as a marker.
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                    "DescriptionOfJob",
                    jobDetailBean!!.job_info!!.description
                )
                findViewById<TextView>(R.id.tv_description_of_job).text = "......"
            }

            // Overrides the 不限 set above: preferred admission is left blank, or shows 是 when the
            // job has a certificate type, to match the certificate row made visible above.
            findViewById<TextView>(R.id.tv_preferred_admissione).text = ""
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                    "DescriptionOfJob",
                    jobDetailBean!!.job_info!!.description
                )
                findViewById<TextView>(R.id.tv_preferred_admissione).text = "是"
            }

            findViewById<EditText>(R.id.et_company_name).setText("")
            // et_company_name carries the job keyword; both submit methods send its text as
            // job_keyword.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_keyword)) {
                findViewById<EditText>(R.id.et_company_name)
                    .setText(jobDetailBean!!.job_info!!.job_keyword)
            }

            // Not cleared first, so when the job has no offermoney the field keeps whatever it
            // held before.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.offermoney)) {
                findViewById<EditText>(R.id.et_job_bounty_amount)
                    .setText(jobDetailBean!!.job_info!!.offermoney)
            }
            findViewById<EditText>(R.id.et_job_tag).setText("")
            var min = ""
            // Welfare items are joined with commas and no trailing comma, so ["a", "b", "c"] gives
            // "a,b,c". The text goes to et_job_tag, which the submit methods send as welfare.
            if (jobDetailBean!!.job_info!!.arraywelfare != null && jobDetailBean!!.job_info!!.arraywelfare!!.size > 0) {
                for (i in 0 until jobDetailBean!!.job_info!!.arraywelfare!!.size) {
                    min = if (i == jobDetailBean!!.job_info!!.arraywelfare!!.size - 1) {
                        min + jobDetailBean!!.job_info!!.arraywelfare!![i]
                    } else {
                        min + jobDetailBean!!.job_info!!.arraywelfare!![i] + ","
                    }
                }
            }
            // Fall back to the welfare names when no welfare array was given
            if (TextUtils.isEmpty(min)) {
                if (jobDetailBean!!.job_info!!.welfare_n != null && jobDetailBean!!.job_info!!.welfare_n!!.size > 0) {
                    for (i in 0 until jobDetailBean!!.job_info!!.welfare_n!!.size) {
                        min = if (i == jobDetailBean!!.job_info!!.welfare_n!!.size - 1) {
                            min + jobDetailBean!!.job_info!!.welfare_n!![i]
                        } else {
                            min + jobDetailBean!!.job_info!!.welfare_n!![i] + ","
                        }
                    }
                }
            }
            findViewById<EditText>(R.id.et_job_tag).setText(min)

            // Both salaries equal to "0" means negotiable: the label shows 面议 and both fields hold
            // "0", which the submit methods send unchanged.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary) && !TextUtils.isEmpty(
                    jobDetailBean!!.job_info!!.maxsalary
                ) &&
                jobDetailBean!!.job_info!!.minsalary == "0" && jobDetailBean!!.job_info!!.maxsalary == "0"
            ) {
                findViewById<TextView>(R.id.tv_salary_range).text = "面议"
                this.minsalary="0"
                this.maxsalary="0"
            } else {
                // Otherwise the label shows the job's own job_salary text, while minsalary and
                // maxsalary take the raw values that are converted below.
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
                    findViewById<TextView>(R.id.tv_salary_range)
                        .setText(jobDetailBean!!.job_info!!.job_salary)
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    minsalary = jobDetailBean!!.job_info!!.minsalary!!
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                }
            }

            // Salaries given as "nK" are converted to plain amounts
            try {
                // Worked: "12K" becomes "12000". A value that is not a whole number before the K
                // fails to parse, and the catch keeps the raw copy made above.
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    if (jobDetailBean!!.job_info!!.minsalary!!.contains("K")) {
                        minsalary =
                            (Integer.parseInt(jobDetailBean!!.job_info!!.minsalary!!.replace("K", ""))
                                * 1000).toString()
                    } else {
                        minsalary = jobDetailBean!!.job_info!!.minsalary!!
                    }
                }
            } catch (e: Exception) {
            }
            // Same conversion for the maximum salary, so "20K" becomes "20000".
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    if (maxsalary.contains("K")) {
                        maxsalary =
                            (Integer.parseInt(jobDetailBean!!.job_info!!.maxsalary!!.replace("K", ""))
                                * 1000).toString()
                    } else {
                        maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Creates the option lists that setData, loadPostData, getCertClassify and getCity later fill;
     * the !! adds in those methods need the lists to exist first. It also routes every form row to
     * onClick.
     */
    private fun initView() {
        //证书类型
        options1ItemsCert = java.util.ArrayList()
        options2ItemsCert = java.util.ArrayList()
        //职位薪资
        options1ItemsSalary = java.util.ArrayList()
        options2ItemsSalary = java.util.ArrayList()
        //岗位类型
        options1ItemsPost = java.util.ArrayList()
        options2ItemsPost = java.util.ArrayList()
        //地址
        options1ItemsCity = java.util.ArrayList()
        options2ItemsCity = java.util.ArrayList()
        options3ItemsCity = java.util.ArrayList()

        iv_back.setOnClickListener(this)
        cl_zph.setOnClickListener(this)
        tv_import_list.setOnClickListener(this)
        tv_issue_certificate.setOnClickListener(this)
        cl_preferred_admission.setOnClickListener(this)
        cl_is_requirement.setOnClickListener(this)
        cl_description_of_job.setOnClickListener(this)
        cl_city.setOnClickListener(this)
        cl_tybe_of_job.setOnClickListener(this)
        tv_confirm_release.setOnClickListener(this)
        cl_work_experience.setOnClickListener(this)
        cl_education.setOnClickListener(this)
        cl_salary_range.setOnClickListener(this)
        cl_certificate_type.setOnClickListener(this)

        // Pull-to-refresh stops the spinner at once and refetches the company data through
        // personalData, which rewrites the stored company fields.
        sw_layout.setOnRefreshListener {
            if (sw_layout != null) sw_layout.isRefreshing = false
            personalData()

        }

    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {

        // tv_toggle is handled before the when and returns early. All other views go through the
        // when, where each picker is preselected from the current ids or names before it is shown.
        if (v == tv_toggle) {

            // The mode follows the title text. Any title other than the plain one, including the
            // job detail title set for jsonData, switches to plain mode on the first tap; the
            // plain title switches to bounty mode.
            if (tv_title.text.toString() == getString(R.string.txt_post_a_job)) {
                tv_title.text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                tv_title.text = getString(R.string.txt_post_a_job)
            }
            if (isBounty) {
                //赏金
                cl_job_bounty_amount.visibility = View.VISIBLE
            } else {
                cl_job_bounty_amount.visibility = View.GONE
            }
            return
        }

        when (v) {
            iv_back -> {
                finish()
            }
            //我的招聘会
            cl_zph -> {
                startActivity(
                    Intent(
                        context,
                        MyJobFairJoinActivity::class.java
                    ).putExtra("class", "PostAJobActivity")
                )
            }

            //导入岗位列表
            tv_import_list -> {
                // Tag "0" makes the response open the import dialog when there are jobs, instead
                // of only refreshing its list. job_page is not reset here, so the page last loaded
                // in the dialog is the one requested.
                loadDataJobList("0")
            }
            //发布合作人
            tv_issue_certificate -> {
                //跳转到 发布合作人 页面
                startActivity(Intent(context, ReleaseCooperationActivity::class.java))
            }


            //确认发布
            tv_confirm_release -> {
                //判断一些判断条件
                if (isBounty) {
                    // Only isBounty picks the endpoint; the title text is not checked here.
                    postAJobLietou()
                } else {
                    postAJob()
                }
            }

            //选择薪资范围
            cl_salary_range -> {
                if (null != pvOptionsSalary)
                    pvOptionsSalary!!.show()
            }

            //岗位描述
            cl_description_of_job -> {
                // No result comes back through the intent. The form reads the description from the
                // DescriptionOfJob store in onResume and again on submit.
                var intent = Intent()
                intent.setClass(context, EditPostDescribeActivity::class.java)
                startActivity(intent)
            }

            //优先录取
            cl_preferred_admission -> {
                // Both rows share one yes/no picker, so pvCustomselect has to be set before
                // show(). The picker always starts on row 0, which is 不限.
                pvCustomselect = "preferred_admission"
                if (pvCustomOptionsWhether != null) {
                    pvCustomOptionsWhether!!.setSelectOptions(0)
                    pvCustomOptionsWhether!!.show()
                }
            }
            //是否需要证书
            cl_is_requirement -> {
                pvCustomselect = "is_requirement"
                if (pvCustomOptionsWhether != null) {
                    pvCustomOptionsWhether!!.setSelectOptions(0)
                    pvCustomOptionsWhether!!.show()
                }
            }


            //最低学历
            cl_education -> {
                // The loop keeps the last row whose name equals edu_n. With no match,
                // defaultEduSelection keeps its previous value.
                if (EduBeanList.isNotEmpty() && EduBeanList.size > 0) {
                    for (i in 0 until EduBeanList.size) {
                        if (edu_n == EduBeanList[i].name)
                            defaultEduSelection = i
                    }
                }
                if (pvCustomOptionsComEdu != null) {
                    pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                    pvCustomOptionsComEdu!!.show()
                }
            }
            //工作经验
            cl_work_experience -> {
                // Same lookup for experience, matching exp_n against ExpBeanList names.
                if (ExpBeanList.isNotEmpty() && ExpBeanList.size > 0) {
                    for (i in 0 until ExpBeanList.size) {
                        if (exp_n == ExpBeanList[i].name)
                            defaultJobSelection = i
                    }
                }
                if (pvCustomOptionsComExp != null) {
                    pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                    pvCustomOptionsComExp!!.show()
                }
            }
            //证书类型
            cl_certificate_type -> {
                // The preselection searches ids in certCategoryBean. That bean is always set when
                // pvOptionsCert exists, because the picker is only built after the certificate
                // data loaded.
                if (null != pvOptionsCert) {
                    if (!TextUtils.isEmpty(cert1_id)) {
                        // The first level is compared against cert1_id and the second level
                        // against cert2_id, both in the certificate tree the picker is built from.
                        for (i in 0 until certCategoryBean!!.cert.size) {
                            if (cert1_id == certCategoryBean!!.cert[i].id) {
                                defaultCertSelection1 = i
                                if (!TextUtils.isEmpty(cert2_id)) {
                                    for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                        if (cert2_id == certCategoryBean!!.cert[i].list[j].id
                                        ) {
                                            defaultCertSelection2 = j
                                        }
                                    }
                                }
                            }

                        }
                    }

                    try {
                        pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
                    } catch (e: Exception) {

                    }
                    pvOptionsCert!!.show()
                }

            }
            //岗位类型
            cl_tybe_of_job -> {

                // pvOptionsPost exists only after loadPostData stored multiJobBean, so the !!
                // reads below are covered. The search uses job[0], the same branch the picker
                // columns were built from.
                if (null != pvOptionsPost) {

                    if (!TextUtils.isEmpty(post1_id)) {
                        for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                            if (post1_id == multiJobBean!!.job[0]!!.list[i].id) {
                                defaultPostSelection1 = i
                                if (!TextUtils.isEmpty(post2_id)) {
                                    for (j in 0 until multiJobBean!!.job[0]!!.list[i].list!!.size) {
                                        if (post2_id == multiJobBean!!.job[0]!!.list[i].list!![j].id
                                        ) {
                                            defaultPostSelection2 = j
                                        }
                                    }
                                }
                            }

                        }
                    }

                    try {
                        pvOptionsPost!!.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
                    } catch (e: Exception) {

                    }
                    pvOptionsPost!!.show()
                }
            }
            //工作地点
            cl_city -> {
                // A missing picker means the region data has not arrived yet, either from the
                // cache or from getCity.
                if (null != pvOptionsCity) {
                    // Province, city and district are matched by id. For example, provinceid at
                    // index 2 and cityid at index 5 of that province give selections 2 and 5.
                    if (!TextUtils.isEmpty(provinceid)) {
                        for (i in 0 until CityBean!!.city!!.size) {
                            if (provinceid == CityBean!!.city[i].id) {
                                defaultCitySelection1 = i
                                if (!TextUtils.isEmpty(cityid)) {
                                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                                        if (cityid == CityBean!!.city[i].list!![j].id) {
                                            defaultCitySelection2 = j
                                        }
                                        // The third-level search runs for every second-level entry
                                        // j, not only the one matching cityid. An entry whose
                                        // third-level list is null or empty is skipped.
                                        if (!TextUtils.isEmpty(three_cityid)) {
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list!!.size != 0) {
                                                    for (k in 0 until CityBean!!.city[i].list[j].list!!.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id
                                                        ) {
                                                            defaultCitySelection3 = k
                                                            break
                                                        }

                                                    }
                                                } else
                                                    continue
                                            } else
                                                continue
                                        }


                                    }
                                }
                            }
                        }
                    }

                    //注：当使用参数【默认选中】时，必须加 [try / catch]
                    // 不然可能会发生数组越界异常ArrayIndexOutOfBounds
                    try {
                        pvOptionsCity!!.setSelectOptions(
                            defaultCitySelection1,
                            defaultCitySelection2,
                            defaultCitySelection3
                        )
                    } catch (e: Exception) {

                    }

                    pvOptionsCity!!.show()
                } else {
                    ToastUtil.showToast(context, "地址加载中....请稍后重试")
                }
            }

            // The join link and the search icon open the same search screen, each with an empty
            // key.
            tv_join_the_company -> {
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchLietouActivity::class.java
                    ).putExtra("key", "")
                )
            }
            iv_search -> {
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchLietouActivity::class.java
                    ).putExtra("key", "")
                )
            }
        }
    }

    /**
     * Validates the form in screen order and stops at the first empty field with a toast. It then
     * builds a PostAJobBean from the views and id fields and sends it as JSON to
     * getCompanyJobSaveLietou.
     */
    private fun postAJob() {

        // Only the visible labels are checked here. The ids behind them, such as post2_id and
        // cityid, are added to the bean further down and only when they are non-empty.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请填写职位名称")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            ToastUtil.showToast(context, "请填写详细地址")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }

        // The description lives only in the DescriptionOfJob store entry, not in a view.
        val description: String? =
            ShareUtil(context).GetContent("DescriptionOfJob")

        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        // In job fair mode a fair must have been chosen; zph_id is filled only by the "zph_id"
        // event.
        if (!TextUtils.isEmpty(mZph_id) && mZph_id == "1") {
            if (TextUtils.isEmpty(zph_id)) {
                ToastUtil.showToast(context, "请选择招聘会")
                return
            }
        }
        // A TreeMap keeps its keys sorted, so the parameters reach putAddConstantParams in key
        // order.
        var params = TreeMap<String, String>()
        val postAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address = findViewById<EditText>(R.id.et_content_address).text.toString()
        }
        if (!TextUtils.isEmpty(cityid)) {
            postAJobBean.cityid = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            postAJobBean.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            postAJobBean.exp = exp
        }
        if (!TextUtils.isEmpty(provinceid)) {
            postAJobBean.provinceid = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            postAJobBean.three_cityid = three_cityid
        }

        if (!TextUtils.isEmpty(post2_id)) {
            postAJobBean.job_classid = post2_id
        }
        if (!TextUtils.isEmpty(description)) {
            postAJobBean.description = description
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.job_keyword = findViewById<EditText>(R.id.et_company_name).text.toString()
        }

        // A negotiable salary is sent as 0 for both bounds. The fields are reset too, so the K
        // conversion below sees "0" and passes it through.
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                minsalary = "0"
                maxsalary = "0"
                postAJobBean.minsalary = "0"
                postAJobBean.maxsalary = "0"
            }
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.welfare = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }
        // When preferred admission is 是, at least one certificate id is required. 不限 or an empty
        // label skips this check.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是"){
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        // The level id takes precedence. A category chosen without a level is sent as cert1_id.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobBean.cert_type = cert2_id
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            postAJobBean.cert_type = cert1_id
        }
        // cert_require is the id at the same index as the require name that equals the
        // tv_is_requirement text. If several names match, the last one wins; with no match or no
        // certBean, nothing is sent.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            if (certBean != null) {
                if (certBean!!.require != null) {
                    if (certBean!!.require.name != null) {
                        if (certBean!!.require.name.size > 0) {
                            for (i in 0 until certBean!!.require.name.size) {
                                if (certBean!!.require.name.get(i) == findViewById<TextView>(R.id.tv_is_requirement).text) {
                                    postAJobBean.cert_require = certBean!!.require.id.get(i)
                                }
                            }
                        }
                    }
                }
            }

        }
        // Worked: minsalary "8K" becomes "8000" in both the field and the bean. A value without K,
        // such as "0" or "8000", is sent as it is. A parse failure leaves the bean's minsalary
        // unset.
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    var code: Int = minsalary.replace("K", "").toInt()
                    minsalary = "" + code * 1000
                    postAJobBean.minsalary = minsalary
                } else {
                    postAJobBean.minsalary = minsalary
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    var code2: Int = maxsalary.replace("K", "").toInt()
                    maxsalary = "" + code2 * 1000
                    postAJobBean.maxsalary = maxsalary
                } else {
                    postAJobBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        }

        // The whole form travels as one json_data string; id, zph_id and token are separate
        // parameters.
        params["json_data"] = Gson().toJson(postAJobBean)

        if (!TextUtils.isEmpty(JobId)) {
            params["id"] = JobId
        }
        if (!TextUtils.isEmpty(zph_id)) {
            params["zph_id"] = zph_id
        }
        // The token is added after the common parameters, and only when one is stored.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put(
                "token",
                ShareUtil(context).GetContent("token")!!
            )
        }
        onDialogStart()
        val body: Call<BaseBean> = retrofitHttpService.getCompanyJobSaveLietou(params)
        body.enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }

            // Any non-null body shows its message and sends the home page refresh event, even when
            // code is not 200. Only code 200 closes this screen and opens the job management list,
            // for an edit and for a new job alike. A null body throws inside the try and is
            // ignored.
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                    //控制首页刷新
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response.body()!!.code == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        startActivity(
                            Intent(
                                context,
                                EnterpriseJobManagementLietouActivity::class.java
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }

        })

    }

    /**
     * Bounty version of postAJob. It runs the same checks and fields, adds a required offermoney
     * from et_job_bounty_amount, sends no job fair parameter, and posts to
     * getCompanyJobSaveRewardLietou.
     */
    private fun postAJobLietou() {
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请填写职位名称")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            ToastUtil.showToast(context, "请填写详细地址")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }
        val description: String? = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }

        val paraMap = TreeMap<String, String>()
        var PostAJob = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            PostAJob.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            PostAJob.job_address = findViewById<EditText>(R.id.et_content_address).text.toString()
        }
        if (!TextUtils.isEmpty(cityid)) {
            PostAJob.cityid = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            PostAJob.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            PostAJob.exp = exp
        }
        if (!TextUtils.isEmpty(provinceid)) {
            PostAJob.provinceid = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            PostAJob.three_cityid = three_cityid
        }
        // The amount is checked only here, after several fields were already set. An empty amount
        // aborts with the local bean partly filled and nothing sent.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            PostAJob.offermoney = findViewById<EditText>(R.id.et_job_bounty_amount).text.toString()
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
            return
        }
        if (!TextUtils.isEmpty(post2_id)) {
            PostAJob.job_classid = post2_id
        }
        if (!TextUtils.isEmpty(description)) {
            PostAJob.description = description
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            PostAJob.job_keyword = findViewById<EditText>(R.id.et_company_name).text.toString()
        }
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary.equals("面议")) {
                minsalary = "0"
                maxsalary = "0"
                PostAJob.minsalary = "0"
                PostAJob.maxsalary = "0"
            }
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            PostAJob.welfare = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString().equals("是")) {
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        if (!TextUtils.isEmpty(cert2_id)) {
            PostAJob.cert_type = cert2_id
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            PostAJob.cert_type = cert1_id
        }

        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            if (certBean != null && certBean!!.require != null && certBean!!.require.name != null && certBean!!.require.name.size > 0) {
                for (n in 0 until certBean!!.require.name.size) {
                    if (certBean!!.require.name[n] == findViewById<TextView>(R.id.tv_is_requirement).text) {
                        // cert_require takes the id at the index of the matching name, cast to
                        // String. The last match wins.
                        PostAJob.cert_require = certBean!!.require.id[n] as String
                    }
                }
            }
        }
        // Salaries given in thousands ("8K") are sent as plain numbers
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = "" + minsalary.replace("K", "").toInt() * 1000
                    PostAJob.minsalary = minsalary
                } else {
                    PostAJob.minsalary = minsalary
                }
            }
        } catch (e: Exception) {

        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = "" + maxsalary.replace("K", "").toInt() * 1000
                    PostAJob.maxsalary = maxsalary
                } else {
                    PostAJob.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {

        }
        // Unlike postAJob, zph_id is never added here, even in job fair mode.
        paraMap["json_data"] = Gson().toJson(PostAJob)
        if (!TextUtils.isEmpty(JobId)) {
            paraMap["id"] = JobId
        }

        var map: TreeMap<String, String> = Constant.putAddConstantParams(paraMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }

        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardLietou(map).enqueue(object : retrofit2.Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // On code 200 the screen closes and the bounty job list opens instead of the
                    // plain one.
                    if (response.body()!!.code == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        startActivity(Intent(context, EnterpriseJobManagementLietouBountyActivity::class.java))
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })

    }

    /**
     * Requests one page from getCompanyMatchingLietou, filtered by cityid when one is set. On code
     * 200 the page replaces or extends ItemList2, and the adapter then receives the list. The
     * sw_layout spinner is stopped on both success and failure.
     */
    private fun loadData() {
        val paraMap = TreeMap<String, String>()
        paraMap.put("page", page.toString())
        paraMap.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(cityid)) {
            paraMap.put("cityid", cityid)
        }
        var map: TreeMap<String, String> = Constant.putAddConstantParams(paraMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            map.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCompanyMatchingLietou(map).enqueue(object : retrofit2.Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    if (response.body()!!.code == 200) {
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.getData() != null) {
                            if (response.body()!!.getData().getList() != null) {
                                if (response.body()!!.getData().getList().size > 0) {
                                    ItemList2.addAll(response.body()!!.getData().getList())
                                }
                            }
                            // page_total arrives as a string. A non-numeric value throws into the
                            // surrounding catch, so in that case the adapter is not updated.
                            if (!TextUtils.isEmpty(response.body()!!.getData().getPage_total())) {
                                page_total = response.body()!!.getData().getPage_total().toInt()
                            }
                        }
                    }
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })
    }

    /**
     * Fetches the certificate tree with r_type "1" and the token, keeps it in certCategoryBean,
     * builds the two certificate columns and then the picker. A failed or non-200 answer leaves
     * pvOptionsCert null, so tapping the certificate row does nothing.
     */
    private fun getCertClassify() {

        val params: TreeMap<String, String> = TreeMap()
        params["r_type"] = "1"


        var request = Constant.putAddConstantParams(params) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            //拼接上token
            var token = ShareUtil(context).GetContent("token")
            request["token"] = token
        }

        retrofitHttpService.getCertCategory(request).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(
                call: Call<CertCategoryBean>,
                response: Response<CertCategoryBean>
            ) {
               onDialogEnd()



                try {
                    if (response.body()!!.code == 200) {

                        // A null data keeps any earlier certCategoryBean.
                        val CertCategoryBeans = response.body()!!.data
                        if (CertCategoryBeans != null) {
                            certCategoryBean = CertCategoryBeans
                        }

                        if (certCategoryBean != null) {

                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            //一级分类
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                val size = certCategoryBean!!.cert.size
                                var i = 0
                                while (i < size) {
                                    // Every first-level item adds exactly one list to
                                    // options2ItemsCert, empty when the item has no levels, so
                                    // column 2 stays index-aligned with column 1.
                                    var category_name: ArrayList<String> = ArrayList()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert[i].name)//类型

                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        val size2 = certCategoryBean!!.cert[i].list.size
                                        for (j in 0 until size2) {
                                            category_name.add(certCategoryBean!!.cert[i].list[j].name)
                                        }

                                    }
                                    options2ItemsCert.add(category_name)


                                    i++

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
     * Loads the region tree when no cached copy exists and caches its JSON, so the next setData
     * skips this request. It writes the names for the current ids into tv_city and builds the
     * three city picker columns.
     */
    private fun getCity() {

        val params: TreeMap<String, String> = TreeMap()
        params["r_type"] = "1"
        val request = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(request).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
               onDialogEnd()


                try {


                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data == null) {
                            return
                        }
                        //将城市数据保存
                        val allCityJson = Gson().toJson(response.body()!!.data)
                        // The city data goes to the "public_city" store.
                        ShareUtil(context, "public_city").SetContent("all_city", allCityJson)


                        // The ids the form holds: the saved defaults, or those of the job being
                        // edited.
                        val provinceid = this@PostAJobLietouActivity.provinceid
                        val cityid = this@PostAJobLietouActivity.cityid
                        val three_cityid = this@PostAJobLietouActivity.three_cityid

                        //解析所有的城市数据
                        CityBean = response.body()!!.data

                        var provinceName = ""
                        var provinceSon = ""
                        var provinceThree = ""
                        // Search by ids: a province match gives the first name, a city match
                        // inside it the second, and a district match inside that city the third. A
                        // name stays empty when its id is empty or not found.
                        for (i in 0 until CityBean!!.city.size) {

                            options1ItemsCity!!.add(CityBean!!.city[i].name)

                            try {
                                if (provinceid == CityBean!!.city[i].id) {
                                    provinceName = CityBean!!.city[i].name

                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {

                                        for (j in 0 until CityBean!!.city[i].list.size) {

                                            if (cityid == CityBean!!.city[i].list[j].id) {
                                                provinceSon = CityBean!!.city[i].list[j].name


                                                if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                            provinceThree =
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            break
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                    }
                                }
                            } catch (e: Exception) {
                            }

                        }

                        // Names are joined without separators, as in setData and setEditData. With
                        // no province match, tv_city is cleared, which the submit methods then
                        // report as a missing work place.
                        var setCitys: String = ""
                        if (!TextUtils.isEmpty(provinceName)) {
                            setCitys += provinceName
                        }
                        if (!TextUtils.isEmpty(provinceSon)) {
                            setCitys += provinceSon
                        }
                        if (!TextUtils.isEmpty(provinceThree)) {
                            setCitys += provinceThree
                        }

                        (findViewById(R.id.tv_city) as TextView).text = setCitys


                        for (i in 0 until CityBean!!.city.size) {

                            val options2Item: ArrayList<String> = ArrayList()

                            val options3Item: ArrayList<ArrayList<String>> = ArrayList()


                            for (j in 0 until CityBean!!.city[i].list.size) {

                                val options4Item = CityBean!!.city[i].list[j].name
                                options2Item.add(options4Item)

                                val options = ArrayList<String>()
                                // A city without districts gets a single "" entry, so the third
                                // column never shows an empty list. Picking it yields an empty tx3
                                // in the picker callback, which leaves three_cityid as it was.
                                if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        val city = CityBean!!.city[i].list[j].list[k].name
                                        options.add(city)
                                    }
                                } else {
                                    options.add("")
                                }
                                options3Item.add(options)

                            }

                            options2ItemsCity.add(options2Item)
                            options3ItemsCity.add(options3Item)





                        }



                        initOptionPickerCity()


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
     * 加载 getCom 数据，缓存后初始化经验、学历选择器
     */
    private fun loadDataCom() {
        var params = TreeMap<String, String>()
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getCom(params).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // On code 200 the data is cached as "all_com", so later openings take the
                    // cached path in setData. ExpBeanList and EduBeanList are then rebuilt by
                    // setComData.
                    if (response.body()!!.code == 200) {
                        val data: ComBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            val s = Gson().toJson(response.body()!!.data)
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("all_com", s)
                            DataComBean = data
                            setComData()
                        }

                        // The name lists are rebuilt from the bean lists in the same order,
                        // because the pickers index into them and the callbacks use that same
                        // index on the bean lists.
                        EduBeanNameList?.clear()

                        ExpBeanNameList?.clear()
                        if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                            for (i in ExpBeanList!!.indices) {
                                ExpBeanNameList!!.add(ExpBeanList!![i].name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList!!.size > 0) {
                            for (i in EduBeanList!!.indices) {
                                EduBeanNameList!!.add(EduBeanList!![i].name)
                            }
                        }
                        // The pickers are built again over the refilled name lists. Until this
                        // point, the experience and education rows do nothing when tapped.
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
     * Fetches the job category tree with r_type "1", keeps it in multiJobBean, fills the two job
     * category columns from job[0] only, and then builds the picker.
     */
    private fun loadPostData() {
        var params = TreeMap<String, String>()
        params["r_type"] = "1"
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(params).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data: MultiJobBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            multiJobBean = data
                            options1ItemsPost?.clear()

                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job!![0]!!.list != null && multiJobBean!!.job!![0]!!
                                            .list!!.size > 0
                            ) {
                                for (i in 0 until multiJobBean!!.job!![0]!!.list!!.size) {
                                    options1ItemsPost!!.add(multiJobBean!!.job!![0]!!.list!![i]!!.name)
                                    if (multiJobBean!!.job!![0]!!.list!![i]!!.list != null && multiJobBean!!.job!![0]!!
                                                    .list!![i]!!.list!!.size > 0
                                    ) {
                                        val gradeItemiItems2Items = ArrayList<String>()
                                        for (j in 0 until multiJobBean!!.job!![0]!!.list!![i]!!.list!!.size) {
                                            gradeItemiItems2Items.add(multiJobBean!!.job!![0]!!.list!![i]!!.list!![j]!!.name)
                                        }
                                        options2ItemsPost.add(gradeItemiItems2Items)
                                    } else {
                                        // A first-level item without children gets an empty
                                        // second-level list, so both levels stay in step.
                                        options2ItemsPost.add(ArrayList())
                                    }
                                }
                            }
                            initOptionPickerPost()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Builds the salary columns locally, then fills the experience, education and region data from
     * the ShareUtil cache when present, falling back to loadDataCom and getCity otherwise. Either
     * path ends by building the matching pickers.
     */
    private fun setData() {
        //工资
        for (i in 0 until 251) {
            val options2Items = ArrayList<String>()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2Items.add("面议")
                options2ItemsSalary.add(options2Items)
            } else {
                options1ItemsSalary!!.add(i.toString() + "K")
                for (j in i..250) {
                    if (j == 250) {
                        if (i == 250) options2Items.add("" + j + "K")
                    } else {
                        options2Items.add("" + (j + 1) + "K")
                    }
                }
            }
            if (i != 0) {
                if (options2Items.size > 0) {
                    options2ItemsSalary.add(options2Items)
                }
            }
        }
        initOptionPickerSalary()

        // The yes/no rows. Index 0 is 不限, which is also where the picker starts.
        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        // A failure while parsing or applying the cached JSON is caught, and the experience and
        // education pickers are then left unbuilt; loadDataCom runs only when the cache entry is
        // empty.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                setComData()
                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }
                if (ExpBeanList != null && ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (EduBeanList != null && EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }

        // The region tree comes from the separate "public_city" store written by getCity. The ids
        // are resolved to names the same way as in getCity.
        var all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {

            try {
                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                var province_name = ""
                var city_name = ""
                var three_city_name = ""
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    if (provinceid == CityBean!!.city[i].id) {
                        province_name = CityBean!!.city[i].name
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (cityid == CityBean!!.city[i].list[j].id) {
                                    city_name = CityBean!!.city[i].list[j].name
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                three_city_name = CityBean!!.city[i].list[j].list[k].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                var city_choose = ""
                if (!TextUtils.isEmpty(province_name)) {
                    city_choose += province_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    city_choose += city_name
                }
                if (!TextUtils.isEmpty(three_city_name)) {
                    city_choose += three_city_name
                }
                // In onCreate this runs after setEditData, so the label is rebuilt from the
                // current id fields, which the loaded job may have set.
                findViewById<TextView>(R.id.tv_city).text = city_choose

                for (i in CityBean!!.city.indices) {
                    val options2Items = ArrayList<String>()
                    val options3Items = ArrayList<ArrayList<String>>()
                    for (j in CityBean!!.city[i].list.indices) {
                        options2Items.add(CityBean!!.city[i].list[j].name)
                        val cityList = ArrayList<String>()//该城市的所有地区列表
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                cityList.add(CityBean!!.city[i].list[j].list[k].name)//该城市对应地区所有数据
                            }
                        } else {
                            cityList.add("")
                        }
                        options3Items.add(cityList)
                    }
                    options2ItemsCity.add(options2Items)
                    options3ItemsCity.add(options3Items)
                }
                initOptionPickerCity()

            } catch (e: Exception) {
            }
        } else {
            getCity()
        }

    }

    /**
     * Fetches the certificate requirement data into certBean. Nothing is shown; the submit methods
     * read it later to turn the requirement label into an id.
     */
    private fun getCert() {
        var hashMap = TreeMap<String, String>()
        hashMap = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            hashMap.put("token", ShareUtil(context).GetContent("token"))
        }
        val postInfo = retrofitHttpService.getCert(hashMap)
        postInfo.enqueue(object : Callback<CertBean?> {
            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certBean = response.body()!!.data
                        }

                        if (certBean != null) {

                        } else {

                        }
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Rebuilds ExpBeanList and EduBeanList from DataComBean in two passes: one item per id with an
     * empty name, then names copied in by index. Worked: ids ["1","2"] with names ["A","B"] give
     * (1,A) and (2,B); with no name list the items keep empty names.
     */
    private fun setComData() {
        if (ExpBeanList != null) {
            ExpBeanList.clear()
        }
        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        if (DataComBean != null) {
            if (DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                for (i in 0 until DataComBean!!.exp.id.size) {
                    val expBean = ExpItemBean()
                    expBean.id = DataComBean!!.exp.id[i]
                    expBean.name = ""
                    ExpBeanList.add(expBean)
                }
            }
            if (DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                for (i in 0 until DataComBean!!.exp.name.size) {
                    if (ExpBeanList[i] != null) {
                        ExpBeanList[i].name = DataComBean!!.exp.name[i]
                    }
                }
            }
        }
        if (DataComBean != null) {
            if (DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                for (i in 0 until DataComBean!!.edu.id.size) {
                    val eduBean = EduItemBean()
                    eduBean.id = DataComBean!!.edu.id[i]
                    eduBean.name = ""
                    EduBeanList.add(eduBean)
                }
            }
            if (DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                for (i in 0 until DataComBean!!.edu.name.size) {
                    if (EduBeanList[i] != null) {
                        EduBeanList[i].name = DataComBean!!.edu.name[i]
                    }
                }
            }
        }
    }
    /**
     * Builds the two-column certificate picker over options1ItemsCert and options2ItemsCert. On
     * confirm it turns the chosen names back into ids by searching certCategoryBean; if two
     * categories share a name, the last one's id is kept.
     */
    private fun initOptionPickerCert(){
        pvOptionsCert = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            val  tx = (options1ItemsCert?.let { if (it.size > options1 )options1ItemsCert!!.get(options1) else "" } ?:"").toString()

            // An empty level list makes get(option2) throw, which yields an empty tx2.
            val  tx2 = try {
                (options2ItemsCert?.let {
                    if (it.size > options1)options2ItemsCert.get(options1).get(option2)
                    else "" } ?:"").toString()
            }catch ( e:Exception){""}

            // Label rule: the level name when there is one, otherwise the category name, and a
            // single name when both are equal. So category A with level B shows "B", and A with no
            // level shows "A".
            var str =""
            str += if (tx == tx2) tx  else  if (!TextUtils.isEmpty(tx2)) "" +tx2
            else if (!TextUtils.isEmpty(tx)) "" +tx
            else ""


            certCategoryBean!!.let {
                //证书类型
                if (it.cert != null && it.cert.size>0){
                    for ( i in 0..(it.cert.size-1)){
                        if (tx == it.cert[i].name){
                            // cert2_id is reset on every category match, so choosing a category
                            // without levels clears an earlier level id.
                            cert1_id = it.cert[i].id
                            cert2_id = ""
                            //证书等级
                            if (it.cert[i].list != null && it.cert[i].list.size>0 ){
                                for (j in it.cert[i].list.indices) {
                                    if (tx2 == it.cert[i].list[j].name) {
                                        cert2_id = it.cert[i].list[j].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }

            (findViewById<TextView>(R.id.tv_certificate_type)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsCert?.setPicker(options1ItemsCert, options2ItemsCert)//二级选择器
    }
    /**
     * Two-column salary picker. Its callback stores the raw strings in minsalary and maxsalary and
     * shows "min - max", so 3K with 4K gives "3K - 4K".
     */
    private fun initOptionPickerSalary(){
        pvOptionsSalary = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var  tx = (options1ItemsSalary?.let { if (it.size > options1 ) {
                minsalary = it[options1].toString()
                minsalary
            } else "" } ?:"").toString()

            val  tx2 = try {
                (options2ItemsSalary?.let {
                    if (it.size > options1) {

                        try {
                            var tx2 = options2ItemsSalary[options1][option2].toString()
                            try {
                                maxsalary = tx2
                            }catch (e :Exception){}
                            tx2
                        }catch ( e:Exception){""}
                    }else "" } ?:"").toString()
            }catch ( e:Exception){""}

            var str =""
            if (!TextUtils.isEmpty(tx)) str += ""+tx + " - "
            if (!TextUtils.isEmpty(tx2)) str += "" +tx2
            // Equal ends occur only for 面议 with 面议 and 250K with 250K. The label then shows one
            // value, and minsalary is set equal to maxsalary.
            if (tx == tx2) {
                minsalary = maxsalary
                str = tx
            }
            (findViewById<TextView>(R.id.tv_salary_range)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)

            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsSalary?.setPicker(options1ItemsSalary, options2ItemsSalary)//二级选择器
    }
    /**
     * Three-column picker over the region lists. On confirm it maps the chosen names back to ids
     * through CityBean and shows the three names joined without separators.
     */
    private fun initOptionPickerCity(){
        pvOptionsCity = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            val  tx = (options1ItemsCity?.let { if (it.size > options1 )options1ItemsCity!!.get(options1) else "" } ?:"").toString()

            val  tx2 = (options2ItemsCity?.let {
                    if (it.size > option2)options2ItemsCity.get(options1).get(option2)
                    else "" } ?:"").toString()

            val  tx3 = (options3ItemsCity?.let {
                    if (it.size > options3)options3ItemsCity.get(options1).get(option2).get(options3)
                    else "" } ?:"").toString()

            // The local ids start empty and are copied to the fields only when non-empty, so a
            // level whose name is not found keeps its previous id.
            var provinceid = ""
            var cityid = ""
            var three_cityid = ""


            if (!TextUtils.isEmpty(tx)) {
                CityBean!!.let {
                    //城市
                    for (i in 0 until it.city!!.size) {
                        if (tx == it.city[i].name){
                            provinceid = it.city[i].id
                            if (!TextUtils.isEmpty(tx2)){
                                for (j in 0 until it.city[i].list!!.size) {
                                    if (tx2 == it.city[i].list!![j].name) {
                                        cityid = it.city[i].list!![j].id
                                    }
                                    // 区县：只在选中的城市下查找
                                    if (!TextUtils.isEmpty(tx3) && tx2 == it.city[i].list!![j].name) {
                                        // The district search runs only for the city that matched
                                        // tx2.
                                        val list = it.city[i].list[j].list
                                        if (list == null || list.size == 0) continue
                                        for (n in list.indices) {
                                            if ( tx3 == list[n].name) {
                                                three_cityid = list[n].id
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

            val map = TreeMap<String, String>()
            if (!TextUtils.isEmpty(provinceid)){
                this.provinceid = provinceid
                map["provinceid"] = provinceid
            }
            if (!TextUtils.isEmpty(cityid)){
                this.cityid = cityid
                map["cityid"] = cityid
            }
            if (!TextUtils.isEmpty(three_cityid)){
                this.three_cityid = three_cityid
                map["three_cityid"] = three_cityid
            }
            var str = ""
            // The label is built from the names alone, so it can show a district even when its id
            // was not resolved.
            if (!TextUtils.isEmpty(tx)) str += tx
            if (!TextUtils.isEmpty(tx2))  str += tx2
            if (!TextUtils.isEmpty(tx3))  str += tx3


            (findViewById<TextView>(R.id.tv_city)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsCity?.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity)//三级选择器
    }
    /**
     * Two-column job category picker. Its callback writes a "first:second" label to tv_post_type
     * and then lets onPostOptionSelected resolve the ids and fill tv_tybe_of_job.
     */
    private fun initOptionPickerPost(){
        pvOptionsPost = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var  tx = mColors[options1]+":"+(options2ItemsPost?.let { if(it.size > options1 && it[options1].size > option2) options2ItemsPost[options1][option2] else ""}.toString())
            // One fixed combined label is replaced by its part before the colon.
            if ("深圳:上海" == tx) tx = "深圳"

            (findViewById<TextView>(R.id.tv_post_type)).text = tx
            onPostOptionSelected(this, options1, option2, options3, v)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b) )
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsPost?.setPicker(options1ItemsPost, options2ItemsPost)//二级选择器
    }

    /**
     * Builds the shared yes/no picker over cardItem as a bottom dialog the width of the screen.
     * Its custom layout's finish button calls returnData, which runs the select listener, and then
     * dismisses the dialog.
     */
    private fun initCustomOptionPicker() {
        pvCustomOptionsWhether = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                val cardName = cardItem[options1]
                    if(!TextUtils.isEmpty(pvCustomselect)){
                        // Choosing 是 for preferred admission reveals the certificate row. 不限
                        // clears both certificate ids and the certificate label and hides the row,
                        // so no cert_type is sent.
                        if(pvCustomselect == "preferred_admission"){
                            findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName
                            if(!TextUtils.isEmpty(cardName)&&cardName == "是"){
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName
                            } else{
                                cert1_id  = ""
                                cert2_id  = ""
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName

                            }
                        } else if (pvCustomselect == "is_requirement") {
                            // The requirement row only stores the label; the submit methods map it
                            // to cert_require through certBean.
                            findViewById<TextView>(R.id.tv_is_requirement).text = cardName
                        }
                    }
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    pvCustomOptionsWhether!!.returnData()

                    pvCustomOptionsWhether!!.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomOptionsWhether!!.dismiss()
                }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build<String?>()
        pvCustomOptionsWhether!!.setPicker(cardItem)
        // The dialog is stretched to the display width, placed at the bottom with a slide
        // animation, and given a light dim.
        val mDialogTimerPickerView: Dialog = pvCustomOptionsWhether!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ) //其中Gravity.BOTTOM,我这里设置在底部，可自行设置值
        params.leftMargin = 0
        params.rightMargin = 0
        val width = this.windowManager
        val outMetrics = DisplayMetrics()
        width.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsWhether!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = mDialogTimerPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Resolves the chosen indices to names, and the names to ids in multiJobBean.job[0]. Both ids
     * are cleared first, so a choice that cannot be resolved leaves them empty.
     */
    private fun onPostOptionSelected(
        activity: PostAJobLietouActivity,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        activity.post1_id = ""
        activity.post2_id = ""
        var tx_job_item1 = ""
        var tx_job_item2 = ""
        if (activity.options1ItemsPost != null && activity.options1ItemsPost!!.size > options1) {
            tx_job_item1 = activity.options1ItemsPost!![options1]
        }
        // The second name stays empty when the chosen category has no children.
        if (activity.options2ItemsPost != null && activity.options2ItemsPost!!.size > options1
            && activity.options2ItemsPost!![options1].size > option2) {
            tx_job_item2 = activity.options2ItemsPost!![options1][option2]
        }
        if (!TextUtils.isEmpty(tx_job_item1)) {
            if (activity.multiJobBean != null && activity.multiJobBean!!.job != null) {
                val firstJob = activity.multiJobBean!!.job[0]
                val jobList = firstJob!!.list
                if (jobList != null && jobList.size > 0) {
                    for (i in 0 until jobList.size) {
                        if (tx_job_item1 == jobList[i].name) {
                            activity.post1_id = jobList[i].id
                            if (!TextUtils.isEmpty(tx_job_item2)) {
                                val jobEntry = firstJob.list[i]
                                val subJobList = jobEntry.list
                                if (subJobList != null && subJobList.size > 0) {
                                    for (j in 0 until subJobList.size) {
                                        if (tx_job_item2 == subJobList.get(j).name) {
                                            activity.post2_id = subJobList[j].id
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
        // Only the second-level job name is shown
        val tx_job_item = if (TextUtils.isEmpty(tx_job_item1)) {
            ""
        } else {
            ""
        }
        // With no second-level name the label ends up empty, and both submit methods then stop at
        // 请选择职位类型.
        var jobItem: String = tx_job_item
        if (!TextUtils.isEmpty(tx_job_item2)) {
            jobItem = jobItem + tx_job_item2
        }
        activity.findViewById<TextView>(R.id.tv_tybe_of_job).text = jobItem
    }

    /**
     * Single-column experience picker over ExpBeanNameList. The callback uses the chosen index on
     * ExpBeanList to set the label, exp_n and the submitted id exp; an index outside the list is
     * dropped by the catch.
     */
    private fun initCustomOptionPickerComExp() {
        pvCustomOptionsComExp = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                try {
                    val ex = ExpBeanList[options1].name
                    findViewById<TextView>(R.id.tv_work_experience).text = ex
                    exp_n = ex
                    exp = ExpBeanList[options1].id
                } catch (e: Exception) {
                }
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    pvCustomOptionsComExp!!.returnData()

                    pvCustomOptionsComExp!!.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomOptionsComExp!!.dismiss()
                }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String?>()
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val mDialogTimerPickerView: Dialog = pvCustomOptionsComExp!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ) //其中Gravity.BOTTOM,我这里设置在底部，可自行设置值
        params.leftMargin = 0
        params.rightMargin = 0
        val width = this.windowManager
        val outMetrics = DisplayMetrics()
        width.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComExp!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = mDialogTimerPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Same as the experience picker, for education: it writes edu_n and the submitted id edu, and
     * its layout's dismiss button is tv_dismiss.
     */
    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            context
        ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            try {
                val edu_n_temp = EduBeanList[options1].name
                findViewById<TextView>(R.id.tv_education).text = edu_n_temp
                edu_n = edu_n_temp
                edu = EduBeanList[options1].id
            } catch (_: Exception) {
            }
        }.setLayoutRes(
            R.layout.pickerview_custom_options_gender
        ) { v ->
            val tvFinish =
                v.findViewById<TextView>(R.id.tv_finish)
            val tvDismiss = v.findViewById<TextView>(R.id.tv_dismiss)
            tvFinish.setOnClickListener {
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }
            tvDismiss.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
        }.setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(
                ContextCompat.getColor(
                    context,
                    R.color.co_5b
                )
            )
            .isDialog(true) //是否显示为对话框样式
            .setOutSideCancelable(false).build<String>()

        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList) //添加数据

        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        //宽度铺满屏幕
        val manager: WindowManager = windowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        params.width = metrics.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        val dialogWindow: Window? = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置阴影透明度
        }
    }

    /**
     * The DescriptionOfJob store entry is the only copy of the description. Each time the screen
     * returns to the foreground, the row shows "......" when that entry is non-empty and nothing
     * otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * Shows the join panel by default, and the posting form only when a token is stored and
     * is_complete is "1". "0" or an empty value keep the join panel, and any other value leaves
     * the default in place.
     */
    private fun isJoinTheCompany() {
        /*
        is_complete说明：是否有公司
        0否，1是
         */
        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE

        val mFindToken: String = ShareUtil(context).GetContent("token")
        val mIs_complete: String =
            ShareUtil(context).GetContent("is_complete")
        if (TextUtils.isEmpty(mFindToken)) {
            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(mIs_complete)) {
                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
            } else {
                try {
                    if (mIs_complete == "1") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.VISIBLE
                    } else if (mIs_complete == "0") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Clears the stored description so the next form starts without one, and closes the dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShareUtil(context).SetContent("DescriptionOfJob", "")
        showReportDialog?.dismiss()

        showDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // A null event or a null scode is ignored. Otherwise the scode picks the action, and data
        // is cast to the type that event carries.
        if (event?.scode == null) return

        when (event.scode) {

            "zph_id" -> {
                // A job fair picked elsewhere: its id is kept for postAJob and its title is shown
                // in tv_zph.
                if (event.data != null) {
                    val listBean: MZphCListBean.DataBean.ListBean =
                        (event.data) as MZphCListBean.DataBean.ListBean
                    if (!TextUtils.isEmpty(listBean.id)) {
                        zph_id = listBean.id
                    }
                    if (!TextUtils.isEmpty(listBean.title)) {
                        findViewById<TextView>(R.id.tv_zph).text = listBean.title
                    }
                }
            }

            "application_to_join_successfully" -> {
                personalData()
            }

            "set_job_item" -> {
                // A job picked in the import dialog: loadJobData fetches its detail and copies it
                // into the form.
                if (event.data != null) {
                    loadJobData(
                        (event.data as MCompanyCJobListBean.DataBean.ListBean).id
                    )
                }
            }

            "update_fragment_2", -> {
                // Refreshes the company panel, the stored company address and the tv_city label
                // from the current id fields, matching ids the same way setData does.
                isJoinTheCompany()
                if (!TextUtils.isEmpty(
                        ShareUtil(
                            context
                        ).GetContent("company_address")
                    )
                ) {
                    val company_address =
                        ShareUtil(context).GetContent("company_address")
                    findViewById<EditText>(R.id.et_content_address).setText(company_address)
                }
                if (CityBean == null) return
                if (CityBean!!.city == null) return

                //根据id获取cityName
                val count = CityBean!!.city.size
                var city_name = ""
                var one_cityname = ""
                var two_cityname = ""
                var three_cityname = ""
                for (index in 0 until count) {
                    try {
                        if (provinceid == CityBean!!.city[index].id) {
                            one_cityname = CityBean!!.city[index].name
                            if (CityBean!!.city[index].list == null) continue
                            if (CityBean!!.city[index].list.size <= 0) continue
                            val countChild: Int = CityBean!!.city[index].list.size
                            for (i in 0 until countChild) {


                                if (cityid == CityBean!!.city[index].list[i].id) {
                                    two_cityname = CityBean!!.city[index].list[i].name

                                    if (CityBean!!.city[index].list[i].list == null) continue
                                    if (CityBean!!.city[index].list[i].list.size <= 0) continue
                                    val countChildChild: Int =
                                        CityBean!!.city[index].list[i].list.size
                                    for (j in 0 until countChildChild) {
                                        if (three_cityid == CityBean!!.city[index].list[i].list[j].id) {
                                            three_cityname = CityBean!!.city[index].list[i].list[j].name

                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                System.out.println("" + three_cityid)
                System.out.println("" + cityid)
                System.out.println("" + provinceid)
                if (!TextUtils.isEmpty(one_cityname)) {
                    city_name += one_cityname
                }
                if (!TextUtils.isEmpty(two_cityname)) {
                    city_name += two_cityname
                }
                if (!TextUtils.isEmpty(three_cityname)) {
                    city_name += three_cityname
                }
                System.out.println("" + city_name)
                findViewById<TextView>(R.id.tv_city).text = city_name
            }

        }
    }

    /**
     * Fetches the company index with xcxtype "3" only when a token is stored, and copies its
     * fields into the ShareUtil store. Without a token it only calls onDialogEnd.
     */
    private fun personalData() {
        var ruleParams =
            TreeMap<String, String>()
        ruleParams["xcxtype"] = "3"
        ruleParams = Constant.putAddConstantParams(ruleParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            ruleParams["token"] = ShareUtil(context).GetContent("token")
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpServiceLietou.getMCompanyIndexLietou(ruleParams)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == 200) {
                                val getResultData: MCompanyIndexBean.DataBean? =
                                    response.body()!!.data
                                if (getResultData != null) {
                                    // Some keys are cleared before being set, so an empty value in
                                    // the answer removes the old one. provinceid, cityid,
                                    // three_cityid, the address, r_status, is_complete and
                                    // company_finish are only overwritten when the answer has a
                                    // value.
                                    ShareUtil(context!!).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(getResultData.spid)) {
                                        ShareUtil(context!!).SetContent("spid", getResultData.spid)
                                    }
                                    ShareUtil(context!!).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(getResultData.have_yyzz)) {
                                        ShareUtil(context!!).SetContent(
                                            "have_yyzz",
                                            getResultData.have_yyzz
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.r_status)) {
                                        ShareUtil(context!!).SetContent(
                                            "r_status",
                                            getResultData.r_status
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.lietou_finish)) {
                                        ShareUtil(context!!).SetContent(
                                            "company_finish",
                                            getResultData.lietou_finish
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.is_complete)) {
                                        ShareUtil(context!!).SetContent(
                                            "is_complete",
                                            getResultData.is_complete
                                        )
                                    }
                                    ShareUtil(context!!).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(getResultData.uid)) {
                                        ShareUtil(context!!).SetContent("uid", getResultData.uid)
                                    }
                                    if (!TextUtils.isEmpty(getResultData.address)) {
                                        ShareUtil(context!!).SetContent(
                                            "company_address",
                                            getResultData.address
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.provinceid)) {
                                        ShareUtil(context!!).SetContent(
                                            "provinceid",
                                            getResultData.provinceid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.cityid)) {
                                        ShareUtil(context!!).SetContent(
                                            "cityid",
                                            getResultData.cityid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.three_cityid)) {
                                        ShareUtil(context!!).SetContent(
                                            "three_cityid",
                                            getResultData.three_cityid
                                        )
                                    }

                                    ShareUtil(context!!).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(getResultData.spid)) {
                                        ShareUtil(context!!).SetContent("spid", getResultData.spid)
                                    }

                                    ShareUtil(context!!).SetContent("name", "")
                                    ShareUtil(context!!).SetContent("yyzz_status", "")
                                    if (!TextUtils.isEmpty(getResultData.name)) {
                                        ShareUtil(context!!).SetContent("name", getResultData.name)
                                    }
                                    if (!TextUtils.isEmpty(getResultData.yyzz_status)) {
                                        ShareUtil(context!!).SetContent(
                                            "yyzz_status",
                                            getResultData.yyzz_status
                                        )
                                    }

                                    ShareUtil(context!!).SetContent("join_info_status", "")
                                    if (getResultData.join_info !=  null) {
                                        var gson = Gson()
                                        var json = gson.toJson(getResultData.join_info)
                                        ShareUtil(context!!).SetContent("join_info",json)

                                        if (!TextUtils.isEmpty(getResultData.join_info.status)) {
                                            ShareUtil(context!!).SetContent("join_info_status",getResultData.join_info.status)
                                        }
                                    }


                                    // When spid is set and not "0", and join_info_status is "0",
                                    // the join panel shows the review notice in place of the join
                                    // button.
                                    var spid2 = ShareUtil(context!!).GetContent("spid")

                                    //有商户且加入状态为0时，显示企业资料审核中提示
                                    if (!TextUtils.isEmpty(spid2) && spid2 != "0") {
                                        var join_info_status = ShareUtil(context!!).GetContent("join_info_status")
                                        if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0") {
                                            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                                            findViewById<TextView>(R.id.tv_join_the_company).visibility = View.GONE
                                            findViewById<TextView>(R.id.tv_join_the_company_tips).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_join_the_company_tips).text = "企业资料正在审核,请耐心等待结果"

                                        }
                                    }
                        }
                    } else {
                        response.body()!!.code
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    } else{
        onDialogEnd()
    }
}
    //弹出导入职位列表对话框
    private fun ToastCertLstView( tag: String) {
        // Inflates the import dialog's view and creates showDialog only when none exists yet.
        // Pull-to-refresh reloads page 1 and load-more asks for the next page, both with tag "1",
        // which refreshes the list rather than opening the dialog.
        val view: View  =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_cert_list, null, false)

        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                this, view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            val cb_service_rules: TextView = view.findViewById<TextView>(R.id.cb_service_rules2)!!
            val mRecyclerView: RecyclerView =
                view.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)!!
            val iv_close: ImageView = view.findViewById<ImageView>(R.id.iv_close)!!
             iv_close.setOnClickListener {
                        if (showDialog != null) {
                            showDialog!!.dismiss()
             }
            }
            // Both tags give the same title text.
            cb_service_rules.text = when (tag)
            {
                "1" ->  "请选择导入职位"
                else ->  "请选择导入职位"

            }

            refresh_layout = view.findViewById<SmartRefreshLayout>(com.hyphenate.easeui.R.id.refresh_layout)!!

            refresh_layout?.setRefreshHeader(ClassicsHeader(context))
            refresh_layout?.setRefreshFooter(ClassicsFooter(context))
            refresh_layout?.setEnableRefresh(true)
            refresh_layout?.setEnableAutoLoadMore(false)
            refresh_layout?.setOnRefreshListener {
                job_page = 1
                loadDataJobList( "1")
            }
            refresh_layout?.setOnLoadMoreListener {
                job_page++
                loadDataJobList("1")
            }

            // The adapter is created once over ItemList, with a 10dp item decoration; later calls
            // only hand it the list again.
            when (mRecyclerView.adapter == null) {
                true -> {
                    certListItemPageAdapter = JobListItemPageAdapter(
                        context,
                        ItemList
                    )
                    mRecyclerView.layoutManager = LinearLayoutManager(context)
                    mRecyclerView.adapter = certListItemPageAdapter
                    val decoration =
                        NormalLLRVDecoration(
                            context.resources.getDimensionPixelSize(
                                R.dimen.dp_10
                            ), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                        )
                    mRecyclerView.addItemDecoration(decoration)
                }
                false -> {
                    certListItemPageAdapter.updatalist(ItemList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a page of jobs with status "0" into ItemList. Tag "0" opens the import dialog when
     * the list is non-empty, any other tag only refreshes the adapter, and an empty list shows
     * 没有可导入职位 instead.
     */
    private fun loadDataJobList(tag: String) {
        val map2: MutableMap<String, String> = TreeMap()
        map2["page"] = job_page.toString()
        map2["pagesize"] = job_pagesize.toString()
        map2["status"] = "0"

        val postParam: TreeMap<String, String> = Constant.putAddConstantParams(map2) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            postParam["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCJobListLietou(postParam).enqueue(object : Callback<MCompanyCJobListBean> {
            override fun onResponse(call: Call<MCompanyCJobListBean>, response: Response<MCompanyCJobListBean>) {
                try {
                    if (refresh_layout != null) {
                        refresh_layout!!.finishLoadMore()
                        refresh_layout!!.finishRefresh()
                    }
                    onDialogEnd()
                    if (response.body()!!.code == 200) {
                        val data: MCompanyCJobListBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // Page 1 or less replaces the list; later pages are appended.
                            if (job_page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data.list!!.size > 0) {
                                ItemList.addAll(data.list!!)
                            }
                            if (!TextUtils.isEmpty(data.page_total)) {
                                job_page_total = data.page_total!!.toInt()
                            }
                            if (ItemList != null && ItemList.size > 0) {
                                if (tag == "0") {

                                    if (showDialog != null){
                                        showDialog!!.show()
                                    }
                                } else {
                                    certListItemPageAdapter.updatalist(ItemList)
                                }
                            } else {
                                //数据是空的
                                ToastUtil.showToast(context,"没有可导入职位")
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                if (refresh_layout != null) {
                    refresh_layout!!.finishLoadMore()
                    refresh_layout!!.finishRefresh()
                }
            }
        })
    }

    /**
     * 请求岗位数据
     */
    private fun loadJobData(job_id: String) {
        // Loads one job's detail by id. On code 200 it closes the import dialog and copies the job
        // into the form with setEditData. JobId is not changed, so the imported job is saved as a
        // new one unless the screen was opened with an id.
        val map =TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            map["id"] = job_id
        }
        val postParam: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            postParam["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getJobDetail(postParam).enqueue(object : Callback<JobDetailBean> {
            override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (showDialog != null){
                            showDialog!!.dismiss()
                        }

                        val data: JobDetailBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            setEditData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Answers true to the base class hook; onEventReceived is the subscriber method here.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
