/*
 * Shows a form for adding or editing one education entry of a resume and sends it to the server
 * with getAddltResume. onCreate first fills the form and the fields sdate, edate, edu, edu_n and
 * id_2 from an optional "jsonData" extra. It then builds option pickers for the education level,
 * the start year/month and the end year/month. The education list comes from the "all_com"
 * ShareUtil cache, or from getCom when nothing is cached. The start lists must be built before the
 * end lists, because each start selection calls setDataE, which rebuilds the end choices from the
 * chosen year onward. loadData checks the form, collects a TreeMap of parameters, and finishes the
 * screen when the reply code is "200".
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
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
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so onClick finds the tapped view by comparing it with
 * each registered view looked up through findViewById.
 */
class UserAddEduExperienceLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Sent as "tb_type" with every save request; no code in this class ever changes it from "1".
     */
    private var tb_type: String = "1"
    /**
     * Start value sent as "sdate". It holds a four-digit year, a dash and a two-digit month,
     * whether it comes from jsonData, the start picker or the time picker.
     */
    private var sdate: String = ""
    /**
     * End value sent as "edate". After the 至今 entry is picked it holds that text, which loadData
     * replaces with MyTime.getTimeDate2() before comparing the dates.
     */
    private var edate: String = ""
    /**
     * Raw JSON from the "jsonData" extra, kept after it has been parsed into DataBean.
     */
    private var jsonData: String = ""
    /**
     * Year/month picker built by initTimePicker. Its callback writes sdate or edate, depending on
     * s_e.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    /**
     * Chooses the target of the time picker callback: true writes sdate and tv_entry_time, false
     * writes edate and tv_resignation_time.
     */
    private var s_e: Boolean = true

    /**
     * Parsed from jsonData when an existing entry is edited and left null otherwise. Every read of
     * it sits inside the try, so a parse failure skips the rest of the prefill.
     */
    var DataBean: MyResumeBean.DataBean.EduListBean? = null

    /**
     * lateinit, so it must be assigned before loadDataCom or loadData runs; onCreate assigns it
     * before anything else.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        setContentView(R.layout.activity_user_add_edu_experience)
        // eid is replaced only when the extra is non-empty. Otherwise it stays "" and loadData
        // leaves it out of the request.
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = intent.getStringExtra("eid")!!
        }
        // Replaces the field initializers with fresh lists. setData and setDataE clear them again
        // before filling them.
        options1ItemsSdate = ArrayList()
        options2ItemsSdate = ArrayList()
        options1ItemsEdate = ArrayList()
        options2ItemsEdate = ArrayList()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_resignation_time).setOnClickListener(this)

        // Edit mode. The saved entry is decoded and copied into the views and into the fields that
        // loadData sends.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            try {
                jsonData = intent.getStringExtra("jsonData")!!
                val gson = Gson()
                DataBean = gson.fromJson(jsonData, MyResumeBean.DataBean.EduListBean::class.java)

                // The school name is written directly into the EditText, and setData2 then also
                // makes the view visible.
                findViewById<EditText>(R.id.et_campus_name).setText(DataBean!!.getName())
                setData2(findViewById<TextView>(R.id.et_campus_name), DataBean!!.getName())
                setData2(findViewById<TextView>(R.id.et_company_name), DataBean!!.getSpecialty())

                setData2(findViewById<TextView>(R.id.et_content), DataBean!!.getContent())
                setData2(findViewById<TextView>(R.id.tv_entry_time), DataBean!!.getSdate_n())
                setData2(findViewById<TextView>(R.id.tv_resignation_time), DataBean!!.getEdate_n())
                // The raw saved strings are kept, so loadData sends them unchanged when the user
                // never reopens the date pickers.
                sdate = DataBean!!.getSdate_n()
                edate = DataBean!!.getEdate_n()
                // A non-empty id_2 makes loadData include an "id" parameter.
                id_2 = DataBean!!.getId()
                edu = DataBean!!.getEducation()

                edu_n = DataBean!!.getEducation_n()

                setData2(findViewById<TextView>(R.id.tv_education), edu_n)
                // An education id of "66" hides the specialty row (cl_company_name). The education
                // picker callback and loadData's specialty check use the same value.
                if (!TextUtils.isEmpty(edu) && edu.equals("66")) {
                    findViewById<ConstraintLayout>(R.id.cl_company_name).visibility = View.GONE
                }

                // Splits the value by position: characters 0–3 give the year and characters 5–6
                // the month. A value shorter than seven characters leaves both parts empty, and
                // the pickers then open at their defaults.
                if (!TextUtils.isEmpty(sdate) && sdate.length >= 7) {
                    sdate_year = sdate.substring(0, 4)
                    sdate_mon = sdate.substring(5, 7)
                }
                if (!TextUtils.isEmpty(edate) && edate.length >= 7) {
                    edate_year = edate.substring(0, 4)
                    edate_mon = edate.substring(5, 7)
                }
            } catch (e: Exception) {
            }
        }

        initTimePicker()

        // When a cached "all_com" string exists, the education list is built from it with no
        // network call. Otherwise loadDataCom fetches the list and caches it.
        val comStr = ShareUtil(this@UserAddEduExperienceLietouActivity.context).GetContent("all_com")
        if (!TextUtils.isEmpty(comStr)) {
            try {
                val gson = Gson()
                DataComBean = gson.fromJson(comStr, ComBean.DataBean::class.java)
                setComData()
                // The names are added in the same order as EduBeanList, so picker index options1
                // maps back to EduBeanList[options1] in the selection callback.
                if (EduBeanNameList != null) EduBeanNameList.clear()
                if (EduBeanList != null && EduBeanList.size > 0) {
                    for (i in 0 until EduBeanList.size) {
                        EduBeanNameList.add(EduBeanList[i].getName()!!)
                    }
                }

                // The picker is built only after the name list has been filled.
                initCustomOptionPickerComEdu()
            } catch (e: Exception) {
            }

        } else {
            // The fetch is asynchronous. Until it replies, pvCustomOptionsComEdu is null and
            // tapping the education row does nothing, because onClick checks for null.
            loadDataCom()
        }

        // Start lists are built first, then end lists. setDataE reads the sdate_year parsed above,
        // so the end years begin at the saved start year.
        setData()
        setDataE()
    }

    /**
     * Hides the view, then shows it again only when data is non-empty. An exception, such as a
     * null view, is swallowed.
     */
    private fun setData(tv: TextView?, data: String?) {
        try {
            tv!!.visibility = View.GONE
            if (!TextUtils.isEmpty(data)) {
                tv.visibility = View.VISIBLE
                tv.setText(data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike setData, this never hides the view: empty data leaves its visibility and text
     * unchanged.
     */
    private fun setData2(tv: TextView?, data: String?) {
        try {
            if (tv != null && !TextUtils.isEmpty(data)) {
                tv.visibility = View.VISIBLE
                tv.setText(data)
            }
        } catch (e: Exception) {
        }
    }

    //  拉新的数据
    private fun loadDataCom() {
        // Only the common parameters added by Constant.putAddConstantParams are sent; unlike
        // loadData, no token is added here.
        var map: TreeMap<String, String> = TreeMap()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // Called on both success and failure so that any progress dialog is closed.
                onDialogEnd()
                try {
                    // The code is compared as the number 200 here, while loadData compares
                    // TBaseBean's code with the string "200". Any exception, for example from a
                    // null body, is caught and leaves the picker unbuilt.
                    if (response.body()!!.getCode() == 200) {
                        val data = response.body()!!.getData()
                        if (data != null) {
                            val gson1 = Gson()
                            // The data is stored as JSON under "all_com", so later visits take the
                            // cached path in onCreate.
                            val str = gson1.toJson(response.body()!!.getData())
                            ShareUtil(this@UserAddEduExperienceLietouActivity.context).SetContent("all_com", str)
                            DataComBean = data
                            setComData()
                        }
                        // Names are rebuilt from EduBeanList, skipping empty names and "不限". When
                        // data was null, EduBeanList keeps whatever it held before.
                        if (EduBeanNameList != null) EduBeanNameList.clear()
                        if (EduBeanList != null && EduBeanList.size > 0) {
                            for (i in 0 until EduBeanList.size) {
                                if (!TextUtils.isEmpty(EduBeanList[i].getName()) && !EduBeanList[i].getName()
                                        .equals("不限")
                                ) {
                                    EduBeanNameList.add(EduBeanList[i].getName()!!)
                                }
                            }
                        }

                        initCustomOptionPickerComEdu()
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
     * Turns the parallel id and name arrays of getEdu() into EduItemBean entries, pairing
     * getId()[i] with getName()[i] and dropping empty names and "不限". Example: ids [a,b,c] with
     * names [x,不限,y] give (a,x) and (c,y), so picker index 1 then means id c. The loop is bounded
     * by the id count, so a shorter name array throws, and the callers' try blocks catch that.
     */
    private fun setComData() {
        if (EduBeanList != null) EduBeanList.clear()

        if (DataComBean != null) {
            if (DataComBean!!.getEdu() != null && DataComBean!!.getEdu()
                    .getId() != null && DataComBean!!.getEdu()
                    .getId().size > 0
            ) {
                for (i in 0 until DataComBean!!.getEdu().getId().size) {
                    if (!TextUtils.isEmpty(DataComBean!!.getEdu().getName().get(i))
                        && !DataComBean!!.getEdu().getName().get(i).equals("不限")
                    ) {
                        val city = EduItemBean()
                        city.setId(DataComBean!!.getEdu().getId().get(i))
                        city.setName(DataComBean!!.getEdu().getName().get(i))
                        EduBeanList.add(city)
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {
            // Finds the last index whose name equals edu_n. When nothing matches,
            // defaultEduSelection keeps its previous value, which starts at 0.
            if (EduBeanList != null && EduBeanList.size > 0) {
                for (i in 0 until EduBeanList.size) {
                    if (edu_n.equals(EduBeanList[i].getName())) {
                        defaultEduSelection = i
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {
            try {
                // Preselects the start picker. The year index comes from a string match against
                // options1ItemsSdate, and the month index from a match within that year's month
                // list. An unmatched value leaves index 0, which is 1900 or month "01".
                if (!TextUtils.isEmpty(sdate_year) && !TextUtils.isEmpty(
                        sdate_mon
                    )
                ) {
                    var pcont_jid_1 = 0
                    var pcont_jid_2 = 0
                    if (options1ItemsSdate.size > 0) {
                        for (i in 0 until options1ItemsSdate.size) {
                            if (sdate_year == options1ItemsSdate.get(i)) {
                                pcont_jid_1 = i
                            }
                        }
                    }
                    if (options2ItemsSdate.get(pcont_jid_1) != null && options2ItemsSdate.get(
                            pcont_jid_1
                        ).size > 0
                    ) {
                        for (i in 0 until options2ItemsSdate.get(pcont_jid_1).size) {
                            if (sdate_mon == options2ItemsSdate.get(pcont_jid_1).get(i)) {
                                pcont_jid_2 = i
                            }
                        }
                    }
                    // Throws if pvOptionsSdate is null; the catch absorbs that, and the show below
                    // is guarded separately.
                    pvOptionsSdate!!.setSelectOptions(pcont_jid_1, pcont_jid_2)
                }
            } catch (e: Exception) {
            }
            if (pvOptionsSdate != null) {
                pvOptionsSdate!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_resignation_time)) {
            try {
                // Only edate_year is required here. A saved 至今 matches the last year entry, whose
                // month list holds just " ".
                if (!TextUtils.isEmpty(edate_year)) {
                    var pcont_jid_1 = 0
                    var pcont_jid_2 = 0
                    if (options1ItemsEdate.size > 0) {
                        for (i in 0 until options1ItemsEdate.size) {
                            if (edate_year == options1ItemsEdate.get(i)) {
                                pcont_jid_1 = i
                            }
                        }
                    }
                    // An unmatched or empty edate_mon leaves the month index at 0.
                    if (!TextUtils.isEmpty(edate_mon) && options2ItemsEdate.get(pcont_jid_1) != null && options2ItemsEdate.get(
                            pcont_jid_1
                        ).size > 0
                    ) {
                        for (i in 0 until options2ItemsEdate.get(pcont_jid_1).size) {
                            if (edate_mon == options2ItemsEdate.get(pcont_jid_1).get(i)) {
                                pcont_jid_2 = i
                            }
                        }
                    }
                    pvOptionsEdate!!.setSelectOptions(pcont_jid_1, pcont_jid_2)
                }
            } catch (e: Exception) {
            }
            if (pvOptionsEdate != null) {
                pvOptionsEdate!!.show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            // Validates the form and submits it.
            loadData()
        }
    }

    /**
     * Index-aligned with options1ItemsSdate: element i holds the two-digit month strings offered
     * for year i.
     */
    private var options2ItemsSdate: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsSdate: ArrayList<String> = ArrayList()
    private var pvOptionsSdate: OptionsPickerView<Any>? = null

    /**
     * Same layout for the end picker, with a final 至今 entry whose month list is [" "].
     */
    private var options2ItemsEdate: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsEdate: ArrayList<String> = ArrayList()
    private var pvOptionsEdate: OptionsPickerView<Any>? = null

    /**
     * Builds start years from 1900 up to and including the current year; year is the current year
     * plus one and serves as the exclusive bound. The final year offers only months up to now: in
     * month 3 it has "01", "02", "03", while every other year has "01" to "12". The zero padding
     * matches the "MM" part parsed from jsonData, so onClick's string match can find it.
     */
    private fun setData() {
        options1ItemsSdate.clear()
        options2ItemsSdate.clear()
        val cal = Calendar.getInstance()
        val month = cal.get(Calendar.MONTH) + 1
        val year = cal.get(Calendar.YEAR) + 1

        for (i in 1900 until year) {
            val options2Items3 = ArrayList<String>()
            options1ItemsSdate.add("" + i)
            if (i == year - 1) {
                for (c in 1 until month + 1) {
                    if (c < 10) {
                        options2Items3.add("0" + c)
                    } else {
                        options2Items3.add("" + c)
                    }
                }
            } else { // 非当年，添加全部月份
                for (c in 1 until 13) {
                    if (c < 10) {
                        options2Items3.add("0" + c)
                    } else {
                        options2Items3.add("" + c)
                    }
                }
            }
            options2ItemsSdate.add(options2Items3)
        }
        initOptionPickerSdate()
    }

    /**
     * Builds the end lists starting at sdate_year when one is set, so the end picker never offers
     * a year before the start year. Runs from onCreate and after every start selection, and
     * rebuilds pvOptionsEdate each time.
     */
    private fun setDataE() {
        options1ItemsEdate.clear()
        options2ItemsEdate.clear()
        val cal = Calendar.getInstance()
        var month = cal.get(Calendar.MONTH) + 1
        val year = cal.get(Calendar.YEAR) + 1
        var start = 1900

        try {
            // If sdate_year is not numeric, toInt throws, start stays at 1900 and the month
            // override is skipped.
            if (!TextUtils.isEmpty(sdate_year)) {
                start = sdate_year.toInt()
            }
            // month is replaced by sdate_mon only when sdate_year equals the string form of year,
            // which is the current year plus one.
            if (!TextUtils.isEmpty(sdate_mon) && sdate_year == year.toString()) {
                month = sdate_mon.toInt()
            }
        } catch (e: Exception) {
        }

        // Each year is built inside its own try. An exception stops the loop with break and keeps
        // the years already added.
        for (i in start until year) {
            try {
                val options2Items3 = ArrayList<String>()
                options1ItemsEdate.add("" + i)
                if (i == year - 1) {
                    for (c in 1 until month + 1) {
                        if (c < 10) {
                            options2Items3.add("0" + c)
                        } else {
                            options2Items3.add("" + c)
                        }
                    }
                } else { // 非当年，添加全部月份
                    for (c in 1 until 13) {
                        if (c < 10) {
                            options2Items3.add("0" + c)
                        } else {
                            options2Items3.add("" + c)
                        }
                    }
                }
                options2ItemsEdate.add(options2Items3)
            } catch (e: Exception) {
                break
            }
        }
        // 至今 is always appended last, with a one-entry month list [" "] so both columns stay
        // index-aligned. setSelectOptions(size - 1, 0) below makes it the default selection.
        options1ItemsEdate.add("至今")
        val options2Items4 = ArrayList<String>()
        options2Items4.add(" ")
        options2ItemsEdate.add(options2Items4)
        initOptionPickerEdate()
    }

    /**
     * On confirm, stores the chosen year and month in sdate_year and sdate_mon and writes sdate as
     * year, "-" and month. If the month index is out of range, tx2 becomes "" and sdate ends with
     * "-".
     */
    private fun initOptionPickerSdate() {
        pvOptionsSdate = OptionsPickerBuilder(this@UserAddEduExperienceLietouActivity,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val tx1 = if (options1ItemsSdate != null && options1ItemsSdate.size > options1) {
                    sdate_year = options1ItemsSdate.get(options1).toString()
                    sdate_year
                } else {
                    ""
                }
                val tx2 = if (options2ItemsSdate != null && options2ItemsSdate.size > options1) {
                    try {
                        sdate_mon = options2ItemsSdate.get(options1).get(option2).toString()
                        sdate_mon
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                var txAll = ""
                if (!TextUtils.isEmpty(tx1)) {
                    txAll += "$tx1-"
                }
                if (!TextUtils.isEmpty(tx2)) {
                    txAll += tx2
                }
                // tx1 and tx2 can be equal only when both are empty, since years have four digits
                // and months two; txAll is then "".
                if (tx1.equals(tx2)) {
                    txAll = tx1
                }
                sdate = txAll

                findViewById<TextView>(R.id.tv_entry_time).text = txAll
                // Rebuilds the end lists and picker from the newly chosen start year. The current
                // edate and its view text are left unchanged.
                setDataE()
            })

            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(options1ItemsSdate.size - 1, 0)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
                //返回的分别是三个级别的选中位置
            }
            .build()


        // Two-level picker: the second column shows options2ItemsSdate for whichever year index is
        // selected in the first.
        pvOptionsSdate!!.setPicker(options1ItemsSdate, options2ItemsSdate) //二级选择器
    }

    /**
     * End picker. It is rebuilt on each call to setDataE, so its lists always match the current
     * start year.
     */
    private fun initOptionPickerEdate() {
        pvOptionsEdate = OptionsPickerBuilder(this@UserAddEduExperienceLietouActivity,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val tx1 = if (options1ItemsEdate != null && options1ItemsEdate.size > options1) {
                    edate_year = options1ItemsEdate.get(options1).toString()
                    edate_year
                } else {
                    ""
                }
                val tx2 = if (options2ItemsEdate != null && options2ItemsEdate.size > options1) {
                    try {
                        edate_mon = options2ItemsEdate.get(options1).get(option2).toString()
                        edate_mon
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }

                var txAll = ""
                if (!TextUtils.isEmpty(tx1)) {
                    txAll += "$tx1-"
                }

                if (!TextUtils.isEmpty(tx2)) {
                    txAll += tx2
                }

                if (tx1.equals(tx2)) {
                    txAll = tx1
                }
                // For 至今, tx1 is "至今" and tx2 is " ", so txAll is "至今- "; trim() gives "至今-",
                // which is then passed to MyUtil.trimBothEndsChars with "-". A normal year-month
                // value passes through trim() unchanged.
                edate = MyUtil.trimBothEndsChars(txAll.trim(), "-")
                findViewById<TextView>(R.id.tv_resignation_time).text = edate
            })

            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(options1ItemsEdate.size - 1, 0)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
                //返回的分别是三个级别的选中位置
            }
            .build()


        pvOptionsEdate!!.setPicker(options1ItemsEdate, options2ItemsEdate) //二级选择器
    }

    /**
     * id_2 is the edited entry's id from jsonData, edu_n is the displayed education name, and edu
     * is the education id sent as "education".
     */
    private var id_2 = ""
    private var edu_n = ""
    private var edu = ""
    /**
     * EduBeanList and EduBeanNameList are index-aligned; setComData fills the first and the
     * callers then rebuild the second from it.
     */
    private var EduBeanList: MutableList<EduItemBean> = ArrayList<EduItemBean>()
    private var EduBeanNameList: MutableList<String> = ArrayList<String>()
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Checks run in a fixed order: name, education, start, end, date order, then specialty. Each
     * failing check shows a toast and returns before any request is made.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_campus_name).text)) {
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "请输入学校名称")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "请选择学历")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) { // 入学时间
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "请选择入学时间")
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)) { // 毕业时间
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "请选择毕业时间")
            return
        }

        // The replacement is written back into the field. If a later check fails, edate keeps the
        // replaced value while tv_resignation_time still shows 至今.
        if (!TextUtils.isEmpty(edate) && edate.contains("至今")) {
            edate = MyTime.getTimeDate2()
        }

        // Submission stops whenever DateUtils.isDateOneBigger3(sdate, edate) returns true.
        if (DateUtils.isDateOneBigger3(sdate, edate)) {
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "入学时间不可高于或者等于毕业时间")
            return
        }

        val treeMap = TreeMap<String, String>()
        treeMap["tb_type"] = tb_type

        if (!TextUtils.isEmpty(sdate)) {
            treeMap["sdate"] = sdate
        }
        // "id" is sent only when editing, because id_2 is set only from jsonData.
        if (!TextUtils.isEmpty(id_2)) {
            treeMap["id"] = id_2
        }

        if (!TextUtils.isEmpty(eid)) {
            treeMap["eid"] = eid
        }


        if (!TextUtils.isEmpty(edate)) {
            treeMap["edate"] = edate
        }


        val name_all = findViewById<EditText>(R.id.et_campus_name).text.toString()
        if (!TextUtils.isEmpty(name_all)) treeMap["name"] = name_all
        val content_all = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content_all)) treeMap["content"] = content_all
        if (!TextUtils.isEmpty(edu)) treeMap["education"] = edu
        val specialty = findViewById<EditText>(R.id.et_company_name).text.toString()
        if (!TextUtils.isEmpty(specialty)) treeMap["specialty"] = specialty
        // Specialty is required unless edu is empty or "66". This check runs after the map has
        // been filled but before anything is sent.
        if (!TextUtils.isEmpty(edu) && !edu.equals("66")
            && TextUtils.isEmpty(specialty)
        ) {
            ToastUtil.showToast(this@UserAddEduExperienceLietouActivity.context, "请输入所学专业")
            return
        }

        // Common parameters are added through Constant.putAddConstantParams. The stored "token" is
        // added only when one exists.
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this@UserAddEduExperienceLietouActivity.context).GetContent("token"))) {
            map["token"] = ShareUtil(this@UserAddEduExperienceLietouActivity.context).GetContent("token")
        }

        // Paired with onDialogEnd in both callbacks below.
        onDialogStart()
        retrofitHttpService.getAddltResume(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those end
                    // here with a toast.
                    if (response.body() == null) {
                        ToastUtil.showToast(
                            this@UserAddEduExperienceLietouActivity.context, "保存失败"
                        )
                        return
                    }
                    if (response.body()!!.code == "200") {
                        // The "info_update" event is posted 300 ms later through a Handler on the
                        // current thread's looper, after finish() has already been called.
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(Event("info_update", ""))
                        }, 300)
                        finish()
                    } else {
                        ToastUtil.showToast(
                            this@UserAddEduExperienceLietouActivity.context, response.body()!!.message
                        )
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
     * Index the education picker opens at; onClick recomputes it from edu_n.
     */
    var defaultEduSelection = 0
    private var eid = ""
    /**
     * Built either in onCreate from the cache or after loadDataCom replies; it stays null until
     * then.
     */
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    //  设置学历
    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(this@UserAddEduExperienceLietouActivity,
            OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                try {
                    // options1 indexes EduBeanList directly, relying on EduBeanNameList having
                    // been built in the same order.
                    findViewById<TextView>(R.id.tv_education).text = EduBeanList[options1].getName()
                    edu_n = EduBeanList[options1].getName()
                    val map = TreeMap<String, String>()
                    edu = EduBeanList[options1].getId()

                    // The row is shown again on each selection and hidden only for "66". Hiding it
                    // also clears the specialty, so no hidden value is sent.
                    findViewById<ConstraintLayout>(R.id.cl_company_name).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(edu) && edu.equals("66")) {
                        findViewById<ConstraintLayout>(R.id.cl_company_name).visibility = View.GONE
                        findViewById<EditText>(R.id.et_company_name).setText("")
                        findViewById<EditText>(R.id.et_company_name).setHint("请输入")
                    }
                } catch (e: Exception) {
                }
            })

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel = v.findViewById<View>(R.id.tv_cancel) as TextView

                // returnData runs the OnOptionsSelectListener above with the current position, and
                // only then is the picker dismissed. Cancel just dismisses.
                tvSubmit.setOnClickListener { v ->
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }

                tvCancel.setOnClickListener { v -> pvCustomOptionsComEdu!!.dismiss() }
            }


            .setCancelColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String>()

        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        // isDialog(true) is the setting the !! on getDialog() depends on.
        val mDialog = pvCustomOptionsComEdu!!.getDialog()!!
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )

        params.leftMargin = 0
        params.rightMargin = 0

        val wm: WindowManager = getWindowManager()
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // The container width is set to the screen width in pixels, so the sheet spans the whole
        // screen.
        params.width = dm.widthPixels


        pvCustomOptionsComEdu!!.getDialogContainerLayout().layoutParams = params


        // The window slides in from the bottom over a light 0.1 dim.
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Year and two-digit month parts, used by onClick to preselect the pickers. sdate_year also
     * sets where setDataE's year range begins. For the end value, edate_year may be 至今 and
     * edate_mon " ".
     */
    private var sdate_year = ""
    private var sdate_mon = ""

    private var edate_year = ""
    private var edate_mon = ""

    /**
     * Builds a date picker with only the year and month columns, limited to the range from
     * startDate to the current time.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar's set(year, month, day) uses zero-based months, so index 1 here is February.
        startDate[1970, 1] = 1

        pvOptionsDutyTime = TimePickerBuilder(
            this@UserAddEduExperienceLietouActivity
        ) { date, v -> //选中事件回调
            val timeZ = SimpleDateFormat("yyyy-MM").format(date)
            if (s_e) {
                if (!TextUtils.isEmpty(timeZ)) {
                    sdate = timeZ
                    findViewById<TextView>(R.id.tv_entry_time).setText(timeZ)
                }
            } else {
                if (!TextUtils.isEmpty(timeZ)) {
                    edate = timeZ
                    findViewById<TextView>(R.id.tv_resignation_time).setText(timeZ)
                }
            }
        }
            .setRangDate(startDate, selectedDate)
            .setCancelColor(ContextCompat.getColor(
                this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(
                this@UserAddEduExperienceLietouActivity, R.color.co_5b))
            .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v -> Log.i("pvTime", "onCancelClickListener") }
            .build()

        // The dialog is checked for null here, whereas the education picker uses !!.
        val mDialog = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            pvOptionsDutyTime!!.getDialogContainerLayout().layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }
}
