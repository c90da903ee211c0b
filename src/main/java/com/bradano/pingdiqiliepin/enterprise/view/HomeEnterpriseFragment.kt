/*
 * Drives the enterprise home screen: a top image banner, a tab strip and one shared RecyclerView
 * that shows resumes, certificates, job fairs or bounty jobs, depending on tab_position.
 * onViewCreated resolves the city from shared preferences or from the cached city tree. loadAdData
 * then fetches the inline ad list and hands off to the loader for the current tab: loadData,
 * loadData2, loadData3 or loadData4. Each loader treats page <= 1 as a reset and larger pages as
 * appends, and most results pass through setUpAds, which puts one ad row before every seventh
 * item. City, district, filter and login changes arrive as EventBus events in onEventReceived,
 * which updates the shared fields, persists the ids and reloads the current tab.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import pub.devrel.easypermissions.EasyPermissions
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import java.util.ArrayList
import android.location.Address
import android.util.Log
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.youth.banner.adapter.BannerAdapter
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import java.lang.reflect.Type
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.net.Uri
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack

/**
 * Acts as its own click listener for the header buttons, its own tab listener for the tab strip,
 * and its own EasyPermissions callback receiver, so one instance owns every piece of list state
 * below.
 */
class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Mirrors the last onHiddenChanged value; the home_join_the_company event is ignored while
     * this is true, so the company prompt never pops over another screen's content.
     */
    private var mhidden = false

    /**
     * Built lazily by DownloadAppToastView and set back to null by either of its buttons, so the
     * next call builds a new dialog around the freshly inflated view.
     */
    private var ShowDownloadDialog: MainListItemDialog? = null

    private var CheckTipDialog: MainListItemDialog? = null

    //创建/加入公司
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    /**
     * Tab labels, rebuilt by initView. The index of each label is the tab position that
     * tab_position and the loaders switch on; the fourth entry exists only when
     * Constant.isheadhunter is "1".
     */
    private var titles: ArrayList<String> = ArrayList<String>()
    /**
     * Grid adapter for the district picker. AreaToastView creates it the first time rv_areaList
     * has no adapter; the event handlers null-check it before pushing AreaItemBeanList into it.
     */
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * Image URLs for the banner, built from BannerList in the same order, so a banner click
     * position can index BannerList directly.
     */
    private var adList: ArrayList<String> = ArrayList<String>()

    /**
     * Popup ad dialog from getBannerTotal; its close button sets this back to null, and onDestroy
     * and onDestroyView dismiss whatever is still held.
     */
    private var showADDialog: MainListItemDialog? = null
    private var commonPageAdapter: CommonPageAdapter? = null
    /**
     * Rows requested per page; every loader sends this as the pagesize parameter alongside page.
     */
    private var pagesize = 10
    /**
     * Overwritten from the page_total string of each successful list response, parsed with toInt
     * inside the loaders' try blocks.
     */
    private var page_total = 1
    /**
     * Second-level city id sent as cityid by loadData, loadData2 and loadData4 and persisted as
     * home_city_id; an empty value means the parameter is left out of the request.
     */
    var cityid = ""
    /**
     * Comma-separated district ids chosen in the area popup, for example "101,102"; an empty
     * string means the whole city, and the city-switch events reset it to that.
     */
    var three_cityid = ""
    /**
     * The filter fields from here down are plain strings where "" means not set. The filter_fr
     * event clears them before copying the new map, and the loaders only send the non-empty ones.
     */
    var cert_type: String = "" //资质类别
    private var keyword = ""
    var cert_type_son: String = "" //单子
    var city_classid: String = "" //行业
    /**
     * Ad slot id picked by loadAdData from tab_position; left empty for tabs 0 and 1, so no id
     * parameter is sent for them.
     */
    private var CustomIndexAdId = ""
    var salary = ""
    var jobid: String = "" //职位类型
    var welfare: String = "" //福利
    var edu: String = "" //学历
    var mun: String = "" //公司规模
    var social_time: String = "" //社保缴纳时间
    var join_type: String = "" //加盟类型
    var reg_situation: String = "" //注册情况
    var join_years: String = "" // 项目运营年限
    var report: String = "" //报表
    var exp: String = "" //是否有工作经验年限
    var cert_state: String = "" //是否有资质要求
    var provinceid = "" //省级ID
    var cityname = ""
    /**
     * Parsed city tree (province, city, district), filled by initAreaData from the cached JSON or
     * by getCity from the server. Null means it has not been loaded, which makes the city events
     * and startLocate call initAreaData first.
     */
    private var CityBean: MultiCityBean.DataBean? =
        null
    /**
     * The four list adapters are lateinit and are only assigned in initView, so no loader or
     * setUpAds call may run before initView; onViewCreated keeps that order.
     */
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter
    /**
     * Set true by every onCreateView and cleared after the join-company prompt is shown, so that
     * prompt appears at most once per view creation.
     */
    private var is_first = false
    /**
     * Created in onViewCreated before getBanner; every request method in this class goes through
     * it, and a call made earlier would hit an uninitialized lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Full-screen district picker built once by AreaToastView; the tv_area click only shows it
     * when it is non-null.
     */
    private var showAreaDialog: PopupWindow? = null
    /**
     * Login prompt built by ToastView; login_refresh dismisses it once a token exists, and
     * onDestroyView dismisses it.
     */
    private var showDialog: MainListItemDialog? = null
    /**
     * Current tab index, 0 to 3. Load-more, loadAdData, the area popup and the events all use it
     * to choose between loadData, loadData2, loadData3 and loadData4; any value above 2 falls to
     * loadData4.
     */
    private var tab_position = 0
    /**
     * Working copy of the inline ads that setUpAds consumes from the front as it inserts them; it
     * is refilled from snapItemAdList before each rebuild.
     */
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    /**
     * Untouched copy of the last successful ad response, kept so that every setUpAds pass can
     * start again from the full ad list.
     */
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    /**
     * Certificate rows for tab 1, shared by reference with homeCertItemPageAdapter; it may also
     * hold ad rows inserted by setUpAds(2).
     */
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * Resume rows for tab 0, shared with homeOfficeItemPage; ad rows inserted by setUpAds(1) are
     * told apart by a non-empty class_id.
     */
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    /**
     * Job fair rows for tab 2, shared with homeJobFairEnterpriseAdapter and rebuilt with ads by
     * setUpAds(3).
     */
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    /**
     * 1-based page number sent to the server. A value of 1 or less means the next response
     * replaces ItemList2 instead of appending to it.
     */
    // 页码
    /**
     * Reset to 1 whenever the area filter changes.
     */
    // 当前页码
    private var page = 1
    /**
     * Banner entries from getBanner; pic_src is the link opened on click and pic_url_format is the
     * image shown.
     */
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    /**
     * Expected-job selections decoded from the rvJobList entry of a filter_fr map; loadData
     * flattens it into the job1_son and job_post parameters.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    /**
     * District options for the current city. When the city has districts, index 0 is a "全部" entry
     * with id "", followed by one entry per district; the rv_job_area handler relies on index 0
     * being that entry.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    /**
     * Latest value passed to setUserVisibleHint.
     */
    private var isVisibleToUser = true

    //悬赏机会列表数据
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()

    /**
     * Forwards the system result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Granting and denying both store positionFirst = false in the Sysini1 preferences, so either
     * answer counts as the permission question having been handled.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("positionFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("positionFirst", false).commit()
    }

    /**
     * Keeps the hint in isVisibleToUser as well as passing it to the base class.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
    /**
     * One HomeOfficeItemPageFragment per tab title, given to the ViewPager; the list rows
     * themselves are drawn in rv_view by this fragment, not by these pages.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Marks the view as new so the join-company prompt may show again for this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        is_first = true
        return inflater.inflate(R.layout.fragment_home_enterprise, container, false)
    }

    /**
     * 创建/加入公司或完善企业资料的提示弹框
     * */
    private fun JoinTheCompanyToastView2(str: String) {

        // Inflates a new layout on every call. str "0" fills the create/join-company texts, "3"
        // fills the texts for a failed company review, and any other value leaves the layout's own
        // texts.
        val v1 = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // Clearing the field first means the null check below always passes, so each call wraps
        // the freshly inflated view in a new dialog.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 =
                MainListItemDialog(activity, v1, true, Gravity.CENTER, R.style.DialogCenterEnter)
            v1.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        // Exceptions from show or from the view lookups are swallowed, so a failure leaves no
        // prompt and no error.
        try {
            joinTheCompanyDialog2!!.show()

            val iv_close: ImageView = v1.findViewById(R.id.iv_t_close)
            val cb_service_rules: TextView = v1.findViewById(R.id.cb_service_rules)
            val tv_reason_for_reporting: TextView = v1.findViewById(R.id.tv_reason_for_reporting)
            val tv_hint_1: TextView = v1.findViewById(R.id.tv_hint_1)
            val tv_hint_2: TextView = v1.findViewById(R.id.tv_hint_2)
            iv_close.visibility = View.VISIBLE
            // Sets the texts once for the two known states; the same str decides below where the
            // confirm button leads.
            if (!TextUtils.isEmpty(str)) {
                if (str == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (str == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }


            // The close icon and the left button only dismiss; the right button dismisses and then
            // navigates.
            iv_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            // For "0" opens RecruiterIdentificationSearchActivity with an empty key; for "3" opens
            // EditingCompanyActivity for the company being edited.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(
                                context, RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        // Uses the stored spid as the company id, falling back to the stored uid
                        // when spid is empty or "0".
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        // The id extra carries the value chosen above and the title extra carries
                        // the page title shown by the editing screen.
                        startActivity(
                            Intent(
                                context, EditingCompanyActivity::class.java
                            ).putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Runs when the host shows or hides this fragment; only on show does it re-check the stored
     * token to toggle the login button, since a login may have happened while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mhidden = hidden
        // An empty token means not logged in, which shows tv_log_in; any stored token hides it.
        val t = ShareUtil(context).GetContent("token")
        if (!hidden){
            if (TextUtils.isEmpty(t)){
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
            }
        }
    }

    /**
     * The order of steps matters: click listeners, the Retrofit service, the banner request,
     * initView (which creates the adapters), city resolution that may start loading, the area
     * popup, the login prompt, and then the update and popup-ad checks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header views share onClick, which tells them apart by comparing the clicked view
        // with each lookup.
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this)
        //定位切换
        requireView().findViewById<TextView>(R.id.tv_location_select).setOnClickListener(this)
        //筛选
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        //区域选择
        requireView().findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        //登录按钮
        requireView().findViewById<TextView>(R.id.tv_log_in).setOnClickListener(this)

        // Must be assigned before getBanner and any loader, since they use this lateinit field.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Called before initView sets the banner adapter. Retrofit's Android callbacks run on the
        // main thread, so the response cannot be handled until this method has returned and the
        // adapter exists.
        getBanner()
        initView()
        //未保存城市时默认广州
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            // Only applies the fallback when the city label is still empty, so a label already
            // present from the layout is left as it is.
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                provinceid = "6"
                cityid = "76"
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                ShareUtil(context).SetContent("home_city_id_name", "广州")
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
                ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                loadAdData()
            }
        } else {
            // A saved city restores cityid and, when present, provinceid, and the saved label;
            // initAreaData then resolves districts and starts loading.
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
                provinceid = ShareUtil(context).GetContent("home_province_id")
            }
            // Reads the label through the fully qualified ShareUtil, the same class as the import.
            val home_city_id_name =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("home_city_id_name")
            if (!TextUtils.isEmpty(home_city_id_name)) {
                requireView().findViewById<TextView>(R.id.tv_location_select).text =
                    home_city_id_name
            }
            // initAreaData ends in loadAdData when the city cache exists, or in getCity otherwise,
            // and both paths reach the list load.
            initAreaData()
        }
        // Builds the district popup now so the tv_area click has a PopupWindow to show.
        AreaToastView("")
        // Without a token the login prompt pops up at once and the header login button stays
        // visible.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            ToastView("")
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
        }

        // Passes tag 1 and this fragment to the Pgyer update check.
        onUpadate(1)
        // Requests the popup ad, which ADToastView shows when the response has at least one entry.
        getBannerTotal()
    }

    /**
     * Sets up tabs, pager, banner, the two refresh layouts and rv_view; it must run before any
     * loader because it assigns the lateinit adapters.
     */
    private fun initView() {
        titles.clear()
        fragments.clear()
        titles.add("人才")
        titles.add("证书")
        titles.add("招聘会")
        // The fourth tab exists only for the headhunter flag, so tab position 3 and loadData4 can
        // only be reached through the tab strip when it is "1".
        if (Constant.isheadhunter == "1") {
            titles.add("悬赏职位")
        }
        // One page fragment per title, each given its title and an empty second argument.
        for (i in titles.indices) {
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(
                    titles[i], ""
                )
            )
        }
        // Uses childFragmentManager because the page fragments are nested inside this fragment.
        commonPageAdapter = CommonPageAdapter(childFragmentManager, fragments, titles)
        // The bounty adapter wraps ItemList4 by reference, so later updatalist calls pass the same
        // list back in.
        homeOfficeItemPage4 = HomeOfficeItemPageLietouBountyAdapter(
            requireContext(), ItemList4
        )
        // Keeps at most one page on each side of the current one alive.
        val pager = requireView().findViewById<ViewPager>(R.id.vp_pager)
        pager.adapter = commonPageAdapter
        pager.offscreenPageLimit = 1
        // Linking the tab strip to the pager makes tab taps and swipes both reach onTabSelected
        // through the listener added below.
        requireView().findViewById<TabLayout>(R.id.tb_layout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_pager))
        requireView().findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        requireView().findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
        // The adapter is bound to adList; getBanner later swaps in new data through setDatas and
        // notifyDataSetChanged.
        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }
        // The banner type is read with String data to match the adapter built above.
        val banner = requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        banner.setAdapter(bannerImageAdapter)
        // start banner
        banner.start()
        // The click position indexes BannerList because adList was built from it in the same
        // order; an entry with an empty pic_src opens nothing.
        banner.setOnBannerListener { data, position ->
            if (BannerList != null && BannerList[position] != null) {
                // Opens the link in WebViewCommonActivity with empty type_id and title extras.
                if (!TextUtils.isEmpty(BannerList[position].pic_src)) {
                    startActivity(
                        Intent(
                            context, WebViewCommonActivity::class.java
                        ).putExtra("type_id", "").putExtra(
                            "url", BannerList[position].pic_src
                        ).putExtra("title", "")
                    )
                }
            }
        }
        // Pull-to-refresh posts refresh_homepage_data, which this fragment also receives and
        // answers with loadAdData and a list reload, and it reloads the banner directly.
        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            //发送刷新刷新信息(主页)
            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
            //广告
            getBanner()
        }
        // The SmartRefreshLayout only serves paging: its own pull-to-refresh is disabled just
        // below, and its refresh listener is empty.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        // Auto load-more is also disabled, so a new page is requested only when the user drags the
        // footer.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        //设置是否自动加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        //下拉刷新、上拉加载 设置监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout: RefreshLayout ->
            }
        // Increments page and calls the loader for the current tab; because page is then above 1,
        // the loader appends to its list instead of clearing it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshlayout: RefreshLayout ->
                page++
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
            }
        // rv_view never scrolls itself; it lays out every row and the enclosing layout does the
        // scrolling, which is why paging goes through the SmartRefreshLayout footer.
        val manager: RecyclerView.LayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // These adapters share their backing lists by reference; the loaders still call updatalist
        // and reassign the adapter after changing a list.
        homeCertItemPageAdapter = HomeCertItemPageEnterpriseAdapter(requireContext(), ItemList2)
        homeOfficeItemPage = HomeOfficeItemPageEnterpriseAdapter(requireContext(), ItemList)
        homeJobFairEnterpriseAdapter = MyJobFairEnterpriseAdapter(requireContext(), ItemList3)
        // Resumes (tab 0) are the first list shown, to match the first tab.
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // A 10dp spacing in the co_tr color is drawn between rows.
        val dp_10 = requireContext().resources.getDimensionPixelSize(
            R.dimen.dp_10
        )
        val colorDrawable: Drawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                dp_10, colorDrawable
            )
        )
    }

    /**
     * Fetches the inline ads for the current tab, then always starts a page-1 load of that tab,
     * whether the ad request succeeds, fails or gives a non-200 code.
     */
    private fun loadAdData() {
        // Tabs 0 and 1 send no id, so the server picks the ads; tab 2 and higher send the fixed
        // slot "140".
        if (tab_position == 0) {
            CustomIndexAdId = ""
        } else if (tab_position == 1) {
            CustomIndexAdId = ""
        } else {
            CustomIndexAdId = "140"
        }
        // A TreeMap keeps the parameters sorted by key before the shared constant parameters are
        // merged in.
        var rersult = TreeMap<String, String>()
        // The id parameter is only added for a non-empty slot id.
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            rersult.put("id", CustomIndexAdId)
        }

        // putAddConstantParams returns the merged map, which is cast back to TreeMap for the
        // request.
        rersult = Constant.putAddConstantParams(rersult) as TreeMap<String, String>
        retrofitHttpService.getAdCustomIndexAd(rersult)
            .enqueue(object : Callback<CustomIndexAdlBean> {
                override fun onResponse(
                    call: Call<CustomIndexAdlBean>, response: Response<CustomIndexAdlBean>
                ) {
                    // The ad lists are replaced only on code 200; a null body throws inside this
                    // try and keeps the previous ads.
                    try {
                        // Stops the spinner once the ad answer is in; it is started again just
                        // below for the list load.
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                        }
                        // A 200 answer clears both ad lists first, so an empty or null data array
                        // leaves no inline ads at all.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            // ItemAdList is consumed by setUpAds while snapItemAdList keeps the
                            // full copy it is refilled from.
                            ItemAdList.clear()
                            snapItemAdList.clear()
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.size > 0) {
                                    ItemAdList.addAll(response.body()!!.data)
                                    snapItemAdList.addAll(response.body()!!.data)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Stops when the fragment's view is gone, since everything below reaches
                    // widgets through requireView.
                    if (view == null) return
                    // Shows the spinner for the list load; the loader's callback turns it off.
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    // Resets to the first page so the loader replaces its list rather than
                    // appending to it.
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                }

                // On failure the previous ads stay in both lists and the list is still reloaded
                // from page 1.
                override fun onFailure(call: Call<CustomIndexAdlBean>, t: Throwable) {
                    // The stop-then-start of the spinner below leaves it running for the list
                    // load.
                    if (view == null) return
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                }
            })
    }

    /**
     * Loads bounty jobs for tab 3. Only page, pagesize, the location ids and the token are sent,
     * so the filter fields do not affect this list.
     */
    private fun loadData4() { //加载悬赏列表数据

        /**
         * 获取重复参数
         */
        val params = TreeMap<String, String>()
        // Appending "" turns the numbers into the strings the map holds.
        params["page"] = page.toString() + ""
        params["pagesize"] = pagesize.toString() + ""
        // Each location id is sent only when set; with all three empty the request carries no
        // location at all.
        if (!TextUtils.isEmpty(cityid)) {
            /** 二类城区id*/
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            /**省份id*/
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            /** 三类城区id*/
            params["three_cityid"] = three_cityid
        }
        // Adds the shared constant parameters to this request's parameters.
        var maps = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // map is the same object as maps, so the token written through it goes out with the
        // request; it is only added when a token is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var map = maps
            map["token"] = ShareUtil(context).GetContent("token")
        }

        // Uses retrofitHttpServiceLietou for this request instead of retrofitHttpService.
        retrofitHttpServiceLietou.getMRewardJobCList(maps)
            .enqueue(object : Callback<MRewardJobCListBean?> {
                override fun onResponse(
                    call: Call<MRewardJobCListBean?>,
                    response: Response<MRewardJobCListBean?>
                ) {
                    // All widget work sits in try blocks, so a callback that lands after the view
                    // is gone fails silently instead of crashing.
                    try {
                        // Ends the loading indicator started by onTabSelected; the other loaders
                        // do the same.
                        onDialogEnd()
                        if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                        }
                        // The first page clears the list before the status check, so a failed
                        // first page leaves the list empty rather than stale.
                        if (page <= 1) {
                            ItemList4.clear()
                        }

                        // Only a 200 code adds rows; page_total is read from the response when it
                        // is not empty.
                        if (response.body()!!.code === 200) {
                            if (response.body()!!.data != null) {
                                // page_total arrives as a string and is parsed here; a non-number
                                // throws and skips the remaining steps of this try.
                                if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                    page_total = response.body()!!.data.page_total.toInt()
                                }
                                // Appends only when the page has rows, so an empty later page
                                // leaves the list unchanged.
                                if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0) {
                                    ItemList4.addAll(response.body()!!.data.list)
                                    // setUpAds(1) rebuilds the resume list ItemList and puts
                                    // homeOfficeItemPage on rv_view; the block below then puts
                                    // homeOfficeItemPage4 back.
                                    setUpAds(1)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Runs even when the parse step failed, so the adapter shows whatever
                    // ItemList4 holds at that point.
                    try {
                        homeOfficeItemPage4.updatalist(ItemList4)
                        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeOfficeItemPage4
                    } catch (e: Exception) {
                    }
                }

                // On failure the list keeps its rows, the adapter is put back on rv_view and both
                // refresh indicators stop.
                override fun onFailure(
                    call: Call<MRewardJobCListBean?>,
                    throwable: Throwable
                ) {
                    // The data_return branch of onEventReceived is empty, so in this class the
                    // event only reaches other subscribers.
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    if (view == null) return
                    // Reattaches the bounty adapter so rv_view shows this tab's list after a
                    // failed request.
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage4
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    onDialogEnd()
                }
            })
    }

    /**
     * Loads resumes for tab 0, sending every non-empty field among salary, welfare, join_type,
     * report, the location ids, edu, mun and exp, plus the expected-job selection.
     */
    private fun loadData() {  //加载列表数据

        /**
         * 获取重复参数
         */
        val params = TreeMap<String, String>()
        // The first page, or any page <= 1, makes the response handler below replace ItemList.
        params["page"] = page.toString() + ""
        params["pagesize"] = pagesize.toString() + ""
        // Each filter is only sent when non-empty; the blocks below repeat that rule field by
        // field.
        if (!TextUtils.isEmpty(salary)) {
            /** 薪资待遇*/
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            /**福利待遇*/
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(join_type)) {
            /** 工作性质*/
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            /**到岗时间*/
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)) {
            /** 二类城区id*/
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            /** 省份id*/
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            /** 三类城区id*/
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            /**最低学历*/
            params["edu"] = edu
        }
        // Flattens rvJobList into comma lists. For two entries with job_l "3" and "5" and job_r
        // ["31","32"] and [], job1_son becomes "3,5" and job_post becomes "31,32"; a list with no
        // usable values yields "0" for both, and job1 is always "0".
        if (rvJobList != null && rvJobList!!.size > 0) {
            /**期望职位：职位分类*/
            var job1 = "0"//职能
            // job1_son collects each entry's non-empty job_l; job_post collects every non-empty
            // job_r value across all entries.
            var job1_son = ""
            var job_post = ""//岗位
            var i = 0
            val size = rvJobList!!.size
            // Each pass appends a value and a comma, so the strings end with a trailing comma
            // before the trim below.
            while (i < size) {
                if (!TextUtils.isEmpty(rvJobList!!.get(i).job_l)) {
                    job1_son = job1_son + rvJobList!!.get(i).job_l + ","
                }
                if (rvJobList!!.get(i).job_r != null && rvJobList!!.get(i).job_r.size > 0) {
                    var k = 0
                    val sizes = rvJobList!!.get(i).job_r.size
                    while (k < sizes) {
                        if (!TextUtils.isEmpty(rvJobList!!.get(i).job_r.get(k))) {
                            job_post = job_post + rvJobList!!.get(i).job_r.get(k) + ","
                        }
                        k++
                    }
                }
                i++
            }
            // The collected strings are passed to MyUtil.trimBothEndsChars with "," to drop the
            // separator from the ends; an empty result becomes "0".
            if (!TextUtils.isEmpty(job1_son)) {
                job1_son = MyUtil.trimBothEndsChars(job1_son, ",")
            } else {
                job1_son = "0"
            }
            if (!TextUtils.isEmpty(job_post)) {
                job_post = MyUtil.trimBothEndsChars(job_post, ",")
            } else {
                job_post = "0"
            }
            // The three job keys are sent together and only when rvJobList is non-empty.
            params["job1"] = job1
            params["job1_son"] = job1_son
            params["job_post"] = job_post
        }
        if (!TextUtils.isEmpty(mun)) {
            /**公司规模*/
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            /**工作经验*/
            params["exp"] = exp
        }
        // Adds the shared constant parameters; the resume request carries no token.
        var maps = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The response handler resets or appends ItemList and then reinserts the ad rows through
        // setUpAds(1).
        retrofitHttpService.getMResumeCList(maps).enqueue(object : Callback<MResumeCListBean?> {
            override fun onResponse(
                call: Call<MResumeCListBean?>,
                response: Response<MResumeCListBean?>
            ) {
                // The refresh indicators are stopped before the body is read, so a bad body still
                // ends the loading state.
                try {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // Page 1 replaces the list; later pages add to what load-more has already
                    // shown.
                    if (page <= 1) {
                        ItemList.clear()
                    }

                    // page_total is read only on a 200 response with data.
                    if (response.body()!!.code === 200) {
                        if (response.body()!!.data != null) {
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                            // Rows are appended and setUpAds(1) reinserts the ads across the whole
                            // list, not just the new page.
                            if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0) {
                                ItemList.addAll(response.body()!!.data.list)
                                setUpAds(1)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Hands the list to the adapter and reattaches it, even when the parse step threw.
                try {
                    homeOfficeItemPage.updatalist(ItemList)
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage
                } catch (e: Exception) {
                }
            }

            // A failed request keeps the current rows, reattaches this tab's adapter and stops
            // both indicators.
            override fun onFailure(call: Call<MResumeCListBean?>, throwable: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                if (view == null) return
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                    homeOfficeItemPage
                if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                }
                if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                        false
                }
                onDialogEnd()

            }
        })
    }

    /**
     * Re-weaves ad rows into one list: 1 is resumes, 2 is certificates, 3 is job fairs. Old ad
     * rows are dropped first, the ads are refilled from snapItemAdList, and the list is rebuilt
     * with one ad before each item at a nonzero index that is a multiple of 7, while ads remain.
     * The result is pushed to that tab's adapter, which is put on rv_view.
     */
    private fun setUpAds( i: Int) {
        when (i) {
            // The three branches are the same apart from the list, the bean type and the adapter.
            1-> {
                // Walks from the last index down to 0; removing at i never moves the items at
                // lower indices, so none is skipped. Any row with a non-empty class_id counts as
                // an ad, so real resume rows must have it empty.
                var i = ItemList.size - 1
                if (i >= 0) {
                    // The do/while with i-- != 0 tests the old value, so index 0 is handled before
                    // the loop stops.
                    do {
                        if (!TextUtils.isEmpty(ItemList[i].class_id)) {
                            ItemList.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                // Nothing is inserted when the list or the ad snapshot is empty; the list is then
                // pushed to the adapter as it is.
                if (ItemList != null&&ItemList.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        // Refilling from the snapshot restores the ads consumed by the previous
                        // pass.
                        if (ItemAdList != null) {
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        // With exactly 7 rows, the indices are 0 to 6 and none qualifies, so the
                        // first ad appears once there are 8 rows. For 20 rows and 2 ads, ads land
                        // before rows 7 and 14, giving 22 rows.
                        if (ItemList.size >= 7 && ItemList.size>=7) {
                            val list: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            // x indexes the list as it was before ads were added, so the 7-row
                            // spacing counts real rows only.
                            for (x in 0 until ItemList.size){
                                // x = 0 is excluded so the list never starts with an ad.
                                if (x != 0 && x % 7 == 0) {
                                    // When the ads run out, the remaining multiples of 7 just copy
                                    // their row without an ad.
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        // The ad is copied field by field into a resume bean;
                                        // empty fields are left at the bean's defaults.
                                        val bean = MResumeCListBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                        bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                        bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                        bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                        bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        // Removing the used ad means each ad is shown at most once
                                        // per rebuild, in response order.
                                        ItemAdList.removeAt(0)
                                    }
                                    // The real row at x follows the ad just inserted before it.
                                    list.add(ItemList[x])
                                } else {
                                    list.add(ItemList[x])
                                }
                            }
                            // The original list object is cleared and refilled, so the adapters
                            // holding it by reference see the new order.
                            if (ItemList != null) {
                                ItemList.clear()
                            }
                            ItemList.addAll( list)
                            list.clear()
                        }
                    }
                }
                // Pushes the rebuilt list and puts the resume adapter on rv_view, whichever tab
                // called this branch.
                homeOfficeItemPage.updatalist(ItemList as List<MResumeCListBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeOfficeItemPage)
            }
            // Same steps for certificate rows; the ad fields are copied into MResumeCCertBean list
            // beans.
            2->{
                // Ad rows in the certificate list are recognised by a non-empty class_id, as for
                // resumes.
                var i = ItemList2.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList2[i].class_id)) {
                            ItemList2.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                // Skips the ad insertion for an empty certificate list or an empty ad snapshot.
                if (ItemList2 != null&&ItemList2.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        if (ItemAdList != null) {
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        // As in the resume branch, 8 or more rows are needed before an ad is
                        // inserted.
                        if (ItemList2.size >= 7 && ItemList2.size>=7) {
                            val list: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            for (x in 0 until ItemList2.size){
                                if (x != 0 && x % 7 == 0) {
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        val bean = MResumeCCertBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                            bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                            bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                            bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                            bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        ItemAdList.removeAt(0)
                                    }
                                    list.add(ItemList2[x])
                                } else {
                                    list.add(ItemList2[x])
                                }
                            }
                            if (ItemList2 != null) {
                                ItemList2.clear()
                            }
                            ItemList2.addAll( list)
                            list.clear()
                        }
                    }
                }
                // Puts the certificate adapter on rv_view with the rebuilt list.
                homeCertItemPageAdapter.updatalist(ItemList2 as List<MResumeCCertBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeCertItemPageAdapter)
            }
            // Same steps for job fair rows, using MZphCListBean list beans for the ads.
            3->{
                var i = ItemList3.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList3[i].class_id)) {
                            ItemList3.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                if (ItemList3 != null&&ItemList3.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        if (ItemAdList != null) {
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        // The first job fair ad needs at least 8 rows, before index 7.
                        if (ItemList3.size >= 7 && ItemList3.size>=7) {
                            val list: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            for (x in 0 until ItemList3.size){
                                if (x != 0 && x % 7 == 0) {
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        val bean = MZphCListBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                            bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                            bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                            bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                            bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        ItemAdList.removeAt(0)
                                    }
                                    list.add(ItemList3[x])
                                } else {
                                    list.add(ItemList3[x])
                                }
                            }
                            if (ItemList3 != null) {
                                ItemList3.clear()
                            }
                            ItemList3.addAll( list)
                            list.clear()
                        }
                    }
                }
                // Puts the job fair adapter on rv_view with the rebuilt list.
                homeJobFairEnterpriseAdapter.updatalist(ItemList3 as List<MZphCListBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeJobFairEnterpriseAdapter)
            }
        }
    }

    /**
     * Loads certificate listings for tab 1. It sends the widest filter set: location ids, every
     * certificate and company filter, jobid and keyword, each only when non-empty.
     */
    private fun loadData2() {
        // Declared as MutableMap but backed by a TreeMap, so keys stay sorted.
        val params: MutableMap<String, String> = TreeMap()
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        // three_cityid is put twice, first here and again below, with the same value; the second
        // put only overwrites it.
        if (!TextUtils.isEmpty(three_cityid)) {
            params.put("three_cityid", three_cityid)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            params.put("provinceid", provinceid)
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params.put("cert_type_son", cert_type_son)
        }
        if (!TextUtils.isEmpty(join_type)) {
            params.put("join_type", join_type)
        }
        if (!TextUtils.isEmpty(salary)) {
            params.put("salary", salary)
        }
        // A repeat of the three_cityid put above; the map keeps one entry for the key.
        if (!TextUtils.isEmpty(three_cityid)) {
            params.put("three_cityid", three_cityid)
        }
        if (!TextUtils.isEmpty(welfare)) {
            params.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params.put("cert_type", cert_type)
        }
        if (!TextUtils.isEmpty(social_time)) {
            params.put("social_time", social_time)
        }
        if (!TextUtils.isEmpty(cert_state)) {
            params.put("cert_state", cert_state)
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params.put("reg_situation", reg_situation)
        }
        if (!TextUtils.isEmpty(cityid)) {
            params.put("cityid", cityid)
        }
        if (!TextUtils.isEmpty(edu)) {
            params.put("edu", edu)
        }
        if (!TextUtils.isEmpty(jobid)) {
            params.put("jobid", jobid)
        }
        if (!TextUtils.isEmpty(mun)) {
            params.put("mun", mun)
        }
        // keyword is sent when set, although no code in this class assigns it.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword)
        }
        if (!TextUtils.isEmpty(join_years)) {
            params.put("join_years", join_years)
        }
        // The merged map is cast to a nullable TreeMap and then forced non-null for the call.
        val data: TreeMap<String, String>? = Constant.putAddConstantParams(params) as TreeMap<String, String>?
        retrofitHttpService.getMResumeCCert(data!!).enqueue(object : Callback<MResumeCCertBean> {
            // The failure path stops both indicators and ends the loading dialog but keeps the
            // current rows and adapter.
            override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {//请求失败后回调这里
                EventBusUtil.sendEvent(
                    Event(
                        "data_return",
                        ""
                    )
                )
                onDialogEnd()
                // view?. means a destroyed view just skips the widget calls instead of throwing.
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                        false
                }
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishRefresh()
                }
            }
            // The success path clears on page 1, appends rows, reinserts ads and then reattaches
            // the certificate adapter.
            override fun onResponse(call: Call<MResumeCCertBean>, response: Response<MResumeCCertBean>) {//请求成功后回调这里
                // The first spinner stop sits outside the try, so it still runs when the body
                // turns out to be null.
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                        false
                }
                try {
                    onDialogEnd()
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    // Clears only on page <= 1, and does so before the status check, as the other
                    // loaders do.
                    if (page <= 1) {
                        ItemList2.clear()
                    }

                    // Rows are accepted only when code equals the string "200".
                    if (response.body()!!.code.equals("200")) {
                        if (response.body()?.data != null) {
                            // Appends the page and reruns setUpAds(2) over the whole certificate
                            // list.
                            if (response.body()?.data?.list != null && response.body()?.data?.list!!.size>0 ) {
                                ItemList2.addAll(response.body()?.data?.list!!)
                                setUpAds(2)
                            }
                            // Here page_total is read after the rows are appended, while loadData
                            // and loadData4 read it first.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                    }

                } catch (e: Exception) {
                }
                // Pushes the list and reattaches the certificate adapter even if an earlier step
                // threw.
                try {
                    homeCertItemPageAdapter.updatalist(ItemList2)
                    val rv_view: RecyclerView =
                        requireView().findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(homeCertItemPageAdapter)
                } catch (e: Exception) {
                }
            }
        })
    }
    /**
     * Loads job fairs for tab 2 with only page, pagesize and the token, so the location and filter
     * fields have no effect, which matches onTabSelected hiding the area and filter buttons for
     * this tab.
     */
    private fun loadData3() { //3.招聘会
        val nameValuePairs = TreeMap<String, String>()
        nameValuePairs["page"] = page.toString()
        nameValuePairs["pagesize"] = pagesize.toString()
        // The constant parameters are merged before the token is added, unlike loadData4, which
        // adds the token afterwards through an alias.
        val tm = Constant.putAddConstantParams(nameValuePairs) as TreeMap<String, String>


        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tm["token"] = ShareUtil(context).GetContent("token")
        }
        // The Call is held in a local variable only to enqueue it.
        val call = retrofitHttpService.getMZphCList(tm)
        call.enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    // Page <= 1 clears the job fair list before the response is checked.
                    if (page <= 1) {
                        ItemList3.clear()
                    }
                    // Rows are appended only for a 200 code with a non-empty list, and setUpAds(3)
                    // then reinserts the ads.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList3.addAll(response.body()!!.data.list)
                                    setUpAds(3)
                                }
                            }
                            // page_total is read whenever data is present, even if the page had no
                            // rows.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }

                        }
                    }
                } catch (e: Exception) {
                }
                // Reattaches the job fair adapter after every response.
                try {
                    homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                    requireView().findViewById<RecyclerView>(R.id.rv_view)
                        .setAdapter(homeJobFairEnterpriseAdapter)
                } catch (e: Exception) {
                }

            }

            // The failure path only stops the indicators and ends the dialog; rv_view keeps its
            // current adapter.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
            }

        })
    }
    /**
     * Asks LocationUtils for the device address, then turns the city name into ids and district
     * options by searching CityBean, or falls back to the fixed default city when no city name
     * comes back. Every path that resolves a city ends in loadAdData.
     */
    private fun startLocate() {
        try {
            // Uses the activity context to get the LocationUtils instance and set its callback;
            // errors while setting this up are swallowed.
            val mLocationUtils = LocationUtils.getInstance(activity)
            // The callback may run long after this call, so every widget access below is inside a
            // try.
            mLocationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
                // Reads the address parts for the log line; only locality is used to pick the
                // city.
                override fun onGetAddress(address: Address) {
                    val countryName = address.countryName //国家（中国）
                    val adminArea = address.adminArea //省份
                    val locality = address.locality //城市
                    val subLocality = address.subLocality //区县
                    val featureName = address.featureName //街道
                    // Logs the parts of the resolved address.
                    Log.e("定位地址", "$countryName~~~~~~~~~~~~~~~~$adminArea~~~~~~~~~~~~~~~~$locality~~~~~~~~~~~~~~~~$subLocality~~~~~~~~~~~~~~~~$featureName")
                    // Ends the loading dialog as soon as an address arrives.
                    onDialogEnd()
                    try {
                        // city stays "" if reading locality throws, which selects the fallback
                        // branch below.
                        var city = ""
                        // This inner try covers reading locality; a failure there falls through to
                        // the empty-city branch.
                        try {
                            city = address.locality
                        } catch (e: java.lang.Exception) {
                        }
                        // No city name means the fixed fallback ids and label are used and
                        // persisted, and the list reloads from page 1.
                        if (TextUtils.isEmpty(city)) {
                            cityid = "76"
                            provinceid = "6"
                            ShareUtil(context).SetContent("home_city_id", cityid)
                            ShareUtil(context).SetContent(
                                "home_province_id",
                                provinceid
                            )
                            // page is reset before loadAdData, which also sets it to 1 before
                            // loading.
                            page = 1
                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                "广州"
                            loadAdData()
                        } else {
                            //有数据
                            if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                city = city.replace("市", "")
                            }
                            // The label is stored and shown before the lookup, because the
                            // CityBean search below matches against the label text.
                            ShareUtil(context).SetContent("home_city_id_name", city)
                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                city
                            // Without a city tree, initAreaData loads it from cache or server and
                            // matches it against the label just set.
                            if (CityBean == null) {
                                initAreaData() //获取城市列表
                            } else {
                                // Walks provinces, then cities, comparing each city name with the
                                // label; several matches would each reload and rebuild districts.
                                if (CityBean!!.city != null) {
                                    if (CityBean!!.city.size > 0) {
                                        for (i in 0 until CityBean!!.city.size) {
                                            if (CityBean!!.city[i].list != null) {
                                                if (CityBean!!.city[i].list.size > 0) {
                                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                                        // The label can be empty only if the view was
                                                        // cleared meanwhile; an empty label matches nothing.
                                                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                                                            // A name match copies the city id and its pid into
                                                            // cityid and provinceid and persists both.
                                                            if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                                cityid = CityBean!!.city[i].list[j].id
                                                                provinceid = CityBean!!.city[i].list[j].pid
                                                                ShareUtil(context).SetContent(
                                                                    "home_city_id",
                                                                    cityid
                                                                )
                                                                ShareUtil(context).SetContent(
                                                                    "home_province_id",
                                                                    provinceid
                                                                )
                                                                // Starts the page-1 reload for the new city before
                                                                // the district list below is rebuilt.
                                                                page = 1
                                                                loadAdData()

                                                                //加载三级
                                                                AreaItemBeanList.clear()
                                                                // Rebuilds districts as "全部" with id "" followed by
                                                                // each district; a city with no districts leaves the
                                                                // list empty.
                                                                if (CityBean!!.city[i].list[j].list != null) {
                                                                    if (CityBean!!.city[i].list[j].list.size > 0) {
                                                                        // The leading "全部" entry is what the area popup and
                                                                        // rv_job_area treat as whole-city.
                                                                        val bean = AreaItemBean()
                                                                        bean.id = ""
                                                                        bean.name = "全部"
                                                                        AreaItemBeanList.add(bean)
                                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                                            val bean1 = AreaItemBean()
                                                                            bean1.id =
                                                                                CityBean!!.city[i].list[j].list[k].id
                                                                            bean1.name =
                                                                                CityBean!!.city[i].list[j].list[k].name
                                                                            AreaItemBeanList.add(bean1)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // If the label has become empty by the end of the search,
                                        // the fixed fallback ids and label are applied and loaded.
                                        if (TextUtils.isEmpty(
                                                requireView().findViewById<TextView>(
                                                    R.id.tv_location_select
                                                ).text
                                            )
                                        ) {
                                            provinceid = "6"
                                            cityid = "76"
                                            three_cityid = ""
                                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                                "广州"
                                            loadAdData()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Coordinates are only logged; the city comes from onGetAddress.
                override fun onGetLocation(lat: Double, lon: Double) {
                    Log.e("定位经纬度", "$lat~~~~~~~~~~~~~~~~$lon")
                }
            })
        } catch (e: Exception) {
        }
    }
    /**
     * Dismisses every dialog this fragment may still hold and stops the banner when its view still
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The safe-call dismiss covers dialogs that were never built.
        showADDialog?.dismiss()
        CheckTipDialog?.dismiss()
        joinTheCompanyDialog2?.dismiss()
        // The view is usually already gone by onDestroy
        val banner = view?.findViewById<Banner<*, *>>(R.id.banner)
        // banner is null when the view has already been torn down, in which case onDestroyView has
        // done this.
        if (banner != null)
            banner.destroy()

        // The area PopupWindow is dismissed too.
        if (showAreaDialog != null)
            showAreaDialog!!.dismiss()
        ShowDownloadDialog?.dismiss()

    }

    /**
     * Tells the header buttons apart by comparing the clicked view with fresh lookups; view!!
     * throws if a click arrives after the view is gone.
     */
    override fun onClick(v: View?) {
        // Opens login with usertype "2".
        if (v == view!!.findViewById<TextView>(R.id.tv_log_in)){
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype","2"))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_location_select)) {
            // The city picked in SwitchCityActivity comes back as the switch_city_right_l or
            // rv_hot_city branch of onEventReceived.
            startActivity(Intent(activity, SwitchCityActivity::class.java))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_filter)) {
            // Passes every current filter value and the tab index to UserFilterEditActivity; the
            // filter_fr branch of onEventReceived applies a map with these same keys.
            startActivity(
                Intent(context, UserFilterEditActivity::class.java)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name","HomeEnterpriseFragment")
                    .putExtra("class_name_tab",tab_position.toString())
                    .putExtra("city_classid", city_classid)
                    .putExtra("cert_state", cert_state)
                    .putExtra("welfare", welfare)
                    .putExtra("provinceid", provinceid)
                    .putExtra("exp", exp)
                    .putExtra("edu", edu)
                    .putExtra("mun", mun)
                    .putExtra("cert_type_son", cert_type_son)
                    .putExtra("join_type", join_type)
                    .putExtra("cert_type", cert_type)
                    .putExtra("social_time", social_time)
                    .putExtra("reg_situation", reg_situation)
                    .putExtra("report", report)
                    .putExtra("join_years", join_years)
            )
        } else if (v == view!!.findViewById<TextView>(R.id.tv_area))  {
            // Does nothing if AreaToastView has not built the popup yet.
            if (showAreaDialog != null) {
                // Reads the screen size for the offsets passed below.
                val dm = DisplayMetrics()
                requireActivity().windowManager!!.defaultDisplay.getMetrics(dm)

                val width = dm.widthPixels
                val height = dm.heightPixels

                // Shows the full-screen popup at the bottom gravity, passing the screen width and
                // height as the x and y offsets, with a newly inflated fragment_home_user view as
                // the parent argument.
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.fragment_home_user, null),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }
        } else if (v == view!!.findViewById<LinearLayout>(R.id.ll_search)){
            // Opens enterprise search with the current tab index as a string.
            startActivity(
                Intent(activity, EnterpriseSearchActivity::class.java)
                    .putExtra("tab_search", tab_position.toString())
            )
        }
    }

    /**
     * Switching tab shows area and filter again, resets paging, starts the loading dialog, loads
     * page 1 and puts the tab's adapter on rv_view at once, so that list's previous rows show
     * until the response arrives.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs 0 and 1 keep both buttons; tabs 2 and 3 hide them again below, since their loaders
        // ignore area and filter values.
        view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        // Paired with the onDialogEnd calls in each loader's callbacks.
        onDialogStart()

        // tab!! assumes the TabLayout passes a tab; a position above 3 matches no branch and
        // leaves tab_position unchanged.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                loadData()

                // The adapter is set straight after the request is queued, before any response.
                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }
            2 -> {
                // Job fairs use no area or filter, so both buttons are hidden.
                view!!.findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 3
                page = 1
                loadData4()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage4
            }
        }
    }

    /**
     * Resets the filter fields, cityname and provinceid and clears rvJobList; cityid and
     * three_cityid keep their values.
     */
    private fun getclearData() {
        salary = ""
        cityname = ""
        city_classid = ""
        welfare = ""
        edu = ""
        jobid = ""
        mun = ""
        cert_type_son = ""
        join_type = ""
        cert_type = ""
        social_time = ""
        reg_situation = ""
        report = ""
        exp = ""
        cert_state = ""
        join_years = ""
        // provinceid is cleared here, unlike in the filter_fr reset.
        provinceid = ""
        // rvJobList is emptied in place, so the loadData job parameters are no longer sent.
        rvJobList.clear()
    }

    /**
     * Fetches the top banner for the fixed slot "129" and, on a 200 code, replaces BannerList and
     * adList and refreshes the banner.
     */
    private fun getBanner() {
        // The slot id is sent as the single id parameter before the constant parameters are added.
        val id1 = "129"
        val addAll = TreeMap<String?, String?>()
        // The map is declared with nullable types and cast to TreeMap<String, String> after
        // merging.
        addAll["id"] = id1

        // putAddConstantParams returns the map used for the request.
        val addAll2 =
            Constant.putAddConstantParams(addAll) as TreeMap<String, String>
        // The callback reaches widgets with view!! inside a try, so a destroyed view just skips
        // the update.
        retrofitHttpService.getAdAll(addAll2).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(
                call: Call<BannerItemBean>,
                response: Response<BannerItemBean>
            ) {
                try {
                    // Stops the pull-to-refresh spinner started by the sw_layout refresh listener.
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // Both lists are cleared on a 200 code even when data is null, which leaves
                    // the banner empty.
                    if (response.body()!!.code == 200) {
                        // Clearing BannerList and adList together keeps their indices aligned for
                        // the click handler.
                        BannerList.clear()
                        adList.clear()
                        if (response.body()!!.data != null) {
                            BannerList.addAll(response.body()!!.data)

                            // Takes pic_url_format as the image for each entry, in BannerList
                            // order.
                            for (i in 0 until BannerList.size) {
                                adList.add(BannerList[i].pic_url_format)
                            }
                        }
                        // Swaps the new URL list into the existing adapter rather than building a
                        // new one.
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.setDatas(adList)
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.notifyDataSetChanged()
                        // Sets the current item to adList.size + 1 once the new data is in.
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).setCurrentItem(adList.size + 1)
                    }
                }
                catch (e: java.lang.Exception){

                }
            }

            // A failed request leaves the previous banner images and leaves the spinner as it is.
            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {

            }

        })
    }

    /**
     * Fetches the popup ad for the fixed slot "154" and shows only the first entry of a 200
     * response.
     */
    private fun getBannerTotal() {
        // Same request shape as getBanner, with a different slot id.
        val id1 = "154"
        val addAll = TreeMap<String?, String?>()
        addAll["id"] = id1

        val addAll2 =
            Constant.putAddConstantParams(addAll) as TreeMap<String, String>
        retrofitHttpService.getAdAll(addAll2).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(
                call: Call<BannerItemBean>,
                response: Response<BannerItemBean>
            ) {
                try {
                    // A non-200 code or an exception shows nothing.
                    if (response.body()!!.code == 200) {
                        // Passes data[0] to ADToastView; any further entries are ignored.
                        if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                            ADToastView(response.body()!!.data[0])
                        }
                    }
                }
                catch (e: java.lang.Exception){

                }
            }
            // Failures are ignored, so no popup appears.
            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {

            }

        })
    }
    /**
     * Shows one ad image in a centered dialog; tapping the image opens its pic_src link, and the
     * close icon dismisses it and clears showADDialog.
     */
    private fun ADToastView(data: BannerItemBean.DataBean) {
        // A new view and dialog are built on every call, replacing any dialog the field held.
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_ad, null, false)
        val mLayoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        //1.创建一个自定义弹窗（布局，宽高）
        showADDialog = MainListItemDialog(activity, contentView, true, 17, R.style.DialogCenterEnter)
        // Brings the content view to the front before the dialog is shown.
        contentView.bringToFront()
        //2.设置点击外部弹窗消失
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)
        try {
            // Exceptions while showing or binding are printed and leave the dialog as far as it
            // got.
            showADDialog!!.show()
            val iv_img = contentView.findViewById<View>(R.id.iv_img) as ImageView
            val iv_close = contentView.findViewById<View>(R.id.iv_t_close) as ImageView

            // Loads the ad image through GlideUtils using the activity.
            GlideUtils.loadImageView(requireActivity(), data.pic_url_format, iv_img)
            // Clearing the field after dismissing means onDestroy and onDestroyView do not dismiss
            // it again.
            iv_close.setOnClickListener {
                showADDialog!!.dismiss()
                showADDialog = null
            }
            // An ad with an empty pic_src does nothing when tapped.
            iv_img.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)) {
                    startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra("type_id", "").putExtra("url", data.pic_src).putExtra("title", "")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the district picker. The PopupWindow is made once around the view inflated on that
     * first call; every call then wires the buttons and the grid on the view it has just inflated.
     */
    private fun AreaToastView( data: String) {
        // A new view is inflated on every call; only the one from the first call is inside the
        // PopupWindow.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content_area,null,false)
        // The popup is full screen and focusable, so taps outside its content reach cl_item, which
        // dismisses it.
        if (showAreaDialog == null) {
            // The last constructor argument makes the window focusable.
            showAreaDialog = PopupWindow(
                view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                true
            )
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter    // 设置动画相对窗口的位置,往上升
            showAreaDialog!!.isFocusable = true //内部可以点击
            showAreaDialog!!.isOutsideTouchable = true //外部可以点击
            showAreaDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //不能删除 删除后外部不能点击
            showAreaDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            // Passes an alpha of 1f, leaving the activity background at full opacity.
            MyUtil.backgroundAlpha(activity,1f)
        }
        // Any failure while wiring the popup is swallowed, leaving it without the handlers set
        // below.
        try {

            val ll_content = view.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout

            var tv_reset_area = view.findViewById<View>(R.id.tv_reset_area) as TextView
            var tv_completed = view.findViewById<View>(R.id.tv_completed) as TextView
            val rv_areaList = view.findViewById<View>(R.id.rv_areaList) as RecyclerView
            val tv_switch_city = view.findViewById<View>(R.id.tv_switch_city) as TextView

            // Opens the city picker from inside the popup; the result arrives through
            // onEventReceived.
            tv_switch_city.setOnClickListener {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }
            // The outer container closes the popup, which acts as a tap-outside dismiss.
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }
            // Reset clears the district ids, the tv_area label and every selection mark, but does
            // not reload the list or close the popup.
            tv_reset_area.setOnClickListener {
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList.get(i).select = false
                }
                if (adapter_Area!=null)
                    adapter_Area!!.updatalist(AreaItemBeanList)
            }
            // Completed turns the checked districts into three_cityid, sets a label, resets paging
            // and reloads the current tab.
            tv_completed.setOnClickListener {
                three_cityid = ""
                showAreaDialog!!.dismiss()
                // count is the number of checked entries; only the first checked name goes into
                // the label.
                var count = 0
                var name :String = ""
                // For checked ids "101", "102" and "103" named A, B and C, three_cityid ends up
                // "101,102,103" and the label "A...".
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList.get(i).select) {
                        three_cityid += AreaItemBeanList.get(i).id + ","
                        count += 1
                        // Only the first match adds its name, so a multi-select label shows one
                        // name plus the ellipsis added below.
                        if (count==1)
                            name += AreaItemBeanList.get(i).name + ","
                    }
                }
                // Both strings are passed to MyUtil.trimBothEndsChars with "," to drop the
                // trailing separator added in the loop.
                name = MyUtil.trimBothEndsChars(name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                // More than one checked entry adds "..." to the single name.
                if (count>1) {
                    name += "..."
                }

                var text = name
                // With nothing checked the label becomes "区域选择" and three_cityid stays empty.
                if (count==0)
                    text = "区域选择"


                // A label containing "全部" means the whole city, so three_cityid is sent empty even
                // if other ids were collected.
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("全部")) {
                        three_cityid = ""
                    }
                }
                // Resets paging so the reload replaces the list.
                page = 1
                requireView().findViewById<TextView>(R.id.tv_area).text = text

                // The safe call only shows the spinner when sw_layout is found.
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.let {
                    it.isRefreshing = true
                }

                //判断是在xx的哪个界面
                if (tab_position == 0)
                    // Tabs 2 and 3 also reload here, although their loaders do not send
                    // three_cityid.
                    loadData()
                else if (tab_position == 1)
                    loadData2()
                else if (tab_position == 2)
                    loadData3()
                else
                    loadData4()

                // Persists the city and province ids; the district choice itself is not saved.
                ShareUtil(context).SetContent("home_city_id",cityid)
                ShareUtil(context).SetContent("home_province_id",provinceid)
            }
            // An existing adapter is refreshed with the current district list before being
            // attached to the grid.
            if (adapter_Area != null)
                adapter_Area!!.updatalist(AreaItemBeanList)

            // The grid adapter and decoration are created the first time the inflated grid has no
            // adapter.
            if (rv_areaList.adapter == null) {
                adapter_Area = JobItemAreaAdapter(requireActivity(),AreaItemBeanList)
                // Three districts per row, with a 10dp co_tr spacing.
                rv_areaList.layoutManager = GridLayoutManager(context,3)
                rv_areaList.adapter = adapter_Area
                val dividerValue = context?.resources!!.getDimensionPixelSize(R.dimen.dp_10)
                val divider = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                val mItemDecoration = NormalVerGLRVDecoration(dividerValue, divider)
                rv_areaList.addItemDecoration(mItemDecoration)


            } else {
                rv_areaList.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Resolves the city from the JSON cached under public_city/all_city: match cityid to set the
     * label, match the label to set ids and districts, fall back to the fixed default, then
     * loadAdData. Without a cache, getCity fetches the tree and loads from there.
     */
    private fun initAreaData() {
        // The JSON is the one getCity stores after a successful fetch.
        var json = ShareUtil(context, "public_city").GetContent("all_city")
        // An empty cache goes straight to getCity, which reaches loadAdData itself after a
        // successful response.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parse errors are swallowed and CityBean keeps its previous value; loadAdData
                // still runs after the try.
                CityBean = Gson().fromJson(
                    json,
                    MultiCityBean.DataBean::class.java
                )

                // Walks provinces, then cities; the casts only restate the element types.
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (w in 0 until CityBean!!.city.size) {
                        if ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                            for (e in 0 until (CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list.size) {

                                // A city whose id equals cityid sets the label, stores its name,
                                // id and province id, and sets provinceid.
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (cityid == ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).id) {
                                        requireView().findViewById<TextView>(R.id.tv_location_select).setText(
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                        )
                                        ShareUtil(context).SetContent(
                                            "home_city_id_name",
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                        )
                                        ShareUtil(context).SetContent("home_city_id", cityid)
                                        provinceid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        ShareUtil(context).SetContent(
                                            "home_province_id",
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        )
                                    }

                                }
                                // The label check right after the id check sees the name just set,
                                // so the same city also rebuilds its districts.
                                if (!TextUtils.isEmpty(
                                        requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                                    )
                                ) {
                                    if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name) {
                                        cityid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).id
                                        provinceid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        ShareUtil(context).SetContent("home_city_id", cityid)
                                        ShareUtil(context).SetContent(
                                            "home_province_id",
                                            provinceid
                                        )

                                        // The district list is replaced for each matching city;
                                        // "全部" goes first only when the city has districts.
                                        AreaItemBeanList.clear()
                                        // A city without districts leaves AreaItemBeanList empty,
                                        // and the popup shows no options.
                                        if (((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list != null && ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size > 0) {
                                            val data_area = AreaItemBean()
                                            data_area.id = ""
                                            data_area.name = "全部"
                                            AreaItemBeanList.add(data_area)
                                            for (i in 0 until ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size) {
                                                val data_area = AreaItemBean()
                                                data_area.id =
                                                    ((((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list[i]) as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).id
                                                data_area.name =
                                                    ((((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list[i]) as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
                                                AreaItemBeanList.add(data_area)
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    //未选出城市时默认使用广州
                    if (TextUtils.isEmpty(
                            requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                        )
                    ) {
                        // If no city set the label, the fixed fallback ids and label are used;
                        // they are not persisted here.
                        provinceid = "6"
                        cityid = "76"
                        three_cityid = ""
                        requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                    }
                }

            } catch (e: Exception) {

            }
            // Runs whether parsing succeeded or not, so a cached city always leads to a page-1
            // load.
            loadAdData()

        } else {
            // getCity also ends the loading dialog.
            getCity()
        }

    }

    /**
     * Shows the login prompt. The dialog is built once around the first inflated view, while each
     * call wires buttons on the view it inflates; the data argument is not read.
     */
    private fun ToastView(data: String) {

        // Inflated on every call, before the dialog check below.
        val view: View =
            LayoutInflater.from(activity as Context).inflate(R.layout.dialog_layout_inter_login, null, false)

        val params =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Only the first call creates the dialog, so it keeps that first view.
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                activity as Context,
                view,
                true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            // hide then show re-displays a dialog that may already be open.
            if (showDialog != null) {
                //调用dialog的hide和show方法

                showDialog!!.hide()
                // Shows the dialog after hiding it.
                showDialog!!.show()
            }
            // The two buttons both open login for usertype "2" and differ only in the is_hide_top
            // extra.
            val login_yzmz = view.findViewById<TextView>(R.id.tv_hint_1)
            val login_pass = view.findViewById<TextView>(R.id.tv_hint_2)
            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)

            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            // is_hide_top "1" for the first button.
            login_yzmz.setOnClickListener {
                startActivity(Intent(getContext(), UserLoginActivity::class.java).putExtra("usertype", "2").putExtra("is_hide_top", "1"))
            }
            // is_hide_top "0" for the second button.
            login_pass.setOnClickListener {
                startActivity(Intent(getContext(), UserLoginActivity::class.java).putExtra("usertype", "2").putExtra("is_hide_top", "0"))
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取校职场城市列表数据
     */
    private fun getCity() {
        // Requests the city tree with r_type "1", caches it as JSON, resolves the current city and
        // its districts like initAreaData, and always finishes a response with a page-1
        // loadAdData.
        val params = TreeMap<String, String>()


        // r_type is the only parameter besides the shared constants.
        params["r_type"] = "1"

        // Merges the shared constant parameters for the request.
        val p = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // A failure only ends the dialog, so no list load starts on that path.
        retrofitHttpService.getMultiCity(p).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {
                // Ends the loading dialog before the body is read.
                onDialogEnd()
                // Parse or widget errors here are swallowed; the reload after the try still runs.
                try {
                    // The tree is cached and kept only for a 200 code with data.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            // Stores the tree as JSON so the next initAreaData can skip this
                            // request.
                            val strData = gson.toJson(response.body()!!.data)
                            val sUtil = ShareUtil(getContext(), "public_city")
                            sUtil!!.SetContent("all_city", strData)
                            // Keeps the parsed tree for the city events and startLocate.
                            CityBean = response.body()!!.data
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {

                                for (j in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                        for (k in 0 until CityBean!!.city[j].list.size) {
                                            //所属市 区不为空 第二层接口
                                            if (!TextUtils.isEmpty(cityid)){
                                                // The id match sets and stores the label, so the
                                                // label match below finds the same city.
                                                if (cityid == CityBean!!.city[j].list[k].id) {
                                                    requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                                        CityBean!!.city[j].list[k].name
                                                    val sUtil = ShareUtil(getContext())
                                                    sUtil.SetContent(
                                                        "home_city_id_name",
                                                        CityBean!!.city[j].list[k].name
                                                    )
                                                }
                                            }
                                            // A label match rebuilds the district list for that
                                            // city.
                                            if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                                                if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[j].list[k].name
                                                ) {
                                                    //地区内容清空
                                                    AreaItemBeanList.clear()
                                                    // Builds the district list only when the city has
                                                    // districts.
                                                    if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                        for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                            // The outer loop runs once per district, but only l
                                                            // == 0 does any work, so the list gets one "全部"
                                                            // followed by each district once.
                                                            if (l == 0) {
                                                                //添加一个全部
                                                                val itemBean = AreaItemBean()
                                                                itemBean.id = ""
                                                                itemBean.name = "全部"
                                                                AreaItemBeanList.add(itemBean)
                                                                //地区中默认有一个全部

                                                                for (i in CityBean!!.city[j].list[k].list.indices) {
                                                                    val itemBean1 = AreaItemBean()
                                                                    itemBean1.id = CityBean!!.city[j].list[k].list[i].id
                                                                    itemBean1.name = CityBean!!.city[j].list[k].list[i].name
                                                                    //地区内容
                                                                    AreaItemBeanList.add(itemBean1)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }


                                        }


                                    }
                                }

                                //搜索是否有值 没值才去回显
                                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)
                                ) {
                                    // An empty label after the search applies the fixed fallback
                                    // ids and label without persisting them.
                                    provinceid = "6"
                                    cityid = "76"
                                    three_cityid = ""
                                    requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Reached after any response, including a non-200 code or a parse error.
                page = 1
                loadAdData()

            }

            // On failure no city is resolved and no list is loaded.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                // 发生错误
                onDialogEnd()
            }
        })

    }

    /**
     * Stops the banner while the view still exists, then dismisses the login and ad dialogs.
     */
    override fun onDestroyView() {
        // Destroying the banner before super.onDestroyView keeps the view lookup valid.
        view?.findViewById<Banner<*, *>>(R.id.banner)?.destroy()
        super.onDestroyView()

        // Both dialogs stay in their fields after dismiss; later show calls reuse them.
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

    // Reacts to app events: area selection, city switching, filter changes and list reloads.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventReceived(event: Event<Any>?) {
        // Null events and events without a code are ignored.
        if (event == null) return
        // scode picks the branch; event.data is cast to the type each branch expects.
        val scode = event.scode ?: return
        // Branches reach widgets with view!!, so an event arriving after the view is gone throws.
        when (scode) {
            "home_join_the_company" -> {
                // The company prompt is skipped while this fragment is hidden.
                if (mhidden) return
                // is_first limits the prompt to once per view creation.
                if (is_first) {
                    JoinTheCompanyToastView2("0")
                    is_first = false
                }
            }
            "data_return" -> {
            }
            "refresh_homepage_data" -> {
                // Reloads the ads and then the current tab from page 1.
                loadAdData()
            }
            "rv_hot_city" -> {
                // A hot city selection: clear the label, apply the city's id and keyid, persist
                // them, reload the current tab, then rebuild the districts.
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                // Without data the label stays cleared, and the district rebuild below finds no
                // match.
                event.data?.let { data ->
                    val bean: HotCityBean.DataBean = data as HotCityBean.DataBean
                    // keyid is used as the province id for a hot city.
                    cityid = bean.id
                    provinceid = bean.keyid
                    // District selection is reset, so the new city loads without a district
                    // filter.
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = bean.name
                    ShareUtil(context).SetContent("home_city_id_name", bean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    //刷新列表
                    page = 1
                    // The spinner is shown before the reload, which turns it off.
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    // The reload is queued before the districts are rebuilt; the request already
                    // carries the new ids.
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                    //选择全国，移除二级联动相关数据
                    if (!TextUtils.isEmpty(bean.id)) {
                        // An id of "0" clears the districts and resets the area label to "地区".
                        if (bean.id == "0") {
                            AreaItemBeanList.clear()
                            view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                        }
                    }
                }
                //联动此处数据，清空地区数据，选择默认全部
                if (CityBean == null) {
                    // Without a tree, initAreaData loads it, matches the new label and starts
                    // another loadAdData.
                    initAreaData()
                } else {
                    // Searches the tree for the city whose name equals the new label and copies
                    // its districts, with "全部" first.
                    CityBean?.let {
                        if (it.city != null && it.city.size > 0) {
                            for (i in 0 until it.city.size) {
                                val datad = it.city[i]
                                datad.list?.let {
                                    if (it.size > 0) {
                                        for (j in 0 until it.size) {
                                            // The label read here is the hot city name just set,
                                            // so only that city's districts are copied.
                                            if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                AreaItemBeanList.clear()
                                                if (it[j].list != null && it[j].list.size > 0) {
                                                    val add = AreaItemBean()
                                                    add.id = ""
                                                    add.name = "全部"
                                                    AreaItemBeanList.add(add)
                                                    for (k in 0 until it[j].list.size) {
                                                        val areaitem = AreaItemBean()
                                                        areaitem.id = it[j].list[k].id
                                                        areaitem.name = it[j].list[k].name
                                                        AreaItemBeanList.add(areaitem)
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
                // Pushes the districts into the grid adapter and attaches it to rv_area.
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "rv_job_area" -> {
                // A district tap from the grid: copy its select flag to the matching id, then keep
                // "全部" and real districts exclusive.
                event.data?.let { data ->
                    val bean: AreaItemBean = data as AreaItemBean
                    // Updates only the first entry whose id matches.
                    if (AreaItemBeanList != null && AreaItemBeanList.size > 0) {
                        for (i in 0 until AreaItemBeanList.size) {
                            if (bean.id.equals(AreaItemBeanList[i].id)) {
                                AreaItemBeanList[i].select = bean.select
                                break
                            }
                        }
                    }
                    // Checking a real district unchecks index 0, the "全部" entry.
                    if (bean.name != "全部" && bean.select == true) {
                        AreaItemBeanList[0].select = false
                    }
                    // Checking "全部" unchecks everything and rechecks index 0, leaving only "全部"
                    // selected.
                    if (bean.name == "全部" && bean.select == true) {
                        for (i in 0 until AreaItemBeanList.size) {
                            AreaItemBeanList[i].select = false
                        }
                        AreaItemBeanList[0].select = true
                    }
                }
                // Refreshes the grid so the flags changed above are shown.
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "switch_city_right_l" -> {
                // A city chosen in SwitchCityActivity: the same steps as rv_hot_city, except that
                // pid supplies the province id.
                page = 1
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                // The data is a city entry from the city tree.
                event.data?.let { data ->
                    val bean: MultiCityBean.DataBean.CityBean.ListBeanX =
                        data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = bean.id
                    page = 1
                    provinceid = bean.pid
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = bean.name
                    ShareUtil(context).SetContent("home_city_id_name", bean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                    // An id of "0" clears the districts and resets the area label.
                    if (!TextUtils.isEmpty(bean.id)) {
                        if (bean.id == "0") {
                            AreaItemBeanList.clear()
                            view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                        }
                    }
                }
                // Rebuilds the districts from the tree by matching the new label, loading the tree
                // first if needed.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    CityBean?.let {
                        if (it.city != null && it.city.size > 0) {
                            for (i in 0 until it.city.size) {
                                val datad = it.city[i]
                                datad.list?.let {
                                    if (it.size > 0) {
                                        for (j in 0 until it.size) {
                                            if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                AreaItemBeanList.clear()
                                                if (it[j].list != null && it[j].list.size > 0) {
                                                    val add = AreaItemBean()
                                                    add.id = ""
                                                    add.name = "全部"
                                                    AreaItemBeanList.add(add)
                                                    for (k in 0 until it[j].list.size) {
                                                        val areaitem = AreaItemBean()
                                                        areaitem.id = it[j].list[k].id
                                                        areaitem.name = it[j].list[k].name
                                                        AreaItemBeanList.add(areaitem)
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
                // The grid is only attached when rv_area is found.
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    // Checks that rv_area exists before attaching the adapter.
                    if (view!!.findViewById<RecyclerView>(R.id.rv_area) != null) {
                        view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
            }
            "filter_fr" -> { //延伸条件确定
                // Applies a filter map from the filter screen. A non-empty map clears the filter
                // fields and copies each non-empty entry; a missing or empty cityid switches to
                // locating the device instead of reloading here.
                event.data?.let { data ->
                    val map: TreeMap<String, String> = data as TreeMap<String, String>
                    // cityid and provinceid are not cleared here, so a map without them keeps the
                    // current city.
                    if (map.size > 0) {
                        salary = ""
                        cityname = ""
                        city_classid = "" //行业
                        welfare = "" //福利
                        edu = "" //学历
                        jobid = "" //职位类型
                        mun = "" //公司规模
                        cert_type_son = "" //单子
                        join_type = "" //加盟类型
                        cert_type = "" //资质类别
                        social_time = "" //社保缴纳时间
                        reg_situation = "" //注册情况
                        report = ""//报表
                        exp = "" //是否有工作经验年限
                        cert_state = "" //是否有资质要求
                        join_years = "" // 项目运营年限
                        rvJobList.clear()
                        // Entries with an empty key or value are skipped, so sending "" cannot
                        // clear a field.
                        for ((key, value) in map.entries) {
                            // The keys must match the extras sent from onClick; pid maps to
                            // provinceid.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "salary" -> {
                                        salary = value
                                    }
                                    "cityid" -> {
                                        cityid = value
                                        if (TextUtils.isEmpty(value)) {
                                            view!!.findViewById<TextView>(R.id.tv_location_select).text = "全国"

                                        }
                                    }
                                    "pid" -> {
                                        provinceid = value
                                    }
                                    "welfare" -> { //福利
                                        welfare = value
                                    }
                                    "edu" -> {//学历
                                        edu = value
                                    }
                                    "jobid" -> {//职位
                                        jobid = value
                                    }
                                    "mun" -> {//规模
                                        mun = value
                                    }
                                    "cert_type_son" -> {//单子
                                        cert_type_son = value
                                    }
                                    "join_type" -> {//加盟类型
                                        join_type = value
                                    }
                                    "cert_type" -> {//资质类别
                                        cert_type = value
                                    }
                                    "social_time" -> {//社保缴纳时间
                                        social_time = value
                                    }
                                    "reg_situation" -> {//注册情况
                                        reg_situation = value
                                    }
                                    "report" -> {//报表 要不要
                                        report = value
                                    }
                                    "exp" -> {//是否有工作经验年限
                                        exp = value
                                    }
                                    "cert_state" -> {//是否有资质要求
                                        cert_state = value
                                    }
                                    "join_years" -> {// 项目运营年限
                                        join_years = value
                                    }
                                    "rvJobList" -> {
                                        // rvJobList arrives as a JSON array of JobListBean; a
                                        // parse error keeps the list cleared above.
                                        if (!TextUtils.isEmpty(value)) {
                                            try {
                                                // TypeToken captures the generic list type for Gson.
                                                val listType: Type =
                                                    object : TypeToken<List<JobListBean?>?>() {}.type
                                                val gson = Gson()
                                                rvJobList = gson.fromJson(value, listType)
                                            } catch (ex: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A missing or empty cityid means a nationwide pick: startLocate resolves a
                    // city and loads, and this branch returns before the reload and persist steps.
                    if (TextUtils.isEmpty(map["cityid"])) {
                        startLocate()
                        return
                    }
                }
                // The reload after a filter change starts from page 1.
                page = 1
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
                // Saves the ids that may have changed through the cityid and pid entries.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            "login_refresh" -> {
                //下拉刷新
                if (null != view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)) {
                    // A login finished elsewhere: show the spinner, take the tab index from the
                    // data, reload that tab, select it, and update the login UI from the token.
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                // The data is the tab index as a string; a non-number keeps the current
                // tab_position.
                event.data?.let { data ->
                    var position: String = (data as String)
                    // Number parsing errors are swallowed here.
                    try {
                        tab_position = position.toInt()
                    } catch (e: Exception) {
                    }
                }
                // Reloads the chosen tab from page 1.
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
                // If this selects a different tab, onTabSelected also runs and issues its own
                // page-1 request.
                view!!.findViewById<TabLayout>(R.id.tb_layout)
                    .selectTab(view!!.findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position))
                // Still no token: show the login prompt and button and stop here.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
                    return
                }
                // With a token the login button is hidden and the prompt dismissed.
                view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
                if (showDialog != null) {
                    showDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * 显示新版本下载提示弹窗
     */
    private fun DownloadAppToastView(url: String, version_name: String) {
        // Shows the update prompt with the version name; confirm opens the download url with
        // ACTION_VIEW, and both buttons dismiss and clear ShowDownloadDialog.
        var view = View.inflate(requireActivity(), R.layout.dialog_layout_inter_update, null)
        // The dialog is built only when the field is null, so a held dialog keeps its first view
        // while this call wires the new one.
        if (ShowDownloadDialog == null) {
            ShowDownloadDialog = MainListItemDialog(
                requireActivity(),
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            ShowDownloadDialog!!.setCancelable(true)
            ShowDownloadDialog!!.setCanceledOnTouchOutside(true)
        }
        // Show or binding errors are printed, not raised.
        try {
            ShowDownloadDialog!!.show()
            // Records when the prompt was shown, in milliseconds, under sys_time/up_time.
            ShareUtil(context, "sys_time").SetContent("up_time", "" + System.currentTimeMillis())
            var text_1 = view.findViewById<TextView>(R.id.tv_hint)
            var text_2 = view.findViewById<TextView>(R.id.cb_service_rules)
            var text_3 = view.findViewById<TextView>(R.id.tv_hint_2)
            var text_4 = view.findViewById<TextView>(R.id.tv_hint_1)
            text_1.text = "提示"
            text_4.text = "取消"
            text_3.text = "确认"
            text_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            // The message embeds version_name as given.
            text_2.text = "当前有新版本" + version_name + "是否需要下载更新？"
            // Cancel dismisses and clears the field so the next call rebuilds the dialog.
            text_4.setOnClickListener {
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
            // Confirm hands the url to any app that handles ACTION_VIEW; a failure to start it is
            // swallowed and the dialog is still dismissed.
            text_3.setOnClickListener {
                try {
                    // A bare Intent with the VIEW action and the parsed url as its data.
                    var intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val contentUrl = Uri.parse(url)
                    intent.data = contentUrl
                    startActivity(intent)
                } catch (e: Exception) {
                }

                // Dismisses and clears the field after the launch attempt.
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the tag and this fragment to UpdateCheckCallback for the Pgyer update check.
     */
    private fun onUpadate(tag: Int) {
        // Queues the software update check with the callback built from tag and this fragment.
        PgyerSDKManager.checkSoftwareUpdate(UpdateCheckCallback(tag, this))
    }

    /**
     * Empty; the SmartRefreshLayout refresh listener in initView does not call it.
     */
    private fun onRefreshLoad(refreshlayout: RefreshLayout) {

    }

    /**
     * Opts this fragment into EventBus registration, which onEventReceived depends on.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Reselecting the current tab does nothing, so it does not reload the list.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Leaving a tab needs no work; the newly selected tab resets the paging.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
