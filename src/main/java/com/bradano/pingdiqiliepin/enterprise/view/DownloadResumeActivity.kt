/*
 * Shows the resumes an enterprise user has downloaded as a paged list, filtered by one of two
 * tabs. The two tabs sit over a ViewPager2 whose fragments come from the fragments list. Picking a
 * tab sets status to "0" or "1", resets page to 1 and calls loadData. Pull-to-refresh and pull-up
 * load-more change page the same way before calling loadData. loadData sends page, pagesize,
 * status and the stored token to getMResumeDown, and its callback merges the result into
 * ItemList2, which the RecyclerView adapter shares. Responses whose status no longer matches the
 * current tab are dropped.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeDownBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.DownloadResumePageEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业用户下载的用户简历
 */
class DownloadResumeActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Created in onCreate before initView and loadData run, and every request in loadData goes
     * through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService


    /**
     * Status sent with each request: "0" for the first tab, "1" for the second, switched in
     * onTabSelected; it is also copied onto the list adapter after each response.
     */
    private var status :String = "0"
    private val titles = mutableListOf<String>()
    /**
     * ResumePagerAdapter reads this list for page count and page content, so it is filled in
     * initView before the pager's adapter is set.
     */
    val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_download_resume)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
        // Runs after initView because the response handling uses homeCertItemPageAdapter and
        // ItemList2, which are set up there.
        loadData()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        titles.add("邀请面试")
        titles.add("已邀约")

        for (i in titles.indices) {
            when (i) {
                0 -> {
                    fragments.add(
                        HomeOfficeItemPageFragment.getInstance(
                            titles[i],
                            ""
                        )
                    )
                }
                1 -> {
                    fragments.add(
                        HomeOfficeItemPageFragment.getInstance(
                            titles[i],
                            ""
                        )
                    )
                }
            }
        }
        findViewById<ViewPager2>(R.id.vp_pager).adapter = ResumePagerAdapter(this)
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // With swiping off, pages change only through the tabs, so every page change passes
        // through onTabSelected and reloads the list.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        //导航布局和viewpage2关联在一起使用
        TabLayoutMediator(
            findViewById(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager)
        ) { tab, position -> //这个方法里来设置tab的内容
            tab.text = titles[position]
        }.attach()

        // 去除Tab水波纹效果
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        // Tab切换监听
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        // The adapter is given ItemList2 itself, the same list loadData clears and fills, then
        // updatalist is called after each response.
        homeCertItemPageAdapter = DownloadResumePageEnterpriseAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        homeCertItemPageAdapter.status = status

        findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true) //启用下拉刷新
        // Automatic load-more is off, so the next page is requested only when the user pulls up.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //关闭自动加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Setting page to 1 makes the response clear ItemList2 before adding, so a refresh
            // replaces the list instead of appending to it.
            page = 1
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // The page is raised before the request; if the request fails or answers with a
            // non-200 code, the callbacks lower it again.
            page += 1
            loadData()
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by comparing against the result of findViewById, so only the back
        // arrow and the bottom bar react.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            this.finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            this.startActivity(Intent(context, EnterpriseResumeManagementActivity::class.java))
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab position maps straight to status: position 1 gives status "1", page 1, and a fresh
        // load whose response clears the old tab's items.
        when (tab.getPosition()) {
            0 -> {
                tab_position = 0
                status = "0"
                page = 1
                loadData()
            }
            1 -> {
                tab_position = 1
                status = "1"
                page = 1
                loadData()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private var tab_position: Int = 0
    /**
     * 1-based page number. Load-more raises it, refresh and tab changes reset it to 1, and a
     * failed later page lowers it by one.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    /**
     * Set from the response's page_total only when that text parses as an integer.
     */
    private var page_total: Int = 1

    private lateinit var homeCertItemPageAdapter: DownloadResumePageEnterpriseAdapter

    /**
     * Holds every page loaded so far for the current tab. It is shared with the adapter, so
     * changes here show after updatalist.
     */
    private var ItemList2: MutableList<MResumeDownBean.DataBean.ListBean> = java.util.ArrayList()
    private fun loadData() {
        // Captures the tab status at send time. Example: a request sent on tab 0 that returns
        // after the user moved to tab 1 sees "0" != "1" and is ignored.
        val requestStatus = status

        val params = TreeMap<String, String>()
        params["page"] = page.toString() + ""

        params["pagesize"] = pagesize.toString() + ""

        // The status key is added only when status is non-empty, so an empty status would request
        // without a filter.
        if (!TextUtils.isEmpty(status)) params["status"] = status + ""
        // Constant.putAddConstantParams adds the shared request parameters, and its result is the
        // map actually sent.
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>

        ShareUtil(context).GetContent("token")
        // The token is attached only when one is stored, so a logged-out request is sent without
        // it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMResumeDown(map).enqueue(object :
            Callback<MResumeDownBean> {
            override fun onResponse(
                call: Call<MResumeDownBean>,
                response: Response<MResumeDownBean>
            ) {
                if (requestStatus != status) return
                onDialogEnd()
                try {
                    // Both refresh and load-more indicators are stopped whichever one started the
                    // request.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    }
                    if (response.body()?.code == 200) {
                        // Page 1 means a refresh, a tab change or the first load, so old items are
                        // dropped. Later pages are appended: after pages 1 and 2, with 10 items
                        // each, ItemList2 holds 20.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        val job = response.body()!!.data
                        if (job != null) {
                            // An empty or missing list adds nothing, so a page past the end leaves
                            // the current items unchanged.
                            if (job.list != null && job.list!!.size > 0) {
                                ItemList2.addAll(job!!.list!!)
                            }
                            // A non-numeric page_total keeps the last value.
                            if (!TextUtils.isEmpty(job!!.page_total)) {
                                job!!.page_total!!.toIntOrNull()?.let { page_total = it }
                            }
                        }
                    } else if (page > 1) {
                        // A non-200 answer to a load-more undoes the increment. Example: page 3 is
                        // rejected, page goes back to 2, and the next pull-up asks for 3 again.
                        page -= 1
                    }
                    homeCertItemPageAdapter.updatalist(ItemList2)

                    // The empty-state layout is shown exactly when no items are held, including
                    // after a tab whose first page returned nothing.
                    if (ItemList2 != null && ItemList2.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    // Identity check: the adapter is set on the RecyclerView again only if the
                    // view holds a different adapter.
                    if (findViewById<RecyclerView>(R.id.rv_view).adapter !== homeCertItemPageAdapter) {
                        findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
                    }
                    // Keeps the adapter's status in step with the tab whose data it now shows.
                    homeCertItemPageAdapter.status = status
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // On failure the list is left as it is, a load-more page is stepped back, and the
            // indicators stop.
            override fun onFailure(call: Call<MResumeDownBean>, t: Throwable) {
                // Stale failures from a tab the user has left are ignored too, so they cannot
                // change page for the current tab.
                if (requestStatus != status) return
                onDialogEnd()
                if (page > 1) page -= 1
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            }
        })
    }
}
