/*
 * Lists the current user's published cooperation items in two tabs, "发布中" (status "1") and "已停止"
 * (status "2"), with paging, and decides from cached company-certification state whether the user
 * may publish a new one. onCreate builds the views, then starts two independent requests.
 * personalData saves profile and certification fields into ShareUtil, and loadData fetches the
 * list page for the current status. Tab selection, pull-to-refresh, load-more and two EventBus
 * codes all go through loadData, which uses requestSeq so that only the newest request touches the
 * UI. The tv_right click reads the cached fields through isJoinTheCompany and either shows a
 * dialog or opens ReleaseCooperationActivity.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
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
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseCertManagementFragmentAdapter2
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

//发布的合作
class EnterpriseCertManagementActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Only CheckTipsToastView uses this dialog, and it builds the dialog only when this field is
     * null.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * JoinTheCompanyToastView builds a new dialog here on every call.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null// 加入公司
    /**
     * promptForReviewToastView builds a new dialog here on every call; onDestroy dismisses
     * whichever instance was stored last.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    private var tab_position=0

    /**
     * The adapter is built over ItemList and is given the list again through updatalist after
     * every 200 response.
     */
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentAdapter2//企业认证得适配器
    /**
     * Index-aligned with fragments and with the tabs: index 0 is "发布中", index 1 is "已停止".
     */
    private val titles: MutableList<String> = ArrayList()
    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Holds every loaded page. It is cleared only when a successful response arrives while page is
     * 1 or less.
     */
    private val ItemList: MutableList<MCompanyCertBean.DataBean.ListBean> = ArrayList()// 企业认证列表

    /**
     * One-based page number. Refresh, tab changes and both EventBus codes set it to 1, load-more
     * adds 1 before the request, and onFailure takes that 1 back.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Parsed from the response when its page_total string is non-empty. Non-numeric text makes
     * toInt throw, and the catch around the response swallows that.
     */
    private var page_total = 1
    private var isViewLoad = true
    private var isLoadData = false
    /**
     * Each loadData call increments this and captures the new value. Callbacks whose captured
     * value is no longer current return at once. For example, if a tab switch sends request 4
     * while request 3 is still in flight, a late reply to 3 fails 3 == 4 and is dropped.
     */
    private var requestSeq = 0
    /**
     * Created in onCreate before initView and loadData. Any earlier access to this lateinit would
     * throw.
     */
    lateinit var retrofitHttpService: RetrofitHttpService//本页链接

    /**
     * Sent as the "status" request parameter. onTabSelected sets it to "1" for tab 0 and "2" for
     * tab 1.
     */
    private var status = "1"//发布中

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //  在主线程接收事件  可以更新ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Null events and any scode other than the two below are ignored.
        if (event != null) {
            if (event.scode == "refresh_cert_data") {
                // Resetting to page 1 makes the next successful response replace ItemList instead
                // of appending to it.
                page = 1
                loadData()
            } else if (event.scode == "refresh_homepage_data") {
                // Same reload as "refresh_cert_data", followed by a delayed follow-up event.
                page = 1
                loadData()
                //延迟500ms发送消息-- 更新主页
                Handler().postDelayed(Runnable {
                    // The delay is fixed at 500 ms and does not wait for the loadData reply. This
                    // local event shadows the handler's parameter.
                    val event = Event("refresh_homepage_data_sub", "")
                    EventBusUtil.sendEvent(event)
                }, 500)
            }

        }
    }

    /**
     * Order matters here: the layout must be set before initView looks up views, and the service
     * must exist before loadData uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_management2_lietou)//加载
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()//初始化view
        // The empty-state view stays visible until a response leaves ItemList non-empty.
        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE//显示无数据布局
        // personalData and loadData are both asynchronous, so their callbacks may arrive in either
        // order.
        personalData()//个人资料
        loadData()
    }

    /**
     * Dismissing any dialog still showing when the activity is destroyed avoids Android's
     * leaked-window error.
     */
    override fun onDestroy() {
        super.onDestroy()
        CheckTipDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        promptForReviewDialog?.dismiss()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)//返回按钮
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        // Tab order fixes the status mapping in onTabSelected: position 0 sends "1" and position 1
        // sends "2".
        titles.add("发布中")
        titles.add("已停止")
        if (titles.size > 0) {
            for (i in 0 until titles.size) {
                // Each fragment gets its title and its index as a string; for example, index 1
                // gives getInstance("已停止", "1").
                fragments.add(EnterpriseCertManagementFragment.getInstance(titles[i], i.toString() + ""))
            }
        }

        // The adapter hands out the fragments built above instead of creating new ones; its item
        // count is the size of fragments, which is 2.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Swiping is disabled below, so pages change only through tab taps, which also reach
        // onTabSelected.
        findViewById<ViewPager2>(R.id.vp_pager).setCurrentItem(0)

        //禁止滑动
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        //绑定
        TabLayoutMediator(findViewById<TabLayout>(R.id.tb_layout), findViewById<ViewPager2>(R.id.vp_pager)) { tab, position ->
            tab.text = titles[position]
        }.attach()

        //设置水波纹颜色
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        )
        //添加监听
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user pulls the footer.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Pull-to-refresh reloads the first page of the current status.
            page = 1
            loadData()
        }
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // The page is advanced before the request; onFailure steps it back so a retry asks for
            // the same page.
            page++
            loadData()
        }

        //设置适配器
        val layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            // Returning false stops the RecyclerView from scrolling vertically itself.
            override fun canScrollVertically(): Boolean {
                return false
            } // 垂直滑动禁止
        }
        // The adapter receives the same ItemList instance that the loadData callback clears and
        // fills.
        homeOfficeItemPage = EnterpriseCertManagementFragmentAdapter2(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a divider of dp_0_5 thickness in the co_tr colour between rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

    }//创建视图，初始化视图

    // 点击事件
    override fun onClick(v: View?) {
        // Clicks are matched by comparing the clicked view with views looked up by id. ll_bottom
        // also has this listener but matches neither branch.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }else if (v==findViewById<TextView>(R.id.tv_right)){
            //拿到审核状态 0：未加入或创建 ,1：已加入或创建， 2认证未审核 ，3认证未通过 1：已认证
            var isIsJoinCompany = isJoinTheCompany()
            // isJoinTheCompany returns 0 when no token is stored. So reaching the final else
            // requires a result of 1, which also requires a non-empty token, and the release
            // screen then opens.
            if (isIsJoinCompany == 0) {
                // Type "0" with empty content shows the create/join prompt with its reason text
                // hidden.
                JoinTheCompanyToastView("0", "")
            } else if (isIsJoinCompany == 3) {
                // This exact text is later matched in promptForReviewToastView to switch the title
                // and the confirm action.
                promptForReviewToastView("审核未通过，请完善资料")
            } else if (isIsJoinCompany == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
            } else {
                var token = ShareUtil(context).GetContent("token")
                var have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                var yyzz_status = ShareUtil(context).GetContent("yyzz_status")
                if (!TextUtils.isEmpty(token)) {
                    startActivity(Intent(context, ReleaseCooperationActivity::class.java))
                }
            }
        }
    }
    // 审核提示的弹框
    private fun promptForReviewToastView(content: String) {
        // A new view is inflated on each call, so texts and listeners are always set on the view
        // that the new dialog shows.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_title, null, false);

        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()//确保点击事件有效
            promptForReviewDialog!!.setCancelable(true);
            promptForReviewDialog!!.setCanceledOnTouchOutside(true);
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // The dialog is shown before its texts are set; because the same view is updated, the
            // changes still appear.
            promptForReviewDialog!!.show()//弹出弹框
            var tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            var tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)// 取消
            var tv_hint = view.findViewById<TextView>(R.id.tv_hint)

            var cbServiceRules = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cbServiceRules.gravity = Gravity.CENTER
            var gravity = cbServiceRules.gravity
            // Empty content keeps the layout's default body text. Only the exact failed-review
            // string changes the title to "补充企业资料" and the button to "去完善".
            if (!TextUtils.isEmpty(content)) {
                cbServiceRules.text = content
                if (content == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            //取消
            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            //确定
            tv_hint_2.setOnClickListener {
                // The dialog is dismissed first. Without a stored token, the login screen opens
                // with usertype "3" and nothing else happens.
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                    var intent = Intent(context, UserLoginActivity::class.java)
                    intent.putExtra("usertype", "3")
                    startActivity(intent)

                    return@setOnClickListener
                }
                // The same exact string match as above decides the action: a failed review opens
                // EnterpriseCertificationLietouActivity, and any other content opens a chat.
                if (content == "审核未通过，请完善资料") {//审核未通过
                    var styleType = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(styleType)||styleType=="0"){
                        var uid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                } else {//打开 对话

                    // Inside this lambda, this is the activity. The chat opens with the fixed
                    // account and display name given here.
                    ChatUtil.toChatWithActivity(this,"admin_pdq","平地起在线客服","","")
                }
            }
        } catch (e: Exception) {
        }
    }


    //选中
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Throws if tab is null. Positions other than 0 and 1 change nothing.
        val position = tab!!.position
        if(position==0){
            // Selecting tab 0 sends status "1" with page 1, so the reply replaces the list with
            // the published items.
            status = "1"
            tab_position = 0
            page = 1
            loadData()
        }else if(position==1){
            // Selecting tab 1 sends status "2" with page 1, replacing the list with the stopped
            // items.
            status = "2"
            tab_position = 1
            page = 1
            loadData()
        }

    }

    //非选中
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    //重新选择
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    // 加载合作列表
    private fun loadData() {
        // The pre-incremented value becomes this request's identity for the stale check in both
        // callbacks.
        val seq = ++requestSeq
        //准备参数
        val datas = TreeMap<String, String>()
        datas["page"] = page.toString()
        datas["pagesize"] = pagesize.toString()
        datas["status"] = status
        val mSortDatas: TreeMap<String, String> = Constant.putAddConstantParams(datas) as TreeMap<String, String>
        //有值才去拿
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            mSortDatas["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        //链接
        val call: Call<MCompanyCertBean> = retrofitHttpService.getMCompanyCert(mSortDatas)
        val callback: Callback<MCompanyCertBean> = object : Callback<MCompanyCertBean> {
            override fun onResponse(call: Call<MCompanyCertBean>, response: Response<MCompanyCertBean>) {
                // Replies to superseded requests are ignored entirely, including the refresh and
                // load-more indicators.
                if (seq != requestSeq) return
                try {
                    // Both indicators are always finished, whichever gesture started the request.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()//加载完成
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()//刷新完成
                    }

                    // A null body, for example on an HTTP error, throws here. The catch swallows
                    // it after the indicators have finished, leaving the list and the empty-state
                    // view unchanged.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 2 with 10 items grows a 10-item list to 20.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            // A null or empty list adds nothing, so an empty last page leaves the
                            // existing items in place.
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList.addAll(response.body()!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                        // Runs on every 200 response, even when data is null, so the adapter
                        // always receives the current ItemList.
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                    // Runs for any non-throwing response, including non-200 codes, so visibility
                    // always reflects whatever ItemList now holds.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCertBean>, t: Throwable) {
                // On a network failure both indicators are released, the list is untouched and
                // a load-more page is rolled back.
                if (seq != requestSeq) return
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()//加载完成
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()//刷新完成
                }
            }
        }
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks can touch views directly.
        call.enqueue(callback)
    }

    // 审核中提示的弹框
    private fun CheckTipsToastView(type: String) {
        // A new view is inflated on every call, but the dialog is built around the view from the
        // first call only.
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_tips_title, null, false);
        val layoutParams = FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        // Created only when the field is null; later calls dismiss the existing dialog and then
        // show it again.
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()//确保点击事件有效
            CheckTipDialog!!.setCancelable(true);
            CheckTipDialog!!.setCanceledOnTouchOutside(true);
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()//弹出弹框
            var tv_hint_re_title = view.findViewById<TextView>(R.id.tv_hint_re_title)

            var tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            var tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)

            var tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            // Types "1" and "0" set identical texts; any other value leaves the layout's defaults.
            if (!TextUtils.isEmpty(type) && type == "1") {
                tv_hint_re_title.visibility=View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint_re_title.text = "审核中"

            } else if (!TextUtils.isEmpty(type) && type == "0") {
                tv_hint_re_title.visibility=View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint_re_title.text = "审核中"
            }

            //取消
            tv_hint_1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            //确定
            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
        } catch (e: Exception) {
            // Unlike the other dialog builders, this one prints the stack trace of a failure.
            e.printStackTrace()
        }
    }

    //个人资料
    private fun personalData() {
        // xcxtype "3" is always sent with this profile request.
        var dataMap = TreeMap<String, String>()
        dataMap["xcxtype"] = "3"
        var mSortDatas = Constant.putAddConstantParams(dataMap) as TreeMap<String, String>
        // Without a stored token, no request is made and onDialogEnd runs at once. Every path
        // through this method calls onDialogEnd exactly once.
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(this).GetContent("token"))) {
            mSortDatas["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(this).GetContent("token")
            // The stored token is also copied into Constant.token.
            Constant.token = com.bradano.RetrofitHttpApi.utils.ShareUtil(this).GetContent("token")
            //链接
            val call: Call<MCompanyIndexBean> = retrofitHttpServiceLietou.getMCompanyIndexLietou(mSortDatas)
            val callback: retrofit2.Callback<MCompanyIndexBean> = object : retrofit2.Callback<MCompanyIndexBean> {
                override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {

                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // spid, have_yyzz, uid, name, yyzz_status and join_info_status are
                                // first set to "", so a field missing from the reply clears the
                                // old value. r_status, company_finish, is_complete,
                                // company_address, provinceid, cityid and three_cityid keep their
                                // previous values when the reply field is empty.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("spid", data.spid)
                                }

                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("r_status", data.r_status)
                                }
                                if (!TextUtils.isEmpty(data.lietou_finish)) {
                                    // The lietou_finish field is stored under the company_finish
                                    // key.
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("company_finish", data.lietou_finish)
                                }
                                if (!TextUtils.isEmpty(data.is_complete)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("is_complete", data.is_complete)
                                }

                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(data.uid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("uid", data.uid)
                                }
                                if (!TextUtils.isEmpty(data.address)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("company_address", data.address)
                                }

                                if (!TextUtils.isEmpty(data.provinceid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("provinceid", data.provinceid)
                                }
                                if (!TextUtils.isEmpty(data.cityid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("cityid", data.cityid)
                                }
                                if (!TextUtils.isEmpty(data.three_cityid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("three_cityid", data.three_cityid)
                                }

                                // spid is reset and written a second time with the same value as
                                // above, so the result does not change.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("spid", data.spid)
                                }

                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("name", "")
                                // Clearing yyzz_status matters to isJoinTheCompany: with have_yyzz
                                // "1" and an empty yyzz_status, the result is 1.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(data.name)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("name", data.name)
                                }
                                if (!TextUtils.isEmpty(data.yyzz_status)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("yyzz_status", data.yyzz_status)
                                }

                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("join_info_status", "")
                                // join_info is saved as Gson JSON. The join_info key itself is not
                                // cleared when the field is null, but join_info_status was already
                                // reset to "" above.
                                if (data.join_info != null) {
                                    var join_info = Gson().toJson(data.join_info)
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("join_info", join_info)
                                    if (!TextUtils.isEmpty(data.join_info.status)) {
                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("join_info_status", data.join_info.status)
                                    }
                                }
                            }
                        } else {
                            var code = response.body()!!.code
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    onDialogEnd()
                }
            }
            call.enqueue(callback)
        }else{
            onDialogEnd()
        }
    }

    //拿到审核状态 0：未加入或创建 ,  1：已加入或创建 ，  2认证未审核 ，  3认证未通过 ,  1：已认证
    private fun isJoinTheCompany(): Int {
        // Stays 0 when no token is stored, or when have_yyzz is neither "1" nor "0".
        var isJoinCompany_money = 0

        /*
        * 0：未加入或创建 ,
        * 1：已加入或创建, 或者总营业执照为审核过 要做提醒
        * 2：认证未审核 ，
        * 3：认证未通过
        */
        var token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        var have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
        var yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            // Trace: have_yyzz "1" with yyzz_status "0" gives 2, with "2" gives 3, and with any
            // other value gives 1. have_yyzz "0" gives 0.
            if (have_yyzz == "1" && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                isJoinCompany_money = 2
            } else if (have_yyzz == "1" && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                isJoinCompany_money = 3
            } else if (have_yyzz == "1") {//可以过
                isJoinCompany_money = 1
            } else if (have_yyzz == "0") {
                isJoinCompany_money = 0
            }
            var spid = ShareUtil(context).GetContent("spid")

            if (!TextUtils.isEmpty(spid) && spid != "0") {
            }

            // join_info_status is checked last and overrides the licence result: "0" gives 2 and
            // "1" gives 1. For example, have_yyzz "1" with yyzz_status "2" and join_info_status
            // "1" returns 1, so the release screen opens.
            var join_info_status = ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                if (join_info_status == "0") {
                    isJoinCompany_money = 2 // 待审核
                } else  if (join_info_status == "1") {
                    isJoinCompany_money = 1 // 接着申请
                } else if (join_info_status == "2") {
                }
            }
        }
        return isJoinCompany_money
    }
    // 0：未加入或创建 ,1：已加入或创建， 2认证未审核 ，3认证未通过 1：已认证
    // 加入公司的弹框
    private fun JoinTheCompanyToastView(type: String, content: String) {
        // Every call inflates a new view and builds a new dialog around it.
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false);
        joinTheCompanyDialog = null;
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()//确保点击事件有效
            joinTheCompanyDialog!!.setCancelable(true);
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true);
        }
        try {
            joinTheCompanyDialog!!.show()//弹出弹框
            var rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            var tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            var tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)// 取消
            var cbServiceRules = view.findViewById<TextView>(R.id.cb_service_rules)
            var tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            // Defaults for every type: the cancel row is shown and the reason text is hidden.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(type)) {
                // Type "0" shows the reason only when content is non-empty. Type "2" hides the
                // cancel row and button and shows the under-review text. Type "3" shows the
                // failed-review text. Any other type keeps the defaults.
                when (type) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cbServiceRules.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cbServiceRules.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cbServiceRules.text = "补充企业资料"
                    }
                }
            }
            //取消
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            //确定
            tv_hint_2.setOnClickListener {
                // The dialog closes first. Type "0" opens the recruiter search with an empty key,
                // type "3" opens company editing, and type "2" does nothing further.
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(type)) {
                    //创建时候
                    if (type == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
                    } else if (type == "3") {
                        //去完善资料
                        var styleType = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        // A missing or "0" spid falls back to uid. For example, spid "0" with uid
                        // "57" opens the editor with id "57".
                        if (TextUtils.isEmpty(styleType)||styleType=="0"){
                            var uid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                            styleType = uid
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", styleType).putExtra("title",  "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
