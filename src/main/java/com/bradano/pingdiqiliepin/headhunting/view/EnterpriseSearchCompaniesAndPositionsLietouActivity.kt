/*
 * Drives a three-tab search screen (index 0 for loadData, 1 for loadData2, 2 for loadData3) in
 * which every tab shares one RecyclerView, rv_view, and one SmartRefreshLayout. Each loader builds
 * a sorted TreeMap from whichever filter strings are non-empty, adds the constant parameters and
 * enqueues a Retrofit call; its callback appends to that tab's own list and swaps rv_view's
 * adapter. The filter strings are set in two ways: by the confirm buttons of bottom PopupWindows,
 * and directly by the event-bus messages that the list adapters post while the user taps items.
 * Each popup is built lazily once its reference data has arrived, so onClick shows a popup only
 * after its builder has run. The paging counters page and page_num are shared by all three tabs,
 * and every path that changes a filter resets page to 1 before reloading.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import java.util.ArrayList
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import android.content.Context
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Activity that searches companies and positions. loadData fetches the resume position list
// and loadData2 fetches the certificate list; each fills its result into the matching adapter.
// Search screen for companies and positions, with salary, education and experience filters.
// The event handler below handles the event-bus selections for the filter lists (certificates, areas,
// cooperation, salary, education, experience, join years) and the city and filter reloads.
class EnterpriseSearchCompaniesAndPositionsLietouActivity :
    MBaseActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreate before initView or any loader runs; every network method here calls
     * through it, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Filled in initView with one entry per tab; the tab index in the TabLayout is the index into
     * titles and fragments, and it becomes tab_position.
     */
    private var titles = mutableListOf<String>()
    private var fragments = mutableListOf<Fragment>()

    /**
     * Each popup stays null until its builder method has run (AreaToastView, EduToastView,
     * JoinYearsToastView, OccupationToastView, CertToastView, SalaryToastView,
     * CooperationToastView), and each builder creates the PopupWindow only while the field is
     * null; onClick ignores a tab whose popup is still null, so a filter tapped before its data
     * arrives does nothing.
     */
    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null

    /**
     * Results for tab 2 (company list); loadData3 clears it when page is 1 or less and appends
     * otherwise, and homeOfficeItemPage3 wraps it.
     */
    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Results for tab 1 (certificate list), filled by loadData2 and wrapped by
     * certItemPageAdapter; it follows the same clear-on-first-page rule as the other two lists.
     */
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    //列表数据
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Shared by all three tabs: pull-to-refresh, tab switches, keyword search and every filter
     * confirmation set it to 1, and load-more increments it before comparing with page_num.
     */
    private var page: Int = 1
    /**
     * Sent as "pagesize" on every list request; nothing in the shown code changes it from 10.
     */
    private var pagesize: Int = 10
    /**
     * Starts from the "cityid" intent extra and is replaced by the city-switch events, the
     * filter_fr event and the area popup's clear button (from temporary_cityid); it is sent as
     * "cityid" by all three loaders and is also the key initAreaData uses to find the current
     * city.
     */
    private var cityid: String = ""
    private var page_total: Int = 1
    /**
     * Upper bound for load-more, parsed from data.page_num of whichever tab answered last; with
     * page_num 3 and page at 3, a load-more raises page to 4, sees 4 > 3 and only stops the footer
     * animation without a request.
     */
    private var page_num: Int = 1
    /**
     * Built once in initView over ItemList; loadData's callback pushes ItemList into it and
     * re-attaches it to rv_view.
     */
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter? = null

    /**
     * 0, 1 or 2, set by onTabSelected (and in onCreate from intent extras); the loaders' callbacks
     * compare it with their own tab so a response that arrives after a tab switch is not shown,
     * and every "reload current tab" dispatch treats any value other than 0 or 1 as tab 2.
     */
    private var tab_position: Int = 0

    private var commonPageAdapter: CommonPageAdapter? = null

    /**
     * Empty strings mean "no filter": each loader adds a key only when TextUtils.isEmpty is false,
     * so clearing one of these fields drops that parameter from the next request.
     */
    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    /**
     * City tree parsed either from the "all_city" entry of the "public_city" preferences or from
     * getCity; when it is still null, the city-switch events fall back to initAreaData to rebuild
     * the district list.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * The salary item last reported by an rv_job_salary event; the salary popup's tv_ok copies its
     * id into salary and its tv_reset sets it back to null.
     */
    var salaryitemBean: SalaryitemBean? = null
    /**
     * Job tree from loadJobData; bindDataList dereferences it with !!, so it has to be set before
     * bindDataList is called, which OccupationToastView does only after loadJobData stores it.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    // Index of the certificate category shown by default in the right list
    private var cert_r_default: Int = 0
    /**
     * Both adapters are created in EduToastView the first time its lists have no adapter;
     * bindDigital calls EduToastView before updatalist on them, which is the order this lateinit
     * needs.
     */
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private var edu: String = ""
    private var exp: String = ""
    /**
     * Comma-joined job ids; loadData rebuilds it from rv_job_r_id whenever that list is non-empty,
     * then sends it as "job_post" while loadData2 sends it as "jobid".
     */
    private var jobid: String = ""
    private var mun: String = ""
    /**
     * Sent as "cert_type_son" by loadData2; it is overwritten together with cert_type whenever
     * rv_cert_r_id has ids, and can also be set alone by the filter_fr event.
     */
    private var cert_type_son: String = ""
    /**
     * Comma-joined district ids from the area popup's confirm button; the clear button empties it,
     * and all three loaders send it as "three_cityid".
     */
    private var three_cityid: String = ""

    /**
     * Districts of the current city shown in the area popup: when rebuilt it always starts with a
     * "全部" entry whose id is empty, followed by the city's own districts in server order.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    /**
     * Name of the current city; the district rebuild matches cities by this name, after it has
     * been derived from cityid or taken from a city-switch event.
     */
    private var location_select: String = ""
    private var keyword: String = ""
    /**
     * Single join-years id chosen in its popup or by the rv_join_years event; only loadData2 sends
     * it.
     */
    private var join_years: String = ""
    private var report: String = ""
    /**
     * Created in JoinYearsToastView; getCert calls that builder before calling updatalist on this
     * adapter.
     */
    private lateinit var adapter_join_years : JobItemJoinYearsAdapter

    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    /**
     * Single cooperation id from the cooperation popup, the rv_job_cooperation event or filter_fr;
     * loadData and loadData2 send it as "join_type".
     */
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var hy: String = ""

    /**
     * Created in CertToastView; bindCertDataList uses both, so it must not run before
     * CertToastView has built them.
     */
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter

    /**
     * LeftItemList holds job categories, RightItemList the jobs of the highlighted category, and
     * AllRightItemList every job under job[0] flattened; the occupation popup's confirm button
     * reads selection flags only from AllRightItemList.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()

    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    /**
     * Set by the rv_job_l event to the category the user tapped, alongside rv_job_l_id.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    /**
     * Ids of the jobs ticked in the occupation popup; the confirm button refills it from scratch
     * and the reset button empties it, and loadData joins it into jobid.
     */
    private var rv_job_r_id: MutableList<String> = mutableListOf()
    /**
     * Id of the highlighted job category; bindDataList uses it to set the left flags and to choose
     * which category's jobs fill the right list.
     */
    private var rv_job_l_id: String = ""
    private var location: String = ""
    /**
     * Copy of the cityid received through filter_fr; the area popup's clear button restores cityid
     * from it when it is not empty.
     */
    private var temporary_cityid: String = ""

    /**
     * Certificate equivalents of rv_job_r_id and rv_job_l_id: checked certificate ids and the
     * highlighted certificate category id.
     */
    private var rv_cert_r_id: MutableList<String> = mutableListOf()
    private var rv_cert_l_id: String = ""

    //key 地区、类型、工作经验、薪酬要求、学历
    val SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    /**
     * Rebuilt by bindDigital from the parallel id and name arrays of DataComBean, each in server
     * order.
     */
    val EduItemList: MutableList<EduItemBean> = ArrayList()
    val ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private lateinit var adapter_job_salary: JobItemSalaryAdapter

    /**
     * AllRightCertItemList flattens the items of every certificate category, and it is the list
     * whose select flags the rv_job_cert_r event updates and the cert popup's confirm button
     * reads.
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()
    /**
     * Certificate category tree from getCertClassify; bindCertDataList dereferences it with !!, so
     * the cert popup is built only after this is set.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    /**
     * Shared option lists (salary, education, experience and others), loaded from the "all_com"
     * preference cache or from loadDataCom.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    /**
     * Second possible source of the starting tab index; onCreate parses it with toInt inside a
     * try, so text that is not a number leaves tab_position at 0.
     */
    private var tab_search = ""

    /**
     * The order here matters: the intent extras and the saved province are read first, initView
     * then creates the adapters and listeners that every callback relies on, and only after that
     * are the reference data (cities, jobs, shared options, certificates) and the first page of
     * the chosen tab requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search_companiesand_positions)
        // The screen starts with the server-tip panel hidden and the list shown; the loader
        // callbacks change both later.
        findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE


        retrofitHttpService = RetrofitUtils
            .getRetrofit()
            .create(RetrofitHttpService::class.java)

        // Each extra is copied only when it is non-empty, so the field defaults ("" or 0) stay
        // otherwise.
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
            tab_search = intent.getStringExtra("tab_search") as String
        }
        // The close icon is made visible by hand because the TextWatcher that normally toggles it
        // is only added later, in initView.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            keyword = intent.getStringExtra("key") as String
            findViewById<EditText>(R.id.tv_edit).setText(keyword)
            if (!TextUtils.isEmpty(keyword)) {
                findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid") as String
        }
        // The saved province id is written by the area popup's confirm button and by the
        // switch_city_right_l event, so a new instance reuses the last chosen province.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
            provinceid = ShareUtil(context).GetContent("home_province_id") as String
        }
        // initView has to come before any loader because their callbacks call updatalist on the
        // adapters it creates and look up views it configures.
        initView()
        // initAreaData matches cities by cityid, which is why it runs after the "cityid" extra has
        // been read.
        initAreaData()
        loadJobData()
        // Builds the area popup now; if the city tree is still being fetched, AreaItemBeanList may
        // be empty at this point, and getCity fills the same list object later.
        AreaToastView("")
        // Unlike the else branch, this parse is not inside a try, so the "tab_position" extra has
        // to be numeric text.
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_position"))) {
            tab_position = (intent.getStringExtra("tab_position") as String).toInt()
            // Selecting a tab other than the current one makes TabLayout call onTabSelected, which
            // sets tab_position and starts its own load; the block below then starts a load for
            // the same tab again.
            findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position)!!.select()
        } else {
            try {
                // Exceptions are swallowed here; for example a tab_search of "5" sets tab_position
                // to 5, getTabAt returns null so the !! throws and is caught, and the block below
                // then calls loadData3 because 5 is neither 0 nor 1.
                if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
                    tab_search = intent.getStringExtra("tab_search") as String
                    tab_position = tab_search.toInt()
                }
                findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position)!!.select()
            } catch (e: Exception) {
            }
            // Plays only the refresh header animation; the loader's callback ends it through
            // finishRefresh.
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
        }
        // The first page of the chosen tab is requested here; page is still 1 at this point.
        if (tab_position == 0) {
            loadData()
        } else if (tab_position == 1) {
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
            loadData2()
        } else {
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
            loadData3()
        }
        // Use the cached company data if present, otherwise fetch it
        val s = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(s)) {
            try {
                // A cache entry that does not parse is swallowed, leaving DataComBean null so the
                // salary and education popups are not built for this instance; no network request
                // is made in that case.
                val job = Gson().fromJson(s, ComBean.DataBean::class.java)
                DataComBean = job
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        // Both calls are asynchronous: getCertClassify builds the certificate popup when its
        // answer arrives, and getCert builds the cooperation and join-years popups.
        getCertClassify()
        getCert()
    }

    /**
     * Fetches the shared option lists, stores them as JSON under "all_com" so onCreate can skip
     * this request next time, and then hands them to bindDigital.
     */
    private fun loadDataCom() {
        var map = TreeMap<String, String>()
        // The cast assumes Constant.putAddConstantParams hands back a TreeMap; any other map type
        // would throw ClassCastException here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map)
            .enqueue(object : Callback<ComBean?> {
                override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                    onDialogEnd()
                    try {
                        // A missing body makes the !! throw, and the surrounding try swallows it,
                        // so the cache and the popups stay unchanged.
                        if (response.body()!!.code == 200) {
                            val job = response.body()!!.data
                            if (job != null) {
                                val gson = Gson()
                                val s = gson.toJson(response.body()!!.data)
                                ShareUtil(context).SetContent("all_com", s)

                                DataComBean = job
                                bindDigital()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Set in onCreate from the "home_province_id" preference and by the city-switch events; all
     * three loaders send it as "provinceid".
     */
    private var provinceid: String = ""

    /**
     * Wires the header controls, the tabs, paging and the search box; it runs once from onCreate,
     * before tab_position is read from the intent.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_salary_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_location_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_position_tab).setOnClickListener(this)

        //添加Title
        titles.add("找人才")
        // The three tab titles define tabs 0, 1 and 2, which map to loadData, loadData2 and
        // loadData3.
        titles.add("找证书")

        titles.add("找公司")

        //创建Fragment
        for( item in  titles.indices){
            // The pager's pages come from these fragments, while the results of this screen are
            // drawn in the activity's own rv_view.
            fragments.add(HomeOfficeItemPageFragment.getInstance(titles[item], ""))
        }
        commonPageAdapter = CommonPageAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager))
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white)))
        // Registered after setupWithViewPager, so every later tab change, including the select()
        // calls in onCreate, reaches onTabSelected.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // A pull-to-refresh restarts the current tab at page 1, and its loader then clears the old
        // list before appending the new page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
        }
        // page is incremented before the check and is not rolled back; for example with page_num 2
        // and page 2, a load-more sets page to 3, finds 3 > 2 and only stops the animations, and
        // page stays 3 until something resets it to 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++;
            if(page <= page_num){
                if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
            }else{
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        }
        // rv_view never scrolls on its own; its canScrollVertically always answers false.
        val manager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // All three result adapters exist from the start over their lists; rv_view begins with
        // officeItemPageAdapter, and each loader re-attaches its own adapter when its response is
        // shown.
        homeOfficeItemPage3 = HomeOfficeItemPageLietouAdapter(context!!, ItemList3)
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(context!!, ItemList2)
        officeItemPageAdapter =HomeOfficeItemPageEnterpriseAdapter2(context!!, ItemList)

        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.co_tr
                    )
                )
            )
        )
       // Called only from onCreate, where tab_position is still 0 at this point, so this shows the
       // talent filter bar; onTabSelected repeats the same switch later with the real tab.
       if(tab_position == 0){
           findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.VISIBLE
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.GONE
       }else if(tab_position == 1){
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.GONE
        }else{
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.GONE
           findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.GONE
       }
        // beforeTextChanged sees the old text and afterTextChanged the new, so the icon ends up
        // matching the new text; both only toggle visibility and never reload.
        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }
        })
        // Only the keyboard's search action copies the box into keyword and reloads from page 1;
        // ordinary typing or the clear icon does not change keyword, so the next request keeps the
        // last searched text.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                keyword = findViewById<EditText>(R.id.tv_edit).text.toString()
                page = 1
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null)
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
                MyUtil.hideKeyboard(findViewById<EditText>(R.id.tv_edit))
                // Returning true consumes the search action; every other action returns false so
                // the default handling still runs.
                true
            } else {
                false
            }
        }
        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)
    }

    /**
     * Each branch compares the clicked view by identity with a fresh findViewById result; the
     * filter tabs show their popup at Gravity.BOTTOM, passing the screen width and height in
     * pixels from DisplayMetrics as the x and y offsets.
     */
    override fun onClick(v: View?) {
        if(v === findViewById<ImageView>(R.id.iv_edit_close)){
            findViewById<EditText>(R.id.tv_edit).setText("")
        }
       else if(v === findViewById<TextView>(R.id.tv_certificate_type_tab)){
            if (showJobCertDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_cooperation_years_tab)){
            if (showJoinYearsDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_cooperation_method_tab)){
            if (showCooperationDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_more_tab)){
            if (showEduDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_salary_tab)){
            if (showSalaryDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_location_tab)){
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_position_tab)){
            if (showJobOccupationDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_area)){
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
        else if(v === findViewById<RelativeLayout>(R.id.rl_item_edit)){
            startActivity(
                Intent(context,EnterpriseSearchActivity::class.java)
                    .putExtra("key", findViewById<EditText>(R.id.tv_edit).text.toString())
                    .putExtra("tab_search", tab_position.toString())
            )
        }
        else if(v === findViewById<TextView>(R.id.tv_filter)){
            startActivity(
                Intent(context, UserFilterEditActivity::class.java)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", tab_position.toString())
                    .putExtra("city_classid", city_classid)
                    .putExtra("welfare", welfare)
            )
        }
    }

    /**
     * Requests one page of tab 0 results; it reads the filter fields as they are now, so callers
     * set page and the filters first and then call it.
     */
    private fun  loadData() {
        //职位
        if (rv_job_r_id.size > 0){
            var arr = ""
            for (id in rv_job_r_id) {
                arr +=  "," + id
            }
            jobid = MyUtil.trimBothEndsChars(arr, ",");
        }


        // TreeMap keeps the keys sorted; only non-empty filters are added, so an empty field sends
        // no key at all.
        val params = TreeMap<String, String>()
        params["page"] = page.toString()  //页码
        params["pagesize"] = pagesize.toString() //默认 10
        //搜索参数
        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)){
            params["welfare"] = welfare
        }

        if (!TextUtils.isEmpty(provinceid)){
            params["provinceid"] = provinceid
        }

        if (!TextUtils.isEmpty(join_type)){
            params["join_type"] = join_type
        }

        if (!TextUtils.isEmpty(report)){
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)){
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }

        if (!TextUtils.isEmpty(edu)){
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)){
            params["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)){
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)){
            params["exp"] = exp
        }

        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }

        if (!TextUtils.isEmpty(keyword)){
            params["keyword"] = keyword
        }

        // Same cast assumption as in loadDataCom: the helper's result must be a TreeMap.
        val parameterMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMResumeCList(parameterMap).enqueue(object :
            Callback<MResumeCListBean> {
            override fun onResponse(call: Call<MResumeCListBean>, response: Response<MResumeCListBean>) {
                try {
                    onDialogEnd()
                    // The refresh and load-more animations are stopped before the tab check, so
                    // they end even when this response is not shown.
                    if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (tab_position != 0) return
                    // Here code is compared as the number 200, while loadData2 compares its bean's
                    // code with the text "200".
                    if (response.body()!!.code == 200) {
                        //请求回来的逻辑
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        if (response.body()!!.data !=null  ){
                            if (response.body()!!.data.list !=null  ){
                                if (response.body()!!.data.list.size > 0 ){
                                    ItemList.addAll(response.body()!!.data.list)
                                }
                            }
                            // parseInt throws on text that is not a number; the outer catch then
                            // skips everything below, including the adapter update.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)){
                                page_total = Integer.parseInt(response.body()!!.data.page_total)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_num)){
                                page_num = Integer.parseInt(response.body()!!.data.page_num)
                            }
                            // The tip panel is hidden by default and shown only when is_list is
                            // "1", with list_tips as its text or an empty text when there are no
                            // tips.
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                            ){
                                if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                                 ){
                                   findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                if (  !TextUtils.isEmpty(response.body()!!.data.list_tips)) {
                                     findViewById<TextView>(R.id.tv_item_no_data).setText(response.body()!!.data.list_tips)
                                }
                            }
                        }
                    }

                    // ll_is_no_data reflects the merged list, so it stays hidden while earlier
                    // pages are still held even if the latest page was empty.
                    if (ItemList != null &&  ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE //要么显示
                    }

                    // Both loaders share rv_view, so the adapter is set again on every response.
                    // A response that arrives after its tab was left is dropped above.
                    officeItemPageAdapter.updatalist(ItemList)
                    val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(officeItemPageAdapter)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
               // On a failed request, a "data_return" event is posted and, while tab 0 is shown, the
               // office adapter is attached, so rv_view still shows whatever ItemList already holds.
               EventBusUtil.sendEvent(Event("data_return", ""))
                if (tab_position == 0) {
                    val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(officeItemPageAdapter)
                }

                onDialogEnd()
                if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }

    /**
     * Requests one page of tab 1 results; it sends more keys than loadData (certificate type,
     * social_time, reg_situation and join_years among them), and both build their maps from the
     * same fields.
     */
    private fun loadData2() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()  //页码
        params["pagesize"] = pagesize.toString() //默认 10

        //资格证
        if (rv_cert_r_id.size > 0){
            var arr = ""
            for (id in rv_cert_r_id) {
                arr +=  "," + id
            }
            cert_type = MyUtil.trimBothEndsChars(arr, ",");
            cert_type_son = cert_type
        }
        //搜索参数
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)){
            params["cert_type_son"] = cert_type_son
        }



        if (!TextUtils.isEmpty(join_type)){
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)){
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)){
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)){
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(provinceid)){
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(reg_situation)){
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)){
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)){
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)){
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)){
            params["mun"] = mun
        }

        if (!TextUtils.isEmpty(keyword)){
            params["keyword"] = keyword
        }

        // join_years is sent only by this loader, which is why the join-years popup reloads
        // through loadData2.
        if (!TextUtils.isEmpty(join_years)){
            params["join_years"] = join_years
        }
        val parameterMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(parameterMap).enqueue(object :
            Callback<MResumeCCertBean> {
            override fun onResponse(call: Call<MResumeCCertBean>, response: Response<MResumeCCertBean>) {
                try {
                    onDialogEnd()
                    if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (tab_position != 1) return
                    // A non-"200" code leaves ItemList2 untouched, so the rv_view shown below
                    // still holds the earlier results.
                    if (response.body()!!.code =="200") {
                        //请求回来的逻辑
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data !=null  ){
                            if (response.body()!!.data.list !=null  ){
                                if (response.body()!!.data.list.size > 0 ){
                                    ItemList2.addAll(response.body()!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)){
                                page_total = Integer.parseInt(response.body()!!.data.page_total)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_num)){
                                page_num = Integer.parseInt(response.body()!!.data.page_num)
                            }
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                            ){
                                if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                                 ){
                                   findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                if (  !TextUtils.isEmpty(response.body()!!.data.list_tips)) {
                                     findViewById<TextView>(R.id.tv_item_no_data).setText(response.body()!!.data.list_tips)
                                }
                            }
                        }
                    }

                    if (ItemList2 != null &&  ItemList2.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE //要么显示
                    }

                    // Tab 1's adapter is pushed the merged list and attached to rv_view, replacing
                    // whichever adapter the previous tab left there.
                    certItemPageAdapter.updatalist(ItemList2)
                    val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(certItemPageAdapter)
                } catch (e: Exception) {
                }
            }

            // Unlike loadData's failure path, this one does not re-attach an adapter to rv_view.
            override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                onDialogEnd()
                if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }
    /**
     * Created in AreaToastView the first time the popup's list has no adapter; the event handlers
     * check it for null before calling updatalist.
     */
    private var adapter_Area: JobItemAreaAdapter? = null

    /**
     * Requests one page of tab 2 results with only paging, city, province, district and keyword,
     * and adds the saved "token" after the constant parameters when one is stored.
     */
    private fun loadData3() {
        val map: MutableMap<String, String> =
            TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        //区域
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword
        }
        val map2 =
            Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2.put(
                "token",
                ShareUtil(context).GetContent("token")
            )
        }
        retrofitHttpServiceLietou.getCompanyIndexListLietou(map2)
            .enqueue(object : Callback<CompanyIndexListBean> {
                override fun onResponse(
                    call: Call<CompanyIndexListBean>,
                    response: Response<CompanyIndexListBean>
                ) {
                    try {
                        onDialogEnd()
                        // The layout may also hold a SwipeRefreshLayout named sw_layout, and both
                        // refresh widgets are stopped when present.
                        if (findViewById<View?>(R.id.sw_layout) != null) {
                            findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (findViewById<View?>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // Responses are shown only while tab_position is neither 0 nor 1, the same
                        // rule the dispatchers use to reach loadData3.
                        if (tab_position == 0 || tab_position == 1) return
                        // Here the first-page clear happens before the code check, so on page 1 a
                        // non-200 answer leaves the company list empty.
                        if (page <= 1) {
                            ItemList3.clear()
                        }
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data = response.body()!!.data
                                if (data.list != null && data.list.size > 0) {
                                    ItemList3.addAll(data.list)
                                }
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = Integer.parseInt(data.page_total)
                                }
                                if (!TextUtils.isEmpty(data.page_num)) {
                                    page_num = Integer.parseInt(data.page_num)
                                }
                                findViewById<LinearLayout>(R.id.ll_item_no_data).visibility =
                                    View.GONE
                                if (data.is_list != null && data.is_list == "1") {
                                    if (data.is_list != null && data.is_list == "1") {
                                        findViewById<LinearLayout>(R.id.ll_item_no_data).visibility =
                                            View.VISIBLE
                                    }
                                    findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                    if (!TextUtils.isEmpty(data.list_tips)) {
                                        findViewById<TextView>(R.id.tv_item_no_data).setText(data.list_tips)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // These steps are outside the first try, so the no-data panel and the adapter
                    // are updated even when parsing threw part-way.
                    if (ItemList3 != null && ItemList3.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    try {
                        homeOfficeItemPage3!!.updatalist(ItemList3)
                        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage3
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<CompanyIndexListBean>,
                    t: Throwable
                ) {
                    if (findViewById<View?>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (findViewById<View?>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                }
            })
    }

    /**
     * 显示城市
     *
     */
    private fun AreaToastView(data: String) {
        // The content view is inflated on every call, while the PopupWindow is built only once
        // around the first view inflated.
        val inflater = LayoutInflater.from(context)
        //渲染布局
        val contentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        // Full-screen, focusable and outside-touchable with a transparent background;
        // backgroundAlpha is set to 1.0 so the screen behind is not dimmed.
        if (showAreaDialog == null) {
            showAreaDialog =
                PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, -1, true)
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            showAreaDialog!!.isFocusable = true
            showAreaDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(Color.TRANSPARENT)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.width = WindowManager.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = WindowManager.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val ll_item = contentView.findViewById<View>(R.id.ll_item) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_view = contentView.findViewById<View>(R.id.rv_view) as RecyclerView
            val tv_switch_city = contentView.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener { v ->
                val intent = Intent(context, SwitchCityActivity::class.java)
                startActivity(intent)
            }
            cl_item.setOnClickListener { v -> showAreaDialog!!.dismiss() }
            // Clearing does not reload: it empties three_cityid, restores cityid from
            // temporary_cityid if set, resets the area label and unticks every district, and the
            // popup stays open.
            tv_clear.setOnClickListener { v ->
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) adapter_Area!!.updatalist(
                    AreaItemBeanList
                )
            }
            // For example, with districts id 5 named A and id 9 named B ticked, three_cityid
            // becomes "5,9," before trimming, only the first name is kept so the label becomes "A"
            // plus "..." for the second; with nothing ticked the label is "区域选择" and three_cityid
            // is "".
            tv_confirm.setOnClickListener { v ->
                var areastr = ""
                three_cityid = ""
                showAreaDialog!!.dismiss()
                var i_count_select = 0
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        i_count_select += 1
                        if (i_count_select == 1) {
                            areastr += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                areastr = MyUtil.trimBothEndsChars(areastr, ",") //去除首尾特定字符
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (i_count_select > 1) {
                    areastr += "..."
                }
                if (i_count_select == 0) {
                    areastr = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(areastr)
                if (findViewById<View?>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                // The reload goes to whichever tab is current, from page 1.
                page = 1
                when (tab_position) {
                    0 -> loadData()
                    1 -> loadData2()
                    else -> loadData3()
                }
                // cityid and provinceid are saved under the "home_" keys, and onCreate reads the
                // province back on the next start.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            if (adapter_Area != null) adapter_Area!!.updatalist(
                AreaItemBeanList
            )
            // The first time, the adapter is built over AreaItemBeanList itself in a 3-column grid
            // with 10dp spacing; later calls only re-attach that adapter.
            if (rv_view.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                rv_view.layoutManager = GridLayoutManager(context, 3)
                rv_view.adapter = adapter_Area
                val mDividerHeight =
                    context?.resources!!.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable: Drawable = ColorDrawable(color)
                rv_view.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mDividerHeight,
                        drawable
                    )
                )
            } else {
                rv_view.adapter = adapter_Area
            }
        } catch (e: java.lang.Exception) {
        }
    }

    //init初始化区域
    private fun initAreaData() {
        // Reads the cached city tree from the "public_city" preference file; with no cache it
        // calls getCity, which does the same walk after downloading.
        val content = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(content)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(content, MultiCityBean.DataBean::class.java)
                CityBean?.let {
                    if (it.city != null) {
                        if (it.city!!.size > 0) {
                            val size = it.city!!.size
                            for (i in 0 until size) {
                                if (it.city!![i].list != null) {
                                    if (it.city!![i].list.size > 0) {
                                        val size = it.city!![i].list.size
                                        for (j in 0 until size) {
                                            // Within one pass over a city, cityid is first turned
                                            // into location_select and then the same city's name
                                            // is matched, so the matching city's districts are
                                            // loaded in that pass; for cityid "101" on a city with
                                            // three districts the list ends with four entries,
                                            // "全部" included.
                                            if (!TextUtils.isEmpty(cityid)) {
                                                if (cityid == it.city!![i].list.get(j).id) {
                                                    location_select = it.city!![i].list.get(j).name

                                                }
                                            }
                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select == it.city!![i].list.get(j).name) {
                                                    // The list is cleared as soon as the name matches,
                                                    // so a matching city with no districts leaves it
                                                    // empty, and when several cities share the name the
                                                    // last one wins.
                                                    AreaItemBeanList.clear()
                                                    if (it.city!![i].list.get(j).list != null) {
                                                        if (it.city!![i].list.get(j).list.size > 0) {
                                                            val areaItemBean = AreaItemBean()
                                                            areaItemBean.id = ""
                                                            areaItemBean.name = "全部"
                                                            AreaItemBeanList.add(areaItemBean)
                                                            val size = it.city!![i].list.get(j).list.size
                                                            for (k in 0 until size) {
                                                                val areaItemBean = AreaItemBean()
                                                                areaItemBean.id = it.city!![i].list.get(j).list.get(k).id
                                                                areaItemBean.name = it.city!![i].list.get(j).list.get(k).name
                                                                AreaItemBeanList.add(areaItemBean)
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
                }
            } catch (ignored: Exception) {

            }
        } else {
            getCity()

        }
    }

    /**
     * Downloads the city tree with r_type "1", caches it as JSON under "all_city" in
     * "public_city", and then runs the same district lookup as initAreaData.
     */
    private fun getCity() {
        val treeMap = TreeMap<String, String>()
        treeMap["r_type"] = "1"
        val treeMapWithParam = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(treeMapWithParam)
        call?.enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
                //隐藏进度框
                onDialogEnd()
                try {
                    val body = response.body()
                    if (body!!.code == 200) {
                        val dataBean = body.data
                        if (dataBean != null) {
                            val gson = Gson()
                            val cityJson = gson.toJson(body.data)
                            ShareUtil(context, "public_city").SetContent("all_city", cityJson)
                            CityBean = dataBean
                            //init初始化区域
                            CityBean?.let {
                                if (it.city != null) {
                                    if (it.city!!.size > 0) {
                                        val size = it.city!!.size
                                        for (i in 0 until size) {
                                            if (it.city!![i].list != null) {
                                                if (it.city!![i].list.size > 0) {
                                                    val size = it.city!![i].list.size
                                                    for (j in 0 until size) {
                                                        if (!TextUtils.isEmpty(cityid)) {
                                                            if (cityid == it.city!![i].list.get(j).id) {
                                                                location_select = it.city!![i].list.get(j).name

                                                            }
                                                        }
                                                        if (!TextUtils.isEmpty(location_select)) {
                                                            if (location_select == it.city!![i].list.get(j).name) {
                                                                AreaItemBeanList.clear()
                                                                if (it.city!![i].list.get(j).list != null) {
                                                                    if (it.city!![i].list.get(j).list.size > 0) {
                                                                        val areaItemBean = AreaItemBean()
                                                                        areaItemBean.id = ""
                                                                        areaItemBean.name = "全部"
                                                                        AreaItemBeanList.add(areaItemBean)
                                                                        val size = it.city!![i].list.get(j).list.size
                                                                        for (k in 0 until size) {
                                                                            val areaItemBean = AreaItemBean()
                                                                            areaItemBean.id = it.city!![i].list.get(j).list.get(k).id
                                                                            areaItemBean.name = it.city!![i].list.get(j).list.get(k).name
                                                                            AreaItemBeanList.add(areaItemBean)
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
                            }
                        }
                    }
                } catch (ignored: Exception) {

                }
            }

            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                //隐藏进度框
                onDialogEnd()


            }
        })
    }

    /**
     * Fetches the job tree with r_type "1", flattens the jobs under job[0] into AllRightItemList
     * and then builds the occupation popup.
     */
    private fun loadJobData() {

            val treeMap = TreeMap<String, String>()
            treeMap["r_type"] = "1"
            val treeMapWithParam = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
            val call = retrofitHttpService.getMultiJob(treeMapWithParam)
            call?.enqueue(object : Callback<MultiJobBean?> {
                override fun onResponse(call: Call<MultiJobBean?>, response: Response<MultiJobBean?>) {
                    //隐藏进度框
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    }
                    try {
                        val body = response.body()
                        if (body!!.code == 200) {
                            val dataBean = body.data
                            if (dataBean != null) {

                                multiJobBean = dataBean
                                // AllRightItemList is cleared before the rebuild, so selection
                                // flags from any earlier tree are dropped; an empty job array
                                // makes job[0] throw, which the catch swallows without building
                                // the popup.
                                AllRightItemList.clear()
                                multiJobBean?.let {
                                    if (it.job != null) {
                                        if (it.job[0].list != null) {
                                            if (it.job[0].list.size > 0) {
                                                val size = it.job[0].list.size
                                                for (j in 0 until size) {
                                                    if (it.job[0].list.get(j).list != null) {
                                                        if (it.job[0].list.get(j).list.size > 0) {
                                                            val size = it.job[0].list.get(j).list.size
                                                            for (k in 0 until size) {
                                                                AllRightItemList.add(it.job[0].list.get(j).list.get(k))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                OccupationToastView("职业名称")

                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

                override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                    //隐藏进度框
                    onDialogEnd()

                }
            })
    }

    /**
     * 职位筛选弹框
     * @param data 更新时用到
     */
    private fun OccupationToastView(data: String) {
        // Builds the job picker: a category column on the left and the jobs of the highlighted
        // category on the right; every tap posts an event that onEventReceived applies.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        // Not focusable and not outside-touchable, so the popup is closed through the cl_item
        // background, the confirm button or onDestroy.
        if (showJobOccupationDialog == null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog = PopupWindow(view, layoutParams.width, layoutParams.height, true)
            showJobOccupationDialog?.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog?.isFocusable = false
            showJobOccupationDialog?.isOutsideTouchable = false
            val colorDrawable = ColorDrawable(0x00000000)
            showJobOccupationDialog?.setBackgroundDrawable(colorDrawable)
            showJobOccupationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_star: LinearLayout = view.findViewById(R.id.ll_star)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val reset: TextView = view.findViewById(R.id.reset)
            val determine: TextView = view.findViewById(R.id.determine)
            val rv_job_l: RecyclerView = view.findViewById(R.id.rv_job_l)
            val rv_job_r: RecyclerView = view.findViewById(R.id.rv_job_r)

            // LeftItemList is first filled from every job group, but bindDataList at the end of
            // this method replaces it with job[0]'s categories only.
            if (LeftItemList != null) LeftItemList!!.clear()
            multiJobBean?.let { data_ ->
                if (data_.job != null) {
                    if (data_.job.size > 0) {
                        for (i in 0 until data_.job.size) {
                            LeftItemList!!.addAll((data_.job[i] as MultiJobBean.DataBean.JobBean).list)
                        }
                    }
                }
            }
            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            // The right column starts empty and is filled when an rv_job_l event selects a
            // category.
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            if (rv_job_r.adapter == null) {
                adapter_r = JobItemRightAdapter(context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }

            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Reset clears the flags in the left list and in AllRightItemList, empties the right
            // column, rv_job_r_id and jobid, and does not reload.
            reset.setOnClickListener {

                if (LeftItemList != null && LeftItemList!!.size > 0) {
                    for (i in 0 until LeftItemList!!.size) {
                        LeftItemList!![i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList!!.clear()
                if (AllRightItemList != null && AllRightItemList!!.size > 0) {
                    for (i in 0 until AllRightItemList!!.size) {
                        AllRightItemList!![i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id.clear()
                jobid = ""
            }
            // Confirm collects ticked jobs from AllRightItemList and always calls loadData, the
            // tab 0 loader; if another tab is current, loadData's response is dropped by its tab
            // check.
            determine.setOnClickListener {
                var substring = ""
                rv_job_r_id.clear()
                jobid = ""
                run outer@{
                    // rv_job_r_id is emptied first, so it holds only the ids selected now.
                    for (i in 0 until AllRightItemList!!.size) {
                        if (AllRightItemList!![i].isSelect) {
                            rv_job_r_id.add(AllRightItemList!![i].id)
                            substring += AllRightItemList!![i].name + ","
                        }
                    }
                }
                substring = MyUtil.trimBothEndsChars(substring, ",")
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            // 处理数据显示
            bindDataList("")

            // 更新时用到
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Every branch resets page to 1 and shows the progress dialog before loading; the dialog is
     * closed by onDialogEnd in the loader's callback.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                onDialogStart()
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                onDialogStart()
                loadData2()
                // Tab 1 swaps rv_view to certItemPageAdapter and tab 2 to homeOfficeItemPage3;
                // tab 0 does not set an adapter here.
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }
            2 -> {
                tab_position = 2
                page = 1
                onDialogStart()
                loadData3()
                findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage3
            }
        }
        // Only tab 0 shows ll_resume_tab and only tab 1 shows ll_cert_tab; tab 2 hides both filter
        // bars.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else if (tab_position == 1) {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }
    // 职位工具方法
    private fun bindDataList(jobvaule: String) {
        // The left column always comes from job[0]; flags are re-derived only when rv_job_l_id is
        // set, so with ids 3, 7 and 9 and rv_job_l_id "7" only the item with id 7 ends up
        // selected.
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0]!!.list)
        if (LeftItemList != null && LeftItemList.size > 0) {
            if (!TextUtils.isEmpty(rv_job_l_id)) {
                for (i in 0 until LeftItemList.size) {
                    LeftItemList[i].isSelect = false
                    if (rv_job_l_id == LeftItemList[i].id) {
                        LeftItemList[i].isSelect = true
                    }
                }
            }
        }
        adapter_l!!.updatalist(LeftItemList)
        RightItemList.clear()
        // m stays 0 when no category matches rv_job_l_id, so an unknown id shows the first
        // category's jobs; with no highlighted category the right column stays empty.
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            var m = 0
            for (n in 0 until multiJobBean!!.job[0]!!.list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0]!!.list[n].id)) {
                    m = n
                }
            }
            if (multiJobBean!!.job[0]!!.list[m] != null && multiJobBean!!.job[0]!!.list[m]!!.list != null) {
                RightItemList.addAll(multiJobBean!!.job[0]!!.list[m]!!.list)
                adapter_r!!.updatalist(RightItemList)
                if (!TextUtils.isEmpty(jobvaule)) {
                    adapter_r!!.id = jobvaule
                    for (i in 0 until RightItemList.size) {
                        var isSelect = rv_job_r_id.equals(RightItemList[i].id)
                    }
                }
            }
            adapter_r!!.updatalist(RightItemList!!)
            if (!TextUtils.isEmpty(jobvaule)) {
                adapter_r!!.id = jobvaule
            }
        }
        // Both adapters are told to redraw after their lists are replaced.
        adapter_l?.notifyDataSetChanged()
        adapter_r?.notifyDataSetChanged()
    }

    /**
     * Builds the salary grid over SalaryItemList in three columns; a non-empty data is shown as
     * the popup's heading text in tv_tip.
     */
    private fun SalaryToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        val showView = inflater.inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(
                showView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showSalaryDialog?.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog?.isFocusable = false
            showSalaryDialog?.isOutsideTouchable = false
            val colorDrawable = ColorDrawable(0x00000000)
            showSalaryDialog?.setBackgroundDrawable(colorDrawable)
            showSalaryDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景保持不透明
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val fabiao_wx_bg = showView.findViewById<View>(R.id.fabiao_wx_bg) as LinearLayout
            val cl_item = showView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = showView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = showView.findViewById<View>(R.id.tv_ok) as TextView
            val rv_job_salary = showView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = showView.findViewById<View>(R.id.tv_tip) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.setText(data)
            }
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_job_salary
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val drawable =
                    ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(space, drawable))
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            RightItemList?.clear()
            cl_item.setOnClickListener {
                showSalaryDialog?.dismiss()
            }
            // Reset clears the flags and salaryitemBean but not salary; salary is recomputed only
            // by tv_ok, so until then it keeps the value the last rv_job_salary event set.
            tv_reset.setOnClickListener {
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList[i].isSelect = false
                }
                salaryitemBean=null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            // Confirm sets salary to the chosen item's id, or to "" when none, and reloads tab 0
            // from page 1.
            tv_ok.setOnClickListener {
                salary=""
                if(salaryitemBean!=null){
                    salary=salaryitemBean!!.id
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                page = 1
                loadData()
                showSalaryDialog?.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the salary, education and experience lists from DataComBean's parallel arrays,
     * pairing name i with id i, then builds the salary and education popups and refreshes their
     * adapters; both callers wrap it in a try, so a shorter id array or a missing section ends it
     * there.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()
            if (DataComBean!!.salary != null) {
                if (DataComBean!!.salary.name_select != null) {
                    if (DataComBean!!.salary.name_select.size > 0) {
                        // The loop is driven by name_select's length, so id needs at least as many
                        // entries as name_select.
                        for (i in 0 until DataComBean!!.salary.name_select.size) {
                            val bean=SalaryitemBean()
                            bean.id=DataComBean!!.salary.id.get(i)
                            bean.name=DataComBean!!.salary.name_select.get(i)
                            SalaryItemList.add(bean)
                        }
                    }
                }
            }
            if (DataComBean!!.report.id != null) {
                if (DataComBean!!.report.id.size > 0) {
                    for (i in 0 until DataComBean!!.report.id.size) {
                        val bean=ReportItemBean()
                        bean.id=DataComBean!!.report.id.get(i)
                        bean.name=DataComBean!!.report.name.get(i)
                    }
                }
            }

            if (DataComBean!!.mun.id != null) {
                if (DataComBean!!.mun.id.size > 0) {
                    for (i in 0 until DataComBean!!.mun.id.size) {
                        val bean=MunItemBean()
                        bean.id=DataComBean!!.mun.id.get(i)
                        bean.name=DataComBean!!.mun.name.get(i)
                    }
                }
            }
            if (DataComBean!!.welfare != null) {
                if (DataComBean!!.welfare.size > 0) {
                    for (i in 0 until DataComBean!!.welfare.size) {
                        val bean=WelfareItemBean()
                        bean.id=DataComBean!!.welfare.get(i).id
                        bean.name=DataComBean!!.welfare.get(i).name
                    }

                }
            }
            if (DataComBean!!.edu.id != null) {
                if (DataComBean!!.edu.id.size > 0) {
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        val bean=EduItemBean()
                        bean.id=DataComBean!!.edu.id.get(i)
                        bean.name=DataComBean!!.edu.name.get(i)
                        EduItemList.add(bean)
                    }
                }
            }
            if (DataComBean!!.exp.id != null) {
                if (DataComBean!!.exp.id.size > 0) {
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        val bean=ExpItemBean()
                        bean.id=DataComBean!!.exp.id.get(i)
                        bean.name=DataComBean!!.exp.name.get(i)
                        ExpBeanList.add(bean)
                    }
                }
            }
            // The builders must run before the three updatalist calls below, because they are what
            // assign the lateinit adapters.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
    }

    /**
     * Builds one popup with an education grid and an experience grid, each in three columns over
     * the lists bindDigital filled.
     */
    private fun EduToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, -1, -1, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //让背景窗口不透明
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val linearLayout: LinearLayout = view.findViewById(R.id.ll_edu_exong)
            val msg_ll: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_clear: TextView = view.findViewById(R.id.tv_clear)
            val tv_ensure: TextView = view.findViewById(R.id.tv_ensure)
            val rv_edu: RecyclerView = view.findViewById(R.id.rv)
            val rv_exp: RecyclerView = view.findViewById(R.id.rv_exp)

            if (rv_edu.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv_edu.layoutManager = GridLayoutManager(context, 3)
                rv_edu.adapter = adapter_edu
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv_edu.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dividerWidth,
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_edu.adapter = adapter_edu
            }

            if (rv_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv_exp.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dividerWidth,
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_exp.adapter = adapter_exp
            }

            msg_ll.setOnClickListener {
                showEduDialog!!.dismiss()
            }
            // Clear empties edu and exp and unticks both lists without reloading; the popup stays
            // open.
            tv_clear.setOnClickListener {

                edu = ""
                exp = ""
                for (i in EduItemList.indices) {
                    EduItemList[i].setSelect(false)
                }
                adapter_edu.updatalist(EduItemList)

                for (i in ExpBeanList.indices) {
                    ExpBeanList[i].setSelect(false)
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            // edu and exp are not cleared here, so with nothing ticked they keep their previous
            // values; when several items are ticked the last one in list order wins. Only loadData
            // is called.
            tv_ensure.setOnClickListener {

                for (i in EduItemList.indices) {
                    if (EduItemList[i].getSelect()) {
                        edu = EduItemList[i].getId()
                    }
                }

                for (i in ExpBeanList.indices) {
                    if (ExpBeanList[i].getSelect()) {
                        exp = ExpBeanList[i].getId()
                    }
                }
                showEduDialog!!.dismiss()
                page = 1

                loadData()

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Builds the certificate picker from the same two-column layout used for jobs, with the
     * certificate adapters over LeftCertItemList and RightCertItemList.
     */
    private fun CertToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val view: View =
            inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobCertDialog == null) {

            val mLayoutParams1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //让背景窗口不透明
            MyUtil.backgroundAlpha(this, 1f)
        }


        try {
            val linearLayout: LinearLayout = view.findViewById(R.id.ll_edu_exong)
            val msg_ll: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_clear: TextView = view.findViewById(R.id.tv_clear)
            val tv_ensure: TextView = view.findViewById(R.id.tv_ensure)
            val rv_left: RecyclerView = view.findViewById(R.id.rv_job_l)
            val rv_right: RecyclerView = view.findViewById(R.id.rv_job_r)

            if (rv_left.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_left.layoutManager = LinearLayoutManager(context)
                rv_left.adapter = adapter_cert_l
            } else {
                rv_left.adapter = adapter_cert_l
            }

            RightItemList.clear()
            if (rv_right.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_right.layoutManager = LinearLayoutManager(context)
                rv_right.adapter = adapter_cert_r
            } else {
                rv_right.adapter = adapter_cert_r
            }


            msg_ll.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            // Clear resets the right adapter's id, unticks every category and certificate, forgets
            // the highlighted category and rebuilds both columns, which leaves the right column
            // empty; it does not reload.
            tv_clear.setOnClickListener {
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList)
                for (i in LeftCertItemList.indices) {
                    LeftCertItemList[i].setSelect(false)
                }
                for (i in AllRightCertItemList.indices) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id = ""
                bindCertDataList(rv_cert_l_id)
            }
            // cert_type and cert_type_son are emptied first, so if nothing is ticked loadData2
            // sends neither key; with ids "2" and "8" ticked, loadData2 joins them into both
            // fields.
            tv_ensure.setOnClickListener {

                var Rightoccupationn = ""
                rv_cert_r_id.clear()
                cert_type = ""
                cert_type_son = ""
                for (i in AllRightCertItemList.indices) {
                    if (AllRightCertItemList[i].isSelect()) {
                        // rv_cert_r_id is emptied above, so it holds only the ids selected now.
                        rv_cert_r_id.add(AllRightCertItemList[i].getId());
                        Rightoccupationn += AllRightCertItemList[i].getName() + ","
                    }
                }

                MyUtil.trimBothEndsChars(Rightoccupationn, ",")
                showJobCertDialog!!.dismiss()
                page = 1

                loadData2()

            }

            // Fills both columns from certCategoryBean; if that is still null the !! throws and
            // the catch ends the method.
            bindCertDataList("")

            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 绑定证书分类数据列表
     */
    private fun bindCertDataList(select_id: String?) {
        // LeftCertItemList gets the same category objects as certCategoryBean.cert, since addAll
        // copies references, so the select flags set below show in the left column after the final
        // notifyDataSetChanged.
        LeftCertItemList.clear()
        RightCertItemList.clear()

        for (i in certCategoryBean!!.cert!!.indices){
            certCategoryBean!!.cert!![i].select=false
        }

        LeftCertItemList?.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)

        var position = 0
        // position stays 0 when no category matches, so an unknown rv_cert_l_id shows the first
        // category's certificates; an empty rv_cert_l_id leaves the right column empty.
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            for (i in certCategoryBean!!.cert.indices) {
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)) {
                    certCategoryBean!!.cert[i].select=true
                    position = i
                }
            }
            if (null != certCategoryBean!!.cert[position]!!.list && certCategoryBean!!.cert[position]!!.list.size > 0) {
                RightCertItemList.addAll(certCategoryBean!!.cert[position]!!.list)
                adapter_cert_r.updatalist(RightCertItemList)
                if (!TextUtils.isEmpty(select_id)) {
                    adapter_cert_r.setId(select_id)
                    for (i in RightCertItemList.indices) {
                        rv_job_r_id.equals(RightCertItemList[i].id)
                    }
                }
            }
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(select_id)) {
                adapter_cert_r.setId(select_id)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * 弹出：入行时间选择。
     */
    private fun JoinYearsToastView(title: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(view, -1, -1, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x0))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val rv_root : LinearLayout = view.findViewById(R.id.rv_root)
            val cl_item : ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset : TextView = view.findViewById(R.id.tv_reset)
            val tv_finish : TextView = view.findViewById(R.id.tv_finish)
            val rv : RecyclerView = view.findViewById(R.id.rv)
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            if(!TextUtils.isEmpty(title)){
                tv_title.visibility=View.VISIBLE
                tv_title.setText(title)
            }

            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val itemSpace = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mDivider: Drawable = ColorDrawable(color)
                rv.addItemDecoration(NormalVerGLRVDecoration(itemSpace, mDivider))
            } else {
                rv.adapter = adapter_join_years
            }
            cl_item.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }
            // Reset empties join_years and unticks all items without reloading.
            tv_reset.setOnClickListener {
                join_years=""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList.get(i).select=false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }

            // The last ticked item in list order becomes join_years; with none ticked, join_years
            // keeps its value, and the reload goes through loadData2.
            tv_finish.setOnClickListener {
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList.get(i).select) {
                        join_years = JoinYearsItemList.get(i).id
                    }
                }

                showJoinYearsDialog!!.dismiss()
                page = 1
                loadData2()
            }
        } catch (e: Exception) {
        }
    }

    // Loads the certificate categories and fills the left, right and all-items certificate lists
    private fun getCertClassify() {
        // Requests categories with r_type "1" and the saved token when present, after the constant
        // parameters have been added.
        var params = TreeMap<String, String>()
        params["r_type"] = "1"
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            params["token"] = ShareUtil(this.context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(params).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() === 200) {
                        val data = response.body()!!.getData()
                        if (data != null) {
                            certCategoryBean = data
                            if (data.getCert() != null && data.getCert().size > 0) {
                                for (i in data.getCert().indices) {
                                    // Categories are appended without clearing LeftCertItemList;
                                    // bindCertDataList clears and refills it when the popup is
                                    // built.
                                    LeftCertItemList.add(data.getCert()[i])
                                }
                            }
                        }
                        if (certCategoryBean != null && certCategoryBean!!.getCert() != null && certCategoryBean!!.getCert().size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            // cert_r_default is 0, so the right column starts with the first
                            // category's certificates.
                            if (certCategoryBean!!.getCert().get(cert_r_default).list != null && certCategoryBean!!.getCert().get(cert_r_default).list.size > 0) {
                                for (j in certCategoryBean!!.getCert().get(cert_r_default).list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.getCert().get(cert_r_default).list[j])
                                }
                            }
                            //  AllRightCertItemList
                            for (k in certCategoryBean!!.getCert().indices) {
                                if (certCategoryBean!!.getCert().get(k).list != null && certCategoryBean!!.getCert().get(k).list.size > 0) {
                                    for (l in certCategoryBean!!.getCert().get(k).list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.getCert().get(k).list[l])
                                    }
                                }
                            }
                        }
                        // This second pass clears AllRightCertItemList before refilling it, so
                        // after both passes it holds each category's certificates once.
                        if (certCategoryBean != null && certCategoryBean!!.getCert() != null && certCategoryBean!!.getCert().size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            if (certCategoryBean!!.getCert().get(cert_r_default).list != null && certCategoryBean!!.getCert().get(cert_r_default).list.size > 0) {
                                for (j in certCategoryBean!!.getCert().get(cert_r_default).list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.getCert().get(cert_r_default).list[j])
                                }
                            }
                            //  AllRightCertItemList
                            AllRightCertItemList.clear()
                            for (k in certCategoryBean!!.getCert().indices) {
                                if (certCategoryBean!!.getCert().get(k).list != null && certCategoryBean!!.getCert().get(k).list.size > 0) {
                                    for (l in certCategoryBean!!.getCert().get(k).list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.getCert().get(k).list[l])
                                    }
                                }
                            }
                        }
                        // The popup is built only once the categories are stored, because
                        // CertToastView's bindCertDataList dereferences certCategoryBean.
                        CertToastView("\u8bc1\u4e66\u4e13\u4e1a")
                    } else {
                        // A non-200 answer shows the server's message as a toast and builds no
                        // popup.
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                    // Malformed responses are ignored
                }
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // Loads the cooperation types and cooperation years and fills their adapters
    private fun getCert() {
        var params = TreeMap<String, String>()
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            params["token"] = ShareUtil(this.context).GetContent("token")
        }

        retrofitHttpService.getCert(params).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() === 200) {
                        if (response.body()!!.getData() != null) {
                            certBean = response.body()!!.getData()
                        }
                        if (certBean != null) {
                            if (certBean!!.getJoin() != null && certBean!!.getJoin().name.size > 0) {
                                for (i in 0 until certBean!!.getJoin().name.size) {
                                    // Entries whose name is empty or equals the placeholder text
                                    // are skipped; id i is paired with name i, so id needs as many
                                    // entries as name.
                                    if (!TextUtils.isEmpty(certBean!!.getJoin().name[i]) && certBean!!.getJoin().name[i] != "\u8bf7\u9009\u62e9\u5408\u4f5c\u65b9\u5f0f") {
                                        val bean = CooperationItemBean()
                                        bean.id = certBean!!.getJoin().id[i]
                                        bean.name = certBean!!.getJoin().name[i]
                                        CooperationItemList.add(bean)
                                    }
                                }
                            }
                            if (certBean!!.getJoinyears() != null) {
                                if (certBean!!.getJoinyears().name.size > 0) {
                                    for (i in certBean!!.getJoinyears().name.indices) {
                                        if (!TextUtils.isEmpty(certBean!!.getJoinyears().name[i]) && certBean!!.getJoinyears().name[i] != "\u8bf7\u9009\u62e9\u5408\u4f5c\u5e74\u9650") {
                                            val bean = JoinYearsItemBean()
                                            bean.id = certBean!!.getJoinyears().id[i]
                                            bean.name = certBean!!.getJoinyears().name[i]
                                            JoinYearsItemList.add(bean)
                                        }
                                    }
                                }
                            }
                        }
                        // Both builders run before the two updatalist calls because they assign
                        // the lateinit adapters those calls use.
                        CooperationToastView("\u5408\u4f5c\u65b9\u5f0f")
                        JoinYearsToastView("\u5408\u4f5c\u5e74\u9650")
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                    // Malformed responses are ignored
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Builds the cooperation grid over CooperationItemList in three columns, with data shown as
     * the hint text when given.
     */
    private fun CooperationToastView(data: String) {
        val inflater0 = LayoutInflater.from(this)
        val enter: View = inflater0.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                enter,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showCooperationDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showCooperationDialog!!.setFocusable(false)
            showCooperationDialog!!.setOutsideTouchable(false)
            //加背景颜色
            val dw = ColorDrawable(0)
            showCooperationDialog!!.setBackgroundDrawable(dw as Drawable?)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            var linearLayout: LinearLayout = enter.findViewById(R.id.ll_but)
            var cl_item: ConstraintLayout = enter.findViewById(R.id.cl_item)
            var tv_item: TextView = enter.findViewById(R.id.tv_reset)
            var tv_determine: TextView = enter.findViewById(R.id.tv_determine)
            var tv_hint: TextView = enter.findViewById(R.id.tv_hint)
            var rv: RecyclerView = enter.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_hint.setVisibility(View.VISIBLE)
                tv_hint.setText(data)
            }
            if (rv.getAdapter() == null) {
                adapter_cooperation = JobItemCooperationAdapter(context!!, CooperationItemList)
                rv.setLayoutManager(GridLayoutManager(context, 3))
                rv.setAdapter(adapter_cooperation)
                val spacing = context!!.resources
                    .getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        spacing,
                        ColorDrawable(
                            ContextCompat.getColor(
                                context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.setAdapter(adapter_cooperation)
            }
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }
            // Reset empties join_type and unticks all items without reloading.
            tv_item.setOnClickListener {
                join_type = ""
                for (i in CooperationItemList.indices){
                    CooperationItemList[i].select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }

            // The last ticked item in list order becomes join_type; with none ticked it keeps its
            // value. The reload goes through loadData2 from page 1.
            tv_determine.setOnClickListener {
                for (i in CooperationItemList.indices){
                    if(CooperationItemList[i].select){
                        join_type = CooperationItemList[i].id
                    }
                }
                showCooperationDialog!!.dismiss()
                page = 1
                loadData2()
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Posts "refresh_search_page", then dismisses the occupation, salary, cooperation, join-years,
     * education and certificate popups.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.sendEvent(Event("refresh_search_page", ""))
        if (showJobOccupationDialog != null)
            showJobOccupationDialog!!.dismiss()
        if (showSalaryDialog != null)
            showSalaryDialog!!.dismiss()
        if (showCooperationDialog != null)
            showCooperationDialog!!.dismiss()
        if(showJoinYearsDialog!=null)
            showJoinYearsDialog!!.dismiss()
        if(showEduDialog!=null)
            showEduDialog!!.dismiss()
        if(showJobCertDialog!=null)
            showJobCertDialog!!.dismiss()
    }

    /**
     * Returning true opts this activity into event-bus delivery; onEventReceived below is its
     * main-thread subscriber.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when {
            // A tapped job category becomes rv_job_l_id, and bindDataList then refills the right
            // column with that category's jobs.
            event?.scode.equals("rv_job_l") -> {
                if (event?.data != null) {
                    val leftItemBean: MultiJobBean.DataBean.JobBean.ListBeanX =
                        event?.data as MultiJobBean.DataBean.JobBean.ListBeanX
                    rv_job_l_id = leftItemBean.id
                    leftItem = leftItemBean
                }
                bindDataList("")
            }
            // A tapped certificate category becomes rv_cert_l_id, and bindCertDataList then
            // refills the certificate column.
            event?.scode.equals("rv_job_cert_l") -> {
                if (event?.data != null) {
                    val leftItemBean: CertCategoryBean.DataBean.CertBean = event?.data as CertCategoryBean.DataBean.CertBean
                    rv_cert_l_id = leftItemBean.id
                }
                bindCertDataList("")
            }

            // Copies the tapped certificate's select flag onto the first item in
            // AllRightCertItemList with the same id, which is the list the cert popup's confirm
            // button reads; no adapter is refreshed here.
            event?.scode.equals("rv_job_cert_r") -> {
                if (event?.data != null) {
                    val model: CertCategoryBean.DataBean.CertBean.ListBeanX =
                        event?.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList.size > 0) {
                        for (i in 0 until AllRightCertItemList.size) {
                            if (model.id == AllRightCertItemList.get(i).id) {
                                AllRightCertItemList.get(i).isSelect = model.isSelect
                                break
                            }
                        }
                    }
                }
            }

            //地区列表
            event?.scode.equals("rv_job_area") -> {
                // The tapped flag is first copied to the first item with the same id; for
                // districts "全部"(id ""), A(1) and B(2), ticking A unticks "全部", while ticking "全部"
                // unticks all and then re-ticks index 0.
                if (event?.data != null) {
                    val item = event?.data as AreaItemBean
                    if (AreaItemBeanList.size > 0) {
                        for (i in 0 until AreaItemBeanList.size) {
                            if (item.id == AreaItemBeanList.get(i).id) {
                                AreaItemBeanList.get(i).select = item.select
                                break
                            }
                        }
                    }
                    // 根据多选逻辑，如果选中的是“全部”item，则将其他item都置为不选中状态；如果选中的是其他item，则将“全部”item置为不选中状态
                    if (item.name != "全部" && item.select == true) {
                        AreaItemBeanList.get(0).select = false
                    }
                    if (item.name == "全部" && item.select == true) {
                        for (i in 0 until AreaItemBeanList.size) {
                            AreaItemBeanList.get(i).select = false
                        }
                        AreaItemBeanList.get(0).select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }

            // Salary is single-select: every flag is cleared, the item with the tapped id is
            // ticked and salary takes its id at once; if no id matches, salary stays "" while
            // salaryitemBean still holds the tapped item.
            event?.scode.equals("rv_job_salary") -> {
                if (event?.data != null) {
                    val leftItemBean = event?.data as SalaryitemBean
                    salary = ""
                    salaryitemBean = leftItemBean
                    for (i in 0 until SalaryItemList.size) {
                        SalaryItemList.get(i).isSelect = false
                    }
                    for (i in 0 until SalaryItemList.size) {
                        if (SalaryItemList.get(i).id != leftItemBean.id) {
                            continue
                        }
                        salary = leftItemBean.id
                        SalaryItemList.get(i).isSelect = true
                        break
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }

            // edu is emptied even when data is null; otherwise only the matching item stays ticked
            // and edu takes its id.
            event?.scode.equals("rv_job_edu") -> {
                edu = ""
                if (event?.data != null) {
                    val item = event?.data as EduItemBean
                    for (i in 0 until EduItemList.size) {
                        EduItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until EduItemList.size) {
                        if (EduItemList.get(i).getId() != item.getId()) {
                            continue
                        }
                        edu = item.getId()
                        EduItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }

            // Same single-select rule for experience: exp is emptied first and set only when the
            // tapped id is found in ExpBeanList.
            event?.scode.equals("rv_job_exp") -> {
                exp = ""
                if (event?.data != null) {
                    val item = event?.data as ExpItemBean
                    for (i in 0 until ExpBeanList.size) {
                        ExpBeanList.get(i).setSelect(false)
                    }
                    for (i in 0 until ExpBeanList.size) {
                        if (ExpBeanList.get(i).getId() != item.getId()) {
                            continue
                        }
                        exp = item.getId()
                        ExpBeanList.get(i).setSelect(true)
                        break
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }

            // Same single-select rule for join years, read later by loadData2.
            event?.scode.equals("rv_join_years") -> {
                join_years = ""
                if (event?.data != null) {
                    val item = event?.data as JoinYearsItemBean
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList.get(i).getId() != item.getId()) {
                            continue
                        }
                        join_years = item.getId()
                        JoinYearsItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }

            // Same single-select rule for cooperation; the id becomes join_type, which both
            // loadData and loadData2 send.
            event?.scode.equals("rv_job_cooperation") -> {
                join_type = ""
                if (event?.data != null) {
                    val item = event?.data as CooperationItemBean
                    for (i in 0 until CooperationItemList.size) {
                        CooperationItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until CooperationItemList.size) {
                        if (CooperationItemList.get(i).getId() != item.id) {
                            continue
                        }
                        join_type = item.id
                        CooperationItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            // Reloads the current tab from page 1 with the filters as they stand.
            event?.scode.equals("refresh_homepage_data") -> {
                page = 1
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    else -> {
                        loadData3()
                    }
                }
            }

            event?.scode.equals("filter_fr") ->{
                if (event?.data != null) {
                    // A non-empty map first resets eleven fields (cityid, salary, cityname,
                    // city_classid, welfare, edu, jobid, mun, cert_type_son, join_type,
                    // temporary_cityid) and then applies the known keys with non-empty values;
                    // {cityid: "20", salary: ""} leaves cityid and temporary_cityid at "20" and
                    // salary at "". An empty map changes nothing, and exp, join_years,
                    // three_cityid and cert_type are never reset here.
                    val treeMap_temp: TreeMap<String, String> = event?.data as TreeMap<String, String>
                    if (treeMap_temp.size > 0) {
                        cityid = ""
                        salary = ""
                        cityname = ""
                        city_classid =""
                        welfare =""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        temporary_cityid = ""
                        for ((key, value) in treeMap_temp) {
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "salary" ->{
                                        salary = value
                                    }
                                    "cityid" -> {
                                        cityid = value
                                        temporary_cityid = value
                                    }
                                    "jobid" -> {
                                        jobid = value
                                    }
                                    "cert_type_son" ->{
                                        cert_type_son = value
                                    }
                                    "edu" ->{
                                        edu = value
                                    }
                                    "join_type" ->{
                                        join_type = value
                                    }
                                    "mun" ->{
                                        mun = value
                                    }
                                    "welfare" ->{
                                        welfare = value
                                    }
                                }
                            }
                        }
                    }
                }
                // The reload runs whether or not the map was applied, from page 1.
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    else -> {
                        loadData3()
                    }
                }
            }

            // A chosen city sets cityid, provinceid from its pid and location_select from its
            // name, saves both ids and reloads; location_select is cleared first, so an event
            // without data leaves it empty and the district rebuild below finds no match.
            event?.scode.equals("switch_city_right_l") -> {
                location_select = ""
                if (event?.data != null) {
                    val leftItemBean = event?.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = leftItemBean.id
                    page = 1
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    location_select = leftItemBean.name
                    provinceid = leftItemBean.pid
                    ShareUtil(context).SetContent("home_province_id",provinceid)
                    ShareUtil(context).SetContent("home_city_id",cityid)
                    if (tab_position == 0) {
                        loadData()
                    }
                    else if (tab_position == 1) {
                        loadData2()
                    }
                    else {
                        loadData3()
                    }
                }

                // Without a parsed city tree, initAreaData reads the cache or downloads it and
                // matches by cityid; otherwise the districts are rebuilt here by matching
                // location_select against city names.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean?.city != null && (CityBean?.city?.size ?: 0) > 0) {
                        for (i in 0 until (CityBean?.city?.size ?: 0)) {
                            val list = CityBean?.city?.get(i)?.list
                            if (!list.isNullOrEmpty()) {
                                for (j in list.indices) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == list[j].name) {
                                            AreaItemBeanList.clear()
                                            if (list[j].list != null && !list[j].list.isEmpty()) {
                                                val mData = AreaItemBean()
                                                mData.id = ""
                                                mData.name = "全部"
                                                AreaItemBeanList.add(mData)
                                                for (k in list[j].list.indices) {
                                                    val mData = AreaItemBean()
                                                    mData.id = list[j].list[k].id
                                                    mData.name = list[j].list[k].name
                                                    AreaItemBeanList.add(mData)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }

            // Same flow as switch_city_right_l, except provinceid comes from keyid and only
            // home_city_id is saved.
            event?.scode.equals("rv_hot_city") -> {
                location_select = ""
                if (event?.data != null) {
                    val item = event?.data as HotCityBean.DataBean
                    cityid = item.id
                    provinceid = item.keyid
                    page = 1
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    location_select = item.name
                    ShareUtil(context).SetContent("home_city_id",cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        else -> {
                            loadData3()
                        }
                    }
                }

                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean?.city != null && (CityBean?.city?.size ?: 0) > 0) {
                        for (i in 0 until (CityBean?.city?.size ?: 0)) {
                            val list = CityBean?.city?.get(i)?.list
                            if (!list.isNullOrEmpty()) {
                                for (j in list.indices) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == list[j].name) {
                                            AreaItemBeanList.clear()
                                            if (list[j].list != null && !list[j].list.isEmpty()) {
                                                val mData = AreaItemBean()
                                                mData.id = ""
                                                mData.name = "全部"
                                                AreaItemBeanList.add(mData)
                                                for (k in list[j].list.indices) {
                                                    val mData = AreaItemBean()
                                                    mData.id = list[j].list[k].id
                                                    mData.name = list[j].list[k].name
                                                    AreaItemBeanList.add(mData)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }
        }
    }

    /**
     * Tapping the tab that is already selected does nothing; reloading the current tab goes
     * through pull-to-refresh or a filter change.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
