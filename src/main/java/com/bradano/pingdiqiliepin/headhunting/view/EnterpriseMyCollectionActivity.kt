/*
 * Shows the signed-in enterprise user's saved favourites as a paged list under two tabs, talent
 * and certificates, and filters it through full-screen bottom pop-ups. Option lists come from a
 * ShareUtil cache or from RetrofitHttpService. Their arrival builds each pop-up once and assigns
 * the lateinit adapters that later calls need. Taps inside the pop-ups reach onEventReceived as
 * event-bus events, which write the chosen ids into string fields. Confirm buttons reset page to 1
 * and call loadData, which sends every non-empty field, so tab_position, page and the filters are
 * shared by both tabs.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseMyCollectionAdapter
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
import kotlinx.android.synthetic.main.activity_enterprise_my_collection.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import java.util.ArrayList
import android.widget.FrameLayout
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import android.content.Context
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own click listener for the header and filter tabs and its own listener for
 * the two-tab TabLayout. Every route ends either in showing a pop-up or in loadData with page set
 * back to 1.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Created in onCreate before initView and before any request method runs. Every network call
     * in this class goes through it, so nothing that sends a request may run before that
     * assignment.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Assigned only inside OccupationToastView. bindDataList and the "rv_job_l" event path use
     * them directly, so as lateinit fields they throw if used before the job pop-up has been
     * built.
     */
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter

    /**
     * Each pop-up field stays null until its builder runs after the matching options have arrived.
     * onClick checks for null, so tapping a filter tab before then does nothing.
     */
    private var showAreaDialog: PopupWindow? = null//意向城市

    // 期望月薪
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null  //学历要求
    private var showJobOccupationDialog: PopupWindow? = null //经验
    private var showJobCertDialog: PopupWindow? = null //证书等级选择窗口
    private var showJoinYearsDialog: PopupWindow? = null //合作年限窗口
    private var showCooperationDialog: PopupWindow? = null //合作方式
    private var certStatetViewDialog: PopupWindow? = null  //证书情况
    /**
     * A freshly inflated area list has no adapter, so each AreaToastView call creates a new one
     * here. The event handlers null-check it and update whichever instance is current.
     */
    private var adapter_Area: JobItemAreaAdapter?=null
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private lateinit var commonPageAdapter: CommonPageAdapter

    /**
     * 合作年限
     */
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    /**
     * 合作方式
     */
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    /**
     * 证书状态
     */
    private lateinit var adapter_cert_state: JobItemCertStateAdapter

    /**
     * 0 is the talent tab and 1 the certificate tab. loadData sends this value plus one as "type",
     * so the server sees 1 or 2. The un_favorite events act only when the matching tab is shown.
     */
    private var tab_position = 0
    /**
     * Parallel lists handed to CommonPageAdapter: entry i of titles is the title of entry i of
     * fragments. Both are filled once, in initView.
     */
    private var titles: MutableList<String> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Request fields for loadDataCollect. The un_favorite event handlers set both just before the
     * call, and its response clears them back to empty.
     */
    private var job_id = ""
    private var fav_type = ""
    /**
     * This same list instance is given to EnterpriseMyCollectionAdapter. loadData clears it or
     * appends to it in place and then passes it to updatalist.
     */
    private var ItemList:MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> = ArrayList()
    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter
    /**
     * One-based page index. Every filter confirm, tab change, pull-to-refresh and onResume resets
     * it to 1, and load-more increments it before requesting.
     */
    private var page = 1
    /**
     * Sent as "pagesize" with every list request, so each load-more asks for the next ten
     * favourites.
     */
    private var pagesize = 10
    /**
     * City id sent as "cityid". The city events and filter_fr set it, and the area pop-up's reset
     * button restores it from temporary_cityid.
     */
    private var cityid: String = ""
    /**
     * Parsed from each successful list response with toInt. Text that does not parse throws inside
     * the response try block, which skips the adapter update for that response.
     */
    private var page_total = 1

    private var key: String = ""//搜索关键词
    private var salary: String = ""//薪资要求
    private var cityname: String = ""//意向城市一级
    private var city_classid: String = ""//意向城市二级
    private var welfare: String = ""//福利待遇
    private var edu: String = ""//学历要求
    private var exp: String = ""//经验要求
    /**
     * Comma-joined job ids sent as "job_post". loadData overwrites it from rv_job_r_id whenever
     * that list has entries, so a value that came from filter_fr lasts only until jobs are
     * confirmed in the job pop-up.
     */
    private var jobid: String = ""//职位id
    private var mun: String = ""//公司人数
    private var cert_type_son: String = ""
    /**
     * Comma-joined district ids built by the area pop-up's confirm button. An empty value sends no
     * district filter, and choosing only "不限" sends "0", which is that entry's id.
     */
    private var three_cityid: String = ""

    //全部地区  不限  和详细地区
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf() //正常的城市1级数据
    /**
     * The name, not the id, of the city whose districts fill AreaItemBeanList. The rebuild loops
     * match cities by this name. The walks in initAreaData and getCity first derive it from
     * cityid.
     */
    private var location_select: String = "" //意向城市选中的

    private var keyword: String = ""//关键词搜索
    private var join_years: String = ""//合作年限
    private var report: String = ""//简历投递
    private var join_type: String = ""//合作方式
    private var social_time: String = ""//缴纳社保
    private var cert_type: String = ""//证书类型
    private var reg_situation: String = ""//注册情况

    /**
     * Cleared together with the other certificate-tab filters whenever the talent tab is selected.
     */
    private var cert_rating: String = ""//证书等级
    private var cert_state: String = ""//证书状态
    // 多选职位
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * The left column holds job groups and the right column holds the children of the selected
     * group. bindDataList rebuilds both in place, and adapter_l and adapter_r share these
     * instances.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> =
        mutableListOf()//左侧分类集合
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()//右侧分类集合
    /**
     * Every job leaf under the first top-level job entry, filled by loadJobData. addAll copies
     * references, so these are the same objects that RightItemList shows. A select flag set on a
     * right-hand item is therefore what tv_job_sure reads here.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        java.util.ArrayList()//所有右侧分类集合
    /**
     * Ids of the jobs confirmed in the job pop-up; loadData joins them into jobid. Only
     * tv_job_sure and tv_job_clear change this list.
     */
    private var rv_job_r_id = mutableListOf<String>()//右侧分类id集合
    /**
     * Id of the left-hand job group picked last. bindDataList uses it to flag that group and to
     * choose which group's children fill the right column.
     */
    private var rv_job_l_id = ""//选中的左侧布局id

    /**
     * Copy of a cityid that arrived through filter_fr. The area pop-up's reset button writes it
     * back into cityid, so a city chosen on the filter screen survives a district reset.
     */
    private var temporary_cityid = ""
    /**
     * Certificate ids confirmed by onCertSaveClick. loadData joins them into both cert_type and
     * cert_type_son.
     */
    private var rv_cert_r_id = mutableListOf<String>()//右侧分类id集合
    /**
     * Selected certificate category. bindCertDataList flags it and shows its children in the right
     * column.
     */
    private var rv_cert_l_id = ""//选中的左侧布局id

    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null  //左侧选中信息
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null//右侧选中信息

    // 多选城市
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Last salary option tapped. The "rv_job_salary" event sets it, the salary reset button nulls
     * it, and the salary confirm button reads its id.
     */
    private var salaryitemBean: SalaryitemBean? = null
    /**
     * Certificate categories from getCertClassify, each with its own child list. bindCertDataList
     * dereferences it with !!, so it must be loaded before that method runs.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Raw cooperation, cooperation-years and certificate-state options from getCert. They are
     * turned into CooperationItemList, JoinYearsItemList and CertStateItemList.
     */
    private var certBean: CertBean.DataBean? = null

    /**
     * Shared option source for salary, education and experience. It is filled from the "all_com"
     * cache or from getCom, and bindDigital reads parallel id and name arrays from it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private var DataComBean:ComBean.DataBean?=null

    //薪资要求
    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf()
    // 教育
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()
    // 经验
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    //类别全部集合
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()//所有右侧分类集合
    /**
     * Category rows for the certificate pop-up's left column. The next field holds the children of
     * one category for the right column, while AllRightCertItemList keeps the children of every
     * category so selections can be collected across categories.
     */
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> =
        mutableListOf()//左侧分类集合
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()//右侧分类集合

    /**
     * Option lists for the cooperation-years, cooperation-type and certificate-state pop-ups.
     * getCert fills them, and the select events and reset buttons change their flags in place.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf()

    /**
     * Index of the category whose children fill the right column when getCertClassify loads; 0
     * picks the first category.
     */
    private var cert_r_default: Int = 0

    /**
     * Order matters here. The service must exist before initAreaData, loadDataCom and getCert send
     * requests. initView must have wired the list adapter and refresh layout before any callback
     * touches them. The first page of favourites is requested by onResume, which runs after this
     * method.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_collection)
        // rv_view is made visible before anything loads. It stays empty until onResume's first
        // page arrives.
        rv_view.visibility = View.VISIBLE
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        initView()

        // When the "key" extra is missing, getStringExtra returns null, which TextUtils.isEmpty
        // treats as empty. The !! below is therefore reached only for a real value.
        if (!TextUtils.isEmpty(intent!!.getStringExtra("key"))) {
            key = intent!!.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
        }
        // Builds the area options from the cached city tree, or requests the tree when there is no
        // cache.
        initAreaData()

        // The cached JSON copy of the common options saves a request. If the cached text fails to
        // parse, the exception is swallowed and, because the else branch is skipped, getCom is not
        // called on this start.
        val s = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(s)) {
            try {
                DataComBean = Gson().fromJson(s, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        // Requests the cooperation, cooperation-years and certificate-state options; their three
        // pop-ups are built in its callback.
        getCert()
        // autoRefreshAnimationOnly plays the refresh header without firing the refresh listener.
        // The data itself comes from the explicit loadData in onResume.
        if (refresh_layout != null) refresh_layout!!.autoRefreshAnimationOnly()

    }

    /**
     * Runs on first show and on every return to this screen, for example back from the filter or
     * city screens. It always reloads page 1 with the current filters, and on success any further
     * pages already shown are replaced.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadData()
    }
    /**
     * Fetches the common option tree, caches its JSON under "all_com" for the next start, and
     * hands it to bindDigital. A non-200 code or null data leaves the options empty, and a null
     * body throws and is swallowed.
     */
    private fun loadDataCom() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onResponse(
                call: Call<ComBean>,
                response: Response<ComBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            val s = Gson().toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", s)
                            DataComBean = data
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Wires the header and filter-tab clicks, the two-page pager whose tabs drive tab_position,
     * the refresh layout and the favourites list. All of these must be in place before onResume
     * calls loadData.
     */
    private fun initView() {
        iv_back.setOnClickListener(this)
        tv_filter.setOnClickListener(this)
        tv_area.setOnClickListener(this)
        tv_certificate_type_tab.setOnClickListener(this)
        tv_cooperation_years_tab.setOnClickListener(this)
        tv_cooperation_method_tab.setOnClickListener(this)
        tv_more_tab.setOnClickListener(this)
        tv_salary_tab.setOnClickListener(this)

        tv_location_tab.setOnClickListener(this)
        tv_position_tab.setOnClickListener(this)

        titles.add("人才收藏")
        titles.add("证书收藏")

        // Both pages are the same fragment type, created with their tab title and an empty second
        // argument. The favourites themselves are shown in rv_view, which this activity fills.
        for (type in titles.indices) {
            when (type) {
                0 -> {
                    fragments.add(
                        HomeOfficeItemPageFragment.getInstance(
                            titles[type],
                            ""
                        )
                    )
                }
                1 -> {
                    fragments.add(
                        HomeOfficeItemPageFragment.getInstance(
                            titles[type],
                            ""
                        )
                    )
                }
            }
        }

        commonPageAdapter = CommonPageAdapter(
            this!!.supportFragmentManager,
            fragments,
            titles
        )

        vp_pager.adapter = commonPageAdapter
        // Keeps one page on each side of the current page alive; with only two pages, both
        // fragments stay created.
        vp_pager.offscreenPageLimit = 1
        tb_layout.setupWithViewPager(vp_pager)
        tb_layout.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))

        // Added after setupWithViewPager so that tab taps reach onTabSelected, which swaps the
        // filter bars and reloads the list.
        tb_layout.addOnTabSelectedListener(this)

        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom of the list.
        refresh_layout.setEnableAutoLoadMore(false)
        // Pull-to-refresh restarts at page 1. Both branches call the same loadData, which reads
        // tab_position itself to choose the tab.
        refresh_layout.setOnRefreshListener { refreshLayout ->
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }
        // page is advanced before the request, so the new number is the one loadData sends.
        refresh_layout.setOnLoadMoreListener { refreshLayout ->
            page++
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }

        // Swallows the layout inconsistency crash that can occur while the list is refreshed
        val mLinearLayoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        // The adapter receives ItemList itself, so in-place changes followed by updatalist keep
        // the list and the adapter in step. Its type is set to the current tab after each
        // response.
        officeItemPageAdapter =EnterpriseMyCollectionAdapter(
            context!!,
            ItemList
        )
        rv_view.run {
            layoutManager = mLinearLayoutManager
            adapter = officeItemPageAdapter
            addItemDecoration(
                NormalLLRVDecoration(
                    this@EnterpriseMyCollectionActivity.context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(ContextCompat.getColor(this@EnterpriseMyCollectionActivity.context!!, R.color.co_tr))
                )
            )
        }
        // tab_position is still 0 here, so the talent filter bar shows and the certificate bar
        // stays hidden until onTabSelected swaps them.
        if (tab_position == 0) {
            ll_resume_tab.visibility = View.VISIBLE
            ll_cert_tab.visibility = View.GONE
        } else {
            ll_cert_tab.visibility = View.VISIBLE
            ll_resume_tab.visibility = View.GONE
        }
    }
    /**
     * Compares the clicked view with each id in turn. A filter tab shows its pop-up only after
     * that pop-up has been built, so taps made before its options arrive are ignored.
     */
    override fun onClick(v: View) {
        if(v==findViewById<View>(R.id.tv_certificate_type_tab)){
            if(certStatetViewDialog!=null){
                // Screen width and height are read fresh on each tap and passed as the x and y
                // values of showAtLocation; the pop-ups themselves were built with MATCH_PARENT
                // width and height.
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    certStatetViewDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_cooperation_years_tab)){ // 标签栏页面点击事件
            if(showJoinYearsDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showJoinYearsDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_cooperation_method_tab)){
            if(showCooperationDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showCooperationDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_more_tab)){
            if(showEduDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showEduDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_salary_tab)){
            if(showSalaryDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showSalaryDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_location_tab)){
            if(showAreaDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showAreaDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_position_tab)){
            if(showJobOccupationDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showJobOccupationDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_area)){
            // tv_area and tv_location_tab open the same area pop-up.
            if(showAreaDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showAreaDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.iv_back)){
            finish()
        }else if(v==findViewById<View>(R.id.tv_filter)){
            // Opens the separate filter screen with the current salary, city, welfare and class
            // values and the tab index as a string. The filter_fr event handler below accepts a
            // map of filter values and reloads page 1.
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
     * Builds the list request from the current page and every non-empty filter field, so an empty
     * string always means "no filter" and clearing a field is how a filter is removed. On success
     * the response replaces ItemList when page is 1 and appends to it otherwise.
     */
    private fun loadData() {
        //二级集合拼接再拆分
        if (rv_job_r_id.size > 0) {
            // Joins the confirmed job ids: ids 12 and 15 give ",12,15" before
            // MyUtil.trimBothEndsChars is applied with ",". When the list is empty, jobid keeps
            // its current value.
            var ids = ""
            for (i in rv_job_r_id.indices) {
                ids += "," + rv_job_r_id.get(i)
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            jobid = ids
        }
        // The TreeMap keeps its keys in sorted order before Constant.putAddConstantParams adds the
        // shared parameters. "type" is tab_position + 1, so the talent tab asks for type 1 and the
        // certificate tab for type 2.
        val params = TreeMap<String, String>()

        params["page"] =page.toString()
        params["pagesize"] = pagesize.toString()
        // Each optional field is sent only when it is non-empty. A field set through one tab's
        // pop-up is also sent while the other tab is shown, except the certificate fields that
        // onTabSelected clears for tab 0.
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            params["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            params["exp"] = exp
        }
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        // Same join as for jobs, but the result goes into both cert_type and cert_type_son. With
        // no confirmed certificate ids, both keep their previous values.
        if (rv_cert_r_id.size > 0) {
            var ids = ""
            for (i in rv_cert_r_id.indices) {
                ids += "," + rv_cert_r_id.get(i)
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            cert_type = ids
            cert_type_son = ids
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(cert_state)) {
            params["cert_state"] = cert_state
        }
        if (!TextUtils.isEmpty(social_time)) {
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        if (!TextUtils.isEmpty(join_years)) {
            params["join_years"] = join_years
        }
        //这里选择按钮处需要+1
        params["type"] = (tab_position +1).toString()
        //添加公共参数
        val tempParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when one is stored. Without one, the loading dialog is closed
        // but the request is still sent.
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("token")
            )
        ) { //获取验证信息
            tempParams.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
        }
        // Retrofit delivers these callbacks on the main thread, so they update views directly.
        // Each checks refresh_layout first in case the layout is gone.
        retrofitHttpService.getMCompanyMyFavouriteListLietou(tempParams)
            .enqueue(object : Callback<MCompanyMyFavouriteListBean?> {
                override fun onResponse(
                    call: Call<MCompanyMyFavouriteListBean?>,
                    response: Response<MCompanyMyFavouriteListBean?>
                ) { //请求成功
                    try {
                        // Both indicators are finished on every response, whichever one started
                        // the load, so neither keeps spinning.
                        if (findViewById<View>(R.id.refresh_layout) != null) { //如果在加载数据中  界面关闭检测
                            val myrefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            myrefreshLayout.finishLoadMore()
                            myrefreshLayout.finishRefresh()
                        }
                        val body = response.body()
                        // A null body, as after an HTTP error status, throws here and is
                        // swallowed, leaving ItemList and the adapter as they were.
                        if (body!!.code == 200) {
                            // Page 1 replaces the list, because ItemList is cleared before the new
                            // entries are added. Later pages append, and a missing or empty list
                            // adds nothing.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            val data = response.body()!!.data
                            if(data!=null){//不为空的时候,才去设置值
                                if(data.list!=null){
                                    if (data.list.size > 0) {
                                        ItemList.addAll(data.list) //拿到实体类中的集合
                                    }
                                }
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = data.page_total.toInt()
                                }
                            }
                        }
                        // The adapter is refreshed even when the code is not 200; it then shows
                        // the unchanged ItemList.
                        officeItemPageAdapter.updatalist(ItemList)
                        officeItemPageAdapter.type = tab_position.toString()
                        val recyclerView = findViewById<RecyclerView>(
                            R.id.rv_view)
                        // onTabSelected detaches the adapter so the previous tab's rows disappear.
                        // This line attaches it again once the new tab's response has been
                        // handled.
                        if (recyclerView.adapter == null) recyclerView.setAdapter(officeItemPageAdapter)

                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MCompanyMyFavouriteListBean?>,
                    t: Throwable
                ) {
                    // On failure the refresh and load-more indicators are stopped and a load-more
                    // page is stepped back. ItemList and page_total keep their values.
                    if (page > 1) page--
                    if (findViewById<View>(R.id.refresh_layout) != null) { //如果在加载数据中  界面关闭检测
                        val myrefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        myrefreshLayout.finishLoadMore()
                        myrefreshLayout.finishRefresh()
                    }
                }
            })
    }

    // Bottom pop-up for picking a certification state; "data" is shown as a hint when not empty.
    private fun CertStatetView(data: String) {
        // Options come from CertStateItemList in a three-column grid. The "rv_cert_state" event
        // handler keeps at most one item flagged and already writes cert_state; the confirm button
        // reads the flags again.
        val inflate: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The PopupWindow is created only on the first call, with the view inflated in that call
        // as its content. The size, focus and background set here last for the pop-up's lifetime.
        if (certStatetViewDialog == null) {
            certStatetViewDialog = PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            certStatetViewDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            certStatetViewDialog!!.setFocusable(false)
            certStatetViewDialog!!.setOutsideTouchable(false)
            val dw = ColorDrawable(Color.TRANSPARENT)
            certStatetViewDialog!!.setBackgroundDrawable(dw)
            certStatetViewDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            certStatetViewDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val linearLayout = inflate.findViewById<View>(R.id.ll_main) as LinearLayout
            val constraintLayout = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok_add = inflate.findViewById<View>(R.id.tv_ok_add) as TextView
            val rv = inflate.findViewById<View>(R.id.rv) as RecyclerView
            val tv_hint = inflate.findViewById<View>(2131298644) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_hint.visibility = View.VISIBLE
                tv_hint.text = data
            }
            // A freshly inflated grid has no adapter, so the first call creates
            // adapter_cert_state. getCert relies on this before calling its updatalist.
            if (rv.adapter == null) {
                adapter_cert_state =
                    JobItemCertStateAdapter(context, CertStateItemList)
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(
                        context,
                        3
                    )
                rv.layoutManager = gridLayoutManager
                rv.adapter = adapter_cert_state
                val horizontalDividerHeight: Int =
                    context.getResources().getDimensionPixelSize(R.dimen.dp_10)
                val horizontalColor = ContextCompat.getColor(context, R.color.co_tr)
                val horizontalColorDrawable = ColorDrawable(horizontalColor)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        horizontalDividerHeight,
                        horizontalColorDrawable
                    )
                )
            } else {
                rv.adapter = adapter_cert_state
            }
            constraintLayout.setOnClickListener(View.OnClickListener {
                certStatetViewDialog!!.dismiss()
            })
            // Reset clears cert_state and every selection flag but does not reload; the list
            // changes only after confirm.
            tv_reset.setOnClickListener(View.OnClickListener {
                cert_state = ""
                for (i in CertStateItemList.indices) {
                    CertStateItemList[i].select = false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            })
            // If several items are flagged, the last one in list order wins. With none flagged,
            // cert_state keeps its value. Choosing "不限" sends "0", its id. The list is then
            // reloaded from page 1.
            tv_ok_add.setOnClickListener(View.OnClickListener {
                for (i in CertStateItemList.indices) {
                    if (CertStateItemList[i].select) {
                        cert_state = CertStateItemList[i].id
                    }
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                certStatetViewDialog!!.dismiss()
                page = 1
                loadData()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Area pop-up over AreaItemBeanList, whose first entry is "不限" whenever this class built the
     * list. Unlike the other pop-ups, it takes focus and closes on outside touches.
     */
    private fun AreaToastView(data: String) {
        val inflate: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showAreaDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showAreaDialog!!.setFocusable(true)
            showAreaDialog!!.setOutsideTouchable(true)
            val dw = ColorDrawable(Color.TRANSPARENT)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showAreaDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val linearLayout = inflate.findViewById<View>(R.id.ll_main) as LinearLayout
            val constraintLayout = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok_add = inflate.findViewById<View>(R.id.tv_ok_add) as TextView
            val rv = inflate.findViewById<View>(R.id.rv) as RecyclerView
            val tv_switch_city= inflate.findViewById<View>(R.id.tv_switch_city) as TextView
            // Opens SwitchCityActivity. cityid and the district list are changed by the
            // "rv_hot_city" and "switch_city_right_l" event handlers below.
            tv_switch_city.setOnClickListener(View.OnClickListener {
                startActivity(Intent(context,SwitchCityActivity::class.java))
            })
            constraintLayout.setOnClickListener(View.OnClickListener {
                showAreaDialog!!.dismiss()
            })
            // Reset clears the district filter, unflags every entry and sets the tab label back to
            // "地区", without reloading. When a city came in through filter_fr, cityid is set back
            // to it.
            tv_reset.setOnClickListener(View.OnClickListener {
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid =temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                }

            })
            // Confirm closes the pop-up first and then joins the flagged entries. Example: entries
            // 101 "A" and 102 "B" give three_cityid "101,102," and label "A," before the trims;
            // because two were counted, "..." is appended to the label. With none flagged the
            // label becomes "区域选择" and three_cityid stays empty.
            tv_ok_add.setOnClickListener(View.OnClickListener {
                var fiexd_area_tv_str = ""
                three_cityid = ""
                showAreaDialog!!.dismiss()
                // Counts the flagged entries. Only the first entry's name goes into the label, and
                // the count decides whether "..." or the placeholder text is used.
                var ii = 0
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        ii++
                        if (ii == 1) {
                            fiexd_area_tv_str += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                fiexd_area_tv_str = MyUtil.trimBothEndsChars(fiexd_area_tv_str, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (ii > 1) {
                    fiexd_area_tv_str += "..."
                }
                if (ii == 0) {
                    fiexd_area_tv_str = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(fiexd_area_tv_str)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData()
                    }

                }
                // Stores the current cityid under "home_city_id" so the city choice lasts beyond
                // this screen.
                ShareUtil(context).SetContent("home_city_id",cityid)

            })

            // The previous adapter is refreshed first. The newly inflated grid then gets its own
            // fresh adapter over the same AreaItemBeanList.
            if (adapter_Area != null) {
                adapter_Area!!.updatalist(AreaItemBeanList)

            }
            if (rv.adapter == null) {
                adapter_Area =
                    JobItemAreaAdapter(context, AreaItemBeanList)
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(
                        context,
                        3
                    )
                rv.layoutManager = gridLayoutManager
                rv.adapter = adapter_Area
                val horizontalDividerHeight: Int =
                    context?.getResources()!!.getDimensionPixelSize(R.dimen.dp_10)
                val horizontalColor = ContextCompat.getColor(context, R.color.co_tr)
                val horizontalColorDrawable = ColorDrawable(horizontalColor)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        horizontalDividerHeight,
                        horizontalColorDrawable
                    )
                )
            } else {
                rv.adapter = adapter_Area
            }


        } catch (e: Exception) {
        }
    }

    /**
     * Walks the cached three-level city tree. For each second-level city it first turns a matching
     * cityid into location_select, then, when the name matches, rebuilds AreaItemBeanList as "不限"
     * (id "0") followed by that city's districts. At startup cityid and location_select are both
     * empty, so the list stays empty until a city event fills it.
     */
    private fun initAreaData() {
        val infoData: String =
            ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(infoData)) {
            try {
                val gson = Gson()
                CityBean = gson.fromJson(infoData, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0
                        ) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                // The id test comes first, so a city found by id is matched by
                                // name in the same pass of the loop.
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        location_select =
                                            CityBean!!.city[i].list[j].name
                                    }
                                }

                                if (!TextUtils.isEmpty(location_select)) {
                                    if (location_select == CityBean!!.city[i].list[j].name) {
                                        // A matching city with no districts still clears the list
                                        // and leaves the pop-up empty. "不限" is added only when
                                        // districts exist, which keeps it at index 0 for the
                                        // "rv_job_area" handler.
                                        AreaItemBeanList.clear() //清空地区集合
                                        // 初始详细列表:增加不限  和 详细列表项
                                        if (CityBean!!.city[i].list[j].list != null &&
                                            CityBean!!.city[i].list[j].list.size > 0
                                        ) {

                                            //====================加入 不限==============
                                            var initAreaItemBean = AreaItemBean()
                                            initAreaItemBean.id = "0"
                                            initAreaItemBean.setName("不限")
                                            AreaItemBeanList.add(initAreaItemBean)
                                            //=================== 加入所选城市的详细地区======================
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                var initAreaItemBean = AreaItemBean()
                                                initAreaItemBean.id =
                                                    CityBean!!.city[i].list[j].list[k].id
                                                initAreaItemBean.setName(CityBean!!.city[i].list[j].list[k].name)
                                                AreaItemBeanList.add(initAreaItemBean)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //更新dialog 数据
                AreaToastView("")
            } catch (e: java.lang.Exception) {
            }
        } else {
            // With no cache yet, getCity fetches the tree, caches it and walks it.
            getCity()
        }
    }

    /**
     * Same walk as initAreaData, run on the fetched tree after its JSON is stored under "all_city"
     * in the "public_city" store, so later starts read it from the cache. AreaToastView runs for
     * any response that has a body, including non-200 codes.
     */
    private fun getCity() {
        val Parmas: TreeMap<String, String> = TreeMap<String, String>()
        Parmas.put("r_type", "1")
        val paramsMap: TreeMap<String, String> =
            Constant.putAddConstantParams(Parmas) as TreeMap<String, String>

        retrofitHttpService.getMultiCity(paramsMap).enqueue(object : Callback<MultiCityBean?> {


            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {


                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val resultAreaOrBusinessList = response.body()!!.data
                        if (resultAreaOrBusinessList != null) {
                            val gson = Gson()
                            val json: String =
                                gson.toJson(response.body()!!.data)


                            ShareUtil(context, "public_city").SetContent(
                                "all_city",
                                json
                            )
                            CityBean = resultAreaOrBusinessList
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0
                                    ) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(cityid)) {
                                                if (cityid == CityBean!!.city[i].list[j].id) {
                                                    location_select =
                                                        CityBean!!.city[i].list[j].name
                                                }
                                            }

                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select == CityBean!!.city[i].list[j].name) {
                                                    AreaItemBeanList.clear() //清空地区集合
                                                    // 初始详细列表:增加不限  和 详细列表项
                                                    if (CityBean!!.city[i].list[j].list != null &&
                                                        CityBean!!.city[i].list[j].list.size > 0
                                                    ) {

                                                        //====================加入 不限==============
                                                        var initAreaItemBean = AreaItemBean()
                                                        initAreaItemBean.id = "0"
                                                        initAreaItemBean.setName("不限")
                                                        AreaItemBeanList.add(initAreaItemBean)
                                                        //=================== 加入所选城市的详细地区======================
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            var initAreaItemBean = AreaItemBean()
                                                            initAreaItemBean.id =
                                                                CityBean!!.city[i].list[j].list[k].id
                                                            initAreaItemBean.setName(
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            )
                                                            AreaItemBeanList.add(initAreaItemBean)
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
                    //更新dialog 数据
                    AreaToastView("")
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Fetches the job tree, keeps it in multiJobBean and builds the job pop-up. If the top-level
     * list is empty, job[0] throws and the exception is swallowed, so no pop-up is built.
     */
    private fun loadJobData() {
        val Parmas: TreeMap<String, String> = TreeMap<String, String>()
        Parmas.put("r_type", "1")
        val paramsMap: TreeMap<String, String> =
            Constant.putAddConstantParams(Parmas) as TreeMap<String, String>

        retrofitHttpService.getMultiJob(paramsMap).enqueue(object : Callback<MultiJobBean?> {


            override fun onResponse(
                call: Call<MultiJobBean?>,
                response: Response<MultiJobBean?>
            ) {

                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val resultJobData = response.body()!!.data
                        if (resultJobData != null) {
                            // AllRightItemList is cleared before refilling, so a repeated load
                            // does not duplicate the leaves.
                            this@EnterpriseMyCollectionActivity.multiJobBean = resultJobData
                            AllRightItemList!!.clear() //清空职位集合
                            // 收集第一个大分类下所有详细职位
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null &&
                                multiJobBean!!.job[0]!!.list.size > 0
                            ) {
                                for (i in multiJobBean!!.job[0]!!.list.indices) {
                                    if ((multiJobBean!!.job[0]!!.list[i]).list != null &&
                                        (multiJobBean!!.job[0]!!.list[i]).list.size > 0
                                    ) {
                                        for (j in multiJobBean!!.job[0]!!.list[i].list.indices) {
                                            AllRightItemList!!.add((multiJobBean!!.job[0]!!.list[i]).list[j])
                                        }
                                    }
                                }
                            }
                            //更新dialog 数据
                            OccupationToastView("职业名称")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Two-column job picker. The left column lists the groups of the first top-level entry and the
     * right column lists the children of the group in rv_job_l_id; bindDataList fills both at the
     * end of this call.
     */
    private fun OccupationToastView( s1: String) {
        val context = this
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val w = FrameLayout.LayoutParams.MATCH_PARENT
            val h = FrameLayout.LayoutParams.MATCH_PARENT
            showJobOccupationDialog = PopupWindow(v, w, h, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context,1.0f)
        }
        try {
            val ll_main: LinearLayout = v.findViewById(R.id.ll_main)
            val cl_item: ConstraintLayout = v.findViewById(R.id.cl_item)
            val tv_job_clear: TextView = v.findViewById(R.id.tv_job_clear)
            val tv_job_sure: TextView = v.findViewById(R.id.tv_job_sure)
            val rv_job_l: RecyclerView = v.findViewById(R.id.rv_job_l)
            val rv_job_r: RecyclerView = v.findViewById(R.id.rv_job_r)

            // This first fill collects the groups of every top-level entry, but bindDataList at
            // the end of the method replaces it with the first entry's groups only.
            LeftItemList.clear()
            if (multiJobBean != null) {
                if (multiJobBean!!.job != null) {
                    if (multiJobBean!!.job.size > 0) {
                        for (i in multiJobBean!!.job.indices) {

                            LeftItemList.addAll(multiJobBean!!.job[i].list)
                        }
                    }
                }
            }

            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            // The right column starts empty and stays empty until rv_job_l_id is set and
            // bindDataList runs again.
            RightItemList.clear()
            if (rv_job_r.adapter == null) {
                adapter_r = JobItemRightAdapter(this.context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(this.context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }

            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Clear resets isSelect and mun on the left groups, empties the right column, unflags
            // every leaf and drops both the confirmed ids and jobid, without reloading.
            tv_job_clear.setOnClickListener {
                for (i in LeftItemList.indices){
                    LeftItemList[i].isSelect=false
                    LeftItemList[i].mun=""
                }

                adapter_l.updatalist(LeftItemList)
                if(RightItemList!=null){
                    RightItemList!!.clear()
                }
                for (i in AllRightItemList.indices){
                    AllRightItemList[i].isSelect=false

                }
                adapter_r.updatalist(RightItemList)

                if(rv_job_r_id!=null){
                    rv_job_r_id!!.clear()
                }

                jobid=""
            }
            // rv_job_r_id is cleared first, so it holds only the ids selected now.
            tv_job_sure.setOnClickListener {
                var ss=""
                // Collects flagged leaves from every group under the first entry, not only the
                // group on screen. jobid is emptied here because loadData overwrites it only when
                // ids exist, so with nothing flagged no job filter is sent.
                rv_job_r_id.clear()
                jobid=""
                for (i in AllRightItemList.indices){
                    if(AllRightItemList[i].isSelect){
                        rv_job_r_id.add(AllRightItemList[i].id)
                        ss+= AllRightItemList[i].name+","
                    }
                }
                var sss=MyUtil.trimBothEndsChars(ss,",")
                if(findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                    val refreshLayout: SmartRefreshLayout =
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                    refreshLayout.autoRefreshAnimationOnly()
                }
                page = 1
                loadData()

                showJobOccupationDialog!!.dismiss()
            }

            // Fills both columns from multiJobBean. When s1 is non-empty, the content view is
            // invalidated and the pop-up updated so that the new rows are drawn.
            bindDataList("")
            if ((!TextUtils.isEmpty(s1))) {
                v.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Changing tabs always restarts at page 1 and detaches the list adapter, so the old tab's rows
     * disappear until loadData's callback attaches it again. Moving to tab 0 clears the
     * certificate-tab filters first; moving to tab 1 keeps the talent filters, and loadData still
     * sends them.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if(findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
            val refreshLayout: SmartRefreshLayout =
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            refreshLayout.autoRefreshAnimationOnly()
        }

        when(tab!!.position){
            0->{
                join_years=""
                cert_rating=""
                join_type=""
                cert_state=""
                tab_position=0
                page=1
                findViewById<RecyclerView>(R.id.rv_view).adapter=null

                loadData()
            }
            1->{
                tab_position=1
                page=1
                findViewById<RecyclerView>(R.id.rv_view).adapter=null
                loadData()
            }
        }
        // Shows ll_resume_tab for the talent tab and ll_cert_tab for the certificate tab, hiding
        // the other.
        if(tab_position==0){
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility= View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility= View.GONE
        }
    }

    /**
     * 用第一个职位分组填充左侧列表，并按选中的左侧项填充右侧列表
     */

    private fun bindDataList(s1: String) {
        // Needs multiJobBean and both job adapters to exist, since it uses them unchecked.
        // Example: rv_job_l_id "7" with group ids "3", "7", "9" flags "7" and fills the right
        // column with its children. An id that matches nothing leaves p at 0, so the first group's
        // children are shown while no left row is flagged.
        if (LeftItemList != null) LeftItemList!!.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)
        if ((LeftItemList != null) && (LeftItemList.size > 0)
        ) {
            // With an empty rv_job_l_id, the left flags stay as they are and the right column
            // stays empty.
            if ((!TextUtils.isEmpty(rv_job_l_id))) {
                for (i in LeftItemList!!.indices) {
                    LeftItemList!![i].isSelect = false
                    if ((rv_job_l_id == LeftItemList!![i].id)) LeftItemList!![i].isSelect = true
                }
            }
        }

        adapter_l.updatalist(LeftItemList)

        if(RightItemList!=null){
            RightItemList!!.clear()
        }

        if (!TextUtils.isEmpty(rv_job_l_id)) {
            var p=0
            for (i in  multiJobBean!!.job[0].list.indices){
                if (rv_job_l_id ==  multiJobBean!!.job[0].list[i].id) {
                    p=i
                }
            }
            if(multiJobBean!!.job[0].list[p]!=null){
                if(multiJobBean!!.job[0].list[p].list!=null){
                    RightItemList.addAll( multiJobBean!!.job[0].list[p].list)
                    adapter_r.updatalist(RightItemList)
                    if (!TextUtils.isEmpty(s1)) {
                        adapter_r.setId(s1)
                        for (i in RightItemList.indices){
                            if (rv_job_r_id.equals(RightItemList[i].id)) {

                            }
                        }
                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(s1)) {
                adapter_r.setId(s1)
            }
        }
        // Both adapters are told to redraw after all the in-place changes to the shared lists.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    /**
     * Salary picker in a three-column grid over SalaryItemList. The tapped option waits in
     * salaryitemBean until confirm copies its id into salary.
     */
    private fun SalaryToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            // 默认填充parent，把宽高写死成-1了
            showSalaryDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            // 设置动画
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter //设置pop的弹出动画 style
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false

            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height =  ViewGroup.LayoutParams.MATCH_PARENT

            MyUtil.backgroundAlpha(this, 1f)
        }

        try {
            val ll_main = view.findViewById<View>(R.id.ll_main) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_make_sure = view.findViewById<View>(R.id.tv_make_sure) as TextView
            val rv_job_salary = view.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            var tv_tit = view.findViewById<View>(R.id.tv_tit) as TextView
            if (!TextUtils.isEmpty(data)){
                tv_tit.visibility = View.VISIBLE
                tv_tit.text = data
            }
            // A freshly inflated grid has no adapter, so the first call creates
            // adapter_job_salary. bindDigital depends on that before its updatalist calls.
            if (rv_job_salary!!.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(this.context, SalaryItemList)
                rv_job_salary!!.layoutManager = GridLayoutManager(this.context, 3)
                rv_job_salary!!.adapter = adapter_job_salary

                val h = this.context.resources.getDimensionPixelSize(R.dimen.dp_10).toInt()
                val drawable = ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                rv_job_salary!!.addItemDecoration(NormalVerGLRVDecoration(h, drawable))

            } else {
                rv_job_salary!!.adapter = adapter_job_salary
            }
            RightItemList!!.clear()

            cl_item!!.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }

            // Reset unflags every option and forgets salaryitemBean, without reloading; a later
            // confirm then sends no salary filter.
            tv_reset!!.setOnClickListener {
                // 重置数据，去掉适配器中的ischeck的值
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList.get(i).select = false
                }
                this.salaryitemBean = null

                adapter_job_salary.updatalist(SalaryItemList)
            }

            // Confirm takes salaryitemBean's id, or an empty value when there is none, reloads
            // from page 1 and closes the pop-up.
            tv_make_sure!!.setOnClickListener {
                salary = ""
                if (salaryitemBean != null) {
                    salary = salaryitemBean!!.id
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    var mSmartRefreshLayout  = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    mSmartRefreshLayout!!.autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
                showSalaryDialog!!.dismiss()
            }
        }catch (e: Exception){}
    }

    /**
     * Turns DataComBean's parallel arrays into option items, pairing id[i] with name[i]. A shorter
     * id array throws, and the callers' try blocks swallow it before the pop-ups are built. The
     * builders run before the updatalist calls because they assign adapter_job_salary, adapter_edu
     * and adapter_exp. loadJobData runs even when DataComBean is null.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            // The three lists are cleared first, so a second call, such as from the cache and then
            // from the network, does not duplicate options.
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()

            // 期望月薪
            if (DataComBean!!.salary != null && DataComBean!!.salary.name_select != null && DataComBean!!.salary.name_select.size > 0) {
                // Loops over the name_select length and reads the id at the same index.
                for (i in 0 until DataComBean!!.salary.name_select.size) {
                    val itemBean = SalaryitemBean()
                    itemBean.id = DataComBean!!.salary.id[i]
                    itemBean.name = DataComBean!!.salary.name_select[i]
                    SalaryItemList.add(itemBean)
                }
            }

            if (DataComBean!!.report.id != null && DataComBean!!.report.id!!.size > 0) {
                for (i in 0 until DataComBean!!.report.id!!.size) {
                    val itemBean = ReportItemBean()
                    itemBean.id = DataComBean!!.report.id!![i]
                    itemBean.name = DataComBean!!.report.name[i]

                }
            }

            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id!!.size > 0) {
                for (i in 0 until DataComBean!!.mun.id!!.size) {
                    val itemBean = MunItemBean()
                    itemBean.id = DataComBean!!.mun.id!![i]
                    itemBean.name = DataComBean!!.mun.name!![i]

                }
            }

            // 福利待遇
            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {
                for (i in 0 until DataComBean!!.welfare.size) {
                    val itemBean = WelfareItemBean()
                    itemBean.id = DataComBean!!.welfare[i].id
                    itemBean.name = DataComBean!!.welfare[i].name

                }
            }

            // 学历
            if (DataComBean!!.edu.id != null && DataComBean!!.edu.id!!.size > 0) {
                for (i in 0 until DataComBean!!.edu.id!!.size) {
                    val itemBean = EduItemBean()
                    itemBean.id = DataComBean!!.edu.id!![i]
                    itemBean.name = DataComBean!!.edu.name!![i]

                    EduItemList.add(itemBean)
                }
            }

            // 经验
            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id!!.size > 0) {
                for (i in 0 until DataComBean!!.exp.id!!.size) {
                    val itemBean = ExpItemBean()
                    itemBean.id = DataComBean!!.exp.id!![i]
                    itemBean.name = DataComBean!!.exp.name!![i]

                    ExpBeanList.add(itemBean)
                }
            }
            // 期望月薪
            SalaryToastView("期望月薪")
            // Must stay before the updatalist lines, because these builders create the lateinit
            // adapters those lines use.
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
        loadJobData()
    }

    /**
     * One pop-up with two three-column grids, one for education over EduItemList and one for
     * experience over ExpBeanList. The select events keep at most one item flagged per list, and
     * save applies both choices with one reload.
     */
    private fun EduToastView(data: String) {
        val mContext: Context = this
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false);
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            showEduDialog?.apply {
                animationStyle = R.style.DialogBottomEnter
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            MyUtil.backgroundAlpha(mContext, 1f)
        }
        try {
            val ll_all: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_all)
            val cl_item: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById<TextView>(R.id.tv_reset)
            val tv_save: TextView = view.findViewById<TextView>(R.id.tv_save)
            val recy_edu: RecyclerView = view.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)
            val recy_exp: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_exp)
            if (recy_edu.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                recy_edu.layoutManager = GridLayoutManager(context, 3)
                recy_edu.adapter = adapter_edu


                run {
                    // dp 转 px
                    val dp = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    // 颜色
                    val dividerColorRGB: Int = ContextCompat.getColor(
                        context,
                        R.color.co_tr
                    )
                    recy_edu?.addItemDecoration(
                        NormalVerGLRVDecoration(
                            dp,
                            ColorDrawable(dividerColorRGB)
                        )
                    )
                }

            } else {
                recy_edu.adapter = adapter_edu
            }

            if (recy_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                recy_exp.layoutManager = GridLayoutManager(context, 3)
                recy_exp.adapter = adapter_exp


                run {
                    // dp 转 px
                    val dp = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    // 颜色
                    val dividerColorRGB: Int = ContextCompat.getColor(
                        context,
                        R.color.co_tr
                    )
                    recy_exp?.addItemDecoration(
                        NormalVerGLRVDecoration(
                            dp,
                            ColorDrawable(dividerColorRGB)
                        )
                    )
                }

            } else {
                recy_exp.adapter = adapter_exp
            }

            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }
            // Reset clears both edu and exp and every flag, without reloading.
            tv_reset.setOnClickListener {
                edu = ""
                exp = ""
                for (i in 0 until EduItemList.size) {
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (j in 0 until ExpBeanList.size) {
                    ExpBeanList[j].select = false
                }
                adapter_exp.updatalist(ExpBeanList)


            }
            // For each list, the last flagged item wins; a list with no flag leaves its field
            // unchanged. Both values are applied together with one reload from page 1.
            tv_save.setOnClickListener {
                for (i in 0 until EduItemList.size) {
                    if (EduItemList[i].select) {
                        edu = EduItemList[i].id
                    }
                }
                for (j in 0 until ExpBeanList.size) {
                    if (ExpBeanList[j].select) {
                        exp = ExpBeanList[j].id
                    }
                }
                showEduDialog!!.dismiss()
                if (findViewById<View>(R.id.refresh_layout) !=null){
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }

                page = 1
                loadData()
            }


        } catch (e: Exception) {
        }

    }

    /**
     * 证书弹窗的“确定”：记下选中证书的 id，关闭弹窗后按新条件重新加载。
     */
    private fun onCertSaveClick(view: View) {
        // Collects flagged certificates from every category through AllRightCertItemList. With
        // none flagged, rv_cert_r_id ends up empty, and loadData then leaves cert_type and
        // cert_type_son as they were.
        rv_cert_r_id.clear()
        for (i in 0 until AllRightCertItemList.size) {
            if (AllRightCertItemList[i].isSelect) {
                rv_cert_r_id.add(AllRightCertItemList[i].id)
            }
        }
        showJobCertDialog!!.dismiss()
        if (findViewById<View>(R.id.refresh_layout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }
        page = 1
        loadData()
    }

    /**
     * Certificate picker that reuses the job pop-up layout: categories on the left, and on the
     * right the children of the category in rv_cert_l_id. Selection flags live on the shared
     * objects in AllRightCertItemList. It needs certCategoryBean, because bindCertDataList
     * dereferences it.
     */
    private fun CertToastView(data: String) {
        val mContext: Context = this
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false);
        if (showJobCertDialog == null) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog =
                PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            showJobCertDialog?.apply {
                animationStyle = R.style.DialogBottomEnter
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            MyUtil.backgroundAlpha(mContext, 1f)
        }
        try {
            val ll_all: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_all)
            val cl_item: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById<TextView>(R.id.tv_reset)
            val tv_save: TextView = view.findViewById<TextView>(R.id.tv_save)
            val recy_cert_l: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_job_l)
            val recy_cert_r: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_job_r)
            if (recy_cert_l.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                recy_cert_l.layoutManager = LinearLayoutManager(context)
                recy_cert_l.adapter = adapter_cert_l

            } else {
                recy_cert_l.adapter = adapter_cert_l
            }

            if (RightItemList != null) {
                RightItemList.clear()
            }

            if (recy_cert_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                recy_cert_r.layoutManager = LinearLayoutManager(context)
                recy_cert_r.adapter = adapter_cert_r
            } else {
                recy_cert_r.adapter = adapter_cert_r
            }
            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // Reset clears the right adapter's id, unflags every category and certificate, forgets
            // the chosen category and rebinds, which leaves the right column empty. rv_cert_r_id
            // is not touched until save.
            tv_reset.setOnClickListener {
                adapter_cert_r.id = ""
                if (RightCertItemList != null) {
                    RightCertItemList.clear()
                }
                adapter_cert_r.updatalist(RightCertItemList)

                for (i in 0 until LeftCertItemList.size) {
                    LeftCertItemList[i].select = false
                }
                for (i in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[i].select = false
                }
                rv_cert_l_id = ""
                bindCertDataList("")


            }
            tv_save.setOnClickListener {
                onCertSaveClick(it)
            }

            bindCertDataList("")
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobCertDialog!!.update()
            }


        } catch (e: Exception) {
        }

    }

    /**
     * The parameter shadows the rv_cert_r_id field, so inside this method that name means the
     * string passed in, not the confirmed id list. Every call resets all category flags and
     * refills the left column with every category. Example: rv_cert_l_id "4" with category ids "2"
     * and "4" flags the second category and fills the right column with its children; with an
     * empty rv_cert_l_id the right column stays empty.
     */
    private fun bindCertDataList(rv_cert_r_id: String) {
        if ((LeftCertItemList != null)) {
            LeftCertItemList!!.clear()
        }
        if ((RightCertItemList != null)) {
            RightCertItemList!!.clear()
        }
        // All category flags are cleared first, so only the category matching rv_cert_l_id ends up
        // flagged.
        for (i in 0 until certCategoryBean!!.cert!!.size) {
            certCategoryBean!!.cert!![i].isSelect = false
        }
        LeftCertItemList!!.addAll(certCategoryBean!!.cert!!)
        adapter_cert_l.updatalist(LeftCertItemList)



        //不为空为选中
        if (!TextUtils.isEmpty(rv_cert_l_id)) {

            //未匹配时默认取第一项
            var inId = 0
            for (i in 0 until certCategoryBean!!.cert!!.size) {
                if (rv_cert_l_id == certCategoryBean!!.cert!![i].id) {
                    certCategoryBean!!.cert!![i].isSelect = true
                    inId = i
                }
            }

            if (certCategoryBean!!.cert!![inId]!!.list != null && certCategoryBean!!.cert!![inId]!!.list.size > 0) {
                RightCertItemList!!.addAll(certCategoryBean!!.cert!![inId]!!.list)
                adapter_cert_r.updatalist(RightCertItemList)


                if (!TextUtils.isEmpty(rv_cert_r_id)) {
                    adapter_cert_r.setId(rv_cert_r_id)
                    for (j in 0 until RightCertItemList!!.size) {

                        if (rv_job_r_id!!.equals(RightCertItemList!![j].id)) {
                        }

                    }
                }
            }


            adapter_cert_r.updatalist(RightCertItemList)


            if (!TextUtils.isEmpty(rv_cert_r_id)) {
                adapter_cert_r.setId(rv_cert_r_id)
            }

        }


        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    private fun confirmCertSelection(view: View) {
        var rv_job_r_name = ""
        //拿到选中的证书
        for (i in 0 until AllRightCertItemList!!.size) {
            if (AllRightCertItemList!![i].isSelect) {
                rv_cert_r_id!!.add(AllRightCertItemList!![i].id)
                rv_job_r_name += AllRightCertItemList!![i].name + ","
            }
        }
        rv_job_r_name = MyUtil.trimBothEndsChars(rv_job_r_name, ",")
        showJobCertDialog!!.dismiss()
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }
        page = 1
        loadData()
    }

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT and ColorDrawable(0) is a fully transparent
     * background, the same settings the other pop-ups spell out. Options come from
     * JoinYearsItemList, whose first entry is "不限" with id "0".
     */
    private fun JoinYearsToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if ((showJoinYearsDialog == null)) {
            showJoinYearsDialog = PopupWindow(view, -1, -1, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            val colorDrawable = ColorDrawable(0)
            showJoinYearsDialog!!.setBackgroundDrawable(colorDrawable)
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val cl_job_toast_time = view.findViewById(R.id.cl_job_toast) as LinearLayout
            val cl_item = view.findViewById(R.id.cl_item) as ConstraintLayout
            val reset = view.findViewById(R.id.reset) as TextView
            val tv_confirm = view.findViewById(R.id.tv_confirm) as TextView
            val rv = view.findViewById(R.id.rv) as RecyclerView
            val tv_title = view.findViewById(R.id.tv_title) as TextView

            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text=data
            }
            if ((rv.adapter == null)) {
                // A freshly inflated grid has no adapter, so the first call creates
                // adapter_join_years, which getCert updates right after.
                adapter_join_years =  JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_join_years
            }

            cl_item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showJoinYearsDialog!!.dismiss()
                }
            })
            reset.setOnClickListener(object : View.OnClickListener {
                // Reset clears join_years and every flag, without reloading.
                override fun onClick(v: View) {
                    join_years = ""
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList[i].select = false
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)

                }
            })
            // The last flagged option wins, and choosing "不限" sends join_years "0". With nothing
            // flagged, join_years keeps its value.
            tv_confirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList[i].select) {
                            join_years = JoinYearsItemList[i].id
                        }
                    }
                    showJoinYearsDialog!!.dismiss()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                    }
                    page = 1
                    loadData()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 获取证书专业
     */
    private fun getCertClassify() {
        // Builds the certificate lists: the left column from every category, the right column from
        // category cert_r_default, and AllRightCertItemList from every category's children, then
        // builds the certificate pop-up. The token is added only when one is stored.
        var map = TreeMap<String, String>()
        map["r_type"]  =  "1"
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(map)
            .enqueue(object : Callback<CertCategoryBean> {
                //证书专业
                override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                certCategoryBean = response.body()!!.data
                                if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                    var i = 0
                                    while (i < certCategoryBean!!.cert.size) {
                                        LeftCertItemList.add(
                                            certCategoryBean!!.cert[i]
                                        )
                                        i++
                                    }
                                }
                            }
                            if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                RightCertItemList.clear()
                                // cert_r_default is 0, so the right column starts with the first
                                // category's children.
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    var j = 0
                                    while (j < certCategoryBean!!.cert[cert_r_default].list.size) {
                                        RightCertItemList.add(
                                            certCategoryBean!!.cert[cert_r_default].list[j]
                                        )
                                        j++
                                    }
                                }
                                for (j in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[j].list != null && certCategoryBean!!.cert[j].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[j].list.size) {
                                            AllRightCertItemList.add(
                                                certCategoryBean!!.cert[j].list[k]
                                            )
                                        }
                                    }
                                }
                            }
                            if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                RightCertItemList.clear()
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    var j = 0
                                    while (j < certCategoryBean!!.cert[cert_r_default].list.size) {
                                        RightCertItemList.add(
                                            certCategoryBean!!.cert[cert_r_default].list[j]
                                        )
                                        j++
                                    }
                                }
                                for (j in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[j].list != null && certCategoryBean!!.cert[j].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[j].list.size) {
                                            AllRightCertItemList.add(
                                                certCategoryBean!!.cert[j].list[k]
                                            )
                                        }
                                    }
                                }
                            }


                            CertToastView("证书专业")
                        } else {
                            // A non-200 code shows the server's message; a null body throws and is
                            // swallowed.
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * -----------------------------------cert start
     * 获取合作方式、合作年限、证书状态的选项
     */
    private fun getCert() {
        // Builds the cooperation, cooperation-years and certificate-state lists from certBean's
        // parallel name and id arrays, skipping empty names and each list's "请选择…" placeholder.
        // Years and states start with "不限" (id "0"); cooperation types do not. The lists are
        // appended to without clearing, and getCert is called only from onCreate.
        val map = Constant.putAddConstantParams(
            TreeMap()
        ) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        val call = retrofitHttpService.getCert(map)

        call.enqueue(object : Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certBean = response.body()!!.data!!
                        }
                        if (certBean != null) {
                            // Name i is paired with id i, so the options after a skipped
                            // placeholder keep their own ids. Example: names "请选择合作方式", "A", "B"
                            // with ids "0", "1", "2" give the items A/1 and B/2.
                            if (certBean!!.join != null && certBean!!.join!!.name!!.size > 0) {
                                for (i in 0 until certBean!!.join!!.name!!.size) {
                                    if (certBean!!.join!!.name!![i] != null
                                        && certBean!!.join!!.name!![i]!!.isNotEmpty()
                                    ) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.join!!.name!![i]!!.equals("请选择合作方式")) {

                                        } else {
                                            val item = CooperationItemBean()
                                            item.id = certBean!!.join!!.id!![i]
                                            item.name = certBean!!.join!!.name!![i]!!
                                            CooperationItemList.add(item)
                                        }
                                    }
                                }

                            }
                            //合作年限
                            if (certBean!!.joinyears != null && certBean!!.joinyears!!.name!!.size > 0) {

                                // The leading "不限" entry is added only when the server sent at
                                // least one name.
                                val item = JoinYearsItemBean()
                                item.id = "0"
                                item.name = "不限"
                                JoinYearsItemList.add(item)

                                for (i in 0 until certBean!!.joinyears!!.name!!.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears!!.name!![i])) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.joinyears!!.name!![i]!!.equals("请选择合作年限")) {

                                        } else {
                                            val item = JoinYearsItemBean()
                                            item.id = certBean!!.joinyears!!.id!![i]
                                            item.name = certBean!!.joinyears!!.name!![i]!!
                                            JoinYearsItemList.add(item)
                                        }
                                    }
                                }

                            }
                            //证书状态
                            if (certBean!!.certstate != null
                                && certBean!!.certstate!!.name!!.size > 0
                            ) {
                                val item = JoinCertStateItemBean()
                                item.id = "0"
                                item.name = "不限"
                                CertStateItemList.add(item)

                                for (i in 0 until certBean!!.certstate!!.name!!.size) {
                                    if (!TextUtils.isEmpty(certBean!!.certstate!!.name!![i])) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.certstate!!.name!![i]!!.equals("请选择证书状态")) {

                                        } else {
                                            val item = JoinCertStateItemBean()
                                            item.id = certBean!!.certstate!!.id!![i]
                                            item.name = certBean!!.certstate!!.name!![i]!!
                                            CertStateItemList.add(item)
                                        }
                                    }
                                }

                            }
                        }

                        // The builders run even when certBean is null, which gives empty pop-ups.
                        // They must come before the updatalist calls because they assign the three
                        // lateinit adapters.
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        JoinYearsToastView("合作年限")

                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }

        })

    }
    /**---------------------------------cert end*/

    /**合作方式*/
    private fun CooperationToastView(data: String) {
        // Cooperation picker in a three-column grid over CooperationItemList. tv_title1 clears
        // join_type and every flag without reloading, and tv_title2 applies the choice.
        val mContentView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                mContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )

            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter

            showCooperationDialog!!.isFocusable = false// 不取得焦点
            //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
            showCooperationDialog!!.isOutsideTouchable = false//点击外部不消失

            val dw = ColorDrawable(0x00000000)

            showCooperationDialog!!.setBackgroundDrawable(dw)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            /**
             * 设置背景透明度
             */
            MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1.0f)


        }

        try {

            val ll: LinearLayout = mContentView.findViewById(R.id.ll)!!
            val cl_item: ConstraintLayout = mContentView.findViewById(R.id.cl_item)!!
            var tv_title1: TextView = mContentView.findViewById(R.id.tv_title1)!!
            var tv_title2: TextView = mContentView.findViewById(R.id.tv_title2)!!
            var rv: RecyclerView = mContentView.findViewById(R.id.rv)!!

            var tvTag = mContentView.findViewById<TextView>(R.id.tv_tag)!!

            if (!TextUtils.isEmpty(data)) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = data
            }

            // A freshly inflated grid has no adapter, so the first call creates
            // adapter_cooperation, which getCert updates right after.
            if (rv!!.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, this.CooperationItemList)

                rv!!.layoutManager = GridLayoutManager(context, 3)

                rv!!.adapter = adapter_cooperation;

                rv!!.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    ) as RecyclerView.ItemDecoration
                )
            } else {
                rv!!.adapter = adapter_cooperation;
            }

            cl_item.setOnClickListener { view -> showCooperationDialog!!.dismiss() }

            /**
             * 重置
             */
            tv_title1.setOnClickListener { view ->
                join_type = ""
                for (i in 0 until CooperationItemList.size) {
                    CooperationItemList.get(i).select = false
                }

                adapter_cooperation.updatalist(CooperationItemList)
            }

            /**
             * 确认
             */
            tv_title2.setOnClickListener { view ->

                for (i in 0 until CooperationItemList.size) {
                    // The last flagged option wins; with none flagged, join_type keeps its value.
                    // The list then reloads from page 1.
                    if (CooperationItemList.get(i).select!!) {
                        join_type = CooperationItemList.get(i).id!!
                    }
                }

                showCooperationDialog!!.dismiss()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    val refreshLayout = (findViewById(R.id.refresh_layout) as SmartRefreshLayout?)!!
                    refreshLayout!!.autoRefreshAnimationOnly()
                }
                page = 1
                loadData()
            }

        } catch (e: Exception) {
        }


    }

    /**
     * Dismisses each listed pop-up that was built; the safe calls skip those still null.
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
     * Sends the favourite request for job_id and fav_type. The loading dialog opens here and
     * closes in either callback.
     */
    private fun loadDataCollect() {
        // "ids" carries the eid or cert_id set by the un_favorite handlers, and "fav_type" carries
        // the kind that handler chose.
        val map = Constant.putAddConstantParams(sortedMapOf("ids" to job_id, "fav_type" to fav_type)) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(map).enqueue(
            object : Callback<BaseBean?> {
                override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                    onDialogEnd()
                    try {
                        // Both fields are cleared before the body is read, so they are reset even
                        // when the body is null.
                        job_id = ""
                        fav_type = ""
                        // Posted before the code check, so the "refresh_homepage_data" handler
                        // reloads page 1 after every response, successful or not. The server's
                        // message is then shown for either code.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))

                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            }
        )
    }

    /**
     * Opts this activity into the base class's event-bus registration, which onEventReceived
     * depends on.
     */
    protected override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Handles filter, selection, city and favourite events posted on the event bus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Runs on the main thread, so every branch can touch views and adapters directly. The
        // scode string chooses the branch, and unknown codes are ignored.
        if (event != null) {
            when (event.getScode()) {
                "rv_job_l" -> {
                    // Stores the chosen group and rebuilds both job columns. With null data, the
                    // previous rv_job_l_id is reused.
                    if (event.getData() != null) {
                        val leftitem: MultiJobBean.DataBean.JobBean.ListBeanX = event.getData() as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id = leftitem.getId()
                        this.leftItem = leftitem

                    }
                    bindDataList("")
                }
                "rv_job_cert_l" -> {
                    if (event.getData() != null) {
                        val leftitem: CertCategoryBean.DataBean.CertBean = event.getData() as CertCategoryBean.DataBean.CertBean
                        rv_cert_l_id = leftitem.getId()
                    }
                    // Same as the job case, for certificate categories; bindCertDataList needs
                    // certCategoryBean to be loaded.
                    bindCertDataList("")
                }
                "rv_job_area" -> {
                    if (event.getData() != null) {
                        val bean: AreaItemBean = event.getData() as AreaItemBean
                        // Copies the tapped item's flag onto the first entry with the same id.
                        if (AreaItemBeanList.size > 0) {
                            for (i in AreaItemBeanList.indices) {
                                if (bean.getId().equals(AreaItemBeanList[i].getId())) {
                                    AreaItemBeanList[i].setSelect(bean.getSelect())
                                    break
                                }
                            }
                        }
                        // Index 0 is treated as the select-all entry. Picking any other item
                        // deselects it, and picking "不限" deselects everything except index 0. Both
                        // paths call get(0), so the list must not be empty here.
                        if (bean.getName() != "不限" && bean.getSelect() == true) {
                            AreaItemBeanList.get(0).setSelect(false)
                        }
                        if (bean.getName() == "不限" && bean.getSelect() == true) {
                            for (i in AreaItemBeanList.indices) {
                                AreaItemBeanList.get(i).setSelect(false)
                            }
                            AreaItemBeanList.get(0).setSelect(true)
                        }

                    }
                    // Pushes the updated flags to the area adapter.
                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                    }
                }
                "rv_hot_city" -> {
                    // Switches the screen to the tapped city: cityid, location_select and the
                    // stored "home_city_id" change, page 1 reloads, and then AreaItemBeanList is
                    // rebuilt with that city's districts. location_select is cleared first, so
                    // null data leaves it empty.
                    location_select = ""
                    if (event.getData() != null) {
                        val bean: HotCityBean.DataBean = event.getData() as HotCityBean.DataBean
                        cityid = bean.getId()
                        page = 1
                        location_select = bean.getName()
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                        }
                        if (tab_position == 0) {
                            loadData()
                        } else {
                            loadData()
                        }
                    }


                    // Without a loaded tree, initAreaData reads or fetches it and rebuilds the
                    // districts. Otherwise the loaded tree is walked here by city name in the same
                    // way, with "不限" at index 0.
                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.getCity() != null) {
                            if (CityBean!!.getCity().size > 0) {
                                for (i in CityBean!!.getCity().indices) {
                                    if (CityBean!!.getCity().get(i).getList() != null) {
                                        if (CityBean!!.getCity().get(i).getList().size > 0) {
                                            for (k in CityBean!!.getCity().get(i).getList().indices) {
                                                if (!TextUtils.isEmpty(location_select)) {
                                                    if (location_select == CityBean!!.getCity().get(i).getList().get(k).getName()) {
                                                        // The list is replaced only for a city whose name
                                                        // matches location_select; if no name matches, the
                                                        // previous districts stay.
                                                        AreaItemBeanList.clear()
                                                        if (CityBean!!.getCity().get(i).getList().get(k).getList() != null) {
                                                            if (CityBean!!.getCity().get(i).getList().get(k).getList().size > 0) {
                                                                val beannull = AreaItemBean()
                                                                beannull.setId("0")
                                                                beannull.setName("不限")
                                                                AreaItemBeanList.add(beannull)
                                                                for (p in CityBean!!.getCity().get(i).getList().get(k).getList().indices) {
                                                                    val bean = AreaItemBean()
                                                                    bean.setId(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getId())
                                                                    bean.setName(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getName())
                                                                    AreaItemBeanList.add(bean)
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

                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)


                    }
                }
                "switch_city_right_l" -> {
                    // Same as "rv_hot_city", except that the event carries a city entry from the
                    // multi-city tree.
                    location_select = ""
                    if (event.getData() != null) {
                        val bean: MultiCityBean.DataBean.CityBean.ListBeanX = event.getData() as MultiCityBean.DataBean.CityBean.ListBeanX
                        cityid = bean.getId()
                        page = 1
                        location_select = bean.getName()
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                        }
                        if (tab_position == 0) {
                            loadData()
                        } else {
                            loadData()
                        }
                    }

                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.getCity() != null) {
                            if (CityBean!!.getCity().size > 0) {
                                for (i in CityBean!!.getCity().indices) {
                                    if (CityBean!!.getCity().get(i).getList() != null) {
                                        if (CityBean!!.getCity().get(i).getList().size > 0) {
                                            for (k in CityBean!!.getCity().get(i).getList().indices) {
                                                if (!TextUtils.isEmpty(location_select)) {
                                                    if (location_select == CityBean!!.getCity().get(i).getList().get(k).getName()) {
                                                        AreaItemBeanList.clear()
                                                        if (CityBean!!.getCity().get(i).getList().get(k).getList() != null) {
                                                            if (CityBean!!.getCity().get(i).getList().get(k).getList().size > 0) {
                                                                val beannull = AreaItemBean()
                                                                beannull.setId("0")
                                                                beannull.setName("不限")
                                                                AreaItemBeanList.add(beannull)
                                                                for (p in CityBean!!.getCity().get(i).getList().get(k).getList().indices) {
                                                                    val bean = AreaItemBean()
                                                                    bean.setId(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getId())
                                                                    bean.setName(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getName())
                                                                    AreaItemBeanList.add(bean)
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
                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                    }
                }
                "rv_job_salary" -> {
                    if (event.getData() != null) {
                        val bean: SalaryitemBean = event.getData() as SalaryitemBean
                        // Single choice: salary and salaryitemBean take the tapped option, every
                        // flag is cleared, and only the matching id is flagged. The list reloads
                        // only when the salary pop-up is confirmed.
                        salary = ""
                        salaryitemBean = bean
                        for (i in SalaryItemList.indices) {
                            SalaryItemList[i].setSelect(false)
                        }
                        for (i in SalaryItemList.indices) {
                            if (SalaryItemList[i].getId().equals(bean.getId())) {
                                salary = bean.getId()
                                SalaryItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_job_salary.updatalist(SalaryItemList)
                    }
                }

                "rv_cert_state" -> {
                    // Same single-choice pattern for certificate state. The field is cleared
                    // first, so null data clears cert_state but leaves the flags as they were, and
                    // a matching id is both flagged and written to cert_state.
                    cert_state = ""
                    if (event.getData() != null) {
                        val bean: JoinCertStateItemBean = event.getData() as JoinCertStateItemBean
                        for (i in CertStateItemList.indices) {
                            CertStateItemList[i].setSelect(false)
                        }
                        for (i in CertStateItemList.indices) {
                            if (CertStateItemList[i].getId().equals(bean.getId())) {
                                cert_state = bean.getId()
                                CertStateItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_cert_state.updatalist(CertStateItemList)
                    }
                }
                "rv_job_exp" -> {
                    // Same single-choice pattern for experience; exp is written only when an
                    // option with the tapped id exists.
                    exp = ""
                    if (event.getData() != null) {
                        val bean: ExpItemBean = event.getData() as ExpItemBean
                        for (i in ExpBeanList.indices) {
                            ExpBeanList[i].setSelect(false)
                        }
                        for (i in ExpBeanList.indices) {
                            if (ExpBeanList[i].getId().equals(bean.getId())) {
                                exp = bean.getId()
                                ExpBeanList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_exp.updatalist(ExpBeanList)
                    }
                }
                "rv_job_edu" -> {
                    // Same single-choice pattern for education; nothing reloads until the
                    // education pop-up is saved.
                    edu = ""
                    if (event.getData() != null) {
                        val bean: EduItemBean = event.getData() as EduItemBean
                        for (i in EduItemList.indices) {
                            EduItemList[i].setSelect(false)
                        }
                        for (i in EduItemList.indices) {
                            if (EduItemList[i].getId().equals(bean.getId())) {
                                edu = bean.getId()
                                EduItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_edu.updatalist(EduItemList)
                    }
                }

                "rv_join_years" -> {
                    // Same pattern for cooperation years. Tapping "不限" sets join_years to "0".
                    join_years = ""
                    if (event.getData() != null) {
                        val bean: JoinYearsItemBean = event.getData() as JoinYearsItemBean
                        for (i in JoinYearsItemList.indices) {
                            JoinYearsItemList[i].setSelect(false)
                        }
                        for (i in JoinYearsItemList.indices) {
                            if (JoinYearsItemList[i].getId().equals(bean.getId())) {
                                join_years = bean.getId()
                                JoinYearsItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_join_years.updatalist(JoinYearsItemList)
                    }
                }


                "rv_job_cooperation" -> {
                    // Same pattern for cooperation type, writing join_type.
                    join_type = ""
                    if (event.getData() != null) {
                        val bean: CooperationItemBean = event.getData() as CooperationItemBean
                        for (i in CooperationItemList.indices) {
                            CooperationItemList[i].setSelect(false)
                        }
                        for (i in CooperationItemList.indices) {
                            if (CooperationItemList[i].getId().equals(bean.getId())) {
                                join_type = bean.getId()
                                CooperationItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_cooperation.updatalist(CooperationItemList)
                    }
                }
                "rv_job_cert_r" -> {
                    if (event.getData() != null) {
                        val bean: CertCategoryBean.DataBean.CertBean.ListBeanX = event.getData() as CertCategoryBean.DataBean.CertBean.ListBeanX
                        // Only the flag is copied onto AllRightCertItemList; onCertSaveClick reads
                        // it there later.
                        if (AllRightCertItemList.size > 0) {
                            for (i in AllRightCertItemList.indices) {
                                if (bean.getId().equals(AllRightCertItemList[i].getId())) {
                                    AllRightCertItemList[i].setSelect(bean.isSelect)
                                    break
                                }
                            }
                        }
                    }
                }


                "filter_fr" -> {
                    if (event.getData() != null) {
                        val bean: TreeMap<String, String> = event.getData() as TreeMap<String, String>
                        // A non-empty map first clears the fields listed below, then sets those
                        // whose keys it recognises and whose values are non-empty. Unknown keys
                        // are ignored, and exp, keyword, join_years, three_cityid, cert_state and
                        // cert_type keep their values. Example: {"cityid": "12", "salary": ""}
                        // leaves cityid and temporary_cityid at "12" and salary empty. The reload
                        // below happens even for a null or empty map.
                        if (bean.size > 0) {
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
                            temporary_cityid = ""
                            for ((key, value) in bean) {
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    when (key) {
                                        "cityid" -> {
                                            cityid = value
                                            temporary_cityid = value

                                        }
                                        "join_type" -> {
                                            join_type = value
                                        }
                                        "salary" -> {
                                            salary = value
                                        }
                                        "edu" -> {
                                            edu = value
                                        }
                                        "mun" -> {
                                            mun = value
                                        }
                                        "jobid" -> {
                                            // loadData replaces jobid whenever jobs have been
                                            // confirmed in the job pop-up; in the same way,
                                            // cert_type_son gives way to confirmed certificate
                                            // ids.
                                            jobid = value
                                        }
                                        "cert_type_son" -> {
                                            cert_type_son = value
                                        }
                                        "welfare" -> {
                                            welfare = value
                                        }

                                        else -> {

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reloads page 1 with whatever filters are now set, on whichever tab is shown.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    }
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }
                }


                "refresh_homepage_data" -> {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    }
                    // Like filter_fr, this branch resets page to 1 before loading.
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }


                }


                "un_favorite_resume" -> {
                    // Acts only on the talent tab and only when the item has an eid, which is sent
                    // with fav_type "2".
                    if (event.getData() != null) {
                        val listBean: MCompanyMyFavouriteListBean.DataBean.ListBean = event.getData() as MCompanyMyFavouriteListBean.DataBean.ListBean
                        if (!TextUtils.isEmpty(listBean.getEid())) {
                            if (tab_position == 0) {
                                job_id = listBean.getEid()
                                fav_type = "2"
                                loadDataCollect()
                            }
                        }
                    }
                }
                "un_favorite_cooperation" -> {
                    // Acts only on the certificate tab and only when the item has a cert_id, which
                    // is sent with fav_type "5".
                    if (event.getData() != null) {
                        val listBean: MCompanyMyFavouriteListBean.DataBean.ListBean = event.getData() as MCompanyMyFavouriteListBean.DataBean.ListBean
                        if (!TextUtils.isEmpty(listBean.getCert_id())) {
                            if (tab_position == 1) {
                                job_id = listBean.getCert_id()
                                fav_type = "5"
                                loadDataCollect()
                            }
                        }
                    }
                }


                else -> {

                }
            }


        }
    }

    /**
     * Reselecting the current tab does nothing, so it neither reloads nor clears filters.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
