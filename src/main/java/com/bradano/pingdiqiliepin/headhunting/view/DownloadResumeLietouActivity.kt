/*
 * Shows a paged list of downloaded resumes, filtered by a status that two tabs switch between "0"
 * and "1". onCreate builds the HTTP service, then initView wires the tabs, list and refresh
 * layout, then loadData fetches page 1. Pull-to-refresh, load-more and tab selection each change
 * page or status and call loadData again. Its callbacks fill ItemList2, which the RecyclerView
 * adapter shares, toggle the empty view and roll back page when a request fails. Responses for a
 * status that is no longer selected are dropped.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import androidx.viewpager2.adapter.FragmentStateAdapter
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
import com.bradano.pingdiqiliepin.headhunting.adapter.DownloadResumePageEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class DownloadResumeLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreate before any loadData call, because loadData enqueues its request on it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Page numbers start at 1. Refresh and tab changes reset the page to 1, load-more raises it,
     * and failed later pages lower it again.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Holds "0" or "1" in this class. It is sent as the request filter and copied to the adapter.
     */
    private var status = "0"
    /**
     * Takes the last numeric page_total from a successful response.
     */
    private var page_total = 1
    private var tab_position: Int = 0
    /**
     * titles
     * tab标签的标题
     */
    private val titles: MutableList<String> = ArrayList()
    /**
     * 主要页面的 fragments 集合
     */
    var fragments: MutableList<Fragment> = ArrayList()
    private lateinit var homeCertItemPageAdapter: DownloadResumePageEnterpriseAdapter
    /**
     * The same list object is handed to the adapter and to updatalist. Page 1 results replace its
     * contents, and later pages append to it.
     */
    private var ItemList2: MutableList<MResumeDownBean.DataBean.ListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_download_resume_lietou)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // initView must run first, because the callbacks started by loadData use
        // homeCertItemPageAdapter, which is assigned there.
        initView()
        loadData()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        /**
         * tab标签的标题
         */
        titles.add("邀请面试")
        titles.add("已邀约")

        /**
         * 主要页面的 fragments 集合
         */

        for (i in titles.indices) {
            // Both tabs get the same fragment type, built from their title and an empty second
            // argument.
            when (i) {
                0 -> {
                    fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
                }
                1 -> {
                    fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i], ""))
                }
            }
        }

        // Serves the prebuilt fragments by index, so the pager has exactly as many pages as
        // titles.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = (object : FragmentStateAdapter(
            this
        ) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        })
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // Swiping is off, so pages change only through the tabs, and each tab change goes through
        // onTabSelected.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        /**
         * 设置TabLayout
         */
        TabLayoutMediator(findViewById<TabLayout>(R.id.tb_layout), findViewById<ViewPager2>(R.id.vp_pager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = titles[position].toString() }).attach()

        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        homeCertItemPageAdapter = DownloadResumePageEnterpriseAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        // The adapter starts with the same status "0" as the first request.
        homeCertItemPageAdapter.status = status

        findViewById<RecyclerView>(R.id.rv_view).adapter = (homeCertItemPageAdapter)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.co_tr
                    )
                )
            )
        )

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true) //启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //关闭列表惯性滑动到底部时自动加载更多
        // Resetting to page 1 makes the success callback clear the list before adding, so a
        // refresh replaces the list instead of appending.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()
        }
        // The page is raised before the request. If the request fails or the code is not 200, it
        // is lowered again, so the next load-more asks for the same page. For example, page 3
        // fails, page goes back to 2, and the next load-more requests 3 again.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            loadData()
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            //前往简历管理
            startActivity(Intent(context, EnterpriseResumeManagementActivity::class.java))
        }
    }

    /**
     * A null tab throws on the !!. Changing status here makes any request still in flight for the
     * old status drop its result. For example, moving to tab 1 while on page 3 sets status "1" and
     * page 1, and reloads.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                status = "0"
                page = 1
                tab_position = 0
                loadData()
            }
            1 -> {
                status = "1"
                page = 1
                tab_position = 1
                loadData()
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }


    private fun loadData() {
        // Captures the status this request was made for. Both callbacks compare it with the
        // current status and return early if the tab has changed since.
        val requestStatus = status
        // A TreeMap keeps the parameter keys in sorted order.
        val paramsArg = TreeMap<String, String>()
        paramsArg["page"] = page.toString()
        paramsArg["pagesize"] = pagesize.toString()
        // status is always "0" or "1" here, so the filter is sent on every request.
        if (!TextUtils.isEmpty(status)) {
            paramsArg["status"] = status
        }

        // The cast throws if putAddConstantParams returns a map that is not a TreeMap.
        val paramsMap = Constant.putAddConstantParams(paramsArg) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token goes in only when one is stored. Without it, the request is sent with just the
        // paging, status and constant parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMResumeDownLietou(paramsMap).enqueue(object : Callback<MResumeDownBean?> {
            override fun onResponse(
                call: Call<MResumeDownBean?>,
                response: Response<MResumeDownBean?>
            ) {
                if (requestStatus != status) return
                // Both callbacks for the current status end the dialog and stop both indicators,
                // so neither refresh nor load-more stays spinning after a request.
                onDialogEnd()
                // Any exception here is swallowed. The adapter and empty-view updates after that
                // point are then skipped.
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }

                    // A missing body or any code other than 200 takes the else branch. Then only a
                    // later page is rolled back, and the list is kept as it was.
                    if (response.body()?.code == 200) {
                        // On page 1 the list is cleared, so a refresh or tab change replaces it.
                        // Later pages append: 10 items already shown plus a page of 10 gives 20.
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data!!.list != null) {
                                if (response.body()!!.data!!.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data!!.list)
                                }
                            }
                            // page_total is overwritten only when the response gives a non-empty
                            // numeric value. For example, "3" becomes 3.
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toIntOrNull() ?: page_total
                            }
                        }
                    } else if (page > 1) {
                        page--
                    }
                    // The adapter is updated even after a non-200 response, so it always redraws
                    // from the current ItemList2.
                    homeCertItemPageAdapter.updatalist(ItemList2)

                    if (ItemList2 != null) {
                        if (ItemList2.size > 0) {
                            // The empty-data view is hidden only while the list has at least one
                            // item.
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }

                    // Puts the adapter back on the RecyclerView if another one has replaced it.
                    if (findViewById<RecyclerView>(R.id.rv_view).adapter !== homeCertItemPageAdapter) {
                        findViewById<RecyclerView>(R.id.rv_view).adapter = (homeCertItemPageAdapter)
                    }
                    // This equals requestStatus, because the early return already filtered out
                    // responses for other statuses.
                    homeCertItemPageAdapter.status = status
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeDownBean?>, t: Throwable) {
                if (requestStatus != status) return
                // Undoes the page increase made by load-more. Page 1 is never lowered, since the
                // page must stay at 1 or above.
                if (page > 1) {
                    page--
                }
                onDialogEnd()
                // Stops both refresh indicators here as well, so a failed request does not leave a
                // spinner running.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

}
