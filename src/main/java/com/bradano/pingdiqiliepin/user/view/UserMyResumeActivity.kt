/*
 * Shows and edits the logged-in user's resume. It fetches shared option lists once, reloads the
 * resume every time the screen resumes, and fills the header, the expectation fields and five
 * experience lists. It also lets the user top or refresh the resume, delete list entries or open
 * edit screens. Retrofit callbacks write into the activity's string fields and backing lists, and
 * later clicks and the adapters read from those same fields and lists. Edit and delete requests
 * arrive as EventBus events keyed by scode; deletes and status edits post "info_update", which
 * brings the page back through loadData, while top and refresh call loadData directly. onCreate
 * must create retrofitHttpService and run initView before any response handler runs, because those
 * handlers use the lateinit service and adapters.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.view.MyResumeEditActivity
import com.bradano.pingdiqiliepin.user.adapter.CertExperienceUserAdapter
import com.bradano.pingdiqiliepin.user.adapter.EduExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperience1Adapter

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles every click on the page through one onClick and receives EventBus events through
 * onEventReceived. It keeps the last loaded resume in myResumeBean, so the "more" rows and the top
 * and refresh checks can read it without another request.
 */
class UserMyResumeActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Confirmation dialogs for deleting, renewing and topping or refreshing. Each one is created
     * when its *ToastView method runs and is dismissed in onDestroy, so none is left over a
     * finished activity.
     */
    private var DeleteShowDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var OperationTipsShowDialog: MainListItemDialog? = null

    /**
     * Created in initView around the backing lists below. loadData and the "more" clicks call
     * updatalist on them, so they must exist before the first response arrives.
     */
    private lateinit var workExperience1Adapter: WorkExperience1Adapter
    private lateinit var proExperience1Adapter: ProExperience1Adapter

    private lateinit var eduExperience1Adapter: EduExperience1Adapter
    private lateinit var skillExperience1Adapter: SkillExperience1Adapter
    private lateinit var certUserAdapter: CertExperienceUserAdapter

    /**
     * The last resume returned by getMyResume with code 200 and non-null data; it is null until
     * then. The top and refresh handlers test for null before checking name and phone, while the
     * "more" handlers dereference it with !!.
     */
    private var myResumeBean: MyResumeBean.DataBean? = null

    /**
     * Built in loadDataCom's code-200 path from SearchingStatusList and DutyTimeList. They stay
     * null if that request fails, returns another code or throws while parsing.
     */
    private var pvOptionsJobSearchingStatus: OptionsPickerView<Any>? = null
    private var pvOptionsDutyTime: OptionsPickerView<Any>? = null

    // 用 lateinit 延迟初始化，避免编译器在构造阶段就发现它“可能为 null”
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Career-objective values copied from the latest resume and forwarded as extras to
     * UserAimEditActivity. job_classid and job_name are reset to empty on every load before being
     * set, so a resume without them forwards nothing stale.
     */
    var job_classid: String = ""
    /**
     * Remaining top and refresh counts, kept as strings and filled by loadSetMalData. An empty
     * value or "0" makes the confirmation dialog offer a purchase instead of spending one.
     */
    var top_num: String = ""
    var breakjob_num: String = ""
    /**
     * Resume id taken from data.id and sent as "eid" by refreshData and TopData. It stays empty
     * until a resume has loaded.
     */
    var eid: String = ""
    var content: String = ""
    var key: String = ""
    var description: String = ""

    var salary_id: String = ""
    var salary_n: String = ""
    var job_name: String = ""
    /**
     * jobstatus and report hold server ids, and the matching _n fields hold display names.
     * loadData fills them from the resume, the picker listeners overwrite them, and ReviseData
     * sends the ids.
     */
    var jobstatus: String = ""
    var jobstatus_n: String = ""
    var report: String = ""
    var report_n: String = ""
    var cityname: String = ""
    var city_classid: String = ""
    /**
     * While a flag is true, a list with more than two entries shows only its first two plus a
     * "more" row. Tapping that row sets the flag to false for the rest of the activity's life, so
     * every later reload shows the full list.
     */
    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true
    /**
     * Set by isShowComplete when any basic field it checks is empty; only that method reads it
     * back.
     */
    var is_show_complete:Boolean = false
    /**
     * Display names for the two pickers, rebuilt in loadDataCom. Position i here lines up with
     * position i of the name arrays in DataComBean, and the picker listeners rely on that to find
     * the id.
     */
    private var SearchingStatusList: MutableList<String> = ArrayList()
    private var DutyTimeList: MutableList<String> = ArrayList()

    /**
     * Backing lists handed to the adapters in initView and again to updatalist after each fill.
     * loadData clears all five before refilling, so entries never pile up across reloads.
     */
    private var WorkListBeanList: MutableList<MyResumeBean.DataBean.WorkListBean> = ArrayList()
    private var ProListBeanList: MutableList<MyResumeBean.DataBean.ProjectListBean> = ArrayList()
    private var SkillListBeanList: MutableList<MyResumeBean.DataBean.SkillListBean> = ArrayList()
    private var EduListBeanList: MutableList<MyResumeBean.DataBean.EduListBean> = ArrayList()
    private var CertListBeanList: MutableList<MyResumeBean.DataBean.CertListBean> = ArrayList()

    /**
     * Filled by loadSetMalData and forwarded to UserSetMealSubActivity whenever the user is sent
     * to buy more counts. integral falls back to "0" when stats come back without it.
     */
    private var uid: String = ""
    private var integral: String = "0"
    /**
     * Shared option data from getCom. The picker listeners use it to map a chosen name back to its
     * id.
     */
    private var DataComBean: ComBean.DataBean? = null
    var user_sqintegrity :String = ""
    var integrity =""
    var jobstatus_n_default = 0
    var report_n_default = 0
    private var userPromptDialog: MainListItemDialog? = null

    /**
     * Opts into the base activity's EventBus handling; onEventReceived below depends on it.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Dismisses any dialog that may still be attached, so none is left showing after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeleteShowDialog?.dismiss()
        RenewShowDialog?.dismiss()
        OperationTipsShowDialog?.dismiss()
        userPromptDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_resume)

        // Every clickable view routes to this activity's onClick, which tells views apart by
        // comparing v with findViewById results.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_personal_advantage).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_career_objective).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_searching_status_).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_searching_status).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_work_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_duty_time_).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_duty_time).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_cert_edit).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_skill_experience_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cert_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_work_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_pro_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_edu_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_skill_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_pro_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_edu_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_skill_experience).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_job_searching_status).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        // Created before loadDataCom and before onResume's loadData, because every request method
        // uses this lateinit service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)



        // A missing or blank "content" extra becomes an empty string.
        val parameterSource = if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            intent.getStringExtra("content")
        } else {
            ""
        }

        if (parameterSource != null) {
            content = parameterSource

        }
        // initView must run first so the adapters exist when loadData's callback refreshes them.
        // onDialogStart is paired with the onDialogEnd calls in loadDataCom's callbacks.
        initView()
        onDialogStart()
        loadDataCom()
        // user_sqintegrity is the minimum resume completeness and integrity is the stored score
        // until a resume loads. Both are kept as strings and compared in onClick only when both
        // are non-empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("user_sqintegrity"))){
            // The tip shows the stored minimum; for example, "60" gives the text (低于60%,不能投递简历).
            user_sqintegrity = ShareUtil(context).GetContent("user_sqintegrity")
            findViewById<TextView>(R.id.tv_tips).setText("(低于$user_sqintegrity%,不能投递简历)")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("integrity"))){
            integrity = ShareUtil(context).GetContent("integrity")
        }
    }
    /**
     * Reloads on every return to the screen, so changes saved in the edit activities started from
     * here appear without any extra signal.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Marks the resume incomplete when any of name, email, phone, sex, birthday, city, education
     * or experience text is empty. It then shows the prompt that cannot be cancelled and leads to
     * UserInfoActivity.
     */
    private fun isShowComplete(dataBean: MyResumeBean.DataBean){
        is_show_complete = (
                TextUtils.isEmpty(dataBean.uname) ||
                TextUtils.isEmpty(dataBean.email) ||
                TextUtils.isEmpty(dataBean.telphone) ||
                TextUtils.isEmpty(dataBean.sex_n) ||
                TextUtils.isEmpty(dataBean.birthday) ||
                TextUtils.isEmpty(dataBean.cityid_n) ||
                TextUtils.isEmpty(dataBean.edu_n) ||
                TextUtils.isEmpty(dataBean.exp_n)
        )
        if (is_show_complete){
            userPromptToastView("您尚未完善个人基本信息,请去完善！")
        }
    }
    private fun initView() {
        // 使用页面的 context，而不是 RecyclerView 自身的 context
        val context = this.context
        // All five lists get the same setup: an adapter over their backing list, a vertical
        // LinearLayoutManager, and a NormalLLRVDecoration built from the dp_0_5 pixel size and an
        // inside_color drawable.
        this.findViewById<RecyclerView>(R.id.rv_work_experience_1).run {
            workExperience1Adapter = WorkExperience1Adapter(context, WorkListBeanList)
            layoutManager = LinearLayoutManager(context)
            adapter = workExperience1Adapter
            addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))
        }

        this.findViewById<RecyclerView>(R.id.rv_pro_experience_1).run {
            proExperience1Adapter = ProExperience1Adapter(context, ProListBeanList)
            layoutManager = LinearLayoutManager(context)
            adapter = proExperience1Adapter
            addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))
        }

        this.findViewById<RecyclerView>(R.id.rv_edu_experience_1).run {
            eduExperience1Adapter = EduExperience1Adapter(context, EduListBeanList)
            layoutManager = LinearLayoutManager(context)
            adapter = eduExperience1Adapter
            addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))
        }

        this.findViewById<RecyclerView>(R.id.rv_skill_experience_1).run {
            skillExperience1Adapter = SkillExperience1Adapter(context, SkillListBeanList)
            layoutManager = LinearLayoutManager(context)
            adapter = skillExperience1Adapter
            addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))

        }

        this.findViewById<RecyclerView>(R.id.rv_cert_experience_1).run {
            certUserAdapter = CertExperienceUserAdapter(context, CertListBeanList)
            layoutManager = LinearLayoutManager(context)
            adapter = certUserAdapter
            addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))

        }

    }

    /**
     * Fetches shared option data with only the constant parameters and saves it as JSON under
     * "all_com". It then rebuilds the two picker name lists and builds both pickers from them.
     */
    private fun loadDataCom() {
        val queryParams = TreeMap<String?, String>()
        val queryParams2 = Constant.putAddConstantParams(queryParams) as TreeMap<String?, String>

        retrofitHttpService.getCom(queryParams2 as Map<String, String>).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // Closes the loading state opened in onCreate, whatever the response holds.
                onDialogEnd()
                try {

                    // A null body throws on !! and lands in the empty catch, so the lists and
                    // pickers stay as they were.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            //将上次数据存入本地
                            val gson = Gson()
                            val all_com = gson.toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", all_com)
                            DataComBean = data
                            // The name lists are rebuilt only when exp is present. When exp is
                            // null they keep their previous contents, and the pickers below are
                            // still built from them.
                            if (DataComBean != null && DataComBean!!.exp !=null){
                                if (SearchingStatusList != null){
                                    SearchingStatusList!!.clear()
                                }
                                if (DutyTimeList != null){
                                    DutyTimeList!!.clear()
                                }
                                if (DataComBean!!.userjobstatus.name != null) {
                                    if (DataComBean!!.userjobstatus.name.size >0) {
                                        // Names are copied in order, so SearchingStatusList[i]
                                        // equals userjobstatus.name[i]; the picker listener relies
                                        // on this to read userjobstatus.id[i].
                                        for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                                            SearchingStatusList.add(DataComBean!!.userjobstatus.name[i])
                                        }
                                    }
                                }
                                if (DataComBean!!.report.name != null) {
                                    if (DataComBean!!.report.name.size >0) {
                                        for (i in 0 until DataComBean!!.report.name.size) {
                                            DutyTimeList.add(DataComBean!!.report.name[i])
                                        }
                                    }
                                }
                            }
                        }
                        // Built on every code-200 response, even when data is null, replacing any
                        // pickers from an earlier call.
                        initOptionPickerJobSearchingStatus()
                        initOptionPickerDutyTime()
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
     * when(v) compares the clicked view with views looked up in branch order, and the first match
     * wins. Several branches return early from onClick to skip the rest of their action.
     */
    override fun onClick(v: View?) {
        when (v) {
            this@UserMyResumeActivity.findViewById<ImageView>(R.id.iv_skill_experience_1), this@UserMyResumeActivity.findViewById<ImageView>(
                R.id.iv_cert_edit
            ) -> {
                // With no stored token these two icons do nothing, unlike other entry points,
                // which open UserLoginActivity.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    return
                }
                // Certificates stay locked until isFinishRequired sees every required field filled
                // on screen.
                if (!isFinishRequired()) {
                    ToastUtil.showToast(context, "请先完成必填项")
                    return
                }
                startActivity(
                    Intent(context, UserCertificateListActivity::class.java)
                )
            }
            // Opens the status editor with the current ids and names. Without a token, the login
            // screen opens instead.
            this@UserMyResumeActivity.findViewById<ImageView>(R.id.iv_job_searching_status) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                startActivity(
                    Intent(context, UserJobSearchingStatusEditActivity::class.java)
                        .putExtra("report", report)
                        .putExtra("report_n", report_n)
                        .putExtra("jobstatus", jobstatus)
                        .putExtra("jobstatus_n", jobstatus_n)
                )
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_determine) -> {

                // The name and phone checks run only after a resume has loaded. Before that,
                // myResumeBean is null and the flow goes straight to the completeness check.
                if (myResumeBean != null) {
                    if (TextUtils.isEmpty(myResumeBean!!.uname)){
                        userPromptToastView("您尚未完善姓名和手机号,请完善!")
                        return
                    }
                    if (TextUtils.isEmpty(myResumeBean!!.telphone)){
                        userPromptToastView("您尚未完善姓名和手机号,请完善!")
                        return
                    }
                }
                // Example: integrity "55" and user_sqintegrity "60" give 55.0 < 60.0, so a toast
                // appears and no dialog opens. A value that does not parse throws, is caught, and
                // lets the dialog open. If either value is empty, the check is skipped.
                if (!TextUtils.isEmpty(user_sqintegrity) && !TextUtils.isEmpty(integrity)){
                    try {
                        if (integrity.toDouble() < user_sqintegrity.toDouble()){
                            ToastUtil.showToast(context, "简历不完善，请完善后刷新/置顶")
                            return
                        }
                    } catch (e: Exception) {
                    }
                }
                // The clicked view is passed on so OperationTipsToastView can tell a top request
                // from a refresh request.
                val view: View = this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_determine)
                OperationTipsToastView(view)
            }
            // Same checks as the top button, then the same dialog with tv_reset as the source
            // view.
            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_reset) -> {

                if (myResumeBean != null) {
                    if (TextUtils.isEmpty(myResumeBean!!.uname)){
                        userPromptToastView("您尚未完善姓名和手机号,请完善!")
                        return
                    }
                    if (TextUtils.isEmpty(myResumeBean!!.telphone)){
                        userPromptToastView("您尚未完善姓名和手机号,请完善!")
                        return
                    }
                }
                if (!TextUtils.isEmpty(user_sqintegrity) && !TextUtils.isEmpty(integrity)){
                    try {
                        if (integrity.toDouble() < user_sqintegrity.toDouble()){
                            ToastUtil.showToast(context, "简历不完善，请完善后刷新/置顶")
                            return
                        }
                    } catch (e: Exception) {
                    }
                }
                val view: View = this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_reset)
                OperationTipsToastView(view)
            }

            this@UserMyResumeActivity.findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            // Adding education, skill, project or work entries all require isFinishRequired to be
            // true first.
            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_add_edu_experience) -> {
                if (!isFinishRequired()) {
                    ToastUtil.showToast(context, "请先完成必填项")
                    return
                }
                startActivity(
                    Intent(context, UserAddEduExperienceActivity::class.java)
                )
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_add_skill_experience) -> {
                if (!isFinishRequired()) {
                    ToastUtil.showToast(context, "请先完成必填项")
                    return
                }
                startActivity(
                    Intent(context, UserAddSkillExperienceActivity::class.java)

                )
            }

            // Expands the education list. Clearing the flag makes later reloads show every entry,
            // and the row is hidden because nothing is left to reveal. loadData makes this row
            // visible only after it has stored myResumeBean.
            this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_edu_experience) -> {
                edu_experience_init = false
                this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility =
                    View.GONE
                EduListBeanList.clear()
                if (myResumeBean!!.edu_list != null && myResumeBean!!.edu_list.size > 0) {
                    EduListBeanList.addAll(myResumeBean!!.edu_list)
                }
                eduExperience1Adapter.updatalist(EduListBeanList)
            }

            // Skill twin of the education expansion: flag cleared, row hidden, and the full
            // skill_list copied in.
            this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_skill_experience) -> {
                skill_experience_init = false
                this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility =
                    View.GONE
                SkillListBeanList.clear()
                if (myResumeBean!!.skill_list != null && myResumeBean!!.skill_list.size > 0) {
                    SkillListBeanList.addAll(myResumeBean!!.skill_list)
                }
                skillExperience1Adapter.updatalist(SkillListBeanList)
            }

            // Project twin of the education expansion, copying the full project_list.
            this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_pro_experience) -> {
                pro_experience_init = false
                this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility =
                    View.GONE
                ProListBeanList.clear()
                if (myResumeBean!!.project_list != null && myResumeBean!!.project_list.size > 0) {
                    ProListBeanList.addAll(myResumeBean!!.project_list)
                }
                proExperience1Adapter.updatalist(ProListBeanList)
            }

            // Work twin of the education expansion. For example, with five work entries the list
            // goes from the two shown by loadData to all five.
            this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_work_experience) -> {
                work_experience_init = false
                this@UserMyResumeActivity.findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility =
                    View.GONE
                WorkListBeanList.clear()
                if (myResumeBean!!.work_list != null && myResumeBean!!.work_list.size > 0) {
                    WorkListBeanList.addAll(myResumeBean!!.work_list)
                }
                workExperience1Adapter.updatalist(WorkListBeanList)
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_add_pro_experience) -> {
                if (!isFinishRequired()) {
                    ToastUtil.showToast(context, "请先完成必填项")
                    return
                }
                startActivity(
                    Intent(context, UserAddProExperienceActivity::class.java)

                )
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_add_work_experience) -> {
                if (!isFinishRequired()) {
                    ToastUtil.showToast(context, "请先完成必填项")
                    return
                }
                startActivity(
                    Intent(context, UserAddWorkExperienceActivity::class.java)

                )
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_job_searching_status), this@UserMyResumeActivity.findViewById<TextView>(
                R.id.tv_job_searching_status_
            ) -> {
                // 点击不做处理
            }

            this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_duty_time), this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_duty_time_) -> {
                // 点击不做处理
            }

            // Forwards the current objective values so the edit screen starts from them. Without a
            // token, the login screen opens instead.
            this@UserMyResumeActivity.findViewById<ImageView>(R.id.iv_career_objective) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                startActivity(
                    Intent(context, UserAimEditActivity::class.java)
                        .putExtra("salary_id", salary_id)
                        .putExtra("job_classid", job_classid)
                        .putExtra("salary_n", salary_n)
                        .putExtra("cityname", cityname)
                        .putExtra("job_name", job_name)
                        .putExtra("city_classid", city_classid)
                )
            }

            this@UserMyResumeActivity.findViewById<ConstraintLayout>(R.id.cl_user_header) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                startActivity(
                    Intent(context, UserInfoActivity::class.java)
                )
            }

            // Opens the shared text editor seeded with the current personal advantage text and its
            // title. No token check is made on this path.
            this@UserMyResumeActivity.findViewById<ImageView>(R.id.iv_personal_advantage) -> {
                context.startActivity(
                    Intent(context, MyResumeEditActivity::class.java)
                        .putExtra("content",description)
                        .putExtra("title",context.getString(R.string.txt_personal_advantage))

                )
            }

        }
    }


    /**
     * Requests the resume only when a token is stored; otherwise it only ends the loading state.
     * Each response also triggers loadSetMalData and, after the screen is filled,
     * monitoringInformation.
     */
    private fun loadData() {
        // 1) 组本次请求的参数
        val qp = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            qp["token"] = ShareUtil(context).GetContent("token")

// 2) 真实请求
            retrofitHttpService.getMyResume(qp).enqueue(object : Callback<MyResumeBean> {
                override fun onResponse(call: Call<MyResumeBean>, response: Response<MyResumeBean>) {
                    onDialogEnd()
                    try {
                        // Counts for top and refresh are fetched again on every resume response,
                        // in parallel. top_num and breakjob_num keep their earlier values until
                        // that second response arrives.
                        loadSetMalData()

                        // 外层包装
                        val envelope = response.body()!!

                        // MyResumeBean carries an Int code compared with 200. The TBaseBean
                        // responses further down compare a String "200" instead.
                        val code = envelope.code
                        when {
                            // 业务成功
                            code == 200 -> {
                                val data = envelope.data

                                // 先清空各经历列表
                                WorkListBeanList.clear()
                                ProListBeanList.clear()
                                SkillListBeanList.clear()
                                EduListBeanList.clear()
                                CertListBeanList.clear()

                                // 正常填充
                                if (data != null) {
                                    myResumeBean = data
                                    // isShowComplete may show the blocking prompt here.
                                    // monitoringInformation at the end may replace it with the
                                    // name/phone prompt, because userPromptToastView drops the
                                    // older dialog.
                                    isShowComplete(myResumeBean!!)
                                    eid = data.id
                                    // A photo path that contains "http" is used as is; otherwise
                                    // it is appended to Constant.url_local, so "/img/a.png"
                                    // becomes url_local followed by "/img/a.png". An empty photo
                                    // passes an empty URL to Glide.
                                    val photoUrl = if (!TextUtils.isEmpty(data.photo)) {
                                        if (data.photo.contains("http")) data.photo else "${Constant.url_local}${data.photo}"
                                    } else {
                                        ""
                                    }
                                    GlideUtils.loadImageView(
                                        context!!,
                                        photoUrl,
                                        this@UserMyResumeActivity.findViewById<CircleImageView>(R.id.civ_user_header)
                                    )

                                    // When uname is null, the name view keeps the text it already
                                    // had.
                                    data.uname?.let {
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.textView20).text =
                                            it.toString()
                                    }

// 个人优势
                                    if (!TextUtils.isEmpty(data.description)) {
                                        // description seeds the personal advantage editor, and the
                                        // view's text is what isFinishRequired reads. An empty
                                        // description leaves both unchanged from the previous
                                        // load.
                                        description = data.description
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_personal_advantage).text =
                                            data.description
                                    }

// 邮箱
                                    this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                    // The view is hidden first so that an empty email on reload
                                    // does not leave the old address visible; the phone below
                                    // works the same way.
                                    if (!TextUtils.isEmpty(data.email)) {
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_email).text = data.email
                                    }

// 手机号
                                    this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                                    if (!TextUtils.isEmpty(data.telphone)) {
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                                    }

// 基本信息串
                                    var strBasicInformation: String? = ""
                                    // Example: sex_n "M", age "25" and exp_n "3y" build
                                    // "M|25岁|3y|", and the trailing "|" is then removed to give
                                    // "M|25岁|3y". If all three are empty, the tip stays hidden.
                                    if (!TextUtils.isEmpty(data.sex_n)) strBasicInformation += data.sex_n + "|"
                                    if (!TextUtils.isEmpty(data.age))   strBasicInformation += data.age + "岁|"
                                    if (!TextUtils.isEmpty(data.exp_n)) strBasicInformation += data.exp_n + "|"

                                    findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                                    if (!TextUtils.isEmpty(strBasicInformation)) {
                                        var s = strBasicInformation!!
                                        // substring(length - 1) takes the last character; the
                                        // string is non-empty here, so the index is in range.
                                        if (s.substring(s.length - 1) == "|") {
                                            s = s.substring(0, s.length - 1)
                                        }
                                        findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_resume_tip).text = s
                                    }

// 简历完整度
                                    data.integrity?.let {
                                        // The reloaded value replaces the one read from ShareUtil
                                        // in onCreate, and the top and refresh checks compare
                                        // against it.
                                        integrity = it.toString()
                                        this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_resume_completeness).text = it.toString() + "%"
                                    }

// 求职期望（省市区）
                                    var strCities = " "
                                    // strCities starts with a space. Whatever it builds is
                                    // overwritten by the cityname block below, which sets
                                    // tv_expected_city on every path.
                                    if (!TextUtils.isEmpty(data.provinceid_n)) strCities += data.provinceid_n
                                    if (!TextUtils.isEmpty(data.cityid_n))     strCities += data.cityid_n
                                    if (!TextUtils.isEmpty(data.three_cityid_n)) strCities += data.three_cityid_n
                                    this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_expected_city).text = strCities


// 省/市/区ID（仅做判空，结果未使用）
                                    TextUtils.isEmpty(data.provinceid)
                                    TextUtils.isEmpty(data.cityid)
                                    TextUtils.isEmpty(data.three_cityid)

// 期望薪资
                                    if (!TextUtils.isEmpty(data.salary_id)) salary_id = data.salary_id
                                    if (!TextUtils.isEmpty(data.salary_n)) {
                                        salary_n = data.salary_n
                                        findViewById<TextView>(R.id.tv_expected_salary).text = data.salary_n
                                    }
                                    // salary_id "0" clears the salary text even when salary_n was
                                    // set, so isFinishRequired then treats the salary as missing.
                                    if (!TextUtils.isEmpty(data.salary_id) && salary_id == "0") {
                                        findViewById<TextView>(R.id.tv_expected_salary).text = ""
                                    }

// 求职状态
                                    if (!TextUtils.isEmpty(data.jobstatus_n)) {
                                        // An empty name blanks the view but leaves jobstatus_n
                                        // holding its previous value; report_n below behaves the
                                        // same way.
                                        jobstatus_n = data.jobstatus_n
                                        findViewById<TextView>(R.id.tv_job_searching_status).text = data.jobstatus_n
                                    } else {
                                        findViewById<TextView>(R.id.tv_job_searching_status).text = ""
                                    }
                                    // The id keeps its previous value when the response carries
                                    // none, so the status editor and ReviseData may still see the
                                    // old id.
                                    if (!TextUtils.isEmpty(data.jobstatus)) jobstatus = data.jobstatus

// 到岗时间
                                    if (!TextUtils.isEmpty(data.report_n)) {
                                        report_n = data.report_n
                                        findViewById<TextView>(R.id.tv_duty_time).text = report_n
                                    } else {
                                        findViewById<TextView>(R.id.tv_duty_time).text = ""
                                    }
                                    if (!TextUtils.isEmpty(data.report)) report = data.report

// 职位分类
                                    job_classid = ""
                                    // Reset to empty first so that a resume without job_classid
                                    // does not forward a stale id to UserAimEditActivity.
                                    if (!TextUtils.isEmpty(data.job_classid)) job_classid = data.job_classid

// 目标岗位（拼接展示）
                                    findViewById<TextView>(R.id.tv_career_objective).visibility = View.GONE
                                    // Names are joined with commas, so ["A","B","C"] gives
                                    // "A,B,C". A null or empty array leaves job_name empty, and
                                    // the objective view stays hidden either way.
                                    job_name = ""
                                    data.jobname?.let { arr ->
                                        if (arr.isNotEmpty()) {
                                            for (i in arr.indices) {
                                                job_name += if (i == arr.size - 1) {
                                                    data.jobname!![i]
                                                } else {
                                                    data.jobname!![i] + ","
                                                }
                                            }
                                            findViewById<TextView>(R.id.tv_career_objective).visibility = View.GONE
                                        } else {
                                            job_name = ""
                                        }
                                    } ?: run { job_name = "" }
                                    this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_expected_position).text = job_name

// 期望城市（拼接展示）
                                    data.cityname?.let { arr ->
                                        if (arr.isNotEmpty()) {
                                            // Same comma join for cities. An empty or null array
                                            // blanks both cityname and the view, which
                                            // isFinishRequired then treats as missing.
                                            cityname = ""
                                            for (i in arr.indices) {
                                                cityname += if (i == arr.size - 1) {
                                                    data.cityname!![i]
                                                } else {
                                                    data.cityname!![i] + ","
                                                }
                                            }
                                            findViewById<TextView>(R.id.tv_expected_city).text = cityname
                                        } else {
                                            cityname = ""
                                            findViewById<TextView>(R.id.tv_expected_city).text = cityname
                                        }
                                    } ?: run {
                                        cityname = ""
                                        findViewById<TextView>(R.id.tv_expected_city).text = cityname
                                    }

                                    // city_classid "-1" replaces the joined city text with a fixed
                                    // city name. This runs after the join, so the fixed text wins.
                                    if (!TextUtils.isEmpty(data.city_classid)) {
                                        city_classid = data.city_classid!!
                                        if (city_classid == "-1") {
                                            cityname = "广州"
                                            findViewById<TextView>(R.id.tv_expected_city).text = cityname
                                        }
                                    }

// 工作经历
                                    data.work_list?.let { workList ->
                                        if (workList.isNotEmpty()) {
                                            // Example: five work entries with the flag still true
                                            // add only entries 0 and 1 and show the "more" row.
                                            // Two or fewer entries, or a flag already false, add
                                            // the whole list. Projects, education and skills below
                                            // follow the same pattern with their own flags.
                                            if (workList.size > 2 && work_experience_init) {
                                                if (work_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility = View.VISIBLE
                                                }
                                                WorkListBeanList.add(workList[0])
                                                WorkListBeanList.add(workList[1])
                                            } else {
                                                if (work_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility = View.GONE
                                                }
                                                WorkListBeanList.addAll(workList)
                                            }
                                        }
                                    }

// 证书
                                    if (!data.cert_list.isNullOrEmpty()) {
                                        // Certificates are always added in full, and their section
                                        // stays visible even when empty.
                                        CertListBeanList.addAll(data.cert_list!!)
                                        findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility = View.VISIBLE
                                    } else {
                                        // 空也显示
                                        findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility = View.VISIBLE
                                    }

// 项目经历
                                    data.project_list?.let { projList ->
                                        if (projList.isNotEmpty()) {
                                            if (projList.size > 2 && pro_experience_init) {
                                                if (pro_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility = View.VISIBLE
                                                }
                                                ProListBeanList.add(projList[0])
                                                ProListBeanList.add(projList[1])
                                            } else {
                                                if (pro_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility = View.GONE
                                                }
                                                try {
                                                    ProListBeanList.addAll(projList)
                                                } catch (_: Exception) {}
                                            }
                                        }
                                    }

// 教育经历
                                    data.edu_list?.let { eduList ->
                                        if (eduList.isNotEmpty()) {
                                            if (eduList.size > 2 && edu_experience_init) {
                                                if (edu_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility = View.VISIBLE
                                                }
                                                EduListBeanList.add(eduList[0])
                                                EduListBeanList.add(eduList[1])
                                            } else {
                                                if (edu_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility = View.GONE
                                                }
                                                EduListBeanList.addAll(eduList)
                                            }
                                        }
                                    }

// 技能
                                    data.skill_list?.let { skillList ->
                                        if (skillList.isNotEmpty()) {
                                            if (skillList.size > 2 && skill_experience_init) {
                                                if (skill_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility = View.VISIBLE
                                                }
                                                SkillListBeanList.add(skillList[0])
                                                SkillListBeanList.add(skillList[1])
                                            } else {
                                                if (skill_experience_init) {
                                                    findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility = View.GONE
                                                }
                                                SkillListBeanList.addAll(skillList)
                                            }
                                        }
                                    }
                                }

                                // 完全刷新列表（没有数据也要更新为空）
                                certUserAdapter.updatalist(CertListBeanList)
                                // Adapters are updated after every code-200 response, including
                                // one with null data, so cleared lists show as empty rather than
                                // stale.
                                workExperience1Adapter.updatalist(WorkListBeanList)
                                proExperience1Adapter.updatalist(ProListBeanList)
                                eduExperience1Adapter.updatalist(EduListBeanList)
                                skillExperience1Adapter.updatalist(SkillListBeanList)
                            }

                            // 其他业务码
                            else -> {
                                // Any other code shows the server message and leaves the lists and
                                // fields as they were.
                                ToastUtil.showToast(context, envelope.message)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Runs after every response that reaches here, including ones whose handling
                    // threw, and re-checks name and phone on the stored myResumeBean.
                    monitoringInformation()

                }

                // A network failure only ends the loading state; the screen keeps its last
                // content.
                override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
            return
        }
        onDialogEnd()
    }


    /**
     * Deletes one list entry. The map from DeleteToastView (tb_type and id) is copied, then the
     * constant parameters and token are added. On code "200" an "info_update" event makes this
     * activity reload; otherwise the server message is shown.
     */
    private fun updateInformation(queryParams2: TreeMap<String?, String>) {
        val queryParams = TreeMap<String?, String>()
        queryParams.putAll(queryParams2)
        val queryParams3 = Constant.putAddConstantParams(queryParams) as TreeMap<String?, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams3["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()

        retrofitHttpService.getDelResumeson(queryParams3 as Map<String, String>).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is a String, so it is compared with "200" rather than the
                    // number.
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))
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

    /**
     * Spends one refresh on the resume identified by eid. The loading state opens only when a
     * token is present, and success reloads the resume so the counts and data update.
     */
    private fun refreshData() {
        val queryParams2 = TreeMap<String?, String>()
        queryParams2["eid"] = eid
        val queryParams3 = Constant.putAddConstantParams(queryParams2) as TreeMap<String?, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams3["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()

            retrofitHttpService.getResumeRefreshResume(queryParams3 as Map<String, String>).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, "刷新简历成功")
                            loadData()
                        } else {
                            // A message equal to the exact out-of-package text opens
                            // UserSetMealSubActivity with uid and integral. Any other non-empty
                            // message is shown as a toast, and an empty one shows nothing.
                            if (!TextUtils.isEmpty(response.body()!!.message)
                            ) {
                                if (!TextUtils.isEmpty(response.body()!!.message)
                                    && response.body()!!.message
                                    == "套餐使用完毕，需要去续费或联系商务人员！"
                                ) {
                                    startActivity(
                                        Intent(
                                            context,
                                            UserSetMealSubActivity::class.java
                                        )
                                            .putExtra("uid", uid)
                                            .putExtra("integral", integral)
                                    )

                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
        }
    }


    /**
     * Same flow as refreshData, but it calls getResumeTopResume to spend one top, with the same
     * out-of-package handling.
     */
    private fun TopData() {
        val queryParams2 = TreeMap<String?, String>()
        queryParams2["eid"] = eid
        val queryParams3 = Constant.putAddConstantParams(queryParams2) as TreeMap<String?, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams3["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()

            retrofitHttpService.getResumeTopResume(queryParams3 as Map<String, String>).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, "置顶简历成功")
                            loadData()
                        } else {
                            if (!TextUtils.isEmpty(response.body()!!.message)
                            ) {
                                if (!TextUtils.isEmpty(response.body()!!.message)
                                    && response.body()!!.message
                                    == "套餐使用完毕，需要去续费或联系商务人员！"
                                ) {
                                    startActivity(
                                        Intent(
                                            context,
                                            UserSetMealSubActivity::class.java
                                        )
                                            .putExtra("uid", uid)
                                            .putExtra("integral", integral)
                                    )

                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
        }
    }

    /**
     * Builds a two-button prompt with str as its body when str is non-empty. tv_hint_1 closes it;
     * tv_hint_2 opens UserSetMealSubActivity with uid and integral and then closes it.
     */
    private fun RenewToastView(str: String) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

            RenewShowDialog = MainListItemDialog(
                context, inflate, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            inflate!!.bringToFront()
            RenewShowDialog!!.setCancelable(true)
            RenewShowDialog!!.setCanceledOnTouchOutside(true)


        try {
            RenewShowDialog!!.show()
            val tvHint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules = inflate.findViewById<TextView>(R.id.cb_service_rules)

            val tvHint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)

            val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tvHint.text = "提示"
            tvHint!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))

            if (!TextUtils.isEmpty(str)) {
                cbServiceRules!!.text = str
            }
            tvHint1!!.setOnClickListener {

                RenewShowDialog!!.dismiss()

            }
            tvHint2!!.setOnClickListener {

                startActivity(
                    Intent(context, UserSetMealSubActivity::class.java)
                        .putExtra("uid", uid)
                        .putExtra("integral", integral)
                )
                RenewShowDialog!!.dismiss()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Confirmation for the top and refresh buttons, where v selects both the text and the action.
     * Example: v is tv_determine and top_num is "3", so the body shows 3 remaining and confirming
     * calls TopData. With top_num "0" or empty, the body and tv_hint_2 switch to a purchase
     * prompt, and confirming opens UserSetMealSubActivity.
     */
    private fun OperationTipsToastView(v: View?) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        // Any earlier dialog, for example one left after an outside-touch dismissal, is dropped so
        // the new dialog holds the view inflated in this call, which the lookups below use.
        OperationTipsShowDialog?.dismiss()
        OperationTipsShowDialog = null
        if (OperationTipsShowDialog == null) {
            OperationTipsShowDialog = MainListItemDialog(
                context, inflate, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            inflate!!.bringToFront()
            OperationTipsShowDialog!!.setCancelable(true)
            OperationTipsShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            OperationTipsShowDialog!!.show()
            val tvHint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules = inflate.findViewById<TextView>(R.id.cb_service_rules)

            val tvHint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)

            val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            cbServiceRules.gravity = Gravity.CENTER
            tvHint.text = "提示"
            tvHint1!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
            tvHint!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
            // With v null or any other view, the body keeps the layout's text, and both buttons
            // only close the dialog.
            if (v != null) {
                if (v == this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_determine)) {
                    if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                        cbServiceRules!!.text = "置顶简历，让企业更快的找到您\n您是否消耗1次置顶简历(剩余:$top_num" + "次)"
                    } else {
                        cbServiceRules!!.text = "您当前的次数不足请去购买！"
                        tvHint2.text = "去购买"
                    }
                } else if (v ==this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_reset)) {
                    if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                        cbServiceRules!!.text = "刷新简历，提升曝光率\n您是否消耗1次刷新简历(剩余:$breakjob_num" + "次)"
                    } else {
                        cbServiceRules!!.text = "您当前的次数不足请去购买！"
                        tvHint2.text = "去购买"
                    }
                }
            }
            // Cancel closes the dialog and forgets it, so the next call builds a fresh one.
            tvHint1!!.setOnClickListener {
                OperationTipsShowDialog!!.dismiss()
                OperationTipsShowDialog!!.cancel()
                OperationTipsShowDialog = null

            }
            // Confirm rechecks the same counts used for the text, so the action matches what the
            // dialog showed.
            tvHint2!!.setOnClickListener {
                if (v == this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_reset)) {
                    if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                        refreshData()
                    } else {
                        startActivity(
                            Intent(
                                context,
                                UserSetMealSubActivity::class.java
                            )
                                .putExtra("uid", uid)
                                .putExtra("integral", integral)
                        )
                    }
                } else if (v == this@UserMyResumeActivity.findViewById<TextView>(R.id.tv_determine)) {
                    if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                        TopData()
                    } else {
                        startActivity(
                            Intent(
                                context,
                                UserSetMealSubActivity::class.java
                            )
                                .putExtra("uid", uid)
                                .putExtra("integral", integral)
                        )
                    }
                }
                OperationTipsShowDialog!!.dismiss()
                OperationTipsShowDialog!!.cancel()
                OperationTipsShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks before deleting an entry. Confirm forwards queryParams to updateInformation only when
     * str is one of the four known delete codes, and both buttons clear DeleteShowDialog.
     */
    private fun DeleteToastView(queryParams: TreeMap<String?, String>, str: String) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        // Any earlier delete dialog is dropped, so the new one holds the view inflated in this
        // call and acts on this call's queryParams.
        DeleteShowDialog?.dismiss()
        DeleteShowDialog = null
        if (DeleteShowDialog == null) {
            DeleteShowDialog = MainListItemDialog(
                context, inflate, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            inflate!!.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            DeleteShowDialog!!.show()
            val tvHint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules = inflate.findViewById<TextView>(R.id.cb_service_rules)

            val tvHint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)

            val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tvHint.text = "提示"
            tvHint!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
            cbServiceRules!!.text = "是否删除该栏目内容？"
            tvHint1!!.setOnClickListener {
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            tvHint2!!.setOnClickListener {
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        "skill_experience_1_del" -> {
                            updateInformation(queryParams)
                        }

                        "edu_experience_1_del" -> {
                            updateInformation(queryParams)
                        }

                        "work_experience_1_del" -> {
                            updateInformation(queryParams)
                        }

                        "pro_experience_1_del" -> {
                            updateInformation(queryParams)
                        }
                    }
                }

                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread. Edit codes serialize the tapped bean with Gson and open the
     * matching add screen with it under "jsonData". Delete codes build a tb_type/id map and ask
     * for confirmation, and "info_update" reloads the resume. A null event or scode does nothing,
     * and so does null data for any code other than "info_update".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event?.scode != null) {
            when (event.scode) {

                "skill_experience_1_del" -> {
                    if (event.data != null) {
                        val skillListBean = event.data as MyResumeBean.DataBean.SkillListBean
                        val tb_type_number = TreeMap<String?, String>()
                        // Each list kind sends its own tb_type value together with the entry id,
                        // and updateInformation sends this pair unchanged with the constant
                        // parameters and token.
                        tb_type_number["tb_type"] = "3"
                        tb_type_number["id"] = skillListBean.id
                        DeleteToastView(tb_type_number, "skill_experience_1_del")

                    }
                }
                "edu_experience_1" -> {
                    // The tapped education entry is passed to UserAddEduExperienceActivity as Gson
                    // JSON under "jsonData"; the project, work and skill branches do the same with
                    // their own screens.
                    if (event.data != null) {
                        val eduListBean = event.data as MyResumeBean.DataBean.EduListBean

                        val gson = Gson()
                        val bean = gson.toJson(eduListBean)

                        context.startActivity(
                            Intent(
                                context,
                                UserAddEduExperienceActivity::class.java
                            ).putExtra("jsonData", bean)
                        )

                    }
                }

                "edu_experience_1_del" -> {
                    if (event.data != null) {
                        val eduListBean = event.data as MyResumeBean.DataBean.EduListBean

                        val tb_type_number = TreeMap<String?, String>()
                        tb_type_number["tb_type"] = "1"
                        tb_type_number["id"] = eduListBean.id
                        DeleteToastView(tb_type_number, "edu_experience_1_del")

                    }
                }

                "pro_experience_1" -> {
                    if (event.data != null) {
                        val projectListBean = event.data as MyResumeBean.DataBean.ProjectListBean
                        val gson = Gson()
                        val bean = gson.toJson(projectListBean)

                        context.startActivity(
                            Intent(
                                context,
                                UserAddProExperienceActivity::class.java
                            )
                                .putExtra("jsonData", bean)
                        )

                    }
                }

                "work_experience_1" -> {
                    if (event.data != null) {
                        val workListBean = event.data as MyResumeBean.DataBean.WorkListBean
                        val gson = Gson()
                        val bean = gson.toJson(workListBean)

                        context.startActivity(
                            Intent(
                                context,
                                UserAddWorkExperienceActivity::class.java
                            )
                                .putExtra("jsonData", bean)
                        )

                    }
                }

                "skill_experience_1" -> {
                    if (event.data != null) {
                        val skillListBean = event.data as MyResumeBean.DataBean.SkillListBean
                        val gson = Gson()
                        val bean = gson.toJson(skillListBean)
                        context.startActivity(
                            Intent(
                                context,
                                UserAddSkillExperienceActivity::class.java
                            )
                                .putExtra("jsonData", bean)
                        )

                    }
                }
                "work_experience_1_del" -> {
                    if (event.data != null) {
                        val workListBean = event.data as MyResumeBean.DataBean.WorkListBean
                        val tb_type_number = TreeMap<String?, String>()
                        tb_type_number["tb_type"] = "0"
                        tb_type_number["id"] = workListBean.id
                        DeleteToastView(tb_type_number, "work_experience_1_del")
                    }
                }

                "pro_experience_1_del" -> {
                    if (event.data != null) {
                        val projectListBean = event.data as MyResumeBean.DataBean.ProjectListBean
                        val tb_type_number = TreeMap<String?, String>()
                        tb_type_number["tb_type"] = "2"
                        tb_type_number["id"] = projectListBean.id
                        DeleteToastView(tb_type_number, "pro_experience_1_del")
                    }
                }

                "info_update" -> {
                    // Posted by updateInformation and ReviseData after a successful change, so the
                    // page reloads from the server.
                    loadData()
                }
            }
        }
    }


    /**
     * The chosen index selects a name from SearchingStatusList. The loop then finds that name in
     * DataComBean.userjobstatus.name and sends the id at the same index through ReviseData. If the
     * name appears more than once, ReviseData runs once per match.
     */
    private fun initOptionPickerJobSearchingStatus() {
        pvOptionsJobSearchingStatus = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                    jobstatus_n = SearchingStatusList[options1]
                findViewById<TextView>(R.id.tv_job_searching_status).text = jobstatus_n

                        if (DataComBean != null) {
                            if (DataComBean!!.userjobstatus !=null) {
                                if (DataComBean!!.userjobstatus.name.size >0){
                                    for (i in 0 until DataComBean!!.userjobstatus.name.size ){
                                        if (!TextUtils.isEmpty(jobstatus_n)) {
                                            if (jobstatus_n == DataComBean!!.userjobstatus.name[i]) {
                                                jobstatus =  DataComBean!!.userjobstatus.id[i]
                                                ReviseData()
                                            }
                                        }
                                    }
                                }
                            }
                        }
            })

            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选择的三级单位
            .setSelectOptions(0,1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsJobSearchingStatus!!.setPicker(SearchingStatusList as MutableList<Any?>?)
    }

    /**
     * Duty-time twin of the status picker: it uses DutyTimeList and DataComBean.report to set
     * report_n and report before calling ReviseData.
     */
    private fun initOptionPickerDutyTime() {
        pvOptionsDutyTime = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                report_n = DutyTimeList[options1]
                findViewById<TextView>(R.id.tv_duty_time).text = report_n

                if (DataComBean != null) {
                    if (DataComBean!!.report !=null) {
                        if (DataComBean!!.report.name.size >0){
                            for (i in 0 until DataComBean!!.report.name.size ){
                                if (!TextUtils.isEmpty(report_n)) {
                                    if (report_n == DataComBean!!.report.name[i]) {
                                        report =  DataComBean!!.report.id[i]
                                        ReviseData()
                                    }
                                }
                            }
                        }
                    }
                }
            })

            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选择的三级单位
            .setSelectOptions(0,1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsDutyTime!!.setPicker(DutyTimeList as MutableList<Any?>?)
    }

    /**
     * Saves both the report and jobstatus ids in one getEditResume call, each only when non-empty.
     * On code "200" it posts "info_update" so loadData refreshes the screen, and the server
     * message is toasted either way.
     */
    private fun ReviseData() {
        val queryParams = TreeMap<String?, String>()
        if (report != null&& !TextUtils.isEmpty(report)) {
            queryParams["report"] = report
        }

        if (jobstatus != null&& !TextUtils.isEmpty(jobstatus)) {
            queryParams["jobstatus"] = jobstatus
        }
        val queryParams2 = Constant.putAddConstantParams(queryParams) as TreeMap<String?, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams2["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()

        retrofitHttpService.getEditResume(queryParams2 as Map<String, String>).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        ToastUtil.showToast(context, response.body()!!.message)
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
    /**
     * Fetches the top and refresh counts plus integral and uid, and does nothing without a token.
     * It never opens the loading state itself, but it closes it on failure.
     */
    private fun loadSetMalData() {

        val queryParams2 = TreeMap<String?, String>()
        val queryParams3 = Constant.putAddConstantParams(queryParams2) as TreeMap<String?, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams3["token"] = ShareUtil(context).GetContent("token")

            retrofitHttpService.getMyRating(queryParams3 as Map<String, String>).enqueue(object : Callback<MyRatingBean> {
                override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                    try {
                        if (response.body()!!.code == 200) {
                            val dataBean = response.body()!!.data
                            if (dataBean != null && dataBean.statis !=null) {
                                val statisBean = dataBean.statis
                                if (!TextUtils.isEmpty(statisBean.top_num)) {
                                    top_num = statisBean.top_num
                                }
                                if (!TextUtils.isEmpty(statisBean.breakresume_num)) {
                                    breakjob_num = statisBean.breakresume_num
                                }
                                // integral is reset to "0" before copying, so a missing value does
                                // not keep an earlier one; the other three keep their previous
                                // values when the response leaves them empty.
                                integral = "0"
                                if (!TextUtils.isEmpty(statisBean.integral)) {
                                    integral = statisBean.integral
                                }
                                if (!TextUtils.isEmpty(statisBean.uid)) {
                                    uid = statisBean.uid
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }
    }
    /**
     * Shows the name/phone prompt again after every resume load while either value is missing.
     * Nothing happens before a resume has loaded.
     */
    private fun monitoringInformation(){
        if (myResumeBean != null) {
            if (TextUtils.isEmpty(myResumeBean!!.uname)){
                userPromptToastView("您尚未完善姓名和手机号,请完善!")
                return
            }
            if (TextUtils.isEmpty(myResumeBean!!.telphone)){
                userPromptToastView("您尚未完善姓名和手机号,请完善!")
                return
            }
        }
    }
    /**
     * Cannot be cancelled by back or an outside touch, so the user must either go to
     * UserInfoActivity or leave this page. Any earlier prompt is dropped, so the new dialog holds
     * the view whose text is set below.
     */
    private fun userPromptToastView(data: String) {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)

        userPromptDialog?.dismiss()
        userPromptDialog = null
        if (userPromptDialog == null) {
            userPromptDialog = MainListItemDialog(
                this, inflate, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            inflate!!.bringToFront()
            userPromptDialog!!.setCancelable(false)
            userPromptDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (userPromptDialog != null) {
                userPromptDialog!!.hide()
                userPromptDialog!!.show()
            }
            val cbServiceRules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tvHint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            cbServiceRules.text = data + ""
            tvHint2.text = "去完善"
            tvHint1.text = "返回"
            tvHint2.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvHint2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)
            // Back closes the prompt and finishes the activity. Going on opens UserInfoActivity,
            // and coming back later reloads through onResume, which prompts again if the fields
            // are still missing.
            tvHint1.setOnClickListener {
                userPromptDialog!!.dismiss()
                finish()
            }
            tvHint2.setOnClickListener {
                userPromptDialog!!.dismiss()
                startActivity(Intent(this,UserInfoActivity::class.java))
            }
        } catch (e: Exception) {

        }
    }

    // 必填项全部非空时才算完成
    private fun isFinishRequired(): Boolean {
        // Reads the texts that loadData put on screen, not the bean, so the result follows the
        // last fill. An empty description, position, salary (including salary_id "0"), city,
        // status or duty time makes it false.
        var is_ok = !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_personal_advantage).getText().toString())
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_position).getText().toString())) {
            is_ok = false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_salary).getText().toString())) {
            is_ok = false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_city).getText().toString())) {
            is_ok = false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_searching_status).getText().toString())) {
            is_ok = false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_duty_time).getText().toString())) {
            is_ok = false
        }
        return  is_ok;

    }

}
