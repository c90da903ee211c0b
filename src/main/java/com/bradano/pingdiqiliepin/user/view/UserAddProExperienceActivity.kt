/*
 * Lets the user add or edit one project-experience entry of a resume: a name, a content text, and
 * a start and end month picked from two-level year/month option pickers. onCreate optionally
 * pre-fills everything from a JSON ProjectListBean passed as the "jsonData" extra, then builds the
 * start lists, the end lists and a year/month time picker. Picking a start month rebuilds the end
 * lists and the end picker so that end years begin at the chosen start year, and the end list
 * always closes with a "至今" entry. The save button validates the form and sends a key-sorted
 * parameter map through RetrofitHttpService.getAddResumeson. On code "200" it finishes and posts
 * an "info_update" event 300 ms later.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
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

/**
 * Implements View.OnClickListener itself; onClick tells the four clickable views apart by
 * comparing the clicked view with a fresh findViewById lookup of each id.
 */
class UserAddProExperienceActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Sent unchanged as the tb_type parameter of every save request.
     */
    private var tb_type: String = "2"
    /**
     * Start month as text in year-month form, mirrored in tv_entry_time; loadData sends it as
     * sdate.
     */
    private var sdate = ""//开始时间
    /**
     * End month text, which may hold the "至今" label until loadData replaces it just before saving.
     */
    private var edate = ""//结束时间
    private var jsonData = ""
    /**
     * Set only when the activity was opened with a non-empty jsonData extra, that is, when an
     * existing entry is being edited.
     */
    var DataBean: MyResumeBean.DataBean.ProjectListBean? = null
    private var pvOptionsDutyTime: TimePickerView? = null
    private var pvOptionsEdate: OptionsPickerView<Any>? = null
    private var pvOptionsSdate: OptionsPickerView<Any>? = null

    private var s_e =true//true 开始时间 false  结束时间
    /**
     * Id of the entry being edited; it stays empty for a new entry, and loadData only sends an id
     * parameter when it is non-empty.
     */
    private var id_2 = ""

    //年、月选项数据
    private var options1ItemsSdate: ArrayList<String>? = null
    private var options1ItemsEdate: ArrayList<String>? = null
    /**
     * Year and month split out of sdate, or set by the start picker; onClick uses them to
     * preselect that picker, and setDataE uses sdate_year as the first end year.
     */
    private var sdate_year = ""
    private var sdate_mon = ""

    /**
     * Same split for the end month; edate_year becomes "至今" after the last end entry is confirmed.
     */
    private var edate_year = ""
    private var edate_mon = ""

    /**
     * Second level of each picker: index i holds the month strings of the year at index i of the
     * matching first-level list, so each pair of lists must stay the same length and order.
     */
    private var options2ItemsSdate: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsEdate: ArrayList<ArrayList<String>> = ArrayList()

    /**
     * Created in onCreate, before any click can reach loadData.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Order matters: the extra must be parsed before setData and setDataE, because setDataE starts
     * the end years at sdate_year. Both option pickers also exist before any row click can show
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_user_add_pro_experience)
        options1ItemsSdate = ArrayList()
        options2ItemsSdate = ArrayList()
        options1ItemsEdate = ArrayList()
        options2ItemsEdate = ArrayList()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_resignation_time).setOnClickListener(this)
        // The JSON extra is parsed with Gson into a ProjectListBean; sdate_n and edate_n fill both
        // the labels and the sdate/edate fields.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            DataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.ProjectListBean::class.java)
            findViewById<EditText>(R.id.et_company_name).setText(DataBean!!.name)
            findViewById<EditText>(R.id.et_content).setText(DataBean!!.content)
            findViewById<TextView>(R.id.tv_entry_time).text = DataBean!!.sdate_n
            findViewById<TextView>(R.id.tv_resignation_time).text = DataBean!!.edate_n

            sdate = DataBean!!.sdate_n
            edate = DataBean!!.edate_n

            id_2 = DataBean!!.id
            // Only values of at least 7 characters are split, taking characters 0–3 as the year
            // and 5–6 as the month, so a stored year-month value gives a month such as "03".
            // Shorter values leave both parts empty, and the picker then opens on its default
            // selection.
            if (!TextUtils.isEmpty(sdate) && sdate.length >= 7) {
                sdate_year = sdate.substring(0, 4)
                sdate_mon = sdate.substring(5, 7)
            }

            // A stored "至今" has only 2 characters, so edate_year and edate_mon stay empty for it.
            if (!TextUtils.isEmpty(edate) && edate.length >= 7) {
                edate_year = edate.substring(0, 4)
                edate_mon = edate.substring(5, 7)
            }
        }

        setData()
        setDataE()
        initTimePicker()
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ConstraintLayout>(R.id.cl_work_experience) -> {
                try {
                    // Preselects the stored start month. index0 becomes the position of sdate_year
                    // in the year list, or 0 (the year 1900) if it is absent, and index1 the
                    // position of sdate_mon within that year's months. Any exception, such as an
                    // out-of-range month list, is swallowed so that the picker still opens.
                    if (!TextUtils.isEmpty(sdate_year) && !TextUtils.isEmpty(sdate_mon)) {
                        var index0 = 0
                        var index1 = 0
                        if (options1ItemsSdate!!.size > 0) {
                            for (i0 in 0..options1ItemsSdate!!.size - 1) {
                                if (sdate_year == options1ItemsSdate!![i0])
                                    index0 = i0
                            }
                        }
                        if (options2ItemsSdate[index0] != null && options2ItemsSdate[index0].size > 0) {
                            for (i1 in 0..options2ItemsSdate[index0].size - 1) {
                                if (sdate_mon == options2ItemsSdate[index0][i1]) {
                                    index1 = i1
                                }
                            }
                        }

                        pvOptionsSdate!!.setSelectOptions(index0, index1)
                    }
                } catch (ex: Exception) {

                }

                if (pvOptionsSdate != null)
                    pvOptionsSdate!!.show()
            }
            findViewById<ConstraintLayout>(R.id.cl_resignation_time) -> {
                try {
                    // Unlike the start branch, only the year is required here, and an empty
                    // edate_mon leaves index1 at 0. A year of "至今" matches the last entry appended
                    // by setDataE.
                    if (!TextUtils.isEmpty(edate_year)) {
                        var index0 = 0
                        var index1 = 0
                        if (options1ItemsEdate!!.size > 0) {
                            for (i0 in 0..options1ItemsEdate!!.size - 1) {
                                if (edate_year == options1ItemsEdate!![i0])
                                    index0 = i0
                            }
                        }

                        if (!TextUtils.isEmpty(edate_mon) && options2ItemsEdate[index0] != null && options2ItemsEdate[index0].size > 0) {
                            for (i1 in 0..options2ItemsEdate[index0].size - 1) {
                                if (edate_mon == options2ItemsEdate[index0][i1]) {
                                    index1 = i1
                                }
                            }
                        }

                        pvOptionsEdate!!.setSelectOptions(index0, index1)
                    }
                } catch (ex: Exception) {

                }

                if (pvOptionsEdate != null)
                    pvOptionsEdate!!.show()
            }
            // The bottom bar acts as the save button.
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                loadData()
            }
        }
    }

    /**
     * Fills the start lists with every year from 1900 through the current year, each with months
     * "01" to "12" as two-digit strings. The current year only goes up to the current month, so in
     * May its list is 01..05 and a later month can't be picked. It then rebuilds pvOptionsSdate
     * from the new lists.
     */
    private fun setData() {
        //选项1
        options1ItemsSdate!!.clear()
        //选项2
        options2ItemsSdate.clear()

        val ca = Calendar.getInstance()
        val month3 = ca[Calendar.MONTH] + 1
        // One past the current year, because the loop below uses an exclusive upper bound.
        val maxYear3 = ca[Calendar.YEAR] + 1
        for (i in 1900 until maxYear3) {
            val options2ItemsSdate0: ArrayList<String> = ArrayList()
            options1ItemsSdate!!.add(i.toString() + "")
            if (i == maxYear3 - 1) {
                for (j in 1..month3) {//最新年份
                    if (j < 10) {
                        options2ItemsSdate0.add("0$j")
                    } else
                        options2ItemsSdate0.add("" + j)
                }
            } else {
                for (j in 1..12) {
                    if (j < 10) {
                        options2ItemsSdate0.add("0$j")
                    } else
                        options2ItemsSdate0.add("" + j)
                }
            }
            options2ItemsSdate.add(options2ItemsSdate0)
        }
        initOptionPickerSdate()
    }
    /**
     * Builds the end lists the same way, except that the first year is sdate_year when it parses,
     * so no end year before the chosen start year is offered. The lists end with "至今", paired with
     * a month list holding a single space. It is called from onCreate and again after each start
     * pick, and it replaces pvOptionsEdate each time.
     */
    private fun setDataE() {
        //选项1
        options1ItemsEdate!!.clear()
        //选项2
        options2ItemsEdate.clear()

        val ca = Calendar.getInstance()
        var month3 = ca[Calendar.MONTH] + 1
        val maxYear3 = ca[Calendar.YEAR] + 1

        // A non-numeric sdate_year makes toInt throw; the catch then keeps min at 1900.
        var min = 1900
        try {
            if (!TextUtils.isEmpty(sdate_year))
                min = sdate_year.toInt()

            if (!TextUtils.isEmpty(sdate_mon)&&sdate_year==maxYear3.toString()) {
                month3=sdate_mon.toInt()
            }
        } catch (ex: Exception) {

        }

        // If min is later than the current year the range is empty, and only the "至今" entry is
        // left.
        for (i in min until maxYear3) {
            try {
                val options2ItemsSdate0: ArrayList<String> = ArrayList()
                options1ItemsEdate!!.add(i.toString() + "")
                if (i == maxYear3 - 1) {
                    for (j in 1..month3) {//最新年份
                        if (j < 10) {
                            options2ItemsSdate0.add("0$j")
                        } else
                            options2ItemsSdate0.add("" + j)
                    }
                } else {
                    for (j in 1..12) {
                        if (j < 10) {
                            options2ItemsSdate0.add("0$j")
                        } else
                            options2ItemsSdate0.add("" + j)
                    }
                }
                options2ItemsEdate.add(options2ItemsSdate0)
            } catch (ex: Exception) {
                // An exception stops adding further years but still lets "至今" be appended below.
                break
            }
        }

        options1ItemsEdate!!.add("至今")
        val options2ItemsSdate0: ArrayList<String> = ArrayList()
        options2ItemsSdate0.add(" ")
        options2ItemsEdate.add(options2ItemsSdate0)

        initOptionPickerEdate()
    }

    /**
     * Builds the start picker over the current start lists. On confirm, options1 indexes the year
     * and option2 the month within that year; an out-of-range month leaves tx2 empty, giving the
     * year followed by "-". The joined text becomes sdate and the label, and setDataE then
     * rebuilds the end lists so that they begin at the new start year.
     */
    private fun initOptionPickerSdate() {
        pvOptionsSdate = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            var tx1 = ""//年份
            var tx2 = ""//月份

            if (options1ItemsSdate != null && options1ItemsSdate!!.size > options1) {
                tx1 = options1ItemsSdate!![options1].toString()
                sdate_year = tx1
            }

            if (options2ItemsSdate.size > options1) {
                try {
                    tx2 = options2ItemsSdate[options1][option2].toString()
                    sdate_mon = tx2
                } catch (ex: Exception) {
                    tx2 = ""
                }
            }

            var tx = ""
            if (!TextUtils.isEmpty(tx1))
                tx += tx1 + "-"

            if (!TextUtils.isEmpty(tx2))
                tx += tx2
            if (tx1 == tx2) tx = tx1

            sdate = tx
            findViewById<TextView>(R.id.tv_entry_time).text = tx
            setDataE()
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选择的三级单位
            .setSelectOptions(options1ItemsSdate!!.size - 1, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(-0x333334).setTitleColor(-0x333334).setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> //返回的分别是三个级别的选中位置
            }
            .build<Any>()
        // The String lists are cast to the picker's Any element type; the builder's initial
        // selection of the last year relies on them already being filled by setData.
        pvOptionsSdate!!.setPicker(options1ItemsSdate as MutableList<Any>?, options2ItemsSdate as MutableList<MutableList<Any>>?)
    }

    /**
     * Same confirm logic as the start picker, plus trimming, but confirming an end month triggers
     * no rebuild of either list.
     */
    private fun initOptionPickerEdate() {
        pvOptionsEdate = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            var tx1 = ""//年份
            var tx2 = ""//月份

            if (options1ItemsEdate != null && options1ItemsEdate!!.size > options1) {
                tx1 = options1ItemsEdate!![options1].toString()
                edate_year = tx1
            }

            if (options2ItemsEdate.size > options1) {
                try {
                    tx2 = options2ItemsEdate[options1][option2].toString()
                    edate_mon = tx2
                } catch (ex: Exception) {
                    tx2 = ""
                }
            }

            var tx = ""
            if (!TextUtils.isEmpty(tx1))
                tx += tx1 + "-"

            if (!TextUtils.isEmpty(tx2))
                tx += tx2
            if (tx1 == tx2) tx = tx1
            // For the "至今" entry, tx1 is "至今" and tx2 is the single space, which TextUtils.isEmpty
            // does not treat as empty, so tx is first "至今- ". trim() turns it into "至今-", and then
            // MyUtil.trimBothEndsChars is applied with "-".
            tx = tx.trim()
            tx = MyUtil.trimBothEndsChars(tx, "-")

            edate = tx
            findViewById<TextView>(R.id.tv_resignation_time).text = tx

        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选择的三级单位
            .setSelectOptions(options1ItemsEdate!!.size - 1, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(-0x333334).setTitleColor(-0x333334).setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> //返回的分别是三个级别的选中位置
            }
            .build<Any>()
        pvOptionsEdate!!.setPicker(options1ItemsEdate as MutableList<Any>?, options2ItemsEdate as MutableList<MutableList<Any>>?)
    }


    /**
     * Validates and saves the entry. Checks run in a fixed order (start label, end label, name,
     * content), and the first empty one shows its toast and stops the save.
     */
    private fun loadData() {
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

        // A "至今" end is replaced by MyTime.getTimeDate2() in the edate field itself, so the
        // comparison and the request both use that value. A later retry no longer sees "至今", even
        // though the label still shows it.
        if(!TextUtils.isEmpty(edate)&&edate.contains("至今")){
            edate=MyTime.getTimeDate2()
        }
        // When DateUtils.isDateOneBigger3 returns true, the save is refused with the
        // start-not-before-end message.
        if (DateUtils.isDateOneBigger3(sdate, edate)) {
            ToastUtil.showToast(context, "项目开始时间不可高于或者等于项目结束时间")
            return
        }

        // A TreeMap keeps the parameters sorted by key, and the cast after putAddConstantParams
        // expects the result to still be a TreeMap.
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["tb_type"] = tb_type
        if (!TextUtils.isEmpty(sdate))
            map.put("sdate", sdate)
        if (!TextUtils.isEmpty(id_2))
            // Present only when an existing entry was loaded from jsonData.
            map.put("id", id_2)
        if (!TextUtils.isEmpty(edate))
            map.put("edate", edate)

        var txt = findViewById<EditText>(R.id.et_company_name).text.toString()
        if (!TextUtils.isEmpty(txt)) {
            map.put("name", txt)
        }
        txt = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(txt)) {
            map.put("content", txt)
        }

        if (TextUtils.isEmpty(txt)) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return
        }
        // Content longer than 1600 characters is refused with the word-limit message; exactly 1600
        // characters passes.
        if (!TextUtils.isEmpty(txt) && txt.length > 1600) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return
        }


        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The stored token, when one exists, is added after the common parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            maps.put("token", ShareUtil(context).GetContent("token")!!)

        // The progress dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getAddResumeson(maps).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // A null body throws here, and the catch shows a save-failed message.
                    if (response.body()!!.code == "200") {
                        // The event runs 300 ms later on a Handler of the calling thread, so it is
                        // sent after finish() below has already run.
                        Handler().postDelayed(Runnable {
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (ex: Exception) {
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            // A network failure only closes the dialog; no message is shown, and the form stays
            // open for another try.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Builds a year-and-month TimePickerView shown as a dialog. Its confirmed date is formatted as
     * yyyy-MM and written to sdate or edate, depending on s_e.
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, date) sets year 1970, month index 1 and day 1; because months
        // are 0-based, that index is February. endDate is left at the current moment, so the range
        // ends now.
        startDate[1970, 1] = 1
        val endDate = Calendar.getInstance()
        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(this) { date, v -> //选中事件回调
            val sdf = SimpleDateFormat("yyyy-MM")
            val tx = sdf.format(date)
            if (s_e) {//true 开始时间 false  结束时间
                if (!TextUtils.isEmpty(tx)) {
                    sdate = tx
                    findViewById<TextView>(R.id.tv_entry_time).text = tx
                }
            } else {
                if (!TextUtils.isEmpty(tx)) {
                    edate = tx
                    findViewById<TextView>(R.id.tv_resignation_time).text = tx
                }
            }
        }
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b)) //取消按钮文字颜色
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b)) //确定按钮文字颜色
            .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, false, false, false, false)) //只显示年、月
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener { v -> Log.i("pvTime", "onCancelClickListener") }
            .build()
        // The picker's container is stretched to full width and pinned to the bottom. The dialog
        // window gets the slide animation, bottom gravity and a light 0.1 dim.
        val mDialog: Dialog? = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().layoutParams = params
            val dialogWindow: Window? = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

}
