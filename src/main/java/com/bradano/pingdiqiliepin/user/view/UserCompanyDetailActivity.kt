/*
 * Renders the detail page for one company or, when started with the title "猎头详情", for a lietou
 * entry, and handles every action on that page. onCreate reads the id, sub_uid and title extras,
 * builds the tabs in initView, then fetches the header data through loadData or loadLietouData,
 * recording the mode in istype (2 or 3). Selecting a tab resets page to 1, swaps the adapter of
 * the single RecyclerView rv_view and calls the loader for that tab. The Retrofit callbacks clear
 * their backing lists when page is 1, append the new rows, and reattach an adapter only if
 * tab_position still matches. The collect, share or chat, and entrust buttons each send one more
 * request built the same way: a TreeMap of parameters passed through
 * Constant.putAddConstantParams, plus the stored token when there is one.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CompanyCertRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyComRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapter_
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageLietouAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts both modes in one screen. The click handlers, the tab listener and the asynchronous
 * callbacks all share the fields below, and each callback reads tab_position, istype and page when
 * its response arrives, not when its request was sent.
 */
class UserCompanyDetailActivity : MBaseActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Created once in onCreate before any loader runs. Every request method dereferences it, so
     * calling a loader earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var commonPageAdapter: CommonPageAdapter
    /**
     * Built on the first entrust tap and reused afterwards; onDestroy dismisses it if it exists.
     */
    private var entrustDialog: MainListItemDialog? = null
    var mInflater: LayoutInflater? = null
    /**
     * Built the first time the own-entry tip is needed and reused after that; onDestroy dismisses
     * it if it exists.
     */
    private var noShowTipDialog: MainListItemDialog? = null
    /**
     * ToastView replaces this with a new dialog on every share tap, so onDestroy can reach only
     * the latest one.
     */
    private var showDialog: MainListItemDialog? = null

    /**
     * Index of the selected tab, set only in onTabSelected. 0 is the profile and 1 the positions
     * list; 2 and 3 depend on the mode, because lietou mode has three tabs and there index 2 is
     * the HR tab. The callbacks compare this value to decide whether to attach their adapter.
     */
    var tab_position: Int = 0

    private lateinit var userCompanyCertItemPageAdapter: UserCompanyCertItemPageAdapter
    private lateinit var userCompanyCertItemPageAdapterNew: UserCompanyCertItemPageAdapterNew
    private lateinit var userCompanyDetailItemPageAdapterNew: UserCompanyDetailItemPageAdapterNew

    private lateinit var userCompanyDetailItemPageAdapter_: UserCompanyDetailItemPageAdapter_
    private lateinit var userCompanyHRItemPageAdapter: UserCompanyHRItemPageAdapter
    private lateinit var userCompanyHRItemPageLietouAdapter: UserCompanyHRItemPageLietouAdapter

    /**
     * Detail id from the intent extra. Both detail endpoints receive it as id, the list endpoints
     * receive it unless sub_uid is set, the collect request sends it as ids, and shareApp puts it
     * in the share path.
     */
    var id = ""
    /**
     * Filled from the uid in the detail response. The entrust request sends it as ids, the chat id
     * is built from it, and in lietou mode it is compared with the logged-in user's stored uid.
     */
    var uid = ""
    /**
     * Derived in the loaders from pid or uid and passed to UserSharePosterActivity. It stays empty
     * until a detail response supplies a value.
     */
    var share_id = ""
    /**
     * Set by setShareData or setShareDataLietou and used as the share title in shareApp.
     */
    var jobShareName = ""

    /**
     * Title extra. Only the exact value "猎头详情" switches the screen into lietou mode; onCreate,
     * initView, the swipe refresh, onClick and onTabSelected all repeat this check.
     */
    var title = ""
    private val titles: MutableList<String> = mutableListOf()
    private val adList = ArrayList<String>()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * One-based page shared by every loader. Tab selection and swipe refresh reset it to 1, and
     * load more increments it. A value of 1 makes each callback clear its lists before appending
     * the new rows.
     */
    private var page = 1
    private var pagesize = 100
    private var page_total = 1
    /**
     * Set in onClick just before loadDataCollect reads it.
     */
    var fav_type = ""

    /**
     * Sub companies from the company detail response, without the entry whose uid equals id. This
     * list backs the HR adapter in company mode.
     */
    private val ItemList: MutableList<CompanyDetailBean.DataBean.SubCompanyBean> = mutableListOf()
    /**
     * sub_lietou entries from the lietou response; this list backs the HR adapter in lietou mode.
     */
    private val ItemList2: MutableList<CompanyDetailLietouBean.DataBean.SubLietouBean> =
        mutableListOf()
    /**
     * recruit_certjob rows from the company detail response, handed to
     * userCompanyCertItemPageAdapter.
     */
    private val ItemList3: MutableList<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX> =
        mutableListOf()
    /**
     * recruit_job rows from the company detail response. In lietou mode loadLietouData clears this
     * list on page 1 but never fills it.
     */
    private val ItemList_: MutableList<CompanyDetailBean.DataBean.RecruitJobBean.ListBean> = mutableListOf()

    /**
     * Rows from getCompanyComRecruit, requested ten at a time; tab 1 shows them in company mode.
     */
    private val ItemListNew: MutableList<CompanyComRecruitBean.DataBean.ListBean> = mutableListOf()
    /**
     * Rows from getCompanyCertRecruit, requested ten at a time; tab 2 shows them in company mode.
     */
    private val ItemCertListNew: MutableList<CompanyCertRecruitBean.DataBean.ListBean> = mutableListOf()

    /**
     * Main company name. It is replaced by the matching sub company's name when sub_uid matches
     * one.
     */
    private var company_name = ""

    private var json_type = ""
    private var chat_name = ""
    private var chat_head = ""
    /**
     * Mode flag. It stays 1 until onCreate sets 2 for a company or 3 for lietou. onClick uses it
     * to pick fav_type, and the other handlers use it to pick which loader to call.
     */
    private var istype = 1
    /**
     * Optional sub company id from the intent. When it is non-empty, the list loaders query with
     * it instead of id, and loadData shows that sub company's name and logo.
     */
    private var sub_uid = ""
    /**
     * Passed to ShareAction in shareApp. Every callback is empty, so the start, success, error and
     * cancel of a share produce no feedback on this screen.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }

    /**
     * Asks for confirmation before the entrust request. tv_hint_2 dismisses the dialog and calls
     * loadEntrustData; tv_hint_1 only dismisses it. The data argument is not read.
     */
    private fun entrustToastView(data: String) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        if (entrustDialog == null) {
            entrustDialog = MainListItemDialog(
                this, contentView,
                true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            contentView.bringToFront()
            // Cancel and outside touch are both disabled, so only the dialog's own buttons close
            // it.
            entrustDialog!!.setCancelable(false)
            entrustDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (null != entrustDialog) {
                // Hiding the dialog before showing it brings a reused dialog back up whether or
                // not it was still on screen.
                entrustDialog!!.hide()
                entrustDialog!!.show()
            }

            val tv_hint = contentView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.text = "您是否需要委托该猎头帮您推荐？"
            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

            tv_hint_1.setOnClickListener {
                entrustDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                entrustDialog!!.dismiss()
                loadEntrustData()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Blocks the lietou page when the entry belongs to the logged-in user. Every exit path
     * finishes the activity: the close icon, tv_hint2, both buttons, and a cancel through the
     * listener below. A reused dialog is dismissed before it is shown again.
     */
    private fun noShowTipToastView(str: String) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)

        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this, contentView,
                true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            contentView.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
            // A back press or outside touch cancels the dialog, and this listener then finishes
            // the activity, so the user cannot stay on their own lietou page by any route.
            noShowTipDialog!!.setOnCancelListener { finish() }
        } else {
            noShowTipDialog!!.dismiss()
        }

        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = contentView.findViewById<ImageView>(R.id.iv_t_close)
            val tv_hint2 = contentView.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2.text = "您不能委托您本人的公司"
            iv_t_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()    //退出，不委托
            }
            tv_hint2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()    //退出，不委托
            }
            tv_hint_1.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()    //退出，不委托
            }
            tv_hint_2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()    //退出，不委托
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Dismisses whichever dialogs were created, so none outlives the window, and calls destroy on
     * the banner started in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        if (showDialog != null) {
            showDialog?.dismiss()
        }
        if (entrustDialog != null) {
            entrustDialog?.dismiss()
        }
        if (noShowTipDialog != null) {
            noShowTipDialog?.dismiss()
        }
        // The banner is never stored in a field, so it is looked up again here; the ?. skips
        // destroy if the view is not found.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)?.destroy()
    }

    /**
     * Order matters here. retrofitHttpService and the extras must be set before initView, which
     * reads title to decide the tab set, and before the first loader call. Missing or empty extras
     * leave id, sub_uid and title as empty strings, because TextUtils.isEmpty treats null as
     * empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_company_detail)
        mInflater = LayoutInflater.from(context)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_collect).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_entrust).setOnClickListener(this)

        // Only initView shows this button again, and only in lietou mode, so company pages never
        // expose the entrust action.
        findViewById<TextView>(R.id.tv_entrust).visibility = View.GONE  //委托按钮默认隐藏

        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )

        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("sub_uid"))) {
            sub_uid = intent.getStringExtra("sub_uid").toString()
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title").toString()
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title).text = title
        }

        initView()

        //加载数据
        onDialogStart()
        // Picks the mode once: istype 3 with loadLietouData for the exact title "猎头详情", otherwise
        // istype 2 with loadData. Later handlers branch on istype or repeat this same title check.
        if (!TextUtils.isEmpty(title)
            && title == "猎头详情"
        ) { //加载猎头详情数据
            istype = 3
            loadLietouData()
        } else {
            istype = 2
            loadData()
        }

    }

    /**
     * Builds the tab titles, one HomeOfficeItemPageFragment per title, the pager, both refresh
     * widgets, the banner and the shared RecyclerView. It also creates all six list adapters over
     * the field lists.
     */
    private fun initView() {
        titles.add("公司简介")
        titles.add("在招职位")
        // Lietou mode drops the 在线合作 title, so it has three tabs (indices 0 to 2) with 集团HR at
        // index 2. Company mode has four tabs with 集团HR at index 3.
        if (!TextUtils.isEmpty(title) && title == "猎头详情") {
            findViewById<TextView>(R.id.tv_entrust).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right).text = "立即沟通"
        } else {
            titles.add("在线合作")
        }
        titles.add("集团HR")

        // Each adapter wraps one of the field lists directly. The loaders change those lists in
        // place and then call updatalist with the same list.
        userCompanyHRItemPageLietouAdapter =
            UserCompanyHRItemPageLietouAdapter(
                context,
                ItemList2
            )
        userCompanyHRItemPageAdapter =
            UserCompanyHRItemPageAdapter(
                context,
                ItemList
            )

        userCompanyDetailItemPageAdapterNew =
            ItemList?.let {
                UserCompanyDetailItemPageAdapterNew(
                    context,
                    ItemListNew
                )
            }!!
        userCompanyCertItemPageAdapterNew =
            ItemCertListNew?.let {
                UserCompanyCertItemPageAdapterNew(
                    context,
                    ItemCertListNew
                )
            }!!

        // Fragments are built from the same titles list, so the two counts always match for
        // CommonPageAdapter.
        for (i in titles.indices) {
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(
                    titles[i],
                    ""
                )
            )
        }
        // Created only after the loop, so it receives the fragment and title lists already filled.
        commonPageAdapter =
            CommonPageAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1 //ViewPager预加载Fragment
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                context
            )
        )
        // Pull-down refresh comes from the SwipeRefreshLayout, not from this layout. Load more
        // starts disabled here, and onTabSelected enables it on every tab except 0.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)

        // Swipe refresh restarts from page 1 and reloads the header data for the current mode. The
        // SmartRefreshLayout indicators are finished at once; the swipe indicator keeps spinning
        // until a loader callback sets isRefreshing to false.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                it.finishLoadMore()
                it.finishRefresh()
            }
            page = 1
            if (!TextUtils.isEmpty(title)
                && title == "猎头详情"
            ) { //加载猎头详情数据
                loadLietouData()
            } else {
                loadData()
            }
            // Tab 0, tab 3 and lietou mode need no second call, because their content comes from
            // the detail response requested just above.
            if (tab_position == 1 && istype != 3) {
                loadJobListData()
            } else if (tab_position == 2 && istype != 3) {
                loadCertListData()
            }
        }

        // Load more advances page and fetches the next page only on tabs 1 and 2; on tab 0 or 3 it
        // just finishes the indicators. Example: on tab 1 in company mode with page 2, one pull
        // sets page to 3. loadJobListData then asks for page 3 with pagesize 10, and its callback
        // appends the rows because page is not 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                it.finishLoadMore()
                it.finishRefresh()
            }

            if (tab_position == 1) {
                page++;
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadJobListData()
                }
            } else if (tab_position == 2) {
                page++;
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadCertListData()
                }
            }
        }

        // setupWithViewPager creates one tab per adapter title, so the tab indices used in
        // onTabSelected line up with the titles list.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        )
        // The activity itself receives tab changes; onTabSelected is where data is loaded and
        // adapters are swapped.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        //轮播图
        val adapter: BannerImageAdapter<String> =
            object : BannerImageAdapter<String>(adList) {
                // Each banner page loads its URL string through GlideUtils. adList starts empty
                // and is filled by the detail callbacks.
                override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                    GlideUtils.loadImageView(context, data, holder.imageView)
                }
            }
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(adapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position -> }

        val mLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(
                context
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        userCompanyDetailItemPageAdapter_ =
            UserCompanyDetailItemPageAdapter_(
                context, ItemList_
            )
        userCompanyCertItemPageAdapter =
            UserCompanyCertItemPageAdapter(
                context,
                ItemList3
            )
        // Initial adapter, shown before any tab selection; onTabSelected replaces it.
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view).adapter = userCompanyDetailItemPageAdapterNew

        val dp_10 = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        val drawable = ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.co_tr
            )
        )
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                dp_10,
                drawable
            )
        )
    }

    //委托数据
    private fun loadEntrustData() {
        // Sends the response uid as ids, so this request depends on a detail response having set
        // uid first; before that, ids is an empty string.
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["ids"] = uid
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        retrofitHttpService.getSendEntrust(map2).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>,
                response: Response<TBaseBean?>
            ) {
                onDialogEnd()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                    it.finishLoadMore()
                    it.finishRefresh()
                }
                findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                try {
                    // TBaseBean's code is compared with the string "200", and both branches show
                    // the server message. A null body throws into the empty catch, so nothing is
                    // shown.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<TBaseBean?>,
                t: Throwable
            ) {
                onDialogEnd()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                    it.finishLoadMore()
                    it.finishRefresh()
                }
                findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
            }
        })
    }

    //在招职位数据
    private fun loadJobListData() {
        // Fetches one page of open positions for tab 1 in company mode, ten rows per request.
        val map: MutableMap<String, String> = TreeMap<String, String>()
        // Example: id "5" with sub_uid "8" queries id "8"; with an empty sub_uid it queries "5".
        if (!TextUtils.isEmpty(sub_uid)) { //子公司详情换新数据
            map["id"] = sub_uid
        } else {
            map["id"] = id
        }
        // Example: page 2 for id "5" sends id "5", page "2" and pagesize "10", plus the constant
        // params and the token.
        map["page"] = page.toString()
        map["pagesize"] = "10"
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        retrofitHttpService.getCompanyComRecruit(map2)
            .enqueue(object : Callback<CompanyComRecruitBean?> {
                override fun onResponse(
                    call: Call<CompanyComRecruitBean?>,
                    response: Response<CompanyComRecruitBean?>
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                    try {
                        // Clearing happens in the callback rather than before the request, so on a
                        // swipe refresh the old rows stay in the list until the response arrives.
                        if (page == 1) {
                            ItemListNew?.clear()
                        }
                        // A 200 code with null data skips updatalist entirely, and any other code
                        // shows the server message. An exception anywhere in this block, including
                        // a null body, shows 加载失败.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.list != null &&
                                    response.body()!!.data.list.size > 0
                                ) {
                                    ItemListNew!!.addAll(response.body()!!.data.list)
                                }
                                // updatalist runs even when the page brought no rows, so page 1
                                // with an empty list leaves the list empty.
                                userCompanyDetailItemPageAdapterNew.updatalist(ItemListNew!!)
                            }

                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }

                    // The adapter is reattached after every response, including error codes,
                    // because onTabSelected set it to null, while tab 1 is still selected.
                    if (tab_position == 1) {
                        findViewById<RecyclerView>(R.id.rv_view).adapter =
                            userCompanyDetailItemPageAdapterNew
                    }
                }

                override fun onFailure(
                    call: Call<CompanyComRecruitBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            })
    }

    //在线合作数据
    private fun loadCertListData() {
        // Uses the same paging and id rule as loadJobListData, but for tab 2 in company mode. It
        // is backed by ItemCertListNew, and its adapter is attached only if tab 2 is still
        // selected when the response arrives.
        val map: MutableMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(sub_uid)) { //子公司详情换新数据
            map["id"] = sub_uid
        } else {
            map["id"] = id
        }
        map["page"] = page.toString()
        map["pagesize"] = "10"
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        retrofitHttpService.getCompanyCertRecruit(map2)
            .enqueue(object : Callback<CompanyCertRecruitBean?> {
                override fun onResponse(
                    call: Call<CompanyCertRecruitBean?>,
                    response: Response<CompanyCertRecruitBean?>
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                    try {
                        if (page == 1) {
                            ItemCertListNew?.clear()
                        }
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.list != null &&
                                    response.body()!!.data.list.size > 0
                                ) {
                                    ItemCertListNew!!.addAll(response.body()!!.data.list)
                                }
                                userCompanyCertItemPageAdapterNew.updatalist(ItemCertListNew!!)
                            }

                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }

                    if (tab_position == 2) {
                        findViewById<RecyclerView>(R.id.rv_view).adapter =
                            userCompanyCertItemPageAdapterNew
                    }
                }

                override fun onFailure(
                    call: Call<CompanyCertRecruitBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            })
    }

    /**
     * Loads the company detail and, in one callback, fills the header, the profile tab, the share
     * card, the banner, the collect state and three lists. It sends page but no pagesize. On page
     * 1 it clears all four detail lists, including ItemList2, which only lietou mode fills.
     */
    private fun loadData() {
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["id"] = id
        map["page"] = page.toString()
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        retrofitHttpService.getCompanyDetail(map2).enqueue(object : Callback<CompanyDetailBean?> {
            override fun onResponse(
                call: Call<CompanyDetailBean?>,
                response: Response<CompanyDetailBean?>
            ) {
                onDialogEnd()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                    it.finishLoadMore()
                    it.finishRefresh()
                }
                findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                try {
                    if (page == 1) {
                        ItemList.clear()
                        ItemList_?.clear()
                        ItemList2.clear()
                        ItemList3.clear()
                    }
                    // Only a 200 code renders anything. The code here is compared as a number,
                    // unlike the string code of TBaseBean.
                    if (response.body()!!.code == 200) {
                        val dataBean: CompanyDetailBean.DataBean? =
                            response.body()!!.data
                        var logo_url = ""
                        // When data is null, nothing inside this block runs. The dataBean!!
                        // further down then throws into the empty catch, so the logo, banner and
                        // collect state keep their previous values.
                        if (dataBean != null) {
                            //加载数据 //初始化主公司信息
                            findViewById<TextView>(R.id.tv_company_name).text = ""
                            if (!TextUtils.isEmpty(dataBean?.name)) {
                                company_name = dataBean?.name.toString()
                                findViewById<TextView>(R.id.tv_company_name).text = dataBean?.name
                            }
                            // The uid set here is what loadEntrustData and the chat id use later.
                            if (!TextUtils.isEmpty(dataBean?.uid)) {
                                uid = dataBean?.uid.toString()
                            }
                            //在招职位
                            if (dataBean?.recruit_job != null &&
                                dataBean?.recruit_job!!.list != null &&
                                dataBean?.recruit_job!!.list.size > 0
                            ) {
                                // recruit_job rows are appended here; updatalist below runs even
                                // when none arrived.
                                ItemList_?.addAll(dataBean?.recruit_job!!.list)
                            }
                            userCompanyDetailItemPageAdapter_.updatalist(ItemList_!!)

                            //集团HR
                            if (dataBean?.sub_company != null && dataBean?.sub_company!!.size > 0) {
                                // Keeps every sub company whose uid is non-empty and differs from
                                // id. Example: id "12" with uids "12", "15" and "" adds only the
                                // "15" entry; an empty id adds none.
                                for (i in 0 until dataBean?.sub_company!!.size) {
                                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(dataBean.sub_company?.get(
                                            i
                                        )!!.uid) && id != dataBean.sub_company?.get(i)!!.uid
                                    ) {
                                        ItemList.add(dataBean.sub_company?.get(i)!!)
                                    }
                                }
                            }
                            userCompanyHRItemPageAdapter.updatalist(ItemList)
                            //在线合作
                            if (dataBean?.recruit_certjob != null &&
                                dataBean?.recruit_certjob!!.list != null &&
                                dataBean?.recruit_certjob!!.list.size > 0
                            ) {
                                ItemList3.addAll(dataBean?.recruit_certjob!!.list)
                            }
                            userCompanyCertItemPageAdapter.updatalist(ItemList3)

                            // Sets the HR adapter again when the response lands while tab 3 is
                            // selected.
                            if (tab_position == 3) {
                                findViewById<RecyclerView>(R.id.rv_view).adapter =
                                    userCompanyHRItemPageAdapter
                            }
                            //分享数据
                            setShareData(dataBean)
                            //公司简介
                            findViewById<TextView>(R.id.tv_address_company).text =
                                ""
                            // Both profile texts are cleared first, so fields missing from this
                            // response do not keep the previous response's values.
                            findViewById<TextView>(R.id.tv_company_profile).text =
                                ""
                            // tv_address_company holds the name only briefly: the address
                            // assignment at the end of this block always overwrites it, even with
                            // an empty string.
                            if (!TextUtils.isEmpty(dataBean?.name)) {
                                findViewById<TextView>(R.id.tv_address_company).text =
                                    dataBean?.name
                            }
                            // share_id takes pid unless pid is empty or "0", and uid otherwise; if
                            // both are empty it keeps its previous value. Example: pid "0" with
                            // uid "77" gives "77", and pid "9" gives "9".
                            if (!TextUtils.isEmpty(dataBean?.pid)) {
                                if (dataBean?.pid != "0" && !TextUtils.isEmpty(dataBean?.pid)) {
                                    share_id = dataBean?.pid.toString()
                                } else if (!TextUtils.isEmpty(dataBean?.uid)) {
                                    share_id = dataBean?.uid.toString()
                                }
                            } else {
                                if (!TextUtils.isEmpty(dataBean?.uid)) {
                                    share_id = dataBean?.uid.toString()
                                }
                            }
                            // Joins city_two, mun, pr and linkman, skipping empty ones, with " | "
                            // after each. Example: city_two "A" and pr "B" build "A | B | " (8
                            // chars); dropping the last 2 chars leaves "A | B ", keeping the space
                            // that stood before the removed bar.
                            var introduction = ""
                            if (!TextUtils.isEmpty(dataBean?.city_two)) {
                                introduction += dataBean?.city_two + " | "
                            }
                            if (!TextUtils.isEmpty(dataBean?.mun)) {
                                introduction += dataBean?.mun + " | "
                            }

                            if (!TextUtils.isEmpty(dataBean?.pr)) {
                                introduction += dataBean?.pr + " | "
                            }
                            if (!TextUtils.isEmpty(dataBean?.linkman)) {
                                introduction += dataBean?.linkman + " | "
                            }
                            if (!TextUtils.isEmpty(introduction) && introduction.length > 2) {
                                introduction =
                                    introduction.substring(0, introduction.length - 2)
                            }
                            // Written even when the intro is empty, which clears the earlier
                            // value.
                            findViewById<TextView>(R.id.tv_introduction_company).text =
                                introduction

                            //加载福利标签数据
                            val welfareList: MutableList<String> = mutableListOf()
                            // Welfare is split on commas, one tag per part; without a comma the
                            // whole string becomes one tag. Example: "a,b" gives two tags. An
                            // empty welfare leaves the previous tag adapter in place.
                            if (!TextUtils.isEmpty(dataBean?.welfare)) {
                                val welfare = dataBean?.welfare
                                if (welfare!!.contains(",")) {
                                    welfareList.addAll(
                                        welfare.split(
                                            ","
                                        )
                                    )
                                } else {
                                    welfareList.add(welfare)
                                }
                                if (welfareList.size > 0) {
                                    val tagAdapter = object : TagAdapter<String>(welfareList) {
                                        override fun getView(parent: FlowLayout, position: Int, s: String): View {
                                            val tv = TextView(context)
                                            tv.text = s
                                            return tv
                                        }
                                    }
                                    findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                        tagAdapter
                                }
                            }

                            // The address is city_one, city_two, city_three and address joined
                            // with no separator, skipping empty parts. Example: "X", "Y", "" and
                            // "Z" give "XYZ".
                            var address = ""
                            if (!TextUtils.isEmpty(dataBean?.city_one)) {//加载详细地址
                                address = ""
                                address = address + dataBean?.city_one
                            }
                            //公司简介
                            if (!TextUtils.isEmpty(dataBean?.content)) {
                                // Html.fromHtml turns the markup in content into styled text for
                                // the profile view.
                                val htmlContent: Spanned =
                                    Html.fromHtml(dataBean?.content)
                                findViewById<TextView>(R.id.tv_company_profile).text =
                                    htmlContent
                            }
                            if (!TextUtils.isEmpty(dataBean?.city_two)) {
                                address = address + dataBean?.city_two
                            }
                            if (!TextUtils.isEmpty(dataBean?.city_three)) {
                                address = address + dataBean?.city_three
                            }
                            if (!TextUtils.isEmpty(dataBean?.address)) {
                                address = address + dataBean?.address
                            }
                            findViewById<TextView>(R.id.tv_address_company).text =
                                address
                        }
                        // Logo choice: sub_logo wins over logo. A value containing "http" is used
                        // as it is; any other value gets Constant.url_local as a prefix. With
                        // neither, logo_url stays an empty string.
                        if (!TextUtils.isEmpty(dataBean!!.sub_logo)) {   //优先显示子公司头像
                            if (dataBean.sub_logo!!.contains("http")) {
                                logo_url = dataBean.sub_logo.toString()
                            } else {
                                logo_url = Constant.url_local + dataBean.sub_logo
                            }
                        } else if (TextUtils.isEmpty(dataBean.sub_logo) &&
                            !TextUtils.isEmpty(dataBean.logo)
                        ) {
                            if (dataBean.logo!!.contains("http")) {
                                logo_url = dataBean.logo.toString()
                            } else {
                                logo_url = Constant.url_local + dataBean.logo
                            }
                        }
                        // When sub_uid matches a sub company's uid, that entry's name replaces the
                        // header name and company_name, and its non-empty logo replaces logo_url.
                        // The share card filled earlier by setShareData keeps the main name.
                        if (dataBean.sub_company != null &&
                            dataBean.sub_company!!.size > 0
                        ) {
                            for (i in 0 until dataBean.sub_company!!.size) {
                                if (!TextUtils.isEmpty(sub_uid) && !TextUtils.isEmpty(dataBean.sub_company?.get(
                                        i
                                    )!!.uid) && sub_uid
                                    == dataBean.sub_company?.get(i)!!.uid
                                ) {
                                    if (!TextUtils.isEmpty(dataBean.sub_company?.get(i)!!.name)) {
                                        company_name =
                                            dataBean.sub_company?.get(i)!!.name.toString()
                                        findViewById<TextView>(R.id.tv_company_name).text =
                                            dataBean.sub_company?.get(i)!!.name
                                    }
                                    // An empty sub company logo keeps the logo already chosen from
                                    // sub_logo or logo.
                                    if (TextUtils.isEmpty(dataBean.sub_company?.get(i)!!.logo)) {
                                        // Without a sub-company logo the main logo stays.
                                    } else if (dataBean.sub_company?.get(i)!!.logo!!.contains("http")) {
                                        logo_url =
                                            dataBean.sub_company?.get(i)!!.logo.toString()
                                    } else {
                                        logo_url =
                                            Constant.url_local + dataBean.sub_company?.get(i)!!.logo
                                    }
                                    // Only the first matching sub company is used.
                                    break
                                }
                            }
                        }
                        // Both image views get the same URL: civ_user_header_share on the share
                        // card and civ_company on the page.
                        GlideUtils.loadImageView(
                            context,
                            logo_url,
                            findViewById<CircleImageView>(R.id.civ_user_header_share)
                        )
                        GlideUtils.loadImageView(
                            context,
                            logo_url,
                            findViewById<CircleImageView>(R.id.civ_company)
                        )
                        // adList is rebuilt from environment on every response, whatever the page,
                        // so the banner shows only the latest pictures; an empty environment
                        // empties the banner.
                        adList.clear()
                        if (dataBean.environment != null &&
                            dataBean.environment!!.size > 0
                        ) {
                            for (i in 0 until dataBean.environment!!.size) {
                                adList.add(dataBean.environment!!.get(i).picurl)
                            }
                        }
                        // fav_com "0" shows the plain icon with txt_collect, and "1" the filled
                        // icon with txt_collected; any other value leaves the button as it was.
                        if (!TextUtils.isEmpty(dataBean.fav_com)) {
                            if (dataBean.fav_com == "0") {
                                findViewById<TextView>(R.id.tv_collect)
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray,
                                        0,
                                        0,
                                        0
                                    )
                                findViewById<TextView>(R.id.tv_collect).text = getText(
                                    R.string.txt_collect
                                )
                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.black
                                    )
                                )
                            } else if ((dataBean.fav_com == "1")) {
                                findViewById<TextView>(R.id.tv_collect)
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray_ed,
                                        0,
                                        0,
                                        0
                                    )
                                findViewById<TextView>(R.id.tv_collect).text = getText(
                                    R.string.txt_collected
                                )
                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.black
                                    )
                                )
                            }
                        }

                        // The banner adapter was built over adList in initView; setDatas and
                        // notifyDataSetChanged push the refilled list to it.
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.setDatas(adList)
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.notifyDataSetChanged()
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.setCurrentItem(adList.size + 1)
                    } else {
                        // A code other than 200 only shows the message; lists cleared above for
                        // page 1 stay empty.
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // On a transport failure only the indicators are reset; the lists and views keep their
            // last state.
            override fun onFailure(
                call: Call<CompanyDetailBean?>,
                t: Throwable
            ) {
                onDialogEnd()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                    it.finishLoadMore()
                    it.finishRefresh()
                }
                findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
            }
        })
    }

    /**
     * Loads the lietou detail. It follows loadData but uses the lietou bean: header, profile,
     * share card, banner, collect state, and sub_lietou rows for the HR tab. It stops early when
     * the entry belongs to the logged-in user.
     */
    private fun loadLietouData() {
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["id"] = id
        map["page"] = page.toString()
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        retrofitHttpService.getCompanyDetailLietou(map2)
            .enqueue(object : Callback<CompanyDetailLietouBean?> {
                override fun onResponse(
                    call: Call<CompanyDetailLietouBean?>,
                    response: Response<CompanyDetailLietouBean?>
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                    try {
                        if (page == 1) {
                            ItemList.clear()
                            ItemList_?.clear()
                            ItemList2.clear()
                            ItemList3.clear()
                        }
                        // Same code check and clearing rule as loadData. On page 1 all four lists
                        // are cleared, even though this mode refills only ItemList2.
                        if (response.body()!!.code == 200) {
                            val dataBean: CompanyDetailLietouBean.DataBean? =
                                response.body()!!.data
                            var logo_url = ""
                            if (dataBean != null) {
                                //加载数据 //初始化主公司信息
                                findViewById<TextView>(R.id.tv_company_name).text = ""
                                if (!TextUtils.isEmpty(dataBean?.name)) {
                                    company_name = dataBean?.name.toString()
                                    findViewById<TextView>(R.id.tv_company_name).text = dataBean?.name
                                }

                                if (!TextUtils.isEmpty(dataBean?.uid)) {
                                    uid = dataBean?.uid.toString()
                                }

                                // Compares the logged-in user's stored "uid" with the response
                                // uid. On a match, the tip dialog, which finishes the activity on
                                // every exit, takes over the page. The return skips everything
                                // after it, including the logo, banner and collect updates.
                                val ss = ShareUtil(context).GetContent("uid")
                                //uid为自己时提示不能委托
                                if (!TextUtils.isEmpty(uid)
                                    && ss == uid
                                ) {
                                    noShowTipToastView("")
                                    return
                                }

                                //在招职位
                                userCompanyDetailItemPageAdapter_.updatalist(ItemList_!!)

                                //集团HR
                                if (dataBean?.sub_lietou != null && dataBean?.sub_lietou!!.size > 0) {
                                    // sub_lietou rows are appended without the uid filter that
                                    // loadData applies to sub companies.
                                    ItemList2.addAll(dataBean.sub_lietou!!)
                                }
                                userCompanyHRItemPageLietouAdapter.updatalist(ItemList2)
                                //在线合作
                                userCompanyCertItemPageAdapter.updatalist(ItemList3)

                                // Attaches the adapter for the current lietou tab. Tab 1 shows
                                // ItemList_, which this mode only clears; tab 2 is the HR tab.
                                if (tab_position == 1) {
                                    findViewById<RecyclerView>(R.id.rv_view).adapter =
                                        userCompanyDetailItemPageAdapter_
                                } else if (tab_position == 2) {
                                    findViewById<RecyclerView>(R.id.rv_view).adapter =
                                        userCompanyHRItemPageLietouAdapter
                                } else if (tab_position == 3) {
                                    findViewById<RecyclerView>(R.id.rv_view).adapter =
                                        userCompanyHRItemPageLietouAdapter
                                }

                                //分享数据
                                setShareDataLietou(dataBean)

                                //公司简介
                                findViewById<TextView>(R.id.tv_address_company).text =
                                    ""
                                findViewById<TextView>(R.id.tv_company_profile).text =
                                    ""
                                if (!TextUtils.isEmpty(dataBean?.name)) {
                                    findViewById<TextView>(R.id.tv_address_company).text =
                                        dataBean?.name
                                }

                                // Same share_id rule as loadData: pid unless pid is empty or "0",
                                // else uid.
                                if (!TextUtils.isEmpty(dataBean?.pid)) {
                                    if (dataBean?.pid != "0" && !TextUtils.isEmpty(dataBean?.pid)) {
                                        share_id = dataBean?.pid.toString()
                                    } else if (!TextUtils.isEmpty(dataBean?.uid)) {
                                        share_id = dataBean?.uid.toString()
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(dataBean?.uid)) {
                                        share_id = dataBean?.uid.toString()
                                    }
                                }

                                // Built like loadData's intro, but with hy inserted after mun.
                                var introduction = ""
                                if (!TextUtils.isEmpty(dataBean?.city_two)) {
                                    introduction += dataBean?.city_two + " | "
                                }
                                if (!TextUtils.isEmpty(dataBean?.mun)) {
                                    introduction += dataBean?.mun + " | "
                                }
                                if (!TextUtils.isEmpty(dataBean?.hy)) {
                                    introduction += dataBean?.hy + " | "
                                }

                                if (!TextUtils.isEmpty(dataBean?.pr)) {
                                    introduction += dataBean?.pr + " | "
                                }

                                if (!TextUtils.isEmpty(dataBean?.linkman)) {
                                    introduction += dataBean?.linkman + " | "
                                }

                                if (!TextUtils.isEmpty(introduction) && introduction.length > 2) {
                                    introduction = introduction.substring(
                                        0,
                                        introduction.length - 2
                                    )
                                }

                                findViewById<TextView>(R.id.tv_introduction_company).text =
                                    introduction

                                //加载福利标签数据
                                val welfareList: MutableList<String> = mutableListOf()
                                if (!TextUtils.isEmpty(dataBean?.welfare)) {
                                    val welfare = dataBean?.welfare
                                    if (welfare!!.contains(",")) {
                                        welfareList.addAll(
                                            welfare.split(
                                                ","
                                            )
                                        )
                                    } else {
                                        welfareList.add(welfare)
                                    }
                                    if (welfareList.size > 0) {
                                        val tagAdapter = object : TagAdapter<String>(welfareList) {
                                            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                                                val tv = TextView(context)
                                                tv.text = s
                                                return tv
                                            }
                                        }
                                        findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                            tagAdapter
                                    }
                                }

                                var address = ""
                                if (!TextUtils.isEmpty(dataBean?.city_one)) {
                                    address = ""
                                    address = address + dataBean?.city_one
                                }
                                //公司简介
                                if (!TextUtils.isEmpty(dataBean?.content)) {
                                    val htmlContent: Spanned =
                                        Html.fromHtml(dataBean?.content)
                                    findViewById<TextView>(R.id.tv_company_profile).text =
                                        htmlContent
                                }
                                if (!TextUtils.isEmpty(dataBean?.city_two)) {
                                    address = address + dataBean?.city_two
                                }
                                if (!TextUtils.isEmpty(dataBean?.city_three)) {
                                    address = address + dataBean?.city_three
                                }
                                if (!TextUtils.isEmpty(dataBean?.address)) {
                                    address = address + dataBean?.address
                                }
                                findViewById<TextView>(R.id.tv_address_company).text =
                                    address

                            }
                            // Only logo is used here. A value containing "http" stays as it is;
                            // any other value gets Constant.url_local as a prefix.
                            if (!TextUtils.isEmpty(dataBean!!.logo)) {   //优先显示头像
                                if (dataBean.logo!!.contains("http")) {
                                    logo_url = dataBean.logo.toString()
                                } else {
                                    logo_url = Constant.url_local + dataBean.logo
                                }
                            } else if (TextUtils.isEmpty(dataBean.logo) &&
                                !TextUtils.isEmpty(dataBean.logo)
                            ) {
                                if (dataBean.logo!!.contains("http")) {
                                    logo_url = dataBean.logo.toString()
                                } else {
                                    logo_url = Constant.url_local + dataBean.logo
                                }
                            }
                            GlideUtils.loadImageView(
                                context,
                                logo_url,
                                findViewById<CircleImageView>(R.id.civ_user_header_share)
                            )
                            GlideUtils.loadImageView(
                                context,
                                logo_url,
                                findViewById<CircleImageView>(R.id.civ_company)
                            )
                            adList.clear()
                            if (dataBean.environment != null &&
                                dataBean.environment!!.size > 0
                            ) {
                                for (i in 0 until dataBean.environment!!.size) {
                                    adList.add(dataBean.environment!!.get(i).picurl)
                                }
                            }
                            // Same collect-state mapping as loadData: "0" shows uncollected, "1"
                            // collected, and any other value leaves the button unchanged.
                            if (!TextUtils.isEmpty(dataBean.fav_com)) {
                                if (dataBean.fav_com == "0") {
                                    findViewById<TextView>(R.id.tv_collect)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            R.mipmap.ic_col_sel_gray,
                                            0,
                                            0,
                                            0
                                        )
                                    findViewById<TextView>(R.id.tv_collect).text =
                                        getText(R.string.txt_collect)
                                    findViewById<TextView>(R.id.tv_collect)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.black
                                            )
                                        )
                                } else if ((dataBean.fav_com == "1")) {
                                    findViewById<TextView>(R.id.tv_collect)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            R.mipmap.ic_col_sel_gray_ed,
                                            0,
                                            0,
                                            0
                                        )
                                    findViewById<TextView>(R.id.tv_collect).text = getText(
                                        R.string.txt_collected
                                    )
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.black
                                        )
                                    )
                                }
                            }
                            // Banner refresh matches loadData; it is skipped when the own-entry
                            // check has already returned.
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.notifyDataSetChanged()
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.setCurrentItem(adList.size + 1)
                        } else {
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<CompanyDetailLietouBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            })
    }

    /**
     * Fills the share card views inside ll_item_share_com, which shareApp turns into the thumbnail
     * bitmap. It runs only from loadData, so a share before the first response captures cleared
     * fields.
     */
    private fun setShareData(dataBean: CompanyDetailBean.DataBean?) {
        // Every share text is cleared first. Both share fillers only ever clear tv_salary_share.
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text =
            ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text =
            ""

        if (!TextUtils.isEmpty(dataBean?.name)) {
            jobShareName = dataBean?.name.toString()
            findViewById<TextView>(R.id.tv_company_name_share).text = dataBean?.name
        }
        // The share intro order is city_two, mun, pr, hy, unlike the page intro, which ends with
        // linkman. It is written only when non-empty, so if every field is empty the cleared text
        // stays.
        var introduction = ""
        if (!TextUtils.isEmpty(dataBean?.city_two)) {
            introduction += dataBean?.city_two + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.mun)) {
            introduction += dataBean?.mun + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.pr)) {
            introduction += dataBean?.pr + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.hy)) {
            introduction += dataBean?.hy + " | "
        }

        if (!TextUtils.isEmpty(introduction) && introduction.length > 2) {
            introduction = introduction.substring(0, introduction.length - 2)
        }
        if (!TextUtils.isEmpty(introduction)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text =
                introduction
        }
        var address = ""
        if (!TextUtils.isEmpty(dataBean?.city_one)) {
            address = ""
            address = address + dataBean?.city_one
        }
        if (!TextUtils.isEmpty(dataBean?.city_two)) {
            address = address + dataBean?.city_two
        }
        if (!TextUtils.isEmpty(dataBean?.city_three)) {
            address = address + dataBean?.city_three
        }
        if (!TextUtils.isEmpty(dataBean?.address)) {
            address = address + dataBean?.address
        }
        // The share address is always written, even when empty, unlike the share intro.
        findViewById<TextView>(R.id.tv_address_company_share).text =
            address

        // Splitting a string without commas yields one element, so a single welfare value becomes
        // one tag. An empty welfare leaves the previous fl_company_share adapter in place.
        if (dataBean?.welfare != null) {
            val welfareList: MutableList<String> = mutableListOf()
            if (dataBean?.welfare != null && !TextUtils.isEmpty(dataBean?.welfare)) {
                val welfares: List<String> =
                    dataBean.welfare!!.split(",")
                welfareList.addAll(welfares)
                val tagAdapter = object : TagAdapter<String>(welfareList) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = TextView(this@UserCompanyDetailActivity)
                        tv.text = s
                        return tv
                    }
                }
                findViewById<TagFlowLayout>(R.id.fl_company_share).adapter =
                    tagAdapter
            }
        }

    }

    /**
     * Fills the share card from the lietou bean, using the same field order as setShareData; only
     * loadLietouData calls it.
     */
    private fun setShareDataLietou(dataBean: CompanyDetailLietouBean.DataBean?) {
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text =
            ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text =
            ""

        if (!TextUtils.isEmpty(dataBean?.name)) {
            jobShareName = dataBean?.name.toString()
            findViewById<TextView>(R.id.tv_company_name_share).text = dataBean?.name
        }
        var introduction = ""
        if (!TextUtils.isEmpty(dataBean?.city_two)) {
            introduction += dataBean?.city_two + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.mun)) {
            introduction += dataBean?.mun + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.pr)) {
            introduction += dataBean?.pr + " | "
        }
        if (!TextUtils.isEmpty(dataBean?.hy)) {
            introduction += dataBean?.hy + " | "
        }

        if (!TextUtils.isEmpty(introduction) && introduction.length > 2) {
            introduction = introduction.substring(0, introduction.length - 2)
        }
        if (!TextUtils.isEmpty(introduction)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text =
                introduction
        }
        var address = ""
        if (!TextUtils.isEmpty(dataBean?.city_one)) {
            address = ""
            address = address + dataBean?.city_one
        }
        if (!TextUtils.isEmpty(dataBean?.city_two)) {
            address = address + dataBean?.city_two
        }
        if (!TextUtils.isEmpty(dataBean?.city_three)) {
            address = address + dataBean?.city_three
        }
        if (!TextUtils.isEmpty(dataBean?.address)) {
            address = address + dataBean?.address
        }
        findViewById<TextView>(R.id.tv_address_company_share).text =
            address

        if (dataBean?.welfare != null) {
            val welfareList: MutableList<String> = mutableListOf()
            if (dataBean?.welfare != null && !TextUtils.isEmpty(dataBean?.welfare)) {
                val welfares: List<String> =
                    dataBean.welfare!!.split(",")
                welfareList.addAll(welfares)
                val tagAdapter = object : TagAdapter<String>(welfareList) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = TextView(this@UserCompanyDetailActivity)
                        tv.text = s
                        return tv
                    }
                }
                findViewById<TagFlowLayout>(R.id.fl_company_share).adapter =
                    tagAdapter
            }
        }
    }

    /**
     * Dispatches by comparing v with each view found by id. Collect picks fav_type from istype and
     * does nothing while istype is still 1. rl_share opens a chat in lietou mode and the share
     * dialog otherwise.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<RelativeLayout>(R.id.rl_collect)) {
            if (istype == 2) {
                fav_type = "4"
                loadDataCollect()
            } else if (istype == 3) {
                fav_type = "6"
                loadDataCollect()
            }
        } else if (v == findViewById<TextView>(R.id.tv_entrust)) {
            entrustToastView("")
        } else if (v == findViewById<RelativeLayout>(R.id.rl_share)) {  //猎头详情时发起聊天
            if (!TextUtils.isEmpty(title)
                && title == "猎头详情"
            ) {
                // The chat id is "pdq" + uid + "_hr"; with uid "42" it is "pdq42_hr". Before the
                // detail response, uid is empty and the id is "pdq_hr". Only the id and chat type
                // 1 carry values; the other texts are empty.
                loadMyChatData(context, "pdq" + uid + "_hr", "", "", "", "", 1)
            } else {
                ToastView("")
            }
        }
    }

    /**
     * Opens a chat with userId. The id "admin_pdq" skips the network and opens ChatActivity at
     * once with mContext. Any other id first calls getChatInfo and opens the chat from that
     * callback with the context argument. json_data is not read, and json_type, chat_name and
     * chat_head shadow the fields of the same names.
     */
    private fun loadMyChatData(
        context: Context,
        userId: String,
        json_data: String,
        json_type: String,
        chat_name: String,
        chat_head: String,
        chatType: Int
    ) {
        if (userId == "admin_pdq") {    //官方客服
            ChatActivity.actionStart(
                mContext,
                userId,
                "",
                json_type,
                chat_name,
                chat_head,
                chatType
            ) //开始聊天
            return
        }

        // The request carries the chat id as id, plus the constant params and the token.
        val map: MutableMap<String, String> = TreeMap()
        map.put("id", userId)

        // The parameters are copied into a fresh TreeMap, whatever putAddConstantParams returns,
        // and the token is added to that copy.
        val mMap: MutableMap<String, String> = TreeMap()
        val constantParams = Constant.putAddConstantParams(map)
        mMap.putAll(constantParams)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token").toString()
        }

        // 聊天信息请求完成后进入聊天页
        fun <T> chatInfoCallback(): Callback<T> = object : Callback<T> {
            // Any HTTP response, whatever its status or body, opens the chat; only a failed call
            // shows 获取聊天信息失败.
            override fun onResponse(call: Call<T>, response: Response<T>) {
                ChatActivity.actionStart(
                    context,
                    userId,
                    "",
                    json_type,
                    chat_name,
                    chat_head,
                    chatType
                )
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                ToastUtil.showToast(context, "获取聊天信息失败")
            }
        }

        // The type argument of chatInfoCallback is inferred from the type of the call, and the
        // callback never reads the body.
        retrofitHttpService.getChatInfo(mMap)
            .enqueue(chatInfoCallback())    //hx im接口请求
    }


    /**
     * Handles a tab change: clears the RecyclerView adapter, resets page, stores the index, starts
     * the loader for that tab in the current mode, and switches between the profile layout and the
     * list. Company tabs 1 and 2 get their adapter back only in their loader callbacks; company
     * tab 3 and lietou tab 2 get it immediately.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Clearing the adapter keeps the previous tab's rows from showing while the new tab's
        // request runs.
        findViewById<RecyclerView>(R.id.rv_view).adapter = null
        // Every tab switch starts the new tab from page 1.
        page = 1
        when (tab!!.position) {
            0 -> {
                // The profile tab has no paging, so load more is turned off here; every other tab
                // turns it on.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                tab_position = 0
                //加载数据 刷新数据
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadData()
                }

                //显示简介视图，隐藏列表
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.VISIBLE
            }
            1 -> {
                // Set before the loader runs, so the callback's tab check matches this tab.
                tab_position = 1
                //加载数据 刷新数据
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadJobListData()
                }

                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                //显示列表，隐藏简介视图
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE
            }
            2 -> {
                tab_position = 2
                //加载数据 刷新数据
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadCertListData()
                }

                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                //显示列表，隐藏简介视图
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE

                // In lietou mode index 2 is the HR tab, so its adapter is attached right away;
                // loadLietouData attaches it again when the response arrives.
                if (!TextUtils.isEmpty(title)
                    && title == "猎头详情"
                ) {
                    findViewById<RecyclerView>(R.id.rv_view).adapter =
                        userCompanyHRItemPageLietouAdapter
                }
            }
            3 -> {
                // Company mode reloads the whole detail to refill ItemList, and the HR adapter is
                // attached below without waiting for the response.
                tab_position = 3
                //加载数据 刷新数据
                if (istype == 3) { //猎头
                    loadLietouData()
                } else {
                    loadData()
                }

                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                //显示列表，隐藏简介视图
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE

                if (!TextUtils.isEmpty(title)
                    && title == "猎头详情"
                ) {
                    findViewById<RecyclerView>(R.id.rv_view).adapter =
                        userCompanyHRItemPageLietouAdapter
                } else {
                    findViewById<RecyclerView>(R.id.rv_view).adapter = userCompanyHRItemPageAdapter
                }
            }
        }
    }

    /**
     * Sends the collect request for id with the fav_type chosen in onClick. On a 200 code it
     * reloads the detail for the current mode, so the button is redrawn from the new fav_com.
     */
    private fun loadDataCollect() {
        val map: MutableMap<String, String> = TreeMap<String, String>()
        // ids is the page's id here, not the response uid that the entrust request sends.
        map["ids"] = id
        map["fav_type"] = fav_type
        val map2: MutableMap<String, String> = Constant.putAddConstantParams(map)
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        // Paired with the onDialogEnd in both callbacks below.
        onDialogStart()
        retrofitHttpService.getFavourite(map2).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()
                try {
                    // The refresh_homepage_data event goes out for every response, whatever its
                    // code, and before a null body could throw.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The reload reuses the current page value; only page 1 clears the lists
                        // first.
                        if (istype == 3) loadLietouData() else loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<BaseBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Opens the share choice dialog. tv_hint_1 shares through shareApp, tv_hint_2 opens
     * UserSharePosterActivity with share_id and the title 公司分享, and the close icon only dismisses.
     * A new dialog is built on every call and replaces showDialog. The data argument is not read.
     */
    private fun ToastView(data: String) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_share2, null, false)
        val w = FrameLayout.LayoutParams.MATCH_PARENT
        val h = FrameLayout.LayoutParams.MATCH_PARENT
        FrameLayout.LayoutParams(w, h)
        showDialog =
            MainListItemDialog(this, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        contentView.bringToFront()
        // Unlike the entrust dialog, a back press or an outside touch can cancel this one.
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = contentView.findViewById<ImageView>(R.id.iv_close)
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)

            cb_service_rules.text = getString(R.string.txt_share_tips)

            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                shareApp()
                showDialog!!.dismiss()
            }

            // share_id is empty until a detail response sets it, so a tap before that passes an
            // empty id.
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(context, UserSharePosterActivity::class.java)
                        .putExtra("id", share_id)
                        .putExtra("title", "公司分享")
                )
                showDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares a mini program card whose thumbnail is a snapshot of ll_item_share_com, whose title
     * is jobShareName and whose path carries id.
     */
    private fun shareApp() {
        val webpageUrl = Constant.url_local
        val umWeb = UMMin(webpageUrl)
        //缩略图
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(true) //设置可以获取截图
        // The drawing cache is built and copied with Bitmap.createBitmap before it is disabled and
        // destroyed, so the thumbnail is taken from that copy.
        findViewById<LinearLayout>(R.id.ll_item_share_com).buildDrawingCache() //获取截图
        val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_item_share_com).drawingCache) //获取截图并转化为bitmap类型
        umWeb.setThumb(UMImage(this, bitmap))
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(false)
        findViewById<LinearLayout>(R.id.ll_item_share_com).destroyDrawingCache()

        //标题
        umWeb.setTitle(jobShareName)

        //路径
        umWeb.setPath("pages/comDetails/comDetails?id=" + id)
        //小程序原始id
        umWeb.setUserName("YOUR_MINI_PROGRAM_ID")
        // The share list offers only SHARE_MEDIA.WEIXIN, and results go to umShareListener, which
        // ignores them.
        ShareAction(this).withMedia(umWeb)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN
            ) //显示分享列表
            .setCallback(umShareListener)
            .open()
    }

    /**
     * Reselecting a tab does nothing, so it does not reload; only onTabSelected loads data.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Leaving a tab does nothing; the next onTabSelected clears the adapter itself.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Forwards activity results to UMShareAPI, so the share library receives the result of a share
     * started by shareApp.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
