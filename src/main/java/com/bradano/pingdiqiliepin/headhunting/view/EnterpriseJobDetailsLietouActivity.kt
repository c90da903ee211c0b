/*
 * Shows one candidate's resume to a recruiter, together with the actions the server allows on it.
 * Intent extras pick the record, and onResume calls loadData, which fetches the detail, fills the
 * header, contact rows and five experience lists, then decides which bottom buttons appear and
 * what they say from the returned operation keys. Clicks on those buttons are routed by comparing
 * each button's current label with fixed strings, so the labels written in loadData and the
 * comparisons in onClick must change together. Every follow-up request (unlock, favourite, status
 * change, entrust answer) reloads through loadData on success. Each helper dialog is cached in a
 * field and dismissed in onDestroy.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.headhunting.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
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
import android.view.ViewGroup
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.RelativeLayout

/**
 * Job detail screen for the headhunter side. It unlocks a job link, changes resume status, and
 * accepts or declines entrusted resumes. Each network call shows a loading dialog and reloads via
 * loadData() on success.
 */
// Dialogs for interview invitation details, joining a company, recommendations and renewal,
// with their click handlers, and the override that enables the event bus.
/**
 * Activity that shows enterprise job details.
 */
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null

    /**
     * Created in onCreate before the first loadData call from onResume; being lateinit, any
     * request made before that assignment would throw.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * The last successfully loaded resume. loadData attaches an ExtBean summary to it as r_ext,
     * and loadTaskFinish serialises it with Gson as the payload handed to the chat screen. It
     * stays null until the first load succeeds.
     */
    var jobDetailBean: MResumeDetailBean.DataBean? = null

    /**
     * 查看原简历
     */
    var view_resume = false

    /**
     * 面试邀约ID
     */
    var invite_job_id = ""
    /**
     * Copied from the "tag" extra. When it equals "resume_management", loadData shows the email
     * and phone in full even if view_resume is false.
     */
    var tag = ""
    /**
     * Filled from the "id" extra, and onCreate copies the same value into job_id, eid and id_2.
     */
    var id = ""
    /**
     * Sent as the "eid" parameter by loadDataDelivery, the request that unlocks the full resume.
     */
    var job_id = ""
    var sid = ""
    //更改简历状态
    var tid = ""
    /**
     * Taken from the "down_id" extra and added to the detail request only when it is non-empty.
     */
    var down_id = ""
    var msg_browse = ""
    var tag2 = ""

    /**
     * 是否是自己企业添加的简历
     */
    var is_own = "0"
    var jobstatus_n_default = 0

    /**
     * 委托id
     */
    var entrust_id = ""
    /**
     * 工作经历
     */
    private var WorkListBeanList: MutableList<MResumeDetailBean.DataBean.UserWorkBean> =
        ArrayList()

    /**
     * 项目经历
     */
    private var ProListBeanList: MutableList<String> =
        ArrayList()
    /**
     * 技能经历
     */
    private var SkillListBeanList: MutableList<MResumeDetailBean.DataBean.UserSkillBean> =
        ArrayList()
    /**
     * 教育经历
     */
    private var EduListBeanList: MutableList<MResumeDetailBean.DataBean.UserEduBean> =
        ArrayList()
    /**
     * 获奖经历 项目经历 ProjectList
     */
    private var ProjectListBeanList: MutableList<MResumeDetailBean.DataBean.UserXmBean> =
        ArrayList()

    /**
     * 轮播图片
     */
    private var adList: ArrayList<String> = ArrayList()

    /**
     * 类似职位
     */
    private var ItemList: List<JobDetailBean.DataBean.SimilarityJobBean> = ArrayList()
    /**
     * 认证经历
     */
    private var CertListBeanList: MutableList<MResumeDetailBean.DataBean.CertListBean> =
        ArrayList()

    /**
     * 操作按钮
     */
    private var OperationBeanList: List<OperationBeanX> = ArrayList()
    var content = ""
    var key = ""

    /**
     * 描述
     */
    var description = ""
    var salary_id = ""
    var salary_n = ""
    var job_name = ""
    var jobstatus = ""
    var jobstatus_n = ""
    /**
     * Holds data.report from the last load. ReportTipsToastView compares it with "1" to refuse a
     * second complaint.
     */
    var report = ""
    var report_n = ""
    var report_n_default = 0

    /**
     * 城市
     */
    var cityname = ""

    /**
     * 城市的id
     */
    var city_classid = ""
    /**
     * Each dialog field below is created by its own show method and dismissed in onDestroy. Some
     * methods reuse the cached instance, while others null it and rebuild it on every call.
     */
    private var recommendTipDialog: MainListItemDialog? = null
    private var isAcceptDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    /**
     * A dropdown popup built once by ReportToastView in onCreate and anchored under iv_function
     * when that icon is tapped.
     */
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null

    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true
    private var showDialog: MainListItemDialog? = null
    /**
     * These three fields are cleared and refilled on every successful load. chat_uid gets a fixed
     * prefix when passed to ChatUtil, and loadTaskFinish skips opening chat when it is empty.
     */
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    var eid = ""
    /**
     * The candidate's uid from the last load. loadData compares it with the logged-in uid stored
     * in preferences to detect the user's own resume, and RenewToastView passes it to the package
     * screen.
     */
    var uid = ""
    /**
     * Copied from data.spid. When it equals the stored login uid, loadData treats the resume as
     * belonging to the user's own company and sets is_own to "1".
     */
    var spid = ""
    var i_job_id = ""
    var invitesave_remark = ""
    /**
     * Set to "1" when tv_audition_in is tapped, and reset to "" by every close control in the
     * invitation dialog.
     */
    var interview_information_label = ""
    /**
     * Taken from the "recommend" extra; the value "1" hides the bottom bar at the end of every
     * successful response handler.
     */
    private var recommend = "0"
    //工作经历
    private lateinit var workExperience1Adapter: WorkExperienceEnterpriseAdapter
    //项目
    private lateinit var proExperience1Adapter: ProExperienceEnterpriseAdapter
    //技能
    private lateinit var skillExperience1Adapter: SkillExperienceEnterpriseAdapter
    //教育经历
    private lateinit var eduExperience1Adapter: EduExperienceEnterpriseAdapter
    //证书
    private lateinit var certExperience1Adapter: CertExperienceEnterpriseAdapter

    /**
     * super runs first, then every cached dialog and the report popup are dismissed. A window
     * still showing when the activity is destroyed would otherwise outlive it. Null checks cover
     * dialogs that were never created on this visit.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (recommendTipDialog != null) {
            recommendTipDialog!!.dismiss()
        }
        if (isAcceptDialog != null) {
            isAcceptDialog!!.dismiss()
        }
        if (InvitationInformationDialog != null) {
            InvitationInformationDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        if (RenewShowDialog != null) {
            RenewShowDialog!!.dismiss()
        }
        if (ReviewTipsDialog != null) {
            ReviewTipsDialog!!.dismiss()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (joinTheCompanyDialog2 != null) {
            joinTheCompanyDialog2!!.dismiss()
        }
        //补充投递信息
        if (supplementDialog != null) {
            supplementDialog!!.dismiss()
        }
        if (PointDialog != null) {
            PointDialog!!.dismiss()
        }
        if (noShowTipDialog != null) {
            noShowTipDialog!!.dismiss()
        }
    }

    /**
     * 显示提示
     */
    private fun noShowTipToastView(str: String) {
        // A new view is inflated on each call, while the dialog itself is created only on the
        // first call. On later calls the shown instance is dismissed first, so the show() below
        // does not stack a second copy.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        if (noShowTipDialog == null) {
            noShowTipDialog =
                MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        // Any failure while showing the dialog or looking up its views is swallowed, so the caller
        // in loadData continues unaffected.
        try {
            noShowTipDialog!!.show()
            val tvHint2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tvHint1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tClose = view.findViewById<View>(R.id.iv_t_close) as ImageView
            val tvHint = view.findViewById<View>(R.id.tv_hint2) as TextView
            // A fixed message set in code that replaces the layout's own text for this view.
            tvHint.text = "\u60a8\u4e0d\u80fd\u83b7\u53d6\u60a8\u672c\u4eba/\u672c\u516c\u53f8\u7684\u7b80\u5386\u6216\u9080\u7ea6\u60a8\u672c\u4eba/\u672c\u516c\u53f8\u9762\u8bd5~"
            //设置事件
            tClose.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint1.setOnClickListener { noShowTipDialog!!.dismiss() }
            tvHint2.setOnClickListener { noShowTipDialog!!.dismiss() }
        } catch (e: Exception) {
        }
    }
    /**
     * Order matters here. The layout is set before any findViewById call, and the service is
     * created before onResume triggers loadData. The loading indicator started by onDialogStart is
     * closed by the onDialogEnd call in loadData's callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_details_lietou)
        // The content and bottom bar stay invisible until a detail response with code 200 arrives.
        // A failed request therefore never reveals an empty screen.
        findViewById<LinearLayout>(R.id.ll_center).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        // Each extra is read only when non-empty, so an absent or blank extra leaves the field at
        // its default, for example recommend stays "0".
        if (!TextUtils.isEmpty(intent.getStringExtra("recommend"))) {
            recommend = intent.getStringExtra("recommend")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("entrust_id"))) {
            // A non-empty entrust_id marks an entrusted resume. Favourite and report icons are
            // hidden, and loadData later relabels the bottom buttons as accept / not accept.
            entrust_id = intent.getStringExtra("entrust_id")!!
            findViewById<ImageView>(R.id.iv_collect).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_function).visibility = View.INVISIBLE
        }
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
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            // One extra feeds four fields. id_2 is the key used by the detail, report, chat-task
            // and favourite requests, and job_id is the key used by the unlock request.
            id = intent.getStringExtra("id")!!
            job_id = id
            eid = job_id
            id_2 = id
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            // When a tid extra is present, the communicate button is hidden for this visit.
            // loadData can show it again for certain operation keys.
            tid = intent.getStringExtra("tid")!!
            if (!TextUtils.isEmpty(tid)) {
                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
            }
        }

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        onDialogStart()
        // Builds the report popup once so iv_function taps have something to show. The popup is
        // only created while the field is still null.
        ReportToastView("")
        if (isJoinTheCompany() == 0) {
        }
    }

    /**
     * Reloads every time the screen comes to the foreground, which includes the first start.
     * Changes made on the login, report or company screens opened from here are therefore picked
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 判断用户是否可发功能
     * @return Int 0未认证 1待审核 2审核不通过 3审核通过
     */
    private fun isJoinTheCompany(): Int {
        // Reads preferences fresh on each call; callers such as onClick may call it up to three
        // times in a row and get the same answer. Worked cases: no token gives 0. have_yyzz "1"
        // with yyzz_status "0" gives 2, and then join_info_status "1" overrides that to 1.
        // have_yyzz "2" gives 3 unless join_info_status is "0" or "1".
        val token: String? = ShareUtil(context).GetContent("token")
        val have_yyzz: String? = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status: String? = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            var have_yyzzInt = 0
            when (have_yyzz) {
                "0" -> have_yyzzInt = 0
                "1" -> {
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        have_yyzzInt = 2
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        have_yyzzInt = 3
                    } else {
                        have_yyzzInt = 1
                    }
                }
                "2" -> have_yyzzInt = 3
                else -> have_yyzzInt = 0
            }
            val spid: String? =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            val join_status: String? =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            // join_info_status, when present, overrides the licence-based value: "0" forces 2 and
            // "1" forces 1, while "2" or any other value keeps what the licence branch produced.
            if (!TextUtils.isEmpty(join_status) && join_status != null) {
                when (join_status) {
                    "0" -> have_yyzzInt = 2
                    "1" -> have_yyzzInt = 1
                    "2" -> {}
                }
            }
            return have_yyzzInt
        }
        return 0
    }

    /**
     * Binds each experience RecyclerView to an adapter that wraps the matching field list.
     * loadData clears and refills those same list objects and then calls updatalist, so the lists
     * must never be replaced with new instances.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context);
        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
            }
        }


        // Each list gets a vertical LinearLayoutManager and a thin divider built from the dp_0_5
        // dimension and the inside_color color.
        workExperience1Adapter = WorkExperienceEnterpriseAdapter(context, WorkListBeanList)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).adapter = workExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_work_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )

        eduExperience1Adapter = EduExperienceEnterpriseAdapter(context, EduListBeanList)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).adapter = eduExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )

        eduExperience1Adapter = EduExperienceEnterpriseAdapter(context, EduListBeanList)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).adapter = eduExperience1Adapter
        // The divider is added only when the RecyclerView has no decoration yet, so repeating the
        // setup does not draw a second line.
        if (findViewById<RecyclerView>(R.id.rv_edu_experience_1).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                    ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
            )
        }

        // The project section is backed by ProjectListBeanList, which loadData fills from
        // data.user_xm.
        proExperience1Adapter = ProExperienceEnterpriseAdapter(context, ProjectListBeanList)
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).adapter = proExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )

        skillExperience1Adapter = SkillExperienceEnterpriseAdapter(context, SkillListBeanList)
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).adapter = skillExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )

        certExperience1Adapter = CertExperienceEnterpriseAdapter(context, CertListBeanList)
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).adapter = certExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )
    }

    /**
     * The record key used across requests: id in the detail and report calls, obj_id in the chat
     * task, ids in the favourite call, and id for the report screen.
     */
    private var id_2 = ""

    /**
     * Builds a TreeMap, so parameters are sorted by key, and adds only the values that are set. An
     * entrusted resume adds is_entrust "1" and send_id. The shared constant parameters are then
     * merged in, plus the token when logged in. The call is asynchronous, and every view change
     * happens in the callback.
     */
    private fun loadData() {
        val param = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            param["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            param["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            param["down_id"] = down_id
        }
        if (!TextUtils.isEmpty(entrust_id)) {
            param["is_entrust"] = "1"
            param["send_id"] = entrust_id
        }
        // The result of putAddConstantParams is cast back to TreeMap so the token can be added
        // with index syntax.
        val param_ = Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            param_["token"] = token
        }
        // Retrofit on Android delivers these callbacks on the main thread, which is why the
        // handler can touch views directly.
        retrofitHttpService.getMResumeDetail(param_).enqueue(object : Callback<MResumeDetailBean> {
            override fun onResponse(
                call: Call<MResumeDetailBean>,
                response: Response<MResumeDetailBean>
            ) {
                // The loading indicator is closed before any parsing, so it disappears even if the
                // body handling below throws.
                onDialogEnd()
                // A null body or any exception while filling views is caught here. Execution then
                // continues to the own-resume and entrust checks that follow the try.
                try {
                    // Here the response code is compared as a number, whereas the TBaseBean
                    // handlers compare it with the string "200".
                    if (response.body()!!.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        // These views are reset on every load; later branches enable
                        // tv_audition_in again only for certain operation keys.
                        findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_personal_advantage).text = "无"
                        val data: MResumeDetailBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            // r_ext summarises experience, age, job name, salary and education
                            // from whichever fields are non-empty. It is taken before the age
                            // suffix is added further down, so ext.age holds the raw value.
                            val ext: ExtBean = ExtBean()
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                ext.exp = data.exp_n
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                ext.age = data.age
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                ext.work = data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                ext.salary = data.salary
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                ext.edu = data.edu_n
                            }
                            jobDetailBean!!.r_ext = ext

                            // When invite_info is present, the invitation dialog is rebuilt with
                            // no company name, so its company row is hidden. It is not shown here;
                            // tapping tv_audition_in shows it.
                            if (data.invite_info != null) {   //判断是否邀请过
                                InvitationInformationTipsToastView(data.invite_info, "")
                            }
                            // Photo URL rule: a value containing "http" is used as is, and
                            // anything else is prefixed with Constant.url_local. For example
                            // "img/a.jpg" becomes url_local + "img/a.jpg", and an empty photo
                            // leaves the string empty.
                            var photo_str = ""
                            if (!TextUtils.isEmpty(data.photo)) {
                                photo_str = if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                            }
                            // A non-null talent_pool selects the collected icon; otherwise the
                            // plain icon is used. After a favourite request the reload flips it.
                            if (data.talent_pool != null) {
                                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel3)
                            } else {
                                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel2)
                            }

                            GlideUtils.loadImageView(
                                context!!, photo_str,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )

                            // These fields are cleared first so that values from a previous load
                            // do not survive when the new response omits them.
                            chat_uid = ""
                            chat_name = ""
                            chat_head = ""
                            invitesave_remark = ""
                            uid = ""
                            i_job_id = ""
                            spid = ""

                            if (!TextUtils.isEmpty(data.uid)) {
                                chat_uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.uid)) {
                                uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.spid)) {
                                spid = data.spid
                            }
                            if (!TextUtils.isEmpty(data.userid_job_id)) {
                                i_job_id = data.userid_job_id
                            }
                            if (!TextUtils.isEmpty(data.invitesave_remark)) {
                                invitesave_remark = data.invitesave_remark
                            }

                            // The chat title is built from the name, job and salary parts that are
                            // present. Name "A", job "B", salary "C" gives "A-B(C)". With only a
                            // job it gives "-B", and with nothing present chat_name stays empty.
                            var chat_name_str = ""
                            chat_name = ""
                            if (!TextUtils.isEmpty(data.name)) {
                                chat_name_str += data.name
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                chat_name_str += "-" + data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                chat_name_str += "(" + data.salary + ")"
                            }
                            if (!TextUtils.isEmpty(chat_name_str)) {
                                chat_name = chat_name_str
                            }
                            if (!TextUtils.isEmpty(data.photo)) {
                                chat_head = data.photo
                            }
                            if (data.name != null) {
                                findViewById<TextView>(R.id.textView20).text = data.name.toString()
                            }

                            if (!TextUtils.isEmpty(data.description)) {
                                description = data.description
                                findViewById<TextView>(R.id.tv_personal_advantage).text =
                                    data.description
                            }

                            // The summary line collects the parts that are present, each followed
                            // by "|", and the trailing bar is removed below. Gender, age 30,
                            // education and experience, for example, give "gender|30岁|edu|exp...".
                            var resume_info_str = ""

                            //信息：性别
                            if (!TextUtils.isEmpty(data.sex_n)) {
                                // sex_n is preferred. Without it, the raw sex code "1" or "2" maps
                                // to a fixed label, and any other code adds nothing.
                                resume_info_str += data.sex_n + "|"
                            } else {
                                if (!TextUtils.isEmpty(data.sex)) {
                                    if (data.sex == "1") {
                                        resume_info_str += "男|"
                                    } else if (data.sex == "2") {
                                        resume_info_str += "女|"
                                    }
                                }
                            }

                            //信息：年龄
                            if (!TextUtils.isEmpty(data.age)) {
                                // The age suffix is added only when missing and is written back
                                // into data.age, which is the same object held in jobDetailBean.
                                // The chat payload therefore carries the suffixed age.
                                if (!data.age.contains("岁")) {
                                    data.age = data.age + "岁"
                                }
                                resume_info_str += data.age + "|"
                            }

                            //信息：学历
                            if (!TextUtils.isEmpty(data.useredu)) {
                                resume_info_str += data.useredu + "|"
                            }

                            //信息：有几年工作经验
                            if (!TextUtils.isEmpty(data.exp_n) && !TextUtils.isEmpty(data.exp)) {
                                // This line requires both exp_n and exp. The code "12" uses exp_n
                                // unchanged; any other code appends the work-experience phrase to
                                // exp_n.
                                if (data.exp == "12") {
                                    resume_info_str += data.exp_n + "|"
                                } else {
                                    if (!data.exp_n.contains("工作经验")) {
                                        resume_info_str += data.exp_n + "工作经验|"
                                    }
                                }
                            }

                            findViewById<TextView>(R.id.tv_resume_status).text = ""
                            if (!TextUtils.isEmpty(data.jobstatus)) {
                                findViewById<TextView>(R.id.tv_resume_status).text = data.jobstatus
                            }

                            findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                            // Removes one trailing "|", so "a|b|" becomes "a|b". The tip view is
                            // shown only when some part was present.
                            if (!TextUtils.isEmpty(resume_info_str)) {
                                val lastStr =
                                    resume_info_str.substring(resume_info_str.length - 1)
                                if (lastStr.equals("|")) {
                                    resume_info_str =
                                        resume_info_str.substring(0, resume_info_str.length - 1)
                                }

                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_resume_tip).text = resume_info_str
                            }

                            //期望工作地址
                            var jobaddress_str = " "
                            if (!TextUtils.isEmpty(data.city_one)) {
                                jobaddress_str = " " + data.city_one
                            }

                            if (!TextUtils.isEmpty(data.city_two)) {
                                jobaddress_str += data.city_two
                            }

                            if (!TextUtils.isEmpty(data.city_three)) {
                                jobaddress_str += data.city_three
                            }

                            if (!TextUtils.isEmpty(data.jobstatus)) {
                                jobstatus = data.jobstatus
                            }
                            if (!TextUtils.isEmpty(data.report)) {
                                report = data.report
                            }

                            // The expected-position line joins job, salary, report period (with a
                            // suffix), second city and third city with "·", then drops the final
                            // dot. Job "J", salary "S" and report "R" give "J·S·R到岗". city_one is
                            // not part of this line.
                            job_name = ""
                            findViewById<TextView>(R.id.tv_expected_position).text = ""
                            if (!TextUtils.isEmpty(data.jobname)) {
                                job_name += data.jobname + "·"
                            }

                            if (!TextUtils.isEmpty(data.salary)) {
                                job_name += data.salary + "·"
                            }
                            if (!TextUtils.isEmpty(data.report)) {
                                job_name += data.report + "到岗·"
                            }
                            if (!TextUtils.isEmpty(data.city_two)) {
                                job_name += data.city_two + "·"
                            }

                            if (!TextUtils.isEmpty(data.city_three)) {
                                job_name += data.city_three + "·"
                            }
                            if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                val job_name_str_last_str =
                                    job_name.substring(job_name.length - 1, job_name.length)
                                if (!TextUtils.isEmpty(job_name_str_last_str)) {
                                    if (job_name_str_last_str.equals("·")) {
                                        job_name =
                                            job_name.substring(0, job_name.length - 1)
                                    }
                                }
                            }
                            findViewById<TextView>(R.id.tv_expected_position).text = job_name

                            if (!TextUtils.isEmpty(data.city_classid)) {
                                city_classid = data.city_classid
                            }

                            // Each list is cleared and refilled in place, and its section is made
                            // visible only when the response has at least one entry.
                            WorkListBeanList.clear()
                            if (data.user_work != null && data.user_work.size > 0) {
                                WorkListBeanList.addAll(data.user_work)
                                findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility =
                                    View.VISIBLE
                            }

                            EduListBeanList.clear()
                            if (data.user_edu != null && data.user_edu.size > 0) {
                                EduListBeanList.addAll(data.user_edu)
                                findViewById<ConstraintLayout>(R.id.cl_edu_experience).visibility =
                                    View.VISIBLE
                            }

                            SkillListBeanList.clear()
                            if (data.user_skill != null && data.user_skill.size > 0) {
                                SkillListBeanList.addAll(data.user_skill)
                                findViewById<ConstraintLayout>(R.id.cl_skill_experience).visibility =
                                    View.VISIBLE
                            }

                            ProjectListBeanList.clear()
                            if (data.user_xm != null && data.user_xm.size > 0) {
                                ProjectListBeanList.addAll(data.user_xm)
                                findViewById<ConstraintLayout>(R.id.cl_pro_experience).visibility =
                                    View.VISIBLE
                            }

                            CertListBeanList.clear()
                            if (data.cert_list != null && data.cert_list.size > 0) {
                                CertListBeanList.addAll(data.cert_list)
                                findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility =
                                    View.VISIBLE
                            }
                        }

                        // These calls run even when data was null; in that case the lists still
                        // hold the previous load's contents.
                        proExperience1Adapter.updatalist(ProjectListBeanList)
                        workExperience1Adapter.updatalist(WorkListBeanList)
                        eduExperience1Adapter.updatalist(EduListBeanList)
                        skillExperience1Adapter.updatalist(SkillListBeanList)
                        certExperience1Adapter.updatalist(CertListBeanList)

                        certExperience1Adapter.is_own = is_own

                        try {
                            ProListBeanList.clear()
                            // Despite the field's name, ProListBeanList holds the operation keys
                            // here, and they drive the button logic below. With no keys the bar is
                            // hidden for now; later code shows a single chat button unless the
                            // resume is the user's own.
                            if (data!!.operation != null && data.operation.operation_key != null && data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(data.operation.operation_key)
                            } else {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } catch (ex: Exception) {
                        }
                        // Both buttons, the bar and the evaluate button are hidden first. Each key
                        // check below then re-enables only what it needs. The checks are
                        // independent ifs run in order, so a later match can override labels set
                        // by an earlier one.
                        val tv_job_left2 =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left2.visibility = View.GONE
                        val tv_job_right2 =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right2.visibility = View.GONE
                        val ll_bottom3 =
                            findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom3.visibility = View.GONE
                        val tv_evaluate3 =
                            findViewById<TextView>(R.id.tv_evaluate)
                        tv_evaluate3.visibility = View.GONE

                        //key=refused：已拒绝
                        try {
                            // First key "refused": shows the interview button, the bar and the
                            // right button. When operation_value.refused is non-empty it also
                            // unmasks contacts, sets fixed left and right labels and shows
                            // evaluate.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.get(0) == "refused") {
                                val tv_audition_in = findViewById<TextView>(R.id.tv_audition_in)
                                tv_audition_in.visibility = View.VISIBLE
                                val tv_job_right =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right.visibility = View.VISIBLE
                                val ll_bottom =
                                    findViewById<LinearLayout>(R.id.ll_bottom)
                                ll_bottom.visibility = View.VISIBLE
                                if (data!!.operation != null) {
                                    if (data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                            view_resume = true
                                            val tv_job_left =
                                                findViewById<TextView>(R.id.tv_job_left)
                                            tv_job_left.text = "立即沟通"
                                            val ll_bottom2 =
                                                findViewById<LinearLayout>(R.id.ll_bottom)
                                            ll_bottom2.visibility = View.VISIBLE
                                            val tv_job_left3 =
                                                findViewById<TextView>(R.id.tv_job_left)
                                            tv_job_left3.visibility = View.VISIBLE
                                            val tv_job_right3 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right3.visibility = View.VISIBLE
                                            val tv_job_right4 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right4.text = "已拒绝"
                                            val tv_evaluate7 =
                                                findViewById<TextView>(R.id.tv_evaluate)
                                            tv_evaluate7.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }

                            //邀请入职
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.get(
                                    0
                                ) == "entry"
                            ) {
                                // First key "entry": the right button is labelled with the fixed
                                // invite-to-join text. That text replaces the
                                // operation_value.entry text set just before it, and it is what
                                // onClick matches.
                                val tv_job_right =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right.visibility = View.VISIBLE
                                val ll_bottom =
                                    findViewById<LinearLayout>(R.id.ll_bottom)
                                ll_bottom.visibility = View.VISIBLE
                                if (data!!.operation != null) {
                                    if (data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.entry)) {
                                            view_resume = true
                                            val tv_job_right2 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right2.text =
                                                data.operation.operation_value.entry
                                            val tv_job_right3 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right3.text = "邀请入职"
                                        }
                                    }
                                }
                            }

                            // First key "down" or "downed". A non-empty down text keeps contacts
                            // masked, and a non-empty downed text unmasks them and replaces the
                            // label. For example, when both are present the downed text wins and
                            // view_resume ends true.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.size > 0) {
                                if (ProListBeanList.get(0) == "down" || ProListBeanList.get(0) == "downed") {
                                    val tv_job_right =
                                        findViewById<TextView>(R.id.tv_job_right)
                                    tv_job_right.visibility = View.VISIBLE
                                    val ll_bottom =
                                        findViewById<LinearLayout>(R.id.ll_bottom)
                                    ll_bottom.visibility = View.VISIBLE
                                    if (data!!.operation != null) {
                                        if (data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.down)) {
                                                view_resume = false
                                                val tv_job_right2 =
                                                    findViewById<TextView>(R.id.tv_job_right)
                                                tv_job_right2.text =
                                                    data.operation.operation_value.down
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.downed)) {
                                                view_resume = true
                                                val tv_job_right3 =
                                                    findViewById<TextView>(R.id.tv_job_right)
                                                tv_job_right3.text =
                                                    data.operation.operation_value.downed
                                            }
                                        }
                                    }
                                }

                                //沟通按钮操作:key=refuse或invite
                                try {
                                    // Matches when the first key is "refuse" or the second is
                                    // "invite". It shows communicate, both buttons and the bar,
                                    // unmasks contacts, and takes labels from operation_value.
                                    // Reading index 1 of a one-key list throws, so a single key
                                    // other than "refuse" skips this block through the catch.
                                    if (ProListBeanList.get(0) == "refuse" || ProListBeanList.get(1) == "invite") {
                                        val tv_communicate =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate.visibility = View.VISIBLE
                                        val tv_job_right =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right.visibility = View.VISIBLE
                                        val tv_job_left =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left.visibility = View.VISIBLE
                                        val ll_bottom =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom.visibility = View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.refuse)) {
                                                    val tv_job_left3 =
                                                        findViewById<TextView>(R.id.tv_job_left)
                                                    tv_job_left3.text =
                                                        data.operation.operation_value.refuse
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                    if (!TextUtils.isEmpty(data.usertype) && data.usertype == "3") {
                                                        val tv_job_right2 =
                                                            findViewById<TextView>(R.id.tv_job_right)
                                                        tv_job_right2.text =
                                                            data.operation.operation_value.invite
                                                    } else {
                                                        val tv_job_right2 =
                                                            findViewById<TextView>(R.id.tv_job_right)
                                                        tv_job_right2.text =
                                                            data.operation.operation_value.invite
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }

                                //沟通按钮操作:key=unhire或hire
                                try {
                                    // Matches first key "unhire" or second key "hire". It hides
                                    // communicate, shows both buttons, evaluate and the interview
                                    // button, unmasks contacts, and uses the unhire and hire texts
                                    // as left and right labels.
                                    if (ProListBeanList.get(0) == "unhire" || ProListBeanList.get(1) == "hire") {
                                        val tv_communicate2 =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate2.visibility = View.GONE
                                        val tv_job_right2 =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right2.visibility = View.VISIBLE
                                        val tv_job_left3 =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left3.visibility = View.VISIBLE
                                        val ll_bottom2 =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom2.visibility = View.VISIBLE
                                        val tv_evaluate8 =
                                            findViewById<TextView>(R.id.tv_evaluate)
                                        tv_evaluate8.visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                    val tv_job_left4 =
                                                        findViewById<TextView>(R.id.tv_job_left)
                                                    tv_job_left4.text =
                                                        data.operation.operation_value.unhire
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.hire)) {
                                                    val tv_job_right3 =
                                                        findViewById<TextView>(R.id.tv_job_right)
                                                    tv_job_right3.text =
                                                        data.operation.operation_value.hire
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }
                                try {
                                    // Exactly one key, "unhire": only the right button remains,
                                    // labelled with the unhire text, and evaluate is shown.
                                    if (ProListBeanList.size == 1 && ProListBeanList.get(0) == "unhire") {
                                        val tv_communicate2 =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate2.visibility = View.GONE
                                        val tv_job_left4 =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left4.visibility = View.GONE
                                        val tv_job_right2 =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right2.visibility = View.VISIBLE
                                        val ll_bottom2 =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom2.visibility = View.VISIBLE
                                        val tv_evaluate2 =
                                            findViewById<TextView>(R.id.tv_evaluate)
                                        tv_evaluate2.visibility = View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                    val tv_job_right2 =
                                                        findViewById<TextView>(R.id.tv_job_right)
                                                    tv_job_right2.text =
                                                        data.operation.operation_value.unhire
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }

                                //沟通按钮操作:key=invite
                                if (ProListBeanList.size == 1 && ProListBeanList.get(0) == "invite") {
                                    // Exactly one key, "invite": communicate is widened to 110dp
                                    // and shown beside the right button. usertype "3" gets a fixed
                                    // downloaded label; others get the invite text.
                                    val lp =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    lp.width = DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams = lp
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                    view_resume = true
                                    if (data!!.operation != null) {
                                        if (data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                if (!TextUtils.isEmpty(data.usertype) && data.usertype == "3") {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        "已下载"
                                                } else {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        data.operation.operation_value.invite
                                                }
                                            }
                                        }
                                    }
                                }


                            }

                        } catch (ex: java.lang.Exception) {
                        }

                        //没有操作按钮时显示完整联系方式
                        if (ProListBeanList.size == 0) {
                            // With no operation keys there is nothing left to unlock, so contacts
                            // are shown in full.
                            view_resume = true
                        }


                        //邮箱 电话
                        if (view_resume) {
                            // Contacts appear in full when view_resume is true or tag is
                            // "resume_management"; otherwise they are masked. Masking keeps the
                            // first two and last two characters around " **** ". An email of 4 or
                            // more characters such as "abcd@ef" becomes "ab **** ef", and a
                            // shorter one shows a fixed star string.
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        } else if (!TextUtils.isEmpty(tag) && tag.equals("resume_management")) {
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                var email_str = " ********** "
                                if (!TextUtils.isEmpty(data.email) && data.email.length >= 4) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    email_str = data.email.substring(0, 2) + " **** " +
                                            data.email.substring(
                                                (data.email.length - 2),
                                                data.email.length
                                            )
                                }
                                findViewById<TextView>(R.id.tv_email).text = email_str
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            // The phone is shown masked only when it has at least 6 characters,
                            // for example "12345678" becomes "12 **** 78". Shorter numbers stay
                            // hidden.
                            if (!TextUtils.isEmpty(data.telphone) && data.telphone.length >= 6) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                var telphone_str =
                                    data.telphone.substring(0, 2) + " **** " +
                                            data.telphone.substring(
                                                (data.telphone.length - 2),
                                                data.telphone.length
                                            )
                                findViewById<TextView>(R.id.tv_mobile_phone).text = telphone_str
                            }
                        }

                        //显示沟通按钮
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(R.id.tv_job_right).text.equals(
                                "获取完整简历"
                            ) || findViewById<TextView>(R.id.tv_job_right).text.equals("已下载简历"))
                        ) {
                            // When the right button's final label is one of the two
                            // resume-download labels, communicate is also shown at 110dp so both
                            // actions are offered.
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                            val lp = findViewById<TextView>(R.id.tv_communicate).layoutParams
                            lp.width = DimenUtil.dp2px(context, 110f)
                            findViewById<TextView>(R.id.tv_communicate).layoutParams = lp
                        }

                    } else {
                        // When the non-200 message matches the unpublished-resume text, the
                        // content and bar are hidden and the message is shown in tv_no_data. Every
                        // non-200 message is also toasted.
                        if (!TextUtils.isEmpty(response.body()!!.message) && response.body()!!.message == "简历未公开！") {
                            val ll_center = findViewById<LinearLayout>(R.id.ll_center)
                            ll_center.visibility = View.INVISIBLE
                            val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                            ll_bottom.visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_no_data).text =
                                response.body()!!.message
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (E: Exception) {
                }

                // Runs after the try, whether or not parsing succeeded. If the record's spid
                // equals the logged-in uid, the bar is hidden, the notice dialog is shown, is_own
                // becomes "1", and the return skips every later adjustment. Otherwise the bar is
                // re-shown, and the blocks below may hide it again.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(
                        ShareUtil(
                            context
                        ).GetContent("uid")
                    )
                ) {

                    if (spid == ShareUtil(context).GetContent("uid")) {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                        noShowTipToastView("")
                        is_own = "1"
                        return
                    } else {
                        is_own = "0"
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.VISIBLE
                    }
                }
                // The same own-resume rule applied to the candidate uid. A match hides the bar,
                // shows the notice and returns early.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.VISIBLE
                    }
                }
                // No operation keys: a single right button labelled with the chat text is shown,
                // which onClick routes to chatKefu.
                if (ProListBeanList.size == 0) {
                    val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                    ll_bottom.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }

                //recommend:1不显示底部按钮
                try {
                    // recommend "1" hides the bar after all the earlier logic, so this flag wins
                    // over the key and ownership branches that reached this point.
                    if (!TextUtils.isEmpty(recommend) && recommend == "1") {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                    }
                } catch (ex: java.lang.Exception) {
                }

                //entrust_id:有数据就是委托职位
                try {
                    // Entrusted resumes get fixed not-accept / accept labels, which onClick maps
                    // to isAcceptToastView "2" and "1". Status "0" keeps that pair. Any other
                    // status with a recom_num hides the left button and labels the right one with
                    // rc_status plus the count. rc_status "S" and recom_num "2" give "S（2次）", and
                    // onClick opens the recommend dialog for any label containing "次".
                    if (!TextUtils.isEmpty(entrust_id)) {
                        val tv_job_left =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left.visibility = View.VISIBLE
                        val tv_job_right =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right.visibility = View.VISIBLE
                        val tv_job_left2 =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left2.text = "不接受"
                        val tv_job_right2 =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right2.text = "接受"
                        val tv_communicate =
                            findViewById<TextView>(R.id.tv_communicate)
                        tv_communicate.visibility = View.GONE
                        if (response.body()!!.data.entrust_info != null) {
                            val entrust_info = response.body()!!.data.entrust_info
                            if (!TextUtils.isEmpty(entrust_info.status) && entrust_info.status == "0") {
                                val tv_job_left3 =
                                    findViewById<TextView>(R.id.tv_job_left)
                                tv_job_left3.visibility = View.VISIBLE
                                val tv_job_right3 =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right3.visibility = View.VISIBLE
                                val tv_job_left4 =
                                    findViewById<TextView>(R.id.tv_job_left)
                                tv_job_left4.text = "不接受"
                                val tv_job_right4 =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right4.text = "接受"
                            } else {
                                //recom_num:次数
                                var menu_string = ""
                                if (!TextUtils.isEmpty(entrust_info.recom_num)) {
                                    if (!TextUtils.isEmpty(entrust_info.rc_status)) {
                                        menu_string += entrust_info.rc_status
                                    }
                                    menu_string += "（" + entrust_info.recom_num + "次）"
                                    val tv_job_left3 =
                                        findViewById<TextView>(R.id.tv_job_left)
                                    tv_job_left3.visibility = View.GONE
                                    val tv_job_right3 =
                                        findViewById<TextView>(R.id.tv_job_right)
                                    tv_job_right3.text = menu_string
                                }
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                }
            }

            // Only the loading indicator is closed. Views keep their previous state, so on a first
            // failed load the content and bar stay invisible.
            override fun onFailure(call: Call<MResumeDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sends id_2, a fixed type "2", and the reason text when it is non-empty, plus the token when
     * logged in. On any response the loading indicator is closed and the server message is
     * toasted.
     */
    private fun loadReportData(editable: Editable?) {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params?.put("id", "${id_2}")
        }
        if (!TextUtils.isEmpty("2")) {
            params?.put("type", "2")
        }
        if (!TextUtils.isEmpty(editable)) {
            params?.put("reason", "${editable}")
        }
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            constantParams?.put("token", token)
        }

        retrofitHttpService.getMJobReport(constantParams).enqueue(object :
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                //网络加载失败
                onDialogEnd()
            }
        })

    }

    /**
     * Each branch compares the clicked view with a fresh findViewById result. Most actions first
     * require a token and otherwise open the login screen with usertype "3".
     */
    override fun onClick(v: View?) {
        when (v) {
            // Shows the invitation dialog only if a previous load found invite_info and built it;
            // otherwise the tap just sets the label.
            this.findViewById<TextView>(R.id.tv_audition_in) -> {//邀请面试
                interview_information_label = "1"

                if (InvitationInformationDialog != null) {
                    InvitationInformationDialog?.show()
                }
            }
            this.findViewById<ImageView>(R.id.iv_back) -> {//返回
                finish()
            }
            this.findViewById<ImageView>(R.id.iv_collect) -> {//收藏取消收藏
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                } else {
                    //判断是否加入过企业
                    if (this.isJoinTheCompany() == 0)
                    {
                        // Gate on company status before favouriting: 0 opens the join dialog, 3
                        // shows the rejected prompt, and 2 shows the pending prompt. Only 1
                        // reaches loadDataCollect.
                        JoinTheCompanyToastView("0", "")
                        return
                    } else if (this.isJoinTheCompany() == 3)

                    {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return
                    } else if (this.isJoinTheCompany() == 2)

                    {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    }

                    this.loadDataCollect()
                }
            }
            this.findViewById<ImageView>(R.id.iv_function) -> {//举报
                // Drops the report popup below the function icon, shifted 20 pixels horizontally.
                showReportDialog?.showAsDropDown(
                    findViewById<ImageView>(R.id.iv_function),
                    20,
                    0
                );
            }
            this.findViewById<TextView>(R.id.tv_evaluate) -> {//发表履行面试评价
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }
                // Sends the job-list request with the evaluate label; LoadJobListDataCallback
                // receives that label together with the response.
                this.loadJobListData("评价")
            }
            this.findViewById<TextView>(R.id.tv_communicate) -> {//立即沟通
                //1.请判断是否登录
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }
                //2.判断是否具有立即沟通的权限，沟通以后，需要记录沟通的记录，
                this.chatKefu()

            }
            this.findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }


                // The action depends on the left button's current text, which loadData set from
                // the operation values or the entrust state. A label with no matching branch does
                // nothing.
                var stage_name = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(stage_name)) {
                    if (stage_name == "拒绝面试") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "条件不符") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "立即沟通") {
                        //2.判断是否具有立即沟通的权限，沟通以后，需要记录沟通的记录，
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.chatKefu()
                    } else if (stage_name == "接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("1")

                    } else if (stage_name == "不接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("2")


                    }

                }
            }
            this.findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }

                // Right-button dispatch works the same way. The full-resume label unlocks it
                // through loadDataDelivery, status labels go to loadJobListData, accept and not
                // accept open the confirm dialog, and any label containing "次" opens the recommend
                // prompt. Other labels, such as the downloaded one, do nothing.
                var stage_name = findViewById<TextView>(R.id.tv_job_right).text
                if (!TextUtils.isEmpty(stage_name)) {
                    if (stage_name == "获取完整简历") {
                        this.loadDataDelivery()
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "条件不符") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "邀请面试") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "录用") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "邀请入职") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "立即沟通") {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.chatKefu()
                    } else if (stage_name == "接受") {


                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("1")


                    } else if (stage_name == "不接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("2")


                    } else if (stage_name.contains("次")) {
                        recommendToastView("")
                    }

                }
            }
        }
    }

    /**
     * Chat goes through two hops, chatKefu to loadDataDeliveryChat to loadTaskFinish, which
     * records the chat task before navigating.
     */
    private fun chatKefu() {
        this.loadDataDeliveryChat()
    }
    /**
     * Creates the dialog on the first call and dismisses it before re-showing on later calls. str,
     * when non-empty, becomes the title, and the single button only closes the dialog.
     */
    private fun ReviewTipsToastView(str: String?) {
        //加入企业审核提示框
        var view_1 = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val margin = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(
                this,
                view_1, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view_1.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }

        try {

            ReviewTipsDialog!!.show()
            val tv_sure =
                view_1.findViewById<View>(R.id.tv_hint1) as TextView
            val tv_cancel = view_1.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_title = view_1.findViewById<View>(R.id.tv_hint2) as TextView
            tv_sure.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_title.text = ""

            tv_cancel.setText("我知道了")

            if (!TextUtils.isEmpty(str)) {
                tv_title.text = str
            }

            tv_cancel.setOnClickListener {
                ReviewTipsDialog!!.dismiss()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //添加任务完成-（添加聊天任务完成）
    private fun loadTaskFinish() {
        // Posts chat_type "3" with obj_id id_2. With no token it only closes the loading indicator
        // and returns without sending anything. On code 200 with a known chat_uid it opens chat
        // with the candidate, passing chat_name, chat_head and the resume as JSON. Other codes
        // toast the message.
        var params = TreeMap<String, String>()
        params?.put("chat_type", "3")
        params?.put("obj_id", "${this.id_2}")
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }
        val token: String = ShareUtil(context).GetContent("token")
        constantParams?.put("token", token)

        retrofitHttpService.getChatTask(constantParams).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()
                try {
                    if (response!!.body()!!.code == 200) {
                        // No chat target from the last load means the task is recorded but no chat
                        // screen opens.
                        if (TextUtils.isEmpty(chat_uid))
                            return

                        val str = Gson().toJson(jobDetailBean)

                        ChatUtil.toChatWithActivity(
                            this@EnterpriseJobDetailsLietouActivity, "pdq" + chat_uid,
                            chat_name, chat_head, str
                        )


                    } else {
                        ToastUtil.showToast(context, response!!.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                //网络加载失败
                onDialogEnd()
            }
        })
    }

    private fun loadDataDeliveryChat() {
        this.loadTaskFinish()

    }

    /**
     * Requests the full-resume unlock for job_id. A missing token also opens the login screen. On
     * 200 it reloads, so the button labels and unmasked contacts come from the server's new
     * operation keys. Failure messages map to specific dialogs below.
     */
    private fun loadDataDelivery() {
        val treeMap = TreeMap<String, String>()
        treeMap["eid"] = job_id
        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        } else {
            startActivity(
                Intent(
                    context,
                    UserLoginActivity::class.java
                ).putExtra("usertype", "3")
            )
        }
        onDialogStart()
        retrofitHttpService.getAjaxForLink(treeMaps).enqueue(object : Callback<AjaxForLinkBean?> {
            override fun onResponse(
                call: Call<AjaxForLinkBean?>,
                response: Response<AjaxForLinkBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        loadData()
                    } else {
                        if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(
                                response.body()!!.message
                            )
                        ) {
                            // The package-exhausted message opens the renewal dialog and stops
                            // further handling.
                            if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                return
                            }
                        }
                        if (response.body()!!.code == 500) {
                            if (response.body()!!.data != null) {
                                val message = response.body()!!.message
                                // Code 500 with data present picks a dialog by message. The
                                // incomplete-profile message shows a fixed publish-a-job text.
                                // Messages containing the unpublished-job phrase are shown
                                // verbatim. The two certification messages depend on
                                // isJoinTheCompany. Anything else is toasted.
                                if (message == "基本信息未完善") {
                                    SupplementToastView("您还未发布职位,无法查看完整简历")
                                } else if (message.contains("未发布职位")) {
                                    SupplementToastView(message)
                                } else if (message == "还未发布职位,无法查看简历！") {
                                    SupplementToastView("还未发布职位,无法查看简历！")
                                } else if (message == "您的企业未通过认证，请先通过认证！") {
                                    // Company not certified: status 2 or 3 shows the matching
                                    // review prompt; anything else opens the bottom join dialog in
                                    // mode "0".
                                    if (isJoinTheCompany() == 2) {
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    } else if (isJoinTheCompany() == 3) {
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    } else {
                                        JoinTheCompanyToastView2("0")
                                    }
                                } else if (message == "您的帐号未通过审核，请联系客服加快审核进度！") {
                                    // Account not reviewed: only status 2 or 3 shows a prompt;
                                    // other statuses produce no feedback.
                                    if (isJoinTheCompany() == 2) {
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    } else if (isJoinTheCompany() == 3) {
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

            override fun onFailure(call: Call<AjaxForLinkBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Sends tid as id together with the current status field. On "200", compared as a string here,
     * it toasts the message, posts refresh_homepage_data for other screens, and reloads this one.
     */
    internal fun loadDataStatus() {
        val treeMap = TreeMap<String, String>()
        treeMap["id"] = tid
        treeMap["status"] = status
        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMCompanyEditResumeStatusLietou(treeMaps)
            .enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }
    private fun isAcceptToastView(string: String) {
        val from = LayoutInflater.from(context) //将布局填充到Dialog中
        val inflate = from.inflate(R.layout.dialog_layout_inter_content, null, false)
        // A new dialog is built on every call, and the field is nulled after either button.
        isAcceptDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
        inflate.bringToFront()
        isAcceptDialog!!.setCancelable(true)
        isAcceptDialog!!.setCanceledOnTouchOutside(true)
        try {
            isAcceptDialog!!.show()
            val tv_content = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val cancle = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            tv_hint.text = "提示"
            // "1" asks for confirmation of acceptance and anything else asks about declining; the
            // same string is passed on unchanged as the request status.
            if (!TextUtils.isEmpty(string) && string == "1") {
                tv_content.text = "您是否确认接受该委托简历？"
            } else {
                tv_content.text = "您是否确认不接受该委托简历？"
            }
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint_1.setOnClickListener {
                isAcceptDialog!!.dismiss()
                isAcceptDialog = null
            }
            // The view held in cancle (tv_hint_2) is the confirming action: it closes the dialog
            // and sends the answer. tv_hint_1 only closes.
            cancle.setOnClickListener {
                isAcceptDialog!!.dismiss()
                isAcceptDialog = null
                isAccepLoadata(string)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends entrust_id as tid with status "1" or "2". On "200" it posts refresh_homepage_data and
     * reloads, and loadData then derives the button labels again from the new entrust_info.
     */
    private fun isAccepLoadata(string: String) {
        val treeMap = TreeMap<String, String>()
        treeMap["tid"] = entrust_id
        treeMap["status"] = string

        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMEntrusts(treeMaps).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun JoinTheCompanyToastView2( str:String) {
        var parent: ViewGroup? = null
        var inflate = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_the_company_2, parent, false)
        // Nulling the field first means the dialog is always rebuilt around this call's view; the
        // reuse branch below is never taken.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(context, inflate, true, Gravity.BOTTOM, R.style.DialogBottomEnter)
            inflate.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        } else {
            joinTheCompanyDialog2!!.dismiss()
        }
        try {
            joinTheCompanyDialog2!!.show()
            var tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
            var tv_authentication = inflate.findViewById<TextView>(R.id.tv_authentication)

            tv_cancel.setOnClickListener { joinTheCompanyDialog2!!.dismiss() }


            // Mode "0" opens the recruiter identification search. Mode "3" opens the company
            // editor for the stored spid; when spid is empty or "0" the stored uid is used
            // instead, so spid "0" with uid "U" opens company "U".
            tv_authentication.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(str)) {

                    if (str == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
                    } else if (str == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            var uid = ShareUtil(context).GetContent("uid")
                            spid = uid
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun ReportToastView(str: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        // Creates the popup once; it is focusable and dismissed by touches outside it.
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            // A transparent background drawable is set so outside touches can close the popup
            // without drawing any visible frame.
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tvReport = inflate.findViewById<TextView>(R.id.tv_report)
            val clItem = inflate.findViewById<ConstraintLayout>(R.id.cl_item)
            // Tapping the item area only closes the popup. Tapping the report text closes it and
            // then checks whether a report already exists.
            clItem.setOnClickListener { showReportDialog!!.dismiss() }
            tvReport.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    private fun ReportTipsToastView(data: String) {
        // report "1" from the last load blocks a second complaint. Otherwise the report screen
        // opens with id_2, type "2" and chat_name, and onResume reloads on return so the flag
        // updates.
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
        } else {
            startActivity(Intent(this@EnterpriseJobDetailsLietouActivity, ReportContentActivity::class.java)
                    .putExtra("id", id_2).putExtra("type", "2").putExtra("com_name", chat_name))
        }
    }

    private fun promptForReviewToastView(str: String) {
        val parent: ViewGroup? = null
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, parent, false)
        // Rebuilt on every call, like JoinTheCompanyToastView2. str becomes the body text, and the
        // rejected-review message also changes the title and the confirm label.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)

            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            var gravity = cb_service_rules.gravity

            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener { promptForReviewDialog!!.dismiss() }


            // Confirm behaviour: with no token it opens login with usertype "1". For the
            // rejected-review message it opens enterprise certification. For any other message it
            // opens a chat with the support account.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@EnterpriseJobDetailsLietouActivity, UserLoginActivity::class.java).putExtra("usertype", "1"))
                } else if (str == "审核未通过，请完善资料") {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        val stringExtra = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                } else {
                    ChatUtil.toChatWithActivity(this@EnterpriseJobDetailsLietouActivity, "admin_pdq", "平地起在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Sends id_2 as ids with fav_type "2". On 200 it toasts and reloads, and the reload sets the
     * favourite icon from talent_pool.
     */
    private fun loadDataCollect() {
        val businessParams = TreeMap<String, String>()
        businessParams["ids"] = id_2
        businessParams["fav_type"] = "2"
        val paramsMap = Constant.putAddConstantParams(businessParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(paramsMap).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadJobListData(str: String?) {
        val businessParams = TreeMap<String, String>()
        // Always asks for the first page of 10 jobs with status "1" and is_zph "0", plus the token
        // when logged in.
        businessParams["page"] = "1"
        businessParams["pagesize"] = "10"
        businessParams["status"] = "1"
        businessParams["is_zph"] = "0"
        val paramsMap = Constant.putAddConstantParams(businessParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }
        // No loading indicator is started here. LoadJobListDataCallback receives both the clicked
        // label and this activity, so it can call back into members such as loadDataStatus or
        // PointDialogToastView.
        retrofitHttpService.getMCompanyCJobListLietou(paramsMap).enqueue(LoadJobListDataCallback(str,this@EnterpriseJobDetailsLietouActivity))
    }

    internal fun PointDialogToastView(str: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Built on the first call and reused afterwards. str, when non-empty, becomes the body
        // text.
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            PointDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint.text = "提示"
            tv_hint_2.text = "去添加"
            cb_service_rules.gravity = Gravity.CENTER
            var gravity = cb_service_rules.gravity
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_hint_1.setOnClickListener { PointDialog!!.dismiss() }
            // The add action opens job management with home_tab 1 after closing the dialog.
            tv_hint_2.setOnClickListener {
                PointDialog!!.dismiss()
                val intent = Intent()
                intent.setClass(this@EnterpriseJobDetailsLietouActivity, EnterpriseJobManagementLietouActivity::class.java)
                intent.putExtra("home_tab", 1)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    private fun SupplementToastView(str: String?) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        // Any showing instance is dismissed and discarded, so each call shows a fresh dialog with
        // this call's message. Both buttons only close it.
        supplementDialog?.dismiss()
        supplementDialog = null
        if (supplementDialog == null) {
            supplementDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            supplementDialog!!.setCancelable(true)
            supplementDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            supplementDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint_1.text = "稍后发布"
            tv_hint_2.text = "立即发布"
            val tv_reason_for_reporting = inflate.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                tv_reason_for_reporting.text = str
            }
            tv_hint_1.setOnClickListener { supplementDialog!!.dismiss() }
            tv_hint_2.setOnClickListener { supplementDialog!!.dismiss() }
        } catch (e: Exception) {
        }
    }

    /**
     * Delivered on the main thread. Both login_finish and info_update reload the resume, so a
     * login made elsewhere immediately updates masking and buttons. Other codes and a null event
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.getScode()) {
            "login_finish" -> { loadData() }
            "info_update" -> { loadData() }
        }
    }

    /**
     * Fills fixed labels first and then appends each invite field that is non-empty, so a missing
     * value leaves only the label. An empty comName hides the company row entirely.
     */
    private fun InvitationInformationTipsToastView(data: MResumeDetailBean.DataBean.InviteInfoBean?, comName: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Any existing dialog is dismissed, and a new one is built around the view inflated on
        // this call.
        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog = null
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        try {
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //确定
            val iv_close = view.findViewById<ImageView>(R.id.iv_close) as ImageView //不去
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView //不去

            val tv_position = view.findViewById<TextView>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<TextView>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<TextView>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<TextView>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<TextView>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<TextView>(R.id.tv_interview_notes) as TextView

            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "

            tv_hint.visibility = View.GONE
            if (data != null) {
                if (!TextUtils.isEmpty(data.jobname)) {
                    tv_position.text = "职位:           " + data.jobname
                }
                if (!TextUtils.isEmpty(comName)) {  //公司名称
                    tv_company.text = "公司:           " + comName
                } else {
                    tv_company.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(data.intertime)) {
                    tv_interview_time.text = "面试时间:  " + data.intertime
                }
                if (!TextUtils.isEmpty(data.linkman)) {
                    tv_contact_person.text = "联系人:      " + data.linkman
                }
                if (!TextUtils.isEmpty(data.linktel)) {
                    tv_contact_number.text = "联系电话:  " + data.linktel
                }
                if (!TextUtils.isEmpty(data.address)) {
                    tv_interview_location.text = "面试地点:  " + data.address
                }
                if (!TextUtils.isEmpty(data.content)) {
                    tv_interview_notes.text = "面试备注:  " + data.content
                }

                // With data present, the title and both text buttons are hidden, leaving the close
                // icon as the visible way out.
                tv_hint.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
                //申请之后
                if (!TextUtils.isEmpty(interview_information_label)) {
                    // Only the value "1" has a branch, and it keeps the title hidden.
                    when (interview_information_label) {

                        "1" -> { //拒绝
                            tv_hint.visibility = View.GONE   //标题
                        }
                        else -> {
                        }
                    }

                }
            }

            // All three close controls clear interview_information_label before dismissing, so the
            // label is "1" only while the dialog was opened from the interview button.
            tv_hint_1.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
            iv_close.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                interview_information_label = ""   //点击邀约信息提示,首次
                InvitationInformationDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //申请、申请弹框
    private fun JoinTheCompanyToastView(str: String, content: String?) {
        // Modes: "0" means not joined, "2" means under review, "3" means review failed. The view
        // is inflated and the field nulled on each call, so the dialog always shows this call's
        // texts.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1) as RelativeLayout  //未加入公司时显示
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView   //加入公司

            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消

            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView //提示语
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView //提示语

            // The reason text is hidden by default and becomes visible only in mode "0" with
            // non-empty content, or in modes "2" and "3".
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE   //拒绝理由隐藏

            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {//未加入

                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""   //拒绝理由,空
                        if (!TextUtils.isEmpty(content)) {   //取消加入提示
                            tv_reason_for_reporting.text = content

                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"

                            tv_reason_for_reporting.visibility = View.VISIBLE

                            service_rules.text = "提示"
                        }

                    }
                    "2" -> {   //审核中
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"

                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE

                        tv_reason_for_reporting.text =
                            "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE

                        service_rules.text = "审核中"
                    }
                    "3" -> {   //审核失败
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"

                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE   //审核失败,公司资料显示

                        service_rules.text = "补充企业资料"
                    }
                    else -> {
                    }
                }
            }


            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // Only modes "0" and "3" navigate after closing: "0" to the identification search, and
            // "3" to the company editor using spid, falling back to uid when spid is empty or "0".
            // Mode "2" just closes.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        "0" -> {//跳转到加入公司页面
                            startActivity(
                                Intent(
                                    context,
                                    RecruiterIdentificationSearchLietouActivity::class.java
                                ).putExtra("key", "")
                            )
                        }
                        "3" -> {//补充企业资料
                            var spid: String = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid.equals("0")) {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(
                                Intent(context, EditingCompanyLietouActivity::class.java).putExtra(
                                    "id", spid
                                ).putExtra("title", "我的公司")
                            )
                        }
                    }
                }

            }

        } catch (e: java.lang.Exception) {

        }
    }

    private fun recommendToastView(str: String?) {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)

        // A new dialog is created each time it is shown, replacing the field.
        recommendTipDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        recommendTipDialog!!.setCancelable(true)
        recommendTipDialog!!.setCanceledOnTouchOutside(true)

        try {
            recommendTipDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //确定
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消


            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black)) //标题

            if (!TextUtils.isEmpty(str)) {
                service_rules.text = str
            }
            service_rules.text = "是否去推荐？"

            tv_hint_1.setOnClickListener {
                recommendTipDialog!!.dismiss()
            }


            // Confirm writes home_tab "0" into preferences and also passes it as an extra when
            // opening the main recruiter screen.
            tv_hint_2.setOnClickListener {
                recommendTipDialog!!.dismiss()
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(
                    Intent(
                        context,
                        MainEnterpriseLietouActivity::class.java
                    ).putExtra("home_tab", 0)
                )
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    //申请续费提示
    private fun RenewToastView(str: String?) {
        // Built anew on each call. str, when non-empty, becomes the body text.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)

        RenewShowDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint) as TextView   //标题
            val service_rules = view.findViewById<TextView>(R.id.cb_service_rules) as TextView

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView  //去续费
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView  //取消

            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"

            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black)) //标题

            if (!TextUtils.isEmpty(str)) {
                service_rules.text = str
            }


            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }

            // Opens the package screen with the uid field and integral "0", then closes the
            // dialog.
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        EnterpriseSetMealSubLietouActivity::class.java
                    ).putExtra("uid", uid).putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true

    }
}
