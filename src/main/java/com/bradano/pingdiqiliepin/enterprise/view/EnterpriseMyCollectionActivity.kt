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
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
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

/**
 * Collection screen with a ViewPager of tabs above one RecyclerView list that pages by
 * pull-to-refresh and load-more. Views and click listeners are registered in initView, and the
 * tab-selected listener is registered there too.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    //用于存放标题
    private var titles = mutableListOf<String>()
    //用于存放fragment
    private var fragments = mutableListOf<Fragment>()
    private lateinit var commonPageAdapter: CommonPageAdapter

    private var job_id = ""
    private var fav_type = ""


    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter

    private var ItemList: MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> =
        ArrayList()

    private var page = 1
    private var pagesize = 10
    private var cityid: String = ""
    private var page_total = 1
    private var key: String = ""
    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var exp: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var three_cityid: String = ""
    private lateinit var multiJobBean: MultiJobBean.DataBean      //用于存放职位数据
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()  //用于存放区域数据
    private var showAreaDialog: PopupWindow? = null
    private lateinit var adapter_l: JobItemLeftAdapter     //用于生成左侧适配器
    private lateinit var adapter_r: JobItemRightAdapter     //用于生成右侧适配器
    private var adapter_Area: JobItemAreaAdapter? = null   //用于生成区域适配器
    private var location_select: String = ""
    private var keyword = ""
    private var join_years: String = ""
    private var report: String = ""
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var cert_rating: String = ""
    private var cert_state: String = ""
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> =
        ArrayList()  //用于左侧列表
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList()  //用于右侧列表
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList()  //用于所有右侧列表
    private var rv_job_r_id: MutableList<String> = ArrayList()  //用于多选左侧列表 id 集合
    private var rv_job_l_id: String = ""  //用于存放左侧列表 id
    private lateinit var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX //点击左侧 item 获取 id
    private lateinit var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean  //点击右侧 item 获取 id
    private var temporary_cityid: String = ""   //暂存城市
    private var rv_cert_r_id: MutableList<String> = ArrayList()  //用于多选证书左侧列表 id 集合
    private var rv_cert_l_id: String = ""  //用于存放证书左侧列表 id
    private var cert_r_default: Int = 0  //用于默认证书类别选中

    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null         //万能窗口
    private var showJobOccupationDialog: PopupWindow? = null   //职业选择
    private var certStatetViewDialog: PopupWindow? = null      //证书状态

    private var salaryitemBean: SalaryitemBean? = null  //薪资弹框
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList() //薪资弹框
    private var adapter_job_salary: JobItemSalaryAdapter? = null  //薪资弹框
    private var EduItemList: MutableList<EduItemBean> = ArrayList()      //学历弹框
    private var adapter_edu: JobItemEduAdapter? = null   //学历弹框
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()   //经验弹框
    private var adapter_exp: JobItemExpAdapter? = null   //经验弹框
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()  //用于所有右侧列表
    private var adapter_cert_l: CertItemLeftAdapter? = null     //用于生成左侧证书适配器
    private var adapter_cert_r: CertItemRightAdapter? = null     //用于生成右侧证书适配器
    private var certBean: CertBean.DataBean? = null           //用于存放左侧证书数据
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()  //用于左侧证书列表
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()  //用于右侧证书列表
    private var certCategoryBean: CertCategoryBean.DataBean? = null   //用于存放证书数据
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()  //成为合作时长弹框
    private var adapter_join_years: JobItemJoinYearsAdapter? = null   //成为合作时长弹框适配器
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()  //成为合作方式弹框
    private var adapter_cooperation: JobItemCooperationAdapter? = null   //成为合作方式弹框适配器
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()  //证书签发状态弹框
    private var adapter_cert_state: JobItemCertStateAdapter? = null   //证书签发状态弹框适配器
    private var tab_position = 0

    private var DataComBean: ComBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_collection)
        findViewById<RecyclerView>(R.id.rv_view).visibility = 0
        // Must be created before initView, loadDataCom, getCert and the onResume loadData, which
        // all run after this line and use the lateinit service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Runs before the autoRefreshAnimationOnly call below, which depends on the header and
        // footer set in initView.
        initView()

        // TextUtils.isEmpty is true for null, so the !! below cannot throw. A missing or empty
        // extra leaves key as "".
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        // With no saved home city, cityid stays "".
        val city_id = ShareUtil(context).GetContent("home_city_id")
        if (!TextUtils.isEmpty(city_id)) {
            cityid = city_id
        }

        initAreaData() //本地读取地址

        // The cached "all_com" JSON is used first, and the network is queried only when nothing is
        // cached. If parsing fails, the exception is swallowed, DataComBean stays null,
        // bindDigital is not called and no request is made.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                //本地读取 公司
                val dataAll = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                DataComBean = dataAll
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        getCert()


        // Plays only the header animation. The list itself is loaded by onResume, which runs after
        // onCreate.
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }
    }

    /**
     * Runs after onCreate and on every return to the foreground. Resetting page means each return
     * reloads from the first page, not from a previous load-more offset.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadData()
    }

    /**
     * Fetches the company data, stores it as JSON under "all_com" (the same key onCreate reads),
     * then binds it. onDialogEnd runs on both success and failure.
     */
    private fun loadDataCom() {
        val map: TreeMap<String, String> = TreeMap()
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val call = retrofitHttpService.getCom(maps)
        call.enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // A response with no body makes body()!! throw. The catch below swallows it,
                    // so nothing is cached or bound.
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

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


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
        // The third tab exists only when Constant.isheadhunter is exactly "1", so titles holds 2
        // or 3 entries.
        if (Constant.isheadhunter == "1") {
            titles.add("猎头收藏")
        }


        // Only indices 0 to 2 create a fragment. fragments and titles stay the same length only
        // while there are at most three titles.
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

        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))

        // A white ripple on tab press.
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
        )

        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(this.context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(this.context))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // More items load only on an explicit pull-up, never by reaching the list end.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)


        // A pull-to-refresh always restarts from page 1 before loading.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // page is raised before the request, so loadData sees the next page (1 becomes 2 on
            // the first pull-up).
            page++
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }

        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {}
        officeItemPageAdapter = EnterpriseMyCollectionAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        // Separates items with a 10dp gap drawn in co_tr.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

        // At creation tab_position is still 0, so the resume filter row is shown and the
        // certificate row hidden.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE   //职位
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE    //证书
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE    //证书
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE  //职位
        }
    }
}
