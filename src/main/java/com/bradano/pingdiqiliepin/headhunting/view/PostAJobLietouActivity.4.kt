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
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null

    private var certBean: CertBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    var provinceid = ""

    //工作城市（二级）
    var cityid = ""

    //工作城市（三级）
    var three_cityid = ""

    private var cert1_id = ""

    private var cert2_id = ""

    //职位分类
    private var post2_id = ""

    //工作经验
    var exp = ""

    //学历要求
    var edu = ""

    var minsalary = ""

    var maxsalary = ""

    private var zph_id = ""

    private var mZph_id = ""

    private var JobId = ""

    /**
     * Checks required fields in screen order and stops at the first empty one with a toast, so no
     * request is sent until all pass. On success it closes this screen and opens job management.
     */
    private fun postAJob() {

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

        // The description is read from shared storage under "DescriptionOfJob", not from a view on
        // this screen.
        val description: String? =
            ShareUtil(context).GetContent("DescriptionOfJob")

        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        // A job fair must be chosen only when mZph_id is exactly "1".
        if (!TextUtils.isEmpty(mZph_id) && mZph_id == "1") {
            if (TextUtils.isEmpty(zph_id)) {
                ToastUtil.showToast(context, "请选择招聘会")
                return
            }
        }
        var params = TreeMap<String, String>()
        val postAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address = findViewById<EditText>(R.id.et_content_address).text.toString()
        }
        if (!TextUtils.isEmpty(cityid)) {
            postAJobBean.cityid = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            postAJobBean.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            postAJobBean.exp = exp
        }
        if (!TextUtils.isEmpty(provinceid)) {
            postAJobBean.provinceid = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            postAJobBean.three_cityid = three_cityid
        }

        if (!TextUtils.isEmpty(post2_id)) {
            postAJobBean.job_classid = post2_id
        }
        if (!TextUtils.isEmpty(description)) {
            postAJobBean.description = description
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.job_keyword = findViewById<EditText>(R.id.et_company_name).text.toString()
        }

        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                postAJobBean.minsalary = "0"
                postAJobBean.maxsalary = "0"
            }
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.welfare = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是"){
                // When preferred admission is "是", at least one certificate level must be picked.
                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                    ToastUtil.showToast(context, "请选择证书类型")
                    return
                }
            }
        }
        // The second-level certificate wins over the first-level one when both are set.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobBean.cert_type = cert2_id
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            postAJobBean.cert_type = cert1_id
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
            if (certBean != null) {
                if (certBean!!.require != null) {
                    if (certBean!!.require.name != null) {
                        if (certBean!!.require.name.size > 0) {
                            for (i in 0 until certBean!!.require.name.size) {
                                // Matches the shown text against require.name and takes the id at
                                // the same index, so name and id lists are treated as parallel. If
                                // several names match, the last one wins.
                                if (certBean!!.require.name.get(i) == findViewById<TextView>(R.id.tv_is_requirement).text) {
                                    postAJobBean.cert_require = certBean!!.require.id.get(i)
                                }
                            }
                        }
                    }
                }
            }

        }
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // "8K" becomes 8000. The field itself is overwritten with "8000", so a
                    // repeated submit sends that value unchanged. A value that fails toInt is
                    // swallowed and leaves minsalary on the bean as it was.
                    var code: Int = minsalary.replace("K", "").toInt()
                    minsalary = "" + code * 1000
                    postAJobBean.minsalary = minsalary
                } else {
                    postAJobBean.minsalary = minsalary
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    // Same conversion as minsalary: "15K" becomes 15000, and a parse failure is
                    // ignored.
                    var code2: Int = maxsalary.replace("K", "").toInt()
                    maxsalary = "" + code2 * 1000
                    postAJobBean.maxsalary = maxsalary
                } else {
                    postAJobBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        }

        // The whole form is serialized as one json_data string. id and zph_id travel as separate
        // params.
        params["json_data"] = Gson().toJson(postAJobBean)

        if (!TextUtils.isEmpty(JobId)) {
            params["id"] = JobId
        }
        if (!TextUtils.isEmpty(zph_id)) {
            params["zph_id"] = zph_id
        }
        // The cast assumes putAddConstantParams returns a TreeMap. The token is added after the
        // shared params.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put(
                "token",
                ShareUtil(context).GetContent("token")!!
            )
        }
        onDialogStart()
        val body: Call<BaseBean> = retrofitHttpService.getCompanyJobSaveLietou(params)
        body.enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
                // sw_layout is null-checked because this layout may not contain it.
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }

            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                    // The toast and the home refresh event happen for every parsed response, not
                    // only code 200. A null body throws here and is swallowed by the catch.
                    ToastUtil.showToast(context, response.body()!!.message)
                    //控制首页刷新
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // Both branches finish the same way, and then job management is opened.
                    if (response.body()!!.code == 200) {
                        if (!TextUtils.isEmpty(JobId)) {
                            finish()
                        } else {
                            finish()
                        }
                        startActivity(
                            Intent(
                                context,
                                EnterpriseJobManagementLietouActivity::class.java
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }

        })

    }
}
