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
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    private var minsalary: String = ""
    private var maxsalary: String = ""
    private var provinceid:String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var cert1_id: String = "" //证书id
    private var cert2_id: String = "" //证书id
    private var post2_id: String = "" //职位id
    private var exp: String = "" //工作经验
    private var edu: String = ""//学历

    /**
     * Paging starts at page 1 with 10 items per page. page_total is replaced by the server's value
     * after each load.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var page_total: Int = 1

    private var certBean: CertBean.DataBean? = null

    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList<MJobCCertBean.DataBean.ListBean>()

    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    private var JobId: String = ""

    private fun postAJobLietou() {
        // The checks run in this order and each one returns early, so only the first missing field
        // is reported.
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请填写职位名称")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
            ToastUtil.showToast(context, "请填写详细地址")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }
        // The job description is read from ShareUtil storage rather than from a view. It is
        // cleared only after a save returns code 200.
        val DescriptionOfJob = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        val mParams: TreeMap<String, String> = TreeMap<String, String>()

        var bean: PostAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
            bean.setName(requireView().findViewById<EditText>(R.id.et_job_title).text.toString())//名称
        }
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
            bean.setJob_address(requireView().findViewById<EditText>(R.id.et_content_address).text.toString())//详细地址
        }
        if (!TextUtils.isEmpty(cityid)) {
            bean.setCityid(cityid)
        }

        if (!TextUtils.isEmpty(edu)) {
            bean.setEdu(edu)
        }
        if (!TextUtils.isEmpty(exp)) {
            bean.setExp(exp)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            bean.setProvinceid(provinceid)
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            bean.setThree_cityid(three_cityid)
        }
        // The bounty amount is only set when the field is non-empty.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            bean.setOffermoney(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text.toString())//悬赏金额
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
        }
        if (!TextUtils.isEmpty(post2_id)) {
            bean.setJob_classid(post2_id) //职位类型id
        }
        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            bean.setDescription(DescriptionOfJob)//职位描述
        }
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_company_name).text)) {
            bean.setJob_keyword(requireView().findViewById<EditText>(R.id.et_company_name).text.toString())//公司名称
        }
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                bean.setMinsalary("0")
                bean.setMaxsalary("0")
            }
        }

        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_tag).text)) {
            bean.setWelfare(requireView().findViewById<EditText>(R.id.et_job_tag).text.toString())//福利标签
        }
        // When preferred admission is "是", at least one certificate id must be chosen. This check
        // runs after the bean is partly filled, but it still returns before any request is made.
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)    //是否优先录取
            && requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是"
            && TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)
        ) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }
        // cert2_id takes priority over cert1_id. Only one certificate type is ever sent.
        if (!TextUtils.isEmpty(cert2_id)) {
            bean.setCert_type(cert2_id)
        } else if (!TextUtils.isEmpty(cert1_id)) {
            bean.setCert_type(cert1_id)
        }

        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
            if (certBean != null) {
                val require: CertBean.DataBean.RequireBean? = certBean!!.require
                if (require != null && require.name != null) {
                    if (require.name.size > 0) {
                        for (i in 0 until require.name.size) {
                            // Matches the shown label against require.name and sends the id at the
                            // same index. This assumes the name and id lists are parallel. If
                            // several names match, the last match wins.
                            if (require.name.get(i) == requireView().findViewById<TextView>(R.id.tv_is_requirement).text) {
                                bean.setCert_require(require.id.get(i)) //证书是否是必填
                            }
                        }
                    }
                }
            }
        }
        try {
            // This runs after the "面议" branch above, so it overwrites the "0" set there with the
            // raw minsalary text.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // A "K" suffix means thousands, so "12K" becomes "12000". The field is
                    // overwritten with the converted figure, so a second submit sends it as is. If
                    // the text is not an integer once the K is removed, the exception is swallowed
                    // and no minimum is set.
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString()
                    bean.setMinsalary(minsalary) //最小
                } else {
                    bean.setMinsalary(minsalary) //最小
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    // Same conversion as the minimum: "20K" is sent as "20000". A non-integer
                    // value leaves the maximum unset.
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString()
                    bean.setMaxsalary(maxsalary) //最大
                } else {
                    bean.setMaxsalary(maxsalary) //最大
                }
            }
        } catch (e: Exception) {
        }
        mParams["json_data"] = Gson().toJson(bean)
        // The id is only included when JobId is non-empty.
        if (!TextUtils.isEmpty(JobId)) {
            mParams["id"] = JobId
        }

        // The `as` cast throws ClassCastException if putAddConstantParams returns a map that is
        // not a TreeMap.
        val map = Constant.putAddConstantParams(mParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // Paired with onDialogEnd in both callbacks, so the dialog closes on success and on
        // failure.
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardLietou(map).enqueue(object :
            Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                // A null body fails on `!!`, and requireView() throws once the fragment's view is
                // gone. Both exceptions are swallowed here, which also skips the form reset.
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                    if (response.body()!!.code == 200) {
                        ShareUtil(context).SetContent("DescriptionOfJob", "")    //清空职位描述
                        startActivity(
                            Intent(
                                activity,
                                EnterpriseJobManagementLietouBountyActivity::class.java
                            )
                        )


                        // The form is reset only after the save succeeds. On any other code the
                        // entered values stay for a retry.
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text = ""  //是否填写认证证书
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text = "" //是否优先录取

                        requireView().findViewById<EditText>(R.id.et_company_name).setText("")   //公司名称
                        requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text = ""
                        requireView().findViewById<EditText>(R.id.et_job_tag).setText("")
                        requireView().findViewById<EditText>(R.id.et_job_title).setText("")
                        requireView().findViewById<TextView>(R.id.tv_city).text = ""
                        requireView().findViewById<EditText>(R.id.et_content_address).setText("")
                        requireView().findViewById<TextView>(R.id.tv_work_experience).text =
                            ""
                        requireView().findViewById<TextView>(R.id.tv_education).text = ""
                        requireView().findViewById<TextView>(R.id.tv_salary_range).text =
                            ""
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

    private fun loadData() {
        val mParams: TreeMap<String, String> = TreeMap<String, String>()
        mParams["page"] = page.toString()
        mParams["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(cityid)) {
            mParams["cityid"] = cityid
        }
        val map = Constant.putAddConstantParams(mParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyMatchingLietou(map).enqueue(object :
            Callback<MJobCCertBean> {
            override fun onResponse(
                call: Call<MJobCCertBean>,
                response: Response<MJobCCertBean>
            ) {
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    if (response.body()!!.code == 200) {
                        // Page 1 (or lower) replaces the list. Later pages append to it.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data.list)

                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                // page_total keeps its previous value when the server sends it
                                // empty. A non-numeric value throws, and the adapter refresh below
                                // is then skipped.
                                page_total = response.body()!!.data.page_total.toInt()
                            }

                        }
                    }
                    // Runs for non-200 codes too. In that case the adapter receives the list
                    // unchanged.
                    fragmentCompanyMatchingItemAdapter.updatalist(
                        ItemList2
                    )
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })
    }

}
