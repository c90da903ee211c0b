/*
 * Lets the user add or edit one project-experience entry and save it to the server. onCreate reads
 * an optional eid and an optional JSON entry from the intent, fills the form, and splits stored
 * yyyy-MM start and end dates into year and month fields. setData and setDataE build the
 * two-column year/month lists behind two option pickers. Picking a start date rebuilds the end
 * lists so the end picker begins at the chosen year, and the end lists finish with a 至今 entry.
 * loadData checks the form, builds a sorted parameter map and posts it, then closes the screen and
 * sends an info_update event on success.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.DateUtils
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAddProExperienceLietouActivity : MBaseActivity(), View.OnClickListener {


    /**
     * Month-precision picker built by initTimePicker; its confirm handler writes into sdate or
     * edate depending on s_e.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    private var pvOptionsSdate: OptionsPickerView<Any>? = null
    private var pvOptionsEdate: OptionsPickerView<Any>? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Year labels for the start picker, 1900 through the current year; options2ItemsSdate holds
     * the month list for each year at the same index.
     */
    private lateinit var options1ItemsSdate: ArrayList<String>
    /**
     * Year labels for the end picker, from the start year (or 1900) through the current year, plus
     * a final 至今 entry whose month list is a single blank.
     */
    private lateinit var options1ItemsEdate: ArrayList<String>
    private var options2ItemsSdate: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsEdate: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Sent unchanged as the tb_type parameter on every save.
     */
    private var tb_type: String = "2"
    private var sdate = ""//开始时间
    private var edate = ""//结束时间
    private var jsonData = ""
    /**
     * true routes a time-picker confirm to the start date, false to the end date; nothing here
     * sets it to false.
     */
    private var s_e = true//true开始，false结束
    /**
     * Id of the entry from the JSON extra; sent as id only when non-empty.
     */
    private var id_2: String = ""
    /**
     * Split year and month parts of sdate and edate, used to preselect picker rows when a picker
     * opens.
     */
    private var sdate_year: String = ""
    private var sdate_mon: String = ""
    private var edate_year: String = ""
    private var edate_mon: String = ""
    /**
     * Parsed from the jsonData extra; stays null when no such extra is given.
     */
    var DataBean: MyResumeBean.DataBean.ProjectListBean? = null
    /**
     * From the eid intent extra; sent as eid only when non-empty.
     */
    private var eid: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_user_add_pro_experience)
        options1ItemsSdate = ArrayList()
        options2ItemsSdate = ArrayList()
        options1ItemsEdate = ArrayList()
        options2ItemsEdate = ArrayList()

        // Every tappable view shares onClick, which tells them apart by comparing against
        // findViewById results.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_resignation_time).setOnClickListener(this)
        // The emptiness check also rejects null, which covers the !! on the second read of the
        // extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            // Gson maps the passed JSON onto ProjectListBean; malformed JSON throws here and stops
            // onCreate.
            DataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.ProjectListBean::class.java)
            findViewById<EditText>(R.id.et_company_name).setText(DataBean!!.name)
            findViewById<EditText>(R.id.et_content).setText(DataBean!!.content)
            findViewById<TextView>(R.id.tv_entry_time).setText(DataBean!!.sdate_n)
            findViewById<TextView>(R.id.tv_resignation_time).setText(DataBean!!.edate_n)
            sdate = DataBean!!.sdate_n
            edate = DataBean!!.edate_n
            id_2 = DataBean!!.id
            // For 2019-06 the year becomes 2019 and the month 06; shorter strings such as 至今 leave
            // the parts empty, so the picker opens at its default row.
            if (!TextUtils.isEmpty(sdate) && sdate.length >= 7) {
                sdate_year = sdate.substring(0, 4)
                sdate_mon = sdate.substring(5, 7)
            }
            if (!TextUtils.isEmpty(edate) && edate.length >= 7) {
                edate_year = edate.substring(0, 4)
                edate_mon = edate.substring(5, 7)
            }
        }
        // Runs after the dates are split, because setDataE starts the end year list at sdate_year.
        setData()
        setDataE()
        initTimePicker()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {
            try {
                // Finds the rows of the stored year and month; unmatched values fall back to row
                // 0, and any exception is swallowed so the picker is still shown.
                if (!TextUtils.isEmpty(sdate_year) && !TextUtils.isEmpty(sdate_mon)) {
                    var i = 0
                    if (options1ItemsSdate.size > 0) {
                        for (index in 0 until options1ItemsSdate.size) {
                            if (sdate_year == options1ItemsSdate[index]) {
                                i = index
                            }
                        }
                    }
                    var j = 0
                    // With the year row fixed, that year's month list is searched; in the current
                    // year it only runs up to the current month.
                    if (options2ItemsSdate[i] != null && options2ItemsSdate[i].size > 0) {
                        for (index in 0 until options2ItemsSdate[i].size) {
                            if (sdate_mon == options2ItemsSdate[i][index]) {
                                j = index
                            }
                        }
                    }
                    pvOptionsSdate!!.setSelectOptions(i, j)
                }
            } catch (e: Exception) {
            }
            if (pvOptionsSdate != null) {
                pvOptionsSdate!!.show();
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_resignation_time)) {
            try {
                // Only the year is required; with no month the second column goes to row 0. The
                // end lists start at the start year, so a year sits at a different index than in
                // the start lists, e.g. start 2015 and end 2018 give i = 3.
                if (!TextUtils.isEmpty(edate_year)) {
                    var i = 0
                    if (options1ItemsEdate.size > 0) {
                        for (index in 0 until options1ItemsEdate.size) {
                            if (edate_year == options1ItemsEdate[index]) {
                                i = index
                            }
                        }
                    }
                    var j = 0
                    if (!TextUtils.isEmpty(edate_mon) && options2ItemsEdate[i] != null && options2ItemsEdate[i].size > 0) {
                        for (index in 0 until options2ItemsEdate[i].size) {
                            if (edate_mon == options2ItemsEdate[i][index]) {
                                j = index
                            }
                        }
                    }
                    pvOptionsEdate!!.setSelectOptions(i, j)
                }
            } catch (e: Exception) {
            }
            if (pvOptionsEdate != null) {
                pvOptionsEdate!!.show();
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            loadData()
        }
    }

    private fun setData() {
        options1ItemsSdate.clear()
        options2ItemsSdate.clear()
        var yearsNum = 1900
        val calendar = Calendar.getInstance();
        val mon = calendar.get(Calendar.MONTH) + 1
        // years is one past the current year, so the loop covers 1900 through the current year; in
        // March 2024 that is 125 years, the last with months 01 to 03 and every other with 01 to
        // 12.
        val years = calendar.get(Calendar.YEAR) + 1
        for (i in yearsNum until years) {
            var list: ArrayList<String> = ArrayList()
            options1ItemsSdate.add("" + i)
            if (i == years - 1) {
                for (j in 1 until mon + 1) {
                    // Months are zero-padded to two digits so they match the month part cut from
                    // yyyy-MM strings.
                    if (j < 10) {
                        list.add("0" + j)
                    } else {
                        list.add("" + j)
                    }
                }
            } else {
                for (j in 1 until 13) {
                    if (j < 10) {
                        list.add("0" + j)
                    } else {
                        list.add("" + j)
                    }
                }
            }
            options2ItemsSdate.add(list)
        }
        // The start picker is created anew from the rebuilt lists on every call.
        initOptionPickerSdate()
    }

    private fun setDataE() {
        options1ItemsEdate.clear()
        options2ItemsEdate.clear()
        var yearsNum = 1900
        val calendar = Calendar.getInstance();
        var mon = calendar.get(Calendar.MONTH) + 1
        val years = calendar.get(Calendar.YEAR) + 1
        try {
            // End years start at the chosen start year, so an end year before it cannot be picked;
            // a non-numeric year is ignored and 1900 is kept.
            if (!TextUtils.isEmpty(sdate_year)) {
                yearsNum = sdate_year.toInt()
            }
            if (!TextUtils.isEmpty(sdate_mon) && (sdate_year == years.toString())) {
                mon = sdate_mon.toInt()
            }
        } catch (e: Exception) {
        }
        for (i in yearsNum until years) {
            try {
                var list: ArrayList<String> = ArrayList()
                options1ItemsEdate.add("" + i)
                if (i == years - 1) {
                    for (j in 1 until mon + 1) {
                        if (j < 10) {
                            list.add("0" + j)
                        } else {
                            list.add("" + j)
                        }
                    }
                } else {
                    for (j in 1 until 13) {
                        if (j < 10) {
                            list.add("0" + j)
                        } else {
                            list.add("" + j)
                        }
                    }
                }
                options2ItemsEdate.add(list)
            } catch (e: Exception) {
                break
            }
        }
        // The 至今 row is always last and carries a single blank month so both lists keep the same
        // number of rows.
        options1ItemsEdate.add("至今")
        val list: ArrayList<String> = ArrayList()
        list.add(" ")
        options2ItemsEdate.add(list)
        // The start picker's confirm calls setDataE, so every start pick replaces this picker and
        // its lists, while edate and its label keep their old value.
        initOptionPickerEdate()
    }

    private fun initOptionPickerSdate() {
        pvOptionsSdate = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            var tx = ""
            var year = ""
            var mon = ""
            // Index checks guard against positions past the list ends; a failed month lookup
            // leaves mon empty and keeps the previous sdate_mon.
            if (options1ItemsSdate.size > options1) {
                year = options1ItemsSdate[options1]
                this!!.sdate_year = year
            }
            if (options2ItemsSdate.size > options1) {
                try {
                    mon = options2ItemsSdate[options1][option2]
                    this!!.sdate_mon = mon
                } catch (e: Exception) {
                }
            }
            if (!TextUtils.isEmpty(year)) {
                tx = "$year-"
            }
            if (!TextUtils.isEmpty(mon)) {
                tx += mon
            }
            // year and mon can only be equal when both are empty, which keeps tx empty.
            if (year == mon) {
                tx = year
            }
            this!!.sdate = tx
            findViewById<TextView>(R.id.tv_entry_time).text = tx
            // Rebuilds the end year list so it starts at the newly chosen start year.
            setDataE()
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "").setSelectOptions(options1ItemsSdate.size - 1, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置
            }
            .build<Any>()
        // The String lists pass through an unchecked cast to the picker's Any type, which runs
        // because of type erasure; the second list supplies the month column for each year row.
        this!!.pvOptionsSdate!!.setPicker(options1ItemsSdate, options2ItemsSdate as MutableList<MutableList<Any>>?)//二级选择器
    }

    private fun initOptionPickerEdate() {
        pvOptionsEdate = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            var tx = ""
            var year = ""
            var mon = ""
            if (options1ItemsEdate.size > options1) {
                year = options1ItemsEdate[options1]
                this!!.edate_year = year
            }
            if (options2ItemsEdate.size > options1) {
                try {
                    mon = options2ItemsEdate[options1][option2]
                    this!!.edate_mon = mon
                } catch (e: Exception) {
                }
            }
            if (!TextUtils.isEmpty(year)) {
                tx = "$year-"
            }
            if (!TextUtils.isEmpty(mon)) {
                tx += mon
            }
            if (year == mon) {
                tx = year
            }
            // For 2020 and 05 this gives 2020-05; for the 至今 row tx is 至今 followed by a dash and a
            // space, trim() drops the space and the dash is handed to MyUtil.trimBothEndsChars.
            tx = MyUtil.trimBothEndsChars(tx.trim(), "-")
            this!!.edate = tx
            findViewById<TextView>(R.id.tv_resignation_time).text = tx
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "").setSelectOptions(options1ItemsEdate.size - 1, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置

            }
            .build<Any>()
        this!!.pvOptionsEdate!!.setPicker(options1ItemsEdate, options2ItemsEdate as MutableList<MutableList<Any>>?)//二级选择器
    }

    private fun loadData() {
        // Checks run in the order start date, end date, name, content, and stop at the first
        // failure with a toast.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "请选择项目开始时间")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)) {
            ToastUtil.showToast(context, "请选择项目结束时间")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            ToastUtil.showToast(context, "请输入项目名称")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text)) {
            ToastUtil.showToast(context, "请输入工作内容")
            return
        }
        // An open end is replaced by MyTime.getTimeDate2() before the comparison and the request;
        // this overwrites the edate field itself, while the label still reads 至今.
        if (!TextUtils.isEmpty(edate) && edate.contains("至今")) {
            edate = MyTime.getTimeDate2()
        }
        // A true result from DateUtils.isDateOneBigger3 blocks the save; the message requires the
        // start to be earlier than the end.
        if (DateUtils.isDateOneBigger3(sdate, edate)) {
            ToastUtil.showToast(context, "项目开始时间不可高于或者等于项目结束时间")
            return
        }
        // TreeMap keeps the parameters sorted by key; optional values are added only when
        // non-empty, so an empty id leaves that field out of the request.
        var map: TreeMap<String, String> = TreeMap()
        map["tb_type"] = tb_type
        if (!TextUtils.isEmpty(sdate)) {
            map["sdate"] = sdate
        }
        if (!TextUtils.isEmpty(id_2)) {
            map["id"] = id_2
        }
        if (!TextUtils.isEmpty(eid)) {
            map["eid"] = eid
        }
        if (!TextUtils.isEmpty(edate)) {
            map["edate"] = edate
        }
        val name = findViewById<EditText>(R.id.et_company_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            map["name"] = name
        }
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content)) {
            map["content"] = content
        }
        // The rule of at least 20 characters, counted as String length, is checked only after the
        // map is built but still before any request.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(context, "需要有20字以上才可保存。")
            return
        } else if (!TextUtils.isEmpty(content) && content.length < 20) {
            ToastUtil.showToast(context, "需要有20字以上才可保存。")
            return
        }
        // The map returned by Constant.putAddConstantParams is cast back to TreeMap; any other map
        // type would throw ClassCastException here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        // onDialogStart is matched by onDialogEnd in both callbacks.
        onDialogStart()
        retrofitHttpService.getAddltResume(map).enqueue(object :
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // A null body throws into the catch, which shows a save-failed message. Any code
                    // other than "200" shows the server message and keeps the screen open.
                    if (response.body()!!.code == "200") {
                        // The event is posted 300 ms later on this thread's looper, so it is sent
                        // after finish() has already been called.
                        Handler().postDelayed(Runnable() {
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message);
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                // A network failure only closes the progress dialog; no message is shown and the
                // form stays filled.
                onDialogEnd()
            }
        })
    }


    /**
     * Builds a year-and-month time picker shown as a dialog from the bottom; its confirm handler
     * writes the start or the end field according to s_e.
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets 1 February 1970; it is passed as the lower
        // bound and the current time as the upper bound.
        endDate.set(1970, 1, 1)

        val selectedDate = Calendar.getInstance()
        pvOptionsDutyTime = TimePickerBuilder(
            this
        ) { date, v ->
            val sdf = SimpleDateFormat("yyyy-MM");
            // Formatted as yyyy-MM, the same shape the option pickers build, e.g. 2021-07.
            val tv = sdf.format(date)
            if (s_e) {//开始
                if (!TextUtils.isEmpty(tv)) {
                    sdate = tv
                    findViewById<TextView>(R.id.tv_entry_time).text = tv
                }
            } else {
                if (!TextUtils.isEmpty(tv)) {
                    edate = tv
                    findViewById<TextView>(R.id.tv_resignation_time).text = tv
                }
            }
        }
            .setRangDate(endDate, startDate)//起始终止年月日设定
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener {
                Log.i(
                    "pvTime",
                    "onTimeSelectChanged"
                )
            }
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 是否显示 年,月, 日, 时, 分, 秒
            .isDialog(true) //是否显示为对话框样式
            .addOnCancelClickListener {
                Log.i(
                    "pvTime",
                    "onCancelClickListener"
                )
            }
            .build()

        // The layout and window changes apply only when the picker has a dialog.
        val mDialog: Dialog? = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container fills the width with no side margins and sits at the bottom of the
            // dialog.
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = params;

            val dialogWindow: Window? = mDialog.window;
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                // A low dim amount keeps the screen behind the picker mostly visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

}
