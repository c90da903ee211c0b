package com.bradano.pingdiqiliepin.enterprise.view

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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment that submits a job posting and loads a paged list of matching items filtered by the
 * chosen city.
 */
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {


    //选择城市的id
    var cityid = ""
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()

    private var certBean: CertBean.DataBean? = null
    /**
     * Pages count from 1; a page of 1 or less replaces the list, and higher pages append to it.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Updated from each list response; stays at its last value when the server sends none.
     */
    private var page_total = 1

    //职位id
    private var JobId=""

    /***
     * 提交职位
     */
    private fun postAJob() {
        val hashMap: MutableMap<String, String> = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            hashMap["token"] = ShareUtil(requireActivity()).GetContent("token")
        }
        // The company status check runs before any field is validated; only code 200 leads on to
        // validation and the save request.
        retrofitHttpService.getCheckCompanyStatus(hashMap).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                // Ends the dialog before validation, so an early return never leaves it showing.
                onDialogEnd()
                try {
                    // A null body throws here and the outer catch drops it silently, with no
                    // toast.
                    if (response.body()!!.code == 200) {
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
                            ToastUtil.showToast(requireActivity(), "请选择职位类型")
                            return
                        }

                        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
                            ToastUtil.showToast(requireActivity(), "请填写职位名称")
                            return
                        }
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_city).text)) {
                            ToastUtil.showToast(requireActivity(), "请选择工作地点")
                            return
                        }
                        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
                            ToastUtil.showToast(requireActivity(), "请填写详细地址")
                            return
                        }
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_work_experience).text)) {
                            ToastUtil.showToast(requireActivity(), "请选择工作经验")
                            return
                        }
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_education).text)) {
                            ToastUtil.showToast(requireActivity(), "请选择学历")
                            return
                        }

                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_salary_range).text)) {
                            ToastUtil.showToast(requireActivity(), "请选择薪资范围")
                            return
                        }
                        val description = ShareUtil(requireActivity()).GetContent("DescriptionOfJob")
                        if (TextUtils.isEmpty(description)) {
                            ToastUtil.showToast(requireActivity(), "请填写职位描述")
                            return
                        }
                        val map = TreeMap<String, String>()
                        var postAJobBean = PostAJobBean()

                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text))
                            postAJobBean.name = requireView().findViewById<EditText>(R.id.et_job_title).text.toString()
                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text))
                            postAJobBean.job_address = requireView().findViewById<EditText>(R.id.et_content_address).text.toString()//工作详细地址
                        if (!TextUtils.isEmpty(cityid))
                            postAJobBean.cityid = cityid //市 id
                        if (!TextUtils.isEmpty(edu))
                            postAJobBean.edu = edu //职位学历 名称
                        if (!TextUtils.isEmpty(exp))
                            postAJobBean.exp = exp //职位经验 名称
                        if (!TextUtils.isEmpty(provinceid))
                            postAJobBean.provinceid = provinceid //省 id
                        if (!TextUtils.isEmpty(three_cityid))
                            postAJobBean.three_cityid = three_cityid //区 id
                        if (!TextUtils.isEmpty(post2_id))
                            postAJobBean.job_classid = post2_id //职位分类 id
                        if (!TextUtils.isEmpty(description))
                            postAJobBean.description = description //职位描述
                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_company_name).text))
                            postAJobBean.job_keyword = requireView().findViewById<EditText>(R.id.et_company_name).text.toString() //职位关键字
                        if (!TextUtils.isEmpty(minsalary)) {
                            // "面议" sends 0 for both bounds; the conversion blocks below skip it,
                            // so these zeros stand.
                            if (minsalary == "面议") {
                                postAJobBean.minsalary = "0"
                                postAJobBean.maxsalary = "0"
                            }
                        }
                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_tag).text))
                            postAJobBean.welfare = requireView().findViewById<EditText>(R.id.et_job_tag).text.toString() //职位标签
                        // When "是" is chosen, a certificate id is required; returning here means
                        // nothing is sent.
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
                            if (requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是") {
                                if (TextUtils.isEmpty(cert2_id)) {
                                    ToastUtil.showToast(requireActivity(), "请选择证书类型")
                                    return
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(cert2_id))
                            postAJobBean.cert_type = cert2_id//证书 id
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
                            // name and id are parallel lists: the id at the index of the matching
                            // name is sent. If several names match, the last one wins. No match
                            // leaves cert_require unset.
                            if (certBean != null && certBean?.require != null && certBean?.require?.name != null && certBean?.require!!.name.size > 0) {
                                for (i in 0 until certBean?.require!!.name.size) {
                                    if (certBean?.require!!.name[i].equals(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
                                        postAJobBean.cert_require = certBean?.require!!.id[i]
                                    }
                                }
                            }

                        }
                        try {
                            // "面议" keeps the "0" set above
                            if (!TextUtils.isEmpty(minsalary) && minsalary != "面议") {
                                // "8K" becomes "8000"; a value without K is sent as typed. A value
                                // that won't parse as an integer, such as "8.5K", throws and
                                // leaves minsalary unset.
                                if (minsalary.contains("K")) {
                                    minsalary =
                                        (Integer.parseInt(minsalary.replace("K", "")) * 1000).toString() + ""
                                    postAJobBean.minsalary = minsalary
                                } else {
                                    postAJobBean.minsalary = minsalary
                                }
                            }
                        } catch (e: Exception) {

                        }
                        try {
                            // Tests minsalary, not maxsalary, so the maximum is left at "0"
                            // whenever the minimum is negotiable.
                            if (!TextUtils.isEmpty(maxsalary) && minsalary != "面议") {
                                if (maxsalary.contains("K")) {
                                    maxsalary =
                                        (Integer.parseInt(maxsalary.replace("K", "")) * 1000).toString() + ""
                                    postAJobBean.maxsalary = maxsalary
                                } else {
                                    postAJobBean.maxsalary = maxsalary
                                }
                            }
                        } catch (e: Exception) {

                        }

                        // All fields go to the server as one JSON string under json_data.
                        map["json_data"] = Gson().toJson(postAJobBean)
                        //职位id不为空时一并上传
                        if (!TextUtils.isEmpty(JobId)) {
                            map["id"] = JobId
                        }
                        // The result is cast to TreeMap, so putAddConstantParams must return one
                        // or this throws. The token is added after the constant params.
                        val hashMap: MutableMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
                        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
                            hashMap["token"] = ShareUtil(requireActivity()).GetContent("token")
                        }
                        // The dialog starts only once validation has passed, just before the save
                        // request.
                        onDialogStart()

                        retrofitHttpService.getCompanyJobSave(hashMap).enqueue(object : Callback<BaseBean> {
                            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                                onDialogEnd()
                                try {
                                    // The server message is shown whether or not the save
                                    // succeeded.
                                    ToastUtil.showToast(requireActivity(), response.body()!!.message)
                                } catch (e: Exception) {

                                }
                            }

                            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                                onDialogEnd()
                            }
                        })

                    } else {
                        // Any non-200 status shows the server message instead of the form checks.
                        promptkCompanyStatusToastView(response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }


            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {

                onDialogEnd()
            }

        })
    }


    /**
     * 加载列表数据
     */
    private fun loadData() {
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid
        val hashMap: MutableMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            hashMap["token"] = ShareUtil(requireActivity()).GetContent("token")
        }
        retrofitHttpService.getCompanyMatching(hashMap)
            .enqueue(object : Callback<MJobCCertBean> {
                override fun onResponse(
                    call: Call<MJobCCertBean?>,
                    response: Response<MJobCCertBean?>
                ) {
                    try {
                        // Stops the refresh spinner on every response, before the code is checked.
                        // If the view is already gone, requireView throws and the catch drops the
                        // response.
                        if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null)
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .setRefreshing(false)
                        if (response.body()!!.code == 200) {
                            // Page 1 is a refresh, so old items are cleared before the new page is
                            // added.
                            if (page <= 1) {
                                ItemList2.clear()
                            }

                            val data = response.body()!!.data
                            if (data != null) {
                                if (data.list != null && data.list!!.size > 0) {
                                    ItemList2.addAll(data.list!!)
                                }
                                // A page_total that won't parse throws here, which also skips the
                                // adapter update below.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = Integer.parseInt(data.page_total)
                                }
                            }
                        }
                        // Runs for non-200 codes too, so the adapter is given the list it already
                        // held.
                        fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                    } catch (e: Exception) {

                    }

                }


                override fun onFailure(call: Call<MJobCCertBean?>, t: Throwable) {
                    // Only stops the spinner; the list is left as it was.
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                }

            })
    }

}
