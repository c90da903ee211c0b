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
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Fragment for posting a job in the Lietou enterprise flow. It validates the form fields,
// builds the request data and sends it to the server, then resets the form on success.
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    /**
     * This must be assigned before postAJob runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Selection ids start empty. Empty ones are not copied into the request bean.
     */
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var cert1_id: String = ""
    private var cert2_id: String = ""
    private var post2_id: String = ""
    private var exp: String = ""
    private var edu: String = ""
    private var minsalary: String = ""
    private var maxsalary: String = ""

    private var JobId: String = ""
    private var certBean: CertBean.DataBean? = null


    /**
     * 发布职位
     */
    private fun postAJob() {
// 职位类型
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请填写职位名称")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_content_address).text)) {
            ToastUtil.showToast(context, "请填写详细地址")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }
        // The description is not read from a view. It must already be saved under
        // "DescriptionOfJob".
        val DescriptionOfJob = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        // A TreeMap keeps the parameter keys in sorted order.
        val map: MutableMap<String, String> = java.util.TreeMap()
        val postAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = view!!.findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address =
                view!!.findViewById<EditText>(R.id.et_content_address).text.toString()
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
        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            postAJobBean.description = DescriptionOfJob
        }
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.setJob_keyword(view!!.findViewById<EditText>(R.id.et_company_name).text.toString())
        }
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                postAJobBean.setMinsalary("0")
                postAJobBean.setMaxsalary("0")
            }

        }
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.setWelfare(view!!.findViewById<EditText>(R.id.et_job_tag).text.toString())
        }
        if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_preferred_admissione).text) && view!!.findViewById<TextView>(
                R.id.tv_preferred_admissione
            ).text.toString() == "是"
        ) {
            // A certificate is required only when preferred admission is "是". Otherwise submitting
            // without one is allowed.
            if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                ToastUtil.showToast(context, "请选择证书类型")
                return
            }
        }
        // The second-level certificate takes precedence. The first-level one is sent only when no
        // second-level one was chosen.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobBean.setCert_type(cert2_id)
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            postAJobBean.setCert_type(cert1_id)
        }
        if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_is_requirement).text) && certBean != null && certBean!!.require != null && certBean!!.require.name != null && certBean!!.require.name.size > 0) {
            for (i in 0 until certBean!!.require.name.size) {
                if (certBean!!.require.name[i] == view!!.findViewById<TextView>(
                        R.id.tv_is_requirement
                    ).text
                ) {
                    // The name and id lists are parallel. The id at the index of the displayed
                    // name is sent, and if a name appears twice the later one wins.
                    postAJobBean.cert_require = certBean!!.require.id[i] as String
                }
            }
        }

        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // The K suffix means thousands, so "8K" becomes 8000. The field itself is
                    // overwritten, so a later submit sees "8000" and sends it unchanged. A value
                    // like "8.5K" fails toInt, the exception is swallowed, and no minimum is set.
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.setMinsalary(minsalary)
                } else {
                    postAJobBean.setMinsalary(minsalary)
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    // Same rule as the minimum: "20K" becomes 20000 and replaces the field. An
                    // unparsable value leaves the maximum unset.
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.setMaxsalary(maxsalary)
                } else {
                    postAJobBean.setMaxsalary(maxsalary)
                }
            }
        } catch (e: Exception) {
        }

        // The whole bean travels as one JSON string under json_data.
        map.put("json_data", Gson().toJson(postAJobBean))
        // An id is sent only when JobId is non-empty.
        if (!TextUtils.isEmpty(JobId)) {
            map.put("id", JobId)
        }
        val forMapParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added after the constant parameters and only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            forMapParams["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService
            .getCompanyJobSaveLietou(forMapParams)
            .enqueue(object : Callback<BaseBean?> {
                override fun onResponse(
                    call: Call<BaseBean?>,
                    response: Response<BaseBean?>
                ) {
                    // The dialog is closed first so it is dismissed even if the code below throws.
                    onDialogEnd()
                    // This swallows a null body, where body()!! throws, and a null view after the
                    // fragment is detached. In either case the form is left as it is.
                    try {
                        if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .setRefreshing(false)
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                        if (response.body()!!.code == 200) {
                            // 清空工作描述
                            ShareUtil(context).SetContent("DescriptionOfJob", "")
                            startActivity(
                                Intent(
                                    activity,
                                    EnterpriseJobManagementLietouActivity::class.java
                                )
                            )
                            // Only the visible texts are cleared here. The selected ids in the
                            // fields stay set for the next submit.
                            view!!.findViewById<TextView>(R.id.tv_is_requirement).text = ""
                            view!!.findViewById<TextView>(R.id.tv_preferred_admissione).text = ""
                            view!!.findViewById<EditText>(R.id.et_company_name).setText("")
                            view!!.findViewById<TextView>(R.id.tv_tybe_of_job).text = ""
                            view!!.findViewById<EditText>(R.id.et_job_tag).setText("")
                            view!!.findViewById<EditText>(R.id.et_job_title).setText("")
                            view!!.findViewById<TextView>(R.id.tv_city).text = ""
                            view!!.findViewById<EditText>(R.id.et_content_address).setText("")
                            view!!.findViewById<TextView>(R.id.tv_work_experience).text = ""
                            view!!.findViewById<TextView>(R.id.tv_education).text = ""
                            view!!.findViewById<TextView>(R.id.tv_salary_range).text = ""
                            view!!.findViewById<TextView>(R.id.tv_education).text = ""
                            view!!.findViewById<TextView>(R.id.tv_certificate_type).text = ""
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<BaseBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                    }
                }
            })
    }

}
