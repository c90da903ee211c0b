/*
 * Shows a paged list of job fairs from the server with pull-to-refresh and pull-up load-more.
 * onCreate builds the HTTP service, wires the refresh layout and list in initView, then calls
 * loadData for page 1. The refresh and load-more listeners change the shared page counter before
 * calling loadData again. The response callback clears the list on page 1, appends the entries
 * that pass a status and end-time filter, records page_total, and toggles the no-data view. On
 * failure the callback only steps the page back and stops the indicators.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.DateUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseJoinAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairJoinActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: MyJobFairEnterpriseJoinAdapter
    /**
     * The same list instance is handed to the adapter in initView and passed again to updatalist,
     * so rows are kept across pages. It is cleared only when a page-1 response arrives.
     */
    private var ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    /**
     * The page number is 1-based. Load-more raises it, refresh resets it to 1, and onFailure steps
     * it back, all before or after a single loadData call.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * It starts at 1, so until a response reports a total, load-more stops after the first page.
     * For example, with page_total 3 and page 3, the next pull-up shows no more data without a
     * request.
     */
    private var page_total = 1
    private var isLoadData = false
    private var isViewLoad = true
    /**
     * It is sent unchanged as the status parameter on every request.
     */
    private var status = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_join)
        // The service must exist before loadData runs; the lateinit property would throw if it
        // were read first.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(context) as RefreshHeader)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(context) as RefreshFooter)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout: RefreshLayout ->
                                                     page = 1
                                                     refreshlayout.setNoMoreData(false)
                                                     loadData()
                                                 }
        // page is raised before the request, so loadData asks for the next page; past the last
        // page the footer shows no more data instead.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshlayout: RefreshLayout ->
                                                     if (page >= page_total) {
                                                         refreshlayout.finishLoadMoreWithNoMoreData()
                                                         return@setOnLoadMoreListener
                                                     }
                                                     page++
                                                     loadData()
                                                 }
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    // Vertical scrolling of the list itself is disabled
                    return false
                }
            }
        // The adapter receives ItemList itself, so changes made in the callback are what
        // updatalist later displays.
        homeOfficeItemPage =
            MyJobFairEnterpriseJoinAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )
    }

    private fun loadData() {
        // A TreeMap keeps the parameter keys sorted. The result of putAddConstantParams is cast
        // back to TreeMap, so that helper must return one or this line throws.
        var params: MutableMap<String, String> =
            TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["status"] = status
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored. Otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMZphMyList(params)
            .enqueue(object : Callback<MZphCListBean> {
                override fun onResponse(
                    call: Call<MZphCListBean>,
                    response: Response<MZphCListBean>
                ) {
                    try {
                        // The finish calls stop whichever indicator is running, so one callback
                        // serves both refresh and load-more.
                        if (findViewById<SmartRefreshLayout>(
                                R.id.refresh_layout
                            ) != null
                        ) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // A null body makes the !! throw. The outer catch then still refreshes the
                        // adapter and the no-data view with the rows already held.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                // On page 1 the list is replaced; on later pages the new rows are
                                // appended after the existing ones.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (response.body()!!.data.list != null) {
                                    if (response.body()!!.data.list.size > 0) {
                                        for (j in response.body()!!.data.list
                                            .indices) {
                                            if(!TextUtils.isEmpty(response.body()!!.data.list[j].join_status)) {
                                                // Only entries with join_status "1" whose end time has not passed are listed
                                                if(response.body()!!.data.list[j].join_status =="1") {
                                                    var state: String? = ""
                                                    // An entry with an empty endtime, or one whose date
                                                    // comparison throws, leaves state empty and is still
                                                    // listed. For example, of 10 entries where 3 are not
                                                    // joined and 2 have ended, only 5 are added, so a
                                                    // page can add fewer than pagesize rows.
                                                    if (!TextUtils.isEmpty(response.body()!!.data.list[j].endtime)) {
                                                        try {
                                                            if (!DateUtils.isDateOneBigger2(
                                                                    response.body()!!.data.list[j].endtime,
                                                                    MyTime.getTime()
                                                                )
                                                            ) {
                                                                state = "1"
                                                            }
                                                        } catch (e: Exception) {
                                                        }
                                                    }
                                                    if (TextUtils.isEmpty(state)) {
                                                        ItemList.add(response.body()!!.data.list[j])
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // page_total is updated only when the server sends a value. A
                                // non-numeric value makes toInt throw, and the outer catch handles
                                // it.
                                if (!TextUtils.isEmpty(
                                        response.body()!!.data.page_total
                                    )
                                ) {
                                    page_total =
                                        response.body()!!.data.page_total.toInt()
                                }
                            }
                            // The adapter is refreshed here only for code 200. Other codes leave
                            // the displayed rows as they were.
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                        // The no-data view follows the list size whatever the response code, so an
                        // error on a later page keeps earlier rows visible.
                        if (ItemList != null && ItemList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // A failure anywhere in the parsing lands here. Rows added before the
                        // exception stay in the list and are shown.
                        homeOfficeItemPage.updatalist(ItemList)
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                            if (ItemList.size > 0) View.GONE else View.VISIBLE
                    }
                }

                override fun onFailure(
                    call: Call<MZphCListBean>,
                    t: Throwable
                ) {
                    // On failure the indicators are stopped and a load-more page is stepped back so
                    // the next pull-up asks for it again. Rows already shown stay in place.
                    if (page > 1) {
                        page--
                    }
                    // The layout is checked before the finish calls, as in onResponse, so these
                    // calls run only when it is found.
                    if (findViewById<SmartRefreshLayout>(
                            R.id.refresh_layout
                        ) != null
                    ) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
            }
        }
    }

    /**
     * Only the back button is registered with this listener in initView, and clicking it closes
     * the screen.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
    }
}
