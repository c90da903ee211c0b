/*
 * Shows an enterprise user the detail page of one certificate listing and runs the actions offered
 * on it. onCreate copies intent extras into fields, creates the Retrofit service and calls
 * loadData. loadData's callback stores the response in jobDetailBean and in shared fields (uid,
 * cid, certid, chat_*), fills the rows, then picks the bottom buttons through a chain of checks
 * where the last match wins. onClick dispatches by view and, for the two bottom buttons, by their
 * current text, so labels written by loadData act as state. Action requests and EventBus events
 * reload through loadData.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import android.widget.FrameLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import android.graphics.Typeface
import com.bradano.RetrofitHttpApi.bean.AjaxDownCertBean
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity

/**
 * Implements View.OnClickListener so every clickable view registered in onCreate and initView
 * routes into the single onClick dispatcher. Dialog and popup instances live in the nullable
 * fields below, and onDestroy tears them down.
 */
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Copied from the intent extra id in onCreate together with job_id and id_2, so the three hold
     * the same value after start-up.
     */
    var id: String = ""
    /**
     * Sent as cid when requesting the full certificate and as ids when sending the favourite
     * request.
     */
    var job_id: String = ""
    var sid: String = ""
    /**
     * Sent with the detail request when non-empty, used as the status-update id when down_id is
     * empty, and passed to the evaluation screen as userid_cert_id.
     */
    var tid: String = ""
    /**
     * Preferred over tid as the id in loadDataStatus, and also sent with the detail request when
     * present.
     */
    var down_id: String = ""
    /**
     * Only forwarded to the invite screen that loadCertListData opens for the 邀请合作 label.
     */
    var invite_cert_id: String = ""
    /**
     * Read from the intent only when type is 2; refresh_cer_data events set it to 1. Paired with
     * is_browse it selects one of the fixed bottom-button layouts in loadData.
     */
    var msg_browse: String = ""
    /**
     * Reset and refilled from the response on every detail load, then handed to the evaluation
     * screen.
     */
    var invitesave_remark: String = ""
    private var adList: ArrayList<String> = ArrayList()
    /**
     * Assigned once in initView from the activity context.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Set to 1 when the interview button opens the second invitation dialog. Each button of that
     * dialog clears it to empty.
     */
    var interview_information_label: String = ""
    /**
     * lateinit: created in onCreate before loadData, and every request method on this screen goes
     * through this single instance.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * chat_uid, chat_name and chat_head are cleared and rebuilt on each detail load. An empty
     * chat_uid makes the chat-task callback stop before opening a conversation.
     */
    var chat_uid: String = ""
    var chat_name: String = ""
    var chat_head: String = ""
    private var OperationBeanList: MutableList<OperationBeanX> = ArrayList()
    var content: String = ""
    var key: String = ""
    var description: String = ""
    var salary_id: String = ""
    var salary_n: String = ""
    var job_name: String = ""
    var jobstatus: String = ""
    var jobstatus_n_default: Int = 0
    var jobstatus_n: String = ""
    var report: String = ""
    var report_n: String = ""
    var report_n_default: Int = 0
    var cityname: String = ""
    var city_classid: String = ""
    var work_experience_init: Boolean = true
    var pro_experience_init: Boolean = true
    var skill_experience_init: Boolean = true
    var edu_experience_init: Boolean = true
    /**
     * Empty unless the intent carried it. Empty means contact details follow the down_cert masking
     * rules; any other value shows them in full. The value 2 also enables the browse extras and
     * the refuse/invite button pair.
     */
    var type: String = ""
    /**
     * Image list shared by reference with jobCertImgAdapter. loadData clears it and adds at most
     * the cert_mould entry, so the grid holds zero or one image.
     */
    private var CertBeanList: MutableList<String> = ArrayList()
    /**
     * Operation keys from the detail response, in server order. Index 0 and index 1 are compared
     * against fixed keys such as refused, refuse, invite, unhire and hire.
     */
    private var ProListBeanList: MutableList<String> = ArrayList()
    /**
     * cid and uid are taken from the response's id and uid. uid is also compared with the
     * logged-in uid to hide actions on one's own certificate, and it is passed to the renewal
     * screen.
     */
    var cid: String = ""
    var uid: String = ""
    var spid: String = ""
    /**
     * Status code string. The intent sets it for type 2, a successful loadDataStatus sets it to
     * the status just sent, and both EventBus codes may overwrite it with string data.
     */
    var is_browse: String = ""
    /**
     * Filled from userid_cert only when the response carries invite_cert. It is the id
     * loadStatusData sends when answering an invitation.
     */
    var certid: String = ""
    var msg_browse_n: String = ""

    //接口返回的详情数据
    var jobDetailBean: MCertDetailBean.DataBean? = null

    /**
     * Some builders create a dialog once and reuse it, others recreate it on every call. onDestroy
     * dismisses whichever of these fields is non-null.
     */
    private var showDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    /**
     * Created once by ReportToastView during onCreate and shown as a dropdown under the more
     * button.
     */
    private var showReportDialog: PopupWindow? = null
    //举报dialog
    private var ReportTipDialog: MainListItemDialog? = null
    /**
     * Shared by SupplementToastView and both JoinTheCompanyToastView overloads, so it holds
     * whichever of those dialogs was built last.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    /**
     * Both invitation dialogs are rebuilt by loadData whenever the response carries invite_cert or
     * invite_info, but only onClick shows them. A dialog built by an earlier load stays in its
     * field if a newer response lacks that data.
     */
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var InvitationInformationDialog2: MainListItemDialog? = null

    /**
     * lateinit: initView must assign it before the loadData callback calls updatalist on it.
     */
    private lateinit var jobCertImgAdapter: JobCertImgAdapter

    /**
     * Tears down every dialog and the popup this screen may hold, then schedules a refresh event
     * for other listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Any field whose builder never ran is still null, hence the ?. calls instead of !!.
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

        // Handler() binds to the Looper of the calling thread, the main thread here, so the event
        // goes out 500 ms later on the main thread, after this screen has begun finishing.
        Handler().postDelayed({
            EventBusUtil.sendEvent(Event("refresh_homepage_data_sub", ""))
        },500)
    }

    /**
     * Reads the extras, builds the service and starts the first load. initView must set the
     * adapter and the service must exist before the asynchronous loadData callback runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_details)
        // Both containers stay hidden until a detail response comes back with code 200, so a
        // failed first load leaves an empty page apart from the header.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this) //返回
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this) //弹窗按钮
        // The type extra decides both which extras are read here and how contact details are shown
        // later. Only the value 2 hides the chat button and reads the three browse extras.
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")
            if (!TextUtils.isEmpty(type)) {
                if (type == "2") {
                    // For type 2 the separate chat button is hidden from the start. The operation
                    // branches in loadData may show it again.
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE

                    // Each extra is copied only when non-empty. A missing one keeps the default
                    // empty string, which the later equality checks treat as no match.
                    if (!TextUtils.isEmpty(intent.getStringExtra("is_browse"))) {
                        is_browse = intent.getStringExtra("is_browse")
                    }

                    if (!TextUtils.isEmpty(intent.getStringExtra("msg_browse"))) {
                        msg_browse = intent.getStringExtra("msg_browse")
                    }

                    if (!TextUtils.isEmpty(intent.getStringExtra("msg_browse_n"))) {
                        msg_browse_n = intent.getStringExtra("msg_browse_n")

                    }
                }

            }


        }

        // The single id extra fills id, job_id and id_2. Later, id_2 is used for the detail,
        // report and chat-task requests, and job_id for download and favourite.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")
            job_id = id
            id_2 = id

        }

        if (!TextUtils.isEmpty(intent.getStringExtra("invite_cert_id"))) {
            invite_cert_id = intent.getStringExtra("invite_cert_id")!!
        }
        // down_id and tid are copied the same way. When either is absent, the detail request
        // simply omits that parameter.
        if (!TextUtils.isEmpty(intent.getStringExtra("down_id"))) {
            down_id = intent.getStringExtra("down_id")

        }

        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")

        }

        // One service instance serves every request on this screen.
        retrofitHttpService = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)

        // The loading indicator started here is ended by onDialogEnd in both loadData callbacks.
        onDialogStart()
        initView()
        loadData()
        // Builds the report popup up front, so the more button can show it on first tap without
        // building anything.
        ReportToastView("")

        if (isJoinTheCompany() == 0) {
        }
    }

    // 0: no licence or not logged in, 1: approved, 2: under review, 3: rejected
    private fun isJoinTheCompany(): Int {
        // Every call rereads the stored values through ShareUtil, so a caller that tests the
        // result several times sees the current state each time.
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        // Starts at 0. That stays the result when there is no token, whatever the other stored
        // values are.
        var status = 0
        if (!TextUtils.isEmpty(token)) {
            // Licence path: have_yyzz 1 with yyzz_status 0 gives 2, with 2 gives 3, and any other
            // status, including empty, gives 1. A have_yyzz other than 1 gives 0.
            status = if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    3
                } else {
                    1
                }
            } else {
                0
            }

            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }

            // join_info_status of 1 or 0 overrides the licence result. For example, have_yyzz 0
            // (result 0) with join_info_status 1 yields 1. Any other value keeps the licence
            // result.
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")

            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "1" -> status = 1
                    "0" -> status = 2
                }
            }
        }

        return status
    }

    /**
     * Wires the click listeners not set in onCreate and sets up the certificate image grid. It
     * must run before loadData's callback, which calls jobCertImgAdapter.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)

        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        // Default right-button text, which onClick maps to requesting the full certificate until
        // loadData writes another label.
        findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
        // The adapter receives the same list instance that loadData clears and refills before
        // calling updatalist.
        jobCertImgAdapter = JobCertImgAdapter(context, CertBeanList)
        // Two images per row.
        findViewById<RecyclerView>(R.id.rv_cert).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.rv_cert).adapter = jobCertImgAdapter
        // Item spacing comes from the dp_15 dimension, with a ColorDrawable of co_tr as the
        // divider.
        findViewById<RecyclerView>(R.id.rv_cert).addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_15),ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))) )
    }
    /**
     * Request id for the detail, report and chat-task calls. It is initialised with the object, so
     * the assignment in onCreate happens before any request reads it.
     */
    private var id_2 = ""

    // 请求证书详情，并根据返回数据刷新页面内容和底部按钮
    private fun loadData() {
        // TreeMap keeps parameters sorted by key. Only non-empty ids are added, so a screen opened
        // without tid or down_id sends just id plus the common parameters.
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            map["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            map["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            map["down_id"] = down_id
        }
        // putAddConstantParams merges in the shared request parameters; the token is appended
        // afterwards.
        map =

            Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when logged in, and the detail request is sent either way.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] =
                ShareUtil(context).GetContent("token")
        }
        val mMCertDetailBeanCall = retrofitHttpService.getMCertDetail(map!!)
        // Retrofit delivers this callback on the Android main thread, so the view updates below
        // need no thread switch.
        mMCertDetailBeanCall!!.enqueue(object : Callback<MCertDetailBean?> {
            override fun onResponse(
                call: Call<MCertDetailBean?>,
                response: Response<MCertDetailBean?>
            ) {
                // Any exception inside, such as a null body, is swallowed and leaves the views as
                // they were. onDialogEnd, the ownership checks and the fallback after this try
                // still run.
                try {
                    // The interview button starts hidden on every load. Only the status branches
                    // below show it again.
                    findViewById<View>(R.id.tv_audition_in).visibility = View.GONE //面试按钮
                    // Everything from here to the final refused block applies only for code 200.
                    if (response.body()!!.code == 200) {
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<View>(R.id.ll_content_center).visibility = View.VISIBLE
                        val data = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            // r_ext collects exp, age, jobname, salary and edu for the chat
                            // payload. It copies age before the 岁 suffix is appended below, so for
                            // age 30 r_ext holds 30 while the summary line shows 30岁.
                            val extBean = ExtBean()
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                extBean.exp = data.exp_n
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                extBean.age = data.age
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                extBean.work = data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                extBean.salary = data.salary
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                extBean.edu = data.edu_n
                            }
                            jobDetailBean!!.r_ext = extBean

                            // Rows are blanked before refilling because loadData runs again after
                            // every action. A field missing from the new response must not keep
                            // the previous value.
                            findViewById<TextView>(R.id.tv_certificate_name).text = ""
                            findViewById<TextView>(R.id.tv_certificate_type).text = "" //证书类型
                            findViewById<TextView>(R.id.tv_registration_status).text = "" //注册情况
                            findViewById<TextView>(R.id.tv_my_location).text = "" //所在城市
                            findViewById<TextView>(R.id.tv_job_type).text = "" //入职类型
                            findViewById<TextView>(R.id.tv_service_fee).text = "" //服务费
                            findViewById<TextView>(R.id.tv_social_location).text = "" //社保地点
                            findViewById<TextView>(R.id.tv_grant_type).text = "" //发证单位
                            findViewById<TextView>(R.id.tv_cert_push_time).text = "" //发证时间
                            findViewById<TextView>(R.id.tv_cooperation_method).text = "" //合作方式
                            findViewById<TextView>(R.id.tv_certificate_status).text = "" //证书状态
                            // A photo path without http is treated as relative and prefixed with
                            // Constant.url_local, so a/b.jpg becomes url_local followed by
                            // a/b.jpg. A value already containing http is kept as is.
                            if (!TextUtils.isEmpty(data.photo)) {
                                data.photo = if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                            }
                            // Per-response fields are reset first, so a reload whose response
                            // lacks them does not reuse the previous values.
                            chat_uid = ""
                            chat_name = ""
                            chat_head = ""
                            uid = ""
                            cid = ""
                            invitesave_remark = ""
                            if (!TextUtils.isEmpty(data.invitesave_remark)) {
                                invitesave_remark = data.invitesave_remark
                            }
                            // uid is the certificate owner's uid, later compared with the
                            // logged-in uid. cid is the certificate id passed to the invite
                            // screen.
                            if (!TextUtils.isEmpty(data.uid)) {
                                uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.id)) {
                                cid = data.id
                            }
                            if (!TextUtils.isEmpty(data.uid)) {
                                chat_uid = data.uid
                            }
                            chat_name = ""
                            // The chat title joins name, jobname and salary. Name A, jobname B and
                            // salary C give A-B(C); with name empty it is -B(C); with all three
                            // empty, chat_name stays empty.
                            var pushname = ""
                            if (!TextUtils.isEmpty(data.name)) pushname = data.name
                            if (!TextUtils.isEmpty(data.jobname)) pushname += "-" + data.jobname
                            if (!TextUtils.isEmpty(data.salary)) pushname += "(" + data.salary + ")"
                            if (!TextUtils.isEmpty(pushname)) chat_name = pushname
                            // chat_head reuses the photo URL after the prefix step above.
                            if (!TextUtils.isEmpty(data.photo)) chat_head = data.photo
                            // 发证单位
                            if (!TextUtils.isEmpty(data.grant_unit)) {
                                // The optional rows follow one pattern: show the row and its value
                                // when present, otherwise hide the whole ConstraintLayout.
                                findViewById<TextView>(R.id.tv_grant_type).text =
                                    data.grant_unit
                                findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility =
                                    View.GONE
                            }
                            // 发证时间
                            if (!TextUtils.isEmpty(data.grant_date)) {
                                // The grant date row follows the same show-or-hide rule as the
                                // grant unit.
                                findViewById<TextView>(R.id.tv_cert_push_time).text =
                                    data.grant_date
                                findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility =
                                    View.GONE
                            }
                            // 证书名称
                            if (!TextUtils.isEmpty(data.name)) {
                                // Name, major, status, type and registration have no row to hide.
                                // When missing, they keep whatever text they had before this
                                // point.
                                findViewById<TextView>(R.id.tv_certificate_name).text = data.name
                            }
                            // 证书专业
                            if (!TextUtils.isEmpty(data.cert_type_son_n)) {
                                findViewById<TextView>(R.id.tv_certificate_major).text =
                                    data.cert_type_son_n
                            }
                            // 合作方式
                            if (!TextUtils.isEmpty(data.join_type_n)) {
                                // join_type_n fills both this cooperation-method row and the
                                // entry-type text further down.
                                findViewById<TextView>(R.id.tv_cooperation_method).text =
                                    data.join_type_n
                                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility =
                                    View.GONE
                            }
                            // 社保地点
                            if (!TextUtils.isEmpty(data.social_provinceid_n) || !TextUtils.isEmpty(data.social_cityid_n)) {
                                // The social-insurance row is shown when either the province or
                                // the city part is present. Its text is blanked here and set from
                                // socialCity further down.
                                findViewById<TextView>(R.id.tv_social_location).text =
                                    ""
                                findViewById<ConstraintLayout>(R.id.cl_social_location).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_social_location).visibility =
                                    View.GONE
                            }
                            // 证书状态
                            if (!TextUtils.isEmpty(data.cert_state_n)) {
                                findViewById<TextView>(R.id.tv_certificate_status).text =
                                    data.cert_state_n
                            }
                            // 合作年限
                            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = ""
                            // Cooperation years are blanked just above because this row is not in
                            // the initial blanking list.
                            if (!TextUtils.isEmpty(data.join_years_n)) {
                                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = data.join_years_n
                                findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility =
                                    View.GONE
                            }


                            // Loads the photo (prefixed above when it was relative) into the round
                            // header image.
                            GlideUtils.loadImageView(
                                context!!,
                                data.photo,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                            if (data.uname != null) {
                                findViewById<TextView>(R.id.textView20).text = data.uname.toString()
                            }
                            // The summary line joins sex, age, edu and exp with a bar, then drops
                            // the trailing bar. Sex 男, age 30, edu empty and exp 3年 give 男|30岁|3年.
                            var job_details = ""
                            //正常情况
                            if (!TextUtils.isEmpty(data.sex_n)) {
                                job_details += data.sex_n + "|"
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                // The suffix is written back into data.age. data is the same
                                // object held in jobDetailBean, so the chat JSON also carries 30岁.
                                if (!data.age.contains("岁")) {
                                    data.age = data.age + "岁"
                                }
                                job_details += data.age + "|"
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                job_details += data.edu_n + "|"
                            }
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                job_details += data.exp_n + "|"
                            }
                            // Hidden unless at least one of the four parts was present.
                            findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                            if (!TextUtils.isEmpty(job_details)) {
                                val last = job_details.substring(job_details.length - 1 )
                                if (last.equals("|")) {
                                    job_details = job_details.substring(0, job_details.length - 1)
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_resume_tip).text = job_details
                            }
                            // is_favourite 1 shows the filled icon and any other non-empty value
                            // shows the plain one. An empty value leaves whichever icon was set
                            // before.
                            if (!TextUtils.isEmpty(data.is_favourite)) {
                                if (data.is_favourite == "1") {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                                        R.mipmap.ic_col_sel_gray_ed
                                    )
                                } else {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                                        R.mipmap.ic_col_sel_gray
                                    )
                                }
                            }
                            findViewById<TextView>(R.id.tv_resume_status).text = ""
                            // The grid shows at most one image, cert_mould, and is emptied when
                            // that is missing.
                            CertBeanList.clear()
                            if (data.pic != null) {
                                data.pic.size
                            }
                            if (!TextUtils.isEmpty(data.cert_mould)) {
                                CertBeanList.add(data.cert_mould)
                            }
                            jobCertImgAdapter.updatalist(CertBeanList)
                            // Cleared on every load, so a response without invite_cert leaves
                            // loadStatusData without an id to send.
                            certid = ""
                            if (data.invite_cert != null) {
                                if (!TextUtils.isEmpty(data.userid_cert)) {
                                    certid = data.userid_cert
                                }
                                var comName = ""
                                if (!TextUtils.isEmpty(data.com_name)) {
                                    comName = data.com_name
                                }
                                // Only builds the dialog. It is shown later when the right button
                                // reads 面试信息.
                                InvitationInformationTipsToastView(data.invite_cert, comName)
                            }
                            // invite_cert and invite_info are independent, so either, both or
                            // neither invitation dialog may be rebuilt by one load.
                            if (data.invite_info != null) {
                                var comName = ""
                                if (!TextUtils.isEmpty(data.com_name)) {
                                    comName = data.com_name
                                }
                                // Builds the second dialog, which the interview button shows.
                                InvitationInformationTipsToastView2(data.invite_info, comName)
                            }
                            // 证书类型
                            if (!TextUtils.isEmpty(data.cert_type_n)) {
                                findViewById<TextView>(R.id.tv_certificate_type).text =
                                    data.cert_type_n
                            }
                            // 注册情况
                            if (!TextUtils.isEmpty(data.reg_situation_n)) {
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    data.reg_situation_n
                            }
                            // 所在城市
                            var myCity = ""
                            // The city text joins province and city with ·. 广东 and 深圳 give 广东·深圳,
                            // only 广东 gives 广东, and both empty leaves the blanked text.
                            if (!TextUtils.isEmpty(data.provinceid_n)) {
                                myCity += data.provinceid_n + "·"
                            }
                            if (!TextUtils.isEmpty(data.cityid_n)) {
                                myCity += data.cityid_n + "·"
                            }
                            if (!TextUtils.isEmpty(myCity) && myCity.isNotEmpty()) {
                                // Removes the single trailing separator left by whichever part was
                                // appended last.
                                val lastStr = myCity.substring(myCity.length - 1, myCity.length)
                                if (!TextUtils.isEmpty(lastStr) && lastStr == "·") {
                                    myCity = myCity.substring(0, myCity.length - 1)
                                }
                            }
                            // The location text is written only when a non-empty city string
                            // remains.
                            if (!TextUtils.isEmpty(myCity)) {
                                findViewById<TextView>(R.id.tv_my_location).text = myCity
                            }
                            // 社保城市
                            var socialCity = ""
                            // Same join as the city text, for the social-insurance province and
                            // city.
                            if (!TextUtils.isEmpty(data.social_provinceid_n)) {
                                socialCity += data.social_provinceid_n + "·"
                            }
                            if (!TextUtils.isEmpty(data.social_cityid_n)) {
                                socialCity += data.social_cityid_n + "·"
                            }
                            if (!TextUtils.isEmpty(socialCity) && socialCity.isNotEmpty()) {
                                val lastStr = socialCity.substring(socialCity.length - 1, socialCity.length)
                                if (!TextUtils.isEmpty(lastStr) && lastStr == "·") {
                                    socialCity =
                                        socialCity.substring(0, socialCity.length - 1)
                                }
                            }

                            // Runs after the 社保地点 block, so a non-empty socialCity fills the text
                            // of the row that block showed.
                            if (!TextUtils.isEmpty(socialCity)) {
                                findViewById<TextView>(R.id.tv_social_location).text = socialCity
                            }


                            // 注册情况
                            if (!TextUtils.isEmpty(data.reg_situation_n)) {
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    data.reg_situation_n
                            }

                            // 服务费
                            if (!TextUtils.isEmpty(data.salary_n)) {
                                // The service fee and the entry-type text use salary_n and
                                // join_type_n directly, with no row hiding.
                                findViewById<TextView>(R.id.tv_service_fee).text =
                                    data.salary_n
                            }
                            // 入职类型
                            if (!TextUtils.isEmpty(data.join_type_n)) {
                                findViewById<TextView>(R.id.tv_job_type).text =
                                    data.join_type_n
                            }
                        }
                        // The left, evaluation and chat buttons and the bar are hidden before the
                        // branches below. Each branch re-shows only what it needs, so the final
                        // layout comes from the last matching branch.
                        findViewById<View>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<View>(R.id.tv_evaluate).visibility = View.GONE
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<View>(R.id.tv_communicate).visibility = View.GONE
                        // Contact details. With no type extra they depend on down_cert: 1 shows
                        // them in full, 0 masks them, and any other value leaves them untouched.
                        // With a type extra they are always shown in full.
                        if (TextUtils.isEmpty(type)) {
                            if (!TextUtils.isEmpty(data.down_cert) && data.down_cert == "1") {
                                //下载证书,显示邮箱和手机号
                                findViewById<TextView>(R.id.tv_job_right).text = "已下载证书"
                                //邮箱
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                // Contact fields go INVISIBLE rather than GONE when empty, keeping
                                // their space in the layout.
                                if (!TextUtils.isEmpty(data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text = data.email
                                }
                                //手机号
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                if (!TextUtils.isEmpty(data.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                                }
                            } else if (!TextUtils.isEmpty(data.down_cert) && data.down_cert == "0") {
                                //未下载证书，显示邮箱和手机号都是星号
                                findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
                                //邮箱
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                var after = " ********** "
                                if (!TextUtils.isEmpty(data.email)) {
                                    if (data.email.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        after = data.email
                                            .substring(0, 2) + " **** " + data.email
                                            .substring(
                                                data.email.length - 2,
                                                data.email.length
                                            )
                                    }
                                }
                                findViewById<TextView>(R.id.tv_email).text = after
                                //手机号
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                // A phone of at least six characters is masked the same way,
                                // 13800001234 giving 13 **** 34. A shorter or empty phone leaves
                                // the field invisible.
                                if (!TextUtils.isEmpty(data.telphone)) {
                                    if (data.telphone.length >= 6) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        after = data.telphone
                                            .substring(0, 2) + " **** " + data.telphone
                                            .substring(
                                                data.telphone.length - 2,
                                                data.telphone.length
                                            )
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = after
                                    }
                                }
                            }
                        } else {
                            //不论下载与否，都显示邮箱手机号
                            //邮箱
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            // Shows each value only when present, regardless of down_cert.
                            if (!TextUtils.isEmpty(data.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            //手机号
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        }
                        // The operation key list is rebuilt from the response. A missing operation
                        // or an empty key list leaves it empty, which selects the fallback after
                        // the outer try block.
                        try {
                            ProListBeanList.clear()
                            if (data.operation != null && data.operation.operation_key != null && data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(data.operation.operation_key)
                            }
                        } catch (E: Exception) {
                        }
                        // The key-driven branches below each sit in their own try, so an exception
                        // in one skips only that branch. They run in order, and later ones
                        // overwrite the text and visibility set by earlier ones.
                        try {
                            if (ProListBeanList != null && ProListBeanList.size > 0) {
                                try {
                                    // Any key at all shows the chat button, the bar and the right
                                    // button. The download labels from operation_value then
                                    // replace the right text.
                                    if (ProListBeanList.size > 0) {
                                        //1.如果有下载，按钮文字标题
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        // When both labels exist, downed is written last and wins
                                        // over down.
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.down)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.down
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.downed)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.downed
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                //2.如果被拒绝，那么下方就为“已拒绝”和“立即沟通”
                                try {
                                    // First key refused: left reads 已拒绝 and right 立即沟通, but only
                                    // when a refused label exists. The refused block after the
                                    // outer try swaps the two.
                                    if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    "已拒绝"
                                                findViewById<View>(R.id.ll_bottom).visibility =
                                                    View.VISIBLE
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
                                    //如果有邀请和拒绝，有两个按钮"拒绝"和"邀请"
                                    if (!TextUtils.isEmpty(type) && type == "2") {
                                        // Only for type 2 with at least two keys: refuse at index
                                        // 0 or invite at index 1 puts the server's refuse and
                                        // invite labels on the left and right buttons.
                                        if (ProListBeanList.size >= 2) {
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            // Server labels are displayed as given. onClick acts
                                            // on them only when they equal one of its literal
                                            // strings.
                                            if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.refuse)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        data.operation.operation_value.refuse
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        data.operation.operation_value.invite
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    // Index 1 is read only when index 0 is not unhire. With a
                                    // one-element list that read throws, and the catch skips this
                                    // branch.
                                    if (ProListBeanList[0] == "unhire" || ProListBeanList[1] == "hire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        // unhire/hire shows the full set (left, right, evaluation
                                        // and interview buttons), with the chat button hidden.
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    data.operation.operation_value.unhire
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.hire)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.hire
                                            }
                                        }
                                    }
                                } catch (E: Exception) {
                                }
                                //状态6且消息状态3时，显示“不合适”和“录用”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "3"
                                ) {
                                    // These overrides depend on is_browse and msg_browse from the
                                    // intent or events rather than on the response. The same
                                    // certificate can therefore show different buttons depending
                                    // on the extras it was opened with.
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.VISIBLE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).text = "不合适"
                                    findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }

                                //状态6且消息状态1时，右侧为“立即沟通”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "1"
                                ) {
                                    // Both 6/1 and 6/4 reduce the bar to a single right 立即沟通
                                    // button, with the interview button visible.
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }

                                //如果已拒绝，右侧为“立即沟通”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "4"
                                ) {
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }
                                //状态4时，隐藏下方所有按钮
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "4") {
                                    // Status 4 and status 8 hide the whole bar. Status 7 leaves
                                    // only the right button labelled 邀请入职, which onClick turns
                                    // into status 8.
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                }
                                //状态7时，下方按钮为“邀请入职”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "7") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                }
                                //状态8时，隐藏下方所有按钮
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "8") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                }
                                // Runs when there is exactly one key, whatever it is, or when the
                                // first key is invite. The invite label, if provided, replaces the
                                // right text; for keys [down] it overwrites the download label set
                                // earlier.
                                if (ProListBeanList.size == 1 || ProListBeanList[0] == "invite") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    if (data.operation != null && data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                data.operation.operation_value.invite
                                        }
                                    }
                                    // tv_communicate is narrowed to 110 dp, converted to pixels by
                                    // DimenUtil, then shown after the layout change.
                                    val params1 =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    params1.width = DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams = params1
                                    findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                        }
                        //右侧为证书相关文字时，调整沟通按钮的宽度
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text)) {
                            if (findViewById<TextView>(R.id.tv_job_right).text == "查看完整证书" || findViewById<TextView>(
                                    R.id.tv_job_right
                                ).text == "已下载证书"
                            ) {
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                                val params = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                params.width = DimenUtil.dp2px(context, 110f)
                                findViewById<TextView>(R.id.tv_communicate).layoutParams = params
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                            }
                        }

                        //状态6、消息状态4且已拒绝时，右侧为“立即沟通”
                        if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                msg_browse
                            ) && msg_browse == "4" && !TextUtils.isEmpty(msg_browse_n) && msg_browse_n == "已拒绝"
                        ) {
                            // Repeated outside the key checks so this browse state applies even
                            // when the response has no operation keys.
                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                            findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                        }

                        //状态6且消息状态3时，显示“不合适”和“录用”
                        if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                msg_browse
                            ) && msg_browse == "3"
                        ) {
                            // Same 6/3 override as inside the chain, repeated here so it also
                            // holds with an empty key list. The fallback below excludes this case
                            // explicitly.
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.VISIBLE
                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_evaluate).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).text = "不合适"
                            findViewById<TextView>(R.id.tv_job_right).text = "录用"
                            findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                        }

                        try {
                            // Runs after every other branch, so for a refused first key this
                            // layout wins: 立即沟通 on the left, 已拒绝 on the right, and evaluation
                            // visible.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                                findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                if (data.operation != null && data.operation.operation_value != null) {
                                    if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                        findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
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
                        } catch (E: Exception) {
                        }
                    }
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
                // Ends the loading indicator for every response, including ones whose handling
                // threw.
                onDialogEnd()
                // The ownership checks run after the layout is decided. On a match they hide the
                // bar, show the tip dialog and return before the fallback.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    }
                }
                // An owner uid equal to the logged-in uid means the user is viewing their own
                // certificate, so actions are hidden and the tip is shown.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    }
                }
                //没有可用操作时，右侧显示“立即沟通”
                if (ProListBeanList.size == 0 && !(is_browse == "6" && msg_browse == "3")) {
                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }
            }

            // A network failure only ends the indicator. On the first load, the content and the
            // bar stay hidden.
            override fun onFailure(call: Call<MCertDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 不能获取本人/本公司证书信息的提示 dialog
     */
    private fun noShowTipToastView(message: String) {
        val views =
            LayoutInflater.from(this@EnterpriseCertDetailsActivity)
                .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        // Created on the first call with cancel on back and on outside touch. Later calls dismiss
        // the existing dialog and show it again.
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this@EnterpriseCertDetailsActivity,
                views,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            views.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        try {
            // Every control in this dialog simply dismisses it, and the hint text is fixed.
            noShowTipDialog!!.show()
            val tv_hint2 = views.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint1 = views.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = views.findViewById<View>(R.id.iv_t_close) as ImageView
            val tv_hint = views.findViewById<View>(R.id.tv_hint2) as TextView
            tv_hint.setText("您不能获取您本人/本公司的证书信息或邀约您本人/本公司面试~");
            iv_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint1.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }
            tv_hint2.setOnClickListener {
                noShowTipDialog!!.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 加入公司 dialog
     */
    private fun JoinTheCompanyToastView2(status: String) {
        val views =
            LayoutInflater.from(this@EnterpriseCertDetailsActivity)
                .inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // The field is cleared first so each call builds a fresh dialog around the newly inflated
        // view. The null check below is then always true.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(
                this@EnterpriseCertDetailsActivity,
                views,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            views.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint2 = views.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint1 = views.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = views.findViewById<View>(R.id.iv_t_close) as ImageView
            val tv_service_rules = views.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting =
                views.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            iv_close.visibility = View.VISIBLE
            // Status 0 asks the user to create or join a company, and 3 reports failed review. Any
            // other value keeps the layout's own texts.
            if (!TextUtils.isEmpty(status)) {
                if (status == "0") {
                    tv_hint1.text = "暂不填写"
                    tv_hint2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    tv_service_rules.text = "补充企业资料"
                } else if (status == "3") {
                    tv_hint1.text = "稍后完善"
                    tv_hint2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    tv_service_rules.text = "审核不通过"
                }
            }
            iv_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            // The confirm button dismisses first. Then status 0 opens the recruiter search with an
            // empty key, and status 3 opens company editing.
            tv_hint2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(status)) {
                    when (status) {
                        "0" -> startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchActivity::class.java
                            ).putExtra(
                                "key",
                                ""
                            )
                        )
                        "3" -> {
                            // The company id falls back to the user's uid when spid is empty or 0.
                            // For example, spid 0 and uid 42 open editing for 42.
                            var compID = ShareUtil(context)
                                .GetContent("spid")
                            if (TextUtils.isEmpty(compID) || compID == "0") {
                                compID = ShareUtil(context)
                                    .GetContent("uid")
                            }
                            startActivity(
                                Intent(
                                    context,
                                    EditingCompanyActivity::class.java
                                ).putExtra("id", compID).putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Chat entry point for every chat button. It goes through the chat-task request before any
     * conversation opens.
     */
    private fun chatKefu() {
        loadDataDeliveryChat()
    }

    /**
     * 提交举报
     *    reason     举报原因
     *    id         id_2
     *    type       固定传值为4
     */
    private fun loadReportData(content: Editable?) {
        // Report parameters: id_2, a fixed type and the entered reason.
        val map2 = java.util.TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            map2["id"] = id_2
        }
        // This local shadows the activity's type field, so the report always sends 4.
        var type = "4"
        if (!TextUtils.isEmpty(type)) {
            map2["type"] = type
        }
        // An empty or null reason is left out of the request.
        if (!TextUtils.isEmpty(content)) {
            map2["reason"] = content.toString()
        }
        val param = Constant.putAddConstantParams(map2) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            param["token"] = token
        }
        retrofitHttpService.getMJobReport(param).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>,
                response: Response<TBaseBean?>
            ) {
                // The indicator is ended before the body is read, so it stops even when the body
                // is null.
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()
                    val body = response.body()
                    ToastUtil.showToast(context, body!!.message)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    /**
     * Dispatches by comparing v with each looked-up view. The two bottom buttons then dispatch on
     * their displayed text, so only labels matching the literals below trigger an action; others,
     * such as 已下载证书 or 已拒绝, do nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tv_audition_in) -> {
                // Marks that the invitation dialog was opened from the interview button. The
                // dialog appears only if loadData built it from invite_info.
                interview_information_label = "1"
                if (InvitationInformationDialog2 != null) {
                    InvitationInformationDialog2!!.show()
                }
            }
            findViewById<ImageView>(R.id.iv_back) -> {
                //返回
                finish()
            }
            findViewById<TextView>(R.id.tv_evaluate) -> {
                // Actions that need an account send logged-out users to login with usertype 2 and
                // stop there.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                //评价
                loadCertListData("评价")
            }
            findViewById<ImageView>(R.id.iv_function) -> {
                //更多
                if (showReportDialog != null) {
                    // The popup drops below the more button, shifted 20 px to the right.
                    showReportDialog!!.showAsDropDown(
                        findViewById<ImageView>(R.id.iv_function),
                        20,
                        0
                    )
                }
            }
            // The chat button requires login, then runs the chat-task request through chatKefu.
            findViewById<TextView>(R.id.tv_communicate) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                chatKefu()
            }
            findViewById<ImageView>(R.id.iv_collect) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // Favouriting requires a company. Status 0 offers to create or join one, 3 and 2
                // show the review prompts, and only 1 reaches the request. Each test calls
                // isJoinTheCompany again.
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
                //已加入公司
                loadDataCollect()
            }
            findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // Left-button text decides the action: 查看完整证书 requests the full certificate, the
                // three rejection labels go through loadCertListData, and 立即沟通 opens chat.
                val tag = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals("查看完整证书")) {
                        loadDataDelivery()
                    } else if (tag.equals("不合适")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("条件不符")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("拒绝面试")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("立即沟通")) {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(
                                    context,
                                    UserLoginActivity::class.java
                                ).putExtra("usertype", "2")
                            )
                            return
                        }
                        chatKefu()
                    }
                }
            }
            findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                    return
                }
                // Right-button text: 邀请合作, 邀请入职 and 录用 go through loadCertListData; 面试信息 shows the
                // invitation dialog if built; 查看完整证书 requests the full certificate; 立即沟通 opens
                // chat.
                val tag = findViewById<TextView>(R.id.tv_job_right).text
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals("邀请合作")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("邀请入职")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("录用")) {
                        loadCertListData(tag.toString())
                    } else if (tag.equals("面试信息")) {
                        if (InvitationInformationDialog != null) {
                            InvitationInformationDialog!!.show()
                        }
                    } else if (tag.equals("查看完整证书")) {
                        loadDataDelivery()
                    } else if (tag.equals("立即沟通")) {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(
                                    context,
                                    UserLoginActivity::class.java
                                ).putExtra("usertype", "2")
                            )
                            return
                        }
                        chatKefu()
                    }
                }
            }
        }
    }

    //邀请信息
    private fun InvitationInformationTipsToastView(interviewDetail: MCertDetailBean.DataBean.InviteCertBean?, caogms: String?) {
        // Fills the invitation dialog from invite_cert and the company name without showing it.
        // onClick shows it later.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // The dialog is rebuilt on every call around the freshly inflated view, after any earlier
        // one is dismissed.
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
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_des = view.findViewById<View>(R.id.tv_des) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_close = view.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_position = view.findViewById<View>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<View>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<View>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<View>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<View>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<View>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<View>(R.id.tv_interview_notes) as TextView

            // Each label is preset to its caption, so a missing value still shows the caption
            // alone.
            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "


            tv_des.visibility = View.GONE


            // A null interviewDetail throws here, and the catch leaves the dialog with the
            // captions set above.
            if (!TextUtils.isEmpty(interviewDetail!!.title)) {
                cb_service_rules.text = interviewDetail.title
            }

            // The position line is always blanked, and the company line is hidden when no name was
            // passed.
            tv_position.text = ""

            if (!TextUtils.isEmpty(caogms)) {
                tv_company.text = "公司:           ${caogms}"
            } else {
                tv_company.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(interviewDetail.intertime)) {
                tv_interview_time.text = "面试时间:  ${interviewDetail.intertime}"
            }

            if (!TextUtils.isEmpty(interviewDetail.linkman)) {
                tv_contact_person.text = "联系人:      ${interviewDetail.linkman}"
            }

            if (!TextUtils.isEmpty(interviewDetail.linktel)) {
                tv_contact_number.text = "联系电话:  ${interviewDetail.linktel}"
            }

            if (!TextUtils.isEmpty(interviewDetail.address)) {
                tv_interview_location.text = "面试地点:  ${interviewDetail.address}"
            }

            if (!TextUtils.isEmpty(interviewDetail.content)) {
                tv_interview_notes.text = "面试备注:  ${interviewDetail.content}"
            }


            // Status text and answer buttons start hidden. They appear only through the is_browse
            // check below, so an empty is_browse shows neither.
            tv_des.visibility = View.GONE
            tv_hint_1.visibility = View.GONE
            tv_hint_2.visibility = View.GONE


            // Values 3 and 4 show the final answer as text. Any other non-empty value offers the
            // two answer buttons.
            if (!TextUtils.isEmpty(interviewDetail.is_browse)) {
                // 0-未查看 1-已查看未邀请 2-已邀请待回复 3-已同意邀请 4-已拒绝邀请

                if (interviewDetail.is_browse == "3") {
                    tv_des.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    tv_des.text = "已同意邀请"

                } else if (interviewDetail.is_browse == "4") {
                    tv_des.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    tv_des.text = "已拒绝邀请"
                } else {
                    tv_des.visibility = View.GONE
                    tv_hint_1.visibility = View.VISIBLE
                    tv_hint_2.visibility = View.VISIBLE
                }
            }

            // Declining sends status 4 and accepting sends 3 through loadStatusData, with certid
            // as the id. The dialog closes at once without waiting for the response.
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //通知信息
    private fun InvitationInformationTipsToastView2(interviewDetail: MCertDetailBean.DataBean.InviteInfoBean?, caogms: String?) {
        // Same layout, filled from invite_info. It is shown by the interview button.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // Any previous instance is dismissed and replaced by one wrapping this newly inflated
        // view.
        InvitationInformationDialog2?.dismiss()
        InvitationInformationDialog2 = null
        if (InvitationInformationDialog2 == null) {
            InvitationInformationDialog2 = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            InvitationInformationDialog2!!.setCancelable(true)
            InvitationInformationDialog2!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog2!!.dismiss()
        }
        try {
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_des = view.findViewById<View>(R.id.tv_des) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_close = view.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_position = view.findViewById<View>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<View>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<View>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<View>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<View>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<View>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<View>(R.id.tv_interview_notes) as TextView

            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "


            tv_des.visibility = View.GONE


            // With data present, the answer buttons and status text are hidden, leaving close as
            // the visible control. A null interviewDetail keeps the layout's default visibility
            // for them.
            if (interviewDetail != null) {

                tv_position.text = ""

                if (!TextUtils.isEmpty(caogms)) {
                    tv_company.text = "公司:           ${caogms}"
                } else {
                    tv_company.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(interviewDetail.intertime)) {
                    tv_interview_time.text = "面试时间:  ${interviewDetail.intertime}"
                }

                if (!TextUtils.isEmpty(interviewDetail.linkman)) {
                    tv_contact_person.text = "联系人:      ${interviewDetail.linkman}"
                }

                if (!TextUtils.isEmpty(interviewDetail.linktel)) {
                    tv_contact_number.text = "联系电话:  ${interviewDetail.linktel}"
                }

                if (!TextUtils.isEmpty(interviewDetail.address)) {
                    tv_interview_location.text = "面试地点:  ${interviewDetail.address}"
                }

                if (!TextUtils.isEmpty(interviewDetail.content)) {
                    tv_interview_notes.text = "面试备注:  ${interviewDetail.content}"
                }


                tv_des.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
            }
            // Each button clears interview_information_label. The two answer buttons send 4 or 3,
            // like the first dialog.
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Answers an invitation by sending the status plus certid as id, then the common parameters
     * and the token.
     */
    private fun loadStatusData(data: String) {

        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(data)) {
            map.put("status", data)
        }

        if (!TextUtils.isEmpty(certid)) {
            map.put("id", certid)
        }

        // Common parameters and the token are added after status and id.
        var params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }

        // The indicator started here is ended in both callbacks.
        onDialogStart()
        retrofitHttpService.getMMemberInvitesetComcert(params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // This response type's code is compared as the string 200. On success the
                    // first dialog field is dropped, and loadData rebuilds it from the new
                    // response when invite_cert is present.
                    if (response.body()!!.code == "200") {
                        InvitationInformationDialog = null
                        loadData()
                    }
                    // The server message is shown whatever the code.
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
     * Delegates to loadTaskFinish, which reads id_2 and the chat_* fields itself.
     */
    private fun loadDataDeliveryChat() {

        loadTaskFinish()
    }

    private fun loadTaskFinish() {

        // Records a chat task with chat_type 4 and obj_id id_2 before a conversation is opened.
        val map = TreeMap<String?, String?>()
        map?.put("chat_type", "4")
        map?.put("obj_id", id_2)
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // Without a token no request is sent, and only the indicator is ended.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
            retrofitHttpService.getChatTask(params!!).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            // Even on success, an empty chat_uid stops here without opening a
                            // conversation.
                            if (TextUtils.isEmpty(chat_uid)) {
                                return
                            }
                            // The whole detail, including r_ext, is serialised with Gson and
                            // passed to ChatUtil.toChatWithActivity with the peer id pdq plus
                            // chat_uid, for example pdq42.
                            val gs = Gson().toJson(jobDetailBean)
                            ChatUtil.toChatWithActivity(this@EnterpriseCertDetailsActivity, "pdq${chat_uid}", chat_name, chat_head, gs)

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
        } else {
            onDialogEnd()
        }
    }

    /**
     * Requests the full certificate by job_id. On code 200, loadData runs again so the page
     * reflects the new download state.
     */
    private fun loadDataDelivery() {
        val map = TreeMap<String, String>()
        map["cid"] = job_id
        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        } else {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("usertype", "2")
            startActivity(intent)
        }

        // The indicator starts here, and both callbacks end it.
        onDialogStart()

        retrofitHttpService.getAjaxDownCert(mapAddConstantParams)
            .enqueue(object : Callback<AjaxDownCertBean> {
                override fun onResponse(
                    call: Call<AjaxDownCertBean>,
                    response: Response<AjaxDownCertBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            loadData()
                        } else {
                            // The package-exhausted message is matched by exact text and opens the
                            // renewal dialog instead of a toast.
                            if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(
                                    response.body()!!.message
                                )
                            ) {
                                if (response.body()!!.message
                                    == "套餐使用完毕，需要去续费或联系商务人员！"
                                ) {
                                    RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                    return
                                }
                            }
                            // Code 500 carries a reason in data.status. A status of 1 opens the
                            // supplement dialog with data.msg. A status of 2 checks the message
                            // against two fixed texts and the company status, otherwise falling
                            // through to the create/join dialog. Any other 500 shows nothing.
                            if (response.body()!!.code == 500) {
                                if (response.body()!!.data != null) {
                                    if (response.body()!!.data.status != null) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.status)) {
                                            if (response.body()!!.data.status.equals("1")) {
                                                SupplementToastView(response.body()!!.data.msg)
                                                return
                                            }
                                            if (response.body()!!.data.status.equals("2")) {
                                                if (!TextUtils.isEmpty(response.body()!!.data.msg)) {
                                                    if (response.body()!!.data.msg.equals("您的企业未通过认证，请先通过认证！")) {
                                                        // Example: the first fixed message with company
                                                        // status 2 shows the under-review prompt. With
                                                        // status 1 or 0 it reaches JoinTheCompanyToastView2
                                                        // with 0.
                                                        if (isJoinTheCompany() == 2) {
                                                            promptForReviewToastView("企业还未审核，请联系管理员")
                                                            return
                                                        } else if (isJoinTheCompany() == 3) {
                                                            promptForReviewToastView("审核未通过，请完善资料")
                                                            return
                                                        }
                                                    } else if (response.body()!!.data.msg.equals(
                                                            "您的帐号未通过审核，请联系客服加快审核进度！"
                                                        )
                                                    ) {
                                                        if (isJoinTheCompany() == 2) {
                                                            promptForReviewToastView("企业还未审核，请联系管理员")
                                                            return
                                                        } else if (isJoinTheCompany() == 3) {
                                                            promptForReviewToastView("审核未通过，请完善资料")
                                                            return
                                                        }
                                                    }
                                                }
                                                JoinTheCompanyToastView2("0")
                                                return
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Non-500 failures just show the server message.
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private fun promptForReviewToastView(str: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Cleared so every call builds a new dialog around this call's view.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            //触摸屏幕以外的地方去掉弹框
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()


            val tv_close = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_look = view.findViewById<View>(R.id.tv_hint_2) as TextView

            val tv_title = view.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            // Default texts are a 提示 title with 确定 and 取消 buttons. The rejected-review text
            // switches them to 补充企业资料 and 去完善.
            tv_close.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_title.setText("提示")
            tv_look.setText("确定")
            tv_close.setText("取消")
            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.gravity

            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.setText(str)
                if (str == "审核未通过，请完善资料") {
                    tv_title.setText("补充企业资料")
                    tv_look.setText("去完善")
                }
            }
            tv_close.setOnClickListener { promptForReviewDialog!!.dismiss() }
            tv_look.setOnClickListener(View.OnClickListener {
                promptForReviewDialog!!.dismiss()
                // Confirm dismisses first. Then no token opens login with usertype 1, the
                // rejected-review text opens enterprise certification, and any other text opens a
                // chat with the customer-service account admin_pdq.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    val intent1 = Intent(this, UserLoginActivity::class.java)
                    intent1.putExtra("usertype", "1")
                    startActivity(intent1)
                    return@OnClickListener
                }
                if (str == "审核未通过，请完善资料") {
                    var uid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(uid) || uid == "0") {
                        uid = ShareUtil(context).GetContent("uid")
                    }
                    val intent1 =
                        Intent(context, EnterpriseCertificationActivity::class.java)
                    startActivity(intent1)
                } else {
                    ChatUtil.toChatWithActivity(
                        this, "admin_pdq", "平地起在线客服", "", ""
                    )
                }
            })
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Changes the certificate's status, using down_id as the id when present and tid otherwise.
     */
    private fun loadDataStatus(status: String) {
        val map = TreeMap<String, String>()
        if (TextUtils.isEmpty(down_id)) {
            map["id"] = tid
        } else {
            map["id"] = down_id
        }
        // status is the code chosen by loadCertListData from the tapped label.
        map["status"] = status

        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        } else {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("usertype", "2")
            startActivity(intent)
        }

        onDialogStart()

        retrofitHttpService.getEditCertStatus(mapAddConstantParams).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    // On success, is_browse takes the sent status before the reload, so the browse
                    // rules apply. 录用 sends 7 and the reload shows only 邀请入职; that sends 8 and
                    // hides the bar, when operation keys exist and no later branch overrides.
                    if (response.body()!!.code == "200") {
                        is_browse = status
                        loadData()
                        // Other listeners are told to refresh with refresh_homepage_data.
                        // onEventReceived in this class handles the same code with empty data,
                        // which leaves is_browse unchanged.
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
     * Sends the favourite request with ids set to job_id and fav_type 5. On success loadData
     * refreshes the icon from is_favourite.
     */
    private fun loadDataCollect() {
        val map = TreeMap<String, String>()
        map["ids"] = job_id
        map["fav_type"] = "5"

        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()

        retrofitHttpService.getFavourite(mapAddConstantParams).enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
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

    private fun ReportTipsToastView(str: String) {
        // Opens the report screen with id_2, type 4, and chat_name as com_name.
        val intent = Intent(this, ReportContentActivity::class.java)
        intent.putExtra("id", id_2)
        intent.putExtra("type", "4")
        intent.putExtra("com_name", chat_name)
        startActivity(intent)
    }

    private fun ReviewTipsToastView(str: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Created on the first call and reused afterwards. The text is reset and refilled on each
        // call.
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            //触摸屏幕以外的地方去掉弹框
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()
            val tv_title = view.findViewById<View>(R.id.tv_hint) as TextView
            val tv_close = view.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            val cb_service_rules = view.findViewById<View>(R.id.tv_hint2) as TextView
            cb_service_rules.text = ""
            tv_close.text = "我知道了"
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_close.setOnClickListener { ReviewTipsDialog!!.dismiss() }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*
    *举报弹窗
     */
    private fun ReportToastView(str: String) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        // Built only when absent; onCreate calls this once.
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.apply {
                isFocusable = true
                isOutsideTouchable = true
            }
            // The fully transparent background drawable goes with isOutsideTouchable, so taps
            // outside close the popup.
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tv_report = mView.findViewById<TextView>(R.id.tv_report)
            val cl_item = mView.findViewById<ConstraintLayout>(R.id.cl_item)
            // Tapping the item area only closes the popup. Tapping the report text closes it and
            // opens the report screen.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 提示去添加证书合作弹窗
     */
  private fun PointDialogToastView(str: String?) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Created on first use and reused afterwards.
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            PointDialog!!.show()
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val second_dialog_title_name = mView.findViewById<TextView>(R.id.tv_hint)
            val second_company_tip = mView.findViewById<TextView>(R.id.cb_service_rules)
            // The cancel text takes colorAccent. The title is fixed to 提示 and the confirm text to
            // 去添加.
            second_dialog_title_rec.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            second_dialog_title_name.text = "提示"
            second_dialog_title_cal.text = "去添加"
            second_company_tip.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(str)) {
                second_company_tip.text = str
            }
            second_dialog_title_rec.setOnClickListener {
                PointDialog!!.dismiss()
            }
            // 去添加 opens EnterpriseCertManagementActivity2 on tab 1.
            second_dialog_title_cal.setOnClickListener {
                PointDialog!!.dismiss()
                val intent = Intent()
                intent.setClass(this@EnterpriseCertDetailsActivity, EnterpriseCertManagementActivity2::class.java)
                intent.putExtra("home_tab", 1)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 补充企业资料弹窗
     */
  private fun SupplementToastView(str: String?) {
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        // Rebuilds the shared joinTheCompanyDialog on every call, replacing any company prompt
        // held there.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            joinTheCompanyDialog!!.show()
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                tv_reason_for_reporting.text = str
            }
            second_dialog_title_rec.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // Confirm dismisses, then opens ReleaseCooperationActivity.
            second_dialog_title_cal.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                startActivity(Intent(context, ReleaseCooperationActivity::class.java))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 创建/加入公司提示弹窗
     */
    private fun JoinTheCompanyToastView( str:String?, content: String?) {
        // str is a company status code; content, when given for status 0, becomes the shown reason
        // with a 我知道了 button.
        val mView: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, mView, true, Gravity.CENTER, R.style.DialogCenterEnter).apply {
                mView.bringToFront()
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = mView.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val second_dialog_title_cal = mView.findViewById<TextView>(R.id.tv_hint_2)
            val second_dialog_title_rec = mView.findViewById<TextView>(R.id.tv_hint_1)
            val second_company_tip = mView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            // Defaults before the switch: the cancel row is shown, and the reason is hidden but
            // keeps its space.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(str)) {
                when (str) {
//0：未创建/加入公司 2：企业资料审核中 3：审核未通过，请完善资料
                    "0" -> {
                        second_dialog_title_rec.text = "取消"
                        second_dialog_title_cal.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            second_dialog_title_rec.text = "我知道了"
                            second_dialog_title_cal.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            second_company_tip.text = "提示"
                        }
                    }
                    "3" -> {
                        second_dialog_title_rec.text = "稍后完善"
                        second_dialog_title_cal.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        second_company_tip.text = "补充企业资料"
                    }
                    "2" -> {
                        second_dialog_title_rec.text = "稍后完善"
                        second_dialog_title_cal.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        second_dialog_title_rec.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        second_company_tip.text = "审核中"
                    }
                }
            }
            second_dialog_title_rec.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // Statuses 0 and 3 both open enterprise certification, and other values only dismiss.
            // The dialog is dismissed after every path.
            second_dialog_title_cal.setOnClickListener {
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        //创建/加入公司
                        "0" -> {
                            //创建企业认证
                            startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                        }
                        //去完善资料
                        "3" -> {
                            //企业信息
                            startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                        }
                        else -> {
                            joinTheCompanyDialog!!.dismiss()
                        }

                    }
                }
                joinTheCompanyDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
            /**
     * 加载数据
     */
    private fun loadCertListData(tag: String) {
        // Fetches the first page of ten of the company's own certificate cooperations with status
        // 1. It acts only if at least one exists; otherwise the user is prompted to add one.
        val params: TreeMap<String, String> = TreeMap<String, String>()
        // Paging and status values are fixed. Only whether the returned list is non-empty matters;
        // its content is not displayed.
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "1"
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        //添加用户信息
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCert(map)
                .enqueue(object : Callback<MCompanyCertBean> {
                    override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                        try {
                            //停止网络加载的提示框
                            onDialogEnd()
                            // A non-200 code does nothing visible.
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                if (data != null && data.list != null && data.list!!.size > 0) {
                                    // The tag maps to an action: 不合适 and 拒绝面试 send status 4, 条件不符
                                    // sends 3, 邀请入职 sends 8 and 录用 sends 7. 邀请合作 opens the invite
                                    // screen with cid, uid and invite_cert_id, and 评价 opens
                                    // evaluation with invitesave_remark and tid.
                                    if (!TextUtils.isEmpty(tag)) {
                                        if (tag == "不合适") {
                                            loadDataStatus("4")
                                        } else if (tag == "条件不符") {
                                            loadDataStatus("3")
                                        } else if (tag == "拒绝面试") {
                                            loadDataStatus("4")
                                        } else if (tag == "邀请合作") {
                                            startActivity(Intent(context, EnterpriseAddInviteInterviewCertActivity::class.java)
                                                    .putExtra("cid", cid)
                                                    .putExtra("uid", uid)
                                                    .putExtra("invite_cert_id", invite_cert_id))
                                        } else if (tag == "邀请入职") {
                                            loadDataStatus("8")
                                        } else if (tag == "录用") {
                                            loadDataStatus("7")
                                        } else if (tag == "评价") {
                                            startActivity(Intent(context, EnterpriseInterviewEvaluationActivity::class.java)
                                                    .putExtra("invitesave_remark",invitesave_remark)
                                                    .putExtra("userid_cert_id",tid)
                                                    .putExtra("evaluate_type", "2"))
                                        }
                                    }
                                } else {
                                    //您未有发布的证书合作提示去添加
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
        * Runs on the main thread. Both event codes reload the detail, optionally taking a new
        * is_browse from string data.
        */
       @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            val scode = event.scode
            if (scode == "refresh_homepage_data") {//刷新首页数据
                if (event.data != null) {
                    try {
                        // Data is expected to be a String. An empty string keeps is_browse as it
                        // is.
                        val s = event.data as String
                        if (!TextUtils.isEmpty(s)) {
                            is_browse = s
                        }
                    } catch (e: Exception) {
                    }
                }
                ///首页数据刷新
                loadData()
            } else if (scode == "refresh_cer_data") {
                // refresh_cer_data also sets msg_browse to 1. Data 6 then leads to the 6/1 layout
                // with a single 立即沟通 button when operation keys exist. Non-string data fails the
                // cast and leaves both fields unchanged.
                if (event.data != null) {
                    try {
                        val s = event.data as String
                        if (!TextUtils.isEmpty(s)) {
                            is_browse = s
                        }
                        msg_browse="1"
                    } catch (e: Exception) {
                    }
                }
                loadData()
            }
        }
    }
    private var isOfficial = ""

    /**
     * 加入公司 0 加入团队 3 创建团队
     */
    private fun JoinTheCompanyToastView(str: String): View.OnClickListener = View.OnClickListener {

        // The returned listener dismisses joinTheCompanyDialog, which must already exist when it
        // fires. Then status 0 opens recruiter search and 3 opens company editing with spid, or
        // uid when spid is empty or 0.
        joinTheCompanyDialog!!.dismiss()

        if (!TextUtils.isEmpty(str)) {
            if (str == "0") {
                //加入团队
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchActivity::class.java
                    ).putExtra("key", "")
                )
            } else if (str == "3") {
                var spid = ShareUtil(context).GetContent("spid")
                if (TextUtils.isEmpty(spid) || spid == "0") {
                    spid = ShareUtil(context).GetContent("uid")
                }
                //创建或编辑团队
                startActivity(
                    Intent(context, EditingCompanyActivity::class.java)
                        .putExtra("id", spid).putExtra("title", "我的公司")
                )
            }
        }
    }

    private fun RenewToastView(data: String?) {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        // A new dialog is built on each call and replaces the field.
        RenewShowDialog = MainListItemDialog(context, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        dialogView.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            // tv_hint_1关闭 tv_hint_2继续 cb_service_rules 内容
            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules = dialogView.findViewById<TextView>(R.id.cb_service_rules)
            val tvSubsequent = dialogView.findViewById<TextView>(R.id.tv_hint_2)
            val tvClose = dialogView.findViewById<TextView>(R.id.tv_hint_1)

            tvTitle.text = "提示"
            tvSubsequent.text = "去续费"
            // The title colour is resolved through mContext from the base activity, while the rest
            // of this method uses context.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            if (!TextUtils.isEmpty(data)) {
                cbServiceRules.text = data
            }
            tvClose.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            // 去续费 opens the package screen with the uid field from the detail response and
            // integral 0, then dismisses.
            tvSubsequent.setOnClickListener {
                startActivity(Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid).putExtra("integral","0"))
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
