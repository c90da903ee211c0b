/*
 * Drives the job seeker home screen: a banner, a tab row and one shared RecyclerView (rv_view)
 * that shows the position list, the certificate cooperation list or the job fair list, each
 * fetched page by page with Retrofit into its own item list. The chosen city (cityid, provinceid,
 * three_cityid) and the filter fields are shared by all three loaders and are mirrored into
 * ShareUtil keys such as home_city_id so they survive restarts. Start-up settles the city from
 * storage or the cached city tree, then loadAdData fetches the custom ads for the current tab and
 * only afterwards loads page 1, and setUpAds merges those ads into whichever list arrives. City
 * switches, filter results, login changes and tab requests come in as EventBus events in
 * onEventReceived, which reset page to 1 and reload the list for tab_position. The login, popup
 * ad, update and city-switch dialogs are held in fields so the lifecycle callbacks can close them.
 */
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
import com.hyphenate.easeui.utils.NormalLLRVDecoration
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

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.location.Address
import android.util.DisplayMetrics
import android.view.Gravity
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.youth.banner.Banner
import java.util.ArrayList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.FrameLayout
import android.widget.ImageView
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import android.net.Uri
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.pgyer.pgyersdk.PgyerSDKManager

/**
 * Home screen for job seekers. It hosts the position, certificate cooperation, job fair and
 * optional headhunter tabs, a banner, and a paged list below them.
 *
 * Home screen for the user side. It switches between list tabs 0 to 2, opens the company list for
 * tab 3, and pages each list through a shared page counter.
 *
 * Loads one list per tab: tab 0 through loadData, tab 1 through loadData2, tab 2 through
 * loadData3. All three share the page counters and the rv_view list.
 *
 * Home screen for users: the banner, a single ad taken from a second banner list, and a bottom
 * area picker whose choice reloads the list for the current tab.
 *
 * 首页
 *
 * Fragment for the user home page: holds the login, ad and update dialogs and merges ad entries
 * into one of three item lists shown in rv_view.
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
        EasyPermissions.PermissionCallbacks {


    companion object {

        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Content view of the district popup, inflated by AreaToastView. The popup buttons and the
     * district grid are looked up on it, and the city and district events look up a RecyclerView
     * in it to reattach adapter_Area.
     */
    private var AreaView: View? = null

    /**
     * Parsed city tree: city[i].list[j] is one city with id, pid and name, and that city's own
     * list holds its districts. It stays null until initAreaData parses the cached JSON or getCity
     * fetches it; the code that walks it calls initAreaData first whenever it is still null.
     */
    private var CityBean: MultiCityBean.DataBean? = null

    /**
     * Update dialog, built only when this is null in DownloadAppToastView and set back to null
     * when it is cancelled or the download link is opened, so the next prompt builds a fresh
     * dialog.
     */
    private var ShowDownloadDialog: MainListItemDialog? = null

    /**
     * Grid adapter over AreaItemBeanList, created the first time AreaToastView finds the district
     * grid without an adapter. Every later change to AreaItemBeanList is pushed to it through
     * updatalist, always behind a null check.
     */
    private var adapter_Area: JobItemAreaAdapter? = null

    /**
     * Popup ad dialog from ADToastView; each call replaces it, its close button sets it back to
     * null, and onDestroyView dismisses it.
     */
    private var showADDialog: MainListItemDialog? = null

    /**
     * Full-screen district popup built once in AreaToastView. The tv_area click shows it only if
     * it exists, and onDestroy dismisses it.
     */
    private var showAreaDialog: PopupWindow? = null

    /**
     * Login prompt shown while no token is stored; the login_refresh and refresh_data events
     * dismiss it once a token appears.
     */
    private var showDialog: MainListItemDialog? = null

    /**
     * City-switch prompt from ToastViewChangeCitiy, built on first use and reused for every later
     * prompt; onDestroy dismisses it.
     */
    private var showSwitchDialog2: MainListItemDialog? = null

    private lateinit var commonPageAdapter: CommonPageAdapter

    /**
     * Lists the same titles in rv_tab; setid receives tab_position and tab_position_ub to mark the
     * current entry.
     */
    private lateinit var homeTabItemAdapter: HomeTabItemAdapter

    //岗位分类
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter

    /**
     * Adapter for ItemList2 (tab 1). Like homeOfficeItemPage and homeJobFairEnterpriseAdapter it
     * is attached to rv_view while its tab is current and is handed its list again through
     * updatalist after each page or ad merge.
     */
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageAdapter

    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter


    /**
     * Current tab: 0 positions, 1 certificate cooperation, 2 job fairs, 3 headhunter. Every reload
     * path switches on it, and 3 matches no loader, so a reload while it is 3 fetches nothing.
     */
    private var tab_position: Int = 0

    /**
     * Index passed with tab_position to homeTabItemAdapter.setid. onTabSed and the list helpers
     * set it for tabs 0 to 2 only, so after the headhunter tab it still holds the last list tab.
     */
    private var tab_position_ub: Int = 0//底部

    /**
     * Job category picks from the filter_fr event, parsed from JSON. While non-empty, loadData
     * turns each entry's job_l and job_r values into the job1_son and job_post params;
     * getclearData and filter_fr empty it.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList()

    /**
     * Tab titles: three fixed entries, plus a fourth when Constant.isheadhunter is "1". The pager,
     * the tab views and homeTabItemAdapter all read this list, so they agree on the tab count.
     */
    private var titles: MutableList<String> = ArrayList()

    /**
     * Banner image URLs that getBanner builds from BannerList's pic_url_format, one per entry; the
     * banner adapter is created over this list and given it again after each banner load.
     */
    private var adList: ArrayList<String> = ArrayList()

    /**
     * One HomeOfficeItemPageFragment per title, handed to the pager adapter together with titles.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Working copy of the custom ads. setUpAds removes each ad from its front as it is placed, so
     * it is refilled from snapItemAdList before every merge.
     */
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()

    /**
     * Full ad list from the last successful custom ad request. setUpAds only reads it, so the same
     * ads are available to every merge across pages and tabs until the next ad request.
     */
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()

    /**
     * Rows for tab 1. Pages are appended and ad rows merged in; a page 1 response clears it first.
     */
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()//证书合作


    /**
     * Rows for tab 0, built the same way: page 1 clears, later pages append, setUpAds(1) merges
     * ads.
     */
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> =
            ArrayList()//岗位分类

    /**
     * Rows for tab 2, filled by loadData3 and merged by setUpAds(3).
     */
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()//招聘会

    /**
     * Page of the next request, starting at 1. Every reload sets it to 1 before loading, so the
     * response clears the current list; load-more raises it by one first, so the response is
     * appended.
     */
    private var page: Int = 1

    /**
     * Rows per page, sent by all three loaders.
     */
    private var pagesize: Int = 10

    /**
     * Page count from the last list response, its page_total text parsed to Int. It is shared by
     * all tabs, so load-more compares against whichever response came last. Example: page_total 3
     * allows load-more at pages 2 and 3, after which the footer reports no more data.
     */
    private var page_total: Int = 1

    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()

    /**
     * City id sent by loadData and loadData2 and handed to the headhunter company list. Restored
     * from home_city_id at start-up and changed by the city events, the location lookup, the
     * filter result and the city tree matching.
     */
    private var cityid: String = ""

    /**
     * District ids of the current city, comma-joined by the area popup, or empty for no district
     * filter. Both city switch events empty it, and choosing 全部 empties it.
     */
    private var three_cityid: String = ""

    private var salary: String = ""

    private var cityname: String = ""

    private var reg_situation: String = ""

    /**
     * Recomputed from tab_position on each search click, where tab 2 is sent as "0".
     */
    private var tab_search: String = "0"//默认岗位分类

    private var welfare: String = ""

    private var edu: String = ""

    private var jobid: String = ""

    private var mun: String = ""

    private var cert_type_son: String = ""

    private var join_type: String = ""

    /**
     * Nothing here changes it, so loadData always sends is_zph "0".
     */
    private var is_zph: String = "0"//0表示不是招聘会 1表示招聘会类型

    private var cert_type: String = ""//证书类型

    private var exp: String = ""

    private var provinceid:String=""

    /**
     * Created in onViewCreated before the first request; every loader and ad call goes through it,
     * so none of them may run before onViewCreated.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Districts of the current city for the popup grid. Whenever it is built from the city tree,
     * index 0 is a 全部 entry with an empty id, followed by the districts; the rv_job_area handler
     * and the confirm button both rely on 全部 being first.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()//地区数据

    /**
     * Ad position id for getAdCustomIndexAd. loadAdData and getCertCooperationAd overwrite it from
     * tab_position before each request, and an empty value sends the request without an id.
     */
    private var CustomIndexAdId: String = "133"

    /**
     * Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Grant and denial both store positionFirst as false in Sysini1 with a synchronous commit, so
     * the flag is cleared whatever the user answers.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
                .putBoolean("positionFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
                .putBoolean("positionFirst", false).commit()
    }

    /**
     * Inflates fragment_home_user; the synthetic view properties used throughout the class resolve
     * against this view.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home_user, container, false)
    }


    /**
     * Start-up order: wire the header clicks, create retrofitHttpService, request the banner,
     * build tabs and adapters in initView, then settle the city. The area popup, login prompt,
     * update check and popup ad follow, and two seconds later the resume city check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        this.ll_search.setOnClickListener(this)

        this.tv_location_select.setOnClickListener(this)

        this.tv_filter.setOnClickListener(this)

        this.tv_area.setOnClickListener(this)

        this.tv_log_in.setOnClickListener(this)

        // Must come before getBanner and every other request, since they all use this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        val sharedPreferences1 =
                requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE)

        sharedPreferences1.getBoolean("FIRST", true)


        getBanner()

        initView()

        // No stored city and an empty label: the fixed ids 6 and 76 go with the label 广州 and are
        // all stored, with an empty district list, so the next start takes the stored-city branch;
        // loadAdData then loads page 1.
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

            // The stored city is restored first so initAreaData can match it by id in the city
            // tree; provinceid keeps its current value when no province is stored.
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))){
                provinceid = ShareUtil(context).GetContent("home_province_id")

            }
            val home_city_id_name=com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("home_city_id_name")
            if(!TextUtils.isEmpty(home_city_id_name)){
                this.tv_location_select.text=home_city_id_name
            }


            // Resolves the label and districts from the cached tree and then calls loadAdData, or
            // fetches the tree through getCity when no cached copy exists; either way the first
            // list page follows.
            initAreaData()

        }

        // Builds the district popup once at start-up; the tv_area click can only show it after
        // this ran.
        AreaToastView("")


        // No token: the login prompt opens and the header login button is shown.
        if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {

            ToastView("")

            this.tv_log_in.visibility = View.VISIBLE


        } else {
            this.tv_log_in.visibility = View.GONE
        }
        // Starts the update check; HomeUserUpdateCallback receives the tag 1 and this fragment.
        onUpadate(1)

        // Requests the popup ad list and shows its first entry in a dialog.
        getBannerTotal()

        // Runs after the city work above, so cityid is already set when loadMyResumeData compares
        // it with the resume's expected city and offers a switch if they differ. Any exception,
        // such as the fragment being gone by then, is swallowed.
        Handler().postDelayed({
            try {
                loadMyResumeData()
            } catch (e: Exception) {

            }
        }, 2 *1000)
    }

    /**
     * Runs when this fragment is shown or hidden among its siblings. HomeUserFragmentHidden is
     * written "1" on hide and "0" on show only when a token exists; a pending home_tab value is
     * consumed once when a token exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val token = ShareUtil(context).GetContent("token")

        if (!hidden) {

            // After 300 ms, hides the EasyFloat window of the activity and posts chatView_hide.
            Handler().postDelayed({
                EasyFloat.hide(activity)
                EventBusUtil.sendEvent(Event("chatView_hide", ""))
            }, 300)

            if (TextUtils.isEmpty(token)) {
                this.tv_log_in.visibility = View.VISIBLE
            } else {
                this.tv_log_in.visibility = View.GONE
                ShareUtil(context).SetContent("HomeUserFragmentHidden", "0")
                // perfect_resume_certificate is posted only for a logged-in user.
                EventBusUtil.sendEvent(Event("perfect_resume_certificate", ""))
            }
        } else {
            ShareUtil(context).SetContent("HomeUserFragmentHidden", "1")
        }

        if (!TextUtils.isEmpty(token)) {
            // home_tab holds a tab index left in ShareUtil; it is cleared before use so it moves
            // the pager only once. A value that is not a number makes toInt throw and the catch
            // ignores it, leaving the pager where it was, though page has already been reset to 1.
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


    /**
     * Builds the pager, tabs, banner, refresh footer and the two RecyclerViews. The lateinit list
     * adapters are created here, before the first list response can arrive, since every loader
     * calls updatalist on them.
     */
    private fun initView() {
        // Cleared first so a second call does not duplicate titles or pager fragments.
        titles.clear()
        fragments.clear()

        titles.add("职位")
        titles.add("证书合作")
        titles.add("招聘会")
        if (Constant.isheadhunter == "1") {//是否有猎头

            titles.add("猎头服务")

        }

        // Every tab gets a HomeOfficeItemPageFragment with its title; the list under the tabs is
        // rv_view, which is switched separately by adapter.
        for (i in titles.indices) {
            val fragment = HomeOfficeItemPageFragment.getInstance(titles[i], "")
            fragments.add(fragment)
        }

        // The pager fragments are registered on this fragment's child manager.
        commonPageAdapter = CommonPageAdapter(childFragmentManager, fragments, titles)


        this.vp_pager.adapter = commonPageAdapter

        // Keeps one pager page on each side of the current one alive.
        this.vp_pager.offscreenPageLimit = 1


        // Tab views are built by index from titles, so titles must already hold three entries
        // here, and a fourth for the headhunter tab below.
        val tabAtZero = this.tb_layout.newTab().setCustomView(getTabView(0, titles))
        val tabAtZero1 = this.tb_layout.newTab().setCustomView(getTabView(1, titles))
        val tabAtZero2 = this.tb_layout.newTab().setCustomView(getTabView(2, titles))


        tb_layout.addTab(tabAtZero)
        tb_layout.addTab(tabAtZero1)
        tb_layout.addTab(tabAtZero2)


        if (Constant.isheadhunter == "1") {

            val tabAtZero3 = this.tb_layout.newTab().setCustomView(getTabView(3, titles))
            tb_layout.addTab(tabAtZero3)

            // Headhunter tab click: hides the filter, opens the company list through
            // headHunterJobListData, reloads the banner and requests ads while tab_position is 3,
            // for which getCertCooperationAd sends no id and merges nothing.
            tabAtZero3.view.setOnClickListener {

                tv_filter.visibility = View.GONE

                citytype = "1"
                page = 1

                var home_three_cityid = ShareUtil(context).GetContent("home_three_cityid")
                if(!TextUtils.isEmpty(home_three_cityid)){
               // Commas in the stored district ids become dots, so "11,12" is handed on as
               // "11.12".
               home_three_cityid = home_three_cityid!!.replace(",",".")
                }


                headHunterJobListData(home_three_cityid)//获取猎头头部数据

                getCertPartnerData()//获取证书合作头部数据

                getCertCooperationAd() //获取广告数据


            }
        }
        // Position tab click: clears cert_type_son, reg_situation, edu and exp but keeps salary,
        // welfare, city and districts, then loads page 1 and requests the tab's ads at the same
        // time. Whichever response lands last runs setUpAds, which strips earlier ad rows before
        // merging.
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

        // Certificate tab click: clears cert_type and cert_type_son, then loads page 1 with the
        // stored districts. getCertPartnerList replaces three_cityid only when the stored value is
        // non-empty, so an empty store keeps the districts already in memory.
        tabAtZero1.view.setOnClickListener {

            tv_filter.visibility = View.VISIBLE
            var home_three_cityid = ShareUtil(context).GetContent("home_three_cityid")
            citytype = "1"

            page = 1
            cert_type = ""//证书类型
            cert_type_son = ""//证书子类型

            if(!TextUtils.isEmpty(home_three_cityid)){
                // Example: a stored "11,12" reaches getCertPartnerList as "11.12" and becomes the
                // three_cityid that loadData2 sends.
                home_three_cityid = home_three_cityid!!.replace(",",".")
            }


            getCertPartnerList(home_three_cityid)

            getCertPartnerData()//获取证书合作头部数据

            getCertCooperationAd() //获取广告数据

        }
        // Job fair click: loadData3 sends no city or filter params, so the filter button is
        // hidden. The ad request goes out without an id for tab 2, and a code 200 reply is still
        // merged through setUpAds(3).
        tabAtZero2.view.setOnClickListener {

            tv_filter.visibility = View.GONE//隐藏筛选
            citytype = "1"
            page = 1
            getJobFairList()
            getJobFairData()//获取招聘会头部数据

            getCertCooperationAd() //获取广告数据
        }


        // Glide loads each URL into the banner's image view; the adapter wraps adList, which
        // getBanner later hands over again through setDatas.
        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }




        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(bannerImageAdapter)

        this.banner.start()


        // The click position indexes BannerList, the list adList's images are built from.
        this.banner.setOnBannerListener { data, position ->
            onBannerItemClick(this, data, position)
        }


        this.sw_layout.setOnRefreshListener {
        }


        //上拉下拉监听
        this.refresh_layout.setRefreshHeader(ClassicsHeader(activity))
        this.refresh_layout.setRefreshFooter(ClassicsFooter(activity))
        // Pull-down refresh and auto load-more are off, so new pages load only when the user pulls
        // the footer.
        this.refresh_layout.setEnableRefresh(false)//是否启用下拉刷新功能
        this.refresh_layout.setEnableAutoLoadMore(false)

        this.refresh_layout.setOnRefreshListener { refreshlayout ->
            refreshlayout.finishRefresh(2000)
        }

        // Each load-more advances page by one, so the first requests the second page. Loading stops
        // once page reaches page_total. Tab 3 matches no branch, so it loads nothing
        // here, and the footer is closed after 2000 ms whatever the request does.
        this.refresh_layout.setOnLoadMoreListener { refreshlayout ->

            if (page_total <= page) {

                this.sw_layout.isRefreshing = false

                this.refresh_layout.setEnableLoadMore(false)//是否启用上拉加载功能
                this.refresh_layout.finishLoadMoreWithNoMoreData()
            } else {
                this.refresh_layout.setEnableLoadMore(true)//是否启用上拉加载功能
                page++


                if (tab_position == 0) {
                    jobList()
                } else if (tab_position == 1) {
                    // page was raised above 1 just before, so getCertPartnerList ignores the
                    // cityid passed here and the next page keeps the current three_cityid.
                    getCertPartnerList(cityid)
                } else if (tab_position == 2) {
                    getJobFairList()
                }


                refreshlayout.finishLoadMore(2000)
            }

        }


        //禁止列表自身滚动
        var linearLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Each adapter is given its own list; the loaders and setUpAds clear and refill these same
        // list objects rather than creating new ones.
        homeCertItemPageAdapter = HomeCertItemPageAdapter(requireContext(), ItemList2)

        homeOfficeItemPage = HomeOfficeItemPageAdapter(requireContext(), ItemList)

        homeJobFairEnterpriseAdapter = MyJobFairEnterpriseAdapter(requireContext(), ItemList3)


        this.rv_view.layoutManager = linearLayoutManager

        // The position adapter is attached first, matching the initial tab_position of 0.
        this.rv_view.adapter = homeOfficeItemPage

        this.rv_view.addItemDecoration(NormalLLRVDecoration(this.requireContext().resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))

        //禁止列表自身滚动
        var linearLayoutManager2 = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Shares titles with the pager, so it lists the headhunter entry whenever that tab exists.
        homeTabItemAdapter = HomeTabItemAdapter(requireContext(), titles)


        this.rv_tab.layoutManager = linearLayoutManager2

        this.rv_tab.adapter = homeTabItemAdapter

        this.rv_tab.addItemDecoration(NormalLLRVDecoration(this.requireContext().resources.getDimensionPixelSize(R.dimen.dp_15), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))

        homeTabItemAdapter.setid(tab_position, tab_position_ub)

    }


    /**
     * Sets tab 3 without touching tab_position_ub; onTabSed(3) then opens the headhunter company
     * list for cityid.
     */
    private fun onCompanyListTab(fragment: HomeUserFragment) {
        fragment.tab_position = 3
        fragment.onTabSed(fragment.tab_position)
    }

    /**
     * Sets both indexes to the position tab; onTabSed then resets page to 1, starts the request
     * and attaches the adapter.
     */
    private fun onOfficeTab(fragment: HomeUserFragment) {
        fragment.tab_position = 0
        fragment.tab_position_ub = 0
        fragment.onTabSed(fragment.tab_position)
    }

    /**
     * Same as onOfficeTab for the certificate tab, index 1.
     */
    private fun onCertTab(fragment: HomeUserFragment) {
        fragment.tab_position = 1
        fragment.tab_position_ub = 1
        fragment.onTabSed(fragment.tab_position)
    }

    /**
     * Same as onOfficeTab for the job fair tab, index 2.
     */
    private fun onJobFairTab(fragment: HomeUserFragment) {
        fragment.tab_position = 2
        fragment.tab_position_ub = 2
        fragment.onTabSed(fragment.tab_position)
    }

    /**
     * Opens the clicked entry's pic_src in WebViewCommonActivity with an empty type_id and title;
     * an entry whose pic_src is empty does nothing.
     */
    private fun onBannerItemClick(fragment: HomeUserFragment, data: Any, i: Int) {
        if (fragment.BannerList != null && fragment.BannerList[i] != null && !TextUtils.isEmpty(fragment.BannerList[i].pic_src)) {
            fragment.startActivity(Intent(fragment.context, WebViewCommonActivity::class.java)
                    .putExtra("type_id", "")
                    .putExtra("url", fragment.BannerList[i].pic_src)
                    .putExtra("title", "")
            )
        }

    }

    /**
     * Posts refresh_homepage_data, which onEventReceived answers by reloading the banner and,
     * through loadAdData, page 1 of the current tab.
     */
    private fun onDataRefreshed() {
        EventBusUtil.sendEvent(Event<Any>("refresh_homepage_data", ""))
    }


    /**
     * Raises page and loads the next page for tabs 0 to 2; unlike the load-more listener it does
     * not compare page with page_total, and it leaves refreshlayout untouched.
     */
    private fun onRefreshRequested(fragment: HomeUserFragment, refreshlayout: RefreshLayout) {
        fragment.page++
        when (fragment.tab_position) {
            0 -> {
                fragment.loadData()
            }
            1 -> {
                fragment.loadData2()
            }
            2 -> {
                fragment.loadData3()
            }
        }
    }


    /**
     * Inflates tab_tv and sets its title from strings[currentPosition]; an index past the end of
     * strings throws IndexOutOfBoundsException.
     */
    fun getTabView(currentPosition: Int, strings: List<String>): View {
        val v: View = LayoutInflater.from(context).inflate(R.layout.tab_tv, null)
        val tv: TextView = v.findViewById(R.id.tv_title)
        tv.text = strings[currentPosition]
        return v
    }

    /**
     * Switches the shown list. Tabs 0 to 2 set both indexes, reset page to 1, start the request
     * and attach that tab's adapter at once, so the tab's previous rows stay visible until the
     * response replaces them. Tab 3 only records the index and opens the headhunter company list.
     */
    fun onTabSed(tab_position: Int) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        // Paired with the onDialogEnd calls in each loader's callbacks.
        onDialogStart()

        when (tab_position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
                this.tab_position = 0
                this.tab_position_ub = 0
                page = 1
                loadData()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage      //设置适配器
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
                this.tab_position = 1
                this.tab_position_ub = 1
                page = 1
                loadData2()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter      //设置适配器
            }

            2 -> {
                // Job fair requests carry no city or district params, so both the filter and area
                // buttons are hidden.
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                this.tab_position = 2
                this.tab_position_ub = 2
                page = 1
                loadData3()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter      //设置适配器
            }
            3 -> {
                this.tab_position = 3
                startActivity(
                        Intent(requireActivity(), CompanyListLietouActivity::class.java)
                                .putExtra("cityid", cityid)
                )
            }
        }
    }

    /**
     * Requests one page of positions. Only non-empty fields become params, so an empty field means
     * no filter. The response clears ItemList on page 1 and appends otherwise, then setUpAds
     * merges the ads and refreshes rv_view.
     */
    private fun loadData() {
        // A TreeMap keeps the params sorted by key; the cast on the request line assumes
        // putAddConstantParams hands back a TreeMap.
        var params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            params["provinceid"] = provinceid
        }

        // ccityid and cprovinceid come from the located city stored under home_city_id_c and
        // home_province_id_c, separate from the chosen city in cityid and provinceid.
        val cCityid = ShareUtil(context).GetContent("home_city_id_c")
        val cProvinceid = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(cCityid)) {
            params["ccityid"] = cCityid
        }
        if (!TextUtils.isEmpty(cProvinceid)) {
            params["cprovinceid"] = cProvinceid
        }

        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }

        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }


        if (!TextUtils.isEmpty(is_zph)) {
            params["is_zph"] = is_zph
        }

        if (!TextUtils.isEmpty(exp)) {
            params["exp"] = exp
        }

        // Job picks become two comma-joined values: job_l entries go into job1_son and every
        // non-empty job_r entry into job_post, each then passed to MyUtil.trimBothEndsChars with a
        // comma; job1 is fixed at "0". With no picks all three params are left out.
        if (rvJobList.size > 0) {
            var job1 = "0"
            var job1Son = "0"
            var job2Son = "0"

            rvJobList.indices.forEach { v ->
                if (!TextUtils.isEmpty(rvJobList[v].job_l)) {
                    job1Son = job1Son + rvJobList[v].job_l + ","
                }

                if (rvJobList[v].job_r != null && rvJobList[v].job_r.size > 0) {
                    rvJobList[v].job_r.indices.forEach(
                            fun(_vv: Int) {
                                if (!TextUtils.isEmpty(rvJobList[v].job_r[_vv])) {
                                    job2Son = job2Son + rvJobList[v].job_r[_vv] + ","
                                }
                            }
                    )
                }
            }
            if (!TextUtils.isEmpty(job1Son)) {
                job1Son = MyUtil.trimBothEndsChars(job1Son, ",")
            }

            if (!TextUtils.isEmpty(job2Son)) {
                job2Son = MyUtil.trimBothEndsChars(job2Son, ",")
            }
            params["job1"] = job1
            params["job1_son"] = job1Son.toString()
            params["job_post"] = job2Son
        }
        params = Constant.putAddConstantParams(params)
        retrofitHttpService.getMJobCList(params as TreeMap<String, String>)
                .enqueue(
                        object : Callback<MJobCListBean> {
                            override fun onResponse(
                                    call: Call<MJobCListBean>,
                                    response: Response<MJobCListBean>
                            ) {
                                // Closes the loading state before anything that may throw.
                                onDialogEnd()
                                try {
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore()
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh()
                                    }
                                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                                    }
                                    // Page 1 replaces the list and later pages append, so a page 1
                                    // reply with another code leaves an empty list.
                                    if (page <= 1) {
                                        ItemList.clear()
                                    }
                                    // A null body throws here and page_total text that is not a
                                    // number throws in toInt; the catch swallows both, and the
                                    // block below still pushes ItemList to the adapter.
                                    if (response.body()!!.code == 200) {
                                        val data = response.body()!!.data
                                        if (data != null) {
                                            if (data.list != null && data.list.size > 0) {
                                                ItemList.addAll(data.list)
                                                // Merges into the whole accumulated list rather than
                                                // just this page, so ad positions are recounted from
                                                // the first row on every page.
                                                setUpAds(1)//重新加载ads
                                            }
                                            if (!TextUtils.isEmpty(data.page_total)) {
                                                page_total = data.page_total.toInt()
                                            }
                                        }
                                    }
                                } catch (ignored: Exception) {

                                }

                                try {
                                    // Runs even when parsing failed, so rv_view always shows
                                    // ItemList as it now stands.
                                    homeOfficeItemPage.updatalist(ItemList)
                                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage //刷新数据
                                } catch (e: Exception) {

                                }
                            }

                            // On failure ItemList is left as it was; data_return is posted and
                            // both refresh indicators are stopped.
                            override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                                try {
                                    EventBusUtil.sendEvent(
                                            Event<Any>("data_return", "")
                                    )
                                    onDialogEnd()
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore()
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh()
                                    }
                                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                                    }

                                    //请求数据失败后重新设置一下适配器刷新首页数据
                                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage //刷新数据
                                } catch (e: Exception) {

                                }
                            }
                        }
                )
    }



    /**
     * Requests one page of certificate cooperation rows. Unlike loadData it sends jobid,
     * reg_situation, join_type and cert_type, but not exp, is_zph or the job picks. Response
     * handling matches loadData: page 1 clears ItemList2 and ads merge through setUpAds(2).
     */
    private fun loadData2() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(provinceid)) {
            params["provinceid"] = provinceid
        }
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
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        val ccityid = ShareUtil(context).GetContent("home_city_id_c")//当前的城市和省
        val cprovinceid = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(ccityid)) {
            params["ccityid"] = ccityid
        }
        if (!TextUtils.isEmpty(cprovinceid)) {
            params["cprovinceid"] = cprovinceid
        }
        retrofitHttpService.getMJobCCert(Constant.putAddConstantParams(params)).enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                // The swipe indicator is stopped outside the try with view?, so it is skipped once
                // the view is gone; inside the try view!! throws instead and the catch absorbs it.
                if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()

                try {
                    if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (page <= 1) {//当页码为1时清空
                        ItemList2.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data?.list != null) {
                                if (response.body()!!.data?.list!!.size > 0) {
                                    ItemList2.addAll(response.body()!!.data!!.list)
                                    setUpAds(2)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data?.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
                try {
                    homeCertItemPageAdapter.updatalist(ItemList2)
                    view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
                } catch (e: Exception) {

                }
            }

            // On failure ItemList2 and the adapter are left untouched.
            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                if (view?.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()
            }

        })
    }

    /**
     * Job fair list: only page, pagesize, the shared params and, when logged in, the token are
     * sent, so city, districts and filters have no effect on this tab. The token goes into the map
     * that putAddConstantParams returns.
     */
    private fun loadData3() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        val certparam = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            certparam["token"] = token
        }

        retrofitHttpService.getMZphCList(certparam).enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()

                try {
                    if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (page <= 1) {//当页码为1时清空
                        ItemList3.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data?.list != null && response.body()!!.data?.list!!.size > 0) {
                                ItemList3.addAll(response.body()!!.data!!.list)
                                setUpAds(3)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data?.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
                try {
                    homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                    view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
                } catch (e: Exception) {

                }
            }

            // Unlike the other two loaders, a failure here posts no data_return event.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (view?.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
                if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }

        })

    }

    /**
     * Fetches the custom ads for the current tab and then, on success or failure, resets page to 1
     * and loads that tab's list. Start-up, city resolution, location and refresh_homepage_data all
     * reload the home through this method rather than calling a loader.
     */
    private fun loadAdData() {
        val params = TreeMap<String, String>()
        // Tab 0 uses ad id 133 and tab 1 id 132; any other tab sends the request without an id.
        if (tab_position == 0) {
            CustomIndexAdId = "133"
        } else if (tab_position == 1) {
            CustomIndexAdId = "132"
        } else CustomIndexAdId = ""
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            params["id"] = CustomIndexAdId
        }
        retrofitHttpService.getAdCustomIndexAd(Constant.putAddConstantParams(params)).enqueue(object : Callback<CustomIndexAdlBean> {
            override fun onResponse(call: Call<CustomIndexAdlBean>, response: Response<CustomIndexAdlBean>) {
                try {
                    if (response.body()!!.code!=null&&response.body()!!.code == 200) {

                        // The lists are replaced only on code 200, so another reply keeps the
                        // previous ads for the next merge.
                        ItemAdList.clear()
                        snapItemAdList.clear()
                        if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                            ItemAdList.addAll(response.body()!!.data!!)
                            snapItemAdList.addAll(response.body()!!.data!!)
                        }
                    }
                } catch (e: Exception) {

                }
                // The list for the current tab is loaded once the ads are known
                if (view == null) return
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                // page 1 makes the list response clear and rebuild the current list, whose
                // setUpAds then uses the ads just stored. Tab 3 loads nothing.
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                }
            }

            // A failed ad request still loads the list, with whatever ads were stored before.
            override fun onFailure(call: Call<CustomIndexAdlBean>, t: Throwable) {
                if (view == null) return
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                page = 1

                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                }
            }
        })
    }

    // Resolves the located city name against the loaded city list; without a locality the
    // default city is stored instead.
    private fun startLocate() {
        try {
            LocationUtils.getInstance(activity).setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    val country: String? = address.countryName
                    val province: String? = address.adminArea
                    val city: String? = address.locality
                    val district: String? = address.subLocality
                    val street: String? = address.featureName
                    onDialogEnd()
                    var locality: String
                    try {
                        // address.locality may be null; assigning it to the non-null locality then
                        // throws, and the catch turns that into an empty string.
                        locality = address.locality
                    } catch (e: Exception) {
                        locality = ""
                    }
                    try {
                        // No locality: the fixed ids 76 and 6 are stored as both the chosen
                        // (home_) and located (_c) city, the label shows 广州 and loadAdData
                        // reloads.
                        if (TextUtils.isEmpty(locality)) {
                            cityid = "76"
                            provinceid = "6"
                            ShareUtil(context).SetContent("home_city_id", cityid)
                            ShareUtil(context).SetContent("home_province_id", provinceid)
                            ShareUtil(context).SetContent("home_city_id_c", cityid)
                            ShareUtil(context).SetContent("home_province_id_c", provinceid)
                            page = 1
                            tv_location_select.text = "广州"
                            loadAdData()
                        } else {
                            // Drops the character 市, so a locality such as 广州市 is compared below
                            // as 广州.
                            if (!TextUtils.isEmpty(locality) && locality.contains("市")) {
                                locality = locality.replace("市", "")
                            }
                            ShareUtil(context).SetContent("home_city_id_name", locality)
                            tv_location_select.text = locality
                            // Without a parsed tree, initAreaData matches the new label itself and
                            // then calls loadAdData.
                            if (CityBean == null) {
                                initAreaData()
                            } else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(tv_location_select.text)) {
                                                // A name match stores the city as both chosen and
                                                // located, reloads through loadAdData and rebuilds
                                                // the district list with 全部 first. Without a match
                                                // nothing reloads and cityid keeps its old value
                                                // while the label already shows the new name.
                                                if (tv_location_select.text.equals(CityBean!!.city[i].list[j].name)) {
                                                    cityid = CityBean!!.city[i].list[j].id
                                                    provinceid = CityBean!!.city[i].list[j].pid
                                                    ShareUtil(context).SetContent("home_city_id_c", cityid)
                                                    ShareUtil(context).SetContent("home_province_id_c", provinceid)
                                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                                    ShareUtil(context).SetContent("home_province_id", provinceid)
                                                    loadAdData()
                                                    AreaItemBeanList!!.clear()
                                                    if (CityBean!!.city[i].list[j].list != null
                                                        && CityBean!!.city[i].list[j].list.size > 0
                                                    ) {
                                                        val allAreaBean = AreaItemBean()
                                                        allAreaBean.id = ""
                                                        allAreaBean.name = "全部"
                                                        AreaItemBeanList!!.add(allAreaBean)
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            val areaItemBean = AreaItemBean()
                                                            areaItemBean.id = CityBean!!.city[i].list[j].list[k].id
                                                            areaItemBean.pid = CityBean!!.city[i].list[j].list[k].pid
                                                            areaItemBean.name = CityBean!!.city[i].list[j].list[k].name
                                                            AreaItemBeanList!!.add(areaItemBean)
                                                        }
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

                override fun onGetLocation(lat: Double, lng: Double) {
                    if (Constant.isLog == "1") {
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Dispatches the header views by identity; the synthetic properties resolve to the same views
     * the listeners were set on in onViewCreated.
     */
    override fun onClick(v: View) {
        when (v) {
            tv_log_in -> {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "1"))
            }
            tv_location_select -> {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }
            // The filter screen receives every current filter, plus class_name and the tab index
            // as text; salary and cityname are put twice with the same values.
            tv_filter -> {
                startActivity(
                    Intent(context, UserFilterEditActivity::class.java)
                        .putExtra("salary", salary)
                        .putExtra("cityname", cityname)
                        .putExtra("class_name", "HomeUserFragment")
                        .putExtra("class_name_tab", "$tab_position")
                        .putExtra("city_classid", cityid)
                        .putExtra("provinceid", provinceid)
                        .putExtra("welfare", welfare)
                        .putExtra("salary", salary)
                        .putExtra("cityname", cityname)
                        .putExtra("exp", exp)
                        .putExtra("edu", edu)
                        .putExtra("mun", mun)
                        .putExtra("reg_situation", reg_situation)
                        .putExtra("cert_type_son", cert_type_son)
                        .putExtra("join_type", join_type)
                        .putExtra("cert_type", cert_type)
                )
            }
            // Shows the district popup at the bottom of the window; nothing happens if
            // AreaToastView never built it.
            tv_area -> {
                if (showAreaDialog != null) {
                    val outMetrics = DisplayMetrics()
                    val wm = requireActivity().windowManager
                    wm.defaultDisplay.getMetrics(outMetrics)
                    val screenWidth: Int = outMetrics.widthPixels//屏幕宽度
                    val screenHeight: Int = outMetrics.heightPixels//屏幕高度
                    showAreaDialog!!.showAtLocation(
                        layoutInflater.inflate(R.layout.fragment_home_user, null),
                        Gravity.BOTTOM, screenWidth, screenHeight
                    )

                }
            }
            // Search opens with the tab index, except that the job fair tab (2) is sent as "0";
            // the headhunter tab sends "3".
            ll_search -> {
                tab_search = "$tab_position"
                if (tab_search == "2") {
                    tab_search = "0"
                }
                startActivity(Intent(activity, UserSearchActivity::class.java).putExtra("tab_search", tab_search))
            }
        }
    }

    /**
     * Colours the tab row and switches lists as onTabSed does, except that it leaves
     * tab_position_ub alone and on tab 2 makes the filter INVISIBLE rather than GONE. Tab 3 paints
     * both text colours co_66 with a transparent indicator, so the headhunter tab never looks
     * selected, and opens the company list without changing tab_position.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (sw_layout != null) {
            sw_layout!!.isRefreshing = false
        }
        onDialogStart()
        val tabTag = tab!!.position
        when (tabTag) {
            0 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tv_filter!!.visibility = View.VISIBLE
                tv_area!!.visibility = View.VISIBLE
                tab_position = 0
                page = 1
                loadData()
                rv_view!!.adapter = homeOfficeItemPage

            }
            1 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )

                tv_filter!!.visibility = View.VISIBLE
                tv_area!!.visibility = View.VISIBLE
                tab_position = 1
                page = 1
                loadData2()
                rv_view!!.adapter = homeCertItemPageAdapter


            }
            2 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )

                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tv_filter!!.visibility = View.INVISIBLE
                tv_area!!.visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()
                rv_view!!.adapter = homeJobFairEnterpriseAdapter
            }
            3 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.co_66)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.transparent
                    )
                )
                startActivity(
                    Intent(requireActivity(), CompanyListLietouActivity::class.java)
                        .putExtra("cityid", cityid)
                )

            }
        }
    }

    /**
     * Closes the update, district and city-switch dialogs and destroys the banner when the
     * fragment itself ends; the login and ad dialogs are closed in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ShowDownloadDialog != null) {
            ShowDownloadDialog!!.dismiss()
        }
        if (banner != null) {
            banner!!.destroy()
        }
        if (showAreaDialog != null) {
            showAreaDialog!!.dismiss()
        }
        if (showSwitchDialog2 != null) {
            showSwitchDialog2!!.dismiss()
        }

    }

    /**
     * Resets the text filters, the city and province ids and the job picks; exp, reg_situation,
     * cert_type and three_cityid are kept.
     */
    private fun getclearData() {
        salary = ""
        cityname = ""
        cityid = ""
        provinceid = ""
        welfare = ""
        edu = ""
        jobid = ""
        mun = ""
        cert_type_son = ""
        join_type = ""
        rvJobList.clear()
    }


     /**
      * Loads the banner with ad id 128. On code 200 BannerList and adList are rebuilt together,
      * one URL per entry, and the banner adapter gets the new list; another code or a failure
      * leaves the old images.
      */
     private fun getBanner() {
         var map = TreeMap<String, String>()
         map.put("id", "128")
         map = Constant.putAddConstantParams(map) as TreeMap<String, String>
         retrofitHttpService.getAdAll(map).enqueue(object : Callback<BannerItemBean> {
             override fun onResponse(
                 call: Call<BannerItemBean>,
                 response: Response<BannerItemBean>
             ) {
                 try {
                     if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                         requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing =
                             false
                     }

                     if (response.body()!!.code == 200) {
                         BannerList.clear()
                         adList.clear()
                         if (response!!.body()!!.data != null) {
                             BannerList.addAll(response!!.body()!!.data)
                             for (i in 0 until BannerList.size) {
                                 adList.add(BannerList[i].pic_url_format)
                             }

                         }
                         requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                         requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                         requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
                             .setCurrentItem(adList.size + 1)

                     }
                 } catch (e: Exception) {
                 }
             }

             override fun onFailure(
                 call: Call<BannerItemBean>,
                 t: Throwable
             ) {

             }
         })
     }

     /**
      * Loads the popup ad list with ad id 153 and shows only its first entry through ADToastView;
      * an empty list, another code or a failure shows nothing.
      */
     private fun getBannerTotal() {
         var map = TreeMap<String, String>()
         map.put("id", "153")
         map = Constant.putAddConstantParams(map) as TreeMap<String, String>
         retrofitHttpService.getAdAll(map).enqueue(object : Callback<BannerItemBean> {
             override fun onResponse(
                 call: Call<BannerItemBean>,
                 response: Response<BannerItemBean>
             ) {
                 try {
                     if (response.body()!!.code == 200) {
                         if (response.body()!!.data != null && response.body()!!.data.size > 0) {

                             ADToastView(response.body()!!.data[0])
                         }


                     }

                 } catch (e: Exception) {
                 }
             }

             override fun onFailure(
                 call: Call<BannerItemBean>,
                 t: Throwable
             ) {

             }
         })
     }

     /**
      * Builds the bottom district picker. The PopupWindow is created only on the first call, while
      * each call inflates a fresh AreaView and wires its buttons. Confirming turns the selected
      * districts into three_cityid and reloads the current tab.
      */
     private fun AreaToastView(data: String) { //区域选择

         val flater = LayoutInflater.from(activity as Context)
         AreaView = flater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)

         if(showAreaDialog==null){
             // Both -1 sizes are MATCH_PARENT, so the popup covers the screen; a tap on cl_item
             // closes it.
             showAreaDialog = PopupWindow(AreaView,-1,-1,true)
             showAreaDialog?.animationStyle = R.style.DialogBottomEnter
             showAreaDialog?.isFocusable = true
             showAreaDialog?.isOutsideTouchable = true
             // A fully transparent background, set together with focus and outside touch.
             var dw = ColorDrawable(0x0000000)
             showAreaDialog?.setBackgroundDrawable(dw)
             showAreaDialog?.width = -1
             showAreaDialog?.height = -1
             MyUtil.backgroundAlpha(activity, 1f)
         }

         try {
             val item = AreaView!!.findViewById<LinearLayout>(R.id.ll_bottom_area)
             val cl_item = AreaView!!.findViewById<ConstraintLayout>(R.id.cl_item)
             val tv_noLimit = AreaView!!.findViewById<TextView>(R.id.tv_noLimit)
             val tv_true = AreaView!!.findViewById<TextView>(R.id.tv_true)
             val recycle = AreaView!!.findViewById<RecyclerView>(R.id.recycle)
             val tv_switch_city = AreaView!!.findViewById<TextView>(R.id.tv_switch_city)
             // Opens the city screen; its choice comes back as a city event that rebuilds the
             // districts.
             tv_switch_city.setOnClickListener {
                 startActivity(Intent(activity as Context,SwitchCityActivity::class.java))
             }
             cl_item.setOnClickListener {
                 showAreaDialog!!.dismiss()
             }
             // Reset: clears the district filter and every selection and relabels tv_area 地区,
             // without closing the popup or reloading the list.
             tv_noLimit.setOnClickListener {
                 three_cityid = ""
                 requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                 for (i in 0 until AreaItemBeanList.size) {
                     AreaItemBeanList[i].select = false
                 }
                 if (adapter_Area != null) {
                     adapter_Area!!.updatalist(AreaItemBeanList)
                 }
             }
             // Confirm: three_cityid becomes the comma-joined ids of the selected entries, and the
             // label the first selected name, with ... added when more follow. Example: picks with
             // ids 11 and 12, the first named A, build "11,12," and "A,", both passed to
             // trimBothEndsChars, and count 2 adds "...". No pick gives an empty filter and the
             // label 区域选择. Page 1 of the current tab then loads.
             tv_true.setOnClickListener {
                 three_cityid = ""
                 showAreaDialog!!.dismiss()
                 var str = ""
                 var count=0
                 for (i in 0 until AreaItemBeanList.size) {
                     if(AreaItemBeanList[i].select){
                         three_cityid = "$three_cityid${AreaItemBeanList[i].id},"

                         count++
                         if(count==1){
                             str = "$str${AreaItemBeanList[i].name},"
                         }
                     }

                 }
                  str = MyUtil.trimBothEndsChars(str, ",")
                  three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                  if(count>1){
                      str  = "$str..."
                  }
                 if(count==0){
                     str = "区域选择"
                 }
                 //选中"全部"时不按区县筛选
                 if(!TextUtils.isEmpty(str) && str.contains("全部")){
                     // 全部 sits at index 0, so when chosen it is the first selected name and the
                     // only one in str; any district ids picked with it are discarded too.
                     three_cityid = ""
                 }
                 if(requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)!=null){
                     requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)!!.isRefreshing = true
                 }
                 page = 1
                 requireView().findViewById<TextView>(R.id.tv_area).text = str
                 when(tab_position){
                     0->{
                         loadData()
                     }
                     1->{
                         loadData2()
                     }
                     2->{
                         loadData3()
                     }
                 }
                 // Only the city and province are stored; three_cityid stays in memory and is not
                 // written to home_three_cityid.
                 ShareUtil(context).SetContent("home_city_id",cityid)
                 ShareUtil(context).SetContent("home_province_id",provinceid)

             }
             if (adapter_Area != null) {
                 adapter_Area!!.updatalist(AreaItemBeanList)
             }
             // The adapter is created only when the grid has none: three columns with 10dp gaps.
             // Later calls reattach the adapter that already exists.
             if(AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter==null){
                 adapter_Area = JobItemAreaAdapter(requireActivity(),AreaItemBeanList)
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).layoutManager = GridLayoutManager(context,3)

             AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter_Area
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).addItemDecoration(
                 NormalVerGLRVDecoration(
                      context?.resources!!.getDimensionPixelSize(R.dimen.dp_10),
                     ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))
         }else{
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter_Area
             }


                 } catch (e: Exception) {
                 }

     }


    /**
     * 请求区域数据
     */
    private fun initAreaData() {
        // Uses the city tree cached as JSON under all_city in the public_city store. With a cache
        // the city is resolved at once and loadAdData follows; without one getCity fetches the
        // tree and calls loadAdData itself.
        val shareUtil = ShareUtil(context, "public_city")
        val cityResult = shareUtil.GetContent("all_city")
        if (!TextUtils.isEmpty(cityResult)) {
            try {
                CityBean = Gson().fromJson(cityResult, MultiCityBean.DataBean::class.java)
                if (CityBean?.city != null && CityBean?.city?.size!! > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean?.city!![i].list != null && CityBean?.city!![i].list.size > 0) {
                            for (j in 0 until CityBean!!.city!![i].list.size) {
                                // An id match sets the label to that city's name, so the name
                                // check just below also matches the same entry and rebuilds its
                                // districts. Example: with cityid 5 stored, the entry with id 5
                                // sets label, province and name, then fills AreaItemBeanList with
                                // 全部 plus its districts.
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean?.city!![i].list[j].id) {
                                    requireView().findViewById<TextView>(R.id.tv_location_select).text = CityBean?.city!![i].list[j].name
                                    ShareUtil(context).SetContent("home_city_id_name", CityBean!!.city[i].list[j].name)
                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                    provinceid = CityBean!!.city[i].list[j].pid
                                    ShareUtil(context).SetContent("home_province_id", CityBean!!.city[i].list[j].pid)
                                }
                                // A name match also covers a label restored from storage or set by
                                // location whose id differs; cityid and provinceid then follow the
                                // name.
                                if (!TextUtils.isEmpty(
                                        requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                                    ) && requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name
                                ) {
                                    cityid = CityBean!!.city[i].list[j].id
                                    provinceid = CityBean!!.city[i].list[j].pid
                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                    ShareUtil(context).SetContent("home_province_id", provinceid)
                                    AreaItemBeanList.clear()
                                    if (CityBean?.city!![i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        val areaItemBean = AreaItemBean()
                                        areaItemBean.id = ""
                                        areaItemBean.name = "全部"
                                        AreaItemBeanList.add(areaItemBean)
                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            val itemBean = AreaItemBean()
                                            itemBean.id = CityBean!!.city[i].list[j].list[k].id
                                            itemBean.name = CityBean!!.city[i].list[j].list[k].name
                                            AreaItemBeanList.add(itemBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Neither check produced a label, so the default 广州 ids are stored.
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                        provinceid = "6"
                        cityid = "76"
                        three_cityid = ""
                        requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                        ShareUtil(context).SetContent("home_city_id_name", "广州")
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        ShareUtil(context).SetContent("home_province_id", provinceid)
                        ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                    }
                }
            } catch (e: Exception) {
            }
            // Reached even when the JSON fails to parse, so the list still loads with the stored
            // city.
            loadAdData()
        } else {
            getCity()
        }
    }

    /**
     * Fetches the city tree with r_type 1, caches it as JSON under all_city so later starts take
     * initAreaData's cached path, and repeats the id and name matching. The matched ids are not
     * stored and provinceid is not changed except in the default case. loadAdData follows whether
     * or not parsing worked; a network failure loads nothing.
     */
    private fun getCity() {
      val params = TreeMap<String, String>()
      params["r_type"] = "1"
      val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
      retrofitHttpService.getMultiCity(constantParams).enqueue(object : Callback<MultiCityBean?> {
        override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
          onDialogEnd()
          try {
            if (response.body()!!.code == 200) {
              if (response.body()!!.data != null) {
                val gson = Gson()
                val result = gson.toJson(response.body()!!.data)
                val shareUtil = ShareUtil(context, "public_city")
                shareUtil.SetContent("all_city", result)
                CityBean = response.body()!!.data
                if (CityBean?.city != null && CityBean?.city?.size!! > 0) {
                  for (i in 0 until CityBean!!.city.size) {
                    if (CityBean?.city!![i].list != null && CityBean?.city!![i].list.size > 0) {
                      for (j in 0 until CityBean!!.city!![i].list.size) {
                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean?.city!![i].list[j].id) {
                          requireView().findViewById<TextView>(R.id.tv_location_select).text = CityBean?.city!![i]
                            .list[j].name
                          cityid = CityBean!!.city!![i].list[j].id
                        }
                        if (!TextUtils.isEmpty(
                                requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                            ) && requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city!![i].list[j].name
                        ) {
                          cityid = CityBean!!.city!![i].list[j].id
                          page = 1
                          AreaItemBeanList.clear()
                          if (CityBean?.city!![i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                            val areaItemBean = AreaItemBean()
                            areaItemBean.id = ""
                            areaItemBean.name = "全部"
                            AreaItemBeanList.add(areaItemBean)
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                              val itemBean = AreaItemBean()
                              itemBean.id = CityBean!!.city[i].list[j].list[k].id
                              itemBean.name = CityBean!!.city[i].list[j].list[k].name
                              AreaItemBeanList.add(itemBean)
                            }
                          }
                        }
                      }
                    }
                  }

                  if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                    provinceid = "6"
                    cityid = "76"
                    three_cityid = ""
                    requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                    ShareUtil(context).SetContent("home_city_id_name", "广州")
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                  }
                }
              }
            }
          } catch (e: Exception) {
          }
          page = 1
          loadAdData()
        }

        override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
          onDialogEnd()
        }
      })
    }

    /**
     * Handles EventBus posts on the main thread, keyed by scode. Every branch that reloads sets
     * page to 1 first, so the current list is replaced rather than appended; tab 3 is never
     * reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        when (event.scode) {
            "login_refresh","refresh_data" -> {
                // Login state changed: reload the current list, then show or hide the login prompt
                // and button from the stored token.
                view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    2 -> {
                        loadData3()
                    }
                }
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
                    if (showDialog != null) {
                        showDialog!!.dismiss()
                    }
                }
            }
            "switch_city_right_l" -> {
                // City picked on the city screen, the event data being a city entry. The label is
                // cleared and then set to the new name, the ids go to both the chosen and located
                // keys, the district filter is dropped and the list reloads. For any tab past 2
                // nothing loads, and an id of "0" also clears the districts and relabels tv_area.
                view!!.findViewById<TextView>(R.id.tv_location_select).text=""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val dataBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = dataBean.id
                    provinceid = dataBean.pid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text=dataBean.name
                    ShareUtil(context).SetContent("home_city_id_name", dataBean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    ShareUtil(context).SetContent("home_city_id_c", cityid)
                    ShareUtil(context).SetContent("home_province_id_c", provinceid)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        2 -> {
                            loadData3()
                        }
                        else -> {
                            if (!TextUtils.isEmpty(dataBean.id) && dataBean.id=="0") {
                                AreaItemBeanList!!.clear()
                                view!!.findViewById<TextView>(R.id.tv_area).text="地区"
                            }
                        }
                    }
                }
                // Rebuilds the district list for the new label from the tree; when the tree is not
                // parsed yet, initAreaData does that and then also calls loadAdData.
                if(CityBean==null){
                    initAreaData()
                }else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (index in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[index].list != null && CityBean!!.city[index].list.size > 0) {
                            for (index2 in 0 until CityBean!!.city[index].list.size) {
                                if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[index].list[index2].name) {
                                    AreaItemBeanList!!.clear()
                                    if (CityBean!!.city[index].list[index2].list != null && CityBean!!.city[index].list[index2].list.size > 0) {
                                        val item = AreaItemBean()
                                        item.id=""
                                        item.name="全部"
                                        AreaItemBeanList!!.add(item)
                                        for (index3 in 0 until CityBean!!.city[index].list[index2].list.size) {
                                            val item = AreaItemBean()
                                            item.id=CityBean!!.city[index].list[index2].list[index3].id
                                            item.name=CityBean!!.city[index].list[index2].list[index3].name
                                            AreaItemBeanList!!.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
            "rv_hot_city" -> {
                // Hot city pick: like switch_city_right_l, but the province comes from keyid, only
                // the chosen-city keys are stored (not the _c ones), and an id of "0" clears the
                // districts whatever the tab.
                view!!.findViewById<TextView>(R.id.tv_location_select).text=""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val dataBean = event.data as HotCityBean.DataBean
                    cityid = dataBean.id
                    provinceid = dataBean.keyid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text=dataBean.name
                    ShareUtil(context).SetContent("home_city_id_name", dataBean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        2 -> {
                            loadData3()
                        }
                    }
                    if (!TextUtils.isEmpty(dataBean.id) && dataBean.id=="0") {
                        AreaItemBeanList!!.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text="地区"
                    }
                }
                if(CityBean==null){
                    initAreaData()
                }else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (index in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[index].list != null && CityBean!!.city[index].list.size > 0) {
                            for (index2 in 0 until CityBean!!.city[index].list.size) {
                                if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[index].list[index2].name) {
                                    AreaItemBeanList!!.clear()
                                    if (CityBean!!.city[index].list[index2].list != null && CityBean!!.city[index].list[index2].list.size > 0) {
                                        val item = AreaItemBean()
                                        item.id=""
                                        item.name="全部"
                                        AreaItemBeanList!!.add(item)
                                        for (index3 in 0 until CityBean!!.city[index].list[index2].list.size) {
                                            val item = AreaItemBean()
                                            item.id=CityBean!!.city[index].list[index2].list[index3].id
                                            item.pid=CityBean!!.city[index].list[index2].list[index3].pid
                                            item.name=CityBean!!.city[index].list[index2].list[index3].name
                                            AreaItemBeanList!!.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
            "refresh_homepage_data" -> {
                // Full refresh: banner and ads reload, and loadAdData then loads page 1 of the
                // current tab.
                page = 1
                getBanner()
                loadAdData()
            }
            "tab_in" -> {
                // The data is the tab index as Int; onTabSed switches the list, then the tab list
                // marks that index with tab_position_ub.
                val position = event.data as Int
                onTabSed(position)
                homeTabItemAdapter.setid(position,tab_position_ub)
            }
            "filter_fr" -> {
                if (event.data != null) {
                    // Filter result. A non-empty map first resets jobid, cityname, salary, edu,
                    // mun, cert_type_son, join_type, welfare and the job picks, then applies each
                    // entry whose key and value are both non-empty; exp, reg_situation and
                    // cert_type change only when present. pid sets provinceid, rvJobList is parsed
                    // from JSON, and unknown keys are ignored.
                    val map: TreeMap<String, String> = event.data as TreeMap<String, String>
                    if(map.size>0) {
                        jobid = ""
                        cityname = ""
                        salary = ""
                        edu = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        welfare = ""
                        rvJobList.clear()
                        for (entry in map.entries) {
                            val key = entry.key
                            val value = entry.value
                            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when(key){
                                    "pid"->{
                                        provinceid=value
                                    }
                                    "cityid"->{
                                        cityid=value
                                        if(TextUtils.isEmpty(cityid)){
                                            view!!.findViewById<TextView>(R.id.tv_location_select).text="广州"
                                            cityid="76"
                                        }
                                    }
                                    "jobid"->{
                                        jobid=value
                                    }
                                    "salary"->{
                                        salary=value
                                    }
                                    "edu"->{
                                        edu=value
                                    }
                                    "mun"->{
                                        mun=value
                                    }
                                    "reg_situation"->{
                                        reg_situation=value
                                    }
                                    "cert_type"->{
                                        cert_type=value
                                    }
                                    "join_type"->{
                                        join_type=value
                                    }
                                    "cert_type_son"->{
                                        cert_type_son=value
                                    }
                                    "welfare"->{
                                        welfare=value
                                    }
                                    "exp"->{
                                        exp=value
                                    }
                                    "rvJobList"->{
                                        try {
                                            rvJobList = Gson().fromJson(value, object : TypeToken<MutableList<JobListBean>>() {}.type)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No cityid in the map, absent or empty (an empty map included): location
                    // decides the city, and startLocate's callback reloads through loadAdData, so
                    // the reload below is skipped. A null event.data goes straight to the reload.
                    if(TextUtils.isEmpty(map["cityid"])) {
                        startLocate()
                        return
                    }
                }
                page = 1
                view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    2 -> {
                        loadData3()
                    }
                }
                // The filtered city is stored as the home city.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            "rv_job_area" -> {
                // District toggled in the grid: the entry with the same id takes the new select
                // value. Selecting any other entry clears 全部 at index 0; selecting 全部 clears all
                // others. Example: with 全部 selected, ticking B leaves only B selected, and ticking
                // 全部 again leaves only 全部.
                if (event.data != null) {
                    val dataBean = event.data as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (index in AreaItemBeanList!!.indices) {
                            if(dataBean.id.equals(AreaItemBeanList!![index].id)) {
                                AreaItemBeanList!![index].select=dataBean.select
                                break
                            }
                        }
                        if(dataBean.name!="全部"){
                            if(dataBean.select==true){
                                AreaItemBeanList!![0].select=false
                            }
                        }
                        if(dataBean.name=="全部"){
                            if(dataBean.select==true){
                                for (index in AreaItemBeanList!!.indices) {
                                    AreaItemBeanList!![index].select=false
                                }
                                AreaItemBeanList!![0].select=true
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
        }
    }

    /**
     * Closes the login and popup ad dialogs when the view goes; the other dialogs are closed in
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

    /**
     * 登录弹框
     */
    private fun ToastView(data: String) {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_login, null, false)

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Each call closes any earlier dialog, then builds a new one and overwrites showDialog, so
        // only the most recent one is left for onDestroyView.
        showDialog?.dismiss()
        showDialog = MainListItemDialog(
            activity, view, true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        // Back or a tap outside closes the prompt.
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint: TextView = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint_2: TextView = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_t_close = view.findViewById<View>(R.id.iv_t_close) as ImageView

            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }


            // Both buttons open the user login screen with usertype 1, tv_hint with is_hide_top
            // "1" and tv_hint_2 with "0". Neither closes the prompt; login_refresh or refresh_data
            // does once a token is stored.
            tv_hint.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1").putExtra(
                        "is_hide_top", "1"
                    )
                )

            }
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1").putExtra(
                        "is_hide_top", "0"
                    )
                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 广告弹框
     */
    private fun ADToastView(data: BannerItemBean.DataBean) {
        // Shows one popup ad in a new dialog each call, its image loaded through GlideUtils from
        // pic_url_format.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_ad, null, false)

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        showADDialog = MainListItemDialog(activity, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)
        try {
            showADDialog!!.show()
            val iv_img = view.findViewById<View>(R.id.iv_img) as ImageView
            val iv_t_close = view.findViewById<View>(R.id.iv_t_close) as ImageView


            val f_url_thumb = data.getPic_url_format()
            GlideUtils.loadImageView(requireActivity(), f_url_thumb, iv_img)


            // Closing clears showADDialog as well, so onDestroyView has nothing left to dismiss.
            iv_t_close.setOnClickListener {
                showADDialog!!.dismiss()
                showADDialog = null
            }

            // Opens pic_src in WebViewCommonActivity when it is non-empty; the dialog stays open
            // behind it.
            iv_img.setOnClickListener {
                if (!TextUtils.isEmpty(data.getPic_src())) {
                    startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra(
                            "type_id", ""
                        ).putExtra(
                            "url", data.getPic_src()
                        )
                            .putExtra(
                                "title",
                                ""
                            )
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * 插入广告
     * @param flag 1 ItemList 2 ItemList2 3 ItemList3
     */
    private fun setUpAds(flag: Int) {
        // All three branches run the same steps on their own list: strip earlier ad rows; if the
        // list and snapItemAdList are non-empty and the list has at least 7 rows, rebuild it with
        // one ad before every seventh original row; finally hand the list to its adapter and
        // attach that adapter to rv_view.
        when (flag) {
            1 -> {

                // Walks from the end so removeAt does not shift rows still to be checked; the
                // break at 0 stops before i goes negative. Any row with a non-empty class_id is
                // removed, and merged ad rows carry the ad's class_id when it has one, so a second
                // merge does not stack ads on the first.
                var i = ItemList.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList[i].getClass_id())) {
                            ItemList.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MJobCListBean.DataBean.ListBean>()
                if (ItemList.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)

                    // Ads go before original rows 7, 14, 21 and so on, one per slot, until
                    // ItemAdList runs out. Example: 20 rows and 2 ads give 22 rows with the ads at
                    // new positions 7 and 15; a list of exactly 7 rows has no slot and gets none.
                    if (ItemList.size >= 7 && ItemList.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList.size) {
                            if (i != 0 && i % 7 == 0) {
                                // Only the class id, class name and the two picture fields are
                                // copied, each only when non-empty, into an otherwise blank list
                                // row.
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    val listBean = MJobCListBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    // Each ad is placed at most once per pass.
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList[i])
                            } else {
                                mData.add(ItemList[i])
                            }
                        }
                        ItemList.clear()
                        ItemList.addAll(mData)
                        mData.clear()
                    }
                }
                homeOfficeItemPage.updatalist(ItemList)
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            // Same steps as branch 1, on ItemList2 with certificate rows.
            2 -> {
                var i = ItemList2.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList2[i].getClass_id())) {
                            ItemList2.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MJobCCertBean.DataBean.ListBean>()
                if (ItemList2.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)
                    if (ItemList2.size >= 7 && ItemList2.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList2.size) {
                            if (i != 0 && i % 7 == 0) {
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    val listBean = MJobCCertBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList2[i])
                            } else {
                                mData.add(ItemList2[i])
                            }
                        }
                        ItemList2.clear()
                        ItemList2.addAll(mData)
                        mData.clear()
                    }
                }
                homeCertItemPageAdapter.updatalist(ItemList2)
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }

            // Same steps as branch 1, on ItemList3 with job fair rows.
            3 ->  {
                var i = ItemList3.size-1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList3[i].getClass_id())) {
                            ItemList3.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MZphCListBean.DataBean.ListBean>()
                if (ItemList3.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)
                    if (ItemList3.size >= 7 && ItemList3.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList3.size) {
                            if (i != 0 && i % 7 == 0) {
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    val listBean = MZphCListBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList3[i])
                            } else {
                                mData.add(ItemList3[i])
                            }
                        }
                        ItemList3.clear()
                        ItemList3.addAll(mData)
                        mData.clear()
                    }
                }
                homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
            }
        }
    }



    /***
     * 版本更新
     */
    private fun DownloadAppToastView(s: String, version_name: String) {
        // Update prompt showing version_name; s is the download URL passed on to openDownloadUrl.
        // The dialog is built only when none exists. Each show stores the current time in
        // milliseconds as text under up_time in the sys_time store.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_update, null, false)
        if (ShowDownloadDialog == null) {
            ShowDownloadDialog = MainListItemDialog(requireActivity(), view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ShowDownloadDialog!!.setCancelable(true)
            ShowDownloadDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            ShowDownloadDialog!!.show()
            //显示了
            ShareUtil(context, "sys_time").SetContent("up_time", System.currentTimeMillis().toString())

            val tv_hint = view.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_cancel = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_d = view.findViewById<View>(R.id.tv_hint_1) as TextView

            // tv_hint_1 (tv_d) is labelled 取消 and closes the dialog; tv_hint_2 (tv_cancel) is
            // labelled 确认 and opens the download.
            tv_hint.text = "提示"
            tv_d.text = "取消"
            tv_cancel.text = "确认"
            tv_hint.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))

            cb_service_rules.text = "当前有新版本$version_name" + "是否需要下载更新？"
            tv_d.setOnClickListener {
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
            /**
             *  更新下载
             */
            tv_cancel.setOnClickListener {
                openDownloadUrl(s, this@HomeUserFragment, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Offers to switch to the resume's expected city: data is its city id and cityidN the city
     * name for the label. The dialog is built once and reused; hide then show brings it up again
     * if it is already showing.
     */
    private fun ToastViewChangeCitiy(data:String,cityidN:String) {
        val promptContent = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        if (showSwitchDialog2 == null) {

            showSwitchDialog2 = MainListItemDialog(context, promptContent, true, Gravity.CENTER, R.style.DialogCenterEnter)
            promptContent.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (null != showSwitchDialog2) {
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }

            val cancel = promptContent.findViewById<TextView>(R.id.cb_service_rules)
            val know: TextView = promptContent.findViewById(R.id.tv_hint_2)
            val jump: TextView = promptContent.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = promptContent.findViewById(R.id.tv_hint)
            tv_hint.text="提示"
            know.text = "切换"
            cancel.text = "当前定位与您的期望城市不一致，是否\n切换为当前走位的城市?"

            //取消
            jump.setOnClickListener {
                // The button labelled by the layout as cancel only closes the prompt.
                showSwitchDialog2!!.dismiss()
            }
            //切换
            know.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                // The expected city's entry in the city tree (parsed from the cache when the home
                // has not loaded it, as on a fresh install) carries its province: it goes out as
                // the city label's switch does, so the home and its 公司 tab both take and store it.
                if (CityBean == null) {
                    CityBean = Gson().fromJson(ShareUtil(context, "public_city").GetContent("all_city"), MultiCityBean.DataBean::class.java)
                }
                val city = CityBean?.city?.flatMap { it.list ?: listOf() }?.firstOrNull { it.id == data }
                if (city != null) {
                    EventBusUtil.sendEvent(Event("switch_city_right_l", city))
                    return@setOnClickListener
                }
                try {
                // An id not in the tree (a district) only becomes the fragment's cityid, and
                // loadData below then runs with it.
                this.cityid=data

                if(!TextUtils.isEmpty(cityidN)){
                    // The label takes the resume's city name only when one was given.
                    view!!.findViewById<TextView>(R.id.tv_location_select).setText(cityidN)
                }
                }catch (e:Exception){

                }
                // Loads the position list with the new id and the current page, whatever tab is
                // showing.
                loadData()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; if none does or the URL cannot be opened,
     * the exception is ignored. The update dialog is closed and cleared either way.
     */
    private fun openDownloadLink(url: String, view: View) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
        ShowDownloadDialog!!.dismiss()
        ShowDownloadDialog = null
    }

    private fun onUpadate(tag: Int) {
        PgyerSDKManager.checkSoftwareUpdate(HomeUserUpdateCallback(tag, this));
    }

    private fun onRefresh(refreshlayout: RefreshLayout) {

    }

    /**
     * Logged-in users only: fetches the resume with the token and, on code 200, passes the
     * expected city to the switch prompt when it differs from cityid. Without a token nothing is
     * sent; a failure only ends the loading state.
     */
    private fun loadMyResumeData() {
        val obj = TreeMap<String,String>()
        var parame = Constant.putAddConstantParams(obj)
        var parameData = parame as TreeMap<String, String>
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            parameData.put("token", ShareUtil(context).GetContent("token"))


            retrofitHttpService.getMyResume(parameData).enqueue(object : Callback<MyResumeBean> {
                override fun onResponse(call: Call<MyResumeBean>, response: Response<MyResumeBean?>) {
                    try {

                        if (response.body()!!.code == 200) {
                            response.body()!!.data?.let { data ->


                                // The expected city: the first id of city_classid (comma separated
                                // when several), as the label below is the first name of cityname.
                                var city_classid =if (!TextUtils.isEmpty(data.city_classid)) data.city_classid!!.split(",")[0] else ""
                                var  cityid=""
                                if (data.cityname!=null&& data.cityname!!.size>0){
                                    cityid=data.cityname!!.get(0)
                                }

                                // The switch prompt appears only when the resume has an
                                // expected city, the fragment already has a non-empty cityid, and
                                // the two differ. An empty cityid never prompts.
                                if(!TextUtils.isEmpty(city_classid)&&!TextUtils.isEmpty(city_classid)){
                                    if(!TextUtils.isEmpty(this@HomeUserFragment.cityid)
                                    ){
                                        if(this@HomeUserFragment.cityid!=city_classid){
                                            ToastViewChangeCitiy(city_classid,cityid)
                                        }
                                    }

                                }

                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<MyResumeBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }


    }

    /**
     * onEventReceived receives posts only while this fragment is registered with EventBus, which
     * this flag tells BaseFragment to do.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Recorded by the tab clicks in initView: "0" while the position tab is showing, "1" for the
     * certificate, job fair and headhunter tabs.
     */
    private var citytype: String = "0"

    /**
     * Position tab (0). page is set by the caller: the tab click resets it to 1 and load-more
     * advances it.
     */
    private fun jobList() {
        // Sets both indexes so later reloads, the ad id choice and load-more all target the
        // position list.
        tab_position = 0
        tab_position_ub = 0
        loadData()
    }

    /**
     * Certificate cooperation tab (1). On the first page the district ids handed in by the tab
     * click become the three_cityid filter; later pages keep the filter the first page used.
     */
    private fun getCertPartnerList(three_cityid: String?) {
        tab_position = 1
        tab_position_ub = 1
        if (page <= 1 && !three_cityid.isNullOrEmpty()) {
            this.three_cityid = three_cityid
        }
        loadData2()
    }

    /**
     * Job fair tab (2).
     */
    private fun getJobFairList() {
        tab_position = 2
        tab_position_ub = 2
        loadData3()
    }

    /**
     * Headhunter tab (3). It has no list on this screen; like onTabSed(3) it opens the
     * headhunter company list for the current city.
     */
    private fun headHunterJobListData(three_cityid: String) {
        tab_position = 3
        startActivity(
                Intent(requireActivity(), CompanyListLietouActivity::class.java)
                        .putExtra("cityid", cityid)
        )
    }

    /**
     * 证书合作头部数据: the header above the tabs is the banner, so it is reloaded.
     */
    private fun getCertPartnerData() {
        getBanner()
    }

    /**
     * 招聘会头部数据: reloads the banner above the tabs.
     */
    private fun getJobFairData() {
        getBanner()
    }

    /**
     * Reloads the custom ads for the current tab (same ids as loadAdData: 133 for tab 0, 132 for
     * tab 1, none otherwise) and merges them into that tab's list. Unlike loadAdData it does not
     * reload the list, since the tab click has just done that.
     */
    private fun getCertCooperationAd() {
        val params = TreeMap<String, String>()
        if (tab_position == 0) {
            CustomIndexAdId = "133"
        } else if (tab_position == 1) {
            CustomIndexAdId = "132"
        } else CustomIndexAdId = ""
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            params["id"] = CustomIndexAdId
        }
        retrofitHttpService.getAdCustomIndexAd(Constant.putAddConstantParams(params)).enqueue(object : Callback<CustomIndexAdlBean> {
            override fun onResponse(call: Call<CustomIndexAdlBean>, response: Response<CustomIndexAdlBean>) {
                try {
                    // Unlike loadAdData, ads are replaced and merged only on code 200, and a
                    // failure changes nothing.
                    if (response.body()!!.code == 200) {
                        ItemAdList.clear()
                        snapItemAdList.clear()
                        if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                            ItemAdList.addAll(response.body()!!.data!!)
                            snapItemAdList.addAll(response.body()!!.data!!)
                        }
                        // The setUpAds flag is the tab plus one: tab 0 merges into ItemList, 1
                        // into ItemList2, 2 into ItemList3; the headhunter tab is skipped.
                        if (tab_position in 0..2) {
                            setUpAds(tab_position + 1)
                        }
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<CustomIndexAdlBean>, t: Throwable) {
            }
        })
    }

    /**
     * Confirm button of the update dialog: opens the download link and closes the dialog.
     */
    private fun openDownloadUrl(url: String, fragment: HomeUserFragment, view: View) {
        fragment.openDownloadLink(url, view)
    }
}
