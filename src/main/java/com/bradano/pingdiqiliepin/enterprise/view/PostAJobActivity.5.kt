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
import com.bradano.RetrofitHttpApi.bean.CompanyJobSaveBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobActivity : MBaseActivity(), View.OnClickListener {
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var certBean: CertBean.DataBean? = null
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    var cityid = ""
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    /**
     * When non-empty, JobId is sent as "id" with the save request. When empty, no id is sent.
     */
    var JobId = ""

    /**
     * 发布职位
     */
    private fun postAJob() {

        var treeMap = TreeMap<String, String>()
        // The cast throws ClassCastException if the returned map is not a TreeMap.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        /**
         * 检测公司状态
         */
        var token = ShareUtil(context).GetContent("token")

        // The token is sent only when a non-empty one is stored; otherwise the status check goes
        // out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        /**
         * 检测直接发布职位
         */
        val call = retrofitHttpService.getCheckCompanyStatus(treeMap)
        // Validation runs only after the status check answers 200, so form errors appear only for
        // a company that passes. Any other code shows the server message instead.
        call.enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    // A null body makes !! throw. The catch below ends the callback without any
                    // toast.
                    if (response.body()!!.code == 200) {

                        // The checks run in form order and stop at the first empty field, so each
                        // attempt shows one toast at most.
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

                        // The description is read from stored preferences under
                        // "DescriptionOfJob", not from a view. It uses the RetrofitHttpApi.utils
                        // ShareUtil, not the common.utils one used for the status check.
                        var DescriptionOfJob = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("DescriptionOfJob")
                        if (TextUtils.isEmpty(DescriptionOfJob)) {
                            ToastUtil.showToast(context, "请填写职位描述")
                            return
                        }
                        // A job fair must be chosen only when mZph_id is "1".
                        if (!TextUtils.isEmpty(mZph_id) && mZph_id == "1") {
                            if (TextUtils.isEmpty(zph_id)) {
                                ToastUtil.showToast(context, "请选择招聘会")
                                return
                            }
                        }
                        // This is a fresh map for the save request, so parameters from the status
                        // check are not carried over.
                        var treeMap = TreeMap<String, String>()

                        val PostAJobBean = PostAJobBean()

                        // Each field is set only when non-empty; empty inputs leave the bean's
                        // property untouched.
                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
                            PostAJobBean.name =
                                findViewById<EditText>(R.id.et_job_title).text.toString()
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content_address).text)) {
                            PostAJobBean.job_address =
                                findViewById<EditText>(R.id.et_content_address).text.toString()
                        }

                        if (!TextUtils.isEmpty(cityid)) {
                            PostAJobBean.cityid = cityid
                        }

                        if (!TextUtils.isEmpty(edu)) {
                            PostAJobBean.edu = edu
                        }

                        if (!TextUtils.isEmpty(exp)) {
                            PostAJobBean.exp = exp
                        }

                        if (!TextUtils.isEmpty(provinceid)) {
                            PostAJobBean.provinceid = provinceid
                        }

                        if (!TextUtils.isEmpty(three_cityid)) {
                            PostAJobBean.three_cityid = three_cityid
                        }

                        if (!TextUtils.isEmpty(post2_id)) {
                            PostAJobBean.job_classid = post2_id
                        }

                        if (!TextUtils.isEmpty(DescriptionOfJob)) {
                            PostAJobBean.description = DescriptionOfJob
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text)) {
                            PostAJobBean.job_keyword =
                                findViewById<EditText>(R.id.et_company_name).text.toString()
                        }

                        /*
                         * 薪资面议时 minsalary、maxsalary 传入 0
                         */
                        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {
                            PostAJobBean.minsalary = "0"
                            PostAJobBean.maxsalary = "0"
                        }

                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
                            PostAJobBean.welfare =
                                findViewById<EditText>(R.id.et_job_tag).text.toString()
                        }

                        // A certificate type is required only when preferred admission reads "是".
                        // Either cert2_id or cert1_id is enough.
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
                            if (findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是") {
                                if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(
                                        cert1_id
                                    )
                                ) {
                                    ToastUtil.showToast(context, "请选择证书类型")
                                    return
                                }
                            }
                        }

                        // cert2_id takes priority over cert1_id. When both are empty, cert_type
                        // stays unset.
                        if (!TextUtils.isEmpty(cert2_id)) {
                            PostAJobBean.cert_type = cert2_id
                        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
                            PostAJobBean.cert_type = cert1_id
                        }

                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_is_requirement).text)) {
                            if (certBean != null) {
                                if (certBean!!.require != null) {
                                    if (certBean!!.require.name != null) {
                                        if (certBean!!.require.name.size > 0) {
                                            // Looks up the id for the displayed requirement text
                                            // at the same index in require.id as in require.name.
                                            // If several names match, the last one wins. If none
                                            // match, cert_require stays unset.
                                            for (i in certBean!!.require.name.indices) {
                                                if (certBean!!.require.name[i] == findViewById<TextView>(
                                                        R.id.tv_is_requirement
                                                    ).text
                                                ) {
                                                    PostAJobBean.cert_require =
                                                        certBean!!.require.id[i]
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
                                    // A value with "K" is multiplied by 1000, so "8K" becomes
                                    // "8000"; a value without "K" is sent unchanged. The field
                                    // itself is overwritten, so a second submit finds no "K" and
                                    // sends "8000" as it stands. A value that fails to parse, such
                                    // as "8.5K", throws NumberFormatException; the catch then
                                    // leaves the bean's minsalary as it was.
                                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString() + ""
                                    PostAJobBean.minsalary = minsalary
                                } else {
                                    PostAJobBean.minsalary = minsalary
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            if (!TextUtils.isEmpty(maxsalary)) {
                                if (maxsalary.contains("K")) {
                                    // Same conversion as minsalary: "12K" becomes "12000", and the
                                    // field is overwritten in place.
                                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                                    PostAJobBean.maxsalary = maxsalary
                                } else {
                                    PostAJobBean.maxsalary = maxsalary
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // All form fields travel as one JSON string under "json_data". The id and
                        // zph_id go as separate parameters.
                        treeMap["json_data"] = Gson().toJson(PostAJobBean)

                        if (!TextUtils.isEmpty(JobId)) {
                            treeMap["id"] = JobId
                        }

                        if (!TextUtils.isEmpty(zph_id)) {
                            treeMap["zph_id"] = zph_id
                        }

                        // Constant parameters and the token are added after the form parameters.
                        // TreeMap keeps its keys sorted whatever the insertion order.
                        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

                        /**
                         *  token
                         */
                        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                            treeMap["token"] = token
                        }

                        onDialogStart()
                        val call = retrofitHttpService
                            .getCompanyJobSave(treeMap)
                        call.enqueue(object : Callback<CompanyJobSaveBean> {
                            override fun onResponse(
                                call: Call<CompanyJobSaveBean>,
                                response: Response<CompanyJobSaveBean>
                            ) {
                                onDialogEnd()
                                try {
                                    if (response.body()!!.code == 200) {
                                        // Only a zph_id of "0" on the bean opens
                                        // PostedJobActivity. Any other value, null included, shows
                                        // the business-card prompt instead.
                                        if (PostAJobBean.zph_id == "0") {
                                            val intent = Intent(context, PostedJobActivity::class.java)
                                            startActivity(intent)
                                            if (response.body()!!.code == 200) {
                                                // Even on code 200, a null message shows the failure
                                                // toast.
                                                if (response.body()!!.message == null) {
                                                    ToastUtil.showToast(context, "发布失败")
                                                } else {
                                                    ToastUtil.showToast(context, "发布成功")
                                                }
                                            } else {
                                                if (response.body()!!.message == null) {
                                                    ToastUtil.showToast(context, "发布失败")
                                                } else {
                                                    if (response.body()!!.message.contains("无证书要求") || response.body()!!.message.contains(
                                                            "证书要求"
                                                        )
                                                    ) {
                                                        promptkCompanyStatusToastView("请检查证书要求")
                                                    } else {
                                                        promptkCompanyStatusToastView(response.body()!!.message)
                                                    }
                                                }
                                            }
                                        } else {
                                            promptBusinessCardToastView()
                                        }
                                    } else {
                                        if (response.body()!!.message == null) {
                                            ToastUtil.showToast(context, "发布失败")
                                        } else {
                                            // "证书要求" also matches "无证书要求", so any message about
                                            // certificate requirements is replaced by a fixed
                                            // hint. Other messages are shown verbatim.
                                            if (response.body()!!.message.contains("无证书要求") || response.body()!!.message.contains(
                                                    "证书要求"
                                                )
                                            ) {
                                                promptkCompanyStatusToastView("请检查证书要求")
                                            } else {
                                                promptkCompanyStatusToastView(response.body()!!.message)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            override fun onFailure(
                                call: Call<CompanyJobSaveBean>,
                                t: Throwable
                            ) {
                                // A network failure only closes the dialog; no toast is shown.
                                onDialogEnd()
                            }
                        })
                    } else {
                        // For a non-200 status code, the server's message is shown as is.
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

    private fun loadData() {


        var treeMap = TreeMap<String, String>()
        // Page and size are sent as decimal strings; page 2 of size 10 gives "2" and "10".
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""

        if (!TextUtils.isEmpty(cityid)) {
            treeMap["cityid"] = cityid
        }
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        /**
         *  token
         */
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        val call = retrofitHttpService.getCompanyMatching(treeMap)

        call.enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                try {
                    val swLayout: SwipeRefreshLayout? =
                        findViewById<SwipeRefreshLayout?>(R.id.sw_layout)
                    // The refresh indicator stops before any body check, so it stops even for a
                    // null body or a non-200 code.
                    if (swLayout != null) {
                        swLayout.setRefreshing(false)
                    }
                    if (response.body()!!.code == 200) {
                        // A page of 1 or less clears the list as a refresh; later pages append.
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
                                // page_total changes only when the field is non-empty. A
                                // non-numeric value throws and skips the adapter update below.
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                    }
                    // The adapter gets the list on any response that doesn't throw, including
                    // non-200, and redraws the current items.
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (e: Exception) {
                }
            }

            // On failure only the indicator stops; ItemList2 and page stay unchanged.
            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                val swLayout: SwipeRefreshLayout? =
                    findViewById<SwipeRefreshLayout?>(R.id.sw_layout)
                if (swLayout != null) {
                    swLayout.setRefreshing(false)
                }
            }
        })
    }
}
