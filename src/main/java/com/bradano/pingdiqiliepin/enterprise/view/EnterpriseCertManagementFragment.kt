/*
 * Shows a paged list of company certificate records, filtered by a status string, in a
 * RecyclerView inside a SmartRefreshLayout. onViewCreated takes the status from the "class_name"
 * argument, wires the refresh layout and adapter in initView, creates the Retrofit service, then
 * loads page 1 through loadData. Pull-to-refresh and two of the EventBus codes handled here reset
 * page to 1 and reload, while load-more advances page until it reaches page_total. Each response
 * updates the list only if its page still equals the current page: page 1 replaces ItemList, later
 * pages append to it, and the no-data view follows whether the list is empty. A failed load on a
 * later page rolls page back so it can be retried.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseCertManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseCertManagementFragment : BaseFragment(), View.OnClickListener {
    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The adapter is built with this same list; responses change it in place and then call
     * updatalist.
     */
    private var ItemList: MutableList<MCompanyReceiveCertListBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentAdapter
    /**
     * One-based page to request next; loadData sends it and captures it as requestPage.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Last page the server reports; load-more stops once page reaches it, and it starts at 1 until
     * the first response arrives.
     */
    private var page_total = 1
    private var isViewLoad = true
    /**
     * Sent as the "status" request parameter; stays "0" unless the "class_name" argument is
     * non-empty.
     */
    private var status = "0"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            isViewLoad
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be present, as getInstance guarantees; without them this line throws.
        val data = arguments!!
        if (!TextUtils.isEmpty(data.getString("class_name"))) {
            status =  data.getString("class_name")!!
        }
        initView()
        // Must be assigned before loadData, which reads this lateinit service; the refresh
        // listeners set in initView only fire later, on user action.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
       // The empty-state view shows until a response puts items in the list.
       requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE

        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity as Context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity as Context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true) //是否启用下拉刷新功能
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //是否启用列表惯性滑动到底部时自动加载更多

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout ->
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            if (page >= page_total) {
                refreshlayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }

        val itemLayout: LinearLayoutManager = object : LinearLayoutManager(activity as Context, RecyclerView.VERTICAL, false) {
            // Vertical scrolling is turned off on the list's layout manager.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        homeOfficeItemPage = EnterpriseCertManagementFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = itemLayout
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // RecyclerView.addItemDecoration 设置分割线
        //设置分割线
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }

    private fun loadData() {
        var params = TreeMap<String, String>()
        // Captures the page this request is for, so both callbacks can tell whether page changed
        // while it was in flight.
        val requestPage = page
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        params.put("status", status)

        // Adds the shared parameters from Constant.putAddConstantParams to page, pagesize and
        // status, then casts the result to TreeMap.
        val constantmap: TreeMap<String, String>? = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            constantmap!!.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMCompanyReceiveCertList(
            constantmap!!
        ).enqueue(object : Callback<MCompanyReceiveCertListBean> {
            override fun onResponse(
                call: Call<MCompanyReceiveCertListBean>, response: Response<MCompanyReceiveCertListBean>
            ) {
                // Any exception here, such as a detached view, ends the handler. The list and the
                // no-data view are then left as they were.
                try {
                    // Both sides of this test check the same view; either way the header and
                    // footer animations end before the stale check below.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null && requireView().findViewById<SmartRefreshLayout>(
                            R.id.refresh_layout
                        ) != null
                    ) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh() //完成刷新
                    }

                    // Example: page 2 is in flight, then a refresh sets page to 1; when page 2
                    // returns, requestPage 2 differs from page 1 and its items are dropped.
                    if (requestPage != page) {
                        return
                    }
                    if (response.body() != null && response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val post = response.body()!!.data

                            // Page 1 replaces the list; any later page appends to it.
                            if (requestPage <= 1) {
                                ItemList.clear()
                            }
                            if (post!!.list != null) {
                                if (post!!.list!!.size > 0) {
                                    ItemList.addAll(post!!.list!!)
                                }
                            }

                            if (!TextUtils.isEmpty(post!!.page_total)) {
                                // A page_total that is not a number, such as "abc", keeps the
                                // previous value.
                                page_total = post!!.page_total.toIntOrNull() ?: page_total
                            }
                        }
                        // Runs for every code-200 body, even one with null data, so the adapter
                        // redraws from the current list.
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                    // Also runs on non-200 or empty bodies, so the empty-state view matches
                    // whatever the list holds now.
                    if (ItemList != null&& ItemList.size>0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE

                    }
                    System.out.println(ItemList.size.toString() + "~~~~~~~~~~~~~~~~~~~~~~")
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyReceiveCertListBean>, t: Throwable) {
                // Example: loading page 3 fails while page is still 3, so page becomes 2 and the
                // next load-more asks for 3 again; a failed page 1 is left as it is.
                if (page == requestPage && requestPage > 1) {
                    page = requestPage - 1
                }
                // The view may already be gone when the failure arrives, so it is checked before
                // the animations are ended.
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh() //完成刷新
                }
            }
        })
    }

    override fun onClick(v: View?) {
    }

    /**
     * Delivered on the main thread, so page, ItemList and the views change on the same thread as
     * the UI callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            // The two refresh codes reload from page 1. The two city codes store the id in cityid
            // and reload, and they cast data to their bean types, which throws if another type is
            // posted.
            when (it.scode) {
                "refresh_homepage_data_sub" -> {
                    page = 1
                    loadData()
                }
                "switch_city_right_l" -> {
                    if (it.data != null) {
                        val hotCityBean = it.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // Only this city event requires a non-empty id; "rv_hot_city" takes the id
                        // as it comes.
                        if (!TextUtils.isEmpty(hotCityBean.id)) {
                            cityid = hotCityBean.id
                            page = 1
                            loadData()
                        }
                    }
                }
                "rv_hot_city" -> {
                    if (it.data != null) {
                        val hotCityBean = it.data as HotCityBean.DataBean
                        cityid = hotCityBean.id
                        page = 1
                        loadData()
                    }
                }
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
            }

        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        private val AUTO_HIDE = true
        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300

        /**
         * Stores both values in the arguments, but only "class_name" is read in this file, as the
         * status filter.
         */
        fun getInstance(type: String,class_name: String): EnterpriseCertManagementFragment {
            val fragment =
                EnterpriseCertManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
