/*
 * Lets a user fill in and submit an interview invitation tied to a certificate entry for a given
 * uid and cid. onCreate reads the intent extras and wires click handling. It fetches the
 * certificate list and contact defaults through loadDataInfo, and builds the two bottom-sheet time
 * pickers. The fetched list fills PostList and builds the option picker. Choices from the three
 * pickers write into jobname/certid, sdate and edate, which loadData later reads with the edit
 * texts to build the save request; on success it schedules two delayed bus events and closes.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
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
import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseAddInviteInterviewCertLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Date-only picker (year, month and day columns) whose selection lands in sdate; built in
     * initTimePicker.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    /**
     * Hour-and-minute picker whose selection lands in edate; built in initTimePicker2.
     */
    private var pvOptionsDutyTime2: TimePickerView? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Certificate names in the same order as certlist, so a picker index also indexes certlist;
     * cleared and refilled on each info response.
     */
    private val PostList: MutableList<String> = ArrayList()
    /**
     * Last successful info response data; the option picker listener reads it again to map a
     * chosen name back to its id.
     */
    var mResumeCInviteBean:MResumeCInviteCertBean.DataBean? = null
    /**
     * Index preselected when the position picker opens; set from the invited entry, from a name
     * match on click, or from the last pick.
     */
    private var job_n_default = 0
    /**
     * Stays null until loadDataInfo gets a 200 response, so until then tapping the position row
     * does nothing.
     */
    private var pvOptionsDutyPost: OptionsPickerView<Any>? = null
    private var tb_type: String ="0"
    /**
     * Interview day as "yyyy-MM-dd"; empty until picked.
     */
    private var sdate ="";
    /**
     * Interview clock time as "HH:mm"; empty until picked.
     */
    private var edate ="";
    private var jsonData ="";
    private var s_e = true;
    private var uid ="";
    private var cid ="";
    /**
     * When non-empty, loadDataInfo preselects the certlist entry with this id instead of the first
     * one.
     */
    private var invite_cert_id ="";
    private var jobname ="";
    /**
     * Starts from the "job_id" extra and is sent with the info request, then is overwritten by
     * whichever certlist entry gets selected.
     */
    private var certid ="";
    var DataBean: MyResumeBean.DataBean.WorkListBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service must exist before loadDataInfo enqueues a call a few lines below.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        setContentView(R.layout.activity_enterprise_add_invite_interview_cert)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this);
        findViewById<ConstraintLayout>(R.id.cl_interview_position).setOnClickListener(this);
        findViewById<ConstraintLayout>(R.id.cl_interview_date).setOnClickListener(this);
        findViewById<ConstraintLayout>(R.id.cl_interview_time).setOnClickListener(this);
        // Each extra is copied only when present and non-empty, otherwise the field keeps its ""
        // default; the emptiness check also rejects null, which covers the !!.
        if (!TextUtils.isEmpty(intent.getStringExtra("invite_cert_id"))) {
            invite_cert_id = intent.getStringExtra("invite_cert_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("uid"))) {
            uid = intent.getStringExtra("uid")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cid"))) {
            cid = intent.getStringExtra("cid")!!
        }
        // The extra is named job_id but is kept as certid.
        if (!TextUtils.isEmpty(intent.getStringExtra("job_id"))) {
            certid = intent.getStringExtra("job_id")!!
        }
        // Without both uid and cid no list is fetched, PostList stays empty and the position
        // picker is never built.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            loadDataInfo()
        }
        // Both pickers are built synchronously here, before any date or time row can be tapped;
        // the !! in onClick relies on this.
        initTimePicker()
        initTimePicker2()
    }

    override fun onClick(v: View?) {
        // Views are looked up again on each click and compared by identity against the clicked
        // view.
        if(v==findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_interview_position)){
            // Null until the list response arrives, so a tap before that is ignored.
            if (pvOptionsDutyPost != null) {
                // Re-syncs the preselection with the current jobname: for PostList ["A","B","C"]
                // and jobname "B" the index becomes 1; if no name matches, the previous index is
                // kept.
                if (!TextUtils.isEmpty(jobname)) {
                    if (PostList.size > 0) {
                        for(i in 0 until PostList.size ){
                            if(jobname==PostList[i]){
                                job_n_default=i
                                break;
                            }
                        }
                    }

                }
                pvOptionsDutyPost!!.setSelectOptions(job_n_default)
                pvOptionsDutyPost!!.show()
            }
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_interview_date)){
            s_e=true
            // A parse failure is swallowed, and the picker then opens at whatever date it already
            // holds.
            try {
                // Opens the picker on the previously chosen day; with nothing chosen it opens at
                // its builder default.
                if (!TextUtils.isEmpty(sdate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                    pvOptionsDutyTime!!.setDate(calendar)
                }
            } catch (e: Exception) {
            }
            pvOptionsDutyTime!!.show()
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_interview_time)){
            try {
                if (!TextUtils.isEmpty(edate)) {
                    val calendar = Calendar.getInstance()
                    // Only hour and minute are parsed, matching the picker's two visible columns.
                    calendar.time = MyTime.stringToDate(edate, "HH:mm")
                    pvOptionsDutyTime2!!.setDate(calendar)
                }
            } catch (e: Exception) {
            }
            pvOptionsDutyTime2!!.show()
        }else if(v==findViewById<LinearLayout>(R.id.ll_bottom)){
            // Validation and submission both happen in loadData.
            loadData()
        }
    }
    /**
     * Must run after PostList is filled, since setPicker at the end hands the list to the picker;
     * loadDataInfo calls it after each 200 response.
     */
    private fun initOptionPickerPost() { //条件选择器初始化
        // Only options1 matters because the picker is given a single column.
        val listener =  OnOptionsSelectListener { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
            val tx =  PostList[options1]
            jobname = PostList[options1];
            job_n_default = options1
            findViewById<TextView>(R.id.tv_interview_position).text=tx;
            // Maps the chosen name back to its id. The loop has no break, so with duplicate names
            // the last matching entry wins; with no match, certid keeps its previous value.
            if(mResumeCInviteBean!=null&&mResumeCInviteBean!!.certlist!=null&&mResumeCInviteBean!!.certlist.size>0){
                for(i in 0 until mResumeCInviteBean!!.certlist.size){
                    if(jobname==mResumeCInviteBean!!.certlist[i].name){
                        certid = mResumeCInviteBean!!.certlist[i].id;
                    }
                }
            }
        }
        //条件选择器初始化选择器
        pvOptionsDutyPost =  OptionsPickerBuilder(this, listener)
                .setTitleText("") //设置标题
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选择的三级单位
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20) //字体大小
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY).setCancelColor(ContextCompat.getColor(this, R.color.co_5b)).setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener {
                    options1, options2, options3 ->

            }
            .build()
        // The cast hands the String list to the untyped picker; its order is what options1
        // indexes.
        pvOptionsDutyPost!!.setPicker(PostList as List<Any?>?)

    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone number, then date
     * label, then time label. Only after all pass is the request built and sent.
     */
    private fun loadData(){
        // The number must be non-empty, pass MyUtil.checkNum and be at least 7 characters long.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)||!MyUtil.checkNum(findViewById<EditText>(R.id.et_contact_number).text.toString())||findViewById<EditText>(R.id.et_contact_number).text.length<7){
            ToastUtil.showToast(context,"请输入正确的手机号码");
            return;
        }
        // Optional fields are added only when non-empty, so blank inputs are left out of the
        // request rather than sent as "".
        val params_ = TreeMap<String, String>()
        // The labels are checked rather than sdate/edate; in this class the labels are written
        // only by the picker listeners, which set the matching field in the same step.
        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)){
            ToastUtil.showToast(context,"面试日期不能为空");
            return;
        }
        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_resignation_time).text)){
            ToastUtil.showToast(context,"面试时间不能为空");
            return;
        }
        // Day and time go out as one value joined by a space, sdate followed by " " and an edate
        // such as "14:30".
        if(!TextUtils.isEmpty(sdate)&&!TextUtils.isEmpty(edate)){
            params_.put("intertime",sdate+" "+edate);
        }
        if(!TextUtils.isEmpty(uid)){
            params_.put("uid",uid)
        }
        if(!TextUtils.isEmpty(cid)){
            params_.put("cid",cid)
        }
        if(!TextUtils.isEmpty(jobname)){
            params_.put("certname",jobname)
        }
        if(!TextUtils.isEmpty(certid)){
            params_.put("certid",certid)
        }

        val et_interview_address = findViewById<EditText>(R.id.et_interview_address)
        if(!TextUtils.isEmpty(et_interview_address.text)){
            params_.put("address",et_interview_address.text.toString());
        }
        val et_contact_person = findViewById<EditText>(R.id.et_contact_person)
        if(!TextUtils.isEmpty(et_contact_person.text)){
            params_.put("linkman",et_contact_person.text.toString());
        }
        val et_contact_number = findViewById<EditText>(R.id.et_contact_number)
        if(!TextUtils.isEmpty(et_contact_number.text)){
            params_.put("linktel",et_contact_number.text.toString());
        }
        val et_interview_notes = findViewById<EditText>(R.id.et_interview_notes)
        if(!TextUtils.isEmpty(et_interview_notes.text)){
            params_.put("content",et_interview_notes.text.toString());
        }

        // The map passes through Constant.putAddConstantParams and the result is cast back to
        // TreeMap so the token can be added with index syntax.
        val params = Constant.putAddConstantParams(params_) as TreeMap<String, String>
        // The token is added only when one is stored.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            params["token"]= ShareUtil(context).GetContent("token")
        }
        // Every path through both callbacks calls onDialogEnd, pairing with this start.
        onDialogStart();
        val call: Call<TBaseBean> = retrofitHttpService.getMResumeCInviteComcertsave(params)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd();
                try {
                    // Here the code is compared as the string "200"; a missing body throws on !!,
                    // which lands in the catch and shows the generic failure toast.
                    if(response.body()!!.code=="200"){
                        ToastUtil.showToast(context,response.body()!!.message);
                        // The Handlers bind to the callback thread (the main thread for Retrofit
                        // on Android), so the events still fire 300 ms and 800 ms later even
                        // though finish() runs right after scheduling them.
                        Handler().postDelayed({
                            var event = Event("info_update", "");
                            EventBusUtil.sendEvent(event);
                        }, 300)
                        Handler().postDelayed({
                            var event = Event("refresh_cer_data", "6");
                            EventBusUtil.sendEvent(event);
                        }, 800)
                        finish()
                    }else{
                        ToastUtil.showToast(context,response.body()!!.message);
                    }

                }catch (e:Exception){
                    ToastUtil.showToast(context,"提交失败，请稍后重试");
                }
            }
            // A network failure only closes the progress dialog; no message is shown.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd();
            }
        })
    }
    /**
     * Fetches the certificate list and saved contact details for uid/cid, prefills the form and
     * builds the position picker from the list.
     */
    private fun loadDataInfo(){
        val params_ = TreeMap<String, String>()
        if(!TextUtils.isEmpty(cid)){
            params_.put("cid",cid)
        }
        if(!TextUtils.isEmpty(uid)){
            params_.put("uid",uid)
        }
        if(!TextUtils.isEmpty(certid)){
            params_.put("certid",certid)
        }
        val params = Constant.putAddConstantParams(params_) as TreeMap<String, String>
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            params["token"]= ShareUtil(context).GetContent("token")
        }
        onDialogStart();
        val call: Call<MResumeCInviteCertBean> = retrofitHttpService.getMResumeCInviteCert(params)
        call.enqueue(object : Callback<MResumeCInviteCertBean> {
            override fun onResponse(call: Call<MResumeCInviteCertBean>, response: Response<MResumeCInviteCertBean>) {
                onDialogEnd();
                try {
                    // Clearing first keeps a repeated response from appending duplicate names.
                    PostList.clear()

                    // This response compares code as the number 200, unlike the save call.
                    if(response.body()!!.code != 200){
                        ToastUtil.showToast(context,response.body()!!.message);
                    }else{
                        if(response.body()!!.data!=null){
                            mResumeCInviteBean=response.body()!!.data
                            // Each contact field is prefilled only when the server value is
                            // non-empty; otherwise the field keeps whatever text it already has.
                            if(mResumeCInviteBean!!.linkinfo!=null){
                                if(!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linktel)){
                                    findViewById<EditText>(R.id.et_contact_number).setText(mResumeCInviteBean!!.linkinfo.linktel);
                                }
                                if(!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.linkman)){
                                    findViewById<EditText>(R.id.et_contact_person).setText(mResumeCInviteBean!!.linkinfo.linkman);
                                }
                                if(!TextUtils.isEmpty(mResumeCInviteBean!!.linkinfo.address)){
                                    findViewById<EditText>(R.id.et_interview_address).setText(mResumeCInviteBean!!.linkinfo.address);
                                }
                            }
                            if(mResumeCInviteBean!!.certlist!=null&&mResumeCInviteBean!!.certlist.size>0){
                                // With an invite_cert_id, the entry with that id is chosen and its
                                // index stored; if none matches, jobname, certid and the label
                                // stay as they were. Without one, the first entry is chosen and
                                // job_n_default keeps its prior value.
                                if(!TextUtils.isEmpty(invite_cert_id)){
                                    for(i in 0 until mResumeCInviteBean!!.certlist.size){
                                        if(mResumeCInviteBean!!.certlist[i].id==invite_cert_id){
                                            jobname=mResumeCInviteBean!!.certlist[i].name;
                                            certid = mResumeCInviteBean!!.certlist[i].id;
                                            findViewById<TextView>(R.id.tv_interview_position).text=mResumeCInviteBean!!.certlist[i].name
                                            job_n_default = i;
                                            break
                                        }
                                    }
                                }else{
                                    jobname=mResumeCInviteBean!!.certlist[0].name;
                                    certid = mResumeCInviteBean!!.certlist[0].id;
                                    findViewById<TextView>(R.id.tv_interview_position).text=mResumeCInviteBean!!.certlist[0].name
                                }
                                // Names are added in certlist order so PostList indexes match
                                // certlist indexes.
                                for(i in 0 until mResumeCInviteBean!!.certlist.size){
                                    PostList.add(mResumeCInviteBean!!.certlist[i].name)
                                }
                            }
                        }
                        // Runs on every 200 response even when data or the list is missing, giving
                        // an empty picker.
                        initOptionPickerPost();

                    }
                }catch (e:Exception){
                    // Any exception while reading the response, including a null body, ends here,
                    // and the picker is then not built for that response.
                    ToastUtil.showToast(context,"加载失败，请稍后重试");
                }
            }
            override fun onFailure(call: Call<MResumeCInviteCertBean>, t: Throwable) {
                onDialogEnd();
            }
        })
    }

    /**
     * Builds the interview-day picker as a dialog that slides in from the bottom; the selection is
     * formatted as "yyyy-MM-dd" into sdate and tv_entry_time.
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出

        //时间选择器
        val startDate = Calendar.getInstance()
        Calendar.getInstance().set(1970, 1, 1)
        val endDate = Calendar.getInstance()

        endDate[2100, 12] = 31
        // Only the year, month and day columns are shown, per setType below.
        pvOptionsDutyTime =  TimePickerBuilder(this,OnTimeSelectListener { date, v ->
            try{
                val format =  SimpleDateFormat("yyyy-MM-dd");
                val format1 = format.format(date);
                if(!TextUtils.isEmpty(format1)){
                    sdate = format1;
                    findViewById<TextView>(R.id.tv_entry_time).text=format1;
                }
            }catch (e:Exception){

            }
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener{date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false)) //默认全部显示
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener{view -> Log.i("pvTime", "onCancelClickListener") }
            .build()
        // The dialog is non-null only in dialog mode; its container is stretched to full width at
        // the bottom, and the window gets the slide animation with a light 0.1 dim.
        val mDialog = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val params =  FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow : Window?= mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Builds the interview-time picker with only hour and minute columns; the range passed to
     * setRangDate runs from the calendar set back to 1970 up to today at 23:59.
     */
    private fun initTimePicker2() {//Dialog 模式下，在底部弹出


        //时间选择器
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.HOUR_OF_DAY, 23)
        startDate.set(Calendar.MINUTE, 59)
        val endDate = Calendar.getInstance()
        endDate[1970, 1] = 1
        val startDate2 = Calendar.getInstance()

        pvOptionsDutyTime2 =  TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->
                try{
                    // The full date and time are formatted, giving 16 characters, and only the
                    // last five are kept, so a value ending in "14:30" becomes "14:30".
                    val format =  SimpleDateFormat("yyyy-MM-dd HH:mm");
                    val format1 = format.format(date);
                    if(!TextUtils.isEmpty(format1)){
                        var format11 = "";
                        if(format1.length>5){
                            format11=format1.substring(format1.length-5);
                        }
                        // This "HH:mm" value is what loadData appends after sdate.
                        edate=format11
                        findViewById<TextView>(R.id.tv_resignation_time).text=format11;
                    }
                }catch (e:Exception){
                }
            })
            .setRangDate(endDate, startDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener{date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(false, false, false, true, true, false)) //默认全部显示
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener{view -> Log.i("pvTime", "onCancelClickListener") }
            .build()
        // Same bottom-sheet styling as the date picker: full-width container, slide animation and
        // 0.1 dim.
        val mDialog =pvOptionsDutyTime2!!.dialog
        if (mDialog != null) {
            val params =  FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime2!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow : Window?= mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }

    }
}
