/*
 * Runs the headhunter-side job posting screen. It shows the posting form only when the company
 * verification flags cached through ShareUtil allow it. It loads the city tree, certificate
 * categories, job categories and the experience and education options, and feeds each into an
 * option picker whose confirm callback writes a form label and the matching id fields. Confirm
 * release goes to postAJob, or to postAJobLietou when isBounty is on; both validate the labels,
 * build a PostAJobBean, send it as json_data and reset the form on code 200. onViewCreated must
 * create both Retrofit services and the option lists before any loader runs.
 */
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
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import kotlinx.android.synthetic.main.fragment_company_enterprise_lietou.*
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean
import com.bradano.pingdiqiliepin.common.bean.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean

/**
 * Company enterprise fragment. Handles clicks on the fragment's views: it opens pickers
 * for salary, education, experience, certificate, job type, city and preferred options,
 * toggles between the normal and the bounty post, and routes the post actions.
 */
// Fragment for posting a job in the Lietou enterprise flow. It validates the form fields,
// builds the request data and sends it to the server, then resets the form on success.
/**
 * Picker-backed fragment that loads the city tree and the certificate categories and feeds them to
 * option pickers.
 */
//关于【企业版-猎头】page
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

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

    /**
     * Company lookup data with parallel id and name arrays for experience and education. It is
     * parsed from the "all_com" cache or taken from the getCom response, then expanded by
     * setComData into ExpBeanList and EduBeanList.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Recreated on every promptForReviewToastView call and dismissed in onDestroy.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Both services are lateinit and are created in onViewCreated before any loader, so a call on
     * either one earlier throws UninitializedPropertyAccessException. The Lietou service, built
     * from RetrofitUtils.getRetrofitHeadhunter(), serves loadDataCom and personalData; this one
     * serves the other requests.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    // 猎头端接口服务
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    /**
     * Province names for the first city picker column. Index i here lines up with index i of
     * options2ItemsCity, options3ItemsCity and CityBean.city; the picker callback relies on this
     * to map wheel positions back to names and ids.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    //三级联动
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * District names per province and per city. A city with no districts gets a single "" entry,
     * so the third column keeps the same shape as the second.
     */
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Null until initOptionPickerCity runs after the city tree arrives. onClick treats null as
     * "still loading" and calls initAdress instead of showing the picker.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    /**
     * Wheel positions restored when the city picker opens. onClick recomputes them from the stored
     * ids, and a level whose id is not found keeps its old value.
     */
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0

	/**
	 * Province, city and district tree, read from the cache by initAdress or taken from the
	 * getMultiCity response. Every id-to-name lookup for the city picker and label walks it.
	 */
	private var CityBean: MultiCityBean.DataBean? = null //期望工作城市实体
    /**
     * Selected province, city and district ids. They are seeded from ShareUtil in onViewCreated,
     * overwritten by the city picker only with non-empty ids, re-read from ShareUtil by getCity,
     * and copied into the posted bean when non-empty.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    /**
     * Category names, and per category the certificate names, for the two-column certificate
     * picker. Index i matches certCategoryBean.cert[i], and a category without certificates gets
     * an empty list.
     */
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    /**
     * Built by initOptionPickerCert once the categories load; the certificate row does nothing
     * while it is null.
     */
    private var pvOptionsCert: OptionsPickerView<Any>? = null

	/**
	 * Certificate categories from getCertClassify. The certificate picker callback dereferences
	 * this with !!, so the picker is built only after it is set.
	 */
	private var certCategoryBean: CertCategoryBean.DataBean? = null //证书分类实体
    /**
     * Holds require.name and require.id as parallel arrays. The posting methods match the
     * tv_is_requirement label against the names and send the id at the same index.
     */
    private var certBean: CertBean.DataBean? = null
    /**
     * Restored wheel positions for the certificate picker. They are updated only when cert1_id is
     * set and found.
     */
    var defaultCertSelection1 = 0
    var defaultCertSelection2 = 0
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * Chosen category id and certificate id. The certificate picker sets them, and picking
     * anything other than "是" for preferred admission clears both. Posting uses cert2_id when
     * present, else cert1_id.
     */
    var cert1_id = ""
    var cert2_id = ""

    //条件选择器
    var options1ItemsPost: ArrayList<String>? = null
    /**
     * Names of the children of the first job category (first column) and of each child's own
     * children (second column). An entry with no children gets an empty list, so the indices stay
     * aligned.
     */
    var options2ItemsPost: ArrayList<ArrayList<String>> = java.util.ArrayList()

    /**
     * Assigned at the end of initOptionPickerPost; the job type row does nothing while it is null.
     */
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    var defaultPostSelection1 = 0
    var defaultPostSelection2 = 0
    /**
     * Job category tree. Only job[0] is read, both to build the picker lists and to map picked
     * names back to ids.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Ids for the two job picker levels. Only post2_id is posted, as job_classid; post1_id only
     * restores the wheel.
     */
    var post1_id = ""
    var post2_id = ""

    /**
     * Salary columns built by setData. There are 251 minimum labels ("面议", then "1K" to "250K"),
     * and for each one a list of the maximum labels allowed with it.
     */
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()

    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    /**
     * Wheel position restored on the experience picker. onClick sets it to the index whose name
     * equals exp_n.
     */
    var defaultJobSelection = 0
    /**
     * Raw picker labels such as "8K" or "面议". The posting methods replace a "K" label with
     * thousands ("8K" becomes "8000") and store that back here, so the field holds the label only
     * until the first post attempt.
     */
    var minsalary = ""
    var maxsalary = ""
    /**
     * exp_n and edu_n hold the picked display names, which are used to restore wheel positions.
     * exp and edu hold the matching ids sent in the bean.
     */
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""

    /**
     * Built by setComData from DataComBean. The picker callbacks index these lists with the wheel
     * position, so the name lists must be rebuilt from them in the same order.
     */
    var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    /**
     * Display names fed to the experience picker, rebuilt from ExpBeanList after each setComData.
     */
    var ExpBeanNameList:MutableList<String> = mutableListOf()
    private var EduBeanNameList: MutableList<String> = ArrayList()
    var defaultEduSelection = 0
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null

    /**
     * Set by onClick to "preferred_admission" or "is_requirement" just before the shared yes/no
     * picker opens. The picker callback uses it to choose which label to update.
     */
    private var pvCustomselect = ""
    /**
     * One picker over cardItem, shared by the preferred-admission row and the
     * certificate-requirement row.
     */
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    /**
     * Starts empty; a post includes an "id" entry only when this is non-empty.
     */
    private var JobId = ""

    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null

    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter

    private var showReportDialog: PopupWindow? = null
    /**
     * Flipped by tv_toggle together with the title text. It decides whether confirm release calls
     * postAJobLietou (true) or postAJob (false), and whether the bounty amount row is shown.
     */
    var isBounty = false

    /**
     * Options for the shared yes/no picker. setData fills it with "不限" and "是", and it must run
     * before initCustomOptionPicker, otherwise that picker is given the empty list.
     */
    private var cardItem: MutableList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_company_enterprise_lietou, container, false)
    }

    /**
     * Runs when the fragment is shown again after being hidden. States 2 (under review) and 3
     * (rejected) from isJoinTheCompany2 show a dialog and a tip in place of the form, then return
     * early. Otherwise the panels are re-evaluated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // isJoinTheCompany2 re-reads ShareUtil on each call, so it is evaluated a second time
            // when this first test fails.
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
                return
            } else if (isJoinTheCompany2() == 3) { //拒绝通过
                // This message text doubles as a switch. promptForReviewToastView compares it to
                // this exact string to relabel the dialog and to route the confirm button to the
                // certification screen.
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

                return
            }

            // A company id ("spid") that is non-empty and not "0", together with join_info_status
            // "0", means a join request is under review. In that case the form is hidden again
            // after isJoinTheCompany may have shown it.
            isJoinTheCompany()
            var ComId = ""
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
                ComId = ShareUtil(context).GetContent("spid")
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
        // The layout is inflated fresh for every call, so the views looked up below belong to this
        // dialog only.
        val layout = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Clearing the field first means a new dialog is built on every call.
        promptForReviewDialog = null
        if (null == promptForReviewDialog) {
            promptForReviewDialog = MainListItemDialog(
                requireActivity(), layout,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            layout.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // The dialog is shown before its texts are set. Any exception in this block, including
            // one from show, is discarded by the empty catch.
            promptForReviewDialog!!.show()
            val tvOk2 = layout.findViewById<View>(R.id.tv_hint_2) as TextView
            val tvCancel = layout.findViewById<View>(R.id.tv_hint_1) as TextView
            val tvHint = layout.findViewById<View>(R.id.tv_hint) as TextView
            val cbServiceRules = layout.findViewById<View>(R.id.cb_service_rules) as TextView
            tvCancel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tvHint.text = "提示"
            tvOk2.text = "确定"
            tvCancel.text = "取消"
            cbServiceRules.gravity = Gravity.CENTER
            cbServiceRules.gravity

            // An empty msg leaves the body text as the layout defines it. The rejection message
            // also switches the title to "补充企业资料" and the confirm label to "去完善".
            if (!TextUtils.isEmpty(msg)) {
                cbServiceRules.text = "$msg"
                if (msg == "审核未通过，请完善资料") {
                    tvHint.text = "补充企业资料"
                    tvOk2.text = "去完善"
                }
            }

            tvCancel.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // Confirm first dismisses the dialog. A user without a token is sent to
            // UserLoginActivity with usertype "3". A logged-in user goes to
            // EnterpriseCertificationLietouActivity for the rejection message, and to the support
            // chat for any other message.
            tvOk2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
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

    /**
     * Sets up listeners, creates the two Retrofit services, seeds the location ids from ShareUtil,
     * then starts the loaders.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_search.setOnClickListener(this)
        tv_toggle.setOnClickListener(this)
        tv_join_the_company.setOnClickListener(this)
        // Must come before any loader below, because every request goes through one of these
        // lateinit services.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpServiceLietou =
            RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)


        // The ids must be seeded before setData, because setData ends in initAdress, which
        // resolves these ids to names for the tv_city label.
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("provinceid")
            )
        ) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("cityid")
            )
        ) {
            cityid = ShareUtil(context).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("three_cityid")
            )
        ) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }

        // The order matters. initView allocates the option lists that setData and the loaders'
        // callbacks fill using !!. getCertClassify, loadPostData and getCert return asynchronously
        // and build their pickers whenever their responses arrive.
        initView()
        getCertClassify()
        setData()
        loadPostData()
        // Runs after setData so that the yes/no picker is given the two-item cardItem list.
        initCustomOptionPicker()
        // Hides the form unless the cached flags say the company is verified.
        isJoinTheCompany()
        getCert()

        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("company_address")
            )
        ) {
            // Prefills the detailed address from the company address that personalData caches.
            et_content_address.setText(ShareUtil(context).GetContent("company_address"))
        }

    }

    /**
     * Allocates every picker list and wires the click listeners. It must run before any code that
     * fills the lists.
     */
    private fun initView() {
        //学历要求选择字段
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()

        //工资范围
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        //岗位选择
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        //三级联动
        //所在城市
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()

        cl_salary_range.setOnClickListener(this)
        tv_issue_certificate.setOnClickListener(this)
        // The certificate-release button gets a listener but is left INVISIBLE here.
        tv_issue_certificate.visibility = View.INVISIBLE
        cl_preferred_admission.setOnClickListener(this)
        cl_is_requirement.setOnClickListener(this)
        cl_description_of_job.setOnClickListener(this)
        cl_city.setOnClickListener(this)
        cl_tybe_of_job.setOnClickListener(this)
        tv_confirm_release.setOnClickListener(this)
        cl_work_experience.setOnClickListener(this)
        cl_education.setOnClickListener(this)
        cl_certificate_type.setOnClickListener(this)

        tv_toggle.setOnClickListener(this)


        // Pull to refresh: stop the spinner at once, then reload both data sets
        sw_layout.setOnRefreshListener {
            if (sw_layout != null) {

                sw_layout.isRefreshing = false

            }
            // The spinner is stopped first. Then setData rebuilds the salary, company and address
            // pickers from the cache, and personalData refreshes the cached company status from
            // the server.
            setData()


            personalData()
        }

    }

    /**
     * Each branch compares the clicked view with a fresh findViewById result. An id missing from
     * the layout yields null, which never matches.
     */
    override fun onClick(view: View) {
        if (view == requireView().findViewById<View>(R.id.tv_issue_certificate)) {
            startActivity(Intent(context, ReleaseCooperationActivity::class.java))
        }
        else if (view == requireView().findViewById<View>(R.id.tv_toggle)) {
            // The current title text is the only record of the mode. The txt_post_a_job title
            // switches to the bounty title and sets isBounty to true; any other title switches
            // back.
            if (requireView().findViewById<TextView>(R.id.tv_top_title).text.toString() == requireActivity().getString(
                    R.string.txt_post_a_job
                )
            ) {
                requireView().findViewById<TextView>(R.id.tv_top_title).text =
                    getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                requireView().findViewById<TextView>(R.id.tv_top_title).text =
                    getString(R.string.txt_post_a_job)
            }
            // The bounty amount row is shown only in bounty mode; postAJobLietou requires that
            // field.
            if (isBounty) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility =
                    View.GONE
            }
        }
        else if (view == requireView().findViewById<View>(R.id.tv_confirm_release)) {
            // The endpoint follows isBounty at the moment of the tap, not the mode in effect when
            // the form was filled.
            if (isBounty) {
                postAJobLietou()
            } else {
                postAJob()
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_salary_range)) {
            // The ?. call does nothing if setData has not built the salary picker yet.
            pvOptionsSalary?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_description_of_job)) {
            // The job description is edited on another screen. postAJob reads it back from the
            // "DescriptionOfJob" ShareUtil key, and onResume marks this row when the key is set.
            val intent: Intent = Intent()
            intent.setClass(getActivity() as Context, EditPostDescribeActivity::class.java)
            startActivity(intent)
        }
        else if (view == requireView().findViewById<View>(R.id.cl_preferred_admission)) {
            // Both rows share one picker. pvCustomselect records which row asked, and the wheel is
            // reset to "不限" each time.
            pvCustomselect = "preferred_admission"
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_is_requirement)) {
            pvCustomselect = "is_requirement"
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_education)) {
            // Finds the index of the current education name. With duplicate names the last match
            // wins; with no match the previous default stays.
            if (EduBeanList != null && EduBeanList.size > 0) {
                for (i in 0..<EduBeanList.size) {
                    if (edu_n == EduBeanList.get(i).name) {
                        defaultEduSelection = i
                    }
                }
            }
            // A picker built earlier is simply reopened at that index.
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu?.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu?.show()
            } else {
                // Without a picker, the company data is rebuilt from the "all_com" cache and both
                // pickers are created, but nothing is shown on this tap. With an empty cache,
                // loadDataCom fetches the data and the user has to tap again.
                var shareUtil: ShareUtil = ShareUtil(context)
                var userInfo: String? = shareUtil.GetContent("all_com")
                if (!TextUtils.isEmpty(userInfo)) {
                    try {
                        DataComBean = Gson().fromJson<ComBean.DataBean?>(
                            userInfo,
                            ComBean.DataBean::class.java
                        )
                        setComData()
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0..<ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList.get(i).name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList.size > 0) {
                            for (i in 0..<EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList.get(i).name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    } catch (e: Exception) {
                    }
                } else {
                    loadDataCom()
                }
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_work_experience)) {
            // Same flow as the education row, matching exp_n against ExpBeanList and using
            // defaultJobSelection as the restored index.
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                for (i in 0..<ExpBeanList.size) {
                    if (exp_n == ExpBeanList.get(i).name) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp?.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp?.show()
            } else {
                var shareUtil: ShareUtil = ShareUtil(context)
                var userInfo: String? = shareUtil.GetContent("all_com")
                if (!TextUtils.isEmpty(userInfo)) {
                    try {
                        DataComBean = Gson().fromJson<ComBean.DataBean?>(
                            userInfo,
                            ComBean.DataBean::class.java
                        )
                        setComData()
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0..<ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList.get(i).name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList.size > 0) {
                            for (i in 0..<EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList.get(i).name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    } catch (e: Exception) {
                    }
                } else {
                    loadDataCom()
                }
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_certificate_type)) {
            // Opens only after getCertClassify has built the picker. When cert1_id is set, its
            // category index, and inside that category the index of cert2_id, become the wheel
            // positions. An empty cert1_id keeps the previous positions.
            if (pvOptionsCert != null) {
                if (!TextUtils.isEmpty(cert1_id)) {
                    // The chosen category and certificate ids are looked up in the certificate
                    // categories.
                    val certList = certCategoryBean?.cert
                    loop@ for (i in 0..<(certList?.size ?: 0)) {
                        if (cert1_id == certList!!.get(i).id) {
                            defaultCertSelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(cert2_id) && certList.get(i).list != null) {
                                for (j in 0..<certList.get(i).list.size) {
                                    if (cert2_id == certList.get(i).list.get(j).id) {
                                        defaultCertSelection2 = j
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from setSelectOptions is dropped and the picker still opens.
                try {
                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_tybe_of_job)) {
            // Same restore logic for job type, walking multiJobBean.job[0].list with post1_id and
            // then post2_id.
            if (pvOptionsPost != null) {
                if (!TextUtils.isEmpty(post1_id)) {
                    loop@ for (i in 0..<multiJobBean!!.job.get(0).list.size) {
                        if (post1_id == multiJobBean!!.job.get(0).list.get(i).id) {
                            defaultPostSelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(post2_id)) {
                                for (j in 0..<multiJobBean!!.job.get(0).list.get(i).list.size) {
                                    if (post2_id == multiJobBean!!.job.get(0).list.get(i).list.get(j).id) {
                                        defaultPostSelection2 = j
                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsPost!!.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
                } catch (e: Exception) {
                }
                pvOptionsPost!!.show()
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_city)) {
            // Restores the three wheel positions from provinceid, cityid and three_cityid. A level
            // whose id is not matched keeps its earlier position.
            if (pvOptionsCity != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    loop@ for (i in 0..<CityBean!!.city.size) {
                        if (provinceid == CityBean!!.city.get(i).id) {
                            defaultCitySelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(cityid)) {
                                for (j in 0..<CityBean!!.city.get(i).list.size) {
                                    if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                        defaultCitySelection2 = j
                                    }
                                    //三级
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        // When three_cityid is set and a city of the matched
                                        // province has no districts, continue@loop moves on to the
                                        // next province. Later cities of that province are then
                                        // not compared.
                                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                                            continue@loop
                                        }
                                        for (l in 0..<CityBean!!.city.get(i).list.get(j).list.size) {
                                            if (three_cityid == CityBean!!.city.get(i).list.get(j).list.get(
                                                    l
                                                ).id
                                            ) {
                                                defaultCitySelection3 = l
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from setSelectOptions is dropped so the picker still opens.
                try {
                    pvOptionsCity!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (e: Exception) {
                }
                pvOptionsCity!!.show()
            } else {
                // No picker exists yet. initAdress builds it from the cache or starts getCity, and
                // the toast asks the user to try again.
                initAdress()
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        }
        else if (view == requireView().findViewById<View>(R.id.tv_join_the_company)) {
            // Both the join button and the search icon open the recruiter search screen with an
            // empty "key" extra.
            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
        }
        else if (view == requireView().findViewById<View>(R.id.iv_search)) {
            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
        }

    }

    /**
     * 发布职位
     */
    private fun postAJob() {
// 职位类型
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_tybe_of_job).text)) {
            ToastUtil.showToast(context, "请选择职位类型")
            return
        }
        // The checks run in form order and stop at the first empty label or field, each with its
        // own toast. They test the displayed text, not the id fields, so a label set without a
        // matching id still passes.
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
        // The description is not on this screen. It is read from the "DescriptionOfJob" ShareUtil
        // key and must be non-empty.
        val DescriptionOfJob = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写职位描述")
            return
        }
        // A TreeMap keeps the request keys sorted.
        val map: MutableMap<String, String> = java.util.TreeMap()
        val postAJobBean = PostAJobBean()
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = view!!.findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address =
                view!!.findViewById<EditText>(R.id.et_content_address).text.toString()
        }
        // Id and choice fields are copied only when non-empty. An unset choice leaves the bean
        // field at its default instead of being set to "".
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
        // Only the second-level job id is sent.
        if (!TextUtils.isEmpty(post2_id)) {
            postAJobBean.job_classid = post2_id
        }
        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            postAJobBean.description = DescriptionOfJob
        }
        // The et_company_name text is posted as job_keyword.
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.setJob_keyword(view!!.findViewById<EditText>(R.id.et_company_name).text.toString())
        }
        // "面议" puts "0" into both salary fields here. The conversion blocks below skip "面议", so
        // these zeros stay.
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                postAJobBean.setMinsalary("0")
                postAJobBean.setMaxsalary("0")
            }

        }
        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.setWelfare(view!!.findViewById<EditText>(R.id.et_job_tag).text.toString())
        }
        // When preferred admission is "是", at least one certificate id is required. This check
        // runs after most of the bean is filled but before anything is sent.
        if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_preferred_admissione).text) && view!!.findViewById<TextView>(
                R.id.tv_preferred_admissione
            ).text.toString() == "是"
        ) {
            if (TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                ToastUtil.showToast(context, "请选择证书类型")
                return
            }
        }
        // The more specific id wins: cert2_id when set, otherwise cert1_id. With neither set,
        // cert_type is not set.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobBean.setCert_type(cert2_id)
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            postAJobBean.setCert_type(cert1_id)
        }
        // Maps the requirement label to its id through certBean.require's parallel name and id
        // arrays. If certBean has not loaded, cert_require is left unset.
        if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_is_requirement).text) && certBean != null && certBean!!.require != null && certBean!!.require.name != null && certBean!!.require.name.size > 0) {
            for (i in 0 until certBean!!.require.name.size) {
                if (certBean!!.require.name[i] == view!!.findViewById<TextView>(
                        R.id.tv_is_requirement
                    ).text
                ) {
                    postAJobBean.cert_require = certBean!!.require.id[i] as String
                }
            }
        }

        try {
            // Example: minsalary "8K" becomes 8 * 1000 = "8000" and is stored back into the field,
            // so a repeat post sends "8000" unchanged through the else branch. A label that does
            // not parse after removing "K" throws; the catch drops the exception and the minimum
            // stays unset.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.setMinsalary(minsalary)
                } else if (minsalary != "面议") {
                    postAJobBean.setMinsalary(minsalary)
                }
            }
        } catch (e: Exception) {
        }
        // Same conversion for the maximum, e.g. "12K" becomes "12000".
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.setMaxsalary(maxsalary)
                } else if (maxsalary != "面议") {
                    postAJobBean.setMaxsalary(maxsalary)
                }
            }
        } catch (e: Exception) {
        }

        // The whole bean travels as one JSON string under "json_data". "id" is added only for a
        // non-empty JobId.
        map.put("json_data", Gson().toJson(postAJobBean))
        if (!TextUtils.isEmpty(JobId)) {
            map.put("id", JobId)
        }
        // The cast requires putAddConstantParams to return a TreeMap; anything else throws
        // ClassCastException before the request starts.
        val forMapParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            forMapParams["token"] = ShareUtil(context).GetContent("token")
        }
        // This onDialogStart is paired with onDialogEnd in both callbacks below.
        onDialogStart()
        retrofitHttpService
            .getCompanyJobSaveLietou(forMapParams)
            .enqueue(object : Callback<BaseBean?> {
                override fun onResponse(
                    call: Call<BaseBean?>,
                    response: Response<BaseBean?>
                ) {
                    // Called first, so onDialogEnd runs even if the body handling below throws.
                    onDialogEnd()
                    // A null body shows 发布失败; a null view after the fragment is
                    // detached is swallowed. In either case the form is left as it is.
                    try {
                        if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .setRefreshing(false)
                        }
                        ToastUtil.showToast(context, response.body()?.message ?: "发布失败")
                        // Only code 200 counts as success. The saved description is cleared, the
                        // job management screen opens and the form labels are emptied. Any other
                        // code shows the server message and leaves the form as typed.
                        if (response.body()?.code == 200) {
                            // 清空工作描述
                            ShareUtil(context).SetContent("DescriptionOfJob", "")
                            startActivity(
                                Intent(
                                    activity,
                                    EnterpriseJobManagementLietouActivity::class.java
                                )
                            )
                            // Only the views are cleared; the id, salary and choice fields keep
                            // their values. Because validation checks the labels, the user must
                            // pick every value again before the next post.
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
                    // view?. is used here so that a failure arriving after the view is gone does
                    // not throw.
                    onDialogEnd()
                    if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                    }
                }
            })
    }

    /**
     * Bounty variant of postAJob. It runs the same checks and builds the same bean, plus a
     * required bounty amount, sends it to getCompanyJobSaveRewardLietou, and on success opens the
     * bounty job management screen.
     */
    private fun postAJobLietou() {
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
        // The bounty amount is required. An empty field returns with a toast before any request,
        // even though the earlier fields were already copied into the local bean.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            bean.setOffermoney(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text.toString())//悬赏金额
        } else {
            ToastUtil.showToast(context, "请输入悬赏金额")
            return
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
        // All three conditions are in one test: preferred admission "是" with neither certificate
        // id set blocks the post.
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)    //是否优先录取
            && requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是"
            && TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)
        ) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }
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
                            if (require.name.get(i) == requireView().findViewById<TextView>(R.id.tv_is_requirement).text) {
                                bean.setCert_require(require.id.get(i)) //证书是否是必填
                            }
                        }
                    }
                }
            }
        }
        try {
            // This runs after the "面议" branch above and keeps the "0" set there.
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString()
                    bean.setMinsalary(minsalary) //最小
                } else if (minsalary != "面议") {
                    bean.setMinsalary(minsalary) //最小
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString()
                    bean.setMaxsalary(maxsalary) //最大
                } else if (maxsalary != "面议") {
                    bean.setMaxsalary(maxsalary) //最大
                }
            }
        } catch (e: Exception) {
        }
        // Same json_data and optional id layout as postAJob.
        mParams["json_data"] = Gson().toJson(bean)
        if (!TextUtils.isEmpty(JobId)) {
            mParams["id"] = JobId
        }

        val map = Constant.putAddConstantParams(mParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardLietou(map).enqueue(object :
            Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // Unlike postAJob, there is no fallback text here. A null body makes !! throw,
                    // the catch drops the exception, and no toast or reset happens.
                    ToastUtil.showToast(context, response.body()!!.message)
                    if (response.body()!!.code == 200) {
                        ShareUtil(context).SetContent("DescriptionOfJob", "")    //清空职位描述
                        // Success opens EnterpriseJobManagementLietouBountyActivity and then
                        // empties the same labels as postAJob.
                        startActivity(
                            Intent(
                                activity,
                                EnterpriseJobManagementLietouBountyActivity::class.java
                            )
                        )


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
                // view is checked with ?. before requireView, so a failure after the view is
                // destroyed does not throw.
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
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
                                page_total = response.body()!!.data.page_total.toInt()
                            }

                        }
                    }
                    fragmentCompanyMatchingItemAdapter.updatalist(
                        ItemList2
                    )
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
        })
    }

    /**
     * Fetches the full city tree with r_type "1", caches it, resolves the stored ids to a label
     * and appends the three picker columns. It is reached through initAdress when the cache is
     * empty.
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(putAddConstantParams).enqueue(object : retrofit2.Callback<MultiCityBean> {
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                var sheng = ""
                var shi = ""
                var qu = ""
                try {
                    // A non-200 code shows the server message and returns without building the
                    // picker.
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        return
                    }
                    if (response.body()!!.data != null) {
                        val gson = Gson()
                        val jsonData = gson.toJson(response.body()!!.data)
                        // The tree is cached in the separate "public_city" store under "all_city",
                        // the key initAdress reads, so later calls skip this request.
                        com.bradano.RetrofitHttpApi.utils.ShareUtil(context, "public_city").SetContent("all_city", jsonData)
                        // The ids are re-read from ShareUtil here, replacing whatever the fields
                        // held.
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")
                        CityBean = response.body()!!.data
                        // Finds the names for the stored ids; the district loop breaks at the
                        // first match. Each province's lookup is wrapped in its own try, so one
                        // bad entry does not stop the others.
                        for (i in 0 until CityBean!!.city!!.size) {
                            options1ItemsCity!!.add(CityBean!!.city!![i]!!.name)
                            try {
                                if (provinceid == CityBean!!.city!![i]!!.id) {
                                    sheng = CityBean!!.city!![i]!!.name
                                    if (CityBean!!.city!![i]!!.list != null && CityBean!!.city!![i]!!.list.size > 0) {
                                        for (j in 0 until CityBean!!.city!![i]!!.list.size) {
                                            if (cityid == CityBean!!.city!![i]!!.list!![j]!!.id) {
                                                shi = CityBean!!.city!![i]!!.list!![j]!!.name!!
                                                if (CityBean!!.city!![i]!!.list!![j]!!.list != null && CityBean!!.city!![i]!!.list!![j]!!.list.size > 0) {
                                                    for (k in 0 until CityBean!!.city!![i]!!.list!![j]!!.list!!.size) {
                                                        if (three_cityid == CityBean!!.city!![i]!!.list!![j]!!.list[k]!!.id) {
                                                            qu = CityBean!!.city!![i]!!.list!![j]!!.list[k]!!.name
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // The label is the names joined with no separator, province, city and
                        // district back to back. A missing level is simply left out.
                        var strCity = ""

                        if (!TextUtils.isEmpty(sheng)) {
                            strCity += sheng
                        }
                        if (!TextUtils.isEmpty(shi)) {
                            strCity += shi
                        }
                        if (!TextUtils.isEmpty(qu)) {
                            strCity += qu
                        }
                        // view!! throws if the view is gone; the outer catch then skips building
                        // the picker.
                        view!!.findViewById<TextView>(R.id.tv_city).text = strCity

                        // Builds the second and third columns in the same order as
                        // options1ItemsCity. In this method the lists are appended to, not
                        // cleared.
                        for (i in 0 until CityBean!!.city!!.size) {
                            val options2Items4 = java.util.ArrayList<String>()//省级目录下的市级目录
                            val options3Items4 = java.util.ArrayList<ArrayList<String>>()//市级目录城市
                            for (j in 0 until CityBean!!.city!![i]!!.list!!.size) {
                                options2Items4.add(CityBean!!.city!![i]!!.list!![j]!!.name)
                                val options3Items4_01 = java.util.ArrayList<String>()//市级目录下的城市
                                // A "" placeholder keeps a district column for every city.
                                if (CityBean!!.city!![i]!!.list!![j]!!.list == null || CityBean!!.city!![i]!!.list!![j]!!.list.size == 0) {
                                    options3Items4_01.add("")//如果没有地级目录就加一个空
                                } else {
                                    for (m in 0 until CityBean!!.city!![i]!!.list!![j]!!.list!!.size) {
                                        options3Items4_01.add(CityBean!!.city!![i]!!.list!![j]!!.list!![m]!!.name)
                                    }
                                }
                                options3Items4.add(options3Items4_01)
                            }
                            options2ItemsCity.add(options2Items4)
                            options3ItemsCity.add(options3Items4)
                        }
                        // The picker is built only after all three lists are complete.
                        initOptionPickerCity()
                    }
                } catch (e: Exception) {
                }
            }

        })
    }

    /**
     * Loads the certificate categories with r_type "1", plus the token when logged in, and turns
     * them into the two certificate picker columns.
     */
    private fun getCertClassify() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is added only when present, so logged-out requests go without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(putAddConstantParams).enqueue(object : retrofit2.Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        val data = response.body()!!.getData()
                        if (null != data) {
                            certCategoryBean = data
                        }
                        if (null != certCategoryBean) {
                            if (null != options1ItemsCert) {
                                options1ItemsCert!!.clear()
                            }
                            // Each category adds its name to the first column and a list of its
                            // certificate names to the second, an empty list when it has none.
                            if (null != certCategoryBean!!.cert && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    val options2Items_03 = java.util.ArrayList<String>()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                    if (null != certCategoryBean!!.cert.get(i).list && certCategoryBean!!.cert.get(i).list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            options2Items_03.add(certCategoryBean!!.cert.get(i).list.get(j).name)
                                        }
                                    }
                                    options2ItemsCert.add(options2Items_03)
                                }
                            }
                            // The picker is built only when certificate data exists, because its
                            // callback dereferences certCategoryBean.
                            initOptionPickerCert()
                        }

                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Loads the job category tree and builds the job type picker from its first top-level entry.
     */
    private fun loadPostData() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map1).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                try {
                    val multiJobBeanHttpResult = response.body()!!
                    // A non-200 code or missing data returns without building the picker, so the
                    // job type row stays inert.
                    if (multiJobBeanHttpResult.code != 200) {
                        return
                    }
                    val data = response.body()!!.data
                    if (data == null)
                        return
                    multiJobBean = data
                    if (options1ItemsPost != null)
                        options1ItemsPost!!.clear()
                    // 第一个职位分类的各项及其子项
                    if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                        // For the first category, each child becomes a first-column name and that
                        // child's own children become the second-column list. An empty list is
                        // added when there are none, so both columns keep the same length.
                        for (i in multiJobBean!!.job[0]!!.list.indices) {
                            options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                            if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                val nameList = ArrayList<String>()
                                for (n in multiJobBean!!.job[0]!!.list[i].list.indices) {
                                    nameList.add(multiJobBean!!.job[0]!!.list[i].list[n].name)
                                }
                                options2ItemsPost.add(nameList)
                            } else {
                                options2ItemsPost.add(ArrayList())
                            }

                        }

                    }


                    // Runs even when job[0] has no children, which gives a picker with empty
                    // columns.
                    initOptionPickerPost()
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Builds the salary picker and the yes/no options, loads the experience and education pickers
     * from the "all_com" cache or the server, and finishes with the address picker.
     */
    private fun setData() {
        // 薪资：第一列为起薪，第二列为对应的最高薪资
        options1ItemsSalary!!.clear()
        // Row 0 is "面议", paired only with "面议". Each row i from 1 to 250 is "iK", paired with
        // every label from "(i+1)K" to "250K", so the maximum is above the minimum. Row 250 has
        // nothing higher and gets "250K" itself. Example: row 5 lists 6K, 7K, 8K, 9K and so on, so
        // position 3 is "9K".
        for (i in 0..250) {
            val options2ItemsIn = ArrayList<String>()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2ItemsIn.add("面议")
                options2ItemsSalary.add(options2ItemsIn)
                continue
            }
            options1ItemsSalary!!.add(i.toString() + "K")
            // For k from i to 249 the label is k+1. k = 250 adds "250K" only when i is also 250.
            for (k in i..250) {
                if (k == 250) {
                    if (i == 250) options2ItemsIn.add(k.toString() + "K")
                } else {
                    options2ItemsIn.add((k + 1).toString() + "K")
                }
            }
            // i is never 0 at this point, and every row from 1 to 250 has at least one entry. So
            // one list is appended per row, keeping options2ItemsSalary as long as
            // options1ItemsSalary.
            if (i != 0 && options2ItemsIn.size > 0)
                options2ItemsSalary.add(options2ItemsIn)
        }


        initOptionPickerSalary()


        // Must be filled before initCustomOptionPicker runs.
        cardItem = ArrayList()
        cardItem!!.add("不限")
        cardItem!!.add("是")

        // A cached company config skips the network. The name lists are rebuilt from ExpBeanList
        // and EduBeanList, so picker positions match the id lists.
        val allCom = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(allCom)) {
            try {
                DataComBean = Gson().fromJson(allCom, ComBean.DataBean::class.java)
                setComData()

                if (EduBeanNameList != null)
                    EduBeanNameList!!.clear()
                if (ExpBeanNameList != null)
                    ExpBeanNameList!!.clear()

                if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                    for (z in ExpBeanList!!.indices) {
                        ExpBeanNameList!!.add(ExpBeanList!![z].name)
                    }
                }
                if (EduBeanList != null && EduBeanList!!.size > 0) {
                    for (j in EduBeanList!!.indices) {
                        EduBeanNameList!!.add(EduBeanList!![j].name)
                    }
                }

                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }

        } else {
            // With no cache, loadDataCom fetches and caches the data and builds both pickers when
            // the response arrives.
            loadDataCom()
        }
        // Runs last and does not depend on the company data.
        initAdress()
    }

    /**
     * Fetches the company config through the headhunter service, caches it as JSON under
     * "all_com", and rebuilds the experience and education pickers.
     */
    private fun loadDataCom() {
        val map: MutableMap<String, String> = TreeMap()
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpServiceLietou.getCom(map1).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    val body = response.body()!!
                    // A non-200 code returns without touching the pickers.
                    if (body.code != 200) {
                        return
                    }
                    val data = response.body()!!.data
                    // The cache written here is what setData and the onClick fallbacks read, so
                    // after one successful fetch they stop calling the server.
                    if (data != null) {
                        // 缓存公司配置数据，下次直接读取
                        ShareUtil(context).SetContent("all_com", Gson().toJson(response.body()!!.data))
                        DataComBean = data
                        setComData()
                    }


                    // These lines run even when data is null; the pickers are then rebuilt from
                    // whatever ExpBeanList and EduBeanList already hold.
                    if (EduBeanNameList != null)
                        EduBeanNameList!!.clear()
                    if (ExpBeanNameList != null)
                        ExpBeanNameList!!.clear()

                    if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                        for (z in ExpBeanList!!.indices) {
                            ExpBeanNameList!!.add(ExpBeanList!![z].name)
                        }
                    }
                    if (EduBeanList != null && EduBeanList!!.size > 0) {
                        for (j in EduBeanList!!.indices) {
                            EduBeanNameList!!.add(EduBeanList!![j].name)
                        }
                    }

                    initCustomOptionPickerComExp()
                    initCustomOptionPickerComEdu()
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //cid参数
    private var cid: String = ""

    /**
     * Builds the city picker and the tv_city label from the cached tree in the "public_city"
     * store. With no cache, it falls back to getCity.
     */
    private fun initAdress() {
        val shareUtilCity: com.bradano.RetrofitHttpApi.utils.ShareUtil =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(
                context,
                "public_city"
            )
        val AdressDataCity = shareUtilCity.GetContent("all_city")
        if (!TextUtils.isEmpty(AdressDataCity)) {
            try {
                CityBean = Gson().fromJson(AdressDataCity, MultiCityBean.DataBean::class.java)
                var three_sName: String = ""
                var sName: String = "" //省
                var thress_sName: String = "" //市
                // All three columns are cleared first, so repeated calls rebuild the lists instead
                // of appending to them.
                options1ItemsCity!!.clear()
                options2ItemsCity.clear()
                options3ItemsCity.clear()
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(
                        CityBean!!.city.get(i).name
                    )
                    // Resolves the stored ids to province, city and district names for the label;
                    // the district loop stops at the first match.
                    if (provinceid == CityBean!!.city.get(i).id) {
                        sName = CityBean!!.city.get(i).name
                        if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                            for (j in 0 until CityBean!!.city.get(i).list.size) {
                                if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                    thress_sName = CityBean!!.city[i].list.get(j).name
                                    if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                            i
                                        ).list.get(j).list.size > 0
                                    ) {
                                        for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                            if (three_cityid == CityBean!!.city.get(i).list.get(j).list.get(
                                                    k
                                                ).id
                                            ) {
                                                three_sName =
                                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(sName)) {
                    sName += ""
                }
                if (!TextUtils.isEmpty(thress_sName)) {
                    sName += thress_sName
                }

                if (!TextUtils.isEmpty(three_sName)) {
                    sName += three_sName
                }
                // requireView throws when the view is gone; the catch below then leaves the picker
                // unbuilt.
                requireView().findViewById<TextView>(R.id.tv_city).text = sName
                for (i in CityBean!!.city.indices) {
                    val options2Items1 = java.util.ArrayList<String>()
                    val options3Items1: java.util.ArrayList<java.util.ArrayList<String>> =
                        java.util.ArrayList<java.util.ArrayList<String>>()
                    for (j in CityBean!!.city.get(i).list.indices) {
                        options2Items1.add(
                            CityBean!!.city.get(i).list.get(j).name
                        )
                        val arrCity1: java.util.ArrayList<String> = java.util.ArrayList<String>()
                        // Same "" placeholder as getCity for cities without districts.
                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                            arrCity1.add("")
                            options3Items1.add(arrCity1)
                        } else {
                            for (k in CityBean!!.city.get(i).list.get(j).list.indices) {
                                arrCity1.add(
                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                )
                            }
                            options3Items1.add(arrCity1)
                        }
                    }
                    options2ItemsCity.add(options2Items1)
                    options3ItemsCity.add(options3Items1)
                }
                // Replaces any existing city picker with one built on the refreshed lists.
                initOptionPickerCity()
            } catch (e: Exception) {
            }

        } else {
            // Network fallback; its response writes the cache that this method reads.
            getCity()
        }
    }

    /*获取证书*/
    private fun getCert() {
        // Loads the certificate requirement options into certBean. Nothing is built from them
        // here; the posting methods read them.
        var treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCert(treeMap).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    // Only a 200 response with data replaces certBean, so a failed reload keeps
                    // the previous value.
                    if (response.body()!!.code == 200) {
                        val certBeanTmp: CertBean.DataBean? = response.body()!!.data
                        if (certBeanTmp != null) {
                            certBean = certBeanTmp
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /***获取商家信息填充**/
    private fun setComData() {
        // Rebuilds ExpBeanList and EduBeanList from DataComBean's parallel id and name arrays,
        // clearing both lists first.
        if (ExpBeanList != null) {
            ExpBeanList.clear()
        }

        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        // One item per id, each with an empty name; the id array decides how many items exist.
        if (DataComBean != null && DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
            run {
                var i = 0
                val size = DataComBean!!.exp.id.size
                while (i < size) {
                    val expItemBean = ExpItemBean()
                    expItemBean.setId(DataComBean!!.exp.id.get(i) as String)
                    expItemBean.setName("")
                    ExpBeanList.add(expItemBean)
                    i++
                }
            }
        }
        // Names are then assigned by position, so name[i] belongs to id[i].
        if (DataComBean != null && DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
            var i = 0
            val size = DataComBean!!.exp.name.size
            while (i < size) {
                if (ExpBeanList.get(i) != null) {
                    ExpBeanList.get(i).setName(DataComBean!!.exp.name.get(i) as String)
                }
                i++
            }
        }

        // The same two passes are repeated for education.
        if (DataComBean != null && DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
            var i = 0
            val size = DataComBean!!.edu.id.size
            while (i < size) {
                val eduItemBean = EduItemBean()
                eduItemBean.setId(DataComBean!!.edu.id.get(i) as String)
                eduItemBean.setName("")
                EduBeanList.add(eduItemBean)
                i++
            }
        }
        if (DataComBean != null && DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
            var i = 0
            val size = DataComBean!!.edu.name.size
            while (i < size) {
                if (EduBeanList.get(i) != null) {
                    EduBeanList.get(i).setName(DataComBean!!.edu.name.get(i) as String)

                }
                i++
            }
        }
    }

	/**
	 * 初始化Picker 证书
	 */
	private fun initOptionPickerCert() {
		// The confirm callback turns wheel positions into names, maps the names back to ids
		// through certCategoryBean, and writes the label.
		pvOptionsCert =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->

				val tx1 = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) {
					options1ItemsCert!![options1].toString()
				} else {
					""
				}
				
				// tx2 falls back to "" when the category has no certificate at that position.
				val tx2 = if (options2ItemsCert.size > options1) { //返回对应二级标签（选项二）
					try {
						options2ItemsCert[options1][options2].toString()
					} catch (e: Exception) {
						""
					}
				} else {
					""
				}

				// Names, not positions, are matched. The category loop has no break, so with
				// duplicate category names the last match sets cert1_id.
				val cert1 = certCategoryBean!!.cert

				// Both ids are cleared first, then set only for the matching category and
				// certificate.
				cert1_id = ""
				cert2_id = ""
				// cert2_id is searched only inside a category whose name matched, stopping at the
				// first certificate with that name.
				if( cert1 != null && cert1.size > 0 ){
					for(idx_0 in cert1.indices){
						if(tx1 == cert1[idx_0].name){//判定类别是否相同
							cert1_id = cert1[idx_0].id

							val cert2 = cert1[idx_0].list

							if( cert2 != null && cert2.size > 0){
								for(idx_1 in cert2.indices){
									if(tx2 == cert2[idx_1].name){//判定证书是否相同
										cert2_id = cert2[idx_1].id
										break
									}
								}
							}
						}
					}
				}
				
				// The label is the certificate name when one was picked, otherwise the category
				// name.
				var tx = "" //最终选择
				//添加证书
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					tx += tx2
				}
				if (tx1 == tx2) {
					tx = tx1
				}
				//只选了类别时显示类别
				if(TextUtils.isEmpty(tx2) && !TextUtils.isEmpty(tx1)){
					tx = tx1
				}
				
				view!!.findViewById<TextView>(R.id.tv_certificate_type).text =
					tx
				
				
			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setSelectOptions(0, 1)
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		// The typed string lists are passed as Any lists for the generic picker; the cast is
		// unchecked.
		pvOptionsCert!!.setPicker(
			options1ItemsCert as MutableList<Any>?,
			options2ItemsCert as MutableList<MutableList<Any>>?
		)
	}

	/**
	 * 初始化Picker 工资范围
	 */
	private fun initOptionPickerSalary() {
		// Confirm stores the first column's label in minsalary and the second column's in
		// maxsalary, and shows "min - max". Example: positions 5 and 3 give "5K" and "9K", shown
		// as "5K - 9K".
		pvOptionsSalary =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->
				//返回的分别是三个级别的选中位置
				val tx1 =
					if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) {
						options1ItemsSalary!![options1].toString().also {
							minsalary = it
						}
					} else {
						""
					}
				
				// The try covers a second-column position past the end of the row; in that case
				// maxsalary keeps its previous value.
				val tx2 = if (options2ItemsSalary != null && options2ItemsSalary.size > options1) { //返回对应二级标签（选项二）
					try {
						options2ItemsSalary[options1][options2].toString().also {
							maxsalary = it
						}
					} catch (e: Exception) {
						""
					}
				} else {
					""
				}
				
				/**
				 * 最终选择
				 */
				var tx = ""
				if (!TextUtils.isEmpty(tx1)) { //选择了一级标签（选项一）
					tx = "$tx1 - "
				}
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					tx += tx2
				}
				
				// Equal labels occur for "面议" with "面议" and for "250K" with "250K". The label then
				// shows one value, and minsalary is set equal to maxsalary.
				if (tx1 == tx2) {
					minsalary = maxsalary
					tx = tx1
				}
				
				
				view!!.findViewById<TextView>(R.id.tv_salary_range).text =
					tx
				
				
			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		pvOptionsSalary!!.setPicker(
			options1ItemsSalary as MutableList<Any>?,
			options2ItemsSalary as MutableList<MutableList<Any>>?
		)
	}

	/**
	 * 初始化Picker 期望工作城市
	 */
	private fun initOptionPickerCity() {
		// The confirm callback reads the names at the three positions with bounds checks, maps
		// them back to ids by walking CityBean, and writes the label.
		pvOptionsCity =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->

				//返回的分别是三个级别的选中位置
				val tx1 =
					if (options1ItemsCity != null && options1ItemsCity!!.size > options1) {
						options1ItemsCity!![options1].toString()
					} else {
						""
					}
				
				val tx2 =
					if (options2ItemsCity != null && options2ItemsCity!!.size > options1 && options2ItemsCity[options1].size > options2) { //返回对应二级标签（选项二）
						options2ItemsCity[options1][options2].toString()
					} else {
						""
					}
				val tx3 =
					if (options3ItemsCity != null && options3ItemsCity!!.size > options1 && options3ItemsCity[options1].size > options2 && options3ItemsCity[options1][options2].size > options3) { //返回对应三级标签（选项三）
						options3ItemsCity[options1][options2][options3].toString()
					} else {
						""
					}
				
				var cityname_id = ""

				// These locals shadow the fields. The fields are written below only through
				// this@CompanyEnterpriseLietouFragment, and only with non-empty ids.
				var provinceid = ""
				var cityid = ""
				var three_cityid = ""

				if(!TextUtils.isEmpty(tx1)){
					// Provinces are matched by name. Inside a match the city loop has no break, so
					// the last city with that name sets cityid.
					for(index in CityBean!!.city!!.indices){
						//匹配
						if(tx1 == CityBean!!.city[index].name){
							provinceid = CityBean!!.city[index].id

							if(!TextUtils.isEmpty(tx2)){//二 市
								for(index2 in CityBean!!.city[index].list!!.indices){
									if(tx2 == CityBean!!.city[index].list!![index2].name){
										cityid = CityBean!!.city[index].list!![index2].id
									}

									// Districts are searched only under the city whose name
									// matched. A null or empty district list breaks out of the
									// city loop.
									if(!TextUtils.isEmpty(tx3) && tx2 == CityBean!!.city[index].list!![index2].name){//三 区

										if(CityBean!!.city[index].list[index2].list == null){
											break
										}

										if(CityBean!!.city[index].list[index2].list.size == 0){
											break
										}

										for(index3 in CityBean!!.city[index].list[index2].list.indices){//匹配
											if(tx3 == CityBean!!.city[index].list[index2].list[index3].name){
												three_cityid = CityBean!!.city[index].list[index2].list[index3].id
												break
											}
										}
									}
								}
							}
						}
					}
				}

				val params = TreeMap<String, String>()

				// An id that was not found leaves the field at its previous value. For example,
				// picking a city without districts keeps the earlier three_cityid.
				if(!TextUtils.isEmpty(provinceid)){
					this@CompanyEnterpriseLietouFragment.provinceid = provinceid
					params["provinceid"] = provinceid
				}

				if(!TextUtils.isEmpty(cityid)){
					this@CompanyEnterpriseLietouFragment.cityid = cityid
					params["cityid"] = cityid
				}

				if(!TextUtils.isEmpty(three_cityid)){
					this@CompanyEnterpriseLietouFragment.three_cityid = three_cityid
					params["three_cityid"] = three_cityid
				}

				// The label is the names joined without a separator.
				if (!TextUtils.isEmpty(tx1)) { //选择了一级标签（选项一）
					cityname_id = tx1
				}
				
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					cityname_id += tx2
				}
				if (!TextUtils.isEmpty(tx3)) { //选择了三级标签（选项三）
					cityname_id += tx3
				}
				
				view!!.findViewById<TextView>(R.id.tv_city).text =
					cityname_id

			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		
		// The three columns must line up: options2ItemsCity[i] and options3ItemsCity[i] describe
		// the province at options1ItemsCity[i].
		pvOptionsCity!!.setPicker(
			options1ItemsCity as MutableList<Any>?,
			options2ItemsCity as MutableList<MutableList<Any>>?,
			options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?
		)
	}

    private fun initOptionPickerPost() {

        //条件选择器
        lateinit var pvOptionsPost: OptionsPickerView<String>
        // The custom buttons capture this local; build assigns it before any button can be tapped,
        // and it is copied into the field at the end.
        pvOptionsPost =
            OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int, v: View?
                ) {

                    //获取职位
                    post1_id = ""
                    post2_id = ""
                    // Each name is taken at the picked position, or "" when the position is out of
                    // range.
                    val type1 =
                        if (options1ItemsPost != null && options1ItemsPost!!.size > options1) options1ItemsPost!![options1] else ""
                    val type2 =
                        if (options2ItemsPost.size > options1 && options2ItemsPost[options1].size > options2) options2ItemsPost[options1][options2] else ""
                    // Maps names to ids within job[0]. post2_id is searched only under the matched
                    // first-level entry and stops at the first match.
                    if (!TextUtils.isEmpty(type1) && multiJobBean != null) {
                        val job = multiJobBean!!.job
                        if (job!=null) {
                            val list = job[0]!!.list
                            if (list != null && list.size > 0) {
                                for (i in list.indices) {
                                    if (type1 == job[0]!!.list[i].name) {
                                        post1_id = job[0]!!.list[i].id
                                        if (!TextUtils.isEmpty(type2)) {
                                            val list1 = job[0]!!.list[i].list
                                            if (list1 != null && list1.size > 0) {
                                                for (j in list1.indices) {
                                                    if (type2 == list1[j].name) {
                                                        post2_id = list1[j].id
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The label shows only the second-level name. Picking a first-level entry with
                    // no children leaves tv_tybe_of_job empty, and post validation then rejects
                    // the form.
                    var strType: String? = ""
                    if(TextUtils.isEmpty(type2)){
                        strType += ""
                    }else{
                        strType += type2
                    }

                    requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text = strType

                }
            }).setLayoutRes(R.layout.pickerview_custom_options_gender,
                object : com.bigkoo.pickerview.listener.CustomListener {
                    override fun customLayout(v: View) {

                        val cancel = v.findViewById<TextView>(R.id.tv_finish)
                        val cancelButton = v.findViewById<TextView>(R.id.cancel_inside_bt)

                        // tv_finish calls returnData, which hands the current positions to
                        // onOptionsSelect, then closes the picker. cancel_inside_bt closes it
                        // without a selection.
                        cancel.setOnClickListener {
                            pvOptionsPost.returnData()
                            pvOptionsPost.dismiss()
                        }

                        cancelButton.setOnClickListener {
                            pvOptionsPost.dismiss()
                        }

                    }
                })
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false).build<String>()

        // options2ItemsPost must hold one list per first-level name; loadPostData ensures this by
        // adding empty lists.
        pvOptionsPost.setPicker(options1ItemsPost as List<String>?, options2ItemsPost as List<MutableList<String>>)
        val mDialogPickerView: Dialog = pvOptionsPost.dialog

        // The picker content fills the width, aligns to the bottom and has no side margins inside
        // its dialog.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvOptionsPost.dialogContainerLayout.layoutParams = params
        // Only from here does the field point at the picker, so the job type row stays inert until
        // this line runs.
        this.pvOptionsPost = pvOptionsPost as OptionsPickerView<Any>

        // Sets a slide animation, bottom gravity and a light 0.1 dim on the dialog window.
        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }
    private fun initCustomOptionPicker() {

        //条件选择器
        pvCustomOptionsWhether = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            // The picked text goes to whichever row pvCustomselect names.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                //返回的分别是三个级别的选中位置
                val tx = cardItem[options1]
                if (!TextUtils.isEmpty(pvCustomselect)) {
                    if (pvCustomselect == "preferred_admission") {
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                            tx
                        // "是" reveals the certificate row. Any other value clears both certificate
                        // ids and the label and hides the row, so the posting methods no longer
                        // send a cert_type.
                        if (!TextUtils.isEmpty(tx) && tx == "是") {
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                                tx
                        } else {
                            cert1_id = ""
                            cert2_id = ""
                            requireView().findViewById<TextView>(R.id.tv_certificate_type).text =
                                ""
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                                tx

                        }
                    } else if (pvCustomselect == "is_requirement") {
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text = tx
                    }
                }

            }
        })
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val time_sure = v.findViewById<TextView>(R.id.tv_finish)
                        val cancel_sure = v.findViewById<TextView>(R.id.cancel_inside_bt)
                        // Same finish and cancel pattern as the job picker.
                        time_sure.setOnClickListener {
                            pvCustomOptionsWhether!!.returnData()
                            pvCustomOptionsWhether!!.dismiss()
                        }
                        cancel_sure.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
                    }
                })
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build()
        // Uses the cardItem list as it is at the time of this call.
        pvCustomOptionsWhether!!.setPicker(cardItem)
        val mDialogPickerView = pvCustomOptionsWhether!!.dialog

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )

        params.leftMargin = 0
        params.rightMargin = 0
        // The width is set to the screen width in pixels, read from the default display.
        val windowManager: WindowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    private fun initCustomOptionPickerComExp() {
        //条件选择器
        pvCustomOptionsComExp =
            OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
                // Sets the label and exp_n to the picked name and exp to its id. An out-of-range
                // position throws on the first line, so the catch leaves everything unchanged.
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    try {
                        val tx: String = ExpBeanList[options1].name
                        val tvOptionsSex = requireView().findViewById<TextView>(R.id.tv_work_experience)
                        tvOptionsSex.text = tx
                        exp_n = tx
                        var map = TreeMap<String,String>()
                        map["exp"] = ExpBeanList[options1].id
                        exp = ExpBeanList[options1].id
                    } catch (e: Exception) {
                    }
                }
            }).setLayoutRes(R.layout.pickerview_custom_options_gender,
                object : com.bigkoo.pickerview.listener.CustomListener {
                    override fun customLayout(v: View) {
                        val time_sure = v.findViewById<TextView>(R.id.tv_finish)
                        val cancel_sure = v.findViewById<TextView>(R.id.cancel_inside_bt)
                        time_sure.setOnClickListener {
                            pvCustomOptionsComExp!!.returnData()
                            pvCustomOptionsComExp!!.dismiss()
                        }
                        cancel_sure.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
                    }
                })
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()

        // Positions in ExpBeanNameList must match ExpBeanList, because the callback indexes
        // ExpBeanList.
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)

        val mDialogPickerView = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )


        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    private fun initCustomOptionPickerComEdu() {//条件选选项初始化
        //条件选择器
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            activity
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            try {
                // Same for education: the label and edu_n get the name, and edu gets the id.
                val tx: String = EduBeanList[options1].name
                requireView().findViewById<TextView>(R.id.tv_education).text = tx
                edu_n = tx

                val hashMap = TreeMap<String, String>()
                edu = EduBeanList[options1].id
            } catch (e: Exception) {
            }
        }.setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
            val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
            val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)

            //确定
            tvSubmit.setOnClickListener { v1: View? ->
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }

            //取消
            ivCancel.setOnClickListener { v1: View? ->
                pvCustomOptionsComEdu!!.dismiss()
            }
        }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String>()

        // EduBeanNameList must be in the same order as EduBeanList.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)


        val dialogCustomView = pvCustomOptionsComEdu!!.dialog

        val params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels//设置宽度横向全屏关键语句！！！
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = dialogCustomView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    override fun onResume() {
        super.onResume()
        // The description text itself is not shown; "......" only signals that a saved description
        // exists. Clearing the key, as a successful post does, removes the marker on the next
        // resume.
        val description_of_job = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(description_of_job)) {
            requireView().findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * Starts from "gate shown, form hidden". The form is revealed only for a logged-in user with
     * have_yyzz "1" and yyzz_status "1".
     */
    private fun isJoinTheCompany() {
        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = ShareUtil(context).GetContent("token")
        val zt = ShareUtil(context).GetContent("have_yyzz")
        val zt_1 = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(zt) && !TextUtils.isEmpty(zt_1)) {
                try {
                    // The "0" and "2" branches repeat the starting state, and any other
                    // combination keeps it too.
                    if ((zt == "1" && zt_1 == "1")) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.VISIBLE
                    } else if (zt == "0") {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.GONE
                    } else if (zt == "2") {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        }
    }

    /**
     * Closes any of the three dialogs still open when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinTheCompanyDialog?.dismiss()
        showReportDialog?.dismiss()
        promptForReviewDialog?.dismiss()
    }

    /**
     * Called on the main thread for each Event. Only two scode values are handled; any other is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // 处理接收到的事件
        if (event != null) {
            //申请加入成功
            if (event.scode == "application_to_join_successfully") {
                // A successful join request refreshes the cached company status from the server.
                personalData()
            } else if (event.scode == "update_fragment_2") {
                // The other event re-evaluates the panels, refills the address from the cache, and
                // rebuilds the tv_city label from the current ids.
                isJoinTheCompany()
                if (!TextUtils.isEmpty(
                        ShareUtil(context).GetContent(
                            "company_address"
                        )
                    )
                ) {
                    val company_address =
                        ShareUtil(context).GetContent("company_address")
                    requireView().findViewById<EditText>(R.id.et_content_address).setText(
                        company_address
                    )
                }

                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        val size1 = CityBean!!.city.size
                        var opt1Tx = ""
                        var opt2Tx = ""
                        var opt3Tx = ""
                        var opt4Tx = ""
                        // 按省、市、区 id 查出对应名称
                        for (i in 0..<size1) {
                            try {
                                // The casts name the element types of CityBean. Each level's
                                // lookup is wrapped in a try, so an exception in one province is
                                // dropped and the loop continues.
                                if (provinceid == (CityBean!!.city[i] as DataBean.CityBean).id) {
                                    opt1Tx = (CityBean!!.city[i] as DataBean.CityBean).name

                                    try {
                                        if ((CityBean!!.city[i] as DataBean.CityBean).list == null) {
                                            // These continue statements skip to the next province.
                                            continue
                                        }
                                        if ((CityBean!!.city[i] as DataBean.CityBean).list.size <= 0) {
                                            continue
                                        }
                                        val size2 = (CityBean!!.city[i] as DataBean.CityBean).list.size
                                        for (j in 0..<size2) {
                                            if (cityid == ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).id) {
                                                opt2Tx =
                                                    ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).name

                                                // Here continue moves on to the next city of the
                                                // same province.
                                                if (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list == null) {
                                                    continue
                                                }
                                                if (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list.size <= 0) {
                                                    continue
                                                }
                                                val size3 =
                                                    ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list.size
                                                for (k in 0..<size3) {
                                                    if (three_cityid == (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list[k] as DataBean.CityBean.ListBeanX.ListBean).id) {
                                                        opt3Tx =
                                                            (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list[k] as DataBean.CityBean.ListBeanX.ListBean).name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // The names are joined without a separator, as in the pickers.
                        var tx = if (!TextUtils.isEmpty(opt1Tx)) {
                            opt1Tx
                        } else {
                            ""
                        }
                        if (!TextUtils.isEmpty(opt2Tx)) {
                            tx = tx + opt2Tx
                        }
                        if (!TextUtils.isEmpty(opt3Tx)) {
                            tx = tx + opt3Tx
                        }
                        requireView().findViewById<TextView>(R.id.tv_city).text = tx
                        // 未匹配到名称时改用本地保存的城市信息
                        if (TextUtils.isEmpty(tx)) {
                            // The ids are reloaded from ShareUtil, and the label is taken from the
                            // names cached under job_city_one, job_city_two and job_city_three.
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "three_cityid"
                                    )
                                )
                            ) {
                                three_cityid =
                                    ShareUtil(context).GetContent("three_cityid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "cityid"
                                    )
                                )
                            ) {
                                cityid = ShareUtil(context).GetContent("cityid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "provinceid"
                                    )
                                )
                            ) {
                                provinceid =
                                    ShareUtil(context).GetContent("provinceid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_one"
                                    )
                                )
                            ) {
                                opt4Tx = ShareUtil(context).GetContent("job_city_one")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_two"
                                    )
                                )
                            ) {
                                opt4Tx = opt4Tx + ShareUtil(context).GetContent("job_city_two")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_three"
                                    )
                                )
                            ) {
                                opt4Tx = opt4Tx + ShareUtil(context).GetContent("job_city_three")
                            }
                            // The label ends up empty when none of those keys is set.
                            requireView().findViewById<TextView>(R.id.tv_city).text = opt4Tx
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the company state for the headhunter home screen. It sends xcxtype "3" with the
     * token and, on success, copies the returned flags into ShareUtil, where isJoinTheCompany,
     * isJoinTheCompany2 and onHiddenChanged read them.
     */
    private fun personalData() {
        // 添加TreeMap的常用参数，例如get，一些传递参数，无论是否有登录都要传的参数
        // 传了这个参数获取的index将为猎头模式下的首页
        val treeMap: TreeMap<String, String> = TreeMap()


        treeMap["xcxtype"] = "3"
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val token = ShareUtil(activity).GetContent("token")

        // Without a token no request is made; only onDialogEnd runs.
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
            // The token is also stored in Constant.token before the request.
            Constant.token = token
            retrofitHttpServiceLietou.getMCompanyIndexLietou(params)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        onDialogEnd()
                        try {
                            // Only code 200 with data updates the cache; 208 and any other code
                            // change nothing.
                            if (response.body()!!.code == 200) {
                                val indexBeanData2 = response.body()!!.data
                                if (indexBeanData2 != null) {


                                    //企业资料提交状态
                                    ShareUtil(context).SetContent("r_status", "")

                                    // r_status was reset to "" just above, so an absent value
                                    // clears it. r_status, uid, spid, name, yyzz_status and
                                    // join_info_status are cleared first this way; the other keys
                                    // keep their old value when the response leaves them empty.
                                    if (!TextUtils.isEmpty(indexBeanData2.r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            indexBeanData2.r_status
                                        )
                                    }

                                    //是否上传营业执照
                                    if (!TextUtils.isEmpty(indexBeanData2.have_yyzz)) {
                                        // have_yyzz is not cleared first, so an empty value in the
                                        // response keeps the old flag.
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
                                        // lietou_finish is stored under the key "company_finish".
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
                                        // These stored ids are what onViewCreated and the
                                        // update_fragment_2 event read for the city label.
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

                                    // An absent spid becomes "", which onHiddenChanged treats as
                                    // having no company.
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
                                    // join_info is stored as JSON and its status separately. With
                                    // no join_info, the status stays "".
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

                                    val join_info_status =
                                        ShareUtil(context).GetContent("join_info_status")

                                    // Only status "0" changes the panels here, hiding the form and
                                    // showing the review tip. Other states take effect at the next
                                    // isJoinTheCompany or onHiddenChanged.
                                    if (!TextUtils.isEmpty(join_info_status)) {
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

                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                    }

                })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Folds the cached flags into one code: 1 verified, 2 under review, 3 rejected, and 0 for not
     * logged in or any state not covered below.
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
                // With have_yyzz "1", the code comes from yyzz_status: "0" gives 2, "2" gives 3,
                // anything else gives 1. have_yyzz "2" gives 3, and "0" or any other value leaves
                // 0.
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
            // A set join_info_status overrides the licence result: "0" gives 2 and "1" gives 1,
            // while "2" keeps it. Example: have_yyzz "1" with yyzz_status "2" gives 3, but
            // join_info_status "1" then makes the method return 1.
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

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
