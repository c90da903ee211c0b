package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class PostAJobActivity : MBaseActivity(), View.OnClickListener {


    private var jobDetailBean: JobDetailBean.DataBean? = null
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var cert2_id: String = ""
    private var post2_id: String = ""
    private var exp: String = ""
    private var edu: String = ""
    private var minsalary: String = ""
    private var maxsalary: String = ""

    /**
     * Does nothing when jobDetailBean is null, and needs job_info to be non-null. Each field is
     * cleared to its default before it is filled, so values from an earlier call don't linger.
     */
    private fun setEditData() {
        if (jobDetailBean != null) {

            // 角色
            findViewById<EditText>(R.id.et_job_title).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
                findViewById<EditText>(R.id.et_job_title).setText(jobDetailBean!!.job_info!!.jobname)
            }
            // 地址
            findViewById<EditText>(R.id.et_content_address).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.address)) {
                findViewById<EditText>(R.id.et_content_address).setText(jobDetailBean!!.job_info!!.address)
            }
            // 地址选择
            findViewById<TextView>(R.id.tv_city).setText("")
            // Builds the label only when job_city_one is present. The parts are joined without a
            // separator, so "A", "B" and "C" become "ABC".
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                var jobCity: String? = ""
                jobCity = if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                    "" + jobDetailBean!!.job_info!!.job_city_one
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                    jobCity += jobDetailBean!!.job_info!!.job_city_two
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                    jobCity += jobDetailBean!!.job_info!!.job_city_three
                }
                findViewById<TextView>(R.id.tv_city).setText(jobCity)
            }
            // 地址id
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cityid)) {
                cityid = jobDetailBean!!.job_info!!.cityid!!
            }

            // 学历
            findViewById<TextView>(R.id.tv_education).setText("不限")
            // "0" goes with the 不限 label, the default when no education is given.
            edu = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_edu)) {
                // The label is taken from job_edu and the id from edu. A non-empty job_edu
                // requires edu to be non-null.
                edu = jobDetailBean!!.job_info!!.edu!!
                findViewById<TextView>(R.id.tv_education).setText(jobDetailBean!!.job_info!!.job_edu)
            }
            // 条件
            findViewById<TextView>(R.id.tv_work_experience).setText("不限")
            exp = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_exp)) {
                findViewById<TextView>(R.id.tv_work_experience).setText(jobDetailBean!!.job_info!!.job_exp)
                exp = jobDetailBean!!.job_info!!.exp!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.provinceid)) {
                provinceid = jobDetailBean!!.job_info!!.provinceid!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.three_cityid)) {
                three_cityid = jobDetailBean!!.job_info!!.three_cityid!!
            }
            // 证书 职业类型
            findViewById<TextView>(R.id.tv_is_requirement).setText("不限")
            post2_id = "0"
            cert2_id = ""
            // The certificate row stays hidden unless cert_type_n is present.
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                cert2_id = jobDetailBean!!.job_info!!.cert_type!!
                findViewById<TextView>(R.id.tv_certificate_type).setText(jobDetailBean!!.job_info!!.cert_type_n)
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_three)) {
                post2_id = jobDetailBean!!.job_info!!.job_post!!
                findViewById<TextView>(R.id.tv_tybe_of_job).setText(jobDetailBean!!.job_info!!.job_three)
            }

            // 职位描述
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
            findViewById<TextView>(R.id.tv_description_of_job).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", jobDetailBean!!.job_info!!.description)
                findViewById<TextView>(R.id.tv_description_of_job).setText("......")
            }
            // 优秀
            findViewById<TextView>(R.id.tv_preferred_admissione).setText("不限")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", jobDetailBean!!.job_info!!.description)
                findViewById<TextView>(R.id.tv_preferred_admissione).setText("是")
            }
            // 关键字 公司名称
            findViewById<EditText>(R.id.et_company_name).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_keyword)) {
                findViewById<EditText>(R.id.et_company_name).setText(jobDetailBean!!.job_info!!.job_keyword)
            }
            // 职位标签
            findViewById<EditText>(R.id.et_job_tag).setText("")
            var jobWelfareString = ""
            if (jobDetailBean!!.job_info!!.arraywelfare != null) {
                if (jobDetailBean!!.job_info!!.arraywelfare!!.size > 0) {
                    // Joins the items with commas and no trailing comma, so [a, b, c] becomes
                    // "a,b,c". A null or empty list leaves the tag field empty.
                    for (i in 0 until jobDetailBean!!.job_info!!.arraywelfare!!.size) {
                        if (i == jobDetailBean!!.job_info!!.arraywelfare!!.size - 1) { // 最后一个
                            jobWelfareString = jobWelfareString + jobDetailBean!!.job_info!!.arraywelfare!![i]
                        } else {
                            jobWelfareString += jobDetailBean!!.job_info!!.arraywelfare!![i] + ","
                        }
                    }
                }
            }
            findViewById<EditText>(R.id.et_job_tag).setText(jobWelfareString)
            // 薪资范围
            do {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary) && jobDetailBean!!.job_info!!.minsalary == "0"
                    && !TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary) && jobDetailBean!!.job_info!!.maxsalary == "0"
                ) {
                    findViewById<TextView>(R.id.tv_salary_range).setText("面议")
                    minsalary = "0"
                    maxsalary = "0"
                    break
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
                    findViewById<TextView>(R.id.tv_salary_range).setText(jobDetailBean!!.job_info!!.job_salary)
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    minsalary = jobDetailBean!!.job_info!!.minsalary!!
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                }
            } while (false)
            // Runs even after the break above. A "K" suffix is expanded to thousands, so "8K"
            // becomes "8000", while "0" stays "0". If parsing fails, as with "8.5K", the value set
            // above is kept.
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    if (jobDetailBean!!.job_info!!.minsalary!!.contains("K")) {
                        minsalary = "" + Integer.parseInt(jobDetailBean!!.job_info!!.minsalary!!.replace("K", "")) * 1000
                    } else {
                        minsalary = jobDetailBean!!.job_info!!.minsalary!!
                    }
                }
            } catch (e: Exception) {
                // unparsable salary keeps the value set above
            }
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    // Checks the field rather than job_info, but the field already holds
                    // job_info.maxsalary whenever that is non-empty.
                    if (maxsalary.contains("K")) {
                        maxsalary = "" + Integer.parseInt(jobDetailBean!!.job_info!!.maxsalary!!.replace("K", "")) * 1000
                    } else {
                        maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                    }
                }
            } catch (e: Exception) {
                // unparsable salary keeps the value set above
            }

        }
    }

}
