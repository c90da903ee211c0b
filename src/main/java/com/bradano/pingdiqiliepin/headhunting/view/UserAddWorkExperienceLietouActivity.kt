/*
 * Shows a form for adding or editing one work-experience entry (company, job title, description,
 * entry month and leaving month) and posts it to the server. When the screen is opened with a
 * jsonData extra, onCreate parses it into a WorkListBean, fills in the fields and splits its dates
 * into year and month strings. setData and setDataE then build two-level year/month pickers from
 * those strings. Picking an entry month rebuilds the leaving-month picker so that its years begin
 * at the chosen year. The bottom button runs loadData, which checks the form, builds a sorted
 * parameter map, submits it through Retrofit and closes the screen on a 200 code.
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
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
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

import kotlinx.android.synthetic.main.activity_user_add_work_experience.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener, so the four views registered in onCreate all route
 * through the single when in onClick.
 */
class UserAddWorkExperienceLietouActivity : MBaseActivity(),View.OnClickListener {
    /**
     * Leaving date as shown and sent. It is yyyy-MM text from a picker or jsonData, or the 至今 row,
     * which loadData overwrites in place with MyTime.getTimeDate2().
     */
    private var edate = ""
    private var tb_type = "0"
    /**
     * Entry date in the same yyyy-MM form, written by the entry picker callback and sent as sdate.
     */
    private var sdate = ""
    private var jsonData = ""
    /**
     * Picks which field the time picker callback writes: true writes sdate and tv_entry_time, and
     * false writes edate and tv_resignation_time.
     */
    private var s_e = true

    /**
     * Id of the record being edited, taken from jsonData. It is sent as id only when non-empty, so
     * a new entry leaves it out.
     */
    private var id_2 = ""
    /**
     * Holds the parsed jsonData, and stays null when the screen is opened to add a new entry.
     */
    var DataBean: MyResumeBean.DataBean.WorkListBean? = null
    //起始时间-年
    private var sdate_year = ""
    //起始时间-月
    private var sdate_mon = ""
    //离职时间-年
    private var edate_year = ""
    //离职时间-月
    private var edate_mon = ""

    /**
     * The year list and the month lists are parallel: year row i pairs with options2ItemsSdate[i],
     * so the picker's options1 and options2 indices address them directly.
     */
    private var options1ItemsSdate: ArrayList<String>? = null
    private var options2ItemsSdate = ArrayList<ArrayList<String>>()
    /**
     * Same layout for leaving dates, except the years start at the entry year and a final 至今 row
     * is added.
     */
    private var options1ItemsEdate: ArrayList<String>? = null
    private var options2ItemsEdate = ArrayList<ArrayList<String>>()

    /**
     * Each picker is rebuilt whenever its lists are rebuilt, and pvOptionsEdate is replaced every
     * time an entry date is confirmed.
     */
    private var pvOptionsSdate: OptionsPickerView<Any>? = null
    private var pvOptionsEdate: OptionsPickerView<Any>? = null

    private var pvOptionsDutyTime: TimePickerView? = null
    /**
     * Comes from the intent and is sent as eid whenever it is present.
     */
    private var eid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first, because loadData relies on this lateinit service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_user_add_work_experience)
        options1ItemsSdate = ArrayList()
        options2ItemsSdate = ArrayList()
        options1ItemsEdate = ArrayList()
        options2ItemsEdate = ArrayList()

        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)
        cl_work_experience.setOnClickListener(this)
        cl_resignation_time.setOnClickListener(this)

        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!

            // Only this path sets DataBean and id_2, which turns the screen into an edit of an
            // existing entry.
            DataBean =
                Gson().fromJson(jsonData, MyResumeBean.DataBean.WorkListBean::class.java)

            if (!TextUtils.isEmpty(DataBean!!.name))
                et_company_name.setText(DataBean!!.name)
            if (!TextUtils.isEmpty(DataBean!!.title))
                et_job_information.setText(DataBean!!.title)
            if (!TextUtils.isEmpty(DataBean!!.content))
                et_content.setText(DataBean!!.content)

            if (!TextUtils.isEmpty(DataBean!!.sdate_n))
                tv_entry_time.setText(DataBean!!.sdate_n)
            if (!TextUtils.isEmpty(DataBean!!.edate_n))
                tv_resignation_time.setText(DataBean!!.edate_n)

            sdate = DataBean!!.sdate_n
            edate = DataBean!!.edate_n
            id_2 = DataBean!!.id

            // Dates are read as yyyy-MM: characters 0-3 give the year and characters 5-6 the
            // month. Shorter strings leave both parts empty, so the pickers open on their default
            // rows.
            if (!TextUtils.isEmpty(sdate) && sdate.length >= 7) {
                sdate_year = sdate.substring(0, 4)
                sdate_mon = sdate.substring(5, 7)
            }

            if (!TextUtils.isEmpty(edate) && edate.length >= 7) {
                edate_year = edate.substring(0, 4)
                edate_mon = edate.substring(5, 7)
            }
        }
        // The order matters, because setDataE reads sdate_year, parsed above, to start its year
        // list at the entry year.
        setData()
        setDataE()
        initTimePicker()

    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
            cl_work_experience -> { //选择入职时间
                try {
                    // Preselects the stored entry month by first searching for the year index and
                    // then for the month index within that year's list. A value that is not found
                    // stays at index 0, which is 1900 for the year or 01 for the month.
                    if (!TextUtils.isEmpty(sdate_year) && !TextUtils.isEmpty(sdate_mon)) {
                        //起始时间-年
                        var year_index = 0
                        if (options1ItemsSdate!!.size > 0) {
                            for (i in 0 until options1ItemsSdate!!.size) {
                                if (sdate_year == options1ItemsSdate!![i]) {
                                    year_index = i
                                }
                            }
                        }
                        //起始时间-月
                        var mon_index = 0
                        if (options2ItemsSdate[year_index] != null && options2ItemsSdate[year_index].size > 0) {
                            for (i in 0 until options2ItemsSdate[year_index].size) {
                                if (sdate_mon == options2ItemsSdate[year_index][i]) {
                                    mon_index = i
                                }
                            }
                        }
                        pvOptionsSdate!!.setSelectOptions(year_index, mon_index)
                    }
                } catch (e: Exception) {
                }
                // The try above swallows any lookup error, so the picker still opens even when
                // preselection fails.
                if (null != pvOptionsSdate) {
                    pvOptionsSdate!!.show()
                }
            }
            cl_resignation_time -> { //离职时间
                try {
                    // Only the year is required here. For 至今 the search lands on the final row,
                    // whose only month is the stored blank, so index 0 matches.
                    if (!TextUtils.isEmpty(edate_year)) {
                        //离职时间-年
                        var year_index = 0
                        if (options1ItemsEdate!!.size > 0) {
                            for (i in 0 until options1ItemsEdate!!.size) {
                                if (edate_year == options1ItemsEdate!![i]) {
                                    year_index = i
                                }
                            }
                        }
                        //离职时间-月
                        var mon_index = 0
                        if (!TextUtils.isEmpty(edate_mon) && options2ItemsEdate[year_index] != null && options2ItemsEdate[year_index].size > 0) {
                            for (i in 0 until options2ItemsEdate[year_index].size) {
                                if (edate_mon == options2ItemsEdate[year_index][i]) {
                                    mon_index = i
                                }
                            }
                        }
                        pvOptionsEdate!!.setSelectOptions(year_index, mon_index)
                    }
                } catch (e: Exception) {
                }
                if (null != pvOptionsEdate) {
                    pvOptionsEdate!!.show()
                }
            }
            // Submitting runs both the checks and the network call in loadData.
            ll_bottom -> {
                loadData()
            }
        }
    }


    //设置-时间
    private fun setData() {
        // Clearing first means repeated calls rebuild the lists instead of appending to them.
        options1ItemsSdate!!.clear()
        options2ItemsSdate.clear()

        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, so adding 1 gives 1-12. endYear is one past the current
        // year because the loop's upper bound is exclusive.
        val maxMonth = calendar[Calendar.MONTH] + 1
        val endYear = calendar[Calendar.YEAR] + 1

        for (i in 1900 until endYear) {
            val mList = ArrayList<String>()
            options1ItemsSdate!!.add("" + i)
            // Only the current year is cut short: if the current month is 5 it lists 01 to 05,
            // while every earlier year lists 01 to 12. Months below 10 get a leading zero so they
            // match the MM text parsed in onCreate.
            if (i == endYear - 1) {
                for (j in 1 until maxMonth + 1) {
                    when {
                        j < 10 -> {
                            mList.add("0$j")
                        }
                        else -> {
                            mList.add("" + j)
                        }
                    }
                }
            } else {
                for (j in 1 until 13) {
                    if (j < 10) {
                        mList.add("0$j")
                    } else {
                        mList.add("" + j)
                    }
                }
            }
            options2ItemsSdate.add(mList)
        }
        // The picker is built after the lists are filled, because setPicker binds these very
        // lists.
        initOptionPickerSdate()
    }

    //设置-时间
    private fun setDataE() {
        options1ItemsEdate!!.clear()
        options2ItemsEdate.clear()

        val calendar = Calendar.getInstance()
        var maxMonth = calendar[Calendar.MONTH] + 1
        val endYear = calendar[Calendar.YEAR] + 1
        // Years start at the chosen entry year, or 1900 if none is set, so no leaving year earlier
        // than the entry year can be picked.
        var startYear = 1900
        try {
            if (!TextUtils.isEmpty(sdate_year)) {
                startYear = Integer.parseInt(sdate_year)
            }
            if (!TextUtils.isEmpty(sdate_mon) && sdate_year == endYear.toString()) { //时间相同，使用开始时间的月份
                maxMonth = Integer.parseInt(sdate_mon)
            }
        } catch (e: Exception) {
        }

        // If startYear is past the current year the loop adds nothing, and only the 至今 row
        // remains.
        for (i in startYear until endYear) {
            try {
                val mList = ArrayList<String>()
                options1ItemsEdate!!.add("" + i)
                if (i == endYear - 1) {
                    for (j in 1 until maxMonth + 1) {
                        when {
                            j < 10 -> {
                                mList.add("0$j")
                            }
                            else -> {
                                mList.add("" + j)
                            }
                        }
                    }
                } else {
                    for (j in 1 until 13) {
                        if (j < 10) {
                            mList.add("0$j")
                        } else {
                            mList.add("" + j)
                        }
                    }
                }
                options2ItemsEdate.add(mList)
            } catch (e: Exception) {
                break
            }
        }
        // 至今 is always the last row. Its month list holds a single space so that options2 index 0
        // is valid, and the callback later trims that space away.
        options1ItemsEdate!!.add("至今")
        val mList = ArrayList<String>()
        mList.add(" ")
        options2ItemsEdate.add(mList)
        initOptionPickerEdate()
    }

    //设置-入职时间
    private fun initOptionPickerSdate() {

        // On confirm, options1 indexes the year list and options2 indexes the month list under
        // that year. The bounds checks and the try leave key1 or key2 empty instead of throwing.
        pvOptionsSdate = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            var key1 = ""
            if (options1ItemsSdate != null && options1ItemsSdate!!.size > options1) {
                key1 = options1ItemsSdate!![options1].toString()
                sdate_year = key1
            }
            var key2 = ""
            if (options2ItemsSdate != null && options2ItemsSdate.size > options1) {
                try {
                    key2 = options2ItemsSdate[options1][options2].toString()
                    sdate_mon = key2
                } catch (e: Exception) {
                }
            }

            var tx = ""
            if (!TextUtils.isEmpty(key1)) {
                tx = key1 + "-"
            }
            if (!TextUtils.isEmpty(key2)) {
                tx += key2
            }
            if (key1 == key2) {
                tx = key1
            }

            sdate = tx
            tv_entry_time.setText(tx)


            // Rebuilds the leaving list and picker from the new sdate_year. The leaving text
            // already shown is not cleared, and a stored leaving year earlier than the new start
            // is no longer in the list, so onClick falls back to index 0.
            setDataE()
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setLabels("", "", "")
                .setSelectOptions(options1ItemsSdate!!.size - 1, 0)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                }).build<Any>()

        // Casts the String lists to the Any-typed picker API. The builder defaults the selection
        // to the last year row, the current year, with its first month.
        pvOptionsSdate!!.setPicker(options1ItemsSdate as MutableList<Any>?, options2ItemsSdate as List<MutableList<Any>>?)//二级选择器

    }

    //设置-离职时间
    private fun initOptionPickerEdate() {

        // Uses the same index scheme as the entry picker, except that the last year row is 至今.
        pvOptionsEdate = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            var key1 = ""
            if (options1ItemsEdate != null && options1ItemsEdate!!.size > options1) {
                key1 = options1ItemsEdate!![options1].toString()
                edate_year = key1
            }
            var key2 = ""
            if (options2ItemsEdate != null && options2ItemsEdate.size > options1) {
                try {
                    key2 = options2ItemsEdate[options1][options2].toString()
                    edate_mon = key2
                } catch (e: Exception) {
                }
            }

            var tx = ""
            if (!TextUtils.isEmpty(key1)) {
                tx = key1 + "-"
            }
            if (!TextUtils.isEmpty(key2)) {
                tx += key2
            }
            val data = if (key1 == key2) key1 else tx

            // For a normal row, tx is yyyy-MM. For 至今, tx is 至今, a dash and the blank month, so
            // trim() leaves 至今- before MyUtil.trimBothEndsChars is given the dash to strip from
            // the ends.
            edate = MyUtil.trimBothEndsChars(data.trim(), "-")
            tv_resignation_time.text = edate

        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setLabels("", "", "")
                .setSelectOptions(options1ItemsEdate!!.size - 1, 0)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                }).build<Any>()

        // The builder defaults the selection to the last row, which is 至今.
        pvOptionsEdate!!.setPicker(options1ItemsEdate as MutableList<Any>?, options2ItemsEdate as List<MutableList<Any>>?)//二级选择器
    }

    //提交-
    private fun loadData() {
        // Checks run in order and stop at the first empty value, each with its own toast: entry
        // time, leaving time, company, job, then content.
        if (TextUtils.isEmpty(tv_entry_time.text)) {
            ToastUtil.showToast(context, "请选择入职时间")
            return
        } else if (TextUtils.isEmpty(tv_resignation_time.text)) {
            ToastUtil.showToast(context, "请选择离职时间")
            return
        } else if (TextUtils.isEmpty(et_company_name.text)) {
            ToastUtil.showToast(context, "请输入公司名称")
            return
        } else if (TextUtils.isEmpty(et_job_information.text)) {
            ToastUtil.showToast(context, "请输入岗位信息")
            return
        } else if (TextUtils.isEmpty(et_content.text)) {
            ToastUtil.showToast(context, "请输入工作内容")
            return
        } else if (!TextUtils.isEmpty(edate) && edate.contains("至今")) {
            // This rewrites edate itself, so the 至今 choice is replaced for the comparison, the
            // request and any later submit, while the text on screen still reads 至今.
            edate = MyTime.getTimeDate2()
        }

        // Submission stops when DateUtils.isDateOneBigger3(sdate, edate) returns true. The toast
        // says the entry time may not be at or after the leaving time.
        if (DateUtils.isDateOneBigger3(sdate, edate)) {
            ToastUtil.showToast(context, "入职时间不可高于或者等于离职时间")
            return
        }

        // A TreeMap keeps keys sorted. Optional keys are added only when non-empty, so a new entry
        // sends no id, and tb_type is always 0.
        val map = TreeMap<String, String>()
        map["tb_type"] = "0"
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
        val et_company_name = et_company_name.text
        if (!TextUtils.isEmpty(et_company_name)) { //公司名
            map["name"] = et_company_name.toString()
        }
        val et_job_information = et_job_information.text
        if (!TextUtils.isEmpty(et_job_information)) { //岗位信息
            map["title"] = et_job_information.toString()
        }
        // Content must be at least 20 characters long: with 19 it fails with the txt_word_limit
        // string. The empty case already returned above, so in practice only the length test fires
        // here.
        val et_content = et_content.text.toString()
        if (TextUtils.isEmpty(et_content)) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit))
            return
        } else if (!TextUtils.isEmpty(et_content) && et_content.length < 20) {//工作内容判断20字以上
            ToastUtil.showToast(context, getString(R.string.txt_word_limit))
            return
        }

        if (!TextUtils.isEmpty(et_content)) {
            map["content"] = et_content.toString()//工作内容
        }


        // Constant.putAddConstantParams merges in shared parameters, and its result is treated as
        // a TreeMap so the token can be added to it.
        val list = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is attached only when ShareUtil has one stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            list["token"] = ShareUtil(context).GetContent("token")
        }
        // Every callback path calls onDialogEnd first, which pairs with this start.
        onDialogStart()
        retrofitHttpService.getAddltResume(list).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(context, "网络错误")
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // A null body makes body()!! throw. The catch shows 保存失败 and keeps the
                    // screen open.
                    if (response.body()!!.code == "200") {
                        // The info_update event is posted 300 ms later on a Handler bound to the
                        // callback's thread, while finish() runs at once, so the screen is already
                        // closing when listeners are told.
                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)

                        finish()
                    } else {
                        // Any other code shows the server's message and keeps the form open so the
                        // user can resubmit.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "保存失败")
                }
            }
        })
    }

    //初始化-时间选择器
    private fun initTimePicker() {
        // The time picker's range runs from startDate up to the current moment, which selectedDate
        // supplies as the upper bound.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1970, 1, 1)
        val endDate = Calendar.getInstance()


        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->

            val format = SimpleDateFormat("yyyy-MM").format(date);

            // The picked date is formatted as yyyy-MM, matching the option pickers' text, and s_e
            // decides which field and view receive it.
            if (!s_e) {
                when {
                    !TextUtils.isEmpty(format) -> {
                        edate = format
                        tv_resignation_time.text = format
                    }
                }
            } else {
                when {
                    !TextUtils.isEmpty(format) -> {
                        sdate = format
                        tv_entry_time.text = format
                    }
                }
            }

        }).setRangDate(startDate, selectedDate)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener(
                        OnTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
                .build()


        // In dialog mode the container is made full-width and anchored to the bottom. The window
        // uses picker_view_slide_anim, sits at the bottom and dims the screen lightly at 0.1.
        val mDialog = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f) //设置屏幕黑暗度
            }
        }
    }

    /**
     * Assigned at the start of onCreate, so any use before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

}
