/*
 * Lists the job fairs the signed-in user has joined, one page at a time, using the getMZphMyList
 * request with status "0". initView wires the refresh layout so that pull-to-refresh resets page
 * to 1 and load-more advances page until page_total; both then call loadData. Each response is
 * filtered on the client, keeping only entries with join_status "1" whose end time has not passed.
 * The kept entries go into ItemList, which is the same list object the adapter was built with. The
 * empty-state view shows whenever ItemList ends up empty, and onFailure undoes a load-more page
 * step.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.bradano.pingdiqiliepin.headhunting.adapter.MyJobFairEnterpriseJoinAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_my_job_fair_join.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairJoinActivity : MBaseActivity(), View.OnClickListener {

    private lateinit var homeOfficeItemPage: MyJobFairEnterpriseJoinAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The activity owns this list but hands it to the adapter at construction and again on every
     * updatalist call, so clearing or appending here changes what the adapter holds.
     */
    private var ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Last page count reported by the server. It starts at 1, so load-more is refused until a
     * response says there are more pages.
     */
    private var page_total = 1
    private var isViewLoad = true
    /**
     * Sent as the status parameter on every request; nothing in this activity changes it.
     */
    private var status = "0"
    private var isLoadData = false

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_join)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
    }

    private fun initView() {
        //返回
        iv_back.setOnClickListener(this)

        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)
        // Auto load-more is off, so the next page is fetched only when the user drags the footer.
        refresh_layout.setEnableAutoLoadMore(false)
        // Refresh sets page back to 1 before loading, which makes loadData clear ItemList instead
        // of appending. It also re-enables the footer after an earlier no-more-data state.
        refresh_layout.setOnRefreshListener {
            page = 1
            refresh_layout.setNoMoreData(false)
            loadData()
        }
        refresh_layout.setOnLoadMoreListener {
            // With page_total 3, load-more on page 3 stops without a request, while on page 2 it
            // moves to 3 and loads. page is raised before the call, and onFailure lowers it again.
            if (page >= page_total) {
                refresh_layout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
        // never scrolls.
        var layoutManager2 = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage = MyJobFairEnterpriseJoinAdapter(context, ItemList!!)
        rv_view.layoutManager = layoutManager2
        rv_view.adapter = homeOfficeItemPage
        //*******分割线
        val dimensionId = context.resources.getDimensionPixelSize(R.dimen.dp_0_5)
        val dividerColor =ContextCompat.getColor(context,R.color.co_tr) //分割线颜色
        val dividerDrawable = ColorDrawable(dividerColor)
        rv_view.addItemDecoration(NormalLLRVDecoration(dimensionId, dividerDrawable))
    }

    private fun loadData() {
        val parameter3 = TreeMap<String, String>()
        parameter3.put("page", page.toString())
        parameter3.put("pagesize", pagesize.toString())
        parameter3.put("status", status)
        // Shared parameters are merged in first. The token is then added only when a non-empty one
        // is stored, so requests without a saved token go out without it.
        val parameter = Constant.putAddConstantParams(parameter3) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context!!).GetContent("token")))
            parameter.put("token", ShareUtil(context!!).GetContent("token"))
        retrofitHttpService.getMZphMyList(parameter)
            .enqueue(object : Callback<MZphCListBean> {
                override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                    try {
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // A missing body throws at the !! and ends in the catch, which shows the
                        // list and empty-state view as they were.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Page 1 replaces the list; later pages append to it.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                // Filtering runs after paging, so a page of 10 may add fewer items
                                // or none at all, while page still advances.
                                if (data.list != null && data.list.size > 0) {
                                    for (i in 0 until data.list.size) {
                                        if (!TextUtils.isEmpty(data.list[i].join_status) && data.list[i].join_status == "1") {
                                            var isover = ""
                                            if (!TextUtils.isEmpty(data.list[i].endtime)) {
                                                try {
                                                    // An entry is dropped when its end time is not later
                                                    // than now. An empty endtime, or a comparison that
                                                    // throws, leaves isover empty, so the entry is kept.
                                                    if (!DateUtils.isDateOneBigger2(data.list[i].endtime, MyTime.getTime())) {
                                                        isover = "1"
                                                    }
                                                } catch (e: Exception) {
                                                }
                                            }
                                            if (TextUtils.isEmpty(isover)) {
                                                ItemList.add(data.list[i])
                                            }
                                        }
                                    }
                                }
                                // A non-numeric page_total throws; the catch then runs updatalist and
                                // the empty-state update for this response.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = Integer.parseInt(data.page_total)
                                }
                            }
                            // Only a 200 response pushes the list to the adapter. Other codes
                            // still fall through to the empty-state check below.
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                        if (ItemList.size > 0) {
                            ll_is_no_data.visibility = View.GONE
                        } else {
                            ll_is_no_data.visibility = View.VISIBLE
                        }
                    } catch (e: java.lang.Exception) {
                        homeOfficeItemPage.updatalist(ItemList)
                        ll_is_no_data.visibility = if (ItemList.size > 0) View.GONE else View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                    // Undoes the increment made by load-more, so a retry asks for the same page. A
                    // failed refresh on page 1 stays at 1.
                    if (page > 1) {
                        page--
                    }
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // No scode values are matched, so every event received here is ignored.
        when (event?.scode) {

        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
