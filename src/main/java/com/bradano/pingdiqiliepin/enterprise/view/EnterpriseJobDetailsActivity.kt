/*
 * Shows one job seeker's resume to an enterprise user and turns the server's list of allowed
 * operations into the bottom action buttons. onCreate copies the intent extras into fields, builds
 * the five list adapters and the report popup, and onResume calls loadData, whose callback fills
 * the header, refills the experience lists in place, picks which buttons show and either reveals
 * or masks the e-mail and phone. onClick dispatches the action buttons on the text that loadData
 * wrote into them, so the labels set there and the strings compared there must stay in step. A
 * successful collect, unlock or status request, and two EventBus codes, call loadData again, and
 * onDestroy dismisses every dialog field.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.youth.banner.adapter.BannerImageAdapter
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserEduBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserSkillBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserWorkBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserXmBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.widget.FrameLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.RetrofitHttpApi.bean.AjaxForLinkBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import android.graphics.Color
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.RelativeLayout
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import android.app.Activity

/**
 * Shows a resume's detail to an enterprise user; [loadData] fetches it from the
 * server and binds it to the screen and the experience lists.
 */
class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initView and before the first onResume, so loadData finds it
     * ready; every request method in this class goes through it, and calling one earlier would
     * throw for an uninitialized lateinit property.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Decides in loadData whether the e-mail and phone are shown in full (true) or cut to their
     * first and last two characters (false, unless tag is "resume_management"). The operation
     * branches in loadData set it, and it is not cleared when a new response starts, so a value
     * from an earlier response stays unless a branch assigns it again.
     */
    var view_resume = false
    var jobstatus_n_default = 0
    var report_n_default = 0
    var invite_job_id = ""
    /**
     * Copied from the "tag" extra; the value "resume_management" makes loadData show the full
     * contact details even when view_resume is false.
     */
    var tag = ""
    var id = ""
    /**
     * Holds the same "id" extra as id_2; loadDataDelivery sends it under the key "eid".
     */
    var job_id = ""
    var sid = ""
    /**
     * Copied from the "tid" extra. When present, onCreate hides tv_communicate, loadData sends it
     * as "tid", and loadDataStatus sends it as "id".
     */
    var tid = ""
    /**
     * Copied from the "down_id" extra and forwarded to the resume detail request only when
     * non-empty.
     */
    var down_id = ""
    var msg_browse = ""
    var tag2 = ""
    /**
     * Built once by ReportToastView during onCreate; the iv_function click shows it as a drop-down
     * under that icon.
     */
    private var showReportDialog: PopupWindow? = null
    var mInflater: LayoutInflater? = null
    private var showDialog: MainListItemDialog? = null

    //弹窗
    private var InvitationInformationDialog: MainListItemDialog? = null
    /**
     * Each MainListItemDialog field is kept so that onDestroy can dismiss it; some builders below
     * reuse an existing instance and others replace it on every call, as noted at each one.
     */
    private var supplementDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null

    //页面跳转：求职端首页、企业登录页
    private val MStartActivity: StartActivityHelper? = StartActivityHelper()

    /**
     * Declared inner so MgotologinActivity can use the enclosing activity's startActivity and
     * context without being passed them.
     */
    inner class StartActivityHelper {
        /** 去求职：打开求职端首页，tab 为首页要选中的页签 */
        fun startToQiuzhi(activity: Activity, tab: Int) {
            // The caller passes the activity to start from; the extras give "usertype" "1" and the
            // tab index under "home_tab", for example 0 when called from the own-resume tip.
            activity.startActivity(
                Intent(activity, MainUserActivity::class.java).putExtra("usertype", "1").putExtra("home_tab", tab)
            )
        }

        /** 没有企业身份时去企业登录页 */
        fun MgotologinActivity() {
            // Opens the login screen with "usertype" "2", the same value the click handlers below
            // use when no token is stored.
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
        }
    }

    /**
     * 充值：showTip 为 true 时先弹续费提示，由提示里的“去续费”进入套餐页；否则直接打开套餐页。
     * integral 带给套餐页，count 是这次需要的份数，只用于提示文字。
     */
    private fun showReChargeDialog(showTip: Boolean, integral: String, count: Int) {
        // With showTip true only the tip text is built and integral is not read; the tip's own
        // button later sends "0" as integral. Example: noShowTipToastView calls (true, "0", 1),
        // giving a message that asks to top up for 1 resume.
        if (showTip) {
            RenewToastView("余额不足，获取${count}份简历需要先充值，是否去充值？")
            return
        }
        // uid comes from the latest loadData response; it is an empty string before the first
        // successful load or when the response carried no uid.
        startActivity(
            Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid).putExtra("integral", integral)
        )
    }
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var workExperience1Adapter: WorkExperienceEnterpriseAdapter? = null
    /**
     * initView hands these same list objects to the adapters; loadData clears and refills them in
     * place and then calls updatalist, so replacing a list field with a new object would detach it
     * from its adapter.
     */
    private var WorkListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserWorkBean>()
    private var proExperience1Adapter: ProExperienceEnterpriseAdapter? = null
    /**
     * Filled from operation.operation_key in each loadData response; its first entry, and for some
     * cases its second, choose which bottom buttons appear.
     */
    private var ProListBeanList = mutableListOf<String>()
    private var skillExperience1Adapter: SkillExperienceEnterpriseAdapter? = null
    private var SkillListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserSkillBean>()
    private var eduExperience1Adapter: EduExperienceEnterpriseAdapter? = null
    private var EduListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserEduBean>()
    /**
     * Backs proExperience1Adapter with the resume's project entries (user_xm), not the operation
     * keys held in ProListBeanList.
     */
    private var ProjectListBeanList = mutableListOf<MResumeDetailBean.DataBean.UserXmBean>()
    /**
     * Passed as the data list of the banner adapter built in initView.
     */
    private var adList = arrayListOf<String>()
    private var ItemList = mutableListOf<JobDetailBean.DataBean.SimilarityJobBean>()
    private var certExperience1Adapter: CertExperienceEnterpriseAdapter? = null
    private var CertListBeanList = mutableListOf<MResumeDetailBean.DataBean.CertListBean>()
    private var OperationBeanList = mutableListOf<OperationBeanX>()
    /**
     * The data object of the last successful resume response, with an ExtBean attached by
     * loadData; loadTaskFinish serialises it with Gson and passes the JSON to the chat screen.
     */
    var jobDetailBean: MResumeDetailBean.DataBean? = null
    var content = ""
    var key = ""
    var description = ""
    var salary_id = ""
    var salary_n = ""
    var job_name = ""
    var jobstatus = ""
    var jobstatus_n = ""
    var report = ""
    var report_n = ""
    var cityname = ""
    var city_classid = ""
    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true
    /**
     * Reset to "" and refilled from data.uid on each successful load; loadTaskFinish returns
     * without opening a chat when it is still empty.
     */
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    var eid = ""
    /**
     * Compared after each response with the stored "uid"; when they match, the resume is treated
     * as the viewer's own, the bottom bar is hidden and the tip dialog is shown.
     */
    var uid = ""
    /**
     * Filled from data.spid; after each response it is compared with the stored "uid" before uid
     * is, and a match sets is_own to "1".
     */
    var spid = ""
    var i_job_id = "" //职位id
    /**
     * Reset and refilled from data.invitesave_remark on each successful load.
     */
    var invitesave_remark = ""
    /**
     * Set to "1" when tv_audition_in is clicked and cleared by any of the invitation dialog's
     * buttons.
     */
    var interview_information_label = ""
    /**
     * Holds "1" or "0" from the spid check after each response, and loadData copies it into
     * certExperience1Adapter.is_own.
     */
    var is_own = "0"
    /**
     * Dismisses all twelve dialog and popup fields; the safe-call operator skips any that was
     * never built, so the order of these calls does not matter.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        InvitationInformationDialog?.dismiss()
        promptForReviewDialog?.dismiss()
        RenewShowDialog?.dismiss()
        ReviewTipsDialog?.dismiss()
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        joinTheCompanyDialog2?.dismiss()
        supplementDialog?.dismiss()
        PointDialog?.dismiss()
        noShowTipDialog?.dismiss()
    }

    /** 查看简历不展示（/默认提示)  */
    @SuppressLint("CutPasteId")
    private fun noShowTipToastView(text: String) {
        // A new view is inflated on each call, while the dialog object is built only on the first
        // call, around the view inflated then; later calls dismiss and re-show that first dialog.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_points_reminder4,
            null, false
        )
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this, view, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            noShowTipDialog?.setCancelable(true)
            noShowTipDialog?.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog?.dismiss()
        }
        // Any exception, such as a missing view id in the layout, is swallowed, leaving the dialog
        // shown without the listeners below.
        try {
            noShowTipDialog?.show()
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val iv_t_close: ImageView = view.findViewById(R.id.iv_t_close)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint2)
            // The text argument is not read; the message is fixed and says the viewer cannot get
            // or invite their own or their own company's resume.
            tvHint2.text = "您不能获取您本人/本公司的简历或邀约您本人/本公司面试~"

            iv_t_close.setOnClickListener {
                noShowTipDialog?.dismiss()
            }
            tvHint2.setOnClickListener {
                noShowTipDialog?.dismiss()
            }
            // Closes the tip and opens the job-seeker home screen on tab 0.
            tv_hint_1.setOnClickListener {
                noShowTipDialog?.dismiss()
                MStartActivity?.startToQiuzhi(this@EnterpriseJobDetailsActivity, 0)
            }
            // With a stored enterprise id the recharge tip is shown for one resume; without one
            // the enterprise login screen opens.
            tv_hint_2.setOnClickListener {
                noShowTipDialog?.dismiss()
                val getEid = SpUtils.getEid()

                if (getEid.isNotEmpty()) {
                    showReChargeDialog(true,"0",1)
                } else {
                    MStartActivity?.MgotologinActivity()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The order matters: the layout must be set before any findViewById, retrofitHttpService must
     * exist before onResume calls loadData, and onDialogStart here opens the loading state that
     * the first loadData response closes, since loadData does not open one itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_details)
        // The content and the action bar stay invisible until a response with code 200 reveals
        // them, so a failed first load leaves an empty screen.
        findViewById<LinearLayout>(R.id.ll_center).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        // Each extra is copied only when non-empty, so the field keeps its "" default otherwise;
        // TextUtils.isEmpty also returns true for null, so the !! after it cannot meet a null.
        if (!TextUtils.isEmpty(intent.getStringExtra("tag"))) {
            tag = intent.getStringExtra("tag")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("tag2"))) {
            tag2 = intent.getStringExtra("tag2")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("down_id"))) {
            down_id = intent.getStringExtra("down_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("msg_browse"))) {
            msg_browse = intent.getStringExtra("msg_browse")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_job_id"))) {
            invite_job_id = intent.getStringExtra("invite_job_id")!!
        }
        // One "id" extra feeds three fields: id_2 for the detail, report, collect and chat
        // requests, job_id for the full-resume request, and eid.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id_2 = intent.getStringExtra("id")!!
            job_id = id_2
            eid = job_id
        }
        // When a tid is passed, the separate communicate button is hidden from the start; loadData
        // can show it again for the invite cases.
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")!!
            if (!TextUtils.isEmpty(tid)) {
                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
            }
        }
        // Built from the shared Retrofit instance in RetrofitUtils; all request methods below read
        // this field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        initView()
        onDialogStart()
        // The report popup is built once, with an empty string, so the report entry later passes
        // "" to ReportTipsToastView.
        ReportToastView("")
        when (isJoinTheCompany()) {
            0 -> {}
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the screen, so changes made elsewhere, such as a purchase or
        // a company edit, show up without restarting the activity.
        loadData()
    }

    // Works out the company join status from the stored account flags
    private fun isJoinTheCompany(): Int {
        // Returns 0 when no token is stored or have_yyzz is "0" or another value. For have_yyzz
        // "1": yyzz_status "0" gives 2, "2" gives 3, anything else 1; have_yyzz "2" gives 3. A
        // non-empty join_info_status then overrides: "0" gives 2, "1" gives 1, "2" keeps the
        // earlier value. Example: have_yyzz "1", yyzz_status "2", join_info_status "1" gives 3
        // then 1, so 1 is returned. Callers treat 0 as no company, 2 as under review, 3 as
        // rejected, and 1 as allowed to proceed. The values are read from storage again on each
        // call.
        var ST = 0
        val strtoken =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token") //token
        val have_yyzz =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz") //have_yyzz
        val yyzz_status =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status") //yyzz_status
        if (!TextUtils.isEmpty(strtoken)) {
            when (have_yyzz) {
                "0" -> {
                    ST = 0
                }
                "1" -> {
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        ST = 2
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        ST = 3
                    } else {
                        ST = 1
                    }
                }
                "2" -> {
                    ST = 3
                }
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            // The join status overrides the licence result because it is checked after it, so an
            // approved licence with a join status of "0" still returns 2.
            val join_info_status =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "0" -> {
                        ST = 2
                    }
                    "1" -> {
                        ST = 1
                    }
                    "2" -> {
                    }
                }
            }
        }
        return ST
    }

    /**
     * Builds the five experience lists, each with a vertical LinearLayoutManager, an adapter over
     * the matching list field and a 0.5dp divider in the inside colour. It must run before
     * loadData, because loadData calls updatalist on these adapters with !!.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        // Wraps adList in the banner adapter class declared for this screen.
        val mAdapter: BannerImageAdapter<String?> = EnterpriseJobDetailsInitViewBannerImageAdapter(adList as List<String?>)
        workExperience1Adapter = WorkExperienceEnterpriseAdapter(
            context,
            WorkListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_work_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).adapter = workExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_work_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )
        eduExperience1Adapter = EduExperienceEnterpriseAdapter(
            context,
            EduListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).adapter = eduExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )
        // Creates a second education adapter over the same list and sets it on the same
        // RecyclerView, replacing the first one.
        eduExperience1Adapter = EduExperienceEnterpriseAdapter(
            context,
            EduListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).adapter = eduExperience1Adapter
        // The divider is added only when the view has none; the block above has already added one,
        // so the education list keeps a single divider.
        if (findViewById<RecyclerView>(R.id.rv_edu_experience_1).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                    context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                    ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
            )
        }
        // The project adapter receives ProjectListBeanList, the resume's user_xm entries.
        proExperience1Adapter = ProExperienceEnterpriseAdapter(
            context,
            ProjectListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).adapter = proExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )


        skillExperience1Adapter = SkillExperienceEnterpriseAdapter(
            context,
            SkillListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).adapter = skillExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )
        certExperience1Adapter = CertExperienceEnterpriseAdapter(
            context,
            CertListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).adapter = certExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )
    }
    /**
     * Set once from the "id" extra in onCreate; it keys the detail, report, collect and chat
     * requests, each of which leaves out or sends an empty id when it is empty.
     */
    var id_2: String = ""
    /**
     * Builds a sorted TreeMap of request parameters, adds only the non-empty ids, passes it
     * through Constant.putAddConstantParams, and adds the token only when one is stored. The call
     * is asynchronous, so every field and view set below changes only when the response arrives.
     */
    private fun loadData() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params.put("id", id_2)
        }
        if (!TextUtils.isEmpty(tid)) {
            params.put("tid", tid)
        }
        if (!TextUtils.isEmpty(down_id)) {
            params["down_id"] = down_id
        }
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            constantParams["token"] = ShareUtil(context).GetContent("token")
        }
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callbacks below touch views directly.
        retrofitHttpService.getMResumeDetail(constantParams).enqueue(object : Callback<MResumeDetailBean?> {
            override fun onResponse(call: Call<MResumeDetailBean?>, response: Response<MResumeDetailBean?>) {
                // The loading state is closed before the body is read, so it ends for success,
                // error codes and parse failures alike.
                onDialogEnd()
                // The whole body sits in one try: a null body makes the first !! throw, the rest
                // is skipped, and control goes on to the own-resume checks after the catch.
                try {
                    if (response.body()!!.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_personal_advantage).text = "用户未填写"
                        run {
                            // The placeholder text set just above stays when data is null, and the
                            // lists keep their earlier content because they are cleared only
                            // inside this block.
                            if (response.body()!!.data != null) {
                                jobDetailBean = response.body()!!.data
                                // Collects experience, age, job name, salary and education into an
                                // ExtBean attached to jobDetailBean, which loadTaskFinish later
                                // serialises for the chat screen.
                                val r_ext = ExtBean()
                                if (!TextUtils.isEmpty(response.body()!!.data.exp_n)) {
                                    r_ext.setExp(response.body()!!.data.exp_n)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.age)) {
                                    r_ext.setAge(response.body()!!.data.age)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    r_ext.setWork(response.body()!!.data.jobname)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    r_ext.setSalary(response.body()!!.data.salary)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.edu_n)) {
                                    r_ext.setEdu(response.body()!!.data.edu_n)
                                }
                                jobDetailBean!!.setR_ext(r_ext)
                                // The invitation dialog is built here but not shown; it appears
                                // only when tv_audition_in is clicked. An empty company name is
                                // passed, so its company row is hidden.
                                if (response.body()!!.data.invite_info != null) {
                                    InvitationInformationTipsToastView(response.body()!!.data.invite_info, "")
                                }
                                var icon = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.photo)) {
                                    // Any photo value containing "http" is used as it is;
                                    // otherwise Constant.url_local is put in front. Example:
                                    // "/up/a.jpg" becomes url_local + "/up/a.jpg". An empty photo
                                    // leaves icon as "".
                                    icon = if (response.body()!!.data.photo.contains("http")) {
                                        response.body()!!.data.photo
                                    } else {
                                        Constant.url_local + response.body()!!.data.photo
                                    }
                                }
                                //talent_pool=用户简历被收藏信息
                                if (response.body()!!.data.talent_pool != null) {
                                    // A non-null talent_pool marks the resume as already collected
                                    // and selects the filled icon; loadDataCollect reloads
                                    // afterwards so this icon follows the new state.
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel3)
                                } else {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel2)
                                }
                                GlideUtils.loadImageView(
                                    context!!,
                                    icon,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )
                                // These fields are cleared first so that values from an earlier
                                // response do not survive when the new one leaves them empty.
                                chat_uid = ""
                                chat_name = ""
                                chat_head = ""
                                invitesave_remark = ""
                                uid = ""
                                i_job_id = ""
                                spid = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                                    chat_uid = response.body()!!.data.uid
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                                    uid = response.body()!!.data.uid
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.spid)) {
                                    spid = response.body()!!.data.spid
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.userid_job_id)) {
                                    i_job_id = response.body()!!.data.userid_job_id
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.invitesave_remark)) {
                                    invitesave_remark = response.body()!!.data.invitesave_remark
                                }
                                chat_name = ""
                                // Builds the chat title as name-jobname(salary). Example: name
                                // "Li", job "Cook", salary "5k" gives "Li-Cook(5k)"; with no name
                                // it starts with "-", as in "-Cook(5k)".
                                var chat_info = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.name)) {
                                    chat_info = response.body()!!.data.name
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    chat_info += "-" + response.body()!!.data.jobname
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    chat_info += "(" + response.body()!!.data.salary + ")"
                                }
                                if (!TextUtils.isEmpty(chat_info)) {
                                    chat_name = chat_info
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.photo)) {
                                    chat_head = response.body()!!.data.photo
                                }
                                if (response.body()!!.data.name != null) {
                                    findViewById<TextView>(R.id.textView20).text =
                                        response.body()!!.data.name.toString()
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.description)) {
                                    description = response.body()!!.data.description
                                    findViewById<TextView>(R.id.tv_personal_advantage).text =
                                        response.body()!!.data.description
                                }
                                // Joins sex, age, education and experience with "|". sex_n is used
                                // when present, otherwise sex "1" or "2" maps to a fixed word and
                                // other codes add nothing.
                                var user_info = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.sex_n)) {
                                    user_info += response.body()!!.data.sex_n + "|"
                                } else {
                                    if (!TextUtils.isEmpty(response.body()!!.data.sex)) {
                                        if (response.body()!!.data.sex == "1") {
                                            user_info += "男|"
                                        } else if (response.body()!!.data.sex == "2") {
                                            user_info += "女|"
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.age)) {
                                    if (!response.body()!!.data.age.contains("岁")) {
                                        // Adds the age suffix to the response object itself, which
                                        // is also jobDetailBean; r_ext already took the age before
                                        // this line and keeps it without the suffix.
                                        response.body()!!.data.age += "岁"
                                    }
                                    user_info += response.body()!!.data.age + "|"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.useredu)) {
                                    user_info += response.body()!!.data.useredu + "|"
                                }
                                // Experience is added only when both exp_n and exp are present.
                                // exp "12" adds exp_n as it stands; any other code appends the
                                // experience word, and an exp_n that already contains that word
                                // adds nothing. Example: sex_n "M", age "25", useredu "BA", exp
                                // "3", exp_n "3y" gives "M|25岁|BA|3y工作经验|".
                                if (!TextUtils.isEmpty(response.body()!!.data.exp_n)) {
                                    if (!TextUtils.isEmpty(response.body()!!.data.exp)) {
                                        if (response.body()!!.data.exp == "12") {
                                            user_info += response.body()!!.data.exp_n + "|"
                                        } else {
                                            if (!response.body()!!.data.exp_n.contains("工作经验")) {
                                                user_info += response.body()!!.data.exp_n + "工作经验|"
                                            }
                                        }
                                    }
                                }
                                //用户简历状态jobstatus=用户简历状态
                                findViewById<TextView>(R.id.tv_resume_status).text = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.jobstatus)) {
                                    findViewById<TextView>(R.id.tv_resume_status).text =
                                        response.body()!!.data.jobstatus
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                                if (!TextUtils.isEmpty(user_info)) {
                                    // Drops the trailing "|", so the example above is shown
                                    // without its final separator; when user_info is empty the tip
                                    // line stays hidden.
                                    val lastChar = user_info.substring(user_info.length - 1)
                                    if (lastChar == "|") {
                                        user_info = user_info.substring(0, user_info.length - 1)
                                    }
                                    findViewById<TextView>(R.id.tv_resume_tip).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_resume_tip).text = user_info
                                }
                                var city = " "
                                if (!TextUtils.isEmpty(response.body()!!.data.city_one)) {
                                    city += response.body()!!.data.city_one
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_two)) {
                                    city += response.body()!!.data.city_two
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_three)) {
                                    city += response.body()!!.data.city_three
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobstatus)) {
                                    jobstatus = response.body()!!.data.jobstatus
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.report)) {
                                    report = response.body()!!.data.report
                                }
                                // Joins job, salary, arrival time, city_two and city_three with
                                // "·", then drops the last "·". Example: "Cook", "5k", report
                                // "soon", city_two "A" gives "Cook·5k·soon到岗·A". With none of them
                                // the placeholder text is shown.
                                job_name = ""
                                findViewById<TextView>(R.id.tv_expected_position).text = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    job_name += response.body()!!.data.jobname + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    job_name += response.body()!!.data.salary + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.report)) {
                                    job_name += response.body()!!.data.report + "到岗·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_two)) {
                                    job_name += response.body()!!.data.city_two + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_three)) {
                                    job_name += response.body()!!.data.city_three + "·"
                                }
                                if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                    val chat_stutas = job_name.substring(
                                        job_name.length - 1,
                                        job_name.length
                                    )
                                    if (!TextUtils.isEmpty(chat_stutas) && chat_stutas == "·") {
                                        job_name = job_name.substring(0, job_name.length - 1)
                                    }
                                }
                                if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                    findViewById<TextView>(R.id.tv_expected_position).text =
                                        job_name
                                } else {
                                    findViewById<TextView>(R.id.tv_expected_position).text = "用户未填写"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_classid)) {
                                    city_classid = response.body()!!.data.city_classid
                                }
                                // Each list is cleared and refilled from the response; its
                                // container is only ever set to VISIBLE here, so a section shown
                                // by an earlier response stays visible when a later one has no
                                // entries.
                                WorkListBeanList.clear()
                                if (response.body()!!.data.user_work != null && response.body()!!.data.user_work.size > 0) {
                                    WorkListBeanList.addAll(response.body()!!.data.user_work)
                                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility =
                                        View.VISIBLE
                                }
                                EduListBeanList.clear()
                                if (response.body()!!.data.user_edu != null && response.body()!!.data.user_edu.size > 0) {
                                    EduListBeanList.addAll(response.body()!!.data.user_edu)
                                    findViewById<ConstraintLayout>(R.id.cl_edu_experience).visibility =
                                        View.VISIBLE
                                }
                                SkillListBeanList.clear()
                                if (response.body()!!.data.user_skill != null && response.body()!!.data.user_skill.size > 0) {
                                    SkillListBeanList.addAll(response.body()!!.data.user_skill)
                                    findViewById<ConstraintLayout>(R.id.cl_skill_experience).visibility =
                                        View.VISIBLE
                                }
                                ProjectListBeanList.clear()
                                if (response.body()!!.data.user_xm != null && response.body()!!.data.user_xm.size > 0) {
                                    ProjectListBeanList.addAll(response.body()!!.data.user_xm)
                                    findViewById<ConstraintLayout>(R.id.cl_pro_experience).visibility =
                                        View.VISIBLE
                                }
                                CertListBeanList.clear()
                                if (response.body()!!.data.cert_list != null && response.body()!!.data.cert_list.size > 0) {
                                    CertListBeanList.addAll(response.body()!!.data.cert_list)
                                    findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                        // The empty-state text of each section is shown when its list has no
                        // entries and hidden otherwise, after the lists have been refilled above.
                        if (WorkListBeanList != null && WorkListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_work_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_work_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (ProjectListBeanList != null && ProjectListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_pro_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_pro_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (EduListBeanList != null && EduListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_edu_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_edu_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (SkillListBeanList != null && SkillListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_skill_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_skill_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (CertListBeanList != null && CertListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_cert_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_cert_experience_1).visibility =
                                View.VISIBLE
                        }
                        // Pushes the refilled lists to their adapters; as the adapters were built
                        // over these same objects, this is what makes the new entries appear.
                        proExperience1Adapter!!.updatalist(ProjectListBeanList)
                        workExperience1Adapter!!.updatalist(WorkListBeanList)
                        eduExperience1Adapter!!.updatalist(EduListBeanList)
                        skillExperience1Adapter!!.updatalist(SkillListBeanList)
                        certExperience1Adapter!!.updatalist(CertListBeanList)
                        certExperience1Adapter!!.is_own = is_own
                        // A missing or empty operation_key leaves ProListBeanList empty; the empty
                        // case is later handled by turning view_resume on and showing a single
                        // chat button.
                        try {
                            ProListBeanList.clear()
                            if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_key != null && response.body()!!.data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(response.body()!!.data.operation.operation_key)
                            } else {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                        // Every action view is hidden first so each response starts from a blank
                        // bar, and the branches below turn on only what the operation keys call
                        // for; later branches can override earlier ones.
                        findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                        try {
                            // For "refused" as the first key, the audition and right buttons
                            // appear. When a refused label is present the right button reads a
                            // fixed refused text, the left one offers chat, and the contact
                            // details are revealed.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                findViewById<TextView>(R.id.tv_audition_in).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE
                                if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                        response.body()!!.data.operation.operation_value.refused
                                    )
                                ) {
                                    view_resume = true
                                    findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "已拒绝"
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.VISIBLE
                                }
                            }
                            // For "entry" as the first key, the server label is written and then
                            // replaced by the fixed invite-to-join text, which is one of the
                            // labels the tv_job_right click handler dispatches on.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "entry") {
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE
                                if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                        response.body()!!.data.operation.operation_value.entry
                                    )
                                ) {
                                    view_resume = true
                                    findViewById<TextView>(R.id.tv_job_right).text =
                                        response.body()!!.data.operation.operation_value.entry
                                    findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                }
                            }
                            // For "down" or "downed" the right button shows the server label; down
                            // masks the contacts and downed reveals them. When both labels are
                            // present, downed is applied last and wins.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.size > 0) {
                                if (ProListBeanList[0] == "down" || ProListBeanList[0] == "downed") {
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.down)) {
                                            view_resume = false
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.down
                                        }
                                        if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.downed)) {
                                            view_resume = true
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.downed
                                        }
                                    }
                                }
                                // The inner try exists because ProListBeanList[1] throws when the
                                // list has one entry. Example: ["invite"] fails the first test,
                                // then [1] throws and the catch skips this branch, leaving the
                                // single-invite case at the end to handle it. ["refuse", "invite"]
                                // shows communicate, left and right buttons with the server's
                                // labels.
                                try {
                                    if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.refuse)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    response.body()!!.data.operation.operation_value.refuse
                                            }
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.invite)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    response.body()!!.data.operation.operation_value.invite
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // Same pattern as above: ["unhire"] passes on its first test
                                // without reading [1], so this branch runs and the single-unhire
                                // branch below then runs as well and overrides it.
                                try {
                                    if (ProListBeanList[0] == "unhire" || ProListBeanList[1] == "hire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.unhire)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    response.body()!!.data.operation.operation_value.unhire
                                            }
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.hire)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    response.body()!!.data.operation.operation_value.hire
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // A lone "unhire" key leaves only the right button, carrying the
                                // unhire label, plus the evaluate button; it runs after the pair
                                // branch above and so overrides its left button.
                                try {
                                    if (ProListBeanList.size == 1 && ProListBeanList[0] == "unhire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                                response.body()!!.data.operation.operation_value.unhire
                                            )
                                        ) {
                                            findViewById<TextView>(R.id.tv_job_right).text = response.body()!!.data.operation.operation_value.unhire
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // For a lone "invite" key, tv_communicate is widened to 110dp and
                                // shown beside the right button. A usertype of "3" instead hides
                                // communicate and turns the right button into the chat button.
                                if (ProListBeanList.size == 1 && ProListBeanList[0] == "invite") {
                                    val layoutParams: ViewGroup.LayoutParams =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    layoutParams.width =
                                        DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams =
                                        layoutParams
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.GONE
                                    view_resume = true
                                    if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                            response.body()!!.data.operation.operation_value.invite
                                        )
                                    ) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.usertype) && response.body()!!.data.usertype == "3") {
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                        } else {
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.invite
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // A resume with no operation keys is shown with full contact details, and
                        // after the try the bar is reduced to a single chat button.
                        if (ProListBeanList.size == 0) {
                            view_resume = true
                        }
                        // Full details: each field is made invisible, then shown with its value
                        // only when the response has one.
                        if (view_resume) {
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE

                            if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text =
                                    response.body()!!.data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                View.INVISIBLE
                            if (!TextUtils.isEmpty(response.body()!!.data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text =
                                    response.body()!!.data.telphone
                            }
                        } else {
                            if (!TextUtils.isEmpty(tag) && tag.equals("resume_management")) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text =
                                        response.body()!!.data.email
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text =
                                        response.body()!!.data.telphone
                                }
                            } else {
                                // Show only the first and last two characters of the e-mail and phone number
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    var textMail = " ********** "
                                    if (!TextUtils.isEmpty(response.body()!!.data.email) && response.body()!!.data.email.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        val startMail = response.body()!!.data.email.substring(0, 2)
                                        val rearMail = response.body()!!.data.email.substring(
                                            response.body()!!.data.email.length - 2,
                                            response.body()!!.data.email.length
                                        )
                                        textMail = "$startMail **** $rearMail"
                                    }
                                    findViewById<TextView>(R.id.tv_email).text = textMail
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                // Phones need at least 6 characters; "13800001234" becomes "13
                                // **** 34", and shorter numbers leave the field invisible.
                                if (!TextUtils.isEmpty(response.body()!!.data.telphone) && response.body()!!.data.telphone.length >= 6) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    val startPhone =
                                        response.body()!!.data.telphone.substring(0, 2)
                                    val rearPhone = response.body()!!.data.telphone.substring(
                                        response.body()!!.data.telphone.length - 2,
                                        response.body()!!.data.telphone.length
                                    )
                                    val textPhone = "$startPhone **** $rearPhone"
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = textPhone
                                }
                            }
                        }
                        // When the right button offers the full resume or says it is already
                        // downloaded, tv_communicate is widened to 110dp to sit beside it.
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(
                                R.id.tv_job_right
                            ).text == "获取完整简历" || findViewById<TextView>(R.id.tv_job_right).text == "已下载简历")
                        ) {
                            val layoutParams: ViewGroup.LayoutParams =
                                findViewById<TextView>(R.id.tv_communicate).layoutParams
                            layoutParams.width =
                                DimenUtil.dp2px(context, 110f)
                            findViewById<TextView>(R.id.tv_communicate).layoutParams =
                                layoutParams
                        }
                    } else {
                        // Error path: two specific messages hide the content and the bar and put a
                        // message in tv_no_data; for the "resume does not exist" message the toast
                        // and the empty-state text are replaced with a not-completed note. Every
                        // error ends with a toast.
                        var tip = response.body()!!.message
                        if (!TextUtils.isEmpty(response.body()!!.message)) {
                            if (response.body()!!.message == "简历未公开！") {
                                findViewById<LinearLayout>(R.id.ll_center).visibility =
                                    View.INVISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.INVISIBLE
                                findViewById<TextView>(R.id.tv_no_data).text = tip
                            }
                        }
                        if (!TextUtils.isEmpty(response.body()!!.message)) {
                            if (response.body()!!.message == "该简历不存在！") {
                                findViewById<LinearLayout>(R.id.ll_center).visibility =
                                    View.INVISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.INVISIBLE
                                tip = "该用户未完善简历"
                                findViewById<TextView>(R.id.tv_no_data).text = "该用户未完善简历"
                            }
                        }
                        ToastUtil.showToast(context, tip)
                    }
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (ex: Exception) {
                }
                // Runs after the try for every response, including errors. A spid equal to the
                // stored uid marks the resume as the viewer's own: the bar is hidden, the tip
                // dialog shown, is_own set to "1", and the return skips the uid check and the
                // fallback below.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        is_own = "1"
                        return
                    } else {
                        is_own = "0"
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.VISIBLE
                    }
                }
                // The same check on the resume owner's uid; a match hides the bar and shows the
                // tip but leaves is_own unchanged.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.VISIBLE
                    }
                }
                // With no operation keys and a code of 200, the bar shows only a right button
                // labelled for chat. The safe call is used here because this code runs outside the
                // try and the body may be null.
                if (ProListBeanList.size == 0) {
                    if (response.body()?.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                        findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                    }
                }
            }

            // A network failure only closes the loading state; the screen keeps whatever the
            // previous load showed, or stays empty on the first load.
            override fun onFailure(call: Call<MResumeDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sends a report for this resume with type "2" and the given reason. The reason is sent only
     * when non-empty, and the token only when one is stored.
     */
    private fun loadReportData(content: Editable) {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params["id"] = id_2
        }
        // The tested string is a non-empty literal, so this condition holds on every call and type
        // "2" is sent every time.
        if (!TextUtils.isEmpty("2")) {
            params["type"] = "2"
        }
        if (!TextUtils.isEmpty(content)) {
            params["reason"] = content.toString()
        }
        val keyValuesNew = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            keyValuesNew["token"] = ShareUtil(context).GetContent("token")
        }
        // On a response the loading state closes and the body's message is shown through the same
        // try; any exception, including a null body, is swallowed.
        retrofitHttpService.getMJobReport(keyValuesNew).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Matches the clicked view by identity against findViewById results. Apart from back, audition
     * and the report menu, each branch first opens the login screen when no token is stored. The
     * two action buttons dispatch on their current text, so they do nothing for labels such as the
     * refused or downloaded ones that have no case here.
     */
    override fun onClick(v: View?) {
        // The invitation dialog exists only if the last response carried invite_info; otherwise
        // this click only sets the label flag.
        if (v === findViewById<TextView>(R.id.tv_audition_in)) {
            interview_information_label = "1"
            if (InvitationInformationDialog != null) {
                InvitationInformationDialog!!.show()
            }
        } else if (v === findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v === findViewById<ImageView>(R.id.iv_collect)) {
            // Collecting needs a token and a company status of 1. Example: a stored token with
            // isJoinTheCompany returning 2 shows the under-review prompt and sends no request; a
            // return of 0 shows the create or join company dialog.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            } else if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            } else if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            } else if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            loadDataCollect()
        } else if (v === findViewById<ImageView>(R.id.iv_function)) {
            // Offsets the drop-down 20 px to the right of the icon's left edge.
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(findViewById(R.id.iv_function) as ImageView, 20, 0)
            }

        } else if (v === findViewById<TextView>(R.id.tv_evaluate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            // Passes the evaluate label on to JobListCallback, which acts only after the company's
            // job list has been fetched.
            loadJobListData("评价")
        } else if (v === findViewById<TextView>(R.id.tv_communicate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            chatKefu()
        } else if (v === findViewById<TextView>(R.id.tv_job_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            // Interview refusal and the unsuitable labels go through loadJobListData, while the
            // chat label starts chatKefu.
            val content = findViewById<TextView>(R.id.tv_job_left).text


            if (!TextUtils.isEmpty(content)) {
                if (content == "拒绝面试") {
                    loadJobListData(content.toString())
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "条件不符") {
                    loadJobListData(content.toString())
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "立即沟通") {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                        return
                    }
                    chatKefu()
                }
            }
        } else if (v === findViewById<TextView>(R.id.tv_job_right)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            val content = findViewById<TextView>(R.id.tv_job_right).text
            if (!TextUtils.isEmpty(content)) {
                // The full-resume label triggers loadDataDelivery, which on success reloads the
                // screen so the unlocked details appear; the other listed labels go through
                // loadJobListData with the label as the action name.
                if (content == "获取完整简历") {
                    loadDataDelivery()
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "条件不符") {
                    loadJobListData(content.toString())
                } else if (content == "邀请面试") {
                    loadJobListData(content.toString())
                } else if (content == "录用") {
                    loadJobListData(content.toString())
                } else if (content == "邀请入职") {
                    loadJobListData(content.toString())
                } else if (content == "立即沟通") {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                        return
                    }
                    chatKefu()
                }
            }
        }
    }

    /**
     * 审核提示弹框
     *
     * @param data 提示内容
     */
    private fun ReviewTipsToastView(data: String) {
        // The dialog is built once around the view inflated on the first call; later calls dismiss
        // it and show it again. An empty data argument leaves the message blank, and the single
        // button only closes the dialog.
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val contentLayout = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(
                this, layout, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            layout.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()

            val tv_boss_hint = layout.findViewById(R.id.tv_boss_hint) as TextView
            val tv_hint1 = layout.findViewById(R.id.tv_hint_1) as TextView
            tv_boss_hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val tv_hint2 = layout.findViewById(R.id.tv_hint2) as TextView
            tv_hint2.text = ""
            tv_hint1.text = "我知道了"
            if (!TextUtils.isEmpty(data)) {
                tv_hint2.text = data
            }
            tv_hint1.setOnClickListener {

                ReviewTipsDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //=======================单聊==========================================================


    // 立即沟通
    private fun chatKefu() {
        // Starting a chat goes through loadDataDeliveryChat and then loadTaskFinish, which
        // contacts the server before the chat screen is opened.
        loadDataDeliveryChat()
    }

    //  开始沟通 接口
    private fun loadTaskFinish() {
        // Registers the chat with chat_type "3" and obj_id set to id_2. Without a stored token, it
        // closes the loading state and returns without a request.
        val params = TreeMap<String, String>()
        params["chat_type"] = "3"
        params["obj_id"] = id_2

        val keyValuesNew = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }
        keyValuesNew["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getChatTask(keyValuesNew).enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // The chat opens only on code 200 and only when the last resume load produced
                    // a chat_uid; other codes show the server message.
                    if (response.body()!!.code == 200) {
                        if (TextUtils.isEmpty(chat_uid)) {
                            return
                        }

                        // Gson turns the resume data into JSON for the chat screen; if
                        // jobDetailBean is still null, Gson writes the text "null".
                        val json = Gson().toJson(jobDetailBean)
                        // The chat id is the resume owner's uid with a fixed "pdq" prefix, and the
                        // title and avatar come from chat_name and chat_head as set by loadData.
                        ChatUtil.toChatWithActivity(this@EnterpriseJobDetailsActivity, "pdq" + chat_uid,
                            chat_name, chat_head, json)

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Only forwards to loadTaskFinish.
     */
    private fun loadDataDeliveryChat() {
        loadTaskFinish()
    }

    /**
     * Asks the server to unlock the full resume for job_id, sent as "eid". A token is attached
     * when stored; when there is none, the login screen is opened.
     */
    private fun loadDataDelivery() {
        val params: TreeMap<String, String> = TreeMap()
        params["eid"] = job_id
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            treeMap["token"] = ShareUtil(context).GetContent("token")
        else
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))

        onDialogStart()
        retrofitHttpService.getAjaxForLink(treeMap).enqueue(object : Callback<AjaxForLinkBean>{
            override fun onResponse(
                call: Call<AjaxForLinkBean>,
                response: Response<AjaxForLinkBean>
            ) {
                // The loading state opened just before the request is closed first, whatever the
                // outcome.
                onDialogEnd()
                try {
                    // On success the whole screen is reloaded, so the bar and contact fields are
                    // rebuilt from the new response.
                    if (response.body()!!.code == 200) {
                        loadData()
                    } else {
                        if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(response.body()!!.message)) {
                            // The package-exhausted message opens the renew dialog with the same
                            // text, and the return skips the toasts below.
                            if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！"){
                                RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                return
                            }
                        }
                        // A code of 500 with non-null data is mapped to dialogs by message text; a
                        // 500 with null data shows nothing, and any other code shows a toast.
                        if (response.body()!!.code == 500) {
                            if (null != response.body()!!.data) {
                                val message = response.body()!!.message
                                // Messages about job posting open the supplement dialog; the
                                // contains check takes any message that includes the not-posted
                                // phrase, using the server text as the dialog body.
                                if (message == "基本信息未完善"){
                                    SupplementToastView("您还未发布职位,无法查看完整简历")
                                }else if (message.contains("未发布职位")){
                                    SupplementToastView(message)
                                }else if (message == "还未发布职位,无法查看简历！"){
                                    SupplementToastView("还未发布职位,无法查看简历！")
                                }else if (message == "您的企业未通过认证，请先通过认证！"){
                                    // For the certification message: status 2 shows the
                                    // under-review prompt, 3 the rejected prompt, and any other
                                    // value the join company dialog.
                                    if (isJoinTheCompany() == 2){
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    }else if (isJoinTheCompany() == 3){
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    }else{
                                        JoinTheCompanyToastView2("0")
                                    }
                                }else if (message == "您的帐号未通过审核，请联系客服加快审核进度！"){
                                    if (isJoinTheCompany() == 2){
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    }else if (isJoinTheCompany() == 3){
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    }
                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<AjaxForLinkBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sends tid as "id" together with the status field. The token is added only when stored, and
     * the request is sent either way.
     */
    fun loadDataStatus() {
        val params: TreeMap<String, String> = TreeMap()
        params["id"] = tid
        params["status"] = status
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            treeMap["token"] = ShareUtil(context).GetContent("token")
        onDialogStart()
        retrofitHttpService.getMCompanyEditResumeStatus(treeMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared with the string "200" here, unlike the numeric
                    // 200 used for the other beans.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // On success an EventBus event with code "refresh_homepage_data" is posted
                        // before this screen reloads itself.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // data: "0" when no company is joined yet, "3" when the company review was rejected
    private fun JoinTheCompanyToastView2(data: String) {
        // The field is cleared and a new dialog is built around a newly inflated view on every
        // call; any earlier instance is not dismissed here.
        joinTheCompanyDialog2 = null
        val joinTheCompanyView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        joinTheCompanyDialog2 = MainListItemDialog(this, joinTheCompanyView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        joinTheCompanyView.bringToFront()
        joinTheCompanyDialog2!!.setCancelable(true)
        joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = joinTheCompanyView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = joinTheCompanyView.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_t_close = joinTheCompanyView.findViewById<View>(R.id.iv_t_close) as ImageView
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = joinTheCompanyView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = joinTheCompanyView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            if (!TextUtils.isEmpty(data)) {
                if (data == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (data == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            // The right button closes the dialog, then for "0" opens the recruiter search with an
            // empty key, and for "3" opens the company editor.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    if (data == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                    } else if (data == "3") {
                        // The editor gets the stored spid, falling back to the stored uid when
                        // spid is empty or "0". Example: spid "0", uid "15" gives id "15".
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0")
                            id = ShareUtil(context).GetContent("uid")
                        startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A report value of "1" means a report was already filed, so only a toast is shown. Otherwise
     * ReportContentActivity opens with id_2, type "2" and chat_name as the displayed name.
     */
    private fun ReportTipsToastView(data: String) {
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
        } else {
            startActivity(Intent(this, ReportContentActivity::class.java).putExtra("id", id_2)
                .putExtra("type", "2")
                .putExtra("com_name", chat_name))
        }
    }
    /**
     * Requests page 1, 10 rows, with status "1" and is_zph "0". JobListCallback then runs the action
     * named by str (邀请面试, 录用, 评价, ...) when the company has a listed job.
     */
    private fun loadJobListData(str : String) {
        // Page 1, 10 rows; the token is added only when stored.
        val treeMap = TreeMap<String, String>()

        treeMap["page"] = "1"
        treeMap["pagesize"] = "10"
        treeMap["status"] = "1"
        treeMap["is_zph"] = "0"
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
                map["token"] =  ShareUtil(context).GetContent("token")
            }

        // The result is handled by JobListCallback, which receives the action text and this
        // activity.
        val call = retrofitHttpService.getMCompanyCJobList(map)
        call.enqueue(JobListCallback(str, this))
    }

    /**
     * 举报弹窗
     */
    private fun ReportToastView(str : String) {
        // The popup is built only on the first call; the click listeners are attached to the view
        // inflated on each call, which matches the popup's content only on that first call made
        // from onCreate.
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            // Focusable, outside-touchable, with a transparent background drawable, so a touch
            // outside the popup closes it.
            showReportDialog = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            showReportDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try{
            val showTextView = mView.findViewById<View>(R.id.tv_report) as TextView
            val popCl = mView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            // A tap on the popup's container just closes it.
            popCl.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            // The report entry closes the popup and then either shows the already-reported toast
            // or opens the report form.
            showTextView.setOnClickListener{
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 弹出相关文字提示信息
     */
    private fun promptForReviewToastView(str: String) {
        // The field is cleared before the null check, so a new dialog is built around the newly
        // inflated view on every call.
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        promptForReviewDialog = null
        if (promptForReviewDialog == null) {

            promptForReviewDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {
            promptForReviewDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView
            val showTextTilte = mView.findViewById<View>(R.id.tv_hint) as TextView
            val showText = mView.findViewById<View>(R.id.cb_service_rules) as TextView

            showTextExit.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            showTextTilte.text = "提示"
            showTextSubmit.text = "确定"
            showTextExit.text = "取消"

            showText.gravity = Gravity.CENTER
            val currentGravity = showText.gravity
            // An empty str leaves the layout's own message; the rejected message also changes the
            // title and the confirm button to a supplement-company wording.
            if (!TextUtils.isEmpty(str)) {
                showText.text = str
                if (str.equals("审核未通过，请完善资料")){
                    showTextTilte.text = "补充企业资料"
                    showTextSubmit.text = "去完善"
                }
            }
            showTextExit.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }

            // Confirm without a token opens login with "usertype" "1", which differs from the "2"
            // used elsewhere in this class.
            showTextSubmit.setOnClickListener {
                promptForReviewDialog!!.dismiss()

                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) // not Login
                {
                    startActivity(
                        Intent(
                            this,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                }

                // For the rejected message, confirm opens EnterpriseCertificationActivity with no
                // extras.
                if (str.equals("审核未通过，请完善资料")){
                    val spid: String = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0"
                    ) {
                        val uid: String = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(
                        Intent(context, EnterpriseCertificationActivity::class.java)
                    )
                    return@setOnClickListener
                }
                // For any other message, confirm opens a chat with a fixed support account id,
                // display name and no avatar or payload.
                ChatUtil.toChatWithActivity(
                    this,
                    "admin_pdq",
                    "星河在线客服",
                    "",
                    ""
                )
            }

        } catch (e: java.lang.Exception) {
        }

    }
    /**
     * The dialog is built only on the first call, around the view inflated then; later calls show
     * that same dialog while the texts and listeners below go to the newly inflated view.
     */
    internal fun PointDialogToastView(str : String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try{
            PointDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView
            val showTextTilte = mView.findViewById<View>(R.id.tv_hint) as TextView
            val showText = mView.findViewById<View>(R.id.cb_service_rules) as TextView

            showTextExit.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            showTextTilte.text = "提示"
            showTextSubmit.text = "去添加"

            showText.gravity = Gravity.CENTER
            val currentGravity  = showText.gravity
            if (!TextUtils.isEmpty(str)){
                showText.text=str
            }
            showTextExit.setOnClickListener(View.OnClickListener {
                PointDialog!!.dismiss()
            })

            // Confirm closes the dialog and opens EnterpriseJobManagementActivity with home_tab 1.
            showTextSubmit.setOnClickListener(View.OnClickListener {
                PointDialog!!.dismiss()
                // 打开职位管理页
                var intent = Intent()
                intent.setClass(this, EnterpriseJobManagementActivity::class.java)
                intent.putExtra("home_tab", 1);
                startActivity(intent)
                return@OnClickListener
            })
        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * The supplement dialog carries the message from loadDataDelivery in tv_reason_for_reporting.
     */
    private fun SupplementToastView(str : String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)

        // Rebuilt on every call around the view just inflated. The submit button only dismisses the dialog.
        supplementDialog?.dismiss()
        supplementDialog = null
        if (supplementDialog == null) {
            supplementDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            supplementDialog!!.setCancelable(true)
            supplementDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            supplementDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView

            showTextExit.text = "稍后发布"

            showTextSubmit.text = "立即发布"

            // An empty str keeps the layout's own text in the message view.
            val showText = mView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            if (!TextUtils.isEmpty(str)) {
                showText.text = str
            }
            showTextExit.setOnClickListener(View.OnClickListener {
                supplementDialog!!.dismiss()
            })
            showTextSubmit.setOnClickListener {
                supplementDialog!!.dismiss()

            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can reload and touch views
     * directly; it is delivered because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (null != event) {
            val scode = event.scode
            // Only the "login_finish" and "info_update" codes reload the resume; a null event and
            // any other code are ignored.
            if (scode == "login_finish") {
                this.loadData()
            }else if (scode  == "info_update") {
                this.loadData()
            }
        }
    }

    /**
     * 提交收藏
     */
    private fun loadDataCollect() {
        // Sends id_2 as "ids" with fav_type "2"; the token is added only when stored.
        val treeMap = TreeMap<String, String>()

        treeMap["ids"] = id_2
        treeMap["fav_type"] = "2"
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()
        retrofitHttpService.getFavourite(map).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // On success the message is shown and the screen reloads, so the collect icon
                    // follows the talent_pool value in the new response.
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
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
     * Closes the supplement dialog with !!, so it throws if that dialog was never built, then
     * opens MainEnterpriseActivity on home_tab 1 and finishes this screen.
     */
    private fun supplementToastClick(mActivity: EnterpriseJobDetailsActivity, v: View) {
        mActivity.supplementDialog!!.dismiss()
        val intent = Intent()
        intent.setClass(mActivity, MainEnterpriseActivity::class.java)
        intent.putExtra("home_tab", 1)
        mActivity.startActivity(intent)
        mActivity.finish()
    }

    /**
     * Returning true is what lets onEventReceived receive the login and info-update events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //面试信息
    private fun InvitationInformationTipsToastView(
        inviteInfoBean: MResumeDetailBean.DataBean.InviteInfoBean?,
        comname: String?
    ) {
        // The layout fields start as padded labels without values; each one gets the invitation's
        // value only when that value is non-empty.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Any existing dialog is dismissed, and a new one is built around the view inflated on
        // this call.
        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog = null
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog =
                MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)

            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        try {
            val rl_2 = view.findViewById<TextView>(R.id.rl_2)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_position = view.findViewById<TextView>(R.id.tv_position)
            val tv_company = view.findViewById<TextView>(com.hyphenate.easeui.R.id.tv_company)
            val tv_interview_time = view.findViewById<TextView>(R.id.tv_interview_time)
            val tv_contact_person = view.findViewById<TextView>(R.id.tv_contact_person)
            val tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number)
            val tv_interview_location = view.findViewById<TextView>(R.id.tv_interview_location)
            val tv_interview_notes = view.findViewById<TextView>(R.id.tv_interview_notes)
            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "
            rl_2.visibility = View.GONE
            // With a null invitation the labels stay blank and both footer buttons stay visible.
            if (inviteInfoBean != null) {
                if (!TextUtils.isEmpty(inviteInfoBean.jobname)) {
                    tv_position.text = "职位:           " + inviteInfoBean.jobname
                }

                // loadData passes "" as comname, so the company row is hidden when an invitation
                // is present.
                if (!TextUtils.isEmpty(comname)) {
                    tv_company.text = "公司:           $comname"
                } else {
                    tv_company.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(inviteInfoBean.intertime)) {
                    tv_interview_time.text = "面试时间:  " + inviteInfoBean.intertime
                }
                if (!TextUtils.isEmpty(inviteInfoBean.linkman)) {
                    tv_contact_person.text = "联系人:      " + inviteInfoBean.linkman
                }
                if (!TextUtils.isEmpty(inviteInfoBean.linktel)) {
                    tv_contact_number.text = "联系电话:  " + inviteInfoBean.linktel
                }
                if (!TextUtils.isEmpty(inviteInfoBean.address)) {
                    tv_interview_location.text = "面试地点:  " + inviteInfoBean.address
                }
                if (!TextUtils.isEmpty(inviteInfoBean.content)) {
                    tv_interview_notes.text = "面试备注:  " + inviteInfoBean.content
                }
                // With an invitation both footer buttons are hidden, leaving iv_close as the
                // visible way out; every button clears interview_information_label as it closes
                // the dialog.
                rl_2.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
                if (!TextUtils.isEmpty(interview_information_label)) {
                    if (interview_information_label == "1") {
                        rl_2.visibility = View.GONE
                    }
                }
            }
            tv_hint_2.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
            iv_close.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //创建/加入公司
    private fun JoinTheCompanyToastView(cstate: String, descains: String) {
        // The field is cleared and a new dialog is built on every call. cstate "0" offers create
        // or join company, "2" reports the review in progress, and "3" asks for the rejected
        // profile to be completed.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            // For "0" a non-empty descains replaces the body text, shows it, and relabels the
            // buttons and the title.
            if (!TextUtils.isEmpty(cstate)) {
                when (cstate) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(descains)) {
                            tv_reason_for_reporting.text = descains
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        // The under-review case hides the left button and the hint row, leaving
                        // one button that only closes the dialog.
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint.visibility = View.GONE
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
            // The right button closes the dialog, then "0" opens the recruiter search and "3"
            // opens the company editor with spid, or uid when spid is empty or "0"; for "2" it
            // only closes.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                when (cstate) {
                    "0" -> {
                        startActivity(
                            Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", "")
                        )
                    }
                    "3" -> {
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0") {
                            id = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title","我的公司")
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    //续费
    private fun RenewToastView(content: String?) {
        // A new dialog is built and shown on every call and replaces the field, so only the latest
        // one is referenced for onDestroy.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"
            // Uses mContext rather than context to look up the title colour.
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            if (!TextUtils.isEmpty(content)) {
                cb_service_rules.text = content
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            // Opens the package page with the resume owner's uid and integral "0", then closes the
            // dialog.
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserSetMealSubActivity::class.java
                    ).putExtra("uid", uid).putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
