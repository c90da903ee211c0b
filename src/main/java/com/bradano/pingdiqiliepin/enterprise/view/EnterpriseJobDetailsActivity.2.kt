package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import com.youth.banner.adapter.BannerImageAdapter

class EnterpriseJobDetailsActivity() : MBaseActivity(), View.OnClickListener {
    private lateinit var mInflater: LayoutInflater
    lateinit var retrofitHttpService: RetrofitHttpService
    private var noShowTipDialog: MainListItemDialog? = null

    /**
     * Sets up views and reads the intent extras here; loading data is left to onResume, which
     * always runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_details)
        // INVISIBLE, not GONE, so these sections still take up their layout space while hidden.
        findViewById<LinearLayout>(R.id.ll_center).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        // TextUtils.isEmpty is true for both null and "", so each field below keeps its "" default
        // unless its extra has text, and the !! cannot throw.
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
        // The one "id" extra is copied into id_2, job_id and eid, so all three hold the same value
        // after this.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id_2 = intent.getStringExtra("id")!!
            job_id = id_2
            eid = job_id
        }
        // A non-empty "tid" hides the communicate button; without the extra it stays visible.
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")!!
            if (!TextUtils.isEmpty(tid)) {
                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
            }
        }
        // Set here because onCreate always runs before onResume, which then calls loadData.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        initView()
        onDialogStart()
        ReportToastView("")
        when (isJoinTheCompany()) {
            0 -> {}
        }
    }

    /**
     * Runs on first show and again each time the screen returns to the front, so the data reloads
     * every time.
     */
    override fun onResume() {
        super.onResume()

        loadData()
    }

    // Works out the company join status from the stored account flags
    private fun isJoinTheCompany(): Int {
        var ST = 0
        val strtoken =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token") //token
        val have_yyzz =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz") //have_yyzz
        val yyzz_status =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status") //yyzz_status
        if (!TextUtils.isEmpty(strtoken)) {
            // A have_yyzz value other than "0", "1" or "2" leaves the result at 0.
            when (have_yyzz) {
                "0" -> {
                    ST = 0
                }
                "1" -> {
                    // With have_yyzz "1", yyzz_status "0" gives 2 and "2" gives 3. An empty or any
                    // other status gives 1.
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
            val spid = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            val join_info_status =
                com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("join_info_status")
            // join_info_status "0" or "1" replaces the value from the have_yyzz step. "2", an
            // empty value or any other value keeps it.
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

    private fun initView() {
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_communicate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        // adList is passed as a List<String?> to match the adapter's type parameter.
        val mAdapter: BannerImageAdapter<String?> = EnterpriseJobDetailsInitViewBannerImageAdapter(adList as List<String?>)
        // Each adapter gets the list object held in its field at this point. Assigning a new list
        // to that field later does not change the list the adapter was given.
        workExperience1Adapter = WorkExperienceEnterpriseAdapter(
            context,
            WorkListBeanList
        )
        findViewById<RecyclerView>(R.id.rv_work_experience_1).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).adapter = workExperience1Adapter
        // Adds a 0.5dp divider in inside_color between the items.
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

    var tag: String = ""
    var id_2: String = ""
    private var job_id: String = ""
    private var tid: String = ""
    private var down_id: String = ""
    var msg_browse: String = ""
    var tag2: String = ""
    private var WorkListBeanList =
        mutableListOf<MResumeDetailBean.DataBean.UserWorkBean>()
    private var SkillListBeanList =
        mutableListOf<MResumeDetailBean.DataBean.UserSkillBean>()
    private var EduListBeanList =
        mutableListOf<MResumeDetailBean.DataBean.UserEduBean>()
    private var ProjectListBeanList =
        mutableListOf<MResumeDetailBean.DataBean.UserXmBean>()

    private lateinit var workExperience1Adapter: WorkExperienceEnterpriseAdapter
    private lateinit var eduExperience1Adapter: EduExperienceEnterpriseAdapter
    private lateinit var skillExperience1Adapter: SkillExperienceEnterpriseAdapter
    private lateinit var proExperience1Adapter: ProExperienceEnterpriseAdapter
    private lateinit var certExperience1Adapter: CertExperienceEnterpriseAdapter

    private var adList = ArrayList<String>()

    private var CertListBeanList =
        mutableListOf<MResumeDetailBean.DataBean.CertListBean>()

    var eid = ""

    /**
     * No Show Tip
     */
    private fun noShowTipToastView(tip: String) {
        // Stored in a field so the click handlers below can reach the dialog and dismiss it.
        noShowTipDialog = object : MainListItemDialog(
            tip, "?????????", this, AdapterView.OnItemClickListener { parent, view, position, id -> }) {
            override fun onClick(v: View?) {
                super.onClick(v)
                when (v?.id) {
                    R.id.tv_cancel -> {
                        noShowTipDialog?.dismiss()
                    }
                    R.id.tv_close -> {
                        noShowTipDialog?.dismiss()
                    }
                }

            }
        }
        noShowTipDialog?.show()
        // These listeners are set after show(), so they replace any listener set earlier on these
        // views. Both just dismiss the dialog.
        noShowTipDialog?.tv_cancel?.setOnClickListener {
            noShowTipDialog?.dismiss()
        }
        noShowTipDialog?.tv_close?.setOnClickListener{
            noShowTipDialog?.dismiss()
        }
    }
}
