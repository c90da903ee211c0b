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
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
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

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Created in onCreate before initView, so every request made after that can use it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter

    private var showAreaDialog: PopupWindow? = null//意向城市
    private var showSalaryDialog: PopupWindow? = null  //月薪要求
    private var showEduDialog: PopupWindow? = null  //学历要求
    private var showJobOccupationDialog: PopupWindow? = null //经验
    private var showJobCertDialog: PopupWindow? = null //证书等级选择窗口
    private var showJoinYearsDialog: PopupWindow? = null //合作年限窗口
    private var showCooperationDialog: PopupWindow? = null //合作方式
    private var certStatetViewDialog: PopupWindow? = null  //证书情况

    private lateinit var adapter_Area: JobItemAreaAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private lateinit var commonPageAdapter: CommonPageAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_cert_state: JobItemCertStateAdapter


    private var tab_position = 0
    private var titles: MutableList<String> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()

    private var job_id = ""
    private var fav_type = ""
    private var ItemList: MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> = ArrayList()
    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter
    /**
     * Pages count from 1, with 10 items per page.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid: String = ""
    private var page_total = 1

    private var key: String = ""//搜索关键词
    private var salary: String = ""//薪资要求
    private var cityname: String = ""//意向城市一级
    private var city_classid: String = ""//意向城市二级
    private var welfare: String = ""//福利待遇
    private var edu: String = ""//学历要求
    private var exp: String = ""//经验要求
    private var jobid: String = ""//职位id
    private var mun: String = ""//公司人数
    private var cert_type_son: String = ""
    private var three_cityid: String = ""

    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf() //正常的城市1级数据
    private var location_select: String = "" //意向城市选中的

    private var keyword: String = ""//关键词搜索
    private var join_years: String = ""//合作年限
    private var report: String = ""//简历投递
    private var join_type: String = ""//合作方式
    private var social_time: String = ""//缴纳社保
    private var cert_type: String = ""//证书类型
    private var reg_situation: String = ""//注册情况

    private var cert_rating: String = ""//证书等级
    private var cert_state: String = ""//证书状态
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> =
        mutableListOf()//左侧分类集合
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()//右侧分类集合
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        java.util.ArrayList()//所有右侧分类集合
    private var rv_job_r_id = mutableListOf<String>()//右侧分类id集合
    private var rv_job_l_id = ""//选中的左侧布局id

    private var temporary_cityid = ""
    private var rv_cert_r_id = mutableListOf<String>()//右侧分类id集合
    private var rv_cert_l_id = ""//选中的左侧布局id

    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null  //左侧选中信息
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null//右侧选中信息
    private var CityBean: MultiCityBean.DataBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null

    @RequiresApi(Build.VERSION_CODES.M)
    private var DataComBean:ComBean.DataBean?=null


    //薪资要求
    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf()
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()//所有右侧分类集合
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> =
        mutableListOf()//左侧分类集合
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()//右侧分类集合

    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf()

    private var cert_r_default: Int = 0

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_collection)
        rv_view.visibility = View.VISIBLE
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Must run before the refresh_layout call below and before onResume, because it sets up
        // the list adapter and the refresh header and footer.
        initView()

        // The "key" extra is taken only when it is non-empty; otherwise key stays "".
        if (!TextUtils.isEmpty(intent!!.getStringExtra("key"))) {
            key = intent!!.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
        }
        initAreaData()

        // The "all_com" cache is read first. The network is asked only when the cache is empty, so
        // once it is filled this screen does not fetch it again.
        val s = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(s)) {
            // If the cached JSON fails to parse, the error is dropped, DataComBean stays null and
            // bindDigital is not called.
            try {
                DataComBean = Gson().fromJson(s, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        getCert()
        // Plays only the header animation. The list itself is loaded from onResume, which always
        // runs after onCreate.
        if (refresh_layout != null) refresh_layout!!.autoRefreshAnimationOnly()

    }

    /**
     * Runs on first show and on every return to this screen, so the list restarts from page 1 each
     * time.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadData()
    }
    private fun loadDataCom() {
        // The result is cast back to TreeMap, so putAddConstantParams must return a TreeMap or
        // this line throws ClassCastException. TreeMap keeps the parameters sorted by key.
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onResponse(
                call: Call<ComBean>,
                response: Response<ComBean>
            ) {
                // The progress dialog is ended on success and on failure alike, before the body is
                // checked.
                onDialogEnd()
                try {
                    // A response without a body makes body()!! throw. The catch below drops that
                    // silently, so nothing is cached and DataComBean keeps its old value.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // Only the data part is cached, not the whole ComBean. This matches
                            // onCreate, which parses "all_com" as ComBean.DataBean.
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

        // The order of titles fixes the tab index. Index 0 is talent favourites and 1 is
        // certificate favourites, matching tab_position checks elsewhere.
        titles.add("人才收藏")
        titles.add("证书收藏")

        // Both tabs get the same kind of fragment, differing only by title.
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
        // With only two pages, a limit of 1 keeps both fragments alive while either is shown.
        vp_pager.offscreenPageLimit = 1
        tb_layout.setupWithViewPager(vp_pager)
        // A white ripple makes tab presses show no visible ripple on a white bar.
        tb_layout.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))

        tb_layout.addOnTabSelectedListener(this)

        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)
        // The next page is requested only on an explicit pull-up, never when scrolling reaches the
        // end.
        refresh_layout.setEnableAutoLoadMore(false)
        // Pull-down always restarts at page 1. Both tabs reload through the same loadData.
        refresh_layout.setOnRefreshListener { refreshLayout ->
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData()
            }
        }
        // page is increased before the request, so loadData sees the page being asked for.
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
                // Only IndexOutOfBoundsException is swallowed, and that layout pass is then
                // skipped. Any other exception from the layout still propagates.
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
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
        // tab_position is 0 at this point, so the resume filter row starts visible and the
        // certificate filter row hidden.
        if (tab_position == 0) {
            ll_resume_tab.visibility = View.VISIBLE
            ll_cert_tab.visibility = View.GONE
        } else {
            ll_cert_tab.visibility = View.VISIBLE
            ll_resume_tab.visibility = View.GONE
        }
    }

}
