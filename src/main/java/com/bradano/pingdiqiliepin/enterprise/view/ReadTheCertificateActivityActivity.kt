/*
 * Shows a paged, pull-to-refresh list of certificate entries fetched with getMCompanyCertDown,
 * narrowed by three bottom popups for cooperation type, cooperation years and certificate state.
 * onCreate builds the views and calls loadData2 for page 1. The first reply to loadData2 starts
 * getCert, whose option lists fill three shared item lists and build the popups and their grid
 * adapters. Events named rv_job_cooperation, rv_join_years and rv_cert_state carry an item bean,
 * and each one sets its filter string and selection flag. A popup's apply button then resets page
 * to 1 and calls loadData2, which sends every non-empty filter. Retrofit callbacks and the
 * MAIN-mode subscriber all run on the main thread, so page, the filter strings and the item lists
 * are changed from one thread only.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCertDownBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean.CityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean.CityBean.ListBeanX
import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean.CityBean.ListBeanX.ListBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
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
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.ReadTheCertificateAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All paging, filter and popup state lives in fields, so each request reads whatever the last
 * reply, tap or event left behind.
 */
class ReadTheCertificateActivityActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Holds the city tree parsed by initAreaData from the cached all_city string; stays null if
     * the cache is empty or parsing fails.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * These three adapters are assigned only inside JoinYearsToastView, CertStatetView and
     * CooperationToastView, which getCert calls after a 200 reply; reading one before that throws
     * UninitializedPropertyAccessException, which the surrounding try blocks swallow.
     */
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    /**
     * Filled either from the cached all_com JSON in onCreate or from a 200 reply to getCom;
     * bindDigital reads it.
     */
    private var DataComBean: ComBean.DataBean? = null

    /**
     * The order matters: the service must exist before loadData2 enqueues a request, and initView
     * must create certItemPageAdapter before any loadData2 reply calls updatalist on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_read_the_certificate)
        findViewById<RelativeLayout>(R.id.rl_tab).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The extra is copied only when it is non-empty, so a missing or empty "key" leaves key as
        // "".
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key") as String
        }
        initView()

        TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))
        // Runs while cityid and location_select are still "", so the walk in initAreaData matches
        // no city and AreaItemBeanList stays empty at this point.
        initAreaData()

        // tab_position is never changed in this class, so this branch always runs and page 1 is
        // requested on every create.
        if (tab_position == 0) {
            loadData2()
        }
        // Cache first: a stored all_com string is used without a network call, and getCom runs
        // only when nothing is stored.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            // A parse error or an exception from bindDigital is swallowed here, and loadDataCom is
            // then not called, so a bad cached string is never replaced from the network by this
            // path.
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
    }

    /**
     * Fetches the common option data, stores it as JSON under all_com so later creates can skip
     * the request, and binds it through bindDigital.
     */
    private fun loadDataCom() {
        // Only the constant parameters are sent; unlike loadData2 and getCert, no token is added.
        val hashMap = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getCom(hashMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // A null body throws on the !! and is swallowed like any non-200 code, so
                    // nothing is cached and DataComBean keeps its old value.
                    if (response.body()!!.code == 200) {
                        val ItemBean: ComBean.DataBean? = response.body()!!.data
                        if (ItemBean != null) {
                            val gson = Gson()
                            val json: String = gson.toJson(response.body()!!.data)
                            // The same data object is serialized back to JSON so onCreate can
                            // parse it with the same type next time.
                            ShareUtil(context).SetContent("all_com", json)
                            DataComBean = ItemBean
                            bindDigital()
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Wires the back button, the refresh layout, the certificate list and the three filter tabs;
     * it must run before loadData2's first reply because that reply uses certItemPageAdapter.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // titles ends up with one entry, so the loop below adds exactly one fragment, for index 0.
        titles.add("找证书")
        val size: Int = titles.size
        for (i in 0 until size) {
            if (i == 0) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Pull-to-refresh restarts at page 1; loadData2 sees page <= 1 and clears ItemList2 before
        // adding the new page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            if (tab_position == 0) {
                loadData2()
            }
        }
        // page is advanced before the request; if it fails, onFailure in loadData2 steps it back
        // so the same page is asked for next time.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page += 1
            if (tab_position == 0) {
                loadData2()
            }
        }
        // This layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls its own content.
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                //是否可以纵向滑动
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The adapter is built over ItemList2 itself, the same list loadData2 clears and appends
        // to before calling updatalist.
        certItemPageAdapter = ReadTheCertificateAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

        // Always taken, since tab_position stays 0, so the certificate filter tabs are shown.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    /**
     * Views are matched by identity against findViewById, so only the exact tab views set up in
     * initView take these branches.
     */
    override fun onClick(v: View?) {
        val sm: DisplayMetrics
        if (v === findViewById<View>(R.id.tv_certificate_type_tab)) {
            // The popup is null until a 200 reply to getCert has built it, so before then a tap on
            // this tab does nothing.
            if (certStatetViewDialog != null) {
                sm = DisplayMetrics()
                getWindowManager().getDefaultDisplay().getMetrics(sm)
                val width: Int = sm.widthPixels
                val height: Int = sm.heightPixels
                // Each show inflates a fresh activity_user_filter_edit view as the parent and
                // passes the display width and height in pixels as the x and y offsets with
                // Gravity.BOTTOM; the same pattern repeats for the other two tabs.
                certStatetViewDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }
        } else if (v === findViewById<View>(R.id.tv_cooperation_years_tab)) {
            if (showJoinYearsDialog != null) {
                sm = DisplayMetrics()
                getWindowManager().getDefaultDisplay().getMetrics(sm)
                val width: Int = sm.widthPixels
                val height: Int = sm.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }
        } else if (v === findViewById<View>(R.id.tv_cooperation_method_tab)) {
            if (showCooperationDialog != null) {
                sm = DisplayMetrics()
                getWindowManager().getDefaultDisplay().getMetrics(sm)
                val width: Int = sm.widthPixels
                val height: Int = sm.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }
        } else if (v === findViewById<View>(R.id.iv_back)) {
            // Closing the activity also runs onDestroy, which dismisses any popup that is still
            // showing.
            finish()
            return
        }
    }

    /**
     * Assigned in initView; loadData2's reply pushes ItemList2 into it after each request.
     */
    private lateinit var certItemPageAdapter: ReadTheCertificateAdapter
    /**
     * The one backing list for the certificate view: a reply for page 1 replaces its contents and
     * later pages append. For example, 10 items on page 1 and 4 on page 2 give 14 rows.
     */
    private val ItemList2: MutableList<MCompanyCertDownBean.DataBean.ListBean> = ArrayList()

    /**
     * Requests one page of certificate entries with the current filters, then updates the list,
     * the refresh indicators and the empty-state view. getCert is started from inside its reply.
     */
    private fun loadData2() {
        val hashMap: MutableMap<String, String> = TreeMap()
        // page and pagesize are sent as decimal strings, e.g. page 2 with pagesize 10 gives "2"
        // and "10".
        hashMap["page"] = page.toString() + ""
        hashMap["pagesize"] = pagesize.toString() + ""
        // A filter is sent only when its string is non-empty, so reset buttons and unmatched
        // events, which set "", drop that filter from the request.
        if (!TextUtils.isEmpty(join_type)) {
            hashMap["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(cert_rating)) {
            hashMap["cert_rating"] = cert_rating
        }
        if (!TextUtils.isEmpty(cert_state)) {
            hashMap["cert_state"] = cert_state
        }
        if (!TextUtils.isEmpty(join_years)) {
            hashMap["join_years"] = join_years
        }
        // The caller's keys are merged with the constant parameters, and the result is cast to
        // TreeMap so the token can be added to it.
        val paramMap = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        // The token is added only when one is stored; without it the request goes out with the
        // constant parameters and filters alone.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCertDown(paramMap).enqueue(object :
            Callback<MCompanyCertDownBean> {
            override fun onResponse(
                call: Call<MCompanyCertDownBean>,
                response: Response<MCompanyCertDownBean>
            ) {
                try {
                    // getCert runs on the first response to reach onResponse, whatever its
                    // code, because iniTag becomes 1 right after. getCert sets iniTag back to 0
                    // when it fails, so a later load asks again. The three filter popups and
                    // their option lists are built only there, so the lists are filled once and
                    // never hold duplicates.
                    if (iniTag == 0) {
                        getCert()
                    }
                    iniTag = 1
                    // Both indicators are stopped before the code is checked, so a non-200 reply
                    // still ends the refresh or load-more animation.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (response.body()?.code == 200) {
                        // Only page 1 clears the list; a load-more page that comes back 200 with
                        // no items leaves the existing rows and does not step page back.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        val itemBean: MCompanyCertDownBean.DataBean? = response.body()!!.data
                        if (itemBean != null) {
                            if (itemBean.list != null) {
                                val list = itemBean.list
                                // An empty list on a 200 reply adds nothing, so a refresh that
                                // returns no items leaves ItemList2 empty and the no-data view
                                // shown.
                                if (list.size > 0) {
                                    ItemList2.addAll(itemBean.list)
                                }
                            }
                            if (!TextUtils.isEmpty(itemBean.page_total)) {
                                // A page_total that is not numeric leaves page_total as it was.
                                itemBean.page_total.toIntOrNull()?.let { page_total = it }
                            }
                        }
                    }
                    // Runs for every reply, including non-200 ones, so the adapter always reflects
                    // ItemList2 as it stands after this reply.
                    certItemPageAdapter.updatalist(ItemList2)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
                    // The empty view follows ItemList2, not the reply: a failed page 2 after a
                    // full page 1 keeps the view hidden.
                    if (ItemList2.isNotEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                } catch (ignored: Exception) {
                }
            }

            // A failed request leaves ItemList2 and the empty view as they were, stops both
            // indicators, steps page back after a load-more and posts "data_return" on EventBus.
            override fun onFailure(call: Call<MCompanyCertDownBean>, t: Throwable) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                if (page > 1) page -= 1
                EventBusUtil.sendEvent(Event("data_return", ""))
            }
        })
    }

    private var cityid: String = ""
    /**
     * Updated from each 200 reply's page_total when it parses as an integer; nothing in this class
     * reads it to stop load-more.
     */
    private var page_total = 1
    /**
     * 1-based page index sent to the server; reset to 1 by refresh, apply buttons and events,
     * raised by load-more and lowered again by a failed load-more.
     */
    private var page = 1
    /**
     * Fixed at 10 items per request.
     */
    private var pagesize = 10
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var key: String = ""
    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var three_cityid: String = ""
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var cert_state: String = ""
    private var location_select: String = ""
    private var keyword: String = ""
    private var join_years: String = ""
    private var report: String = ""
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var cert_rating: String = ""

    private var adapter_Area: JobItemAreaAdapter? = null
    private var adapter_cert_l: CertItemLeftAdapter? = null
    private var adapter_cert_r: CertItemRightAdapter? = null
    private var cert_r_default = 0
    /**
     * Only ever 0 in this class, which makes every tab_position == 0 check true.
     */
    private var tab_position = 0
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private var commonPageAdapter: CommonPageAdapter? = null
    /**
     * 0 means the popups are not built and no getCert request is pending. loadData2 sets it to 1
     * right after starting getCert, so other loadData2 replies that arrive while it is in flight
     * do not start a second one.
     */
    private var iniTag = 0

    lateinit var retrofitHttpService: RetrofitHttpService

    private val ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    /**
     * Walks the cached city tree in three levels. A second-level entry whose id equals cityid sets
     * location_select to its name. Any second-level entry whose name equals location_select
     * replaces AreaItemBeanList with its own children.
     */
    private fun initAreaData() {
        val strData = ShareUtil(
            context,
            "public_city"
        ).GetContent("all_city")
        // An empty cache skips the parse entirely and leaves CityBean null.
        if (!TextUtils.isEmpty(strData)) {
            try {
                CityBean = Gson().fromJson(strData, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (k in 0 until CityBean!!.city.size) {
                        if ((CityBean!!.city[k] as CityBean).list != null && (CityBean!!.city[k] as CityBean).list.size > 0) {
                            for (g in 0 until (CityBean!!.city[k] as CityBean).list.size) {
                                // An empty cityid skips the id match, so location_select keeps
                                // whatever value it already had.
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (cityid == ((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).id) {
                                        location_select =
                                            ((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).name
                                    }
                                }
                                if (!TextUtils.isEmpty(location_select)) {
                                    if (location_select ==
                                        ((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).name
                                    ) {
                                        // The list is cleared on each match, so when two entries
                                        // share the name the last one in the tree supplies the
                                        // area list.
                                        AreaItemBeanList.clear()
                                        if (((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).list != null && ((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).list.size > 0) {
                                            for (b in 0 until ((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).list.size) {
                                                val modelExp = AreaItemBean()
                                                modelExp.id =
                                                    (((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).list[b] as ListBean).id
                                                modelExp.name =
                                                    (((CityBean!!.city[k] as CityBean).list[g] as ListBeanX).list[b] as ListBean).name
                                                AreaItemBeanList.add(modelExp)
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
    }

    /**
     * Rebuilds ExpBeanList from the parallel id and name lists of DataComBean.exp and pushes it to
     * adapter_exp; it does nothing when DataComBean is null.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            // Clearing first keeps a second call, such as a cache bind followed by a network bind,
            // from doubling the entries.
            ExpBeanList.clear()
            // id and name are read at the same index, so a name list shorter than its id list
            // throws IndexOutOfBoundsException; bindDigital has no catch of its own and relies on
            // its callers' try blocks.
            if (DataComBean!!.report.id != null && DataComBean!!.report.id.size > 0) {
                for (b in 0 until DataComBean!!.report.id.size) {
                    val modelExp = ReportItemBean()
                    modelExp.id = DataComBean!!.report.id[b] as String
                    modelExp.name = DataComBean!!.report.name[b] as String
                }
            }
            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id.size > 0) {
                for (b in 0 until DataComBean!!.mun.id.size) {
                    val modelExp = MunItemBean()
                    modelExp.id = DataComBean!!.mun.id[b] as String
                    modelExp.name = DataComBean!!.mun.name[b] as String
                }
            }
            // For example, exp.id ["1","2"] with exp.name ["a","b"] gives two ExpItemBean entries,
            // (1,a) then (2,b).
            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                for (b in 0 until DataComBean!!.exp.id.size) {
                    val modelExp = ExpItemBean()
                    modelExp.id = DataComBean!!.exp.id[b] as String
                    modelExp.name = DataComBean!!.exp.name[b] as String
                    ExpBeanList.add(modelExp)
                }
            }
            adapter_exp.updatalist(ExpBeanList)
        }
    }

    /**
     * getCert appends the parsed options to these lists, the popup adapters are built over these
     * same instances, and the events and reset buttons flip their select flags in place.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    /**
     * Each popup is built at most once by its builder and kept for the activity's life;
     * showJobCertDialog is only dismissed in onDestroy and is never assigned here.
     */
    private var showJoinYearsDialog: PopupWindow? = null
    private var certStatetViewDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    /**
     * Builds the cooperation-years popup and wires its grid and buttons. getCert calls it once
     * after a 200 reply, so the view inflated here is the one the new popup holds and the one
     * whose buttons get listeners.
     */
    private fun JoinYearsToastView(showtitle: String) {
        val layoutInflater = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_bottom_content,
            null,
            false
        )
        // The popup is created only when none exists; a later call would wire listeners to a new
        // inflated view that is not the popup's content.
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog =
                PopupWindow(
                    layoutInflater,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )

            //设置进入退出动画
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter

            //设置popupwindow是否具有获取焦点的能力
            showJoinYearsDialog!!.isFocusable = false
            //设置PopupWindow外部区域是否可触摸
            showJoinYearsDialog!!.isOutsideTouchable = false
            // A transparent drawable is set as the background, with MATCH_PARENT in both
            // directions so the popup covers the whole window.
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f) //调节透明度
        }
        try {
            val ll_all = layoutInflater.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = layoutInflater.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val ed_left = layoutInflater.findViewById<View>(R.id.ed_left) as TextView
            val reset = layoutInflater.findViewById<View>(R.id.reset) as TextView
            val rv = layoutInflater.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView
            val tv_title = layoutInflater.findViewById<View>(R.id.tv_title) as TextView
            if (!TextUtils.isEmpty(showtitle)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = showtitle
            }
            // A freshly inflated RecyclerView has no adapter, so this branch creates
            // adapter_join_years over the shared JoinYearsItemList with a three-column grid.
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(
                            R.dimen.dp_10
                        ), ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_join_years
            }
            // Tapping the outer item area closes the popup without reloading, but a filter already
            // set by a rv_join_years event stays in force for the next request.
            cl_item.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }
            // Reset clears join_years and every select flag but does not reload; the list keeps
            // the old filter's results until apply or another reload.
            reset.setOnClickListener {
                join_years = ""
                for (i in 0 until JoinYearsItemList.size) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // If several items are selected, the last one in list order wins. If none is,
            // join_years keeps its current value, and page 1 is reloaded with it.
            ed_left.setOnClickListener {
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
                page = 1
                loadData2()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the certificate-state popup the same way as JoinYearsToastView, with
     * adapter_cert_state over CertStateItemList, and reset and apply acting on cert_state.
     */
    private fun CertStatetView(showtitle: String) {
        val layoutInflater = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_bottom_content,
            null,
            false
        )
        if (certStatetViewDialog == null) {
            certStatetViewDialog =
                PopupWindow(
                    layoutInflater,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )

            //设置进入退出动画
            certStatetViewDialog!!.animationStyle = R.style.DialogBottomEnter

            //设置popupwindow是否具有获取焦点的能力
            certStatetViewDialog!!.isFocusable = false
            //设置PopupWindow外部区域是否可触摸
            certStatetViewDialog!!.isOutsideTouchable = false
            certStatetViewDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            certStatetViewDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            certStatetViewDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f) //调节透明度
        }
        try {
            val ll_all = layoutInflater.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = layoutInflater.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val ed_left = layoutInflater.findViewById<View>(R.id.ed_left) as TextView
            val reset = layoutInflater.findViewById<View>(R.id.reset) as TextView
            val rv = layoutInflater.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView
            val tv_title = layoutInflater.findViewById<View>(R.id.tv_title) as TextView
            if (!TextUtils.isEmpty(showtitle)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = showtitle
            }
            // Always true on the view inflated just above, so adapter_cert_state is created here
            // on the single call from getCert.
            if (rv.adapter == null) {
                adapter_cert_state = JobItemCertStateAdapter(context, CertStateItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cert_state
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(
                            R.dimen.dp_10
                        ), ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_cert_state
            }
            cl_item.setOnClickListener {
                certStatetViewDialog!!.dismiss()
            }
            reset.setOnClickListener {
                cert_state = ""
                for (i in 0 until CertStateItemList.size) {
                    CertStateItemList[i].select = false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            }
            // Apply takes the last selected item's id, or keeps cert_state unchanged if none is
            // selected, then reloads from page 1.
            ed_left.setOnClickListener {
                for (i in 0 until CertStateItemList.size) {
                    if (CertStateItemList[i].select) {
                        cert_state = CertStateItemList[i].id
                    }
                }
                certStatetViewDialog!!.dismiss()
                page = 1
                loadData2()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches the option lists for cooperation type, cooperation years and certificate state,
     * appends them to the three item lists and builds the three popups. It is started only from
     * loadData2's reply while iniTag is 0.
     */
    private fun getCert() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) map["token"] =
            ShareUtil(context).GetContent("token")
        retrofitHttpService.getCert(map).enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    // Any code other than 200 shows the server message and builds no popups.
                    // iniTag is then set back to 0, so getCert is retried on the next load.
                    if (response.body()?.code == 200) {
                        // A 200 reply with null data keeps any earlier certBean, so the lists are
                        // built from the last data received.
                        val ItemBean: CertBean.DataBean? = response.body()!!.data
                        if (ItemBean != null) {
                            certBean = ItemBean
                        }
                        if (certBean != null) {
                            if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                for (b in 0 until certBean!!.join.name.size) {
                                    // Entries with an empty name, or with the one fixed name
                                    // compared here, are skipped; id and name are read at the same
                                    // index, so a shorter id list throws. That throw is swallowed,
                                    // the popups are not built and iniTag stays 1, so getCert is
                                    // not retried.
                                    if (!TextUtils.isEmpty(certBean!!.join.name[b]) && (certBean!!.join.name[b] as String) != "请选择合作方式") {
                                        val modelExp = CooperationItemBean()
                                        modelExp.id = certBean!!.join.id[b] as String
                                        modelExp.name = certBean!!.join.name[b] as String
                                        CooperationItemList.add(modelExp)
                                    }
                                }
                            }
                            if (certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                                for (b in 0 until certBean!!.joinyears.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears.name[b]) && (certBean!!.joinyears.name[b] as String) != "请选择合作年限") {
                                        val modelExp = JoinYearsItemBean()
                                        modelExp.id = certBean!!.joinyears.id[b] as String
                                        modelExp.name = certBean!!.joinyears.name[b] as String
                                        JoinYearsItemList.add(modelExp)
                                    }
                                }
                            }
                            if (certBean!!.certstate != null && certBean!!.certstate.name.size > 0) {
                                for (b in 0 until certBean!!.certstate.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.certstate.name[b]) && (certBean!!.certstate.name[b] as String) != "请选择证书状态") {
                                        val modelExp = JoinCertStateItemBean()
                                        modelExp.id = certBean!!.certstate.id[b] as String
                                        modelExp.name = certBean!!.certstate.name[b] as String
                                        CertStateItemList.add(modelExp)
                                    }
                                }
                            }
                        }
                        // The builders must run before the updatalist calls below, because they
                        // are what assign the three lateinit adapters; with a null certBean they
                        // still run and show empty grids.
                        JoinYearsToastView("合作年限")
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        // The adapters already hold these list instances, so these calls only
                        // refresh the grids after the appends.
                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        iniTag = 0
                        ToastUtil.showToast(context, response.body()?.message)
                    }
                } catch (e: Exception) {
                }
            }

            // Resetting iniTag lets the next loadData2 reply start getCert again.
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
                iniTag = 0
            }
        })
    }

    /**
     * Builds the cooperation-type popup the same way as JoinYearsToastView, with
     * adapter_cooperation over CooperationItemList, and reset and apply acting on join_type.
     */
    private fun CooperationToastView(showtitle: String) {
        val layoutInflater = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_bottom_content,
            null,
            false
        )
        if (showCooperationDialog == null) {
            showCooperationDialog =
                PopupWindow(
                    layoutInflater,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )

            //设置进入退出动画
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter

            //设置popupwindow是否具有获取焦点的能力
            showCooperationDialog!!.isFocusable = false
            //设置PopupWindow外部区域是否可触摸
            showCooperationDialog!!.isOutsideTouchable = false
            showCooperationDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f) //调节透明度
        }
        try {
            val ll_all = layoutInflater.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = layoutInflater.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val ed_left = layoutInflater.findViewById<View>(R.id.ed_left) as TextView
            val reset = layoutInflater.findViewById<View>(R.id.reset) as TextView
            val rv = layoutInflater.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView
            val tv_title = layoutInflater.findViewById<View>(R.id.tv_title) as TextView
            if (!TextUtils.isEmpty(showtitle)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = showtitle
            }
            // Always true on the view inflated just above, so adapter_cooperation is created here
            // on the single call from getCert.
            if (rv.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(
                            R.dimen.dp_10
                        ), ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_cooperation
            }
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }
            reset.setOnClickListener {
                join_type = ""
                for (i in 0 until CooperationItemList.size) {
                    CooperationItemList[i].select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // Apply takes the last selected item's id, or keeps join_type unchanged if none is
            // selected, then reloads from page 1.
            ed_left.setOnClickListener {
                for (i in 0 until CooperationItemList.size) {
                    if (CooperationItemList[i].select) {
                        join_type = CooperationItemList[i].id
                    }
                }
                showCooperationDialog!!.dismiss()
                page = 1
                loadData2()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dismisses each popup that was built, so none stays attached to the window after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showJoinYearsDialog != null) showJoinYearsDialog!!.dismiss()
        if (certStatetViewDialog != null) certStatetViewDialog!!.dismiss()
        if (showCooperationDialog != null) showCooperationDialog!!.dismiss()
        if (showJobCertDialog != null) showJobCertDialog!!.dismiss()
    }

    /**
     * onEventReceived below is an EventBus subscriber and only gets events while this activity is
     * registered.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Handles events on the main thread by their scode: a page-1 reload, a selection in one of the
     * three popups, or a filter map. Unknown codes and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(pEvent: Event<Any>?) {
        if (pEvent != null) {
            when (pEvent.scode) {
                "refresh_homepage_data" -> {
                    // Restarts at page 1, so the reply replaces ItemList2.
                    page = 1
                    if (tab_position == 0) {
                        loadData2()
                    }
                }
                "rv_job_cooperation" -> {
                    // The filter is cleared before the payload is checked, so a null payload drops
                    // the cooperation filter and leaves the select flags untouched.
                    join_type = ""
                    if (pEvent.data != null) {
                        val data: Any = pEvent.data
                        // The payload must be a CooperationItemBean; the cast is not inside a try,
                        // so any other type throws here.
                        val modelExp: CooperationItemBean = data as CooperationItemBean
                        for (i in 0 until CooperationItemList.size) {
                            CooperationItemList[i].select = false
                        }
                        for (i in 0 until CooperationItemList.size) {
                            // Only the first item with the same id is selected. For example, ids
                            // ["1","2","3"] and an event id "2" select the second item and set
                            // join_type to "2"; an id matching none leaves every item unselected
                            // and join_type "".
                            if (CooperationItemList[i].id.equals(modelExp.id)) {
                                join_type = modelExp.id
                                CooperationItemList[i].select = true
                                break
                            }
                        }
                        // No reload happens here; the filter is sent on the next loadData2, such
                        // as one started by the popup's apply button.
                        adapter_cooperation.updatalist(CooperationItemList)
                    }
                }
                "rv_join_years" -> {
                    // Same rules as rv_job_cooperation, for join_years: cleared first, then set
                    // only when the event's id matches an item in JoinYearsItemList.
                    join_years = ""
                    if (pEvent.data != null) {
                        val data: Any = pEvent.data
                        val modelExp: JoinYearsItemBean = data as JoinYearsItemBean
                        for (i in 0 until JoinYearsItemList.size) {
                            JoinYearsItemList[i].select = false
                        }
                        for (i in 0 until JoinYearsItemList.size) {
                            if (JoinYearsItemList[i].id.equals(modelExp.id)) {
                                join_years = modelExp.id
                                JoinYearsItemList[i].select = true
                                break
                            }
                        }
                        adapter_join_years.updatalist(JoinYearsItemList)
                    }
                }
                "rv_cert_state" -> {
                    // Same rules as rv_job_cooperation, for cert_state: cleared first, then set
                    // only when the event's id matches an item in CertStateItemList.
                    cert_state = ""
                    if (pEvent.data != null) {
                        val data: Any = pEvent.data
                        val modelExp: JoinCertStateItemBean = data as JoinCertStateItemBean
                        for (i in 0 until CertStateItemList.size) {
                            CertStateItemList[i].select = false
                        }
                        for (i in 0 until CertStateItemList.size) {
                            if (CertStateItemList[i].id.equals(modelExp.id)) {
                                cert_state = modelExp.id
                                CertStateItemList[i].select = true
                                break
                            }
                        }
                        adapter_cert_state.updatalist(CertStateItemList)
                    }
                }
                "filter_fr" -> {
                    if (pEvent.data != null) {
                        val data: Any = pEvent.data
                        // The payload must be a TreeMap of strings; a non-null payload of another
                        // type throws ClassCastException here.
                        val hashMap: TreeMap<String, String> = data as TreeMap<String, String>
                        // An empty map clears nothing, so all filters stay as they were; a
                        // non-empty map first clears these seven fields.
                        if (hashMap.size > 0) {
                            cityid = ""
                            salary = ""
                            cityname = ""
                            city_classid = ""
                            mun = ""
                            cert_type_son = ""
                            join_type = ""
                            // Only salary, mun, cert_type_son and join_type are read, and only
                            // from entries with non-empty key and value. For example,
                            // {"join_type":"2","mun":""} sets join_type to "2" and leaves mun as
                            // "". Other keys are ignored.
                            for ((key1, value1) in hashMap) {
                                if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value1)) {
                                    when (key1) {
                                        "salary" -> {
                                            salary = value1
                                        }
                                        "mun" -> {
                                            mun = value1
                                        }
                                        "cert_type_son" -> {
                                            cert_type_son = value1
                                        }
                                        "join_type" -> {
                                            join_type = value1
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The reload happens even when the payload is null or empty. page is reset
                    // here, so the result replaces the list.
                    page = 1
                    if (tab_position == 0) {
                        loadData2()
                    }
                }
            }
        }
    }
}
