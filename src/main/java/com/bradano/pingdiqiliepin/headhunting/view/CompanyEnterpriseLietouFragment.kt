package com.bradano.pingdiqiliepin.headhunting.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

/**
 * Fragment that gates the enterprise job-posting area on the company's review state and shows a
 * prompt dialog when the company is pending review or rejected.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }

    private var DataComBean: ComBean.DataBean? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null

    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    private var CityBean: MultiCityBean.DataBean? = null
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    var defaultCertSelection1 = 0
    var defaultCertSelection2 = 0
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    var cert1_id = ""
    var cert2_id = ""

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()

    private var pvOptionsPost: OptionsPickerView<Any>? = null
    var defaultPostSelection1 = 0
    var defaultPostSelection2 = 0
    private var multiJobBean: MultiJobBean.DataBean? = null
    var post1_id = ""
    var post2_id = ""

    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()

    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    var defaultJobSelection = 0
    var minsalary = ""
    var maxsalary = ""
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()
    var defaultEduSelection = 0
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null

    private var pvCustomselect = ""
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var JobId = ""

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null

    private var showReportDialog: PopupWindow? = null
    var isBounty = false

    private var cardItem: MutableList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the container for layout params but does not attach, because the
        // fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home_company_enterprise_lietou, container, false)
    }

    /**
     * Runs each time the fragment is shown or hidden, so the review-state check repeats on every
     * show and not only at creation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the transition to visible updates the UI; hiding leaves the views as they are.
        if (!hidden) {
            // For status 2 and status 3 the join area is shown, the job-posting area and join
            // button are hidden, and the tip text replaces them.
            if (isJoinTheCompany2() == 2) { //资料已提交，认证中
                promptForReviewToastView("企业还未审核，请联系管理员")
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                    View.GONE
                view!!.findViewById<TextView>(R.id.tv_join_the_company).visibility =
                    View.GONE
                view!!.findViewById<TextView>(R.id.tv_join_the_company_tips).visibility =
                    View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_join_the_company_tips).setText("企业还未审核，请联系管理员")
                // Returning here skips isJoinTheCompany() below, so a pending or rejected company
                // never reaches the normal join check.
                return
            } else if (isJoinTheCompany2() == 3) { //拒绝通过
                promptForReviewToastView("审核未通过，请完善资料")
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                    View.GONE
                view!!.findViewById<TextView>(R.id.tv_join_the_company).visibility =
                    View.GONE
                view!!.findViewById<TextView>(R.id.tv_join_the_company_tips).visibility =
                    View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_join_the_company_tips).setText("审核未通过，请完善资料")

                // Same early return as the pending branch, for the rejected state.
                return
            }

            isJoinTheCompany()
            val ComId = ""
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
                ShareUtil(context).GetContent("spid")
            }
            if (!TextUtils.isEmpty(ComId) && ComId != "0") {
                val join_info_status = if (!TextUtils.isEmpty(
                        ShareUtil(context).GetContent(
                            "join_info_status"
                        )
                    )
                ) {
                    ShareUtil(context).GetContent("join_info_status")
                } else {
                    ""
                }
                // A join_info_status of "0" shows the same pending-review tip as status 2, but
                // without the dialog.
                if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0") {
                    view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                        View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.tv_join_the_company).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.tv_join_the_company_tips).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_join_the_company_tips)
                        .setText("企业还未审核，请联系管理员")
                }
            }
        }
    }

    /**
     * 审核提示 dailog
     */
    @SuppressLint("CheckResult")
    private fun promptForReviewToastView(msg: String) {
        // Inflated with no parent because the dialog, not a view group, hosts this layout.
        val layout = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog = null
        if (null == promptForReviewDialog) {
            promptForReviewDialog = MainListItemDialog(
                requireActivity(), layout,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            layout.bringToFront()
            // Back press and a tap outside both dismiss the dialog without running either button's
            // action.
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tvOk2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val tvCancel = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val tvHint = layout.findViewById<View>(R.id.tv_hint) as TextView
            val cbServiceRules = layout.findViewById<View>(R.id.cb_service_rules) as TextView
            // Cancel is tinted with the accent colour so it stands apart from the confirm button.
            tvCancel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tvHint.text = "提示"
            tvOk2.text = "确定"
            tvCancel.text = "取消"
            cbServiceRules.gravity = Gravity.CENTER
            cbServiceRules.gravity

            if (!TextUtils.isEmpty(msg)) {
                cbServiceRules.text = "$msg"
                // The rejected-review wording is matched as an exact literal. The caller in
                // onHiddenChanged and the check in the confirm handler must use the identical
                // string, or the dialog falls back to the default title, button text and action.
                if (msg == "审核未通过，请完善资料") {
                    tvHint.text = "补充企业资料"
                    tvOk2.text = "去完善"
                }
            }

            // Cancel only closes the dialog. It never navigates.
            tvCancel.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            tvOk2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // An empty token is treated as not logged in, so confirm opens the login screen
                // with usertype "3" and does nothing else.
                if (TextUtils.isEmpty(
                        ShareUtil(
                            context
                        ).GetContent("token")
                    )
                ) {
                    startActivity(
                        Intent(
                            activity,
                            UserLoginActivity::class.java
                        )
                            .putExtra(
                                "usertype",
                                "3"
                            )
                    )
                    return@setOnClickListener
                }
                // Routing follows the same exact-message match as the texts above. The rejected
                // message opens enterprise certification, and any other message opens the support
                // chat.
                if (msg == "审核未通过，请完善资料") {
                    val ComId: String = ShareUtil(context).GetContent("spid")
                    val mid = if (TextUtils.isEmpty(ComId) || ComId == "0") {
                        ShareUtil(context).GetContent("uid")
                    } else {
                        ""
                    }
                    //跳转企业认证
                    val intent = Intent(context, EnterpriseCertificationLietouActivity::class.java)
                    startActivity(intent)
                } else {
                    //在线客服
                    ChatUtil
                        .toChatWithActivity(requireActivity(), "demo_support", "示例在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }


}
