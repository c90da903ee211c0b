package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeTabItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.lzf.easyfloat.EasyFloat
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import kotlinx.android.synthetic.main.fragment_home_user.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * Home screen for job seekers. It hosts the position, certificate cooperation, job fair and
 * optional headhunter tabs, a banner, and a paged list below them.
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
        EasyPermissions.PermissionCallbacks {


    companion object {

        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    private var AreaView: View? = null

    private var CityBean: MultiCityBean.DataBean? = null

    private var ShowDownloadDialog: MainListItemDialog? = null

    private var adapter_Area: JobItemAreaAdapter? = null

    private var showADDialog: MainListItemDialog? = null

    private var showAreaDialog: PopupWindow? = null

    private var showDialog: MainListItemDialog? = null

    private var showSwitchDialog2: MainListItemDialog? = null

    private lateinit var commonPageAdapter: CommonPageAdapter
    private lateinit var homeTabItemAdapter: HomeTabItemAdapter

    //岗位分类
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter

    //证书合作
    private var homeCertItemPageAdapter: HomeCertItemPageAdapter? = null

    //招聘会
    private var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter? = null


    private var tab_position: Int = 0

    private var tab_position_ub: Int = 0//底部

    private var rvJobList: MutableList<JobListBean> = ArrayList()

    private var titles: MutableList<String> = ArrayList()

    private var adList: ArrayList<String> = ArrayList()

    private var fragments: MutableList<Fragment> = ArrayList()

    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()

    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()//证书合作


    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> =
            ArrayList()//岗位分类

    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()//招聘会

    /**
     * page starts at 1 and page_total at 1.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var page_total: Int = 1

    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()

    private var cityid: String = ""

    private var three_cityid: String = ""

    private var salary: String = ""

    private var cityname: String = ""

    private var reg_situation: String = ""

    /**
     * "0" selects the position category by default.
     */
    private var tab_search: String = "0"//默认岗位分类

    private var welfare: String = ""

    private var edu: String = ""

    private var jobid: String = ""

    private var mun: String = ""

    private var cert_type_son: String = ""

    private var join_type: String = ""

    private var is_zph: String = "0"//0表示不是招聘会 1表示招聘会类型
    private var cert_type: String = ""//证书类型

    private var exp: String = ""

    private var provinceid:String=""

    lateinit var retrofitHttpService: RetrofitHttpService

    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()//地区数据

    private var CustomIndexAdId: String = "133"

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The positionFirst flag is cleared whether permission is granted or denied. commit() writes
     * it synchronously.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
                .putBoolean("positionFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
                .putBoolean("positionFirst", false).commit()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home_user, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        this.ll_search.setOnClickListener(this)

        this.tv_location_select.setOnClickListener(this)

        this.tv_filter.setOnClickListener(this)

        this.tv_area.setOnClickListener(this)

        this.tv_log_in.setOnClickListener(this)

        // retrofitHttpService is lateinit and must be created before getBanner or any other
        // request runs.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        val sharedPreferences1 =
                requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE)

        sharedPreferences1.getBoolean("FIRST", true)


        getBanner()

        initView()

        // With no stored city and an empty label, the default city ids and name are written to
        // ShareUtil, so later launches take the else branch. When the label already has text,
        // nothing is stored and loadAdData is not called.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {//没有存储地址

            if (TextUtils.isEmpty(this.tv_location_select.text)) {//默认广州
                provinceid = "6"
                cityid = "76"
                three_cityid = ""

                this.tv_location_select.text="广州"
                ShareUtil(context).SetContent("home_city_id_name","广州")

                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)

                ShareUtil(context).SetContent("home_three_cityid", three_cityid)

                loadAdData()

            }

        } else {

            cityid = ShareUtil(context).GetContent("home_city_id")
            // provinceid keeps its previous value when no province id is stored.
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))){
                provinceid = ShareUtil(context).GetContent("home_province_id")

            }
            val home_city_id_name=com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("home_city_id_name")
            if(!TextUtils.isEmpty(home_city_id_name)){
                this.tv_location_select.text=home_city_id_name
            }


            initAreaData()

        }

        AreaToastView("")


        // The login button shows only while no token is stored.
        if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {

            ToastView("")

            this.tv_log_in.visibility = View.VISIBLE


        } else {
            this.tv_log_in.visibility = View.GONE
        }
        onUpadate(1)

        getBannerTotal()

        // The resume load runs 2 s after the view is created on this thread's looper. Any
        // exception is swallowed so that a failure there does not crash the screen.
        Handler().postDelayed({
            try {
                loadMyResumeData()
            } catch (e: Exception) {

            }
        }, 2 *1000)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val token = ShareUtil(context).GetContent("token")

        // The float window is hidden and chatView_hide is sent 300 ms after the fragment is shown.
        // HomeUserFragmentHidden is set to "0" only when a token exists; without one it keeps its
        // previous value.
        if (!hidden) {

            Handler().postDelayed({
                EasyFloat.hide(activity)
                EventBusUtil.sendEvent(Event("chatView_hide", ""))
            }, 300)

            if (TextUtils.isEmpty(token)) {
                this.tv_log_in.visibility = View.VISIBLE
            } else {
                this.tv_log_in.visibility = View.GONE
                ShareUtil(context).SetContent("HomeUserFragmentHidden", "0")
                EventBusUtil.sendEvent(Event("perfect_resume_certificate", ""))
            }
        } else {
            ShareUtil(context).SetContent("HomeUserFragmentHidden", "1")
        }

        // home_tab is a one-shot request to switch tabs and is cleared before it is used. A
        // non-numeric value is dropped, because toInt throws and the exception is swallowed, and
        // page is reset to 1 before the pager moves.
        if (!TextUtils.isEmpty(token)) {
            val tab = ShareUtil(context).GetContent("home_tab")
            if (!TextUtils.isEmpty(tab)) {
                ShareUtil(context).SetContent("home_tab", "")
                try {
                    page = 1
                    tab_position = tab.toInt()
                    this.vp_pager.currentItem = tab_position
                } catch (e: Exception) {

                }
            }
        }
    }


    private fun initView() {

        titles.add("职位")
        titles.add("证书合作")
        titles.add("招聘会")
        if (Constant.isheadhunter == "1") {//是否有猎头

            titles.add("猎头服务")

        }

        // Each title gets its own page fragment, so titles order defines the tab indices: 0
        // position, 1 certificate, 2 job fair, 3 headhunter.
        for (i in titles.indices) {
            val fragment = HomeOfficeItemPageFragment.getInstance(titles[i], "")
            fragments.add(fragment)
        }

        // The pager fragments are registered on the activity's fragment manager, not this
        // fragment's child manager.
        commonPageAdapter = CommonPageAdapter(requireActivity().supportFragmentManager, fragments, titles)


        this.vp_pager.adapter = commonPageAdapter

        this.vp_pager.offscreenPageLimit = 1


        // The tabs are not linked to the pager here. Data for each tab is loaded by the click
        // listeners set on the tab views below.
        val tabAtZero = this.tb_layout.newTab().setCustomView(getTabView(0, titles))
        val tabAtZero1 = this.tb_layout.newTab().setCustomView(getTabView(1, titles))
        val tabAtZero2 = this.tb_layout.newTab().setCustomView(getTabView(2, titles))


        tb_layout.addTab(tabAtZero)
        tb_layout.addTab(tabAtZero1)
        tb_layout.addTab(tabAtZero2)


        // The tab is added under the same condition as its title, so tab indices stay aligned with
        // titles and fragments.
        if (Constant.isheadhunter == "1") {

            val tabAtZero3 = this.tb_layout.newTab().setCustomView(getTabView(3, titles))
            tb_layout.addTab(tabAtZero3)

            tabAtZero3.view.setOnClickListener {

                tv_filter.visibility = View.GONE

                citytype = "1"
                page = 1

                var home_three_cityid = ShareUtil(context).GetContent("home_three_cityid")
                if(!TextUtils.isEmpty(home_three_cityid)){
               // Commas in the stored id list become dots before the request, e.g. "12,34" becomes
               // "12.34". The !! holds because the value was just checked as non-empty.
               home_three_cityid = home_three_cityid!!.replace(",",".")
                }


                headHunterJobListData(home_three_cityid)//获取猎头头部数据

                getCertPartnerData()//获取证书合作头部数据

                getCertCooperationAd() //获取广告数据


            }
        }
        // The position tab clears only cert_type_son, reg_situation, edu and exp. salary, welfare
        // and the other filters carry over into jobList.
        tabAtZero.view.setOnClickListener {

            tv_filter.visibility = View.VISIBLE

            citytype = "0"
            page = 1
            cert_type_son = ""
            reg_situation = ""//注册情况
            edu = ""
            exp = ""
            jobList()

            getCertCooperationAd() //获取广告数据

        }

        tabAtZero1.view.setOnClickListener {

            tv_filter.visibility = View.VISIBLE
            var home_three_cityid = ShareUtil(context).GetContent("home_three_cityid")
            citytype = "1"

            page = 1
            // Both certificate filters are cleared, so the list starts unfiltered each time this
            // tab is pressed.
            cert_type = ""//证书类型
            cert_type_son = ""//证书子类型

            if(!TextUtils.isEmpty(home_three_cityid)){
                home_three_cityid = home_three_cityid!!.replace(",",".")
            }


            getCertPartnerList(home_three_cityid)

            getCertPartnerData()//获取证书合作头部数据

        }
        tabAtZero2.view.setOnClickListener {

            tv_filter.visibility = View.GONE//隐藏筛选
            citytype = "1"
            page = 1
            getJobFairList()
            getJobFairData()//获取招聘会头部数据

            getCertCooperationAd() //获取广告数据
        }


        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }




        this.banner.setAdapter(bannerImageAdapter)

        this.banner.start()


        // The click position indexes ItemAdList while the images come from adList, so both lists
        // must be filled in the same order and to the same length, or a click throws
        // IndexOutOfBoundsException. Targets are tried in order: huodong_id opens the activity
        // page, jobid opens the job fair, and companyId opens the recruitment page when jobnum is
        // "0" and the company details otherwise. When all three are empty, the click does nothing.
        this.banner.setOnBannerListener { data, position ->

            val dataBean = ItemAdList[position]
            if (dataBean.huodong_id.isNotEmpty()) {//需要跳转活动页面
                val intent = Intent(context, ActivityDetailsActivity::class.java)
                intent.putExtra("huodong_id", dataBean.huodong_id)

                intent.putExtra("is_home", "1")
                startActivity(intent)

            } else if (dataBean.jobid.isNotEmpty()) {//需要跳转招聘会
                val intent = Intent(context, CompanyRecruitmentActivity::class.java)
                intent.putExtra("companyId", dataBean.companyId)
                intent.putExtra("zph_cid", dataBean.jobid)
                intent.putExtra("is_toHome", "1")
                startActivity(intent)

            } else if (dataBean.companyId.isNotEmpty()) {

                if(dataBean.jobnum == "0"){//跳转招聘会详情
                    val intent = Intent(context, CompanyRecruitmentActivity::class.java)
                    intent.putExtra("companyId", dataBean.companyId)
                    intent.putExtra("zph_cid", "")
                    intent.putExtra("is_toHome", "1")
                    startActivity(intent)

                }else{//跳转企业详情
                    val intent = Intent(context, CompanyDetailsActivity::class.java)
                    intent.putExtra("is_advertisementt", "1")
                    intent.putExtra("company_id", dataBean.companyId)

                    startActivity(intent)

                }


            }
        }


        this.sw_layout.setOnRefreshListener {
        }


        //上拉下拉监听
        this.refresh_layout.setRefreshHeader(ClassicsHeader(activity))
        this.refresh_layout.setRefreshFooter(ClassicsFooter(activity))
        // Pull-down refresh is off; if it is enabled, the listener only closes the header after
        // 2000 ms.
        this.refresh_layout.setEnableRefresh(false)//是否启用下拉刷新功能
        this.refresh_layout.setEnableAutoLoadMore(false)

        this.refresh_layout.setOnRefreshListener { refreshlayout ->
            refreshlayout.finishRefresh(2000)
        }

        // The first load-more turns page 1 into 2, so it requests the second page. Loading stops
        // only when page equals page_total exactly. Tab 3 matches no branch, so it loads nothing
        // here, and the footer is closed after 2000 ms whatever the request does.
        this.refresh_layout.setOnLoadMoreListener { refreshlayout ->

            if (page == 1) {
                page = 2
            }
            if (page_total == page) {

                this.sw_layout.isRefreshing = false

                this.refresh_layout.setEnableLoadMore(false)//是否启用上拉加载功能
                this.refresh_layout.finishLoadMoreWithNoMoreData()
            } else {
                this.refresh_layout.setEnableLoadMore(true)//是否启用上拉加载功能


                if (tab_position == 0) {
                    jobList()
                } else if (tab_position == 1) {
                    getCertPartnerList(cityid)
                } else if (tab_position == 2) {
                    getJobFairList()
                }


                refreshlayout.finishLoadMore(2000)
            }

        }


        //禁止列表自身滚动
        var linearLayoutManager = object : LinearLayoutManager(activity) {
            // This list never scrolls itself, so scrolling is left to the enclosing layout.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // All three list adapters are built up front over their backing lists. rv_view starts on
        // the position adapter.
        homeCertItemPageAdapter = HomeCertItemPageAdapter(requireContext(), ItemList2)

        homeOfficeItemPage = HomeOfficeItemPageAdapter(requireContext(), ItemList)

        homeJobFairEnterpriseAdapter = MyJobFairEnterpriseAdapter(requireContext(), ItemList3)


        this.rv_view.layoutManager = linearLayoutManager

        this.rv_view.adapter = homeOfficeItemPage

        this.rv_view.addItemDecoration(NormalLLRVDecoration(this.requireContext().resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))

        //禁止列表自身滚动
        var linearLayoutManager2 = object : LinearLayoutManager(activity) {
            // The tab list scrolls with the enclosing layout for the same reason.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The tab adapter shares the titles list, including the optional headhunter entry.
        homeTabItemAdapter = HomeTabItemAdapter(requireContext(), titles)


        this.rv_tab.layoutManager = linearLayoutManager2

        this.rv_tab.adapter = homeTabItemAdapter

        this.rv_tab.addItemDecoration(NormalLLRVDecoration(this.requireContext().resources.getDimensionPixelSize(R.dimen.dp_15), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))

        homeTabItemAdapter.setId(tab_position)

    }

}
