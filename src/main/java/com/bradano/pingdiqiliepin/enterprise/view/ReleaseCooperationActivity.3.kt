package com.bradano.pingdiqiliepin.enterprise.view

import android.text.Html
import android.text.Spanned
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

/**
 * This activity implements View.OnClickListener. The fields below hold both ids and display names
 * for each picker, with "" meaning not chosen yet.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {

    private var jobDetailBean: JobCertDetailBean.DataBean? = null
    private var cert1_id: String = ""//证书类型一级
    private var cert2_id: String = ""//证书类型二级
    var exp_n: String = ""//工作经验
    var edu_n: String = ""//学历要求
    var exp: String = ""//工作经验
    var edu: String = ""//学历要求
    var minsalary: String = ""//工资范围最小
    var maxsalary: String = ""//工资范围最大
    var join_years: String = ""//合作年限
    var join_years_n: String = ""//合作年限
    private var cert_provinceid: String = ""//证书认证省id
    var cert_cityid: String = ""//证书认证城市id
    var social_provinceid: String = ""//社保缴纳地址省id
    var social_three_cityid: String = ""//社保缴纳地址区id
    var social_cityid: String = ""//社保缴纳地址城市id
    var social_provinceid_n: String = ""//社保缴纳地址省名称
    var social_three_cityid_n: String = ""//社保缴纳地址区名称
    var social_cityid_n: String = ""//社保缴纳地址城市名称
    var person_provinceid: String = ""//户籍地址省id
    var person_cityid: String = ""//户籍地址城市id
    var person_three_cityid: String = ""//户籍地址区id
    var person_provinceid_n: String = ""//户籍地址省名称
    var person_cityid_n: String = ""//户籍地址城市名称
    var provinceid: String = ""//工作地址省id
    var cityid: String = ""//工作地址城市id
    var three_cityid: String = ""//工作地址县区id
    var provinceid_n: String = ""//工作地址省名称
    var cityid_n: String = ""//工作地址城市名称
    var three_cityid_n: String = ""//工作地址县区名称
    var reg_situation: String = ""//公司注册情况
    private var reg_situation_n: String = ""//公司注册情况
    var join_type: String = ""//合作类型
    var join_type_n: String = ""//合作类型
    private var is_tag_location = 0//用于判断位置显示在哪里,0=工作地址，1=社保缴纳地点，2=户籍地址
    private var CertId: String = ""
    var tags: String = "" //标签
    /**
     * 设置证书数据
     */
    private fun setCerData(){
        // Nothing on the form changes unless both the bean and its info are present. Every field
        // then keeps its initial value.
        if (jobDetailBean != null&&jobDetailBean!!.info!=null){
            // Hiding the cursor and clearing both focus flags stops taps from reaching the title
            // field, so the keyboard never opens for it.
            findViewById<EditText>(R.id.et_job_title).setCursorVisible(false)
            findViewById<EditText>(R.id.et_job_title).setFocusable(false)
            findViewById<EditText>(R.id.et_job_title).setFocusableInTouchMode(false)
            //合作方式
            findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //证书类型
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //职位名称
            findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            //城市
            findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener {
                ToastUtil.showToast(context,"抱歉，此栏目是不可修改项")
            }
            val info = jobDetailBean!!.info
            // CertId keeps its previous value when info.id is empty.
            if (!TextUtils.isEmpty(info.id)) {
                CertId = jobDetailBean!!.info.id
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            if (!TextUtils.isEmpty(info.name)) {
                findViewById<EditText>(R.id.et_job_title).setText(info.name)
            }
            if (!TextUtils.isEmpty(info.provinceid)) {
                val provinceid = info.provinceid
                val cityid = if (!TextUtils.isEmpty(info.cert_cityid)) {
                    info.cert_cityid
                } else {
                    ""
                }
                cert_cityid = provinceid
                cert_provinceid = cityid
                //认证地址
                try{
                    findViewById<TextView>(R.id.tv_certificate_area).setText(info.cert_provinceid_n + info.cert_cityid_n)
                }catch (e: Exception){}
            }
            //证书类型
            findViewById<TextView>(R.id.tv_certificate_type).setText("不限")
            cert1_id = "0"
            cert2_id = "0"
            // The name is built from the first-level and second-level type names. Names "A" and
            // "B" give "A(B)", only "B" gives "(B)", and both empty keep "不限".
            if (!TextUtils.isEmpty(info.cert_type)) {
                cert1_id = info.cert_type
                findViewById<TextView>(R.id.tv_certificate_type).setText("不限")
                if (!TextUtils.isEmpty(info.cert_type_son)) {
                    cert2_id = info.cert_type_son
                }

                var type_n=""
                if (!TextUtils.isEmpty(info.cert_type_n)){
                    type_n = type_n+info.cert_type_n
                }
                if (!TextUtils.isEmpty(info.cert_type_son_n)){
                    type_n = type_n+ "(" + info.cert_type_son_n + ")"
                }
                if (!TextUtils.isEmpty(type_n)){
                    findViewById<TextView>(R.id.tv_certificate_type).setText(type_n)
                }
            }
            if (!TextUtils.isEmpty(info.join_type)) {
                join_type = info.join_type
                join_type_n = info.join_type
                try{
                    findViewById<TextView>(R.id.tv_cooperation_method).setText(info.join_type_n)
                }catch (e: Exception){}
            }
            //公司注册
            findViewById<TextView>(R.id.tv_registration_status).setText("不限")
            if (!TextUtils.isEmpty(info.reg_situation)) {
                reg_situation = info.reg_situation
                reg_situation_n=if (info.reg_situation=="0"){
                    "不限"
                }else{
                    info.reg_situation
                }
                try{
                    findViewById<TextView>(R.id.tv_registration_status).setText(reg_situation_n)
                }catch (e: Exception){}
            }
            //学历要求
            if (!TextUtils.isEmpty(info.edu)) {
                edu = info.edu
                edu_n =if (info.edu=="0"){
                    "不限"
                }else{
                    info.edu_n
                }
                try{
                    findViewById<TextView>(R.id.tv_education).setText(edu_n)
                }catch (e: Exception){}
            }
            //工作经验
            if (!TextUtils.isEmpty(info.exp)) {
                exp = info.exp
                try{
                    exp = info.exp
                    exp_n=if (info.exp=="0"){
                        "不限"
                    }else{
                        info.exp_n
                    }

                    findViewById<TextView>(R.id.tv_work_experience).setText(exp_n)
                }catch (e: Exception){}
            }
            //合作年限
            if (!TextUtils.isEmpty(info.join_years)) {
                join_years = info.join_years
                try{
                    join_years_n = info.join_years_n
                    findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(info.join_years_n)
                }catch (e: Exception){}
            }
            // The HTML is flattened to plain text and handed to ShareUtil under the key
            // "DescriptionOfJob". The view shows only "......" as a placeholder. An empty
            // description clears the label but leaves the ShareUtil entry as it was.
            if (TextUtils.isEmpty(info.description)){
                findViewById<TextView>(R.id.tv_description_of_job).setText("")
            }else{
                //富文本设置
                val spanned: Spanned = Html.fromHtml(info.description)
                val shareUtil=ShareUtil(context)
                shareUtil.SetContent("DescriptionOfJob",spanned.toString())
                findViewById<TextView>(R.id.tv_description_of_job).setText("......")
            }
            //职位标签
            if (!TextUtils.isEmpty(info.tags)){
                tags=info.tags
                findViewById<EditText>(R.id.et_job_tag).setText(tags)
            }
            // An empty minsalary, or one equal to "面议" or "0", sets both bounds to "0" and shows
            // "面议".
            if (TextUtils.isEmpty(info.minsalary)){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }else if(info.minsalary == "面议"){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }else if(info.minsalary == "0"){
                minsalary = "0"
                maxsalary = "0"
                findViewById<TextView>(R.id.tv_salary_range).setText("面议")
            }
            //工资范围
            if (!TextUtils.isEmpty(info.minsalary)) {
                minsalary = info.minsalary
                if (!TextUtils.isEmpty(info.maxsalary)){
                    maxsalary = info.maxsalary
                }
                if (!TextUtils.isEmpty(info.salary)) {
                    findViewById<TextView>(R.id.tv_salary_range).setText(info.salary)
                }
            }
            //工作地址
            if (!TextUtils.isEmpty(info.provinceid)) {
                is_tag_location = 0//用于判断位置显示在哪里
                val provinceid = info.provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.cityid)){
                    info.cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.three_cityid)){
                    info.three_cityid
                }else{
                    ""
                }
                // The province name is passed as it is, while empty city and district ids and
                // names become "". This block is guarded by the province id, not by the province
                // name.
                val provinceid_n = info.provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.cityid_n)){
                    info.cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.three_cityid_n)){
                    info.three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }


            //社保缴纳地址
            if (!TextUtils.isEmpty(info.social_provinceid)) {
                is_tag_location = 1//用于判断位置显示在哪里
                val provinceid = info.social_provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.social_cityid)){
                    info.social_cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.social_three_cityid)){
                    info.social_three_cityid
                }else{
                    ""
                }
                val provinceid_n = info.social_provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.social_cityid_n)){
                    info.social_cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.social_three_cityid_n)){
                    info.social_three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }


            //户籍地址
            if (!TextUtils.isEmpty(info.person_provinceid)) {
                is_tag_location = 2//用于判断位置显示在哪里
                val provinceid = info.person_provinceid
                val cityid: String= if (!TextUtils.isEmpty(info.person_cityid)){
                    info.person_cityid
                }else{
                    ""
                }
                val three_cityid: String=if (!TextUtils.isEmpty(info.person_three_cityid)){
                    info.person_three_cityid
                }else{
                    ""
                }
                val provinceid_n = info.person_provinceid_n
                val cityid_n: String=if (!TextUtils.isEmpty(info.person_cityid_n)){
                    info.person_cityid_n
                }else{
                    ""
                }
                val three_cityid_n: String=if (!TextUtils.isEmpty(info.person_three_cityid_n)){
                    info.person_three_cityid_n
                }else{
                    ""
                }
                setAddressData(
                    provinceid,
                    cityid,
                    three_cityid,
                    provinceid_n,
                    cityid_n,
                    three_cityid_n,
                    0,
                    0,
                    0
                )
            }
        }
    }

}
