/*
 * Shows one job posting, loaded by the id in the intent, with salary, location, description,
 * welfare tags, company card, banner images and similar jobs. It also shows a bottom bar whose
 * actions come from the server's operation keys. onCreate wires the listeners, builds the report
 * popup and requests the user's resume summary; onResume then calls loadData, which fills the
 * views and the shared esmJobBean that a chat later serializes. Clicks go through onClick to
 * favourite, deliver a resume, open a chat, share or show an interview invitation, and each
 * successful change calls loadData again.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.EsmJobBean
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobDetailsItemAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.zhy.view.flowlayout.FlowLayoutUtils
import com.zhy.view.flowlayout.TagFlowLayout2

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener: onCreate and initView register this on each tappable
 * view, and onClick tells them apart by comparing the clicked view with fresh findViewById
 * lookups. Most state lives in fields that loadData rewrites on each successful response.
 */
class UserJobDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Set together with job_id in onCreate, and only when the "id" extra is non-empty; otherwise
     * both stay "" and loadData sends no "id" parameter. This value is also the obj_id of chat and
     * share tasks, the report target, the poster extra and the mini-program path parameter.
     */
    var id = "" //职位ID
    /**
     * Same value as id; loadDataDelivery sends it as "job_id" and loadDataCollect sends it as
     * "ids".
     */
    var job_id = "" //职位ID
    var jobname = "" //职位名称
    /**
     * Built by setShareData as " 正在招聘 " plus the job name and a trailing space; shareApp uses it
     * as the mini-program card title.
     */
    var jobShareName = "" //分享标题
    var sid = ""
    /**
     * chat_uid, chat_name and chat_head are cleared and refilled from job_info on each successful
     * load and are passed to ChatUtil in loadTaskFinish. chat_uid is also the "id" extra for the
     * company detail page.
     */
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    var fav_job = ""
    var com_name = ""
    /**
     * Copied from job_info.report only when non-empty, so an empty value in a later response keeps
     * the previous one. The value "1" makes ReportTipsToastView show a toast instead of opening
     * the report screen.
     */
    var report = ""
    /**
     * Backing list for the banner. The adapter built in initView receives this same list, and
     * loadData clears and refills it from environment_list before passing it back through
     * setDatas.
     */
    private val adList = ArrayList<String>()
    var jobDetailBean: JobDetailBean.DataBean? = null
    /**
     * Created lazily by whichever of loadMyResumeData or loadData finishes first, so neither
     * replaces the part the other has filled: loadData sets the job fields and loadMyResumeData
     * sets r_ext. loadTaskFinish turns it into JSON as the chat payload. Fields are only assigned
     * from non-empty values, so a value missing from a later response keeps the earlier one.
     */
    var esmJobBean: EsmJobBean? = null
    var mInflater: LayoutInflater? = null

    /**
     * Id of the invitation record from job_info.userid_job, reset to "" on each load;
     * loadStatusData sends it as "id" when the user answers an invitation.
     */
    var userid_job = "" //邀约
    /**
     * Publisher uid from job_info. After a load it is compared with the stored "uid" to detect the
     * user's own posting and hide the bottom bar.
     */
    var uid = ""
    var spid = ""
    /**
     * Last description rendered into the WebView; loadData rebuilds the WebView only when a new
     * description differs from this one.
     */
    var description = ""

    private lateinit var jobDetailsItemAdapter: JobDetailsItemAdapter
    /**
     * Similar jobs shown in rv_view. The same list is given to JobDetailsItemAdapter and refreshed
     * through updatalist after each load.
     */
    private val ItemList: MutableList<JobDetailBean.DataBean.SimilarityJobBean> = ArrayList()
    /**
     * Actions derived from data.operation.operation_key on each load; if the list is empty after a
     * 200 response, the bottom bar is hidden.
     */
    private val OperationBeanList: MutableList<OperationBeanX> = ArrayList()
    /**
     * Dialog references are kept so that onDestroy can dismiss any window still attached to the
     * activity. Some are rebuilt on each call and others are built once and reused.
     */
    private var showDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var pointsReminderDialog: MainListItemDialog? = null
    private var completeShowDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    /**
     * Created in onCreate before loadMyResumeData runs, and onResume comes after onCreate, so each
     * request method finds it initialized.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    //友盟分享的监听
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {}
        // Only a completed share reports the share task to the server; start, error and cancel do
        // nothing.
        override fun onResult(share_media: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}
        override fun onCancel(share_media: SHARE_MEDIA) {}
    }

    /**
     * Both content areas start INVISIBLE and become visible only when loadData gets a 200
     * response, so a failed or removed job shows no half-filled page. The loading dialog opened at
     * the end is closed by the loadData or resume callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_job_details)
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        // getStringExtra returns null for a missing extra; the isEmpty check covers both null and
        // "" before the non-null assertion.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        // Builds the report popup once, before any click can show it. The string passed here
        // reaches ReportTipsToastView, which does not read its argument.
        ReportToastView("到岗时间")
        loadMyResumeData()
        onDialogStart()
    }

    /**
     * Reloads on each resume, so coming back from login, resume editing, the report screen or the
     * company page shows fresh favourite, delivery and invitation state. The first load also
     * happens here, right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Returning true has the base activity register this instance with EventBus, which then
     * delivers the events handled by onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        // The adapter is built on adList itself, so later loads update the banner by refilling
        // that list and calling setDatas with it.
        val jobBannerImageAdapter = UserJobDetailsBannerImageAdapter(adList)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(jobBannerImageAdapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        // Banner taps are accepted but do nothing.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position -> }

        //布局管理
        val layoutManager = UserJobDetailsLinearLayoutManager(context)
        jobDetailsItemAdapter = JobDetailsItemAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(jobDetailsItemAdapter)
        // Divider thickness is the dp_0_5 dimension converted to pixels, drawn in inside_color
        // between similar-job rows.
        val divider: Int = context!!.resources
            .getDimensionPixelSize(R.dimen.dp_0_5)
        val colorDrawable = ColorDrawable(
            ContextCompat.getColor(
                context!!,

                R.color.inside_color             // 颜色值
            )
        )
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                divider,
                colorDrawable
            )
        )
    }

    /**
     * Runs only for a logged-in user (stored token). On a 200 response with data it attaches a
     * fresh resume summary (experience, age, desired job, salary, education) to esmJobBean as
     * r_ext, which then travels with the chat payload. A non-200 code shows the server message;
     * any exception, such as a null body, is swallowed.
     */
    private fun loadMyResumeData() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        // putAddConstantParams returns a more loosely typed map, so the result is cast back to
        // TreeMap, which keeps the request keys in sorted order.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyResume(map)
                .enqueue(object : Callback<MyResumeBean> {
                    override fun onResponse(
                        call: Call<MyResumeBean>,
                        response: Response<MyResumeBean>
                    ) {
                        try {
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                if (data != null) {
                                    if (esmJobBean == null) {
                                        esmJobBean = EsmJobBean()
                                    }
                                    // A new ExtBean replaces the previous r_ext each time, and
                                    // only non-empty resume fields are copied, so missing fields
                                    // keep the ExtBean defaults.
                                    val ext = ExtBean()
                                    if (!TextUtils.isEmpty(data.exp_n)) {
                                        ext.exp = data.exp_n
                                    }
                                    if (!TextUtils.isEmpty(data.age)) {
                                        ext.age = data.age
                                    }
                                    if (!TextUtils.isEmpty(data.jobname_n)) {
                                        ext.work = data.jobname_n
                                    }
                                    if (!TextUtils.isEmpty(data.salary_n)) {
                                        ext.salary = data.salary_n
                                    }
                                    if (!TextUtils.isEmpty(data.edu_n)) {
                                        ext.edu = data.edu_n
                                    }
                                    esmJobBean!!.r_ext = ext
                                }
                            } else  ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: java.lang.Exception) {
                        }
                    }

                    override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                        // Only the failure path closes the loading dialog here; on success that is
                        // left to the loadData response.
                        onDialogEnd()
                    }
                })
        }
    }

    /**
     * Fetches the job detail for id and redraws the whole page. On a 200 response it writes
     * job_info fields into views and esmJobBean, rebuilds the banner and the similar-job list,
     * then turns operation keys into button labels. It stops early when is_only is "1" or when the
     * posting belongs to the current user. A non-200 code switches to the "该职位已下架" empty state,
     * and any thrown exception shows "加载失败".
     */
    private fun loadData() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id)
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // Called from onResume, after favourite, delivery and invitation answers, and on login or
        // info-update events, so each of those redraws everything from scratch.
        retrofitHttpService.getJobDetail(map)
            .enqueue(object : Callback<JobDetailBean> {
                override fun onResponse(
                    call: Call<JobDetailBean>,
                    response: Response<JobDetailBean>
                ) {
                    try {
                        // Closes the loading dialog first, because the early returns below skip
                        // the onDialogEnd call at the end of this method.
                        onDialogEnd()
                        // JobDetailBean carries an integer code, whereas TBaseBean responses in
                        // other calls are compared with the string "200".
                        if (response.body()!!.code == 200) {
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_content_center).visibility =
                                View.VISIBLE
                            val data = response.body()!!.data
                            if (data != null) {
                                jobDetailBean = data
                                if (jobDetailBean!!.job_info != null) {
                                    // When is_only is "1", the bottom bar is hidden, the tip
                                    // dialog opens (its buttons finish the screen) and the method
                                    // returns, so the rest of the page, the banner and the similar
                                    // jobs are not filled.
                                    if (data.job_info != null && !TextUtils.isEmpty(data.job_info!!.is_only)) {
                                        if (data.job_info!!.is_only == "1") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                                            noShowTipToastView("")
                                            return
                                        }
                                    }
                                    if (esmJobBean == null) {
                                        esmJobBean = EsmJobBean()
                                    }
                                    // uid and spid are cleared before this response is read, so
                                    // the own-job check below uses only the current data.
                                    uid = ""
                                    spid = ""
                                    val job_info = jobDetailBean!!.job_info!!
                                    // Text views are blanked first so that a field missing from
                                    // this response does not keep the text from a previous load.
                                    findViewById<TextView>(R.id.tv_name).setText("")
                                    findViewById<TextView>(R.id.tv_description_of_job).setText("")
                                    findViewById<TextView>(R.id.tv_company_name).setText("")
                                    findViewById<TextView>(R.id.tv_introduction).setText("")
                                    findViewById<TextView>(R.id.tv_salary).setText("")
                                    findViewById<TextView>(R.id.tv_introduction_company).setText("")
                                    findViewById<TextView>(R.id.tv_address_company).setText("")

                                    chat_name = ""
                                    chat_uid = ""
                                    chat_head = ""
                                    // Fills the share card before shareApp can snapshot it; it
                                    // runs on each load so the card matches the current job.
                                    setShareData(jobDetailBean!!)
                                    if (!TextUtils.isEmpty(job_info.uid)) {
                                        uid = job_info.uid
                                    }
                                    if (!TextUtils.isEmpty(job_info.spid)) {
                                        spid = job_info.spid
                                    }
                                    if (!TextUtils.isEmpty(job_info.report)) {
                                        report = job_info.report
                                    }
                                    if (!TextUtils.isEmpty(job_info.id)) {
                                        esmJobBean!!.id = job_info.id
                                    }
                                    if (!TextUtils.isEmpty(job_info.uid)) {
                                        chat_uid = job_info.uid
                                        esmJobBean!!.uid = job_info.uid
                                    }
                                    chat_name = ""
                                    // The chat title joins company, contact and role. For example,
                                    // com_name "A", linkman "B" and work_name "C" give "A-B·C";
                                    // with only "A" the title is "A", and if all are empty
                                    // chat_name stays "".
                                    var companyName = ""
                                    if (!TextUtils.isEmpty(job_info.com_name)) {
                                        companyName += job_info.com_name
                                        com_name = job_info.com_name
                                        esmJobBean!!.com_name = job_info.com_name
                                    }
                                    if (job_info.join_info != null) {
                                        if (!TextUtils.isEmpty(job_info.join_info.linkman)) {
                                            companyName += "-" + job_info.join_info.linkman
                                        }
                                        if (!TextUtils.isEmpty(job_info.join_info.work_name)) {
                                            companyName += "·" + job_info.join_info.work_name
                                        }
                                    }
                                    if (!TextUtils.isEmpty(companyName)) {
                                        chat_name = companyName
                                    }
                                    // The contact line stays hidden unless join_info exists or
                                    // job_info.linkman is non-empty. With join_info it reads
                                    // "linkman·work_name"; otherwise it shows just linkman.
                                    findViewById<TextView>(R.id.tv_job_name).visibility = View.GONE
                                    var linkman = ""
                                    if (data.job_info!!.join_info != null) {
                                        findViewById<TextView>(R.id.tv_job_name).visibility =
                                            View.VISIBLE
                                        if (!TextUtils.isEmpty(data.job_info!!.join_info.linkman)) {
                                            linkman += data.job_info!!.join_info.linkman
                                        }
                                        if (!TextUtils.isEmpty(data.job_info!!.join_info.work_name)) {
                                            linkman += "·" + data.job_info!!.join_info.work_name
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(job_info.linkman)) {
                                            findViewById<TextView>(R.id.tv_job_name).visibility =
                                                View.VISIBLE
                                            linkman += job_info.linkman
                                        }
                                    }
                                    findViewById<TextView>(R.id.tv_job_name).text = linkman
                                    if (!TextUtils.isEmpty(job_info.logo)) {
                                        chat_head = job_info.logo
                                        esmJobBean!!.logo = job_info.logo
                                    }
                                    if (!TextUtils.isEmpty(job_info.spid)) {
                                        sid = job_info.spid
                                        esmJobBean!!.spid = job_info.spid
                                    }
                                    // Builds "cities |exp | edu" and then drops the last two
                                    // characters. For example, cities "A" and "B", exp "E" and edu
                                    // "D" give "A B |E | D | ", trimmed to "A B |E | D "; city "A"
                                    // alone gives "A |", trimmed to "A".
                                    var introduction = ""
                                    if (!TextUtils.isEmpty(job_info.job_city_one)) {
                                        introduction += job_info.job_city_one + " ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.job_city_two)) {
                                        esmJobBean!!.job_city_two = job_info.job_city_two
                                        introduction += job_info.job_city_two + " ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.job_city_three)) {
                                        esmJobBean!!.job_city_three = job_info.job_city_three
                                        introduction += job_info.job_city_three + " ";
                                    }
                                    if (!TextUtils.isEmpty(introduction)) {
                                        introduction += "|"
                                    }
                                    if (!TextUtils.isEmpty(job_info.job_exp)) {
                                        esmJobBean!!.job_exp = job_info.job_exp
                                        introduction += job_info.job_exp + " | ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.job_edu)) {
                                        esmJobBean!!.job_edu = job_info.job_edu
                                        introduction += job_info.job_edu + " | ";
                                    }
                                    // The length check keeps the substring end from going
                                    // negative; a string of one or two characters is left as it
                                    // is.
                                    if (!TextUtils.isEmpty(introduction) && introduction.length > 2) {
                                        introduction = introduction.substring(
                                            0,
                                            introduction.length - 2
                                        )
                                    }
                                    findViewById<TextView>(R.id.tv_introduction).setText(introduction)
                                    if (!TextUtils.isEmpty(job_info.jobname)) {
                                        esmJobBean!!.name = job_info.jobname
                                    }
                                    // An empty salary is shown and stored as "面议", so both the
                                    // page and the chat card carry a salary text.
                                    if (!TextUtils.isEmpty(job_info.job_salary)) {
                                        esmJobBean!!.job_salary = job_info.job_salary
                                        findViewById<TextView>(R.id.tv_salary).setText("" + job_info.job_salary)
                                    } else {
                                        esmJobBean!!.job_salary = "面议"
                                        findViewById<TextView>(R.id.tv_salary).setText("面议")
                                    }
                                    if (!TextUtils.isEmpty(job_info.jobname)) {
                                        jobname = job_info.jobname
                                        findViewById<TextView>(R.id.tv_name).setText(job_info.jobname)
                                    }
                                    // Hidden by default on each load and shown only when
                                    // cert_type_n names a preferred certificate.
                                    findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility =
                                        View.GONE
                                    if (!TextUtils.isEmpty(job_info.cert_type_n)) {
                                        findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_priority_talent).setText("优先录取" + job_info.cert_type_n + "的人才")
                                    }
                                    if (!TextUtils.isEmpty(job_info.cert_type_n)) {
                                        findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_priority_talent).setText("优先录取" + job_info.cert_type_n + "的人才")
                                    }
                                    if (!TextUtils.isEmpty(job_info.job_lastupdate)) {
                                        esmJobBean!!.datetime_n = job_info.job_lastupdate
                                    }
                                    // Same trailing-separator trim as above: city "C" and size "M"
                                    // give "C | M | ", which is shown as "C | M ".
                                    var introduction_company = ""
                                    if (!TextUtils.isEmpty(job_info.com_city_two)) {
                                        introduction_company += job_info.com_city_two + " | ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.mun_n)) {
                                        introduction_company += job_info.mun_n + " | ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.pr_n)) {
                                        introduction_company += job_info.pr_n + " | ";
                                    }
                                    if (!TextUtils.isEmpty(job_info.hy_n)) {
                                        introduction_company += job_info.hy_n + " | ";
                                    }
                                    if (!TextUtils.isEmpty(introduction_company) && introduction_company.length > 2) {
                                        introduction_company = introduction_company.substring(
                                            0,
                                            introduction_company.length - 2
                                        )
                                    }
                                    findViewById<TextView>(R.id.tv_introduction_company).setText(
                                        introduction_company
                                    )
                                    // "0" shows the plain collect icon and text, and "1" shows the
                                    // filled icon and the collected text. Any other non-empty
                                    // value leaves the button as it was, though fav_job is still
                                    // copied to esmJobBean.
                                    if (!TextUtils.isEmpty(job_info.fav_job)) {
                                        fav_job = job_info.fav_job
                                        esmJobBean!!.fav_job = fav_job
                                        if (job_info.fav_job.equals("0")) {
                                            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                0,
                                                R.mipmap.ic_col_sel_gray,
                                                0,
                                                0
                                            )
                                            findViewById<TextView>(R.id.tv_collect).text =
                                                getText(R.string.txt_collect)
                                            findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.black
                                                )
                                            )
                                        } else if (job_info.fav_job.equals("1")) {
                                            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                0,
                                                R.mipmap.ic_col_sel_gray_ed,
                                                0,
                                                0
                                            )
                                            findViewById<TextView>(R.id.tv_collect).text =
                                                getText(R.string.txt_collected)
                                            findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.black
                                                )
                                            )
                                        }
                                    }
                                    var conteny = ""
                                    if (!TextUtils.isEmpty(job_info.com_name)) {
                                        conteny += job_info.com_name;
                                    }
                                    findViewById<TextView>(R.id.tv_company_name).setText(conteny)
                                    if (!TextUtils.isEmpty(job_info.description)) {
                                        // Comparing with the stored description avoids recreating
                                        // the WebView on every resume; removeAllViews drops the
                                        // previous WebView before the new one is added.
                                        if (job_info.description != description) {
                                            description = job_info.description
                                            val parentLayout =
                                                findViewById<LinearLayout>(R.id.mParentLayout)
                                            parentLayout.removeAllViews()
                                            // 创建webview
                                            val mWebView = WebView(context)
                                            mWebView.isVerticalScrollBarEnabled = false
                                            mWebView.isHorizontalScrollBarEnabled = false
                                            // JavaScript stays off and scroll bars are hidden. The
                                            // wide viewport lets the page use its own viewport
                                            // width, and the WRAP_CONTENT height lets the WebView
                                            // grow with its content.
                                            mWebView.settings.javaScriptEnabled = false
                                            mWebView.settings.useWideViewPort = true
                                            val llParame = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            mWebView.layoutParams = llParame
                                            // The HTML from WebViewUtil.getHtmlData gets an extra
                                            // body styled with word-wrap:break-word, so long
                                            // unbroken words wrap instead of widening the page.
                                            mWebView.loadDataWithBaseURL(
                                                "",
                                                WebViewUtil.getHtmlData(job_info.description)
                                                        + "<body style=\"word-wrap:break-word;\"> </body>",
                                                "text/html",
                                                "utf-8",
                                                null
                                            )
                                            findViewById<LinearLayout>(R.id.mParentLayout).addView(
                                                mWebView
                                            )

                                        }
                                        // The same description is also rendered as Spanned
                                        // text in the TextView (cleared above on every load), so
                                        // both views show the HTML content.
                                        val spanned = Html.fromHtml(job_info.description)
                                        findViewById<TextView>(R.id.tv_description_of_job).text =
                                            spanned
                                    }
                                    // Address parts are joined without separators; for example,
                                    // city "C", district "D" and address "X" give "CDX".
                                    var address_company = ""
                                    if (!TextUtils.isEmpty(job_info.com_city_two)) {
                                        address_company += job_info.com_city_two
                                    }
                                    if (!TextUtils.isEmpty(job_info.com_city_three)) {
                                        address_company += job_info.com_city_three;
                                    }
                                    if (!TextUtils.isEmpty(job_info.address)) {
                                        address_company += job_info.address;
                                    }
                                    findViewById<TextView>(R.id.tv_address_company).setText(
                                        address_company
                                    )


                                    // A non-empty welfare list shows fl and makes fl2 INVISIBLE
                                    // (so it still takes space) before both are passed to
                                    // FlowLayoutUtils.setAdapter2. A null or empty list leaves
                                    // both as the layout or the previous load set them.
                                    if (job_info.job_welfare != null) {
                                        if (job_info.job_welfare!!.size > 0) {
                                            findViewById<TagFlowLayout2>(R.id.fl).visibility =
                                                View.VISIBLE
                                            findViewById<TagFlowLayout2>(R.id.fl2).visibility =
                                                View.INVISIBLE
                                            var mAdapter: UserJobDetailsTagAdapter =
                                                UserJobDetailsTagAdapter(
                                                    this@UserJobDetailsActivity,
                                                    job_info.job_welfare!!
                                                )
                                            findViewById<TagFlowLayout2>(R.id.fl).setAdapter(
                                                mAdapter
                                            )
                                            FlowLayoutUtils.setAdapter2(
                                                context,
                                                job_info.job_welfare as ArrayList<String>?,
                                                findViewById<TagFlowLayout2>(R.id.fl),
                                                findViewById<TagFlowLayout2>(R.id.fl2)!!
                                            )
                                        }
                                    }

                                    // A logo containing "http" is used as it is; otherwise it is
                                    // treated as a relative path, so "/a.png" becomes
                                    // Constant.url_local + "/a.png". An empty logo passes "" to
                                    // GlideUtils.
                                    var url = ""
                                    if (!TextUtils.isEmpty(job_info.logo)) {
                                        if (job_info.logo.contains("http")) {
                                            url = job_info.logo
                                        } else {
                                            url = Constant.url_local + job_info.logo
                                        }
                                    }
                                    GlideUtils.loadImageView(
                                        context!!,
                                        url,
                                        findViewById(R.id.civ_company)
                                    )

                                    // Company welfare follows the same pattern as the job welfare
                                    // above, except that both fl_company and fl_company_ are made
                                    // VISIBLE.
                                    if (job_info.arraywelfare != null) {
                                        if (job_info.arraywelfare!!.size > 0) {
                                            findViewById<TagFlowLayout2>(R.id.fl_company_).visibility =
                                                View.VISIBLE
                                            findViewById<TagFlowLayout2>(R.id.fl_company).visibility =
                                                View.VISIBLE
                                            var mAdapter: UserJobDetailsCompanyTagAdapter =
                                                UserJobDetailsCompanyTagAdapter(
                                                    this@UserJobDetailsActivity,
                                                    job_info.arraywelfare!!
                                                )
                                            findViewById<TagFlowLayout2>(R.id.fl_company).setAdapter(
                                                mAdapter
                                            )
                                            FlowLayoutUtils.setAdapter2(
                                                context,
                                                job_info.arraywelfare as ArrayList<String>?,
                                                findViewById<TagFlowLayout2>(R.id.fl_company),
                                                findViewById<TagFlowLayout2>(R.id.fl_company_)!!
                                            )
                                        }
                                    }

                                    // Cleared first so that answering an invitation does not send
                                    // the record id from an earlier load.
                                    userid_job = ""
                                    if (job_info.userid_job != null) {
                                        if (!TextUtils.isEmpty(job_info.userid_job!!.id)) {
                                            userid_job = job_info.userid_job!!.id
                                        }
                                    }
                                    // Only rebuilds the invitation dialog; it is shown later, when
                                    // the user taps a "面试信息" button.
                                    if (data.job_info!!.invite_job != null) {
                                        InvitationInformationTipsToastView(
                                            data.job_info!!.invite_job, data.job_info!!.com_name
                                        )
                                    }
                                }
                                // Banner images come from the environment_list picurl values; an
                                // empty or null list leaves the banner with no images after the
                                // refresh.
                                adList.clear()
                                if (data.environment_list != null) {
                                    if (data.environment_list!!.size > 0) {
                                        for (i in 0 until data.environment_list!!.size) {
                                            adList.add(data.environment_list!!.get(i).picurl)
                                        }
                                    }
                                }
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).getAdapter().setDatas(adList);
                                //刷新
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).getAdapter().notifyDataSetChanged();
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem(adList.size + 1);
                                // ItemList is cleared only inside the data != null branch, so a
                                // 200 response with null data keeps the previous similar jobs in
                                // the adapter update below.
                                ItemList.clear()
                                if (data.similarity_job != null) {
                                    if (data.similarity_job!!.size > 0) {
                                        ItemList.addAll(data.similarity_job!!)
                                    }
                                }
                            }
                            jobDetailsItemAdapter.updatalist(ItemList)
                            OperationBeanList.clear()

                            // When the publisher uid and the stored uid are both present and
                            // equal, this is the user's own job. The bottom bar is hidden, the tip
                            // dialog opens and the method returns before any operation labels are
                            // set or the empty-list check runs.
                            if (!TextUtils.isEmpty(uid)) {
                                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                                    if (uid == ShareUtil(context).GetContent("uid")) {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE
                                        noShowTipToastView("")
                                        return
                                    } else {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                    }
                                }
                            }
                            // Each known key becomes a bean with its Chinese label; for example,
                            // ["send", "contact"] gives "投递简历" and "立即沟通". Unknown keys are
                            // dropped.
                            if (data.operation != null) {
                                if (data.operation!!.operation_key.size > 0) {
                                    for (i in 0 until data.operation!!.operation_key.size) {
                                        val bean: OperationBeanX = OperationBeanX()
                                        bean.operation_key = data.operation!!.operation_key[i]
                                        when (data.operation!!.operation_key[i]) {
                                            "sented" -> {
                                                bean.operation_value = "已投递"
                                                OperationBeanList.add(bean)
                                            }
                                            "unhire" -> {
                                                bean.operation_value = "不合适"
                                                OperationBeanList.add(bean)
                                            }
                                            "hire" -> {
                                                bean.operation_value = "已录取"
                                                OperationBeanList.add(bean)
                                            }
                                            "info" -> {
                                                bean.operation_value = "面试信息"
                                                OperationBeanList.add(bean)
                                            }
                                            "send" -> {
                                                bean.operation_value = "投递简历"
                                                OperationBeanList.add(bean)
                                            }
                                            "entry" -> {
                                                bean.operation_value = "已入职"
                                                OperationBeanList.add(bean)
                                            }
                                            "contact" -> {
                                                bean.operation_value = "立即沟通"
                                                OperationBeanList.add(bean)
                                            }
                                        }
                                    }
                                }
                            }
                            // Whenever any operation is known, the right button gets a label. It
                            // takes the last entry whose value is not "立即沟通", so later keys
                            // override earlier ones. A lone "立即沟通" entry leaves the right
                            // button's previous text.
                            if (OperationBeanList.size >= 1) {
                                for (i in 0 until OperationBeanList.size) {
                                    if (!TextUtils.isEmpty(OperationBeanList.get(i).operation_value)) {
                                        if (OperationBeanList.get(i).operation_value != "立即沟通") {
                                            findViewById<TextView>(R.id.tv_job_right).setText(
                                                OperationBeanList.get(
                                                    i
                                                ).operation_value
                                            )
                                        }
                                    }
                                }
                            }
                            // With no usable operation, no action applies to this user, so the
                            // bottom bar is hidden.
                            if (OperationBeanList.size == 0) {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } else {
                            // Any code other than 200 shows the empty state with the "该职位已下架" text
                            // and toasts the server message; the content areas keep their current
                            // visibility.
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_no_data).setImageResource(R.mipmap.ic_search_whites5)
                            response.body()!!.message
                            ToastUtil.showToast(context, response.body()!!.message)
                            findViewById<TextView>(R.id.tv_no_data).setText("该职位已下架")
                        }
                    } catch (e: java.lang.Exception) {
                        // Catches a null body or a failed cast in the filling above; the loading
                        // dialog is still closed below.
                        ToastUtil.showToast(context, "加载失败")
                    }
                    onDialogEnd()
                }

                override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Fills the *_share views with job name, company, salary, city, logo and welfare tags, and
     * builds jobShareName. shareApp later turns ll_item_share into the thumbnail bitmap.
     */
    private fun setShareData(jobDetailBean: JobDetailBean.DataBean) {
        findViewById<TextView>(R.id.tv_salary_share).setText("")
        findViewById<TextView>(R.id.tv_introduction_company_share).setText("")
        findViewById<TextView>(R.id.tv_company_name_share).setText("")
        findViewById<TextView>(R.id.tv_address_company_share).setText("")
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.jobname)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).setText(jobDetailBean.job_info!!.jobname)
        }
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.com_name)) {
            findViewById<TextView>(R.id.tv_company_name_share).setText(jobDetailBean.job_info!!.com_name)
        }
        // For example, job name "J" gives " 正在招聘 J "; without a job name the title is just " 正在招聘
        // ".
        jobShareName = " 正在招聘 "
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.jobname)) {
            jobShareName = jobShareName + jobDetailBean.job_info!!.jobname + " "
        }
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.job_salary)) {
            findViewById<TextView>(R.id.tv_salary_share).setText(jobDetailBean.job_info!!.job_salary)
        }
        // Same logo rule as in loadData: values containing "http" are used directly, and others
        // are prefixed with Constant.url_local.
        var url = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.logo)) {
            if (jobDetailBean.job_info!!.logo.contains("http")) {
                url = jobDetailBean.job_info!!.logo
            } else {
                url = Constant.url_local + jobDetailBean.job_info!!.logo
            }
        }
        GlideUtils.loadImageView(context!!, url, findViewById(R.id.civ_user_header_share))
        var conteny = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info!!.com_city_two)) {
            conteny += jobDetailBean.job_info!!.com_city_two
        }
        findViewById<TextView>(R.id.tv_address_company_share).setText(conteny)
        // Here welfare is a single comma-separated string, so "a,b,c" becomes three tags. An empty
        // string is skipped, so no lone empty tag appears.
        if (jobDetailBean.job_info!!.welfare != null) {
            if (jobDetailBean.job_info!!.welfare != null) {
                if (!TextUtils.isEmpty(jobDetailBean.job_info!!.welfare)) {

                    val mVals: ArrayList<String> = ArrayList<String>()
                    val mValTs: String = jobDetailBean.job_info!!.welfare
                    val jobType = mValTs.split(",")
                    if (null != jobType) {
                        mVals.addAll(jobType)
                        val mAdapter: UserJobDetailsShareTagAdapter = UserJobDetailsShareTagAdapter(
                            this@UserJobDetailsActivity,
                            mVals
                        )
                        findViewById<TagFlowLayout2>(R.id.fl_company_share).setAdapter(
                            mAdapter
                        )
                    }
                }
            }
        }
    }

    /**
     * Answers the interview invitation with status "3" (from tv_hint_2) or "4" (from tv_hint_1)
     * for record userid_job. On a "200" response the dialog reference is dropped and loadData
     * rebuilds it with the new is_browse state; the server message is toasted either way.
     */
    private fun loadStatusData(status: String) {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status)
        }
        if (!TextUtils.isEmpty(userid_job)) {
            map.put("id", userid_job)
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMMemberInviteset(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            InvitationInformationDialog = null
                            loadData()
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Sends a report on this job with type "1" and the entered text as "reason"; an empty Editable
     * leaves the reason out. On a parsed response it dismisses ReportTipDialog and toasts the
     * server message.
     */
    private fun loadReportData(createTime: Editable) {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id)
        }
        if (!TextUtils.isEmpty("1")) {
            map.put("type", "1")
        }
        if (!TextUtils.isEmpty(createTime)) {
            map.put("reason", createTime.toString())
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMJobReport(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        ReportTipDialog!!.dismiss()
                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * when(v) matches by equality against views looked up again on each click. The first matching
     * branch runs, and unmatched views do nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ImageView>(R.id.iv_function) -> {
                // The popup is built in onCreate, so it exists by the time of a click; it drops
                // down below iv_function, shifted 20 pixels to the right.
                if (showReportDialog != null) {
                    showReportDialog!!.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
                }
            }
            findViewById<LinearLayout>(R.id.ll_company) -> {
                // The company page receives chat_uid, the publisher uid from the last load, as its
                // "id"; before any load it is "".
                startActivity(
                    Intent(context, UserCompanyDetailActivity::class.java).putExtra(
                        "id",
                        chat_uid
                    ).putExtra("title", "详情页")
                )
            }
            findViewById<TextView>(R.id.tv_share) -> {
                ToastView("")
            }
            findViewById<TextView>(R.id.tv_collect) -> {
                // Favourite and both bottom buttons need a stored token. Without one the login
                // screen opens and nothing else runs.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                loadDataCollect()
            }
            findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                // The action is chosen by the button's current text, so the labels must match the
                // strings tested here exactly.
                val str = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("立即沟通")) {
                        try {
                            // Chat is gated on resume completeness: stored "integrity" minus the
                            // required "user_sqintegrity", both defaulting to "0". With 60 and 80
                            // the result is -20, so the complete-resume dialog opens with tag "0"
                            // and no chat starts; 80 and 60 go ahead. A non-integer value makes
                            // toInt throw, the catch swallows it and the chat starts.
                            val user_integrity =
                                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("integrity"))) ShareUtil(
                                    context
                                ).GetContent("integrity") else "0"
                            val user_sqintegrity =
                                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("user_sqintegrity"))) ShareUtil(
                                    context
                                ).GetContent("user_sqintegrity") else "0"
                            if (TextUtils.isEmpty(user_integrity)) {
                                OperationTipsToastView("0")
                                return
                            }
                            if (user_integrity.toInt() - user_sqintegrity.toInt() < 0) {
                                OperationTipsToastView("0")
                                return
                            }

                        } catch (e: java.lang.Exception) {
                        }
                        chatKefu()
                    }
                    // A label matches at most one of these checks, so after the chat branch this
                    // part does nothing.
                    if (!TextUtils.isEmpty(str)) {
                        if (str.equals("投递简历")) {
                            // Stored status "1" submits the resume and "2" shows the points
                            // reminder; any other value does nothing.
                            val status = ShareUtil(context).GetContent("status")
                            if (status == "1") {
                                loadDataDelivery()

                            } else if (status == "2") {
                                pointsReminderToastView("")
                            }
                        } else if (str.equals("面试信息")) {
                            if (InvitationInformationDialog != null) {
                                InvitationInformationDialog!!.show()
                            }
                        }
                    }
                }
            }
            // Same handling as the left button, including the resume-completeness gate before a
            // chat starts.
            findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                val str = findViewById<TextView>(R.id.tv_job_right).text
                if (str.equals("立即沟通")) {
                    try {
                        val user_integrity =
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("integrity"))) ShareUtil(
                                context
                            ).GetContent("integrity") else "0"
                        val user_sqintegrity =
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("user_sqintegrity"))) ShareUtil(
                                context
                            ).GetContent("user_sqintegrity") else "0"
                        if (TextUtils.isEmpty(user_integrity)) {
                            OperationTipsToastView("0")
                            return
                        }
                        if (user_integrity.toInt() - user_sqintegrity.toInt() < 0) {
                            OperationTipsToastView("0")
                            return
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    chatKefu()
                }
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("投递简历")) {
                        val status = ShareUtil(context).GetContent("status")
                        if (status == "1") {
                            loadDataDelivery()
                        } else if (status == "2") {
                            pointsReminderToastView("")
                        }
                    } else if (str.equals("面试信息")) {
                        if (InvitationInformationDialog != null) {
                            InvitationInformationDialog!!.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starting a chat first records a chat task; the chat window opens only from that request's
     * success callback.
     */
    private fun chatKefu() {
        loadTaskFinish()
    }

    /**
     * Submits the resume for job_id. Without a token it opens the login screen and still sends the
     * request, only without the token parameter. A "200" response reloads the page so the buttons
     * show the delivered state.
     */
    private fun loadDataDelivery() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map.put("job_id", job_id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java))
        }
        onDialogStart()
        retrofitHttpService.getSendResume(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()
                        } else {
                            // A message containing "完整度未" or "完善" opens the complete-resume dialog
                            // with the delivery wording (tag "1"); other messages are toasted.
                            if (response.body()!!.message != null) {
                                if (response.body()!!.message.contains("完整度未"))
                                    OperationTipsToastView("1")
                                else if (response.body()!!.message.contains("完善"))
                                    OperationTipsToastView("1")
                                else
                                    ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                    ToastUtil.showToast(context, "投递失败")
                }
            })
    }

    /**
     * Sends this job as "ids" with fav_type "1" to the favourite endpoint. On 200 the page
     * reloads, so the collect button reflects the server's new fav_job.
     */
    private fun loadDataCollect() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map.put("ids", job_id)
        map.put("fav_type", "1")
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(map)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        // The homepage refresh event goes out on every parsed response, before the
                        // code is checked, so listeners refresh even when the favourite request
                        // was refused.
                        EventBusUtil.sendEvent(
                            Event(
                                "refresh_homepage_data", ""
                            )
                        )
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()
                        } else  ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Dismisses each dialog and popup still held, so none stays attached to the finished
     * activity's window, and calls the banner's destroy when the view is found.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        noShowTipDialog?.dismiss()
        pointsReminderDialog?.dismiss()
        completeShowDialog?.dismiss()
        if (findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner) != null) {
            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).destroy()
        }
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        InvitationInformationDialog?.dismiss()
    }

    //分享
    private fun ToastView(data: String) {
        val inflater = LayoutInflater.from(
            this
        )
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_inter_share2,
            null, false
        )
        val lp = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(
            this,
            layout, true, Gravity.CENTER, R.style.DialogCenterEnter
        )
        layout.bringToFront()
        showDialog!!.setCancelable(true)
        // 设置点击外围解散
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            // Views are looked up after show(); any exception while wiring them is printed and the
            // dialog stays as shown.
            val tv_hint_1 = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = layout.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint = layout.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            tv_hint.setText(getString(R.string.txt_share_tips))
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
                shareApp()
            }
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserSharePosterActivity::class.java
                    ).putExtra("id", id)
                        .putExtra("title", "职位分享").putExtra("", "")
                )
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares this job as a WeChat mini-program card. The thumbnail is a bitmap snapshot of
     * ll_item_share, as filled by setShareData, and the title is jobShareName. The page path
     * carries the job id, so id "12" gives "pages/jobDetails/jobDetails?id=12". Only WeChat is
     * offered, and umShareListener reports the share task on success.
     */
    private fun shareApp() {
        val web = UMMin(Constant.url_local)
        findViewById<LinearLayout>(R.id.ll_item_share).setDrawingCacheEnabled(true);
        findViewById<LinearLayout>(R.id.ll_item_share).buildDrawingCache();
        // Bitmap.createBitmap copies the drawing cache, so the thumbnail keeps the card's pixels
        // as they are at the moment of sharing.
        val bitmap: Bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_item_share).drawingCache)
        val image = UMImage(this, bitmap)
        web.setThumb(image)
        web.title = jobShareName
        //小程序页面路径
        web.setPath("pages/jobDetails/jobDetails?id=" + id)
        //小程序原始id,在微信平台查询
        web.setUserName("gh_placeholder")
        ShareAction(this as Activity).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()
    }

    /**
     * Forwards results to UMShareAPI, which needs them to deliver share outcomes to
     * umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    //举报
    private fun ReportTipsToastView(data: String) {
        if (!TextUtils.isEmpty(report)) {
            if (report == "1") {
                ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
                return
            }
        }
        startActivity(
            Intent(
                this,
                ReportContentActivity::class.java
            ).putExtra("id", id).putExtra("type", "1").putExtra("com_name", com_name)
        )
    }

    //面试信息
    private fun InvitationInformationTipsToastView(data: JobDetailBean.DataBean.InviteJobBean?, com_name: String) {
        val inflater = LayoutInflater.from(
            this
        )
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_inter_report2,
            null, false
        )
        val lp = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is rebuilt on every load around the freshly inflated layout. An existing one
        // is dismissed first so an open copy does not linger while it is refreshed.
        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog = null
        if (InvitationInformationDialog == null) {
            // A new dialog wraps the layout inflated above and can be cancelled by back or by
            // touching outside it.
            InvitationInformationDialog =
                MainListItemDialog(this, layout, true, Gravity.CENTER, R.style.DialogCenterEnter)
            layout.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            // 设置点击外围解散
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        try {
            val tv_status: TextView = layout.findViewById<View>(R.id.tv_status) as TextView
            val tv_hint_2: TextView = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_close: ImageView = layout.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint_1: TextView = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_position: TextView = layout.findViewById<View>(R.id.tv_position) as TextView
            val tv_com_name: TextView = layout.findViewById<View>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_intertime: TextView = layout.findViewById<View>(R.id.tv_interview_time) as TextView
            val tv_linkman: TextView = layout.findViewById<View>(R.id.tv_contact_person) as TextView
            val tv_linktel: TextView = layout.findViewById<View>(R.id.tv_contact_number) as TextView
            val tv_address: TextView = layout.findViewById<View>(R.id.tv_interview_location) as TextView
            val tv_content: TextView = layout.findViewById<View>(R.id.tv_interview_notes) as TextView
            // The default labels stay when data is null or a field is empty; filled labels use
            // slightly different padding spaces for alignment.
            tv_position.text = "职位:          "
            tv_com_name.text = "公司:          "
            tv_intertime.text = "面试时间: "
            tv_linkman.text = "联系人:     "
            tv_linktel.text = "联系电话: "
            tv_address.text = "面试地点: "
            tv_content.text = "面试备注: "

            tv_status.visibility = View.GONE
            if (data != null) {
                if (!TextUtils.isEmpty(data.jobname)) {
                    tv_position.text = "职位:           " + data.jobname
                }
                if (!TextUtils.isEmpty(com_name)) {
                    tv_com_name.text = "公司:           " + com_name
                }
                if (!TextUtils.isEmpty(data.intertime)) {
                    tv_intertime.text = "面试时间:  " + data.intertime
                }
                if (!TextUtils.isEmpty(data.linkman)) {
                    tv_linkman.text = "联系人:      " + data.linkman
                }
                if (!TextUtils.isEmpty(data.linktel)) {
                    tv_linktel.text = "联系电话:  " + data.linktel
                }
                if (!TextUtils.isEmpty(data.address)) {
                    tv_address.text = "面试地点:  " + data.address
                }
                if (!TextUtils.isEmpty(data.content)) {
                    tv_content.text = "面试备注:  " + data.content
                }
                tv_status.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
                // is_browse "3" shows "已同意邀请" and "4" shows "已拒绝邀请", and both hide the buttons;
                // any other non-empty value shows the accept and refuse buttons. When is_browse is
                // empty, the status and both buttons stay hidden.
                if (!TextUtils.isEmpty(data.is_browse)) {
                    if (data.is_browse == "3") {
                        tv_status.visibility = View.VISIBLE
                        tv_hint_1.visibility = View.GONE
                        tv_hint_2.visibility = View.GONE
                        tv_status.setText("已同意邀请")
                    } else if (data.is_browse == "4") {
                        tv_status.visibility = View.VISIBLE
                        tv_hint_1.visibility = View.GONE
                        tv_hint_2.visibility = View.GONE
                        tv_status.setText("已拒绝邀请")
                    } else {
                        tv_status.visibility = View.GONE
                        tv_hint_1.visibility = View.VISIBLE
                        tv_hint_2.visibility = View.VISIBLE
                    }
                }
            }
            // tv_hint_1 refuses (status "4") and tv_hint_2 accepts (status "3"), matching the
            // is_browse values read above.
            tv_hint_1.setOnClickListener(View.OnClickListener {
                loadStatusData("4")
                InvitationInformationDialog!!.dismiss()
            })
            iv_close.setOnClickListener {
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener(View.OnClickListener {
                loadStatusData("3")
                InvitationInformationDialog!!.dismiss()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //右上角举报
    private fun ReportToastView(createTime: String) {
        val inflater = LayoutInflater.from(this)
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_textview,
            null, false
        )
        if (showReportDialog == null) {
            // Focusable, with a transparent background and outside touch enabled, so a touch
            // outside it or a back press dismisses the popup.
            showReportDialog = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            //设置获取焦点
            showReportDialog!!.setFocusable(true)
            //设置点击窗口外边窗口消失
            showReportDialog!!.setOutsideTouchable(true)
            //设置透明背景
            showReportDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showReportDialog!!.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            showReportDialog!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        try {
            val tv_report: TextView = layout.findViewById<View>(R.id.tv_report) as TextView
            val cl_item: ConstraintLayout = layout.findViewById<View>(R.id.cl_item) as ConstraintLayout
            cl_item.setOnClickListener(View.OnClickListener {
                showReportDialog!!.dismiss()
            })
            tv_report.setOnClickListener(View.OnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(createTime)
            })
        } catch (e: Exception) {
        }
    }

    //完善简历提示
    private fun OperationTipsToastView(tag: String) {
        val inflater = LayoutInflater.from(
            context
        )
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_inter_content,
            null, false
        )
        completeShowDialog?.dismiss()
        completeShowDialog = null
        if (completeShowDialog == null) {
            completeShowDialog =
                MainListItemDialog(context, layout, true, Gravity.CENTER, R.style.DialogCenterEnter)
            layout.bringToFront()
            completeShowDialog!!.setCancelable(true)
            // 设置点击外围解散
            completeShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            completeShowDialog!!.show()
            val tv_hint = layout.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = layout.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = layout.findViewById<View>(R.id.tv_hint_1) as TextView

            cb_service_rules.gravity = Gravity.CENTER

            tv_hint.text = "提示"
            // mContext comes from MBaseActivity and must be non-null here, or the assertion throws
            // into the catch below.
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))

            tv_hint_2.text = "完善简历"
            cb_service_rules.text = "请完善简历后进行投递"
            if (!TextUtils.isEmpty(tag) && tag == "0") {
                cb_service_rules.text = "请完善简历后进行沟通"
            }
            tv_hint_1.setOnClickListener(View.OnClickListener {
                // Both buttons dismiss, cancel and drop the reference, so the next call starts
                // from a null dialog.
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            })
            tv_hint_2.setOnClickListener(View.OnClickListener {
                startActivity(Intent(this, UserMyResumeActivity::class.java))
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records a chat task for this job (chat_type "1", obj_id id) and opens the chat on a 200
     * response; without a token it only closes the loading dialog. The chat peer id is "pdq" +
     * chat_uid + "_com", so uid "58" gives "pdq58_com", with chat_name as the title and chat_head
     * as the avatar. An empty chat_uid opens nothing.
     */
    private fun loadTaskFinish() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map.put("chat_type", "1")
        map.put("obj_id", id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpService.getChatTask(map)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (TextUtils.isEmpty(chat_uid)) {
                                return
                            }
                            // Gson serializes the current esmJobBean, including the job fields
                            // from loadData and r_ext from loadMyResumeData; if esmJobBean is
                            // still null, Gson produces "null".
                            val json = Gson().toJson(esmJobBean)
                            TextUtils.isEmpty(ShareUtil(context).GetContent("token"))
                            ChatUtil.toChatWithActivity(
                                this@UserJobDetailsActivity,
                                "pdq" + chat_uid + "_com", chat_name, chat_head, json
                            )
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Reports a completed share (share_type "1", obj_id id) after umShareListener.onResult. The
     * response is used only to close the loading dialog, and without a token nothing is sent.
     */
    private fun shareTaskTaskFinish() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map.put("share_type", "1")
        map.put("obj_id", id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpService.getShareTask(map)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Tells the user they cannot apply to a job posted by themselves or their own company. The
     * dialog is built once and reused on later calls. Its close icon and hint views dismiss it and
     * finish the activity, so closing this tip also closes the job page.
     */
    private fun noShowTipToastView(str: String) {
        val inflater = LayoutInflater.from(
            this
        )
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_inter_points_reminder4,
            null, false
        )

        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this,
                layout, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            layout.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            // 设置点击外围解散
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else noShowTipDialog!!.dismiss()
        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = layout.findViewById<View>(R.id.iv_t_close) as ImageView
            val tv_hint2 = layout.findViewById<View>(R.id.tv_hint2) as TextView

            tv_hint2.text = "您不能投递您本人/本公司发布的职位~"
            iv_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_1.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Shown when the stored status is "2" and the user taps "投递简历". The dialog is built once and
     * reused, and each of its controls only dismisses it.
     */
    private fun pointsReminderToastView(str: String) {
        val inflater = LayoutInflater.from(
            this
        )
        val layout: View = inflater.inflate(
            R.layout.dialog_layout_inter_points_reminder3,
            null, false
        )

        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(
                this,
                layout, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            layout.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            // 设置点击外围解散
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        } else pointsReminderDialog!!.dismiss()
        try {
            pointsReminderDialog!!.show()
            val tv_hint_2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = layout.findViewById<View>(R.id.iv_t_close) as ImageView

            iv_close.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the main thread because loadData redraws views. "login_finish" and "info_update"
     * reload the job; null events and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }

        when (event.scode) {
            "login_finish" -> {
                loadData()
            }
            "info_update" -> {
                loadData()
            }

        }

    }
}
