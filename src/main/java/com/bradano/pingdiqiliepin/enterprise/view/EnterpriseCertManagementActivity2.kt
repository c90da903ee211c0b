/*
 * Shows a company's posted items under two tabs, 发布中 and 已停止, as a paged list loaded from
 * getMCompanyCert, and decides what the right-hand button does from the company's verification
 * state. On create it builds the tabs, the pager and the pull-to-refresh list, then starts two
 * requests: personalData, which stores the company profile in shared preferences, and loadData,
 * which fetches page 1 for the current status. Tab changes, pull-down, pull-up and EventBus
 * refresh events all set page and status before calling loadData. The response callback compares
 * those fields with copies taken when the request was sent, and drops replies that no longer
 * match. isJoinTheCompany reads the preferences that personalData writes to choose which dialog or
 * screen the button opens.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil as HttpShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseCertManagementFragmentAdapter2
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业发布管理（发布中/已停止）
 */
class EnterpriseCertManagementActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Created in onCreate before initView or any request runs; every network call in this activity
     * goes through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private var tab_position = 0
    /**
     * Tab labels in pager order: index 0 is 发布中 and index 1 is 已停止. TabLayoutMediator reads them
     * by position for the tab text.
     */
    private val titles: MutableList<String> = ArrayList()
    private var isLoadData = false
    /**
     * Built once in initView, one per title, and handed to the pager adapter by position, so it
     * must hold as many fragments as titles has entries.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Adapter for the activity's own RecyclerView. It is given ItemList, and loadData pushes the
     * same list back through updatalist after each successful reply.
     */
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentAdapter2
    /**
     * 列表数据
     */
    private val ItemList: MutableList<MCompanyCertBean.DataBean.ListBean> = ArrayList()
    /**
     * Page to request next, starting at 1. Pull-down and tab changes reset it to 1, pull-up adds
     * one, and a failed load-more takes that step back.
     */
    private var page = 1
    /**
     * Rows asked for per request, sent as the pagesize query value.
     */
    private var pagesize = 10
    private var cityid = ""
    /**
     * Total page count from the last reply, parsed from the server's string; it stays 1 until a
     * reply carries a non-empty value.
     */
    private var page_total = 1
    private var isViewLoad = true
    /**
     * Query status for the list: "1" while the first tab is selected and "2" for the second. It
     * starts as "1" to match tab 0, which is selected without raising onTabSelected, so the first
     * loadData in onCreate asks for the right list.
     */
    private var status = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView looks up its views, and the service has to
        // exist before either request is made.
        setContentView(R.layout.activity_enterprise_cert_management2)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        // The empty-state view stays shown until the first list reply decides otherwise.
        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        // personalData and loadData run side by side, so their replies may arrive in either order.
        // Until the profile reply lands, isJoinTheCompany works from whatever preferences were
        // stored earlier.
        personalData()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing any dialog that is still up keeps its window from outliving the activity.
        // Each field stays null until its dialog has been built once.
        if (CheckTipDialog != null)
            CheckTipDialog!!.dismiss()
        if (joinTheCompanyDialog != null)
            joinTheCompanyDialog!!.dismiss()
        if (promptForReviewDialog != null)
            promptForReviewDialog!!.dismiss()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        titles.add("发布中")
        titles.add("已停止")
        for (i in 0 until titles.size) {
            // Each fragment gets its title and its index as a string, "0" or "1".
            fragments.add(EnterpriseCertManagementFragment.getInstance(titles[i], "" + i))
        }
        // The adapter returns the pre-built fragments rather than creating new ones, so position n
        // always maps to fragments[n].
        findViewById<ViewPager2>(R.id.vp_pager).setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        })
        findViewById<ViewPager2>(R.id.vp_pager).setCurrentItem(0)
        // Swiping is switched off, so the page only changes when a tab is tapped through the
        // mediator.
        findViewById<ViewPager2>(R.id.vp_pager).setUserInputEnabled(false)
        // Links tabs and pager both ways; attach creates one tab per adapter item and labels it
        // from titles.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager)
        ) { tab, position -> tab.text = titles[position].toString() }.attach()
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.white)
        )
        // Registered after attach, so the initial selection of tab 0 does not reach onTabSelected.
        // Later taps switch the list status and reload page 1.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Load-more never fires automatically; the user has to pull up, which increments page
        // before loading.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Pull-down restarts from page 1, and loadData then clears ItemList before adding the new
        // rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            loadData()
        }

        // This layout manager refuses vertical scrolling, so the RecyclerView never scrolls its
        // rows itself.
        val manager = object: LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter and the activity share the same ItemList object, created once with the
        // activity.
        homeOfficeItemPage = EnterpriseCertManagementFragmentAdapter2(context,ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a divider of dp_0_5 height, drawn in co_tr, between rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(
                    R.dimen.dp_0_5
                ), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )
    }

    override fun onClick(v: View?) {
        // Views are matched by comparing the clicked view with fresh findViewById lookups. A
        // registered view with no branch here, such as ll_bottom, does nothing when tapped.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_right) -> {
                // isJoinTheCompany is evaluated again for each branch and reads the preferences
                // each time. Result 0, which is also returned when no token is stored, opens the
                // join/create dialog. Results 3 and 2 open the review prompt with the rejected or
                // the pending text. Result 1 falls to the last branch.
                if (isJoinTheCompany()==0) {
                    JoinTheCompanyToastView("0","")
                } else if (isJoinTheCompany()==3) {
                    promptForReviewToastView("审核未通过，请完善资料")
                } else if (isJoinTheCompany()==2) {
                    promptForReviewToastView("企业还未审核，请联系管理员")
                } else {
                    // Result 1 opens ReleaseCooperationActivity when a token is stored.
                    val token = ShareUtil(context).GetContent("token")
                    val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                    val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
                    if (!TextUtils.isEmpty(token)) {
                        startActivity(Intent(context, ReleaseCooperationActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Kept in a field so onDestroy can dismiss it; it is replaced on each call to
     * promptForReviewToastView.
     */
    private var promptForReviewDialog: MainListItemDialog? = null

    /**
     * 确认完善dialog
     */
    private fun promptForReviewToastView(str:String) {
        // The dialog content is inflated fresh on each call, with no parent, until the dialog
        // takes it.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content_title, null, false
        )
        // Clearing the field first makes every call build a new dialog around the view just
        // inflated, so the texts and listeners set below always belong to the dialog on screen.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        // Any exception while showing or filling the dialog is swallowed, and the activity stays
        // as it was.
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)// 提示
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.setText("提示")
            tv_hint_2.setText("确定")
            tv_hint_1.setText("取消")
            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.getGravity()
            // An empty str keeps the layout's own body text. The rejected message is matched by
            // exact text: "审核未通过，请完善资料" retitles the dialog and relabels the confirm button. Any
            // other text, such as the pending message, keeps 提示 and 确定.
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.setText(str)
                if (str == "审核未通过，请完善资料") {
                    tv_hint.setText("补充企业资料")
                    tv_hint_2.setText("去完善")
                }
            }
            tv_hint_1.setOnClickListener { promptForReviewDialog!!.dismiss() }
            // Confirm first dismisses the dialog and then routes. With no stored token it opens
            // the login screen with usertype "1". The rejected message opens
            // EnterpriseCertificationActivity, and any other message opens a chat with the
            // admin_pdq account.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                val token = HttpShareUtil(context).GetContent("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(Intent(this, UserLoginActivity::class.java)
                        .putExtra("usertype","1"))
                } else {
                    if (str == "审核未通过，请完善资料") {
                        var spid = HttpShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = HttpShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this@EnterpriseCertManagementActivity2, "admin_pdq", "平地起在线客服", "", "")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only positions 0 and 1 exist. Each branch sets status and resets page to 1 before
        // loading. Any reply still in flight for the old tab then fails the staleness check in
        // loadData and is dropped.
        when(tab!!.position) {
            0 -> {
                status = "1"
                tab_position =  0
                page = 1
                loadData()
            }
            1 -> {
                status = "2"
                tab_position =  1
                page = 1
                loadData()
            }

        }

    }

    /**
     * 请求数据
     */
    private fun loadData() {
        // Parameters go into a TreeMap, so they stay sorted by key. putAddConstantParams adds the
        // shared constant parameters, and its result is cast back to a TreeMap of strings.
        val querryParameters: MutableMap<String?, String?> = TreeMap()
        querryParameters["page"] = page.toString()
        querryParameters["pagesize"] = pagesize.toString()
        querryParameters["status"] = status.toString()
        var mapQuerry = Constant.putAddConstantParams(querryParameters) as TreeMap<String, String>
        // The token is added only when one is stored; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(HttpShareUtil(context).GetContent("token"))) {
            mapQuerry["token"] = HttpShareUtil(context).GetContent("token")
        }
        // page and status are captured as they are at send time, so the callback can tell whether
        // this reply still matches what the screen shows.
        val requestPage = page
        val requestStatus = status
        retrofitHttpService.getMCompanyCert(mapQuerry).enqueue(object :
            Callback<MCompanyCertBean> {
            override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                try {
                    // A reply is dropped when page or status has moved on since it was sent.
                    // Example: page 2 of status "1" is in flight when the user taps the second
                    // tab, so status becomes "2" and page 1, and the late page-2 rows are not
                    // mixed into the new list. Dropped replies return before the spinners are
                    // stopped.
                    if (requestPage != page || requestStatus != status) {
                        return
                    }
                    //服务器成功返回
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        // Both spinners are stopped whichever gesture started the request, before
                        // the body is checked.
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A missing body makes the !! throw, and the catch below swallows it. The list
                    // and the empty-state view are then left untouched for this reply.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // Page 1 replaces the list and later pages append to it. Example: page
                            // 1 brings 10 rows, so ItemList holds 10; page 2 brings 10 more, so it
                            // holds 20. A page-1 reply with an empty list still clears the old
                            // rows.
                            if (requestPage<=1){
                                ItemList.clear()
                            }
                            if (response.body()!!.data.list !=null &&response.body()!!.data.list.size>0){
                                var listBean= response.body()!!.data.list
                                ItemList.addAll(listBean)
                            }
                            // page_total arrives as a string and replaces the stored value only
                            // when it is non-empty.
                            if ( !TextUtils.isEmpty(response.body()!!.data.page_total)){
                                var page_totals = response.body()!!.data.page_total
                                page_total = page_totals.toInt()
                            }
                        }
                        // The adapter is refreshed on every 200 reply, even one without data.
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                    // Runs for any reply code that got this far, so the empty-state view follows
                    // whatever ItemList holds now. A non-200 reply keeps the previous rows.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            // A failure stops the spinners. ItemList is kept, and a failed load-more steps page
            // back so the same page is requested again.
            override fun onFailure(call: Call<MCompanyCertBean>, t: Throwable) {
                //服务器失败返回
                if (requestPage > 1 && requestPage == page && requestStatus == status) {
                    // Example: a pull-up moves page from 2 to 3 and the request fails, so page
                    // returns to 2 and the next pull-up asks for 3 again. Page-1 failures, and
                    // failures for an old tab or page, leave page alone.
                    page--
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /**
     * Held so onDestroy can dismiss it if it was ever built.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * 审核提示dialog
     */
    private fun CheckTipsToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_tips_title, null, false
        )
        val mLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val tv_hint_title =
                view.findViewById<TextView>(R.id.tv_hint_title)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting =
                view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            if (!TextUtils.isEmpty(data) && data == "1") {
                tv_hint_title.visibility = View.VISIBLE
                tv_hint_2.setText("我知道了")
                tv_reason_for_reporting.setText("企业资料正在审核,请耐心等待结果")
                tv_hint_title.setText("审核中")
            } else if (!TextUtils.isEmpty(data) && data == "0") {
                tv_hint_title.visibility = View.VISIBLE
                tv_hint_2.setText("我知道了")
                tv_reason_for_reporting.setText("企业资料正在审核,请耐心等待结果")
                tv_hint_title.setText("审核中")
            }
            tv_hint_1.setOnClickListener { CheckTipDialog!!.dismiss() }
            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *个人资料
     */
    private fun personalData() {
        val querryParameters: MutableMap<String?, String?> = TreeMap()
        // xcxtype "2" is sent with the shared constant parameters, and the request only goes out
        // when a token is stored.
        querryParameters["xcxtype"] = "2"
        val map = Constant.putAddConstantParams(querryParameters) as TreeMap<String, String>
        if (!TextUtils.isEmpty(HttpShareUtil(this).GetContent("token"))) {
            map["token"] = HttpShareUtil(this).GetContent("token")
            // The stored token is also copied into Constant.token, which is shared state outside
            // this activity.
            Constant.token = HttpShareUtil(this).GetContent("token")
            retrofitHttpService.getMCompanyIndex(map).enqueue(object : Callback<MCompanyIndexBean> {
                override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {
                    // onDialogEnd is called on every way out: a reply, a failure, or no stored
                    // token at all.
                    onDialogEnd()
                    try {
                        // Any exception, including a missing body, is swallowed, so the
                        // preferences keep whatever was written before the failing line.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data = response.body()!!.data
                                // Some keys (spid, have_yyzz, uid, name, yyzz_status and
                                // join_info_status) are first blanked and then set only if the
                                // reply has a value, so a missing field clears what an earlier
                                // session left. The others, such as r_status or cityid, are
                                // overwritten only when the reply has a value and otherwise keep
                                // their old content.
                                HttpShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid))
                                    HttpShareUtil(context).SetContent("spid", data.spid)
                                // have_yyzz, yyzz_status and join_info_status, written here, are
                                // what isJoinTheCompany reads to choose the right-hand button's
                                // action.
                                HttpShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz))
                                    HttpShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                if (!TextUtils.isEmpty(data.r_status))
                                    HttpShareUtil(context).SetContent("r_status", data.r_status)
                                if (!TextUtils.isEmpty(data.company_finish))
                                    HttpShareUtil(context).SetContent("company_finish", data.company_finish)
                                if (!TextUtils.isEmpty(data.is_complete))
                                    HttpShareUtil(context).SetContent("is_complete", data.is_complete)
                                HttpShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(data.uid))
                                    HttpShareUtil(context).SetContent("uid", data.uid)
                                //公司地址
                                if (!TextUtils.isEmpty(data.address))
                                    HttpShareUtil(context).SetContent("company_address", data.address)
                                //省份id
                                if (!TextUtils.isEmpty(data.provinceid))
                                    HttpShareUtil(context).SetContent("provinceid", data.provinceid)
                                //城市id
                                if (!TextUtils.isEmpty(data.cityid))
                                    HttpShareUtil(context).SetContent("cityid", data.cityid)
                                //区id
                                if (!TextUtils.isEmpty(data.three_cityid))
                                    HttpShareUtil(context).SetContent("three_cityid", data.three_cityid)
                                HttpShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid))
                                    HttpShareUtil(context).SetContent("spid", data.spid)
                                HttpShareUtil(context).SetContent("name", "")
                                HttpShareUtil(context).SetContent("yyzz_status", "")
                                //公司名称
                                if (!TextUtils.isEmpty(data.name))
                                    HttpShareUtil(context).SetContent("name", data.name)
                                if (!TextUtils.isEmpty(data.yyzz_status)) {
                                    HttpShareUtil(context).SetContent("yyzz_status", data.yyzz_status)
                                }

                                //认证企业信息
                                HttpShareUtil(context).SetContent("join_info_status", "")
                                // join_info is stored whole as a Gson JSON string, and its status
                                // is stored separately under join_info_status.
                                if (data.join_info!=null) {
                                    val gson = Gson()
                                    val json_user = gson.toJson(data.join_info)
                                    HttpShareUtil(context).SetContent("join_info", json_user)
                                    if (!TextUtils.isEmpty(data.join_info.status))
                                        HttpShareUtil(context).SetContent("join_info_status", data.join_info.status)
                                }
                            }
                        } else {
                            val code = response.body()!!.code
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
     * 收到刷新事件时重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Runs on the main thread. Both known codes restart the list from page 1 of the current
        // status, and other codes are ignored.
        if (event != null) {
            val scode=event.scode
            if (scode == "refresh_cert_data") {
                page = 1
                loadData()
            }else  if (scode == "refresh_homepage_data") {
                page = 1
                loadData()
                // The Handler is created on the main thread here, so the follow-up event is posted
                // there 500 ms later, after loadData has already enqueued its request.
                Handler().postDelayed({ EventBusUtil.sendEvent(Event("refresh_homepage_data_sub", "")) }, 500)
            }
        }
    }


    /**
     * 是否加入公司
     */
    private fun isJoinTheCompany(): Int {
        // Returns 0 for not joined, 1 for joined, 2 for pending review and 3 for rejected; with no
        // stored token it stays 0.
        var is_join_company =0
        val token = HttpShareUtil(context).GetContent("token")
        val have_yyzz = HttpShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = HttpShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            // The first pass uses the licence flags. have_yyzz "1" with yyzz_status "0" gives 2,
            // with "2" gives 3, and otherwise 1; any other have_yyzz gives 0.
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    is_join_company =2//资料待审核
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    is_join_company =3//审核未通过
                } else {
                    is_join_company =1//已加入
                }
            } else {
                is_join_company =0//未加入
            }
            var spid = ShareUtil(context).GetContent("spid")
            var joinInfoStatus = ShareUtil(context).GetContent("join_info_status")

            // join_info_status then overrides the first result: "0" forces 2, "1" forces 1, and
            // any other value keeps it. Example: have_yyzz "1" with yyzz_status "2" would give 3,
            // but join_info_status "0" turns it into 2, so the pending prompt is shown.
            if (!TextUtils.isEmpty(joinInfoStatus) && joinInfoStatus != null) {
                when (joinInfoStatus) {
                    "0" -> {
                        is_join_company =2
                    }
                    "1" -> {
                        is_join_company =1
                    }
                }
            }
        }

        return is_join_company
    }

    /**
     * 加入企业创建公司
     * status 0未加入公司 2审核中 3审核未通过
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * status here is the parameter, which hides the field of the same name used by loadData, so
     * the list query is not affected. onClick calls it with "0" and empty content.
     */
    private fun JoinTheCompanyToastView(status:String,content:String) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_layout_inter_join_company, null, false
        )
        // As in promptForReviewToastView, a new dialog is built on each call around the view just
        // inflated.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)

            // By default the button row is shown and the reason text is hidden but still takes up
            // space; the branches below change that per status.
            rl_hint_1!!.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            // With "0" and empty content, the reason text stays hidden and the buttons read 取消 and
            // 创建/加入公司; non-empty content shows the text and renames the first button. "2" hides
            // the button row and the cancel button and shows the pending text. "3" shows the
            // rejected text with a button to complete the profile, and any other value keeps the
            // layout's defaults.
            if (!TextUtils.isEmpty(status)) {
                when (status) {
                    "0" -> {
                        tv_hint_1.setText("取消")
                        tv_hint_2.setText("创建/加入公司")
                        tv_reason_for_reporting.setText("")
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.setText(content)
                            tv_hint_1.setText("我知道了")
                            tv_hint_2.setText("创建/加入公司")
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.setText("提示")
                        }
                    }
                    "2" -> {
                        tv_hint_1.setText("稍后完善")
                        tv_hint_2.setText("我知道了")
                        rl_hint_1.visibility=View.GONE
                        tv_hint_1.visibility=View.GONE
                        tv_reason_for_reporting.setText("企业资料正在审核中 ,  请耐心等待结果")
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.setText("审核中")
                    }
                    "3" -> {
                        tv_hint_1.setText("稍后完善")
                        tv_hint_2.setText("去完善资料")
                        tv_reason_for_reporting.setText("审核未通过，请完善资料")
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.setText("补充企业资料")
                    }
                }
            }

            tv_hint_1.setOnClickListener { joinTheCompanyDialog!!.dismiss() }
            // The second button always dismisses the dialog. Then "0" opens
            // RecruiterIdentificationSearchActivity with an empty key, "3" opens
            // EditingCompanyActivity for the stored spid, and "2" only closes. spid falls back to
            // uid when it is empty or "0": for example, spid "0" with uid "57" opens the company
            // with id "57".
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key",""))
                    } else if (status == "3") {
                        var spid = HttpShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = HttpShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", spid).putExtra("title","我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Returns true for the base class's EventBus hook; onEventReceived is this activity's
     * subscriber.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
