package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the headhunter-mode company index and caches its fields in ShareUtil, and those fields
 * decide what this screen shows.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    // 猎头端接口服务
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    private fun personalData() {
        // 添加TreeMap的常用参数，例如get，一些传递参数，无论是否有登录都要传的参数
        // 传了这个参数获取的index将为猎头模式下的首页
        val treeMap: TreeMap<String, String> = TreeMap()


        treeMap["xcxtype"] = "3"
        // The cast assumes putAddConstantParams returns a TreeMap. Any other map type throws
        // ClassCastException here.
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val token = ShareUtil(activity).GetContent("token")

        // Without a stored token no request is sent and the dialog is closed at once.
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
            // Keeps Constant.token equal to the stored token before the request is sent.
            Constant.token = token
            retrofitHttpServiceLietou.getMCompanyIndexLietou(params)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        // The dialog is closed before any parsing, so it is dismissed even when
                        // handling the body throws.
                        onDialogEnd()
                        try {
                            // A null body throws at !! and ends in the catch below, so no
                            // preference is written for that response.
                            if (response.body()!!.code == 200) {
                                val indexBeanData2 = response.body()!!.data
                                if (indexBeanData2 != null) {


                                    //企业资料提交状态
                                    ShareUtil(context).SetContent("r_status", "")

                                    if (!TextUtils.isEmpty(indexBeanData2.r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            indexBeanData2.r_status
                                        )
                                    }

                                    //是否上传营业执照
                                    if (!TextUtils.isEmpty(indexBeanData2.have_yyzz)) {
                                        ShareUtil(context).SetContent(
                                            "have_yyzz",
                                            indexBeanData2.have_yyzz
                                        )
                                    }

                                    //企业资料提交状态
                                    if (!TextUtils.isEmpty(indexBeanData2.r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            indexBeanData2.r_status
                                        )
                                    }

                                    //企业资料完成状态
                                    if (!TextUtils.isEmpty(indexBeanData2.lietou_finish)) {
                                        // lietou_finish is stored under the key "company_finish",
                                        // not under its own name.
                                        ShareUtil(context).SetContent(
                                            "company_finish",
                                            indexBeanData2.lietou_finish
                                        )
                                    }

                                    //是否信息完整
                                    if (!TextUtils.isEmpty(indexBeanData2.is_complete)) {
                                        ShareUtil(context).SetContent(
                                            "is_complete",
                                            indexBeanData2.is_complete
                                        )
                                    }
                                    //用户id
                                    ShareUtil(context).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(indexBeanData2.uid)) {
                                        ShareUtil(context).SetContent("uid", indexBeanData2.uid)
                                    }

                                    //公司地址
                                    if (!TextUtils.isEmpty(indexBeanData2.address)) {
                                        ShareUtil(context).SetContent(
                                            "company_address",
                                            indexBeanData2.address
                                        )
                                    }

                                    //公司省份
                                    if (!TextUtils.isEmpty(indexBeanData2.provinceid)) {
                                        ShareUtil(context).SetContent(
                                            "provinceid",
                                            indexBeanData2.provinceid
                                        )
                                    }
                                    //公司城市
                                    if (!TextUtils.isEmpty(indexBeanData2.cityid)) {
                                        ShareUtil(context).SetContent(
                                            "cityid",
                                            indexBeanData2.cityid
                                        )
                                    }
                                    //公司区域
                                    if (!TextUtils.isEmpty(indexBeanData2.three_cityid)) {
                                        ShareUtil(context).SetContent(
                                            "three_cityid",
                                            indexBeanData2.three_cityid
                                        )
                                    }

                                    // Reset first, then written only when non-empty, so a value
                                    // from an earlier login never survives. have_yyzz, address and
                                    // the region ids have no reset and keep their old value when
                                    // the new one is empty.
                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(indexBeanData2.spid)) {
                                        ShareUtil(context).SetContent("spid", indexBeanData2.spid)
                                    }

                                    ShareUtil(context).SetContent("name", "")
                                    ShareUtil(context).SetContent("yyzz_status", "")

                                    if (!TextUtils.isEmpty(indexBeanData2.name)) {
                                        ShareUtil(context).SetContent("name", indexBeanData2.name)
                                    }

                                    if (!TextUtils.isEmpty(indexBeanData2.yyzz_status)) {
                                        ShareUtil(context).SetContent(
                                            "yyzz_status",
                                            indexBeanData2.yyzz_status
                                        )
                                    }

                                    //入驻信息
                                    //取出入驻信息，没有就置空
                                    ShareUtil(context).SetContent("join_info_status", "")
                                    // join_info_status was just reset to "", so a missing
                                    // join_info leaves it empty, while the join_info JSON itself
                                    // is not cleared here and keeps whatever was stored before.
                                    if (indexBeanData2.join_info != null) {
                                        val gson = Gson()
                                        val s = gson.toJson(indexBeanData2.join_info)
                                        ShareUtil(context).SetContent("join_info", s)
                                        if (!TextUtils.isEmpty(indexBeanData2.join_info.status)) {
                                            ShareUtil(context).SetContent(
                                                "join_info_status",
                                                indexBeanData2.join_info.status
                                            )
                                        }
                                    }

                                    // This is read back from storage rather than from the bean, so
                                    // it is "" whenever join_info or its status was absent in this
                                    // response.
                                    val join_info_status =
                                        ShareUtil(context).GetContent("join_info_status")

                                    if (!TextUtils.isEmpty(join_info_status)) {
                                        // Only "0" (submission under review) changes the layout;
                                        // any other value leaves the views as they were.
                                        if (join_info_status == "0") {
                                            // 入驻信息提交中
                                            requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                                                View.GONE
                                            requireView().findViewById<TextView>(R.id.tv_join_the_company).visibility =
                                                View.GONE
                                            requireView().findViewById<TextView>(R.id.tv_join_the_company_tips).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.tv_join_the_company_tips).text =
                                                "企业资料正在审核,请耐心等待结果~"
                                        }
                                    }


                                }
                            } else if (response.body()!!.code == 208) {

                            }
                        } catch (e: Exception) {

                        }
                    }

                    // On a network failure only the dialog is closed, and all cached values stay
                    // as they were.
                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                    }

                })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Returns 0 when not logged in or no licence is uploaded, 1 when approved, 2 while under
     * review and 3 when review failed. The result depends only on values cached by personalData,
     * so it reflects the last successful index response.
     */
    private fun isJoinTheCompany2(): Int {
        //是否提交入驻信息
        var isJoinTheCompany: Int = 0;
        // 是否登录
        val token = ShareUtil(context).GetContent("token")
        //是否上传营业执照
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")

        val yyzzStatus = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            //是否上传营业执照
            if (have_yyzz != null) {
                // Any have_yyzz value other than "0", "1" or "2", including "", leaves the result
                // at 0.
                when (have_yyzz) {
                    "0" -> {
                        isJoinTheCompany = 0
                    }
                    "1" -> {
                        if (!TextUtils.isEmpty(yyzzStatus) && yyzzStatus == "0") {
                            isJoinTheCompany = 2
                            //营业执照提交中
                        } else if (!TextUtils.isEmpty(yyzzStatus) && yyzzStatus == "2") {
                            //营业执照审核失败
                            isJoinTheCompany = 3
                        } else if (!TextUtils.isEmpty(yyzzStatus) && yyzzStatus == "1") {
                            //营业执照审核成功
                            isJoinTheCompany = 1
                        } else {
                            // An uploaded licence with an empty or unknown yyzz_status counts as
                            // approved.
                            isJoinTheCompany = 1
                        }
                    }
                    "2" -> {
                        isJoinTheCompany = 3
                    }
                }
            } else {
                //未上传营业执照
                isJoinTheCompany = 0;
            }

            val spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {

            }

            //入驻信息提交状态
            val join_info_status = ShareUtil(context).GetContent("join_info_status")
            // This runs after the licence checks, so a join status of "0" or "1" overrides their
            // result, and "2" keeps it. For example, have_yyzz "1" with yyzz_status "2" gives 3,
            // but join_info_status "1" turns it into 1.
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "0" -> {
                        //入驻信息提交中
                        isJoinTheCompany = 2
                    }
                    "1" -> {
                        isJoinTheCompany = 1
                        //入驻信息提交成功
                    }
                    "2" -> {

                    }
                }
            }
        } else {
            isJoinTheCompany = 0;
            //没登录
        }
        return isJoinTheCompany
    }


    companion object {

        private fun initOptionPickerPost_lambda_10(
            options1: Int,
            options2: Int,
            options3: Int
        ) {

        }

        private fun initOptionPickerSalary_lambda_6(
            options1: Int,
            options2: Int,
            options3: Int
        ) {

        }

        private fun initOptionPickerCity_lambda_8(
            options1: Int,
            options2: Int,
            options3: Int
        ) {

        }

        private fun initOptionPickerCert_lambda_4(
            options1: Int,
            options2: Int,
            options3: Int
        ) {

        }
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
