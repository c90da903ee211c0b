/*
 * Builds a screen where an employer invites a job seeker to an interview, identified by the uid
 * and eid intent extras. When both are present, loadDataInfo fetches contact details and a job
 * list, fills the form and builds the position picker from that list. Two time pickers fill the
 * date (sdate) and the clock time (edate). On submit, loadData validates the form, joins the two
 * values into one field and posts the invitation. The fields jobname, jobid, job_n_default and
 * PostList are shared by the load callback, the position picker and the click handler, and they
 * must stay aligned by index with the server's job list.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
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
 * One onClick serves every tappable view. It finds the branch by comparing the clicked view with
 * each view looked up again by id.
 */
class EnterpriseAddInviteInterviewLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Holds the job names in the same order as joblist, so a picker index, a PostList index and a
     * joblist index all point to the same job.
     */
    private val PostList: MutableList<String> = ArrayList<String>()
    /**
     * Sets the row the position picker opens on. The value comes from the invite_job_id match,
     * from the user's last choice, or from a name lookup in onClick.
     */
    private var job_n_default = 0
    private var pvOptionsDutyPost: OptionsPickerView<Any>? = null
    var DataBean: MyResumeBean.DataBean.WorkListBean? = null
    private var pvOptionsDutyTime: TimePickerView? = null
    private var pvOptionsDutyTime2: TimePickerView? = null
    private var tb_type = "0"
    /**
     * Holds the chosen day as "yyyy-MM-dd". edate holds the clock time as "HH:mm". Submit joins
     * the two with a space.
     */
    private var sdate = ""
    private var edate = ""
    private var jsonData = ""
    private var s_e = true

    /**
     * Each intent extra overwrites its field only when it is non-empty, so a missing extra leaves
     * the field as "". The server load runs only when both uid and eid are known. Without it, the
     * position picker is never built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retrofit = RetrofitUtils.getRetrofit()
        retrofitHttpService = retrofit.create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_enterprise_add_invite_interview)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_position).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_date).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_time).setOnClickListener(this)
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_job_id"))) {
            // The !! cannot fail here, because TextUtils.isEmpty returns true for null and the
            // guard above already rejected that case.
            invite_job_id = intent.getStringExtra("invite_job_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("uid"))) {
            uid = intent.getStringExtra("uid")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("job_id"))) {
            jobid = intent.getStringExtra("job_id")!!
        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(eid)) {
            loadDataInfo()
        }
        // Both time pickers are built whatever the server returns, so the date and time rows
        // always respond.
        initTimePicker()
        initTimePicker2()
    }

    /**
     * Keeps the data from the last successful load. The position picker uses it to map a chosen
     * job name back to its id.
     */
    var mResumeCInviteBean: MResumeCInviteBean.DataBean? = null

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            findViewById<ConstraintLayout>(R.id.cl_interview_position) -> {
                // The picker exists only after a load returned code 200. Until then, or after a
                // failure, tapping the position row does nothing.
                if (pvOptionsDutyPost != null) {

                    // Finds the current jobname in PostList to get the start row. For example,
                    // with PostList ["A","B","C"] and jobname "B", the picker opens at index 1.
                    // With no match, the previous index is kept.
                    if (!TextUtils.isEmpty(jobname)) {
                        if (PostList != null && PostList.size > 0) {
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

            }
            findViewById<ConstraintLayout>(R.id.cl_interview_date) -> {
                s_e = true
                try {
                    // Opens the picker on the date chosen earlier. If that date cannot be parsed,
                    // the exception is swallowed and the picker opens at whatever it last showed.
                    if (!TextUtils.isEmpty(sdate)) {
                        val calendar = Calendar.getInstance()
                        val date: Date = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                        calendar.setTime(date)
                        pvOptionsDutyTime!!.setDate(calendar)
                    }
                } catch (e: Exception) {

                }
                pvOptionsDutyTime!!.show()
            }
            findViewById<ConstraintLayout>(R.id.cl_interview_time) -> {
                try {
                    // The same idea applies to the time picker, but edate is parsed with the
                    // pattern "HH:mm". This picker shows only the hour and minute columns.
                    if (!TextUtils.isEmpty(edate)) {
                        val calendar = Calendar.getInstance()
                        val date: Date = MyTime.stringToDate(edate, "HH:mm")
                        calendar.setTime(date)
                        pvOptionsDutyTime2!!.setDate(calendar)
                    }
                } catch (e: Exception) {

                }
                pvOptionsDutyTime2!!.show()
            }
            // The bottom bar is the submit button. All validation happens inside loadData.
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                loadData()
            }
        }
    }

    /**
     * Called after every successful info load, so each load replaces the picker with one built
     * from the current PostList.
     */
    private fun initOptionPickerPost() {//条件选择器初始化
        pvOptionsDutyPost = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {         //返回的分别是选择项索引
                // options1 indexes PostList directly, which is why PostList must match joblist
                // order.
                val tx = PostList[options1]

                jobname = PostList[options1]
                job_n_default = options1



                findViewById<TextView>(R.id.tv_interview_position).setText(tx)


                // Maps the chosen name back to a job id by scanning joblist. The loop does not
                // break, so if two jobs share a name, the id of the last one wins.
                if (mResumeCInviteBean != null && mResumeCInviteBean!!.joblist != null && mResumeCInviteBean!!.joblist.size > 0) {
                    for (i in 0 until mResumeCInviteBean!!.joblist.size) {
                        if (jobname == mResumeCInviteBean!!.joblist.get(i).name) {
                            jobid = mResumeCInviteBean!!.joblist.get(i).id
                        }
                    }
                }
            }
        })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)  //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {

                }
            })
            .build<Any>() as OptionsPickerView<Any>
        // The picker is given the PostList instance itself. This is why loadDataInfo fills the
        // list before calling initOptionPickerPost.
        pvOptionsDutyPost!!.setPicker(PostList)
    }


    /**
     * Holds the job id from the intent that should be preselected once the job list arrives. jobid
     * and jobname are the current selection that gets sent on submit.
     */
    private var invite_job_id = ""
    private var uid = ""
    private var eid = ""
    private var jobid = ""
    private var jobname = ""

    /**
     * Checks run in this order: phone, date label, time label. The first one that fails shows a
     * toast and stops before any request is made.
     */
    private fun loadData() {


        // The phone number must be non-empty, must pass MyUtil.checkNum and must be longer than 6
        // characters. For example, "123456" is rejected and "1234567" passes the length check.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text) || !MyUtil.checkNum(
                findViewById<EditText>(R.id.et_contact_number).text.toString()) || findViewById<EditText>(R.id.et_contact_number).text.length <= 6
        ) {
            ToastUtil.showToast(context, "请输入正确的手机号码")
            return
        }

        val map: TreeMap<String, String> = TreeMap()


        // These checks read the displayed labels. The picker callbacks set the labels together
        // with sdate and edate.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "面试日期不能为空")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)) {
            ToastUtil.showToast(context, "面试时间不能为空")
            return
        }

        // intertime is sent only when both parts exist, in the form "yyyy-MM-dd HH:mm".
        if (!TextUtils.isEmpty(sdate) && !TextUtils.isEmpty(edate)) {
            map.put("intertime", sdate + " " + edate)
        }

        // Empty values are left out of the map instead of being sent as empty strings. The same
        // applies to the optional text fields below.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid)
        }
        if (!TextUtils.isEmpty(eid)) {
            map.put("eid", eid)
        }
        if (!TextUtils.isEmpty(jobid)) {
            map.put("jobid", jobid)
        }
        if (!TextUtils.isEmpty(jobname)) {
            map.put("jobname", jobname)
        }

        var et_text = findViewById<EditText>(R.id.et_interview_address).text
        if (!TextUtils.isEmpty(et_text)) {
            map.put("address", et_text.toString())
        }
        et_text = findViewById<EditText>(R.id.et_contact_person).text
        if (!TextUtils.isEmpty(et_text)) {
            map.put("linkman", et_text.toString())
        }
        et_text = findViewById<EditText>(R.id.et_contact_number).text
        if (!TextUtils.isEmpty(et_text)) {
            map.put("linktel", et_text.toString())
        }


        et_text = findViewById<EditText>(R.id.et_interview_notes).text
        if (!TextUtils.isEmpty(et_text)) {
            map.put("content", et_text.toString())
        }

        // The shared constant parameters are added first. The token is put in only when a
        // non-empty token is stored.
        val constantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            constantParams["token"] = token
        }
        // Shows the progress dialog. Each callback path below ends it with onDialogEnd.
        onDialogStart()
        retrofitHttpService.getMResumeCInvitesave(constantParams)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // Here the code is compared as the string "200". A null body makes the !!
                        // throw, and the catch turns that into the generic submit-failed toast.
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)



                            //推送刷新

                            Handler().postDelayed(
                                {
                                    EventBusUtil.sendEvent(Event("info_update", ""))
                                }, 300)

                            Handler().postDelayed(
                                {
                                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                                }, 500)






                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "提交失败，请重试")
                    }
                }

                // A network failure only dismisses the dialog. No message is shown, and the form
                // keeps its input for another try.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    /**
     * Sends eid and uid, plus jobid when the intent gave one. The response supplies the contact
     * defaults and the job list for the picker.
     */
    private fun loadDataInfo() {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(eid)) {
            map.put("eid", eid)
        }
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid)
        }
        if (!TextUtils.isEmpty(jobid)) {
            map.put("jobid", jobid)
        }
        val constantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            constantParams["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getMResumeCInvite(constantParams)
            .enqueue(object : Callback<MResumeCInviteBean> {
                override fun onResponse(
                    call: Call<MResumeCInviteBean>,
                    response: Response<MResumeCInviteBean>
                ) {
                    onDialogEnd()
                    try {
                        // PostList is cleared before the response is checked. A response that is
                        // not code 200, or that throws, leaves the list empty and does not rebuild
                        // the picker.
                        PostList.clear()
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                mResumeCInviteBean = response.body()!!.data
                                if (mResumeCInviteBean!!.linkinfo != null) {
                                    // Each contact field is filled only when the server value is
                                    // non-empty, so an empty value from the server does not clear
                                    // anything.
                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linktel)) {
                                        findViewById<EditText>(R.id.et_contact_number).setText(
                                            mResumeCInviteBean!!.linkinfo.linktel)
                                    }
                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linkman)) {
                                        findViewById<EditText>(R.id.et_contact_person).setText(
                                            mResumeCInviteBean!!.linkinfo.linkman)
                                    }

                                    if (!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.address)) {
                                        findViewById<EditText>(R.id.et_interview_address).setText(
                                            mResumeCInviteBean!!.linkinfo.address)
                                    }
                                }

                                // The first job is the default selection. If invite_job_id matches
                                // a job id, that job replaces the default and sets the picker's
                                // start index.
                                if (mResumeCInviteBean!!.joblist != null && mResumeCInviteBean!!.joblist.size > 0) {
                                    jobname = mResumeCInviteBean!!.joblist.get(0).name
                                    jobid = mResumeCInviteBean!!.joblist.get(0).id

                                    findViewById<TextView>(R.id.tv_interview_position).setText(
                                        mResumeCInviteBean!!.joblist.get(0).name)

                                    if (!TextUtils.isEmpty(invite_job_id)) {
                                        for (i in 0 until mResumeCInviteBean!!.joblist.size) {
                                            if (invite_job_id == mResumeCInviteBean!!.joblist.get(
                                                    i).id
                                            ) {
                                                jobname = mResumeCInviteBean!!.joblist.get(i).name
                                                jobid = mResumeCInviteBean!!.joblist.get(i).id
                                                findViewById<TextView>(R.id.tv_interview_position).setText(jobname)
                                                job_n_default = i
                                                break
                                            }
                                        }
                                    }

                                    // The names are added in joblist order, which keeps PostList
                                    // indexes equal to joblist indexes.
                                    for (i in 0 until mResumeCInviteBean!!.joblist.size) {
                                        PostList.add(mResumeCInviteBean!!.joblist.get(i).name)
                                    }
                                }
                            }
                            // Runs on every code-200 response, even when data or joblist is null.
                            // In that case the picker is built with an empty PostList.
                            initOptionPickerPost()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "数据加载失败，请重试")
                    }
                }

                override fun onFailure(
                    call: Call<MResumeCInviteBean>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Builds the date picker. Its range starts at the current moment, so earlier days cannot be
     * chosen. The result is formatted as "yyyy-MM-dd" into sdate and the date label.
     */
    private fun initTimePicker() {//时间选择器初始化
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        startDate[1970, 1] = 1
        val endDate = Calendar.getInstance()
        endDate[2100, 12] = 31
        pvOptionsDutyTime = TimePickerBuilder(this@EnterpriseAddInviteInterviewLietouActivity,
            OnTimeSelectListener { date: Date, v: View? ->
                try {
                    val sdate2 = SimpleDateFormat("yyyy-MM-dd").format(date)
                    if (!TextUtils.isEmpty(sdate2)) {
                        sdate = sdate2
                        findViewById<TextView>(R.id.tv_entry_time).setText(sdate)
                    }

                } catch (e: Exception) {
                }
            })
            .setRangDate(selectedDate, endDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true) //是否显示为对话框样式
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .build()

        // In dialog mode, the content is stretched to full width and the window is anchored at the
        // bottom, with a slide animation and a light dim.
        val mDialog = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f) //设置灰度
            }
        }
    }

    /**
     * Builds the clock-time picker, which writes "HH:mm" into edate and the time label. Apart from
     * that, its setup matches initTimePicker.
     */
    private fun initTimePicker2() {//时间选择器初始化
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        startDate[1970, 1] = 1
        val endDate = Calendar.getInstance()
        endDate[2100, 12] = 31
        pvOptionsDutyTime2 = TimePickerBuilder(this@EnterpriseAddInviteInterviewLietouActivity,
            OnTimeSelectListener { date: Date, v: View? ->
                try {
                    // Formats the full timestamp and then keeps only its last five characters. For
                    // example, a 16-character "yyyy-MM-dd HH:mm" value ends in "14:30", so edate
                    // becomes "14:30".
                    val sdate2 = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                    if (!TextUtils.isEmpty(sdate2)) {
                        var time = ""
                        if (sdate2.length > 5) {
                            time = sdate2.substring(sdate2.length - 5)
                        }
                        edate = time
                        findViewById<TextView>(R.id.tv_resignation_time).setText(time)
                    }

                } catch (e: Exception) {
                }
            })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true) //是否显示为对话框样式
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .build()

        // The same bottom-sheet styling as the date picker is applied, so both pickers look alike.
        val mDialog = pvOptionsDutyTime2!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime2!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f) //设置灰度
            }
        }
    }

}
