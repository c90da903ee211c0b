/*
 * Shows a two-tab search screen for talent resumes and certificate holders, each backed by its own
 * paged list request and a set of bottom popup filters. onCreate reads the intent extras, wires
 * the views in initView, then starts the requests for the city tree, job tree, first result page,
 * filter dictionary, certificate categories and cooperation options; each successful reply fills
 * shared lists and builds the matching PopupWindow. Filter choices live in plain string fields,
 * which the popups' confirm buttons and the EventBus handler update before calling loadData for
 * tab 0 or loadData2 for tab 1. Both loaders send only non-empty fields, clear or append to their
 * result list depending on page, and share page, page_num and tab_position.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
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
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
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
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.user.view.UserFilterSearchEditActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import android.widget.FrameLayout
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean.JobBean.ListBeanX
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * model   : 搜索公司、职位
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreate before any loader runs; every request method in this class goes through
     * it, so calling one earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Changed only in onTabSelected; every refresh, search and confirm path reads it to choose
     * between loadData and loadData2, and initView and onTabSelected read it to pick the visible
     * filter bar.
     */
    private var tab_position = 0 // 0人才、1证书
    private var commonPageAdapter: CommonPageAdapter? = null
    /**
     * Filled in initView together with fragments, index for index, and handed to CommonPageAdapter
     * so the TabLayout gets its two labels.
     */
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Created in initView over ItemList2; onTabSelected and the loadData2 reply put it into
     * rv_view, replacing the talent adapter.
     */
    private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2? = null

    /**
     * lateinit, set in initView before any request is started, so the loadData reply can call
     * updatalist on it.
     */
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2
    //证书人才
    private var ItemList2:MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList();
    /**
     * Talent results across pages: a reply for page 1 or lower clears it first, later pages
     * append. officeItemPageAdapter was built over this same list object.
     */
    private var ItemList:MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList();
    /**
     * One-based page index sent as "page". Refresh, keyboard search, tab change, city switch and
     * event-driven reloads set it back to 1; the load-more listeners raise it by one.
     */
    private var page = 1 //第一页
    /**
     * Sent as "pagesize" by both loaders and never changed, so each page asks for 10 rows.
     */
    private var pagesize = 10 //一页显示个数

    /**
     * Sent as "cityid" by both loaders. The city-switch events and the filter result overwrite it,
     * and it is written to ShareUtil under "home_city_id" after an area confirm or a city switch.
     */
    private var cityid = "" //岗位城市id
    private var page_total = 1 //总页数
    /**
     * Parsed from the reply's page_num string by both loaders; initViewLoadMore compares the next
     * page number against it.
     */
    private var page_num = 1 //个数

    /**
     * Filled from the "key" extra or the keyboard search action in initView; loadData sends it as
     * "keyword", and loadData2 falls back to it when keyword is empty.
     */
    private var key = "" //关键字
    private var salary = "" //月薪
    private var cityname = "" //城市名
    private var city_classid = "" //地区分类id
    private var welfare = "" //福利
    private var edu = "" //学历
    private var exp = "" //经验
    /**
     * Taken from the "zph_id" intent extra; only loadData adds it to the request.
     */
    private var zph_id = ""
    /**
     * loadData overwrites it with the joined rv_job_r_id ids whenever that list is not empty;
     * otherwise the value from the filter result or a reset stays. loadData sends it as
     * "job_post", loadData2 as "jobid".
     */
    private var jobid = "" //分类id
    private var mun = "" //数量
    /**
     * loadData2 overwrites it, together with cert_type, with the comma-joined rv_cert_r_id
     * whenever that list is not empty.
     */
    private var cert_type_son = "" //证书认证方（发证机构）id
    /**
     * Comma-joined ids of the areas ticked in the area popup, e.g. "5,7"; emptied by the popup's
     * reset and rebuilt from scratch on its confirm.
     */
    private var three_cityid = "" //3级城市id

    /**
     * City tree parsed from the "all_city" cache or from the getCity reply. The city-switch events
     * test it for null and call initAreaData to load it when it is missing.
     */
    private var CityBean: MultiCityBean.DataBean? = null

    /**
     * Sub-areas of the city whose name equals location_select, rebuilt from CityBean; adapter_Area
     * shows this same list object, and the area event handler treats element 0 as the "全部" entry.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList() //大地区列表
    /**
     * Name of the current city. It is set from the cityid match in the tree walk or from a
     * city-switch event, and the tree walks use it to pick which city's children fill
     * AreaItemBeanList.
     */
    private var location_select = ""
    /**
     * Set only by initViewSearch; loadData2 sends it as "keyword" in preference to key, while
     * loadData does not read it.
     */
    private var keyword = "" //找证书关键字
    //证书人才
    private var join_years = "" //入驻年限
    /**
     * Sent by loadData under "report" when not empty; no popup in this class sets it.
     */
    private var report = "" //举报率
    /**
     * Id from the cooperation popup or the "rv_job_cooperation_cap" event; both loaders send it as
     * "join_type".
     */
    private var join_type = "" //合作方式
    private var social_time = "" //社保时间
    /**
     * loadData2 overwrites it with the joined certificate ids whenever rv_cert_r_id is not empty,
     * and the certificate confirm button clears it first.
     */
    private var cert_type = "" //证书类型
    private var reg_situation = "" //注册情况

    /**
     * 职位选择
     */
    private lateinit var adapter_l: JobItemLeftAdapter //职位类别左边适配器
    private lateinit var adapter_r: JobItemRightAdapter //职位类别右边适配器
    /**
     * Set from the getMultiJob reply. bindDataList dereferences it with !!, so the job popup is
     * only built after this is filled.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Rebuilt by bindDataList from job[0].list; the entries' isSelect flags carry the highlighted
     * left category.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList() //职位选择分类左
    /**
     * Children of the highlighted left category, rebuilt by bindDataList; several popups clear it
     * while building.
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList() //职位选择分类右
    /**
     * Flat list of every third-level item under job[0], built in loadJobData. The job popup's
     * confirm scans the isSelect flags here rather than RightItemList, so ticks made under other
     * left categories still count.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList() //职位选择分类右全部合计结果
    /**
     * Filled by the job popup's confirm and emptied by its reset; loadData joins it into jobid.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList() //职位筛选id全部合计结果
    /**
     * Id of the last left job category clicked, set by the "rv_job_l_cap" event; bindDataList
     * highlights that entry and shows its children.
     */
    private var rv_job_l_id = "" //左侧选择分类id
    /**
     * Set from the "cityid" entry of the filter result; the area popup's reset copies it back into
     * cityid when it is not empty.
     */
    private var temporary_cityid = "" //重置临时信息

    /**
     * Nullable because AreaToastView creates it only when its recycler has no adapter yet; event
     * handlers check it before use.
     */
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * lateinit; CertToastView assigns both certificate adapters before its first bindCertDataList
     * call, and getCertClassify builds that popup before any certificate event can need them.
     */
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    /**
     * Certificate category tree from getCertClassify. bindCertDataList dereferences it with !!, so
     * certificate events arriving before that reply end in a NullPointerException.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Confirm refills this with the ids of the certificates chosen in the certificate popup.
     */
    private var rv_cert_r_id: MutableList<String> = ArrayList()
    /**
     * Id of the last left certificate category clicked; emptied by the certificate reset, which
     * leaves the right list empty.
     */
    private var rv_cert_l_id = "" //左侧选择分类id
    /**
     * Index into the category list whose children prefill RightCertItemList in getCertClassify; at
     * 0 the first category is used, and that code checks the list is not empty before indexing.
     */
    private var cert_r_default = 0 //默认证书
    /**
     * lateinit, created by SalaryToastView; bindDigital builds that popup before it calls
     * updatalist on this adapter.
     */
    private lateinit var adapter_job_salary: JobItemSalaryAdapter //薪酬适配器
    /**
     * Built by bindDigital from the dictionary's parallel salary arrays, entry i pairing id[i]
     * with name_select[i].
     */
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList() //月薪选择分类
    private lateinit var adapter_edu: JobItemEduAdapter //学历适配器
    private var EduItemList: MutableList<EduItemBean> = ArrayList() //学历选择分类

     //经验适配器

    private lateinit var adapter_exp: JobItemExpAdapter
    /**
     * Built by bindDigital from the parallel exp.id and exp.name arrays; shown in the second grid
     * of the education popup.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList() //经验选择分类

    /**
     * Every certificate child of every category, built once per getCertClassify reply. The
     * certificate confirm reads the isSelect flags here, and "rv_job_cert_r_cap" mirrors each
     * click into it by id.
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList() //证书选择分类右全部合计结果
    //证书选择科目
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList() //证书选择分类左
    /**
     * Children of the highlighted certificate category, rebuilt by bindCertDataList and shown by
     * adapter_cert_r.
     */
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList() //证书选择分类右

    //求职意向其他项目
    //工作经验
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    /**
     * Built by getCert from the joinyears id and name arrays, skipping empty names and the prompt
     * entry.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList() //入驻年限
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    /**
     * Built by getCert from the join id and name arrays, skipping empty names and the prompt
     * entry.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList() //合作方式

    /**
     * Filter dictionary from the "all_com" cache or the getCom reply; bindDigital turns it into
     * the salary, education and experience lists.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Last salary item clicked, set by the "rv_job_salary_cap" event and set to null by the salary
     * reset; the salary confirm copies its id into salary.
     */
    private var salaryitemBean: SalaryitemBean? = null
    /**
     * Cooperation and join-years options from the getCert reply; a later reply with null data
     * keeps the earlier value.
     */
    private var certBean: CertBean.DataBean? = null
    /**
     * Set by the "rv_job_l_cap" event to the clicked left job category.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    /**
     * Replaced by the Gson-parsed "rvJobList" entry of the filter result and cleared when such a
     * result arrives.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList() //暂存已点击的item

    /**
     * Each popup is created once, inside its builder method, the first time its field is null. The
     * tab click handlers test these fields, so a filter tab does nothing until its data request
     * has succeeded.
     */
    private var showJobOccupationDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null

    //弹窗
    private var showCooperationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null

    private var showEduDialog: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must exist before the extras are applied, since the "key" extra is written into
        // tv_edit below.
        setContentView(R.layout.activity_enterprise_search_companiesand_positions2)
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
        // Must run before initView's listeners or any loader can fire, as they all call through
        // this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // An empty or missing extra leaves the field at "", so the parameter is not sent.
        if (!TextUtils.isEmpty(intent.getStringExtra("zph_id"))) {
            zph_id = intent.getStringExtra("zph_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
            findViewById<EditText>(R.id.tv_edit).setText(key)
        }
        // initView has to precede the loaders: their replies touch the refresh layout, rv_view and
        // the two list adapters created there.
        initView()
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            // Built here so the area recycler and its adapter exist before initAreaData fills
            // AreaItemBeanList; adapter_Area holds that same list object and shows the new rows
            // after updatalist.
            AreaToastView("")
        } else {
            AreaToastView("")
        }
        // Fills AreaItemBeanList from the cached city tree or starts getCity.
        initAreaData()
        // The reply builds the job occupation popup, so the position tab is inert until it
        // succeeds.
        loadJobData()
        // tab_position still holds its initial 0 here, so the talent list is loaded first.
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }
        // A cached dictionary skips the request; if parsing it throws, the catch swallows the
        // error and bindDigital does not run, so the salary and education popups stay unbuilt.
        val allCom = ShareUtil(context).GetContent("all_com")
        if (TextUtils.isEmpty(allCom)) {
            loadDataCom()
        } else {
            try {
                DataComBean = Gson().fromJson(allCom, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        }
        // Each of these two replies builds its own popup: certificate categories and then
        // cooperation plus join years.
        getCertClassify()
        getCert()
    }

    private fun loadDataCom() {
        // The empty map goes through Constant.putAddConstantParams and the result is cast back to
        // TreeMap for the service call.
        val stringMap = Constant.putAddConstantParams(
            TreeMap<String, String>()
        ) as TreeMap<String, String>
        retrofitHttpService.getCom(stringMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // Ends the loading dialog first so it closes on every outcome, including the
                // swallowed exceptions below.
                onDialogEnd()
                try {
                    // A null body throws at the !! and is swallowed by the catch, leaving
                    // DataComBean unchanged.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val comJson = gson.toJson(response.body()!!.data)
                            // The JSON is cached under "all_com", which lets the next onCreate
                            // skip this request.
                            ShareUtil(context).SetContent("all_com", comJson)
                            DataComBean = response.body()!!.data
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

    private fun initView() {
        // Every control here shares onClick, which tells them apart by comparing the clicked view
        // with findViewById results.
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

        titles.add("找人才")
        titles.add("找证书")

        for (i in titles.indices) {
            when (i) {
                // Both tabs get the same fragment type with an empty second argument; only the
                // title differs.
                0 -> fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i],""))
                1 -> fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i],""))
            }
        }
        commonPageAdapter = CommonPageAdapter(this!!.supportFragmentManager,fragments,titles)
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        // Keeps one page on each side alive; with two tabs both fragments stay created.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        // setupWithViewPager creates the tabs from the adapter titles; the listener added after it
        // routes tab changes to onTabSelected.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager))
        //取消点击背景
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context!!,R.color.white)))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        //RV控件
        //设置刷新控件
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(context))
        //设置加载控件
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(context))
        //设置是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        //设置是否启用自动上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Pull-down starts again from page 1, so the reply clears the current list before adding
        // rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener({ refreshLayout: RefreshLayout ->
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData2()
                    }
            })
        // Each pull-up adds one to page and requests it; this listener does not compare page with
        // page_num, and the reply appends to the list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener({ refreshLayout: RefreshLayout ->
                page++
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
            })

        // Anonymous subclass with no overrides, so it acts as a plain vertical
        // LinearLayoutManager.
        val manager = object : LinearLayoutManager(this.context) {}
        // Both adapters are built over the live result lists, which the loaders later pass to
        // updatalist.
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(this.context!!,ItemList2)
        officeItemPageAdapter = HomeOfficeItemPageEnterpriseAdapter2(this.context!!,ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        // Tab 0 is shown first, so the talent adapter is attached at start.
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        //添加分割线
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))

        // Shows the filter bar of the current tab; onTabSelected repeats this switch on each tab
        // change.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }

        // Both callbacks toggle the clear icon: visible when the text is not empty, invisible
        // otherwise.
        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Only the keyboard search action is handled: it hides the keyboard, stores the text in
        // key, restarts at page 1 and reloads the current tab. Returning true consumes the action;
        // other actions return false.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Constant.hideInputMethod(context, v)
                key = v!!.text.toString()
                if (tab_position == 0) {
                    page = 1
                    loadData()
                } else {
                    page = 1
                    loadData2()
                }
                true
            } else false
        }
        // The clear icon shares onClick, which empties tv_edit and lets the watcher hide the icon.
        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)
    }

    private fun initViewRefresh(refreshlayout: RefreshLayout) {
        // Same effect as the pull-down listener in initView: restart at page 1 and reload the
        // current tab.
        page = 1
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }
    }

    private fun initViewLoadMore(refreshlayout: RefreshLayout) {
        // page is raised before the bound check. Example: page_num = 3 and page = 3 gives page 4,
        // which is above 3, so no request is made and both indicators are stopped; page stays at
        // 4.
        page = page + 1
        if (page <= page_num) {
            if (tab_position == 0) {
                loadData()
            } else {
                loadData2()
            }
        } else {
            // Stopping both indicators ends the spinner when there is nothing more to load.
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
            }
        }
    }

    private fun initViewSearch(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                // Stores the text in keyword, not key, so only loadData2 sends it.
                keyword = findViewById<EditText>(R.id.tv_edit).text.toString()
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
                MyUtil.hideKeyboard(findViewById(R.id.tv_edit))
                // true consumes the search action; any other action returns false.
                true
            }
            else -> false
        }
    }

    override fun onClick(view: View) {
        // Each branch matches the clicked view against a fresh findViewById lookup by equality.
        when (view) {
            findViewById<ImageView>(R.id.iv_edit_close) -> {
                // Empties the search box; key keeps its last value until the next search action.
                findViewById<EditText>(R.id.tv_edit).setText("")
            }
            findViewById<TextView>(R.id
                    .tv_certificate_type_tab) -> {
                // Opens the certificate popup once getCertClassify has built it. The screen width
                // and height are passed as the x and y offsets with Gravity.BOTTOM, and a freshly
                // inflated layout is passed as the parent view.
                if (showJobCertDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showJobCertDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }

            findViewById<TextView>(R.id
                    .tv_cooperation_years_tab) -> {//合作年限
                // Shows the join-years popup once getCert has built it.
                if (showJoinYearsDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showJoinYearsDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(
                    R.id
                            .tv_cooperation_method_tab) -> {
                //合作方式
                if (showCooperationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showCooperationDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(
                    R.id.tv_more_tab
            ) -> {
                // The more tab opens the combined education and experience popup built by
                // bindDigital.
                if (showEduDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showEduDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(R.id.tv_salary_tab
            ) -> {//薪资
                // Shows the salary popup once bindDigital has built it.
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showSalaryDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(R.id.tv_location_tab
            ) -> {//地区
                // tv_location_tab and tv_area below open the same area popup built in onCreate.
                if (showAreaDialog != null) {
                    val dm = DisplayMetrics()
                    this@EnterpriseSearchCompaniesAndPositionsActivity2.windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(
                    R.id.tv_position_tab
            ) -> {//期望职位筛选
                // Shows the job occupation popup once the loadJobData reply has built it.
                if (showJobOccupationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showJobOccupationDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<TextView>(R.id.tv_area
            ) -> {//地区
                if (showAreaDialog != null) {
                    val dm = DisplayMetrics()
                    this@EnterpriseSearchCompaniesAndPositionsActivity2.windowManager.defaultDisplay.getMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }

            findViewById<ImageView>(R.id.iv_back) -> {
                // Closes the screen; onDestroy then dismisses any popup still showing.
                finish()
            }
            findViewById<EditText>(R.id.tv_edit) -> {
                // Opens EnterpriseSearchActivity with the current text as "key" and the tab index
                // as a string, e.g. "1" on the certificate tab.
                startActivity(Intent(this@EnterpriseSearchCompaniesAndPositionsActivity2, EnterpriseSearchActivity::class.java).putExtra("key", findViewById<EditText>(R.id.tv_edit).text.toString()).putExtra("tab_search", this@EnterpriseSearchCompaniesAndPositionsActivity2.tab_position.toString()))
            }

            findViewById<TextView>(R.id.tv_filter) -> {
                // Passes the current salary, city and welfare values plus the tab index as strings
                // to the filter editor; the "filter_fr_search_cap" event handled below carries
                // filter maps back into this screen.
                startActivity(Intent(this@EnterpriseSearchCompaniesAndPositionsActivity2, UserFilterSearchEditActivity::class.java)
                        .putExtra("salary", (this@EnterpriseSearchCompaniesAndPositionsActivity2.salary))
                        .putExtra("cityname", (this@EnterpriseSearchCompaniesAndPositionsActivity2.cityname))
                        .putExtra("class_name", "HomeUserFragment")
                        .putExtra("class_name_tab", (this@EnterpriseSearchCompaniesAndPositionsActivity2.tab_position.toString()))
                        .putExtra("city_classid", (this@EnterpriseSearchCompaniesAndPositionsActivity2.city_classid))
                        .putExtra("welfare", (this@EnterpriseSearchCompaniesAndPositionsActivity2.welfare))
                        .putExtra("tagClass", "UserSearch")
                )
            }
        }
    }

    private fun loadData() {
        // Example: rv_job_r_id = ["12","15"] builds ",12,15", which the trim turns into "12,15".
        // When the list is empty, jobid keeps whatever the filter result or reset left there.
        if (this.rv_job_r_id.size > 0) {
            var nameStr = ""
            for (i in 0 until this.rv_job_r_id.size) {
                nameStr = nameStr + "," + this.rv_job_r_id[i]
            }
            val filterStr = MyUtil.trimBothEndsChars(nameStr, ",") //去除首尾逗号
            this.jobid = filterStr.toString()
        }

        // Every optional filter is added only when not empty, so a cleared filter drops out of the
        // request instead of being sent blank.
        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary // 薪资范围
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare // 福利
        if (!TextUtils.isEmpty(zph_id))
            map["zph_id"] = zph_id // 招聘会id
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type // 合作入驻年限
        if (!TextUtils.isEmpty(report))
            map["report"] = report // 合作方式
        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid // 区域
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid // 三级区域
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu // 学历
        if (!TextUtils.isEmpty(jobid))
            map["job_post"] = jobid // 职业
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun // 企业规模
        if (!TextUtils.isEmpty(exp))
            map["exp"] = exp // 工作经验
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary // 期望薪资
        if (!TextUtils.isEmpty(key))
            map["keyword"] = key // 关键字
        // The map goes through Constant.putAddConstantParams and is cast back to TreeMap before
        // the call.
        map = (Constant.putAddConstantParams(map)) as TreeMap<String, String>

        retrofitHttpService.getMResumeCList(map).enqueue(object : Callback<MResumeCListBean> {
            override fun onResponse(
                    call: Call<MResumeCListBean>,
                    response: Response<MResumeCListBean>
            ) {
                try {
                    // Indicators are stopped before the body is read, so they also stop when
                    // parsing below throws.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // A null body throws at the !! and the catch skips the rest of this callback,
                    // leaving the list and the empty-state views as they were.
                    if (response.body()!!.code == 200) {
                        // Page 1 or lower replaces the list; a later page appends. Example: 10
                        // rows shown and page 2 returns 10 more, giving 20.
                        if (page <= 1) ItemList.clear()
                        response.body()!!.data?.let {
                            if (it.list != null && it.list.size > 0) {
                                ItemList.addAll(it.list)
                            }
                            // The totals arrive as strings; a value that is not a number throws
                            // NumberFormatException, which the outer catch swallows, so the
                            // empty-state views and adapter below are not updated.
                            if (!TextUtils.isEmpty(it.page_total)) {
                                page_total = it.page_total.toInt()
                            }
                            if (!TextUtils.isEmpty(it.page_num)) {
                                page_num = it.page_num.toInt()
                            }
                            // The tips banner is hidden first and shown again only when is_list
                            // equals "1", with list_tips as its text or an empty text when the
                            // tips are empty.
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (it.is_list != null && it.is_list == "1") {
                                if (it.is_list != null && it.is_list == "1") {
                                    findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_item_no_data).text = ""
                                if (!TextUtils.isEmpty(it.list_tips)) {
                                    findViewById<TextView>(R.id.tv_item_no_data).text = it.list_tips
                                }
                            }
                        }
                    }
                    // The empty-state view depends on the accumulated list, so a later page with
                    // no rows keeps the earlier rows visible.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    // The adapter is handed the same ItemList it was built with and is then
                    // attached to rv_view again, replacing any certificate adapter there.
                    officeItemPageAdapter.updatalist(ItemList)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                }catch (e:Exception){

                }
            }

            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
                // Posts a "data_return" event, puts the talent adapter back on rv_view and stops
                // both indicators.
                EventBusUtil.sendEvent(Event("data_return", ""))
                findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }
    private fun loadData2() {
        // Unlike loadData, this builds the certificate search and sends the page numbers as plain
        // string concatenation.
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize

        // Example: rv_cert_r_id = ["3","9"] builds ",3,9", trimmed to "3,9", and that value goes
        // into both cert_type and cert_type_son.
        if (rv_cert_r_id.size > 0) {
            var id: String = ""
            for (i in rv_cert_r_id.indices) {
                id += "," + rv_cert_r_id.get(i)
            }
            id = MyUtil.trimBothEndsChars(id, ",")
            cert_type = id
            cert_type_son = id
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            map["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            map["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)) {
            map["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            map["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            map["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        // keyword from initViewSearch wins; otherwise key from the intent or tv_edit's search
        // action is sent under the same name.
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword
        } else if (!TextUtils.isEmpty(key)) {
            map["keyword"] = key
        }
        if (!TextUtils.isEmpty(join_years)) {
            map["join_years"] = join_years
        }


        // Common parameters are merged into a new map, cast back to TreeMap.
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(map2).enqueue(object :
            Callback<MResumeCCertBean> {
            override fun onResponse(
                call: Call<MResumeCCertBean>,
                response: Response<MResumeCCertBean>
            ) {
                // a certificate reply that arrives after the talent tab was chosen is stale
                if (tab_position == 0) return
                // 填充各控件的数据
                try {


                    if (findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }


                    // Here the body's code is compared with the string "200", while loadData
                    // compares its code with the number 200.
                    if (response.body()!!.code == "200") {
                        // As in loadData, page 1 or lower replaces ItemList2 and later pages
                        // append.
                        if (page <= 1) {
                            ItemList2.clear()
                        }

                        if (response.body()!!.data != null) {
                            if (null != response.body()!!.data!!.list) {
                                if (response.body()!!.data!!.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data!!.list)
                                }

                            }
                            // A non-numeric total throws, which the catch swallows, skipping the
                            // adapter and empty-state updates below.
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_num)) {
                                page_num = response.body()!!.data!!.page_num.toInt()
                            }

                        }
                    }
                    // The empty-state view follows the accumulated certificate list.
                    if (ItemList2 != null && ItemList2.size > 0) findViewById<LinearLayout>(R.id.ll_is_no_data)!!.setVisibility(
                        View.GONE
                    ) else findViewById<LinearLayout>(R.id.ll_is_no_data)!!.setVisibility(View.VISIBLE)
                    //既有证书人才
                    certItemPageAdapter!!.updatalist(ItemList2)
                    // Switches rv_view to the certificate adapter on each successful parse.
                    findViewById<RecyclerView>(R.id.rv_view)!!.setAdapter(certItemPageAdapter)

                } catch (e: Exception) {
                }
            }

            // On failure a "data_return" event is posted and both indicators are finished.
            override fun onFailure(call: Call<MResumeCCertBean?>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }

        })

    }
    private fun AreaToastView(data: String) {
        val inflater = LayoutInflater.from(context)
        // A new content view is inflated on each call; the PopupWindow is created only when
        // showAreaDialog is still null, wrapping the view inflated in that call.
        val view: View =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (null == showAreaDialog) {
            showAreaDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            // Popup set-up: bottom-enter animation, focusable and outside-touchable, with a
            // transparent background and full-screen size.
            showAreaDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showAreaDialog!!.setFocusable(true)
            showAreaDialog!!.setOutsideTouchable(true)
            val dw = ColorDrawable(0x00000000)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showAreaDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // Keeps the window alpha at 1, so the screen behind is not dimmed.
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll_input = view.findViewById<View>(R.id.ll_input) as LinearLayout
            // cl_item is the layout's backdrop, and a tap on it dismisses the popup without
            // changing any filter.
            view.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener{
                showAreaDialog!!.dismiss()
            }

            val tv_reset = view.findViewById<TextView>(R.id.tv_reset)
            val tv_success = view.findViewById<TextView>(R.id.tv_success)

            val recycler_view = view.findViewById<RecyclerView>(R.id.recycler_view)
            val tv_switch_city = view.findViewById<TextView>(R.id.tv_switch_city)
            tv_switch_city.setOnClickListener { v: View? ->
                val intent_switch_city = Intent(context, SwitchCityActivity::class.java)
                // Opens SwitchCityActivity; the list here is rebuilt when a city-switch event
                // later reaches onEventReceived.
                startActivity(intent_switch_city)
            }
            // Reset clears the sub-area filter, restores cityid from temporary_cityid when that is
            // set, relabels the tab and unticks every area. It does not reload the list.
            tv_reset.setOnClickListener { v: View? ->
                three_cityid = ""//子地址
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid //保存背景地址
                }
                findViewById<TextView>(R.id.tv_area)!!.setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)
            }
            // Confirm rebuilds three_cityid from the ticked areas, relabels tv_area, reloads the
            // current tab and saves cityid as the home city.
            tv_success.setOnClickListener { v: View? ->
                var content = ""
                three_cityid = "" //子地址
                showAreaDialog!!.dismiss()
                var is_select_count = 0 //选中多少条
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        // Ids gather as "5,7," and are trimmed below, while only the first ticked
                        // name goes into the label. Example: ticked A (id 5) and B (id 7) give
                        // three_cityid "5,7" and the label "A..."; nothing ticked gives "区域选择".
                        three_cityid += AreaItemBeanList[i].id + ","
                        is_select_count++
                        if (is_select_count == 1) content += AreaItemBeanList[i].name + ","
                    }
                }
                content = MyUtil.trimBothEndsChars(content, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (is_select_count > 1) content = "$content..."
                if (is_select_count == 0) content = "区域选择"
                findViewById<TextView>(R.id.tv_area)!!.setText(content)
                if (tab_position==0){
                    loadData()
                }else{
                    loadData2()
                }

                ShareUtil(context).SetContent("home_city_id", cityid) //保存最新城市id

            }
            // adapter_Area is still null on the first call, so this line does nothing then.
            adapter_Area?.updatalist(AreaItemBeanList)
            // The recycler is new on the first call, so the adapter, a 3-column grid and the
            // spacing decoration are created once here.
            if (recycler_view.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                recycler_view.layoutManager = GridLayoutManager(context, 3)//把布局显示列表
                recycler_view.adapter = adapter_Area
                recycler_view.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.getResources()
                            .getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                recycler_view.adapter = adapter_Area
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 同步 地区
     */
    private fun initAreaData() {
        // The city tree is cached in the "public_city" ShareUtil under "all_city"; without it the
        // tree is fetched by getCity, whose reply runs the same walk.
        if (TextUtils.isEmpty(ShareUtil(context,"public_city").GetContent("all_city"))) {
            getCity()
        } else {
            try {
                val CityContent = ShareUtil(context,"public_city").GetContent("all_city")
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(CityContent, MultiCityBean.DataBean::class.java)
                // Walks province, city and district levels. A city whose id equals cityid sets
                // location_select to its name; a city whose name equals location_select replaces
                // AreaItemBeanList with its districts. With both fields empty the list is left
                // untouched, and when several cities match, the last match wins because each match
                // clears the list first.
                if (CityBean?.getCity() != null && CityBean?.getCity()!!.size > 0) {
                    var i = 0
                    val cityLength = CityBean?.getCity()!!.size
                    while (i < cityLength) {
                        if ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean?.getCity()?.get(i) as MultiCityBean.DataBean.CityBean).getList()!!.size > 0) {
                            var i1 = 0
                            val gradeLength = (CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()!!.size
                            while (i1 < gradeLength) {
                                if (!TextUtils.isEmpty(cityid) && cityid == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getId()) {
                                    location_select = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                }
                                if (!TextUtils.isEmpty(location_select) && location_select == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getName()) {
                                    // Cleared even when the matching city has no children, which
                                    // leaves the area grid empty.
                                    AreaItemBeanList.clear()
                                    if (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList() != null && ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size > 0) {
                                        var i2 = 0
                                        val secondLength = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size
                                        while (i2 < secondLength) {
                                            // District nodes become AreaItemBean rows with id and
                                            // name only, so select starts false.
                                            val areaItembean = AreaItemBean()
                                            areaItembean.setId((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getId())
                                            areaItembean.setName((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getName())
                                            AreaItemBeanList.add(areaItembean)
                                            i2++
                                        }
                                    }
                                }
                                i1++
                            }
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 获取地区数据
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        // Requests the city tree with r_type "1"; the common parameters are merged in before the
        // call.
        map["r_type"] = "1"
        val enMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(enMap).enqueue(object : Callback<MultiCityBean> {

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()

            }

            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    val data = response.body()
                    // data?.code makes a null body fail the check quietly instead of throwing.
                    if (data?.code == 200) {
                        if (data.data != null) {
                            var CityContentGson = Gson()
                            var CityContent = CityContentGson.toJson(data.data)
                            // The reply is cached under "all_city" so initAreaData can skip this
                            // request next time.
                            ShareUtil(context,"public_city").SetContent("all_city",CityContent)
                            CityBean = data.data
                            // Same three-level walk as in initAreaData, driven by cityid and
                            // location_select.
                            if (CityBean?.getCity() != null && CityBean?.getCity()!!.size > 0) {
                                var i = 0
                                val cityLength = CityBean?.getCity()!!.size
                                while (i < cityLength) {
                                    if ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean?.getCity()?.get(i) as MultiCityBean.DataBean.CityBean).getList()!!.size > 0) {
                                        var i1 = 0
                                        val gradeLength = (CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()!!.size
                                        while (i1 < gradeLength) {
                                            if (!TextUtils.isEmpty(cityid) && cityid == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getId()) {
                                                location_select = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                            }
                                            if (!TextUtils.isEmpty(location_select) && location_select == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getName()) {
                                                AreaItemBeanList.clear()
                                                if (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList() != null && (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size > 0) {
                                                    var i2 = 0
                                                    val secondLength = (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size
                                                    while (i2 < secondLength) {
                                                        val areaItembean = AreaItemBean()
                                                        areaItembean.setId((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getId())
                                                        areaItembean.setName((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getName())
                                                        AreaItemBeanList.add(areaItembean)
                                                        i2++
                                                    }
                                                }
                                            }
                                            i1++
                                        }
                                    }
                                    i++
                                }
                            }

                            }
                        }
                    } catch(e : Exception){
                    }
            }
        })
    }

    /**
     * 加载职业数据
     */
    private fun loadJobData() {
        val map = TreeMap<String, String>()
        // Requests the job tree with r_type "1".
        map["r_type"] = "1"
        val enMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(enMap).enqueue(object : Callback<MultiJobBean> {
            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()

            }

            override fun onResponse(
                call: Call<MultiJobBean>,
                response: Response<MultiJobBean>
            ) {
                onDialogEnd()
                try {
                    val data = response.body()
                    if (data?.code == 200) {
                        if (data.data != null) {
                            // Stored before the walk because bindDataList, called when the popup
                            // is built, reads it.
                            multiJobBean = data.data
                            AllRightItemList.clear()
                            // Only job[0] is flattened. An empty job list throws at [0], and the
                            // catch then skips building the occupation popup.
                            if (multiJobBean != null && multiJobBean?.getJob() != null && multiJobBean?.getJob()!![0]!!.getList() != null && multiJobBean?.getJob()!![0]!!.getList().size > 0) {
                                for (i in 0 until multiJobBean?.getJob()!![0]!!.getList().size) {
                                    if (multiJobBean?.getJob()!![0]!!.getList()[i].getList() != null && multiJobBean?.getJob()!![0]!!.getList()[i].getList().size > 0) {
                                        for (j in 0 until multiJobBean?.getJob()!![0]!!.getList()[i].getList().size) {
                                            // Example: job[0] has categories A with 2 children and
                                            // B with 3, giving 5 entries in AllRightItemList.
                                            AllRightItemList.add(multiJobBean?.getJob()!![0]!!.getList()[i].getList()[j])
                                        }
                                    }
                                }
                            }
                            // A non-empty title makes the builder refresh the popup view after
                            // binding.
                            OccupationToastView("职业名称")
                        }
                    }
                } catch(e : Exception){
                }
            }
        })
    }

    /*职位三级分选择弹窗*/
    private fun OccupationToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        // A new view is inflated on each call; the PopupWindow is created only when
        // showJobOccupationDialog is null.
        val view: View = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val builder = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            showJobOccupationDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            // Not focusable and not outside-touchable, so the popup closes through cl_item or the
            // confirm button.
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            // 实例化一个ColorDrawable颜色为透明
            val dw = ColorDrawable(0x00000000)
            //设置弹出窗体的背景
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            var ll_job = view.findViewById<View>(R.id.ll_job) as LinearLayout //大布局
            var cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout //item点击事件
            var tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView //重置按钮
            var tv_confirm = view.findViewById<View>(R.id.tv_confirm) as TextView //确认按钮
            var rv_job_l = view.findViewById<View>(R.id.rv_job_l) as RecyclerView //左边全部职位列表
            var rv_job_r = view.findViewById<View>(R.id.rv_job_r) as RecyclerView //右边选择职位列表

            // Collects the lists of every job entry, but bindDataList at the end of this method
            // replaces LeftItemList with job[0].list alone.
            if (LeftItemList != null) {
                LeftItemList.clear()
            }

            if (this.multiJobBean != null&&multiJobBean!!.job!=null) {
                if (this.multiJobBean!!.job.size > 0) {
                    for (i in 0 .. this.multiJobBean!!.job.size-1) {
                        LeftItemList.addAll(this.multiJobBean!!.job[i].list)
                    }
                }
            }
            // Each recycler gets its adapter once; the adapters keep the live list objects.
            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }

            if (RightItemList != null) {
                RightItemList.clear()
            }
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

            // Reset unticks every left and right item, empties the right list, rv_job_r_id and
            // jobid; it does not reload, so the list keeps its old results until the next request.
            tv_reset.setOnClickListener {
                if (LeftItemList != null && LeftItemList.size > 0) {
                    for (i in 0 .. LeftItemList.size-1) {
                        LeftItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                if (AllRightItemList != null && AllRightItemList.size > 0) {
                    for (i in 0 .. AllRightItemList.size-1) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id?.clear()
                jobid = ""
            }

            // rv_job_r_id is emptied first, so it holds only the ids selected now.
            // Names are joined like "A,B," and then trimmed to "A,B".
            tv_confirm.setOnClickListener {
                var result = ""
                rv_job_r_id.clear()
                jobid = ""

                for (i in 0 .. AllRightItemList.size-1) {
                    if (AllRightItemList[i].isSelect) {
                        var id = AllRightItemList[i].id
                        rv_job_r_id.add(id)
                        result = result + AllRightItemList[i].name + ","
                    }
                }
                val rep: String = MyUtil.trimBothEndsChars(result, ",")
                // loadData joins rv_job_r_id into jobid before building the request, then the
                // popup closes.
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            // Syncs the left and right lists with multiJobBean and rv_job_l_id once the adapters
            // exist.
            bindDataList("")

            // A non-empty title forces a redraw of the view and an update of the popup.
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Each tab change resets page to 1 and reloads that tab's data; a null tab throws at the
        // !!.
        when (tab!!.position) {
            0 -> {
                tab_position=0
                page=1
                loadData()
            }
            1 -> {
                tab_position=1
                page=1
                loadData2()
                // The certificate adapter is attached right away, showing ItemList2 from earlier
                // visits until the reply replaces it; tab 0's adapter is put back by the loadData
                // reply.
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }

        }

        // Swaps the filter bars to match the tab just selected.
        if (tab_position==0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        }
        else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }

    /*绑定职位三级分类信息*/
    private fun bindDataList(id: String) {
        /*一级职位信息*/
        if (LeftItemList != null) {
            // Left column is rebuilt from job[0].list every time; multiJobBean must be loaded or
            // the !! below throws.
            LeftItemList?.clear()
        }
        LeftItemList.addAll(multiJobBean!!.job[0]!!.list)
        // When a left id is set, only the entry with that id keeps isSelect true; with no id the
        // flags are left as they are.
        if (LeftItemList != null && LeftItemList.size > 0&&!TextUtils.isEmpty(rv_job_l_id)) {
            for (i in 0 .. LeftItemList.size-1) {
                LeftItemList!![i].isSelect = false
                if (rv_job_l_id.equals(LeftItemList[i].id)) {
                    LeftItemList!![i].isSelect = true
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        /*二级职位信息*/
        if (RightItemList != null) {
            RightItemList?.clear()
        }

        /*点击的如果是二级菜单，则显示该二级对应的三级菜单数据*/
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // Stays 0 when no entry matches, so the first category's children are shown. Example:
            // rv_job_l_id equal to the id of list[2] sets l_size to 2.
            var l_size = 0
            //当点击第一级的时候下标为0
            for (i in 0 .. multiJobBean!!.job[0]!!.list.size-1) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0]!!.list[i].id)) {
                    l_size = i//当点击的是二级菜单的时候，他的下标
                }
            }
            if (multiJobBean!!.job[0]!!.list[l_size] != null&&multiJobBean!!.job[0]!!.list[l_size]!!.list != null) {
                // The right column shows the chosen category's children; their tick state lives on
                // the shared item objects, which AllRightItemList also holds.
                RightItemList.addAll(multiJobBean!!.job[0]!!.list[l_size]!!.list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(id)){
                    // With a non-empty id the right adapter is told which item to mark; callers
                    // here pass "".
                    adapter_r.setId(id)

                    for (i in 0 .. RightItemList.size-1) {

                        rv_job_r_id.equals(RightItemList[i].id)
                    }

                }



            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(id)){
                adapter_r.setId(id)
            }
        }
        // Full refresh of both columns after the lists were replaced in place.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()

    }
    /**
     * 薪酬
     */
    private fun SalaryToastView(data: String) {
        // A new view is inflated per call; the popup is created only when showSalaryDialog is
        // null.
        val view1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.setFocusable(false) //设置PopupWindow不获取焦点
            showSalaryDialog!!.setOutsideTouchable(false)
            val dw = ColorDrawable(0x0000)
            //背景颜色
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showSalaryDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1f)

        }
        try {
            val llContent = view1.findViewById<View>(R.id.ll_content) as LinearLayout
            val clItem = view1.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view1.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = view1.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job_salary = view1.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_how_much = view1.findViewById<View>(R.id.tv_how_much) as TextView
            // A non-empty title is shown in tv_how_much; bindDigital passes "期望月薪".
            if (!TextUtils.isEmpty(data)) {
                tv_how_much.visibility = View.VISIBLE
                tv_how_much.text = data
            }
            //薪酬
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(this.context, SalaryItemList)
                rv_job_salary.layoutManager = GridLayoutManager(this.context, 3)
                rv_job_salary.adapter = adapter_job_salary
                val bottomPadding = this.context.resources
                    .getDimensionPixelSize(R.dimen.dp_10)
                val dw = ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(bottomPadding, dw))
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            clItem.setOnClickListener { showSalaryDialog!!.dismiss() }
            // Reset unticks every salary item and forgets salaryitemBean, but salary keeps its
            // value until confirm or a salary click changes it.
            tv_reset.setOnClickListener {
                for(i in 0 until  SalaryItemList.size){
                    SalaryItemList[i].select=false
                }
                salaryitemBean=null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            tv_confirm.setOnClickListener {
                // Confirm sends salaryitemBean's id, or drops the salary filter when none is held,
                // then reloads the talent list.
                salary=""
                salaryitemBean?.run {
                    salary = id
                }
                loadData()
                showSalaryDialog!!.dismiss()
            }
        }catch (e:java.lang.Exception){

        }
    }

    /**
     * 绑定字典数据
     */
    private fun bindDigital() {
        // Does nothing until DataComBean is set; an exception inside reaches the caller's catch,
        // which skips the rest.
        if (null != DataComBean) {
            // Cleared first so a second call does not duplicate the rows.
            SalaryItemList.clear()// 期望月薪
            EduItemList.clear() // 学历
            ExpBeanList.clear()//经验
            if (null!=DataComBean!!.salary &&  DataComBean!!.salary.name_select != null) {
                if(DataComBean!!.salary.name_select.size>0){
                    for (i in 0 until DataComBean!!.salary.name_select.size) {
                        val sbean = SalaryitemBean()
                        // Entries pair by index, so salary.id must be at least as long as
                        // name_select; a shorter id array throws and stops bindDigital.
                        sbean.id=DataComBean!!.salary.id.get(i)
                        sbean.name=DataComBean!!.salary.name_select.get(i)
                        SalaryItemList.add(sbean)
                    }
                }

            }
            // report, mun and welfare entries are read here but not added to any list.
            if (DataComBean!!.report.id != null) {
                if(DataComBean!!.report.id.size>0){
                    for (i in 0 until DataComBean!!.report.id.size) {
                        val sbean = ReportItemBean()
                        sbean.id=DataComBean!!.report.id.get(i)
                        sbean.name=DataComBean!!.report.name.get(i)

                    }
                }

            }
            if (DataComBean!!.mun.id != null) {
                if(DataComBean!!.mun.id.size>0){
                    for (i in 0 until DataComBean!!.mun.id.size) {
                        val sbean = MunItemBean()
                        sbean.id=DataComBean!!.mun.id.get(i)
                        sbean.name=DataComBean!!.mun.name.get(i)

                    }
                }

            }
            if (DataComBean!!.welfare != null) {
                if(DataComBean!!.welfare.size>0){
                    for (i in 0 until DataComBean!!.welfare.size) {
                        val sbean = WelfareItemBean()
                        sbean.id=DataComBean!!.welfare.get(i).id
                        sbean.name=DataComBean!!.welfare.get(i).name

                    }
                }

            }
            // Example: edu.id ["1","2"] with edu.name ["A","B"] gives two EduItemBean rows, id "1"
            // with name "A" and id "2" with name "B".
            if (DataComBean!!.edu.id != null) {
                if(DataComBean!!.edu.id.size>0){
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        val sedu = EduItemBean()
                        sedu.id=DataComBean!!.edu.id.get(i)
                        sedu.name=DataComBean!!.edu.name.get(i)
                        EduItemList.add(sedu)
                    }
                }

            }
            if (DataComBean!!.exp.id != null) {
                if(DataComBean!!.exp.id.size>0){
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        val sexp = ExpItemBean()
                        sexp.id=DataComBean!!.exp.id.get(i)
                        sexp.name=DataComBean!!.exp.name.get(i)
                        ExpBeanList.add(sexp)
                    }
                }

            }
            // The two builders run before the updatalist calls because they create the lateinit
            // adapters used there.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)// 期望月薪
            adapter_edu.updatalist(EduItemList) // 学历
            adapter_exp.updatalist(ExpBeanList)//经验
        }
    }

    //学历
    private fun EduToastView(data: String) {
        // One popup holds two grids, education and experience, created once each.
        val view = View.inflate(this, R.layout.dialog_layout_bottom_content2, null)
        if (showEduDialog == null) {
            showEduDialog =
                PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showEduDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)

        }
        try {
            val ll_job: LinearLayout = view.findViewById(R.id.ll_job)

            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            // The education grid id comes from the com.hyphenate.easeui R class; the experience
            // grid uses the app's R.id.rv_exp.
            val rv1: RecyclerView = view.findViewById(com.hyphenate.easeui.R.id.rv)
            val rv: RecyclerView = view.findViewById(R.id.rv_exp)
            if (rv1.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv1.layoutManager = GridLayoutManager(context, 3)
                rv1.adapter = adapter_edu
                rv1.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv1.adapter = adapter_edu
            }

            if (rv.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_exp
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv.adapter = adapter_exp
            }

            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset empties edu and exp at once and unticks both grids; it does not reload.
            tv_reset.setOnClickListener {
                edu=""
                exp=""

                for (def in 0 until EduItemList.size) {
                    EduItemList[def].select = false
                }
                adapter_edu.updatalist(EduItemList)

                for (def in 0 until ExpBeanList.size) {
                    ExpBeanList[def].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }

            // Confirm takes the last ticked id in each grid; with none ticked, edu and exp keep
            // their current values, which the click events below may already have set. Then the
            // talent list reloads.
            tv_confirm.setOnClickListener {
                for (def in 0 until EduItemList.size) {
                    if(EduItemList[def].select){
                        edu=EduItemList[def].id
                    }
                }
                for (def in 0 until ExpBeanList.size) {
                    if(ExpBeanList[def].select){
                        exp=ExpBeanList[def].id
                    }
                }
                showEduDialog!!.dismiss()
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    //section===============================================证书=============================================================

    //证书弹窗
    private fun CertToastView(data: String) {
        // Reuses the job occupation layout, with left categories and right certificate children.
        val view = View.inflate(this, R.layout.dialog_layout_job_occupation, null)
        if (showJobCertDialog == null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog =
                PopupWindow(
                    view,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    true
                )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            // Same shape as the other popups: not focusable, not outside-touchable, transparent
            // and full-screen.
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showJobCertDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)

        }
        try {
            var ll_job_occupation: LinearLayout = view.findViewById(R.id.ll_job)

            var cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            var tv_reset: TextView = view.findViewById(R.id.tv_reset)
            var tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            var rvLeft: RecyclerView = view.findViewById(R.id.rv_job_l)

            var rvRight: RecyclerView = view.findViewById(R.id.rv_job_r)

            // Adapters are created once per recycler over LeftCertItemList and RightCertItemList.
            if (rvLeft.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rvLeft.layoutManager = LinearLayoutManager(context)
                rvLeft.adapter = adapter_cert_l
            } else {
                rvLeft.adapter = adapter_cert_l
            }

            if (RightItemList != null) {
                RightItemList.clear()
            }
            if (rvRight.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rvRight.layoutManager = LinearLayoutManager(context)
                rvRight.adapter = adapter_cert_r
            } else {
                rvRight.adapter = adapter_cert_r
            }

            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            // Reset clears the adapter's marked id, empties the right list, unticks every left and
            // right item, drops the left choice and rebinds, which leaves the right column empty.
            tv_reset.setOnClickListener {
                adapter_cert_r.setId("")
               if(RightCertItemList!=null){RightCertItemList.clear()}

                adapter_cert_r.updatalist(RightCertItemList)


                //左边全部取消
                for (index in 0 until LeftCertItemList.size) {
                    LeftCertItemList[index].select = false
                }

                //右边全部取消
                for (index in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[index].select = false
                }


                rv_cert_l_id = ""
                bindCertDataList("")
            }

            // The certificate fields are emptied before reloading, so with nothing ticked
            // loadData2 sends no certificate filter.
            tv_confirm.setOnClickListener {
                var data1 = ""
                rv_cert_r_id.clear()
                cert_type = ""
                cert_type_son = ""
                for (i in 0 until AllRightCertItemList.size) {
                    if (AllRightCertItemList[i].isSelect) {
                        val t1 = AllRightCertItemList[i].getId()
                        rv_cert_r_id.add(t1)
                        data1 += AllRightCertItemList[i].getName() + ","

                    }
                }
                MyUtil.trimBothEndsChars(data1, ",")

                showJobCertDialog!!.dismiss()
                loadData2()
            }


            // Builds both columns from certCategoryBean; with no left id chosen the right column
            // stays empty.
            bindCertDataList("")


            if (!TextUtils.isEmpty(data)) {

                view.invalidate()
                showJobCertDialog!!.update()

            }
        } catch (e: Exception) {
        }

    }

    //section===============================================证书=============================================================

    /**
     * 绑定证书，右侧数据
     */
    private fun bindCertDataList(id: String?) {
        // Rebuilds both columns from certCategoryBean each time; it and both adapters must already
        // exist, or the dereferences throw.
        LeftCertItemList.clear()
        RightCertItemList.clear()
        for (i in certCategoryBean!!.cert.indices) {
            // Every category's isSelect is cleared first, so at most one left entry ends up
            // highlighted.
            certCategoryBean!!.cert[i].isSelect = false
        }
        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            // Stays 0 when no category matches, so the first category's children are shown.
            // Example: rv_cert_l_id equal to cert[3].id highlights cert[3] and lists its children.
            var index = 0
            for (i in certCategoryBean!!.cert.indices) {
                if (rv_cert_l_id == certCategoryBean!!.cert[i].id) {
                    certCategoryBean!!.cert[i].isSelect = true
                    index = i
                }
            }
            if (certCategoryBean!!.cert[index].list != null) {
                if (certCategoryBean!!.cert[index].list.size > 0) {
                    // The right rows are the same objects held in AllRightCertItemList, so their
                    // tick state carries over between left categories.
                    RightCertItemList.addAll(certCategoryBean!!.cert[index].list)
                    adapter_cert_r.updatalist(RightCertItemList)
                    if (!TextUtils.isEmpty(id)) {
                        adapter_cert_r.id = id
                        for (i in RightCertItemList.indices) {
                            rv_job_r_id.equals(RightCertItemList[i].id)
                        }
                    }
                }
            }
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(id)) {
                adapter_cert_r.id = id
            }
        }
        // Full refresh of both columns after the in-place rebuild.
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * 选择入行时长
     */
    private fun JoinYearsToastView(s: String?) {
        // A new view is inflated per call; the popup is created once, when showJoinYearsDialog is
        // null.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) { //首次创建弹窗
            showJoinYearsDialog = PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJoinYearsDialog!!.setBackgroundDrawable(dw)
            showJoinYearsDialog!!.width = WindowManager.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = WindowManager.LayoutParams.MATCH_PARENT
            //设置背景透明度
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view.findViewById<View>(R.id.tv_clear) as TextView
            val tv_ok = view.findViewById<View>(R.id.tv_ok) as TextView
            val rv = view.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView
            val tv_title = view.findViewById<View>(R.id.tv_title) as TextView
            // A non-empty title is shown; getCert passes "合作年限".
            if (!TextUtils.isEmpty(s)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = s
            }
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                //添加网格分割线
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val dividerColor = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(dividerWidth, ColorDrawable(dividerColor)))
            } else {
                rv.adapter = adapter_join_years
            }
            cl_item.setOnClickListener { showJoinYearsDialog!!.dismiss() }
            // Clear empties join_years and unticks every item without reloading.
            tv_clear.setOnClickListener {
                join_years = ""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // Confirm keeps the last ticked id, or the current join_years when none is ticked,
            // then reloads the certificate list.
            tv_ok.setOnClickListener { //确认选择
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList[i].select) { //选中
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
                loadData2() //加载列表
            }
        } catch (e: Exception) {
        }



    }
    private fun getCertClassify() {
        var map = TreeMap<String, String>()
        // Requests categories with r_type "1"; the stored login token is added when present.
        map["r_type"] = "1"
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            maps["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getCertCategory(maps).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    // A null body throws at the !! and the catch drops the reply without a toast.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data
                            // These rows are appended to the left list; bindCertDataList clears
                            // and refills it when the popup is built.
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size)
                                    LeftCertItemList.add(certCategoryBean!!.cert[i])
                            }
                        }

                        // The right list is prefilled from cert[cert_r_default] and every
                        // category's children are flattened into AllRightCertItemList.
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            RightCertItemList.clear()
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (j in 0 until certCategoryBean!!.cert[cert_r_default].list.size)
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[j])
                            }
                            //加载全部证书数据
                            for (l in 0 until certCategoryBean!!.cert.size) {
                                if (certCategoryBean!!.cert[l].list != null && certCategoryBean!!.cert[l].list.size > 0) {
                                    for (k in 0 until certCategoryBean!!.cert[l].list.size)
                                        AllRightCertItemList.add(certCategoryBean!!.cert[l].list[k])
                                }

                            }
                        }
                        // The block repeats the fill after clearing both lists, so
                        // AllRightCertItemList ends with each child once. Example: categories with
                        // 2 and 4 children leave 6 entries.
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                RightCertItemList.clear()
                                AllRightCertItemList.clear()
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    for (j in 0 until certCategoryBean!!.cert[cert_r_default].list.size)
                                        RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[j])
                                }
                                //加载全部证书数据
                                for (l in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[l].list != null && certCategoryBean!!.cert[l].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[l].list.size)
                                            AllRightCertItemList.add(certCategoryBean!!.cert[l].list[k])
                                    }

                                }
                            }
                        }
                        // Builds the certificate popup, which calls bindCertDataList and needs
                        // certCategoryBean set.
                        CertToastView("证书专业")
                    } else {
                        // A non-200 code shows the server message as a toast.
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

    //获取证书等信息
    private fun getCert() {
        // Options request with the common parameters, plus the stored token when present.
        retrofitHttpService.getCert((Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>)
                .also {
                    if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        it["token"] = ShareUtil(context).GetContent("token")
                    }
                })
                .enqueue(object : Callback<CertBean> {
                    override fun onFailure(call: Call<CertBean>, t: Throwable) {
                        onDialogEnd()
                    }

                    override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                        onDialogEnd()
                        try {
                            // Options are appended to the cooperation and join-years lists without
                            // clearing them first.
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                if (data != null) {
                                    certBean = data
                                }
                                if (certBean != null) {
                                    //合作方式
                                    if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                        for (i in 0 until certBean!!.join.name.size) {
                                            // Entries pair name[i] with id[i]; empty names and the
                                            // prompt entry are skipped, so the grid shows real
                                            // choices only.
                                            if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                                CooperationItemBean().apply {
                                                    id = certBean!!.join.id[i]
                                                    name = certBean!!.join.name[i]
                                                }.let {
                                                    CooperationItemList.add(it)
                                                }
                                            }
                                        }
                                    }
                                    //合作年限
                                    if (certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                                        for (i in 0 until certBean!!.joinyears.name.size) {
                                            if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                                JoinYearsItemBean().apply {
                                                    id = certBean!!.joinyears.id[i]
                                                    name = certBean!!.joinyears.name[i]
                                                }.let {
                                                    JoinYearsItemList.add(it)
                                                }
                                            }
                                        }
                                    }

                                }

                                // Both builders run first because they create the lateinit
                                // adapters updated next.
                                CooperationToastView("合作方式")
                                JoinYearsToastView("合作年限")
                                adapter_join_years.updatalist(JoinYearsItemList)
                                adapter_cooperation.updatalist(CooperationItemList)

                            } else
                                ToastUtil.showToast(context, response.body()!!.message)

                        } catch (e: Exception) {

                        }

                    }
                })
    }

    //合作方式
    private fun CooperationToastView(data: String) {
        // A new view is inflated per call; the popup is created once, when showCooperationDialog
        // is null.
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                    mView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);//自定义view
            showCooperationDialog?.animationStyle = R.style.DialogBottomEnter
            showCooperationDialog?.isFocusable = false // 不获取焦点
            showCooperationDialog?.isOutsideTouchable = false //不允许在外点击消失
            showCooperationDialog?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置背景色
            showCooperationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)//设置不透明度
        }
        try {
            //遮罩背景
            val ll_trans = mView.findViewById<View>(R.id.ll_trans) as LinearLayout
            val cl_item = mView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val job_del = mView.findViewById<View>(R.id.job_del) as TextView
            val job_ok = mView.findViewById<View>(R.id.job_ok) as TextView
            val rv = mView.findViewById<View>(R.id.rv) as RecyclerView
            val job_title = mView.findViewById<View>(R.id.job_title) as TextView

            // A non-empty title is shown; getCert passes "合作方式".
            if (!TextUtils.isEmpty(data)) {
                job_title.visibility = View.VISIBLE
                job_title.text = data
            }

            if (rv.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation

                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(color)))
            } else {
                rv.adapter = adapter_cooperation
            }

            //点击外部关闭
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }

            // Clear empties join_type and unticks every item without reloading.
            job_del.setOnClickListener {
                join_type = ""
                for (i in 0 until CooperationItemList.size)
                    CooperationItemList[i].select = false
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // Confirm keeps the last ticked id, or the current join_type when none is ticked, then
            // reloads the certificate list.
            job_ok.setOnClickListener {
                for (i in 0 until CooperationItemList.size)
                    if (CooperationItemList[i].select) {
                        join_type = CooperationItemList[i].id
                    }
                showCooperationDialog!!.dismiss()
                loadData2()
            }

        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any popup still open; the safe calls skip popups that were never built.
        showJobOccupationDialog?.dismiss()
        showSalaryDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showEduDialog?.dismiss()
        showJobCertDialog?.dismiss()
        showAreaDialog?.dismiss()
    }

    override fun isRegisterEventBus(): Boolean {
        // Always returns true to MBaseActivity; onEventReceived below is this screen's @Subscribe
        // handler.
        return true
    }

    //接收事件----默认在UI线程ThreadMode.MAIN，所以不需要切换到UI线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(dto: Event<Any>?) {


        //dto为接收到的数据，scode为对应的键
        when (dto?.scode) {
            "rv_job_area_cap" -> {  //右侧地区
                // Cases are keyed by dto.scode. For an area click, the clicked item's select flag
                // is copied to the first list entry with the same id.
                if (dto.data != null) {
                    val AreaItemBean = dto.data as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList?.size!! > 0) {
                        for (i in AreaItemBeanList?.indices!!) {
                            if (AreaItemBean.id == AreaItemBeanList?.get(i)?.id) {
                                AreaItemBeanList?.get(i)?.select = AreaItemBean.select
                                break   //跳出循环
                            }
                        }
                    }


                    //判断 全选其他的自动取反
                    if (AreaItemBean.name != "全部" && AreaItemBean.select == true) {
                        AreaItemBeanList?.get(0)?.select = false
                    }

                    //判断  全部 的自动取反
                    if (AreaItemBean.name == "全部" && AreaItemBean.select == true) {

                        for (i in AreaItemBeanList?.indices!!) {
                            AreaItemBeanList?.get(i)?.select = false
                        }

                        AreaItemBeanList?.get(0)?.select = true
                    }
                }

                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    // rv_area is looked up in the activity layout and cast; adapter_Area is
                    // attached there when it exists.
                    val rvArea = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
                    rvArea.adapter = adapter_Area
                }
            }



            //切换城市   --热门城市
            "rv_hot_city_cap" -> {
                // A hot-city pick switches cityid, restarts at page 1, caches the city as the home
                // city and reloads the current tab.
                location_select = ""
                if (dto.data != null) {
                    val HotCityBean: HotCityBean.DataBean = dto.data as HotCityBean.DataBean
                    cityid = HotCityBean.id
                    page = 1
                    location_select = HotCityBean.name
                    //切换城市后的缓存
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    //重新获取列表数据
                    if (tab_position == 0) loadData() else loadData2()
                }



        // Without the city tree, initAreaData loads it; otherwise AreaItemBeanList is rebuilt from
        // the districts of the city named location_select.
        if (CityBean == null) { //无城市列表数据时，重新获取--切换城市
            initAreaData()
        } else {//标记选中---再次点击城市
            if (CityBean?.city != null) {
                if (CityBean?.city!!.size > 0) {
                    val size = CityBean?.city!!.size
                    for (i in 0 until size) {
                        if (CityBean?.city!![i]?.list != null) {
                            if (CityBean?.city!![i]?.list!!.size > 0) {
                                val size = CityBean?.city!![i]?.list!!.size
                                for (j in 0 until size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select  == CityBean?.city!![i]?.list!![j]?.name) {

                                            // Cleared for the matching city even when it has no
                                            // districts, leaving the area grid empty.
                                            AreaItemBeanList!!.clear()

                                            if (CityBean?.city!![i]?.list!!.get(j).list != null) {
                                                if (CityBean?.city!![i]?.list!!.get(j).list!!.size > 0) {
                                                    for (k in CityBean?.city!![i]?.list?.get(j)?.list!!.indices) {
                                                        val ele = AreaItemBean()
                                                        ele.id=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).id)
                                                        ele.name=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).name)
                                                        AreaItemBeanList!!.add(ele)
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
        // Pushes the rebuilt list to the area adapter and re-attaches it to rv_area.
        if (adapter_Area != null) {
            adapter_Area?.updatalist(AreaItemBeanList)
            val rvArea = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
            rvArea.adapter = adapter_Area
        }


            }



            "rv_job_edu_cap" -> {  //学历子项
                // Education clicks act as single choice: edu is emptied, every item unticked, and
                // only the first item with the clicked id is ticked and copied into edu.
                edu = ""
                if (dto.data != null) {
                    val EduItemBean: EduItemBean = dto.data as EduItemBean
                    //全部设置为false  再标记选中
                    for (i in EduItemList.indices) {
                        EduItemList[i]?.select = false
                    }
                    for (i in EduItemList.indices) {
                        if(EduItemList[i]?.id != EduItemBean?.id){
                            continue
                        }
                        edu = EduItemBean.id
                        EduItemList[i]?.select = true
                        break
                    }
                    //刷新列表
                    adapter_edu.updatalist(EduItemList)
                }
            }

            "rv_job_exp_cap" -> {  //经验子项
                // Same single-choice rule for experience: no id match leaves exp empty.
                exp = ""
                if (dto.data != null) {
                    val expItemBean: ExpItemBean = dto.data as ExpItemBean
                    //全部设置为false  再标记选中
                    for (i in ExpBeanList.indices) {
                        ExpBeanList[i]?.select = false
                    }

                    for (i in ExpBeanList.indices) {
                        if(ExpBeanList[i]?.id != expItemBean?.id){
                            continue
                        }
                        exp = expItemBean.id
                        ExpBeanList?.get(i)?.select = true
                        break
                    }


                    //刷新列表
                    adapter_exp.updatalist(ExpBeanList)
                }
            }


            "rv_job_salary_cap" -> {   //月薪
                // A null payload returns from the whole handler; otherwise salaryitemBean is kept
                // even if no list item matches its id.
                if (dto.data == null) return
                    val SalaryitemBean: SalaryitemBean = dto.data as SalaryitemBean
                    salary = ""
                    salaryitemBean = SalaryitemBean
                    //全部设置为false  再标记选中
                    for (i in SalaryItemList.indices) {
                        SalaryItemList[i]?.select = false
                    }
                    for (i in SalaryItemList.indices) {
                        if(SalaryItemList[i]?.id != SalaryitemBean?.id){
                            continue
                        }
                        // salary follows the click directly, so the list reloads with it on the
                        // next request even without the salary confirm.
                        salary = SalaryitemBean.id
                        SalaryItemList?.get(i)?.select = true
                        break
                    }
                //刷新列表
                adapter_job_salary.updatalist(SalaryItemList)
            }




            "rv_job_cert_l_cap" -> {  //获取左侧点击的Item  获取右侧item列表

                // Stores the clicked left certificate category, then rebinding shows its children.
                if (dto.data!=null){ //左侧点击的ID
                val Itemid = (dto.data as CertCategoryBean.DataBean.CertBean).id
                rv_cert_l_id = Itemid
                }

                bindCertDataList("")

            }

            "rv_job_cert_r_cap" -> {  //处理回来的item
                // Mirrors the clicked certificate's isSelect into AllRightCertItemList, the list
                // the certificate confirm reads; only the first entry with that id is changed.
                if (dto.data != null){
                    val certRightItemBean: CertCategoryBean.DataBean.CertBean.ListBeanX = dto.data as CertCategoryBean.DataBean.CertBean.ListBeanX //右侧状态
                    if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                        for (i in AllRightCertItemList.indices) {
                            if (certRightItemBean.id == AllRightCertItemList.get(i).id) {
                                AllRightCertItemList.get(i).isSelect=certRightItemBean.isSelect //改变右侧选中状态
                                break   //跳出循环
                            }
                        }
                    }
                }

            }

            "rv_job_l_cap" -> {  //获取左侧点击的Item  获取右侧item列表
                // Stores the clicked left job category and its object, then rebinding shows its
                // children.
                if (dto.data != null){ //左侧点击的ID
                    val Itemid = (dto.data as MultiJobBean.DataBean.JobBean.ListBeanX).id
                    rv_job_l_id = Itemid
                    leftItem  = dto.data as MultiJobBean.DataBean.JobBean.ListBeanX

                }
                bindDataList("")
               }

            "refresh_homepage_data" -> {
                // External refresh request: restart at page 1 and reload the current tab.
                page = 1
                if (tab_position == 0) loadData() else loadData2()
            }

            "rv_job_cooperation_cap" -> {   //合作方式  只能选中单个
                // Single choice for cooperation: join_type is emptied, every item unticked, and
                // the first item with the clicked id ticked.
                join_type = ""
                if (dto.data != null) {
                    val CooperationItemBean: CooperationItemBean = dto.data as CooperationItemBean
                    //全部设置为false  再标记选中
                    for (i in CooperationItemList.indices) {
                        CooperationItemList?.get(i)?.select = false
                    }

                    for (i in  CooperationItemList.indices) {
                        if(CooperationItemList?.get(i)?.id != CooperationItemBean?.id){
                            continue
                        }
                        join_type =  CooperationItemBean.id
                        CooperationItemList?.get(i)?.select = true
                        break
                    }



                    //刷新列表
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            "rv_join_years_cap" -> {   //到岗
                // Same single-choice rule for join years, keeping join_years empty when no id
                // matches.
                join_years = ""
                if (dto.data != null) {
                    val JoinYearsItemBean: JoinYearsItemBean = dto.data as JoinYearsItemBean
                    //全部设置为false  再标记选中
                    for (i in JoinYearsItemList.indices) {
                        JoinYearsItemList?.get(i)?.select = false
                    }
                    for (i in  JoinYearsItemList.indices) {
                        if( JoinYearsItemList?.get(i)?.id != JoinYearsItemBean?.id){
                            continue
                        }
                        join_years =  JoinYearsItemBean.id
                        JoinYearsItemList?.get(i)?.select = true
                        break
                    }
                    //刷新列表
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }






            //切换城市
            "switch_city_right_l_cap" -> {
                // Same flow as the hot-city case, with the city taken from a tree entry's id and
                // name.
                location_select = ""
                if (dto.data != null) {
                    val bean: MultiCityBean.DataBean.CityBean.ListBeanX =
                        dto.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = bean.id
                    page = 1
                    location_select = bean.name


                    //切换城市后的缓存
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    //重新获取列表数据
                    if (tab_position == 0) loadData() else loadData2()
                }
                // Rebuilds the area list for the new city from CityBean, or loads the tree when it
                // is still null.
                if (CityBean == null) { //无城市列表数据时，重新获取--切换城市
                    initAreaData()
                } else {//标记选中---再次点击城市
                    if (CityBean?.city != null) {
                        if (CityBean?.city!!.size > 0) {
                            val size = CityBean?.city!!.size
                            for (i in 0 until size) {
                                if (CityBean?.city!![i]?.list != null) {
                                    if (CityBean?.city!![i]?.list!!.size > 0) {
                                        val size = CityBean?.city!![i]?.list!!.size
                                        for (j in 0 until size) {
                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select  == CityBean?.city!![i]?.list!![j]?.name) {

                                                    AreaItemBeanList.clear()

                                                    if (CityBean?.city!![i]?.list?.get(j)?.list != null) {
                                                        if (CityBean?.city!![i]?.list?.get(j)?.list?.size!! > 0) {
                                                            for (k in CityBean?.city!![i]?.list?.get(j)?.list!!.indices) {
                                                                val ele = AreaItemBean()
                                                                ele.id=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).id)
                                                                ele.name=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).name)
                                                                AreaItemBeanList?.add(ele)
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
                // Re-attaches the area adapter to rv_area after the rebuild.
                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    val rvArea = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
                    rvArea.adapter = adapter_Area
                }


            }


            "filter_fr_search_cap" -> {
                // The payload is cast unchecked to TreeMap<String, String>; a null or empty map
                // skips straight to the reload.
                if (dto.data != null) {
                    val map = dto.data as TreeMap<String, String>
                    if (map!=null && map?.size!! > 0){
                        //清空
                        cityid = ""
                        salary= ""
                        cityname= ""
                        city_classid= ""
                        welfare= ""
                        edu= ""
                        jobid= ""
                        mun= ""
                        cert_type_son= ""
                        join_type= ""
                        temporary_cityid= ""
                        rvJobList.clear()


                        // Each entry with a non-empty key and value is copied into the matching
                        // field; unknown keys are ignored. Example: {"cityid":"3","salary":""}
                        // sets cityid and temporary_cityid to "3" and leaves salary "".
                        var iterator = map.entries.iterator()
                        while (iterator.hasNext()) { // 集合中是否有元素
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value

                        //请求信息
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                        {

                            when(key){
                            "cityid" ->{
                                cityid = value
                                // temporary_cityid keeps this city so the area popup's reset can
                                // restore it.
                                temporary_cityid = value   //同步
                            }
                            "salary" ->{
                                salary = value

                            }
                            "welfare" ->{
                                welfare = value



                            }
                            "edu" ->{
                                edu = value



                            }
                            "jobid" ->{
                                jobid = value



                            }
                            "mun" ->{
                                mun = value



                            }
                            "cert_type_son" ->{
                                cert_type_son = value



                            }
                            "join_type" ->{
                                join_type = value

                            }

                                "rvJobList" ->{
                                    if (TextUtils.isEmpty(value)){
                                    }else{
                                        try{ //解析失败则忽略
                                            // A value that fails to parse leaves rvJobList empty,
                                            // as cleared above.
                                            rvJobList= Gson().fromJson(value, object : TypeToken<MutableList<JobListBean>>() {}.type)
                                        }catch (E:Exception){

                                        }

                                    }

                                }





                        }
                        }
                        }
                    }

                }
                // Reloads the current tab after a filter result, with page left as it was.
                if (tab_position == 0) loadData() else loadData2()

            }


        }



    }

    /**
     * Re-selecting the current tab does not reload; unselect needs no handling because
     * onTabSelected covers the new tab.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
