/*
 * Shows one resume from the headhunter side and lets the user publish, refresh or top it, delete
 * it, and open the editors for each section. onCreate wires the clicks, binds the section lists to
 * their adapters and fetches the shared option data that fills the job-status and duty-time
 * pickers. onResume reloads the resume through loadData whenever an id is known; each load also
 * refreshes the top/refresh quotas and then checks whether the name and phone are present. Editors
 * and list adapters report back through EventBus events, which either reload the resume or open
 * the matching editor or confirmation dialog. Most of the mutable fields are copies of the last
 * loaded resume, kept so that later clicks can prefill editors and send requests.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import com.bradano.pingdiqiliepin.user.adapter.CertExperienceUserAdapter
import com.bradano.pingdiqiliepin.user.adapter.EduExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperience1Adapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperience1Adapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
简历详情
 */

class UserMyResumeLietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Each of the five adapters is created in initView over the matching list field further down.
     * loadData and the "more" row clicks refill that list and then hand it to updatalist.
     */
    private lateinit var workExperience1Adapter: WorkExperience1Adapter

    private lateinit var proExperience1Adapter: ProExperience1Adapter

    private lateinit var skillExperience1Adapter: SkillExperience1Adapter

    private lateinit var eduExperience1Adapter: EduExperience1Adapter

    private lateinit var certUserAdapter: CertExperienceUserAdapter

    /**
     * Confirmation dialog for topping or refreshing the resume. OperationTipsToastView rebuilds it
     * on every call, and its buttons set it back to null.
     */
    private var OperationTipsShowDialog: MainListItemDialog? = null

    /**
     * Confirmation dialog for deleting one entry of a section. It holds the request map built in
     * onEventReceived until the user confirms.
     */
    private var DeleteShowDialog: MainListItemDialog? = null

    /**
     * Only RenewToastView assigns this dialog. Each call creates a new instance over a newly
     * inflated view.
     */
    private var RenewShowDialog: MainListItemDialog? = null

    /**
     * Confirmation dialog for deleting the whole resume. ToastView builds a new one only while
     * this field is null, and both of its buttons reset it to null.
     */
    private var deleteShowDialog: MainListItemDialog? = null

    /**
     * Payload of the last code-200 resume response that carried data; it stays null until then.
     * The "more" rows dereference it with !!, and monitoringInformation reads the name fields from
     * it.
     */
    private var myResumeBean: MyResumeBean.DataBean? = null

    /**
     * Non-cancelable prompt asking the user to complete the basic info. It is rebuilt on every
     * call to userPromptToastView.
     */
    private var userPromptDialog: MainListItemDialog? = null

    var jobstatus_n_default: Int = 0
    var report_n_default: Int = 0

    /**
     * job_classid is reset on each load and then refilled from the response. The two counts arrive
     * as strings from loadSetMalData and stay empty until that request answers.
     * OperationTipsToastView treats "" and "0" alike as no uses left.
     */
    var job_classid = ""
    var resume_top_num = ""
    var breakresume_num = ""

    /**
     * Mirrors id once the resume id is known (onResume, or the delete and add events). It is the
     * "eid" extra given to every editor and the key sent for refresh, top and section deletion.
     */
    var eid: String = ""
    /**
     * Copied from the intent's "content" extra in onCreate, but only when that extra is non-empty.
     */
    var content: String = ""
    var key: String = ""
    var description: String = ""
    /**
     * The id fields (salary_id, jobstatus, report) and their display names (the _n fields) are
     * copies taken from the loaded resume and passed to the editors. Each is overwritten only when
     * the response carries a non-empty value, so an empty value keeps the previous one. The two
     * pickers also set jobstatus/report before ReviseData sends them.
     */
    var salary_id: String = ""
    var salary_n: String = ""
    var job_name: String = ""
    var jobstatus: String = ""
    var jobstatus_n: String = ""
    var report: String = ""
    var report_n = ""

    /**
     * cityname is rebuilt on each load by joining the resume's city names with commas.
     * city_classid keeps its last non-empty value, except that "-1" is swapped for a fixed city in
     * loadData.
     */
    var cityname = ""
    var city_classid = ""

    /**
     * Each flag is true while its section shows at most its first two entries. Tapping that
     * section's "more" row sets it to false, and nothing in this class sets it back to true.
     */
    var work_experience_init = true
    var pro_experience_init = true
    var skill_experience_init = true
    var edu_experience_init = true


    /**
     * Display names taken from the shared option data. A picker reports an index into these lists,
     * and the selected name is then matched against the parallel name/id arrays in DataComBean to
     * find the id.
     */
    private val SearchingStatusList: MutableList<String> = ArrayList()
    private val DutyTimeList: MutableList<String> = ArrayList()

    /**
     * Backing lists owned by the activity and shared by reference with the adapters. loadData
     * clears all five at the start of every code-200 response, before deciding what to refill.
     */
    private val CertListBeanList: MutableList<MyResumeBean.DataBean.CertListBean> = ArrayList()
    private val WorkListBeanList: MutableList<MyResumeBean.DataBean.WorkListBean> = ArrayList()
    private val ProListBeanList: MutableList<MyResumeBean.DataBean.ProjectListBean> = ArrayList()
    private val SkillListBeanList: MutableList<MyResumeBean.DataBean.SkillListBean> = ArrayList()
    private val EduListBeanList: MutableList<MyResumeBean.DataBean.EduListBean> = ArrayList()

    /**
     * Created in onCreate before any request is made. onResume, which may call loadData, always
     * runs after onCreate, so the lateinit is already set when it is read.
     */
    lateinit var retrofitHttpService: RetrofitHttpService


    /**
     * Set by isShowComplete: true when the bean is null or any of its eight basic fields is empty.
     */
    var is_show_complete = false


    /**
     * 工作状态选择器
     */
    private var pvOptionsJobSearchingStatus: OptionsPickerView<Any>? = null

    /**
     * 在职时间选择器
     */
    private var pvOptionsDutyTime: OptionsPickerView<Any>? = null

    /**
     * Shared option data from loadDataCom. Its userjobstatus and report groups hold name and id
     * arrays that are read by the same index, so the two arrays must line up.
     */
    private var DataComBean: ComBean.DataBean? = null


    /**
     * Filled by loadSetMalData and passed as extras to EnterpriseSetMealSubLietouActivity.
     * integral is reset to "0" on every quota response, so it falls back to "0" whenever the
     * server leaves it empty.
     */
    private var uid = ""
    private var integral = "0"

    /**
     * Resume id. It comes from the intent's "id" extra or from the delete and add events. When it
     * is empty, the screen runs in add mode and onResume does not load anything.
     */
    var id = ""
    /**
     * Percentage strings taken from the resume. The top, refresh and publish actions compare them
     * as doubles, and they are blocked when integrity is below user_sqintegrity.
     */
    var user_sqintegrity = ""
    var integrity = ""

    override fun onDestroy() {
        super.onDestroy()
        // Every dialog field is dismissed so none stays attached to the destroyed window; the safe
        // calls skip fields that are still null.
        DeleteShowDialog?.dismiss()
        RenewShowDialog?.dismiss()
        OperationTipsShowDialog?.dismiss()
        userPromptDialog?.dismiss()
        deleteShowDialog?.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_resume_lietou)

        // All of these views share this activity as their listener. onClick tells them apart by
        // comparing the clicked view with findViewById for each id.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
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
        findViewById<LinearLayout>(R.id.ll_more_work_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_pro_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_edu_experience).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_skill_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_pro_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_edu_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_skill_experience).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_job_searching_status).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        // The service has to exist before loadDataCom below and before the loadData that onResume
        // may trigger.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
                RetrofitHttpService::class.java
        )

        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")!!
        }
        initView()
        // Starts the loading dialog. Either callback of loadDataCom ends it, because onDialogEnd
        // is called on both success and failure.
        onDialogStart()

        loadDataCom()

        // With an id, the screen edits an existing resume: the bottom bar stays visible with
        // tv_add relabelled as the publish button. Without an id, the title switches to add mode,
        // and refresh and top are hidden so only tv_add remains.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add).text = "发布"
            findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_top_title).text = "添加简历"
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_reset).visibility = View.GONE
            findViewById<TextView>(R.id.tv_determine).visibility = View.GONE
            findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
        }


    }

    /**
     * Returns true only when all six summary fields show text. Every field is checked rather than
     * stopping at the first empty one, so the result is the same in either order.
     */
    private fun isFinishRequired(): Boolean {
        var isFinish = true

        // 个人优势
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_personal_advantage).text)) {
            isFinish = false
        }
        // 期望职位
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_position).text)) {
            isFinish = false
        }
        // 期望薪资
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_salary).text)) {
            isFinish = false
        }
        // 期望城市
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_expected_city).text)) {
            isFinish = false
        }
        // 求职状态
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_searching_status).text)) {
            isFinish = false
        }
        // 在职时间
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_duty_time).text)) {
            isFinish = false
        }


        return isFinish
    }

    override fun onResume() {
        super.onResume()


        // The "id" extra is read again on every resume, and eid follows it. If the intent has no
        // id, an id set earlier by an add or delete event is kept. Any exception here is
        // swallowed.
        try {
            if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                id = intent.getStringExtra("id")!!
                eid = id
            }
        } catch (e: Exception) {

        }

        // With an id, the resume is reloaded each time the screen comes back from an editor, which
        // is how edits made elsewhere show up here. Without an id, isShowComplete(null) always
        // comes out true and shows the prompt.
        if (!TextUtils.isEmpty(id)) {
            loadData()

        } else {


            isShowComplete(null)

        }
    }

    private fun isShowComplete(bean: MyResumeBean.DataBean?) {

        // A null bean counts as incomplete. Otherwise one empty field out of name, email, phone,
        // sex, birthday, city, education and experience is enough. For example, a bean that lacks
        // only the birthday gives true and opens the prompt.
        is_show_complete = (bean == null ||
                TextUtils.isEmpty(bean.name) ||
                TextUtils.isEmpty(bean.email) ||
                TextUtils.isEmpty(bean.telphone) ||
                TextUtils.isEmpty(bean.sex_n) ||
                TextUtils.isEmpty(bean.birthday) ||
                TextUtils.isEmpty(bean.cityid_n) ||
                TextUtils.isEmpty(bean.edu_n) ||
                TextUtils.isEmpty(bean.exp_n)
                )


        if (is_show_complete) {
            userPromptToastView("您尚未完善个人基本信息,请去完善！")
        }

    }


    private fun initView() {
        // Each section gets a vertical LinearLayoutManager, an adapter over its list field and a
        // 0.5dp divider in inside_color. Decorations are added here only, so they do not pile up
        // across reloads.
        workExperience1Adapter = WorkExperience1Adapter(context, WorkListBeanList)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_work_experience_1).adapter = workExperience1Adapter

        findViewById<RecyclerView>(R.id.rv_work_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
        )


        proExperience1Adapter = ProExperience1Adapter(context, ProListBeanList)
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).adapter = proExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_pro_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
        )


        eduExperience1Adapter = EduExperience1Adapter(context, EduListBeanList)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).adapter = eduExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_edu_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
        )


        skillExperience1Adapter = SkillExperience1Adapter(context, SkillListBeanList)
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).adapter = skillExperience1Adapter
        findViewById<RecyclerView>(R.id.rv_skill_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
        )


        certUserAdapter = CertExperienceUserAdapter(context, CertListBeanList)
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).adapter = certUserAdapter
        findViewById<RecyclerView>(R.id.rv_cert_experience_1).addItemDecoration(
                NormalLLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.inside_color))
                )
        )


    }

    /**
     * 公共类型控件
     */
    private fun loadDataCom() {
        // Only the common parameters are sent, with no token, so the shared options load even when
        // the user is logged out.
        val queryParams2 = TreeMap<String, String>()
        val queryParams = Constant.putAddConstantParams(queryParams2)
        retrofitHttpService.getCom(queryParams).enqueue(object : Callback<ComBean> {
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The loading dialog is ended first, so it closes even when the body is null and
                // the !! below throws into the empty catch.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (dataBean != null) {
                            // The whole data object is also stored as JSON under "all_com" through
                            // ShareUtil, alongside the in-memory copy kept in DataComBean.
                            val s = Gson().toJson(response.body()!!.data)
                            val shareUtil = ShareUtil(context)
                            shareUtil.SetContent("all_com", s)
                            DataComBean = dataBean

                            if (DataComBean != null) {
                                // The picker lists are rebuilt only when the exp group is present.
                                // They are cleared first, so a repeated load never duplicates
                                // names. A missing userjobstatus or report group throws, and the
                                // empty catch skips the rest, including the picker setup.
                                if (DataComBean!!.exp != null) {

                                    if (SearchingStatusList != null) {
                                        SearchingStatusList.clear()
                                    }
                                    if (DutyTimeList != null) {
                                        DutyTimeList.clear()
                                    }


                                    if (DataComBean!!.userjobstatus.name != null && DataComBean!!.userjobstatus.name.size > 0) {
                                        for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                                            SearchingStatusList.add(DataComBean!!.userjobstatus.name[i])
                                        }
                                    }

                                    if (DataComBean!!.report.name != null && DataComBean!!.report.name.size > 0) {
                                        for (i in 0 until DataComBean!!.report.name.size) {
                                            DutyTimeList.add(DataComBean!!.report.name[i])
                                        }
                                    }
                                }

                            }
                        }

                        // Both pickers are rebuilt on every code-200 response, even when data is
                        // null, over whatever the two lists hold at that moment.
                        initOptionPickerJobSearchingStatus()

                        initOptionPickerDutyTime()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }


    override fun onClick(v: View?) {

        if (v == findViewById<TextView>(R.id.tv_delete)) {

            // Nothing is deleted here. The current id is posted as "del_lietou_resume", and
            // onEventReceived receives it on the main thread and opens the confirmation dialog in
            // ToastView.
            EventBusUtil.sendEvent(Event("del_lietou_resume", id))



        } else if (v == findViewById<ImageView>(R.id.iv_cert_edit)) {
            // Without a token this branch simply returns. The other guarded branches open the
            // login screen instead.
            if (TextUtils.isEmpty(
                            ShareUtil(
                                    context
                            ).GetContent("token")
                    )
            ) {
                return
            }

            startActivity(Intent(context, EnterpriseCertManagementLietouActivity::class.java).putExtra("EnterpriseCert", "1"))
        } else if (v == findViewById<ImageView>(R.id.iv_job_searching_status)) {
            // Without a token the login screen is opened. Otherwise the status editor receives
            // both the ids and the display names of report and jobstatus.
            if (TextUtils.isEmpty(
                            ShareUtil(
                                    context
                            ).GetContent("token")
                    )
            ) {
                startActivity(Intent(context, UserLoginActivity::class.java))
                return

            }
            startActivity(
                    Intent(
                            context,
                            UserJobSearchingStatusEditLietouActivity::class.java
                    ).putExtra("report", report).putExtra("eid", eid).putExtra("report_n", report_n).putExtra("jobstatus", jobstatus).putExtra("jobstatus_n", jobstatus_n)
            )
        } else if (v == findViewById<TextView>(R.id.tv_determine)) {    //置顶简历

            // The top action first lets monitoringInformation show its prompt if the name or phone
            // is missing. It then applies the integrity gate. For example, integrity "60" against
            // a threshold of "70" gives 60.0 < 70.0, so a toast is shown and the dialog never
            // opens. A value that cannot be parsed throws into the empty catch, and the dialog
            // opens anyway.
            if (myResumeBean != null) {
                monitoringInformation()
            }

            if (!TextUtils.isEmpty(user_sqintegrity) && !TextUtils.isEmpty(integrity)) {


                try {


                    if (integrity.toDouble() < user_sqintegrity.toDouble()) {
                        ToastUtil.showToast(context, "简历不完善，请完善后刷新/置顶")
                        return

                    }

                } catch (e: Exception) {
                }


            }

            // The clicked view is passed on so the dialog can tell top from refresh and pick the
            // matching count.
            OperationTipsToastView(findViewById<TextView>(R.id.tv_determine))


        } else if (v == findViewById<TextView>(R.id.tv_reset)) {   //刷新简历


            // The refresh action runs the same name/phone check and the same integrity gate as the
            // top action above.
            if (myResumeBean != null) {
                monitoringInformation()
            }

            if (!TextUtils.isEmpty(user_sqintegrity) && !TextUtils.isEmpty(integrity)) {


                try {

                    if (integrity.toDouble() < user_sqintegrity.toDouble()) {
                        ToastUtil.showToast(context, "简历不完善，请完善后刷新/置顶")
                        return

                    }

                } catch (e: Exception) {
                }


            }


            OperationTipsToastView(findViewById<TextView>(R.id.tv_reset))
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_add)) {    //发布简历

            // Publishing has its own integrity check and its own id and token checks in
            // releaseResume.
            releaseResume()


        } else if (v == findViewById<TextView>(R.id.tv_add_edu_experience)) {

            startActivity(Intent(context, UserAddEduExperienceLietouActivity::class.java).putExtra("eid", eid))


        } else if (v == findViewById<TextView>(R.id.tv_add_skill_experience)) {

            startActivity(Intent(context, UserAddSkillExperienceLietouActivity::class.java).putExtra("eid", eid))


        } else if (v == findViewById<LinearLayout>(R.id.ll_more_edu_experience)) {

            // The flag is cleared first so later reloads keep the full list. The row is then
            // hidden, and the list is refilled from the last loaded bean. The !! throws if nothing
            // has loaded yet, and nothing in this method catches it.
            edu_experience_init = false;
            findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility = View.GONE
            EduListBeanList.clear()
            if (myResumeBean!!.edu_list != null && myResumeBean!!.edu_list.size > 0) {
                EduListBeanList.addAll(myResumeBean!!.edu_list)
            }
            eduExperience1Adapter.updatalist(EduListBeanList)

        } else if (v == findViewById<LinearLayout>(R.id.ll_more_skill_experience)) {

            skill_experience_init = false;
            findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility = View.GONE
            SkillListBeanList.clear()
            if (myResumeBean!!.skill_list != null && myResumeBean!!.skill_list.size > 0) {
                SkillListBeanList.addAll(myResumeBean!!.skill_list)
            }
            skillExperience1Adapter.updatalist(SkillListBeanList)

        } else if (v == findViewById<LinearLayout>(R.id.ll_more_pro_experience)) {

            pro_experience_init = false;
            findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility = View.GONE

            ProListBeanList.clear()
            if (myResumeBean!!.project_list != null && myResumeBean!!.project_list.size > 0) {
                ProListBeanList.addAll(myResumeBean!!.project_list)
            }
            proExperience1Adapter.updatalist(ProListBeanList)

        } else if (v == findViewById<LinearLayout>(R.id.ll_more_work_experience)) {

            work_experience_init = false;
            findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility = View.GONE


            WorkListBeanList.clear()
            if (myResumeBean!!.work_list != null && myResumeBean!!.work_list.size > 0) {
                WorkListBeanList.addAll(myResumeBean!!.work_list)
            }
            workExperience1Adapter.updatalist(WorkListBeanList)


        } else if (v == findViewById<TextView>(R.id.tv_add_pro_experience)) {

            // Both add buttons pass only eid. The editor screens open empty because no "jsonData"
            // extra is given.
            startActivity(Intent(context, UserAddProExperienceLietouActivity::class.java).putExtra("eid", eid).putExtra("eid", eid))


        } else if (v == findViewById<TextView>(R.id.tv_add_work_experience)) {
            startActivity(Intent(context, UserAddWorkExperienceLietouActivity::class.java).putExtra("eid", eid).putExtra("eid", eid))


        } else if (v == findViewById<TextView>(R.id.tv_job_searching_status) || v == findViewById<TextView>(R.id.tv_job_searching_status_)) {
            // 点击不做处理
        } else if (v == findViewById<TextView>(R.id.tv_duty_time) || v == findViewById<TextView>(R.id.tv_duty_time_)) {
            // 点击不做处理
        } else if (v == findViewById<ImageView>(R.id.iv_career_objective)) {



            // The career objective editor is opened only with a token. It receives the salary, the
            // joined job names, the joined city names and their class ids, as gathered in
            // loadData.
            if (TextUtils.isEmpty(
                            ShareUtil(
                                    context
                            ).GetContent("token")
                    )
            ) {
                startActivity(Intent(context, UserLoginActivity::class.java))
                return

            }
            startActivity(
                    Intent(
                            context,
                            UserAimEditLietouActivity::class.java
                    ).putExtra("salary_id", salary_id).putExtra("eid", eid).putExtra("job_classid", job_classid).putExtra("salary_n", salary_n).putExtra("cityname", cityname).putExtra(
                            "job_name", job_name
                    ).putExtra("city_classid", city_classid)
            )

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_user_header)) {
            // The same token guard protects the basic info editor, which receives eid.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java))
                return
            }

            startActivity(Intent(context, UserInfoLietouActivity::class.java).putExtra("eid", eid))

        } else if (v == findViewById<ImageView>(R.id.iv_personal_advantage)) {

            // This branch has no token check. The editor gets the current description, the title
            // resource text and eid.
            context.startActivity(
                    Intent(context, MyResumeEditActivity::class.java)
                            .putExtra("content", description).putExtra("title", context.getString(R.string.txt_personal_advantage)).putExtra("eid", eid)
            )


        }
    }


    /**
     * 发布简历
     */
    private fun releaseResume() {

        // The message is built from the threshold before parsing. The threshold is parsed first,
        // so if only integrity fails to parse, the comparison is 0.0 < threshold and publishing is
        // blocked. If the threshold fails, both values stay 0.0 and publishing goes ahead.
        if (!TextUtils.isEmpty(user_sqintegrity) && !TextUtils.isEmpty(integrity)) {
            val content = "低于${user_sqintegrity}%,不能投递简历"
            var integrity_expr = 0.0
            var user_integrity_expr = 0.0

            try {
                user_integrity_expr = user_sqintegrity.toDouble()
                integrity_expr = integrity.toDouble()

            } catch (e: Exception) {
            }

            if (integrity_expr < user_integrity_expr) {
                ToastUtil.showToast(context, content)
                return
            }


        }




        val queryParams2 = TreeMap<String, String>()


        // Publishing needs a saved resume id and a token. If either is missing, the method returns
        // before the loading dialog starts.
        if (TextUtils.isEmpty(id)) {
            onDialogEnd()

            return
        }
        // The resume id is sent under the key "cid" here, while loadData sends it as "id".
        queryParams2["cid"] = id
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        } else {
            onDialogEnd()
            return
        }
        // The loading dialog starts only once the request is certain to be sent, and both
        // callbacks end it.
        onDialogStart()
        retrofitHttpService.getLietouPubResume(queryParams).enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // On success the server message is shown and the resume is reloaded to show
                    // its new state. Any other code shows the server message only.
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        loadData()
                    } else {


                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 获取个人简历信息
     */
    private fun loadData() {
        // The resume is requested by "id". Without a token the method ends the loading dialog and
        // returns without sending anything.
        val queryParams2 = TreeMap<String, String>()
        queryParams2["id"] = id
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        } else {
            onDialogEnd()
            return
        }

        // No loading dialog is started here. Both callbacks end whichever one a caller may have
        // started.
        retrofitHttpService.getMyResumeLietou(queryParams).enqueue(object : Callback<MyResumeBean> {
            override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<MyResumeBean>, response: Response<MyResumeBean>) {
                onDialogEnd()
                try {
                    // The quota request is fired on every response, before the code is checked,
                    // and runs in parallel. The top and refresh counts therefore update only when
                    // it answers, which may be after this method has finished.
                    loadSetMalData()

                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // The lists are cleared before the null check on data, so a code-200
                        // response without data leaves every section empty when the adapters are
                        // updated below.
                        CertListBeanList.clear()
                        WorkListBeanList.clear()
                        ProListBeanList.clear()
                        SkillListBeanList.clear()
                        EduListBeanList.clear()
                        if (data != null) {
                            myResumeBean = data

                            // A photo path containing "http" is used as it is. Any other non-empty
                            // path is prefixed with Constant.url_local, and an empty path gives ""
                            // to the image loader.
                            val photo = if (!TextUtils.isEmpty(data.photo)) {
                                if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                            } else {
                                ""
                            }



                            // The threshold text and field change only when the server sends a
                            // value, so an empty value keeps the previous threshold.
                            if (!TextUtils.isEmpty(data.user_sqintegrity)) {
                                user_sqintegrity = data.user_sqintegrity
                                findViewById<TextView>(R.id.tv_tips).text = "(低于${user_sqintegrity}%,不能投递简历)"
                            }


                            if (!TextUtils.isEmpty(data.integrity)) {
                                integrity = data.integrity
                                findViewById<TextView>(R.id.tv_resume_completeness).text = "$integrity%"
                            }

                            GlideUtils.loadImageView(
                                    context, photo, findViewById<CircleImageView>(R.id.civ_user_header)
                            )


                            if (data.uname != null) {
                                findViewById<TextView>(R.id.textView20).text = data.uname.toString()

                            }

                            if (!TextUtils.isEmpty(data.description)) {
                                description = data.description
                                findViewById<TextView>(R.id.tv_personal_advantage).text = data.description
                            }

                            // Email and phone are set to INVISIBLE rather than GONE first, so
                            // their space stays in the layout. Each is shown again only when it
                            // has a value.
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }

                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                            // Sex, age and experience are joined, each followed by "|", and the
                            // last "|" is cut off. For example, "M", "30" and "5y" give
                            // "M|30岁|5y|", which becomes "M|30岁|5y". If all three are empty, the
                            // view stays hidden.
                            var tips = ""
                            if (!TextUtils.isEmpty(data.sex_n)) {
                                tips = tips + data.sex_n + "|"
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                tips = tips + data.age + "岁" + "|"
                            }
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                tips = tips + data.exp_n + "|"
                            }
                            findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                            if (!TextUtils.isEmpty(tips)) {
                                val lastString: String =
                                        if (tips.length - 1 > 0) tips.substring(tips.length - 1) else tips
                                if (lastString == "|") {
                                    tips = tips.substring(0, tips.length - 1)
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_resume_tip).text = tips
                            }

                            // This writes the completeness text again for any non-null value, so
                            // an empty string shows as a bare "%" here.
                            if (data.integrity != null) {
                                findViewById<TextView>(R.id.tv_resume_completeness).text = data.integrity + "%"
                            }


                            // The province, city and district text set here is always replaced
                            // further down by the joined city names, so only that later step
                            // decides what tv_expected_city finally shows.
                            var expected_city = " "
                            if (!TextUtils.isEmpty(data.provinceid_n)) {
                                expected_city = " ${data.provinceid_n}"
                            }
                            if (!TextUtils.isEmpty(data.cityid_n)) {
                                expected_city = expected_city + data.cityid_n
                            }
                            if (!TextUtils.isEmpty(data.three_cityid_n)) {
                                expected_city = expected_city + data.three_cityid_n
                            }
                            findViewById<TextView>(R.id.tv_expected_city).text = expected_city

                            TextUtils.isEmpty(data.provinceid)
                            TextUtils.isEmpty(data.cityid)
                            TextUtils.isEmpty(data.three_cityid)


                            // salary_id "0" clears the displayed salary even when a salary name
                            // was just written, so the field appears unset in that case.
                            if (!TextUtils.isEmpty(data.salary_id)) {
                                salary_id = data.salary_id
                            }
                            if (!TextUtils.isEmpty(data.salary_n)) {
                                salary_n = data.salary_n

                                findViewById<TextView>(R.id.tv_expected_salary).text = data.salary_n
                            }
                            if (!TextUtils.isEmpty(data.salary_id)) {
                                if (salary_id == "0") {
                                    findViewById<TextView>(R.id.tv_expected_salary).text = ""
                                }
                            }

                            // An empty status clears the displayed text, but jobstatus_n and
                            // jobstatus keep their previous values.
                            if (!TextUtils.isEmpty(data.jobstatus_n)) {
                                jobstatus_n = data.jobstatus_n
                                findViewById<TextView>(R.id.tv_job_searching_status).text = data.jobstatus_n
                            }else{

                                findViewById<TextView>(R.id.tv_job_searching_status).text = ""
                            }
                            if (!TextUtils.isEmpty(data.jobstatus)) {
                                jobstatus = data.jobstatus
                            }
                            if (!TextUtils.isEmpty(data.report_n)) {
                                report_n = data.report_n
                                findViewById<TextView>(R.id.tv_duty_time).text = report_n
                            }else{
                                findViewById<TextView>(R.id.tv_duty_time).text = ""

                            }
                            if (!TextUtils.isEmpty(data.report)) {
                                report = data.report
                            }
                            // Both values are reset before the rebuild so that nothing from an
                            // earlier load remains. The job names are joined with commas and no
                            // trailing comma, so ["A","B"] gives "A,B".
                            job_classid = ""
                            if (!TextUtils.isEmpty(data.job_classid)) {
                                job_classid = data.job_classid
                            }
                            findViewById<TextView>(R.id.tv_career_objective).visibility = View.GONE
                            job_name = ""
                            if (data.jobname != null && data.jobname.size > 0) {
                                for (i in 0 until data.jobname.size) {
                                    if (i == data.jobname.size - 1) {
                                        job_name += data.jobname[i]
                                    } else {
                                        job_name += data.jobname[i] + ","
                                    }
                                }
                                findViewById<TextView>(R.id.tv_career_objective).visibility = View.GONE
                            }
                            findViewById<TextView>(R.id.tv_expected_position).text = job_name


                            // The city names are joined the same way, and an empty or missing list
                            // clears both the field and the text.
                            if (data.cityname != null && data.cityname.size > 0) {
                                cityname = ""
                                for (i in 0 until data.cityname.size) {
                                    if (i == data.cityname.size - 1) {
                                        cityname += data.cityname[i]
                                    } else {
                                        cityname += data.cityname[i] + ","
                                    }
                                }
                                findViewById<TextView>(R.id.tv_expected_city).text = cityname
                            } else {
                                cityname = ""
                                findViewById<TextView>(R.id.tv_expected_city).text = cityname
                            }
                            // A class id of "-1" is replaced with a fixed city name and class id,
                            // and that name is shown in place of the joined names.
                            if (!TextUtils.isEmpty(data.city_classid)) {
                                city_classid = data.city_classid
                                if (city_classid == "-1") {
                                    cityname = "广州"
                                    city_classid = "76"
                                    findViewById<TextView>(R.id.tv_expected_city).text = cityname
                                }


                            }


                            // A section with more than two entries shows only the first two, plus
                            // its "more" row, while its flag is true. For example, five work
                            // entries show two. After "more" is tapped the flag is false, so the
                            // else branch adds all five. With two or fewer entries, everything is
                            // shown.
                            if (data.work_list != null && data.work_list.size > 0) {

                                if (data.work_list.size > 2 && work_experience_init) {

                                    // Once the matching "more" row has been tapped, the *_init
                                    // flag is false and this reload adds every entry, leaving the
                                    // row hidden.
                                    if (work_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility = View.VISIBLE
                                    }

                                    WorkListBeanList.add(data.work_list[0])
                                    WorkListBeanList.add(data.work_list[1])

                                } else {

                                    if (work_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_work_experience).visibility = View.GONE
                                    }

                                    WorkListBeanList.addAll(data.work_list)

                                }
                            }

                            // Projects follow the same two-entry rule as work experience. Here an
                            // exception from addAll is swallowed on its own, so the remaining
                            // sections still fill.
                            if (data.project_list != null && data.project_list.size > 0) {
                                if (data.project_list.size > 2 && pro_experience_init) {
                                    if (pro_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility = View.VISIBLE
                                    }
                                    ProListBeanList.add(data.project_list[0])
                                    ProListBeanList.add(data.project_list[1])
                                } else {
                                    if (pro_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_pro_experience).visibility = View.GONE
                                    }
                                    try {
                                        ProListBeanList.addAll(data.project_list)
                                    } catch (e: Exception) {
                                    }
                                }
                            }


                            // Education and skills below follow the same two-entry rule and "more"
                            // row handling.
                            if (data.edu_list != null && data.edu_list.size > 0) {
                                if (data.edu_list.size > 2 && edu_experience_init) {
                                    if (edu_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility = View.VISIBLE
                                    }
                                    EduListBeanList.add(data.edu_list[0])
                                    EduListBeanList.add(data.edu_list[1])
                                } else {
                                    if (edu_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_edu_experience).visibility = View.GONE
                                    }
                                    EduListBeanList.addAll(data.edu_list)
                                }
                            }
                            if (data.skill_list != null && data.skill_list.size > 0) {
                                if (data.skill_list.size > 2 && skill_experience_init) {
                                    if (skill_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility = View.VISIBLE

                                    }
                                    SkillListBeanList.add(data.skill_list[0])
                                    SkillListBeanList.add(data.skill_list[1])
                                } else {
                                    if (skill_experience_init) {
                                        findViewById<LinearLayout>(R.id.ll_more_skill_experience).visibility = View.GONE
                                    }
                                    SkillListBeanList.addAll(data.skill_list)

                                }
                            }
                            // Certificates are never cut down to two entries, and they have no
                            // "more" row.
                            if (data.cert_list != null && data.cert_list.size > 0) {
                                CertListBeanList.addAll(data.cert_list)
                            }
                        }

                        // All five adapters are refreshed after every code-200 response, including
                        // one without data.
                        certUserAdapter.updatalist(CertListBeanList)
                        workExperience1Adapter.updatalist(WorkListBeanList)
                        proExperience1Adapter.updatalist(ProListBeanList)
                        eduExperience1Adapter.updatalist(EduListBeanList)
                        skillExperience1Adapter.updatalist(SkillListBeanList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
                // The name and phone check runs after every response, whether it succeeded, failed
                // or threw, using whatever bean was last stored.
                monitoringInformation()
            }
        })
    }

    /**
     * 删除简历栏目内容
     */
    private fun updateInformation(queryParams2: TreeMap<String, String>) {
        // The caller's map is copied so it is not changed. eid is added so the server knows which
        // resume owns the entry. The token is added only when one is stored, and the request is
        // sent either way.
        val queryParams22 = TreeMap<String, String>()
        queryParams22.putAll(queryParams2)
        queryParams22["eid"] = eid
        val queryParams = Constant.putAddConstantParams(queryParams22)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        }

        onDialogStart()
        retrofitHttpService.getDelResumesonLietou(queryParams).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean carries its code as a string, so it is compared with "200". On
                    // success the "info_update" event is posted, and this activity handles it by
                    // calling loadData.
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))
                    } else {

                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    //刷新简历
    private fun refreshData() {

        // Refreshing needs a token. Without one, nothing is sent and no dialog starts.
        val queryParams2 = TreeMap<String, String>()
        queryParams2["eid"] = eid
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token


            onDialogStart()
            retrofitHttpService.getResumeRefreshResumeLietou(queryParams).enqueue(object : Callback<BaseBean> {
                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, "刷新简历成功")
                            loadData()
                        } else {
                            val message = response.body()!!.message
                            if (!TextUtils.isEmpty(message)) {
                                // Only this exact server message opens the package purchase screen
                                // with uid and integral. Any other non-empty message is shown as a
                                // toast, and an empty message shows nothing.
                                if (!TextUtils.isEmpty(message) && message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                    startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))
                                    return
                                }

                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })

        }

    }

    // 置顶简历
    private fun TopData() {
        // Topping follows the same pattern as refreshData: token required, reload on success, and
        // the purchase screen for the exact package-exhausted message.
        val queryParams2 = TreeMap<String, String>()
        queryParams2["eid"] = eid
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token


            onDialogStart()

            retrofitHttpService.getResumeTopResumeLietou(queryParams).enqueue(object : Callback<BaseBean> {
                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, "置顶简历成功")
                            loadData()
                        } else {
                            val message = response.body()!!.message
                            if (!TextUtils.isEmpty(message)) {
                                if (!TextUtils.isEmpty(message) && message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                    startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))
                                    return
                                }

                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })

        }

    }

    /**
     * Builds a new tip dialog on every call. str replaces the body text only when it is non-empty.
     * The left button only closes the dialog, and the right one opens the package purchase screen.
     */
    private fun RenewToastView(str: String?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tvHint: TextView = view.findViewById(R.id.tv_hint)
            val re_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint_2)
            val tvHint1: TextView = view.findViewById(R.id.tv_hint_1)

            tvHint.text = "提示"
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            if (!TextUtils.isEmpty(str)) {

                re_service_rules.text = str
            }

            tvHint1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            tvHint2.setOnClickListener {
                startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))
                RenewShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    private fun OperationTipsToastView(v: View) {
        // All four dialogs built in this class inflate the same layout and find the title, body
        // and two buttons by the same ids.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        // Any earlier dialog, for example one left after an outside-touch dismissal, is dropped so
        // the new dialog holds the view inflated in this call, which the lookups below use.
        OperationTipsShowDialog?.dismiss()
        OperationTipsShowDialog = null
        if (OperationTipsShowDialog == null) {
            OperationTipsShowDialog =
                    MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter) //Setting the style of the pop-upwindow
            view.bringToFront()
            OperationTipsShowDialog!!.setCancelable(true)
            OperationTipsShowDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            OperationTipsShowDialog!!.show()
            val tvHint: TextView = view.findViewById(R.id.tv_hint)
            val re_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint_2)
            val tvHint1: TextView = view.findViewById(R.id.tv_hint_1)

            // The title and left-button colours are set here. The right button keeps its label
            // from the layout unless the count is zero.
            re_service_rules.gravity = Gravity.CENTER

            tvHint.text = "提示"
            tvHint1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.black))





            if (v != null) {
                if (v == findViewById<TextView>(R.id.tv_determine)) {

                    // A count that is empty or "0" turns the dialog into a purchase offer. For
                    // example, resume_top_num "3" shows the top text with 3 remaining, and "0"
                    // shows the buy text with a buy button.
                    if (!TextUtils.isEmpty(resume_top_num) && resume_top_num != "0") {
                        re_service_rules.text = "置顶简历，让企业更快的找到您\n您是否消耗1次置顶简历(剩余:${resume_top_num}次)"
                    } else {
                        re_service_rules.text = "您当前的次数不足请去购买！"
                        tvHint2.text = "去购买"


                    }
                } else if (v == findViewById<TextView>(R.id.tv_reset)) {


                    if (!TextUtils.isEmpty(breakresume_num) && breakresume_num != "0") {
                        re_service_rules.text = "刷新简历，提升曝光率\n您是否消耗1次刷新简历(剩余:${breakresume_num}次)"
                    } else {
                        re_service_rules.text = "您当前的次数不足请去购买！"
                        tvHint2.text = "去购买"
                    }
                }
            }

            // Cancel dismisses the dialog, cancels it and drops the reference, so the next call
            // builds a new one.
            tvHint1.setOnClickListener {

                OperationTipsShowDialog!!.dismiss()
                OperationTipsShowDialog!!.cancel()
                OperationTipsShowDialog = null


            }
            // The count is checked again when the button is tapped. A non-zero count sends the top
            // or refresh request, and zero opens the purchase screen. The dialog closes in either
            // case.
            tvHint2.setOnClickListener {


                if (v == findViewById<TextView>(R.id.tv_reset)) {


                    if (!TextUtils.isEmpty(breakresume_num) && breakresume_num != "0") {

                        refreshData()


                    } else {
                        startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))

                    }
                } else if (v == findViewById<TextView>(R.id.tv_determine)) {

                    if (!TextUtils.isEmpty(resume_top_num) && resume_top_num != "0") {

                        TopData()


                    } else {
                        startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))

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


    private fun DeleteToastView(queryParams2: TreeMap<String, String>, str: String) {

        // The key in str names the section the entry belongs to. tb_type inside the map already
        // tells the server which kind of entry to delete.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        DeleteShowDialog?.dismiss()
        DeleteShowDialog = null
        if (DeleteShowDialog == null) {
            DeleteShowDialog =
                    MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter) //Setting the style of the pop-upwindow
            view.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }



        try {
            DeleteShowDialog!!.show()
            val tvHint: TextView = view.findViewById(R.id.tv_hint)
            val re_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint_2)
            val tvHint1: TextView = view.findViewById(R.id.tv_hint_1)

            tvHint.text = "提示"
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            re_service_rules.text = "是否删除该栏目内容？"


            // The left button closes the dialog without sending anything and clears the field.
            tvHint1.setOnClickListener {
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            tvHint2.setOnClickListener {

                if (!TextUtils.isEmpty(str)) {

                    // All four known keys send the same map through updateInformation. Any other
                    // key just closes the dialog.
                    when (str) {

                        "work_experience_1_del" -> {
                            updateInformation(queryParams2)
                        }

                        "pro_experience_1_del" -> {
                            updateInformation(queryParams2)
                        }

                        "edu_experience_1_del" -> {
                            updateInformation(queryParams2)
                        }

                        "skill_experience_1_del" -> {
                            updateInformation(queryParams2)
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

    private fun getdel(data: String) {
        // The whole resume is deleted by the id passed in. The token is added only when stored. On
        // success the message is shown and the activity finishes, because the resume it showed no
        // longer exists.
        val queryParams2 = TreeMap<String, String>()
        queryParams2["id"] = data
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        }

        onDialogStart()
        retrofitHttpService.getDelLietouResume(queryParams).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {

                        ToastUtil.showToast(context, response.body()!!.message)

                        finish()
                    } else {

                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 删除简历弹窗
     */
    private fun ToastView(data: String) {

        // Confirmation for deleting the whole resume. The id to delete is captured by the confirm
        // button's listener.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // A new dialog is built only while the field is null. Both buttons reset it to null, so
        // after either one the next call builds a new dialog.
        if (deleteShowDialog == null) {
            deleteShowDialog =
                    MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter) //弹窗样式
            view.bringToFront()
            deleteShowDialog!!.setCancelable(true)
            deleteShowDialog!!.setCanceledOnTouchOutside(true)
        }



        try {
            deleteShowDialog!!.show()

            val cbServiceRules: TextView = view.findViewById(R.id.cb_service_rules)
            val tvHint: TextView = view.findViewById(R.id.tv_hint)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint_2)

            cbServiceRules.text = "是否删除该简历?"
            tvHint.text = "温馨提示"
            tvHint.setTextColor(ContextCompat.getColor(this, R.color.black))
            val tvHint1: TextView = view.findViewById(R.id.tv_hint_1)

            tvHint1.setOnClickListener {
                deleteShowDialog!!.dismiss()

                deleteShowDialog = null
            }
            // Confirming sends the delete request for the captured id and then closes the dialog.
            tvHint2.setOnClickListener {
                getdel(data)
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    ///// ---------------- EventBus Start -----------------

    override fun isRegisterEventBus(): Boolean {
        // Returning true opts this activity into the base class's event-bus registration, which
        // onEventReceived needs in order to receive anything.
        return true
    }

    /**
     * Events are delivered on the main thread, so every branch can touch views and start
     * activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.run {
            // Dispatch is by scode. Each branch casts data to the type it expects, so the sender
            // must post a String for the id events and the matching list bean for the edit and
            // delete events.
            when (scode) {
                "info_update" -> { //刷新简历
                    loadData()
                }
                "del_lietou_resume" -> {
                    // The posted id becomes both id and eid before the confirmation dialog opens.
                    // That way the later request and any reload target this resume.
                    if (event.data != null) {


                        id = event.data as String
                        eid = id

                        ToastView(id)
                    }

                }
                "work_experience_1" -> {   //编辑
                    // The edit events serialize the tapped entry with Gson into "jsonData". This
                    // lets the editor open prefilled, and eid tells it which resume the entry
                    // belongs to.
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.WorkListBean
                        val userInfo = Gson().toJson(bean)
                        context.startActivity(
                                Intent(context, UserAddWorkExperienceLietouActivity::class.java).putExtra(
                                        "jsonData",
                                        userInfo
                                ).putExtra("eid", eid)
                        )
                    }

                }
                "pro_experience_1" -> {   //编辑
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.ProjectListBean
                        val userInfo = Gson().toJson(bean)
                        context.startActivity(
                                Intent(context, UserAddProExperienceLietouActivity::class.java).putExtra(
                                        "jsonData", userInfo
                                ).putExtra("eid", eid)
                        )
                    }

                }
                "edu_experience_1" -> {   //编辑
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.EduListBean
                        val userInfo = Gson().toJson(bean)
                        context.startActivity(
                                Intent(context, UserAddEduExperienceLietouActivity::class.java).putExtra(
                                        "jsonData", userInfo
                                ).putExtra("eid", eid)
                        )

                    }

                }
                "skill_experience_1" -> {   //编辑
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.SkillListBean
                        val userInfo = Gson().toJson(bean)
                        context.startActivity(
                                Intent(context, UserAddSkillExperienceLietouActivity::class.java).putExtra(
                                        "jsonData", userInfo
                                ).putExtra("eid", eid)
                        )

                    }

                }
                "pro_experience_1_del" -> {   //删除
                    // The delete events build the request map and open a confirmation. tb_type
                    // encodes the section: "0" work, "1" education, "2" project, "3" skill. id is
                    // the entry's own id.
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.ProjectListBean
                        val queryParams2 = TreeMap<String, String>()
                        queryParams2["tb_type"] = "2"
                        queryParams2["id"] = bean.id
                        DeleteToastView(queryParams2, "pro_experience_1_del")

                    }
                }
                "work_experience_1_del" -> {   //删除
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.WorkListBean
                        val queryParams2 = TreeMap<String, String>()
                        queryParams2["tb_type"] = "0"
                        queryParams2["id"] = bean.id
                        DeleteToastView(queryParams2, "work_experience_1_del")
                    }
                }
                "edu_experience_1_del" -> {   //删除
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.EduListBean
                        val queryParams2 = TreeMap<String, String>()
                        queryParams2["tb_type"] = "1"
                        queryParams2["id"] = bean.id
                        DeleteToastView(queryParams2, "edu_experience_1_del")
                    }
                }
                "skill_experience_1_del" -> {   //删除
                    if (event.data != null) {
                        val bean = event.data as MyResumeBean.DataBean.SkillListBean
                        val queryParams2 = TreeMap<String, String>()
                        queryParams2["tb_type"] = "3"
                        queryParams2["id"] = bean.id
                        DeleteToastView(queryParams2, "skill_experience_1_del")
                    }
                }
                "add_lietou_resume" -> {
                    // A newly created resume reports its id. id and eid are set, and the resume is
                    // loaded at once, so the screen switches from add mode to showing the saved
                    // resume.
                    if (event.data != null) {
                        id = event.data as String
                        eid = id
                        loadData()
                    }
                }
            }
        }
    }

    ///// ---------------- EventBus End -----------------


    /**
     * 初始化求职状态
     */
    private fun initOptionPickerJobSearchingStatus() {
        //条件选择器
        pvOptionsJobSearchingStatus = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置  三级数据传：options1,option2,options3  一级数据传：options1
            val searchingStatus: String = SearchingStatusList[options1]
            // options1 indexes SearchingStatusList, which loadDataCom filled from the same name
            // array that is scanned below.
            jobstatus_n = searchingStatus
            findViewById<TextView>(R.id.tv_job_searching_status).text = searchingStatus

            // The chosen name is mapped back to its id by scanning the parallel name and id
            // arrays. For example, a match at name[2] sets jobstatus to id[2] and sends
            // ReviseData. ReviseData runs once for every index whose name matches.
            if (DataComBean != null && DataComBean!!.userjobstatus != null && DataComBean!!.userjobstatus.name.size > 0) {
                for (ii in 0 until DataComBean!!.userjobstatus.name.size) {

                    if (!TextUtils.isEmpty(searchingStatus) && searchingStatus == DataComBean!!.userjobstatus.name[ii]) {     //求职状态
                        jobstatus = DataComBean!!.userjobstatus.id[ii]
                        ReviseData()


                    }
                }
            }
        }).setTitleText("") //标题
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { _, _, _ ->
                }.build()
        // The picker is given the list object as it is at build time. loadDataCom fills the list
        // before building the picker.
        pvOptionsJobSearchingStatus!!.setPicker(SearchingStatusList)
    }

    /**
     * 初始化在职时间
     */
    private fun initOptionPickerDutyTime() {
        //条件选择器 在职时间

        pvOptionsDutyTime =
                OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置  三级数据传：options1,option2,options3  一级数据传：options1
                    val dutyTime: String = DutyTimeList[options1]
                    // The duty-time picker works like the status picker: it shows the name at
                    // once, looks up the id in the report arrays by matching name, and sends
                    // ReviseData on each match.
                    report_n = dutyTime
                    findViewById<TextView>(R.id.tv_duty_time).text = dutyTime
                    if (DataComBean != null && DataComBean!!.report != null && DataComBean!!.report.name.size > 0) {
                        for (ii in 0 until DataComBean!!.report.name.size) {

                            if (!TextUtils.isEmpty(dutyTime) && dutyTime == DataComBean!!.report.name[ii]) {     //在职时间
                                report = DataComBean!!.report.id[ii]
                                ReviseData()


                            }
                        }
                    }
                }).setTitleText("") //标题
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .isRestoreItem(true)
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setLabels("", "", "")
                        .setSelectOptions(0, 1) //设置默认选中项
                        .setOutSideColor(0x00000000) //设置外部遮罩颜色
                        .setContentTextSize(20)
                        .setDividerColor(Color.LTGRAY)
                        .setTitleColor(Color.LTGRAY)
                        .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                        .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                        .setOptionsSelectChangeListener { _, _, _ ->
                        }.build()
        // This picker is built over DutyTimeList, which loadDataCom fills from the report names
        // just before building it.
        pvOptionsDutyTime!!.setPicker(DutyTimeList)
    }

    /**
     * 更新修改信息
     */
    private fun ReviseData() {

        // Both the current report and jobstatus are sent whenever either one changes, and an empty
        // value is left out. The request carries only these values, the common parameters and the
        // token when present.
        val queryParams2 = TreeMap<String, String>()

        if (!TextUtils.isEmpty(report)) {
            queryParams2["report"] = report
        }

        if (!TextUtils.isEmpty(jobstatus)) {
            queryParams2["jobstatus"] = jobstatus
        }

        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        }
        onDialogStart()
        // On a string code "200", "info_update" is posted so loadData shows the saved values, and
        // the server message is toasted.
        retrofitHttpService.getEditResumeLietou(queryParams).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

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
        })
    }


    private fun loadSetMalData() {
        // Quota lookup for topping and refreshing. Without a token it returns before sending
        // anything.
        val queryParams2 = TreeMap<String, String>()
        val queryParams = Constant.putAddConstantParams(queryParams2)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams["token"] = token
        } else {
            return
        }


        retrofitHttpService.getMyRatingLietou(queryParams).enqueue(object : Callback<MyRatingBean> {
            override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                // A failure ends the loading dialog, while a response does not touch it. On that
                // path loadData has already ended the dialog itself.
                onDialogEnd()
            }

            override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data


                        if (data != null) {
                            if (data != null && data.statis != null) {

                                val big_class_n_level = data.statis
                                // The counts are replaced only by non-empty values, so an empty
                                // value keeps the last known count for the top/refresh dialog.
                                if (!TextUtils.isEmpty(big_class_n_level.resume_top_num)) {
                                    resume_top_num = big_class_n_level.resume_top_num
                                }
                                if (!TextUtils.isEmpty(big_class_n_level.breakresume_num)) {
                                    breakresume_num = big_class_n_level.breakresume_num
                                }

                                // integral falls back to "0" on every response, unlike the counts,
                                // which keep their previous value when the server leaves them
                                // empty.
                                integral = "0"
                                if (!TextUtils.isEmpty(big_class_n_level.integral)) {
                                    integral = big_class_n_level.integral
                                }
                                if (!TextUtils.isEmpty(big_class_n_level.uid)) {
                                    uid = big_class_n_level.uid
                                }

                            }


                        }
                    }
                } catch (e: Exception) {
                }
            }
        })


    }


    /**
     * 监听必填项信息
     */
    private fun monitoringInformation() {

        // Nothing happens until a resume has been loaded.
        if (myResumeBean != null) {

            // The check passes when uname and telphone are both present. Otherwise the prompt
            // appears only when name is also empty. For example, uname "x" with an empty telphone
            // and name "Li" shows nothing.
            if (!TextUtils.isEmpty(myResumeBean!!.uname) && !TextUtils.isEmpty(myResumeBean!!.telphone)) {

                return
            } else {

                if (TextUtils.isEmpty(myResumeBean?.name)) {
                    userPromptToastView("您尚未完善姓名和手机号,请完善!")
                }
            }


        }


    }


    private fun userPromptToastView(data: String?) {
        // Any earlier prompt is dismissed and a new one is built, so only one of these prompts is
        // ever on screen.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)

        userPromptDialog?.dismiss()
        userPromptDialog = null
        if (userPromptDialog == null) {
            userPromptDialog =
                    MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter) //弹窗样式
            view.bringToFront()
            // Back presses and outside taps cannot close the prompt, so the user has to pick one
            // of its two buttons.
            userPromptDialog!!.setCancelable(false)
            userPromptDialog!!.setCanceledOnTouchOutside(false)
        }

        try {

            if (userPromptDialog != null) {

                // The prompt is built anew above around the view whose text is set below; hiding
                // first is harmless.
                userPromptDialog!!.hide()
                userPromptDialog!!.show()
            }


            val cbServiceRules: TextView = view.findViewById(R.id.cb_service_rules)
            val tvHint2: TextView = view.findViewById(R.id.tv_hint_2)
            val tvHint1: TextView = view.findViewById(R.id.tv_hint_1)

            // The text is built by string concatenation, so a null argument is shown as the text
            // "null".
            cbServiceRules.text = "" + data
            tvHint2.text = "去完善"
            tvHint1.text = "返回"

            tvHint2.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvHint2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)

            // "Back" closes the prompt and finishes the whole activity, so the user cannot stay on
            // the resume with the basic info missing.
            tvHint1.setOnClickListener {
                userPromptDialog!!.dismiss()
                finish()


            }
            // The right button closes the prompt and opens the basic info editor, passing id as
            // its "eid" extra.
            tvHint2.setOnClickListener {

                userPromptDialog!!.dismiss()

                startActivity(Intent(this, UserInfoLietouActivity::class.java).putExtra("eid", id))


            }
        } catch (e: Exception) {
        }


    }


}
