package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Enterprise-side page that, for a logged-in user, loads the company index, caches its fields
 * through ShareUtil and prompts the user to create or join a company while that is unresolved.
 */
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var join_com_name = ""

    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var joinTheCompanyDialog3: MainListItemDialog? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    /**
     * 获取首页营业执照信息
     */
    private fun personalData() {
        val args = TreeMap<String, String>()
        args["xcxtype"] = "2"
        val params = Constant.putAddConstantParams(args) as TreeMap<String, String>
        val token = ShareUtil(requireActivity()).GetContent("token")

        // Without a stored token no request is made; only the loading state ends.
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
            Constant.token = token
            //已登录
            retrofitHttpService.getMCompanyIndex(params).enqueue(object : Callback<MCompanyIndexBean?> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean?>,
                        response: Response<MCompanyIndexBean?>
                    ) {

                        // Ends the loading state before parsing, so it runs even when parsing
                        // throws or the code is not 200.
                        onDialogEnd()

                        try {
                            // Any other response code is ignored and leaves the stored values
                            // unchanged.
                            if (response.body()?.code == 200) {
                                val data = response.body()?.data

                                if (data != null) {
                                    // r_status, uid, spid, name, yyzz_status and join_info_status
                                    // are blanked before being set, so an empty field clears them.
                                    // have_yyzz, company_finish, is_complete, the address and the
                                    // city ids keep their previous values when the field is empty.
                                    ShareUtil(requireActivity()).SetContent("r_status", "")
                                    if (!TextUtils.isEmpty(data.r_status)) {
                                        ShareUtil(requireActivity()).SetContent("r_status", data.r_status)
                                    }
                                    if (!TextUtils.isEmpty(data.have_yyzz)) {
                                        ShareUtil(requireActivity()).SetContent("have_yyzz", data.have_yyzz)
                                    }
                                    if (!TextUtils.isEmpty(data.r_status)) {
                                        ShareUtil(requireActivity()).SetContent("r_status", data.r_status)
                                    }
                                    if (!TextUtils.isEmpty(data.company_finish)) {
                                        ShareUtil(requireActivity()).SetContent("company_finish", data.company_finish)
                                    }
                                    if (!TextUtils.isEmpty(data.is_complete)) ShareUtil(requireActivity()).SetContent(
                                        "is_complete",
                                        data.is_complete
                                    )

                                    ShareUtil(requireActivity()).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(data.uid)) {
                                        ShareUtil(requireActivity()).SetContent("uid", data.uid)
                                    }

                                    if (!TextUtils.isEmpty(data.address)) {
                                        ShareUtil(requireActivity()).SetContent("company_address", data.address)
                                    }
                                    if (!TextUtils.isEmpty(data.provinceid)) {
                                        ShareUtil(requireActivity()).SetContent("provinceid", data.provinceid)
                                    }
                                    if (!TextUtils.isEmpty(data.cityid)) {
                                        ShareUtil(requireActivity()).SetContent("cityid", data.cityid)
                                    }
                                    if (!TextUtils.isEmpty(data.three_cityid)) {
                                        ShareUtil(requireActivity()).SetContent("three_cityid", data.three_cityid)
                                    }

                                    ShareUtil(requireActivity()).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(data.spid)) {
                                        ShareUtil(requireActivity()).SetContent("spid", data.spid)
                                    }

                                    ShareUtil(requireActivity()).SetContent("name", "")
                                    ShareUtil(requireActivity()).SetContent(
                                        "yyzz_status",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.name)) {
                                        ShareUtil(requireActivity()).SetContent("name", data.name)
                                    }
                                    if (!TextUtils.isEmpty(data.yyzz_status)) {
                                        ShareUtil(requireActivity()).SetContent("yyzz_status", data.yyzz_status)
                                    }


                                    // Cleared before the optional write, so the pending-review
                                    // check below only fires on a status from this response, never
                                    // on one left from an earlier response.
                                    ShareUtil(requireActivity()).SetContent("join_info_status", "")
                                    if (data.join_info != null) {
                                        if (!TextUtils.isEmpty(data.join_info.join_com_name)) {
                                            // Only overwritten when non-empty, so a name from an
                                            // earlier response on this fragment stays in place.
                                            join_com_name = data.join_info.join_com_name
                                        }
                                        // The whole join_info object is kept as JSON under
                                        // "join_info". It is written only when join_info is
                                        // present, and the stored value is left as it was
                                        // otherwise.
                                        val join_info = Gson().toJson(data.join_info)
                                        ShareUtil(requireActivity()).SetContent(
                                            "join_info",
                                            join_info
                                        )

                                        if (!TextUtils.isEmpty(data.join_info.status)) {
                                            ShareUtil(requireActivity()).SetContent(
                                                "join_info_status",
                                                data.join_info.status
                                            )
                                        }
                                    }
                                    // The status is read back from storage rather than from data,
                                    // which relies on the reset above; "0" means pending review.
                                    if (!TextUtils.isEmpty(
                                            ShareUtil(
                                                requireActivity()
                                            ).GetContent("join_info_status")
                                        ) && ShareUtil(
                                            requireActivity()
                                        ).GetContent("join_info_status") == "0"
                                    ) {//0：待审核
                                        if (!TextUtils.isEmpty(join_com_name)) { //单独直接弹窗提示
                                            // The company name is passed as the dialog argument
                                            // and shown as its reason text.
                                            JoinTheCompanyToastView3(join_com_name)
                                        } else {
                                            // With no company name to show, the inline
                                            // join-company block replaces the post-a-job area and
                                            // shows the pending-review tip instead of the join
                                            // button.
                                            requireView().findViewById<View>(R.id.ll_is_join_the_company).setVisibility(
                                                View.VISIBLE
                                            ) //加入公司
                                            requireView().findViewById<View>(R.id.ll_post_a_job)
                                                .setVisibility(View.GONE)
                                            requireView().findViewById<View>(R.id.tv_join_the_company)
                                                .setVisibility(View.GONE)
                                            requireView().findViewById<View>(R.id.tv_join_the_company_tips)
                                                .setVisibility(View.VISIBLE)
                                            (requireView().findViewById<View>(R.id.tv_join_the_company_tips) as TextView).text =
                                                "企业还未审核，请联系管理员"
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<MCompanyIndexBean?>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else {
            //未登录
            onDialogEnd()
        }
    }

    /**
     * 是否加入公司logic
     */
    private fun isJoinTheCompany2(): Int {
        // With no token the result stays 0. With have_yyzz "1", yyzz_status "0" gives 2, "2" gives
        // 3 and anything else gives 1. Any have_yyzz other than "1" leaves 0. For example,
        // have_yyzz "1" with yyzz_status "2" gives 3.
        var state = 0
        val token = ShareUtil(requireActivity()).GetContent("token")
        val have_yyzz = ShareUtil(requireActivity()).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(requireActivity()).GetContent("yyzz_status")

        if (!TextUtils.isEmpty(token)) {
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    state = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    state = 3
                } else {
                    state = 1
                }
            } else if (have_yyzz == "0") {
                state = 0
            }

            val spid = ShareUtil(requireActivity()).GetContent("spid")

            // The join-company status overrides the business licence state where set
            val join_info_status = ShareUtil(requireActivity()).GetContent("join_info_status")
            // Only "0" (becomes 2) and "1" (becomes 1) override. Any other value keeps the licence
            // state, so yyzz_status "2" with join_info_status "5" still returns 3.
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "0" -> state = 2
                    "1" -> state = 1
                }
            }
        }
        return state
    }


    //加入公司显示dialog框
    private fun JoinTheCompanyToastView2(rstatus: String) {
        val v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_join_company2, null, false)


        // Nulling first means a new dialog is built on every call around the freshly inflated
        // view, so the lookups and listeners below bind to the view actually shown.
        this.joinTheCompanyDialog2 = null
        if (this.joinTheCompanyDialog2 == null) {
            this.joinTheCompanyDialog2 = MainListItemDialog(
                requireActivity(),
                v,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            v.bringToFront()
            this.joinTheCompanyDialog2!!.setCancelable(true)
            this.joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            this.joinTheCompanyDialog2!!.show()
            val tv_hint_2 = v.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = v.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_t_close = v.findViewById<View>(R.id.iv_t_close) as ImageView
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = v.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = v.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            // For any rstatus other than "0" or "3" the layout's own texts stay, and the right
            // button only dismisses.
            if (!TextUtils.isEmpty(rstatus)) {
                if (rstatus == "0") {//0：未提交,
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (rstatus == "3") {//3：审核未通过
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(rstatus)) {
                    if (rstatus == "0") {//未提交 跳申请加入公司
                        startActivity(
                            Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                                .putExtra("key", "")
                        )
                    } else if (rstatus == "3") {//审核未通过 跳编辑公司入驻
                        // This reads through the ShareUtil in the RetrofitHttpApi utils package,
                        // not the one imported at the top.
                        var spid: String =
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).GetContent("spid")
                        // A missing or "0" spid falls back to uid as the id passed to the company
                        // editor.
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).GetContent("uid")
                        }
                        startActivity(
                            Intent(requireActivity(), EditingCompanyActivity::class.java).putExtra(
                                "id",
                                spid
                            ).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    //状态加入公司显示dialog框
    private fun JoinTheCompanyToastView3(rstatus: String) {
        val v =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_join_company2, null, false)


        this.joinTheCompanyDialog3 = null
        if (this.joinTheCompanyDialog3 == null) {
            this.joinTheCompanyDialog3 = MainListItemDialog(
                requireActivity(),
                v,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            v.bringToFront()
            this.joinTheCompanyDialog3!!.setCancelable(true)
            this.joinTheCompanyDialog3!!.setCanceledOnTouchOutside(true)
        }
        try {
            this.joinTheCompanyDialog3!!.show()
            val tv_hint_2 = v.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = v.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_t_close = v.findViewById<View>(R.id.iv_t_close) as ImageView
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = v.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = v.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            // With an empty argument the layout defaults stay, and the right button only dismisses
            // without opening the search screen.
            if (!TextUtils.isEmpty(rstatus)) {
                tv_hint_1.text = "继续等待"
                tv_hint_2.text = "创建/加入公司"
                tv_reason_for_reporting.text = rstatus
                cb_service_rules.text = "提示"
            }
            iv_t_close.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog3!!.dismiss()
            }
            tv_hint_1.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog3!!.dismiss()
            }
            tv_hint_2.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog3!!.dismiss()
                if (!TextUtils.isEmpty(rstatus)) {
                    startActivity(
                        Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                            .putExtra("key", "")
                    )
                }
            }
        } catch (e: Exception) {
        }
    }



    private fun initOptionPickerCertLambda6(options1: Int, options2: Int, options3: Int) {
    }



    //城市选择
    private fun initOptionPickerCityLambda10(options1: Int, options2: Int, options3: Int) {
    }



    private fun initOptionPickerPostLambda12(options1: Int, options2: Int, options3: Int) {
    }



    private fun initOptionPickerSalaryLambda8(options1: Int, options2: Int, options3: Int) {
    }



    override fun onClick(v: View?) {

    }

    companion object
}
