/*
 * Runs a three-tab search screen whose results come page by page from three endpoints
 * (getMJobCList, getMJobCCert, getComSearch) into one shared RecyclerView. Refresh, load-more, the
 * search key, tab changes and EventBus events from the filter, city and district pickers first
 * update shared fields such as keyword, the filters, cityid, three_cityid and page. They then call
 * the loader picked by tab_position. Each loader's callback drops answers for a tab no longer
 * selected, clears its own list on page 1, appends the page, stores page_num, sets the empty panel
 * and binds rv_view to its adapter. District choices are built from a city tree cached in
 * preferences or fetched once.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.ComSearchBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserSearchCompaniesAndPositionsCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserSearchCompaniesAndPositionsComItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserSearchCompaniesAndPositionsOfficeItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_search_companiesand_positions.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener and tab listener. All three tabs share page, page_num and the
 * filter fields, so every path that switches tab resets page before it loads.
 */
class UserSearchCompaniesAndPositionsActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Created once by AreaToastView and only shown from the tv_area click. If that method has not
     * run, it stays null and the click does nothing.
     */
    private var showAreaDialog: PopupWindow? = null
    /**
     * City tree parsed from the cached "all_city" JSON or taken from getCity. While it is null,
     * the city-change events call initAreaData instead of walking it.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Grid adapter of the district popup. It is set on the first AreaToastView call, so the event
     * handlers check it for null before refreshing.
     */
    private var adapter_Area: JobItemAreaAdapter? = null
    private lateinit var commonPageAdapter: CommonPageAdapter
    /**
     * The titles and the pager fragments only drive the TabLayout. The result rows of every tab
     * are shown in rv_view, not in the fragments.
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    //找合作
    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private lateinit var certItemPageAdapter: UserSearchCompaniesAndPositionsCertItemPageAdapter

    //公司
    private val ItemList3: MutableList<ComSearchBean.DataBean.ListBean> = ArrayList()
    private lateinit var comItemPageAdapter: UserSearchCompaniesAndPositionsComItemPageAdapter

    //职位
    private val ItemList: MutableList<MJobCListBean.DataBean.ListBean> = ArrayList()
    private lateinit var officeItemPageAdapter: UserSearchCompaniesAndPositionsOfficeItemPageAdapter
    /**
     * 1-based page of the visible tab. Refresh, search, tab change, filter change and district
     * change reset it to 1, so the next response replaces the list instead of appending; a failed
     * load-more steps it back.
     */
    private var page: Int = 1
    /**
     * Rows asked for per request; every loader sends it together with page.
     */
    private var pagesize: Int = 10
    /**
     * City id sent as "cityid". It is taken from preferences, then from the "cityid" extra, and
     * later from the city events and the filter result. initAreaData also reads it to find the
     * city in the tree.
     */
    private var cityid = ""
    /**
     * Index of the selected tab (0, 1 or 2). It picks the loader in every reload path, and each
     * callback compares against it to drop answers for another tab.
     */
    private var tab_position: Int = 0
    /**
     * The loader of the selected tab sets page_num from its response. Load-more compares page with
     * the value from the most recent response.
     */
    private var page_num: Int = 1
    private var page_total: Int = 1
    private var exp: String = ""
    /**
     * Job categories parsed from the filter result's "rvJobList" JSON. Only loadData turns them
     * into request parameters.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var join_type: String = ""
    /**
     * Comma-joined ids of the districts confirmed in the popup, for example "11,12". Empty means
     * no district filter is sent.
     */
    private var three_cityid: String = ""
    /**
     * District entries of the current city: first a "全部" entry with an empty id, then one entry
     * per district. The selection flags live on the entries themselves.
     */
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    /**
     * Name of the current city. CityBean is searched by city name, and the city events deliver a
     * name, so this field links the two.
     */
    private var location_select: String = ""
    /**
     * Tab index passed as a string extra. "1" and "2" open those tabs; any other value opens tab
     * 0.
     */
    private var tab_search: String = ""
    /**
     * Text last submitted with the search key or passed in as "key". Typing alone does not change
     * it.
     */
    private var keyword = ""
    private var provinceid: String = ""
    private var reg_situation: String = ""
    private var cert_type: String = ""

    /**
     * Built in onCreate before any loader runs; every request in this screen goes through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Order matters here. The service must exist, and initView must attach the adapters and the
     * tab listener, before the first tab is selected, because selecting a tab starts a request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_search_companiesand_positions)
        // The empty panel starts hidden; each response decides its state afterwards.
        val ll_is_no_data = findViewById<LinearLayout>(R.id.ll_item_no_data)
        ll_is_no_data.visibility = View.GONE
        iv_back.setOnClickListener(this)
        tv_filter.setOnClickListener(this)
        tv_area.setOnClickListener(this)
        rv_view.visibility = View.VISIBLE
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
            tab_search = intent.getStringExtra("tab_search")
        }
        initView()
        // The saved home city is the default. The province is taken only when a city is saved as
        // well.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
                provinceid = ShareUtil(context).GetContent("home_province_id")
            }
        }
        // A non-empty "cityid" extra wins over the saved city, while provinceid still comes from
        // preferences.
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")
        }
        // The popup is built before initAreaData fills the district list. initAreaData may instead
        // start getCity, which fills the list asynchronously.
        AreaToastView("")
        initAreaData()
        // A "key" extra seeds both the search field and keyword, so the first load is already
        // filtered, and the clear icon is shown for it.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            keyword = intent.getStringExtra("key")
            tv_edit.setText(keyword)
            if (!TextUtils.isEmpty(keyword)) {
                iv_edit_close.visibility = View.VISIBLE
            }
        }
        System.out.println("$tab_search~~~~~~~tab_search~~~~~~~~~~~~~~~~~")
        // After setupWithViewPager, tab 0 is already selected and this listener was added
        // afterwards. Selecting tab 0 again is reported as a reselection, which does nothing, so
        // the tab 0 branches call loadData themselves. Selecting tab 1 or 2 loads through
        // onTabSelected.
        if (tab_search == "0") {
            val tabAt: TabLayout.Tab? = tb_layout.getTabAt(0)
            tabAt!!.select()
            if (refresh_layout != null)
                refresh_layout.autoRefreshAnimationOnly()
            loadData()
        } else if (tab_search == "1") {
            val tabAt: TabLayout.Tab? = tb_layout.getTabAt(1)
            tabAt!!.select()
        } else if (tab_search == "2") {
            val tabAt: TabLayout.Tab? = tb_layout.getTabAt(2)
            tabAt!!.select()
        } else {
            val tabAt: TabLayout.Tab? = tb_layout.getTabAt(0)
            tabAt!!.select()
            if (refresh_layout != null)
                refresh_layout.autoRefreshAnimationOnly()
            loadData()
        }
    }

    /**
     * Sets up the tab pager, the refresh layout, the shared RecyclerView with its three adapters,
     * and the search field. It runs once, from onCreate.
     */
    private fun initView() {
        titles.add("找工作")
        titles.add("找合作")
        titles.add("找公司")
        // Every index gets the same fragment type with its own title; the pager only gives the
        // tabs pages to follow.
        for (i in titles.indices) {
            when (i) {
                0 -> {
                    fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
                }
                1 -> {
                    fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
                }
                2 -> {
                    fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
                }
            }
        }
        commonPageAdapter =
            CommonPageAdapter(supportFragmentManager, fragments, titles)
        vp_pager.adapter = commonPageAdapter
        vp_pager.offscreenPageLimit = 1
        // setupWithViewPager builds one tab per title, so tab indices 0, 1 and 2 line up with
        // loadData, loadData2 and loadData3.
        tb_layout.setupWithViewPager(vp_pager)
        tb_layout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
        // Added after setupWithViewPager, so the initial tab selection made there is not delivered
        // to this activity.
        tb_layout.addOnTabSelectedListener(this)

        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)
        // Load-more runs only on an explicit pull-up, never automatically at the end of the list.
        refresh_layout.setEnableAutoLoadMore(false)
        // Pull-to-refresh restarts the selected tab at page 1, so its callback replaces the list
        // instead of appending.
        refresh_layout.setOnRefreshListener {
            page = 1
            if (tab_position == 0) {
                loadData()
            } else if (tab_position == 1) {
                loadData2()
            } else {
                loadData3()
            }
        }
        // Pull-up moves to the next page and loads it only while page stays within page_num. For
        // example, with page_num 3, two pulls load pages 2 and 3, and the next pull only stops the
        // indicators.
        refresh_layout.setOnLoadMoreListener {
            page++
            if (page <= page_num) {
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else {
                    loadData3()
                }

            } else {
                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore()
                    refresh_layout.finishRefresh()
                }
            }
        }
        val mananger = object : LinearLayoutManager(context) {
            // The list data is swapped between adapters, so ignore stale-position layout errors
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        // Each adapter is built once over its own list. The loaders and onTabSelected switch
        // rv_view between them instead of creating new adapters.
        certItemPageAdapter = UserSearchCompaniesAndPositionsCertItemPageAdapter(context, ItemList2)
        comItemPageAdapter = UserSearchCompaniesAndPositionsComItemPageAdapter(context, ItemList3)
        officeItemPageAdapter = UserSearchCompaniesAndPositionsOfficeItemPageAdapter(context, ItemList)
        rv_view.layoutManager = mananger
        // Tab 0's adapter is bound first, matching the default tab.
        rv_view.adapter = officeItemPageAdapter
        // One spacing decoration serves all three adapters, since they share rv_view.
        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )
        // Only shows or hides the clear icon from the text length. It never changes keyword or
        // starts a search.
        tv_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // beforeTextChanged sees the old text; afterTextChanged below sets the final state
                // from the new text.
                if (s!!.length > 0) {
                    iv_edit_close.visibility = View.VISIBLE
                } else {
                    iv_edit_close.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!!.length > 0) {
                    iv_edit_close.visibility = View.VISIBLE
                } else {
                    iv_edit_close.visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Search reads the current text into keyword and reloads the visible tab from page 1.
        // Returning true consumes the search action; other actions return false for default
        // handling.
        tv_edit.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // keyword is emptied first, so it stays empty if reading the field throws.
                    keyword = ""
                    try {
                        keyword = tv_edit.text.toString()
                    } catch (e: Exception) {
                    }
                    if (refresh_layout != null) {
                        refresh_layout.autoRefreshAnimationOnly()
                    }
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else {
                        loadData3()
                    }
                    MyUtil.hideKeyboard(tv_edit)
                    true
                }
                else -> false
            }
        }
        iv_edit_close.setOnClickListener(this)
    }

    /**
     * Picks the action by comparing the clicked view with the synthetic view properties.
     */
    override fun onClick(v: View?) {
        if (v == iv_edit_close) {
            // Emptying the field hides the clear icon through the watcher. keyword and the list
            // keep the old search until the next search key.
            tv_edit.setText("")
        } else if (v == tv_area) {
            // The popup exists only once AreaToastView has run. The freshly inflated layout serves
            // only as the parent argument of showAtLocation.
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(dm)
                val width = dm.widthPixels // 屏幕宽度（像素）
                val height = dm.heightPixels // 屏幕高度（像素）
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null),
                    Gravity.BOTTOM, width, height
                )
            }
        } else if (v == iv_back) {
            finish()
        } else if (v == rl_item_edit) {
            // Passes the selected tab as a string under "tab_search", the same form onCreate
            // reads.
            startActivity(
                Intent(
                    context,
                    UserSearchActivity::class.java
                ).putExtra("key", tv_edit.text.toString())
                    .putExtra("key", "")
                    .putExtra("tab_search", tab_position.toString())
            )
        } else if (v == tv_filter) {
            // Sends every current filter value to the filter screen. The "filter_fr_search_cap"
            // handler below reads a map with the same key names back.
            startActivity(
                Intent(
                    context,
                    UserFilterSearchEditActivity::class.java
                ).putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", tab_position.toString())
                    .putExtra("city_classid", cityid)
                    .putExtra("provinceid", provinceid)
                    .putExtra("welfare", welfare)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("exp", exp)
                    .putExtra("edu", edu)
                    .putExtra("reg_situation", reg_situation)
                    .putExtra("mun", mun)
                    .putExtra("cert_type_son", cert_type_son)
                    .putExtra("join_type", join_type)
                    .putExtra("cert_type", cert_type)
                    .putExtra("tagClass", "UserSearch")
            )
        }
    }

    /**
     * Builds the job query for tab 0 from page, pagesize, keyword and every non-empty filter. It
     * adds the values from Constant.putAddConstantParams and posts the query with getMJobCList.
     * The callback applies the result only while tab 0 is selected.
     */
    private fun loadData() {
        // TreeMap keeps the parameters ordered by key. Empty filters are left out rather than sent
        // as empty values.
        val map: TreeMap<String, String> = TreeMap()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword)
        }
        if (!TextUtils.isEmpty(salary)) {
            map.put("salary", salary)
        }
        if (!TextUtils.isEmpty(welfare)) {
            map.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(cityid))
            map.put("cityid", cityid)
        if (!TextUtils.isEmpty(three_cityid))
            map.put("three_cityid", three_cityid)
        if (!TextUtils.isEmpty(provinceid)) {
            map.put("provinceid", provinceid)
        }
        // The "_c" preference values go out as ccityid and cprovinceid, separate from the search
        // city sent in cityid.
        val city_id = ShareUtil(context).GetContent("home_city_id_c")
        val province_id = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(city_id)) {
            map.put("ccityid", city_id)
        }
        if (!TextUtils.isEmpty(province_id)) {
            map.put("cprovinceid", province_id)
        }
        if (!TextUtils.isEmpty(edu)) {
            map.put("edu", edu)
        }
        if (!TextUtils.isEmpty(mun)) {
            map.put("mun", mun)
        }
        if (!TextUtils.isEmpty(exp)) {
            map.put("exp", exp)
        }
        // With chosen categories, the job_l values and all job_r values are joined with commas,
        // starting from "0", and trimmed of outer commas. job1 itself is always sent as "0", and
        // the joined values go in job1_son and job_post. With no categories, none of these three
        // keys is sent.
        if (rvJobList != null && rvJobList.size > 0) {
            var job1 = "0"
            var jobpost = "0"
            for (i in rvJobList.indices) {
                if (!TextUtils.isEmpty(rvJobList[i].job_l)) {
                    job1 = job1 + rvJobList[i].job_l + ","
                }
                if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                    for (j in rvJobList[i].job_r.indices) {
                        if (!TextUtils.isEmpty(rvJobList[i].job_r[j])) {
                            jobpost = jobpost + rvJobList[i].job_r[j] + ","
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(job1)) {
                job1 = MyUtil.trimBothEndsChars(job1, ",")
            }
            if (!TextUtils.isEmpty(jobpost)) {
                jobpost = MyUtil.trimBothEndsChars(jobpost, ",")
            }
            map.put("job1", "0")
            map.put("job1_son", job1)
            map.put("job_post", jobpost)
        }
        // The cast expects putAddConstantParams to return a TreeMap; any other map type throws
        // here, before the request is made.
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMJobCList(map2)
            .enqueue(object : Callback<MJobCListBean> {
                override fun onResponse(
                    call: Call<MJobCListBean>,
                    response: Response<MJobCListBean>
                ) {
                    // A late answer for a tab the person has left is dropped; rv_view, the panel
                    // and the page counters belong to the selected tab.
                    if (tab_position != 0) return
                    // Any exception inside, such as a null body or a non-numeric page_num, is
                    // swallowed, and the steps after it are skipped.
                    try {
                        // Stopping the indicators first means a later exception in this block
                        // still does not leave them spinning.
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // A non-200 code changes no list, but it still reaches the panel and
                        // adapter steps below.
                        if (response.body()!!.code == 200) {
                            // Page 1 replaces the list; a higher page appends to it.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data!!.list != null && data!!.list.size > 0) {
                                    ItemList.addAll(data!!.list)
                                }
                                // page_total and page_num arrive as strings. toInt throws on
                                // non-numeric text, and the catch swallows that.
                                if (!TextUtils.isEmpty(data!!.page_total)) {
                                    page_total = data!!.page_total.toInt()
                                }
                                if (!TextUtils.isEmpty(data!!.page_num)) {
                                    page_num = data!!.page_num.toInt()
                                }
                                val ll_is_no_data =
                                    findViewById<LinearLayout>(R.id.ll_item_no_data)
                                ll_is_no_data.visibility = View.GONE
                                // When the response flags is_list as "1", the panel shows
                                // list_tips, or empty text when there is no tip.
                                if (data!!.is_list != null && data!!.is_list == "1") {
                                    if (data!!.is_list != null && data!!.is_list == "1") {
                                        ll_is_no_data.visibility = View.VISIBLE
                                    }
                                    val tv_item_no_data =
                                        findViewById<TextView>(R.id.tv_item_no_data)
                                    tv_item_no_data.text = ""
                                    if (!TextUtils.isEmpty(data!!.list_tips)) {
                                        tv_item_no_data.text = data!!.list_tips
                                    }
                                }
                            }
                        }
                        // The final panel state follows the list size. Any rows hide the panel
                        // even after an is_list flag, and an empty list shows it.
                        if (ItemList != null && ItemList.size > 0) {
                            ll_is_no_data.visibility = View.GONE
                        } else {
                            ll_is_no_data.visibility = View.VISIBLE
                        }
                        // Re-binding after updatalist makes rv_view show tab 0's adapter, even if
                        // another adapter was bound while the request ran.
                        officeItemPageAdapter.updatalist(ItemList)
                        rv_view.adapter = officeItemPageAdapter
                    } catch (e: Exception) {
                    }
                }

                // Failure keeps the current job list, steps a failed pull-up back to its page and
                // stops the indicators; a late failure for a tab the person has left is dropped.
                override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                    if (tab_position != 0) return
                    if (page > 1) page--
                    rv_view.adapter = officeItemPageAdapter
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }

    /**
     * Builds the company query for tab 2 with the same common parameters as loadData, but without
     * exp or job categories, and with jobid sent as job_post. It posts the query with
     * getComSearch.
     */
    private fun loadData3() {
        val map: TreeMap<String, String> = TreeMap()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword)
        }
        if (!TextUtils.isEmpty(salary)) {
            map.put("salary", salary)
        }
        if (!TextUtils.isEmpty(welfare)) {
            map.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(cityid))
            map.put("cityid", cityid)
        if (!TextUtils.isEmpty(three_cityid))
            map.put("three_cityid", three_cityid)
        if (!TextUtils.isEmpty(provinceid)) {
            map.put("provinceid", provinceid)
        }
        if (!TextUtils.isEmpty(edu)) {
            map.put("edu", edu)
        }
        if (!TextUtils.isEmpty(jobid)) {
            map.put("job_post", jobid)
        }
        if (!TextUtils.isEmpty(mun)) {
            map.put("mun", mun)
        }
        val city_id = ShareUtil(context).GetContent("home_city_id_c")
        val province_id = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(city_id)) {
            map.put("ccityid", city_id)
        }
        if (!TextUtils.isEmpty(province_id)) {
            map.put("cprovinceid", province_id)
        }
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getComSearch(map2)
            .enqueue(object : Callback<ComSearchBean> {
                override fun onResponse(
                    call: Call<ComSearchBean>,
                    response: Response<ComSearchBean>
                ) {
                    // An answer that arrives after the person has left tab 2 is ignored, so it
                    // cannot overwrite another tab's list or paging.
                    if (tab_position != 2) return
                    try {
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // Same rules as loadData: page 1 clears ItemList3, later pages append, and
                        // page_num comes from this response.
                        if (response.body()!!.code == 200) {
                            if (page <= 1) {
                                ItemList3.clear()
                            }
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data!!.list != null && data!!.list.size > 0) {
                                    ItemList3.addAll(data!!.list)
                                }
                                if (!TextUtils.isEmpty(data!!.page_total)) {
                                    page_total = data!!.page_total.toInt()
                                }
                                if (!TextUtils.isEmpty(data!!.page_num)) {
                                    page_num = data!!.page_num.toInt()
                                }
                                val ll_is_no_data =
                                    findViewById<LinearLayout>(R.id.ll_item_no_data)
                                ll_is_no_data.visibility = View.GONE
                                if (data!!.is_list != null && data!!.is_list == "1") {
                                    if (data!!.is_list != null && data!!.is_list == "1") {
                                        ll_is_no_data.visibility = View.VISIBLE
                                    }
                                    val tv_item_no_data =
                                        findViewById<TextView>(R.id.tv_item_no_data)
                                    tv_item_no_data.text = ""
                                    if (!TextUtils.isEmpty(data!!.list_tips)) {
                                        tv_item_no_data.text = data!!.list_tips
                                    }
                                }
                            }
                        }
                        // The panel state follows ItemList3's size.
                        if (ItemList3 != null && ItemList3.size > 0) {
                            ll_is_no_data.visibility = View.GONE
                        } else {
                            ll_is_no_data.visibility = View.VISIBLE
                        }
                        comItemPageAdapter.updatalist(ItemList3)
                        // Re-binding shows tab 2's adapter once its data is in.
                        rv_view.adapter = comItemPageAdapter
                    } catch (e: Exception) {

                    }
                }

                // Failure keeps the current company list and steps a failed pull-up back.
                override fun onFailure(call: Call<ComSearchBean>, t: Throwable) {
                    if (tab_position != 2) return
                    if (page > 1) page--
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }

    /**
     * Builds the tab-1 query for getMJobCCert. It is the only loader that sends cert_type_son,
     * join_type and reg_situation, and it sends jobid under its own name.
     */
    private fun loadData2() {
        val map: TreeMap<String, String> = TreeMap()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(three_cityid))
            map.put("three_cityid", three_cityid)
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword)
        }
        // The second put of three_cityid replaces the first with the same value, so the key is
        // sent once.
        if (!TextUtils.isEmpty(three_cityid))
            map.put("three_cityid", three_cityid)
        if (!TextUtils.isEmpty(cert_type_son)) {
            map.put("cert_type_son", cert_type_son)
        }
        if (!TextUtils.isEmpty(join_type)) {
            map.put("join_type", join_type)
        }
        if (!TextUtils.isEmpty(salary)) {
            map.put("salary", salary)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map.put("provinceid", provinceid)
        }
        if (!TextUtils.isEmpty(welfare)) {
            map.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            map.put("reg_situation", reg_situation)
        }
        if (!TextUtils.isEmpty(cityid))
            map.put("cityid", cityid)
        if (!TextUtils.isEmpty(edu)) {
            map.put("edu", edu)
        }
        if (!TextUtils.isEmpty(jobid)) {
            map.put("jobid", jobid)
        }
        if (!TextUtils.isEmpty(mun)) {
            map.put("mun", mun)
        }
        val city_id = ShareUtil(context).GetContent("home_city_id_c")
        val province_id = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(city_id)) {
            map.put("ccityid", city_id)
        }
        if (!TextUtils.isEmpty(province_id)) {
            map.put("cprovinceid", province_id)
        }
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMJobCCert(map2)
            .enqueue(object : Callback<MJobCCertBean> {
                override fun onResponse(
                    call: Call<MJobCCertBean>,
                    response: Response<MJobCCertBean>
                ) {
                    // Dropped unless tab 1 is still selected.
                    if (tab_position != 1) return
                    try {
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // Same page rules as the other loaders, applied to ItemList2.
                        if (response.body()!!.code == 200) {
                            if (page <= 1) {
                                ItemList2.clear()
                            }
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data!!.list != null && data!!.list.size > 0) {
                                    ItemList2.addAll(data!!.list)
                                }
                                if (!TextUtils.isEmpty(data!!.page_total)) {
                                    page_total = data!!.page_total.toInt()
                                }
                                if (!TextUtils.isEmpty(data!!.page_num)) {
                                    page_num = data!!.page_num.toInt()
                                }
                                val ll_is_no_data =
                                    findViewById<LinearLayout>(R.id.ll_item_no_data)
                                ll_is_no_data.visibility = View.GONE
                                if (data!!.is_list != null && data!!.is_list == "1") {
                                    if (data!!.is_list != null && data!!.is_list == "1") {
                                        ll_is_no_data.visibility = View.VISIBLE
                                    }
                                    val tv_item_no_data =
                                        findViewById<TextView>(R.id.tv_item_no_data)
                                    tv_item_no_data.text = ""
                                    if (!TextUtils.isEmpty(data!!.list_tips)) {
                                        tv_item_no_data.text = data!!.list_tips
                                    }
                                }
                            }
                        }
                        // The panel state follows ItemList2's size.
                        if (ItemList2 != null && ItemList2.size > 0) {
                            ll_is_no_data.visibility = View.GONE
                        } else {
                            ll_is_no_data.visibility = View.VISIBLE
                        }
                        certItemPageAdapter.updatalist(ItemList2)
                        rv_view.adapter = certItemPageAdapter
                    } catch (e: Exception) {

                    }
                }

                // Failure posts a "data_return" event, keeps ItemList2, steps a failed pull-up
                // back and stops the indicators.
                override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                    // The event is posted before the tab check, so it goes out even when the
                    // failed request belongs to a tab no longer shown.
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    if (tab_position != 1) return
                    if (page > 1) page--
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }


    /**
     * Builds the district popup once and wires its buttons. Clear resets the choices; confirm
     * turns the checked entries into three_cityid and a label, then reloads the selected tab.
     */
    private fun AreaToastView(data: String) {
        val inflater = LayoutInflater.from(context)
        // A new content view is inflated on each call, but the PopupWindow is created around the
        // view from the first call only.
        val cvInfo =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                cvInfo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            with(showAreaDialog!!) {
                animationStyle = R.style.DialogBottomEnter
                // 点击外部消失，及自身的dismiss()
                isFocusable = true
                // 外部占据点击事件，但是内部的touch事件会触发点击
                isOutsideTouchable = true
                // A background drawable is set so that touches outside the popup reach it and
                // dismiss it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                MyUtil.backgroundAlpha(
                    this@UserSearchCompaniesAndPositionsActivity,
                    1.0f
                )
            }
        }
        // Each lookup and cast fails if the popup layout lacks that view. The catch then leaves
        // the popup without the handlers that follow.
        try {
            val ll_pop = cvInfo.findViewById<View>(R.id.ll_pop) as LinearLayout
            val cl_item = cvInfo.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = cvInfo.findViewById<View>(R.id.tv_clear) as TextView
            val tv_positive = cvInfo.findViewById<View>(R.id.tv_positive) as TextView
            var rv_area = cvInfo.findViewById<View>(R.id.rv_area) as RecyclerView
            val tv_switch_city = cvInfo.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener {
                startActivity(Intent(context, SwitchCityActivity::class.java))
            }
            // Tapping cl_item closes the popup without applying the choices.
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }
            // Clear only resets three_cityid, the label and every check mark. It neither reloads
            // nor closes the popup, so the shown results stay as they are until confirm or another
            // reload.
            tv_clear.setOnClickListener {
                three_cityid = ""
                tv_area.setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null)
                    adapter_Area!!.updatalist(AreaItemBeanList)
            }
            // Confirm rebuilds three_cityid from every checked entry and labels tv_area with the
            // first checked name, plus "..." when more are checked. For example, checked ids 11
            // and 12 with names A and B give "11,12" and "A...". With only "全部" checked (empty
            // id), "," trims to "", and the name check clears three_cityid anyway.
            tv_positive.setOnClickListener {
                three_cityid = ""
                showAreaDialog!!.dismiss()
                var isChecked = false
                var text = ""
                var n = 0
                for (i in AreaItemBeanList.indices) {
                    isChecked = AreaItemBeanList[i].select!!
                    if (isChecked) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        n = n + 1
                        if (n == 1) {
                            text = text + AreaItemBeanList[i].name + ","
                        }
                    }
                }
                // trimBothEndsChars strips the separators the loop leaves behind, for example
                // "11,12," becomes "11,12".
                text = MyUtil.trimBothEndsChars(text, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                var tv = ""
                if (n > 1) {
                    text = "$text..."
                }
                tv = text
                // With no entry checked, the label becomes "区域选择" and three_cityid stays empty.
                if (n == 0) {
                    tv = "区域选择"
                }
                if (!TextUtils.isEmpty(text) && text.contains("全部")) {
                    three_cityid = ""
                }
                // page returns to 1 so the reload replaces the list for the new districts.
                page = 1
                tv_area.setText(tv)
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else {
                    loadData3()
                }
                // The current city and province are saved as the new home values after each
                // confirm.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            // On later calls, the existing adapter only receives the current list.
            if (adapter_Area != null)
                adapter_Area!!.updatalist(AreaItemBeanList)
            // On the first build, the grid gets three columns and spacing, and the adapter is
            // tagged "UserSearch" as in the later rebinds.
            if (rv_area.adapter == null) {
                adapter_Area =
                    JobItemAreaAdapter(
                        context,
                        AreaItemBeanList
                    )
                var mGridlayoutManager = GridLayoutManager(context, 3)
                rv_area.layoutManager = mGridlayoutManager
                adapter_Area!!.tagClass = "UserSearch"
                rv_area.adapter = adapter_Area
                rv_area.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                adapter_Area!!.tagClass = "UserSearch"
                rv_area.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the city tree from the "all_city" entry of the "public_city" preferences, or from
     * getCity when nothing is cached. It then fills AreaItemBeanList with the districts of the
     * current city.
     */
    private fun initAreaData() {
        val company = ShareUtil(context, "public_city")
        val string = company.GetContent("all_city")
        if (!TextUtils.isEmpty(string)) {
            try {
                // A parse error or a null in the cached tree is caught below, leaving CityBean and
                // the list as far as they got.
                CityBean = Gson().fromJson(string, MultiCityBean.DataBean::class.java)
                // The tree has three levels: city[i] groups, list[j] cities and list[j].list
                // districts. The city whose id equals cityid puts its name into location_select.
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in CityBean!!.city.indices) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in CityBean!!.city[i].list.indices) {
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id)
                                    location_select = CityBean!!.city[i].list[j].name
                                // Matching here is by name, so the same j whose id just matched
                                // also passes. An earlier location_select can also match a city by
                                // name alone.
                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {
                                    AreaItemBeanList.clear()
                                    // Here "全部" is added only when the city has districts, so a
                                    // city with none leaves the list empty; getCity always adds
                                    // it.
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        AreaItemBeanList.add(AreaItemBean().apply {
                                            this.id = ""
                                            this.name = "全部"
                                        })
                                        for (c in CityBean!!.city[i].list[j].list.indices) {
                                            AreaItemBeanList.add(AreaItemBean().apply {
                                                this.id = CityBean!!.city[i].list[j].list[c].id
                                                this.name = CityBean!!.city[i].list[j].list[c].name
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // With nothing cached, the tree is fetched, which also caches it for next time.
            getCity()
        }

    }

    /**
     * Fetches the city tree with r_type "1", caches its JSON under "all_city", and fills
     * AreaItemBeanList the same way initAreaData does.
     */
    private fun getCity() {
        val map: TreeMap<String, String> = TreeMap()
        map.put("r_type", "1")
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map2)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    // onDialogEnd runs on both success and failure, before any parsing.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // This cached JSON is what initAreaData parses on the next start
                                // of the screen, skipping this request.
                                val json = Gson().toJson(response.body()!!.data)
                                val company =
                                    ShareUtil(context, "public_city")
                                company.SetContent("all_city", json)
                                CityBean = data
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    for (i in CityBean!!.city.indices) {
                                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                            for (j in CityBean!!.city[i].list.indices) {
                                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id)
                                                    location_select = CityBean!!.city[i].list[j].name
                                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {
                                                    AreaItemBeanList.clear()
                                                    AreaItemBeanList.add(AreaItemBean().apply {
                                                        this.id = ""
                                                        this.name = "全部"
                                                    })
                                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                                        for (c in CityBean!!.city[i].list[j].list.indices) {
                                                            AreaItemBeanList.add(AreaItemBean().apply {
                                                                this.id =
                                                                    CityBean!!.city[i].list[j].list[c].id
                                                                this.name =
                                                                    CityBean!!.city[i].list[j].list[c].name
                                                            })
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

                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Each tab switch records tab_position before loading, because the callbacks compare against
     * it, and restarts paging at 1.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                if (refresh_layout != null)
                    refresh_layout.autoRefreshAnimationOnly()
                loadData()
                // Binding here shows the tab's previous rows at once, before its response replaces
                // them.
                rv_view.adapter = officeItemPageAdapter
            }
            1 -> {
                tab_position = 1
                page = 1
                if (refresh_layout != null)
                    refresh_layout.autoRefreshAnimationOnly()
                loadData2()
                rv_view.adapter = certItemPageAdapter
            }
            2 -> {
                tab_position = 2
                page = 1
                if (refresh_layout != null)
                    refresh_layout.autoRefreshAnimationOnly()
                loadData3()
                rv_view.adapter = comItemPageAdapter
            }
        }
    }

    /**
     * onEventReceived gets events only while the activity is registered on EventBus; this override
     * returns true for that.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells any subscriber to "refresh_search_page" that this screen has closed.
        EventBusUtil.sendEvent(Event("refresh_search_page", ""))
    }

    /**
     * Runs on the main thread, so the handlers can touch views directly. Each branch is chosen by
     * the event's scode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(data: Event<Any>?) {
        if (data != null && data.scode != null) {
            when (data.scode) {
                "refresh_homepage_data" -> {
                    // Reloads the selected tab from page 1 with the current filters.
                    page = 1
                    if (refresh_layout != null)
                        refresh_layout.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else {
                        loadData3()
                    }
                }
                "rv_hot_city_cap" -> {
                    // location_select is cleared first, so a null payload leaves no city name and
                    // the tree walk below finds nothing.
                    location_select = ""
                    if (data.getData() != null) {
                        // The payload must be a HotCityBean.DataBean. Its id becomes cityid and
                        // its keyid becomes provinceid, and both are saved as the home city.
                        val data_list = (data.getData()) as HotCityBean.DataBean
                        cityid = data_list.id
                        page = 1
                        provinceid = data_list.keyid
                        location_select = data_list.name
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        ShareUtil(context).SetContent("home_province_id", provinceid)
                        if (refresh_layout != null)
                            refresh_layout.autoRefreshAnimationOnly()
                        if (tab_position == 0) {
                            loadData()
                        } else if (tab_position == 1) {
                            loadData2()
                        } else {
                            loadData3()
                        }
                        // An id of "0" empties the district list and resets the label to "地区".
                        if (!TextUtils.isEmpty(data_list.id) && data_list.id == "0") {
                            AreaItemBeanList.clear()
                            tv_area.setText("地区")
                        }
                    }
                    // Without a tree, initAreaData loads it and matches by cityid. Otherwise the
                    // district list is rebuilt by matching location_select against city names.
                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                            for (i in CityBean!!.city.indices) {
                                if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                    for (j in CityBean!!.city[i].list.indices) {
                                        if (!TextUtils.isEmpty(location_select) && location_select.toString() == CityBean!!.city[i].list[j].name) {
                                            AreaItemBeanList.clear()
                                            AreaItemBeanList.add(AreaItemBean().apply {
                                                this.id = ""
                                                this.name = "全部"
                                            })
                                            if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                                for (c in CityBean!!.city[i].list[j].list.indices) {
                                                    AreaItemBeanList.add(AreaItemBean().apply {
                                                        this.id =
                                                            CityBean!!.city[i].list[j].list[c].id
                                                        this.name =
                                                            CityBean!!.city[i].list[j].list[c].name
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The popup grid is refreshed only when the popup has already been built.
                    if (adapter_Area != null) {
                        adapter_Area!!.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
                "switch_city_right_l_cap" -> {
                    // Same flow as "rv_hot_city_cap", but the payload is a ListBeanX whose pid is
                    // the province.
                    location_select = ""
                    if (data.getData() != null) {
                        val data_list = data.getData()
                        val switch_city_right_l_cap =
                            data_list as MultiCityBean.DataBean.CityBean.ListBeanX
                        cityid = switch_city_right_l_cap.id
                        page = 1
                        location_select = switch_city_right_l_cap.name
                        provinceid = switch_city_right_l_cap.pid
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        ShareUtil(context).SetContent("home_province_id", provinceid)
                        if (refresh_layout != null)
                            refresh_layout.autoRefreshAnimationOnly()
                        if (tab_position == 0) {
                            loadData()
                        } else if (tab_position == 1) {
                            loadData2()
                        } else {
                            loadData3()
                        }
                        if (!TextUtils.isEmpty(switch_city_right_l_cap.id) && switch_city_right_l_cap.id == "0") {
                            AreaItemBeanList.clear()
                            tv_area.setText("地区")
                        }
                    }
                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                            for (i in CityBean!!.city.indices) {
                                if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                    for (j in CityBean!!.city[i].list.indices) {
                                        if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {
                                            AreaItemBeanList.clear()
                                            AreaItemBeanList.add(AreaItemBean().apply {
                                                this.id = ""
                                                this.name = "全部"
                                            })
                                            if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                                for (c in CityBean!!.city[i].list[j].list.indices) {
                                                    AreaItemBeanList.add(AreaItemBean().apply {
                                                        this.id =
                                                            CityBean!!.city[i].list[j].list[c].id
                                                        this.name =
                                                            CityBean!!.city[i].list[j].list[c].name
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (adapter_Area != null) {
                        adapter_Area!!.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
                "rv_job_area_search_cap" -> {
                    // Copies one entry's check state from the popup grid by id, then keeps "全部"
                    // exclusive.
                    if (data.getData() != null) {
                        val data_list = (data.getData()) as AreaItemBean
                        if (AreaItemBeanList != null && AreaItemBeanList.size > 0) {
                            for (i in AreaItemBeanList.indices) {
                                if (data_list.id == AreaItemBeanList[i].id) {
                                    AreaItemBeanList[i].select = data_list.select
                                    break
                                }
                            }
                        }
                        // For example, with [全部, A, B] and 全部 checked, checking A unchecks index
                        // 0. Checking 全部 unchecks A and B and leaves only index 0 checked.
                        if (data_list.name != "全部" && data_list.select == true) {
                            AreaItemBeanList[0].select = false
                        }
                        if (data_list.name == "全部" && data_list.select == true) {
                            for (i in AreaItemBeanList.indices) {
                                AreaItemBeanList[i].select = false
                            }
                            AreaItemBeanList[0].select = true
                        }
                    }
                    if (adapter_Area != null) {
                        adapter_Area!!.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
                "filter_fr_search_cap" -> {
                    // A non-empty map first clears the filter fields, then sets each key whose
                    // value is non-empty. provinceid and cert_type are not cleared first, so they
                    // keep their old values unless the map carries them; "pid" feeds provinceid.
                    if (data.getData() != null) {
                        val data_map = (data.getData()) as TreeMap<String, String>
                        if (data_map != null && data_map.size > 0) {
                            cityid = ""
                            salary = ""
                            cityname = ""
                            city_classid = ""
                            welfare = ""
                            edu = ""
                            jobid = ""
                            mun = ""
                            cert_type_son = ""
                            join_type = ""
                            exp = ""
                            reg_situation = ""
                            rvJobList.clear()
                            // Keys not named in the when are ignored, as are entries with an empty
                            // key or value.
                            for ((key, value) in data_map) {
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    when (key) {
                                        "cityid" -> {
                                            if (!TextUtils.isEmpty(value))
                                                cityid = value
                                        }
                                        "pid" -> {
                                            provinceid = value
                                        }
                                        "salary" -> {
                                            salary = value
                                        }
                                        "welfare" -> {
                                            welfare = value
                                        }
                                        "edu" -> {
                                            edu = value
                                        }
                                        "jobid" -> {
                                            jobid = value
                                        }
                                        "rvJobList" -> {
                                            if (!TextUtils.isEmpty(value)) {
                                                try {
                                                    // rvJobList was cleared above, so a JSON parse
                                                    // failure leaves no job categories.
                                                    rvJobList = Gson()
                                                        .fromJson(
                                                            value,
                                                            object : TypeToken<MutableList<JobListBean>>() {}.type
                                                        ) as MutableList<JobListBean>
                                                } catch (e: Exception) {
                                                }
                                            }
                                        }
                                        "mun" -> {
                                            mun = value
                                        }
                                        "cert_type_son" -> {
                                            cert_type_son = value
                                        }
                                        "join_type" -> {
                                            join_type = value
                                        }
                                        "exp" -> {
                                            exp = value
                                        }
                                        "reg_situation" -> {
                                            reg_situation = value
                                        }
                                        "cert_type" -> {
                                            cert_type = value
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // The reload runs even when the payload is null or empty, in which case the
                    // filters stay unchanged.
                    page = 1
                    if (refresh_layout != null)
                        refresh_layout.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else {
                        loadData3()
                    }
                }
            }
        }
    }
}
