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
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.JobCertImgAdapter

class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {


    var id: String = ""
    var job_id: String = ""
    var sid: String = ""
    var tid: String = ""
    var down_id: String = ""
    var invite_cert_id: String = ""
    var msg_browse: String = ""
    var invitesave_remark: String = ""
    private var adList: ArrayList<String> = ArrayList()
    var mInflater: LayoutInflater? = null
    var interview_information_label: String = ""
    lateinit var retrofitHttpService: RetrofitHttpService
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
    var type: String = ""
    private var CertBeanList: MutableList<String> = ArrayList()
    private var ProListBeanList: MutableList<String> = ArrayList()
    var cid: String = ""
    var uid: String = ""
    var spid: String = ""
    var is_browse: String = ""
    var certid: String = ""
    var msg_browse_n: String = ""
    var jobDetailBean: MCertDetailBean.DataBean? = null


    private var showDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var PointDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var InvitationInformationDialog2: MainListItemDialog? = null

    private lateinit var jobCertImgAdapter: JobCertImgAdapter


    /**
     * Dialogs are dismissed after super.onDestroy so no window stays attached to the finished
     * activity. A null dialog is skipped.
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

        // The refresh event fires 500 ms after this activity is destroyed, on the current thread's
        // looper. Receivers get it even though this screen is already gone.
        Handler().postDelayed({
            EventBusUtil.sendEvent(Event("refresh_homepage_data_sub", ""))
        },500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_details)
        // INVISIBLE rather than GONE, so these sections keep their layout space while hidden.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this) //返回
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this) //弹窗按钮
        // The browse extras are read only when type is "2". For any other type they stay "", and
        // the communicate button stays visible.
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")
            if (!TextUtils.isEmpty(type)) {
                if (type == "2") {
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE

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

        // job_id always mirrors id. Both stay "" when the extra is missing or empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")
            job_id = id

        }

        if (!TextUtils.isEmpty(intent.getStringExtra("down_id"))) {
            down_id = intent.getStringExtra("down_id")

        }

        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")

        }

        // Must run before loadData, because retrofitHttpService is lateinit and reading it earlier
        // throws UninitializedPropertyAccessException.
        retrofitHttpService = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)

        onDialogStart()
        // initView must precede loadData, since it sets the lateinit jobCertImgAdapter.
        initView()
        loadData()
        ReportToastView("")

        if (isJoinTheCompany() == 0) {
        }
    }

    // 0: no licence or not logged in, 1: approved, 2: under review, 3: rejected
    private fun isJoinTheCompany(): Int {
        // Without a non-empty token, the result is always 0, whatever the other stored values are.
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        var status = 0
        if (!TextUtils.isEmpty(token)) {
            // With have_yyzz "1", yyzz_status "0" gives 2, "2" gives 3, and anything else,
            // including empty, gives 1. Any other have_yyzz gives 0.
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

            // This ShareUtil is the common.utils one, a different class from the RetrofitHttpApi
            // ShareUtil read above.
            val spid = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }

            // join_info_status overrides the licence result when present: "1" forces 1 and "0"
            // forces 2. Other values leave the licence result unchanged. For example, have_yyzz
            // "1", yyzz_status "2" and join_info_status "1" returns 1, not 3.
            val join_info_status = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("join_info_status")

            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "1" -> status = 1
                    "0" -> status = 2
                }
            }
        }

        return status
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)

        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
        jobCertImgAdapter = JobCertImgAdapter(context, CertBeanList)
        // The certificate images are laid out two per row.
        findViewById<RecyclerView>(R.id.rv_cert).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.rv_cert).adapter = jobCertImgAdapter
        // Each call adds another decoration. The spacing stays single only because initView runs
        // once, from onCreate. The gap size comes from dp_15.
        findViewById<RecyclerView>(R.id.rv_cert).addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_15),ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))) )
    }
}
