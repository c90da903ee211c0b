/*
 * Runs the headhunter home list: a single RecyclerView, rv_view, is switched between four adapters
 * as the user picks one of the four tabs produced by a ViewPager of HomeOfficeItemPageFragment
 * pages. Loading is a callback chain: getBanner's response calls loadAdData, which stores the
 * in-list ads and then calls loadData, loadData2, loadData3 or loadData4 according to
 * tab_position, and the city setup in initAreaData or getCity also ends in loadAdData. The loaders
 * share page, tab_position and the location and filter fields, send only non-empty values, replace
 * their list on page 1 and append on later pages, and setUpAds re-spaces ads through the first
 * three lists. EventBus messages from the filter, city, login and area screens rewrite those
 * shared fields, reset page to 1 and reload the current tab. City id, province id and city label
 * are persisted through ShareUtil so a newly created view restores them.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import android.content.Context
import android.location.Address
import android.util.Log
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.youth.banner.adapter.BannerAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen list for the headhunter side. It loads either the certificate-holder list
 * (loadData2) or the company list (loadData3) into the same rv_view. Both use the shared paging
 * and filter fields below.
 */
// Headhunting home page: loads the bounty job list and picks the city from the device location.
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * While true, the join-company popup is not shown, even if is_first is set.
     */
    //是否隐藏
    private var mhidden: Boolean = false
    //显示加入企业弹窗
    // 是否首次进入
    private var is_first = false
    /**
     * Client built from RetrofitUtils.getRetrofitHeadhunter() in onViewCreated; the talent list
     * (loadData), the company list (loadData3) and the bounty list (loadData4) go through it,
     * while banners, ads, cities and the certificate list use retrofitHttpService. Being lateinit,
     * any loader run before onViewCreated would throw.
     */
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService
    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Built in initView from titles and fragments and attached to vp_pager, which
     * setupWithViewPager then turns into the four tabs whose positions drive tab_position.
     */
    private var commonPageAdapter: CommonPageAdapter? = null
    /**
     * Tab titles in the order initView adds them; that order fixes the tab indices 0 to 3 that
     * onTabSelected, the load-more listener and the events map to loadData, loadData2, loadData3
     * and loadData4.
     */
    private var titles: MutableList<String> = mutableListOf()
    /**
     * Client from RetrofitUtils.getRetrofit(), set in onViewCreated; used for both banner
     * requests, the in-list ads, the city tree and the certificate list in loadData2.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Image URLs for the top banner, kept index-aligned with BannerList because getBanner fills
     * both in one loop; the banner click handler relies on that alignment to map a clicked
     * position back to its pic_src.
     */
    private var adList: ArrayList<String> = ArrayList()
    /**
     * One HomeOfficeItemPageFragment per title, rebuilt in initView, so its size equals
     * titles.size.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Working queue of in-list ads: setUpAds refills it from snapItemAdList and removes the head
     * each time it inserts an ad, so after a pass it is shorter or empty.
     */
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = mutableListOf()
    /**
     * Copy of the last successful ad response from loadAdData that setUpAds never consumes; each
     * setUpAds pass restores ItemAdList from it, which lets the ads be laid out again when a new
     * page is appended.
     */
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = mutableListOf()
    /**
     * Bounty job items shown by homeOfficeItemPage4 on tab 3; cleared when loadData4 receives page
     * 1 and appended to on later pages.
     */
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Company items for tab 2, given to homeOfficeItemPage3; may also hold ad entries inserted by
     * setUpAds(3), recognised by a non-empty class_id.
     */
    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Certificate items for tab 1, given to homeCertItemPageAdapter; ad entries from setUpAds(2)
     * sit among them and are recognised by a non-empty class_id.
     */
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    /**
     * Talent items for tab 0, given to homeOfficeItemPage; ad entries inserted by setUpAds(1) are
     * stored in the same list and recognised by a non-empty class_id.
     */
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()

    /**
     * Adapter for tab 0 over ItemList, created in initView; it is also the first adapter set on
     * rv_view, so rv_view shows this list until another tab is chosen.
     */
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter

    /**
     * Adapter for tab 1 over ItemList2, created in initView; loadData2 and setUpAds(2) push
     * updates through updatalist and reattach it to rv_view.
     */
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter

    /**
     * Adapter for tab 2 over ItemList3, created in initView; loadData3 and setUpAds(3) push
     * updates to it and reattach it to rv_view.
     */
    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter

    /**
     * Adapter for tab 3 over ItemList4, created in initView; loadData4 reattaches it to rv_view
     * after each response.
     */
    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter
    /**
     * 1-based page number shared by all four loaders. Every fresh load sets it to 1 first, and the
     * load-more listener increments it before calling the current tab's loader; each loader treats
     * page <= 1 as a replace and anything higher as an append.
     */
    private var page: Int = 1
    /**
     * Page size sent with every list request; a full first page of 10 is enough to reach the
     * seven-item threshold at which setUpAds starts inserting ads.
     */
    private var pagesize: Int = 10
    /**
     * Total pages parsed from the most recent list response, whichever tab sent it; overwritten
     * only when the response carries a non-empty page_total.
     */
    private var page_total: Int = 1
    /**
     * Banner entries from getBanner; the banner click handler reads pic_src from here at the
     * clicked position.
     */
    private var BannerList: MutableList<BannerItemBean.DataBean> = mutableListOf()
    /**
     * City id sent by every loader when non-empty. It is restored from the ShareUtil key
     * home_city_id in onViewCreated and rewritten by location, city-switch, filter and city-tree
     * lookups, which also persist it.
     */
    private var cityid: String = ""
    //三级地区id
    private var three_cityid: String = ""
    /**
     * This and the filter fields below are filled only by the filter_fr event, which first blanks
     * them; each loader sends just the ones it knows and only when non-empty.
     */
    private var salary: String = ""
    /**
     * Only forwarded to UserFilterEditActivity in onClick; filter_fr resets it to empty and has no
     * key that sets it.
     */
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var join_type: String = ""
    private var keyword: String = ""
    private var cert_type: String = ""
    private var social_time: String = ""
    private var reg_situation: String = ""
    private var join_years: String = ""
    private var report: String = ""
    private var exp: String = ""
    private var cert_state: String = ""
    /**
     * Job selections decoded from the rvJobList JSON in filter_fr; loadData flattens their job_l
     * values into job1 and their job_r entries into job1_son.
     */
    private var rvJobList: MutableList<JobListBean> = mutableListOf()
    /**
     * District choices for the current city, given to adapter_Area. When built from the city tree
     * its first entry is 全部 with an empty id, and the rv_job_area handler relies on index 0 being
     * that entry.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    /**
     * Grid adapter for the area popup, created on the first AreaToastView call whose RecyclerView
     * has no adapter; null until then, which is why every update goes through ?. or a null check.
     */
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * Area popup, created in AreaToastView only while this is null; the tv_area click shows it
     * only when it is non-null.
     */
    private var showAreaDialog: PopupWindow? = null
    /**
     * Login prompt built by ToastView only while this is null and reused afterwards; dismissed on
     * login_refresh when a token exists and in onDestroyView.
     */
    private var showDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * Join-company dialog; JoinTheCompanyToastView2 replaces it on every call, and onDestroy
     * dismisses whichever instance is current.
     */
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    /**
     * Ad popup from getBannerTotal; set to null when its close icon is tapped, so onDestroy only
     * dismisses one that is still referenced.
     */
    private var showADDialog: MainListItemDialog? = null
    /**
     * Index of the tab whose list rv_view shows, 0 to 3. The load-more listener, loadAdData, the
     * area confirm button and the events dispatch on it, and any value other than 0, 1 or 2 falls
     * through to loadData4. login_refresh may set it from event data before the tab strip is
     * updated.
     */
    private var tab_position: Int = 0

    //是否显示
    private var isVisibleToUser = true
    //省的id
    private var provinceid: String = ""

    /**
     * Parsed city tree from the all_city cache or from getCity. The code walks it as
     * city[i].list[j] for cities, matched by name against the tv_location_select label or by id
     * against cityid, and city[i].list[j].list for that city's districts, which become
     * AreaItemBeanList. Null until one of those two runs.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Ad slot id for loadAdData; reassigned at the start of each call, so the empty initial value
     * never reaches the request.
     */
    private var CustomIndexAdId: String = ""
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Marks a fresh view so the next home_join_the_company event may show the join prompt
        // once; the event handler clears it after showing.
        is_first = true
        return inflater.inflate(R.layout.fragment_home_enterprise_lietou, container, false)

    }

    //加入公司提示弹窗
    private fun JoinTheCompanyToastView2(str: String) {
        // A new view and a new dialog are built on each call, so the listeners below always act on
        // the dialog instance stored just now.
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(activity, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        // Any failure while showing or wiring the dialog is swallowed, leaving whatever was
        // already shown in place.
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = mView.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = mView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            // Only the values "0" and "3" change the texts; any other value, or an empty str,
            // keeps the layout's own texts, and tv_hint_2 then just closes the dialog.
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

            iv_t_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                //绑定提示，请选择所属公司再填写——
                // （跳转招聘者搜索列表页，搜索内容留空）
                //被拒提示，请补充资料再填写-》
                //（跳转审核被拒企业信息编辑页）
                if (!TextUtils.isEmpty(str)) {
                    // Value "0" opens the recruiter search screen with an empty key; value "3"
                    // opens the company editing screen.
                    if (str == "0") {
                        //绑定提示，请选择所属公司再填写——
                        // （跳转招聘者搜索列表页，搜索内容留空）
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key",""))
                    } else if (str == "3") {
                        //被拒提示，请补充资料再填写-》
                        //（跳转审核被拒企业信息编辑页）
                        var spid: String = ShareUtil(context).GetContent("spid")
                        // Falls back to the stored uid when spid is missing or "0", so the edit
                        // screen always receives some id; for example spid "0" with uid "42" sends
                        // id "42".
                        if(TextUtils.isEmpty(spid)||spid=="0"){
                            spid= ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs when a transaction shows or hides this fragment. mhidden is read by the
     * home_join_the_company event so the join prompt never appears while hidden; the login button
     * is refreshed only when the fragment becomes visible, since the token may have changed while
     * it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //显示和隐藏时触发
        mhidden = hidden
        var token: String = ShareUtil(context).GetContent("token")
        if (!hidden) {  //不隐藏时执行操作
            //判断用户是否已登录
            if (TextUtils.isEmpty(token)) {
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
            }
        }
    }

    /**
     * Order matters here: both clients must exist before getBanner, and initView must create the
     * lateinit adapters before any loader runs. Retrofit on Android delivers callbacks on the main
     * thread after this method returns, so getBanner's response, which calls loadAdData and then a
     * loader, finds the adapters ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_location_select).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_log_in).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)
        getBanner()

        initView()
        // No stored city: when the label is also empty, fall back to the fixed default ids and
        // label, persist them, and load ads and the list directly without consulting the city
        // tree.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                //线上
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
            // Stored city: restore id, province and label, then let initAreaData rebuild the
            // district list and start the list load, from the cache or via getCity when there is
            // no cache.
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
                provinceid = ShareUtil(context).GetContent("home_province_id")
            }
            val cityName: String? = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("home_city_id_name")
            if (!TextUtils.isEmpty(cityName)) {
                requireView().findViewById<TextView>(R.id.tv_location_select).text = cityName
            }
            initAreaData()
        }
        // Builds the area popup now so the tv_area click can show it; AreaItemBeanList may already
        // be filled by initAreaData just above, and later changes are pushed through
        // adapter_Area.updatalist.
        AreaToastView("")
        //判断用户是否已登录
        var token: String = ShareUtil(context).GetContent("token")
        // Without a token the login prompt is shown immediately along with the login button.
        if (TextUtils.isEmpty(token)) {
            ToastView("")
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
        }
        // Separate request for the one-off popup ad; it does not touch the list or the shared
        // paging state.
        getBannerTotal()
    }

    //广告弹窗
    private fun ADToastView(data: BannerItemBean.DataBean) {
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_ad, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Each call replaces showADDialog, so only the newest instance is reachable for the close
        // icon and for onDestroy.
        showADDialog = MainListItemDialog(activity, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)

        mView.bringToFront()
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)

        try {
            showADDialog!!.show()
            val iv_img = mView.findViewById<ImageView>(R.id.iv_img)
            val iv_t_close = mView.findViewById<ImageView>(R.id.iv_t_close)
            // Shows pic_url_format; the click below opens pic_src in WebViewCommonActivity only
            // when it is non-empty, so an ad without a link is display-only.
            GlideUtils.loadImageView(  // 用glide加载图片
                requireActivity(),
                data.pic_url_format,
                iv_img
            )
            iv_t_close.setOnClickListener {
                showADDialog!!.dismiss()
                showADDialog = null
            }
            iv_img.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)){
                    startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests ad slot "160" and shows only its first entry in ADToastView. A non-200 code or
     * empty data shows nothing, a null body makes the !! throw into the empty catch, and a failed
     * request is ignored.
     */
    private fun getBannerTotal() {
        var mData = TreeMap<String, String>()
        mData["id"] = "160"
        mData = Constant.putAddConstantParams(mData) as TreeMap<String, String>
        retrofitHttpService.getAdAll(mData)
            .enqueue(object : Callback<BannerItemBean> {
                override fun onResponse(
                    call: Call<BannerItemBean>,
                    response: Response<BannerItemBean>
                ) {
                    try {
                        var response = response.body()!!
                        if (response.code == 200) {
                            if (response.data != null) {
                                if (response.data!!.size > 0) {
                                    ADToastView(response.data!![0]!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {
                }
            })
    }

    /**
     * Wires the tabs, the banner, both refresh layouts and rv_view, and creates all four list
     * adapters; it must run before any loader, because the loaders use the lateinit adapters.
     */
    private fun initView() {
        titles.clear()
        fragments.clear()
        titles.add("找人才")
        titles.add("找证书")
        titles.add("找企业")
        titles.add("悬赏职位")
        // One page per title, so the pager and the TabLayout have the same four positions that
        // tab_position uses.
        for (title in titles) {
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(
                    title,
                    ""
                ) as Fragment
            )
        }


        homeOfficeItemPage3 =
            HomeOfficeItemPageLietouAdapter(requireContext(), ItemList3)

        homeOfficeItemPage4 =
            HomeOfficeItemPageLietouBountyAdapter(requireContext(), ItemList4)



        commonPageAdapter = CommonPageAdapter(
            childFragmentManager, fragments, titles
        )
        val viewPager: ViewPager = requireView().findViewById(R.id.vp_pager)
        viewPager.adapter = commonPageAdapter
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.offscreenPageLimit = 1

        val mTabLayout: TabLayout = requireView().findViewById(R.id.tb_layout)

        mTabLayout.setupWithViewPager(requireView().findViewById(R.id.vp_pager))
        requireView().findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        )
        // Tab selection goes to onTabSelected, which swaps rv_view's adapter and loads that tab's
        // first page.
        mTabLayout.addOnTabSelectedListener(this)

        /*Banner*/
        val bannerAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            .setAdapter(bannerAdapter)
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        // position indexes BannerList, which getBanner fills in the same order as adList; a null
        // entry or an empty pic_src makes the click do nothing.
        requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            .setOnBannerListener { data, position ->
                if (BannerList.get(position) != null && !TextUtils.isEmpty(
                        BannerList.get(
                            position
                        ).pic_src
                    )
                ) {
                    startActivity(
                        Intent(context, WebViewCommonActivity::class.java).putExtra("type_id", "")
                            .putExtra(
                                "url", BannerList.get(position)
                                    .pic_src
                            ).putExtra("title", "")
                    )
                }
            }
        /*Banner*/

        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
            .setOnRefreshListener { EventBusUtil.sendEvent(Event("refresh_homepage_data", "")) }

        // Pull-to-refresh on sw_layout, set just above, posts refresh_homepage_data, which this
        // fragment receives itself and turns into getBanner, then loadAdData, then the current
        // tab's loader. SmartRefreshLayout below only serves paging: its own refresh is disabled
        // and load-more is not automatic.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout ->

            }
        // Load-more bumps page before calling the current tab's loader, so the response is
        // appended (page > 1) instead of replacing the list; after page 1, the next pull requests
        // page 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshlayout ->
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

        // The list scrolls with the surrounding refresh layout, not on its own
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Adapters are built over the shared item lists, so refilling a list and calling
        // updatalist is how every loader changes what is shown.
        homeCertItemPageAdapter =
            HomeCertItemPageEnterpriseAdapter(requireContext(), ItemList2)

        homeOfficeItemPage = HomeOfficeItemPageEnterpriseAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        // rv_view starts on the tab 0 adapter, matching the tab selected first.
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        val itemDecoration = NormalLLRVDecoration(
            resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
        )
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(itemDecoration)
    }

    /**
     * Fetches the in-list ads and then always reloads page 1 of the current tab, on success and on
     * failure alike. Ads are stored before the loader is called so setUpAds can place them; a
     * non-200 or failed answer keeps the previous snapItemAdList, so earlier ads keep being
     * inserted.
     */
    private fun loadAdData() {
        CustomIndexAdId = "96"

        val values = TreeMap<String, String>()
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            values["id"] = CustomIndexAdId
        }

        val mValues = Constant.putAddConstantParams(
            values
        ) as TreeMap<String, String>
        retrofitHttpService.getAdCustomIndexAd(mValues)
            .enqueue(object : Callback<CustomIndexAdlBean> {

                override fun onResponse(
                    call: Call<CustomIndexAdlBean>,
                    response: Response<CustomIndexAdlBean>
                ) {
                    try {
                        // The spinner is turned off here only to be turned on again below, right
                        // before the list request, whose callback finally stops it.
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        // On a 200 answer both ad lists are cleared first, so an empty data array
                        // removes all ads from later setUpAds passes.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {

                            ItemAdList.clear()
                            snapItemAdList.clear()
                            if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                                ItemAdList.addAll(response.body()!!.data)
                                snapItemAdList.addAll(response.body()!!.data)
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // Stops if the view is gone; otherwise requireView below would throw outside
                    // any try.
                    if (view == null) return
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            true
                    }
                    // Every ad refresh restarts paging at 1, so the loader replaces the current
                    // list instead of appending.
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

                // Failed ad request: the list still loads, using whatever ads were kept from an
                // earlier success.
                override fun onFailure(call: Call<CustomIndexAdlBean>, throwable: Throwable) {
                    if (view == null) return
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            true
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
     * Requests one page of the talent list from the headhunter client with the location and tab 0
     * filters, then fills ItemList, places ads and rebinds rv_view. Keys are added only for
     * non-empty values, so a cleared filter is simply absent from the request.
     */
    private fun loadData() {
        val map: MutableMap<String, String>
        map = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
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

        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        // Flattens the job selections into two comma lists: every non-empty job_l goes to job1 and
        // every non-empty job_r entry to job1_son. For [{job_l "3", job_r ["31","32"]}, {job_l
        // "5", job_r null}] the raw strings are "3,5," and "31,32,", which pass through
        // MyUtil.trimBothEndsChars with a comma before being sent.
        if (rvJobList.size > 0) {
            var job_l = ""
            var job1_son = ""
            for (i in rvJobList.indices) {
                if (!TextUtils.isEmpty(rvJobList[i].job_l)) {
                    job_l += rvJobList[i].job_l + ","
                }
                if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                    for (j in rvJobList[i].job_r.indices) {
                        if (!TextUtils.isEmpty(rvJobList[i].job_r[j])) {
                            job1_son += rvJobList[i].job_r[j]+ ","
                        }
                    }

                }
            }
            if (!TextUtils.isEmpty(job_l)) {
                map["job1"] = MyUtil.trimBothEndsChars(job_l, ",")
            }
            if (!TextUtils.isEmpty(job1_son)) {
                map["job1_son"] = MyUtil.trimBothEndsChars(job1_son, ",")
            }
        }


        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp
        }


        // Constant.putAddConstantParams runs on the finished filter map, and its returned map is
        // what the request sends.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpServiceLietou.getMResumeCList(params).enqueue(object : Callback<MResumeCListBean?> {
            override fun onResponse(
                call: Call<MResumeCListBean?>,
                response: Response<MResumeCListBean?>
            ) {
                try {
                    // Closes the loading dialog opened by onTabSelected and stops both refresh
                    // indicators before the body is examined.
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                    }
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                            .finishRefresh()
                    }

                    // Page 1 replaces the list. Clearing happens before the body is checked, so a
                    // page-1 request that returns an error leaves the talent list empty.
                    if (page <= 1) {
                        ItemList.clear()
                    }
                    if (response.body()?.code == 200) {
                        val data = response.body()?.data
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.page_total)) {
                                page_total = data.page_total.toInt()
                            }
                            val list = data.list
                            if (list != null && list.size > 0) {
                                // setUpAds(1) runs over the whole accumulated ItemList, not just
                                // the new page, so ads are spaced across all pages loaded so far.
                                ItemList.addAll(list)
                                setUpAds(1)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // Runs even after an exception in the block above, so the adapter gets the current
                // ItemList and rv_view is switched to the tab 0 adapter.
                try {
                    homeOfficeItemPage.updatalist(ItemList)
                    val homeView =
                        requireView().findViewById<RecyclerView>(R.id.rv_view)
                    homeView.adapter = homeOfficeItemPage
                } catch (e: Exception) {
                }

            }

            // Posts data_return, a no-op in this fragment's own handler, then reattaches the tab 0
            // adapter with its current items and stops the indicators; no items are cleared.
            override fun onFailure(call: Call<MResumeCListBean?>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                if (view == null) return
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage
                if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                        .finishRefresh()
                }
                if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                        .setRefreshing(false)
                }
                onDialogEnd()
            }
        })
    }

    /**
     * Re-lays in-list ads through the list chosen by type (1 ItemList, 2 ItemList2, 3 ItemList3)
     * and rebinds rv_view to that list's adapter. Each branch first removes every item with a
     * non-empty class_id as an earlier ad, then refills ItemAdList from snapItemAdList and, when
     * the list has at least seven items, inserts the next ad before each item whose index is a
     * non-zero multiple of seven until the ads run out.
     */
    private fun setUpAds(type: Int) {
        when (type) {
            1 -> {
                // Walks backwards so removeAt does not shift the indices still to be visited.
                for (i in ItemList.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList[i].class_id)) {
                        ItemList.removeAt(i)
                    }
                    if (i == 0) {
                        break
                    }
                }
                if (ItemList.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    // Fewer than seven items means no ad is inserted even when ads exist; the list
                    // keeps only its real items.
                    if (ItemList.size >= 7 && ItemList.size >= 7) {
                        val iArrayList = java.util.ArrayList<MResumeCListBean.DataBean.ListBean>()
                        iArrayList.clear()
                        // Worked example: 15 items and 3 ads give an ad before items 7 and 14, so
                        // the new list has 17 entries with ads at positions 7 and 15, and the
                        // third ad stays unused. With 20 items and 1 ad, only the slot before item
                        // 7 gets one.
                        for (i in ItemList.indices) {
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                // An ad becomes a ListBean of the item type, copying only the
                                // non-empty class_id, class_name, pic_src and pic_url_format; the
                                // copied class_id is what the removal loop looks for on the next
                                // pass.
                                val listBean = MResumeCListBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList[i])
                            } else {
                                iArrayList.add(ItemList[i])
                            }
                        }
                        // ItemList is refilled in place rather than reassigned, so the field keeps
                        // pointing at the list given to the adapter in initView.
                        ItemList.clear()
                        ItemList.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeOfficeItemPage.updatalist(ItemList)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage
            }
            // Same procedure for the certificate list, ending with homeCertItemPageAdapter on
            // rv_view.
            2 -> {
                // drop previously inserted ad items before inserting again
                for (i in ItemList2.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList2[i].class_id)) {
                        ItemList2.removeAt(i)
                    }
                }
                if (ItemList2.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    if (ItemList2.size >= 7) {
                        val iArrayList = java.util.ArrayList<MResumeCCertBean.DataBean.ListBean>()
                        for (i in ItemList2.indices) {
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                val listBean = MResumeCCertBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList2[i])
                            } else {
                                iArrayList.add(ItemList2[i])
                            }
                        }
                        ItemList2.clear()
                        ItemList2.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeCertItemPageAdapter.updatalist(ItemList2)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeCertItemPageAdapter
            }
            // Same procedure for the company list, ending with homeOfficeItemPage3 on rv_view.
            3 -> {
                // drop previously inserted ad items before inserting again
                for (i in ItemList3.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList3[i].class_id)) {
                        ItemList3.removeAt(i)
                    }
                }
                if (ItemList3.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    if (ItemList3.size >= 7) {
                        val iArrayList = java.util.ArrayList<CompanyIndexListBean.DataBean.ListBean>()
                        for (i in ItemList3.indices) {
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                val listBean = CompanyIndexListBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList3[i])
                            } else {
                                iArrayList.add(ItemList3[i])
                            }
                        }
                        ItemList3.clear()
                        ItemList3.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeOfficeItemPage3.updatalist(ItemList3)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage3
            }
        }
    }

    /**
     * description:持证服务列表刷新
     */
    private fun loadData2() {
        // The certificate list goes through the base client rather than the headhunter one and
        // sends the widest filter set of the four loaders; three_cityid is put twice under one
        // key, which the map keeps as a single entry.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(provinceid))
            map["provinceid"] = provinceid
        if (!TextUtils.isEmpty(cert_type_son))
            map["cert_type_son"] = cert_type_son
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(cert_type))
            map["cert_type"] = cert_type
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        if (!TextUtils.isEmpty(cert_state))
            map["cert_state"] = cert_state
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation

        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu
        if (!TextUtils.isEmpty(jobid))
            map["jobid"] = jobid
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(keyword))
            map["keyword"] = keyword
        if (!TextUtils.isEmpty(join_years))
            map["join_years"] = join_years
        // The cast throws ClassCastException if putAddConstantParams returns another map type; the
        // annotation only silences the compiler warning.
        @Suppress("UNCHECKED_CAST")
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(map2)
            .enqueue(object : Callback<MResumeCCertBean> {
                override fun onResponse(
                    call: Call<MResumeCCertBean>,
                    response: Response<MResumeCCertBean>
                ) {
                    // view is checked with ?. here; inside the try below, view!! throws if the
                    // fragment has lost its view, and the catch then skips the list update.
                    if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!
                            .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .isRefreshing = false
                    }
                    try {
                        onDialogEnd()
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                        }
                        if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            view!!
                                .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .isRefreshing = false
                        }

                        if (page <= 1) {
                            ItemList2.clear()
                        }

                        // Unlike the other loaders, this response's code is compared as the string
                        // "200".
                        if (response.body()!!.code == "200") {
                            val respon: MResumeCCertBean.DataBean? = response.body()!!.data
                            if (respon != null) {

                                if (respon.list != null) {
                                    if (respon.list!!.size > 0) {
                                        // Ads are placed right after appending, before page_total
                                        // is read.
                                        ItemList2.addAll(respon.list)
                                        setUpAds(2)     //加载广告
                                    }
                                }
                                if (!TextUtils.isEmpty(respon.page_total)) {
                                    page_total = Integer.parseInt(respon.page_total)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }



                    // Rebinds rv_view to the certificate adapter even when the response carried no
                    // items.
                    try {

                        homeCertItemPageAdapter.updatalist(ItemList2)

                        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeCertItemPageAdapter

                    } catch (_: Exception) {
                    }
                }

                // Failure posts data_return, closes the dialog and stops both indicators but,
                // unlike loadData, leaves rv_view's adapter as it was.
                override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    onDialogEnd()
                    if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!
                            .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .isRefreshing = false
                    }
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }

                }
            })

    }

    /**
     * description:企业列表刷新
     */
    private fun loadData3() {
        // Company requests carry only paging and location; the other filters are not sent, and
        // onTabSelected hides the filter and area buttons on tab 2. three_cityid is still sent if
        // a district was chosen earlier on another tab.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid
        if (!TextUtils.isEmpty(provinceid))
            map["provinceid"] = provinceid
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        @Suppress("UNCHECKED_CAST")
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is added after putAddConstantParams, so that call runs on a map without it;
        // with no stored token the key is simply left out.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            map2["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpServiceLietou.getCompanyIndexListLietou(map2)
            .enqueue(object : Callback<CompanyIndexListBean> {
                override fun onResponse(
                    call: Call<CompanyIndexListBean>,
                    response: Response<CompanyIndexListBean>
                ) {
                    try {
                        onDialogEnd()
                        if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishLoadMore()
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishRefresh()
                        }
                        // Page 1 replaces the company list; clearing happens before the body is
                        // checked.
                        if (page <= 1) {
                            ItemList3.clear()
                        }
                        if (response.body()!!.code == 200) {
                            val respon: CompanyIndexListBean.DataBean? = response.body()!!.data
                            if (respon != null) {
                                if (respon.list != null && respon.list.size > 0) {
                                    ItemList3.addAll(respon.list)
                                    setUpAds(3)     //加载广告

                                }
                                if (!TextUtils.isEmpty(respon.page_total)) {
                                    page_total = Integer.parseInt(respon.page_total)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }


                    // Rebinds rv_view to the company adapter after any response, with or without
                    // new items.
                    try {
                        homeOfficeItemPage3.updatalist(ItemList3)

                        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeOfficeItemPage3
                    } catch (_: Exception) {
                    }
                }

                // Failure stops the indicators and the dialog only; no data_return event is posted
                // and ItemList3 stays as it was.
                override fun onFailure(
                    call: Call<CompanyIndexListBean>,
                    t: Throwable
                ) {
                    if (view?.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishRefresh()
                    }
                    onDialogEnd()

                }
            })
    }

    private fun loadData4() {
        // Bounty job request through the headhunter client with paging, location and, when logged
        // in, the token added after putAddConstantParams as in loadData3.
        var map = TreeMap<String, String>()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(cityid)) {
            map.put("cityid", cityid)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map.put("provinceid", provinceid)
        }
       if (!TextUtils.isEmpty(three_cityid)) {
            map.put("three_cityid", three_cityid)
        }

        map = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            map["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                .GetContent("token")
        }
        retrofitHttpServiceLietou.getMRewardJobCList(
            map
        ).enqueue(object :
            Callback<MRewardJobCListBean> {
            override fun onResponse(
                call: Call<MRewardJobCListBean>,
                response: Response<MRewardJobCListBean>
            ) {
                try {
                    onDialogEnd()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // Page 1 replaces ItemList4; later pages append to it.
                    if (page <= 1) {
                        ItemList4.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (!TextUtils.isEmpty(
                                    response.body()!!.data.page_total
                                )
                            ) {
                                page_total =
                                    Integer.parseInt(
                                        response.body()!!.data.page_total
                                    )
                            }

                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList4.addAll(response.body()!!.data.list)
                                    //加载广告
                                    setUpAds(1)
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Runs even when the body was missing or not 200, so after any response rv_view
                // ends on homeOfficeItemPage4 showing ItemList4.
                try {
                    homeOfficeItemPage4.updatalist(ItemList4)
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage4
                } catch (e: Exception) {
                }
            }

            // Failure posts data_return and, if the view still exists, puts the bounty adapter
            // back on rv_view and stops the indicators.
            override fun onFailure(call: Call<MRewardJobCListBean>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                if (view == null) return
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                    homeOfficeItemPage4
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                onDialogEnd()
            }
        })
    }

    /**
     * Asks LocationUtils for the device location and turns the answer into cityid, provinceid and
     * the city label. Only the filter_fr event calls it, when the filter result has no city. The
     * branches that set ids reset page to 1 and call getBanner, whose response calls loadAdData
     * and so reloads the current tab, except when the tree first has to be loaded through
     * initAreaData; any exception is swallowed.
     */
    private fun startLocate() {
        try {
            var locationUtils = LocationUtils.getInstance(activity as Context)
            locationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    //获取国家
                    val countryName = address.countryName
                    Log.e(
                        "定位地址",
                        countryName + "~~~~~~~~~~~~~~~~" + address.adminArea + "~~~~~~~~~~~~~~~~" + address.locality + "~~~~~~~~~~~~~~~~" + address.subLocality + "~~~~~~~~~~~~~~~~" + address.featureName
                    )

                    //获取市
                    var cityStr_temp = ""
                    // The try keeps a failure reading locality from aborting the callback;
                    // cityStr_temp then stays empty and the default branch below runs.
                    try {
                        cityStr_temp = address.locality
                    } catch (e: Exception) {
                    }
                    try {
                        // No city name: fall back to the fixed default ids and label, persist the
                        // ids and reload through getBanner.
                        if (TextUtils.isEmpty(cityStr_temp)) {
                            cityid = "76"
                            provinceid = "6"
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_city_id", cityid)
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                .SetContent("home_province_id", provinceid)
                            page = 1
                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                            getBanner()
                        } else {
                            // Every 市 character is removed before the name is stored and shown;
                            // that bare name is what the CityBean search below compares with the
                            // label.
                            if (!TextUtils.isEmpty(cityStr_temp) && cityStr_temp.contains("市")) {
                                cityStr_temp = cityStr_temp.replace("市", "")
                            }

                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                .SetContent("home_city_id_name", cityStr_temp)

                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                .setText(cityStr_temp)

                            // Without a parsed tree, initAreaData reads the cache or fetches it
                            // and matches the new label itself, ending in loadAdData instead of
                            // getBanner.
                            if (CityBean == null) {
                                initAreaData()
                            } else {
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    // Linear search over every city with no break, so each name
                                    // match resets paging, calls getBanner and rebuilds the
                                    // district list, and the last match wins.
                                    for (j in 0..CityBean!!.city.size - 1) {
                                        if ((CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                                            for (lj in 0..(CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list.size - 1) {
                                                if (!TextUtils.isEmpty(
                                                        requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString()
                                                    )
                                                ) {
                                                    if (requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString() == (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getName()
                                                    ) {
                                                        //城市id、省id
                                                        cityid = (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getId()
                                                        provinceid = (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getPid()

                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(
                                                            context
                                                        ).SetContent("home_city_id", cityid)
                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(
                                                            context
                                                        ).SetContent(
                                                            "home_province_id",
                                                            provinceid
                                                        )

                                                        page = 1
                                                        getBanner()

                                                        // The district list is rebuilt with a leading 全部
                                                        // entry (empty id) followed by the city's districts,
                                                        // and stays empty when the city has none.
                                                        AreaItemBeanList.clear()
                                                        if ((CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list != null && (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list.size > 0) {
                                                            var TempBean = AreaItemBean()
                                                            TempBean.id = ""
                                                            TempBean.name = "全部"
                                                            AreaItemBeanList.add(TempBean)
                                                            for (k in 0..(CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list.size - 1) {
                                                                TempBean = AreaItemBean()
                                                                TempBean.id =
                                                                    (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list[k].id
                                                                TempBean.name =
                                                                    (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list[k].name

                                                                AreaItemBeanList.add(TempBean)
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }

                                    //如果地址名称为空，重新设置广州为定位地址
                                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())
                                    ) {
                                        provinceid = "6"
                                        cityid = "76"
                                        three_cityid = ""
                                        requireView().findViewById<TextView>(R.id.tv_location_select)
                                            .setText("广州")
                                        getBanner()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Coordinates are not resolved here: this callback always applies the fixed
                // default ids and label and reloads through getBanner, without writing
                // home_city_id_name.
                override fun onGetLocation(lat: Double, lng: Double) {
                    Log.e("定位经纬度", lat.toString() + "~~~~~~~~~~~~~~~~" + lng.toString())
                    cityid = "76"
                    provinceid = "6"

                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_city_id", cityid)
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_province_id", provinceid)

                    page = 1
                    requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")

                    getBanner()
                }
            })

        } catch (e: Exception) {
        }
    }

    /**
     * Dismisses the dialogs and the area popup still referenced. The banner lookup uses view?.
     * because the view may already be gone by now; onDestroyView destroys the banner as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }

        if (joinTheCompanyDialog2 != null) {
            joinTheCompanyDialog2!!.dismiss()
        }
        //销毁轮播图
        val banner = view?.findViewById<Banner<*, *>>(R.id.banner)
        if (banner != null) {
            banner.destroy()
        }
        if (showAreaDialog != null) {
            showAreaDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

    /**
     * Each branch compares v with a fresh findViewById lookup, so only the five views registered
     * in onViewCreated are handled; other views do nothing.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.tv_log_in)) {//登录
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_location_select)) {//切换城市
            startActivity(Intent(activity, SwitchCityActivity::class.java))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_filter)) {//筛选
            // Hands the current filter values plus this fragment's name and tab index to the
            // filter screen; its result comes back as the filter_fr event, which replaces them.
            // cityid, three_cityid, jobid, keyword and rvJobList are not passed.
            startActivity(Intent(context, UserFilterEditActivity::class.java).putExtra("salary", salary).putExtra("cityname", cityname).putExtra("class_name", "HomeEnterpriseLietouFragment").putExtra("class_name_tab", tab_position.toString()).putExtra("city_classid", city_classid).putExtra("cert_state", cert_state).putExtra("welfare", welfare).putExtra("provinceid", provinceid).putExtra("exp", exp).putExtra("edu", edu).putExtra("mun", mun).putExtra("cert_type_son", cert_type_son).putExtra("join_type", join_type).putExtra("cert_type", cert_type).putExtra("social_time", social_time).putExtra("reg_situation", reg_situation).putExtra("report", report).putExtra("join_years", join_years))

        } else if (v == requireView().findViewById<TextView>(R.id.tv_area)) {//地区
            // Shows the popup built by AreaToastView; if it was never created, the click does
            // nothing.
            showAreaDialog?.let {
                val metrics = DisplayMetrics()
                val windowManager = requireActivity().windowManager
                windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels

                val height = metrics.heightPixels

                showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.fragment_home_user, null), Gravity.BOTTOM, width, height)
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.ll_search)) {//搜索
            // The search screen receives the current tab index as a string.
            startActivity(Intent(activity, EnterpriseSearchActivity::class.java).putExtra("tab_search", tab_position.toString()))
        }
    }

    /**
     * Switches the shared list state to the new tab: tab_position and page are set before the
     * loader runs, so its callback replaces the list. The adapter is attached at once, showing
     * that tab's items from its last load until the response refreshes them. Filter and area
     * buttons are first made visible, then tab 2 hides both and tab 3 hides only the area button.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        // Opens the loading dialog that each loader closes with onDialogEnd in its callback.
        onDialogStart()
        when (tab.position) {
            0 -> {
                tab_position = 0
                page = 1
                loadData()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage3
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                tab_position = 3
                page = 1
                loadData4()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage4
            }
        }
    }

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
        provinceid = ""
        rvJobList.clear()
    }

    /**
     * 获取banner数据
     */
    private fun getBanner() {

        // Requests banner slot "129". Any response, whatever its code, first calls loadAdData,
        // which reloads the ads and the current tab's first page; a failed request reloads
        // nothing. This makes getBanner the entry point for full refreshes from pull-to-refresh,
        // location and startup.
        var map: MutableMap<String, String> = TreeMap()
        map["id"] = "129"

        val hashMap: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        retrofitHttpService.getAdAll(hashMap).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(call: Call<BannerItemBean>, response: Response<BannerItemBean>) {
                loadAdData()
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    if (response.body()!!.code == 200) {
                        // BannerList and adList are cleared and refilled together so their indices
                        // stay aligned; a 200 answer with null data empties the banner.
                        BannerList.clear()
                        adList.clear()
                        if (response.body()!!.data != null) {
                            BannerList.addAll(response.body()!!.data)
                            for (i in 0 until BannerList.size) {
                                adList.add(BannerList[i].pic_url_format)
                            }
                        }
                        // The banner adapter receives the refilled adList and is notified of the
                        // change.
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.setDatas(adList)
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.notifyDataSetChanged()
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).currentItem = adList.size + 1
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {
            }

        })


    }

    /**
     * 区域弹窗
     */
    private fun AreaToastView(data: String) {
        // The PopupWindow is created only while showAreaDialog is null, and data is not read.
        // Listeners are bound on the view inflated in this call; district toggles do not come back
        // through here but through the rv_job_area event.
        var inflate: View = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showAreaDialog?.animationStyle = R.style.DialogBottomEnter
            showAreaDialog?.isFocusable = true
            showAreaDialog?.isOutsideTouchable = true
            // 设置成透明
            showAreaDialog?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showAreaDialog?.width = WindowManager.LayoutParams.MATCH_PARENT
            showAreaDialog?.height = WindowManager.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val ll_top = inflate.findViewById<View>(R.id.ll_top) as LinearLayout

            val cl_item = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = inflate.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_jobArea = inflate.findViewById<View>(R.id.rv_jobArea) as RecyclerView
            val tv_switch_city = inflate.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }

            cl_item.setOnClickListener {
                showAreaDialog?.dismiss()
            }
            // Clears the district filter, every selection and the label, but reloads nothing and
            // keeps the popup open; the list only changes after confirm.
            tv_reset.setOnClickListener {//重置
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)
            }
            // Builds three_cityid from the selected entries in list order and the label from the
            // first one. Selecting ids "11" and "14" named A and B gives the raw id string
            // "11,14," before MyUtil.trimBothEndsChars and the label A followed by "..."; no
            // selection gives the label 区域选择 and an empty id; a label containing 全部 clears the id
            // so no district filter is sent.
            tv_confirm.setOnClickListener {//确定
                three_cityid = ""
                showAreaDialog?.dismiss()
                var select_num = 0
                var nick_name = ""
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        select_num++
                        if (select_num == 1) {
                            nick_name += AreaItemBeanList[i].name + ","
                        }

                    }
                }
                nick_name = MyUtil.trimBothEndsChars(nick_name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")

                if (select_num > 1) {
                    nick_name += "..."
                }
                if (select_num == 0) {
                    nick_name = "区域选择"
                }
                if (!TextUtils.isEmpty(nick_name)) {
                    if (nick_name.contains("全部")) {
                        three_cityid = ""
                    }
                }

                // Then reloads page 1 of the current tab and persists city and province;
                // three_cityid itself is not persisted, so a newly created view starts with no
                // district filter.
                page = 1
                requireView().findViewById<TextView>(R.id.tv_area).text = nick_name
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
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

                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)

            }
            // Pushes the current list to an existing adapter; on the first call adapter_Area is
            // still null and is created below from the same AreaItemBeanList.
            adapter_Area?.updatalist(AreaItemBeanList)
            if (rv_jobArea.adapter == null) {
                adapter_Area = JobItemAreaAdapter(requireActivity(), AreaItemBeanList)
                // Three-column grid for the district choices.
                rv_jobArea.layoutManager = GridLayoutManager(context, 3)
                rv_jobArea.adapter = adapter_Area
                val divider = resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                rv_jobArea.addItemDecoration(
                        NormalVerGLRVDecoration(
                                divider,
                                color
                        )
                )
            } else {
                rv_jobArea.adapter = adapter_Area
            }


        } catch (e: Exception) {
        }
    }

    /**
     * Resolves the current city against the cached city tree (ShareUtil store public_city, key
     * all_city) and then loads ads and the list; with no cache it delegates to getCity. Each city
     * gets two checks: an id match with cityid sets the label and persists name, id and province;
     * a label match sets cityid and provinceid and rebuilds AreaItemBeanList. Since the first
     * check sets the label, an id match also passes the second; cityid "12" and a city {id "12",
     * name N, pid "3"} give label N, provinceid "3" and N's districts.
     */
    private fun initAreaData() {
        val shareUtil = ShareUtil(context,"public_city")
        val areadata = shareUtil.GetContent("all_city")
        if (!TextUtils.isEmpty(areadata)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(areadata, MultiCityBean.DataBean::class.java)
                if(CityBean!!.city!=null) {
                    if (CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if(CityBean!!.city[i].list!=null) {
                                if (CityBean!!.city[i].list.size > 0) {
                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                                .setText(CityBean!!.city[i].list[j].name)
                                            ShareUtil(context).SetContent("home_city_id_name", CityBean!!.city[i].list[j].name)
                                            ShareUtil(context).SetContent("home_city_id", cityid)
                                            provinceid = CityBean!!.city[i].list[j].pid
                                            ShareUtil(context).SetContent("home_province_id", CityBean!!.city[i].list[j].pid)

                                        }
                                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString())
                                            && requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString() == CityBean!!.city[i].list[j].name
                                        ) {
                                            cityid = CityBean!!.city[i].list[j].id
                                            provinceid = CityBean!!.city[i].list[j].pid
                                            ShareUtil(context).SetContent("home_city_id", cityid)
                                            ShareUtil(context).SetContent("home_province_id", provinceid)
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list.size > 0) {
                                                    val areaBean = AreaItemBean()
                                                    areaBean.id = ""
                                                    areaBean.name = "全部"
                                                    AreaItemBeanList.add(areaBean)
                                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        val areaBean2 = AreaItemBean()
                                                        areaBean2.id = CityBean!!.city[i].list[j].list[k].id
                                                        areaBean2.name = CityBean!!.city[i].list[j].list[k].name
                                                        AreaItemBeanList.add(areaBean2)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // If nothing set the label, the fixed default ids and label are used; the
                        // district list is not rebuilt for them.
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())) {//如果一开始进来没有城市id，默认就广州
                            provinceid = "6"
                            cityid = "76"
                            three_cityid = ""
                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // Runs even when parsing failed, so the list still loads with whatever ids are set.
            loadAdData()

        } else {
            // No cached tree: getCity fetches it and also ends in loadAdData.
            getCity()
        }
    }

    /**
     * Fetches the city tree (r_type "1"), caches it as JSON under all_city for initAreaData, and
     * applies a two-step match. Here an id match only sets the label and stored name, and a label
     * match only rebuilds the district list; cityid and provinceid change only in the default
     * case. After any response, page is reset and loadAdData runs; a failed request only closes
     * the dialog.
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val datamap = Constant.putAddConstantParams(map)
        retrofitHttpService.getMultiCity(datamap as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val workJson = Gson().toJson(response.body()!!.data)
                                val shareUtil = ShareUtil(context,"public_city")
                                shareUtil.SetContent("all_city", workJson)
                                CityBean = response.body()!!.data
                                if(CityBean!!.city!=null) {
                                    if (CityBean!!.city.size > 0) {
                                        for (i in 0 until CityBean!!.city.size) {
                                            if(CityBean!!.city[i].list!=null) {
                                                if (CityBean!!.city[i].list.size > 0) {
                                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                                                .setText(CityBean!!.city[i].list[j].name)
                                                            ShareUtil(context).SetContent(
                                                                "home_city_id_name",
                                                                CityBean!!.city[i].list[j].name
                                                            )
                                                        }
                                                        if (!TextUtils.isEmpty(
                                                                requireView().findViewById<TextView>(
                                                                    R.id.tv_location_select
                                                                ).getText().toString()
                                                            ) && requireView().findViewById<TextView>(
                                                                R.id.tv_location_select
                                                            ).getText().toString()
                                                                    == CityBean!!.city[i].list[j].name
                                                        ) {
                                                            AreaItemBeanList.clear()
                                                            if (CityBean!!
                                                                    .city!![i].list!![j].list != null
                                                            ) {
                                                                if (CityBean!!
                                                                        .city!![i].list!![j].list.size > 0
                                                                ) {
                                                                    val areaBean = AreaItemBean()
                                                                    areaBean.id = ""
                                                                    areaBean.name = "全部"
                                                                    AreaItemBeanList.add(areaBean)
                                                                    for (k in 0 until CityBean!!
                                                                        .city[i].list[j].list.size
                                                                    ) {
                                                                        val areaBean2 = AreaItemBean()
                                                                        areaBean2.id = CityBean!!
                                                                            .city[i].list[j].list[k]
                                                                            .id
                                                                        areaBean2.name = CityBean!!
                                                                            .city[i].list[j].list[k]
                                                                            .name
                                                                        AreaItemBeanList.add(areaBean2)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())) {//如果一开始进来没有城市id，默认就广州
                                            provinceid = "6"
                                            cityid = "76"
                                            three_cityid = ""
                                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                    page=1
                    loadAdData()

                }

            })
    }

    /**
     * The banner is destroyed before super.onDestroyView while the view can still be looked up;
     * the login dialog is dismissed but showDialog keeps its instance, so ToastView reuses it on a
     * later view.
     */
    override fun onDestroyView() {
        view?.findViewById<Banner<*, *>>(R.id.banner)?.destroy()
        super.onDestroyView()
        if (showDialog != null)
            showDialog!!.dismiss()
    }

    /**
     * Shows the login prompt; text is not read. The dialog is created once and kept in showDialog,
     * and hide() followed by show() brings an existing one up again. The login link opens
     * UserLoginActivity without dismissing the prompt; login_refresh dismisses it once a token
     * exists.
     */
    private fun ToastView(text: String) {
        val window = LayoutInflater.from(activity as Context)
            .inflate(R.layout.dialog_layout_inter_login, null, false)
        val layoutParams2 =
            FrameLayout.LayoutParams(-1, -1)
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                activity as Context, window, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            window.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (showDialog != null) {
                showDialog!!.hide()
                showDialog!!.show()
            }

            val tv_hint_1 =
                window!!.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 =
                window!!.findViewById<TextView>(R.id.tv_hint_2)
            val iv_t_close = window!!.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype","3").putExtra("is_hide_top","1"))
            }
            tv_hint_2.setOnClickListener {
                showDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Dispatches EventBus messages on the main thread by scode; several of them rewrite shared
     * filter and location fields, reset page to 1 and reload the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) return
        when (event.scode) {
            "data_return" -> {}
            "home_join_the_company" -> {
                // Shown only while visible and at most once per created view, because is_first is
                // set in onCreateView and cleared right after showing; it always uses the "0"
                // variant.
                if (mhidden || !is_first) {
                    return
                }
                JoinTheCompanyToastView2("0")
                is_first = false
            }
            //刷新页面数据
            "refresh_homepage_data" -> {
                // Restarts the chain getBanner, loadAdData, current tab's loader; pull-to-refresh
                // on sw_layout posts this event.
                getBanner()
            }
            "login_refresh" -> {
                if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout).isRefreshing = true
                }
                // Optional event data is a tab index as a string; a non-numeric value is ignored
                // and the previous tab kept.
                if (event.data != null) {
                    val s = event.data as String
                    try {
                        tab_position = s.toInt()
                    } catch (e: java.lang.Exception) {
                    }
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
                // Selecting another tab also fires onTabSelected, which loads that tab again;
                // selecting the current tab fires only the empty onTabReselected, so the loader
                // call above is then the only one.
                view!!.findViewById<TabLayout>(R.id.tb_layout)
                    .selectTab(view!!.findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position))
                // Login state decides the prompt: no token shows it and the login button, a token
                // hides the button and dismisses the prompt.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<View>(R.id.tv_log_in).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<View>(R.id.tv_log_in).visibility = View.GONE
                    if (showDialog != null) {
                        showDialog!!.dismiss()
                    }
                }
            }
            //列表里面的职位地区
            "rv_job_area" -> {
                // A district toggle from the area grid: the entry with the same id takes the
                // toggled state, then index 0 keeps 全部 and the other entries mutually exclusive.
                // Selecting a district while 全部 is selected deselects index 0; selecting 全部 clears
                // every other selection.
                if (event.data != null) {
                    val select = event.data as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            if (select.id.equals(AreaItemBeanList!![i].id)) {
                                AreaItemBeanList!![i].select = select.select
                                break
                            }
                        }
                    }
                    if (select.name != "全部" && select.select == true) {
                        AreaItemBeanList!![0].select = false
                    }
                    if (select.name == "全部" && select.select == true) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            AreaItemBeanList!![i].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            //筛选
            "filter_fr" -> {
                // Applies a filter result map from the filter screen. A non-empty map first blanks
                // the filter fields and rvJobList (not keyword, cityid or provinceid), then sets
                // fields from its non-empty entries, with pid going to provinceid. {salary "3",
                // cityid "12"} leaves salary "3" and cityid "12", the other blanked fields empty
                // and provinceid as before; three_cityid is untouched.
                if (event.data != null) {
                    val filter = event.data as TreeMap<String, String?>
                    if (filter.size > 0) {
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
                        rvJobList.clear()
                        val it: MutableIterator<*> = filter.entries.iterator()
                        while (it.hasNext()) {
                            val entry = it.next() as Map.Entry<*, *>
                            val key = entry.key as String
                            // Null values are skipped, so a key sent as null keeps the blank set
                            // above.
                            val value = entry.value as String? ?: continue
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "rvJobList" -> {
                                        if (!TextUtils.isEmpty(value)) {
                                            try {
                                                // rvJobList arrives as JSON text; a parse error
                                                // leaves the list cleared.
                                                rvJobList = Gson().fromJson(
                                                    value,
                                                    object :
                                                        TypeToken<MutableList<JobListBean?>?>() {}.type
                                                )
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                    }
                                    "cityid" -> {
                                        cityid = value
                                        if (TextUtils.isEmpty(value)) {
                                            view!!.findViewById<TextView>(R.id.tv_location_select)
                                                .text = "广州"
                                            cityid = "76"
                                        }
                                    }
                                    "salary" -> salary = value
                                    "welfare" -> welfare = value
                                    "edu" -> edu = value
                                    "jobid" -> jobid = value
                                    "mun" -> mun = value
                                    "cert_type_son" -> cert_type_son = value
                                    "join_type" -> join_type = value
                                    "cert_type" -> cert_type = value
                                    "social_time" -> social_time = value
                                    "reg_situation" -> reg_situation = value
                                    "report" -> report = value
                                    "exp" -> exp = value
                                    "cert_state" -> cert_state = value
                                    "join_years" -> join_years = value
                                    "pid" -> provinceid = value
                                    else -> {}
                                }
                            }
                        }
                    }
                    // A map without a usable cityid hands over to startLocate and returns; the
                    // reload then comes from startLocate's getBanner call rather than from here.
                    if (TextUtils.isEmpty(filter["cityid"])) {
                        startLocate()
                        return
                    }
                }
                // With a city, or with null event data, page 1 of the current tab is reloaded and
                // city and province are persisted.
                page = 1
                if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            //切换城市
            "switch_city_right_l" -> {
                // A city picked on the switch screen: label and stored name are blanked first,
                // then set from the event data along with cityid, provinceid and a cleared
                // three_cityid, and the current tab reloads.
                page = 1
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val hotCity = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = hotCity.id
                    page = 1
                    provinceid = hotCity.pid
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = hotCity.name
                    ShareUtil(
                        context
                    ).SetContent("home_city_id_name", hotCity.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                    // An id of "0" clears the district list and resets the area label.
                    if (!TextUtils.isEmpty(hotCity.id) && hotCity.id == "0") {
                        AreaItemBeanList.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                    }
                }
                // Rebuilds the district list by matching the new label against CityBean; without a
                // tree, initAreaData does the match and also calls loadAdData, which loads the
                // list a second time.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list
                                    .size > 0
                            ) {
                                for (i1 in 0 until CityBean!!.city[i].list
                                    .size) {
                                    if (!TextUtils.isEmpty(
                                            view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString()
                                        )
                                    ) {
                                        if (view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[i1].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[i1].list != null && CityBean!!.city[i].list[i1].list
                                                    .size > 0
                                            ) {
                                                val itemBean = AreaItemBean()
                                                itemBean.id = ""
                                                itemBean.name = "全部"
                                                AreaItemBeanList.add(itemBean)
                                                for (i2 in 0 until CityBean!!.city[i].list[i1].list
                                                    .size) {
                                                    val itemBean2 = AreaItemBean()
                                                    itemBean2.id =
                                                        CityBean!!.city[i].list[i1].list[i2].id
                                                    itemBean2.name =
                                                        CityBean!!.city[i].list[i1].list[i2].name
                                                    AreaItemBeanList.add(itemBean2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The refreshed list is pushed to adapter_Area; nothing happens when the area
                // popup has not been built.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    if (view!!.findViewById<View?>(R.id.rv_area) != null) {
                        view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
            }
            //热门城市
            "rv_hot_city" -> {
                // Same flow as switch_city_right_l, but the data is a HotCityBean.DataBean whose
                // keyid becomes provinceid.
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val hotCity = event.data as HotCityBean.DataBean
                    cityid = hotCity.id
                    provinceid = hotCity.keyid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = hotCity.name
                    ShareUtil(
                        context
                    ).SetContent("home_city_id_name", hotCity.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    page = 1
                    if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                    if (!TextUtils.isEmpty(hotCity.id) && hotCity.id == "0") {
                        AreaItemBeanList.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list
                                    .size > 0
                            ) {
                                for (i1 in 0 until CityBean!!.city[i].list
                                    .size) {
                                    if (!TextUtils.isEmpty(
                                            view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString()
                                        )
                                    ) {
                                        if (view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[i1].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[i1].list != null && CityBean!!.city[i].list[i1].list
                                                    .size > 0
                                            ) {
                                                val itemBean = AreaItemBean()
                                                itemBean.id = ""
                                                itemBean.name = "全部"
                                                AreaItemBeanList.add(itemBean)
                                                for (i2 in 0 until CityBean!!.city[i].list[i1].list
                                                    .size) {
                                                    val itemBean2 = AreaItemBean()
                                                    itemBean2.id =
                                                        CityBean!!.city[i].list[i1].list[i2].id
                                                    itemBean2.name =
                                                        CityBean!!.city[i].list[i1].list[i2].name
                                                    AreaItemBeanList.add(itemBean2)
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
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
        }
    }
    /**
     * Unselect and reselect do nothing, so tapping the current tab does not reload it.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
