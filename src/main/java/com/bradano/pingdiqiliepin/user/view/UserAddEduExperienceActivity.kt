/*
 * Lets the user add or edit one education entry of a résumé (school, education level, major,
 * description, start and end month) and posts it with getAddResumeson. When a "jsonData" extra is
 * present, an existing entry is parsed and used to pre-fill the views, its id and the year and
 * month parts that preselect the pickers. The education-level list comes from a dictionary cached
 * under "all_com", or else from getCom, which then writes that cache. setComData fills
 * EduBeanList, and initCustomOptionPickerComEdu builds a one-column picker over EduBeanNameList.
 * The start and end months use two cascading year/month option pickers, and confirming a start
 * month rebuilds the end picker so its years begin at the chosen start year.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Dialog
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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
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
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAddEduExperienceActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Year strings for the start picker's first column, from 1900 through the current year;
     * rebuilt by setData.
     */
    private var options1ItemsSdate: ArrayList<String>? = null
    /**
     * Year strings for the end picker's first column, from the chosen start year (or 1900) through
     * the current year, followed by "至今"; rebuilt by setDataE.
     */
    private var options1ItemsEdate: ArrayList<String>? = null
    /**
     * Stays null until the dictionary is available, so tapping the education row before that shows
     * nothing.
     */
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvOptionsDutyTime: TimePickerView? = null//年月
    /**
     * Index into EduBeanList of the level named edu_n, recomputed on each tap of the education
     * row; it keeps its earlier value when no name matches.
     */
    var defaultEduSelection: Int = 0

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Non-null only when the activity was opened with an existing entry to edit.
     */
    var DataBean: MyResumeBean.DataBean.EduListBean? = null
    /**
     * Dictionary from the cache or from the getCom response; setComData reads its parallel edu.id
     * and edu.name lists.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Sent unchanged as "tb_type" on every save.
     */
    private var tb_type: String = "1"
    /**
     * Start month as "yyyy-MM", or just the year; sent as "sdate" and compared with edate before
     * saving.
     */
    private var sdate: String = ""
    /**
     * End month as "yyyy-MM", or the "至今" choice, which loadData swaps for the current time before
     * sending.
     */
    private var edate: String = ""
    private var jsonData: String = ""//带入的json
    /**
     * Chooses which field the time picker's callback writes: true for sdate and the entry-time
     * view, false for edate and the graduation-time view.
     */
    private var s_e: Boolean = true
    /**
     * Id of the entry being edited; sent as "id" only when non-empty, so a new entry carries no
     * id.
     */
    private var id_2: String = ""
    /**
     * Display name of the chosen level, matched against EduBeanList names to preselect the picker.
     */
    private var edu_n: String = ""
    /**
     * Level id sent as "education"; the value "66" hides the major row and skips the major check.
     */
    private var edu: String = ""
    /**
     * Levels from the dictionary, without empty names and without "不限".
     */
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    /**
     * Names in the same order as EduBeanList, so a picker index is also an EduBeanList index.
     */
    private var EduBeanNameList: MutableList<String> = ArrayList()
    /**
     * Steps run in a fixed order: the service exists before any request, and the pre-filled
     * sdate_year comes before setDataE, which starts the end years at that year.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_user_add_edu_experience)
        options1ItemsSdate = ArrayList()
        options2ItemsSdate = ArrayList()
        options1ItemsEdate = ArrayList()
        options2ItemsEdate = ArrayList()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        //提交
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_resignation_time).setOnClickListener(this)


        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            //带入的json有值时回显数据
            try {
                jsonData = intent.getStringExtra("jsonData")
                DataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.EduListBean::class.java)
                findViewById<EditText>(R.id.et_campus_name).setText(DataBean!!.name)
                setData2(findViewById<TextView>(R.id.et_campus_name), DataBean!!.name)
                setData2(findViewById<TextView>(R.id.et_company_name), DataBean!!.specialty)
                setData2(findViewById<TextView>(R.id.et_content), DataBean!!.content)
                setData2(findViewById<TextView>(R.id.tv_entry_time), DataBean!!.sdate_n)
                setData2(findViewById<TextView>(R.id.tv_resignation_time), DataBean!!.edate_n)
                // The stored display strings are expected to be "yyyy-MM", e.g. "2015-09" gives
                // year "2015" and month "09".
                sdate = DataBean!!.sdate_n
                edate = DataBean!!.edate_n
                id_2 = DataBean!!.id
                edu = DataBean!!.education
                edu_n = DataBean!!.education_n
                setData2(findViewById<TextView>(R.id.tv_education), edu_n)
                //学历为66时不填写所学专业
                if (!TextUtils.isEmpty(edu) && edu == "66") {
                    findViewById<ConstraintLayout>(R.id.cl_company_name).visibility = View.GONE
                }
                // The length check guards substring(5, 7); a shorter value such as "2015" leaves
                // the parts empty, and the picker then opens at its default position.
                if (!TextUtils.isEmpty(sdate) && sdate.length >= 7) {
                    sdate_year = sdate.substring(0, 4)
                    sdate_mon = sdate.substring(5, 7)
                }

                if (!TextUtils.isEmpty(edate) && edate.length >= 7) {
                    edate_year = edate.substring(0, 4)
                    edate_mon = edate.substring(5, 7)
                }
            } catch (e: java.lang.Exception) {
            }
        }
        initTimePicker()//初始化时间
        //学历
        //加载全局字典
        val s = ShareUtil(context).GetContent("all_com")
        //结果处理
        if (!TextUtils.isEmpty(s)) {
            try {
                DataComBean =
                    Gson().fromJson(s, ComBean.DataBean::class.java)
                setComData()
                // Names are rebuilt from EduBeanList, which setComData has already filtered, so no
                // "不限" check is needed here.
                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (EduBeanList != null && EduBeanList.size > 0) {
                    for (i: Int in EduBeanList.indices) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }
                initCustomOptionPickerComEdu()
            } catch (e: java.lang.Exception) {

            }
        } else {
            // Without a cache, the education picker is built only when this request succeeds.
            loadDataCom()
        }
        // setData must run before initOptionPickerSdate reads options1ItemsSdate; setDataE then
        // builds the end lists using any pre-filled start year.
        setData()//初始化入职时间
        setDataE()//初始化离职时间
    }
    private fun setData(tv :TextView?,data :String?){
        try {
            tv!!.visibility =View.GONE
            if (!TextUtils.isEmpty(data)){
                tv.visibility =View.VISIBLE
                tv.text =data
            }
        }catch (e :java.lang.Exception){
        }
    }

    /**
     * Shows tv with data only when data is non-empty; with empty or null data, tv's visibility and
     * text are left as they were.
     */
    private fun setData2(tv: TextView?, data: String?) {
        try {
            if (tv!=null &&!TextUtils.isEmpty(data)) {
                tv.visibility = View.VISIBLE
                tv.text = data
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Requests the dictionary with only the constant params; on code 200 it caches the data as
     * JSON, refills the level lists and builds the education picker.
     */
    private fun loadDataCom() {
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as java.util.TreeMap<String, String>
        retrofitHttpService.getCom(params)
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                    onDialogEnd()
                    try {
                        // A null body throws at the !! and lands in the catch, so no picker is
                        // built.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                val s =
                                    Gson().toJson(response.body()!!.data)
                                //缓存
                                ShareUtil(
                                    this@UserAddEduExperienceActivity.context
                                ).SetContent("all_com", s)
                                // Stored before setComData, which reads DataComBean.
                                DataComBean = data
                                setComData()
                            }
                            if (EduBeanNameList != null) {
                                EduBeanNameList.clear()
                            }
                            if (EduBeanList != null && EduBeanList.size > 0) {
                                for (i : Int in EduBeanList.indices) {
                                    if (!TextUtils.isEmpty(EduBeanList[i].name) && EduBeanList[i].name != "不限") {
                                        EduBeanNameList.add(EduBeanList[i].name)
                                    }
                                }
                            }
                            // Runs even when data is null, building the picker over whatever
                            // EduBeanList held.
                            initCustomOptionPickerComEdu()
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }
                override fun onFailure(call: Call<ComBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }
    /**
     * Walks edu.id and edu.name by the same index, so name needs at least as many entries as id;
     * for example, ids ["1","2"] with names ["不限","X"] add only (id "2", name "X").
     */
    private fun setComData(){
        if (EduBeanList != null) {
            EduBeanList.clear()//初始化学历
        }
        // When the dictionary or its ids are missing, EduBeanList ends up empty.
        if (DataComBean != null && DataComBean!!.edu != null && DataComBean!!.edu.id != null  && DataComBean!!.edu.id.size > 0) {
            for (i: Int in DataComBean!!.edu.id.indices) {
                if (!TextUtils.isEmpty(DataComBean!!.edu.name[i]) && DataComBean!!.edu.name[i] != "不限") {
                    EduBeanList.add(EduItemBean().apply {
                        id = DataComBean!!.edu.id[i]
                        name = DataComBean!!.edu.name[i]
                    })
                }
            }
        }
    }
    /**
     * Each branch compares v with the view looked up by id, so a click is routed by which view it
     * came from.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            findViewById<ConstraintLayout>(R.id.cl_education) -> {
                // When several levels share the name, the last match wins.
                if (EduBeanList != null && EduBeanList.size > 0) {
                    for (i: Int in EduBeanList.indices) {
                        if (edu_n.equals(EduBeanList[i].name)) {
                            defaultEduSelection = i
                        }
                    }
                }
                if (pvCustomOptionsComEdu != null) {
                    pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                    pvCustomOptionsComEdu!!.show()
                }

            }

            findViewById<ConstraintLayout>(R.id.cl_work_experience) -> {
                try {
                    // Indexes default to 0, so a stored year missing from the list selects 1900;
                    // for example, sdate_year "2015" maps to index 115 and month "09" to index 8.
                    var optionssdate_year = 0
                    var optionssdate_mon = 0
                    // With no stored start, setSelectOptions is skipped and the picker keeps its
                    // last position, which starts at the newest year and first month.
                    if (!TextUtils.isEmpty(sdate_year) && !TextUtils.isEmpty(sdate_mon)) {
                        if (options1ItemsSdate!!.size > 0) {
                            for (i: Int in options1ItemsSdate!!.indices) {
                                if (sdate_year == options1ItemsSdate!![i]) {
                                    optionssdate_year = i
                                }
                            }
                        }
                        // The month list is taken from the year just found, because the current
                        // year may hold fewer than twelve months.
                        if (options2ItemsSdate.get(optionssdate_year) != null
                            && options2ItemsSdate.get(optionssdate_year).size > 0
                        ) {
                            for (i: Int in options2ItemsSdate.get(optionssdate_year).indices) {
                                if (sdate_mon == options2ItemsSdate.get(optionssdate_year)
                                        .get(i)
                                ) {
                                    optionssdate_mon = i
                                }
                            }
                        }
                        pvOptionsSdate!!.setSelectOptions(
                            optionssdate_year,
                            optionssdate_mon
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
                pvOptionsSdate?.show()
            }
            findViewById<ConstraintLayout>(R.id.cl_resignation_time) -> {
                try {
                    var optioneddate_year = 0
                    var optioneddate_mon = 0
                    // Only the year is required here; the month lookup also needs edate_mon, and
                    // for "至今" the only month entry is " ".
                    if (!TextUtils.isEmpty(edate_year)) {
                        if (options1ItemsEdate!!.size > 0) {
                            for (i: Int in options1ItemsEdate!!.indices) {
                                if (edate_year == options1ItemsEdate!![i]) {
                                    // End years start at the start year, so with a start of 2015,
                                    // edate_year "2018" maps to index 3.
                                    optioneddate_year = i
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(edate_mon)  && options2ItemsEdate.get(optioneddate_year) != null
                            && options2ItemsEdate.get(optioneddate_year).size > 0
                        ) {
                            for (i: Int in options2ItemsEdate.get(optioneddate_year).indices) {
                                if (edate_mon == options2ItemsEdate.get(optioneddate_year)
                                        .get(i)
                                ) {
                                    optioneddate_mon = i
                                }
                            }
                        }
                        pvOptionsEdate!!.setSelectOptions(
                            optioneddate_year,
                            optioneddate_mon
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
                pvOptionsEdate?.show()
            }
            // Submit the form.
            findViewById<LinearLayout>(R.id.ll_bottom) -> loadData()
        }
    }

    /**
     * Builds one month list per year so the two columns stay aligned by index; the current year
     * gets months only up to the current month, e.g. "01".."06" when the current month is 6.
     */
    private fun setData() {
        options1ItemsSdate!!.clear()
        options2ItemsSdate.clear()

        val c = Calendar.getInstance()
        val month = c[Calendar.MONTH] + 1
        // The +1 makes `until` include the current year.
        val year = c[Calendar.YEAR] + 1
        for (i: Int in 1900 until year) {
            val list = ArrayList<String>()
            options1ItemsSdate!!.add(i.toString() + "")
            if (i == year - 1) {
                //循环到当前月
                for (j: Int in 1 until month+1) {
                    // Zero padding keeps month text equal to the "MM" substrings taken from stored
                    // dates.
                    if (j < 10) {
                        list.add("0$j")
                    } else {
                        list.add(j.toString() + "")
                    }
                }

            } else {
                //循环十二个月
                for (j: Int in 1 until 13) {
                    if (j < 10) {
                        list.add("0$j")
                    } else {
                        list.add(j.toString() + "")
                    }
                }
            }
            options2ItemsSdate.add(list)
        }

        //选项选择器
        initOptionPickerSdate()
    }
    /**
     * Same layout as setData, but the years start at the parsed sdate_year, so an end year can't
     * precede the start year.
     */
    private fun setDataE() {
        options1ItemsEdate!!.clear()
        options2ItemsEdate.clear()
        val c = Calendar.getInstance()
        var month = c[Calendar.MONTH] + 1
        val year = c[Calendar.YEAR] + 1
        // 1900 is used when there is no start year or it doesn't parse as a number.
        var year1 = 1900
        try {
            if (!TextUtils.isEmpty(sdate_year)) {
                year1 = Integer.parseInt(sdate_year)
            }
            if (!TextUtils.isEmpty(sdate_mon) && sdate_year == year.toString()){
                month = Integer.parseInt(sdate_mon)
            }
        }catch ( e :java.lang.Exception){
        }

        for (i: Int in year1 until year) {
            try {
                val list = ArrayList<String>()
                options1ItemsEdate!!.add(i.toString() + "")
                if (i == year - 1) {
                    //循环到当前月
                    for (j: Int in 1 until month+1) {
                        if (j < 10) {
                            list.add("0$j")
                        } else {
                            list.add(j.toString() + "")
                        }
                    }

                } else {
                    //循环十二个月
                    for (j: Int in 1 until 13) {
                        if (j < 10) {
                            list.add("0$j")
                        } else {
                            list.add(j.toString() + "")
                        }
                    }
                }
                options2ItemsEdate.add(list)
            }catch (e: java.lang.Exception){
                break
            }
        }
        //至今
        options1ItemsEdate!!.add("至今")
        val optionMons =ArrayList<String>()
        optionMons.add(" ")
        options2ItemsEdate.add(optionMons)
        //选项选择器
        initOptionPickerEdate()
    }
    /**
     * On confirm, stores the chosen year and month parts, shows the start month and rebuilds the
     * end picker.
     */
    private fun initOptionPickerSdate() {//条件选择器初始化
        pvOptionsSdate = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx_sdate_year =if(options1ItemsSdate != null){
                if (options1ItemsSdate!!.size>options1){
                    sdate_year = options1ItemsSdate!![options1].toString()
                    options1ItemsSdate!![options1].toString()
                }else ""
            }else ""
            // The month is read from the chosen year's own list, so a missing index yields ""
            // instead of throwing.
            val tx_sdate_mon = if (options2ItemsSdate != null && options2ItemsSdate.size > options1) {
                try{
                    sdate_mon = options2ItemsSdate.get(
                    options1
                ).get(option2).toString()
                    options2ItemsSdate.get(options1).get(option2).toString()
                }catch (e:java.lang.Exception){
                    ""
                }
            }else ""

            // Indices (115, 8) give "2015" and "09", which join into "2015-09".
            var sdate_1 = if(!TextUtils.isEmpty(tx_sdate_year)) tx_sdate_year +"-" else ""
            sdate_1 = if(!TextUtils.isEmpty(tx_sdate_mon)) sdate_1+tx_sdate_mon else sdate_1
            // The equality branch applies only when both parts are equal, such as both empty,
            // leaving sdate as the year text alone.
            sdate =if(tx_sdate_year== tx_sdate_mon) tx_sdate_year else sdate_1
            findViewById<TextView>(R.id.tv_entry_time).text = sdate
            // Rebuilds the end lists and picker from the new start year; an end month that was
            // already chosen stays in edate and on screen until loadData compares the two.
            setDataE()
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间的label,默认显示三个
                .setLabels("", "", "")
                .setSelectOptions(options1ItemsSdate!!.size - 1, 0)//设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build<Any>()
        // The picker keeps references to these lists, and setData refills them in place.
        pvOptionsSdate!!.setPicker(options1ItemsSdate, options2ItemsSdate)//添加数据源
    }

    /**
     * Mirrors the start picker, writing edate_year, edate_mon and edate.
     */
    private fun initOptionPickerEdate() {//条件选择器初始化
        pvOptionsEdate = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx_edate_year =if(options1ItemsEdate != null){
                if (options1ItemsEdate!!.size>options1){
                    edate_year = options1ItemsEdate!![options1].toString()
                    options1ItemsEdate!![options1].toString()
                }
                else ""
            }else ""
            val tx_sdate_mon = if (options2ItemsEdate != null && options2ItemsEdate.size > options1) {
                try{
                    edate_mon = options2ItemsEdate.get(
                        options1
                    ).get(option2).toString()
                    options2ItemsEdate.get(options1).get(option2).toString()
                }catch (e:java.lang.Exception){
                    ""
                }
            }else ""

            // Picking "至今" joins to "至今- ", which is trimmed and passed through
            // MyUtil.trimBothEndsChars with "-"; loadData tests only that the text contains "至今".
            var edate_1 = if(!TextUtils.isEmpty(tx_edate_year)) tx_edate_year +"-" else ""
            edate_1 = if(!TextUtils.isEmpty(tx_sdate_mon)) edate_1+tx_sdate_mon else edate_1
            val data =if(tx_edate_year== tx_sdate_mon) tx_edate_year else edate_1
            edate =MyUtil.trimBothEndsChars(data.trim(), "-")
            findViewById<TextView>(R.id.tv_resignation_time).text = edate
        })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间的label,默认显示三个
            .setLabels("", "", "")
            .setSelectOptions(options1ItemsEdate!!.size - 1, 0)//设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
            })
            .build<Any>()
        pvOptionsEdate!!.setPicker(options1ItemsEdate, options2ItemsEdate)//添加数据源
    }


    /**
     * Checks school, level, start, end, the date order and then the major; the first failure shows
     * a toast and returns without sending anything.
     */
    private fun loadData() {
        val name = findViewById<EditText>(R.id.et_campus_name).text
        val tv_education = findViewById<TextView>(R.id.tv_education).text
        val tv_entry_time = findViewById<TextView>(R.id.tv_entry_time).text
        val tv_resignation_time = findViewById<TextView>(R.id.tv_resignation_time).text
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入学校名称")
            return
        }
        if (TextUtils.isEmpty(tv_education)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(tv_entry_time)) {
            ToastUtil.showToast(context, "请选择入学时间")
            return
        }

        if (TextUtils.isEmpty(tv_resignation_time)) {
            ToastUtil.showToast(context, "请选择毕业时间")
            return
        }

        // Writes the current time into the edate field itself, so that value is both compared and
        // sent.
        if (!TextUtils.isEmpty(edate) && edate.contains("至今")) {
            edate = MyTime.getTimeDate2()//至今  自定义为现在时间
        }
        // Rejects the entry when DateUtils.isDateOneBigger3 is true for (sdate, edate).
        if (DateUtils.isDateOneBigger3(sdate, edate)) {
            ToastUtil.showToast(context, "入学时间不可高于或者等于毕业时间")
            return
        }

        // Only non-empty values become params; TreeMap keeps the keys sorted.
        var params: java.util.TreeMap<String, String> = TreeMap()
        params["tb_type"] = tb_type
        if (!TextUtils.isEmpty(sdate)) {
            params["sdate"] = sdate
        }
        if (!TextUtils.isEmpty(id_2)) {
            params["id"] = id_2
        }
        if (!TextUtils.isEmpty(edate)) {
            params["edate"] = edate
        }
        val campusName = findViewById<EditText>(R.id.et_campus_name).text.toString()
        if (!TextUtils.isEmpty(campusName)) {
            params["name"] = campusName
        }
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content)) {
            params["content"] = content
        }

        //学历
        if (!TextUtils.isEmpty(edu)) {
            params["education"] = edu
        }
        val specialty = findViewById<EditText>(R.id.et_company_name).text.toString()
        if (!TextUtils.isEmpty(specialty)) {
            params["specialty"] = specialty
        }
        // A level other than "66" needs a major; with no level chosen, the earlier check has
        // already returned.
        if (!TextUtils.isEmpty(edu) && edu != "66" && TextUtils.isEmpty(specialty)) {
            ToastUtil.showToast(context, "请输入所学专业")
            return
        }
        // Constant params are added first, and the stored token only when one exists.
        params = Constant.putAddConstantParams(params) as java.util.TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put(
                "token", ShareUtil(context).GetContent("token")
            )
        }
        // The progress dialog is closed in both callbacks.
        onDialogStart()
        retrofitHttpService!!.getAddResumeson(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        // Here the code is compared with the string "200", while the getCom
                        // response compares an int.
                        if (response.body()!!.code == "200") {
                            // "info_update" is posted 300 ms later, after finish has already been
                            // called.
                            Handler().postDelayed({
                                EventBusUtil.sendEvent(
                                    Event(
                                        "info_update", ""
                                    )
                                )
                            }, 300)
                            finish()
                        } else {
                            ToastUtil.showToast(
                                this@UserAddEduExperienceActivity.context,
                                response.body()!!.message
                            )
                        }
                    } catch (e: Exception) {
                        // A null body, for example from a non-2xx response, throws at the !! and
                        // ends here.
                        ToastUtil.showToast(this@UserAddEduExperienceActivity.context, "保存失败")
                    }
                }

                // A network failure only closes the dialog and shows no message.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Builds a bottom-anchored, full-width dialog picker over EduBeanNameList; confirming stores
     * the level and shows or hides the major row, and a "66" level also clears the major text.
     */
    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                try {
                    // options1 indexes EduBeanList directly because both lists are built in the
                    // same order.
                    val tx = EduBeanList[options1].name
                    findViewById<TextView>(R.id.tv_education)!!.text =tx
                    edu_n =tx
                    val s = EduBeanList[options1].id
                    edu =s
                    //显示专业
                    findViewById<ConstraintLayout>(R.id.cl_company_name).visibility =View.VISIBLE
                    //学历为66时不填写所学专业
                    if (!TextUtils.isEmpty(edu) && edu == "66") {
                        findViewById<ConstraintLayout>(R.id.cl_company_name).visibility = View.GONE
                        findViewById<EditText>(R.id.et_company_name).setText("")
                        findViewById<EditText>(R.id.et_company_name).setHint("请输入")
                    }
                } catch (e: java.lang.Exception) {
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish =
                    v.findViewById<View>(R.id.tv_finish) as TextView
                val tvnochose1 =
                    v.findViewById<View>(R.id.tv_nochose1) as TextView
                tvFinish.setOnClickListener(View.OnClickListener {
                    // returnData fires the OnOptionsSelectListener above with the current index;
                    // the dialog is then closed.
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                })

                // Closes without returning a selection, so edu and edu_n stay as they were.
                tvnochose1.setOnClickListener(View.OnClickListener {
                    pvCustomOptionsComEdu!!.dismiss()
                })
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false).build()
        // Binds the list as it stands now; later changes to EduBeanNameList need this method to
        // run again.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        var mParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        mParams.leftMargin = 0
        mParams.rightMargin = 0
        val manager: WindowManager = windowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        // Sets the width to the display width in pixels so the dialog spans the screen.
        mParams.width = outMetrics.widthPixels

        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = mParams
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Assigned by initOptionPickerSdate and replaced each time setData runs.
     */
    private var pvOptionsSdate :OptionsPickerView<Any>? =null//选择器

    /**
     * Replaced on every setDataE call, including the one after each start-month confirmation.
     */
    private var pvOptionsEdate :OptionsPickerView<Any>? =null//选择器


    //解析数据 1为 入职时间 2为离职时间
    private var sdate_year = ""
    /**
     * Year ("yyyy") and month ("MM") parts used to preselect the pickers, set from the pre-filled
     * entry or from picker confirmations; sdate_year also sets the first end year.
     */
    private var sdate_mon = ""
    private var edate_year = ""
    private var edate_mon = ""
    /**
     * One month list per entry of options1ItemsSdate, matched by index.
     */
    private var options2ItemsSdate: ArrayList<ArrayList<String>> =
        ArrayList() //月份
    /**
     * One month list per entry of options1ItemsEdate, the last being [" "] for "至今".
     */
    private var options2ItemsEdate: ArrayList<ArrayList<String>> =
        ArrayList() //月份
    /**
     * Builds a year-month time picker dialog ranging from startDate to now; its callback formats
     * the date as "yyyy-MM" and writes sdate or edate according to s_e.
     */
    private fun initTimePicker() {
        //结束时间
        val endDate = Calendar.getInstance()
        //设置起始时间
        val startDate = Calendar.getInstance()
        // Kotlin's three-index set maps to Calendar.set(year, month, date): year 1970, month index
        // 1 (Calendar counts months from 0), day 1.
        startDate[1970, 1] = 1

        val endDate1 = Calendar.getInstance()

        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(
            this
        ){ date, _ ->
            val formatter2 = SimpleDateFormat("yyyy-MM") //如果使用yyyy和小写的mm则日期会不同
            // The pattern "yyyy-MM" gives the same text format as the option pickers.
            var stime =formatter2.format(date)
            if (s_e) {
                if (!TextUtils.isEmpty(stime)) {
                    sdate =stime
                    findViewById<TextView>(R.id.tv_entry_time).text = stime
                }
            } else {
                if (!TextUtils.isEmpty(stime)) {
                    edate =stime
                    findViewById<TextView>(R.id.tv_resignation_time).text = stime
                }
            }
        }
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(context,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context,R.color.co_5b))
            .setTimeSelectChangeListener { date: Date? -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v: View? -> Log.i("pvTime", "onCancelClickListener") }
            .build()
        // Sizing and animation are applied only when the picker was built as a dialog.
        val mDialog: Dialog? = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val mParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            mParams.leftMargin = 0
            mParams.rightMargin = 0
            // Matches the parent's width and sits at the bottom, like the education dialog.
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = mParams
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                // Keeps the dimming behind the dialog light.
                dialogWindow.setDimAmount(0.1f)
            }

        }
    }

}
