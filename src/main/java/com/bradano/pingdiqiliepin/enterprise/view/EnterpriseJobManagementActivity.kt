/*
 * Shows an enterprise job-management screen with three tabs, each backed by an
 * EnterpriseJobManagementFragment built from the is_zph flag and its tab index. Swiping is turned
 * off, so tabs change only by tapping. While the screen is built, personalData asks
 * getMCompanyIndex for the company state and writes the licence, review and join status back
 * through ShareUtil. Tapping the bottom bar runs isJoinTheCompany over those stored values. That
 * either opens PostAJobActivity or shows a dialog leading to joining a company, completing its
 * data or contacting support. If the bar is tapped before the request answers, the check reads
 * whatever values were stored earlier.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_job_management.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业 职位管理
 */
class EnterpriseJobManagementActivity : MBaseActivity(), View.OnClickListener,
                                        TabLayout.OnTabSelectedListener {
    /**
     * Written only by onTabSelected, and only for positions 0 and 1.
     */
    private var tab_position: Int = 0
    /**
     * Tab labels. The index of each label is the index handed to the fragment at the same
     * position, and TabLayoutMediator reads the label by that position.
     */
    private val titles = ArrayList<String>()
    /**
     * Filled once in initView. The adapter hands out these same instances by position instead of
     * creating new ones.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Assigned in onCreate before personalData runs, because personalData uses it straight away to
     * send its request.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Keeps "0" unless the starting Intent carries a non-empty "is_zph" extra. It is then
     * forwarded to every tab fragment and to PostAJobActivity.
     */
    private var is_zph = "0"           //是否是招聘会跳转过来

    /**
     * The order matters. The layout must be set before initView touches the synthetic view
     * references, and the service must exist before personalData enqueues its call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enterprise_job_management)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // TextUtils.isEmpty is true for both null and "", so the !! on the next line is reached
        // only when the extra is a non-empty string.
        if (!TextUtils.isEmpty(intent.getStringExtra("is_zph"))) {
            is_zph = intent.getStringExtra("is_zph")!!
        }
        initView()
        personalData()
    }

    /**
     * Every click on iv_back and ll_bottom goes to onClick, because this activity is registered as
     * their listener.
     */
    private fun initView() {
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)
        titles.add("所有职位")
        titles.add("招聘中")
        titles.add("停止招聘")

        // Creates one fragment per title, with the index passed as a string: "0", "1" and "2" for
        // the three tabs.
        for (i in titles.indices){
            fragments.add(EnterpriseJobManagementFragment.getInstance(is_zph,""+i))
        }
        // The adapter's item count follows the fragments list, so the list must be complete before
        // the adapter is set.
        vp_pager.adapter =  object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Starts on the "所有职位" tab.
        vp_pager.setCurrentItem(0)
        // Turns off swipe paging, so the page changes only through tab selection.
        vp_pager.setUserInputEnabled(false)

        // attach() links the TabLayout to the pager. Each tab's text is taken from titles at the
        // same position.
        TabLayoutMediator(tb_layout, vp_pager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Sets the tab ripple to the white colour resource.
        tb_layout.setTabRippleColor(
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        )

        // This activity receives tab selection changes through onTabSelected.
        tb_layout.addOnTabSelectedListener(this)
    }

    /**
     * Only the back icon and the bottom bar are handled. Any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == ll_bottom) {

            // Each comparison calls isJoinTheCompany again, so the stored values are re-read each
            // time. Result 0 opens the join dialog with code "0" and no content, which keeps that
            // dialog's default "取消"/"创建/加入公司" buttons.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            }

            // Result 3 shows the text that promptForReviewToastView recognises. That text changes
            // the dialog's title and sends the confirm button to EnterpriseCertificationActivity.
            if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            }
            // Result 2 shows a different text. The dialog keeps its "提示"/"确定" labels, and
            // confirming opens the support chat.
            if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            val token = ShareUtil(context).GetContent("token")
            val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
            val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
            // Only result 1 reaches this point, so the job-posting screen opens only for a stored
            // non-empty token, with the is_zph flag passed on.
            if (!TextUtils.isEmpty(token)) {
                startActivity(Intent(this, PostAJobActivity::class.java).putExtra("is_zph",is_zph))
            }
        }
    }
    /**
     * @return 1 已加入公司并可以查看 2 审核中，请耐心等待审核结果  3 审核失败，请完善资料 0 加入公司
     */
    private fun isJoinTheCompany(): Int {
        //0 加入公司 1 已加入公司并可以查看 2 审核中 3 审核失败
        var is_join = 0
        // All inputs are strings read through ShareUtil. personalData refreshes them after each
        // successful response.
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
        //如果已经登录了
        if (!TextUtils.isEmpty(token)) {
            //1 已加入公司并可以查看 2 审核中 3 审核失败

            if (have_yyzz == "1") {
                // For have_yyzz "1", a licence status of "0" gives 2 and "2" gives 3. Any other
                // value, including empty, gives 1. If have_yyzz is anything other than "1", the
                // value stays 0.
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    //审核中
                    is_join = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    //审核失败
                    is_join = 3
                } else {
                    is_join = 1
                }
            } else if (have_yyzz == "0") {
            }
            // The spid read here has no effect on the result.
            val spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            // The join status is checked after the licence status and can replace it. For example,
            // have_yyzz "1" with yyzz_status "2" first gives 3, but join_info_status "1" then
            // turns it into 1.
            val join_info_status = ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status)) {
                if (join_info_status != null) {
                    // "0" sets 2 and "1" sets 1. "2" or any other value keeps whatever the licence
                    // check produced.
                    when (join_info_status) {
                        "0" -> {
                            //等待审核
                            is_join = 2
                        }
                        "1" -> {
                            //审核通过
                            is_join = 1
                        }
                        "2" -> {
                            //审核失败
                        }
                    }
                }
            }
        } else {
            // No token always means 0, whatever the other stored values are.
            is_join = 0
        }
        // Example: a token is set, have_yyzz is "0" and join_info_status is "0", which returns 2.
        return is_join
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selecting the third tab (position 2) leaves tab_position at its previous value.
        when(tab!!.getPosition()){
            0 -> tab_position = 0
            1 -> tab_position = 1
        }

    }

    /**
     * Unselect and reselect events need no handling.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Created on the first call to CheckTipsToastView and then kept for later calls. onDestroy
     * dismisses it.
     */
    private var CheckTipDialog: MainListItemDialog? = null

    /**
     * Shows a centred "审核中" notice. Both of its buttons only dismiss it.
     */
    private fun CheckTipsToastView(data: String) {
        val inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val parmas = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The first call builds a cancellable dialog around the layout inflated above. Each later
        // call dismisses the kept dialog and shows it again.
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                    this,
                    inflate,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }

        // Any exception while showing the dialog or finding its views is printed and swallowed, so
        // the screen stays open.
        try {
            CheckTipDialog!!.show()
            inflate.let {
                val title = it.findViewById<TextView>(R.id.tv_title)
                val tv_hint_1 = it.findViewById<TextView>(R.id.tv_hint_1)
                val tv_reason_for_reporting = it.findViewById<TextView>(R.id.tv_reason_for_reporting)
                val tv_hint_2 = it.findViewById<TextView>(R.id.tv_hint_2)
                tv_hint_2.setText("我知道了")
                tv_reason_for_reporting.setText("企业资料正在审核,请耐心等待结果")
                title.setText("审核中")
                tv_hint_1.setOnClickListener {
                    CheckTipDialog!!.dismiss()
                }
                tv_hint_2.setOnClickListener {
                    CheckTipDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any dialog that is still open is dismissed so it does not outlive the activity. The
     * "info_update" event is then posted through EventBusUtil each time the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    /**
     * Replaced with a new dialog on every call to promptForReviewToastView. Only the latest one is
     * dismissed in onDestroy.
     */
    private var promptForReviewDialog: MainListItemDialog? = null

    /**
     * Shows a two-button prompt whose message is str. The exact text "审核未通过，请完善资料" switches the
     * dialog to its "complete company data" form and changes where confirm leads.
     */
    private fun promptForReviewToastView(str: String) {
        val inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Clearing the field first means every call builds a new dialog around the newly inflated
        // layout.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                    this,
                    inflate,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {
            promptForReviewDialog!!.show()

            inflate.let {
                val tv_hint_2 = it.findViewById<TextView>(R.id.tv_hint_2)
                val tv_hint_1 = it.findViewById<TextView>(R.id.tv_hint_1)
                val tv_hint = it.findViewById<TextView>(R.id.tv_hint)
                val cb_service_rules = it.findViewById<TextView>(R.id.cb_service_rules)
                // The cancel button is given the accent colour, and the labels below are the
                // defaults for any message.
                tv_hint_1.setTextColor(
                        ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                        )
                )
                tv_hint.setText("提示")
                tv_hint_2.setText("确定")
                tv_hint_1.setText("取消")
                cb_service_rules.setGravity(Gravity.CENTER)
                val gravity = cb_service_rules.getGravity()
                // An empty str keeps the layout's own message text. Only the exact status-3 text
                // changes the title to "补充企业资料" and the button to "去完善".
                if (!TextUtils.isEmpty(str)) {
                    cb_service_rules.setText(str)
                    if (str == "审核未通过，请完善资料") {
                        tv_hint.setText("补充企业资料")
                        tv_hint_2.setText("去完善")
                    }
                }
                tv_hint_1.setOnClickListener {
                    promptForReviewDialog!!.dismiss()
                }
                // Confirm always dismisses first. Without a stored token it opens
                // UserLoginActivity with usertype "1" and stops there. Otherwise the status-3 text
                // opens EnterpriseCertificationActivity, and any other text opens a chat with
                // "admin_pdq" through ChatUtil.
                tv_hint_2.setOnClickListener {
                    promptForReviewDialog!!.dismiss()
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
                        return@setOnClickListener
                    }
                    if (str == "审核未通过，请完善资料") {
                        val spid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        var id = ""
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            val uid: String = ShareUtil(context).GetContent("uid")
                            id = uid
                        } else {
                            id = spid
                        }
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this,"admin_pdq","平地起在线客服","","")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 是否有营业执照，以及当前企业审核状态
     */
    private fun personalData() {
        // The request map starts with xcxtype "2". putAddConstantParams adds the shared
        // parameters, and its result is cast back to a TreeMap so the token can be added to it.
        val queryMap = TreeMap<String, String>()
        queryMap["xcxtype"] = "2"
        var params = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(queryMap) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token")
        // With no stored token no request is sent. onDialogEnd still runs, so the loading state
        // set by the base activity is closed.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", ShareUtil(this).GetContent("token"))
            // The token is also written into Constant.token as well as the request parameters.
            com.bradano.RetrofitHttpApi.Constant.token = ShareUtil(this).GetContent("token")
        } else {
            onDialogEnd()
            return
        }
        // enqueue sends the call without blocking. Stored values change only when a response later
        // arrives.
        retrofitHttpService.getMCompanyIndex(params)
            .enqueue(object : Callback<MCompanyIndexBean> {
                override fun onResponse(
                    call: Call<MCompanyIndexBean>,
                    response: Response<MCompanyIndexBean>
                ) {
                    // onDialogEnd runs on both the response path and the failure path, before any
                    // parsing.
                    onDialogEnd()
                    // A missing body makes the !! throw. The empty catch then skips all writes and
                    // keeps the old stored values.
                    try {
                        if (response.body()!!.getCode() == 200) {
                            if (response.body()!!.getData() != null) {
                                val companyIndex = response.body()!!.getData()

                                // Cleared before writing, so an empty have_yyzz in the response is
                                // stored as "". isJoinTheCompany then treats the account as having
                                // no licence instead of reusing an earlier value.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(companyIndex.getHave_yyzz())) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                                        "have_yyzz",
                                        companyIndex.getHave_yyzz()
                                    )
                                }
                                // Unlike have_yyzz, uid, spid, name, yyzz_status and
                                // join_info_status, the fields from here on are not cleared first.
                                // An empty value in the response keeps the earlier stored one.
                                if (!TextUtils.isEmpty(companyIndex.getR_status())) {
                                    ShareUtil(context).SetContent(
                                        "r_status",
                                        companyIndex.getR_status()
                                    )
                                }

                                if (!TextUtils.isEmpty(companyIndex.getCompany_finish())) {
                                    ShareUtil(context).SetContent(
                                        "company_finish",
                                        companyIndex.getCompany_finish()
                                    )
                                }
                                if (!TextUtils.isEmpty(companyIndex.getIs_complete())) {
                                    ShareUtil(context).SetContent(
                                        "is_complete",
                                        companyIndex.getIs_complete()
                                    )
                                }

                                // Cleared first, so the fallback id used in
                                // JoinTheCompanyToastView becomes "" when the response has no uid.
                                ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(companyIndex.getUid())) {
                                    ShareUtil(context).SetContent("uid", companyIndex.getUid())
                                }
                                if (!TextUtils.isEmpty(companyIndex.getAddress())) {
                                    ShareUtil(context).SetContent(
                                        "company_address",
                                        companyIndex.getAddress()
                                    )
                                }
                                if (!TextUtils.isEmpty(companyIndex.getProvinceid())) {
                                    ShareUtil(context).SetContent(
                                        "provinceid",
                                        companyIndex.getProvinceid()
                                    )
                                }
                                if (!TextUtils.isEmpty(companyIndex.getCityid())) {
                                    ShareUtil(context).SetContent(
                                        "cityid",
                                        companyIndex.getCityid()
                                    )
                                }
                                if (!TextUtils.isEmpty(companyIndex.getThree_cityid())) {
                                    ShareUtil(context).SetContent(
                                        "three_cityid",
                                        companyIndex.getThree_cityid()
                                    )
                                }

                                // Cleared first. An empty spid then sends JoinTheCompanyToastView
                                // to the uid fallback.
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(companyIndex.getSpid())) {
                                    ShareUtil(context).SetContent("spid", companyIndex.getSpid())
                                }

                                // name and yyzz_status are both reset before either is written. A
                                // missing review status therefore makes isJoinTheCompany give 1
                                // when have_yyzz is "1".
                                ShareUtil(context).SetContent("name", "")
                                ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(companyIndex.getName())) {
                                    ShareUtil(context).SetContent("name", companyIndex.getName())
                                }
                                if (!TextUtils.isEmpty(companyIndex.getYyzz_status())) {
                                    ShareUtil(context).SetContent(
                                        "yyzz_status",
                                        companyIndex.getYyzz_status()
                                    )
                                }
                                // join_info_status is reset on every successful response. The
                                // join_info JSON is written only when join info is present and is
                                // never cleared.
                                ShareUtil(context).SetContent("join_info_status", "")
                                if (companyIndex.getJoin_info() != null) {
                                    // The whole join info object is stored as a Gson JSON string
                                    // under "join_info".
                                    val join = Gson().toJson(companyIndex.getJoin_info())
                                    ShareUtil(context).SetContent(
                                        "join_info",
                                        join
                                    )
                                    if (!TextUtils.isEmpty(companyIndex.getJoin_info().getStatus())) {
                                        ShareUtil(context).SetContent(
                                            "join_info_status",
                                            companyIndex.getJoin_info().getStatus()
                                        )
                                    }
                                }
                            }
                        } else {
                            // A code other than 200 writes nothing, so values from earlier
                            // responses remain.
                            var mes = response.body()!!.getCode()
                        }
                    } catch (e: Exception) {
                    }
                }

                // A network failure only closes the loading state and leaves every stored value
                // unchanged.
                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }
    /**
     * Replaced on every call to JoinTheCompanyToastView. Only the latest dialog is dismissed in
     * onDestroy.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * str is a status code as text ("0", "2" or "3"). content is an optional message that is shown
     * only for code "0".
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Resetting the field means each call gets a new dialog built around the layout just
        // inflated.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                    context,
                    inflate,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            joinTheCompanyDialog!!.show()
            inflate.let {
                val rl_hint_1 = it.findViewById<RelativeLayout>(R.id.rl_hint_1)
                val tv_hint_2 = it.findViewById<TextView>(R.id.tv_hint_2)
                val tv_hint_1 = it.findViewById<TextView>(R.id.tv_hint_1)
                val cb_service_rules = it.findViewById<TextView>(R.id.cb_service_rules)
                val reason = it.findViewById<TextView>(R.id.tv_reason_for_reporting)
                // Defaults before the code branch: both buttons visible and the reason text
                // hidden. An unknown or empty code keeps these defaults.
                rl_hint_1.setVisibility(View.VISIBLE)
                reason.setVisibility(View.INVISIBLE)
                if (!TextUtils.isEmpty(str)) {
                    // "0" offers create/join, and a non-empty content turns the dialog into a
                    // notice. "2" hides the first button so only "我知道了" remains. "3" asks the user
                    // to complete the company data.
                    when (str) {
                        "0" -> {
                            tv_hint_1.setText("取消")
                            tv_hint_2.setText("创建/加入公司")
                            reason.setText("")
                            if (!TextUtils.isEmpty(content)) {
                                reason.setText(content)
                                tv_hint_1.setText("我知道了")
                                tv_hint_2.setText("创建/加入公司")
                                reason.setVisibility(View.VISIBLE)
                                cb_service_rules.setText("提示")
                            }
                        }
                        "2" -> {
                            tv_hint_1.setText("稍后完善")
                            tv_hint_2.setText("我知道了")
                            rl_hint_1.setVisibility(View.GONE)
                            tv_hint_1.setVisibility(View.GONE)
                            reason.setText("企业资料正在审核中 ,  请耐心等待结果")
                            reason.setVisibility(View.VISIBLE)
                            cb_service_rules.setText("审核中")
                        }
                        "3" -> {
                            tv_hint_1.setText("稍后完善")
                            tv_hint_2.setText("去完善资料")
                            reason.setText("审核未通过，请完善资料")
                            reason.setVisibility(View.VISIBLE)
                            cb_service_rules.setText("补充企业资料")
                        }
                        else -> {}
                    }
                }
                tv_hint_1.setOnClickListener {
                    joinTheCompanyDialog!!.dismiss()
                }
                // Confirm always dismisses first. Code "0" opens
                // RecruiterIdentificationSearchActivity with an empty key, code "3" opens the
                // company editor, and code "2" only closes the dialog.
                tv_hint_2.setOnClickListener {
                    joinTheCompanyDialog!!.dismiss()
                    if (TextUtils.isEmpty(str)) {
                    } else {
                        if (str == "0") {
                            startActivity(
                                Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key","")
                            )
                        } else if (str == "3") {
                            val spid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                            var id = ""
                            // spid is used unless it is empty or "0", in which case uid is used.
                            // For example, spid "0" with uid "57" passes id "57" to
                            // EditingCompanyActivity.
                            id = if (TextUtils.isEmpty(spid) || spid == "0") {
                                val uid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                                uid
                            } else {
                                spid
                            }
                            startActivity(
                                Intent(context, EditingCompanyActivity::class.java)
                                    .putExtra("id", id)
                                    .putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
