/*
 * Runs a two-tab search results screen: tab 0 pages talent resumes from getMResumeCList, tab 1
 * certificate listings from getMResumeCCert, both into one RecyclerView under a pull-to-refresh
 * layout. Filter choices sit in string fields that loadData or loadData2 turn into a request map,
 * sending only non-empty values. Each filter's bottom popup is built once, after its dictionary
 * data arrives, and is opened from a header label. Taps inside the popups return as EventBus
 * events that onEventReceived folds into selection flags and fields; a confirm button then
 * reloads. tab_position picks the loader, the filter row and which late replies are dropped.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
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
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter2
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
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.user.view.UserFilterSearchEditActivity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import android.annotation.SuppressLint
import android.content.Context
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.graphics.Color
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity with two bottom popups: education plus experience, and a certificate picker. It listens
 * for clicks and tab changes.
 */
// Search screen for companies and positions. It handles search filter
// events: it receives selections from the city, area, education, years,
// experience, salary, cooperation, job and certificate lists, updates the
// matching state and adapters, and reloads the results.
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Selected tab index: 0 shows talent results through loadData, 1 shows certificate results
     * through loadData2. Refresh, load-more, search and filter handlers branch on it, and each
     * list reply checks it so that a reply meant for the other tab is discarded.
     */
    private var tab_position = 0

    /**
     * Created in onCreate before the first loadData call. Every request in this class goes through
     * it, so no loader may run before that assignment.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private val titles: MutableList<String> = ArrayList() //页卡内容
    /**
     * Two HomeOfficeItemPageFragment pages that feed the ViewPager so setupWithViewPager can
     * create the two tabs; the rows loaded by this class are drawn in rv_view.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Certificate results behind certItemPageAdapter. A loadData2 reply clears it when page is 1
     * or less and appends otherwise, so it grows page by page until the next refresh or new
     * search.
     */
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()

    /**
     * Talent results behind officeItemPageAdapter, filled by loadData replies the same way:
     * cleared on page 1, appended on later pages.
     */
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    private lateinit var commonPageAdapter: CommonPageAdapter //页卡适配器
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2 //列表适配器
    /**
     * Set back to 1 by refresh, search, tab change and city change; load-more raises it one step
     * at a time while it is below page_total.
     */
    private var page = 1 //第几页（第一页为1）
    /**
     * Fixed page length, sent as pagesize with both list requests.
     */
    private var pagesize = 10 //每页显示信息条数
    /**
     * City filter sent as cityid by both loaders. It comes from the intent, the city events or the
     * filter event, and initAreaData matches it by id to find the city whose districts fill the
     * area popup.
     */
    var cityid = "" //城市ID
    /**
     * Last page number reported by the server; each reply with a non-empty page_total overwrites
     * it. Example: with page_total 3, load-more requests pages 2 and 3, and a further pull at page
     * 3 only closes the footer.
     */
    private var page_total = 1 //最后一页(默认为1)
    /**
     * Typed search text. loadData sends it as keyword whenever it is non-empty; loadData2 sends it
     * only when the keyword field is empty.
     */
    var key = "" //关键字
    private var salary = ""
    private var cityname = "" //城市名称
    private var city_classid = "" //地区ID
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    /**
     * Sent only by loadData, and only when the intent supplied a non-empty value.
     */
    var zph_id = ""
    /**
     * Comma-joined occupation ids. loadData rebuilds it from rv_job_r_id whenever that list is
     * non-empty, and the filter event can set it directly; loadData sends it as job_post and
     * loadData2 as jobid.
     */
    var jobid = ""
    private var mun = ""
    /**
     * When rv_cert_r_id has entries, loadData2 overwrites this field and cert_type_son with the
     * same comma-joined ids; otherwise both keep what the filter event or the certificate confirm
     * left.
     */
    private var cert_type = ""      //上岗资格证书
    private var cert_type_son = ""        //上岗资格证书名字

    /**
     * Reset to 0 by each non-empty filter event and then parsed from its pid entry; a pid that is
     * not a whole number leaves it at 0.
     */
    private var
            provinceid = 0
    /**
     * Comma-joined ids of the districts ticked in the area popup, set by its confirm and cleared
     * by its reset; both loaders send it when non-empty.
     */
    private var three_cityid = ""
    /**
     * Created the first time the area popup's grid has no adapter, so it stays null until
     * AreaToastView runs; every use checks for null.
     */
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * Districts of the current city, rebuilt from CityBean whenever location_select names a city.
     * rv_job_area_cap events flip their select flags, and the area confirm reads them.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    /**
     * Shared dictionary (salary, education, experience and other option lists), parsed from the
     * all_com cache or fetched by loadDataCom; bindDigital turns it into the popup item lists.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Name of the current city. The district lookups match cities by this name, so initAreaData
     * first derives it from cityid, while the city events set it from the chosen city.
     */
    private var  location_select: String = ""//当前显示地区

    /**
     * Search text that loadData2 prefers over key. The search action in initView clears it, so
     * after a typed search loadData2 falls back to key.
     */
    private var keyword=""
    private var join_years = ""          //从业年限
    /**
     * Sent as report by loadData when non-empty.
     */
    private var report = ""
    /**
     * Cooperation id chosen in the cooperation popup or passed by the filter event; both loaders
     * send it when non-empty.
     */
    private var join_type = ""
    /**
     * Sent only by loadData2, and only when non-empty, like reg_situation below.
     */
    private var social_time = ""          //社保缴纳时长
    private var reg_situation = ""          //目前就业状态

    /**
     * Built once by AreaToastView during onCreate and opened by both the tv_area and
     * tv_location_tab labels.
     */
    private var showAreaDialog: PopupWindow? = null
    //筛选区域
    private var CityBean: MultiCityBean.DataBean? = null

    /* 选择职位start*/
    private var showJobOccupationDialog: PopupWindow? = null
    ///筛选行业

    private var multiJobBean: MultiJobBean.DataBean? = null

    /**
     * Left column of the occupation popup: the categories of the first job group, as bindDataList
     * refills it.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    /**
     * Right column of the occupation popup: the children of the category whose id equals
     * rv_job_l_id.
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * Every child of every category in job[0], flattened by loadJobData. It holds the same objects
     * that RightItemList is filled from, so a select flag set on a shown right item is read here
     * by the occupation confirm, even after another category has been opened.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * Both are created inside OccupationToastView, and bindDataList uses them, so bindDataList can
     * only run after that popup has been built.
     */
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    /**
     * Ids gathered by the last occupation confirm; loadData joins them into jobid. The occupation
     * cancel empties it.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList()
    /**
     * Left category carried by the last rv_job_l_cap event.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    /**
     * Set by rv_job_l_cap; bindDataList marks the matching left item and fills the right column
     * from that category.
     */
    private var rv_job_l_id = "" //职位大类ID
    /**
     * City id from the last filter event; the area reset restores cityid to it when it is
     * non-empty.
     */
    var temporary_cityid = ""
    /* 选择职位end*/


    /* 选择薪资start*/
    private var showSalaryDialog: PopupWindow? = null
    /**
     * Job list parsed from the filter event's rvJobList JSON; each non-empty filter event clears
     * it first.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    /**
     * Created inside SalaryToastView, which bindDigital calls before it uses this adapter.
     */
    private lateinit var adapter_job_salary: JobItemSalaryAdapter //期望月薪
    /**
     * Salary options built by bindDigital from the dictionary's parallel id and name_select lists.
     */
    var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    /**
     * Salary item from the last rv_job_salary_cap event. The salary confirm copies its id into
     * salary, and the salary reset sets it back to null, so a confirm after a reset sends no
     * salary filter.
     */
    var salaryitemBean: SalaryitemBean? = null
    /* 选择薪资end*/


    /*选择学历start*/
    private var showEduDialog: PopupWindow? = null
    /**
     * Education options built by bindDigital from the dictionary's parallel id and name lists;
     * rv_job_edu_cap keeps one of them ticked.
     */
    var EduItemList: MutableList<EduItemBean> = ArrayList()
    /**
     * Created together with adapter_exp in EduToastView, which bindDigital calls before refreshing
     * both.
     */
    private lateinit var adapter_edu: JobItemEduAdapter
    /*选择学历end*/


    /*选择经验start*/
    var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private lateinit var adapter_exp: JobItemExpAdapter
    /*选择经验end*/


    /* 选择证书start*/
    private var showJobCertDialog: PopupWindow? = null
    /**
     * Ids gathered by the last certificate confirm; loadData2 joins them into cert_type and
     * cert_type_son.
     */
    private var rv_cert_r_id: MutableList<String> = ArrayList()
    /**
     * Left certificate category chosen through rv_job_cert_l_cap; the certificate reset clears it,
     * and bindCertDataList uses it to choose the right column.
     */
    private var rv_cert_l_id = ""
    //证书类别数据
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    //高级证书项右边
    var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    //高级证书项左边
    var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    //高级证书项
    var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    /**
     * Created inside CertToastView; bindCertDataList needs both, so it cannot run before that
     * popup is built.
     */
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    /**
     * Reply data of getCert, the source of the cooperation and join-years options.
     */
    private var certBean: CertBean.DataBean? = null
    //高级证书项默认position
    private var cert_r_default = 0

    /* 选择证书end*/


    /* 加入年限start*/
    private var showJoinYearsDialog: PopupWindow? = null
    /**
     * Join-years options from getCert, without empty names or the prompt entry; rv_join_years_cap
     * keeps one ticked.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    /* 加入年限end*/

    /* 合作方式start*/
    private var showCooperationDialog: PopupWindow? = null
    /**
     * Cooperation options from getCert, filtered the same way; rv_job_cooperation_cap keeps one
     * ticked.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private lateinit var adapter_cooperation: JobItemCooperationAdapter//合作方式
    /* 合作方式end*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search_companiesand_positions2)
        // The results list is visible from the start; the reply callbacks toggle the empty-state
        // view beside it.
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
        // Must precede the loadData call a few lines down, since every loader uses this service.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // TextUtils.isEmpty is true for null, so the non-null assertion below only runs on a
        // non-empty extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("zph_id"))) {
            zph_id = intent.getStringExtra("zph_id")!!
        }
        // the search screen's city filters the results (and picks the districts offered)
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")!!
        }
        // A key passed in fills the search box and starts a talent request at once. Retrofit posts
        // callbacks to the main thread, so the reply can only arrive after onCreate returns, when
        // officeItemPageAdapter from initView exists. The loadData further down sends a second
        // page-1 request, and each reply clears ItemList before adding rows.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!

            findViewById<EditText>(R.id.tv_edit).setText(key)
            loadData()
        }
        // Sets up tabs, list, refresh layout and search box; the tab selection just below needs
        // the TabLayout already linked to the ViewPager.
        initView()
        // the search screen's choice 证书 ("1") opens the results on the certificate tab
        if (intent.getStringExtra("tab_search") == "1") {
            // Selecting tab 1 fires onTabSelected, registered in initView, which sets tab_position
            // to 1 and calls loadData2; the tab check further down then sees 1 and calls loadData2
            // again.
            findViewById<TabLayout>(R.id.tb_layout).getTabAt(1)!!.select()
        }
        TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))

        //定位 start

        AreaToastView("")

        //定位 end
        initAreaData()
        // Requests the occupation tree; its callback builds the occupation popup, so that header
        // label does nothing until the reply arrives.
        loadJobData()
        // First page for whichever tab is current at this point.
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }

        // A cached dictionary is parsed and bound at once without a request; only a missing cache
        // triggers loadDataCom. Parse errors are caught here.
        val all_com: String = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(
                    all_com,
                    ComBean.DataBean::class.java
                )
                bindDigital()
            } catch (e: Exception) {

            }
        } else {
            loadDataCom()
        }

        // These requests run side by side; getCertClassify's reply builds the certificate popup,
        // and getCert's reply builds the cooperation and join-years popups.
        getCertClassify()
        getCert()


    }

    /**
     * Fetches the shared dictionary. A 200 reply with data is cached under all_com, so the next
     * onCreate parses the cache instead of calling this, and is then bound into the popup lists.
     */
    private fun loadDataCom() {
        val hashMap = TreeMap<String, String>()
        // Constant.putAddConstantParams adds the shared request parameters; its result is the map
        // that is sent.
        val map =
            Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(
                call: Call<ComBean>,
                response: Response<ComBean>
            ) {
                onDialogEnd()
                try {
                    // A missing body makes the assertion throw; the catch below swallows it, so
                    // such a reply changes nothing.
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            ShareUtil(context).SetContent(
                                "all_com",
                                Gson().toJson(response.body()!!.data)
                            )
                            DataComBean = dataBean

                            bindDigital()
                        }

                    }
                } catch (ignore: Exception) {

                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()

            }
        })


    }

    private fun initView() {
        // Every header view shares onClick, which tells them apart by identity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<EditText>(R.id.tv_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_area).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_salary_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_location_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_position_tab).setOnClickListener(this)
        // Tab titles in index order; the index is what tab_position stores, 0 for talent and 1 for
        // certificates.
        titles.add("找人才")
        titles.add("找证书")

        // Each title gets a fragment of the same type, giving the ViewPager one page per tab.
        for (i in titles.indices) {
            if (i == 0) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles.get(i), ""))
            } else if (i == 1) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles.get(i), ""))
            }
        }

        commonPageAdapter =
            CommonPageAdapter(supportFragmentManager, fragments, titles) //创建适配器
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter

        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        // setupWithViewPager creates the tabs from the adapter's titles, so the adapter must be
        // set first.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager)) //关联


        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
        // From here on every tab change, including the programmatic select in onCreate, reloads
        // through onTabSelected.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        // Pull-down refresh is on and automatic load-more is off, so a new page is fetched only
        // when the user pulls up at the bottom.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Refresh restarts at page 1, so the reply clears the current list before adding rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout: RefreshLayout ->
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData2()
            }
        }
        // Load-more only requests while page is below page_total. Example: page_total 2 and page 2
        // means the pull only closes the footer and no request is sent.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            if (page < page_total) {
                page += 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }

            } else {
                page = page_total
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            }


        }


        // An anonymous subclass with no overrides, so it lays out exactly like
        // LinearLayoutManager.
        val linearLayoutManager = object : LinearLayoutManager(context) {
        }
        // Both adapters exist from the start; the talent adapter is attached first, and each
        // loader's reply attaches its own adapter again after updating it.
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(context!!, ItemList2) //创建列表适配器
        officeItemPageAdapter = HomeOfficeItemPageEnterpriseAdapter2(context!!, ItemList) //创建列表适配器
        findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter

        // Adds a dp_10 gap between rows, drawn in the co_tr color.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

        //找人才标签
        if (tab_position == 0) {
            // tab_position is still 0 here unless changed earlier, so the talent filter row shows
            // first; onTabSelected switches rows on later tab changes.
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else {
            //找证书标签
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }

        // Shows the clear icon only while the box holds text. beforeTextChanged sees the old text,
        // so afterTextChanged's check decides what stays on screen.
        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }
        })


        // The keyboard's search action starts a new search; other actions return false so the
        // default handling runs.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key: String = findViewById<EditText>(R.id.tv_edit).text.toString()
                // An empty box shows a toast and sends nothing, but the action is still consumed.
                if (TextUtils.isEmpty(key)) {
                    keyword = ""
                    showToast("请选择关键词")
                    return@setOnEditorActionListener true

                } else {
                    // keyword is cleared so loadData2 falls back to key, and page is reset so the
                    // reply replaces the list.
                    keyword = ""
                    page = 1
                    this.key = key
                    findViewById<EditText>(R.id.tv_edit).setText(key)
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData2()
                    }
                }
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)


    }
    /**
     * Resets the given activity to page 1 and reloads its current tab, the same steps as the
     * refresh listener in initView.
     */
    private fun initView_onRefresh(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        refreshlayout: RefreshLayout
    ) {
        activity.page = 1
        if (activity.tab_position == 0) {
            activity.loadData()
        } else {
            activity.loadData2()
        }

    }

    /**
     * Advances the given activity by one page and reloads its current tab.
     */
    private fun initView_onLoadMore(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        refreshlayout: RefreshLayout
    ) {
        activity.page++
        if (activity.tab_position == 0) {
            activity.loadData()
        } else {
            activity.loadData2()
        }
    }

    /**
     * Searches through keyword rather than key: the box text becomes keyword, which loadData2
     * prefers, page 1 of the current tab is loaded and the keyboard is hidden. Returns true only
     * for the search action.
     */
    private fun initView_onEditorAction(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = activity.findViewById<EditText>(R.id.tv_edit).text.toString()
            activity.page = 1
            if (activity.tab_position == 0) {
                activity.loadData()
            } else {
                activity.loadData2()
            }
            MyUtil.hideKeyboard(activity.findViewById<EditText>(R.id.tv_edit))
            return true
        }
        return false
    }

    /**
     * Each header label opens one popup. The popups are null until their data arrives, so a tap
     * before that does nothing.
     */
    override fun onClick(v: View?) {
        // Clearing the text fires the TextWatcher, which hides the clear icon.
        if (v == findViewById<ImageView>(R.id.iv_edit_close)) {
            findViewById<EditText>(R.id.tv_edit).setText("")
        } else if (v == findViewById<TextView>(R.id.tv_certificate_type_tab)) {
            // Built by CertToastView once getCertClassify has replied.
            if (showJobCertDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                // Gravity.BOTTOM anchors the popup at the bottom of the window, where its
                // DialogBottomEnter animation plays.
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_years_tab)) {
            // Built by JoinYearsToastView once getCert has replied.
            if (showJoinYearsDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_method_tab)) {
            // Built by CooperationToastView in the same getCert reply.
            if (showCooperationDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_more_tab)) {
            // tv_more_tab opens the combined education and experience popup built by bindDigital.
            if (showEduDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_salary_tab)) {
            // Built by bindDigital through SalaryToastView.
            if (showSalaryDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_location_tab)) {
            // tv_location_tab and tv_area open the same area popup.
            if (showAreaDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                val windowManager = windowManager
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_position_tab)) {
            // Built by OccupationToastView once loadJobData has replied.
            if (showJobOccupationDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_area)) {
            if (showAreaDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                val windowManager = windowManager
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels

                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<EditText>(R.id.tv_edit)) {
            // Tapping the search box opens EnterpriseSearchActivity with the current text and the
            // tab index as the string 0 or 1.
            startActivity(
                Intent(
                    context,
                    EnterpriseSearchActivity::class.java
                ).putExtra(
                    "key",
                    findViewById<EditText>(R.id.tv_edit).text.toString()
                ).putExtra("tab_search", tab_position.toString())
            )
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {
            // Opens the filter screen with the current salary, city name, area and welfare values,
            // the tab index as a string, and fixed caller tags.
            startActivity(
                Intent(
                    context,
                    UserFilterSearchEditActivity::class.java
                ).putExtra(
                    "salary",
                    salary
                ).putExtra(
                    "cityname",
                    cityname
                ).putExtra(
                    "class_name",
                    "HomeUserFragment"
                ).putExtra("class_name_tab", tab_position.toString()).putExtra(
                    "city_classid",
                    city_classid
                ).putExtra("welfare", welfare).putExtra("tagClass", "UserSearch")
            )
        }
    }

    private fun loadData() {
        // Rebuilds jobid from the confirmed occupations. Example: rv_job_r_id [12, 15] builds
        // ,12,15, which trimBothEndsChars turns into 12,15. An empty list leaves jobid as it was.
        if (rv_job_r_id != null && rv_job_r_id.size > 0) {
            var j_id = ""
            for (i in rv_job_r_id.indices) {
                j_id += "," + rv_job_r_id[i]
            }
            j_id = MyUtil.trimBothEndsChars(j_id, ",")
            jobid = j_id
        }

        // Only page and pagesize are always sent; each filter below is added only when non-empty,
        // so an empty field means no filter of that kind.
        val map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()

        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }

        if (!TextUtils.isEmpty(zph_id)) {
            map["zph_id"] = zph_id
        }
        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            map["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            map["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp
        }
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        // the typed search text (key) filters the talent list
        if (!TextUtils.isEmpty(key)) {
            map["keyword"] = key
        }

        // Adds the shared parameters before the request.
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>

        retrofitHttpService.getMResumeCList(
            maps
        ).enqueue(object :
            Callback<MResumeCListBean> {
            override fun onResponse(
                call: Call<MResumeCListBean>,
                response: Response<MResumeCListBean>
            ) {
                // a talent reply that arrives after the certificate tab was chosen is stale
                if (tab_position != 0) return
                try {
                    // The footer and header spinners are stopped first, whatever the reply holds.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // Only a 200 reply touches the list: page 1 or less replaces it, higher pages
                    // append to it.
                    if (response.body()!!.code == 200) {
                        if (page <= 1) {
                            ItemList.clear()
                        }

                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0
                            ) {
                                ItemList.addAll(response.body()!!.data.list)
                            }
                            // page_total is updated only when the server sends one, so an empty
                            // value keeps the previous limit.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total =
                                    response.body()!!.data.page_total.toInt()
                            }
                        }
                    }

                    // The empty-state view shows whenever the list has no rows after this reply.
                    if (ItemList != null && ItemList.size > 0
                    ) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    // The adapter is attached again because a certificate reply or a tab switch
                    // may have put certItemPageAdapter on the shared RecyclerView.
                    officeItemPageAdapter.updatalist(ItemList)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                } catch (e: java.lang.Exception) {
                }
            }

            // On failure the rows stay as they are; a data_return event is posted, the talent
            // adapter is reattached and the spinners stop.
            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }

    private fun loadData2() {
        val params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()

        // Rebuilds the certificate filter from the confirmed ids. Example: rv_cert_r_id [11, 14]
        // gives 11,14 for both cert_type and cert_type_son; an empty list leaves both unchanged.
        if (rv_cert_r_id.size > 0) {
            var ids = ""
            for (i in 0 until rv_cert_r_id.size) {
                ids += "," + rv_cert_r_id[i]
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            cert_type = ids      //证书类型
            cert_type_son = ids
        }

        // Each filter is added only when non-empty, so an empty field sends nothing for that key.
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)) {
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }

        if (!TextUtils.isEmpty(cityid)) {   //地区筛选
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu   //学历
        }
        if (!TextUtils.isEmpty(jobid)) { //类目
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) { //公司规模
            params["mun"] = mun
        }
        // keyword wins over key. Example: keyword empty and key abc sends keyword abc; once
        // initView_onEditorAction has set keyword, that value is sent instead.
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        else if (!TextUtils.isEmpty(key)) {
            params["keyword"] = key
        }
        if (!TextUtils.isEmpty(join_years)) {  //从业年限
            params["join_years"] = join_years
        }
        // The shared parameters are added inline before the request.
        retrofitHttpService.getMResumeCCert(Constant.putAddConstantParams(params) as TreeMap<String, String>)
            .enqueue(object : Callback<MResumeCCertBean> {
                override fun onResponse(
                    call: Call<MResumeCCertBean>,
                    response: Response<MResumeCCertBean>
                ) {
                    // a certificate reply that arrives after the talent tab was chosen is stale
                    if (tab_position == 0) return
                    try {
                        // Safe calls stop the spinners without throwing if the layout is not
                        // found.
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                        // This model's code is compared with the string 200, not a number; only
                        // such a reply touches ItemList2, which is cleared on page 1 and appended
                        // to after.
                        if (response.body()!!.code == "200") {
                            if (page <= 1) {
                                ItemList2.clear()
                            }
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data!!.list != null) {
                                    if (response.body()!!.data.list!!.size > 0) {
                                        ItemList2.addAll(response.body()!!.data.list)
                                    }
                                }
                                // page_total is updated only when the reply carries one.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                    page_total =
                                        Integer.parseInt(response.body()!!.data.page_total)

                                }
                            }

                        }
                        // The empty-state view shows when no certificate rows remain.
                        if (ItemList2 != null) {
                            if (ItemList2.size > 0) {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                        // The certificate adapter goes onto the shared RecyclerView after the
                        // update.
                        certItemPageAdapter.updatalist(ItemList2)
                        findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
                    } catch (e: Exception) {
                    }

                }

                // On failure the rows stay, a data_return event is posted and the spinners stop.
                override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            })
    }

    //地区选择弹窗
    private fun AreaToastView(data: String) {
        // Inflates the area layout and creates the popup on the first call only; the listeners and
        // grid below are wired onto the layout inflated by this same call.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.dialog_layout_bottom_content_area, null)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true
            )
            // 设置弹出窗体动画效果
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            // 需要设置一下此参数，点击外边可消失
            showAreaDialog!!.isFocusable = true
            showAreaDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(0x00000000)
            // 设置弹出窗体的背景
            showAreaDialog!!.setBackgroundDrawable(dw as Drawable?)
            // 设置弹出窗口的大小
            showAreaDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            // The casts throw if a view is missing; the catch at the end then leaves the popup
            // without listeners.
            val ll_reset = layout.findViewById<View>(R.id.llReset) as LinearLayout
            val cl_item = layout.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = layout.findViewById<View>(R.id.tvReset) as TextView
            val tv_determine = layout.findViewById<View>(R.id.tvDetermine) as TextView
            val rvView = layout.findViewById<View>(R.id.rvView) as RecyclerView
            val tv_switch_city = layout.findViewById<View>(R.id.tv_switch_city) as TextView
            // Opens SwitchCityActivity so the user can pick another city.
            tv_switch_city.setOnClickListener {
                val intent = Intent(context, SwitchCityActivity::class.java)
                startActivity(intent)
            }
            // Tapping the backdrop dismisses the popup without changing the filter.
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }

            // Reset clears the district filter and every tick, restores cityid from
            // temporary_cityid when that is set, and puts the header label back; nothing is
            // reloaded until confirm.
            tv_reset.setOnClickListener {
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                }
            }
            // Confirm rebuilds three_cityid from the ticked districts and labels the header with
            // the first name, adding ... when there are more. Example: ticked ids 5 and 7 named A
            // and B give three_cityid 5,7 and the label A...; nothing ticked gives an empty
            // three_cityid and the area prompt label.
            tv_determine.setOnClickListener {
                three_cityid = ""
                var name = ""
                showAreaDialog!!.dismiss()
                var sum = 0
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        sum++
                        if (sum == 1) {
                            name += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                name = MyUtil.trimBothEndsChars(name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (sum > 1) {
                    name = "${name}..."
                }
                if (sum == 0) {
                    name = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(name)
                // Reloads the current tab, then stores cityid as home_city_id.
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
                ShareUtil(context).SetContent("home_city_id", cityid)
            }
            if (adapter_Area != null) {
                adapter_Area!!.updatalist(AreaItemBeanList)
            }
            // The grid adapter is created once, three columns wide, and reattached on later calls.
            if (rvView.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                rvView.layoutManager = GridLayoutManager(context, 3)
                rvView.adapter = adapter_Area
                val normalDecoration: NormalVerGLRVDecoration = NormalVerGLRVDecoration(
                    context?.resources!!.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(
                        ContextCompat.getColor(context, R.color.co_tr)
                    ) as Drawable
                )
                rvView.addItemDecoration(normalDecoration)
            } else {
                rvView.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }

    }

//获取城市信息接口
private fun initAreaData() {
    // Reads the cached city tree; without a cache, getCity fetches and caches it.
    val str: String? = ShareUtil(context, "public_city").GetContent("all_city")
    if (!TextUtils.isEmpty(str)) {
        try {
            CityBean = Gson().fromJson(str, MultiCityBean.DataBean::class.java)
            // Walks groups, then cities. Within each city the id check runs before the name check,
            // so the city matching cityid sets location_select and fills AreaItemBeanList with its
            // districts in the same pass.
            if (CityBean!=null&&CityBean!!.city!=null&&CityBean!!.city.size>0) {
                for (i in 0 until CityBean!!.city.size) {
                    if (CityBean!!.city[i].list!=null&&CityBean!!.city[i].list.size>0) {
                        for (j in 0 until CityBean!!.city[i].list.size) {
                            if (!TextUtils.isEmpty(cityid)){
                                if (cityid== CityBean!!.city[i].list[j].id){
                                    location_select= CityBean!!.city[i].list[j].name
                                }
                            }
                            if (!TextUtils.isEmpty(location_select)){
                                if (location_select== CityBean!!.city[i].list[j].name){
                                    // Cleared before filling, so only one city's districts remain;
                                    // if two cities share the name, the later one wins.
                                    AreaItemBeanList.clear()
                                    if (CityBean!!.city[i].list[j].list!=null&& CityBean!!.city[i].list[j].list.size>0){
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        var m = AreaItemBean()
                                        m.setId(CityBean!!.city[i].list[j].list[k].id)
                                        m.setName(CityBean!!.city[i].list[j].list[k].name)
                                        AreaItemBeanList.add(m)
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
    } else {
        getCity()
    }
}

//获取城市信息接口
private fun getCity() {

    // Fetches the city tree with r_type 1, caches it as all_city in the public_city store for
    // initAreaData, and runs the same district scan on the reply.
    var parmas = TreeMap<String, String>()
    parmas.put("r_type", "1")
    parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>
    retrofitHttpService.getMultiCity(parmas)
        .enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            //缓存城市数据
                            val s: String = Gson().toJson(response.body()!!.data)
                            ShareUtil(
                                context,
                                "public_city"
                            ).SetContent("all_city", s)
                            CityBean = response.body()!!.data
                            if (CityBean!=null&&CityBean!!.city!=null&&CityBean!!.city.size>0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list!=null&&CityBean!!.city[i].list.size>0) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(cityid)){
                                                if (cityid== CityBean!!.city[i].list[j].id){
                                                    location_select= CityBean!!.city[i].list[j].name
                                                }
                                            }
                                            if (!TextUtils.isEmpty(location_select)){
                                                if (location_select== CityBean!!.city[i].list[j].name){
                                                    AreaItemBeanList.clear()
                                                    if (CityBean!!.city[i].list[j].list!=null&& CityBean!!.city[i].list[j].list.size>0){
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            var m = AreaItemBean()
                                                            m.setId(CityBean!!.city[i].list[j].list[k].id)
                                                            m.setName(CityBean!!.city[i].list[j].list[k].name)
                                                            AreaItemBeanList.add(m)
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

            override fun onFailure(
                call: Call<MultiCityBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
}

//加载行业筛选
private fun loadJobData() {
    // Fetches the occupation tree with r_type 1; on a 200 reply it flattens every child of the
    // first job group into AllRightItemList, then builds the occupation popup, which reads
    // multiJobBean.
    var parmas = TreeMap<String, String>()
    parmas.put("r_type", "1")
    parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>

    retrofitHttpService.getMultiJob(parmas)
        .enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(
                call: Call<MultiJobBean>,
                response: Response<MultiJobBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            multiJobBean = response.body()!!.data
                            // Cleared first so that a repeated reply does not leave duplicates.
                            AllRightItemList.clear()

                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null&&multiJobBean!!.job[0]!!.list.size>0) {
                                for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                    if (multiJobBean!!.job[0]!!.list[i].list != null&&multiJobBean!!.job[0]!!.list[i].list.size>0) {
                                        for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                        }
                                    }
                                }
                            }

                            // Built only after multiJobBean is set, since bindDataList inside
                            // reads job[0].
                            OccupationToastView("职业名称")

                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<MultiJobBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
}

    /**
     * Records the tab, restarts at page 1 and loads its list; for tab 1 the certificate adapter is
     * attached at once, while tab 0's adapter is attached in its reply.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }
        }

        // Shows the filter row that belongs to the current tab and hides the other.
        if (tab_position==0){
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility=View.GONE

        }else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }

    /**
     * Builds the occupation popup once, fills its two columns and wires cancel and confirm. The
     * confirm reads every selected child from AllRightItemList, so choices made under different
     * categories are all kept.
     */
    private fun OccupationToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        //布局文件
        val popView = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (null == showJobOccupationDialog) {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog =
                PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )
            //设置动画
            showJobOccupationDialog?.animationStyle =
                R.style.DialogBottomEnter
            // Neither focusable nor closed by outside touches; it closes through the backdrop or
            // the buttons.
            showJobOccupationDialog?.isFocusable = false
            showJobOccupationDialog?.isOutsideTouchable = false
            showJobOccupationDialog?.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJobOccupationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll_cancel = popView.findViewById<View>(R.id.ll_cancel) as LinearLayout
            val cl_item = popView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val cn_home_search_cancel = popView.findViewById<View>(R.id.cn_home_search_cancel) as TextView
            val cn_home_search_confirm =
                popView.findViewById<View>(R.id.cn_home_search_confirm) as TextView
            val rv_job_l = popView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = popView.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // Fills the left column from every job group; bindDataList at the end replaces it with
            // the categories of job[0].
            LeftItemList.clear()
            if (null != multiJobBean && null != multiJobBean!!.job && multiJobBean!!.job.size > 0) {
                for (i in 0 until multiJobBean!!.job.size) {
                    LeftItemList.addAll(multiJobBean!!.job[i].list)
                }
            }
            // Adapters are created on the first call only and reattached on later ones.
            if (null == rv_job_l.adapter) {
                adapter_l = JobItemLeftAdapter(context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            RightItemList.clear()
            if (null == rv_job_r.adapter) {
                adapter_r = JobItemRightAdapter(context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }


            //点击空白部分关闭弹窗
            cl_item.setOnClickListener {
                showJobOccupationDialog?.dismiss()
            }
            //点击取消
            cn_home_search_cancel.setOnClickListener {
                // Cancel clears every tick in both columns, empties the right column and drops the
                // confirmed ids and jobid, without reloading.
                if (null != LeftItemList && LeftItemList.size > 0) {
                    for (i in 0 until LeftItemList.size) {
                        LeftItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList.clear()
                if (null != AllRightItemList && AllRightItemList.size > 0) {
                    for (i in 0 until AllRightItemList.size) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id.clear()
                jobid = ""


            }
            //点击确定
            cn_home_search_confirm.setOnClickListener {
                // Confirm collects the selected children. Example: items with ids 3 and 8 ticked
                // give rv_job_r_id [3, 8], which loadData joins into jobid 3,8 and sends as
                // job_post.
                var str_job = ""
                rv_job_r_id.clear()
                jobid = ""
                for (i in 0 until AllRightItemList.size) {
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id)
                        str_job += AllRightItemList[i].name + ","

                    }

                }
                MyUtil.trimBothEndsChars(str_job, ",")
                loadData()
                showJobOccupationDialog?.dismiss()
            }
            // Fills both columns for the current left choice, which is empty at first.
            bindDataList("")


            // A non-empty title makes the content redraw and the popup refresh.
            if (!TextUtils.isEmpty(data)) {
                popView.invalidate()
                showJobOccupationDialog?.update()
            }


        } catch (e: Exception) {

        }

    }

    /**
     * Refills the left column from job[0], marks the category whose id equals rv_job_l_id, and
     * fills the right column with that category's children. Example: an id matching index 2 shows
     * the children of job[0].list[2]. Needs multiJobBean and both adapters.
     */
    private fun bindDataList(Id:String) {
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        // With no left choice the flags are left as they are and the right column stays empty.
        if (null != LeftItemList && LeftItemList.size > 0 && !TextUtils.isEmpty(rv_job_l_id)){
            for (i in 0 until LeftItemList.size) {
                LeftItemList[i].isSelect=false
                if (rv_job_l_id==LeftItemList[i].id){
                    LeftItemList[i].isSelect=true
                }

            }
        }
        adapter_l.updatalist(LeftItemList)
        RightItemList.clear()
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // i1 stays 0 when no id matches, so the first category's children are shown.
            var i1 = 0
            for (i in 0 until multiJobBean!!.job[0].list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)){
                    i1=i
                }
            }
            if (null != multiJobBean!!.job[0].list[i1] && null != multiJobBean!!.job[0].list[i1].list) {
                RightItemList.addAll(multiJobBean!!.job[0].list[i1].list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(Id)){
                    adapter_r.setId(Id)
                    for (i in 0 until RightItemList.size) {
                        if (rv_job_r_id.equals(RightItemList[i].id)){

                        }

                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(Id)){
                adapter_r.setId(Id)
            }

        }
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    //-------------------------- 期望月薪 -----------------
    private fun SalaryToastView(data: String) {
        // Builds the salary popup, a three-column grid of SalaryItemList; reset clears every flag
        // and salaryitemBean, and confirm copies the chosen id into salary and reloads the talent
        // list.
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)

        if (showSalaryDialog == null) { //判断当前dialog是否已经创建 防止重复弹出
            showSalaryDialog = PopupWindow(view, -1, -1, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false //true点击空白区域PopupWindow会消失
            val dw = ColorDrawable(0x00000000)
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.width = -1
            showSalaryDialog!!.height = -1
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val mSource = view.findViewById(R.id.ll_previous) as LinearLayout
            val mCancel = view.findViewById(R.id.cl_item) as ConstraintLayout
            val mReset = view.findViewById(R.id.job_search_reset) as TextView
            val mSubmit = view.findViewById(R.id.job_serach_submit) as TextView
            val rv = view.findViewById(R.id.rv_job_salary) as RecyclerView
            val salary_Tv = view.findViewById(R.id.job_search_TvItem) as TextView
            // The title row appears only for a non-empty title.
            if (!TextUtils.isEmpty(data)) {
                    salary_Tv.visibility = View.VISIBLE
                    salary_Tv.text=data
            }
            if (rv.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_job_salary
                val dimension = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawableGap: Drawable = ColorDrawable(color)
                rv.addItemDecoration(NormalVerGLRVDecoration(dimension, drawableGap))
            } else {
                rv.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            mCancel.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }
            //重置
            mReset.setOnClickListener {
                val selectListSize: Int = SalaryItemList!!.size
                for (i in 0 until selectListSize) {
                    SalaryItemList!![i].isSelect = false
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            //确定
            mSubmit.setOnClickListener {
                // Example: an item with id 4 chosen gives salary 4; after a reset salaryitemBean
                // is null and salary stays empty.
                salary =""
                salaryitemBean?.let {
                    salary = salaryitemBean!!.id
                }
                loadData()
                showSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 数据字典筛选
     */
    private fun bindDigital() {
        // Does nothing until DataComBean is set. The three lists are cleared first, so a second
        // bind does not double them.
        if(DataComBean !=null){
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()

            // Pairs salary.id[i] with name_select[i]; an id list shorter than the names throws out
            // of this method, and both callers run it inside a try.
            if(DataComBean!!.salary != null && DataComBean!!.salary.name_select !=null && DataComBean!!.salary.name_select!!.size >0){
                val size = DataComBean!!.salary.name_select!!.size
                for (i in 0 until size) {
                    val salaryitemBean= SalaryitemBean()
                    salaryitemBean.id = DataComBean!!.salary.id!!.get(i) as String
                    salaryitemBean.name = DataComBean!!.salary.name_select!!.get(i) as String
                    SalaryItemList.add(salaryitemBean);
                }
            }

            if(DataComBean!!.report.id !=null && DataComBean!!.report.id!!.size >0){
                val size = DataComBean!!.report.id!!.size
                for (i in 0 until size) {
                    val reportItemBean = ReportItemBean()
                    reportItemBean.id = DataComBean!!.report.id!!.get(i) as String
                    reportItemBean.name = DataComBean!!.report.name!!.get(i) as String
                }
            }
            if(DataComBean!!.mun.id !=null && DataComBean!!.mun.id!!.size >0){
                val size = DataComBean!!.mun.id!!.size
                for (i in 0 until size) {
                    val item = MunItemBean()
                    item.id =DataComBean!!.mun.id!!.get(i) as String
                    item.name = DataComBean!!.mun.name!!.get(i) as String
                }
            }
            if(DataComBean!!.welfare !=null && DataComBean!!.welfare.size >0){
                val size = DataComBean!!.welfare.size
                for (i in 0 until size) {
                    val item = WelfareItemBean()
                    item.id =( DataComBean!!.welfare.get(i) as ComBean.DataBean.WelfareBean ).id
                    item.name = ( DataComBean!!.welfare.get(i) as ComBean.DataBean.WelfareBean ).name
                }
            }
            // Education pairs id[i] with name[i] the same way; experience below follows suit.
            if(DataComBean!!.edu.id!=null && DataComBean!!.edu.id.size>0){
                val size = DataComBean!!.edu.id.size
                for (i in 0 until size) {
                    val item = EduItemBean()
                    item.id = DataComBean!!.edu.id[i] as String
                    item.name = DataComBean!!.edu.name[i] as String
                    EduItemList.add(item);
                }
            }
            if(DataComBean!!.exp.id !=null && DataComBean!!.exp.id.size >0) {
                val size = DataComBean!!.exp.id.size
                for (i in 0 until size) {
                    val item = ExpItemBean()
                    item.id = DataComBean!!.exp.id.get(i) as String
                    item.name = DataComBean!!.exp.name.get(i) as String
                    ExpBeanList.add(item)
                }
            }
            // These popups create adapter_job_salary, adapter_edu and adapter_exp, so they must
            // run before the updatalist calls below.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
    }

    //学历
    private fun EduToastView(EduId: String) {
        // Builds one popup holding an education grid and an experience grid, three columns each,
        // on the first call only.
        val mContext: Context = this
        val inflater = LayoutInflater.from(mContext)
        @SuppressLint("ResourceType") val contentView = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false //点其他地方消失（true:会有这个PopupWindow）
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(mContext, 1.0f)
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_title = contentView.findViewById<View>(R.id.tv_title) as TextView
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            val rv = contentView.findViewById<View>(R.id.rv) as RecyclerView
            val rv_exp = contentView.findViewById<View>(R.id.rv_exp) as RecyclerView
            if (rv.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_edu
                val spaceSpHorizontal =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val pl = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv.addItemDecoration(NormalVerGLRVDecoration(spaceSpHorizontal, pl))
            } else {
                rv.adapter = adapter_edu
            }
            if (rv_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                val spaceSpHorizontal2 =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val pl2 = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv_exp.addItemDecoration(NormalVerGLRVDecoration(spaceSpHorizontal2, pl2))
            } else {
                rv_exp.adapter = adapter_exp
            }
            cl_item.setOnClickListener { showEduDialog!!.dismiss() }
            // The title view works as reset: both filters and every tick are cleared, without
            // reloading.
            tv_title.setOnClickListener {
                edu = ""
                exp = ""
                for (i in EduItemList.indices) {
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (i in ExpBeanList.indices) {
                    ExpBeanList[i].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            // Copies the ticked ids into edu and exp, keeping the last tick found in each list;
            // with no tick a field keeps its current value. Example: an education item with id 3
            // ticked gives edu 3.
            tv_sure.setOnClickListener {
                for (i in EduItemList.indices) {
                    if (EduItemList[i].select)
                        edu = EduItemList[i].id
                }
                for (i in ExpBeanList.indices) {
                    if (ExpBeanList[i].select)
                        exp = ExpBeanList[i].id
                }
                showEduDialog!!.dismiss()
                // Reloads the talent list with the new values.
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    //证书
    private fun CertToastView(EduId: String) {
        // Builds the certificate popup on the occupation layout, putting certificate adapters on
        // its two columns.
        val mContext: Context = this
        val inflater = LayoutInflater.from(mContext)

        @SuppressLint("ResourceType") val contentView = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobCertDialog == null) {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false //点其他地方消失（true:会有这个PopupWindow）
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(mContext, 1.0f)
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_title = contentView.findViewById<View>(R.id.tv_title) as TextView
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            val rv_job_l = contentView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = contentView.findViewById<View>(R.id.rv_job_r) as RecyclerView


            if (rv_job_l.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_cert_l
            } else {
                rv_job_l.adapter = adapter_cert_l
            }
            if (RightItemList != null) {
                RightItemList.clear()
            }
            if (rv_job_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_cert_r
            } else {
                rv_job_r.adapter = adapter_cert_r
            }
            cl_item.setOnClickListener { showJobCertDialog!!.dismiss() }
            // Reset clears the right column, every tick on both levels and the left choice, then
            // rebinds; nothing is reloaded.
            tv_title.setOnClickListener {
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList)
                for (i in LeftCertItemList.indices) {
                    LeftCertItemList[i].setSelect(false)
                }
                for (i in AllRightCertItemList.indices) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id =""
                bindCertDataList("")
            }
            // Applies the chosen certificates and reloads, like the education popup.
            tv_sure.setOnClickListener {
                certToastConfirm(it)

            }
            // Needs certCategoryBean, which getCertClassify sets before calling this.
            bindCertDataList("")
            // A non-empty title makes the content redraw and the popup refresh.
            if (!TextUtils.isEmpty(EduId))
            {
                contentView.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Collects ticked certificates from AllRightCertItemList, closes the popup and reloads the
     * certificate list. cert_type and cert_type_son are cleared first, so with nothing ticked
     * loadData2 sends no certificate filter; otherwise it rebuilds both from rv_cert_r_id.
     * Example: ticked ids 11 and 14 give 11,14.
     */
    private fun certToastConfirm(v: View) {
        var certAllIds = ""
        // Selected names are joined with a trailing comma each, e.g. "A,B,", and each selected id
        // is appended to rv_cert_r_id, which is emptied first.
        rv_cert_r_id.clear()
        cert_type = ""
        cert_type_son = ""
        for (i in 0 until AllRightCertItemList.size) {
            if (AllRightCertItemList[i].isSelect) {
                rv_cert_r_id.add(AllRightCertItemList[i].id)
                certAllIds = certAllIds + AllRightCertItemList[i].name + ","
            }
        }

        val trimBothEndsChars = MyUtil.trimBothEndsChars(certAllIds, ",")
        showJobCertDialog!!.dismiss()
        loadData2()
    }

    /**
     * Clears every category tick, refills the left column and, when rv_cert_l_id is set, ticks
     * that category and shows its children on the right. The children are the same objects as in
     * AllRightCertItemList, so their ticks survive switching categories. nodePosition stays 0 when
     * no id matches. Example: the id at index 1 shows cert[1]'s children.
     */
    private fun bindCertDataList(rv_cert_r_id_intent: String) {
        LeftCertItemList.clear()
        RightCertItemList.clear()
        val certCategoryBean = certCategoryBean

//1、设置默认选择
        for (i in 0 until certCategoryBean!!.cert.size) {
            certCategoryBean.cert[i].isSelect = false
        }
        LeftCertItemList.addAll(certCategoryBean.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            var nodePosition = 0
            for (i in 0 until certCategoryBean.cert.size) {
                if (rv_cert_l_id == certCategoryBean.cert[i].id) {
                    certCategoryBean.cert[i].isSelect = true
                    nodePosition = i
                }
            }
            if (certCategoryBean.cert[nodePosition].list != null && certCategoryBean.cert[nodePosition].list.size > 0) {
                RightCertItemList.addAll(certCategoryBean.cert[nodePosition].list)
                adapter_cert_r.updatalist(RightCertItemList)
                if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                    adapter_cert_r.setId(rv_cert_r_id_intent)
                    for (i in 0 until RightCertItemList.size) {
                        if (rv_job_r_id.equals(RightCertItemList[i].id)) {

                        }
                    }


                }
            }
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                adapter_cert_r.setId(rv_cert_r_id_intent)
            }
        }

        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * Builds the join-years popup, a three-column grid titled by the argument, on the first call
     * only.
     */
    private fun JoinYearsToastView(rv_cert_r_id_intent: String) {

        val toastView =
            LayoutInflater.from(this@EnterpriseSearchCompaniesAndPositionsActivity2).inflate(
                R.layout.dialog_layout_bottom_content,
                null,
                false
            )

        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(
                toastView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter

            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this@EnterpriseSearchCompaniesAndPositionsActivity2, 1.0f)

        }
        try {

            toastView.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = toastView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = toastView.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = toastView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv = toastView.findViewById<View>(R.id.rv) as RecyclerView
            val tv_title = toastView.findViewById<View>(R.id.tv_title) as TextView


            if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = rv_cert_r_id_intent
            }
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val colorDivider = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(colorDivider)
                    )
                )
            } else {
                rv.adapter = adapter_join_years
            }




            cl_item.setOnClickListener { showJoinYearsDialog!!.dismiss() }
            // Clear empties join_years and every tick without reloading.
            tv_clear.setOnClickListener {
                join_years = ""
                for (i in 0 until JoinYearsItemList.size) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // Confirm keeps the last ticked id and reloads the certificate list. The local
            // variable shadows the field, so the field changes only when a tick is found.
            tv_confirm.setOnClickListener {
                var join_years = ""
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                        this.join_years = join_years

                    }
                }

                showJoinYearsDialog!!.dismiss()
                loadData2()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 调用证书类别接口
     *
     * */
    private fun getCertClassify(){
        // Fetches certificate categories with r_type 1, adding the stored token when there is one.
        val map: TreeMap<String, String> = TreeMap()
        map["r_type"] =  "1"

        val mMap: MutableMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        //当TOKEN不为空时把TOKEN拼接上
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(mMap

        ).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(
                call: Call<CertCategoryBean?>,
                response: Response<CertCategoryBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        // Stores the categories and appends them to LeftCertItemList, which
                        // bindCertDataList clears and refills later.
                        if(dataBean != null){
                            certCategoryBean = dataBean
                            if (dataBean.cert != null && dataBean.cert.size > 0) {
                                for (j in 0 until dataBean.cert.size) {
                                    LeftCertItemList.add(dataBean.cert.get(j))
                                }
                            }
                        }

                        // Fills the right column from category cert_r_default, which stays 0, and
                        // gathers every category's children into AllRightCertItemList. The block
                        // runs twice; the second pass clears AllRightCertItemList before
                        // refilling, so each child ends up in it once.
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                if (RightCertItemList != null) {
                                    RightCertItemList!!.clear()
                                }
                                //筛选相关的显示的右部数据
                                if (certCategoryBean!!.cert.get(cert_r_default!!).list != null && certCategoryBean!!.cert.get(
                                        cert_r_default!!
                                    ).list.size > 0
                                ) {
                                    for (j in 0 until certCategoryBean!!.cert.get(cert_r_default!!).list.size) {
                                        RightCertItemList!!.add(
                                            certCategoryBean!!.cert.get(
                                                cert_r_default!!
                                            ).list.get(j)
                                        )
                                    }
                                }

                                //全部里面的右边数据
                                for (i in certCategoryBean!!.cert.indices) {
                                    if (certCategoryBean!!.cert.get(i).list != null && certCategoryBean!!.cert.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            AllRightCertItemList!!.add(
                                                certCategoryBean!!.cert.get(
                                                    i
                                                ).list.get(j)
                                            )
                                        }
                                    }
                                }
                            }

                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                if (RightCertItemList != null) {
                                    RightCertItemList!!.clear()
                                }
                                //筛选相关的显示的右部数据
                                if (certCategoryBean!!.cert.get(cert_r_default!!).list != null && certCategoryBean!!.cert.get(
                                        cert_r_default!!
                                    ).list.size > 0
                                ) {
                                    for (j in 0 until certCategoryBean!!.cert.get(cert_r_default!!).list.size) {
                                        RightCertItemList!!.add(
                                            certCategoryBean!!.cert.get(
                                                cert_r_default!!
                                            ).list.get(j)
                                        )
                                    }
                                }
                                //全部里面的右边数据
                                AllRightCertItemList!!.clear()
                                for (i in certCategoryBean!!.cert.indices) {
                                    if (certCategoryBean!!.cert.get(i).list != null && certCategoryBean!!.cert.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            AllRightCertItemList!!.add(
                                                certCategoryBean!!.cert.get(
                                                    i
                                                ).list.get(j)
                                            )
                                        }
                                    }
                                }
                            }

                        }

                       // The popup is built after the lists, since bindCertDataList inside reads
                       // certCategoryBean; a non-200 reply shows the server message instead.
                       CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fetches the cooperation and join-years options, adding the stored token when there is one.
     */
    private fun getCert() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCert(map).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certBean = response.body()!!.data
                        }

                        //合作方式
                        if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                            for (i in 0 until certBean!!.join.name.size) {
                                if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                    val bean = CooperationItemBean()
                                    bean.id = certBean!!.join.id[i]
                                    bean.name = certBean!!.join.name[i]
                                    CooperationItemList.add(bean)
                                }
                            }
                        }
                        //合作年限
                        if (certBean != null && certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                            for (i in 0 until certBean!!.joinyears.name.size) {
                                if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                    val bean = JoinYearsItemBean()
                                    bean.id = certBean!!.joinyears.id[i]
                                    bean.name = certBean!!.joinyears.name[i]
                                    JoinYearsItemList.add(bean)
                                }
                            }
                        }

                        // Popups first, since they create the adapters that the updatalist calls
                        // use.
                        CooperationToastView("合作方式")
                        JoinYearsToastView("合作年限")
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //头部筛选_合作方式弹窗
    private fun CooperationToastView(data: String) {
        // Builds the cooperation popup, a three-column grid titled by the argument, on the first
        // call only.
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog =
                PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
                    animationStyle = R.style.DialogBottomEnter//动画
                    isFocusable = false
                    isOutsideTouchable = false
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content: LinearLayout = contentView.findViewById(R.id.ll_content)
            val constraintLayout: ConstraintLayout = contentView.findViewById(R.id.cl_item)
            val tv_clear: TextView = contentView.findViewById(R.id.tv_clear)
            val tv_confirm: TextView = contentView.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = contentView.findViewById(R.id.rv)
            val tv_title: TextView = contentView.findViewById(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }

            if (rv.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation
                rv.addItemDecoration(NormalVerGLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                        ContextCompat.getColor(context!!, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cooperation
            }

            constraintLayout.setOnClickListener { showCooperationDialog!!.dismiss() }
            // Clear empties join_type and every tick without reloading.
            tv_clear.setOnClickListener {
                //清空数据
                join_type = ""
                for (itemBean in CooperationItemList) {
                    itemBean.select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }

            // Confirm keeps the last ticked id and reloads the certificate list; with no tick
            // join_type keeps its current value.
            tv_confirm.setOnClickListener {
                for (itemBean in CooperationItemList) {
                    if (itemBean.select) {
                        join_type = itemBean.id
                    }
                }
                //请求代码
                showCooperationDialog!!.dismiss()
                loadData2()
            }
        } catch (e: java.lang.Exception) {
        }


    }

    /**
     * Dismisses every popup that was built, so none stays showing on the finished activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showJobOccupationDialog != null) {
            showJobOccupationDialog!!.dismiss()
        }
        if (showSalaryDialog != null) {
            showSalaryDialog!!.dismiss()
        }
        if (showCooperationDialog != null) {
            showCooperationDialog!!.dismiss()
        }
        if (showJoinYearsDialog != null) {
            showJoinYearsDialog!!.dismiss()
        }
        if (showEduDialog != null) {
            showEduDialog!!.dismiss()
        }
        if (showJobCertDialog != null) {
            showJobCertDialog!!.dismiss()
        }
        if (showAreaDialog != null) {
            showAreaDialog!!.dismiss()
        }
    }

    /**
     * Answers true, marking this screen as one that wants EventBus events for onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, since the handlers touch views and adapters. Item taps in the
     * popups, the filter screen and the city screens all arrive here, told apart by scode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event ?: return

        when (event.scode) {
            "filter_fr_search_cap" -> {
                event.data?.let {
                    // The cast only checks for TreeMap; data of any other type throws here.
                    val selectData = it as TreeMap<String, String>
                    // A non-empty map first clears city, province, salary, welfare, edu, jobid,
                    // mun, cert_type_son, join_type and temporary_cityid, so a filter missing from
                    // the map is dropped; exp, three_cityid, cert_type, join_years and the search
                    // texts are kept. Example: a map holding only edu 2 leaves cityid and salary
                    // empty and edu 2.
                    if (selectData.size > 0) {
                        cityid = ""
                        provinceid = 0
                        salary = ""
                        cityname = ""
                        city_classid = ""
                        welfare = ""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        temporary_cityid = ""
                        rvJobList.clear()
                        for (mutableEntry in selectData) {
                            val key = mutableEntry.key
                            val value = mutableEntry.value
                            // Entries with an empty key or value are skipped, leaving the cleared
                            // value.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                continue
                            }
                            when (key) {
                                "cityid" -> {
                                    if (!TextUtils.isEmpty(value)) {
                                        temporary_cityid = value
                                        cityid = value
                                    }
                                }
                                "pid" -> {
                                    try {
                                        provinceid = value.toInt()
                                    } catch (e: Exception) {
                                        // An invalid province id leaves it at 0
                                    }
                                }
                                "cert_type_son" -> {
                                    cert_type_son = value
                                }
                                "edu" -> {
                                    edu = value
                                }
                                "mun" -> {
                                    mun = value
                                }
                                "cert_type" -> {
                                    cert_type = value
                                }
                                "join_type" -> {
                                    join_type = value
                                }
                                "welfare" -> {
                                    welfare = value
                                }
                                "salary" -> {
                                    salary = value
                                }
                                "jobid" -> {
                                    jobid = value
                                }
                                "rvJobList" -> {
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            // TypeToken keeps the generic element type for Gson.
                                            rvJobList = Gson().fromJson<MutableList<JobListBean>>(
                                                value,
                                                object :
                                                    TypeToken<MutableList<JobListBean>?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            // A malformed job list is ignored
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reloads the current tab for any filter event, even one with an empty map.
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData2()
                    }
                }
            }
            "rv_hot_city_cap" -> {
                // A hot-city pick sets cityid and location_select, saves home_city_id and reloads
                // from page 1, then rebuilds the district list for the new city by name. Without a
                // loaded CityBean, initAreaData does that lookup instead.
                location_select = ""
                event.data?.let {
                    it as HotCityBean.DataBean
                    cityid = it.id
                    page = 1
                    location_select = it.name
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        else -> {
                            loadData2()
                        }
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (j in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                for (k in 0 until CityBean!!.city[j].list.size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select.toString() == CityBean!!.city[j].list[k].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                    val areaItemBean = AreaItemBean()
                                                    areaItemBean.id =
                                                        CityBean!!.city[j].list[k].list[l].id
                                                    areaItemBean.name =
                                                        CityBean!!.city[j].list[k].list[l].name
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
                // Refreshes the area adapter with the rebuilt list.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "refresh_homepage_data" -> {
                // Reloads the current tab from page 1.
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData2()
                    }
                }
            }
            "rv_job_area_cap" -> {
                // Copies the tapped district's tick onto the entry with the same id. The code
                // treats index 0 as the 全部 entry, which excludes the rest: ticking any other
                // district unticks it, and ticking it unticks all others. Example: ticking 全部
                // after districts 5 and 7 leaves only 全部 ticked.
                event.data?.let {
                    it as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            if (it.id.equals(AreaItemBeanList!![i].id)) {
                                AreaItemBeanList!![i].select = it.select
                                break
                            }
                        }
                    }
                    if ("全部" != it.name && it.select == true) {
                        AreaItemBeanList!![0].select = false
                    }

                    if ("全部" == it.name && it.select == true) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            AreaItemBeanList!![i].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "switch_city_right_l_cap" -> {
                // Same steps as a hot-city pick, with the city taken from the city list screen's
                // item type.
                location_select = ""
                event.data?.let {
                    it as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = it.id
                    page = 1
                    location_select = it.name
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        else -> {
                            loadData2()
                        }
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (j in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                for (k in 0 until CityBean!!.city[j].list.size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == CityBean!!.city[j].list[k].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                    val areaItemBean = AreaItemBean()
                                                    areaItemBean.id =
                                                        CityBean!!.city[j].list[k].list[l].id
                                                    areaItemBean.name =
                                                        CityBean!!.city[j].list[k].list[l].name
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
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "rv_job_salary_cap" -> {
                // Single choice: all ticks are cleared, the entry with the tapped id is ticked and
                // its id goes into salary, while salaryitemBean keeps the tapped item for the
                // confirm.
                event.data?.let {
                    it as SalaryitemBean
                    salary = ""
                    salaryitemBean = it
                    for (i in 0 until SalaryItemList.size) {
                        SalaryItemList[i].select = false
                    }
                    for (i in 0 until SalaryItemList.size) {
                        if (SalaryItemList[i].id.equals(it.id)) {
                            salary = it.id
                            SalaryItemList[i].select = true
                            break
                        }
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }
            "rv_job_l_cap" -> {
                // A new left category shows its children on the right; bindDataList needs the
                // occupation popup already built.
                event.data?.let {
                    it as MultiJobBean.DataBean.JobBean.ListBeanX
                    rv_job_l_id = it.id
                    leftItem = it
                }
                bindDataList("")
            }
            "rv_job_edu_cap" -> {
                // Single choice, as for salary: edu is emptied, then set to the tapped id if that
                // id is in the list.
                edu = ""
                event.data?.let {
                    it as EduItemBean
                    for (i in 0 until EduItemList.size) {
                        EduItemList[i].select = false
                    }
                    for (i in 0 until EduItemList.size) {
                        if (EduItemList[i].id.equals(it.id)) {
                            edu = it.id
                            EduItemList[i].select = true
                            break
                        }
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }
            "rv_job_exp_cap" -> {
                // Single choice for experience, with the same steps.
                exp = ""
                event.data?.let {
                    it as ExpItemBean
                    for (i in 0 until ExpBeanList.size) {
                        ExpBeanList[i].select = false
                    }
                    for (i in 0 until ExpBeanList.size) {
                        if (ExpBeanList[i].id.equals(it.id)) {
                            exp = it.id
                            ExpBeanList[i].select = true
                            break
                        }
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }
            "rv_job_cert_l_cap" -> {
                // A new left certificate category refreshes the right column.
                event.data?.let {
                    it as CertCategoryBean.DataBean.CertBean
                    rv_cert_l_id = it.id
                }
                bindCertDataList("")
            }
            "rv_job_cert_r_cap" -> {
                // Multiple choice: only the entry with the tapped id takes the tapped item's tick,
                // and the others keep theirs. Example: ticking ids 11 then 14 leaves both ticked
                // for the certificate confirm.
                event.data?.let {
                    it as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList != null && AllRightCertItemList!!.size > 0) {
                        for (i in 0 until AllRightCertItemList!!.size) {
                            if (it.id.equals(AllRightCertItemList!![i].id)) {
                                AllRightCertItemList!![i].select = it.isSelect
                                break
                            }
                        }
                    }
                }
            }
            "rv_join_years_cap" -> {
                // Single choice for join years, with the same steps as salary.
                join_years = ""
                event.data?.let {
                    it as JoinYearsItemBean
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList[i].select = false
                    }
                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList[i].id.equals(it.id)) {
                            join_years = it.id
                            JoinYearsItemList[i].select = true
                            break
                        }
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }
            "rv_job_cooperation_cap" -> {
                // Single choice for cooperation, with the same steps as salary.
                join_type = ""
                event.data?.let {
                    it as CooperationItemBean
                    for (i in 0 until CooperationItemList.size) {
                        CooperationItemList[i].select = false
                    }
                    for (i in 0 until CooperationItemList.size) {
                        if (CooperationItemList[i].id.equals(it.id)) {
                            join_type = it.id
                            CooperationItemList[i].select = true
                            break
                        }
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }
        }
    }

    /**
     * Reselecting or leaving a tab needs no work; onTabSelected does the reloading.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
