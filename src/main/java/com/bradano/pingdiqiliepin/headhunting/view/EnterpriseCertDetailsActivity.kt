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
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.JobCertImgAdapter

class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    var jobDetailBean: MCertDetailBean.DataBean? = null

    private var showReportDialog: PopupWindow? = null//职位已举报弹窗
    private lateinit var jobCertImgAdapter: JobCertImgAdapter
    var id = ""
    var job_id = ""
    var sid: String = ""
    var tid: String = ""
    var down_id = ""
    var invite_cert_id = "" //招聘邀请传入cert_id 参数
    var msg_browse = ""
    var invitesave_remark = ""//面试时间传入 备注参数
    private var adList = ArrayList<String>()
    lateinit var retrofitHttpService: RetrofitHttpService
    var interview_information_label = "" //谈话标签 分割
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
    var type = ""
    private var CertBeanList: List<String> = ArrayList()
    private var ProListBeanList: List<String> = ArrayList()
    var cid = ""
    var uid = ""
    var spid = ""
    var is_browse = ""
    var certid = ""
    var msg_browse_n = ""
    var jobstatus_n_default = 0
    var report_n_default = 0
    var mInflater: LayoutInflater? = null
    private var showDialog: MainListItemDialog? = null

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
     * Each dialog is nullable because any may never have been created; dismissing them here keeps
     * none attached to a finished window.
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

        // Handler() binds to this thread's looper, so the refresh event is still sent 500 ms after
        // the activity is destroyed.
        Handler().postDelayed({
            EventBusUtil.sendEvent(Event("refresh_homepage_data_sub", ""))
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        // The browse extras are read only when type is "2", and then the communicate button is
        // hidden. For any other type they stay "".
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")!!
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

        // The same extra fills both id and job_id. Extras that are missing or empty leave the
        // field at "".
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("down_id"))) {
            down_id = intent.getStringExtra("down_id")!!
        }
        //tid
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")!!

        }
        // This field is lateinit and must be assigned before anything reads it, so it is set ahead
        // of initView() and loadData().
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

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
            // With have_yyzz "1", yyzz_status "0" gives 2, "2" gives 3, and "1", empty or anything
            // else gives 1. Any other have_yyzz gives 0.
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

            // spid and join_info_status are read through the common ShareUtil, not the
            // RetrofitHttpApi one used above.
            val spid = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("spid") //新增企业子账号id  0--未加入公司
            if (!TextUtils.isEmpty(spid) && spid == "0") { //未加入公司
            }
            val join_info_status = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("join_info_status")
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

    private fun initView() {
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this) //评价入口
        // The right-hand button is always labelled "查看完整证书" on this screen.
        findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
        // The adapter starts on CertBeanList, which is still empty at this point.
        jobCertImgAdapter = JobCertImgAdapter(context, CertBeanList)
        // Certificate images go in a two-column grid, spaced by dp_15 in the co_tr colour.
        findViewById<RecyclerView>(R.id.rv_cert).setLayoutManager(GridLayoutManager(context, 2))
        findViewById<RecyclerView>(R.id.rv_cert).setAdapter(jobCertImgAdapter)
        findViewById<RecyclerView>(R.id.rv_cert).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_15),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )



    }




}
