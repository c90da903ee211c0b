/*
 * Runs a screen where an employer invites a job seeker to an interview. onCreate reads the ids
 * passed in, builds the date and time pickers, and asks the server for the invite's prefill data
 * through loadDataInfo. That data fills the contact fields and the job list, and only after it
 * arrives is the position picker built. Picker callbacks keep the chosen job, date and time in
 * fields. On submit, loadData checks the form, joins the date and time, and posts everything with
 * the shared constant params and the saved token.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCInviteBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 添加邀请面试
 */
class EnterpriseAddInviteInterviewActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created first thing in onCreate, before loadDataInfo can run, so every request here finds it
     * set.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Job names copied from the server's joblist in the same order, so an index here is also an
     * index into joblist; it is the position picker's data source.
     */
    private var PostList: MutableList<String> = ArrayList()//求职意向公司职位
    private var pvOptionsDutyPost: OptionsPickerView<Any>? = null//职位选择器
    private var pvOptionsDutyTime: TimePickerView? = null//时间选择器 日期
    private var pvOptionsDutyTime2: TimePickerView? = null//时间选择器  时间
    private var tb_type: String = "0"
    /**
     * Set only by the date picker, in the form yyyy-MM-dd, and fed back to that picker when it is
     * reopened.
     */
    private var sdate: String = ""//面试日期
    /**
     * Set only by the time picker, as the last five characters of its output, for example "14:30".
     */
    private var edate: String = ""//面试时间
    private var jsonData: String = ""
    var DataBean: MyResumeBean.DataBean.WorkListBean? = null
    private var s_e: Boolean = true
    private var uid: String = ""
    private var eid: String = ""
    private var jobid: String = ""
    private var jobname: String = ""
    /**
     * Index into PostList that the position picker opens on; updated by the preselect in
     * loadDataInfo, by a pick, and by the name lookup in onClick.
     */
    private var job_n_default: Int = 0
    /**
     * When set, loadDataInfo preselects the joblist entry with this id instead of the first one.
     */
    private var invite_job_id: String = ""//外部传过来的默认职位id
    /**
     * Server prefill data, kept so the position picker can map a chosen name back to its job id.
     */
    var mResumeCInviteBean: MResumeCInviteBean.DataBean? = null//邀请面试页面数据

    /**
     * Clicks can reach the position row before the load answers; onClick guards that case by
     * checking that the position picker exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_enterprise_add_invite_interview)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_position).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_date).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_time).setOnClickListener(this)
        // Each extra replaces its field's default only when present and non-empty, so the fields
        // stay empty strings rather than null.
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_job_id"))) {
            invite_job_id = intent.getStringExtra("invite_job_id")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("uid"))) {
            uid = intent.getStringExtra("uid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("job_id"))) {
            jobid = intent.getStringExtra("job_id")
        }

        // The prefill request is skipped unless both ids came in, and then the position picker is
        // never built.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(eid)) {
            loadDataInfo()
        }

        // Both time pickers are built here, before any click, which is what lets onClick
        // dereference them with !!.
        initTimePicker()
        initTimePicker2()
    }

    /**
     * Each branch compares the clicked view by reference with a fresh findViewById result for that
     * id.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }//返回
            findViewById<ConstraintLayout>(R.id.cl_interview_position) -> {//邀请面试职位
                // Null until loadDataInfo gets a 200 reply, so the row does nothing before that.
                if (null == pvOptionsDutyPost) {
                    return
                }
                // Re-derives the start index from the current job name; the first equal entry
                // wins, and with no match the previous index is kept.
                if (!TextUtils.isEmpty(jobname)) {
                    if (PostList.size > 0) {
                        for (i in 0 until PostList.size) {
                            if (jobname == PostList[i]) {
                                job_n_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsDutyPost!!.setSelectOptions(job_n_default)
                pvOptionsDutyPost!!.show()
            }
            findViewById<ConstraintLayout>(R.id.cl_interview_date) -> {//面试日期
                s_e = true
                try {
                    // Reopens the picker on the date already chosen; a parse failure is swallowed
                    // and the picker opens where it last was.
                    if (!TextUtils.isEmpty(sdate)) {
                        val calendar2 = Calendar.getInstance()
                        calendar2.time = MyTime.stringToDate(sdate, "yyyy-MM-dd");
                        pvOptionsDutyTime!!.setDate(calendar2);
                    }
                } catch (e: Exception) {
                }
                pvOptionsDutyTime!!.show()
            }
            findViewById<ConstraintLayout>(R.id.cl_interview_time) -> {//面试时间
                try {
                    // Same restore as for the date, using the stored "HH:mm" string.
                    if (!TextUtils.isEmpty(edate)) {
                        val calendar2 = Calendar.getInstance()
                        calendar2.time = MyTime.stringToDate(edate, "HH:mm");
                        pvOptionsDutyTime2!!.setDate(calendar2);
                    }
                } catch (e: Exception) {
                }
                pvOptionsDutyTime2!!.show()
            }
            findViewById<LinearLayout>(R.id.ll_bottom) -> {//提交
                loadData()
            }

        }
    }

    //初始化面试职位选择器
    private fun initOptionPickerPost() {
        // Builds the single-column position picker over PostList; on a pick it records the name
        // and index, shows the name, and looks up the matching job id.
        pvOptionsDutyPost = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val tx = PostList[options1]
            jobname = PostList[options1]
            job_n_default = options1
            findViewById<TextView>(R.id.tv_interview_position).setText(tx)
            if (null != mResumeCInviteBean) {
                if (null != mResumeCInviteBean!!.joblist) {
                    if (mResumeCInviteBean!!.joblist.size > 0) {
                        // The loop has no break, so if two jobs share a name, jobid ends up as the
                        // id of the last one.
                        for (j in 0 until mResumeCInviteBean!!.joblist.size) {
                            if (jobname == mResumeCInviteBean!!.joblist[j].name) {
                                jobid = mResumeCInviteBean!!.joblist[j].id
                            }
                        }
                    }
                }
            }
        }).setTitleText("")
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build<Any>()
        // PostList is already filled by loadDataInfo at this point, since this method is called
        // only after the list is rebuilt.
        pvOptionsDutyPost!!.setPicker(PostList as MutableList<Any>?)
    }

    //提交邀请面试
    private fun loadData() {
        // Rejects an empty number, anything MyUtil.checkNum refuses, or a length of six or less,
        // so at least seven characters must pass; it runs before the other checks.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text) || !MyUtil.checkNum(findViewById<EditText>(R.id.et_contact_number).text.toString()) || findViewById<EditText>(R.id.et_contact_number).text.length <= 6) {
            ToastUtil.showToast(context, "请输入正确的手机号码")
            return
        }
        var params: TreeMap<String, String> = TreeMap()
        //日期
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "面试日期不能为空")
            return
        }
        //时间
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)) {
            ToastUtil.showToast(context, "面试时间不能为空")
            return
        }
        // The two label checks above only see text that the pickers set together with sdate and
        // edate, so in practice both are set and intertime becomes, for example, the date plus "
        // 14:30".
        if (!TextUtils.isEmpty(sdate) && !TextUtils.isEmpty(edate)) {
            params.put("intertime", sdate + " " + edate)
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid)
        }
        if (!TextUtils.isEmpty(eid)) {
            params.put("eid", eid)
        }
        if (!TextUtils.isEmpty(jobid)) {
            params.put("jobid", jobid)
        }
        if (!TextUtils.isEmpty(jobname)) {
            params.put("jobname", jobname)
        }
        //        面试地址
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_interview_address).text)) {
            val address = findViewById<EditText>(R.id.et_interview_address).text
            params.put("address", address.toString())
        }
        //        联系人
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_person).text)) {
            val linkman = findViewById<EditText>(R.id.et_contact_person).text
            params.put("linkman", linkman.toString())
        }
        //        联系电话
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)) {
            val linktel = findViewById<EditText>(R.id.et_contact_number).text
            params.put("linktel", linktel.toString())
        }
        //        面试备注
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_interview_notes).text)) {
            val content = findViewById<EditText>(R.id.et_interview_notes).text
            params.put("content", content.toString())
        }
        // The shared constant params are merged only after all form fields are added, and the
        // token is added last.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        // The progress dialog opened just above is closed by both callbacks, whatever the outcome.
        retrofitHttpService.getMResumeCInvitesave(params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // A null body throws here, and the catch shows a toast saying the submission
                    // failed.
                    val tBaseBean: TBaseBean = response.body()!!
                    // This endpoint's code is compared as the string "200", whereas loadDataInfo
                    // matches an Int.
                    if (tBaseBean.code == "200") {
                        ToastUtil.showToast(context, tBaseBean.message)
                        // A new Handler posts to the main looper, and finish does not cancel it,
                        // so both events are sent 300 ms and 500 ms later, after the screen has
                        // closed.
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        }, 500)
                        // Closes only on success; a non-200 reply leaves the form open with the
                        // server's message shown.
                        finish()
                    } else {
                        ToastUtil.showToast(context, tBaseBean.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "提交失败，请重试")
                }
            }

            // A network failure only closes the dialog and shows no message.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Requests the invite prefill for eid, uid and jobid; only the non-empty ones are sent. A 200
     * reply fills the contact fields and the job list, and the position picker is then built.
     */
    private fun loadDataInfo() {
        var params: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(eid)) {
            params.put("eid", eid)
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid)
        }
        if (!TextUtils.isEmpty(jobid)) {
            params.put("jobid", jobid)
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getMResumeCInvite(params).enqueue(object : Callback<MResumeCInviteBean> {
            override fun onResponse(call: Call<MResumeCInviteBean>, response: Response<MResumeCInviteBean>) {
                onDialogEnd()
                try {
                    // Cleared before the body is read, so a failed or non-200 reply also leaves
                    // the list empty.
                    PostList.clear()
                    val infoBean: MResumeCInviteBean = response.body()!!
                    // The catch shows a toast for a null body and any exception thrown while
                    // filling the form.
                    when (infoBean.code) {
                        // If data is null on a 200 reply, nothing is filled, but the position
                        // picker is still built, over an empty list.
                        200 -> {
                            if (null != infoBean.data) {
                                mResumeCInviteBean = infoBean.data
                                if (null != mResumeCInviteBean!!.linkinfo) {
                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linktel)) {
                                        findViewById<EditText>(R.id.et_contact_number).setText(mResumeCInviteBean!!.linkinfo.linktel)
                                    }
                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linkman)) {
                                        findViewById<EditText>(R.id.et_contact_person).setText(mResumeCInviteBean!!.linkinfo.linkman)
                                    }
                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.address)) {
                                        findViewById<EditText>(R.id.et_interview_address).setText(mResumeCInviteBean!!.linkinfo.address)
                                    }
                                }
                                if (null != mResumeCInviteBean!!.joblist) {
                                    if (mResumeCInviteBean!!.joblist.size > 0) {
                                        // The first job is the default; the loop below can replace
                                        // it when invite_job_id matches an entry.
                                        jobname = mResumeCInviteBean!!.joblist[0].name
                                        jobid = mResumeCInviteBean!!.joblist[0].id
                                        findViewById<TextView>(R.id.tv_interview_position).setText(mResumeCInviteBean!!.joblist[0].name)
                                        // When invite_job_id matches, job_n_default gets that
                                        // index; when it does not, the first job stays selected
                                        // and job_n_default is not reset.
                                        if (!TextUtils.isEmpty(invite_job_id)) {
                                            for (j in 0 until mResumeCInviteBean!!.joblist.size) {
                                                if (invite_job_id == mResumeCInviteBean!!.joblist[j].id) {
                                                    jobname = mResumeCInviteBean!!.joblist[j].name
                                                    jobid = mResumeCInviteBean!!.joblist[j].id
                                                    findViewById<TextView>(R.id.tv_interview_position).setText(jobname)
                                                    job_n_default = j
                                                    break
                                                }
                                            }
                                        }
                                        // Filled after the preselect, in joblist order, so
                                        // job_n_default and picker indexes line up with joblist.
                                        for (j in 0 until mResumeCInviteBean!!.joblist.size) {
                                            PostList.add(mResumeCInviteBean!!.joblist[j].name)
                                        }
                                    }
                                }
                            }
                            // Built on every 200 reply, which is what turns on the position row in
                            // onClick.
                            initOptionPickerPost()
                        }
                        else -> {
                            ToastUtil.showToast(context, infoBean.message)
                        }
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "数据加载失败，请重试")
                }
            }

            override fun onFailure(call: Call<MResumeCInviteBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * 时间选择器 日期
     */
    private fun initTimePicker() {
        //控制时间范围
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar1!!.set(1970, 1, 1)
        // Upper bound of the date range; the lower bound is calendar, which holds the current
        // moment, so earlier days are not offered.
        val calendarE = Calendar.getInstance()
        calendarE!!.set(2100, 12, 31)

        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            // Formats the picked day as yyyy-MM-dd and stores it in sdate and on the label that
            // loadData checks; a formatting error is ignored and both stay as they were.
            override fun onTimeSelect(date: Date?, v: View?) {
                val format = SimpleDateFormat("yyyy-MM-dd")
                var dd = ""
                try {
                    dd = format.format(date)
                    if (!TextUtils.isEmpty(dd)) {
                        sdate = dd
                        findViewById<TextView>(R.id.tv_entry_time).setText(dd)
                    }
                } catch (e: Exception) {
                }
            }
        })
                .setRangDate(calendar, calendarE)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date?) {
                        Log.i("pvTime", "onTimeSelectChanged")
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true) // 是否显示为对话框样式
                .addOnCancelClickListener {
                    Log.i("pvTime", "onCancelClickListener")
                }
                .build()
        // Restyles the dialog: the container runs full width with no side margins and sits at the
        // bottom, and the window slides in and dims the screen only lightly.
        val mDialog = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            var params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog!!.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * 时间选择器 时间
     */
    private fun initTimePicker2() {
        //控制时间范围
        var calendar = Calendar.getInstance()
        calendar = Calendar.getInstance()
        // The 1970 start leaves the range wide; this picker shows only hour and minute, so the
        // date part of the range does not limit what can be picked.
        calendar!!.set(1970, 1, 1)
        val calendarE = Calendar.getInstance()
        calendarE!!.set(2100, 12, 31)

        //时间选择器
        pvOptionsDutyTime2 = TimePickerBuilder(this, object : OnTimeSelectListener {
            // The picker returns a full Date; it is formatted with both date and time, and only
            // the time is kept.
            override fun onTimeSelect(date: Date?, v: View?) {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                var dd = ""
                try {
                    dd = format.format(date)
                    if (!TextUtils.isEmpty(dd)) {
                        var dd1 = ""
                        // "yyyy-MM-dd HH:mm" is 16 characters, so the last 5 are "HH:mm"; for
                        // example, a picked 14:30 yields "14:30". A shorter string would give an
                        // empty edate.
                        if (dd.length > 5) {
                            dd1 = dd!!.substring(dd.length - 5)
                        }
                        edate = dd1
                        findViewById<TextView>(R.id.tv_resignation_time).setText(dd1)
                    }
                } catch (e: Exception) {
                }
            }
        })
                .setRangDate(calendar, calendarE)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date?) {
                        Log.i("pvTime", "onTimeSelectChanged")
                    }
                })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .isDialog(true) // 是否显示为对话框样式
                .addOnCancelClickListener {
                    Log.i("pvTime", "onCancelClickListener")
                }
                .build()

        // Same bottom dialog styling as the date picker, applied only when the picker runs as a
        // dialog.
        val mDialog = pvOptionsDutyTime2!!.getDialog()
        if (mDialog != null) {
            var params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime2!!.getDialogContainerLayout().setLayoutParams(params)

            val dialogWindow = mDialog!!.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }
}
