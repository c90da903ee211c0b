/*
 * Shows a form for adding or editing one work-experience entry of a resume and submits it with
 * Retrofit. When the "jsonData" extra is present, onCreate parses it with Gson into a
 * WorkListBean, fills the fields and splits its yyyy-MM dates into year and month strings. Two
 * two-level year/month option pickers are built from parallel lists: entry time first, then
 * leaving time. The leaving list starts at the chosen entry year, ends with a 至今 item, and is
 * rebuilt every time an entry time is picked. Submitting validates the form, sends a sorted
 * parameter map plus token, and on code "200" finishes and posts an "info_update" event.
 */
package com.bradano.pingdiqiliepin.user.view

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
import kotlinx.android.synthetic.main.activity_user_add_work_experience.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 添加工作经历
 */
class UserAddWorkExperienceActivity : MBaseActivity() , View.OnClickListener{

    //离职时间
     private var edate:String=""
     /**
      * Created in onCreate before the layout is set; loadData uses it for the save request.
      */
     lateinit var retrofitHttpService: RetrofitHttpService
     private var tb_type:String="0"
     /**
      * Entry time as yyyy-MM, later sent as "sdate"; set from jsonData or by the entry picker.
      */
     private var sdate:String=""
     private var jsonData:String=""
     /**
      * Chooses which field the time picker writes: true writes the entry time, false the leaving
      * time.
      */
     private var s_e=true
     /**
      * Id of the entry being edited; it stays empty when adding, and loadData sends "id" only when
      * it is non-empty.
      */
     private var id_2:String=""
     //时间选择器
    private lateinit var pvOptionsDutyTime : TimePickerView
     //入职时间
    private var sdate_year:String=""
    private var sdate_mon:String=""

    //离职时间
    private var edate_year:String=""
    private var edate_mon:String=""

     /**
      * Years as strings, one per picker row; options2ItemsSdate holds the month list for the year
      * at the same index, so both lists must grow together.
      */
     private var options1ItemsSdate:ArrayList<String>?=null
     private var options2ItemsSdate:ArrayList<ArrayList<String>> = ArrayList()

     /**
      * Leaving-time years from the entry year to the current year, followed by 至今;
      * options2ItemsEdate stays index-aligned with it, and 至今 gets a one-item list containing a
      * single space.
      */
     private var options1ItemsEdate:ArrayList<String>?=null
     private var options2ItemsEdate:ArrayList<ArrayList<String>> = ArrayList()


    /**
     * Built once by setData.
     */
    private var pvOptionsSdate: OptionsPickerView<Any>?=null

    /**
     * Rebuilt on every setDataE call, so it always shows the latest leaving-time lists.
     */
    private var pvOptionsEdate: OptionsPickerView<Any>?=null

    public var dataBean: MyResumeBean.DataBean.WorkListBean ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

        // A non-empty extra means edit mode; without it the form starts empty and id_2 stays
        // empty.
        if(!TextUtils.isEmpty(intent.getStringExtra("jsonData"))){
            jsonData=intent.getStringExtra("jsonData")!!

            dataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.WorkListBean::class.java)
            if(!TextUtils.isEmpty(dataBean!!.name)){
                et_company_name.setText(dataBean!!.name)
            }
            if(!TextUtils.isEmpty(dataBean!!.title)){
                et_job_information.setText(dataBean!!.title)
            }
            if(!TextUtils.isEmpty(dataBean!!.content)){
                et_content.setText(dataBean!!.content)
            }
            if(!TextUtils.isEmpty(dataBean!!.sdate_n)){
                tv_entry_time.setText(dataBean!!.sdate_n)
            }
            if(!TextUtils.isEmpty(dataBean!!.edate_n)){
                tv_resignation_time.setText(dataBean!!.edate_n)
            }
            // The stored dates become the values to submit unless a picker replaces them later.
            sdate=dataBean!!.sdate_n!!
            edate=dataBean!!.edate_n!!
            id_2=dataBean!!.id!!
            // A yyyy-MM value puts the year in chars 0-3 and the month in chars 5-6; the length
            // check stops substring from throwing on shorter text.
            if(!TextUtils.isEmpty(sdate)&&sdate.length>=7){
                sdate_year=sdate.substring(0,4)
                sdate_mon=sdate.substring(5,7)
            }

            if(!TextUtils.isEmpty(edate)&&edate.length>=7){
                edate_year=edate.substring(0,4)
                edate_mon=edate.substring(5,7)
            }
        }

        et_content.setVerticalScrollBarEnabled(true)

        // Order matters: setDataE reads sdate_year to choose its first year, so the entry data has
        // to be parsed first.
        setData()

        setDataE()

        initTimePicker()
    }

    override fun onClick(v: View?) {
        when(v){
            iv_back->{
                finish()
            }
            // Turns the stored year and month back into picker indexes. The year index is the year
            // minus 1900, because the list starts at 1900. A month "03" is found at index 2 in its
            // year's list. A value that is not found keeps index 0, and any exception is
            // swallowed, so the picker still opens.
            cl_work_experience->{
                try {
                    if(TextUtils.isEmpty(sdate_year)||TextUtils.isEmpty(sdate_mon)){

                    }else{
                        var options1_i_=0
                        if(options1ItemsSdate!!.size>0){

                            for (i in 0 until options1ItemsSdate!!.size ){
                                if(sdate_year==options1ItemsSdate!![i]){
                                    options1_i_=i
                                }
                            }

                        }
                        var options2_i_=0

                        if (options2ItemsSdate!=null&&options2ItemsSdate[options1_i_] !=null && options2ItemsSdate[options1_i_].size>0){
                            for (i in 0 until options2ItemsSdate[options1_i_].size){
                                if(sdate_mon==options2ItemsSdate[options1_i_][i]){
                                    options2_i_=i
                                }
                            }
                        }
                        pvOptionsSdate!!.setSelectOptions(options1_i_,options2_i_)
                    }
                }catch (e:Exception){

                }
                pvOptionsSdate?.show()
            }
            // Works like the entry case. A year before the rebuilt list's first year falls back to
            // index 0, the entry year. After 至今 was chosen, edate_mon is " ", which matches the
            // only item in 至今's month list.
            cl_resignation_time->{
                try {
                    if(TextUtils.isEmpty(edate_year)){
                    }else{
                        var options1_i_=0
                        if(options1ItemsEdate!!.size>0){

                            for (i in 0 until options1ItemsEdate!!.size ){
                                if(edate_year==options1ItemsEdate!![i]){
                                    options1_i_=i
                                }
                            }

                        }
                        var options2_i_=0

                        if (!TextUtils.isEmpty(edate_mon)&&options2ItemsEdate[options1_i_] !=null && options2ItemsEdate[options1_i_].size>0){
                            for (i in 0 until options2ItemsEdate[options1_i_].size){
                                if(edate_mon==options2ItemsEdate[options1_i_][i]){
                                    options2_i_=i
                                }
                            }
                        }

                        pvOptionsEdate!!.setSelectOptions(options1_i_,options2_i_)
                    }
                }catch (e:Exception){

                }
                pvOptionsEdate?.show()
            }
            // Runs validation and, if it passes, the save request.
            ll_bottom->{
                //提交
                loadData()
            }
        }
    }

        private fun setData() {
            options1ItemsSdate!!.clear()
            options2ItemsSdate.clear()
            // 选项1
            val calendar_now = Calendar.getInstance()
            // MONTH is zero-based, hence +1. The year gets +1 so that the `until` loop below still
            // includes the current year.
            val mcurrentTime_month: Int = calendar_now.get(Calendar.MONTH)+1
            val mcurrentTime_year: Int = calendar_now.get(Calendar.YEAR)+1

            for(i in 1900 until mcurrentTime_year){
                val options2Items = ArrayList<String>()
                options1ItemsSdate!!.add(""+i )

                // Only the current year is limited to the months up to now: if the current month
                // is 6, its list is 01..06, while every earlier year gets 01..12.
                if (i == mcurrentTime_year - 1) {
                    for (j in 1..mcurrentTime_month) {
                        // Months are zero-padded to two digits so they match the MM parsed from
                        // stored yyyy-MM dates and the strings compared in onClick.
                        if (j < 10) {
                            options2Items.add("0$j")
                        } else {
                            options2Items.add("" + j)
                        }
                    }
                } else {
                    for (j in 1..12) {
                        if (j < 10) {
                            options2Items.add("0$j")
                        } else {
                            options2Items.add("" + j)
                        }
                    }
                }
                options2ItemsSdate.add(options2Items)
            }

            // The picker is built only after both lists are filled, because setPicker receives
            // these list objects.
            initOptionPickerSdate()
        }

    private fun setDataE() {
        options1ItemsEdate!!.clear()
        options2ItemsEdate.clear()
        // 选项1
        val calendar_now = Calendar.getInstance()
        val mcurrentTime_month: Int = calendar_now.get(Calendar.MONTH)+1
        val mcurrentTime_year: Int = calendar_now.get(Calendar.YEAR)+1

        // Defaults: start at 1900 and allow up to the current month in the last year. A
        // non-numeric sdate_year throws inside toInt, is caught, and keeps these defaults.
        var year_i=1900
        var month_i=mcurrentTime_month

        try {
            if(!TextUtils.isEmpty(sdate_year)){
                year_i=sdate_year.toInt()
            }
            if(!TextUtils.isEmpty(sdate_mon)){
                if(sdate_year.toString()==(mcurrentTime_year).toString()){
                    month_i=sdate_mon.toInt()
                }else{

                }
            }
        } catch (e: Exception) {
        }

        // Leaving years start at the entry year, so no year before the entry can be picked. Months
        // inside the entry year are not narrowed.
        for(i in year_i until mcurrentTime_year){
            val options2Items = ArrayList<String>()
            options1ItemsEdate!!.add(""+i )

            if (i == mcurrentTime_year - 1) {
                for (j in 1..month_i) {
                    if (j < 10) {
                        options2Items.add("0$j")
                    } else {
                        options2Items.add("" + j)
                    }
                }
            } else {
                for (j in 1..12) {
                    if (j < 10) {
                        options2Items.add("0$j")
                    } else {
                        options2Items.add("" + j)
                    }
                }
            }
            options2ItemsEdate.add(options2Items)
        }

        //至今
        options1ItemsEdate!!.add("至今")
        val option2DateItems = ArrayList<String>()
        option2DateItems.add(" ")
        options2ItemsEdate.add(option2DateItems)
        // Building a new picker here is what lets the entry callback narrow the leaving choices.
        initOptionPickerEdate()
    }

    private fun initOptionPickerSdate() {//条件选择器初始化
        // The library passes row indexes. Each one is checked against the list size before use,
        // and a month index that does not fit is caught, leaving s_month empty and sdate_mon
        // unchanged. A year and month such as 2 and "03" build "yyyy-03".
        val builder = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                var s_years=""
                var s_month=""
                var s_date=""

                    if(options1ItemsSdate!=null&&options1ItemsSdate!!.size>options1){
                        s_years= options1ItemsSdate!![options1].toString()
                        sdate_year=s_years

                    }

                    if(options2ItemsSdate.size>options1){
                        s_month=""
                        try {
                            s_month = options2ItemsSdate[options1][option2].toString()
                            sdate_mon=s_month

                        } catch (e: Exception) {

                        }
                    }

                    if(!TextUtils.isEmpty(s_years)){
                        s_date=s_years.toString()+"-"
                    }
                    if(!TextUtils.isEmpty(s_month)){
                        s_date=s_date+s_month
                    }

                    // This case is hit when the year and month strings are equal, for example both
                    // empty; s_date is then the year alone.
                    if (s_years == s_month) {
                        s_date=s_years.toString()
                    }
                    sdate=s_date

                    tv_entry_time.text=s_date

                // Rebuilds the leaving list from the newly chosen entry year. The leaving time
                // already shown is left as it is, even when the new list no longer contains it.
                setDataE()
            })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
        // Until onClick sets a selection, the picker opens on the last year, which is the current
        // year, at its first month.
        val start = options1ItemsSdate!!.size - 1
        pvOptionsSdate = builder.setSelectOptions(start, 0)
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this,R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this,R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 -> })
                .build<Any>()
        // These unchecked casts work because generic types are erased at runtime.
        pvOptionsSdate!!.setPicker(options1ItemsSdate as List<Any>, options2ItemsSdate as List<List<Any>>)
    }

    private fun initOptionPickerEdate() {//条件选择器初始化
        // Uses the same index checks as the entry callback. Choosing 至今 yields the year "至今" with
        // the month " ".
        val builder = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                var s_years=""
                var s_month=""
                var s_date=""

                if(options1ItemsEdate!=null&&options1ItemsEdate!!.size>options1){
                    s_years= options1ItemsEdate!![options1].toString()
                    edate_year=s_years
                }

                if(options2ItemsEdate.size>options1){
                    s_month=""
                    try {
                        s_month = options2ItemsEdate[options1][option2].toString()
                        edate_mon=s_month

                    } catch (e: Exception) {

                    }
                }

                if(!TextUtils.isEmpty(s_years)){
                    s_date=s_years.toString()+"-"
                }
                if(!TextUtils.isEmpty(s_month)){
                    s_date=s_date+s_month
                }

                if (s_years == s_month) {
                    s_date=s_years.toString()
                }

                // For 至今 the composed text is "至今- ". trim() removes the trailing space, so the
                // hyphen is the last character handed to trimBothEndsChars with "-".
                s_date=MyUtil.trimBothEndsChars(s_date.trim(),"-")

                    edate=s_date
                    tv_resignation_time.text = s_date
            })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
        // The last item is 至今, so the leaving picker opens on it by default.
        val start = options1ItemsEdate!!.size - 1
        pvOptionsEdate = builder.setSelectOptions(start, 0)
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this,R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this,R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 -> })
                .build<Any>()
        pvOptionsEdate!!.setPicker(options1ItemsEdate as List<Any>, options2ItemsEdate as List<List<Any>>)
    }

    private fun loadData() {
        // Checks run in the order the fields appear; the first empty one shows its toast and stops
        // the save.
        if(TextUtils.isEmpty(tv_entry_time.text)){
            ToastUtil.showToast(context, "请选择入职时间")
            return
        }
        if(TextUtils.isEmpty(tv_resignation_time.text)){
            ToastUtil.showToast(context, "请选择离职时间")
            return
        }
        if(TextUtils.isEmpty(et_company_name.text)){
            ToastUtil.showToast(context, "请输入公司名称")
            return
        }
        if(TextUtils.isEmpty(et_job_information.text)){
            ToastUtil.showToast(context, "请输入岗位信息")
            return
        }
        if(TextUtils.isEmpty(et_content.text)){
            ToastUtil.showToast(context, "请输入工作内容")
            return
        }

        // edate itself is overwritten with MyTime.getTimeDate2(), so from here on that value is
        // both compared and sent, even if the request later fails.
        if(!TextUtils.isEmpty(edate)&&edate.contains("至今")){
            edate= MyTime.getTimeDate2()
        }

        // A true result stops the save with the message that entry must come before leaving.
        val isBoo: Boolean = DateUtils.isDateOneBigger3(sdate, edate)
        if (isBoo) {
            ToastUtil.showToast(context, "入职时间不可高于或者等于离职时间")
            return
        }

        // TreeMap keeps the parameter keys sorted.
        val treeMap = TreeMap<String, String>()

        // The type is always the literal "0"; the tb_type field is not read here.
        treeMap.put("tb_type", "0")

        if (!TextUtils.isEmpty(sdate)) {
            treeMap.put("sdate", sdate)
        }
        // id is included only in edit mode, when jsonData carried one.
        if (!TextUtils.isEmpty(id_2)) {
            treeMap.put("id", id_2)
        }
        if (!TextUtils.isEmpty(edate)) {
            treeMap.put("edate", edate)
        }
        val name_2 = et_company_name.text
        if (!TextUtils.isEmpty(name_2)) {
            treeMap.put("name", name_2.toString())
        }
        val title_2 = et_job_information.text
        if (!TextUtils.isEmpty(title_2)) {
            treeMap.put("title", title_2.toString())
        }

        // Content longer than 1600 characters is rejected with the same string resource used for
        // empty content.
        val content_2 = et_content.text.toString()

        if (TextUtils.isEmpty(content_2)) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return
        }
        // 字数限制
        if (!TextUtils.isEmpty(content_2) && content_2.length > 1600) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return


        }
        if (!TextUtils.isEmpty(content_2)) {
            treeMap.put("content", content_2.toString())
        }

        // The returned map is cast back to TreeMap, and the cast throws ClassCastException if
        // putAddConstantParams returns another Map type.
        var mTreeMap_add = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The token is added only when ShareUtil holds a non-empty "token" value.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mTreeMap_add.put("token", token)
        }

        // The progress dialog opened here is closed in onResponse and in onFailure alike.
        onDialogStart()
        retrofitHttpService.getAddResumeson(mTreeMap_add).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // The request counts as successful only when code is "200". A null body throws
                    // inside the try and the catch shows 保存失败. onFailure shows 网络错误.
                    if (response!!.body()!!.code == "200") {
                        // The event is posted 300 ms later, after finish() has already run for
                        // this screen.
                        Handler().postDelayed({
                                EventBusUtil.sendEvent(Event("info_update", ""))},300)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response!!.body()!!.message)
                    }
                } catch (i: Exception) {
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(context, "网络错误")
            }

        })

    }

    /**
     * Builds a year/month time picker dialog. Its result goes to sdate or edate depending on s_e.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month argument 1 here means the second month. The
        // end bound is the current time.
        startDate.set(1970, 1, 1)
        val endDate = Calendar.getInstance()

        //时间选择器
        pvOptionsDutyTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            val simpleDateFormat = SimpleDateFormat("yyyy-MM")
            val format = simpleDateFormat.format(date)
            if(s_e){
                if(!TextUtils.isEmpty(format)){
                    sdate=format
                    tv_entry_time.text = format
                }
            }else{
                if(!TextUtils.isEmpty(format)){
                    edate=format
                    tv_resignation_time.text = format
                }
            }

        })
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setCancelColor(ContextCompat.getColor(this,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this,R.color.co_5b))
            .setTimeSelectChangeListener(OnTimeSelectChangeListener {
                date ->
                Log.i("pvTime", "onTimeSelectChanged")

            })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener {
                Log.i("pvTime", "onCancelClickListener")
            }
            .build()

        // In dialog mode the container is stretched to full width and pinned to the bottom, and
        // the window gets a slide animation and a light dim.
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
                dialogWindow.setDimAmount(0.1f)//设置window背景
            }
        }
    }
}
