/*
 * Shows one certificate record to a company user: loadData fetches it with ids from the launching
 * Intent, fills the detail rows, then decides which bottom buttons show and what they say from the
 * server's operation keys, the is_browse/msg_browse flags and whether the viewer owns the record.
 * onClick reads a button's current label to pick the next request (download, status change,
 * favourite, chat task), and most of those call loadData again on success. Fields written by each
 * response (chat_uid, cid, uid, certid, invitesave_remark, ProListBeanList) are read later by
 * click handlers and dialogs. retrofitHttpService must be created before any request. Dialogs live
 * in fields so onDestroy can dismiss them, and EventBus events trigger reloads.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.MCertDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.JobCertImgAdapter
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import android.widget.FrameLayout
import com.google.gson.Gson
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import android.graphics.Typeface
import com.bradano.RetrofitHttpApi.bean.AjaxDownCertBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 企业-招聘-证书详情
// Activity that shows enterprise certification details, the invitation dialogs,
// status updates and the chat-opening flow.
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds the data of the last successful detail response. loadData replaces its r_ext with a
     * freshly built ExtBean, and loadTaskFinish serialises the whole object with Gson as the
     * payload handed to the chat screen. Any edits loadData makes to it, such as the age suffix,
     * are therefore part of that JSON.
     */
    var jobDetailBean: MCertDetailBean.DataBean? = null

    /**
     * Created once by ReportToastView during onCreate and shown under iv_function by onClick; it
     * stays null until then, which is why onClick uses a safe call.
     */
    private var showReportDialog: PopupWindow? = null//职位已举报弹窗
    /**
     * Built in initView around CertBeanList. initView runs before loadData in onCreate, so the
     * adapter exists before any response calls updatalist.
     */
    private lateinit var jobCertImgAdapter: JobCertImgAdapter
    var id = ""
    /**
     * Set from the "id" extra. loadDataDelivery sends it as "cid" and loadDataCollect sends it as
     * "ids", so download and favourite requests target the same record the screen was opened for.
     */
    var job_id = ""
    var sid: String = ""
    /**
     * Read from the "tid" extra. loadData sends it as "tid", loadDataStatus uses it as "id" when
     * down_id is empty, and the evaluation screen gets it as "userid_cert_id".
     */
    var tid: String = ""
    /**
     * Sent with the detail request when present. When it is non-empty, loadDataStatus sends it as
     * "id" instead of tid, so the same status change can target either record.
     */
    var down_id = ""
    /**
     * Passed through unchanged to the invite screen when the "邀请合作" action passes the check in
     * loadCertListData.
     */
    var invite_cert_id = "" //招聘邀请传入cert_id 参数
    /**
     * Only read from the Intent when type is "2", and forced to "1" by the refresh_cer_data event.
     * loadData reads it only when is_browse is "6": "3" gives the 不合适/录用 pair, while "1" and "4"
     * leave a single "立即沟通" button.
     */
    var msg_browse = ""
    /**
     * Cleared and refilled from each detail response, then forwarded as an extra to the evaluation
     * screen opened by the "评价" path.
     */
    var invitesave_remark = ""//面试时间传入 备注参数
    private var adList = ArrayList<String>()
    //全局参数
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Set to "1" when tv_audition_in opens the second invitation dialog, and reset to empty by
     * each of that dialog's close, accept and reject handlers.
     */
    var interview_information_label = "" //谈话标签 分割
    /**
     * The chat peer's id, display name and avatar. Each detail response clears them and rebuilds
     * them, so a reload never keeps the previous record's peer. loadTaskFinish will not open a
     * chat while chat_uid is empty.
     */
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    private var OperationBeanList: List<OperationBeanX> = ArrayList()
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
    var work_experience_init = true //工作经验初始化
    var pro_experience_init = true
    var skill_experience_init = true //职业技能初始化
    var edu_experience_init = true //教育经历初始化
    /**
     * From the "type" extra. "2" hides tv_communicate in onCreate and enables the refuse/invite
     * labelling in loadData. An empty value selects the branch that masks email and phone until
     * down_cert is "1"; any non-empty value shows them in full.
     */
    var type = ""
    /**
     * The same list object is handed to jobCertImgAdapter. loadData clears it and adds at most
     * cert_mould, then calls updatalist, so the grid shows zero or one image.
     */
    private var CertBeanList: MutableList<String> = ArrayList()
    /**
     * Operation keys from the last response, in server order. The button rules read index 0 and
     * sometimes index 1, so the key order decides which labels appear. An empty list triggers the
     * single "立即沟通" fallback after the ownership checks.
     */
    private var ProListBeanList: MutableList<String> = ArrayList()
    /**
     * Both come from the last response: cid from its id and uid from its uid. uid is compared with
     * the stored "uid" to detect the viewer's own record, passed with cid to the invite screen,
     * and passed to the renewal screen.
     */
    var cid = ""
    var uid = ""
    var spid = ""
    /**
     * Comes from the Intent when type is "2". It is overwritten with the sent status after a
     * successful loadDataStatus and with non-empty event data in onEventReceived. In loadData, "4"
     * and "8" hide every bottom control, "7" leaves only "邀请入职", and "6" defers to msg_browse.
     */
    var is_browse = ""
    /**
     * Cleared on every detail response and set from userid_cert only when invite_cert is present.
     * loadStatusData sends it as "id", so accepting or refusing an invitation targets the record
     * from the latest load.
     */
    var certid = ""
    var msg_browse_n = ""
    var jobstatus_n_default = 0
    var report_n_default = 0
    var mInflater: LayoutInflater? = null
    private var showDialog: MainListItemDialog? = null

    /**
     * Each dialog field keeps the latest instance so onDestroy can dismiss it. Several builders
     * set the field to null and create a new dialog on every call, which binds it to the freshly
     * inflated view.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null//不被查看提示-弹窗
    private var ReviewTipsDialog: MainListItemDialog? = null//审核提示-弹窗
    private var PointDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null//加入公司弹窗
    private var joinTheCompanyDialog2: MainListItemDialog? = null//加入公司弹窗
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var InvitationInformationDialog2: MainListItemDialog? = null

    /**
     * Every dialog and the popup held in fields are dismissed after super.onDestroy, so no window
     * stays attached to the finished activity. The home screen is then told to refresh after a
     * delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        promptForReviewDialog?.dismiss()
        noShowTipDialog?.dismiss()
        ReviewTipsDialog?.dismiss()
        PointDialog?.dismiss()
        RenewShowDialog?.dismiss()
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        joinTheCompanyDialog2?.dismiss()
        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog2?.dismiss()

        // A no-argument Handler uses the calling thread's Looper, here the main thread. The event
        // "refresh_homepage_data_sub" is posted 500 ms after destruction, and the lambda touches
        // nothing of this activity except the static EventBusUtil call.
        Handler().postDelayed({
            EventBusUtil.sendEvent(Event("refresh_homepage_data_sub", ""))
        }, 500)
    }

    /**
     * The order of setup matters: extras are read before the service is created, initView builds
     * the adapter before loadData can answer, and ReportToastView builds the popup that the
     * iv_function click expects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        // TextUtils.isEmpty is true for null, so the !! after each such check only runs when the
        // extra is present and non-empty. The same pattern guards the other extras below.
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")!!
            // Only type "2" reads the browse extras, so for any other type is_browse, msg_browse
            // and msg_browse_n stay empty until an event or a status change sets them.
            if (!TextUtils.isEmpty(type) && type == "2") {
                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                if (!TextUtils.isEmpty(intent.getStringExtra("is_browse"))) {
                    is_browse = intent.getStringExtra("is_browse")!!
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("msg_browse"))) {
                    msg_browse = intent.getStringExtra("msg_browse")!!
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("msg_browse_n"))) {
                    msg_browse_n = intent.getStringExtra("msg_browse_n")!!
                }
            }
        }

        // One extra feeds three fields: job_id for download and favourite, id_2 for the detail,
        // report and chat requests, and id itself.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
            id_2 = id
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_cert_id"))) {
            invite_cert_id = intent.getStringExtra("invite_cert_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("down_id"))) {
            down_id = intent.getStringExtra("down_id")!!
        }
        //tid
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")!!

        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Starts the progress state that both loadData callbacks end with onDialogEnd.
        onDialogStart()
        initView()
        loadData()
        ReportToastView("")
        if (isJoinTheCompany() == 0) {
        }

    }
    //未认证/未加入企业/未审核通过0  加入企业审核 2  已认证1  需求审核中3
    private fun isJoinTheCompany(): Int {
        val isLogin = ShareUtil(context).GetContent("token")
        val qyStatus = ShareUtil(context).GetContent("have_yyzz")
        val yyzzstatus = ShareUtil(context).GetContent("yyzz_status")
        var flag = 0
        if (!TextUtils.isEmpty(isLogin)) {
            flag = if (qyStatus == "1") {//营业执照状态(1:通过0:未通过2：审核中)
                if (!TextUtils.isEmpty(yyzzstatus) && yyzzstatus == "0") {//未通过
                    2
                } else if (!TextUtils.isEmpty(yyzzstatus) && yyzzstatus == "2") {//审核中
                    3//"审核中"
                } else if (!TextUtils.isEmpty(yyzzstatus) && yyzzstatus == "1") {//审核通过
                    1
                }else{
                    1
                }

            } else if (qyStatus == "0") {
                0//未认证/未加入企业/未审核通过
            }else{
                0//未认证/未加入企业/未审核通过
            }

            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid") //新增企业子账号id  0--未加入公司
            if (!TextUtils.isEmpty(spid) && spid == "0") { //未加入公司
            }
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            //加入企业审核状态(0-待审核  1-通过 2-不通过)
            if (!TextUtils.isEmpty(join_info_status) &&  join_info_status!=null){
                when (join_info_status) {
                    "0" -> { //待审核
                        flag = 2
                    }
                    "1" -> { //通过
                        flag = 1 //已认证
                    }
                    "2" -> { //不通过
                    }
                }
            }

        }
        return flag
    }

    /**
     * Wires click listeners, sets the default right label and builds a two-column grid of
     * certificate images spaced by dp_15 in the co_tr colour.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this) //评价入口
        // This literal is one of the labels that loadData and onClick compare against: it routes a
        // click to loadDataDelivery and, after a load, makes tv_communicate visible at 110 dp.
        findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
        // The adapter receives the CertBeanList reference, and loadData later mutates that same
        // list before calling updatalist.
        jobCertImgAdapter = JobCertImgAdapter(context, CertBeanList)
        findViewById<RecyclerView>(R.id.rv_cert).setLayoutManager(GridLayoutManager(context, 2))
        findViewById<RecyclerView>(R.id.rv_cert).setAdapter(jobCertImgAdapter)
        findViewById<RecyclerView>(R.id.rv_cert).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_15),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )



    }
    //其它
    private var id_2 = ""

    // 请求网络数据
    private fun loadData() {
        // TreeMap keeps keys sorted, and only non-empty ids are added. With tid "5" and no id or
        // down_id, the request carries just tid plus the constant params and the token.
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            params["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            params["down_id"] = down_id
        }
        val params_n = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params_n["token"] = ShareUtil(context).GetContent("token")
        }
        val lCall = retrofitHttpService.getMCertDetail(params_n)
        lCall.enqueue(object : Callback<MCertDetailBean> {
            override fun onResponse(call: Call<MCertDetailBean>, response: Response<MCertDetailBean>) {
                // The whole body sits in one try, so a null body, a null data or any thrown
                // exception skips the rest of the block silently. onDialogEnd and the ownership
                // checks after it still run.
                try {
                    //刷新试聘
                    findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                    // MCertDetailBean's code is compared with the Int 200, while loadStatusData
                    // and loadDataStatus compare TBaseBean's code with the string "200".
                    if (response.body()!!.code == 200) {
                        response.body()!!.data.let { it ->
                            if (it != null) {
                                //偏职业详情信息
                                jobDetailBean = it
                                // Summary fields are copied into an ExtBean that rides along in
                                // the chat JSON. The age is copied before the "岁" suffix is added
                                // below, so age "30" stays "30" here but shows as "30岁".
                                val lExtBean = ExtBean()
                                if (!TextUtils.isEmpty(it.exp_n)) {
                                    lExtBean.exp = it.exp_n
                                }
                                if (!TextUtils.isEmpty(it.age)) {
                                    lExtBean.age = it.age
                                }
                                if (!TextUtils.isEmpty(it.jobname)) {
                                    lExtBean.work = it.jobname
                                }
                                if (!TextUtils.isEmpty(it.salary)) {
                                    lExtBean.salary = it.salary
                                }
                                if (!TextUtils.isEmpty(it.edu_n)) {
                                    lExtBean.edu = it.edu_n
                                }
                                // Replaces any r_ext from the server with the ExtBean built above.
                                jobDetailBean!!.r_ext = lExtBean
                                //人才信息证书
                                findViewById<TextView>(R.id.tv_certificate_name).text = ""//证书名称
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""//证书类型
                                findViewById<TextView>(R.id.tv_registration_status).text = ""//注册情况
                                findViewById<TextView>(R.id.tv_my_location).text = ""//工作地点
                                findViewById<TextView>(R.id.tv_job_type).text = ""
                                findViewById<TextView>(R.id.tv_service_fee).text = ""//服务费
                                findViewById<TextView>(R.id.tv_social_location).text = ""//社保缴纳
                                findViewById<TextView>(R.id.tv_grant_type).text = ""//发证单位
                                findViewById<TextView>(R.id.tv_cert_push_time).text = ""//证书发证时间
                                findViewById<TextView>(R.id.tv_cooperation_method).text = ""//合作方式
                                findViewById<TextView>(R.id.tv_certificate_status).text = ""//证书状态
                                // A photo path without "http" gets Constant.url_local prefixed,
                                // e.g. "/a.png" becomes url_local + "/a.png". This runs before
                                // chat_head and the Glide call read the photo.
                                if (!it.photo.isNullOrEmpty()) {
                                    it.photo = if (it.photo.contains("http")) it.photo else Constant.url_local + it.photo
                                }
                                // Cleared before refilling so a record without uid or id leaves
                                // them empty, which keeps the ownership check and the chat request
                                // from using stale values.
                                chat_uid = ""
                                chat_name = ""
                                chat_head = ""
                                uid = ""
                                cid = ""
                                invitesave_remark = ""
                                if (!TextUtils.isEmpty(it.invitesave_remark)) {
                                    invitesave_remark = it.invitesave_remark!!
                                }
                                if (!TextUtils.isEmpty(it.uid)) {
                                    uid = it.uid!!
                                }
                                if (!TextUtils.isEmpty(it.id)) {
                                    cid = it.id!!
                                }
                                if (!TextUtils.isEmpty(it.uid)) {
                                    chat_uid = it.uid!!
                                }
                                chat_name = ""
                                // The chat title joins name, jobname and salary: "A", "B", "C"
                                // gives "A-B(C)". With no name it starts with the dash, "-B(C)".
                                // If all three are empty, chat_name stays empty.
                                var chat_name_n = ""
                                if (!TextUtils.isEmpty(it.name)) {
                                    chat_name_n = it.name!!
                                }
                                if (!TextUtils.isEmpty(it.jobname)) {
                                    chat_name_n = chat_name_n + "-" + it.jobname!!
                                }
                                if (!TextUtils.isEmpty(it.salary)) {
                                    chat_name_n = chat_name_n + "(" + it.salary + ")"
                                }
                                if (!TextUtils.isEmpty(chat_name_n)) {
                                    chat_name = chat_name_n
                                }
                                if (!TextUtils.isEmpty(it.photo)) {
                                    chat_head = it.photo!!
                                }
                                //发证单位
                                if (!TextUtils.isEmpty(it.grant_unit)) {
                                    findViewById<TextView>(R.id.tv_grant_type).text = it.grant_unit
                                    findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility = View.GONE
                                }
                                //发证日期
                                if (!TextUtils.isEmpty(it.grant_date)) {
                                    findViewById<TextView>(R.id.tv_cert_push_time).text = it.grant_date
                                    findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility = View.GONE
                                }
                                //证书名称
                                if (!TextUtils.isEmpty(it.name)) {
                                    findViewById<TextView>(R.id.tv_certificate_name).text = it.name
                                }
                                //证书专业
                                if (!TextUtils.isEmpty(it.cert_type_son_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_major).text = it.cert_type_son_n
                                }
                                //合作方式
                                if (!TextUtils.isEmpty(it.join_type_n)) {
                                    findViewById<TextView>(R.id.tv_cooperation_method).text = it.join_type_n
                                    findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                                }
                                //社保所在
                                if (!TextUtils.isEmpty(it.social_provinceid_n) || !TextUtils.isEmpty(it.social_cityid_n)) {
                                    findViewById<TextView>(R.id.tv_social_location).text = it.join_type_n
                                    findViewById<ConstraintLayout>(R.id.cl_social_location).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_social_location).visibility = View.GONE
                                }
                                //证书状态
                                if (!TextUtils.isEmpty(it.cert_state_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_status).text = it.cert_state_n
                                }
                                //合作时长
                                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = ""
                                if (!TextUtils.isEmpty(it.join_years_n)) {
                                    findViewById<TextView>(R.id.tv_duration_of_cooperation).text = it.join_years_n
                                    findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility = View.GONE
                                }
                                //用户头像
                                GlideUtils.loadImageView(context!!, it.photo, findViewById<CircleImageView>(R.id.civ_user_header));
                                it.uname?.let {
                                    findViewById<TextView>(R.id.textView20).text = it.toString()
                                }
                                //简历相关信息拼接
                                var cs_tip = ""
                                if (!TextUtils.isEmpty(it.sex_n)) {
                                    cs_tip = "${it.sex_n}|"
                                }
                                if (!TextUtils.isEmpty(it.age)) {
                                    if (!it.age.contains("岁")) {
                                        it.age = "${it.age}岁"
                                    }
                                    cs_tip = "$cs_tip${it.age}|"
                                }
                                if (!TextUtils.isEmpty(it.edu_n)) {
                                    cs_tip = "$cs_tip${it.edu_n}|"
                                }
                                if (!TextUtils.isEmpty(it.exp_n)) {
                                    cs_tip = "$cs_tip${it.exp_n}|"
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                                if (!TextUtils.isEmpty(cs_tip)) {
                                    // Removes only the last character when it is the separator, so
                                    // "M|30岁|" becomes "M|30岁"; the label is shown only when
                                    // something remains.
                                    val ls = cs_tip.substring(cs_tip.length - 1)
                                    if (ls.equals("|")) {
                                        cs_tip = cs_tip.substring(0, cs_tip.length - 1)
                                    }
                                    findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_resume_tip).text = cs_tip
                                }
                                // "1" selects the filled icon and any other non-empty value the
                                // outline. An empty value leaves the icon as it was, so a reload
                                // after a favourite toggle relies on the server sending the field.
                                if (!TextUtils.isEmpty(it.is_favourite)) {
                                    if (it.is_favourite == "1") {
                                        findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel_gray_ed);
                                    } else {
                                        findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel_gray);
                                    }
                                }
                                findViewById<TextView>(R.id.tv_resume_status).text = ""
                                //证书图片处理
                                CertBeanList.clear()
                                if ((it.pic != null && it.pic!!.size > 0)) {
                                }
                                if (!TextUtils.isEmpty(it.cert_mould)) {
                                    CertBeanList.add(it.cert_mould!!)
                                }
                                // Refreshes the grid from the list just rebuilt; with no
                                // cert_mould the grid becomes empty.
                                jobCertImgAdapter.updatalist(CertBeanList)
                                //邀请弹窗处理
                                certid = ""
                                if (it.invite_cert != null) {
                                    if (!TextUtils.isEmpty(it.userid_cert)) {
                                        certid = it.userid_cert!!
                                    }
                                    var inviteid_cert_n = ""
                                    if (!TextUtils.isEmpty(it.com_name)) {
                                        inviteid_cert_n = it.com_name!!
                                    }
                                    // Rebuilds the first invitation dialog without showing it. It
                                    // is opened later from onClick when the right button reads
                                    // "面试信息".
                                    InvitationInformationTipsToastView(it.invite_cert!!, inviteid_cert_n)
                                }
                                if (it.invite_info != null) {
                                    var inviteid_cert_n = ""
                                    if (!TextUtils.isEmpty(it.com_name)) {
                                        inviteid_cert_n = it.com_name!!
                                    }
                                    // Rebuilds the second invitation dialog, which tv_audition_in
                                    // opens. Without invite_info the field keeps its previous
                                    // value.
                                    InvitationInformationTipsToastView2(it.invite_info!!, inviteid_cert_n)
                                }
                                //证书类型
                                if (!TextUtils.isEmpty(it.cert_type_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_type).text = it.cert_type_n
                                }
                                //注册情况
                                if (!TextUtils.isEmpty(it.reg_situation_n)) {
                                    findViewById<TextView>(R.id.tv_registration_status).text = it.reg_situation_n
                                }
                                //工作/缴存地点
                                var pt_tip = ""
                                if (!TextUtils.isEmpty(it.provinceid_n)) {
                                    pt_tip = "${it.provinceid_n}·"
                                }
                                if (!TextUtils.isEmpty(it.cityid_n)) {
                                    pt_tip = "$pt_tip${it.cityid_n}·"
                                }
                                if (!TextUtils.isEmpty(pt_tip)) {
                                    if (pt_tip != null && pt_tip.length > 0) {
                                        val ls = pt_tip.substring(pt_tip.length - 1, pt_tip.length)
                                        if (!TextUtils.isEmpty(ls) && ls == "·") {
                                            pt_tip = pt_tip.substring(0, pt_tip.length - 1)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(pt_tip)) {
                                    findViewById<TextView>(R.id.tv_my_location).text = pt_tip
                                }
                                //社保所在地
                                var sbpt_tip = ""
                                if (!TextUtils.isEmpty(it.social_provinceid_n)) {
                                    sbpt_tip = "${it.social_provinceid_n}·"
                                }
                                if (!TextUtils.isEmpty(it.social_cityid_n)) {
                                    sbpt_tip = "$sbpt_tip${it.social_cityid_n}·"
                                }
                                if (!TextUtils.isEmpty(sbpt_tip)) {
                                    if (sbpt_tip != null && sbpt_tip.length > 0) {
                                        val ls = sbpt_tip.substring(sbpt_tip.length - 1, sbpt_tip.length)
                                        if (!TextUtils.isEmpty(ls) && ls == "·") {
                                            sbpt_tip = sbpt_tip.substring(0, sbpt_tip.length - 1)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(sbpt_tip)) {
                                    findViewById<TextView>(R.id.tv_social_location).text = sbpt_tip
                                }
                                //注册情况
                                if (!TextUtils.isEmpty(it.reg_situation_n)) {
                                    findViewById<TextView>(R.id.tv_registration_status).text = it.reg_situation_n
                                }
                                //服务费
                                if (!TextUtils.isEmpty(it.salary_n)) {
                                    findViewById<TextView>(R.id.tv_service_fee).text = it.salary_n
                                }
                                if (!TextUtils.isEmpty(it.join_type_n)) {
                                    findViewById<TextView>(R.id.tv_job_type).text = it.join_type_n
                                }
                            }
                            // Every bottom control is hidden here, then the rules below turn on
                            // what they need. Later blocks overwrite earlier ones, so their order
                            // decides the final buttons.
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            // An empty type masks contact details until the record is downloaded.
                            // down_cert "1" shows them in full with "已下载证书" on the right; "0"
                            // shows masked values; any other value leaves the contact views as
                            // they were.
                            if (TextUtils.isEmpty(type)) {
                                if (!TextUtils.isEmpty(it!!.down_cert) && it.down_cert == "1") {
                                    findViewById<TextView>(R.id.tv_job_right).text = "已下载证书"
                                    findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                    if (!TextUtils.isEmpty(it.email)) {
                                        findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_email).text = it.email
                                    }
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                                    if (!TextUtils.isEmpty(it.telphone)) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = it.telphone
                                    }
                                } else if (!TextUtils.isEmpty(it.down_cert) && it.down_cert == "0") {
                                    findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    // Masking keeps two characters at each end: an email of at
                                    // least four characters such as "abcdef" becomes "ab **** ef",
                                    // and a shorter one shows the fixed stars.
                                    var tip = " ********** "
                                    if (!TextUtils.isEmpty(it.email) && it.email!!.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        tip = "${it.email!!.substring(0, 2)} **** ${
                                            it.email!!.substring(
                                                it.email!!.length - 2,
                                                it.email!!.length
                                            )
                                        }"
                                    }
                                    findViewById<TextView>(R.id.tv_email).text = tip
                                    // Hidden again after the email block. A phone of at least six
                                    // characters is shown masked, e.g. "12345678" as "12 **** 78";
                                    // a shorter phone keeps the row invisible.
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE

                                    if (!TextUtils.isEmpty(it.telphone) && it.telphone!!.length >= 6) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        val tel_tip =
                                            "${it.telphone!!.substring(0, 2)} **** ${
                                                it.telphone!!.substring(
                                                    it.telphone!!.length - 2,
                                                    it.telphone!!.length
                                                )
                                            }"
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = tel_tip
                                    }
                                }
                            } else {
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(it!!.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text = it.email
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(it.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = it.telphone
                                }
                            }
//底部按钮相关---------------------------------------------------
                            try {
                                //按钮集合
                                ProListBeanList.clear()
                                if (it.operation != null) {
                                    if (it.operation!!.operation_key != null && it.operation!!.operation_key!!.size > 0) {
                                        ProListBeanList.addAll(it.operation!!.operation_key!!)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            try {
                                // Each rule below sits in its own try, so an index or null failure
                                // in one rule abandons only that rule. For example, with a single
                                // key that is not "unhire", reading index 1 throws and only the
                                // hire rule is skipped.
                                if (ProListBeanList != null && ProListBeanList.size > 0) {
                                    try {
                                        if (ProListBeanList.size > 0) {
                                            findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE//沟通按钮
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE//底部右按钮
                                            // Both labels come from operation_value; when down and
                                            // downed are both present, downed is written last and
                                            // wins.
                                            if (it.operation != null) {
                                                if (it.operation!!.operation_value != null) {
                                                    if (!TextUtils.isEmpty(it.operation!!.operation_value!!.down)) {
                                                        findViewById<TextView>(R.id.tv_job_right).text =
                                                            it.operation!!.operation_value!!.down
                                                    }
                                                    if (!TextUtils.isEmpty(it.operation!!.operation_value!!.downed)) {
                                                        findViewById<TextView>(R.id.tv_job_right).text =
                                                            it.operation!!.operation_value!!.downed
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        if (ProListBeanList != null && ProListBeanList.size > 0) {
                                            // A first key of "refused" shows left "已拒绝" and right
                                            // "立即沟通". The refused block after the browse rules
                                            // repeats the test with the labels swapped, and
                                            // because it runs later its result is what remains.
                                            if (ProListBeanList[0] == "refused") {
                                                findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                                    View.VISIBLE
                                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                    View.VISIBLE//底部box
                                                if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                        it.operation!!.operation_value!!.refused
                                                    )
                                                ) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        "已拒绝"
                                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                        View.VISIBLE//底部box
                                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                                        View.VISIBLE
                                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                                        View.VISIBLE
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        "立即沟通"
                                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                                        View.GONE
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        // Only type "2" with at least two keys uses this rule, and
                                        // either "refuse" first or "invite" second triggers it.
                                        // Labels come from operation_value, and a null operation
                                        // throws into the catch.
                                        if (!TextUtils.isEmpty(type) && type == "2" && ProListBeanList.size >= 2) {
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.refuse)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        it.operation!!.operation_value!!.refuse
                                                }
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.invite)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        it.operation!!.operation_value!!.invite
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        // "unhire" first or "hire" second shows the hire pair plus
                                        // evaluate and audition, with labels from operation_value.
                                        if (ProListBeanList[0] == "unhire" || ProListBeanList[1] == "hire") {
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_evaluate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                            if (it.operation != null && it.operation!!.operation_value != null) {
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.unhire)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        it.operation!!.operation_value!!.unhire
                                                }
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.hire)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        it.operation!!.operation_value!!.hire
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    // is_browse "6" reads msg_browse: "3" gives 不合适/录用 with
                                    // evaluate and audition, while "1" and "4" show only "立即沟通" on
                                    // the right. Both labels are ones onClick acts on.
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "6") {
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "3") {
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_evaluate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_left).text = "不合适"//左边按钮
                                            findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "1") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "4") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                    }
                                    // "4" and "8" hide every bottom control; "7" leaves only the
                                    // right button reading "邀请入职", which onClick sends through
                                    // loadCertListData as status "8".
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "4") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE
                                    }
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "7") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                    }
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "8") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE //沟通
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE //右按钮
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE //左按钮
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE //底部box
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE //评价
                                    }
                                    // A single key or a first key of "invite" shows the right
                                    // invite label. A usertype of "3" shows "立即沟通" instead and
                                    // hides tv_communicate. tv_communicate is set to 110 dp either
                                    // way.
                                    if (ProListBeanList.size == 1 || ProListBeanList[0] == "invite") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE//底部box
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                it.operation!!.operation_value!!.invite
                                            )
                                        ) {
                                            if (!TextUtils.isEmpty(it.usertype) && it.usertype == "3") {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    "立即沟通"
                                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                                    View.GONE
                                            } else {
                                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    it.operation!!.operation_value!!.invite
                                            }
                                        }
                                        val jnParams = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                        jnParams.width = DimenUtil.dp2px(context, 110.0f)
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams = jnParams
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // After the rules, a right label of "查看完整证书" or "已下载证书" means no other
                            // action replaced the default, so tv_communicate is shown beside it at
                            // 110 dp.
                            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(R.id.tv_job_right).text == "查看完整证书" || findViewById<TextView>(R.id.tv_job_right).text == "已下载证书")) {
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.GONE
                                val layoutParams2 = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                layoutParams2.width = DimenUtil.dp2px(context, 110.0f)
                                findViewById<TextView>(R.id.tv_communicate).setLayoutParams(layoutParams2)
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.VISIBLE
                            }
//底部按钮相关---------------------------------------------------
                            if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(msg_browse) && msg_browse == "4" && !TextUtils.isEmpty(msg_browse_n) && msg_browse_n == "已拒绝") {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE//底部box
                                findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"//右边按钮
                                findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            }
                            // Same outcome as the earlier 6/3 rule but unconditional on keys. The
                            // no-keys fallback below excludes this pair so it is not overwritten.
                            if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(msg_browse) && msg_browse == "3") {
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.GONE //沟通
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE //右按钮
                                findViewById<TextView>(R.id.tv_job_left).visibility =
                                    View.VISIBLE //左按钮
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE //底部box
                                findViewById<TextView>(R.id.tv_evaluate).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_left).text = "不合适"//左边按钮
                                findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                            }
                            // Runs after all browse rules, so for a first key of "refused" with a
                            // refused value the final layout is left "立即沟通", right "已拒绝" and
                            // evaluate shown.
                            try {
                                if (ProListBeanList != null && ProListBeanList.size > 0) {
                                    if (ProListBeanList[0] == "refused") {
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE//底部box
                                        if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                it.operation!!.operation_value!!.refused
                                            )
                                        ) {
                                            findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text = "已拒绝"
                                            findViewById<TextView>(R.id.tv_evaluate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
                // Called after the try so the progress state ends even when handling threw.
                onDialogEnd()
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE //底部box
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    }
                }
                // When the record's uid equals the stored "uid", the bottom box is hidden and a
                // notice explains the viewer cannot act on their own record. The return stops the
                // no-keys rule from showing the box again.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE //底部box
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    }
                }
                //未回应，立即沟通
                if (ProListBeanList.size == 0 && !(is_browse == "6" && msg_browse == "3")) {
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }
            }

            // On a network failure the progress ends and the screen keeps whatever the previous
            // load showed.
            override fun onFailure(call: Call<MCertDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Tells the viewer they cannot take certificate details from, or invite, themselves or their
     * own company. The dialog is created on the first call and reused afterwards, and every
     * control in it only dismisses.
     */
    private fun noShowTipToastView(str: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(context, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            contentView.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)!!
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)!!
            val iv_t_close = contentView.findViewById<ImageView>(R.id.iv_t_close)!!
            val tv_hint2 = contentView.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2!!.text = "您不能获取您本人/本公司的证书信息或邀约您本人/本公司面试~"
            iv_t_close.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint2.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint_1.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
            tv_hint_2.setOnClickListener({
                noShowTipDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * The field is set to null so every call builds a new dialog around the view inflated here.
     * "0" offers creating or joining a company, and "3" offers editing company data. The edit
     * screen gets the stored "spid", or the "uid" when spid is empty or "0".
     */
    private fun JoinTheCompanyToastView2(str: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(context, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            contentView.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)!!
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)!!
            val iv_t_close = contentView.findViewById<ImageView>(R.id.iv_t_close)!!
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)!!
            val tv_reason_for_reporting = contentView.findViewById<TextView>(R.id.tv_reason_for_reporting)!!
            iv_t_close.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(str)) {
                if (str == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (str == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
            })
            tv_hint_1.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
            })
            tv_hint_2.setOnClickListener({
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key", ""))
                    } else if (str == "3") {
                        var uid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(uid) || uid == "0") {
                            uid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", uid)
                                .putExtra("title", "我的公司"))
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 客服
     */
    private fun chatKefu() {
        loadDataDeliveryChat()
    }

    /**
     * 举报聊天
     *
     * @param et_report_reasons
     */
    private fun loadReportData(et_report_reasons: Editable) {
        val treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            treeMap.put("id", id_2!!)
        }
        if (!TextUtils.isEmpty("4")) {
            treeMap.put("type", "4")
        }
        if (!TextUtils.isEmpty(et_report_reasons)) {
            treeMap.put("reason", et_report_reasons.toString())
        }
        val tx = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tx.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMJobReport(tx).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()
                    val body = response.body()
                    ToastUtil.showToast(context, body!!.message)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Views are matched by fetching them again, and most actions first send users without a token
     * to login with usertype "3". The bottom buttons dispatch on their current text, so the labels
     * set in loadData double as action keys: a label changed there must be matched here.
     */
    override fun onClick(v: View) {
        // Shows the second invitation dialog only if a response with invite_info already built it;
        // otherwise the safe call does nothing.
        if (v == findViewById<TextView>(R.id.tv_audition_in)) {
            interview_information_label = "1"
            InvitationInformationDialog2?.show()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_evaluate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            loadCertListData("评价")
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // Anchors the report popup under the menu icon, shifted 20 px to the right.
            showReportDialog?.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
        } else if (v == findViewById<TextView>(R.id.tv_communicate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            chatKefu()
        } else if (v == findViewById<ImageView>(R.id.iv_collect)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // isJoinTheCompany is re-read for each check: 0 offers joining a company, 3 asks for
            // completed data, 2 says the company is under review, and only 1 or any other result
            // reaches loadDataCollect.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            }
            if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            }
            if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            loadDataCollect()
        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // Left labels: "查看完整证书" downloads, "不合适", "条件不符" and "拒绝面试" go through
            // loadCertListData to status 4, 3 and 4, and "立即沟通" starts the chat. A label such as
            // "已拒绝" has no action.
            val text = findViewById<TextView>(R.id.tv_job_left).text
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("查看完整证书")) {
                    loadDataDelivery()
                } else if (text.equals("不合适")) {
                    loadCertListData(text.toString())
                } else if (text.equals("条件不符")) {
                    loadCertListData(text.toString())
                } else if (text.equals("拒绝面试")) {
                    loadCertListData(text.toString())
                } else if (text.equals("立即沟通")) {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                        return
                    }
                    chatKefu()
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                return
            }
            // Right labels: "邀请合作", "邀请入职" and "录用" go through loadCertListData, "面试信息" opens the
            // first invitation dialog, "查看完整证书" downloads, and "立即沟通" chats. "已下载证书" and "已拒绝" do
            // nothing.
            val text = findViewById<TextView>(R.id.tv_job_right).text
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("邀请合作")) {
                    loadCertListData(text.toString())
                } else if (text.equals("邀请入职")) {
                    loadCertListData(text.toString())
                } else if (text.equals("录用")) {
                    loadCertListData(text.toString())
                } else if (text.equals("面试信息")) {
                    InvitationInformationDialog?.show()
                } else if (text.equals("查看完整证书")) {
                    loadDataDelivery()
                } else if (text.equals("立即沟通")) {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                        return
                    }
                    chatKefu()
                }
            }
        }
    }

    /**
     * Builds a new dialog every call, dismissing and dropping the old one, so the fields always
     * match the latest invite_cert. Empty parts keep their bare prefix labels. The dialog is only
     * shown from onClick, and any exception, including null data at the title, is printed and
     * leaves it partly filled.
     */
    private fun InvitationInformationTipsToastView(data: MCertDetailBean.DataBean.InviteCertBean?, comName:String?) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog = null
        if (InvitationInformationDialog == null){
            InvitationInformationDialog = MainListItemDialog(
                this,
                contentView,
                true,
                Gravity.CENTER,  R.style.DialogCenterEnter
            )
            contentView?.bringToFront()

            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        }else{
            InvitationInformationDialog!!.dismiss()
        }

        try {
            val cb_service_rules = contentView?.findViewById(R.id.cb_service_rules) as TextView
            val cb_service_reject = contentView?.findViewById(R.id.cb_service_reject) as TextView
            val tv_hint_2 = contentView?.findViewById(R.id.tv_hint_2) as TextView
            val iv_close = contentView?.findViewById(R.id.iv_close) as ImageView
            val tv_hint_1 = contentView?.findViewById(R.id.tv_hint_1) as TextView

            val tv_position = contentView?.findViewById(R.id.tv_position) as TextView
            val tv_company = contentView?.findViewById(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = contentView?.findViewById(R.id.tv_interview_time) as TextView
            val tv_contact_person = contentView?.findViewById(R.id.tv_contact_person) as TextView
            val tv_contact_number = contentView?.findViewById(R.id.tv_contact_number) as TextView
            val tv_interview_location = contentView?.findViewById(R.id.tv_interview_location) as TextView
            val tv_interview_notes = contentView?.findViewById(R.id.tv_interview_notes) as TextView

            tv_position.setText("职位:          ")
            tv_company.setText("公司:          ")
            tv_interview_time.setText("面试时间: ")
            tv_contact_person.setText("联系人:     ")
            tv_contact_number.setText("联系电话: ")
            tv_interview_location.setText("面试地点: ")
            tv_interview_notes.setText("面试备注: ")
            cb_service_reject.visibility = View.GONE

            if (!TextUtils.isEmpty(data!!.title)){
                cb_service_rules.setText(data?.title)
            }
            tv_position.setText("")

            if (!TextUtils.isEmpty(comName)){
                tv_company.setText("公司:           " + comName)
            }else{
                tv_company.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data?.intertime)){
                tv_interview_time.setText("面试时间:  " + data?.intertime)
            }

            if (!TextUtils.isEmpty(data?.linkman)){
                tv_contact_person.setText("联系人:      " + data?.linkman)
            }

            if (!TextUtils.isEmpty(data?.linktel)){
                tv_contact_number.setText("联系电话:  " + data?.linktel)
            }

            if (!TextUtils.isEmpty(data?.address)){
                tv_interview_location.setText("面试地点:  " + data?.address)
            }
            if (!TextUtils.isEmpty(data?.content)){
                tv_interview_notes.setText("面试备注:  " + data?.content)
            }

            cb_service_reject.visibility = View.GONE
            tv_hint_1.visibility = View.GONE
            tv_hint_2.visibility = View.GONE
            // Server is_browse "3" shows "已同意邀请" and "4" shows "已拒绝邀请" with no buttons. Any other
            // non-empty value shows the reject and accept buttons; an empty value leaves all three
            // hidden.
            if (!TextUtils.isEmpty(data?.is_browse)){
                if(data?.is_browse == "3"){
                    cb_service_reject.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    cb_service_reject.text = "已同意邀请"
                }else if(data?.is_browse == "4"){
                    cb_service_reject.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    cb_service_reject.text = "已拒绝邀请"
                }else{
                    cb_service_reject.visibility = View.GONE
                    tv_hint_1.visibility = View.VISIBLE
                    tv_hint_2.visibility = View.VISIBLE
                }
            }

            // Refuse sends status "4" and accept sends "3" through loadStatusData, using the
            // certid captured by the same load that built this dialog.
            tv_hint_1.setOnClickListener {
                loadStatusData("4")
                InvitationInformationDialog!!.dismiss()
            }

            iv_close.setOnClickListener {
                InvitationInformationDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                loadStatusData("3")
                InvitationInformationDialog!!.dismiss()
            }



        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same layout and rebuild pattern as the first invitation dialog, fed from invite_info, which
     * loadData always passes as non-null. That makes the data block run, so both action buttons
     * end GONE and the dialog shows the details with the close icon.
     */
    private fun InvitationInformationTipsToastView2(data:MCertDetailBean.DataBean.InviteInfoBean?, comName:String?) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        InvitationInformationDialog2?.dismiss()
        InvitationInformationDialog2 = null
        if (InvitationInformationDialog2 == null){
            InvitationInformationDialog2 = MainListItemDialog(
                this,
                contentView,
                true,
                Gravity.CENTER,  R.style.DialogCenterEnter
            )
            contentView?.bringToFront()


            InvitationInformationDialog2!!.setCancelable(true)
            InvitationInformationDialog2!!.setCanceledOnTouchOutside(true)
        }else{
            InvitationInformationDialog2!!.dismiss()
        }

        try {
            val cb_service_rules = contentView?.findViewById(R.id.cb_service_rules) as TextView
            val cb_service_reject = contentView?.findViewById(R.id.cb_service_reject) as TextView
            val tv_hint_2 = contentView?.findViewById(R.id.tv_hint_2) as TextView
            val iv_close = contentView?.findViewById(R.id.iv_close) as ImageView
            val tv_hint_1 = contentView?.findViewById(R.id.tv_hint_1) as TextView

            val tv_position = contentView?.findViewById(R.id.tv_position) as TextView
            val tv_company = contentView?.findViewById(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = contentView?.findViewById(R.id.tv_interview_time) as TextView
            val tv_contact_person = contentView?.findViewById(R.id.tv_contact_person) as TextView
            val tv_contact_number = contentView?.findViewById(R.id.tv_contact_number) as TextView
            val tv_interview_location = contentView?.findViewById(R.id.tv_interview_location) as TextView
            val tv_interview_notes = contentView?.findViewById(R.id.tv_interview_notes) as TextView

            tv_position.setText("职位:          ")
            tv_company.setText("公司:          ")
            tv_interview_time.setText("面试时间: ")
            tv_contact_person.setText("联系人:     ")
            tv_contact_number.setText("联系电话: ")
            tv_interview_location.setText("面试地点: ")
            tv_interview_notes.setText("面试备注: ")
            cb_service_reject.visibility = View.GONE

            if (data != null){
                tv_position.setText("")

                if (!TextUtils.isEmpty(comName)){
                    tv_company.setText("公司:           " + comName)
                }else{
                    tv_company.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(data?.intertime)){
                    tv_interview_time.setText("面试时间:  " + data?.intertime)
                }

                if (!TextUtils.isEmpty(data?.linkman)){
                    tv_contact_person.setText("联系人:      " + data?.linkman)
                }

                if (!TextUtils.isEmpty(data?.linktel)){
                    tv_contact_number.setText("联系电话:  " + data?.linktel)
                }

                if (!TextUtils.isEmpty(data?.address)){
                    tv_interview_location.setText("面试地点:  " + data?.address)
                }
                if (!TextUtils.isEmpty(data?.content)){
                    tv_interview_notes.setText("面试备注:  " + data?.content)
                }

                cb_service_reject.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
            }

            // Each handler clears interview_information_label, which tv_audition_in set to "1"
            // when it opened the dialog.
            tv_hint_1.setOnClickListener {
                interview_information_label = ""
                loadStatusData("4")
                InvitationInformationDialog2!!.dismiss()
            }

            iv_close.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog2!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                interview_information_label = ""
                loadStatusData("3")
                InvitationInformationDialog2!!.dismiss()
            }



        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Sends the invitation answer with certid as "id", adding each value only when non-empty. A
     * string "200" drops the first invitation dialog and reloads, and the server message is shown
     * either way.
     */
    private fun loadStatusData(status:String){

        //一.准备数据
        //拼装请求参数
        var tsMap1 = TreeMap<String,String>()
        if (!TextUtils.isEmpty(status))tsMap1.put("status",status)
        if (!TextUtils.isEmpty(certid))tsMap1.put("id",certid)
        tsMap1 = Constant.putAddConstantParams(tsMap1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))tsMap1.put("token", ShareUtil(context).GetContent("token"))
        //二.请求数据
        //1.加载对话框
        onDialogStart()
        //2.开始请求
        retrofitHttpService.getMMemberInvitesetComcert(tsMap1).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                //结束对话框
                onDialogEnd()
                //请求数据，如果出错请求数据失败
                try {
                    //正常返回结果
                    if (response.body()!!.code == "200") {

                        // Dropping the reference before loadData means the dialog is rebuilt only
                        // if the new response still has invite_cert; otherwise "面试信息" finds null
                        // and shows nothing.
                        InvitationInformationDialog = null
                        loadData()

                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    private fun loadDataDeliveryChat(){
        loadTaskFinish()
    }

    /**
     * Registers a chat of type "4" for id_2 before opening it. Without a token it ends the
     * progress and returns without sending anything. On 200 it opens the chat with chat_uid behind
     * a fixed prefix, chat_name, chat_head and the record as JSON; other codes toast the message.
     */
    private fun loadTaskFinish(){
        //一.准备数据
        //拼装请求参数
        var tsMap1 = TreeMap<String, String>()
        tsMap1.put("chat_type", "4")
        tsMap1.put("obj_id", id_2)
        tsMap1 = Constant.putAddConstantParams(tsMap1) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }else{
            tsMap1.put("token", ShareUtil(context).GetContent("token"))
        }
        //二.请求数据
        //开始请求
        retrofitHttpService.getChatTask(tsMap1).enqueue(object : Callback<com.bradano.RetrofitHttpApi.bean.BaseBean> {
            override fun onResponse(call: Call<com.bradano.RetrofitHttpApi.bean.BaseBean>, response: Response<com.bradano.RetrofitHttpApi.bean.BaseBean>) {
                //结束对话框
                onDialogEnd()
                //请求数据，如果出错请求数据失败
                try {
                    //正常返回结果
                    if (response.body()!!.code == 200) {

                        // No uid in the last response means there is no peer, so the request
                        // succeeds but no chat opens.
                        if (TextUtils.isEmpty(chat_uid)) {
                            return
                        }

                        // Serialises jobDetailBean including the ExtBean and the modified age and
                        // photo, so the chat receives what this screen displayed.
                        val json = Gson().toJson(jobDetailBean)
                        ChatUtil.toChatWithActivity(
                            this@EnterpriseCertDetailsActivity,
                            "pdq" + chat_uid,
                            chat_name,
                            chat_head,
                            json
                        )

                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<com.bradano.RetrofitHttpApi.bean.BaseBean>, t: Throwable) {
                //结束对话框
                onDialogEnd()
            }
        })
    }

    /**
     * Asks to unlock the full certificate for job_id. 200 reloads, so loadData can show the
     * unmasked contact details. The renewal message is checked before the code, so it opens
     * RenewToastView even when the code is 500.
     */
    private fun loadDataDelivery() {
        val map = TreeMap<String, String>()
        map.put("cid", job_id)

        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))

        }

        onDialogStart()
        retrofitHttpService.getAjaxDownCert(mapAll).enqueue(object : retrofit2.Callback<AjaxDownCertBean> {
            override fun onResponse(call: Call<AjaxDownCertBean>, response: Response<AjaxDownCertBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {

                        loadData()

                    } else if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(response.body()!!.message) && response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                        val data = "套餐使用完毕，需要去续费或联系商务人员！"
                        RenewToastView(data)
                    } else if (response.body()!!.code == 500) {
                        if (response.body()!!.data != null && response.body()!!.data.status != null && !TextUtils.isEmpty(response.body()!!.data.status)) {
                            when (response.body()!!.data.status) {
                                "1" -> {
                                    val tip = response.body()!!.data.msg
                                    SupplementToastView(tip)
                                }
                                "2" -> {
                                    val data = response.body()!!.data.msg
                                    if (!TextUtils.isEmpty(data)) {
                                        if (data == "您的企业未通过认证，请先通过认证！") {
                                            if (isJoinTheCompany() == 2) {

                                                val data = "企业还未审核，请联系管理员"
                                                promptForReviewToastView(data)
                                                return
                                            } else if (isJoinTheCompany() == 3) {
                                                val data = "审核未通过，请完善资料"
                                                promptForReviewToastView(data)
                                                return
                                            }
                                        } else if (data == "您的帐号未通过审核，请联系客服加快审核进度！") {
                                            if (isJoinTheCompany() == 2) {

                                                val data = "企业还未审核，请联系管理员"
                                                promptForReviewToastView(data)
                                                return
                                            } else if (isJoinTheCompany() == 3) {
                                                val data = "审核未通过，请完善资料"
                                                promptForReviewToastView(data)
                                                return
                                            }
                                        }
                                    }
                                    JoinTheCompanyToastView2("0")
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * A new dialog is built on every call. The text "审核未通过，请完善资料" retitles it and sends the
     * confirm button to the certification screen; any other text sends confirm to a chat with a
     * fixed support account. Without a token, confirm opens login instead.
     */
    private fun promptForReviewToastView(data: String) {


        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        //创建弹出层
        promptForReviewDialog = null

        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {


            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(data)) {
                cb_service_rules.text = data
                if (data == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"

                }

            }
            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()

            }
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()

                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@EnterpriseCertDetailsActivity, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    if (data == "审核未通过，请完善资料") {
                        val spid = ShareUtil(context).GetContent("spid")
                        var sp_id = ""
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            sp_id = ShareUtil(context).GetContent("uid")
                        } else {
                            sp_id = spid
                        }
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }

                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Sends a status change for down_id, or for tid when down_id is empty. On string "200" the
     * sent status becomes is_browse before reloading, so the next render follows it: "4" hides
     * every button, "7" leaves "邀请入职", and "8" hides everything.
     */
    private fun loadDataStatus(status: String) {
        val map = TreeMap<String, String>()
        if (TextUtils.isEmpty(down_id)) {

            map["id"] = tid

        } else {

            map["id"] = down_id

        }
        map["status"] = status
        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))

        }

        onDialogStart()
        retrofitHttpService.getEditCertStatus(mapAll).enqueue(object : retrofit2.Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {

                        is_browse = status
                        loadData()
                        // onEventReceived also handles this event name; its empty data leaves
                        // is_browse unchanged and triggers one more loadData.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Toggles the favourite for job_id with fav_type "5". On 200 it toasts and reloads so
     * is_favourite can update the icon; other codes only toast.
     */
    private fun loadDataCollect() {
        val map = TreeMap<String, String>()
        map.put("ids", job_id)
        map["fav_type"] = "5"
        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)

        }
        onDialogStart()
        retrofitHttpService.getFavourite(mapAll).enqueue(object : retrofit2.Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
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
     * Opens the report screen with id_2, type "4" and the current chat_name as the company name.
     */
    private fun ReportTipsToastView(mTiptoUserId: String) {
        startActivity(Intent(this@EnterpriseCertDetailsActivity, ReportContentActivity::class.java).putExtra("id", id_2).putExtra("type", "4").putExtra("com_name", chat_name))
    }

    /**
     * The dialog is created on the first call and reused afterwards; it puts data in tv_hint2, and
     * its single "我知道了" button only dismisses.
     */
    private fun ReviewTipsToastView(data: String) {

        val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        //创建弹出层
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            tv_hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2.text = ""

            tv_hint_1.text = "我知道了"

            if (!TextUtils.isEmpty(data)) {
                tv_hint2.text = data
            }

            tv_hint_1.setOnClickListener {
                ReviewTipsDialog!!.dismiss()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 初始化举报弹框
     */
    private fun ReportToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            val drawable: Drawable= ColorDrawable(0)
            showReportDialog!!.setBackgroundDrawable(drawable)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tvReport = view.findViewById<TextView>(R.id.tv_report)
            val clItem = view.findViewById<ConstraintLayout>(R.id.cl_item)
            clItem.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tvReport.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(data)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * The dialog is created on the first call and reused afterwards. Confirm opens the certificate
     * management screen with home_tab 1 so the user can add a listing.
     */
    private fun PointDialogToastView(content: String?) {
        val view = LayoutInflater.from(this as Context).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this as Context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            PointDialog!!.show()
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = view.findViewById<TextView>(R.id.tv_hint)
            tvHint1.setTextColor(ContextCompat.getColor(this.context,R.color.colorAccent))
            tvHint2.text = "去添加"
            tvHint.text = "提示"
            val cbServiceRules = view.findViewById<TextView>(R.id.cb_service_rules)
            cbServiceRules.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(content)) {
                cbServiceRules.text = content
            }
            tvHint1.setOnClickListener {
                PointDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                PointDialog!!.dismiss()
                startActivity(
                    Intent().setClass(
                    this@EnterpriseCertDetailsActivity, EnterpriseCertManagementActivity2::class.java)
                    .putExtra("home_tab",1))
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Shares joinTheCompanyDialog with JoinTheCompanyToastView; each call replaces the field with
     * a new dialog. Confirm opens ReleaseCooperationActivity.
     */
    private fun SupplementToastView(content: String?) {
        val view = LayoutInflater.from(this as Context).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this as Context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvReason = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(content)) {
                tvReason.text = content
            }
            tvHint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                startActivity(Intent(this.context, ReleaseCooperationActivity::class.java))
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 加载已发布的证书合作列表，有数据时按操作类型继续处理
     */
    private fun loadCertListData(data:String) {
        val params = TreeMap<String, String>()
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "1"
        var signParam = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            val token = ShareUtil(this.context).GetContent("token")
            signParam["token"] = token
        }
        val responseCall = retrofitHttpService.getMCompanyCert(signParam)
        responseCall.enqueue(object : Callback<MCompanyCertBean> {
            override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code != null && response.body()!!.code == 200) {
                        if (response.body()!!.data != null && response.body()!!.data!!.list != null && response.body()!!.data!!.list!!.isNotEmpty()) {
                            if (!TextUtils.isEmpty(data)) {
                                if (data=="不合适") {
                                    loadDataStatus("4")
                                }else if (data=="条件不符") {
                                    loadDataStatus("3")
                                } else if (data=="拒绝面试") {
                                    loadDataStatus("4")
                                } else if (data=="邀请合作") {
                                    startActivity(Intent(this@EnterpriseCertDetailsActivity.context, EnterpriseAddInviteInterviewCertLietouActivity::class.java)
                                        .putExtra("cid",cid)
                                        .putExtra("uid",uid)
                                        .putExtra("invite_cert_id",invite_cert_id))
                                } else if (data=="邀请入职") {
                                    loadDataStatus("8")
                                } else if(data=="录用") {
                                    loadDataStatus("7")
                                } else if(data=="评价") {
                                    startActivity(
                                        Intent(
                                            this@EnterpriseCertDetailsActivity.context,
                                            EnterpriseInterviewEvaluationActivity::class.java)
                                        .putExtra("invitesave_remark",invitesave_remark)
                                        .putExtra("userid_cert_id", tid)
                                        .putExtra("evaluate_type", "2"))
                                }
                            }
                        }else{
                            PointDialogToastView("您未有发布的证书合作")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<MCompanyCertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Runs on the main thread. Both events reload. Non-empty string data replaces is_browse, and a
     * failed cast is swallowed. refresh_cer_data also forces msg_browse to "1" whenever data is
     * non-null, so with is_browse "6" the reload shows only "立即沟通".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(msgEvent: Event<Any?>?) {
        msgEvent?.let {
            when(it.scode) {
                "refresh_homepage_data" -> {
                    if (msgEvent.data != null) {
                        try {
                            val data = msgEvent.data as String
                            if (!TextUtils.isEmpty(data)) {
                                is_browse = data
                            }
                        } catch (e: Exception) {
                        }
                    }
                    loadData()
                }
                "refresh_cer_data" -> {
                    if (msgEvent.data != null) {
                        try {
                            val data = msgEvent.data as String
                            if (!TextUtils.isEmpty(data)) {
                                is_browse = data
                            }
                            msg_browse = "1"
                        } catch (e: Exception) {
                        }
                    }
                    loadData()
                }
            }
        }
    }
    /**
     * 申请资料补齐
     */
    private fun JoinTheCompanyToastView(data: String,content:String?) {
        val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this.context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rlHint = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tvHint2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = view.findViewById<TextView>(R.id.cb_service_rules)
            val tvReport = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rlHint.visibility = View.VISIBLE
            tvReport.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(data)) {
                when(data){
                    "0"->{
                        tvHint1.text = "取消"
                        tvHint2.text = "创建/加入公司"
                        tvReport.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tvReport.text = content
                            tvHint1.text = "我知道了"
                            tvHint2.text = "创建/加入公司"
                            tvReport.visibility = View.VISIBLE
                            tvHint.text = "提示"
                        }
                    }
                    "2"->{
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "我知道了"
                        rlHint.visibility = View.GONE
                        tvHint1.visibility = View.GONE
                        tvHint.text = "审核中"
                        tvReport.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tvReport.visibility = View.VISIBLE
                    }
                    "3"->{
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "去完善资料"
                        tvReport.text = "审核未通过，请完善资料"
                        tvReport.visibility = View.VISIBLE
                        tvHint.text = "补充企业资料"
                    }
                }
            }
            tvHint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    when(data){
                        "0"->{
                            startActivity(Intent(this.context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key",""))
                        }
                        "3"->{
                            var spid = this.context?.let { ShareUtil(it).GetContent("spid") }
                            if (TextUtils.isEmpty(spid) || spid=="0") {
                                 spid = this.context?.let { ShareUtil(it).GetContent("uid") }
                            }
                            startActivity(Intent(this.context, EditingCompanyLietouActivity::class.java)
                                .putExtra("id", spid)
                                .putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A new dialog is built on every call. Confirm opens the package purchase screen with the
     * record's uid and integral "0", then dismisses.
     */
    private fun RenewToastView(toastView: String) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
        inflate.bringToFront()

        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))


            if (!TextUtils.isEmpty(toastView)) {
                cb_service_rules.text = toastView
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(context, EnterpriseSetMealSubLietouActivity::class.java)
                        .putExtra("uid", uid)
                        .putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
