package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Shows the work, education, project, skill and certificate lists of a MResumeDetailBean, each in
 * its own RecyclerView. What the screen shows and hides is driven by the intent extras read in
 * onCreate.
 */
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var tag: String = ""
    private var id: String = ""
    private var job_id: String = ""
    private var tid: String = ""
    private var down_id: String = ""
    private var msg_browse: String = ""
    private var tag2: String = ""
    private var entrust_id: String = ""
    private lateinit var workExperience1Adapter: WorkExperienceEnterpriseAdapter
    private var WorkListBeanList: MutableList<MResumeDetailBean.DataBean.UserWorkBean> =
        ArrayList()
    private lateinit var skillExperience1Adapter: SkillExperienceEnterpriseAdapter
    private var SkillListBeanList: MutableList<MResumeDetailBean.DataBean.UserSkillBean> =
        ArrayList()
    private lateinit var eduExperience1Adapter: EduExperienceEnterpriseAdapter
    private var EduListBeanList: MutableList<MResumeDetailBean.DataBean.UserEduBean> =
        ArrayList()
    private lateinit var proExperience1Adapter: ProExperienceEnterpriseAdapter
    private var ProjectListBeanList: MutableList<MResumeDetailBean.DataBean.UserXmBean> =
        ArrayList()
    private var adList: ArrayList<String> = ArrayList()
    private lateinit var mInflater: LayoutInflater
    private lateinit var certExperience1Adapter: CertExperienceEnterpriseAdapter
    private var CertListBeanList: MutableList<MResumeDetailBean.DataBean.CertListBean> =
        ArrayList()
    private var eid = ""
    private var recommend = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_details_lietou)
        // INVISIBLE rather than GONE keeps the space of these sections in the layout while they
        // are hidden.
        findViewById<LinearLayout>(R.id.ll_center).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audition_in).setOnClickListener(this)
        // Each extra replaces its default only when it is present and non-empty, so recommend
        // stays "0" and the other fields stay "" otherwise.
        if (!TextUtils.isEmpty(intent.getStringExtra("recommend"))) {
            recommend = intent.getStringExtra("recommend")!!
        }
        // A non-empty entrust_id hides the collect and function icons. This must come after the
        // lines above that make them visible, or they would be shown again.
        if (!TextUtils.isEmpty(intent.getStringExtra("entrust_id"))) {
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
        // The same value seeds id, job_id and eid; without it all three stay empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
            eid = job_id
        }
        // Any non-empty tid hides the communicate button on this screen.
        if (!TextUtils.isEmpty(intent.getStringExtra("tid"))) {
            tid = intent.getStringExtra("tid")!!
            if (!TextUtils.isEmpty(tid)) {
                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
            }
        }

        // Created before initView and before the first onResume, which is when loadData first
        // runs.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        onDialogStart()
        ReportToastView("")
        if (isJoinTheCompany() == 0) {
        }
    }

    /**
     * loadData runs on every resume, including the first one right after onCreate, so everything
     * it depends on must already be set up in onCreate.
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
        val token: String? = ShareUtil(context).GetContent("token")
        val have_yyzz: String? = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status: String? = ShareUtil(context).GetContent("yyzz_status")
        // Without a stored token the result is always 0, whatever the other stored flags say.
        if (!TextUtils.isEmpty(token)) {
            var have_yyzzInt = 0
            // For have_yyzz "1" the result depends on yyzz_status: "0" gives 2, "2" gives 3, and
            // anything else, including a missing status, gives 1. A null or unknown have_yyzz
            // falls to 0.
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
            // spid and join_info_status are read through the common.utils ShareUtil, not the
            // RetrofitHttpApi one used for the token and licence keys.
            val spid: String? =
                com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            val join_status: String? =
                com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("join_info_status")
            // A non-empty join_info_status overrides the licence result: "0" gives 2, "1" gives 1,
            // and "2" or any other value keeps what have_yyzz produced. For example, have_yyzz "2"
            // with join_info_status "0" returns 2, not 3.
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
     * Sets up the click targets and the section lists. Each RecyclerView gets a 0.5dp inside_color
     * divider. addItemDecoration adds to any decorations already present, so this should run only
     * once per activity instance.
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
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
            )
        )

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
}
