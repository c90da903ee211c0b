package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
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
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen with four title tabs over a ViewPager, an image banner and one shared RecyclerView
 * whose page of results is chosen by tab_position.
 */
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    companion object

    lateinit var retrofitHttpService: RetrofitHttpService

    private val titles: MutableList<String> = ArrayList()
    private val adList: ArrayList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    private lateinit var commonPageAdapter: CommonPageAdapter

    private val ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()

    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private val snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private val ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()
    private val ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = ArrayList()
    private val ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()

    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    /**
     * One-based page counter for the current tab's list. It is reset to 1 on every ad reload.
     */
    private var page = 1

    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter

    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter

    /**
     * Matches the order of titles, so index 0 is the first title added.
     */
    private var tab_position = 0

    private fun initView() {
        titles.add("找人才")
        titles.add("找证书")
        titles.add("找企业")
        titles.add("悬赏职位")
        // Pages are created in the same order as titles, which keeps each tab aligned with its
        // title and with tab_position.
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
            requireActivity().supportFragmentManager, fragments, titles
        )
        val viewPager: ViewPager = requireView().findViewById(R.id.vp_pager)
        viewPager.adapter = commonPageAdapter
        // Keeps one page on each side of the current one alive.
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
        // A tap reads BannerList, not adList, and opens the page in the web view only when that
        // entry has a non-empty pic_src.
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

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(requireActivity()))
        // Pull-to-refresh comes from the SwipeRefreshLayout, so this layout is used only for its
        // load-more footer.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(false)
        // Load more starts only when the footer is pulled, not automatically on reaching the end.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout ->

            }
        // The page number is incremented before dispatching, so each loader reads the page it
        // should fetch. Values 0 to 2 pick a specific loader, and any other position falls through
        // to loadData4.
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
        homeCertItemPageAdapter =
            HomeCertItemPageEnterpriseAdapter(requireContext(), ItemList2)

        homeOfficeItemPage = HomeOfficeItemPageEnterpriseAdapter(requireContext(), ItemList)

        // The list starts on the adapter for the first tab.
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        val itemDecoration = NormalLLRVDecoration(
            resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
        )
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(itemDecoration)
    }

    private var BannerList: MutableList<BannerItemBean.DataBean> =
        ArrayList()

    private var CustomIndexAdId = ""

    private fun loadAdData() {
        // The id is set right before the check, so the "id" parameter is always sent.
        CustomIndexAdId = "96"

        val values = TreeMap<String, String>()
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            values["id"] = CustomIndexAdId
        }

        // The cast requires the returned map to be a TreeMap. Any other map type throws
        // ClassCastException here.
        val mValues = Constant.putAddConstantParams(
            values
        ) as TreeMap<String, String>
        retrofitHttpService.getAdCustomIndexAd(mValues)
            .enqueue(object : Callback<CustomIndexAdlBean> {

                override fun onResponse(
                    call: Call<CustomIndexAdlBean>,
                    response: Response<CustomIndexAdlBean>
                ) {
                    // A null body makes the !! calls throw. The exception is swallowed here, so
                    // the ad lists keep their previous contents and the reload below still runs.
                    try {
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (response.body()!!.code != null && response.body()!!.code == 200) {

                            // Both ad lists are cleared only on code 200. An empty or null data
                            // list leaves them empty rather than stale.
                            ItemAdList.clear()
                            snapItemAdList.clear()
                            if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                                ItemAdList.addAll(response.body()!!.data)
                                snapItemAdList.addAll(response.body()!!.data)
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // The spinner is switched back on just before the tab reload, after being
                    // turned off above.
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            true
                    }
                    // Success or not, and even when the body was unusable, the current tab's list
                    // is always restarted from page 1 once the ad call returns.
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

                override fun onFailure(call: Call<CustomIndexAdlBean>, throwable: Throwable) {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            true
                    }
                    // Failure leaves the ad lists untouched but still restarts the current tab's
                    // list from page 1, so the tab data does not depend on the ad call succeeding.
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
}
