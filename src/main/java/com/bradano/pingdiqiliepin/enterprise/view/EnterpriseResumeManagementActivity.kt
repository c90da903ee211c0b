/*
 * Runs an employer's resume management screen: five tabs over a ViewPager2, plus a bottom button
 * that decides from stored review state whether the user may post a job. onCreate reads the is_zph
 * extra, then initView builds titles and fragments in matching order, and both the adapter and
 * TabLayoutMediator index into them by position. A tap on the bottom bar asks isJoinTheCompany for
 * a status from ShareUtil keys and either shows one of the dialog builders or opens
 * PostAJobActivity. Delete requests arrive as EventBus events, go to the server through
 * loadDeleteData, and a successful delete broadcasts a refresh event.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_resume_management.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 类描述：简历管理
 */
class EnterpriseResumeManagementActivity : MBaseActivity(), View.OnClickListener,
        TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Tab order comes from this list, and each index is also passed to its fragment as a string
     * type, so titles and fragments must keep the same length and order.
     */
    private val titles: MutableList<String> = mutableListOf()
    /**
     * Stays "0" unless the launching intent carries a non-empty is_zph extra; the value is
     * forwarded to every fragment and to PostAJobActivity.
     */
    private var is_zph: String = "0"
    /**
     * Written only by onTabSelected, and only for tabs 0 and 1; selecting tabs 2 to 4 leaves the
     * previous value in place.
     */
    private var tab_position: Int = 0
    /**
     * Filled once in initView; the adapter hands back these same instances by position instead of
     * creating new ones.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * The three dialog fields are held so that onDestroy can dismiss whichever one is still
     * showing.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null

    /**
     * Kept true because onEventReceived is an EventBus subscriber in this class.
     */
    override fun isRegisterEventBus(): Boolean =
        true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_resume_management)
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank extra keeps the
        // default "0"; the cast below holds because null was already rejected.
        if (!TextUtils.isEmpty(intent.getStringExtra("is_zph"))) {
            is_zph = intent.getStringExtra("is_zph") as String
        }
        // Runs after setContentView because the synthetic view references used in initView need
        // the inflated layout.
        initView()
    }

    private fun initView() {
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)

        //设置标题
        titles.add("全部")
        titles.add("已邀约面试")
        titles.add("不合适")
        titles.add("录用")
        titles.add("已入职")

        // With five titles this loop creates fragments typed "0" through "4"; for example, the
        // third tab gets type "2".
        val size: Int = titles.size
        for (i in 0 until size) {
            fragments.add(EnterpriseResumeManagementFragment.getInstance(is_zph, "" + i))
        }

        // createFragment returns the prebuilt fragment for the position, so fragments[position]
        // must exist for every index below getItemCount.
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        vp_pager.currentItem = 0
        // Swiping is disabled, so pages change only when a tab is tapped.
        vp_pager.isUserInputEnabled = false
        // Attached after the adapter is set; each tab's label is titles[position], the same index
        // the adapter uses.
        TabLayoutMediator(tb_layout,
                vp_pager) { tab, position -> tab.text = titles[position] }.attach()
        tb_layout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
        // Added after attach, so this listener runs alongside the mediator's own tab-to-page
        // handling.
        tb_layout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if a null tab is delivered; positions other than 0 and 1 match no branch.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * 点击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        // Matches the clicked view against the synthetic view references by equality.
        when (v) {
            iv_back -> {
                finish()
            }
            ll_bottom -> {
                when {
                    // Each branch calls isJoinTheCompany again and rereads storage. Status 0 opens
                    // the join/create dialog with type "0" and no review comment, 3 and 2 open the
                    // review prompt with different messages, and 1 falls through to posting.
                    isJoinTheCompany() == 0 -> {
                        JoinTheCompanyToastView("0", "")
                    }
                    isJoinTheCompany() == 3 -> {
                        promptForReviewToastView("审核未通过，请完善资料")
                    }
                    isJoinTheCompany() == 2 -> {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                    }
                    else -> {
                        //验证是否登录
                        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                        val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
                        val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
                        // With an empty token isJoinTheCompany returns 0, so the else branch is
                        // reached only when a token is stored and this check passes.
                        if (TextUtils.isEmpty(token).not()) {
                            startActivity(Intent(this, PostAJobActivity::class.java)
                                    .putExtra("is_zph", is_zph))
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回值：0 未加入公司，1 可发布，2 审核中，3 审核未通过
     */
    private fun isJoinTheCompany(): Int {
        // Returned unchanged when no token is stored, which sends onClick to the join/create
        // dialog.
        var isStatus = 0
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        if (TextUtils.isEmpty(token).not()) {
            // Traced: have_yyzz "1" with yyzz_status "0" gives 2, with "2" gives 3, and with "1",
            // empty or any other value gives 1; any have_yyzz other than "1" gives 0.
            isStatus = when {
                have_yyzz == "1" -> {
                    when {
                        TextUtils.isEmpty(yyzz_status).not() && yyzz_status == "0" -> {
                            2
                        }
                        TextUtils.isEmpty(yyzz_status).not() && yyzz_status == "2" -> {
                            3
                        }
                        TextUtils.isEmpty(yyzz_status).not() && yyzz_status == "1" -> {
                            1
                        }
                        else -> {
                            1
                        }
                    }
                }
                have_yyzz == "0" -> {
                    0
                }
                else -> {
                    0
                }
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (TextUtils.isEmpty(spid).not() && spid == "0") {
            }
            // join_info_status overrides the licence result: "0" forces 2 and "1" forces 1, while
            // "2", empty or other values keep it. For example, have_yyzz "0" (status 0) with
            // join_info_status "1" returns 1, which allows posting.
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status") //企业状态
            if (TextUtils.isEmpty(join_info_status).not() && join_info_status != null) {
                when (join_info_status) {
                    "0" -> { //审核中
                        isStatus = 2
                    }
                    "1" -> { //通过审核
                        isStatus = 1
                    }
                    "2" -> {
                    }
                }
            }
        }
        return isStatus
    }

    /**
     * 审核中并且未创建公司或者审核未通过
     * str 提示内容
     */
    private fun promptForReviewToastView(str: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Because the field is cleared just before the check, every call builds a new dialog
        // around the freshly inflated view.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // The dialog is shown first and its views are filled in afterwards. Everything sits in
            // a try with an empty catch, so a missing view id silently stops the setup.
            promptForReviewDialog!!.show()
            val mBtnOK1 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val mBtnCancel1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val mClose = view.findViewById<TextView>(R.id.tv_hint) as TextView
            val mTvContent = view.findViewById<TextView>(R.id.cb_service_rules) as TextView
            mBtnCancel1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            mClose.text = ("提示")
            mBtnOK1.text = ("确定")
            mBtnCancel1.text = ("取消")
            mTvContent.setGravity(Gravity.CENTER)
            val gravity = mTvContent.getGravity()
            if (TextUtils.isEmpty(str) == false) {
                mTvContent.text = (str)
                // Only the rejected-review message that onClick sends for status 3 changes the
                // title and confirm text; the pending-review message keeps the defaults.
                when {
                    str == "审核未通过，请完善资料" -> {
                        mClose.text = ("补充企业资料")
                        mBtnOK1.text = ("去完善")
                    }
                }
            }
            mBtnCancel1.setOnClickListener { promptForReviewDialog!!.dismiss() }
            // The confirm button dismisses first; with no stored token it opens UserLoginActivity
            // with usertype "1" and does nothing else.
            mBtnOK1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                val token = ShareUtil(context).GetContent("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
                    return@setOnClickListener
                }
                when {
                    // The rejected-review message leads to EnterpriseCertificationActivity, and
                    // any other message opens a chat through ChatUtil with the fixed id
                    // "admin_pdq".
                    str == "审核未通过，请完善资料" -> {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    }
                    else -> {
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 审核中并且未创建公司
     * str （0,未认证  1审核通过 2审核中 3审核未通过）
     * content 是审核评语
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val mRlHint1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1) as RelativeLayout
            val mBtnOK1 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val mBtnCancel1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val mClose = view.findViewById<TextView>(R.id.cb_service_rules) as TextView //标题
            val mTvReason = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView //审核评语
            // These are the defaults: hint row visible and reason hidden. Each status branch below
            // overrides them.
            mRlHint1.setVisibility(View.VISIBLE)
            mTvReason.setVisibility(View.INVISIBLE)
            if (TextUtils.isEmpty(str) == false) {
                // onClick only passes "0" with empty content, so the reason stays blank and
                // hidden; the "2" branch hides the cancel button and hint row, and "3" shows a
                // rejection text.
                when (str) {
                    "0" -> {
                        mBtnCancel1.setText("取消")
                        mBtnOK1.setText("创建/加入公司")
                        mTvReason.setText("")
                        if (TextUtils.isEmpty(content) == false) {
                            mTvReason.setText(content)
                            mBtnCancel1.setText("我知道了")
                            mBtnOK1.setText("创建/加入公司")
                            mTvReason.setVisibility(View.VISIBLE)
                            mClose.setText("提示")
                        }
                    }
                    "2" -> {
                        mBtnCancel1.setText("稍后完善")
                        mBtnOK1.setText("我知道了")
                        mRlHint1.setVisibility(View.GONE)
                        mBtnCancel1.setVisibility(View.GONE)
                        mTvReason.setText("企业资料正在审核中 ,  请耐心等待结果")
                        mTvReason.setVisibility(View.VISIBLE)
                        mClose.setText("审核中")
                    }
                    "3" -> {
                        mBtnCancel1.setText("稍后完善")
                        mBtnOK1.setText("去完善资料")
                        mTvReason.setText("审核未通过，请完善资料")
                        mTvReason.setVisibility(View.VISIBLE)
                        mClose.setText("补充企业资料")
                    }
                }
            }
            mBtnCancel1.setOnClickListener { joinTheCompanyDialog!!.dismiss() }
            // Confirm routes by type: "0" opens RecruiterIdentificationSearchActivity with an
            // empty key, "3" opens EditingCompanyActivity, and "2" only dismisses.
            mBtnOK1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (TextUtils.isEmpty(str) == false) {
                    when (str) {
                        "0" -> {
                            // 加入创建公司
                            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                        }
                        "3" -> {
                            // 未通过去完善资料
                            var spid = ShareUtil(context).GetContent("spid")
                            // Falls back to uid when spid is empty or "0". For example, a stored
                            // spid "0" with a stored uid sends the uid as the "id" extra.
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 审核中提示
     */
    private fun CheckTipsToastView(str: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Created only on the first call; later calls dismiss and re-show the same dialog
        // instance.
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val mBtnOK1 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val mBtnCancel1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val mTvReason = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView
            val mClose = view.findViewById<TextView>(R.id.tv_hint) as TextView
            mBtnOK1.text = ("我知道了")
            mTvReason.text = ("企业资料正在审核,请耐心等待结果")
            mClose.text = ("审核中")
            mBtnCancel1.setOnClickListener { CheckTipDialog!!.dismiss() }
            mBtnOK1.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            // Unlike the other two dialog builders, this one prints the stack trace instead of
            // swallowing the exception silently.
            e.printStackTrace()
        }
    }

    /**
     * MAIN thread mode lets the handler show the progress dialog and toasts in loadDeleteData
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) {
            return
        }
        when {
            // Only the "fr_delete_Job_details" code is handled. Its data must be a resume
            // ListBean, because the as cast throws for any other type; an empty id is ignored.
            event.scode == "fr_delete_Job_details" -> {  //删除操作
                if (event.data != null) {
                    val Joblist = event.data as MCompanyCResumeListBean.DataBean.ListBean
                    if (TextUtils.isEmpty(Joblist.id) == false) {
                        loadDeleteData(Joblist.id)
                    }
                }
            }
        }
    }

    /**
     * 删除简历
     */
    private fun loadDeleteData(id: String) {
        // TreeMap keeps the parameters sorted by key. The result of putAddConstantParams is cast
        // back to TreeMap, so that call must return one.
        val requestParameterMap: MutableMap<String, String> = TreeMap()
        requestParameterMap["id"] = id
        val putExpert = Constant.putAddConstantParams(requestParameterMap) as TreeMap<String, String>
        // The token is added only when one is stored, so a logged-out delete goes out without it.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")).not()) {
            putExpert["token"] = ShareUtil(context).GetContent("token")
        }
        // Every path that follows calls onDialogEnd, in onResponse or in onFailure, so the
        // progress dialog opened here is always closed.
        onDialogStart()
        // Creates a service from RetrofitUtils for this call. enqueue runs the request
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
        RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java).getMCompanyDelHrResume(putExpert).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                try {
                    // Ends the progress dialog before the body is read, so it closes even when the
                    // parsing below throws.
                    onDialogEnd()
                    // A null body throws at !! and the catch reports it, so nothing is refreshed.
                    // Non-"200" codes are reported too.
                    val mBaseBeanCall = response.body()!!
                    if (mBaseBeanCall.code == "200") {
                        // The activity does not remove the resume itself; it broadcasts
                        // "refresh_homepage_data" so that subscribers reload their lists.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    } else {
                        Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached on network or conversion failure; the user sees the same failure toast as
            // for a server error.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing open dialogs keeps them from outliving the activity window they were attached
        // to.
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        // Sent on every destroy, including configuration changes, so "info_update" subscribers
        // refresh each time this screen goes away.
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

}
