package com.bradano.pingdiqiliepin.headhunting.view

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {

    private var is_tag_location = 0
    private var jobDetailBean : JobCertDetailBean.DataBean?=null
    private var cert1_id = ""
    private var cert2_id = ""
    private var exp_n = ""
    private var edu_n = ""
    private var exp = ""
    private var edu = ""
    private var minsalary = ""
    private var maxsalary = ""
    private var join_years = ""
    private var join_years_n = ""
    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    private var social_provinceid_n = ""
    private var social_three_cityid_n = ""
    private var social_cityid_n = ""
    private var person_provinceid = ""
    private var person_cityid = ""
    private var person_three_cityid = ""
    private var person_provinceid_n = ""
    private var person_cityid_n = ""
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var provinceid_n = ""
    private var cityid_n = ""
    private var three_cityid_n = ""
    private var reg_situation = ""
    private var reg_situation_n = ""
    private var join_type = ""
    private var join_type_n = ""
    private var CertId = ""
    private var tags = ""

    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))){
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        }else{
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    // Fills the form from the loaded certificate details and locks the fields that cannot be changed.
    private fun setCerData() {
        // With no bean or no info, nothing is filled in and the job title, cooperation method,
        // certificate type and city stay editable.
        if (jobDetailBean!= null){
            if (jobDetailBean!!.info!= null){
                // The title can still be set from code but cannot take focus or show a cursor, so
                // the user cannot type into it.
                findViewById<EditText>(R.id.et_job_title).let {
                    it.isCursorVisible = false
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                }
                // setOnClickListener replaces any earlier listener, so this must run after any
                // listener that opens a picker for these rows; from then on a tap only shows the
                // toast.
                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                    ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
                }


                val info = jobDetailBean!!.info
                // An empty id leaves CertId at its previous value.
                if (!TextUtils.isEmpty(info.id)){
                    CertId = jobDetailBean!!.info.id
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                if (!TextUtils.isEmpty(info.name)){
                    findViewById<EditText>(R.id.et_job_title).setText(info.name)
                }
                if (!TextUtils.isEmpty(info.provinceid)){
                    val s = info.provinceid
                    val s1 = if (!TextUtils.isEmpty(info.cert_cityid)) info.cert_cityid else ""

                    cert_cityid = s
                    cert_provinceid = s1

                    try {
                        findViewById<TextView>(R.id.tv_certificate_area).text = info.cert_provinceid_n+info.cert_cityid_n
                    }catch (e:Exception){}
                }
                
                // Defaults are set first, so an empty cert_type leaves both ids at "0" and the
                // label at "不限".
                findViewById<TextView>(R.id.tv_certificate_type).text = "不限"
                cert2_id = "0"
                cert1_id = "0"
                if (!TextUtils.isEmpty(info.cert_type)){
                    cert1_id = info.cert_type
                    findViewById<TextView>(R.id.tv_certificate_type).text = "不限"
                    if (!TextUtils.isEmpty(info.cert_type_son)){
                        cert2_id = info.cert_type_son
                    }
                    // For example, cert_type_n "A" with cert_type_son_n "B" gives "A(B)"; if both
                    // are empty the label keeps "不限".
                    var s = ""
                    if (!TextUtils.isEmpty(info.cert_type_n)){
                        s += info.cert_type_n
                    }
                    if (!TextUtils.isEmpty(info.cert_type_son_n)){
                        s += "(" + info.cert_type_son_n +")"
                    }
                    if (!TextUtils.isEmpty(s)){
                        findViewById<TextView>(R.id.tv_certificate_type).text = s

                    }
                }
                if (!TextUtils.isEmpty(info.join_type)){
                    join_type = info.join_type
                    join_type_n = info.join_type
                    // Any exception here skips only the label; join_type and join_type_n are
                    // already stored.
                    try {
                        findViewById<TextView>(R.id.tv_cooperation_method).text = info.join_type_n
                    } catch (e: Exception) {
                    }
                }
                
                
                // Set before the check, so an empty reg_situation still resets a label left from
                // an earlier call.
                findViewById<TextView>(R.id.tv_registration_status).text = "不限"
                if (!TextUtils.isEmpty(info.reg_situation)){
                    reg_situation = info.reg_situation
                    reg_situation_n = info.reg_situation
                    try {
                        findViewById<TextView>(R.id.tv_registration_status).text = info.reg_situation_n
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(info.edu)){
                    edu = info.edu
                    // edu_n is assigned inside the try, so a failure can leave edu set while edu_n
                    // keeps its old value; the same holds for exp and join_years below.
                    try {
                        edu_n = info.edu_n
                        findViewById<TextView>(R.id.tv_education).text = info.edu_n
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(info.exp)){
                    exp = info.exp
                    try {
                    exp_n = info.exp_n
                    findViewById<TextView>(R.id.tv_work_experience).text = info.exp_n
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(info.join_years)){
                    join_years = info.join_years
                    try {
                        join_years_n = info.join_years_n
                        findViewById<TextView>(R.id.tv_duration_of_cooperation).text = info.join_years_n
                    } catch (e: Exception) {
                    }
                }
                // The field shows only "......" as a marker; the text itself lives in ShareUtil
                // under "DescriptionOfJob", which onResume checks again on every return.
                if (TextUtils.isEmpty(info.description)){
                    findViewById<TextView>(R.id.tv_description_of_job).text = ""
                }else{
                    // fromHtml followed by toString drops the markup, so only plain text is
                    // stored.
                    val spanned = Html.fromHtml(info.description)
                    ShareUtil(context).SetContent("DescriptionOfJob",spanned.toString())
                    findViewById<TextView>(R.id.tv_description_of_job).text =  "......"
                }
                if (!TextUtils.isEmpty(info.tags)){
                    tags = info.tags
                    findViewById<EditText>(R.id.et_job_tag).setText(tags)
                }
                // An empty, "面议" or "0" minimum means a negotiable salary, shown as "面议" with both
                // bounds at "0".
                if (TextUtils.isEmpty(info.minsalary) || info.minsalary == "面议" || info.minsalary == "0"){
                    minsalary = "0"
                    maxsalary = "0"
                    findViewById<TextView>(R.id.tv_salary_range).text = "面议"
                }
                // Any non-empty minimum, including "面议" or "0", is then copied as given, and the
                // label changes only when salary has text.
                if (!TextUtils.isEmpty(info.minsalary)){
                    minsalary = info.minsalary
                    if (!TextUtils.isEmpty(info.maxsalary)) {
                        maxsalary = info.maxsalary
                    }
                    if (!TextUtils.isEmpty(info.salary)) {
                        findViewById<TextView>(R.id.tv_salary_range).text = info.salary
                    }
                }
                // The three location blocks run in this order and each can call setAddressData, so
                // the last non-empty source wins. For example, with both provinceid and
                // person_provinceid set, is_tag_location ends at 2 and the person fields are
                // applied last.
                if (!TextUtils.isEmpty(info.provinceid)){
                    // is_tag_location is set before each setAddressData call.
                    is_tag_location = 0
                    val s1 = info.provinceid
                    val s2 = if (!TextUtils.isEmpty(info.cityid)) info.cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.three_cityid)) info.three_cityid else ""
                    val s4 = info.provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.cityid_n)) info.cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.three_cityid_n)) info.three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                if (!TextUtils.isEmpty(info.social_provinceid)){
                    is_tag_location = 1
                    val s1 = info.social_provinceid
                    val s2 = if (!TextUtils.isEmpty(info.social_cityid)) info.social_cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.social_three_cityid)) info.social_three_cityid else ""
                    val s4 = info.social_provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.social_cityid_n)) info.social_cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.social_three_cityid_n)) info.social_three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                if (!TextUtils.isEmpty(info.person_provinceid)){
                    is_tag_location = 2
                    val s1 = info.person_provinceid
                    val s2 = if (!TextUtils.isEmpty(info.person_cityid)) info.person_cityid else ""
                    val s3 = if (!TextUtils.isEmpty(info.person_three_cityid)) info.person_three_cityid else ""
                    val s4 = info.person_provinceid_n
                    val s5 = if (!TextUtils.isEmpty(info.person_cityid_n)) info.person_cityid_n else ""
                    val s6 = if (!TextUtils.isEmpty(info.person_three_cityid_n)) info.person_three_cityid_n else ""
                    setAddressData(s1,s2,s3,s4,s5,s6,0,0,0)
                }
                
                
            }
        }
    }
    
 

}
