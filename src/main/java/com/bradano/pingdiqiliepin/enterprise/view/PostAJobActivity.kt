/*
 * Runs the screen where an employer fills in and submits a job, either as a normal posting or as a
 * bounty posting, and it also loads an existing job into the form for editing or import. onCreate
 * reads intent extras and stored preferences, then starts independent Retrofit requests whose
 * callbacks build the option pickers for salary, city, job category, certificate, experience and
 * education. Each picker's listener turns the chosen labels back into ids kept in activity fields
 * such as provinceid, cityid, three_cityid, post2_id, cert1_id, cert2_id, exp, edu, minsalary and
 * maxsalary. The submit methods read those fields plus the text views and build a PostAJobBean
 * that Gson serializes. The job description lives in the DescriptionOfJob preference rather than
 * in a view, and EventBus events import a chosen job, record a job fair and refresh company data.
 */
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
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.android.synthetic.main.activity_post_a_job.*
import java.util.ArrayList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.listener.CustomListener
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * 类描述：发表招聘
 */
class PostAJobActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before the first request. Every loader and submit method below enqueues
     * its call on this service, so none of them may run before that assignment.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * provinceid, cityid and three_cityid are the three levels of the job location. They start
     * from the saved preferences in onCreate and are overwritten by setEditData and by the city
     * picker. They are read both to rebuild the tv_city label and to fill the submitted bean.
     */
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    //资格证    certificate
    var cert1_id: String = ""
    var cert2_id: String = ""
    //职位id
    var post1_id: String = ""
    var post2_id: String = ""
    //工作经验 id
    var exp_n: String = ""
    var edu_n: String = ""
    var exp: String = ""
    var edu: String = ""
    /**
     * These hold the salary picker labels, such as "5K", or "面议" for a negotiable salary.
     * Submission rewrites them in place: "面议" becomes "0" for both bounds, and "5K" becomes
     * "5000".
     */
    var minsalary: String = ""
    var maxsalary: String = ""
    /**
     * zph_id is the job fair picked through the "zph_id" EventBus event. mZph_id is the raw is_zph
     * extra; when it is "1", the job fair row is shown and postAJob refuses to submit without a
     * zph_id.
     */
    var zph_id: String = "";
    var mZph_id: String = "";

    /**
     * Chooses the submit path: true sends the job through postAJobLietou with a bounty amount, and
     * false sends it through postAJob. The value starts from the isBounty extra, and the tv_toggle
     * button flips it.
     */
    var isBounty = false;
    /**
     * Start positions handed to each picker's setSelectOptions when its row is tapped. onClick
     * recomputes them from the current ids, and a value carries over from the previous opening
     * when no id matches.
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
    /**
     * Experience and education data, read from the all_com preference cache or from loadDataCom.
     * setComData flattens it into ExpBeanList and EduBeanList.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    /**
     * Job category tree from loadPostData. Only job[0] is read: its list is the first picker
     * level, and each entry's own list is the second level.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null

    /**
     * 城市帮助
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    /**
     * Jobs shown in the import dialog. The same list instance is given to JobListItemPageAdapter.
     * loadDataJobList clears it for page 1 and appends later pages.
     */
    private val ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = ArrayList()
    private var showReportDialog: PopupWindow? = null
    /**
     * Paging for the import dialog: pull-to-refresh sets job_page back to 1, and load-more adds
     * one. job_page_total is stored from each response.
     */
    private var job_page = 1
    private var job_pagesize = 10
    private var job_page_total = 1

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
//导入数据相关
    private lateinit var certListItemPageAdapter: JobListItemPageAdapter
    /**
     * Results of the matching request in loadData. A page of 1 or lower clears the list before the
     * new rows are appended.
     */
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: List<MJobCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * page and pagesize drive the request in loadData, and page_total is parsed from its response.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1

    /**
     * Refresh control inside the import dialog's layout, assigned by ToastCertLstView.
     * loadDataJobList stops its refresh and load-more animations when a page arrives or the
     * request fails.
     */
    private var refresh_layout:SmartRefreshLayout?=null

    //弹窗里的刷新控件，未弹出时为 null
    private fun getRefresh_layout(): SmartRefreshLayout? {
        return refresh_layout
    }
    /**
     * The job being shown or imported. It is parsed from the jsonData extra or fetched by
     * loadJobData, and setEditData copies it into the form.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null

    /**
     * A non-empty JobId, taken from the id extra, marks an edit of an existing job. onCreate then
     * locks the title, type and city rows, and both submit paths add the value to the request as
     * "id".
     */
    @JvmField
    var JobId: String = ""
    /**
     * Each picker is built only after its data arrives, so a picker may still be null when its row
     * is tapped. onClick checks for null before showing any of them.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    /**
     * Parallel picker data: options2ItemsX[i] holds the children of options1ItemsX[i], and
     * options3ItemsCity[i][j] holds the children of options2ItemsCity[i][j]. The pickers'
     * listeners read names back from these lists by index, so the levels must stay aligned.
     */
    private var options1ItemsCity: ArrayList<String> = ArrayList()
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var options1ItemsPost: ArrayList<String> = ArrayList()
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsCert: ArrayList<String> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsSalary: ArrayList<String> = ArrayList()
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Import-job dialog. ToastCertLstView creates it once, and loadDataJobList shows it when the
     * first page has rows.
     */
    private var showDialog: MainListItemDialog? = null
    /**
     * Holds the most recent prompt dialog. promptkCompanyStatusToastView and
     * promptBusinessCardToastView each replace it, and onDestroy dismisses whatever it holds.
     */
    private var checkCompanyStatusDialog: MainListItemDialog? = null

    private var ExpBeanList: MutableList<ExpItemBean> = arrayListOf()      //所有经验
    private var EduBeanList: MutableList<EduItemBean> = arrayListOf()    //所有学历
    private var ExpBeanNameList: MutableList<String> = arrayListOf()      //所需经验
    private var EduBeanNameList: MutableList<String> = arrayListOf()    //所需学历

    /**
     * 获取证书分类数据
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Certificate requirement options. require.name and require.id are parallel lists, and
     * submission sends the id whose name equals the tv_is_requirement text.
     */
    private var certBean: CertBean.DataBean? = null
    /**
     * The two answers offered by the shared yes/no picker: "不限" at index 0 and "是" at index 1.
     * setData fills this list before initCustomOptionPicker builds the picker on it.
     */
    private var cardItem: MutableList<String> = ArrayList()
    /**
     * Names the row that opened the shared yes/no picker, either "preferred_admission" or
     * "is_requirement", so the picker's listener knows which text view to update.
     */
    private var pvCustomselect: String = ""

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * The order matters. Intent extras and setEditData run before initView, and initView gives the
     * picker lists fresh instances before setData and the loaders fill them. The loaders then run
     * concurrently; each callback builds only its own picker, so the responses may arrive in any
     * order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_post_a_job)
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this);//搜索
        //一键切换
        findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this);
        // The one-tap switch between normal and bounty posting is offered only when
        // Constant.isheadhunter is "1".
        if (Constant.isheadhunter == "1") {
            findViewById<TextView>(R.id.tv_toggle).visibility = View.VISIBLE;
        } else {
            findViewById<TextView>(R.id.tv_toggle).visibility = View.GONE;
        }
        // getBooleanExtra already returns false for a missing key. The try also keeps any
        // exception from stopping the rest of the setup.
        try {
            isBounty = this.intent.getBooleanExtra("isBounty", false)
        } catch (e: Exception) {
        }
        // Bounty mode shows the bounty amount row, and postAJobLietou requires that field to be
        // non-empty.
        if (isBounty) {
            findViewById<TextView>(R.id.tv_title).text = (getString(R.string.txt_post_a_job2))
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_title).text = (getString(R.string.txt_post_a_job))
            findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this);
        this.retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Location ids from the provinceid, cityid and three_cityid preferences, which
        // personalData writes, seed the form so that a new posting starts at the company's
        // location. An empty key leaves the field at its empty default.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("provinceid"))) {
            provinceid = ShareUtil(this.context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("cityid"))) {
            cityid = ShareUtil(this.context).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("three_cityid"))) {
            three_cityid = ShareUtil(this.context).GetContent("three_cityid")
        }
        // The certificate release link is shown by default. Job fair mode and job detail mode hide
        // it further down.
        findViewById<TextView>(R.id.tv_issue_certificate).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(this.intent.getStringExtra("id"))) {
            JobId = this.intent.getStringExtra("id")
        }
        // An is_zph value of "1" switches the screen to job fair mode: the fair row and the import
        // link appear, and the certificate link is hidden.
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
        // A jsonData extra carries a serialized JobDetailBean.DataBean. The screen then becomes
        // the job detail view, and setEditData fills every field from that bean.
        if (!TextUtils.isEmpty(this.intent.getStringExtra("jsonData"))) {
            val jsonData = this.intent.getStringExtra("jsonData")
            jobDetailBean = Gson().fromJson(jsonData, JobDetailBean.DataBean::class.java)
            findViewById<TextView>(R.id.tv_title).text = ("职位详情")
            findViewById<TextView>(R.id.tv_issue_certificate).visibility = View.INVISIBLE
            setEditData();
        }
        // initView replaces the option lists with fresh empty ones, so it has to run before
        // setData and the loaders add to them.
        initView()
        // When editing, the job type, title and city cannot change: the title field loses focus,
        // and the three rows only show a toast. The listeners for the type and city rows replace
        // the ones initView set just above.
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
        // Each loader enqueues its own request. setData uses the cached all_com and all_city JSON
        // when present and requests only the data that is missing.
        loadData()
        getCertClassify()
        setData()
        loadPostData()
        initCustomOptionPicker()
        isJoinTheCompany()
        getCert()
        // A saved company address overwrites whatever address setEditData put in the field.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("company_address"))) {
            val company_address = ShareUtil(this.context).GetContent("company_address")
            findViewById<EditText>(R.id.et_content_address).setText(company_address)
        }
        // Prepares the import dialog without showing it. loadDataJobList shows it later, when the
        // first page contains jobs.
        ToastCertLstView("0");
    }
    /**
     * Submits a bounty job. Fields are checked in screen order, and the first empty one shows a
     * toast and returns, so at most one message appears per tap. The bounty amount is checked only
     * after the location and grade ids have been copied into the bean. On a 200 reply this screen
     * closes and the bounty job management screen opens.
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
        // The description does not come from a view on this screen. It is read from the
        // DescriptionOfJob preference, which setEditData fills and onDestroy clears.
        val DescriptionOfJob = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        // Request fields go into a sorted TreeMap, and json_data carries the whole bean as Gson
        // JSON.
        val stringStringTreeMap = TreeMap<String, String>()
        val postAJobGsonBean = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobGsonBean.setName(findViewById<EditText>(R.id.et_job_title).text.toString())
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).getText())) {
            postAJobGsonBean.setJob_address(findViewById<EditText>(R.id.et_content_address).getText().toString())
        }
        // Ids are copied only when non-empty, so an id the user never chose is not set on the
        // bean.
        if (!TextUtils.isEmpty(cityid)) {
            postAJobGsonBean.setCityid(cityid)
        }
        if (!TextUtils.isEmpty(edu)) {
            postAJobGsonBean.setEdu(edu)
        }
        if (!TextUtils.isEmpty(exp)) {
            postAJobGsonBean.setExp(exp)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            postAJobGsonBean.setProvinceid(provinceid)
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            postAJobGsonBean.setThree_cityid(three_cityid)
        }
        // A missing bounty amount stops the submission here with a toast. This check is reached
        // only after all the earlier checks have passed.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_bounty_amount).getText())) {
            postAJobGsonBean.setOffermoney(findViewById<EditText>(R.id.et_job_bounty_amount).getText().toString())
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
            return
        }
        // Only the second-level job category id is sent; post1_id stays local to the form.
        if (!TextUtils.isEmpty(post2_id)) {
            postAJobGsonBean.setJob_classid(post2_id)
        }
        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            postAJobGsonBean.setDescription(DescriptionOfJob)
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobGsonBean.setJob_keyword(findViewById<EditText>(R.id.et_company_name).text.toString())
        }
        // Negotiable salary: both bounds become "0", in the fields and in the bean. The K
        // conversion below then sees "0", finds no K and sets "0" again.
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                minsalary = "0"
                maxsalary = "0"
                postAJobGsonBean.setMinsalary("0")
                postAJobGsonBean.setMaxsalary("0")
            }
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobGsonBean.setWelfare(findViewById<EditText>(R.id.et_job_tag).text.toString())
        }
        // Answering "是" to preferred admission requires a certificate, and either certificate
        // level is enough.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是") {
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        // The more specific second-level id wins. The first-level id is used only when no
        // second-level item was chosen.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobGsonBean.setCert_type(cert2_id)
        } else if (TextUtils.isEmpty(cert2_id)) {
            if (!TextUtils.isEmpty(cert1_id)) {
                postAJobGsonBean.setCert_type(cert1_id)
            }
        }
        // Maps the requirement label back to its id by position. Example: if require.name is [A,
        // B], require.id is [7, 9] and the label reads B, then "9" is sent. When no name matches,
        // cert_require stays unset.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            val certBean = this.certBean
            if (certBean != null) if (certBean.getRequire() != null) if (certBean.getRequire()
                            .getName() != null) if (certBean.getRequire().getName().size > 0) {
                for (i in 0 until certBean.getRequire().getName().size) {
                    if (certBean.getRequire().getName()[i] == findViewById<TextView>(R.id.tv_is_requirement).text) {
                        postAJobGsonBean.setCert_require(certBean.getRequire().getId()[i] as String)
                    }
                }
            }
        }
        // Salaries given as e.g. "5K" are sent as plain amounts ("5000")
        try {
            // The fields are rewritten in place, so a second tap sees "12000", finds no K and
            // passes the value through. A value that does not parse, such as a lone "K", throws,
            // and the bean's minsalary is left unset.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = "" + minsalary.replace("K", "").toInt() * 1000
                    postAJobGsonBean.setMinsalary(minsalary)
                } else {
                    postAJobGsonBean.setMinsalary(minsalary)
                }
            }
        } catch (e: Exception) {
        }
        try {
            // The same rule applies to the upper bound. Each bound has its own try, so a failure
            // on one bound does not skip the other.
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = "" + maxsalary.replace("K", "").toInt() * 1000
                    postAJobGsonBean.setMaxsalary(maxsalary)
                } else {
                    postAJobGsonBean.setMaxsalary(maxsalary)
                }
            }
        } catch (e: Exception) {
        }
        val json = Gson().toJson(postAJobGsonBean)
        stringStringTreeMap["json_data"] = json
        // Editing adds the job's id to the request; a new posting sends no id.
        if (!TextUtils.isEmpty(JobId)) {
            stringStringTreeMap["id"] = JobId
        }
        // The map goes through Constant.putAddConstantParams and is cast back to a TreeMap. The
        // token is added after that call.
        val params = Constant.putAddConstantParams(stringStringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        // This onDialogStart is matched by an onDialogEnd in both callbacks.
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardCompany(params).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    if (findViewById<View?>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                    // A null body throws at the `!!` and ends in the catch with a failure toast, so
                    // neither the event nor navigation happens.
                    ToastUtil.showToast(context, response.body()!!.getMessage())
                    // The refresh_homepage_data event is sent whenever the body is non-null,
                    // before the code is checked, so a rejected submission also sends it.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // Only code 200 closes this screen and opens the bounty job management screen.
                    // Any other code leaves the form open with the server message shown above.
                    if (response.body()!!.getCode() == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        startActivity(Intent(context,
                                EnterpriseJobManagementLietouBountyActivity::class.java))
                    }
                } catch (e: Exception) {
                    // Any exception while handling the reply, including a null body, ends with a
                    // fixed failure toast.
                    ToastUtil.showToast(context, "发布失败")
                }
            }

            // A transport failure only hides the progress dialog and stops the refresh; no message
            // is shown.
            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
                if (findViewById<View?>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }
        })
    }

    /**
     * Copies jobDetailBean.job_info into the form and into the id fields that the submit paths
     * read. Each field is first cleared or set to its default and then filled only when the job
     * has a value, so importing a second job leaves nothing from the first. job_info is
     * dereferenced with !!, so this method expects it to be non-null.
     */
    private fun setEditData() {
        if (jobDetailBean != null) {

            // 角色
            findViewById<EditText>(R.id.et_job_title).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
                findViewById<EditText>(R.id.et_job_title).setText(jobDetailBean!!.job_info!!.jobname)
            }
            // 地址
            findViewById<EditText>(R.id.et_content_address).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.address)) {
                findViewById<EditText>(R.id.et_content_address).setText(jobDetailBean!!.job_info!!.address)
            }
            // 地址选择
            findViewById<TextView>(R.id.tv_city).setText("")
            // The location label joins the first, second and third level names with no separator.
            // The city and district parts are added only when they are non-empty.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                var jobCity: String? = ""
                jobCity = if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                    "" + jobDetailBean!!.job_info!!.job_city_one
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                    jobCity += jobDetailBean!!.job_info!!.job_city_two
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                    jobCity += jobDetailBean!!.job_info!!.job_city_three
                }
                findViewById<TextView>(R.id.tv_city).setText(jobCity)
            }
            // 地址id
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cityid)) {
                // cityid is taken from the job only when present. provinceid and three_cityid
                // follow the same rule below, so any missing id keeps the value loaded in
                // onCreate.
                cityid = jobDetailBean!!.job_info!!.cityid!!
            }

            // 学历
            findViewById<TextView>(R.id.tv_education).setText("不限")
            // Education defaults to the "不限" label with id "0". When job_edu has a name, the id
            // comes from the edu field, which must then be non-null.
            edu = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_edu)) {
                edu = jobDetailBean!!.job_info!!.edu!!
                findViewById<TextView>(R.id.tv_education).setText(jobDetailBean!!.job_info!!.job_edu)
            }
            // 条件
            findViewById<TextView>(R.id.tv_work_experience).setText("不限")
            // Experience follows the same pattern as education: it defaults to "0" and is replaced
            // by the exp id when job_exp has a name.
            exp = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_exp)) {
                findViewById<TextView>(R.id.tv_work_experience).setText(jobDetailBean!!.job_info!!.job_exp)
                exp = jobDetailBean!!.job_info!!.exp!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.provinceid)) {
                provinceid = jobDetailBean!!.job_info!!.provinceid!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.three_cityid)) {
                three_cityid = jobDetailBean!!.job_info!!.three_cityid!!
            }
            // 证书 职业类型
            findViewById<TextView>(R.id.tv_is_requirement).setText("不限")
            // Defaults before filling: post2_id is "0", no certificate id is set and the
            // certificate row is hidden. A job with a certificate name shows the row and sets
            // cert2_id from cert_type, so submission sends it as the second-level id.
            post2_id = "0"
            cert2_id = ""
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                cert2_id = jobDetailBean!!.job_info!!.cert_type!!
                findViewById<TextView>(R.id.tv_certificate_type).setText(jobDetailBean!!.job_info!!.cert_type_n)
            }
            // job_three is the label shown for the job type, while the id kept for submission
            // comes from job_post.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_three)) {
                post2_id = jobDetailBean!!.job_info!!.job_post!!
                findViewById<TextView>(R.id.tv_tybe_of_job).setText(jobDetailBean!!.job_info!!.job_three)
            }

            // 职位描述
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
            // The description label shows only "......" as a marker that text is stored, which
            // matches what onResume shows.
            findViewById<TextView>(R.id.tv_description_of_job).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", jobDetailBean!!.job_info!!.description)
                findViewById<TextView>(R.id.tv_description_of_job).setText("......")
            }
            // 优秀
            findViewById<TextView>(R.id.tv_preferred_admissione).setText("不限")
            // A job with a certificate name also answers "是" to preferred admission, which keeps
            // the visible certificate row and the admission check consistent.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", jobDetailBean!!.job_info!!.description)
                findViewById<TextView>(R.id.tv_preferred_admissione).setText("是")
            }
            // 关键字 公司名称
            findViewById<EditText>(R.id.et_company_name).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_keyword)) {
                findViewById<EditText>(R.id.et_company_name).setText(jobDetailBean!!.job_info!!.job_keyword)
            }
            // 职位标签
            findViewById<EditText>(R.id.et_job_tag).setText("")
            // Welfare tags are joined with commas and no trailing comma, so [a, b, c] becomes
            // "a,b,c". A null or empty list leaves the tag field empty.
            var jobWelfareString = ""
            if (jobDetailBean!!.job_info!!.arraywelfare != null) {
                if (jobDetailBean!!.job_info!!.arraywelfare!!.size > 0) {
                    for (i in 0 until jobDetailBean!!.job_info!!.arraywelfare!!.size) {
                        if (i == jobDetailBean!!.job_info!!.arraywelfare!!.size - 1) { // 最后一个
                            jobWelfareString = jobWelfareString + jobDetailBean!!.job_info!!.arraywelfare!![i]
                        } else {
                            jobWelfareString += jobDetailBean!!.job_info!!.arraywelfare!![i] + ","
                        }
                    }
                }
            }
            findViewById<EditText>(R.id.et_job_tag).setText(jobWelfareString)
            // 薪资范围
            do {
                // The do-while(false) lets break skip the rest once the negotiable case is found:
                // when both bounds are "0", the label shows "面议" and both fields are set to "0".
                // Otherwise the label shows job_salary and the raw bounds are copied.
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary) && jobDetailBean!!.job_info!!.minsalary == "0"
                    && !TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary) && jobDetailBean!!.job_info!!.maxsalary == "0"
                ) {
                    findViewById<TextView>(R.id.tv_salary_range).setText("面议")
                    minsalary = "0"
                    maxsalary = "0"
                    break
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
                    findViewById<TextView>(R.id.tv_salary_range).setText(jobDetailBean!!.job_info!!.job_salary)
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    minsalary = jobDetailBean!!.job_info!!.minsalary!!
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                }
            } while (false)
            // Normalizes the lower bound the same way the submit paths do: "8K" becomes "8000",
            // and a value without K is copied as it is. A parse failure keeps the value set above.
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    if (jobDetailBean!!.job_info!!.minsalary!!.contains("K")) {
                        minsalary = "" + Integer.parseInt(jobDetailBean!!.job_info!!.minsalary!!.replace("K", "")) * 1000
                    } else {
                        minsalary = jobDetailBean!!.job_info!!.minsalary!!
                    }
                }
            } catch (e: Exception) {
                // unparsable salary keeps the value set above
            }
            // The same step for the upper bound. Its K test runs on maxsalary, which the block
            // above has just set from the job.
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    if (maxsalary.contains("K")) {
                        maxsalary = "" + Integer.parseInt(jobDetailBean!!.job_info!!.maxsalary!!.replace("K", "")) * 1000
                    } else {
                        maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                    }
                }
            } catch (e: Exception) {
                // unparsable salary keeps the value set above
            }

        }
    }
    /**
     * 初始化View
     */
    private fun initView() {
        // Gives every picker list a fresh empty instance and wires the row listeners. The lists
        // are replaced rather than cleared, so calling this after setData or a loader has filled
        // them would leave the built pickers pointing at the old lists.
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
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

        // 下拉刷新：停止刷新动画并重新加载数据
        sw_layout.setOnRefreshListener {
            // personalData sends a request only when a token is stored. Without a token, the
            // pull-to-refresh just ends.
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
            personalData()
        }
    }
    /**
     * Dispatches by comparing the clicked view with each known view. Rows whose picker is not
     * built yet do nothing, except the city row, which tells the user that the address data is
     * still loading.
     */
    override fun onClick(v: View?) {
        // The title text decides the current mode: the normal title switches to bounty, and any
        // other title switches back to normal. The bounty amount row then follows isBounty.
        if (v == tv_toggle) {
            if (tv_title.text.toString() == getString(R.string.txt_post_a_job)) {
                tv_title.text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                tv_title.text = getString(R.string.txt_post_a_job)
            }
            if (isBounty) {
                cl_job_bounty_amount.visibility = View.VISIBLE
            } else {
                cl_job_bounty_amount.visibility = View.GONE
            }
        } else if (v == iv_back) {

            finish()
        } else if (v == cl_zph) {
            // The job fair is chosen on another screen. zph_id and the tv_zph label are set when
            // the "zph_id" EventBus event arrives.
            startActivity(Intent(context, MyJobFairJoinActivity::class.java).putExtra("class","PostAJobActivity"))
        } else if (v == tv_import_list) {
            // Tag "0" tells loadDataJobList to open the import dialog once the first page returns
            // rows.
            loadDataJobList("0")

        } else if (v == tv_issue_certificate) {
            startActivity(Intent(context, ReleaseCooperationActivity::class.java))

        } else if (v == tv_confirm_release) {
            // isBounty picks the submit path, and only postAJob checks the company status first.
            if (isBounty) {
                postAJobLietou()
            } else {
                postAJob()
            }

        } else if (v == cl_salary_range) {
            // The salary picker is built synchronously in setData, so it already exists once
            // onCreate has finished.
            if (pvOptionsSalary != null) {
                pvOptionsSalary!!.show()
            }

        } else if (v == cl_description_of_job) {
            // The description is edited on its own screen. When the user comes back, onResume
            // updates the "......" marker from the DescriptionOfJob preference.
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            startActivity(intent)

        } else if (v == cl_preferred_admission) {
            // Both yes/no rows share one picker. pvCustomselect records which row opened it, and
            // the picker always opens on its first answer.
            pvCustomselect = "preferred_admission"
            if (pvCustomOptionsWhether != null) {
                pvCustomOptionsWhether!!.setSelectOptions(0)
                pvCustomOptionsWhether!!.show()
            }
        } else if (v == cl_is_requirement) {
            pvCustomselect = "is_requirement"
            if (pvCustomOptionsWhether != null) {
                pvCustomOptionsWhether!!.setSelectOptions(0)
                pvCustomOptionsWhether!!.show()
            }
        } else if (v == cl_education) {

            // Finds the index whose name equals edu_n. With several equal names the last one wins,
            // and with no match the previous defaultEduSelection is kept.
            if (EduBeanList != null) {
                if (EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        if (edu_n == EduBeanList[i].name) {
                            defaultEduSelection = i
                        }
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == cl_work_experience) {
            // The same lookup for experience, keyed on exp_n and stored in defaultJobSelection.
            if (ExpBeanList != null) {
                if (ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        if (exp_n == ExpBeanList[i].name) {
                            defaultJobSelection = i
                        }
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp!!.show()
            }
        } else if (v == cl_certificate_type) {
            if (pvOptionsCert != null) {
                if (!TextUtils.isEmpty(cert1_id)) {
                    // This runs only when cert1_id is set. The first level is compared against
                    // cert1_id and the second level against cert2_id.
                    for (i in 0 until certCategoryBean!!.cert.size) {
                        if (cert1_id == certCategoryBean!!.cert[i].id) {
                            defaultCertSelection1 = i
                            if (!TextUtils.isEmpty(cert2_id)) {
                                for (k in 0 until certCategoryBean!!.cert[i].list.size) {
                                    if (cert2_id == certCategoryBean!!.cert[i].list[k].id) {
                                        defaultCertSelection2 = k
                                    }
                                }
                            }
                        }
                    }
                }
                // setSelectOptions is wrapped in a try, so a bad index does not keep the picker
                // from opening. The type and city pickers below do the same.
                try {

                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)

                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == cl_tybe_of_job) {
            // Only job[0].list is scanned. That is the same subtree loadPostData used to build the
            // picker, so the indices found here line up with the picker's columns.
            if (pvOptionsPost != null) {
                if (!TextUtils.isEmpty(post1_id)) {
                    for (i in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list.size) {
                        if (post1_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].id) {
                            defaultPostSelection1 = i
                            if (!TextUtils.isEmpty(post2_id)) {
                                for (k in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list.size) {
                                    if (post2_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list[k].id) {
                                        defaultPostSelection2 = k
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
        } else if (v == cl_city) {
            // Three nested scans turn the stored ids into picker indices. Example: if provinceid
            // matches city[2], cityid matches its list[4] and three_cityid matches that entry's
            // list[1], the picker opens at (2, 4, 1).
            if (pvOptionsCity != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (provinceid == (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).id) {
                            defaultCitySelection1 = i;
                            if (!TextUtils.isEmpty(cityid)) {
                                for (k in 0 until (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size) {
                                    if (cityid ==
                                        (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].id
                                    ) {
                                        defaultCitySelection2 = k;
                                    }
                                    // A null or empty third-level list under entry k skips only
                                    // that entry, and the scan goes on with later entries.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].list != null) {
                                            if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].list.size == 0) {
                                                continue
                                            }
                                        }else{
                                            continue
                                        }
                                        for (l in 0 until ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size) {
                                            if (three_cityid ==
                                                (
                                                        (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX
                                                        ).list[l].id
                                            ) {
                                                // Within each city entry, the district scan stops at
                                                // the first matching id.
                                                defaultCitySelection3 = l;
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
                    pvOptionsCity!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (e: Exception) {
                }
                pvOptionsCity!!.show()
            } else {
                // pvOptionsCity stays null until the city tree has been read from the cache or
                // loaded by getCity, so the user is asked to try again.
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        } else if (v == tv_join_the_company) {
            // 跳转到搜索页面
            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
        } else if (v == iv_search) {
            // 跳转到搜索页面
            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
        }
    }

    /**
     * 发布职位
     */
    private fun postAJob() {

        // Submits a normal job in two requests. getCheckCompanyStatus runs first, and the form is
        // validated and the save request sent only inside its 200 reply, so form errors appear
        // only after that check returns. A non-200 reply opens the company status prompt with the
        // server message instead.
        var treeMap = TreeMap<String, String>()
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        /**
         * 检测公司状态
         */
        var token = ShareUtil(context).GetContent("token")

        // The token is added when one is stored; without it, the status check is sent with only
        // the Constant parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        /**
         * 检测直接发布职位
         */
        val call = retrofitHttpService.getCheckCompanyStatus(treeMap)
        call.enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    // A null body makes !! throw. The catch below ends the callback with a failure
                    // toast.
                    if (response.body()!!.code == 200) {

                        // Validation runs in the same order as in postAJobLietou, and the first
                        // empty field shows its toast and ends the callback.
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

                        var DescriptionOfJob = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("DescriptionOfJob")
                        if (TextUtils.isEmpty(DescriptionOfJob)) {
                            ToastUtil.showToast(context, "请填写职位描述")
                            return
                        }
                        // In job fair mode, a fair must already have been chosen through the
                        // zph_id event.
                        if (!TextUtils.isEmpty(mZph_id) && mZph_id == "1") {
                            if (TextUtils.isEmpty(zph_id)) {
                                ToastUtil.showToast(context, "请选择招聘会")
                                return
                            }
                        }
                        // This inner map shadows the one used for the status check, so the save
                        // request gets its own set of parameters.
                        var treeMap = TreeMap<String, String>()

                        val PostAJobBean = PostAJobBean()

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
                            PostAJobBean.name =
                                findViewById<EditText>(R.id.et_job_title).text.toString()
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
                            PostAJobBean.job_address =
                                findViewById<EditText>(R.id.et_content_address).text.toString()
                        }

                        if (!TextUtils.isEmpty(cityid)) {
                            PostAJobBean.cityid = cityid
                        }

                        if (!TextUtils.isEmpty(edu)) {
                            PostAJobBean.edu = edu
                        }

                        if (!TextUtils.isEmpty(exp)) {
                            PostAJobBean.exp = exp
                        }

                        if (!TextUtils.isEmpty(provinceid)) {
                            PostAJobBean.provinceid = provinceid
                        }

                        if (!TextUtils.isEmpty(three_cityid)) {
                            PostAJobBean.three_cityid = three_cityid
                        }

                        if (!TextUtils.isEmpty(post2_id)) {
                            PostAJobBean.job_classid = post2_id
                        }

                        if (!TextUtils.isEmpty(DescriptionOfJob)) {
                            PostAJobBean.description = DescriptionOfJob
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
                            PostAJobBean.job_keyword =
                                findViewById<EditText>(R.id.et_company_name).text.toString()
                        }

                        /*
                         * 薪资面议时 minsalary、maxsalary 传入 0
                         */
                        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {
                            minsalary = "0"
                            maxsalary = "0"
                            PostAJobBean.minsalary = "0"
                            PostAJobBean.maxsalary = "0"
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
                            PostAJobBean.welfare =
                                findViewById<EditText>(R.id.et_job_tag).text.toString()
                        }

                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
                            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是") {
                                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(
                                        cert1_id
                                    )
                                ) {
                                    ToastUtil.showToast(context, "请选择证书类型")
                                    return
                                }
                            }
                        }

                        // cert2_id wins over cert1_id, as in the bounty path.
                        if (!TextUtils.isEmpty(cert2_id)) {
                            PostAJobBean.cert_type = cert2_id
                        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
                            PostAJobBean.cert_type = cert1_id
                        }

                        // Looks up the requirement id whose name equals the tv_is_requirement
                        // text. With no match, cert_require is left unset.
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
                            if (certBean != null) {
                                if (certBean!!.require != null) {
                                    if (certBean!!.require.name != null) {
                                        if (certBean!!.require.name.size > 0) {
                                            for (i in certBean!!.require.name.indices) {
                                                if (certBean!!.require.name[i] == findViewById<TextView>(
                                                        R.id.tv_is_requirement
                                                    ).text
                                                ) {
                                                    PostAJobBean.cert_require =
                                                        certBean!!.require.id[i]
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The same K conversion as in the bounty path: "12K" becomes "12000" and
                        // is written back to minsalary.
                        try {
                            if (!TextUtils.isEmpty(minsalary)) {
                                if (minsalary.contains("K")) {
                                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString() + ""
                                    PostAJobBean.minsalary = minsalary
                                } else {
                                    PostAJobBean.minsalary = minsalary
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            if (!TextUtils.isEmpty(maxsalary)) {
                                if (maxsalary.contains("K")) {
                                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                                    PostAJobBean.maxsalary = maxsalary
                                } else {
                                    PostAJobBean.maxsalary = maxsalary
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // json_data carries the whole bean as Gson JSON, and the id and zph_id
                        // follow as separate parameters.
                        treeMap["json_data"] = Gson().toJson(PostAJobBean)

                        if (!TextUtils.isEmpty(JobId)) {
                            treeMap["id"] = JobId
                        }

                        // zph_id is sent as its own request parameter next to json_data and is not
                        // set on the bean here.
                        if (!TextUtils.isEmpty(zph_id)) {
                            treeMap["zph_id"] = zph_id
                        }

                        // The Constant parameters and the token are added last, after the job
                        // fields.
                        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

                        /**
                         *  token
                         */
                        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                            treeMap["token"] = token
                        }

                        onDialogStart()
                        val call = retrofitHttpService
                            .getCompanyJobSave(treeMap)
                        call.enqueue(object : Callback<BaseBean> {
                            override fun onResponse(
                                call: Call<BaseBean>,
                                response: Response<BaseBean>
                            ) {
                                onDialogEnd()
                                try {
                                    // On code 200, the reply branches on the bean's zph_id: "0"
                                    // opens job management and shows a toast, and any other value
                                    // shows the job fair success dialog, which closes this screen.
                                    if (response.body()!!.code == 200) {
                                        if (PostAJobBean.zph_id == "0") {
                                            val intent = Intent(context, EnterpriseJobManagementActivity::class.java)
                                            startActivity(intent)
                                            if (response.body()!!.code == 200) {
                                                // Inside the 200 branch, the toast depends only on
                                                // whether the server sent a message: no message
                                                // gives the failure toast, and any text gives the
                                                // success toast.
                                                if (response.body()!!.message == null) {
                                                    ToastUtil.showToast(context, "发布失败")
                                                } else {
                                                    ToastUtil.showToast(context, "发布成功")
                                                }
                                            } else {
                                                if (response.body()!!.message == null) {
                                                    ToastUtil.showToast(context, "发布失败")
                                                } else {
                                                    if (response.body()!!.message.contains("无证书要求") || response.body()!!.message.contains(
                                                            "证书要求"
                                                        )
                                                    ) {
                                                        promptkCompanyStatusToastView("请检查证书要求")
                                                    } else {
                                                        promptkCompanyStatusToastView(response.body()!!.message)
                                                    }
                                                }
                                            }
                                        } else {
                                            promptBusinessCardToastView()
                                        }
                                    } else {
                                        // For a rejected save, a message about certificate
                                        // requirements shows a fixed prompt asking the user to
                                        // check them. Any other message is shown as it is in the
                                        // same prompt, and a null message gives the failure toast.
                                        if (response.body()!!.message == null) {
                                            ToastUtil.showToast(context, "发布失败")
                                        } else {
                                            if (response.body()!!.message.contains("无证书要求") || response.body()!!.message.contains(
                                                    "证书要求"
                                                )
                                            ) {
                                                promptkCompanyStatusToastView("请检查证书要求")
                                            } else {
                                                promptkCompanyStatusToastView(response.body()!!.message)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    ToastUtil.showToast(context, "发布失败")
                                }
                            }

                            override fun onFailure(
                                call: Call<BaseBean>,
                                t: Throwable
                            ) {
                                // A failed save request only hides the progress dialog.
                                onDialogEnd()
                            }
                        })
                    } else {
                        // The company status check did not return 200. The prompt shows the server
                        // message, and its confirm button leads to login or to editing the
                        // company.
                        promptkCompanyStatusToastView(response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "发布失败")
                }
            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Requests one page from getCompanyMatching into ItemList2, filtered by cityid when one is
     * set. A page of 1 or lower replaces the list, and later pages append to it. The adapter is
     * updated after every reply, even a non-200 one, and any exception is swallowed.
     */
    private fun loadData() {


        var treeMap = TreeMap<String, String>()
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""

        if (!TextUtils.isEmpty(cityid)) {
            treeMap["cityid"] = cityid
        }
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        /**
         *  token
         */
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        val call = retrofitHttpService.getCompanyMatching(treeMap)

        call.enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                try {
                    // The refresh spinner is stopped first, so it ends even when the body turns
                    // out to be null.
                    val swLayout: SwipeRefreshLayout? =
                        findViewById<SwipeRefreshLayout?>(R.id.sw_layout)
                    if (swLayout != null) {
                        swLayout.setRefreshing(false)
                    }
                    if (response.body()!!.code == 200) {
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data.list)
                                }
                            }

                            // page_total arrives as a string and is parsed with toInt. A
                            // non-number throws into the catch before the adapter is updated.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                    }
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                val swLayout: SwipeRefreshLayout? =
                    findViewById<SwipeRefreshLayout?>(R.id.sw_layout)
                if (swLayout != null) {
                    swLayout.setRefreshing(false)
                }
            }
        })
    }

    /**
     * Loads the certificate category tree and turns it into the two picker levels.
     * options1ItemsCert gets each category name, and options2ItemsCert gets one list of item names
     * per category, which is empty when the category has no items, so both levels stay
     * index-aligned. The certificate picker is then built from these lists.
     */
    private fun getCertClassify() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCertCategory(params).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data
                        }

                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (i in 0 until certCategoryBean!!.cert.size) {
                                        val options2Items1 = ArrayList<String>()
                                        options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                        if (certCategoryBean!!.cert.get(i).list != null) {
                                            if (certCategoryBean!!.cert.get(i).list.size > 0) {
                                                for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                                    options2Items1.add(certCategoryBean!!.cert.get(i).list.get(j).name)
                                                }
                                            }
                                        }
                                        options2ItemsCert.add(options2Items1)
                                    }
                                }
                            }
                            // The picker is rebuilt on every successful reply and replaces any
                            // earlier one.
                            initOptionPickerCert()
                        }
                    }
                } catch (e: Exception) {}
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Loads the city tree when no cached copy exists. The reply is saved as JSON under all_city in
     * the public_city preferences, so later visits take the cached branch in setData instead. The
     * tree then provides both the tv_city label for the current ids and the three picker levels.
     */
    private fun getCity() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val params = Constant.putAddConstantParams(map)

        // Like loadDataCom and loadPostData, this request is sent without a token.
        retrofitHttpService.getMultiCity(params as TreeMap<String, String>).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            //县以上的地址数据
                            val gson = Gson()
                            val stringAllCityJson: String = gson.toJson(response.body()!!.data)
                            val sharedPreferences = ShareUtil(context, "public_city")
                            sharedPreferences.SetContent("all_city", stringAllCityJson)

                            //以下显示城市头部显示
                            // The label is built from the ids the form holds: the saved defaults,
                            // or those of the job being edited.
                            CityBean = response.body()!!.data

                            //地址头部显示 start
                            var strCityAll = ""
                            var strProvince = ""
                            var strCity = ""
                            var strCityArea = ""//地方名
                            for (i in 0 until CityBean!!.city.size)
                            {
                                // Every province name is added to the first level, whatever
                                // happens in the match below.
                                options1ItemsCity!!.add(CityBean!!.city[i].name)
                                // a failure while matching one province skips only that province
                                try {
                                    // Looks up the names for the current ids. A province match
                                    // records its name, and the city and district scans then run
                                    // inside that province; a null or empty child list ends the
                                    // search at that level.
                                    if (provinceid == CityBean!!.city[i].id) {
                                        strProvince = CityBean!!.city[i].name
                                        if (CityBean!!.city[i].list == null) {
                                            continue
                                        }
                                        if (CityBean!!.city[i].list.size <= 0) {
                                            continue
                                        }
                                        for (c in CityBean!!.city[i].list.indices)
                                        {
                                            if (cityid == CityBean!!.city[i].list[c].id)
                                            {
                                                strCity = CityBean!!.city[i].list[c].name
                                                if (CityBean!!.city[i].list[c].list == null) {
                                                    continue
                                                }
                                                if (CityBean!!.city[i].list[c].list.size <= 0) {
                                                    continue
                                                }
                                                for (s in CityBean!!.city[i].list[c].list.indices)
                                                {
                                                    if (three_cityid == CityBean!!.city[i].list[c].list[s].id)
                                                    {
                                                        strCityArea = CityBean!!.city[i].list[c].list[s].name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // The label parts are joined in province, city, district order without
                            // separators, and empty parts are skipped.
                            strCityAll = if (!TextUtils.isEmpty(strProvince)) {
                                "$strCityAll$strProvince"
                            } else ""
                            strCityAll = if (!TextUtils.isEmpty(strCity)) {
                                "$strCityAll$strCity"
                            } else strCityAll
                            strCityAll = if (!TextUtils.isEmpty(strCityArea)) {
                                "$strCityAll$strCityArea"
                            } else strCityAll
                            //地址头部显示 end

                            (findViewById(R.id.tv_city) as TextView).text = strCityAll

                            //地址数据 start
                            for (i in CityBean!!.city!!.indices)
                            {
                                val options2Items1 = ArrayList<String>()
                                val options3Items1 = ArrayList<ArrayList<String>>()
                                // Builds levels two and three for each province. A city with no
                                // districts gets a single "" entry, so the third column is never
                                // empty and options3ItemsCity[i][c] always exists.
                                for (c in CityBean!!.city[i].list!!.indices)
                                {
                                    options2Items1.add(CityBean!!.city[i].list!![c].name)
                                    val options3Items2 = ArrayList<String>()
                                    if (CityBean!!.city[i].list[c].list==null)
                                    {
                                        options3Items2.add("")
                                    }else{
                                        if (CityBean!!.city[i].list[c].list.size == 0)
                                        {
                                            options3Items2.add("")
                                        }else{
                                            for (s in CityBean!!.city[i].list[c].list.indices)
                                            {
                                                options3Items2.add(CityBean!!.city[i].list[c].list[s].name)
                                            }
                                        }
                                    }
                                    options3Items1.add(options3Items2)
                                }
                                options2ItemsCity.add(options2Items1)
                                options3ItemsCity.add(options3Items1)
                            }
                            initOptionPickerCity()
                            //地址数据 end
                        }
                    }else{
                        // A non-200 reply shows the server message and builds no city picker, so
                        // tapping the city row keeps showing its loading toast.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                } catch (e: Exception) {}
            }

            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fetches the experience and education lists when no all_com cache exists. It saves the reply
     * under all_com, flattens it through setComData, refreshes the name lists and rebuilds both
     * pickers on them.
     */
    private fun loadDataCom() {

        var treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getCom(treeMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            val json = Gson().toJson(response.body()!!.data)
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("all_com", json)
                            DataComBean = data
                            setComData()
                        }
                        // The name lists are cleared and rebuilt from ExpBeanList and EduBeanList,
                        // so their positions match the id lists that the picker listeners index.
                        if (EduBeanNameList.isNotEmpty()) {
                            EduBeanNameList.clear()
                        }
                        if (ExpBeanNameList.isNotEmpty()) {
                            ExpBeanNameList.clear()
                        }



                        if (ExpBeanList.size > 0) {
                            for (i in 0 until ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList[i].name)
                            }
                        }



                        if (EduBeanList.size > 0) {
                            for (i in 0 until EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList[i].name)
                            }
                        }

                        // Both pickers are rebuilt after each 200 reply. For a reply without data,
                        // they show whatever the lists already held.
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
     * Loads the job category tree with r_type 1. Only job[0] is used: each of its entries becomes
     * a first-level name, and each entry's children form the matching second-level list. The
     * picker is built even when that list is empty.
     */
    private fun loadPostData() {

        val params = TreeMap<String, String>()
        params["r_type"] = "1"

        var treeMap: TreeMap<String, String> = params
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(treeMap).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {


                            multiJobBean = response.body()!!.data
                            if (options1ItemsPost != null) {
                                options1ItemsPost!!.clear()
                            }
                            if (multiJobBean != null) {
                                // job[0] is read directly, so an empty job list throws here, and
                                // the catch leaves the picker unbuilt.
                                if (multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null) {
                                    if (multiJobBean!!.job[0]!!.list.size>0){
                                        for (i in 0 until multiJobBean!!.job[0]!!.list.size) {

                                            options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                                            // A second-level list is added for every entry; it is
                                            // empty when the entry has no children.
                                            val options2Temp: ArrayList<String> =
                                                ArrayList()
                                            if (multiJobBean!!.job[0]!!.list[i].list != null) {
                                                if (multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                                    for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                        options2Temp.add(multiJobBean!!.job[0]!!.list[i].list[j].name)
                                                    }
                                                }
                                            }
                                            options2ItemsPost.add(options2Temp)

                                        }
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
     * Fills the salary lists and builds the salary picker, then sets up the yes/no answers. It
     * then builds the experience, education and city pickers from the all_com and all_city caches,
     * and asks the server only when a cache is empty.
     */
    private fun setData(){

        // Builds salary rows 0 to 250. Row 0 is "面议", with the single child "面议". Row i from 1 to
        // 249 is "iK", with children from (i+1)K to 250K; for i = 5 that is "6K" to "250K", 245
        // entries. Row 250 is "250K", with the single child "250K".
        for (i in 0 until 251) {

            var cateList: ArrayList<String>? = ArrayList() //二级数组

            if (i == 0) {

                cateList!!.add("面议")
                options1ItemsSalary!!.add("面议")

                options2ItemsSalary.add(cateList)

            } else {

                options1ItemsSalary!!.add("" + i + "K")

                for (chi in i until maxOf(i + 1, 250)) {

                    if (chi == 250) {

                        cateList!!.add("" + chi + "K")
                    } else {

                        cateList!!.add("" + (chi + 1) + "K")

                    }
                }
            }

            // Every row from 1 upward adds at least one child, so options2ItemsSalary ends with
            // 251 lists, one for each first-level row.
            if (i != 0) {
                if (null != cateList && cateList.size > 0) {
                    options2ItemsSalary.add(cateList)
                }
            }
        }

        //初始化薪资的适配器
        initOptionPickerSalary()


        // The yes/no answers at index 0 and 1. They must exist before initCustomOptionPicker
        // passes this list to setPicker.
        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        // A cached all_com JSON is parsed and used at once, and loadDataCom asks the server only
        // when the cache is empty. A parse failure leaves these pickers unbuilt and sends no
        // request.
        val ComStr = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(ComStr)) {

            try {
                DataComBean = Gson().fromJson(ComStr, ComBean.DataBean::class.java)

                setComData()
                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }
                if (null != ExpBeanList && ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (null != EduBeanList && EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }
                //初始化适配器
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (ignored: Exception) {
            }

        }else
        {
            loadDataCom()
        }

        // The city tree comes from the all_city cache that getCity writes, and only an empty cache
        // triggers getCity.
        val cityStr = com.bradano.RetrofitHttpApi.utils.ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(cityStr)) {
            
            try {

                CityBean = Gson().fromJson(cityStr, MultiCityBean.DataBean::class.java)
                var prov_name = ""
                var city_name = ""
                var thri_name = ""
                // The same label lookup as in getCity. Each province has its own try, so one bad
                // entry skips only that province.
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    try {
                        if (provinceid == CityBean!!.city[i].id) {
                            prov_name = CityBean!!.city[i].name
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {

                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        city_name = CityBean!!.city[i].list[j].name
                                        try {
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list.size > 0) {
                                                    for (j2 in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[j].list[j2].id) {
                                                            thri_name = CityBean!!.city[i].list[j].list[j2].name
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (ignored: Exception) {
                                            // A failure in the district scan stops the city scan
                                            // for that province, and the names found so far are
                                            // kept.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }

                }
                var location_city = ""
                if (!TextUtils.isEmpty(prov_name)) {
                    location_city = "" + prov_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    location_city = location_city + city_name
                }

                if (!TextUtils.isEmpty(thri_name)) {
                    location_city = location_city + thri_name
                }


                findViewById<TextView>(R.id.tv_city).text = location_city
                //设置二级、三级数据
                for (i in 0 until CityBean!!.city!!.size) {
                    // Builds the level two and three lists as in getCity, with "" standing in for
                    // a city without districts. A province whose own list is null throws at !!,
                    // and the outer catch then skips the picker build.
                    val cateList: ArrayList<String> = ArrayList() //二级数组
                    val thriCateList: ArrayList<ArrayList<String>> = ArrayList() //三级数组

                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                        cateList.add(CityBean!!.city[i].list!![j].name)
                        val threeCateList: ArrayList<String> = ArrayList() //三级数组
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                threeCateList.add(CityBean!!.city[i].list[j].list[k].name)

                            }
                        } else {
                            threeCateList.add("")
                        }

                        thriCateList.add(threeCateList)
                    }

                    options2ItemsCity.add(cateList)
                    options3ItemsCity.add(thriCateList)

                }

                //初始化适配器
                initOptionPickerCity()

            } catch (ignored: Exception) {
            }

        } else {
            getCity()
        }

    }

    /**
     * Fetches the certificate requirement options into certBean. Both submit paths read them later
     * to turn the tv_is_requirement label into cert_require. A failed request leaves certBean
     * null, and the requirement id is then not sent.
     */
    private fun getCert() {


        val p = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            p["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(p).enqueue(object : Callback<CertBean> {
            override fun onFailure(call: Call<CertBean>, t: Throwable) {

                onDialogEnd()

            }

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200 && response.body()!!.data != null) {
                        certBean = response.body()!!.data
                        if (certBean != null) {
                        }
                    }


                } catch (ignored: Exception) {
                }


            }
        })
    }

    /**
     * 将经验、学历的id与名称组装成列表
     */
    private fun setComData() {

        // Rebuilds ExpBeanList and EduBeanList from the parallel id and name arrays of
        // DataComBean. The ids first create items with empty names, and the names are then set at
        // the same index, so ids [1, 2] and names [a, b] give (1, a) and (2, b). A name list
        // longer than the id list throws on the missing index, which the callers catch.
        if (null != ExpBeanList) {
            ExpBeanList!!.clear()
        }
        if (null != EduBeanList) {
            EduBeanList!!.clear()
        }


        if (null != DataComBean) {
            if (null != DataComBean!!.exp) {

                if (null != DataComBean!!.exp.id) {
                    if (DataComBean!!.exp.id.size > 0) {

                        for (i in DataComBean!!.exp.id.indices) {
                            val item = ExpItemBean()
                            item.id = DataComBean!!.exp.id.get(i)
                            item.name = ""
                            ExpBeanList!!.add(item)
                        }
                    }
                }

                if (null != DataComBean!!.exp.name) {
                    if (DataComBean!!.exp.name.size > 0) {
                        for (i in DataComBean!!.exp.name.indices) {

                            if (ExpBeanList[i] != null) {
                                ExpBeanList!!.get(i).name = DataComBean!!.exp.name.get(i)
                            }
                        }
                    }
                }

            }
        }

        // Education is rebuilt with the same id-then-name pairing.
        if (null != DataComBean) {
            if (null != DataComBean!!.edu) {

                if (null != DataComBean!!.edu.id) {
                    if (DataComBean!!.edu.id.size > 0) {
                        for (i in DataComBean!!.edu.id.indices) {
                            val item = EduItemBean()
                            item.id = DataComBean!!.edu.id.get(i)
                            item.name = ""
                            EduBeanList.add(item)
                        }
                    }
                }

                if (null != DataComBean!!.edu.name) {
                    if (DataComBean!!.edu.name.size > 0) {
                        for (i in DataComBean!!.edu.name.indices) {

                            if (EduBeanList[i] != null) {
                                EduBeanList!!.get(i).name = DataComBean!!.edu.name.get(i)
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Builds the two-level certificate picker. The listener reads the chosen names from the option
     * lists and finds the category with that name to set cert1_id. It then clears cert2_id and
     * sets it again only when an item of that category has the second name. Lookup is by name, so
     * two categories with the same name resolve to the last match.
     */
    private fun initOptionPickerCert() {//证书要求
        pvOptionsCert = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            val option1Str: String = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            // An out-of-range index gives an empty name instead of throwing.
            val option2Str: String = if (options2ItemsCert != null && options2ItemsCert!!.size > options1) {
                try {
                    options2ItemsCert!![options1][option2].toString()
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                for (i in 0 until certCategoryBean!!.cert.size) {
                    if (option1Str == certCategoryBean!!.cert[i].name) {
                        cert1_id = certCategoryBean!!.cert[i].id
                        cert2_id = ""
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                if (option2Str.equals(certCategoryBean!!.cert[i].list[j].name)) {
                                    cert2_id = certCategoryBean!!.cert[i].list[j].id
                                    break
                                }
                            }

                        }
                    }
                }
            }

            // Label rules: equal names are shown once, a single non-empty name is shown alone, and
            // with two different names only the second-level name is shown. Example: category X
            // with item Y shows "Y", and a category without items shows "X".
            var tx = if (!TextUtils.isEmpty(option2Str)) option2Str else ""
            tx = if (option1Str.equals(option2Str)) option1Str
            else if (TextUtils.isEmpty(option2Str) && !TextUtils.isEmpty(option1Str)) option1Str
            else if (!TextUtils.isEmpty(option2Str) && TextUtils.isEmpty(option1Str)) option2Str
            else tx

            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsCert!!.setPicker(options1ItemsCert as MutableList<Any>?,options2ItemsCert as MutableList<MutableList<Any>>?)
    }

    /**
     * Builds the two-level salary picker over the lists from setData. The listener stores the
     * chosen labels directly in minsalary and maxsalary, and the submit paths convert them later.
     */
    private fun initOptionPickerSalary() {//薪资范围
        pvOptionsSalary = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->


            val option1Str: String = if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) {
                // The also block writes the label into minsalary as a side effect of reading it.
                options1ItemsSalary!![options1].toString().also { minsalary = it }
            } else {
                ""
            }
            val option2Str: String = if (options2ItemsSalary != null && options2ItemsSalary!!.size > options1) {
                try {
                    // maxsalary is written only when the child index is valid. Otherwise it keeps
                    // its last value while the label leaves it out.
                    options2ItemsSalary!![options1][option2].toString().also { maxsalary = it }
                } catch (e: java.lang.Exception) {
                    ""
                }

            } else {
                ""
            }


            // Example: row 5 with child 0 gives "5K - 6K", with minsalary "5K" and maxsalary "6K".
            var tx = if (!TextUtils.isEmpty(option1Str)) {
                option1Str + " - "
            } else {
                ""
            }
            tx = if (!TextUtils.isEmpty(option2Str)) {
                tx + option2Str
            } else {
                tx
            }

            // Rows whose only child repeats the parent, "面议" and "250K", show a single value and
            // make both bounds equal. "面议" is later sent as 0 for both bounds.
            tx = if (option1Str.equals(option2Str)) {
                minsalary = maxsalary
                "$option1Str"
            } else tx

            findViewById<TextView>(R.id.tv_salary_range).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsSalary!!.setPicker(options1ItemsSalary as MutableList<Any>?,options2ItemsSalary as MutableList<MutableList<Any>>?)
    }

    /**
     * Builds the three-level city picker. The listener resolves the chosen names back to ids by
     * walking CityBean, then overwrites provinceid, cityid and three_cityid only with the ids it
     * found, so an empty district slot leaves the previous three_cityid in place. The label joins
     * the chosen names.
     */
    private fun initOptionPickerCity() {//城市区域
        pvOptionsCity = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            val option1Str: String = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) options1ItemsCity!![options1].toString() else ""
            // The inner indexes of options2ItemsCity and options3ItemsCity are read without range
            // checks. The "" placeholders from getCity and setData keep the third level from being
            // empty.
            val option2Str: String = if (options2ItemsCity != null && options2ItemsCity!!.size > options1) {
                options2ItemsCity!![options1][option2].toString()
            } else {
                ""
            }
            val option3Str: String = if (options3ItemsCity != null && options3ItemsCity!!.size > options1) {
                options3ItemsCity!![options1][option2][options3].toString()
            } else {
                ""
            }

            var provinceid_ = ""//省级id
            var cityid_ = ""//区县级id
            var three_cityid_ = ""//街道区域id

            // Lookup is by name within the chosen province. The city id comes from the entry with
            // the chosen name, and its districts are searched only when a district name was
            // chosen.
            if (!TextUtils.isEmpty(option1Str)) {//已输入省级
                for (i in 0 until CityBean!!.city!!.size) {
                    if (option1Str.equals(CityBean!!.city[i].name)) {
                        provinceid_ = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(option2Str)) {//已输入区县级
                            for (j in 0 until CityBean!!.city[i].list!!.size) {
                                if (option2Str.equals(CityBean!!.city[i].list!![j].name)) {
                                    cityid_ = CityBean!!.city[i].list!![j].id
                                }
                                if (!TextUtils.isEmpty(option3Str) && option2Str.equals(CityBean!!.city[i].list!![j].name)) {//已输入街道区域
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0)
                                        continue

                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        if (option3Str.equals(CityBean!!.city[i].list[j].list[k].name)) {
                                            three_cityid_ = CityBean!!.city[i].list[j].list[k].id
                                            break
                                        }
                                    }
                                }

                            }

                        }
                    }



                }
            }

            val filterParams = TreeMap<String, String>()
            if (!TextUtils.isEmpty(provinceid_)) {
                provinceid = provinceid_
                filterParams["provinceid"] = provinceid_
            }
            if (!TextUtils.isEmpty(cityid_)) {
                cityid = cityid_
                filterParams["cityid"] = cityid_
            }
            if (!TextUtils.isEmpty(three_cityid_)) {
                three_cityid = three_cityid_
                filterParams["three_cityid"] = three_cityid_
            }

            // Example: picking province P, city C and the "" district slot gives the label "PC".
            var tx = if (TextUtils.isEmpty(option1Str)) "" else option1Str + ""
            tx = if (TextUtils.isEmpty(option2Str)) tx else tx + option2Str
            tx = if (TextUtils.isEmpty(option3Str)) tx else tx + option3Str

            findViewById<TextView>(R.id.tv_city).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsCity!!.setPicker(options1ItemsCity as MutableList<Any>?,options2ItemsCity as MutableList<MutableList<Any>>?,options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?)
    }

    /**
     * Builds the two-level job category picker. Its listener hands the selected indexes to the
     * four-argument initOptionPickerPost below.
     */
    private fun initOptionPickerPost() {//职位类别
        pvOptionsPost = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            initOptionPickerPost(options1, option2, options3, v)
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsPost!!.setPicker(options1ItemsPost as MutableList<Any>?,options2ItemsPost as MutableList<MutableList<Any>>?)
    }

    /**
     * 选择 职位名称
     */
    private fun initOptionPickerPost(options1: Int, options2: Int, options3: Int, v: View?) {
        // Resets both ids first, so a name that is not found leaves them empty, and submission
        // then leaves out job_classid. The second name is read only when both levels are in range.
        var tx: String = ""
        var name1: String = ""
        var name2: String = ""
        post1_id = ""
        post2_id = ""
        name1 = if (options1ItemsPost != null && options1ItemsPost!!.size > options1) {
            options1ItemsPost!!.get(options1)//第一个 名称
        } else {
            ""
        }
        //第二个 名称
        name2 = if (options2ItemsPost != null && options2ItemsPost!!.size > options1
            && options2ItemsPost!!.get(options1).size > options2
        ) {
            options2ItemsPost!!.get(options1).get(options2)
        } else {
            ""
        }

        /**
         * 查询     那级有值  就返回哪个id     如果 下级有值  则返回上级也应该有值
         */
        if (!TextUtils.isEmpty(name1)) {
            // Ids are found by name in job[0].list and, for the second level, in the matching
            // entry's own list.
            if (multiJobBean != null && multiJobBean!!.job != null
                && multiJobBean?.job!!.get(0).list != null && multiJobBean?.job!!.get(0).list.size > 0
            ) {
                for (i in 0 until multiJobBean?.job!!.get(0).list.size) {
                    if (name1 == multiJobBean?.job!!.get(0).list.get(i).name) {
                        post1_id = multiJobBean?.job!!.get(0).list.get(i).id
                        //情况了再  继续查询下级
                        if (!TextUtils.isEmpty(name2)) {
                            if (multiJobBean?.job!!.get(0).list.get(i).list != null && multiJobBean?.job!!.get(0).list.get(
                                    i
                                ).list.size > 0
                            ) {
                                for (j in 0 until multiJobBean?.job!!.get(0).list.get(i).list.size) {
                                    if (name2 == multiJobBean?.job!!.get(0).list.get(i).list.get(j).name) {
                                        post2_id =
                                            multiJobBean?.job!!.get(0).list.get(i).list.get(j).id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 只有二级名称有值时才显示二级名称，否则为空
        if (!TextUtils.isEmpty(name2)) {
            tx = "${name2}"
        }

        //数据显示逻辑完毕
        findViewById<TextView>(R.id.tv_tybe_of_job).text = tx
    }

    /**
     * Builds the shared yes/no picker on cardItem with a custom layout: its finish button confirms
     * and its cancel button closes, while outside taps do not close it. The picker is shown as a
     * bottom-aligned dialog spanning the screen width.
     */
    private fun initCustomOptionPicker() {

        //条件选择器

        // 注意：自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
        pvCustomOptionsWhether =
            OptionsPickerBuilder(
                context,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    var tx: String = ""

                    // options1 indexes cardItem directly: 0 is "不限" and 1 is "是".
                    tx = cardItem.get(options1)//第一个 名称

                    if (!TextUtils.isEmpty(pvCustomselect)) {
                        if ("preferred_admission" == pvCustomselect) {
                            findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            // Answering "是" to preferred admission reveals the certificate row.
                            // Any other answer clears both certificate ids and the label and hides
                            // the row, so no leftover certificate is submitted.
                            if (!TextUtils.isEmpty(tx) && tx == "是") {
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            } else {
                                cert1_id = ""
                                cert2_id = ""
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            }

                        } else if ("is_requirement" == pvCustomselect) {
                            // For the requirement row only the label changes; submission looks up
                            // its text in certBean to find the id.
                            findViewById<TextView>(R.id.tv_is_requirement).text = tx
                        }
                    }
                })
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                            tvFinish.setOnClickListener {
                                pvCustomOptionsWhether!!.returnData()
                                pvCustomOptionsWhether!!.dismiss()
                            }
                            ivCancel.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
                        }
                    })
                .setCancelColor(
                    ContextCompat.getColor(
                        context, R.color.co_5b
                    )
                )
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .setSelectOptions(0)
                .build<String>()

        //设置弹出位置底部
        pvCustomOptionsWhether!!.setPicker(cardItem)
        // The dialog is made full width and bottom aligned: the container gets match-parent layout
        // params with the measured screen width, and the window slides in from the bottom with a
        // light dim.
        val dialog: Dialog = pvCustomOptionsWhether!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        //获取window的宽度
        this.windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bradano.pingdiqiliepin.R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

    /**
     * Builds the experience picker on ExpBeanNameList. The listener turns the chosen index into
     * the name and id from ExpBeanList, which relies on both lists having the same order;
     * setComData and the name rebuild keep them in step.
     */
    private fun initCustomOptionPickerComExp() {

        pvCustomOptionsComExp =
            OptionsPickerBuilder(
                context,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        try {
                            val name: String
                            // An out-of-range index throws, and the catch leaves the previous
                            // choice untouched.
                            name = ExpBeanList[options1].name


                            findViewById<TextView>(R.id.tv_work_experience).text = name

                            exp_n = name
                            exp = ExpBeanList[options1].id
                        } catch (e: Exception) {
                        }
                    }
                })
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                            tvFinish.setOnClickListener {
                                pvCustomOptionsComExp!!.returnData()
                                pvCustomOptionsComExp!!.dismiss()
                            }
                            ivCancel.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
                        }
                    })
                .setCancelColor(
                    ContextCompat.getColor(
                        context, R.color.co_5b
                    )
                )
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()

        //设置弹出位置底部
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        //获取window的宽度
        this.windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

    /**
     * The education counterpart of the experience picker. It is built on EduBeanNameList and maps
     * the chosen index into EduBeanList.
     */
    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            try {
                val name = EduBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_education).setText(name)
                edu_n = name
                edu = EduBeanList.get(options1).id
            } catch (e: Exception) {
                //TODO handle ex
            }
        }.setLayoutRes(R.layout.pickerview_custom_options_gender) {
            val tvFinish = it.findViewById<TextView>(R.id.tv_finish)
            val tvCancel = it.findViewById<TextView>(R.id.tv_cancel)
            tvFinish.setOnClickListener {
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }
            tvCancel.setOnClickListener {
                pvCustomOptionsComEdu!!.dismiss()
            }
        }
                //color
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)//添加数据源
        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        val screenWidth = windowManager.defaultDisplay.run {
            DisplayMetrics().let {
                getMetrics(it)
                it.widthPixels
            }
        }
        params.width = screenWidth
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        mDialog.window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            setDimAmount(0.1f)//设置灰色背景透明度
        }

    }

    /**
     * Runs when the user returns from the description editor. The label shows "......" when a
     * description is stored and stays empty otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * Chooses between the join-company panel and the posting form. No token, an empty is_complete
     * or a value of "0" keeps the join panel, and only "1" shows the form. Any other value leaves
     * the join panel that was set at the start.
     */
    private fun isJoinTheCompany() {
        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        val isComplete = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("is_complete")

        if (TextUtils.isEmpty(token)) {
            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(isComplete)) {
                try {
                    if (isComplete == "1") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.VISIBLE
                    } else if (isComplete == "0") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    //TODO handle ex
                }

            } else {
                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE

            }

        }
    }

    /**
     * 招聘会职位（zph_id 不是 "0"）发布成功后的提示，确定后关闭发布页。
     */
    private fun promptBusinessCardToastView() {
        // This dialog cannot be cancelled by the back key or an outside touch. Its single confirm
        // button closes the dialog and finishes the activity.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        checkCompanyStatusDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        checkCompanyStatusDialog!!.setCancelable(false)
        checkCompanyStatusDialog!!.setCanceledOnTouchOutside(false)
        checkCompanyStatusDialog!!.show()
        view.findViewById<TextView>(R.id.tv_hint).text = "提示"
        view.findViewById<TextView>(R.id.cb_service_rules).text = "职位发布成功，已加入本场招聘会"
        view.findViewById<TextView>(R.id.tv_hint_1).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_hint_2).text = "确定"
        view.findViewById<TextView>(R.id.tv_hint_2).setOnClickListener {
            checkCompanyStatusDialog!!.dismiss()
            finish()
        }
    }

    /**
     * Shows a cancellable prompt with msg, or with the layout's own text when msg is empty.
     * Confirm leads to login with usertype 1 when no token is stored. Otherwise it opens
     * EditingCompanyActivity for the spid id, falling back to uid when spid is empty or "0".
     */
    private fun promptkCompanyStatusToastView(msg: String) {
        val layoutInflater = LayoutInflater.from(this)
        //加载自定义View
        val view = layoutInflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)

        checkCompanyStatusDialog = null
        if (checkCompanyStatusDialog == null) {
            //创建Dialog
            checkCompanyStatusDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            //显示Dialog
            checkCompanyStatusDialog!!.show()

            val dialogSubmitTv = view.findViewById<TextView>(R.id.tv_hint_2)
            val dialogCancelTv = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val dialogCancelTv1 = view.findViewById<TextView>(R.id.tv_hint)
            dialogCancelTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            dialogCancelTv1.text = "提示"
            dialogSubmitTv.text = "确定"
            dialogCancelTv.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.gravity
            if (!TextUtils.isEmpty(msg)) {
                cb_service_rules.text = msg
            }
            dialogCancelTv.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            dialogSubmitTv.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
                } else {
                    var edit_enterprise_data_id = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(edit_enterprise_data_id) || edit_enterprise_data_id == "0") {
                        edit_enterprise_data_id = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context, EditingCompanyActivity::class.java)
                            .putExtra("id", edit_enterprise_data_id)
                            .putExtra("title", "我的公司"))
                }
            }

        } catch (e: Exception) {
            //TODO handle ex
        }
    }

    private fun setCheckCompanyStatus() {
        var token = ""
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        retrofitHttpService.getCheckCompanyStatus(map)
                .enqueue(object : Callback<BaseBean> {
                    override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code != 200) {
                                promptkCompanyStatusToastView(response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            //TODO handle ex
                        }

                    }

                    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Clears the stored description so the next posting starts without it, then dismisses any
     * dialog still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (checkCompanyStatusDialog != null) {
            checkCompanyStatusDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }

    }

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Receives EventBus events on the main thread. set_job_item imports a job, zph_id records
        // a fair, application_to_join_successfully reloads the company data, and update_fragment_2
        // refreshes the panels, the address and the location label. Other codes are ignored.
        if (event == null) {
            return
        }
        when (event.scode) {
            "set_job_item" -> if (event.data != null) {

                // The payload is read as a job list item, and its id is fetched through
                // loadJobData, which then overwrites the form.
                val job_id = (event.data as MCompanyCJobListBean.DataBean.ListBean).id
                loadJobData(job_id)
            }

            "zph_id" -> if (event.data != null) {
                // Only a non-empty id and a non-empty title are copied, so a partial payload keeps
                // the old values.
                val zph = event.data as MZphCListBean.DataBean.ListBean
                if (!TextUtils.isEmpty(zph.id)) {
                    zph_id = zph.id
                }
                if (!TextUtils.isEmpty(zph.title)) {
                    findViewById<TextView>(R.id.tv_zph).text = zph.title
                }
            }

            "application_to_join_successfully" -> personalData()

            "update_fragment_2" -> {
                // Rechecks which panel to show, reloads the saved address when there is one, and
                // relabels tv_city from the current ids without changing them.
                isJoinTheCompany()
                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("company_address"))) {
                    val company_address = ShareUtil(context).GetContent("company_address")
                    findViewById<EditText>(R.id.et_content_address).setText(company_address)
                }
                var provinceName = ""
                var cityName = ""
                var areaName = ""

                var country = ""
                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        val cityCount = CityBean!!.city.size
                        // Resolve the province, city and district names of the selected ids
                        for (i in 0 until cityCount) {
                            try {
                                if (this@PostAJobActivity.provinceid == (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).id) {
                                    provinceName = (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).name
                                    if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                                        val j_count =
                                            (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size
                                        for (j in 0 until j_count) {
                                            if (this@PostAJobActivity.cityid == ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).id) {
                                                cityName =
                                                    ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                                if (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list != null && ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size > 0) {

                                                    val k_count =
                                                        ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size
                                                    for (k in 0 until k_count) {
                                                        if (this@PostAJobActivity.three_cityid == (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).id) {
                                                            areaName =
                                                                (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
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
                        println("" + this@PostAJobActivity.three_cityid)
                        println("" + this@PostAJobActivity.cityid)
                        println("" + this@PostAJobActivity.provinceid)
                        // Names are joined in province, city, district order without separators,
                        // and missing parts are skipped.
                        if (!TextUtils.isEmpty(provinceName)) {
                            country += provinceName
                        }
                        if (!TextUtils.isEmpty(cityName)) {
                            country += cityName
                        }
                        if (!TextUtils.isEmpty(areaName)) {
                            country += areaName
                        }
                        println("" + country)
                        findViewById<TextView>(R.id.tv_city).setText(country)

                    }
                }
            }

            else -> {
            }
        }
    }

    // 获取企业基础信息
    private fun personalData() {
        // Fetches company info with xcxtype 2 when a token is stored and copies its fields into
        // preferences. spid, have_yyzz, uid, name, yyzz_status and join_info_status are cleared
        // before writing, so a missing value erases the old one. The other keys are written only
        // when non-empty and otherwise keep their old values. Without a token, no request is made
        // and only onDialogEnd runs.
        val params_map = TreeMap<String, String>()
        params_map["xcxtype"] = "2"
        val map = Constant.putAddConstantParams(params_map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            // Constant.token is also set to the stored token before the request.
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMCompanyIndex(map)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        onDialogEnd()
                        try {
                            when (response.body()!!.code) {
                                200 -> {
                                    val dataBean = response.body()!!.data
                                    if (dataBean != null) {

                                        ShareUtil(context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(context).SetContent("have_yyzz", "")
                                        if (!TextUtils.isEmpty(dataBean.have_yyzz)) {//是否已绑定营业执照
                                            ShareUtil(context).SetContent(
                                                "have_yyzz",
                                                dataBean.have_yyzz
                                            )
                                        }

                                        if (!TextUtils.isEmpty(dataBean.r_status)) {
                                            ShareUtil(context).SetContent(
                                                "r_status",
                                                dataBean.r_status
                                            )
                                        }

                                        if (!TextUtils.isEmpty(dataBean.company_finish)) {
                                            ShareUtil(context).SetContent(
                                                "company_finish",
                                                dataBean.company_finish
                                            )
                                        }

                                        if (!TextUtils.isEmpty(dataBean.is_complete)) {
                                            ShareUtil(context).SetContent(
                                                "is_complete",
                                                dataBean.is_complete
                                            )
                                        }

                                        ShareUtil(context).SetContent("uid", "")
                                        if (!TextUtils.isEmpty(dataBean.uid)) {//登录uid
                                            ShareUtil(context).SetContent("uid", dataBean.uid)
                                        }

                                        if (!TextUtils.isEmpty(dataBean.address)) {
                                            ShareUtil(context).SetContent(
                                                "company_address",
                                                dataBean.address
                                            )
                                        }
                                        if (!TextUtils.isEmpty(dataBean.provinceid)) {
                                            ShareUtil(context).SetContent(
                                                "provinceid",
                                                dataBean.provinceid
                                            )
                                        }
                                        if (!TextUtils.isEmpty(dataBean.cityid)) {
                                            ShareUtil(context).SetContent("cityid", dataBean.cityid)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.three_cityid)) {
                                            ShareUtil(context).SetContent(
                                                "three_cityid",
                                                dataBean.three_cityid
                                            )
                                        }


                                        ShareUtil(context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(context).SetContent("name", "")
                                        ShareUtil(context).SetContent("yyzz_status", "")
                                        if (!TextUtils.isEmpty(dataBean.name)) {//公司名称
                                            ShareUtil(context).SetContent("name", dataBean.name)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.yyzz_status)) {//营业执照认证状态
                                            ShareUtil(context).SetContent(
                                                "yyzz_status",
                                                dataBean.yyzz_status
                                            )
                                        }
                                        ShareUtil(context).SetContent("join_info_status", "")
                                        // join_info is stored as JSON, and its status is stored
                                        // separately. join_info_status stays empty when join_info
                                        // is missing.
                                        if (dataBean.join_info != null) {
                                            val join_info_gson = Gson().toJson(dataBean.join_info)
                                            ShareUtil(context).SetContent("join_info", join_info_gson)
                                            if (!TextUtils.isEmpty(dataBean.join_info.status)) {
                                                ShareUtil(context).SetContent(
                                                    "join_info_status",
                                                    dataBean.join_info.status
                                                )
                                            }

                                        }

                                        // A company id other than "0" with a join status of "0"
                                        // means the application is under review: the form is
                                        // hidden, and a waiting message replaces the join button.
                                        val spid = ShareUtil(context).GetContent("spid")
                                        if (!TextUtils.isEmpty(spid) && spid != "0"
                                        ) {
                                            val join_info_status = ShareUtil(context).GetContent("join_info_status")
                                            if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0"
                                            ) {
                                                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                                                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                                                findViewById<TextView>(R.id.tv_join_the_company).visibility = View.GONE
                                                findViewById<TextView>(R.id.tv_join_the_company_tips).visibility = View.VISIBLE
                                                findViewById<TextView>(R.id.tv_join_the_company_tips).text = "企业资料正在审核,请耐心等待结果"

                                            }
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                        }

                    }

                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else onDialogEnd()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Builds the import dialog and wires its list. The dialog itself is created only once.
     * Pull-to-refresh sets job_page to 1 and load-more adds one, and both reload with tag "1", so
     * results go to the adapter instead of reopening the dialog. Auto load-more is off, so pages
     * load only on a pull.
     */
    private fun ToastCertLstView(tag: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_cert_list, null, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        if (null == showDialog) {
            showDialog = MainListItemDialog(this, dialogView, true,  Gravity.CENTER, R.style.DialogCenterEnter)
            dialogView.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            val tvTitle = dialogView.findViewById<TextView>(R.id.cb_service_rules2)!!
            val listview = dialogView.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)!!
            val iv_close= dialogView.findViewById<ImageView>(R.id.iv_close)!!
            iv_close.setOnClickListener{
                if (showDialog != null) {
                    showDialog!!.dismiss()
                }
            }
            tvTitle.text="请选择导入职位"

            // refresh_layout is kept in a field so that loadDataJobList can stop its animations
            // from the reply.
            refresh_layout = dialogView.findViewById<SmartRefreshLayout>(com.hyphenate.easeui.R.id.refresh_layout)!!
            refresh_layout!!.setRefreshHeader(ClassicsHeader(context))
            refresh_layout!!.setRefreshFooter(ClassicsFooter(context))
            refresh_layout!!.setEnableRefresh(true)
            refresh_layout!!.setEnableAutoLoadMore(false)

            refresh_layout!!.setOnRefreshListener { refreshLayout ->
                job_page=1
                loadDataJobList("1")

            }
            refresh_layout!!.setOnLoadMoreListener { refreshLayout ->
                job_page=job_page + 1
                loadDataJobList("1")
            }
            // The adapter and the divider are set up only for a list that has no adapter yet;
            // otherwise the existing adapter is refreshed from ItemList.
            if (listview.adapter == null) {
                certListItemPageAdapter = JobListItemPageAdapter(context, ItemList)
                listview.layoutManager=LinearLayoutManager(context)
                listview.adapter = certListItemPageAdapter
                val spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                val dividerColor = ContextCompat.getColor(context, R.color.co_tr);
                val dividerDrawable = ColorDrawable(dividerColor);
                listview.addItemDecoration(
                    NormalLLRVDecoration(
                        spacingInPixels,
                        dividerDrawable
                    )
                );

            } else {
                certListItemPageAdapter.updatalist(ItemList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests one page of jobs with status "0" for import. A 200 reply clears ItemList on page 1
     * and appends later pages. Tag "0" then shows the dialog, and tag "1" refreshes the adapter.
     * An empty result gives a toast instead, and a non-200 reply shows the server message.
     */
    private fun loadDataJobList(tag:String) {
        val queryAllItems = TreeMap<String, String>()

        queryAllItems.put("page",  job_page.toString())
        queryAllItems.put("pagesize",  job_pagesize.toString())
        queryAllItems.put("status","0")

        var queryToken = Constant.putAddConstantParams(queryAllItems) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            queryToken["token"] = token
        }

        retrofitHttpService.getMCompanyCJobList(queryToken).enqueue(object : Callback<MCompanyCJobListBean> {
            override fun onResponse(call: Call<MCompanyCJobListBean>, response: Response<MCompanyCJobListBean>) {
                try {
                    // The refresh and load-more animations stop before anything else, so they end
                    // even on a null body.
                    if(getRefresh_layout()!=null){
                        getRefresh_layout()!!.finishLoadMore()
                        getRefresh_layout()!!.finishRefresh()
                    }
                    onDialogEnd()

                    val bean = response.body()!!
                    if (bean.code == 200) {
                        if (null != bean.data) {
                            // A page of 1 or lower replaces the list and later pages append, so
                            // refresh and load-more share one list.
                            if(job_page<=1){
                                ItemList.clear()
                            }
                            if(bean.data!!.list!=null){
                                val list= bean.data!!.list!!
                                if(list.size>0){
                                    ItemList.addAll(list)
                                }
                            }
                            // page_total is parsed with toInt, and a non-number throws into the
                            // catch before the dialog or the adapter is touched.
                            if(!TextUtils.isEmpty(bean.data!!.page_total)){
                                job_page_total= bean.data!!.page_total.toInt()
                            }
                            if(ItemList.size>0){
                                if(tag=="0"){
                                    if (showDialog != null) {
                                        showDialog!!.show()
                                    }
                                }else{
                                    certListItemPageAdapter.updatalist(ItemList)
                                }
                            }else{
                                ToastUtil.showToast(context, "没有可导入职位")
                            }

                        }

                    } else {
                        ToastUtil.showToast(context, bean.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                if(getRefresh_layout()!=null){
                    getRefresh_layout()!!.finishLoadMore()
                    getRefresh_layout()!!.finishRefresh()

                }
            }

        })
    }
    /**
     * Fetches one job by id and closes the import dialog on code 200. It then copies the job into
     * the form through setEditData, or shows the server message when the 200 reply has no data. An
     * empty id is not sent.
     */
    private fun loadJobData(job_id:String?) {
        val queryAllItems = TreeMap<String, String>()
        if (!TextUtils.isEmpty( job_id)) {
            queryAllItems.put("id",  job_id!!)
        }

        var queryToken = Constant.putAddConstantParams(queryAllItems) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            queryToken["token"] = token
        }
        onDialogStart()

        retrofitHttpService.getJobDetail(queryToken).enqueue(object : Callback<JobDetailBean> {
            override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                onDialogEnd()
                try {
                    val bean = response.body()!!
                    if (bean.code== 200) {
                        if (showDialog != null) {
                            showDialog!!.dismiss()
                        }
                        if (null != bean.data) {
                            jobDetailBean = bean.data

                            setEditData()

                        } else {
                            ToastUtil.showToast(context, bean.message)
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
     * optionPicker 选择证书
     */

    private fun onCertOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    /**
     * optionPicker 选择薪资
     */


    private fun onSalaryOptionSelected(options1: Int, option2: Int, options3: Int) {

    }

    /**
     * optionPicker 选择城市
     */

    private fun onCityOptionSelected(options1: Int, option2: Int, options3: Int) {

        //返回的分别是三个级别的选中位置


    }

    /**
     * optionPicker 职位类别
     */

    private fun onPostOptionSelected(options1: Int, option2: Int, options3: Int) {

    }
}
