/*
 * Shows a paged list of certificate records fetched from the server, with three full-screen bottom
 * popups that filter it by certificate state, cooperation years and cooperation method. onCreate
 * sets up the list and refresh layout, reads stored city data, starts the first page load, and
 * binds the common dictionary from the "all_com" store or fetches it from the network. The first
 * list response triggers getCert, whose option lists build the three popups and their adapters.
 * onEventReceived marks one option as selected and stores its id in a filter field, and a popup's
 * confirm button resets page to 1 and calls loadData2. The filter fields, page counters and option
 * lists are activity state that loadData2 reads each time it builds a request.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles clicks itself through onClick for the back arrow and the three filter tabs, and receives
 * EventBus events in onEventReceived.
 */
class ReadTheCertificateActivityActivity : MBaseActivity(), View.OnClickListener {

    /**-----------初始化 start-------------*/
    lateinit var retrofitHttpService: RetrofitHttpService

    private var commonPageAdapter: CommonPageAdapter? = null
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Adapter over ItemList2, created in initView; the loadData2 callback uses it, so initView has
     * to run before the first request.
     */
    private lateinit var certItemPageAdapter: ReadTheCertificateAdapter
    /**
     * Rows collected across pages: a successful page-1 response replaces the contents, and any
     * later page appends to them.
     */
    private val ItemList2: MutableList<MCompanyCertDownBean.DataBean.ListBean> = ArrayList()
    private var adapter_cert_l: CertItemLeftAdapter? = null
    private var adapter_cert_r: CertItemRightAdapter? = null
    private var cert_r_default = 0

    /**
     * Page number sent with each request. It starts at 1, and pull-to-refresh, every confirm
     * button and the "refresh_homepage_data" and "filter_fr" events reset it to 1. Load-more
     * increments it before the request, and onFailure steps it back.
     */
    private var page: Int = 1
    /**
     * Rows per request, sent as the string "10".
     */
    private var pagesize: Int = 10
    /**
     * Starts at 1 and is replaced only by a numeric page_total from a successful response.
     */
    private var page_total: Int = 1

    private var cityid = ""
    private var key = ""
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var mun = ""
    private var three_cityid = ""

    private var cert_type = ""
    private var reg_situation = ""
    private var cert_rating = ""
    private var cert_type_son = ""

    /**
     * Chosen certificate-state id, or empty for no filter. It is set by the "rv_cert_state" event
     * or the state popup's confirm, and cleared by that popup's reset.
     */
    private var cert_state = ""
    /**
     * City name that initAreaData matches to choose whose districts fill AreaItemBeanList.
     */
    private var location_select = ""
    private var keyword = ""
    /**
     * Chosen cooperation-years id, or empty. It is set by "rv_join_years" or the years popup's
     * confirm, and cleared by its reset.
     */
    private var join_years = ""
    private var report = ""
    /**
     * Chosen cooperation-method id, or empty. It is set by "rv_job_cooperation", the cooperation
     * popup's confirm or a "join_type" entry in "filter_fr", and cleared by reset or at the start
     * of "filter_fr".
     */
    private var join_type = ""
    private var social_time = ""

    /**
     * State options filled by getCert; each item's select flag marks the chosen one, and the
     * confirm button reads those flags.
     */
    private val CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()
    private lateinit var adapter_cert_state: JobItemCertStateAdapter

    /**
     * Payload of the last getCert response with code 200 and non-null data.
     */
    private var certBean: CertBean.DataBean? = null

    /**
     * Gate for getCert: 0 means the options still have to be fetched, and 1 means a fetch was
     * started after a list response and hasn't failed.
     */
    private var iniTag = 0
    /**
     * Never assigned in this class, so it stays 0 and every tab_position == 0 check passes.
     */
    private var tab_position = 0

    /**
     * Returns true; onEventReceived gets events only while the activity is registered on EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The order matters: initView creates the adapter and the refresh listeners that the loadData2
     * callback relies on, and the service must exist before any request is queued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_read_the_certificate)

        // Both views are made visible up front; ll_is_no_data is toggled later by the loadData2
        // response depending on whether rows exist.
        findViewById<RelativeLayout>(R.id.rl_tab).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE

        // One Retrofit service instance, shared by all the request methods of this activity.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )

        // Only a non-empty "key" extra replaces the default empty key.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        initView()
        TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))

        // Runs before any request; it reads only stored city data and never touches the network.
        initAreaData()

        //请求数据
        if (tab_position == 0) {
            // First list load. Its response, not onCreate, is what triggers getCert to fetch the
            // filter options.
            loadData2()
        }

        //先读取缓存
        var Data_Com = ShareUtil(context).GetContent("all_com")
        // A stored dictionary is parsed and bound without a network call, and a parse or bind
        // error is swallowed. An empty store triggers loadDataCom, which also writes the store for
        // the next launch.
        if (!TextUtils.isEmpty(Data_Com)) {
            try {
                DataComBean = Gson().fromJson(Data_Com, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: java.lang.Exception) {
            }
        } else {
            loadDataCom()
        }
    }


    /**-----------初始化 end-------------*/


    /**-----------UI-------------*/
    override fun onClick(v: View?) {
        // Each tab opens its popup only after getCert has built it; until then the field is null
        // and a tap does nothing.
        if (v == findViewById<TextView>(R.id.tv_certificate_type_tab)) {
            if (certStatetViewDialog != null) {
                val metrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                // The popup window is MATCH_PARENT in both directions and is placed with
                // Gravity.BOTTOM, so it covers the screen; its content layout provides the bottom
                // panel.
                certStatetViewDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    screenWidth,
                    screenHeight
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_years_tab)) {
            if (showJoinYearsDialog != null) {
                val metrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    screenWidth,
                    screenHeight
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_method_tab)) {
            if (showCooperationDialog != null) {
                val metrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM,
                    screenWidth,
                    screenHeight
                )
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            // Closing the activity leads to onDestroy, which dismisses any popup still showing.
            finish()
        }
    }

    /**
     * Wires the back arrow, the refresh layout, the certificate list and the three filter tabs.
     * Setting the back arrow listener a second time at the end only replaces the same listener.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // The list holds one title, so the loop creates exactly one fragment, for index 0.
        titles.add("找证书")
        for (i in titles.indices) {
            if (i == 0) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
            }
        }

        // Pull-to-refresh is on and auto load-more is off, so the load-more listener fires only on
        // an explicit pull-up.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Setting page to 1 makes the next successful response clear ItemList2 before adding rows,
        // so a refresh replaces the list rather than extending it.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout ->
            page = 1
            if (tab_position == 0) {
                loadData2()
            }
        }
        // Increments before the request. For example, page 2 becomes 3, and if the call fails,
        // onFailure returns it to 2, so the next pull asks for 3 again.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            page++
            if (tab_position == 0) {
                loadData2()
            }
        }

        // 列表本身不滚动
        var gridLayoutManager2 = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        } as LinearLayoutManager
        // The adapter is built over ItemList2, and every response passes the same list back
        // through updatalist.
        certItemPageAdapter = ReadTheCertificateAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(gridLayoutManager2)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(certItemPageAdapter)
        // Adds dp_10 of co_tr-coloured spacing between rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

        // Shows the row of filter tabs, since tab_position is 0.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    /**-----------UI-------------*/
    /**-----------数据请求 start-------------*/

    private fun loadData2() {
        // Builds the request in a TreeMap, so keys stay in sorted order. Empty filters are left
        // out, so the server sees no key rather than an empty value. Only join_type, cert_rating,
        // cert_state and join_years go into the request. Example: page 2 with cert_state "3" sends
        // page=2, pagesize=10 and cert_state=3, plus the constant parameters.
        val map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()


        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type
        }

        if (!TextUtils.isEmpty(cert_rating)) {
            map["cert_rating"] = cert_rating
        }

        if (!TextUtils.isEmpty(cert_state)) {
            map["cert_state"] = cert_state
        }

        if (!TextUtils.isEmpty(join_years)) {
            map["join_years"] = join_years
        }

        // The result of putAddConstantParams is cast to TreeMap. A stored token is added; without
        // one the request goes out with no token.
        var params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        // On Android, Retrofit delivers these callbacks on the main thread, so they change views
        // directly.
        retrofitHttpService.getMCompanyCertDownLietou(params).enqueue(object : Callback<MCompanyCertDownBean> {
            override fun onResponse(call: Call<MCompanyCertDownBean>, response: Response<MCompanyCertDownBean>) {
                try {

                    // getCert runs on the first list response because iniTag becomes 1 right
                    // after; getCert sets iniTag back to 0 when it fails, so a later load asks
                    // again. Its loops append to the filter lists without clearing them, so
                    // running it again after a success would duplicate every option.
                    if (iniTag == 0) {
                        getCert()
                    }

                    iniTag = 1

                    // Both spinners stop on every response, whatever its code, so the refresh and
                    // load-more indicators never stay stuck.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }

                    if (response.body()?.code == 200) {
                        // Page 1 replaces the list, and later pages append. For example, page 3
                        // bringing 10 rows grows 20 rows to 30. A list that is null or empty adds
                        // nothing.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data.list)
                                }
                            }
                            // page_total arrives as a string. An empty or non-numeric value keeps
                            // the previous total.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                response.body()!!.data.page_total.toIntOrNull()?.let { page_total = it }
                            }
                        }
                    }
                    // Runs for every response, including non-200 ones. Setting the adapter again
                    // makes the RecyclerView rebind all rows.
                    certItemPageAdapter.updatalist(ItemList2)
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(certItemPageAdapter)

                    // The empty-state view is shown exactly when ItemList2 has no rows after this
                    // response.
                    if (ItemList2.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCertDownBean>, t: Throwable) {
                // A failed list request stops both spinners, steps page back after a load-more
                // and posts a "data_return" event.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                if (page > 1) page -= 1
                EventBusUtil.sendEvent(Event("data_return",""))
            }
        })
    }


    /**-----------数据请求 end-------------*/
    /**-----------自定义方法 start-------------*/


    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Districts of the city named by location_select, rebuilt by initAreaData.
     */
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    /**
     * Common dictionary, taken from the "all_com" store or from loadDataCom.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Experience options from the dictionary; bindDigital clears the list before refilling it.
     */
    private val ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    /**
     * Years options that getCert appends to; they are shown by adapter_join_years.
     */
    private val JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    /**
     * Cooperation options that getCert appends to; they are shown by adapter_cooperation.
     */
    private val CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    /**
     * The three lateinit adapters are created inside the popup builders the first time each runs.
     * Any updatalist call that comes earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_exp: JobItemExpAdapter

    private var adapter_Area: JobItemAreaAdapter? = null

    /**
     * Popup fields stay null until getCert succeeds and its builder methods create each window
     * once.
     */
    private var certStatetViewDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null

    private var showCooperationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * 初始化区域数据
     */
    private fun initAreaData() {
        // Walks the stored three-level tree of groups, cities and districts. If cityid is set, the
        // matching city's name becomes location_select. The city whose name equals location_select
        // then supplies its districts to AreaItemBeanList. Example: cityid "5" matches a city
        // named A that has two districts, which leaves two AreaItemBeans.
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context,
                    "public_city"
                ).GetContent("all_city")
            )
        ) {
            var cityJson = ShareUtil(
                context,
                "public_city"
            ).GetContent("all_city")
            try {
                // A bad JSON string or a missing nested list throws into the empty catch, so
                // AreaItemBeanList keeps whatever it held.
                CityBean = Gson().fromJson(cityJson, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null) {
                    if (CityBean!!.city.size > 0) {
                        val A_size = CityBean!!.city.size
                        for (a in 0 until A_size) {
                            if (CityBean!!.city.get(a).list != null) {
                                if (CityBean!!.city.get(a).list.size > 0) {
                                    val B_size = CityBean!!.city.get(a).list.size
                                    for (b in 0 until B_size) {
                                        //根据城市id匹配城市名称
                                        if (!TextUtils.isEmpty(cityid)) {
                                            if (cityid.equals(CityBean!!.city.get(a).list.get(b).id)) {
                                                location_select =
                                                    CityBean!!.city.get(a).list.get(b).name
                                            }
                                        }

                                        if (!TextUtils.isEmpty(location_select)) {
                                            if (location_select.equals(CityBean!!.city.get(a).list.get(b).name)) {
                                                // The list is cleared on each matching city, so if
                                                // two cities share a name, the later one's districts
                                                // are the ones kept.
                                                AreaItemBeanList.clear()
                                                if (CityBean!!.city.get(a).list.get(b).list != null) {
                                                    if (CityBean!!.city.get(a).list.get(b).list.size > 0) {
                                                        val C_size = CityBean!!.city.get(a).list.get(b).list.size
                                                        for (c in 0 until C_size) {
                                                            var mAreaItem = AreaItemBean()
                                                            mAreaItem.id = CityBean!!.city.get(a).list.get(b).list.get(c).id
                                                            mAreaItem.name = CityBean!!.city.get(a).list.get(b).list.get(c).name
                                                            AreaItemBeanList.add(mAreaItem)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * 下拉筛选值
     */
    private fun bindDigital() {
        // Reads id and name arrays pairwise by index, so each name array has to be at least as
        // long as its id array. Otherwise get throws and the caller's catch ends the binding.
        if (DataComBean != null) {
            //工作经验
            ExpBeanList.clear()
            if (DataComBean!!.report.id != null) {
                if (DataComBean!!.report.id.size > 0) {
                    val report_size = DataComBean!!.report.id.size
                    for (r in 0 until report_size) {
                        var Item = ReportItemBean()
                        Item.id = DataComBean!!.report.id.get(r)
                        Item.name = DataComBean!!.report.name.get(r)
                    }
                }
            }

            if (DataComBean!!.mun.id != null) {
                if (DataComBean!!.mun.id.size > 0) {
                    val mun_size = DataComBean!!.mun.id.size
                    for (m in 0 until mun_size) {
                        var Item = MunItemBean()
                        Item.id = DataComBean!!.mun.id.get(m)
                        Item.name = DataComBean!!.mun.name.get(m)
                    }
                }
            }

            // Only the experience section is gathered into a list here, and clearing it first
            // means a second bind replaces the entries rather than repeating them.
            if (DataComBean!!.exp.id != null) {
                if (DataComBean!!.exp.id.size > 0) {
                    val exp_size = DataComBean!!.exp.id.size
                    for (e in 0 until exp_size) {
                        var Item = ExpItemBean()
                        Item.id = DataComBean!!.exp.id.get(e)
                        Item.name = DataComBean!!.exp.name.get(e)
                        ExpBeanList.add(Item)
                    }
                }
            }
            // Goes through the lateinit adapter_exp, so it needs that adapter to exist; an
            // exception here ends up in the caller's catch.
            adapter_exp.updatalist(ExpBeanList)
        }
    }

    /**
     * 合作年限 底部弹出框
     */
    private fun JoinYearsToastView(data: String) {
        // The PopupWindow is created only while showJoinYearsDialog is null. getCert calls this
        // builder once on success, so the window and its grid are set up once.
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            // -1 equals MATCH_PARENT in both directions. The focusable argument is true here and
            // is turned off on the next lines, together with outside touches.
            showJoinYearsDialog = PopupWindow(contentView, -1, -1, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景透明度
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            var ll_item = contentView.findViewById<LinearLayout>(R.id.ll_item)
            var cl_item = contentView.findViewById<ConstraintLayout>(R.id.cl_item)
            var tv_reset = contentView.findViewById<TextView>(R.id.tv_reset)
            var tv_confirm = contentView.findViewById<TextView>(R.id.tv_confirm)
            var rv = contentView.findViewById<RecyclerView>(R.id.rv)
            var tv_title = contentView.findViewById<TextView>(R.id.tv_title)

            // The title appears only when a non-empty label is passed; getCert always passes one.
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.setText(data)
            }

            // The grid, its three-column layout and its spacing decoration are added only while no
            // adapter is attached, so the decoration is never stacked twice.
            if (rv.getAdapter() == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.setLayoutManager(GridLayoutManager(this.context, 3))
                rv.setAdapter(adapter_join_years)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this.context.getResources().getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.setAdapter(adapter_join_years)
            }

            //关闭
            cl_item.setOnClickListener {
                // Tapping the dimmed area closes the popup without changing any filter or
                // reloading.
                showJoinYearsDialog!!.dismiss()
            }

            //重置
            tv_reset.setOnClickListener {
                // Reset clears the filter and every select flag but neither closes the popup nor
                // reloads; the list changes only on confirm.
                join_years = ""

                for (u in JoinYearsItemList.indices) {
                    JoinYearsItemList.get(u).select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }

            //确定
            tv_confirm.setOnClickListener {
                // Takes the id of the last selected item. If none is selected, join_years keeps
                // its current value, which is empty after a reset. The list is then reloaded from
                // page 1.
                for (u in JoinYearsItemList.indices) {
                    if (JoinYearsItemList.get(u).select) {
                        join_years = JoinYearsItemList.get(u).id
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
     * 证书状态  底部弹出框
     */
    private fun CertStatetView(data: String) {
        // Same construction as JoinYearsToastView, but for certificate states, using
        // CertStateItemList and adapter_cert_state.
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (certStatetViewDialog == null) {
            certStatetViewDialog = PopupWindow(contentView, -1, -1, true)
            certStatetViewDialog!!.animationStyle = R.style.DialogBottomEnter
            certStatetViewDialog!!.isFocusable = false
            certStatetViewDialog!!.isOutsideTouchable = false
            certStatetViewDialog!!.setBackgroundDrawable(ColorDrawable(0))
            certStatetViewDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            certStatetViewDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景透明度
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            var ll_item = contentView.findViewById<LinearLayout>(R.id.ll_item)
            var cl_item = contentView.findViewById<ConstraintLayout>(R.id.cl_item)
            var tv_reset = contentView.findViewById<TextView>(R.id.tv_reset)
            var tv_confirm = contentView.findViewById<TextView>(R.id.tv_confirm)
            var rv = contentView.findViewById<RecyclerView>(R.id.rv)
            var tv_title = contentView.findViewById<TextView>(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.setText(data)
            }

            if (rv.getAdapter() == null) {
                adapter_cert_state = JobItemCertStateAdapter(context, CertStateItemList)
                rv.setLayoutManager(GridLayoutManager(this.context, 3))
                rv.setAdapter(adapter_cert_state)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this.context.getResources().getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.setAdapter(adapter_cert_state)
            }

            //关闭
            cl_item.setOnClickListener {
                certStatetViewDialog!!.dismiss()
            }

            //重置
            tv_reset.setOnClickListener {
                // Clears only cert_state and the flags; nothing is sent until confirm.
                cert_state = ""

                for (u in CertStateItemList.indices) {
                    CertStateItemList.get(u).select = false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            }

            //确定
            tv_confirm.setOnClickListener {
                // The last selected state's id wins. With nothing selected, cert_state stays as it
                // is, and the reload then starts at page 1.
                for (u in CertStateItemList.indices) {
                    if (CertStateItemList.get(u).select) {
                        cert_state = CertStateItemList.get(u).id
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
     * 获取合作方式、合作年限、证书状态筛选项
     */
    private fun getCert() {
        // Sends only the constant parameters and the token. On code 200 it appends options from
        // three parallel id/name arrays, skipping empty names and each section's fixed prompt
        // name. It then builds the three popups and refreshes their adapters.
        var params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCert(params).enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                // The dialog is ended before the body is parsed, so it also closes when parsing
                // throws.
                onDialogEnd()
                try {
                    if (response.body()?.code == 200) {
                        if (response.body()!!.data != null) {
                            // If data is null, certBean keeps its earlier value, which is null on
                            // the first call.
                            certBean = response.body()!!.data
                        }
                        if (certBean != null) {
                            //合作方式
                            if (certBean!!.join != null) {
                                // Loops run over name's size and read id at the same index, so an
                                // id array shorter than name throws into the catch.
                                if (certBean!!.join.name.size > 0) {
                                    val join_size = certBean!!.join.name.size
                                    for (j in 0 until join_size) {
                                        if (!TextUtils.isEmpty(certBean!!.join.name.get(j))) {
                                            // Example: names ["请选择合作方式", "A", ""] add only "A",
                                            // together with the id at index 1.
                                            if (!certBean!!.join.name.get(j).equals("请选择合作方式")) {
                                                var Item = CooperationItemBean()
                                                Item.id = certBean!!.join.id.get(j)
                                                Item.name = certBean!!.join.name.get(j)
                                                CooperationItemList.add(Item)
                                            }
                                        }
                                    }
                                }
                            }

                            //合作年限
                            if (certBean!!.joinyears != null) {
                                if (certBean!!.joinyears.name.size > 0) {
                                    val years_size = certBean!!.joinyears.name.size
                                    for (y in 0 until years_size) {
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name.get(y))) {
                                            if (!certBean!!.joinyears.name.get(y).equals("请选择合作年限")) {
                                                var Item = JoinYearsItemBean()
                                                Item.id = certBean!!.joinyears.id.get(y)
                                                Item.name = certBean!!.joinyears.name.get(y)
                                                JoinYearsItemList.add(Item)
                                            }
                                        }
                                    }
                                }
                            }

                            //证书状态
                            if (certBean!!.certstate != null) {
                                if (certBean!!.certstate.name.size > 0) {
                                    val state_size = certBean!!.certstate.name.size
                                    for (s in 0 until state_size) {
                                        if (!TextUtils.isEmpty(certBean!!.certstate.name.get(s))) {
                                            if (!certBean!!.certstate.name.get(s).equals("请选择证书状态")) {
                                                var Item = JoinCertStateItemBean()
                                                Item.id = certBean!!.certstate.id.get(s)
                                                Item.name = certBean!!.certstate.name.get(s)
                                                CertStateItemList.add(Item)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Order matters here. The builders create the lateinit adapters, and only
                        // then can the updatalist calls below use them. Calling updatalist first
                        // would throw on the first successful response.
                        JoinYearsToastView("合作年限")
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        // Any code other than 200 shows the server message, and no popup is built;
                        // iniTag goes back to 0 so the next list load asks again.
                        iniTag = 0
                        ToastUtil.showToast(context, response.body()?.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                // A network failure also resets iniTag, so the next list response retries getCert.
                onDialogEnd()
                iniTag = 0
            }
        })
    }


    /**
     * 服务/合作方式 底部弹窗
     */
    private fun CooperationToastView(data: String) {
        // Same construction as JoinYearsToastView, but for cooperation methods, using
        // CooperationItemList and adapter_cooperation.
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(contentView, -1, -1, true)
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            showCooperationDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景透明度
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            var ll_item = contentView.findViewById<LinearLayout>(R.id.ll_item)
            var cl_item = contentView.findViewById<ConstraintLayout>(R.id.cl_item)
            var tv_reset = contentView.findViewById<TextView>(R.id.tv_reset)
            var tv_confirm = contentView.findViewById<TextView>(R.id.tv_confirm)
            var rv = contentView.findViewById<RecyclerView>(R.id.rv)
            var tv_title = contentView.findViewById<TextView>(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.setText(data)
            }

            if (rv.getAdapter() == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                rv.setLayoutManager(GridLayoutManager(this.context, 3))
                rv.setAdapter(adapter_cooperation)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this.context.getResources().getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.setAdapter(adapter_cooperation)
            }

            //关闭
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }

            //重置
            tv_reset.setOnClickListener {
                // Clears join_type and the flags; the list reloads only on confirm.
                join_type = ""

                for (u in CooperationItemList.indices) {
                    CooperationItemList.get(u).select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }

            //确定
            tv_confirm.setOnClickListener {
                // The last selected method's id becomes join_type, and an empty selection leaves
                // join_type as it was.
                for (u in CooperationItemList.indices) {
                    if (CooperationItemList.get(u).select) {
                        join_type = CooperationItemList.get(u).id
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
     * Sends the constant parameters without a token. On code 200 with data it saves the data as
     * JSON under "all_com", so the next onCreate reads it from the store, and then binds it. A
     * null body makes the !! throw, and the catch absorbs it.
     */
    private fun loadDataCom() {
        var params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getCom(params).enqueue(object : retrofit2.Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            var gson1 = Gson()
                            var jsonValue = gson1.toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", jsonValue)

                            DataComBean = response.body()!!.data
                            bindDigital()
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                // A failure leaves DataComBean null and the store empty, so the next onCreate
                // tries the network again.
                onDialogEnd()
            }
        })
    }


    /**-----------自定义方法 end-------------*/
    override fun onDestroy() {
        // Popups that are still showing are dismissed, so no popup window stays open after the
        // activity is destroyed.
        super.onDestroy()

        if (showJoinYearsDialog != null) {
            showJoinYearsDialog!!.dismiss()
        }
        if (certStatetViewDialog != null) {
            certStatetViewDialog!!.dismiss()
        }
        if (showCooperationDialog != null) {
            showCooperationDialog!!.dismiss()
        }
        if (showJobCertDialog != null) {
            showJobCertDialog!!.dismiss()
        }
    }


    /**-----------本界面接受通信 start-------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // Delivered on the main thread, so the handlers change adapters and views directly. Null
        // events and events without scode are ignored.
        if (event != null) {
            if (event.scode != null) {
                when (event.scode) {
                    "refresh_homepage_data" -> {
                        // Reloads from page 1, which replaces the current rows on success.
                        page = 1
                        if (tab_position == 0) {
                            loadData2()
                        }
                    }

                    "rv_join_years" -> {
                        // Clears join_years first and then selects only the option whose id
                        // matches. If nothing matches, the filter stays empty and no flag is set.
                        // No reload happens here.
                        join_years = ""
                        if (event.data != null) {
                            // Casts without checking, so data of another type throws
                            // ClassCastException.
                            var mJob = event.data as JoinYearsItemBean
                            for (j in JoinYearsItemList.indices) {
                                JoinYearsItemList.get(j).select = false
                            }
                            for (i in JoinYearsItemList.indices) {
                                if (JoinYearsItemList.get(i).id.equals(mJob.id)) {
                                    join_years = mJob.id //ID
                                    JoinYearsItemList.get(i).select = true
                                    break
                                }
                            }
                            adapter_join_years.updatalist(JoinYearsItemList)
                        }
                    }

                    "rv_job_cooperation" -> {
                        // Same single-selection rule as "rv_join_years", applied to cooperation
                        // methods and join_type.
                        join_type = ""
                        if (event.data != null) {
                            var mJob = event.data as CooperationItemBean
                            for (j in CooperationItemList.indices) {
                                CooperationItemList.get(j).select = false
                            }
                            for (i in CooperationItemList.indices) {
                                if (CooperationItemList.get(i).id.equals(mJob.id)) {
                                    join_type = mJob.id //ID
                                    CooperationItemList.get(i).select = true
                                    break
                                }
                            }
                            adapter_cooperation.updatalist(CooperationItemList)
                        }
                    }

                    "rv_cert_state" -> {
                        // Same single-selection rule, applied to certificate states and
                        // cert_state.
                        cert_state = ""
                        if (event.data != null) {
                            var mJob = event.data as JoinCertStateItemBean
                            for (j in CertStateItemList.indices) {
                                CertStateItemList.get(j).select = false
                            }
                            for (i in CertStateItemList.indices) {
                                if (CertStateItemList.get(i).id.equals(mJob.id)) {
                                    cert_state = mJob.id //ID
                                    CertStateItemList.get(i).select = true
                                    break
                                }
                            }
                            adapter_cert_state.updatalist(CertStateItemList)
                        }
                    }

                    "filter_fr" -> {
                        // A non-empty map first resets seven fields, then copies only the
                        // recognised keys that have non-empty values. Example: {salary=3, mun=}
                        // sets salary to "3" and leaves mun empty, and unknown keys are skipped.
                        // Of the fields set here, only join_type is read by loadData2.
                        if (event.data != null) {
                            var all_Data = event.data as TreeMap<String, String>
                            if (all_Data.size > 0) {
                                cityid = ""
                                salary = ""
                                cityname = ""
                                city_classid = ""
                                mun = ""
                                cert_type_son = ""
                                join_type = ""

                                for (entry in all_Data.entries) {
                                    // This local key hides the activity's key property inside the
                                    // loop.
                                    val key = entry.key
                                    val value = entry.value
                                    if (!TextUtils.isEmpty(key)){
                                        if (!TextUtils.isEmpty(value)) {
                                            when (key) {
                                                "salary" -> {
                                                    salary = value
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

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reloads page 1 even when data is null or empty, so the event always
                        // refreshes the list.
                        page = 1
                        if (tab_position == 0) {
                            loadData2()
                        }
                    }
                }
            }
        }
    }

    /**-----------本界面接受通信 end-------------*/

}
