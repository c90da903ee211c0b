/*
 * Shows a paged list of certificate records fetched over Retrofit in a RecyclerView inside a
 * SmartRefreshLayout, and gates a release button on company status values kept in ShareUtil.
 * onResume and pull-to-refresh reset page to 1, pull-up increments it, and loadData sends page,
 * pagesize, common parameters and the token if stored. The callback compares the page captured at
 * request time with the current page and drops responses that no longer match, so a late reply
 * cannot mix into a fresh list. onClick asks isJoinTheCompany for a status code and either shows
 * one of the MainListItemDialog prompts or opens ReleaseCooperationActivity. Dialogs are kept in
 * fields so onDestroy can dismiss them before posting an info_update event.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseCertManagementFragmentLietouAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//猎头-企业证书
class EnterpriseCertManagementLietouActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Set by onTabSelected to 0 or 1 for the matching tab; other positions leave it unchanged.
     */
    private var tab_position = 0

    /**
     * The tab mediator labels page p with titles[p], so titles needs at least as many entries as
     * fragments has pages.
     */
    private val titles: List<String> = ArrayList()
    /**
     * Read by the pager adapter for both its page count and the page instances it returns.
     */
    private val fragments: List<Fragment> = ArrayList()
    /**
     * All three dialogs live in fields so onDestroy can dismiss whichever one is still showing.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * The same list instance is given to the adapter and to updatalist. It holds every page loaded
     * since the last page-1 response.
     */
    private val ItemList: MutableList<MCompanyReceiveCertListBean.DataBean.ListBean> =
        mutableListOf()
    /**
     * The 1-based page sent with the next request. onResume and refresh set it to 1, load-more
     * raises it, and onFailure may step it back.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid: String = ""
    /**
     * The last numeric page_total from a response; starts at 1.
     */
    private var page_total = 1

    /**
     * Rebuilt from RetrofitUtils on every loadData call.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentLietouAdapter

    /**
     * Holds the EnterpriseCert extra when present and non-empty, otherwise the empty default.
     */
    private var EnterpriseCert = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_management_lietou)

        findViewById<TextView>(R.id.tv_left).text = "添加证书"
        val intent = intent
        // Both checks run before the !!, so the extra is copied only when it is present and
        // non-empty.
        if (intent.getStringExtra("EnterpriseCert")!= null){
            if (!TextUtils.isEmpty(intent.getStringExtra("EnterpriseCert"))){
                EnterpriseCert = intent.getStringExtra("EnterpriseCert")!!
            }
        }

        // initView only wires views and listeners; the first load comes from onResume, which runs
        // after onCreate.
        initView()
    }

    /**
     * Confirm/cancel prompt whose body is content. With no stored token, confirm opens
     * UserLoginActivity with usertype 3. When content is the status-3 message from onClick,
     * confirm opens EnterpriseCertificationLietouActivity; any other content opens a
     * customer-service chat through ChatUtil.
     */
    private fun promptForReviewToastView(content: String) {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_title, null,
                false)
        // Clearing the field makes the next check build a new dialog around the freshly inflated
        // view on every call, so the listeners set below bind to the view actually shown.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // The dialog is shown first; the lookups below read from inflate, which the dialog
            // holds. Exceptions in this block are caught and ignored.
            promptForReviewDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2) //确定按钮
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1) //取消按钮
            val tv_hint_title = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules) //内容


            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint_title.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.getGravity()
            // Empty content keeps the layout's own body text. Only the exact status-3 message
            // switches the title and the confirm label.
            if (!TextUtils.isEmpty(content)) {
                cb_service_rules.text = content
                if (content == "审核未通过，请完善资料"){
                    tv_hint_title.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener(View.OnClickListener {
                promptForReviewDialog!!.dismiss()
            })
            tv_hint_2.setOnClickListener(View.OnClickListener {
                // Dismissed before the login check, so the dialog closes whichever screen opens
                // next.
                promptForReviewDialog!!.dismiss()
                // 判断空

                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            this@EnterpriseCertManagementLietouActivity,
                            UserLoginActivity::class.java
                        )
                            .putExtra("usertype", "3")
                    )
                    return@OnClickListener
                }
                // The same literal comparison as above picks the confirm action, so the label and
                // the action always match.
                if (content == "审核未通过，请完善资料"){
                    var spids = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spids) || spids == "0") {
                        spids = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context,EnterpriseCertificationLietouActivity::class.java))
                }else{
                    ChatUtil.toChatWithActivity(
                        this@EnterpriseCertManagementLietouActivity,
                        "admin_pdq",
                        "平地起在线客服",
                        "",
                        ""
                    )
                }
            })
        } catch (e: java.lang.Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
        // Resetting to 1 before loading makes the page-1 response clear ItemList. Returning from
        // any screen this activity opens therefore reloads the list from the top.
        page = 1
        loadData()

    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_release_cooperation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        // createFragment returns the stored instance at that position rather than building a new
        // one.
        findViewById<ViewPager2>(R.id.vp_pager).adapter =
            object : FragmentStateAdapter(this@EnterpriseCertManagementLietouActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // Swiping is off, so pages change only through the tabs.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tb_layout), findViewById<ViewPager2>(R.id.vp_pager)
        ) { t, p -> t.text = titles[p].toString() }.attach()
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.white)))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(
            context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Auto load-more is off, so the next page is requested only by an explicit pull-up.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Refresh sets page to 1 before loading so the response replaces the list instead of
            // appending.
            page = 1
            loadData()
        }


        //上拉加载更多
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // Incremented before the request; if the request fails, onFailure steps it back so the
            // same page is asked for again.
            page++
            loadData()
        }

        // Vertical scrolling is refused, so the RecyclerView never scrolls on its own.
        val mLayoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter gets the ItemList reference that loadData fills.
        homeOfficeItemPage = EnterpriseCertManagementFragmentLietouAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        //分割线
        val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.dp_0_5)
        val dividerColor = ContextCompat.getColor(context, R.color.co_tr)
        val mDivider = ColorDrawable(dividerColor)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(dividerHeight,
            mDivider))
    }


    /**
     * Requests the page held in page and merges the result into ItemList. Whether it appends or
     * replaces depends on page when the response arrives.
     */
    private fun loadData() {
        //请求后台接口返回数据
        val map = TreeMap<String, String>()
        map["page"] = page.toString() + ""
        map["pagesize"] = pagesize.toString() + ""
        //自动加入常用参数并排序
        val addparams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        //判断是否登录
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            //已登录加上token
            addparams["token"] = ShareUtil(context).GetContent("token")
        }
        //接口地址
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Captured so the callback can detect staleness. Example: load-more sets page 2 and sends
        // R2, then a refresh sets page 1 and sends R1. When R2 returns, requestPage 2 differs from
        // page 1, so R2 is dropped.
        val requestPage = page
        retrofitHttpService.getMCompanyReceiveCertListLietou(addparams)
            .enqueue(object : Callback<MCompanyReceiveCertListBean> {
                override fun onResponse(
                    call: Call<MCompanyReceiveCertListBean>,
                    response: Response<MCompanyReceiveCertListBean>,
                ) {
                    try {
                        // Both indicators are finished before the staleness check, so a dropped
                        // response still stops the spinners.
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore() //结束上拉加载
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh() //结束下拉刷新
                        }

                        if (requestPage != page) {
                            return
                        }
                        val body = response.body()
                        // A null body, as on a non-2xx response, skips the list update; the
                        // empty-view toggle still runs.
                        if (body != null && body.code == 200) {
                            val data = body.getData()
                            if (data != null) {
                                // Page 1 clears the list and later pages append. Example: page 1
                                // returns 10 items, page 2 returns 4, and ItemList holds 14.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (data.getList() != null) {
                                    if (data.getList().size > 0) {
                                        ItemList.addAll(data.getList())
                                    }
                                }
                                // A non-numeric page_total keeps the previous total.
                                if (!TextUtils.isEmpty(data.getPage_total())) {
                                    // Example: "3" sets 3; "abc" keeps the previous value.
                                    page_total = data.getPage_total().toIntOrNull() ?: page_total
                                }
                            }
                            // Runs for every code-200 body, even when data is null, so the adapter
                            // always gets the current ItemList.
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                        // The no-data view depends on the accumulated list. Even a non-200 reply
                        // that passed the staleness check updates it.
                        if (ItemList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MCompanyReceiveCertListBean>, t: Throwable) {
                    // Only a failed load-more that is still current rolls back. Example: page 2
                    // fails while page is still 2, so page returns to 1 and the next pull-up asks
                    // for 2 again. A page-1 failure leaves page at 1.
                    if (requestPage > 1 && page == requestPage) {
                        page--
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore() //结束上拉加载
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh() //结束下拉刷新
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // Matches v by identity against the views found by id; a click from any other view does
        // nothing.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                //返回
                finish()
            }

            findViewById<ImageView>(R.id.iv_release_cooperation) -> {

                // Each call rereads ShareUtil. Code 0 opens the join dialog, 3 the rejection
                // prompt and 2 the pending prompt; code 1 falls through to the release screen.
                if (isJoinTheCompany() == 0) {
                    JoinTheCompanyToastView("0", "");
                    return
                }

                if (isJoinTheCompany() == 3) {
                    promptForReviewToastView("审核未通过，请完善资料");
                    return;
                }

                if (isJoinTheCompany() == 2) {
                    promptForReviewToastView("企业还未审核，请联系管理员");
                    return;
                }
                val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                    .GetContent("token")
                val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                    .GetContent("have_yyzz")
                val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                    .GetContent("yyzz_status")
                // With an empty token nothing happens; otherwise ReleaseCooperationActivity opens.
                if (TextUtils.isEmpty(token)) {
                } else {
                    startActivity(
                        Intent(
                            context,
                            ReleaseCooperationActivity::class.java
                        )
                    )
                }
            }

            // This is the view whose label onCreate sets; it opens UserVerEditLietouActivity with
            // home_tab 1.
            findViewById<TextView?>(R.id.tv_left) -> {
                val goto = Intent()
                goto.setClass(this@EnterpriseCertManagementLietouActivity,
                    UserVerEditLietouActivity::class.java)
                goto.putExtra("home_tab", 1)
                startActivity(goto)
            }
        }
    }

    /**
     * Tip dialog: data "1" and "0" set identical texts and show tv_user, and any other value keeps
     * the layout defaults. Both buttons only dismiss. The dialog is built once and reused on later
     * calls.
     */
    private fun CheckTipsToastView(data: String) {

        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_tips_title, null,
                false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        if (CheckTipDialog == null) {
            CheckTipDialog =
                MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2) //第一个按钮
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1) //第二个按钮
            val tv_reason_for_reporting =
                inflate.findViewById<TextView>(R.id.tv_reason_for_reporting) //原因
            val tv_user = inflate.findViewById<TextView>(R.id.tv_user) //动作
            if (!TextUtils.isEmpty(data) && data == "1") {
                tv_user.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_user.text = "审核中"
            } else if (!TextUtils.isEmpty(data) && data == "0") {
                tv_user.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_user.text = "审核中"
            }
            tv_hint_1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // tab is unwrapped with !!, so a null tab would throw here.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }

            1 -> tab_position = 1
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    //判断是否加入公司和认证
    private fun isJoinTheCompany(): Int {
        // Returns 0 when there is no token or have_yyzz is not "1". If have_yyzz is "1",
        // yyzz_status "0" gives 2, "2" gives 3, and anything else gives 1. A non-empty
        // join_info_status then overrides: "0" gives 2, "1" gives 1, and "2" or any other value
        // keeps the result.
        var join = 0
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {

            if (have_yyzz == "1") {

                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    //营业执照正在审核中
                    join = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    join = 3
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                    join = 1
                } else {
                    join = 1
                }

            } else if (have_yyzz == "0") {
                join = 0
            }


            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                .GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }


            // Read after the yyzz branch so it takes precedence. Example: have_yyzz "1" with
            // yyzz_status "2" gives 3, but join_info_status "1" turns it into 1, so onClick opens
            // the release screen.
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                .GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && null != join_info_status) {
                when (join_info_status) {
                    "0" ->
                        //营业执照正在审核中
                        join = 2

                    "1" ->
                        join = 1

                    "2" -> {
                    }
                }
            }

        }

        return join
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each dialog is dismissed here so none outlives the activity's window.
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }

        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }

        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        // An Event named info_update with an empty payload is posted on every destroy.
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    /**
     * Company prompt keyed by data. "0" offers a company search, "3" opens company editing, and
     * "2" shows a single acknowledge button. Any other value keeps the defaults set below, and
     * confirm then only dismisses.
     */
    private fun JoinTheCompanyToastView(data: String, reason: String) {

        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null,
                false)
        // Cleared so that a new dialog is always built around this call's inflated view.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            // 控制顶部按钮的显示隐藏
            val rl_hint_1 = inflate.findViewById<RelativeLayout>(R.id.rl_hint_1) //控制条目
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2) //确定按钮
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1) //取消按钮
            val cb_service_rules = inflate.findViewById<TextView?>(R.id.cb_service_rules) //内容
            val tv_reason_for_reporting =
                inflate.findViewById<TextView>(R.id.tv_reason_for_reporting) //审核原因

            // These defaults apply before the branches; the reason row stays hidden unless a
            // branch shows it.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(data)) {

                when (data) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""

                        // A non-empty reason shows the reason row and relabels cancel. The only
                        // call shown passes an empty reason.
                        if (!TextUtils.isEmpty(reason)) {
                            tv_reason_for_reporting.text = reason
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules!!.text = "提示"
                        }
                    }

                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        // Hiding the top row and the cancel button leaves only the acknowledge
                        // button, which just dismisses.
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules!!.text = "审核中"
                    }

                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules!!.text = "补充企业资料"
                    }

                }
            }

            tv_hint_1.setOnClickListener { // 取消
                joinTheCompanyDialog!!.dismiss()
            }

            // Confirm dismisses first and then acts for "0" and "3" only; for "2" it just closes
            // the dialog.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                // 判断空
                if (!TextUtils.isEmpty(data)) {
                    if (data == "0") {
                        //搜索公司
                        startActivity(
                            Intent(context,
                                RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key",
                                ""))
                    } else if (data == "3") {
                        // 存在公司进入编辑界面
                        var spids = ShareUtil(context).GetContent("spid")
                        // Falls back to uid when spid is empty or "0". Example: spid "0" with uid
                        // "42" sends id "42".
                        if (TextUtils.isEmpty(spids) || spids == "0") {
                            spids = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context,
                            EditingCompanyLietouActivity::class.java).putExtra("id",
                            spids).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


}
