package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobActivity : MBaseActivity(), View.OnClickListener {
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    private var cert1_id = ""
    private var cert2_id = ""
    private var post2_id = ""
    var exp = ""
    var edu = ""
    var minsalary = ""
    var maxsalary = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    private var certBean: CertBean.DataBean? = null

    @JvmField
    var JobId: String = ""
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    /**
     * Each required field is checked in order. Only the first missing one is reported, and the
     * method returns before any request is built.
     */
    private fun postAJobLietou() {
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请填写职位名称")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            ToastUtil.showToast(context, "请填写详细地址")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }
        // The job description is read from ShareUtil storage under "DescriptionOfJob", not from a
        // view on this screen.
        val DescriptionOfJob = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        val stringStringTreeMap = TreeMap<String, String>()
        val postAJobGsonBean = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobGsonBean.setName(findViewById<EditText>(R.id.et_job_title).text.toString())
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).getText())) {
            postAJobGsonBean.setJob_address(findViewById<EditText>(R.id.et_content_address).getText().toString())
        }
        if (!TextUtils.isEmpty(cityid)) {
            postAJobGsonBean.setCityid(cityid)
        }
        if (!TextUtils.isEmpty(edu)) {
            postAJobGsonBean.setEdu(edu)
        }
        if (!TextUtils.isEmpty(exp)) {
            postAJobGsonBean.setExp(exp)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            postAJobGsonBean.setProvinceid(provinceid)
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            postAJobGsonBean.setThree_cityid(three_cityid)
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_bounty_amount).getText())) {
            postAJobGsonBean.setOffermoney(findViewById<EditText>(R.id.et_job_bounty_amount).getText().toString())
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
        }
        if (!TextUtils.isEmpty(post2_id)) {
            postAJobGsonBean.setJob_classid(post2_id)
        }
        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            postAJobGsonBean.setDescription(DescriptionOfJob)
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobGsonBean.setJob_keyword(findViewById<EditText>(R.id.et_company_name).text.toString())
        }
        if (!TextUtils.isEmpty(minsalary)) {
            // "面议" sends both salary bounds as "0".
            if (minsalary == "面议") {
                postAJobGsonBean.setMinsalary("0")
                postAJobGsonBean.setMaxsalary("0")
            }
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobGsonBean.setWelfare(findViewById<EditText>(R.id.et_job_tag).text.toString())
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是") {
                // When preferred admission is "是", at least one certificate id must be chosen or
                // nothing is submitted.
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        // A second-level certificate id takes precedence; cert1_id is sent only when cert2_id is
        // empty.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobGsonBean.setCert_type(cert2_id)
        } else if (TextUtils.isEmpty(cert2_id)) {
            if (!TextUtils.isEmpty(cert1_id)) {
                postAJobGsonBean.setCert_type(cert1_id)
            }
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            val certBean = this.certBean
            // getName() and getId() are read as parallel lists: the shown requirement name at
            // index i selects the id at index i. If several names match, the last match wins.
            if (certBean != null) if (certBean.getRequire() != null) if (certBean.getRequire()
                            .getName() != null) if (certBean.getRequire().getName().size > 0) {
                for (i in 0 until certBean.getRequire().getName().size) {
                    if (certBean.getRequire().getName()[i] == findViewById<TextView>(R.id.tv_is_requirement).text) {
                        postAJobGsonBean.setCert_require(certBean.getRequire().getId()[i] as String)
                    }
                }
            }
        }
        // Salaries given as e.g. "5K" are sent as plain amounts ("5000")
        try {
            // A value such as "5K" becomes "5000", and minsalary itself is rewritten, so a second
            // submit sends "5000" again instead of multiplying twice. A value that isn't a whole
            // number before "K", such as "2.5K", throws in toInt; the catch leaves the min salary
            // from this block unset.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = "" + minsalary.replace("K", "").toInt() * 1000
                    postAJobGsonBean.setMinsalary(minsalary)
                } else {
                    postAJobGsonBean.setMinsalary(minsalary)
                }
            }
        } catch (e: Exception) {
        }
        try {
            // Same conversion as the min salary, for example "12K" becomes "12000". A parse
            // failure leaves the max salary from this block unset.
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = "" + maxsalary.replace("K", "").toInt() * 1000
                    postAJobGsonBean.setMaxsalary(maxsalary)
                } else {
                    postAJobGsonBean.setMaxsalary(maxsalary)
                }
            }
        } catch (e: Exception) {
        }
        val json = Gson().toJson(postAJobGsonBean)
        stringStringTreeMap["json_data"] = json
        // A non-empty JobId sends "id" with the request, so the server call edits that job.
        // Without it the call posts a new job.
        if (!TextUtils.isEmpty(JobId)) {
            stringStringTreeMap["id"] = JobId
        }
        // The token is added after the shared constant params have been merged in. The result is
        // cast back to TreeMap so entries stay ordered by key.
        val params = Constant.putAddConstantParams(stringStringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardCompany(params).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    // The swipe layout may be absent from this screen's layout, so it is looked up
                    // before its refreshing state is cleared.
                    if (findViewById<View?>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                    // A null body throws at the `!!` and is swallowed by the catch, so neither the
                    // event nor navigation happens.
                    ToastUtil.showToast(context, response.body()!!.getMessage())
                    // The refresh event is sent whatever code the response carries.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response.body()!!.getCode() == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        // This activity finishes and the job management screen opens, whether a
                        // job was edited or posted.
                        startActivity(Intent(context,
                                EnterpriseJobManagementLietouBountyActivity::class.java))
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
                if (findViewById<View?>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }
        })
    }
}
