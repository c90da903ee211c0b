/*
 * Shows the community topics screen: a banner, hot hash-tag chips, category tabs over a ViewPager,
 * and a paged topic list with pull-to-refresh, search and a latest/featured switch. loadData
 * fetches the header data (banners, categories, tags) and, once it has handled a response, goes on
 * to call loadDataList, which fetches one page of topics with the same query fields. Both requests
 * are built from shared mutable fields: page, type, is_rec, cid, tag_id and the search box text.
 * Tab clicks, the segment buttons, search, tag events and refresh set those fields before they
 * call loadDataList. Stored account values read through ShareUtil decide the type sent, and
 * whether the new-topic and mine entries open their screens or show a login or company-review
 * dialog instead.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.StickyScrollViewList
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.enterprise.view.EditingCompanyActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertificationActivity
import com.bradano.pingdiqiliepin.enterprise.view.RecruiterIdentificationSearchActivity
import com.bradano.pingdiqiliepin.user.adapter.CommunityHotTabAdapter
import com.bradano.pingdiqiliepin.user.adapter.CommunitySubPageFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The TabLayout.OnTabSelectedListener callbacks are empty. Category tab clicks are handled by
 * listeners that loadData attaches to each tab's view.
 */
class CommunityFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Sent as the type field of both requests. It is overwritten from the stored usertype only
     * when that value is "1", "2" or "3"; any other value leaves the previous type in place.
     */
    private var type: String = "1"
    /**
     * "0" asks for the latest topics and "1" for featured ones. The two segment buttons in onClick
     * switch between them.
     */
    private var is_rec: String = "0"
    /**
     * Page numbers start at 1. Load-more increments the page, while tab clicks, search, tag
     * events, the segment buttons and refresh reset it to 1. loadDataList clears ItemList whenever
     * page is 1 or less.
     */
    private var page: Int = 1
    private var pagesize: String = "10"
    /**
     * Category filter. It stays empty until the first successful header response sets it to "0",
     * the id of the added 全部 entry. Tab clicks then set it to the chosen category's id.
     */
    private var cid: String = ""
    private val category_id = ""
    /**
     * An empty value means no tag filter, and in that case the tag_id key is left out of the
     * request.
     */
    private var tag_id: String = ""
    /**
     * Overwritten from the search box at the start of every request, so between requests it only
     * holds the last text sent.
     */
    private var keywords: String = ""
    /**
     * The adapter is built around this same list instance and receives it again through updatalist
     * after each change.
     */
    private val ItemList = ArrayList<MTopicCListBean.DataBean.ListBean>()

    /**
     * Index-aligned with titles and fragments. Entry 0 is the added 全部 category with id "0", and
     * entry i+1 is the server's category i, so a tab index maps straight to a category id.
     */
    private val MCateListBeanList = ArrayList<MTopicCListBean.DataBean.CategoryBean>()
    /**
     * Hot tags shown in rv_tab. Their select flags are rewritten by onEventReceived when a tag
     * event arrives.
     */
    private val mTopicCTabList = ArrayList<MTopicCListBean.DataBean.CategoryBean>()
    private lateinit var homeOfficeItemPage: CommunitySubPageFragmentAdapter
    private lateinit var communityHotTabAdapter: CommunityHotTabAdapter
    /**
     * Parsed from each list response's page_total when that field is non-empty.
     */
    private var page_total = 1

    //ViewPager+Fragment 共用
    private var fragments = ArrayList<Fragment>()

    private lateinit var commonPageAdapter: CommonPageAdapter

    /**
     * Tab labels. They are cleared at the start of each header response and rebuilt from the
     * categories on success.
     */
    private var titles = mutableListOf<String>()

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Image addresses for the banner, kept in the same order as BannerList. A click at position i
     * therefore reads BannerList[i].
     */
    private val adList = ArrayList<String>()
    private val BannerList = ArrayList<MTopicCListBean.DataBean.BannerBean>()
    /**
     * Id of the selected category as an Int. cid is always set to its string form right after it
     * changes.
     */
    private var tab_position = 0

    /**
     * Only inflates the layout. All wiring happens in onViewCreated, because every other method
     * looks up its views through requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_community, container, false)
    }

    /**
     * Called when a host hides or shows this fragment. Only the shown case triggers a refresh and
     * re-checks the login state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        if (!hidden) {
            // onEventReceived handles the is_refresh_topic code by resetting to page 1 and
            // reloading the list. tv_mine is then shown only while a token is stored.
            EventBusUtil.sendEvent(Event<Any>("is_refresh_topic", ""))
            if (!TextUtils.isEmpty(token)) {
                requireView().findViewById<TextView>(R.id.tv_mine).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_mine).visibility = View.GONE
            }
        }


        // Runs on both hide and show, so type follows a usertype change made elsewhere in the app.
        val usertype_intent = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("usertype")
        if (usertype_intent != null) {
            when (usertype_intent) {
                "1" -> {
                    type = "1"
                }
                "2" -> {
                    type = "2"
                }
                "3" -> {
                    type = "3"
                }
            }
        }
    }

    /**
     * Order matters here: the stored usertype sets type first, then the click listeners and the
     * Retrofit service are set up, and only then does initView build the lists and start loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usertype_intent = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("usertype")
        if (usertype_intent != null) {
            when (usertype_intent) {
                "1" -> {
                    type = "1"
                }
                "2" -> {
                    type = "2"
                }
                "3" -> {
                    type = "3"
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_a_new_topic).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_latest_topic).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_featured_recommended).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_mine).setOnClickListener(this)
        // Must be created before initView, because initView ends with loadData, which uses this
        // lateinit field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
        // Highlights the latest segment, which matches the initial is_rec of "0".
        setTopic(1)
        initView()

        requireView().findViewById<StickyScrollViewList>(R.id.sv_view).setStickTop(0)
    }

    /**
     * Banner block height plus 10dp, in pixels. It stays 0 until initGetHigh's layout listener has
     * run.
     */
    private var ll_top_slide_h: Int = 0
    /**
     * Measures cl_banner after layout instead of right away, because a view reports height 0 until
     * it has been laid out.
     */
    private fun initGetHigh() {
//获取ll_top_slide_h的高
        requireView().findViewById<ConstraintLayout>(R.id.cl_banner).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        // Before JELLY_BEAN only removeGlobalOnLayoutListener exists. Either
                        // branch removes the listener so the measurement runs only once, and any
                        // failure in removing it is ignored.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            requireView().findViewById<ConstraintLayout>(R.id.cl_banner).viewTreeObserver.removeGlobalOnLayoutListener(this)
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.cl_banner).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    } catch (e: Exception) {
                    }
                    // Example: a 300px banner on a 3x density screen gives 300 + 30 = 330.
                    ll_top_slide_h = requireView().findViewById<ConstraintLayout>(R.id.cl_banner).height + DimenUtil.dp2px(
                        context,
                        10f
                    )
                }
            })
    }

    /**
     * Sets up the tag strip, the banner, the refresh layout, the topic list and the search box,
     * then loads the header data.
     */
    private fun initView() {

        // The hot tag adapter shares mTopicCTabList, so filling that list and calling updatalist
        // is enough to refresh the chips.
        val mAdapter = CommunityHotTabAdapter(requireActivity(), mTopicCTabList)
        communityHotTabAdapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_tab).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_tab).adapter = communityHotTabAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_tab).addItemDecoration(
            NormalLLRVDecoration(
                requireActivity().resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.co_tr))
            )
        )

        // Binds each banner address. A null or empty address becomes "", and any address without
        // "http" in it is prefixed with Constant.url_local_. While the image loads,
        // R.mipmap.ic_load is shown as the thumbnail.
        val mBannerAdapter: BannerImageAdapter<String> = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {

                var u = if (TextUtils.isEmpty(data)) "" else data!!
                // Example: "upload/a.png" contains no "http", so it becomes Constant.url_local_ +
                // "upload/a.png". An address that already contains http is used unchanged.
                if (!u.contains("http")) {
                    u = Constant.url_local_ + u
                }
                //图片加载自己实现
                Glide.with(holder!!.itemView)
                    .load(u)
                    .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
                    .into(holder.imageView)
            }
        }
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(mBannerAdapter)
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        // Opens the web page for the tapped banner, using its pic_src as the url extra. Banners
        // with an empty pic_src do nothing on tap.
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { _, position ->
            if (BannerList != null && BannerList.get(position) != null && !TextUtils.isEmpty(BannerList.get(position).pic_src)) {
                startActivity(
                    Intent(
                        context,
                        WebViewCommonActivity::class.java
                    ).putExtra("type_id", "").putExtra("url", BannerList.get(position).pic_src)
                        .putExtra("title", "")
                )
            }
        }
        // Enables both pull-to-refresh and load-more, with automatic load-more near the end of the
        // list.
        val s = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        s.setRefreshHeader(ClassicsHeader(getActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(getActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableFooterTranslationContent(false)
        // Until a code 200 response has set intag to 1, pull-to-refresh only retries the header
        // request. After that it drops the tag filter and the keyword, then reloads both the
        // header data and page 1 of the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            if (intag == 1) {
                tag_id = ""
                page = 1
                requireView().findViewById<EditText>(R.id.tv_edit).setText("")
                loadData()
                loadDataList()
            } else {
                loadData()
            }
        }
        // If no response finishes the indicators within 10 seconds, this delayed task stops the
        // load and refresh animations. It checks view first because the fragment's view may be
        // gone by then.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            Handler().postDelayed(
                {
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }, 10000
            )
            // The page is advanced before the request. If that request fails, loadDataList's
            // onFailure steps it back.
            page += 1
            loadDataList()
        }

        // Topic list adapter over ItemList. It is spaced with the same 10dp transparent divider as
        // the tag strip.
        val mAdapter1 = CommunitySubPageFragmentAdapter(requireActivity(), ItemList)

        homeOfficeItemPage = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(requireActivity())

        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireActivity().resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.co_tr))
            )
        )
        // Only the keyboard's search action triggers a search, and returning true consumes it. Any
        // other action returns false so the EditText handles it normally.
        requireView().findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1
                    tag_id = ""
                    // page was set to 1 just above, so this always clears the list.
                    if (page <= 1) {
                        ItemList.clear()
                    }
                    // Pushes the emptied list right away, so old results disappear before the new
                    // page arrives. The keyword itself is read from tv_edit inside loadDataList.
                    homeOfficeItemPage.updatalist(ItemList)
                    loadDataList()
                    MyUtil.hideKeyboard(requireView().findViewById<EditText>(R.id.tv_edit))
                    return true
                } else {
                    return false
                }
            }

        })
        // Loads the header data first. Its response then requests page 1 of the list.
        loadData()
    }

    /**
     * Becomes 1 after the first header response with code 200 and never goes back to 0.
     */
    private var intag = 0
    /**
     * Builds the same query as loadDataList and requests the header part of the feed. On code 200
     * it rebuilds the banner, categories, tabs and pager, then refreshes the hot tags and finally
     * calls loadDataList.
     */
    private fun loadData() {
        val usertype_intent = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("usertype")
        if (usertype_intent != null) {
            when (usertype_intent) {
                "1" -> {
                    type = "1"
                }
                "2" -> {
                    type = "2"
                }
                "3" -> {
                    type = "3"
                }
            }
        }


        // A TreeMap keeps the parameters in sorted key order.
        var postData = TreeMap<String, String>()
        //分页
        postData["page"] = "$page"
        postData["pagesize"] = "$pagesize"
        postData["is_rec"] = is_rec
        postData["type"] = type
        postData["cid"] = cid
        if (!TextUtils.isEmpty(tag_id)) {
            postData["tag_id"] = tag_id
        }
        // The search text is read at request time, so whatever is in the box when loadData runs
        // filters the request.
        keywords = requireView().findViewById<EditText>(R.id.tv_edit).text.toString()
        if (!TextUtils.isEmpty(keywords)) {
            postData["keyword"] = keywords
        }
        postData = Constant.putAddConstantParams(postData) as TreeMap<String, String>

        //传toke
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            // The token is added only while one is stored, so logged-out requests carry no token
            // key.
            postData["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }

        // The request runs asynchronously. Retrofit on Android delivers the callback on the main
        // thread, which is why the callback can touch views directly.
        retrofitHttpService.getMTopicCList(postData)
            .enqueue(object : Callback<MTopicCListBean?> {
                override fun onResponse(call: Call<MTopicCListBean?>, response: Response<MTopicCListBean?>) {
                    onDialogEnd()
                    try {
                        // requireView throws once the view is destroyed. The outer catch then
                        // drops the whole response without any effect.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }

                        try {
                            titles.clear()
                            // A null body throws at !!, and the catch at the end of this block
                            // skips the header rebuild. The tag update and loadDataList below
                            // still run.
                            if (response.body()!!.code == 200) {
                                // Marks that header data has loaded, which switches
                                // pull-to-refresh to a full reset and reload.
                                intag = 1
                                MCateListBeanList.clear()
                                mTopicCTabList.clear()
                                //ViewPager+Fragment 共用
                                fragments.clear()
                                // Category, tab and banner work happens only when data is present.
                                // With a null data object, every list cleared above stays empty.
                                if (response.body()!!.data != null) {
                                    adList.clear()
                                    BannerList.clear()
                                    // Banners are copied in order, and each entry's pic_url_format
                                    // is placed at the same index in adList.
                                    if (response.body()!!.data.banner != null && response.body()!!.data.banner.size > 0) {
                                        BannerList.addAll(response.body()!!.data.banner)
                                        for (i in 0 until response.body()!!.data.banner.size) {
                                            adList.add(response.body()!!.data.banner.get(i).pic_url_format)
                                        }
                                    }
                                        // Hands the banner adapter the refilled adList, even when
                                        // it is empty, and redraws it.
                                        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                                        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                                    requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem(adList.size + 1)
                                // Tabs are rebuilt only when at least one category arrives.
                                // Otherwise titles stays empty and the previous pager adapter is
                                // left as it is.
                                if (response.body()!!.data.category != null && response.body()!!.data.category.size > 0) {
                                    titles.add("全部")
                                    for (i in 0 until response.body()!!.data.category.size) {
                                        titles.add(
                                            response.body()!!.data.category[i].name
                                        )
                                    }
                                    // Adds a synthetic 全部 category with id "0" in front of the
                                    // server categories, so index 0 of every aligned list means
                                    // all categories.
                                    val mCategoryBean = MTopicCListBean.DataBean.CategoryBean()
                                    mCategoryBean.id = "0"
                                    mCategoryBean.name = "全部"
                                    MCateListBeanList.add(mCategoryBean)
                                    MCateListBeanList.addAll(response.body()!!.data.category)
                                    // Creates one CommunitySubPageFragment per title, passing the
                                    // category id, type, is_rec and title. titles and
                                    // MCateListBeanList have equal sizes here.
                                    for (i in 0 until titles.size) {
                                        var rb = CommunitySubPageFragment.getInstance(MCateListBeanList[i].id.toString(), type, is_rec, titles[i])
                                        fragments.add(rb)
                                    }

                                    // Resets the selection to the 全部 entry, so cid becomes "0". A
                                    // category id that is not numeric throws here, and the catch
                                    // below ends the tab setup silently.
                                    tab_position = MCateListBeanList[0].id.toInt()
                                    cid = tab_position.toString()
                                    // A new pager adapter is built on each successful response. It
                                    // uses childFragmentManager so the pages belong to this
                                    // fragment.
                                    commonPageAdapter = CommonPageAdapter(childFragmentManager, fragments, titles)

                                    requireView().findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
                                    // Keeps one page on each side of the current page alive.
                                    requireView().findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1

                                    // Example: server categories A and B give three titles (全部, A,
                                    // B), so the tabs are fixed. A third server category makes
                                    // four titles and switches to scrollable tabs.
                                    if (titles.size > 3) {
                                        requireView().findViewById<TabLayout>(R.id.tb_layout)!!.tabMode = TabLayout.MODE_SCROLLABLE
                                    } else {
                                        requireView().findViewById<TabLayout>(R.id.tb_layout)!!.tabMode = TabLayout.MODE_FIXED
                                    }
                                    requireView().findViewById<TabLayout>(R.id.tb_layout)!!
                                        .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_pager))

                                    requireView().findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context!!, R.color.white
                                            )
                                        )
                                    )
                                    // Selects the first tab, matching the cid "0" set above.
                                    requireView().findViewById<TabLayout>(R.id.tb_layout).getTabAt(0)!!.select()
                                    // Each tab's own view gets a click listener, reached by
                                    // reflection through the Tab's declared field named "view".
                                    for (i in 0 until (requireView().findViewById<TabLayout>(R.id.tb_layout).tabCount)) {
                                        val tab = requireView().findViewById<TabLayout>(R.id.tb_layout).getTabAt(i) ?: return
                                        val tabView = tab.javaClass
                                        try {
                                            // If the field lookup fails, the stack trace is
                                            // printed and that tab gets no listener.
                                            val f1 = tabView.getDeclaredField("view")
                                            f1.setAccessible(true)
                                            val view: View = f1.get(tab) as View
                                            view.tag = i
                                            // The index is captured per tab, so each listener
                                            // reads its own category from MCateListBeanList.
                                            val type_id = i
                                            view.setOnClickListener { v ->
                                                run {

                                                    if (MCateListBeanList != null && MCateListBeanList.size > 0) {
                                                        // Example: tapping index 2 when the ids are "0",
                                                        // "5", "7" sets tab_position to 7 and cid to "7",
                                                        // then reloads page 1.
                                                        tab_position = MCateListBeanList[type_id].id.toInt()
                                                    }
                                                    page = 1
                                                    cid = tab_position.toString()
                                                    loadDataList()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                }

                            }
                        } catch (e: Exception) {
                        }
                        try {
                            // Kept in its own try, so a missing data or tag list cannot stop the
                            // tag adapter update and the list load that follow.
                            if (response.body()!!.data.tag != null && response.body()!!.data.tag.size > 0) {
                                mTopicCTabList.addAll(response.body()!!.data.tag)
                            }
                        } catch (e: Exception) {
                        }
                        // This runs for any response that gets this far, including non-200 codes,
                        // so a list request follows every header response.
                        communityHotTabAdapter.updatalist(mTopicCTabList)
                        loadDataList()
                    } catch (e: Exception) {
                    }
                }

                // On failure only the refresh indicator is stopped. intag, the categories and the
                // tabs keep their previous state.
                override fun onFailure(call: Call<MTopicCListBean?>, t: Throwable) {
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                }
            })
    }

    /**
     * Requests one page of topics with the current page, type, is_rec, cid, tag, keyword and
     * token. It then replaces or extends ItemList and toggles the empty-state text.
     */
    private fun loadDataList() {
        val usertype_intent = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("usertype")
        if (usertype_intent != null) {
            when (usertype_intent) {
                "1" -> {
                    type = "1"
                }
                "2" -> {
                    type = "2"
                }
                "3" -> {
                    type = "3"
                }
            }
        }


        var postData = TreeMap<String, String>()
        //分页
        postData["page"] = "$page"
        postData["pagesize"] = "$pagesize"
        postData["is_rec"] = is_rec
        postData["type"] = type
        postData["cid"] = cid
        if (!TextUtils.isEmpty(tag_id)) {
            postData["tag_id"] = tag_id
        }
        keywords = requireView().findViewById<EditText>(R.id.tv_edit).text.toString()
        if (!TextUtils.isEmpty(keywords)) {
            postData["keyword"] = keywords
        }
        postData = Constant.putAddConstantParams(postData) as TreeMap<String, String>
        postData = Constant.putAddConstantParams(postData) as TreeMap<String, String>
        // Remembers which page this request asked for, so onFailure can tell whether page has
        // changed since.
        val requestPage = page

        //传toke
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            postData["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMTopicCList(postData)
            .enqueue(object : Callback<MTopicCListBean?> {
                override fun onResponse(call: Call<MTopicCListBean?>, response: Response<MTopicCListBean?>) {
                    onDialogEnd()
                    try {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }

                        // Lists are merged only for code 200 with data present. Any other response
                        // leaves ItemList as it was, but the empty-state check and the adapter
                        // update below still run.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {

                                // Page 1 replaces the list and later pages append to it. Example:
                                // after pages 1 and 2 of ten items each, ItemList holds 20.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0) {
                                    ItemList.addAll(response.body()!!.data.list)
                                }
                                // A page_total that is not numeric throws here, and the catch
                                // skips the empty-state check and the adapter update.
                                if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                    page_total = Integer.parseInt(response.body()!!.data.page_total)
                                }
                            }
                        }
                        // tv_no_data is shown only when the list is empty after the merge.
                        if (ItemList != null && ItemList.size > 0) {
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                        }

                        // Passes the shared ItemList to the adapter so it redraws with the merged
                        // items.
                        homeOfficeItemPage.updatalist(ItemList)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MTopicCListBean?>, t: Throwable) {
                    // Rolls back the load-more increment only if nothing has reset page since the
                    // request started. Example: a failed request for page 3 sets page back to 2,
                    // so the next pull asks for 3 again. If a tab click has already set page to 1,
                    // it stays 1.
                    if (page == requestPage && page > 1) {
                        page -= 1
                    }
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                }
            })
    }

    /**
     * The parameter shadows the type field and only picks the highlighted segment: 1 for latest, 2
     * for featured. Any other value leaves all segments unhighlighted.
     */
    private fun setTopic(type: Int) {
        var top_ding_red = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_latest_topic)!!
        // 这一步必须要做,否则不会显示.
        top_ding_red.setBounds(0, 0, top_ding_red.getIntrinsicWidth(), top_ding_red.getIntrinsicHeight())

        var top_ding_red_click = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_latest_topic_s)!!
        // 这一步必须要做,否则不会显示.
        top_ding_red_click.setBounds(0, 0, top_ding_red_click.getIntrinsicWidth(), top_ding_red_click.getIntrinsicHeight())


        var top_heart_red = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_featured_recommended)!!
        // 这一步必须要做,否则不会显示.
        top_heart_red.setBounds(0, 0, top_heart_red.getIntrinsicWidth(), top_heart_red.getIntrinsicHeight())

        var top_heart_red_click = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_featured_recommended_s)!!
        // 这一步必须要做,否则不会显示.
        top_heart_red_click.setBounds(0, 0, top_heart_red_click.getIntrinsicWidth(), top_heart_red_click.getIntrinsicHeight())

        requireView().findViewById<TextView>(R.id.tv_latest_topic)
            .setCompoundDrawables(null, top_ding_red, null, null)
        requireView().findViewById<TextView>(R.id.tv_featured_recommended)
            .setCompoundDrawables(null, top_heart_red, null, null)

        // The new-topic entry reuses the unselected latest-topic icon.
        requireView().findViewById<TextView>(R.id.tv_a_new_topic)
            .setCompoundDrawables(null, top_ding_red, null, null)

        // Every segment is first reset to white with black text. Only then is the chosen one given
        // the accent background, white text and the selected icon.
        requireView().findViewById<LinearLayout>(R.id.ll_latest_topic).setBackgroundResource(R.drawable.white_background_bl_left_t_b_10r)
        requireView().findViewById<LinearLayout>(R.id.ll_featured_recommended).setBackgroundResource(R.drawable.white_background_bl_center_10r)
        requireView().findViewById<LinearLayout>(R.id.ll_a_new_topic).setBackgroundResource(R.drawable.white_background_bl_right_t_b_10r)
        requireView().findViewById<TextView>(R.id.tv_a_new_topic).setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<TextView>(R.id.tv_latest_topic).setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<TextView>(R.id.tv_featured_recommended).setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        when (type) {
            1 -> {
                //最新话题
                requireView().findViewById<TextView>(R.id.tv_latest_topic).setCompoundDrawables(null, top_ding_red_click, null, null)
                requireView().findViewById<LinearLayout>(R.id.ll_latest_topic).setBackgroundResource(R.drawable.acc_shape_background_bl_left_t_b_10r)
                requireView().findViewById<TextView>(R.id.tv_latest_topic).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
            2 -> {
                // 精选推荐
                requireView().findViewById<TextView>(R.id.tv_featured_recommended)
                    .setCompoundDrawables(null, top_heart_red_click, null, null)
                requireView().findViewById<LinearLayout>(R.id.ll_featured_recommended).setBackgroundResource(R.drawable.acc_shape_background_bl_center_t_b_10r)
                requireView().findViewById<TextView>(R.id.tv_featured_recommended).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
            else -> {
            }
        }
    }

    /**
     * Compares the clicked view against each registered view in turn. Only the four views in the
     * branches below react.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<LinearLayout>(R.id.ll_a_new_topic)) {
            // Creating a topic requires a stored token. Without one, ToastViewLogin2 clears the
            // stored values and shows the login prompt.
            if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                ToastViewLogin2("")
                return
            }
            startActivity(Intent(context, PostTopicActivity::class.java).putExtra("id", id))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_mine)) {
            // For usertype "2", the mine page opens only when isJoinTheCompany returns 1. States
            // 0, 2 and 3 each show their own dialog and return. Other usertypes go straight to the
            // page.
            val usertype_intent = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("usertype")
            if (usertype_intent != null) {
                when (usertype_intent) {
                    "1" -> {
                    }
                    "2" -> {
                        // isJoinTheCompany is called again for each comparison, and each call
                        // re-reads the stored values.
                        if (isJoinTheCompany() == 0) {
                            JoinTheCompanyToastView("0", "")
                            return
                        } else if (isJoinTheCompany() == 3) {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return
                        } else if (isJoinTheCompany() == 2) {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return
                        }
                    }
                    "3" -> {
                    }
                    else -> {
                    }
                }
            }
            // Reached when the usertype is not "2", or when company state is 1.
            startActivity(Intent(context, TopicDetailsMineActivity::class.java))
        } else if (v == requireView().findViewById<LinearLayout>(R.id.ll_latest_topic)) {
            // Switching a segment updates the highlight, sets is_rec, resets the page to 1 and
            // reloads the list. The category and tag filters are kept.
            setTopic(1)
            is_rec = "0"
            page = 1
            loadDataList()
        } else if (v == requireView().findViewById<LinearLayout>(R.id.ll_featured_recommended)) {
            setTopic(2)
            is_rec = "1"
            page = 1
            loadDataList()
        }
    }


    // 0.未加入企业 1.审核通过 2.审核中 3.审核未通过
    private fun isJoinTheCompany(): Int {
        // Derives the state only from stored values. Without a token the result is always 0.
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")

        var yyzz_status =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
        var state = 0
        if (!TextUtils.isEmpty(token)) {
            state = 3
            // have_yyzz "0" or any unknown value gives 0, and "2" gives 3. For "1", the result
            // depends on yyzz_status.
            state = when (have_yyzz) {
                "0" -> {
                    0
                }
                "1" -> {
                    // For yyzz_status, "0" gives 2, "2" gives 3, and "1", empty or any other value
                    // gives 1.
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        //审核中
                        2 // 等待审核
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        3 //审核不通过
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        1 //审核通过
                    } else {
                        1
                    }
                }
                "2" -> {
                    3
                }
                else -> {
                    0
                }
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid != "0") {}


            //判断新证信息
            val join_info_status =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            // join_info_status "1" forces 1 and "0" forces 2, overriding the steps above. Example:
            // have_yyzz "1" with yyzz_status "2" gives 3, but join_info_status "0" then changes
            // the result to 2.
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {

                when (join_info_status) {
                    "1" -> state = 1 //审核通过
                    "0" -> state = 2// 审核中
                }
            }
        }
        return state
    }


    /**
     * Dialog handles are kept in fields so onDestroyView can dismiss whichever ones exist.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * data selects the text and the action: "0" is create/join a company, "2" is review pending,
     * "3" is review failed. A non-empty describe turns the "0" case into a notice that shows
     * describe as its message.
     */
    private fun JoinTheCompanyToastView(data: String, describe: String) {

        val optionView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_join_company, null, false)

        // The field is cleared first, so each call builds a new dialog around the freshly inflated
        // view.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(activity, optionView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            optionView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }

        try {

            // The dialog is shown before its texts are set. The texts are filled in on the same
            // main-thread pass, before anything is drawn.
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = optionView.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = optionView.findViewById<TextView>(R.id.tv_hint_2)
            val rv_mine = optionView.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = optionView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = optionView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            // An empty data skips every branch and leaves the layout's default texts.
            if (!TextUtils.isEmpty(data)) {
                when (data) {
                    "0" -> {
                        rv_mine.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""

                        if (!TextUtils.isEmpty(describe)) {
                            tv_reason_for_reporting.text = describe
                            rv_mine.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        rv_mine.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        rv_mine.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        rv_mine.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }

            // The left button only closes the dialog.
            rv_mine.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // The right button closes the dialog, then opens the recruiter search for "0" or
            // company editing for "3". For "2" it only closes.
            tv_hint_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    joinTheCompanyDialog!!.dismiss()
                    when (data) {
                        "0" -> {
                            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                        }
                        "3" -> {
                            // Company editing gets the stored spid as its id. When spid is empty
                            // or "0", the stored uid is used instead.
                            var id: String? = null
                            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                id = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                            } else {
                                id = spid
                            }
                            startActivity(
                                Intent(
                                    context,
                                    EditingCompanyActivity::class.java
                                ).putExtra("id", id).putExtra("title", "我的公司")
                            )
                        }
                    }
                }
            })


        } catch (e: Exception) {
        }
    }

    /**
     * Shows data as the message of a confirm dialog. The exact review-failed text switches the
     * title and the button to a complete-your-details flow.
     */
    private fun promptForReviewToastView(data: String) {

        val optionView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            // Each call builds a new dialog for the newly inflated view, because the field was
            // just cleared.
            promptForReviewDialog = MainListItemDialog(requireActivity(), optionView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            optionView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {

            promptForReviewDialog!!.show()

            val tv_hint_2 = optionView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = optionView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = optionView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = optionView.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            // Default title and buttons. They are replaced below only for the review-failed text.
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            if (cb_service_rules.gravity == Gravity.LEFT) {
            } else if (cb_service_rules.gravity == Gravity.CENTER) {
            } else {
            }
            if (!TextUtils.isEmpty(data)) {
                cb_service_rules.text = data
                // The check compares against the exact string that onClick passes for state 3.
                if (data == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // Confirm closes the dialog. With no stored token it opens login with usertype "1".
            tv_hint_2.setOnClickListener{
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(activity, UserLoginActivity::class.java).putExtra("usertype","1"))
                } else {
                    if (data == "审核未通过，请完善资料") {
                        var id: String? = null
                        val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            id = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                        }
                        // Review-failed opens enterprise certification without extras.
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    } else {
                        // Any other message opens a chat with the support account through
                        // ChatUtil.
                        ChatUtil.toChatWithActivity(
                            requireActivity(),
                            "support_example",
                            "示例在线客服",
                            "",
                            ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The login prompt dialog. Unlike the other two dialogs, it is created once and reused.
     */
    private var showSwitchDialog2: MainListItemDialog? = null
    /**
     * Dismissing the dialogs here keeps them from outliving the fragment's view and leaking the
     * activity window.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (showSwitchDialog2 != null) showSwitchDialog2!!.dismiss()
        if (joinTheCompanyDialog != null) joinTheCompanyDialog!!.dismiss()
        if (promptForReviewDialog != null) promptForReviewDialog!!.dismiss()
    }

    /**
     * Clears all values stored through ShareUtil, then shows a prompt whose confirm button opens
     * login with usertype "2".
     */
    private fun ToastViewLogin2(data: String) {
        com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).ClearContent()
        val optionView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        //不为空不销毁
        if (showSwitchDialog2 == null) {
            // Built only on the first call. Later calls reuse the dialog that was created around
            // the first inflated view.
            showSwitchDialog2 = MainListItemDialog(activity, optionView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            optionView.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }

        try {
            if (showSwitchDialog2 != null) {
                // hide followed by show redisplays the reused dialog, whether or not it is already
                // showing.
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }

            val cb_service_rules = optionView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = optionView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = optionView.findViewById<TextView>(R.id.tv_hint_1)

            tv_hint_1.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showSwitchDialog2!!.dismiss()
                }
            })

            // Confirm closes the prompt and opens the login screen. Cancel only closes it.
            tv_hint_2.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showSwitchDialog2!!.dismiss()
                    //跳转登录
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Tab selection needs no handling here. Reloading is driven by the click listeners set on each
     * tab's view in loadData.
     */
    override fun onTabSelected(p0: TabLayout.Tab?) {
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }


    /**
     * Handled on the main thread, because the handler changes views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        event?.let { event ->

            when (event.scode) {
                "rv_hot_hash_tag" -> {
                    if (event.data != null) {
                        // The event data is cast to CategoryBean. Tags with an empty id are
                        // ignored.
                        var tag = event.data as MTopicCListBean.DataBean.CategoryBean
                        if (!TextUtils.isEmpty(tag.id)) {

                            tag_id = tag.id
                            if (mTopicCTabList.size > 0) {

                                // Clears the select flag on every other tag, so at most one tag
                                // stays selected.
                                for (i in 0 until mTopicCTabList.size) {
                                    if (mTopicCTabList[i].id != tag_id) {
                                        mTopicCTabList[i].select = false
                                    }
                                }

                                // Copies the event's select state onto the matching tag. Selecting
                                // keeps tag_id as the filter, and deselecting clears it. Example:
                                // selecting tag "9" filters by "9", and tapping it again with
                                // select false removes the filter. If the list is empty, tag_id
                                // simply stays the event's id.
                                for (i in 0 until mTopicCTabList.size) {
                                    if (mTopicCTabList[i].id == tag_id) {
                                        mTopicCTabList[i].select = tag.select
                                        if (mTopicCTabList[i].select) {
                                            tag_id = tag.id
                                        } else {
                                            tag_id = ""
                                        }
                                        break
                                    }
                                }
                            }

                            // Redraws the chips, then reloads page 1 with the new tag filter.
                            communityHotTabAdapter.updatalist(mTopicCTabList)
                            page = 1
                            loadDataList()
                        }
                    }
                }
                "is_refresh_topic" -> {
                    // Sent by onHiddenChanged whenever the fragment is shown again. Reloads page 1
                    // with the current filters.
                    page = 1
                    loadDataList()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private val statusHeight: Int
        get() {
            // The platform dimension is looked up by name on every access. An id of 0 means not
            // found, and getDimensionPixelSize throws for it.
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            return resources.getDimensionPixelSize(resourceId)
        }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }
}
