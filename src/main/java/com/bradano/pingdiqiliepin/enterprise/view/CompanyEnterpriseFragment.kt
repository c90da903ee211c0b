/*
 * Drives a company-side screen for publishing a job. From account flags kept in shared preferences
 * through ShareUtil (token, spid, uid, licence and join statuses), it decides whether to show the
 * join-company panel or the posting form. It loads the option data for the city, job type,
 * certificate, experience and education pickers, either from JSON cached in preferences or from
 * the server, and each picker choice becomes ids and names held in fields. Submission reads those
 * fields, the form texts and the stored job description, checks the required rows, turns K
 * salaries into plain numbers and sends one JSON-encoded PostAJobBean. It goes either as a regular
 * post after a company-status check or as a bounty post when the header toggle is on.
 * onViewCreated must create retrofitHttpService and allocate the option lists before any loader
 * runs, and every picker field stays null until its data has arrived.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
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
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.PostAJobBean
import java.util.ArrayList
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import com.bigkoo.pickerview.listener.CustomListener
import com.bradano.pingdiqiliepin.common.bean.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean

/**
 * Fragment that submits a job posting and loads a paged list of matching items filtered by the
 * chosen city.
 */
// Loads company and job-post data from the server, caches it, and prepares the salary,
// post, experience and education picker lists.
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    /**
     * Certificate requirement data from getCert. Its require.name and require.id lists are
     * parallel, and both submit paths turn the text of the requirement row into the id at the same
     * index. It stays null until that request succeeds, and then no requirement id is sent.
     */
    private var certBean: CertBean.DataBean? = null
    /**
     * Certificate category tree from getCertClassify. It is assigned before pvOptionsCert is
     * built, so code reached through that picker may dereference it with !!; a failed load leaves
     * it null and the picker unbuilt.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Province → city → district tree, filled from the cached all_city JSON in initAdress or from
     * getCity. pvOptionsCity is built only after it is set, and every name-to-id or id-to-name
     * lookup for places walks this tree.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Job classification data from loadPostData. Only job[0].list is ever read: its entries form
     * the first job type column and each entry's own list forms the second.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Experience and education option data, decoded from the all_com cache in setData or loaded by
     * loadDataCom, and then split into bean lists by setComData.
     */
    private var DataComBean: ComBean.DataBean? = null
    //    创建 “接口请求对象”
        lateinit var retrofitHttpService: RetrofitHttpService

    lateinit var joinTheCompanyDialog: MainListItemDialog
    /**
     * Dialogs for the not-yet-joined prompt and the pending-join prompt. Each call to
     * JoinTheCompanyToastView2 or JoinTheCompanyToastView3 replaces the stored instance with a new
     * one, so only the latest can be dismissed through these fields.
     */
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var joinTheCompanyDialog3: MainListItemDialog? = null
    /**
     * 审核失败 提示补充
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Holds the latest status notice; onDestroy dismisses it if it is still showing.
     */
    private var checkCompanyStatusDialog: MainListItemDialog? = null
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter
    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private lateinit var showReportDialog: PopupWindow  //认领公司举报dialog

    //选择城市，通过id取city
    var provinceid = ""
    //选择城市的id
    var cityid = ""
    //3级
    var three_cityid = ""
    /**
     * Picker positions restored when a picker is reopened. onClick recomputes them from the stored
     * ids before each show, and a level whose id has no match keeps the position from the previous
     * opening; they all start at 0.
     */
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    var defaultPostSelection1 = 0
    var defaultPostSelection2 = 0
    var defaultCertSelection1 = 0
    var defaultCertSelection2 = 0
    /**
     * Ids chosen in the certificate and job type pickers, with the first level in the *1 fields
     * and the second level in the *2 fields. post2_id is sent as job_classid, and the cert ids
     * become cert_type.
     */
    var cert1_id = ""
    var cert2_id = ""
    var post1_id = ""
    var post2_id = ""
    /**
     * exp_n and edu_n hold the shown names and are used to find the row to preselect; exp and edu
     * hold the ids that go into the posted bean.
     */
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""
    /**
     * Raw salary picker values such as "5K", or "面议" for negotiable. Submission rewrites them in
     * place to plain numbers, so after one submit they read "5000" and a second submit sends them
     * without conversion.
     */
    var minsalary = ""
    var maxsalary = ""
    var defaultJobSelection = 0
    var defaultEduSelection = 0
    /**
     * Follows the title toggle. When true, the confirm button sends a bounty post through
     * postAJobLietou and the bounty amount row is visible.
     */
    var isBounty = false

    /**
     * Rows of the matching list gathered over successive pages. loadData clears it when page is 1
     * or lower and otherwise appends the new page.
     */
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * Paging state for loadData. page_total is replaced by the server's page_total string whenever
     * it is present and parses.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1

    //职位id
    private var JobId=""

    /**
     * Stays null until initOptionPickerCity runs, and onClick treats null as "place data not ready
     * yet".
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null

    /**
     * Column data for the three-level city picker. Index i of the second and third lists belongs
     * to province i, and index j inside them to city j, so the three lists must always be rebuilt
     * together.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()

    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    /**
     * Parallel views of the experience and education options. The bean lists keep id and name, and
     * the name lists are what the pickers display, so a picker position is also an index into the
     * bean list.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()

    /**
     * Two-column job type picker, null until loadPostData has data.
     */
    private var pvOptionsPost: OptionsPickerView<Any>? = null

    //        职位
    private var options1ItemsPost: ArrayList<String>? = null
    //            职位
    private var options2ItemsPost = ArrayList<ArrayList<String>>()

    /**
     * One yes/no picker shared by two rows. pvCustomselect records which row opened it, so the
     * result is written back to that row.
     */
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    /**
     * Items of the yes/no picker; setData fills it with 不限 at position 0 and 是 at position 1.
     */
    private var cardItem: MutableList<String> = ArrayList()
    private var pvCustomselect = ""

    /**
     * Two-column salary picker built by setData; its columns come from the loop there.
     */
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary = ArrayList<ArrayList<String>>()

    /**
     * Two-column certificate picker, null until getCertClassify has data.
     */
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    /**
     * Company name of the pending join request, set by personalData. It is overwritten only when
     * the server sends a non-empty name, so an earlier name can remain.
     */
    private var join_com_name = ""

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(R.layout.fragment_home_company_enterprise, container, false)
    }

    /**
     * Re-evaluates the screen each time the fragment is shown again. isJoinTheCompany2 is checked
     * first: state 2 (pending) and state 3 (rejected) show a prompt and replace the join button
     * with the tips text, and state 0 opens the join prompt. Each of these returns early, so only
     * state 1 reaches the panel refresh and the server status check below.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            var spid = ""
            if(isJoinTheCompany2()==2){
                // The text must match the string promptForReviewToastView compares against. For
                // this pending text, that dialog's confirm button leads to the customer service
                // chat, not to the certification page.
                promptForReviewToastView("企业还未审核，请联系管理员")
                // The join panel stays visible, but its join button is hidden and the tips line is
                // shown instead, so no new join can be started from here.
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .setVisibility(View.VISIBLE)
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                    .setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("企业还未审核，请联系管理员");
                return
            }else if(isJoinTheCompany2()==3){
                // For this rejected text, the prompt's confirm button opens
                // EnterpriseCertificationActivity.
                promptForReviewToastView("审核未通过，请完善资料")
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .setVisibility(View.VISIBLE)
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                    .setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("审核未通过，请完善资料");
                return
            }else if(isJoinTheCompany2()==0){
                // State 0 also covers a logged-out user, since isJoinTheCompany2 returns 0 when
                // there is no token.
                JoinTheCompanyToastView2("0")
                return
            }

            // Only state 1 gets here. isJoinTheCompany then chooses the panel from have_yyzz and
            // yyzz_status, so the join panel can still be shown when yyzz_status is not "1".
            isJoinTheCompany()
            // A missing spid stays empty, and an spid of "0" is treated the same as a missing one.
            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("spid")))
                spid = ShareUtil(requireActivity()).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid != "0") {
                var join_info_status = ""
                if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("join_info_status")))
                    join_info_status = ShareUtil(requireActivity()).GetContent("join_info_status")
                if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0") {
                    if (TextUtils.isEmpty(join_com_name)) {
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                            .setVisibility(View.VISIBLE)
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                            .setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                        view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                        view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("企业还未审核，请联系管理员");
                    } else {
                        JoinTheCompanyToastView3(join_com_name)
                    }
                }
            }
            // Every showing in state 1 also asks the server for the company status, which may open
            // the "complete your data" notice.
            setCheckCompanyStatus()
        }
    }
    /**
     * Shows a two-button notice with str as its body. Only the label depends on the text: the
     * exact string used by setCheckCompanyStatus changes the confirm label to 去完善. The confirm
     * action, whatever str is, needs a token (or opens login with usertype 1) and then opens
     * EditingCompanyActivity for spid, or for uid when spid is empty or "0".
     */
    private fun promptkCompanyStatusToastView(str: String) {
        val view =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // The field is reset so that the null check below always builds a dialog around the view
        // just inflated.
        checkCompanyStatusDialog = null
        if (checkCompanyStatusDialog == null) {
            checkCompanyStatusDialog = MainListItemDialog(
                requireActivity(),
                view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            // Any exception from here on is swallowed; if it happens after show(), the dialog
            // stays up with the layout's default texts.
            checkCompanyStatusDialog!!.show()
            val tvFinish: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = view.findViewById(R.id.tv_hint)
            val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tv_hint.text = "提示"
            tvFinish.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            val sdf: Int = cb_service_rules.getGravity()
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.setText(str)
                // This string must equal the one setCheckCompanyStatus passes; server messages
                // passed in by postAJob keep the 确定 label.
                if (str.equals("你的公司资料尚未完善，请完善后再操作!")) {
                    tvFinish.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            tvFinish.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).GetContent("token"))) {
                    startActivity(
                        Intent(requireActivity(), UserLoginActivity::class.java).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                }
                // The company editor is opened with spid, with uid as the fallback for a user who
                // has no spid yet.
                var spid = ShareUtil(requireActivity()).GetContent("spid")
                if (TextUtils.isEmpty(spid) || spid == "0") {
                    spid = ShareUtil(requireActivity()).GetContent("uid")
                }
                startActivity(
                    Intent(requireActivity(), EditingCompanyActivity::class.java)
                        .putExtra("id", spid)
                        .putExtra("title", "我的公司")
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 查询公司资料状态，未通过时提示去完善
     */
    private fun setCheckCompanyStatus() {
        // Builds the shared parameters, adds the token when logged in and asks for the company
        // status. Any code other than 200 opens the fixed "complete your company data" notice. A
        // null body throws on !! inside the try and is ignored, so nothing is shown.
        val mTreeMap = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        var token = ""
        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            token = ShareUtil(requireActivity()).GetContent("token")
            mTreeMap["token"] = token
        }
        val call: Call<BaseBean> = retrofitHttpService.getCheckCompanyStatus(mTreeMap)
        call.enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code != 200) {
                        val message = response.body()!!.message
                        promptkCompanyStatusToastView("你的公司资料尚未完善，请完善后再操作!")
                    }
                }catch (e:Exception){

                }
            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Notice for a pending or rejected review. For the rejected text the title and the confirm
     * label change, and confirm opens EnterpriseCertificationActivity; for any other text, confirm
     * opens the customer service chat through ChatUtil. Both paths first send a logged-out user to
     * the login screen.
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
            if (!TextUtils.isEmpty(str)){
                contentTv.text = str
                // The comparison is with the exact string onHiddenChanged passes for state 3; any
                // other wording falls through to the chat branch.
                if (str=="审核未通过，请完善资料") {
                    tvHint.text="补充企业资料"
                    tvHint2.text="去完善"
                }
            }
            tvHint1.setOnClickListener { v: View? -> promptForReviewDialog!!.dismiss() }
            tvHint2.setOnClickListener { v: View? ->
                promptForReviewDialog!!.dismiss()
                // Without a token, the dialog closes and login opens as usertype 1 instead of
                // either action.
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
                    ChatUtil.toChatWithActivity(requireActivity(), "admin_pdq", "平地起在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the header, creates the Retrofit service and restores the stored place ids, then
     * starts the loaders. The order matters. retrofitHttpService is lateinit and every loader uses
     * it. initView allocates the option lists that setData and initAdress dereference with !!.
     * setData must fill cardItem before initCustomOptionPicker hands that list to the yes/no
     * picker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toggle).setOnClickListener(this)
        // The bounty toggle is offered only when Constant.isheadhunter is "1"; otherwise the title
        // cannot be switched and isBounty stays false.
        if (Constant.isheadhunter == "1") {
            requireView().findViewById<TextView>(R.id.tv_toggle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_toggle).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_join_the_company).setOnClickListener(this)
        // Every request method in this class goes through this service, so no loader may run
        // before this assignment.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // The stored ids preselect the city picker and are sent with a post; initAdress and
        // getCity also turn them into the place text shown.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("provinceid"))) {
            provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("cityid"))) {
            cityid = ShareUtil(requireActivity()).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("three_cityid"))) {
            three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
        }
        initView()
        getCertClassify()
        setData()
        loadPostData()
        initCustomOptionPicker()
        // Picks between the join panel and the posting form from the stored flags, before any
        // server answer arrives.
        isJoinTheCompany()

        getCert()
        // The company address saved by personalData prefills the detailed address field; the user
        // may still edit it.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("company_address"))) {
            val companyAddress = ShareUtil(requireActivity()).GetContent("company_address")
            requireView().findViewById<EditText>(R.id.et_content_address).setText(companyAddress)
        }
    }

    /**
     * Allocates every picker column list and registers this fragment as the click handler of the
     * form rows. Pull-to-refresh stops the spinner at once, then rebuilds the salary, company and
     * city data and refreshes the company index through personalData.
     */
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

            // The spinner is stopped before the reload starts, not when the requests finish.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
            }
            // setData reads the caches when present, so a refresh only reaches the server for
            // company or city data that was never cached.
            setData()
            personalData()
        }
    }

    // Opens the matching picker or page for the tapped view, preselecting the current values.
    override fun onClick(v: View?) {
        // The toggle derives the mode from the title text: while the title equals txt_post_a_job,
        // a tap switches to txt_post_a_job2 and bounty mode, and any other title switches back.
        // Title, mode and bounty row therefore change together.
        if (v == requireView().findViewById<TextView>(R.id.tv_toggle)) {
            if (requireView().findViewById<TextView>(R.id.tv_top_title).text.toString() == requireActivity().getString(R.string.txt_post_a_job)) {
                requireView().findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                requireView().findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.txt_post_a_job)
            }
            if (isBounty) requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.VISIBLE
            else requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.GONE
        } else if (v == requireView().findViewById<TextView>(R.id.tv_issue_certificate)) {
            // The certificate button opens a separate page and does not touch this form.
            startActivity(Intent(requireActivity(), ReleaseCooperationActivity::class.java))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_confirm_release)) { //发布职位
            // Bounty posts skip the company status check that postAJob performs first.
            if (isBounty) postAJobLietou()
            else postAJob()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_salary_range)) {   //选择薪资
            // null until setData has built the salary picker, in which case the tap does nothing.
            pvOptionsSalary?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_description_of_job)) { // 编辑职位描述
            val intent = Intent()
            intent.setClass(requireActivity(), EditPostDescribeActivity::class.java)
            startActivity(intent)
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_preferred_admission)) {// 优先录取
            // Records which row the shared picker writes to when it is confirmed.
            pvCustomselect = "preferred_admission";
            // Both yes/no rows always open at position 0 (不限), not at the row's current value.
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_is_requirement)) {// 是否必招
            pvCustomselect = "is_requirement";
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            // Preselection finds the row whose name equals the last chosen name. With no match,
            // defaultEduSelection keeps its previous value, which starts at 0.
            if (EduBeanList.isNotEmpty()) {
                for (i in EduBeanList.indices) {
                    if (edu_n == EduBeanList[i].name) defaultEduSelection = i
                }
            }
            pvCustomOptionsComEdu?.setSelectOptions(defaultEduSelection)
            pvCustomOptionsComEdu?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_work_experience)) {//工作经验
            // The same name match as for education, over the experience beans.
            if (ExpBeanList.isNotEmpty()) {
                for (i in ExpBeanList.indices) {
                    if (exp_n == ExpBeanList[i].name) defaultJobSelection = i
                }
            }
            pvCustomOptionsComExp?.setSelectOptions(defaultJobSelection)
            pvCustomOptionsComExp?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type)) { //证书类型--资质
            // pvOptionsCert is built only after the certificate data has arrived, so taps are
            // ignored until then. Once it exists, certCategoryBean is set, which the !! lookups
            // below rely on.
            if (pvOptionsCert == null) return
            if (!TextUtils.isEmpty(cert1_id)) {
                // The ids are looked up in certCategoryBean, the data the certificate picker is
                // built from.
                for (i in certCategoryBean!!.cert.indices) {
                    if (cert1_id == certCategoryBean!!.cert[i].id) {
                        defaultCertSelection1 = i
                        // The second-level scan runs only inside the first-level entry whose id
                        // matched, e.g. cert1_id matching cert[2] and cert2_id matching
                        // cert[2].list[4] give positions 2 and 4.
                        if (!TextUtils.isEmpty(cert2_id) && certCategoryBean!!.cert[i].list != null) {
                            for (j in certCategoryBean!!.cert[i].list.indices) {
                                if (cert2_id == certCategoryBean!!.cert[i].list[j].id) {
                                    defaultCertSelection2 = j
                                }
                            }
                        }
                    }
                }
            }
            try {
                // The stored positions can exceed the current columns, so failures here are
                // ignored and the picker opens where it was.
                pvOptionsCert?.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
            } catch (e: Exception) {
            }

            pvOptionsCert?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_tybe_of_job)) { //职位类型
            // As with certificates, a non-null pvOptionsPost means multiJobBean is set, so the !!
            // lookups below hold.
            if (pvOptionsPost == null) return
            if (!TextUtils.isEmpty(post1_id)) {
                // Post ids are matched only in job[0].list, the same group the columns were built
                // from.
                for (i in multiJobBean!!.job[0].list.indices) {
                    if (post1_id == multiJobBean!!.job[0].list[i].id) {
                        defaultPostSelection1 = i
                        if (!TextUtils.isEmpty(post2_id)) {
                            for (j in multiJobBean!!.job[0].list[i].list.indices) {
                                if (post2_id == multiJobBean!!.job[0].list[i].list[j].id) {
                                    defaultPostSelection2 = j
                                }
                            }
                        }
                    }
                }
            }
            try {
                pvOptionsPost?.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
            } catch (e: Exception) {
            }
            pvOptionsPost?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_city)) {//城市
            // A null picker means the place tree is not ready. initAdress retries, from the cache
            // or the server, and the user is asked to tap again.
            if (pvOptionsCity == null) {
                initAdress()
                ToastUtil.showToast(requireActivity(), "地址加载中....请稍后重试")
                return
            }
            // Recovers the three positions from the stored ids; e.g. provinceid matching city[3]
            // and cityid matching city[3].list[1] give positions 3 and 1.
            if (!TextUtils.isEmpty(provinceid)) {
                for (i in CityBean!!.city.indices) {
                    if (provinceid == CityBean!!.city[i].id) {
                        defaultCitySelection1 = i
                        if (!TextUtils.isEmpty(cityid)) {
                            for (j in CityBean!!.city[i].list.indices) {
                                if (cityid == CityBean!!.city[i].list[j].id)
                                    defaultCitySelection2 = j

                                // A second-level entry whose district list is null or empty ends
                                // the scan of second-level entries through break.
                                if (!TextUtils.isEmpty(three_cityid)) {
                                    if (CityBean!!.city[i].list[j].list == null) break;
                                    if (CityBean!!.city[i].list[j].list.size == 0) break;
                                    for (k in CityBean!!.city[i].list[j].list.indices) {
                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                            defaultCitySelection3 = k
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            try {
                pvOptionsCity?.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
            } catch (e: Exception) {
            }

            pvOptionsCity?.show()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_join_the_company)) {  // 加入公司
            startActivity(Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                .putExtra("key", ""))
        } else if (v == requireView().findViewById<ImageView>(R.id.iv_search)) {  // 加入公司
            startActivity(Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                .putExtra("key", ""))
        }
    }
    private var cert1 = ""
    private var cert2 = ""
    private var post2Id = ""

    /**
     * Submits a bounty post without a company status check. The required rows are checked in
     * screen order, and the first empty one stops with a toast. The stored description, the bounty
     * amount and, when preferred admission is 是, the certificate choice are checked later, while
     * the bean is being filled. Values come from the form texts and from the id fields set by the
     * pickers.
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
        // The description is not on this screen; it is read from the DescriptionOfJob preference,
        // the same key onResume checks and a successful bounty post clears.
        val proontent = ShareUtil(requireActivity()).GetContent("DescriptionOfJob")
        //职位描述
        if (TextUtils.isEmpty(proontent)) {
            ToastUtil.showToast(requireActivity(), "请填写职位描述")
            return
        }

        val map: MutableMap<String, String> = TreeMap()
        val postAJobBean = PostAJobBean()
        // Optional text fields are copied only when non-empty, so an empty field leaves the bean's
        // own default.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_title).text)) {
            postAJobBean.name = requireView().findViewById<EditText>(R.id.et_job_title).text.toString()
        } //职位名称 name
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_content_address).text)) {
            postAJobBean.job_address = requireView().findViewById<EditText>(R.id.et_content_address).text.toString()
        } //工作地址
        // Place ids come from the fields set by the city picker or restored from preferences, not
        // from the tv_city text.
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
        // A missing bounty amount is only detected here, after all the earlier checks have passed.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text)) {
            postAJobBean.offermoney =
                requireView().findViewById<EditText>(R.id.et_job_bounty_amount).text.toString()
        } else {
            ToastUtil.showToast(requireActivity(), "请输入悬赏金额")
            return
        }
        if (!TextUtils.isEmpty(post2_id)) {
            postAJobBean.job_classid = post2_id
        } //二级职位类型id -
        if (!TextUtils.isEmpty(proontent)) {
            postAJobBean.description = proontent
        } //职位描述
        // et_company_name feeds job_keyword, not a company name.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_company_name).text)) {
            postAJobBean.job_keyword =
                requireView().findViewById<EditText>(R.id.et_company_name).text.toString()
        } //职位关键词
        // Negotiable salary is sent as 0 for both bounds; the conversion below skips 面议, so these
        // zeros stay.
        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {
            postAJobBean.minsalary = "0"
            postAJobBean.maxsalary = "0"
        }
        // The tag field is sent as welfare.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_tag).text)) {
            postAJobBean.welfare = requireView().findViewById<EditText>(R.id.et_job_tag).text.toString()
        } //福利
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
            // With preferred admission 是, at least one certificate level must be chosen; either id
            // is accepted on this path.
            if (requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text.toString() == "是" && TextUtils.isEmpty(cert2_id) && TextUtils.isEmpty(cert1_id)) {
                ToastUtil.showToast(requireActivity(), "请选择证书类型")
                return
            }
        }
        // The second-level certificate id wins; the first-level id is sent only when no second
        // level was picked.
        if (!TextUtils.isEmpty(cert2_id)) {
            postAJobBean.cert_type = cert2_id
        } else if (TextUtils.isEmpty(cert2_id) && !TextUtils.isEmpty(cert1_id)) {
            postAJobBean.cert_type = cert1_id
        } //证书类型id
        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
            // The requirement row shows a name from certBean.require.name, and the id at the same
            // index in require.id is sent. With no match, or with certBean null, cert_require
            // stays unset.
            if (certBean?.require != null) {
                if (certBean?.require?.name != null && certBean?.require?.name!!.size > 0) {
                    for (i in 0 until certBean!!.require.name.size) {
                        if (certBean!!.require.name[i] == requireView().findViewById<TextView>(R.id.tv_is_requirement).text) {
                            postAJobBean.cert_require = certBean!!.require.id[i] as String
                        }
                    }
                }
            }
        }// require证书要求
        try {
            // "12K" becomes 12 * 1000 = "12000" and is written back to minsalary, so a later
            // submission sends "12000" unchanged. A value that does not parse throws and is
            // skipped, leaving minsalary unset in the bean.
            if (!TextUtils.isEmpty(minsalary) && minsalary != "面议") {
                if (minsalary.contains("K")) {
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
            if (!TextUtils.isEmpty(maxsalary) && minsalary != "面议") {
                if (maxsalary.contains("K")) {
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString() + ""
                    postAJobBean.maxsalary = maxsalary
                } else {
                    postAJobBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        } //最大薪资
        // The whole bean travels as one JSON string under json_data, and id is added only when
        // JobId is non-empty.
        map["json_data"] = Gson().toJson(postAJobBean)
        if (!TextUtils.isEmpty(JobId)) {
            map["id"] = JobId
        }
        //总参数
        val m = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added after the shared parameters, only for a logged-in user.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            val token: String = ShareUtil(requireActivity()).GetContent("token")
            m["token"] = token
        }
        // The progress dialog opened here is closed by onDialogEnd in both callbacks.
        onDialogStart()
        retrofitHttpService.getCompanyJobSaveRewardCompany(m).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                // requireView() throws if the fragment's view is gone by the time the reply
                // arrives, and this catch absorbs that. A null body shows 发布失败, and
                // the form is kept.
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    ToastUtil.showToast(requireActivity(), response.body()?.message ?: "发布失败")
                    // On code 200, the stored description is cleared, the bounty job list opens
                    // and the visible form texts are emptied. The id, salary and certificate
                    // fields behind those rows keep their values.
                    if (response.body()?.code == 200) {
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
                // view may already be null here, hence the safe calls instead of requireView().
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            }
        })
    }

    /***
     * 提交职位
     */
    private fun postAJob() {
        // Asks for the company status first and runs the whole form check and submission inside
        // that response, so nothing is validated until the reply arrives. A code other than 200
        // shows the server's message in the status notice instead.
        val hashMap: MutableMap<String, String> = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            hashMap["token"] = ShareUtil(requireActivity()).GetContent("token")
        }
        retrofitHttpService.getCheckCompanyStatus(hashMap).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        // The same required-row order as postAJobLietou, without the bounty
                        // amount.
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
                        // Read from preferences, as in the bounty path; an empty description stops
                        // here.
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
                        // As in the bounty path, 面议 sends 0 for both bounds.
                        if (!TextUtils.isEmpty(minsalary)) {
                            if (minsalary == "面议") {
                                postAJobBean.minsalary = "0"
                                postAJobBean.maxsalary = "0"
                            }
                        }
                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_job_tag).text))
                            postAJobBean.welfare = requireView().findViewById<EditText>(R.id.et_job_tag).text.toString() //职位标签
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text)) {
                            // Unlike the bounty path, preferred admission 是 requires a
                            // second-level certificate: a choice of the first level alone is
                            // rejected, and only cert2_id is ever sent as cert_type.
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
                            if (certBean != null && certBean?.require != null && certBean?.require?.name != null && certBean?.require!!.name.size > 0) {
                                for (i in 0 until certBean?.require!!.name.size) {
                                    // The requirement text is mapped to the id at the same index
                                    // of certBean.require.id.
                                    if (certBean?.require!!.name[i].equals(requireView().findViewById<TextView>(R.id.tv_is_requirement).text)) {
                                        postAJobBean.cert_require = certBean?.require!!.id[i]
                                    }
                                }
                            }

                        }
                        try {
                            // "面议" keeps the "0" set above
                            if (!TextUtils.isEmpty(minsalary) && minsalary != "面议") {
                                // K values are multiplied by 1000 and written back to the field,
                                // e.g. "8K" becomes "8000".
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

                        // Submission parameters are built from map, separately from those of the
                        // status request.
                        map["json_data"] = Gson().toJson(postAJobBean)
                        //职位id不为空时一并上传
                        if (!TextUtils.isEmpty(JobId)) {
                            map["id"] = JobId
                        }
                        // The shared parameters and the token are added to the submission map, as
                        // for the status request.
                        val hashMap: MutableMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
                        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
                            hashMap["token"] = ShareUtil(requireActivity()).GetContent("token")
                        }
                        onDialogStart()

                        // The save reply only shows its message; unlike the bounty path, the form
                        // and the stored description are left as they are.
                        retrofitHttpService.getCompanyJobSave(hashMap).enqueue(object : Callback<BaseBean> {
                            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                                onDialogEnd()
                                try {
                                    // Shown for any code; a null body throws, and the toast is
                                    // skipped.
                                    ToastUtil.showToast(requireActivity(), response.body()!!.message)
                                } catch (e: Exception) {

                                }
                            }

                            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                                onDialogEnd()
                            }
                        })

                    } else {
                        // A null body here also throws and is swallowed, so nothing is shown.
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
        // Requests one page of matching rows, filtered by cityid when set. Rows are appended to
        // ItemList2 and the whole list goes to the adapter; with page 1 or lower the list is
        // cleared first, so a first-page reload replaces the rows. page itself is not advanced
        // here.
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
                        if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null)
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .setRefreshing(false)
                        // On any code other than 200, the list is handed to the adapter unchanged.
                        if (response.body()!!.code == 200) {
                            if (page <= 1) {
                                ItemList2.clear()
                            }

                            val data = response.body()!!.data
                            if (data != null) {
                                // An empty page adds nothing and leaves the earlier rows in place.
                                if (data.list != null && data.list!!.size > 0) {
                                    ItemList2.addAll(data.list!!)
                                }
                                // A page_total that does not parse throws, and the catch also
                                // skips the adapter update.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = Integer.parseInt(data.page_total)
                                }
                            }
                        }
                        fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                    } catch (e: Exception) {

                    }

                }


                override fun onFailure(call: Call<MJobCCertBean?>, t: Throwable) {
                    // The safe call avoids requireView() throwing when the view is gone.
                    if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                }

            })
    }

    /**
     * 获取证书分类
     */
    private fun getCertClassify() {
        // Loads the certificate categories and fills the two certificate columns: each top-level
        // name goes to the first column, and its sub-names, possibly none, go to a list at the
        // same index in the second. The picker is built only when certCategoryBean is non-null, so
        // a failed call leaves pvOptionsCert null and the certificate row inert.
        val params = TreeMap<String, String>()
        params.put("r_type", "1")
        val putAddConstantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(requireActivity()).GetContent("token")
        }

        val call = retrofitHttpService.getCertCategory(putAddConstantParams)
        call.enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val tempNewFirCategoryBean =
                            response.body()!!.data
                        // Null data keeps the previous certCategoryBean.
                        if (null != tempNewFirCategoryBean) {
                            certCategoryBean = tempNewFirCategoryBean
                        }
                        //初始化滚动选择控件
                        if (null != certCategoryBean) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }

                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    val options2Temp = ArrayList<String>()

                                    options1ItemsCert!!.add(certCategoryBean!!.cert[i].name)

                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                            options2Temp.add(certCategoryBean!!.cert[i].list[j].name)
                                        }
                                    }
                                    // Added for every category, even one without sub-items, so
                                    // position i in the second column always belongs to category
                                    // i.
                                    options2ItemsCert.add(options2Temp)
                                }
                            }

                            // Each successful reply builds a new picker over the same column
                            // lists.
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
     * 获取城市，下所有级别分类
     */
    private fun getCity() {
        // Fetches the full place tree and caches it as JSON under all_city in the public_city
        // ShareUtil, the store initAdress reads, so later loads can skip this request. It then
        // rebuilds the place text and the three picker columns and builds pvOptionsCity. A code
        // other than 200 shows the server message, and null data stops before the cache is
        // touched.
        val params = TreeMap<String, String>()
        params.put("r_type", "1")
        val putAddConstantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(putAddConstantParams)
        call.enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(requireActivity(), response.body()!!.message)
                        return
                    }
                    val tempNewFirCategoryBean =
                        response.body()!!.data ?: return
                    val s = Gson().toJson(response.body()!!.data)
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(
                        requireActivity(),
                        "public_city"
                    ).SetContent("all_city", s)
                    // The ids are reread from preferences, replacing the values held in the
                    // fields, so the text below reflects the stored place.
                    provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
                    cityid = ShareUtil(requireActivity()).GetContent("cityid")
                    //3级
                    three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
                    CityBean = tempNewFirCategoryBean
                    //初始化滚动选择 城市 控件
                    var shengname = ""
                    var cityName = ""
                    var districtName = ""
                    for (i in 0 until CityBean!!.city.size) {
                        // Not cleared here; initAdress clears the first column before it calls
                        // getCity.
                        options1ItemsCity!!.add(CityBean!!.city[i].name)
                        try {
                            //判断 是否在市内
                           if (provinceid == CityBean!!.city[i].id){
                               shengname = CityBean!!.city[i].name

                               if (CityBean!!.city[i].list!=null){
                                   if (CityBean!!.city[i].list.size > 0){
                                       for (j in 0 until CityBean!!.city[i].list.size) {
                                           if (cityid == CityBean!!.city[i].list[j].id){
                                               cityName = CityBean!!.city[i].list[j].name
                                               if (CityBean!!.city[i].list[j].list!=null){
                                                   if (CityBean!!.city[i].list[j].list.size > 0){
                                                       for (s in 0 until CityBean!!.city[i].list[j].list.size) {
                                                           if (three_cityid == CityBean!!.city[i].list[j].list[s].id){
                                                               districtName = CityBean!!.city[i].list[j].list[s].name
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
                        } catch (e: Exception) {
                        }
                    }

                    // Names are joined without separators: province A, city B and district C give
                    // "ABC", and a missing level is simply left out.
                    var sh = ""
                    if (shengname.isNotEmpty()){
                        sh += shengname
                    }
                    if (cityName.isNotEmpty()){
                        sh += cityName
                    }
                    if (districtName.isNotEmpty()){
                        sh += districtName
                    }

                    requireView().findViewById<TextView>(R.id.tv_city).text = sh
                    for (i in 0 until CityBean!!.city.size) {
                        val keys = ArrayList<String>()
                        val children = ArrayList<ArrayList<String>>()
                        for (k in 0 until CityBean!!.city[i].list.size) {
                            keys.add(CityBean!!.city[i].list[k].name)
                            val childchildren = ArrayList<String>()
                            // Cities without districts get one empty entry, so the third column
                            // always has a row to show.
                            if (CityBean!!.city[i].list[k].list == null) {
                                childchildren.add("")
                                children.add(childchildren)
                            } else if (CityBean!!.city[i].list[k].list.size == 0) {
                                childchildren.add("")
                                children.add(childchildren)
                            } else {
                                for (l in 0 until CityBean!!.city[i].list[k].list.size) {
                                    childchildren.add(CityBean!!.city[i].list[k].list[l].name)
                                }
                                children.add(childchildren)
                            }
                        }
                        options2ItemsCity.add(keys)
                        options3ItemsCity.add(children)
                    }

                    // Building the picker last means pvOptionsCity is non-null only once all three
                    // columns are complete.
                    initOptionPickerCity()
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Loads the experience and education options, caches them as JSON under all_com for setData,
     * splits them through setComData and rebuilds both name lists and pickers. The name lists are
     * rebuilt from whatever ExpBeanList and EduBeanList hold, so a reply with null data rebuilds
     * the pickers from the previous beans.
     */
    private fun loadDataCom() {
        val params = Constant.putAddConstantParams(TreeMap())
        retrofitHttpService.getCom(params as TreeMap<String, String>)
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(
                    call: Call<ComBean>,
                    response: Response<ComBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val DataBean = response.body()!!.data
                            if (DataBean != null) {
                                val gson = Gson()
                                val share = ShareUtil(
                                    requireActivity()
                                )
                                val jsonStr = gson.toJson(response.body()!!.data)
                                share.SetContent(
                                    "all_com",
                                    jsonStr
                                )
                                this@CompanyEnterpriseFragment.DataComBean = DataBean
                                setComData()
                            }
                            // The name lists are cleared and refilled rather than replaced,
                            // because the pickers were given these list objects.
                            if (EduBeanNameList != null) {
                                EduBeanNameList.clear()
                            }
                            if (ExpBeanNameList != null) {
                                ExpBeanNameList.clear()
                            }

                            if (ExpBeanList != null && ExpBeanList.isNotEmpty()) {
                                val size = ExpBeanList.size
                                for (i in 0 until size) {
                                    ExpBeanNameList.add(ExpBeanList[i].name)
                                }
                            }
                            if (EduBeanList != null && EduBeanList.isNotEmpty()) {
                                val size = EduBeanList.size
                                for (i in 0 until size) {
                                    EduBeanNameList.add(EduBeanList[i].name)
                                }
                            }


                            // Both pickers are rebuilt after the lists are filled, so they show
                            // the new names.
                            initCustomOptionPickerComExp()
                            initCustomOptionPickerComEdu()
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onFailure(
                    call: Call<ComBean>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Loads the job classification, keeps it in multiJobBean, fills the two job type columns from
     * job[0].list and builds the picker. Null data or a code other than 200 leaves pvOptionsPost
     * as it was.
     */
    private fun loadPostData() {
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val parameter = Constant.putAddConstantParams(params)

        retrofitHttpService.getMultiJob(parameter as TreeMap<String, String>)
            .enqueue(object : Callback<MultiJobBean?> {
                override fun onResponse(
                    call: Call<MultiJobBean?>,
                    response: Response<MultiJobBean?>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val DataBean = response.body()!!.data
                            if (DataBean != null) {
                                this@CompanyEnterpriseFragment.multiJobBean = DataBean
                                if (options1ItemsPost != null) {
                                    options1ItemsPost!!.clear()
                                }
                                // Only the first job group is read; an empty job list throws on
                                // job[0], and the catch leaves the picker unbuilt.
                                if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                    for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                        options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                                        if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                            val options2ItemsPostChild: ArrayList<String> = ArrayList()
                                            for (z in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                options2ItemsPostChild.add(multiJobBean!!.job[0]!!.list[i].list[z].name)
                                            }
                                            // Items without sub-items get an empty child list, so
                                            // the columns stay aligned.
                                            options2ItemsPost.add(options2ItemsPostChild)
                                        } else {
                                            options2ItemsPost.add(ArrayList())
                                        }
                                    }
                                }
                                initOptionPickerPost()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MultiJobBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }

    /**
     * 设置选项的数据源
     */
    private fun setData() {
        // Builds the salary columns, the yes/no items and the experience and education pickers,
        // then the place data. options1ItemsSalary must already be allocated by initView, or the
        // !! throws.
        options1ItemsSalary!!.clear()
        options2ItemsSalary.clear()
        // Column 1 is 面议 followed by 1K to 250K, and for iK column 2 lists (i+1)K to 250K, so the
        // maximum is always above the minimum. For example, i = 1 gives 2K to 250K, 249 entries,
        // and i = 249 gives only 250K. For i = 250 the loop would add nothing, so 250K is given
        // itself and its column is not empty.
        for (i in 0..250) {
            val options2ItemsIndex: ArrayList<String> = ArrayList()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                // 面议 is paired with itself, so choosing it sets both bounds to 面议.
                options2ItemsIndex.add("面议")
                options2ItemsSalary.add(options2ItemsIndex)
                continue
            }
            options1ItemsSalary!!.add("${i}K")

            for (i2 in i..250) {
                if (i2 == 250) {
                    if (i == 250) options2ItemsIndex.add("${i2}K")
                } else {
                    options2ItemsIndex.add("${i2 + 1}K")
                }
            }


            if (i != 0 && options2ItemsIndex.size > 0) {
                options2ItemsSalary.add(options2ItemsIndex)
            }
        }
        initOptionPickerSalary()

        // cardItem gets a new list here; initCustomOptionPicker must run after this so the yes/no
        // picker receives these two items.
        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")


        // Use the cached company data if present, otherwise load it from the server
        val all_com: String? = ShareUtil(requireActivity()).GetContent("all_com")
        // Cached company data avoids a request. A JSON that fails to parse is ignored, and the
        // experience and education pickers are then not rebuilt in this pass.
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(
                    all_com,
                    ComBean.DataBean::class.java
                )
                setComData()

                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }

                if (ExpBeanList != null && ExpBeanList.isNotEmpty()) {
                    val size = ExpBeanList.size
                    for (i in 0 until size) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (EduBeanList != null && EduBeanList.isNotEmpty()) {
                    val size = EduBeanList.size
                    for (i in 0 until size) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }

                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }

        // Place data is prepared last; initAdress may itself start getCity.
        initAdress()
    }

    private fun initAdress() {
        // Clears the three place columns and rebuilds them from the cached all_city JSON, shows
        // the stored place as text and builds pvOptionsCity. With no cache it calls getCity, which
        // fills the same columns and builds the picker when its reply arrives. A parse failure
        // leaves the columns empty and the picker as it was.
        options1ItemsCity!!.clear()
        options2ItemsCity.clear()
        options3ItemsCity.clear()
        val citystr = com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity(),"public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(citystr)){
            try {
                CityBean = Gson().fromJson(citystr, MultiCityBean.DataBean::class.java)
                var nprovince = ""
                var ncity = ""
                var nthree = ""
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    // The stored ids are turned into names only along the matching branch:
                    // province, then its matching city, then its matching district.
                    if (provinceid == CityBean!!.city[i].id) {
                        nprovince = CityBean!!.city[i].name
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (cityid == CityBean!!.city[i].list[j].id) {
                                    ncity = CityBean!!.city[i].list[j].name
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        for (z in 0 until CityBean!!.city[i].list[j].list.size) {
                                            if (three_cityid == CityBean!!.city[i].list[j].list[z].id) {
                                                nthree = CityBean!!.city[i].list[j].list[z].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                var citystr = ""
                if (!TextUtils.isEmpty(nprovince)) {
                    citystr = citystr + nprovince
                }
                if (!TextUtils.isEmpty(ncity)) {
                    citystr = citystr + ncity
                }
                if (!TextUtils.isEmpty(nthree)) {
                    citystr = citystr + nthree
                }
                // Shows the joined names; with no stored ids the text becomes empty.
                view!!.findViewById<TextView>(R.id.tv_city).text = citystr
                // 选项2
                for (i in 0 until CityBean!!.city!!.size) {
                    var options2Items_01 = ArrayList<String>()
                    var options3Items_01 = ArrayList<ArrayList<String>>()
                    // Every province is expected to have a city list; a null one throws and the
                    // catch abandons the rebuild, leaving the picker as it was.
                    for (c in 0 until CityBean!!.city[i].list!!.size) {
                        var cityName = CityBean!!.city[i].list!![c].name
                        options2Items_01.add(cityName)
                        var options3Items_02 = ArrayList<String>()
                        if (CityBean!!.city[i].list[c].list != null && CityBean!!.city[i].list[c].list.size != 0) {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) {
                                options3Items_02.add(CityBean!!.city[i].list[c].list[d].name)
                            }
                        } else {
                            // One empty district keeps the third column non-empty for cities
                            // without districts.
                            options3Items_02.add("")
                        }
                        options3Items_01.add(options3Items_02)
                    }
                    options2ItemsCity.add(options2Items_01)
                    options3ItemsCity.add(options3Items_01)
                }
                // Built only after all three columns are filled, as in getCity.
                initOptionPickerCity()

            }catch (e : Exception){
            }
        }else{
            getCity()
        }
    }

    private fun getCert() {

        var map: TreeMap<String, String> = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>

        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            map.put("token", ShareUtil(requireActivity()).GetContent("token"))
        }
        val mListHttpCall = retrofitHttpService.getCert(map)
        mListHttpCall.enqueue(object : Callback<CertBean> {

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
               try {
                   if (response.body()!!.code == 200) {
                       if (response.body()!!.getData() != null) {
                           certBean = response.body()!!.getData()
                       }
                       if (certBean != null) {

                       }
                   }
               }catch (e : Exception){

               }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Rebuilds ExpBeanList and EduBeanList from DataComBean's parallel id and name arrays: one
     * bean per id with an empty name, then names assigned by position. The arrays are expected to
     * line up; a name array longer than the id array makes the indexed read throw, which the
     * callers' catch blocks absorb.
     */
    private fun setComData() {
        if (ExpBeanList != null) {
            ExpBeanList!!.clear()
        }
        if (EduBeanList != null) {
            EduBeanList!!.clear()
        }
        if (DataComBean != null) {
            if (DataComBean!!.exp != null) {
                if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        var items = ExpItemBean()
                        items.id = DataComBean!!.exp.id[i]
                        items.name = ""
                        ExpBeanList!!.add(items)
                    }
                }
                if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                    for (i in 0 until DataComBean!!.exp.name.size) {
                        if (ExpBeanList!![i] != null) {
                            ExpBeanList!![i].name = DataComBean!!.exp.name[i]
                        }
                    }
                }
            }
        }
        if (DataComBean != null) {
            if (DataComBean!!.edu != null) {
                if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        var items1 = EduItemBean()
                        items1.id = DataComBean!!.edu.id[i]
                        items1.name = ""
                        EduBeanList.add(items1)
                    }
                }
                if (DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                    for (i in 0 until DataComBean!!.edu.name.size) {
                        if (EduBeanList[i] != null) {
                            EduBeanList[i].name = DataComBean!!.edu.name[i]
                        }
                    }
                }
            }
        }
    }

    private fun initOptionPickerCert() {
        // Builds the two-column certificate picker over options1ItemsCert and options2ItemsCert;
        // on confirm, it passes the first two positions to onCertOptionsSelect.
        pvOptionsCert = OptionsPickerBuilder(requireActivity()  ) { options1, option2, options3, v ->
            onCertOptionsSelect(options1, option2)
            //返回的分别是三个级别的选中位置
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置
            })
            .build<Any>()
        // The picker reads these list objects, which getCertClassify fills before calling this
        // method.
        pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)
    }

    // Handles a selection in the certificate picker: looks up the ids of the chosen entries and shows the text
    private fun onCertOptionsSelect(options1: Int, options2: Int) {
        // Positions become names first: a first position outside the column gives an empty cert1,
        // and a missing second position gives an empty cert2.
        val cert1: String = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) {
            options1ItemsCert!![options1].toString()
        } else {
            ""
        }
        val cert2: String = if (options2ItemsCert.size > options1) {
            try {
                options2ItemsCert[options1][options2].toString()
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        // The picker reports positions, but ids come from matching names back against
        // certCategoryBean. Without a break on the outer loop, duplicate first-level names leave
        // the last match's id. Both ids are cleared first, so a level without a match stays empty.
        cert1_id = ""
        cert2_id = ""
        // certCategoryBean is non-null whenever this picker exists, since it is built only after
        // that field is set.
        if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
            val size = certCategoryBean!!.cert.size
            for (i in 0 until size) {
                if (cert1 == certCategoryBean!!.cert[i].name) {
                    cert1_id = certCategoryBean!!.cert[i].id
                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                        val size1 = certCategoryBean!!.cert[i].list.size
                        for (j in 0 until size1) {
                            if (cert2 == certCategoryBean!!.cert[i].list[j].name) {
                                cert2_id = certCategoryBean!!.cert[i].list[j].id
                                break
                            }
                        }
                    }
                }
            }
        }
        // The shown text is the second-level name when there is one, otherwise the first-level
        // name. For example, A with A1 shows "A1", A with no sub-items shows "A", and equal names
        // show that name.
        var tx = ""
        if (!TextUtils.isEmpty(cert2)) {
            tx += cert2
        }
        if (cert1 == cert2) {
            tx = cert1
        }
        // only the first level is chosen
        if (TextUtils.isEmpty(cert2) && !TextUtils.isEmpty(cert1)) {
            tx = cert1
        }
        // view!! throws if the picker is confirmed after the view is gone.
        view!!.findViewById<TextView>(R.id.tv_certificate_type).text = tx //设置选中的文本
    }

    private fun initOptionPickerSalary() {
        // On confirm, writes the chosen bounds into minsalary and maxsalary and shows them in the
        // salary row. For example, 5K and 8K show "5K - 8K" and keep minsalary "5K" and maxsalary
        // "8K"; choosing 面议 gives equal values, so the row shows just "面议".
        pvOptionsSalary = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, _, _ ->
                val salary1: String = if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) { //连接其他选项值，
                    val tx = options1ItemsSalary!![options1].toString()
                    minsalary = tx
                    tx
                } else {
                    ""
                }
                // The try covers a second position beyond the chosen first column: maxsalary then
                // keeps its previous value, and only the "min - " text is shown.
                val salary2: String = if (options2ItemsSalary.size > options1) {//连接其他选项值，
                    try {
                        val tx = options2ItemsSalary[options1][options2].toString()
                        maxsalary = tx
                        tx
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                //返回的分别是三个级别的选中位置
                val pStr: String
                var tx = ""
                if (!(TextUtils.isEmpty(salary1))) {
                    tx = "$salary1 - "
                } //如果选中，改变按钮文字
                pStr = if ((!TextUtils.isEmpty(salary2))) {
                    tx + salary2 //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
                } else {
                    tx
                }
                // Equal names occur for 面议 and for 250K, whose second column holds only 250K; only
                // the single name is shown.
                if (salary1 == salary2) { //如果tv1和tv2相同（单选效果）
                    tx = salary1
                    minsalary = maxsalary
                    view!!.findViewById<TextView>(R.id.tv_salary_range).text = tx //设置选中的文本
                } else {
                    view!!.findViewById<TextView>(R.id.tv_salary_range).text = pStr //设置选中的文本
                }
            }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->

            }
            .build()
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)

    }

    private fun initOptionPickerCity() {

        // On confirm, turns the three positions into names and matches the names against CityBean
        // to find ids. Each id field is updated only when its match is found, so a level left
        // empty keeps its old id. The row text is the names joined without separators.
        pvOptionsCity = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, options3: Int, _ ->
                val cityOne: String = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) { //连接其他选项值，
                    options1ItemsCity!![options1].toString()
                } else {
                    ""
                }
                // The bounds checks give an empty name for a level whose position lies outside its
                // column.
                val cityTwo: String = if (options2ItemsCity.size > options1 && options2ItemsCity[options1].size > options2) { //连接其他选项值，
                    options2ItemsCity[options1][options2].toString()
                } else {
                    ""
                }
                val cityThree: String = if (options3ItemsCity.size > options1 && options3ItemsCity[options1].size > options2 && options3ItemsCity[options1][options2].size > options3) { //连接其他选项值，
                    options3ItemsCity[options1][options2][options3].toString()
                } else {
                    ""
                }
                var city_1_id = ""
                var city_2_id = ""
                var city_3_id = ""
                var txt = ""
                // Lookups go by name, so if two provinces share a name, the last match's id is the
                // one kept.
                if (!TextUtils.isEmpty(cityOne)) {
                    val size = CityBean!!.city!!.size
                    for (i in 0 until size) {
                        if (cityOne == CityBean!!.city[i].name) {
                            city_1_id = CityBean!!.city[i].id
                            if (!TextUtils.isEmpty(cityTwo)) {
                                val size1 = CityBean!!.city[i].list!!.size
                                for (c in 0 until size1) {
                                    if (cityTwo == CityBean!!.city[i].list!![c].name)
                                        city_2_id = CityBean!!.city[i].list!![c].id
                                    // The third-level search runs only in the second-level entry
                                    // matching cityTwo. An entry with no third-level list is
                                    // skipped.
                                    if (!TextUtils.isEmpty(cityThree) && cityTwo == CityBean!!.city[i].list!![c].name) {
                                        if (CityBean!!.city[i].list[c].list == null ||
                                            CityBean!!.city[i].list[c].list.size == 0
                                        )
                                            continue
                                        val size2 = CityBean!!.city[i].list[c].list.size
                                        for (d in 0 until size2) {
                                            if (cityThree == CityBean!!.city[i].list[c].list[d].name) {
                                                city_3_id = CityBean!!.city[i].list[c].list[d].id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val hashMap = TreeMap<String, String>()
                // provinceid, cityid and three_cityid are what both submit paths send and what
                // onClick uses to preselect.
                if (!TextUtils.isEmpty(city_1_id)) {
                    provinceid = city_1_id
                    hashMap["provinceid"] = city_1_id
                }
                if (!TextUtils.isEmpty(city_2_id)) {
                    cityid = city_2_id
                    hashMap["cityid"] = city_2_id
                }
                if (!TextUtils.isEmpty(city_3_id)) {
                    three_cityid = city_3_id
                    hashMap["three_cityid"] = city_3_id
                }

                //返回的分别是三个级别的选中位置
                if (!(TextUtils.isEmpty(cityOne))) {
                    txt += cityOne
                }
                if ((!TextUtils.isEmpty(cityTwo))) {
                    txt += cityTwo //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
                }
                if ((!TextUtils.isEmpty(cityThree))) {
                    txt += cityThree
                }
                // e.g. positions naming A, B and C show "ABC", and "AB" when the third name is
                // empty.
                view!!.findViewById<TextView>(R.id.tv_city).text = txt
            }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->
            }
            .build()
        // The three columns must be index-aligned, which initAdress and getCity ensure.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity) //三级选择器

    }

    private fun initOptionPickerPost() {
        // Builds the two-column job type picker over options1ItemsPost and options2ItemsPost;
        // confirming hands the raw positions on to onOptionPickerPostSelect.
        pvOptionsPost = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, _, _ ->
            val salary1: String = if (options1ItemsPost != null && options1ItemsPost!!.size > options1) { //连接其他选项值，
                options1ItemsPost!![options1].toString()
            } else {
                ""
            }
            val salary2: String = if (options2ItemsPost.size > options1) {//连接其他选项值，
                try {
                    options2ItemsPost[options1][options2].toString()
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            //返回的分别是三个级别的选中位置
            val pStr: String
            val tx: String
            if (!(TextUtils.isEmpty(salary1))) {
                tx = "$salary1 - " //如果选中，改变按钮文字
            } else {
                tx = ""
            }
            if ((!TextUtils.isEmpty(salary2))) {
                pStr = tx + salary2 //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
            } else {
                pStr = tx
            }
            // the job type row shows the choice and keeps its ids for job_classid
            onOptionPickerPostSelect(options1, options2)
        }

            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->

            }
            .build()
        // Binds the columns loadPostData just filled.
        pvOptionsPost!!.setPicker(options1ItemsPost, options2ItemsPost)

    }

    /**
     * 底部对话框选择
     */
    private fun initCustomOptionPicker() {
        // Builds the shared yes/no picker in a bottom dialog. The result goes to the row named by
        // pvCustomselect. For preferred admission, 是 shows the certificate row, and anything else
        // clears both certificate ids and the shown certificate and hides the row, so no
        // certificate is sent.
        pvCustomOptionsWhether = OptionsPickerBuilder(requireActivity()) { options1, option2, options3, v ->
            val content = cardItem[options1]
            // With pvCustomselect empty, a confirmed choice changes nothing.
            if (!TextUtils.isEmpty(pvCustomselect)){
                when {
                    pvCustomselect == "preferred_admission" -> {
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        if (!TextUtils.isEmpty(content) && content=="是"){
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        }else {
                            // Clearing the ids keeps a hidden certificate choice from being sent
                            // as cert_type.
                            cert1_id=""
                            cert2_id=""
                            requireView().findViewById<TextView>(R.id.tv_certificate_type).text=""
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility=View.GONE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        }
                    }

                    // Only the text is stored; submission maps it to an id through certBean.
                    pvCustomselect == "is_requirement" -> {
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text=content
                    }
                }
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
                val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                // The custom layout's finish button must call returnData, so the selection
                // listener above runs before the dialog closes; cancel only dismisses.
                tvSubmit.setOnClickListener {
                    pvCustomOptionsWhether!!.returnData()
                    pvCustomOptionsWhether!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build()
        pvCustomOptionsWhether!!.setPicker(cardItem)
        // The dialog content is stretched to the full screen width and anchored at the bottom,
        // with a light dim behind it.
        val dialog: Dialog = pvCustomOptionsWhether!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = requireActivity().windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(
            metrics
        )
        params.width = metrics.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    //        职位 选择结果：按名称查找一级、二级职位 id，并显示所选职位
    private fun onOptionPickerPostSelect(options1: Int, options2: Int) {
        // Both ids are cleared first, so an unmatched level is sent as missing rather than as a
        // stale id.
        post1_id=""
        post2_id=""

        // t1 and t2 are the names at the given positions, or empty when a position lies outside
        // its column.
        val t1 = if(options1ItemsPost!=null&&options1ItemsPost!!.size>options1) options1ItemsPost!![options1] else ""
        val t2 = if(options2ItemsPost!=null&&options2ItemsPost!!.size>options1&&options2ItemsPost!![options1].size>options2) options2ItemsPost!![options1][options2] else ""

        if (!TextUtils.isEmpty(t1)) {
            // Ids are found by name in job[0].list, as for the columns.
            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                for (i in 0 until multiJobBean!!.job[0]!!.list!!.size) {
                    if (t1 == multiJobBean!!.job[0]!!.list[i].name) {
                        post1_id=multiJobBean!!.job[0]!!.list[i].id
                        if (!TextUtils.isEmpty(t2)) {
                            if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                for (c in 0 until multiJobBean!!.job[0]!!.list[i].list!!.size) {
                                    if (t2 == multiJobBean!!.job[0]!!.list[i].list!![c].name) {
                                        post2_id=multiJobBean!!.job[0]!!.list[i].list!![c].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The shown text is t2 alone: both conditional parts give empty strings, and the last else
        // branch appends t2. For example, X with Y shows "Y", while an item without sub-items
        // shows nothing, which the submit checks then treat as no job type chosen.
        val tx = (if (TextUtils.isEmpty(t1)) "" else "") + if (TextUtils.isEmpty(t2)) "" else "" + t2
        requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text=tx
    }

    //        工作经验 选择
    private fun initCustomOptionPickerComExp() {
        // Builds the experience picker over ExpBeanNameList. On confirm, the bean at the same
        // position in ExpBeanList is taken: its name is shown and stored in exp_n, and its id goes
        // to exp. A position outside ExpBeanList throws, and the selection is ignored.
        pvCustomOptionsComExp =
            OptionsPickerBuilder(
                requireActivity()
            ) { options1, option2, options3, v ->
                try {
                    val beanx: ExpItemBean = ExpBeanList[options1]
                    val expname: String = beanx.name

                    requireView().findViewById<TextView>(R.id.tv_work_experience).text = expname
                    exp_n=expname
                    val param = TreeMap<String, String>()
                    param["exp"]=(beanx.id)
                    exp=beanx.id
                } catch (e:Exception) {
                }
            }
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    CustomListenerOptionPickerComExp()
                )
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        // The picker keeps this list object; the callers clear and refill it before each rebuild.
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        val params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        params.leftMargin = 0
        params.rightMargin = 0

        val windowManager: WindowManager = requireActivity().windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(
            metrics
        )
        params.width= metrics.widthPixels
        // Same full-width bottom sheet setup as the yes/no picker.
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

    /**
     * Wires the experience picker's custom layout: finish calls returnData, which fires the
     * selection handler, then closes the dialog; cancel only closes it.
     */
    private inner class CustomListenerOptionPickerComExp : CustomListener {
        override fun customLayout(v: View) {
            val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
            tvSubmit.setOnClickListener {
                pvCustomOptionsComExp!!.returnData()
                pvCustomOptionsComExp!!.dismiss()
            }
            ivCancel.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }

        }

    }

    /**
     * Education counterpart of the experience picker: the position indexes EduBeanList, the name
     * goes to tv_education and edu_n, and the id goes to edu. A position outside the list throws,
     * and the choice is ignored.
     */
    private fun initCustomOptionPickerComEdu() {//学历选择器
        //条件选择器初始化，自定义布局
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            requireActivity()
        ) { options1: Int, _: Int, _: Int, _: View? ->
            try {
                val tx: String = EduBeanList[options1].name
                view!!.findViewById<TextView>(R.id.tv_education).text = tx
                edu_n = tx
                val hashMap: MutableMap<String, String> = TreeMap()
                val eduid: String = EduBeanList[options1].id
                edu = eduid
            } catch (_: Exception) {
            }
        } //返回的分别是三个级别的选中位置
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender
            ) { v ->
                val tvSubmit =
                    v.findViewById<TextView>(R.id.tv_finish)
                val tv_cancle =
                    v.findViewById<TextView>(R.id.tv_cancle)
                // returnData delivers the current position to the handler above before the dialog
                // closes.
                tvSubmit.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                tv_cancle.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String>()
        // Binds the education name list refilled by setData or loadDataCom.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        //底部显示(需求，退出时候动画)
        val dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val wm = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        // The picker is built with isDialog(true), which the !! here relies on.
        val dialogWindow = dialog!!.window
        dialogWindow?.run {
            setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            setDimAmount(0.1f) //dialog的遮罩透明度控制
        }
    }

    /**
     * The description is stored under DescriptionOfJob. On every resume the row shows "......"
     * when text is stored and stays blank otherwise, the same check that submission uses.
     */
    override fun onResume() {
        super.onResume()

        if (TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("DescriptionOfJob"))) {
            view!!.findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            view!!.findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * Starts from the join panel and shows the posting form only for a logged-in user with
     * have_yyzz "1" and yyzz_status "1". have_yyzz "0", missing flags, no token or any other
     * combination leave the join panel visible.
     */
    private fun isJoinTheCompany() {
        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = ShareUtil(requireActivity()).GetContent("token")
        val have_yyzz = ShareUtil(requireActivity()).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(requireActivity()).GetContent("yyzz_status")
        val yyzz_status_two = ShareUtil(requireActivity()).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {//已登录
            if (!TextUtils.isEmpty(have_yyzz) && !TextUtils.isEmpty(yyzz_status_two)) {
                try {
                    // For example, have_yyzz "1" with yyzz_status "0" matches neither branch, so
                    // the join panel set above stays.
                    if (have_yyzz == "1" && yyzz_status_two == "1") {//已加入公司且审核通过
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                            .visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.VISIBLE
                    } else if (have_yyzz == "0") {
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {//未认领或者有营业执照但未认领
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                    View.GONE
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        }
    }

    /**
     * Dismisses dialogs that may still be showing. The lateinit fields are checked with
     * isInitialized, since reading an unassigned one throws.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (this::joinTheCompanyDialog.isInitialized) joinTheCompanyDialog.dismiss()
        checkCompanyStatusDialog?.dismiss()
        if (this::showReportDialog.isInitialized) showReportDialog.dismiss()
        promptForReviewDialog?.dismiss()
    }

    /**
     * Runs on the main thread for posted Event objects. application_to_join_successfully refreshes
     * the company index; update_fragment_2 reapplies the panel choice, the stored address and the
     * place text built from CityBean and the current ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            if ("application_to_join_successfully" == event.scode) {
                personalData()
            } else if ("update_fragment_2" == event.scode) {
                isJoinTheCompany()

                if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("company_address"))) {
                    val company_address = ShareUtil(requireActivity()).GetContent("company_address")
                    view!!.findViewById<EditText>(R.id.et_content_address)
                        .setText(company_address)
                }


                // Without CityBean nothing is done for the place text, and tv_city keeps its
                // previous value.
                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        var province = ""
                        var city = ""
                        var three_city = ""
                        for (i in CityBean!!.city.indices) {//省
                            try {
                                // The same province → city → district match by id as in
                                // initAdress.
                                if (provinceid == CityBean!!.city[i]!!.id) {
                                    province = CityBean!!.city[i].name
                                    if (CityBean!!.city[i].list != null) {
                                        for (i2 in CityBean!!.city[i].list!!.indices) {//市
                                            if (cityid == CityBean!!.city[i].list[i2].id) {
                                                city = CityBean!!.city[i].list[i2].name
                                                val list =
                                                    CityBean!!.city[i].list[i2].list
                                                if (list != null) {
                                                    if (list.size > 0) {
                                                        for (i3 in list.indices) {
                                                            if (three_cityid == list[i3]!!.id) {//区
                                                                three_city = list[i3]!!.name
                                                                break
                                                            }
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
                        var cityName = ""
                        if (!TextUtils.isEmpty(province)) cityName += province
                        if (!TextUtils.isEmpty(city)) cityName += city
                        if (!TextUtils.isEmpty(three_city)) cityName += three_city
                        view!!.findViewById<TextView>(R.id.tv_city).text = cityName
                        // When no place name resolves, the ids are reloaded from preferences, and
                        // the text falls back to the stored names job_city_one, job_city_two and
                        // job_city_three, joined in that order.
                        if (TextUtils.isEmpty(cityName)) {
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("three_cityid"))) {
                                three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("cityid"))) {
                                cityid = ShareUtil(requireActivity()).GetContent("cityid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("provinceid"))) {
                                provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_one"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_one")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_two"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_two")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_three"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_three")
                            }
                            view!!.findViewById<TextView>(R.id.tv_city).text = cityName
                        }
                    }
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 获取首页营业执照信息
     */
    private fun personalData() {
        // Fetches the company index for a logged-in user and copies its fields into preferences,
        // which the panel logic reads. r_status, uid, spid, name, yyzz_status and join_info_status
        // are blanked before they are written, so a value the server omits ends up empty.
        // have_yyzz, company_finish, is_complete, address and the place ids keep their previous
        // values when omitted.
        val args = TreeMap<String, String>()
        args["xcxtype"] = "2"
        val params = Constant.putAddConstantParams(args) as TreeMap<String, String>
        val token = ShareUtil(requireActivity()).GetContent("token")

        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
            // Also sets the token held on Constant, beside the one in preferences.
            Constant.token = token
            //已登录
            retrofitHttpService.getMCompanyIndex(params).enqueue(object : Callback<MCompanyIndexBean?> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean?>,
                        response: Response<MCompanyIndexBean?>
                    ) {

                        onDialogEnd()

                        try {
                            if (response.body()?.code == 200) {
                                val data = response.body()?.data

                                if (data != null) {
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


                                    ShareUtil(requireActivity()).SetContent("join_info_status", "")
                                    // join_info is stored as JSON, and its status drives
                                    // isJoinTheCompany2's override.
                                    if (data.join_info != null) {
                                        if (!TextUtils.isEmpty(data.join_info.join_com_name)) {
                                            join_com_name = data.join_info.join_com_name
                                        }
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
                                    // A pending join (status "0") shows the waiting dialog named
                                    // after the company, or the tips text when no name is known.
                                    if (!TextUtils.isEmpty(
                                            ShareUtil(
                                                requireActivity()
                                            ).GetContent("join_info_status")
                                        ) && ShareUtil(
                                            requireActivity()
                                        ).GetContent("join_info_status") == "0"
                                    ) {//0：待审核
                                        if (!TextUtils.isEmpty(join_com_name)) { //单独直接弹窗提示
                                            JoinTheCompanyToastView3(join_com_name)
                                        } else {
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
        // Returns 0 for not joined or logged out, 1 for usable, 2 for waiting on review and 3 for
        // rejected. With a token, have_yyzz "1" maps yyzz_status "0" to 2, "2" to 3 and anything
        // else to 1, while have_yyzz "0" or any other value stays 0. For example, have_yyzz "1"
        // with yyzz_status "2" gives 3, but a join_info_status of "1" then turns it into 1.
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
            // join_info_status "0" forces 2 and "1" forces 1; other values leave the licence-based
            // state.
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
        // Prompt for a user without a company. rstatus "0" offers create or join and opens the
        // recruiter search, and "3" offers editing and opens EditingCompanyActivity for spid, or
        // for uid when spid is empty or "0". Other values keep the layout's texts, and the main
        // button then only closes the dialog.
        val v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_join_company2, null, false)


        // Reset so that a new dialog always wraps the view just inflated.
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
            // The dialog closes before the next page opens, whichever status is handled.
            tv_hint_2.setOnClickListener { v1: View? ->
                this@CompanyEnterpriseFragment.joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(rstatus)) {
                    if (rstatus == "0") {//未提交 跳申请加入公司
                        startActivity(
                            Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                                .putExtra("key", "")
                        )
                    } else if (rstatus == "3") {//审核未通过 跳编辑公司入驻
                        var spid: String =
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).GetContent("spid")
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
        // Waiting-for-review prompt. rstatus here is the company name, shown as the reason line.
        // Continue waiting and the close icon dismiss it; the main button opens the recruiter
        // search to create or join another company. With an empty name, the layout's own texts
        // stay and the main button only closes.
        val v =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_join_company2, null, false)


        // Reset as in JoinTheCompanyToastView2, so each call shows a fresh dialog.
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
}
