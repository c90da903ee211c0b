package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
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
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var titles: ArrayList<String> = ArrayList()
    private var adList: ArrayList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    private lateinit var commonPageAdapter: CommonPageAdapter
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    private var tab_position = 0//tab顺位
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()//首页广告
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()//缓存首页广告
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    private var CustomIndexAdId = ""
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()

    private fun initView() {
        titles.add("人才")
        titles.add("证书")
        titles.add("招聘会")
        // The fourth tab exists only when isheadhunter is exactly "1". With three tabs,
        // tab_position never reaches 3, so the loadData4 branches are not hit.
        if (Constant.isheadhunter == "1") {
            titles.add("悬赏职位")
        }
        // There is one page per title, so fragments and titles stay the same length as
        // CommonPageAdapter expects.
        for (i in titles.indices) {
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(
                    titles[i], ""
                )
            )
        }
        commonPageAdapter = CommonPageAdapter(requireActivity().supportFragmentManager, fragments, titles)
        homeOfficeItemPage4 = HomeOfficeItemPageLietouBountyAdapter(
            requireContext(), ItemList4
        )
        val pager = requireView().findViewById<ViewPager>(R.id.vp_pager)
        pager.adapter = commonPageAdapter
        pager.offscreenPageLimit = 1
        requireView().findViewById<TabLayout>(R.id.tb_layout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_pager))
        requireView().findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        requireView().findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }
        val banner = requireView().findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        banner.setAdapter(bannerImageAdapter)
        // start banner
        banner.start()
        // position indexes BannerList while the images come from adList. Both must stay aligned,
        // or BannerList[position] throws IndexOutOfBounds. A banner opens the web view only when
        // its pic_src is non-empty.
        banner.setOnBannerListener { data, position ->
            if (BannerList != null && BannerList[position] != null) {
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
        // A swipe asks the rest of the home page to refresh through the event and reloads the
        // banner. The tab list is not reloaded directly here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            //发送刷新刷新信息(主页)
            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
            //广告
            getBanner()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        // Pull-down refresh is handled by sw_layout. This layout is used only for load-more, so
        // its refresh listener stays empty.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        //设置是否自动加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        //下拉刷新、上拉加载 设置监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout: RefreshLayout ->
            }
        // page is raised before the fetch, and the fetch is chosen from the current tab. Any
        // tab_position above 2 goes to loadData4.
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
        // The list never scrolls on its own, so scrolling and load-more are left to the enclosing
        // refresh layout.
        val manager: RecyclerView.LayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeCertItemPageAdapter = HomeCertItemPageEnterpriseAdapter(requireContext(), ItemList2)
        homeOfficeItemPage = HomeOfficeItemPageEnterpriseAdapter(requireContext(), ItemList)
        homeJobFairEnterpriseAdapter = MyJobFairEnterpriseAdapter(requireContext(), ItemList3)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        // rv_view starts with the adapter for tab 0. The adapters for the other tabs are built
        // above but not attached here.
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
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
     * Tabs 0 and 1 send no "id" parameter. Tab 2 and any later tab send "140".
     */
    private fun loadAdData() {
        if (tab_position == 0) {
            CustomIndexAdId = ""
        } else if (tab_position == 1) {
            CustomIndexAdId = ""
        } else {
            CustomIndexAdId = "140"
        }
        var rersult = TreeMap<String, String>()
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            rersult.put("id", CustomIndexAdId)
        }

        // The `as` cast throws ClassCastException unless putAddConstantParams returns a TreeMap,
        // so that helper must keep returning one.
        rersult = Constant.putAddConstantParams(rersult) as TreeMap<String, String>
        retrofitHttpService.getAdCustomIndexAd(rersult)
            .enqueue(object : Callback<CustomIndexAdlBean> {
                override fun onResponse(
                    call: Call<CustomIndexAdlBean>, response: Response<CustomIndexAdlBean>
                ) {
                    try {
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                        }
                        // A null body makes `!!` throw. The empty catch below swallows it, so the
                        // list load after the try still runs. Both ad lists are cleared only on
                        // code 200, so any other code keeps the previous ads.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            ItemAdList.clear()
                            snapItemAdList.clear()
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.size > 0) {
                                    ItemAdList.addAll(response.body()!!.data)
                                    // Both lists get the same data. The snap copy keeps the server
                                    // result even if ItemAdList is changed later.
                                    snapItemAdList.addAll(response.body()!!.data)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // The indicator is switched off above and on again here, so it stays visible
                    // while the tab's list reloads.
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    // The list reloads from page 1 whether or not the ad call succeeded.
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

                // An ad request failure does not stop the list. The old ad lists are kept, and the
                // same reload as in onResponse runs.
                override fun onFailure(call: Call<CustomIndexAdlBean>, t: Throwable) {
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

    companion object
}
