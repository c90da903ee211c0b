/*
 * Shows the enterprise user's favourites as one paged list. Tabs switch the favourite type, and a
 * row of bottom-sheet filters narrows the list. onCreate wires the views, reads the cached city
 * and common-option data, and starts the option requests; each reply fills its option lists and
 * builds its PopupWindow and adapter. Taps inside the popups arrive as EventBus events in
 * onEventReceived, which move select flags and filter fields; each confirm button sets page to 1
 * and calls loadData. loadData turns the filter fields, page and tab_position into one request and
 * merges the reply into ItemList, and each popup builder must run before its lateinit adapter is
 * touched.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.content.res.ColorStateList
import android.view.View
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
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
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
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseMyCollectionAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import java.util.ArrayList
import android.widget.FrameLayout
import android.graphics.Color
import android.view.ViewGroup
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import android.app.ActionBar
import android.content.Context
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for every filter tab and as the TabLayout listener whose
 * onTabSelected clears the filters and reloads the list.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    //用于存放标题
    private var titles = mutableListOf<String>()
    //用于存放fragment
    private var fragments = mutableListOf<Fragment>()
    /**
     * Built in initView over fragments and titles and bound to vp_pager, which in turn gives
     * tb_layout its tabs and labels.
     */
    private lateinit var commonPageAdapter: CommonPageAdapter
    /**
     * Id of the item being un-favourited, paired with fav_type below; the un_favorite_* event
     * branches set both just before loadDataCollect, and its response clears them again.
     */
    private var job_id = ""
    /**
     * Favourite type sent with job_id; "5" for the certificate tab and "2" for the resume tab, as
     * set in onEventReceived.
     */
    private var fav_type = ""

    /**
     * Created in onCreate before initView or any request, so every network call in this class can
     * use it directly.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Created in initView around ItemList; after each list reply loadData passes the list back
     * through updatalist and sets the adapter's type to the current tab position.
     */
    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter

    /**
     * Holds every page loaded so far for the current tab and filters; a successful reply for page
     * 1 clears it first, later pages are appended.
     */
    private var ItemList: MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> =
        ArrayList()

    /**
     * 1-based page to request. Refresh, tab change, onResume and every filter confirm set it to 1;
     * load-more increments it, and a failed call steps it back while it is above 1.
     */
    private var page = 1
    /**
     * Sent unchanged as pagesize with every list request.
     */
    private var pagesize = 10
    /**
     * 地区
     **/
    //筛选条件
    //cityid
    private var cityid: String = ""
    private var page_total = 1
    //搜索请求
    private var key: String = ""
    // 搜索key
    private var salary: String = ""
    /**
     * Passed to UserFilterEditActivity and cleared by the "filter_fr" branch; the list request
     * does not include it.
     */
    private var cityname: String = ""
    private var city_classid: String = ""
    /**
     * Written only by the "filter_fr" branch and tab changes; sent as welfare when non-empty and
     * handed to the filter screen.
     */
    private var welfare: String = ""
    private var edu: String = ""
    private var exp: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    /**
     * Overwritten in loadData with the joined certificate ids whenever rv_cert_r_id is non-empty,
     * so a value from "filter_fr" only survives while that list is empty.
     */
    private var cert_type_son: String = ""
    /**
     * Comma-joined district ids chosen in the area popup, for example "11,12"; empty means no
     * district filter is sent.
     */
    private var three_cityid: String = ""
    //职业全部数据
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * When built, index 0 is a "不限" entry with id "0", followed by the districts of the city named
     * by location_select; the "rv_job_area" branch relies on that first slot.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()  //用于存放区域数据
    /**
     * Created once by AreaToastView; both tv_area and tv_location_tab open it.
     */
    private var showAreaDialog: PopupWindow? = null
    /**
     * Assigned only in OccupationToastView, which bindDataList also relies on, since it touches
     * both adapters without a check.
     */
    private lateinit var adapter_l: JobItemLeftAdapter     //用于生成左侧适配器
    private lateinit var adapter_r: JobItemRightAdapter     //用于生成右侧适配器
    /**
     * Null until AreaToastView has run, which is why every use goes through a safe call or a null
     * check.
     */
    private var adapter_Area: JobItemAreaAdapter? = null   //用于生成区域适配器
    /**
     * Name of the current city. District lists are rebuilt by matching city names against it
     * rather than ids, so when several cities share a name the last one in the tree wins.
     */
    private var location_select: String = ""
    /**
     * Sent as keyword when non-empty; in this class only tab changes write it, always to "".
     */
    private var keyword = ""
    /**
     * Cleared to empty by reset; set to the id of a selected item on confirm.
     */
    //参保年限
    private var join_years: String = ""
    private var report: String = ""
    //合作方式
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var cert_rating: String = ""
    //证书状态
    private var cert_state: String = ""
    /**
     * Left column of the job picker; bindDataList reloads it from the entries of the first
     * top-level job group.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> =
        ArrayList()  //用于左侧列表
    /**
     * 职位选择 右侧列表
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList()  //用于右侧列表
    /**
     * Flattened second-level entries of the first job group, filled by loadJobData; the job
     * confirm button reads selections only from this list, not from RightItemList.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList()  //用于所有右侧列表
    /**
     * Ids selected at the last job confirm. loadData joins them into jobid whenever the list is
     * non-empty, so clearing it is what lets jobid stay empty.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList()  //用于多选左侧列表 id 集合
    /**
     * Id of the left job entry last tapped, set by the "rv_job_l" event; bindDataList marks that
     * entry and shows its children on the right.
     */
    private var rv_job_l_id: String = ""  //用于存放左侧列表 id
    /////////////////////职位搜索高级 筛选
    private lateinit var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX //点击左侧 item 获取 id
    private lateinit var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean  //点击右侧 item 获取 id
    /**
     * City id that came from the filter screen; the area reset button copies it back into cityid
     * when it is non-empty.
     */
    private var temporary_cityid: String = ""   //暂存城市
    /**
     * Certificate ids appended by the certificate confirm button; loadData joins them into both
     * cert_type and cert_type_son.
     */
    private var rv_cert_r_id: MutableList<String> = ArrayList()  //用于多选证书左侧列表 id 集合
    /**
     * Id of the certificate category last tapped; bindCertDataList marks that category and fills
     * the right column with its children.
     */
    private var rv_cert_l_id: String = ""  //用于存放证书左侧列表 id
    /**
     * Index of the category whose children fill RightCertItemList when the categories first
     * arrive; 0 is the first category, and the size check before its use keeps it in range.
     */
    private var cert_r_default: Int = 0  //用于默认证书类别选中

    /**
     * Each popup stays null until its builder runs after its data arrives; onClick ignores a tab
     * whose popup is still null.
     */
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null

    /**
     * 证书选择弹窗
     */
    private var showJobCertDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null   //职业选择
    private var certStatetViewDialog: PopupWindow? = null      //证书状态

    /**
     * Salary entry last tapped; the salary confirm button copies its id into salary, and the reset
     * button sets it back to null.
     */
    private var salaryitemBean: SalaryitemBean? = null  //薪资弹框
    /**
     * Built by bindDigital from the parallel id and name_select arrays of the salary block.
     */
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList() //薪资弹框

    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    /**
     * Education options; they share one popup with the experience options in ExpBeanList, built by
     * EduToastView.
     */
    private var EduItemList: MutableList<EduItemBean> = ArrayList()      //学历弹框
    //学历
    private lateinit var adapter_edu: JobItemEduAdapter
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()   //经验弹框
    //工作经验
    private lateinit var adapter_exp: JobItemExpAdapter
    /**
     * 证书选择 全部数据
     */
    //证书二级 子分类
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()  //用于所有右侧列表
    /**
     * Both certificate adapters are created in CertToastView; bindCertDataList uses them without
     * checks, so it must run after that builder.
     */
    private lateinit var adapter_cert_l: CertItemLeftAdapter //级联选择器 左侧
    private lateinit var adapter_cert_r: CertItemRightAdapter //级联选择器 右侧
    /**
     * Last reply of getCert, from which the cooperation, cooperation-years and certificate-state
     * lists are built.
     */
    private var certBean: CertBean.DataBean? = null           //用于存放左侧证书数据
    /**
     * 证书选择 左侧列表
     */
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()  //用于左侧证书列表
    /**
     * 证书选择 右侧列表
     */
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()  //用于右侧证书列表

    //证书分类数据
    //筛选的数据
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Starts with a "不限" entry whose id is "0", followed by the server's options minus empty names
     * and the placeholder entry.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()  //成为合作时长弹框

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    /**
     * Server cooperation options without empty names or the placeholder entry; unlike years and
     * state, no "不限" entry is added here.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()  //成为合作方式弹框

    private lateinit var adapter_cooperation:JobItemCooperationAdapter
    /**
     * 证件状态
     **/
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()  //证书签发状态弹框
    /**
     * Created in CertStatetView; getCert calls that builder before updatalist, which keeps the
     * lateinit access in order.
     */
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    /**
     * 0, 1 or 2, following the selected tab. It is sent to the server as type tab_position + 1 and
     * decides which filter row is visible.
     */
    private var tab_position = 0

    /**
     * Common options (salary, report, mun, welfare, education, experience), read from the
     * "all_com" cache or fetched by loadDataCom.
     */
    private var DataComBean: ComBean.DataBean? = null

    //地区选择 三级
    //地区数据列表
    private var CityBean: MultiCityBean.DataBean? = null

    /**
     * Builds the screen and starts every option request; the list itself is first requested from
     * onResume, which always follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_collection)
        // 0 is the value of View.VISIBLE.
        findViewById<RecyclerView>(R.id.rv_view).visibility = 0
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // initView must run before any loadData, because it creates officeItemPageAdapter and the
        // refresh listeners that loadData's callbacks use.
        initView()

        // Copies the "key" extra only when it is present and non-empty; otherwise key stays "".
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        // Reads the city last chosen on this device; cityid has to be set before initAreaData so
        // that the district list can be matched to it.
        val city_id = ShareUtil(context).GetContent("home_city_id")
        if (!TextUtils.isEmpty(city_id)) {
            cityid = city_id
        }

        // Builds the district list and area popup from the cached city tree, or starts getCity
        // when nothing is cached.
        initAreaData() //本地读取地址

        // Cached common options skip the network. A parse error is swallowed here and, unlike an
        // empty cache, does not fall back to loadDataCom, so those popups are not built.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                //本地读取 公司
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        // Loads the cooperation, cooperation-years and certificate-state options; its reply builds
        // those three popups.
        getCert()


        // Plays only the header animation; the actual request comes from onResume, and loadData's
        // finishRefresh stops the animation.
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }
    }

    /**
     * Every return to the screen reloads page 1 of the current tab with the current filters; the
     * first load of the list also happens here.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadData()
    }

    /**
     * Fetches the common options, caches the JSON under "all_com" so later launches read it in
     * onCreate, and then runs bindDigital.
     */
    private fun loadDataCom() {
        val map: TreeMap<String, String> = TreeMap()
        // The helper's result is cast to TreeMap, so it must return one; the same cast appears in
        // every request builder in this class.
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val call = retrofitHttpService.getCom(maps)
        call.enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // A missing body throws inside the try and is swallowed, leaving DataComBean
                    // null and the salary and education popups unbuilt.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val data = Gson().toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", data)
                            DataComBean = response.body()!!.data
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A failed request only ends the progress dialog; there is no retry.
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Wires the click listeners, builds the tabs and pager, configures pull-to-refresh and
     * attaches the list adapter; all of it must exist before the first loadData.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)  //筛选
        findViewById<TextView>(R.id.tv_area).setOnClickListener(this)   //地区
        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)   //证书类型
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)  //成为合作时长
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)  //成为合作方式
        findViewById<TextView>(R.id.tv_more_tab).setOnClickListener(this)              //更多
        findViewById<TextView>(R.id.tv_salary_tab).setOnClickListener(this)               //薪资
        findViewById<TextView>(R.id.tv_location_tab).setOnClickListener(this)         //经验
        findViewById<TextView>(R.id.tv_position_tab).setOnClickListener(this)                //职位


        titles.add("人才收藏")
        titles.add("证书收藏")
        // The third tab exists only when Constant.isheadhunter is "1", so there are two or three
        // tabs and tab positions run from 0 to 2.
        if (Constant.isheadhunter == "1") {
            titles.add("猎头收藏")
        }


        // One fragment per title in title order, so fragment index and tab position line up; the
        // three cases cover every title that can be added above.
        for (index in titles.indices) {
            when (index) {
                0 -> HomeOfficeItemPageFragment.getInstance(titles[index], "").let {
                    fragments.add(it)
                }
                1 -> HomeOfficeItemPageFragment.getInstance(titles[index], "").let {
                    fragments.add(it)
                }
                2 -> HomeOfficeItemPageFragment.getInstance(titles[index], "").let {
                    fragments.add(it)
                }
            }
        }
        commonPageAdapter =
            CommonPageAdapter(supportFragmentManager, fragments, titles)

        findViewById<ViewPager>(R.id.vp_pager).let {
            it.adapter = commonPageAdapter
            // Keeps one page on each side of the current one alive.
            it.offscreenPageLimit = 1
        }

        // Tabs take their labels from the titles held by commonPageAdapter.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))

        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
        )

        // Registered after setupWithViewPager, so selecting a tab both moves the pager and runs
        // onTabSelected.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(this.context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(this.context))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is fetched only on an explicit pull-up.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)


        // Pull-down restarts at page 1; both branches call the same loadData, which reads
        // tab_position itself.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }
        // Pull-up asks for the next page; if that call fails, onFailure steps page back so the
        // same page is asked for again next time.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }

        // An anonymous subclass with no overrides, so it behaves as a plain vertical
        // LinearLayoutManager.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {}
        officeItemPageAdapter = EnterpriseMyCollectionAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        // Draws dp_10 gaps in co_tr between rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

        // tab_position is still 0 here, so the resume filter row starts visible and the
        // certificate row hidden.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE   //职位
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE    //证书
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE    //证书
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE  //职位
        }
    }
    /**
     * Each filter tab opens its popup only if that popup was already built from loaded data; until
     * then the tap does nothing. Back finishes the activity, and the filter text starts the full
     * filter screen.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_certificate_type_tab)) {
            if (certStatetViewDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                // Anchored to the bottom, with the screen width and height passed as the x and y
                // offsets.
                certStatetViewDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_cooperation_years_tab)) {
            if (showJoinYearsDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_cooperation_method_tab)) {
            if (showCooperationDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_more_tab)) {
            // The "more" tab opens the combined education and experience popup.
            if (showEduDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_salary_tab)) {
            // The salary tab opens the salary popup built by bindDigital.
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_location_tab)) {
            // This tab opens the same area popup as tv_area.
            if (showAreaDialog != null) {
                val outMetrics = DisplayMetrics()
                val defaultDisplay = windowManager

                defaultDisplay!!.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_position_tab)) {// 附加筛选-岗位弹框
            // The position tab opens the job picker built after loadJobData's reply.
            if (showJobOccupationDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit, null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_area)) {// 所在地区弹框
            if (showAreaDialog != null) {
                val outMetrics = DisplayMetrics()
                val defaultDisplay = windowManager
                defaultDisplay!!.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<ImageView>(R.id.iv_back)) {// 返回
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {// 筛选
            // Hands the current salary, city name, city class and welfare to the filter screen,
            // plus "HomeUserFragment" and the tab position as strings; the "filter_fr" branch of
            // onEventReceived is where a map of chosen values is applied back.
            startActivity(
                Intent(context, UserFilterEditActivity::class.java).putExtra(
                    "salary", salary
                ).putExtra("cityname", cityname).putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", "" + tab_position)
                    .putExtra("city_classid", city_classid).putExtra("welfare", welfare)
            )
        }
    }

    /**
     * Builds the list request from every filter field. A key is sent only when its value is
     * non-empty, so an empty field means no filter. The reply replaces or extends ItemList
     * depending on page.
     */
    private fun loadData() {
        // Rebuilds jobid from the picker's selection whenever there is one; with an empty
        // selection jobid keeps whatever "filter_fr" or a reset left in it.
        if (rv_job_r_id != null && rv_job_r_id!!.size > 0) {
            // For ids ["12","34"] the loop yields ",12,34", which is then passed through
            // MyUtil.trimBothEndsChars with ",".
            var p = ""
            for (i in rv_job_r_id!!.indices) {
                p += "," + rv_job_r_id!!.get(i)
            }
            p = MyUtil.trimBothEndsChars(p, ",")
            jobid = p
        }
        // TreeMap keeps the parameters in key order; a key written twice, such as salary or mun,
        // just keeps the same value.
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(report))
            map["report"] = report
        if (!TextUtils.isEmpty(cityid)) map["cityid"] = cityid
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(edu)) map["edu"] = edu
        if (!TextUtils.isEmpty(jobid)) map["job_post"] = jobid
        if (!TextUtils.isEmpty(mun)) map["mun"] = mun
        if (!TextUtils.isEmpty(exp)) map["exp"] = exp
        if (!TextUtils.isEmpty(salary)) map["salary"] = salary

        // The same joined certificate ids go into both cert_type and cert_type_son, replacing any
        // earlier value in either.
        if (rv_cert_r_id != null && rv_cert_r_id!!.size > 0) {
            var p = ""
            for (i in rv_cert_r_id!!.indices) {
                p += "," + rv_cert_r_id!!.get(i)
            }
            p = MyUtil.trimBothEndsChars(p, ",")
            cert_type = p
            cert_type_son = p
        }
        if (!TextUtils.isEmpty(cert_type_son))
            map["cert_type_son"] = cert_type_son
        if (!TextUtils.isEmpty(cert_type))
            map["cert_type"] = cert_type
        if (!TextUtils.isEmpty(cert_state))
            map["cert_state"] = cert_state
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(keyword))
            map["keyword"] = keyword

        if (!TextUtils.isEmpty(join_years)) map["join_years"] = join_years
        // the server's type is one-based, the tab position zero-based
        map["type"] = "" + (tab_position + 1)
        // The token is added only when one is stored; without it onDialogEnd is called, but the
        // request is still sent.
        var maptemp = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            maptemp["token"] = ShareUtil(context).GetContent("token")
        else
            onDialogEnd()
        retrofitHttpService.getMCompanyMyFavouriteList(
            maptemp
        ).enqueue(object : Callback<MCompanyMyFavouriteListBean> {
            override fun onResponse(
                call: Call<MCompanyMyFavouriteListBean>,
                response: Response<MCompanyMyFavouriteListBean>
            ) {
                try {
                    // Both refresh indicators are stopped before the body is checked, so they end
                    // even on a non-200 code or an exception below.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // Only code 200 changes the data. Page 1 clears ItemList first so a refresh or
                    // a new filter replaces the list; later pages append.
                    if (response.body()!!.code == 200) {/*刷新第一页,先清空列表*/
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        val data = response.body()!!.data
                        if (data != null) {
                            if (data.list != null && data.list!!.size > 0) {
                                ItemList.addAll(data.list)
                            }
                            // A non-empty page_total that is not a number throws here, and the
                            // rest of this block, including the adapter update, is skipped.
                            if (!TextUtils.isEmpty(data.page_total))
                                page_total = data.page_total.toInt()
                        }
                    }
                    // Runs for any code, so a non-200 reply still redraws the existing list with
                    // the current tab position.
                    officeItemPageAdapter.updatalist(ItemList)
                    officeItemPageAdapter.type = "" + tab_position
                    // onTabSelected detaches the adapter; it is attached again only here, after
                    // the new tab's data has arrived.
                    if (findViewById<RecyclerView>(R.id.rv_view).adapter == null) findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                } catch (ex: Exception) {
                }
            }

            // A failed call stops the indicators and steps page back; ItemList and page_total are
            // left as they were.
            override fun onFailure(call: Call<MCompanyMyFavouriteListBean>, t: Throwable) {
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }

    /**
     * Builds the certificate-state popup with a three-column grid over CertStateItemList. getCert
     * calls it after filling that list, passing the title "证书状态". Only the first call creates the
     * PopupWindow, around the view inflated in that call.
     */
    private fun CertStatetView(data: String) {
        val rootView = LayoutInflater.from(this).inflate(com.bradano.pingdiqiliepin.R.layout.dialog_layout_bottom_content, null, false)
        if (certStatetViewDialog == null) {
            // -1 is MATCH_PARENT for both sides; the constructor's focusable flag is then turned
            // off again.
            certStatetViewDialog = PopupWindow(rootView, -1, -1, true)
            certStatetViewDialog?.setAnimationStyle(com.bradano.pingdiqiliepin.R.style.DialogBottomEnter)
            certStatetViewDialog?.setFocusable(false)
            certStatetViewDialog?.setOutsideTouchable(false)
            // A fully transparent background drawable.
            val dw = ColorDrawable(0x0000000)
            certStatetViewDialog?.setBackgroundDrawable(dw)
            certStatetViewDialog?.setWidth(-1)
            certStatetViewDialog?.setHeight(-1)
            MyUtil.backgroundAlpha(this, 1f)
        }

        try {
            val bgLL: LinearLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.ll_content)
            val parentItem: ConstraintLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.cl_item)
            val labelItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_reset)
            val jobItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_confirm)
            val rvCertState: RecyclerView = rootView.findViewById(com.hyphenate.easeui.R.id.rv)
            val jobItemStr: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_data)

            // The title row stays hidden unless a non-empty title is passed.
            if (!TextUtils.isEmpty(data)){
                jobItemStr.visibility = View.VISIBLE
                jobItemStr.text = data
            }

            // The adapter is created once and kept in adapter_cert_state, which getCert updates
            // right after this call.
            if (rvCertState.adapter==null){
                adapter_cert_state= JobItemCertStateAdapter(this.context, CertStateItemList)
                rvCertState.layoutManager = GridLayoutManager(this.context, 3)
                rvCertState.adapter = adapter_cert_state
                var pading=this.context.resources.getDimensionPixelSize(com.bradano.pingdiqiliepin.R.dimen.dp_10)
                rvCertState.addItemDecoration(NormalVerGLRVDecoration(pading, ColorDrawable(ContextCompat.getColor(this.context,com.bradano.pingdiqiliepin.R.color.co_tr))))
            }else{
                rvCertState.adapter =  adapter_cert_state
            }

            // Tapping the backdrop closes the popup without changing the filter.
            parentItem.setOnClickListener {
                certStatetViewDialog?.dismiss()
            }
            // Reset clears cert_state and every flag but does not reload; the list only changes
            // after confirm.
            labelItemImage.setOnClickListener {
                cert_state = ""
                for (i in 0 until CertStateItemList.size) {
                    CertStateItemList[i].select=false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            }
            // The last selected item's id wins; the "rv_cert_state" event keeps a single item
            // selected, so that is the tapped one. Choosing "不限" sends cert_state "0", not an
            // empty value.
            jobItemImage.setOnClickListener {
                for (i in 0 until CertStateItemList.size) {
                    if (CertStateItemList[i].select){
                        cert_state=CertStateItemList[i].id
                    }
                }
                findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout)?.autoRefreshAnimationOnly()
                certStatetViewDialog?.dismiss()
                page = 1
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 地区选择dialog
     */
    private fun AreaToastView(data: String) {
        // Builds the district popup over AreaItemBeanList in a three-column grid, with city
        // switch, reset and confirm. initAreaData and getCity call it once the district list is
        // built; only the first call creates showAreaDialog.
        val rootView = LayoutInflater.from(this.context).inflate(com.bradano.pingdiqiliepin.R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(rootView, -1, -1, true)
            showAreaDialog?.setAnimationStyle(com.bradano.pingdiqiliepin.R.style.DialogBottomEnter)
            // Unlike the other popups, this one stays focusable and closes on an outside touch.
            showAreaDialog?.setFocusable(true)
            showAreaDialog?.setOutsideTouchable(true)
            //背景颜色
            val dw = ColorDrawable(0x0000000)
            showAreaDialog?.setBackgroundDrawable(dw)
            showAreaDialog?.setWidth(-1)
            showAreaDialog?.setHeight(-1)
            MyUtil.backgroundAlpha(this.context, 1f)
        }

        try {
            val bgLL: LinearLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.ll_content)
            val parentItem: ConstraintLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.cl_item)
            val labelItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_reset)
            val jobItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_confirm)
            val rclView: RecyclerView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.rv_area)
            val tv_switch_city: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_switch_city)

            // Opens the city picker; the "switch_city_right_l" and "rv_hot_city" branches of
            // onEventReceived are where a newly chosen city is applied.
            tv_switch_city.setOnClickListener {
                val intent = Intent(this.context, SwitchCityActivity::class.java)
                startActivity(intent)
            }

            parentItem.setOnClickListener {
                showAreaDialog?.dismiss()
            }
            // Reset clears the district choice and the tab label and restores cityid from
            // temporary_cityid when the filter screen set one; nothing reloads.
            labelItemImage.setOnClickListener {
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)){
                    cityid=temporary_cityid
                }
                findViewById<TextView>(com.bradano.pingdiqiliepin.R.id.tv_area).text="地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)

            }
            // Confirm joins the ids of all selected districts and labels the tab with the first
            // selected name, adding "..." when more were chosen. For districts A (11) and B (12):
            // ids "11,12," and name "A," go through trimBothEndsChars, and two selections give
            // "A...". With none selected the label becomes "区域选择".
            jobItemImage.setOnClickListener {
                var name=""
                three_cityid = ""
                showAreaDialog?.dismiss()
                var flag=0
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        flag++
                        if (flag==1){
                            name+=AreaItemBeanList[i].name + ","
                        }
                    }
                }
                var dd=MyUtil.trimBothEndsChars(name,",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (flag>1){
                    dd +="..."
                }
                if (flag==0){
                    dd="区域选择"
                }
                findViewById<TextView>(com.bradano.pingdiqiliepin.R.id.tv_area).text=dd
                // Shows the refresh animation for the page-1 reload that follows.
                findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout)?.autoRefreshAnimationOnly()
                //刷新数据
                page = 1
                if (tab_position==0){
                    loadData()
                }else{
                    loadData()
                }

                // cityid is saved again so that the next onCreate starts from it.
                ShareUtil(this.context).SetContent("home_city_id",cityid)
            }
            // On the first call adapter_Area is still null and this does nothing; the adapter is
            // created just below.
            adapter_Area?.updatalist(AreaItemBeanList)
            if (rclView.adapter==null){
                adapter_Area =  JobItemAreaAdapter(this.context, AreaItemBeanList)
                rclView.layoutManager = GridLayoutManager(this.context, 3)
                rclView.adapter = adapter_Area
                var pading=this.context?.resources!!.getDimensionPixelSize(com.bradano.pingdiqiliepin.R.dimen.dp_10)
                rclView.addItemDecoration(NormalVerGLRVDecoration(pading, ColorDrawable(ContextCompat.getColor(this.context,com.bradano.pingdiqiliepin.R.color.co_tr))))
            }else{
                rclView.adapter =  adapter_Area
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 初始化地区数据
     */
    private fun initAreaData() {
        // Reads the cached city tree from the "public_city" store; each match rebuilds
        // AreaItemBeanList. With no cache it calls getCity, which repeats this matching on the
        // reply.
        var data = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(data)) {
            try {
                CityBean = Gson().fromJson(data, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                // The id check runs first in the same iteration, so the city whose
                                // id is cityid also passes the name check just below and fills the
                                // list at once. Example: cityid "5" on an entry named X sets
                                // location_select to X, and X's districts become the grid after
                                // "不限".
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                    location_select = CityBean!!.city[i].list[j].name
                                }
                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {

                                    // Cleared even when the matching city has no districts, which
                                    // leaves the grid empty.
                                    AreaItemBeanList.clear()

                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                        var AreaItemBeanTemp = AreaItemBean()
                                        AreaItemBeanTemp.id = "0"
                                        AreaItemBeanTemp.name = "不限"
                                        AreaItemBeanList.add(AreaItemBeanTemp)


                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            AreaItemBeanTemp = AreaItemBean()
                                            AreaItemBeanTemp.id =
                                                CityBean!!.city[i].list[j].list[k].id
                                            AreaItemBeanTemp.name =
                                                CityBean!!.city[i].list[j].list[k].name
                                            AreaItemBeanList.add(AreaItemBeanTemp)
                                        }

                                    }


                                }
                            }
                        }
                    }
                }

                // Called whether or not a city matched, so the popup may start with an empty grid.
                AreaToastView("")

            } catch (e: Exception) {
            }

        } else {
            getCity()
        }
    }
    /**
     * 获取城市信息
     */
    private fun getCity() {
        // Requests the city tree with r_type "1", caches it under "all_city" in the "public_city"
        // store, and runs the same matching as initAreaData before building the area popup.
        val hashMap = TreeMap<String, String>()
        hashMap.put("r_type", "1")
        val getDefaultPar = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(getDefaultPar)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    // The progress dialog is ended before the body is read, for every reply.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()?.data != null) {
                                val data = Gson().toJson(response.body()?.data)
                                ShareUtil(context, "public_city").SetContent("all_city", data)
                                CityBean = response.body()?.data
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    for (i in 0 until CityBean!!.city.size) {
                                        if (CityBean!!.city[i].list != null  && CityBean!!.city[i].list.size > 0) {
                                            for (j in 0 until CityBean!!.city[i].list.size) {
                                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                    location_select = CityBean!!.city[i].list[j].name
                                                }
                                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {

                                                    AreaItemBeanList.clear()

                                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                                        var AreaItemBeanTemp = AreaItemBean()
                                                        AreaItemBeanTemp.id = "0"
                                                        AreaItemBeanTemp.name = "不限"
                                                        AreaItemBeanList.add(AreaItemBeanTemp)


                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            AreaItemBeanTemp = AreaItemBean()
                                                            AreaItemBeanTemp.id =
                                                                CityBean!!.city[i].list[j].list[k].id
                                                            AreaItemBeanTemp.name =
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            AreaItemBeanList.add(AreaItemBeanTemp)
                                                        }

                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        AreaToastView("")

                    } catch (e: Exception) {
                    }

                }
            })
    }
    /**
     * 获取职业数据
     */
    private fun loadJobData() {

        // Requests the job tree, flattens the second-level entries of the first top-level group
        // into AllRightItemList, and then builds the job picker.
        val hashMap = TreeMap<String, String>()
        hashMap.put("r_type", "1")
        val getDefaultPar = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(getDefaultPar)
            .enqueue(object : Callback<MultiJobBean> {
                override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiJobBean>,
                    response: Response<MultiJobBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                multiJobBean = response.body()!!.data
                                // Cleared first so a repeated reply does not duplicate entries.
                                AllRightItemList.clear()
                                // job[0] on an empty job array throws inside the try and is
                                // swallowed, so neither the flat list nor the picker is built.
                                if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                    for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                        if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                            for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                            }
                                        }
                                    }
                                }
                                // The non-empty title makes OccupationToastView refresh the popup
                                // at its end.
                                OccupationToastView("职业名称")
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            })
    }

    private fun OccupationToastView(type: String) {
        // Builds the two-column job picker. Only the first call creates the popup, and the left
        // and right adapters are created once. The left list is first filled from every job group;
        // bindDataList at the end narrows it to the first group and fills the right side.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (null == showJobOccupationDialog) {
            val params =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            showJobOccupationDialog =
                PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, params.height, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            showJobOccupationDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJobOccupationDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_close = view.findViewById<View>(R.id.ll_close) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_true = view.findViewById<View>(R.id.tv_true) as TextView
            val rv_job_l = view.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = view.findViewById<View>(R.id.rv_job_r) as RecyclerView
            LeftItemList?.clear()
            if (null != multiJobBean) {
                if (null != multiJobBean!!.job) {
                    if (multiJobBean!!.job.size > 0) {
                        for (i in 0 until multiJobBean!!.job.size) {
                            LeftItemList.addAll(multiJobBean!!.job[i].list) //拿到一级id
                        }
                    }
                }
            }
            if (null == rv_job_l.adapter) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            RightItemList?.clear()
            if (null == rv_job_r.adapter) {
                adapter_r = JobItemRightAdapter(this.context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(this.context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }
            // Tapping the backdrop closes the picker and keeps the previous job filter.
            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            //重置
            tv_reset.setOnClickListener {
                // Reset clears the selection and the per-item mun on the left, every flag in
                // AllRightItemList, the right column, rv_job_r_id and jobid; nothing reloads until
                // confirm.
                for (i in 0 until LeftItemList.size) {
                    LeftItemList[i].isSelect = false
                    LeftItemList[i].mun = ""
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                for (i in 0 until AllRightItemList.size) {
                    AllRightItemList[i].isSelect = false
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id?.clear()
                jobid = ""

            }
            //确定
            tv_true.setOnClickListener {
                // Confirm rebuilds rv_job_r_id from every flagged entry of AllRightItemList, then
                // reloads page 1; loadData turns those ids into jobid.
                var Job_name: String = ""
                rv_job_r_id.clear()
                jobid = ""

                for (i in 0 until AllRightItemList.size) { //查找右边选中数据
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id) //把选中的id 保存
                        Job_name += AllRightItemList[i].name + ","
                    }
                }
                Job_name = MyUtil.trimBothEndsChars(Job_name, ",")
                if (null != findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
                    val enterprise_refresh_layout =
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    enterprise_refresh_layout.autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            bindDataList("");//展示信息
            // update() refreshes the popup if it is showing; it is skipped for an empty title.
            if (!TextUtils.isEmpty(type)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Switching tabs clears every filter field and rv_job_r_id, detaches the list adapter and
     * reloads page 1 of the new tab. Selection flags inside the option lists and rv_cert_r_id are
     * left as they are, so loadData can still rebuild cert_type from rv_cert_r_id.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (null != findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
            val enterprise_refresh_layout =
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            enterprise_refresh_layout.autoRefreshAnimationOnly()
        }
        join_years = ""

        cert_rating = ""
        join_type = ""
        cert_state = ""
        salary = ""
        welfare = ""
        join_type = ""
        cityid = ""
        report = ""
        three_cityid = ""
        edu = ""
        jobid = ""
        rv_job_r_id.clear()
        mun = ""
        exp = ""
        cert_type_son = ""
        salary = ""
        reg_situation = ""
        cert_type = ""
        social_time = ""
        keyword=""
        join_years=""
        // Each case differs only in the position it stores; setting the adapter to null hides the
        // old tab's rows until loadData attaches it again.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
            2 -> {
                tab_position = 2
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
        }
        // Tab 0 shows the resume filter row, tab 1 the certificate row, and tab 2 neither.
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

    /**
     * Fills the job picker from the first top-level group. The left column gets that group's
     * entries, the one whose id equals rv_job_l_id is marked, and the right column becomes its
     * children. multiJobBean must already be loaded, because it is dereferenced with !!.
     */
    private fun bindDataList(s: String) {
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)
        // With no tapped left entry, the existing flags are kept and the right column stays empty.
        if (LeftItemList.size > 0 && !rv_job_l_id.isNullOrEmpty()) {
            for (i in 0 until LeftItemList.size) {
                LeftItemList[i].setSelect(false)
                if (rv_job_l_id.toString().equals(LeftItemList[i].id)) {
                    LeftItemList[i].setSelect(true)
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        RightItemList.clear()
        if (!rv_job_l_id.isNullOrEmpty()) {
            // If no entry matches, position stays 0 and the first entry's children appear.
            // Example: ids "3", "7", "9" and rv_job_l_id "7" give position 1 and show the children
            // of "7".
            var position = 0
            for (i in 0 until multiJobBean!!.job[0].list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)) {
                    position = i
                }
            }
            if (multiJobBean!!.job[0].list[position] != null && multiJobBean!!.job[0].list[position].list != null
            ) {
                RightItemList.addAll(multiJobBean!!.job[0].list[position].list)
                adapter_r.updatalist(RightItemList)
                // adapter_r.id is set only for a non-empty s; every caller in this class passes
                // "".
                if (!s.isNullOrEmpty()) {
                    adapter_r.id = s
                    for (i in 0 until RightItemList.size) {
                        rv_job_r_id.equals(RightItemList[i].id)
                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!s.isNullOrEmpty()) {
                adapter_r.id = s
            }
        }
        // Both adapters are told to redraw after the lists were rebuilt in place.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }
    /**
     * 薪资
     */
    private fun SalaryToastView(string: String?) {
        // Builds the salary popup over SalaryItemList in a three-column grid; bindDigital calls it
        // with the title "期望月薪" before it updates adapter_job_salary.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            ).apply {
                animationStyle = R.style.DialogBottomEnter
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1f)
            }
        }

        try {
            // Inside apply, findViewById resolves against the inflated popup view, not the
            // activity.
            view.apply {
                val ll_view = findViewById<View>(R.id.ll_view) as LinearLayout
                val cl_item = findViewById<View>(R.id.cl_item) as ConstraintLayout
                val tvReset = findViewById<View>(R.id.tv_reset) as TextView
                val tvConfirm = findViewById<View>(R.id.tv_confirm) as TextView
                val rv_job_salary = findViewById<View>(R.id.rv_job_salary) as RecyclerView
                val tv_edu_tips = findViewById<View>(R.id.tv_edu_tips) as TextView
                // The tips row doubles as the title and stays hidden for a null or empty title.
                if (!string.isNullOrEmpty()) {
                    tv_edu_tips.visibility = View.VISIBLE
                    tv_edu_tips.text = string
                }
                if (rv_job_salary.adapter == null) {
                    adapter_job_salary = JobItemSalaryAdapter(this@EnterpriseMyCollectionActivity.context, SalaryItemList)
                    rv_job_salary.layoutManager = GridLayoutManager(this@EnterpriseMyCollectionActivity.context, 3)
                    rv_job_salary.adapter = adapter_job_salary
                    val divider = this@EnterpriseMyCollectionActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    val drawable = ColorDrawable(ContextCompat.getColor(this@EnterpriseMyCollectionActivity.context, R.color.co_tr))
                    rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(divider, drawable))
                } else {
                    rv_job_salary.adapter = adapter_job_salary
                }
                RightItemList.clear()

                cl_item.setOnClickListener {
                    showSalaryDialog!!.dismiss()
                }
                // Reset clears every flag and salaryitemBean; salary itself changes only on
                // confirm.
                tvReset.setOnClickListener {//重置
                    for (SalaryitemBean in SalaryItemList) {
                        SalaryitemBean.setSelect(false)
                    }
                    salaryitemBean = null
                    adapter_job_salary.updatalist(SalaryItemList)
                }
                // Confirm sets salary to the last tapped item's id, or to "" after a reset, and
                // reloads page 1.
                tvConfirm.setOnClickListener {//选择
                    salary = ""
                    if (salaryitemBean != null) {
                        salary = salaryitemBean!!.id
                    }
                    if (this@EnterpriseMyCollectionActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        this@EnterpriseMyCollectionActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                    }
                    page = 1
                    loadData()
                    showSalaryDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            // Any exception while binding leaves the popup without its listeners.
            return
        }
    }

    /**
     * Turns the parallel id and name arrays in DataComBean into option lists, builds the salary
     * and education popups, and always ends by calling loadJobData. Both callers wrap it in
     * try/catch, so a missing report, mun, edu or exp block ends it early, before the popups and
     * loadJobData.
     */
    private fun bindDigital() {
        when(DataComBean){
            null -> {

            }
            else -> {
                // The lists are cleared first so a second run does not duplicate options.
                SalaryItemList.clear()
                EduItemList.clear()
                ExpBeanList.clear()
                // Ids are read at the same index as name_select, so the id array must be at least
                // as long. Example: name_select ["A","B"] with id ["1","2"] gives items (1, A) and
                // (2, B).
                if (DataComBean?.salary != null
                    && DataComBean?.salary?.name_select != null) {
                    if (DataComBean?.salary!!.name_select.size > 0){
                        for (i in 0 until DataComBean?.salary!!.name_select.size){
                            val data: SalaryitemBean = SalaryitemBean()
                            data.id = DataComBean?.salary!!.id[i]
                            data.name = DataComBean?.salary!!.name_select[i]
                            SalaryItemList.add(data)
                        }
                    }
                }
                if (DataComBean?.report!!.id != null){
                    if (DataComBean?.report!!.id.size > 0){
                        for (i in 0 until DataComBean?.report!!.id.size){
                            val data: ReportItemBean = ReportItemBean()
                            data.id = DataComBean?.report!!.id[i]
                            data.name = DataComBean?.report!!.name[i]
                        }
                    }
                }
                if (DataComBean?.mun!!.id != null){
                    if (DataComBean?.mun!!.id.size > 0){
                        for (i in 0 until DataComBean?.mun!!.id.size){
                            val data: MunItemBean = MunItemBean()
                            data.id = DataComBean?.mun!!.id[i]
                            data.name = DataComBean?.mun!!.name[i]
                        }
                    }
                }
                if (DataComBean?.welfare != null){
                    if (DataComBean?.welfare!!.size > 0){
                        for (i in 0 until DataComBean?.welfare!!.size){
                            val data: WelfareItemBean = WelfareItemBean()
                            data.id = (DataComBean?.welfare!![i] as ComBean.DataBean.WelfareBean).id
                            data.name = (DataComBean?.welfare!![i] as ComBean.DataBean.WelfareBean).name
                        }
                    }
                }
                // Names are read at each id's index, so the name array must be at least as long as
                // the id array; the same holds for experience below.
                if (DataComBean?.edu!!.id != null){
                    if (DataComBean?.edu!!.id.size > 0){
                        for (i in 0 until DataComBean?.edu!!.id.size){
                            val data: EduItemBean = EduItemBean()
                            data.id = DataComBean?.edu!!.id[i]
                            data.name = DataComBean?.edu!!.name[i]
                            EduItemList.add(data)
                        }
                    }
                }
                if (DataComBean?.exp!!.id != null){
                    if (DataComBean?.exp!!.id.size > 0){
                        for (i in 0 until DataComBean?.exp!!.id.size){
                            val data: ExpItemBean = ExpItemBean()
                            data.id = DataComBean?.exp!!.id[i]
                            data.name = DataComBean?.exp!!.name[i]
                            ExpBeanList.add(data)
                        }
                    }
                }
                // These two builders create adapter_job_salary, adapter_edu and adapter_exp, so
                // they must run before the updatalist calls that follow.
                SalaryToastView("期望月薪")
                EduToastView("学历")
                adapter_job_salary.updatalist(SalaryItemList)
                adapter_edu.updatalist(EduItemList)
                adapter_exp.updatalist(ExpBeanList)
            }
        }
        // Runs even when DataComBean is null, so the job picker is requested in every case.
        loadJobData()
    }

    /**
     * 选择学历 经验 弹框
     */
    private fun EduToastView(data: String) {
        // Builds one popup holding two three-column grids, education over EduItemList and
        // experience over ExpBeanList; only the first call creates the PopupWindow.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1.0f)
        }
        try {
            val outsideLay: LinearLayout =
                view.findViewById(R.id.ll_icon)
            val clItem: ConstraintLayout =
                view.findViewById(R.id.cl_item)

            val tvReset: TextView = view.findViewById(R.id.tv_reset)
            val tvOk: TextView = view.findViewById(R.id.tv_ok)
            // This grid id comes from the easeui R class, not the app's.
            val rv_edu: RecyclerView = view.findViewById(com.hyphenate.easeui.R.id.rv)
            val rv_exp: RecyclerView = view.findViewById(R.id.rv_exp)
            if (rv_edu.adapter == null){
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv_edu.layoutManager = GridLayoutManager(context, 3)
                rv_edu.adapter = adapter_edu
                rv_edu.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                    ContextCompat.getColor(context, R.color.co_tr))))
            }else{
                rv_edu.adapter = adapter_edu
            }
            if (rv_exp.adapter == null){
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                rv_exp.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                    ContextCompat.getColor(context, R.color.co_tr))))
            }else{
                rv_exp.adapter = adapter_exp
            }
            clItem.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset clears both edu and exp and every flag in both lists, without reloading.
            tvReset.setOnClickListener {
                edu = ""
                exp=""
                for (i in 0 until EduItemList.size){
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (i in 0 until ExpBeanList.size){
                    ExpBeanList[i].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            // Confirm takes the selected id in each list, the last one winning, keeps the old
            // value for a list with nothing selected, and reloads page 1.
            tvOk.setOnClickListener {
                for (i in 0 until EduItemList.size){
                    if (EduItemList[i].select){
                        edu = EduItemList[i].id
                    }
                }
                for (i in 0 until ExpBeanList.size){
                    if (ExpBeanList[i].select){
                        exp = ExpBeanList[i].id
                    }
                }
                showEduDialog!!.dismiss()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()

                page = 1
                loadData()
            }


        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * 证书选择弹窗
     */
    private fun CertToastView(data: String) {

        //创建一个PopupWindow的视图
        val showView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_job_occupation, null, false)
        // Creates the certificate popup once, reusing the job picker layout, with categories on
        // the left and the children of the tapped category on the right.
        if (showJobCertDialog == null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
            )
            showJobCertDialog = PopupWindow(
                showView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true
            )
            //设置进出动画
            showJobCertDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            //遮罩区域
            //添加pop窗口关闭事件
            val ll_job_pop = showView.findViewById<View>(R.id.ll_job_pop) as LinearLayout
            val cl_item = showView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_job_qx = showView.findViewById<View>(R.id.tv_job_qx) as TextView
            val tv_job_name_sure = showView.findViewById<View>(R.id.tv_job_name_sure) as TextView
            val rv_job_l = showView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = showView.findViewById<View>(R.id.rv_job_r) as RecyclerView

            //左侧数据
            if (rv_job_l.adapter == null) {
                // Left column over LeftCertItemList; the adapter is created once and reused on
                // later calls.
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_cert_l
            } else {
                rv_job_l.adapter = adapter_cert_l
            }
            if (RightItemList != null) {
                RightItemList.clear()
            }

            //右侧数据集合
            if (rv_job_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_cert_r
            } else {
                rv_job_r.adapter = adapter_cert_r
            }

            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            //清空已选择的证书
            tv_job_qx.setOnClickListener {
                // Clearing empties the right column, unmarks every category and child, forgets the
                // tapped category and redraws both columns; it does not reload.
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList)

                for (i in 0 until LeftCertItemList.size) {
                    LeftCertItemList[i].setSelect(false)
                }

                for (i in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id = ""
                bindCertDataList("")
            }

            //已选择的证书
            tv_job_name_sure.setOnClickListener {
                // Confirm appends the id of every flagged child to rv_cert_r_id, closes the popup
                // and reloads page 1; loadData joins those ids into cert_type and cert_type_son.
                var ids = ""
                for (i in 0 until AllRightCertItemList.size) {
                    if (AllRightCertItemList[i].isSelect) {
                        rv_cert_r_id.add(AllRightCertItemList[i].id)
                        ids += AllRightCertItemList[i].name + ","
                    }
                }
                ids = MyUtil.trimBothEndsChars(ids, ",")

                showJobCertDialog!!.dismiss()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    refreshLayout!!.autoRefreshAnimationOnly() //自动刷新
                }
                page = 1
                loadData()
            }

            bindCertDataList("")
            // A non-empty title refreshes the popup if it is showing.
            if (!TextUtils.isEmpty(data)) {
                showView.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Redraws the certificate picker. Every category is unmarked and copied to the left; if
     * rv_cert_l_id is set, the matching category is marked and its children fill the right column.
     * With no id match selIndex stays 0, so the first category's children appear. certCategoryBean
     * must be loaded first.
     */
    private fun bindCertDataList(id: String) {
        LeftCertItemList.clear()
        RightCertItemList.clear()

        var i = 0
        i = 0
        // All category flags are cleared first, so only the match found below ends up marked.
        while (i < certCategoryBean!!.cert.size) {
            certCategoryBean!!.cert[i].setSelect(false)
            i++
        }

        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)

        i = 0
        //遍历找到已经选中的id
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            var selIndex = 0
            for (j in 0 until certCategoryBean!!.cert.size) {
                if (rv_cert_l_id == certCategoryBean!!.cert[j].getId()) {
                    certCategoryBean!!.cert[j].setSelect(true)
                    selIndex = j
                }
            }

            if (certCategoryBean!!.cert[selIndex]!!.list != null) {
                if (certCategoryBean!!.cert[selIndex]!!.list.size > 0) {
                    RightCertItemList.addAll(certCategoryBean!!.cert[selIndex]!!.list)
                    adapter_cert_r.updatalist(RightCertItemList)

                    if (!TextUtils.isEmpty(id)) {
                        adapter_cert_r.setId(id)
                        i = 0
                        for (j in 0 until RightCertItemList.size) {
                            if (rv_job_r_id.equals(RightCertItemList.get(j).id)) {
                                i = j
                            }
                        }
                    }
                }
            }
            adapter_cert_r.updatalist(RightCertItemList)

            // setId runs only for a non-empty id; every caller in this class passes "".
            if (!TextUtils.isEmpty(id)) {
                adapter_cert_r.setId(id)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    //弹出入会年限弹窗
    private fun JoinYearsToastView(data: String) {
        // Builds the cooperation-years popup over JoinYearsItemList in a three-column grid;
        // getCert calls it with "合作年限" before it updates adapter_join_years.
        val context_: Context = this
        val rootView: View =
            LayoutInflater.from(context_).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(
                rootView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                true
            )
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJoinYearsDialog!!.width = ActionBar.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ActionBar.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context_, 1.0f)
        }
        try {
            val ll_content: LinearLayout = rootView.findViewById(R.id.ll_content)
            val cl_item: ConstraintLayout = rootView.findViewById(R.id.cl_item)
            //重置按钮
            val btnReset = rootView.findViewById<TextView>(R.id.btn_reset)
            //筛选按钮
            val btnExamine = rootView.findViewById<TextView>(R.id.btn_examine)
            //列表
            val rv = rootView.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)
            //标题
            val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = data
            }


            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(color)))
            } else {
                rv.adapter = adapter_join_years
            }
            cl_item.setOnClickListener(View.OnClickListener { showJoinYearsDialog!!.dismiss() })


            // Reset clears join_years and every flag without reloading.
            btnReset.setOnClickListener {
                join_years = ""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // Confirm takes the last selected id and reloads page 1; choosing "不限" sends
            // join_years "0".
            btnExamine.setOnClickListener {
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    private fun getCertClassify() {
        // Loads the certificate categories. Categories go to LeftCertItemList, the children of
        // category cert_r_default to RightCertItemList, and every child to AllRightCertItemList;
        // then the certificate popup is built. A non-200 code shows the server's message instead.
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val ADD_Map: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            ADD_Map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(ADD_Map).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(
                call: Call<CertCategoryBean?>,
                response: Response<CertCategoryBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in certCategoryBean!!.cert.indices) {
                                    LeftCertItemList.add(certCategoryBean!!.cert[i])
                                }
                            }
                        }

                        //填充证书右侧数据
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            // cert_r_default is 0, which is in range because the size check above
                            // passed.
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (i in certCategoryBean!!.cert[cert_r_default].list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            for (i in certCategoryBean!!.cert.indices) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in certCategoryBean!!.cert[i].list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }

                        //填充证书右侧数据
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (i in certCategoryBean!!.cert[cert_r_default].list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            for (i in certCategoryBean!!.cert.indices) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in certCategoryBean!!.cert[i].list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }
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

    // 获取合作方式、合作年限、证书状态的选项
    private fun getCert(){
        // Loads the cooperation, years and certificate-state options into their lists and then
        // builds the three popups. Entries with an empty name or the placeholder text are dropped;
        // years and state get a leading "不限" entry with id "0". The lists are appended to without
        // clearing, and onCreate is the only caller.
        var obj= Constant.putAddConstantParams(TreeMap<String,String>()) as TreeMap<String,String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            obj["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(obj).enqueue(object :
            Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null){
                            certBean = response.body()!!.data!!
                        }

                        if (certBean != null) {
                            // Ids are read at each name's index, so the id array must cover every
                            // name. Example: names ["请选择合作方式","A"] with ids ["","1"] keep only (1,
                            // A).
                            if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                for (i in 0 until certBean!!.join.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                        val bean = CooperationItemBean()
                                        bean.id = certBean!!.join.id[i]
                                        bean.name = certBean!!.join.name[i]
                                        CooperationItemList.add(bean)
                                    }
                                }
                            }
                            if (certBean!!.joinyears != null && certBean!!.joinyears.name.size>0){
                                val bean = JoinYearsItemBean()
                                bean.id = "0"
                                bean.name = "不限"
                                JoinYearsItemList.add(bean)
                                for (i in 0 until certBean!!.joinyears.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                        val bean = JoinYearsItemBean()
                                        bean.id = certBean!!.joinyears.id[i]
                                        bean.name = certBean!!.joinyears.name[i]
                                        JoinYearsItemList.add(bean)
                                    }
                                }
                            }
                            if (certBean!!.certstate != null && certBean!!.certstate.name.size>0) {
                                val bean = JoinCertStateItemBean()
                                bean.id = "0"
                                bean.name = "不限"
                                CertStateItemList.add(bean)
                                for (i in 0 until certBean!!.certstate.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.certstate.name[i]) && certBean!!.certstate.name[i] != "请选择证书状态") {
                                        val bean = JoinCertStateItemBean()
                                        bean.id = certBean!!.certstate.id[i]
                                        bean.name = certBean!!.certstate.name[i]
                                        CertStateItemList.add(bean)
                                    }
                                }
                            }
                        }
                        // The three builders must run before the updatalist calls, because they
                        // create the lateinit adapters used there.
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        JoinYearsToastView("合作年限")
                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    }else{
                        // A non-200 reply shows the server's message and builds none of the three
                        // popups.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }

                }catch (e:Exception){

                }

            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }
    private fun CooperationToastView(data: String) {
        // Builds the cooperation-method popup over CooperationItemList in a three-column grid;
        // only the first call creates the PopupWindow.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true)
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter //设置动画
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val colorDrawable = ColorDrawable(0x00000000) //透明背景
            //设置弹出窗体的背景
            showCooperationDialog!!.setBackgroundDrawable(colorDrawable)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this,1f)
        }
        try {
            val ll_bg = view.findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_sure = view.findViewById<View>(R.id.tv_sure) as TextView
            val recycleView = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_dialog_title = view.findViewById<View>(R.id.tv_dialog_title) as TextView

            if (!TextUtils.isEmpty(data)){
                tv_dialog_title.visibility = View.VISIBLE
                tv_dialog_title.text = data
            }
            if (recycleView.adapter == null){
                adapter_cooperation = JobItemCooperationAdapter(context,CooperationItemList)
                recycleView.layoutManager = GridLayoutManager(context,3)
                recycleView.adapter = adapter_cooperation
                //RecyclerView表格分割线的设置
                val dm = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val rvColor = ContextCompat.getColor(context, R.color.co_tr)
                val divider = ColorDrawable(rvColor)
                recycleView.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dm,
                        divider
                    )
                )
            }else{
                recycleView.adapter = adapter_cooperation
            }

            cl_item.setOnClickListener { showCooperationDialog!!.dismiss() }
            // Reset clears join_type and every flag without reloading.
            tv_reset.setOnClickListener {
                join_type = ""
                for (i in 0 until CooperationItemList.size){
                    CooperationItemList[i].select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)

            }
            // Confirm takes the last selected id, keeps join_type when nothing is selected, and
            // reloads page 1.
            tv_sure.setOnClickListener {
                for (i in 0 until CooperationItemList.size){
                    if (CooperationItemList[i].select!!){
                        join_type = CooperationItemList[i].id
                    }
                }
                showCooperationDialog!!.dismiss()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
            }
        }catch (e:Exception){}
    }

    /**
     * Dismisses the popups that may still be showing, so none outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        showJobOccupationDialog?.dismiss()
        certStatetViewDialog?.dismiss()
        showSalaryDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showEduDialog?.dismiss()
        showJobCertDialog?.dismiss()
    }

    /**
     * 收藏，取消收藏
     */
    private fun loadDataCollect() {
        // Sends the un-favourite request for the job_id and fav_type that the calling event branch
        // just set, with a progress dialog around it.
        val params = TreeMap<String,String>()
        params["ids"] = job_id
        params["fav_type"] = fav_type
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getFavourite(treeMap).enqueue(object :
            Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()
                try {
                    // Both fields are cleared and a "refresh_homepage_data" event is posted for
                    // any reply that reaches here; this activity handles that event itself by
                    // reloading page 1.
                    job_id=""
                    fav_type=""
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // The server's message is shown for success and failure alike.
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Runs on the main thread, so the branches can touch views and the option lists directly. Each
     * scode names the source of a tap or a result, and data is cast to the type that source
     * carries; a mismatched type throws a ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.scode) {

            /////高级 搜索
            "rv_job_area" -> {
                if (event.data != null) {
                    val leftData = event.data as AreaItemBean
                    // Area choice is multi-select: the tapped item's select flag is copied onto
                    // the entry with the same id. Index 0 is treated as the catch-all "不限" entry,
                    // so the list must be non-empty whenever data is present.
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (j in AreaItemBeanList!!.indices) {
                            if (leftData.id.equals(AreaItemBeanList!![j].id)) {
                                AreaItemBeanList!![j].select = leftData.select
                                break
                            }
                        }
                    }
                    if (leftData.name != "不限" && leftData.select == true) {
                        AreaItemBeanList!![0].select = false
                    }
                    // Choosing "不限" clears every other area and leaves only index 0 selected.
                    // Choosing any other area deselects index 0 instead.
                    if (leftData.name == "不限" && leftData.select == true) {
                        for (j in AreaItemBeanList!!.indices) {
                            AreaItemBeanList!![j].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                // Rebinding makes the grid redraw with the new flags.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }
            "rv_job_l" -> {
                // A tapped left job entry becomes the current category, and bindDataList shows its
                // children on the right.
                if (event.data != null) {
                    val leftData = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                    rv_job_l_id=leftData.id
                    leftItem = leftData
                }
                bindDataList("")
            }
            "rv_job_salary" -> {
                // Salary is single-select: all flags are cleared, the entry with the tapped id is
                // marked, and salary is set at once; the reload itself waits for confirm. If no id
                // matches, salary stays "".
                if (event.data != null) {
                    val leftData = event.data as SalaryitemBean
                    salary = ""
                    salaryitemBean =leftData
                    if (SalaryItemList != null && SalaryItemList!!.size > 0) {
                        for (j in SalaryItemList!!.indices) SalaryItemList!![j].select =
                            false
                    }
                    for (j in SalaryItemList!!.indices) {
                        if (SalaryItemList!![j].id.equals(leftData.id)) {
                            salary = leftData.id
                            SalaryItemList!![j].select = true
                            break
                        }
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }
            "rv_job_edu" -> {
                // Same single-select pattern as salary; edu is cleared before matching, so an
                // unmatched tap leaves no education filter.
                edu = ""
                if (event.data != null) {
                    val leftData = event.data as EduItemBean
                    if (EduItemList != null && EduItemList!!.size > 0) {
                        for (j in EduItemList!!.indices) EduItemList!![j].select =
                            false
                    }
                    for (j in EduItemList!!.indices) {
                        if (EduItemList!![j].id.equals(leftData.id)) {
                            edu = leftData.id
                            EduItemList!![j].select = true
                            break
                        }
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }
            "rv_job_exp" -> {
                // Same single-select pattern for experience; exp is cleared before matching.
                exp = ""
                if (event.data != null) {
                    val leftData = event.data as ExpItemBean
                    if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                        for (j in ExpBeanList!!.indices) ExpBeanList!![j].select = false
                    }
                    for (j in ExpBeanList!!.indices) {
                        if (ExpBeanList!![j].id.equals(leftData.id)) {
                            exp = leftData.id
                            ExpBeanList!![j].select = true
                            break
                        }
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }
            "rv_job_cert_l" -> {
                // Records the tapped certificate category and redraws the picker around it.
                if (event.data != null) {
                    val bean = event.data as CertCategoryBean.DataBean.CertBean
                    rv_cert_l_id=bean.id
                }
                bindCertDataList("")
            }
            "rv_job_cert_r" -> {
                // Certificate children are multi-select: the tapped flag is copied onto the
                // matching entry of AllRightCertItemList, which the certificate confirm button
                // reads.
                if (event.data != null) {
                    val leftData = event.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList != null && AllRightCertItemList!!.size > 0) {
                        for (j in AllRightCertItemList!!.indices) {
                            if (leftData.id.equals(AllRightCertItemList!![j].id)) {
                                AllRightCertItemList!![j].isSelect = leftData.isSelect
                                break
                            }
                        }
                    }
                }
            }
            "rv_join_years" -> {
                // Single-select for cooperation years; join_years is set immediately and sent on
                // the next load.
                join_years = ""
                if (event.data != null) {
                    val leftData = event.data as JoinYearsItemBean
                    if (JoinYearsItemList != null && JoinYearsItemList!!.size > 0) {
                        for (j in JoinYearsItemList!!.indices) JoinYearsItemList!![j].setSelect(
                            false
                        )
                    }
                    for (j in JoinYearsItemList!!.indices) {
                        if (JoinYearsItemList!![j].id.equals(leftData.id)) {
                            join_years = leftData.id
                            JoinYearsItemList!![j].select = true
                            break
                        }
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }
            "rv_cert_state" -> {
                // Single-select for certificate state; cert_state is set immediately and sent on
                // the next load.
                cert_state = ""
                if (event.data != null) {
                    val leftData = event.data as JoinCertStateItemBean
                    if (CertStateItemList != null && CertStateItemList!!.size > 0) {
                        for (j in CertStateItemList!!.indices) CertStateItemList!![j].select =
                            false
                    }
                    for (j in CertStateItemList!!.indices) {
                        if (CertStateItemList!![j].id.equals(leftData.id)) {
                            cert_state = leftData.id
                            CertStateItemList!![j].select = true
                            break
                        }
                    }
                    adapter_cert_state.updatalist(CertStateItemList)
                }
            }
            "rv_job_cooperation" -> {
                // Single-select for cooperation method; join_type is set immediately and sent on
                // the next load.
                join_type = ""
                if (event.data != null) {
                    val leftData = event.data as CooperationItemBean
                    if (CooperationItemList != null && CooperationItemList!!.size > 0) {
                        for (j in CooperationItemList!!.indices) CooperationItemList!![j].select =
                            false
                    }
                    for (j in CooperationItemList!!.indices) {
                        if (CooperationItemList!![j].id.equals(leftData.id)) {
                            join_type = leftData.id
                            CooperationItemList!![j].select = true
                            break
                        }
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            "switch_city_right_l" -> {
                // A city picked in the city list becomes cityid, is saved, and page 1 is reloaded.
                // The district list is then rebuilt from the city tree by name, or by initAreaData
                // if the tree is not loaded yet. Example: a city with districts d1 and d2 gives
                // the grid "不限", d1, d2.
                location_select = ""
                if (event.data != null) {
                    val bean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = bean.id
                    page = 1
                    location_select = bean.name
                    ShareUtil(context).SetContent("home_city_id", cityid)

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    //  二级 联动  match addr
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (l in CityBean!!.city.indices) {
                            if (CityBean!!.city[l].list != null && CityBean!!.city[l].list.size > 0
                            ) {
                                for (i in CityBean!!.city[l].list.indices) {
                                    if (!TextUtils.isEmpty(location_select) && location_select.equals(CityBean!!.city[l].list[i].name)) {
                                        AreaItemBeanList!!.clear()
                                        if (CityBean!!.city[l].list[i].list != null && CityBean!!.city[l].list[i].list.size > 0) {
                                            var areaBean = AreaItemBean()
                                            areaBean.id="0"
                                            areaBean.name="不限"
                                            AreaItemBeanList!!.add(areaBean)
                                            for (helperIndex in CityBean!!.city[l].list[i].list.indices) {
                                                areaBean = AreaItemBean()
                                                areaBean.id = CityBean!!.city[l].list[i].list[helperIndex].id
                                                areaBean.name = CityBean!!.city[l].list[i].list[helperIndex].name
                                                AreaItemBeanList!!.add(areaBean)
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
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }
            "rv_hot_city" -> {
                // A tapped hot city is handled the same way as a city from the list: saved as
                // cityid, page 1 reloaded, districts rebuilt by name.
                location_select = ""
                if (event.data != null) {
                    val bean = event.data as HotCityBean.DataBean
                    cityid = bean.id
                    page = 1
                    location_select = bean.name
                    ShareUtil(context).SetContent("home_city_id", cityid)

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()

                    } else {
                        loadData()

                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    //  二级 联动  match addr
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (l in CityBean!!.city.indices) {
                            if (CityBean!!.city[l].list != null && CityBean!!.city[l].list.size > 0
                            ) {
                                for (i in CityBean!!.city[l].list.indices) {
                                    if (!TextUtils.isEmpty(location_select) && location_select.toString()
                                            .equals(CityBean!!.city[l].list[i].name)
                                    ) {
                                        AreaItemBeanList!!.clear()
                                        if (CityBean!!.city[l].list[i].list != null && CityBean!!.city[l].list[i].list.size > 0) {
                                            var areaBean = AreaItemBean()
                                            areaBean.id="0"
                                            areaBean.name="不限"
                                            AreaItemBeanList!!.add(areaBean)
                                            for (helperIndex in CityBean!!.city[l].list[i].list.indices) {
                                                areaBean = AreaItemBean()
                                                areaBean.id =
                                                    CityBean!!.city[l].list[i].list[helperIndex].id
                                                areaBean.name =
                                                    CityBean!!.city[l].list[i].list[helperIndex].name
                                                AreaItemBeanList!!.add(areaBean)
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
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }

            "filter_fr" -> {
                // Applies the filter screen's map. A fixed set of fields is cleared, then each key
                // with a non-empty value is copied, and unknown keys are ignored. For
                // {"cityid":"5","salary":""} cityid and temporary_cityid become "5" and salary
                // stays "". An empty map leaves every field as it was, and page 1 is reloaded in
                // all cases.
                if (event.data != null) {
                    val map = event.data as TreeMap<String, String>?
                    if (map!!.size > 0) {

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
                        temporary_cityid=""

                        for ((key, value) in map) {
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue
                            when (key) {
                                "cityid" -> {
                                    cityid = value
                                    temporary_cityid=value
                                }
                                "salary" -> salary = value
                                "welfare" -> welfare = value
                                "edu" -> edu = value
                                "jobid" -> jobid = value
                                "mun" -> mun = value
                                "cert_type_son" -> cert_type_son =value
                                "join_type" -> join_type =value
                            }
                        }
                    }
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData()
                }
            }
            "refresh_homepage_data" -> {
                // Posted by loadDataCollect after an un-favourite; reloads page 1 of the current
                // tab.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData()
                }
            }

            "un_favorite_cooperation" ->
                if (event.data != null) {
                    // Certificate favourites are removed only while tab 1 is shown, using fav_type
                    // "5" and the item's cert_id.
                    val bean = event.data as MCompanyMyFavouriteListBean.DataBean.ListBean
                    if (!TextUtils.isEmpty(bean.cert_id)) {
                        if (tab_position == 1) {
                            job_id = bean.cert_id
                            fav_type = "5"
                            loadDataCollect()
                        }
                    }
                }
            "un_favorite_resume" ->
                if (event.data != null) {
                    // Resume favourites are removed only while tab 0 is shown, using fav_type "2"
                    // and the item's eid.
                    val bean = event.data as MCompanyMyFavouriteListBean.DataBean.ListBean
                    if (!TextUtils.isEmpty(bean.eid)) {
                        if (tab_position == 0) {
                            job_id = bean.eid
                            fav_type = "2"
                            loadDataCollect()
                        }
                    }
                }
        }
    }
}
