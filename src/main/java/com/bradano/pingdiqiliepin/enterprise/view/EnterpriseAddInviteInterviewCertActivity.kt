/*
 * Lets an enterprise user fill in and submit an interview invitation for one of a candidate's
 * certificate postings. onCreate reads uid, cid, job_id and invite_cert_id from the intent. When
 * uid and cid are present, loadDataInfo fetches contact details and the certificate list, prefills
 * the form, and only then builds the position picker. Date and time come from two separate
 * bottom-sheet pickers that store sdate and edate, which loadData later joins into one intertime
 * value. Tapping the bottom bar validates the form and posts every non-empty field plus the shared
 * params and token; on success it broadcasts two refresh events and closes.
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
import com.bradano.RetrofitHttpApi.bean.MResumeCInviteCertBean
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
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registered as the click listener for all five tappable views; onClick tells them apart by
 * comparing the clicked view with each one looked up by id.
 */
class EnterpriseAddInviteInterviewCertActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any request can be made, so both network methods can use it
     * without a null check.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    //岗位
    private var pvOptionsDutyPost: OptionsPickerView<Any>? = null
    /**
     * Certificate names in the same order as certlist, so a picker index i always refers to
     * certlist[i]; cleared at the start of every loadDataInfo response.
     */
    private var PostList: MutableList<String> = ArrayList()
    /**
     * Index preselected when the position picker opens; updated by a picker selection, by an
     * invite_cert_id match, or by the jobname lookup in onClick.
     */
    private var job_n_default: Int = 0

    //时间
    private var tb_type = "0"
    /**
     * Interview day in "yyyy-MM-dd" form, written only by the date picker callback; stays empty
     * until a date is confirmed.
     */
    private var sdate: String = ""
    /**
     * Holds only the "HH:mm" part produced by the second picker, not a date.
     */
    private var edate: String = ""
    /**
     * Both pickers are built unconditionally in onCreate, so they are non-null by the time any
     * click reaches onClick.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    private var pvOptionsDutyTime2: TimePickerView? = null
    private var jsonData: String = ""
    private var s_e: Boolean = true

    /**
     * Extras are read before loadDataInfo because that request sends uid, cid and certid. The
     * job_id extra is stored as certid, so it is sent to the server until a certificate is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_enterprise_add_invite_interview_cert)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_position).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_date).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_interview_time).setOnClickListener(this)

        // Empty or missing extras leave the "" defaults in place, so the later TextUtils.isEmpty
        // checks simply omit those keys from requests.
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_cert_id"))) {
            invite_cert_id = intent.getStringExtra("invite_cert_id")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("uid"))) {
            uid = intent.getStringExtra("uid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cid"))) {
            cid = intent.getStringExtra("cid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("job_id"))) {
            certid = intent.getStringExtra("job_id")
        }
        // Without both ids no fetch happens, pvOptionsDutyPost stays null, and tapping the
        // position row does nothing.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            loadDataInfo()
        }
        initTimePicker()
        initTimePicker2()

    }

    /**
     * findViewById returns the same view instance on each call, so the equality checks reliably
     * pick the branch for the tapped view.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_interview_position)) {//入职岗位
            //岗位
            if (pvOptionsDutyPost != null) {
                // Finds the current jobname in PostList to preselect it. For example, with
                // PostList ["A","B","C"] and jobname "B", job_n_default becomes 1. If no name
                // matches, the previous index is kept.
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
                pvOptionsDutyPost?.setSelectOptions(job_n_default)
                pvOptionsDutyPost?.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_interview_date)) {
            //时间
            s_e = true
            // A parse failure is swallowed, leaving the picker on its previous date, so the dialog
            // still opens.
            try {
                if (!TextUtils.isEmpty(sdate)) {
                    val selectedDate = Calendar.getInstance()
                    selectedDate.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                    pvOptionsDutyTime!!.setDate(selectedDate)
                }
            } catch (e: Exception) {

            }
            pvOptionsDutyTime!!.show()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_interview_time)) {
            try {
                if (!TextUtils.isEmpty(edate)) {
                    val selectedDate = Calendar.getInstance()
                    // Parsed with "HH:mm" because edate only ever holds the hour and minute that
                    // initTimePicker2 extracts.
                    selectedDate.time = MyTime.stringToDate(edate, "HH:mm")
                    pvOptionsDutyTime2!!.setDate(selectedDate)
                }
            } catch (e: Exception) {

            }
            pvOptionsDutyTime2!!.show()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            loadData()
        }
    }

    /**
     * Called only after a successful loadDataInfo response, and rebuilds the picker each time from
     * the current PostList.
     */
    private fun initOptionPickerPost() {//岗位
        pvOptionsDutyPost = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, _, _ ->
            val type = PostList[options1]
            jobname = PostList[options1]
            job_n_default = options1
            findViewById<TextView>(R.id.tv_interview_position).text = type
            // Maps the chosen name back to an id. The loop does not break, so if two certificates
            // share a name, the id of the last matching one wins.
            if (mResumeCInviteBean != null && mResumeCInviteBean?.certlist != null && mResumeCInviteBean!!.certlist.size > 0) {
                for (i in 0 until mResumeCInviteBean!!.certlist.size) {
                    if (jobname == mResumeCInviteBean!!.certlist[i].name) {
                        certid = mResumeCInviteBean!!.certlist[i].id
                    }
                }
            }
        }).setTitleText("")
                .setTextColorCenter(Color.BLACK) // 设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) // 设置默认选中项
                .setOutSideColor(0x00000000) // 设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        // The picker is given the PostList object itself, which is cleared and refilled only
        // before this method runs.
        pvOptionsDutyPost!!.setPicker(PostList as List<Any>)
    }

    /**
     * Validates the phone, then the date, then the time; the first failure shows a toast and
     * returns without sending anything.
     */
    private fun loadData() {
        // The phone must be non-empty, pass MyUtil.checkNum and have at least 7 characters, so a
        // 6-digit entry is rejected.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)
                || !MyUtil.checkNum(findViewById<EditText>(R.id.et_contact_number).text.toString())
                || findViewById<EditText>(R.id.et_contact_number).text.length < 7) {
            ToastUtil.showToast(context, "请输入正确的手机号码")
            return
        }
        var map = TreeMap<String, String>()
        // Checks the displayed text, which the picker callbacks set together with sdate and edate,
        // so a non-empty label means the matching field is set.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "面试日期不能为空")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)) {
            ToastUtil.showToast(context, "面试时间不能为空")
            return
        }
        if (!TextUtils.isEmpty(sdate) && !TextUtils.isEmpty(edate)) {
            // Joins the two pickers' results into one "yyyy-MM-dd HH:mm" value, with a space
            // between the parts.
            map["intertime"] = "$sdate $edate"
        }
        if (!TextUtils.isEmpty(uid)) {
            map["uid"] = uid
        }
        if (!TextUtils.isEmpty(cid)) {
            map["cid"] = cid
        }
        // jobname and certid come from the preselection in loadDataInfo or from a picker choice.
        // If neither happened, certid is still the job_id extra.
        if (!TextUtils.isEmpty(jobname)) {
            map["certname"] = jobname
        }
        if (!TextUtils.isEmpty(certid)) {
            map["certid"] = certid
        }
        val address = findViewById<EditText>(R.id.et_interview_address).text
        if (!TextUtils.isEmpty(address)) {
            map["address"] = address.toString()
        }
        val contact_person = findViewById<EditText>(R.id.et_contact_person).text
        if (!TextUtils.isEmpty(contact_person)) {
            map["linkman"] = contact_person.toString()
        }
        val contact_number = findViewById<EditText>(R.id.et_contact_number).text
        if (!TextUtils.isEmpty(contact_number)) {
            map["linktel"] = contact_number.toString()
        }
        val content = findViewById<EditText>(R.id.et_interview_notes).text
        if (!TextUtils.isEmpty(content)) {
            map["content"] = content.toString()
        }
        // The result of putAddConstantParams is cast back to a TreeMap, and the token is added
        // afterwards so it is in the map actually sent.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // Every onDialogStart here is matched by onDialogEnd in both the success and the failure
        // callback.
        onDialogStart()
        retrofitHttpService.getMResumeCInviteComcertsave(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                // Retrofit leaves body() null for non-2xx or unparsable responses, so the toast
                // shows only the HTTP status code.
                if (response.body() == null) {
                    ToastUtil.showToast(context, "请求失败(" + response.code() + ")")
                    return
                }
                try {
                    // Compared as a string here, whereas the certificate response in loadDataInfo
                    // carries a numeric code.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The events are posted with delays of 300 ms and 800 ms, so they fire
                        // after finish(): first info_update, then refresh_cer_data carrying "6".
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("refresh_cer_data", "6"))
                        }, 800)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // A transport failure only hides the progress dialog; no message is shown and the form
            // stays filled.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    //数据
    private var uid = ""
    /**
     * Request context from the intent. jobname and certid are also overwritten by loadDataInfo and
     * by the position picker.
     */
    private var cid = ""
    private var invite_cert_id = ""
    private var jobname = ""
    private var certid = ""
    var DataBean: MyResumeBean.DataBean.WorkListBean? = null
    /**
     * Data from the last successful certificate response; the position picker uses its certlist to
     * turn a chosen name back into an id.
     */
    var mResumeCInviteBean: MResumeCInviteCertBean.DataBean? = null
    /**
     * Fetches contact info and certificate options for uid and cid, filtered by certid when
     * present, then prefills the form and builds the position picker.
     */
    private fun loadDataInfo() {
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(cid)) {
            map["cid"] = cid
        }
        if (!TextUtils.isEmpty(uid)) {
            map["uid"] = uid
        }
        if (!TextUtils.isEmpty(certid)) {
            map["certid"] = certid
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMResumeCInviteCert(map).enqueue(object : Callback<MResumeCInviteCertBean> {
            override fun onResponse(call: Call<MResumeCInviteCertBean>, response: Response<MResumeCInviteCertBean>) {
                onDialogEnd()
                if (response.body() == null) {
                    ToastUtil.showToast(context, "请求失败(" + response.code() + ")")
                    return
                }
                try {
                    // The list is cleared before the code check, so a non-200 response leaves it
                    // empty.
                    PostList.clear()
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            mResumeCInviteBean = response.body()!!.data
                            if (mResumeCInviteBean!!.linkinfo != null) {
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
                            if (mResumeCInviteBean!!.certlist != null && mResumeCInviteBean!!.certlist.size > 0) {
                                // When an invitation id was passed, the certificate with that id
                                // is preselected. If none matches, nothing is preselected and the
                                // position label keeps its text.
                                if (!TextUtils.isEmpty(invite_cert_id)) {
                                    for (i in 0 until mResumeCInviteBean!!.certlist.size) {
                                        if (mResumeCInviteBean!!.certlist[i].id == invite_cert_id) {
                                            jobname = mResumeCInviteBean!!.certlist[i].name
                                            certid = mResumeCInviteBean!!.certlist[i].id
                                            findViewById<TextView>(R.id.tv_interview_position).text =
                                                    mResumeCInviteBean!!.certlist[i].name
                                            job_n_default = i
                                            break
                                        }
                                    }
                                } else {
                                    // Without an invitation id, the first certificate is used.
                                    // job_n_default is not touched here, so it keeps its current
                                    // value (0 on a first load).
                                    jobname = mResumeCInviteBean!!.certlist[0].name
                                    certid = mResumeCInviteBean!!.certlist[0].id
                                    findViewById<TextView>(R.id.tv_interview_position).text =
                                            mResumeCInviteBean!!.certlist[0].name
                                }
                                // Names are added in certlist order to keep picker indexes aligned
                                // with certlist indexes.
                                for (i in 0 until mResumeCInviteBean!!.certlist.size) {
                                    PostList.add(mResumeCInviteBean!!.certlist[i].name)
                                }
                            }

                        }
                        // Runs for any 200 response, even one with null data, which gives a picker
                        // with no items.
                        initOptionPickerPost()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MResumeCInviteCertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Builds the day picker. Its range starts at the current moment (selectedDate), so earlier
     * days cannot be chosen, and its output format matches the parse in onClick.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        Calendar.getInstance().set(1970, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, 12, 31)
        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->//选中事件回调
            try {
                val handlerDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                if (!TextUtils.isEmpty(handlerDate)) {
                    sdate = handlerDate
                    findViewById<TextView>(R.id.tv_entry_time).text = sdate
                }
            } catch (e: Exception) {

            }

        })
                .setRangDate(selectedDate, endDate)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()
        // Restyles the dialog as a full-width bottom sheet with a slide animation and a light 0.1
        // dim.
        val mDialog = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Builds the hour-and-minute picker whose result becomes edate.
     */
    private fun initTimePicker2() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1970, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, 12, 31)

        //时间选择器
        pvOptionsDutyTime2 = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->//选中事件回调
            try {
                // Formats the full date and keeps the last five characters; for example,
                // "yyyy-MM-dd 09:05" becomes "09:05". With this pattern the string is always 16
                // characters long, so the else branch is not reached.
                val handlerDate = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                if (!TextUtils.isEmpty(handlerDate)) {
                    if (handlerDate.length > 5) {
                        edate = handlerDate.substring(handlerDate.length - 5)
                    } else {
                        edate = ""
                    }
                    findViewById<TextView>(R.id.tv_resignation_time).text = edate
                }
            } catch (e: Exception) {

            }
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .isDialog(true)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()
        // Applies the same bottom-sheet styling as initTimePicker.
        val mDialog = pvOptionsDutyTime2!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime2!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

}
