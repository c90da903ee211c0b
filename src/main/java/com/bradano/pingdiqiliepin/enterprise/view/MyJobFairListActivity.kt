/*
 * Builds an enterprise job-fair screen with four tabs, each backed by a MyJobFairActivityFragment
 * created once and kept in fragments, and shown in a ViewPager2 that cannot be swiped.
 * TabLayoutMediator links each tab to a page and labels it from titles, so titles, fragments and
 * tab positions share the same index order. The refresh layout gets a header and footer, but
 * pull-to-refresh and automatic load-more are both turned off. loadData sends page, pagesize,
 * shared parameters and any stored token through retrofitHttpService, collects the returned items
 * into likeList across pages, and hands that list to homeOfficeItemPage. The back arrow closes the
 * screen, and onEventReceived receives event-bus events on the main thread.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairListActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Receives the full likeList after each loadData response. It is lateinit, so it must be
     * assigned before a response arrives.
     */
    private lateinit var homeOfficeItemPage : MyJobFairEnterpriseAdapter

    private var isLoadData = false
    /**
     * Used by loadData to enqueue the request. It is lateinit and must be set before loadData
     * runs.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Updated by onTabSelected only for tabs 0 and 1. Tabs 2 and 3 leave the previous value in
     * place.
     */
    private var tab_position = 0
    private var cityid = ""
    private val ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    /**
     * Sent as "page". A value of 1 or less makes the response replace likeList instead of
     * appending to it.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Overwritten by any non-empty page_total string in a response.
     */
    private var page_total = 1
    private var isViewLoad = true
    private var status = "0"
    private val titles: MutableList<String> = ArrayList()

    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Accumulates items across pages. For example, page 1 with 10 items and then page 2 with 10
     * items gives 20 entries, and a later page 1 clears it back to its own items.
     */
    private val likeList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_list)
        initView()
    }

    /**
     * Answers true to MBaseActivity; onEventReceived below is this activity's subscriber.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // The order of these titles fixes tab positions 0–3, and the same position is used for
        // fragments and by the mediator's labels.
        titles.add("全部")
        titles.add("进行中")
        titles.add("已拒绝")
        titles.add("已结束")
        val size = titles.size
        for (i in 0 until size) {
            // Each fragment gets its title and its position as a string, "0" through "3".
            fragments.add(MyJobFairActivityFragment.getInstance(titles[i], i.toString() + ""))
        }

        // Returns the instances built above instead of making new ones, so each page keeps the
        // same fragment object.
        findViewById<ViewPager2>(R.id.vp_pager).setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        })
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // With swiping off, pages change only through tab taps relayed by the mediator.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        // Attached after the adapter is set, so a tab is created for each of the four pages,
        // labelled by position from titles.
        TabLayoutMediator(
            findViewById(R.id.tb_layout),
            findViewById(R.id.vp_pager)
        ) { tab, position -> tab.text = "" + titles[position] }.attach()
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        // The finishLoadMore and finishRefresh calls in loadData's callbacks are what stop these
        // indicators.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false) //是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //是否启用列表惯性滑动到底部时自动加载更多

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the back arrow found by id.
        if (v == findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // A null event is dropped before its code is read.
        if (event == null) return
        when (event.getScode()) {

        }
    }

    private fun loadData() {
        // A TreeMap keeps the request parameters ordered by key.
        val tempMap: MutableMap<String, String> = TreeMap()
        tempMap["page"] = page.toString()
        tempMap["pagesize"] = pagesize.toString()
        val uMap = Constant.putAddConstantParams(tempMap)
        // The cast requires putAddConstantParams to return a TreeMap.
        val treeMap = uMap as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) treeMap["token"] =
            ShareUtil(
                context
            ).GetContent("token")
        retrofitHttpService.getMZphCList(treeMap).enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    // The indicators are stopped first, so they end even if parsing below throws.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A null body makes the !! throw, and the catch then skips updatalist. Non-200
                    // codes leave likeList unchanged but still reach updatalist.
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (dataBean != null) {
                            if (page <= 1) {
                                likeList.clear()
                            }

                            if (dataBean.list != null && dataBean.list.size > 0) {
                                likeList.addAll(dataBean.list)
                            }

                            // A non-numeric page_total throws during toInt, and the catch skips
                            // the adapter update.
                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                page_total = dataBean.page_total.toInt()
                            }

                        }
                    }
                    homeOfficeItemPage.updatalist(likeList)
                } catch (ignored: Exception) {
                }
            }

            // On failure, only the indicators are stopped. likeList and the adapter are left as
            // they were.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if tab is null.
        when(tab!!.position){
            0->{
                this.tab_position = 0
            }
            1->{
                this.tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
