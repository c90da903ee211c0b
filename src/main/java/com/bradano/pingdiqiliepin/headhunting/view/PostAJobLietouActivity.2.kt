package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

/**
 * Job posting form; [setEditData] fills the form fields from the loaded job detail data.
 */
class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    // 三级地址  岗位 工作经历 学历 证书
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var cert2_id = ""
    private var post2_id = ""
    private var exp = ""
    private var edu = ""
    private var minsalary = ""
    private var maxsalary = ""
    /**
     * Stays null until a job detail is loaded; setEditData only acts once this is set.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null

    /**
     * Copies the loaded job into the form. Most fields are reset to a default first and
     * overwritten only when the source value is non-empty, so a stale value never survives.
     * Nothing happens while jobDetailBean is null; otherwise job_info must be non-null, because
     * every access uses !!.
     */
    private fun setEditData() {
        if (jobDetailBean != null) {
            findViewById<EditText>(R.id.et_job_title).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
                findViewById<EditText>(R.id.et_job_title).setText(jobDetailBean!!.job_info!!.jobname)
            }
            findViewById<EditText>(R.id.et_content_address).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.address)) {
                findViewById<EditText>(R.id.et_content_address)
                    .setText(jobDetailBean!!.job_info!!.address)
            }
            findViewById<TextView>(R.id.tv_city).text = ""
            // The label is built only when job_city_one is present. The three parts are joined
            // with no separator, e.g. "A" + "B" + "C" gives "ABC". cityid is taken separately
            // below.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                var address = ""
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_one
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_two
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                    address = address + jobDetailBean!!.job_info!!.job_city_three
                }
                findViewById<TextView>(R.id.tv_city).text = address
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cityid)) {
                cityid = jobDetailBean!!.job_info!!.cityid!!
            }
            findViewById<TextView>(R.id.tv_education).text = "不限"
            edu = "0"
            // The check is on the display label job_edu, but the stored code comes from edu.
            // Without a label, the code stays "0" to match "不限".
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_edu)) {
                edu = jobDetailBean!!.job_info!!.edu!!
                findViewById<TextView>(R.id.tv_education).text = jobDetailBean!!.job_info!!.job_edu
            }

            findViewById<TextView>(R.id.tv_work_experience).text = "不限"
            exp = "0"
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_exp)) {
                findViewById<TextView>(R.id.tv_work_experience)
                    .setText(jobDetailBean!!.job_info!!.job_exp)
                exp = jobDetailBean!!.job_info!!.exp!!
            }

            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.provinceid)) {
                provinceid = jobDetailBean!!.job_info!!.provinceid!!
            }
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.three_cityid)) {
                three_cityid = jobDetailBean!!.job_info!!.three_cityid!!
            }
            // Defaults for the optional sections. The certificate block stays hidden unless
            // cert_type_n is present.
            findViewById<TextView>(R.id.tv_preferred_admissione).text = "不限"
            findViewById<TextView>(R.id.tv_is_requirement).text = "不限"
            post2_id = "0"
            cert2_id = ""
            findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                cert2_id = jobDetailBean!!.job_info!!.cert_type!!
                findViewById<TextView>(R.id.tv_certificate_type)
                    .setText(jobDetailBean!!.job_info!!.cert_type_n)
            }

            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_three)) {
                post2_id = jobDetailBean!!.job_info!!.job_post!!
                findViewById<TextView>(R.id.tv_tybe_of_job)
                    .setText(jobDetailBean!!.job_info!!.job_three)
            }

            // The description itself is kept in ShareUtil under "DescriptionOfJob", not in the
            // view. It is cleared first so an earlier job's text does not carry over. The view
            // only shows "......" as a marker that text exists.
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                    "DescriptionOfJob",
                    jobDetailBean!!.job_info!!.description
                )
                findViewById<TextView>(R.id.tv_description_of_job).text = "......"
            }

            // This replaces the "不限" set earlier. The final text is "是" when cert_type_n is
            // present and empty otherwise.
            findViewById<TextView>(R.id.tv_preferred_admissione).text = ""
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.cert_type_n)) {
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                    "DescriptionOfJob",
                    jobDetailBean!!.job_info!!.description
                )
                findViewById<TextView>(R.id.tv_preferred_admissione).text = "是"
            }

            findViewById<EditText>(R.id.et_company_name).setText("")
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_keyword)) {
                findViewById<EditText>(R.id.et_company_name)
                    .setText(jobDetailBean!!.job_info!!.job_keyword)
            }

            // This field is not reset, so it keeps its current text when offermoney is empty.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.offermoney)) {
                findViewById<EditText>(R.id.et_job_bounty_amount)
                    .setText(jobDetailBean!!.job_info!!.offermoney)
            }
            findViewById<EditText>(R.id.et_job_tag).setText("")
            // Joins the entries with commas and no trailing comma, e.g. ["a","b","c"] gives
            // "a,b,c".
            var min = ""
            if (jobDetailBean!!.job_info!!.arraywelfare != null && jobDetailBean!!.job_info!!.arraywelfare!!.size > 0) {
                for (i in 0 until jobDetailBean!!.job_info!!.arraywelfare!!.size) {
                    min = if (i == jobDetailBean!!.job_info!!.arraywelfare!!.size - 1) {
                        min + jobDetailBean!!.job_info!!.arraywelfare!![i]
                    } else {
                        min + jobDetailBean!!.job_info!!.arraywelfare!![i] + ","
                    }
                }
            }
            // Fall back to the welfare names when no welfare array was given
            if (TextUtils.isEmpty(min)) {
                if (jobDetailBean!!.job_info!!.welfare_n != null && jobDetailBean!!.job_info!!.welfare_n!!.size > 0) {
                    for (i in 0 until jobDetailBean!!.job_info!!.welfare_n!!.size) {
                        min = if (i == jobDetailBean!!.job_info!!.welfare_n!!.size - 1) {
                            min + jobDetailBean!!.job_info!!.welfare_n!![i]
                        } else {
                            min + jobDetailBean!!.job_info!!.welfare_n!![i] + ","
                        }
                    }
                }
            }
            findViewById<EditText>(R.id.et_job_tag).setText(min)

            // A salary of exactly "0" to "0" means negotiable. It shows "面议" and stores 0/0
            // instead of job_salary.
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary) && !TextUtils.isEmpty(
                    jobDetailBean!!.job_info!!.maxsalary
                ) &&
                jobDetailBean!!.job_info!!.minsalary == "0" && jobDetailBean!!.job_info!!.maxsalary == "0"
            ) {
                findViewById<TextView>(R.id.tv_salary_range).text = "面议"
                this.minsalary="0"
                this.maxsalary="0"
            } else {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
                    findViewById<TextView>(R.id.tv_salary_range)
                        .setText(jobDetailBean!!.job_info!!.job_salary)
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    minsalary = jobDetailBean!!.job_info!!.minsalary!!
                }
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                }
            }

            // Salaries given as "nK" are converted to plain amounts
            try {
                // "8K" becomes "8000". A value that is not a whole number before "K", e.g. "8.5K",
                // throws here. minsalary then keeps the value set above.
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.minsalary)) {
                    if (jobDetailBean!!.job_info!!.minsalary!!.contains("K")) {
                        minsalary =
                            (Integer.parseInt(jobDetailBean!!.job_info!!.minsalary!!.replace("K", ""))
                                * 1000).toString()
                    } else {
                        minsalary = jobDetailBean!!.job_info!!.minsalary!!
                    }
                }
            } catch (e: Exception) {
            }
            try {
                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.maxsalary)) {
                    // In both branches above, maxsalary already holds the source value or "0", so
                    // checking the field matches checking the source. "12K" becomes "12000".
                    if (maxsalary.contains("K")) {
                        maxsalary =
                            (Integer.parseInt(jobDetailBean!!.job_info!!.maxsalary!!.replace("K", ""))
                                * 1000).toString()
                    } else {
                        maxsalary = jobDetailBean!!.job_info!!.maxsalary!!
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
