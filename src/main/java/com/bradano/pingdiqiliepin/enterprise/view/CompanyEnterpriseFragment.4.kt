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
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementLietouBountyActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private var certBean: CertBean.DataBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    private var cert1 = ""
    private var cert2 = ""
    private var post2Id = ""
    var exp = ""
    var edu = ""
    var minsalary = ""
    var maxsalary = ""
    private var JobId = ""

    /**
     * Checks required fields in a fixed order and toasts only the first missing one. It then
     * builds a PostAJobBean, sends it as JSON under "json_data", and on code 200 clears the saved
     * description and the form and opens the bounty job management screen.
     */
    private fun postAJobLietou() {
        //职位类型
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(requireActivity(), "请选择职位类型")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
            //职位名称
            ToastUtil.showToast(requireActivity(), "请填写职位名称")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_city).text)) {
            //工作地点
            ToastUtil.showToast(requireActivity(), "请选择工作地点")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
            //详细地址
            ToastUtil.showToast(requireActivity(), "请填写详细地址")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_work_experience).text)) {
            //工作经验
            ToastUtil.showToast(requireActivity(), "请选择工作经验")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_education).text)) {
            //学历
            ToastUtil.showToast(requireActivity(), "请选择学历")
            return
        } else if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_salary_range).text)) {
            //薪资范围
            ToastUtil.showToast(requireActivity(), "请选择薪资范围")
            return
        }
        // The description is read from ShareUtil under "DescriptionOfJob", not from a view. It is
        // reset to "" after a successful save.
        val proontent = ShareUtil(requireActivity()).GetContent("DescriptionOfJob")
        //职位描述
        if (TextUtils.isEmpty(proontent)) {
            ToastUtil.showToast(requireActivity(), "请填写职位描述")
            return
        }

        // TreeMap keeps parameter keys in sorted order.
        val map: MutableMap<String, String> = TreeMap()
        val postAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = requireView().findViewById<EditText>(R.id.et_job_title).text.toString()
        } //职位名称 name
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address = requireView().findViewById<EditText>(R.id.et_content_address).text.toString()
        } //工作地址
        if (!TextUtils.isEmpty(cityid)) {
            postAJobBean.cityid = cityid
        } //城市id -
        if (!TextUtils.isEmpty(edu)) {
            postAJobBean.edu = edu
        } //学历
        if (!TextUtils.isEmpty(exp)) {
            postAJobBean.exp = exp
        } //工作经验
        if (!TextUtils.isEmpty(provinceid)) {
            postAJobBean.provinceid = provinceid
        } //省id -
        if (!TextUtils.isEmpty(three_cityid)) {
            postAJobBean.three_cityid = three_cityid
        } //县级id -
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            postAJobBean.offermoney =
                requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text.toString()
        } else {
            ToastUtil.showToast(requireActivity(), "请输入悬赏金额")
        }
        if (!TextUtils.isEmpty(post2Id)) {
            postAJobBean.job_classid = post2Id
        } //二级职位类型id -
        if (!TextUtils.isEmpty(proontent)) {
            postAJobBean.description = proontent
        } //职位描述
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.job_keyword =
                requireView().findViewById<EditText>(R.id.et_company_name).text.toString()
        } //职位关键词
        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {
            postAJobBean.minsalary = "0"
            postAJobBean.maxsalary = "0"
        }
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.welfare = requireView().findViewById<EditText>(R.id.et_job_tag).text.toString()
        } //福利
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            // A certificate type is required only when tv_preferred_admissione reads "是". In that
            // case the request stops before anything is sent.
            if (requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是" && TextUtils.isEmpty(cert2) && TextUtils.isEmpty(cert1)) {
                ToastUtil.showToast(requireActivity(), "请选择证书类型")
                return
            }
        }
        // cert2 takes priority over cert1, and cert_type is left unset when both are empty.
        if (!TextUtils.isEmpty(cert2)) {
            postAJobBean.cert_type = cert2
        } else if (TextUtils.isEmpty(cert2) && !TextUtils.isEmpty(cert1)) {
            postAJobBean.cert_type = cert1
        } //证书类型id
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
            if (certBean?.require != null) {
                if (certBean?.require?.name != null && certBean?.require?.name!!.size > 0) {
                    // name and id are parallel lists, so index i of the matching name selects the
                    // id. If several names match, the last one wins. The cast throws if that id is
                    // not a String.
                    for (i in 0 until certBean!!.require.name.size) {
                        if (certBean!!.require.name[i] == requireView().findViewById<TextView>(R.id.tv_is_requirement).text) {
                            postAJobBean.cert_require = certBean!!.require.id[i] as String
                        }
                    }
                }
            }
        }// require证书要求
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // Turns "15K" into 15000. Because minsalary itself is overwritten, a repeated
                    // call sees "15000" with no "K" and passes it through unchanged. Input such as
                    // "1.5K" makes toInt throw, so the bean's minsalary keeps whatever it held
                    // before.
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.minsalary = minsalary
                } else {
                    postAJobBean.minsalary = minsalary
                }
            }
        } catch (e: Exception) {
        } //最小薪资
        try {
            //string转int
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    // Same rule as minsalary: "30K" becomes "30000", and the field is overwritten
                    // so a later call does not multiply again.
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.maxsalary = maxsalary
                } else {
                    postAJobBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        } //最大薪资
        map["json_data"] = Gson().toJson(postAJobBean)
        // "id" is sent only when JobId is set. Otherwise the request carries no id.
        if (!TextUtils.isEmpty(JobId)) {
            map["id"] = JobId
        }
        //总参数
        val m = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added after the constant parameters and only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            val token: String = ShareUtil(requireActivity()).GetContent("token")
            m["token"] = token
        }
        // Every path that reaches here ends the dialog in either onResponse or onFailure.
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardCompany(m).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                // requireView() throws if the fragment's view is gone by the time the reply
                // arrives, and this catch absorbs that. A null body makes body()!! throw, so no
                // toast is shown and the form is kept.
                try {
                    // findViewById returns null when the layout has no sw_layout, so the refresh
                    // indicator is only reset if it exists.
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    ToastUtil.showToast(requireActivity(), response.body()!!.message)
                    if (response.body()!!.code == 200) {
                        ShareUtil(requireActivity()).SetContent("DescriptionOfJob", "")
                        startActivity(
                            Intent(
                                requireActivity(),
                                EnterpriseJobManagementLietouBountyActivity::class.java
                            )
                        )
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text = ""
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text = ""
                        requireView().findViewById<EditText>(R.id.et_company_name).setText("")
                        requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text = ""
                        requireView().findViewById<EditText>(R.id.et_job_tag).setText("")
                        requireView().findViewById<EditText>(R.id.et_job_title).setText("")
                        requireView().findViewById<TextView>(R.id.tv_city).text = ""
                        requireView().findViewById<EditText>(R.id.et_content_address).setText("")
                        requireView().findViewById<TextView>(R.id.tv_work_experience).text = ""
                        requireView().findViewById<TextView>(R.id.tv_education).text = ""
                        requireView().findViewById<TextView>(R.id.tv_salary_range).text = ""
                        requireView().findViewById<TextView>(R.id.tv_education).text = ""
                        requireView().findViewById<TextView>(R.id.tv_certificate_type).text = ""
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })
    }
}
