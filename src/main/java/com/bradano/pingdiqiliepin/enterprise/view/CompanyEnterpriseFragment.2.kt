package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

/**
 * Handles clicks for its own views through onClick and keeps the option lists for its pickers.
 */
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private var options1ItemsCert: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options1ItemsPost: ArrayList<String>? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * 审核失败 提示补充
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Shows a centered, cancelable prompt with str as its body; cancel only dismisses, confirm
     * routes by login state and message text.
     */
    private fun promptForReviewToastView(str: String) {
        val inflate: View = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // A new dialog is always built for the freshly inflated view
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(requireActivity(), inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tvHint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = inflate.findViewById<TextView>(R.id.tv_hint)
            val contentTv = inflate.findViewById<TextView>(R.id.cb_service_rules)
            tvHint1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tvHint.text = "提示"
            tvHint2.text = "确定"
            tvHint1.text = "取消"
            contentTv.gravity = Gravity.CENTER
            contentTv.gravity
            // An empty message keeps the layout's default body text and the default title and
            // button labels.
            if (!TextUtils.isEmpty(str)){
                contentTv.text = str
                // Only this exact message switches the title and confirm button to the
                // profile-completion flow, and the confirm handler tests the same string, so both
                // checks must change together.
                if (str=="审核未通过，请完善资料") {
                    tvHint.text="补充企业资料"
                    tvHint2.text="去完善"
                }
            }
            tvHint1.setOnClickListener { v: View? -> promptForReviewDialog!!.dismiss() }
            tvHint2.setOnClickListener { v: View? ->
                promptForReviewDialog!!.dismiss()
                // An empty stored token sends the user to login with usertype "1" and returns
                // before any other navigation.
                if (TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
                    startActivity(Intent(requireActivity(), UserLoginActivity::class.java)
                            .putExtra("usertype", "1"))
                    return@setOnClickListener
                }
                if (str=="审核未通过，请完善资料") {
                    var spid = ShareUtil(requireActivity()).GetContent("spid")
                    if (TextUtils.isEmpty(spid)||spid=="0"){
                        spid = ShareUtil(requireActivity()).GetContent("uid")
                    }
                    startActivity(Intent(requireActivity(), EnterpriseCertificationActivity::class.java))
                }else {
                    // Any message other than the completion one sends the confirm button to the
                    // online customer service chat.
                    ChatUtil.toChatWithActivity(requireActivity(), "admin_pdq", "平地起在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this)
        // The toggle is shown only when Constant.isheadhunter is exactly "1"; any other value,
        // including empty, hides it.
        if (Constant.isheadhunter == "1") {
            requireView().findViewById<TextView>(R.id.tv_toggle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_toggle).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Each stored location id replaces the empty default only when it is non-empty, so a
        // missing key leaves "".
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("provinceid"))) {
            provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("cityid"))) {
            cityid = ShareUtil(requireActivity()).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("three_cityid"))) {
            three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
        }
        // initView runs first because it replaces every option list with a new empty one, so
        // anything added before it would be lost.
        initView()
        getCertClassify()
        setData()
        loadPostData()
        initCustomOptionPicker()
        isJoinTheCompany()

        getCert()
        // The address field is prefilled only when a non-empty address is stored.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("company_address"))) {
            val companyAddress = ShareUtil(requireActivity()).GetContent("company_address")
            requireView().findViewById<EditText>(R.id.et_content_address).setText(companyAddress)
        }
    }

    private fun initView() {
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        requireView().findViewById<ConstraintLayout>(R.id.cl_salary_range).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_issue_certificate).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_preferred_admission).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_is_requirement).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_description_of_job).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_tybe_of_job).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm_release).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener(this)

        //刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {

            if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                // The refresh spinner is stopped at once rather than when the reloads below
                // finish.
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
            }
            // Pull-to-refresh reloads only these two calls; the picker lists and certificate data
            // are not fetched again.
            setData()
            personalData()
        }
    }

}
