package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Response

/**
 * Screen that validates and submits a reward job posting, and pages through the list returned by
 * getCompanyMatchingLietou.
 */
class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var provinceid: String = "" // 省份ID
    private var cityid: String = "" // 市ID
    private var three_cityid: String = ""  // 区ID
    private var cert1_id: String = ""
    private var cert2_id: String = ""
    private var post2_id: String = ""
    private var exp: String = "" // 工作经验要求
    private var edu: String = ""
    private var minsalary: String = ""
    private var maxsalary: String = ""
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var certBean: CertBean.DataBean? = null
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var JobId: String = ""

    /**
     * Checks the form field by field and stops at the first failure, showing one toast, so a
     * request is sent only when every check passes.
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
        // The description is read from ShareUtil under "DescriptionOfJob", not from a view on this
        // screen, so it must be saved there before submitting.
        val description: String? = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }

        val paraMap = TreeMap<String, String>()
        var PostAJob = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            PostAJob.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            PostAJob.job_address = findViewById<EditText>(R.id.et_content_address).text.toString()
        }
        if (!TextUtils.isEmpty(cityid)) {
            PostAJob.cityid = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            PostAJob.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            PostAJob.exp = exp
        }
        if (!TextUtils.isEmpty(provinceid)) {
            PostAJob.provinceid = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            PostAJob.three_cityid = three_cityid
        }
        // The bounty amount is required even though it is checked after the bean is partly filled;
        // leaving it empty returns before any request is made.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            PostAJob.offermoney = findViewById<EditText>(R.id.et_job_bounty_amount).text.toString()
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
            return
        }
        if (!TextUtils.isEmpty(post2_id)) {
            PostAJob.job_classid = post2_id
        }
        if (!TextUtils.isEmpty(description)) {
            PostAJob.description = description
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            PostAJob.job_keyword = findViewById<EditText>(R.id.et_company_name).text.toString()
        }
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary.equals("面议")) {
                PostAJob.minsalary = "0"
                PostAJob.maxsalary = "0"
            }
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            PostAJob.welfare = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString().equals("是")) {
                // A certificate is required only when preferred admission reads "是"; either cert
                // level satisfies it.
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        // The second-level cert id wins; the first-level id is sent only when no second-level id
        // is chosen.
        if (!TextUtils.isEmpty(cert2_id)) {
            PostAJob.cert_type = cert2_id
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            PostAJob.cert_type = cert1_id
        }

        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            // cert_require is found by matching the displayed name against require.name and taking
            // the id at the same index; with duplicate names the last match wins.
            if (certBean != null && certBean!!.require != null && certBean!!.require.name != null && certBean!!.require.name.size > 0) {
                for (n in 0 until certBean!!.require.name.size) {
                    if (certBean!!.require.name[n] == findViewById<TextView>(R.id.tv_is_requirement).text) {
                        PostAJob.cert_require = certBean!!.require.id[n] as String
                    }
                }
            }
        }
        // Salaries given in thousands ("8K") are sent as plain numbers
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // "8K" becomes "8000", and the field is overwritten, so a later submit sees a
                    // plain number. A value like "8.5K" makes toInt throw, and the catch leaves
                    // minsalary on the bean as it was.
                    minsalary = "" + minsalary.replace("K", "").toInt() * 1000
                    PostAJob.minsalary = minsalary
                } else {
                    PostAJob.minsalary = minsalary
                }
            }
        } catch (e: Exception) {

        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = "" + maxsalary.replace("K", "").toInt() * 1000
                    PostAJob.maxsalary = maxsalary
                } else {
                    PostAJob.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {

        }
        // The whole bean goes to the server as one JSON string under "json_data".
        paraMap["json_data"] = Gson().toJson(PostAJob)
        // "id" is sent only when JobId is set.
        if (!TextUtils.isEmpty(JobId)) {
            paraMap["id"] = JobId
        }

        var map: TreeMap<String, String> = Constant.putAddConstantParams(paraMap) as TreeMap<String, String>
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }

        // The dialog is closed in both onResponse and onFailure, so every start has a matching
        // end.
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardLietou(map).enqueue(object : retrofit2.Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // A null body makes !! throw; the empty catch then skips the toast, the event
                    // and navigation.
                    ToastUtil.showToast(context, response.body()!!.message)
                    // The homepage refresh event is sent whatever the response code is.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // Only code 200 closes this screen and opens the job management screen; other
                    // codes leave the form open after the toast.
                    if (response.body()!!.code == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        startActivity(Intent(context, EnterpriseJobManagementLietouBountyActivity::class.java))
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })

    }


    private fun loadData() {
        val paraMap = TreeMap<String, String>()
        paraMap.put("page", page.toString())
        paraMap.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(cityid)) {
            paraMap.put("cityid", cityid)
        }
        var map: TreeMap<String, String> = Constant.putAddConstantParams(paraMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            map.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCompanyMatchingLietou(map).enqueue(object : retrofit2.Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    if (response.body()!!.code == 200) {
                        // Page 1 clears the list first, so a refresh replaces the items and later
                        // pages append to them.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.getData() != null) {
                            if (response.body()!!.getData().getList() != null) {
                                if (response.body()!!.getData().getList().size > 0) {
                                    ItemList2.addAll(response.body()!!.getData().getList())
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.getData().getPage_total())) {
                                // page_total is taken as sent; a non-numeric value throws, and the
                                // catch skips the adapter update below.
                                page_total = response.body()!!.getData().getPage_total().toInt()
                            }
                        }
                    }
                    // The adapter is refreshed even for a non-200 code, showing the list as it
                    // already was.
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })
    }


}
