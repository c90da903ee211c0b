/*
 * Loads a paged list of received certificates from getMCompanyReceiveCertList, filtered by a
 * status taken from the "class_name" argument. It shows the list in a RecyclerView inside a
 * SmartRefreshLayout that supports pull-to-refresh and load-more. The page counter, page_total and
 * ItemList are shared between the refresh listeners, the EventBus handler and the network
 * callback. loadData records the page it asked for, and the callback drops any response whose page
 * no longer matches the current one. Refreshes and events reset to page 1, which replaces the
 * list, while load-more moves to the next page and appends to it.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseCertManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseCertManagementFragment : BaseFragment(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentAdapter
    /**
     * This same list object is given to the adapter and passed back on every updatalist call, so
     * results are written into the adapter's data.
     */
    private val ItemList: MutableList<MCompanyReceiveCertListBean.DataBean.ListBean> =
        ArrayList<MCompanyReceiveCertListBean.DataBean.ListBean>()
    /**
     * Page numbers start at 1. page_total also starts at 1, so load-more does nothing until a
     * response reports a larger total.
     */
    private var page = 1
    private var pagesize = 10
    private var isLoadData = false
    private var cityid = ""
    private var page_total = 1
    private var isViewLoad = true
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && !isViewLoad) {
        }
    }

    /**
     * The default is "0". A non-empty "class_name" argument replaces it, and the value is sent as
     * the "status" request parameter.
     */
    private var status = "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without arguments; getInstance always
        // sets them.
        val bundle = arguments!!
        if (!TextUtils.isEmpty(bundle.getString("class_name"))) {
            status = bundle.getString("class_name")!!
        }
        // initView must run before loadData, because the callback uses homeOfficeItemPage, a
        // lateinit field that initView assigns. The service is created here for the same reason.
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        // The empty-state view stays visible until a response fills ItemList.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(
                ClassicsHeader(requireActivity())
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(
                ClassicsFooter(
                    requireActivity()
                )
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(OnRefreshListener {
                // Pull-to-refresh goes back to page 1, which makes the response handler clear the
                // list before adding the new items.
                page = 1
                loadData()
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(OnLoadMoreListener { refreshlayout ->
                if (page >= page_total) {
                    // On the last known page nothing is requested and the footer spinner is simply
                    // stopped. For example, with page_total 3 and page 3, the footer just closes.
                    refreshlayout.finishLoadMore()
                    return@OnLoadMoreListener
                }
                // The page number advances before the request is sent. The response handler
                // appends rather than clears because the request's page is then above 1.
                page++
                loadData()
            })
        // 禁止列表自身纵向滚动
        val manager: LinearLayoutManager = object : LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL, false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter is built around ItemList itself, so later changes to that list are what it
        // displays.
        homeOfficeItemPage =
            EnterpriseCertManagementFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(manager) // 布局管理器
        requireView().findViewById<RecyclerView>(R.id.rv_view).setAdapter(homeOfficeItemPage) // 设置Adapter
        // Adds a 0.5dp divider between rows, drawn in the co_tr colour.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.co_tr
                    )
                )
            )
        )
    }

    //加载
    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key. The result of putAddConstantParams is cast
        // back to TreeMap so the token can be added to it.
        val params: MutableMap<String, String> = TreeMap()
        // Captures the page at send time. The callback compares it with the current page to spot
        // stale responses and to decide whether to roll back.
        val requestPage = page
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["status"] = status
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // A token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        retrofitHttpService.getMCompanyReceiveCertList(treeMap)
            .enqueue(object : Callback<MCompanyReceiveCertListBean?> {
                override fun onResponse(
                    call: Call<MCompanyReceiveCertListBean?>,
                    response: Response<MCompanyReceiveCertListBean?>
                ) {
                    try {
                        // The spinners are stopped before the stale check, so even a dropped
                        // response ends the loading indicator.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        // Example: a request for page 2 is in flight when a refresh sets page to 1
                        // and sends again. When the page-2 reply arrives, requestPage 2 ≠ page 1,
                        // so it is ignored.
                        if (requestPage != page) {
                            return
                        }
                        // Any code other than 200, or a null body, leaves ItemList unchanged, but
                        // the empty-state check below still runs.
                        if (response.body() != null && response.body()!!.code == 200) { //成功
                            if (response.body()!!.data != null) {
                                // A page-1 result replaces the list, while later pages append to
                                // it.
                                if (requestPage <= 1) {
                                    ItemList.clear()
                                }
                                if (response.body()!!.data.list != null) {
                                    if (response.body()!!.data.list.size > 0) {
                                        ItemList.addAll(response.body()!!.data.list)
                                    }
                                }
                                // page_total comes back as a string. A non-numeric value keeps
                                // the previous total.
                                if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                    page_total = response.body()!!.data.page_total.toIntOrNull() ?: page_total
                                }
                            }
                            // The adapter is refreshed on every code-200 reply, even when data is
                            // null.
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                        if (ItemList.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MCompanyReceiveCertListBean?>,
                    t: Throwable
                ) {
                    // Rolls back a failed load-more so the next attempt asks for the same page
                    // again. For example, page 2 fails → page returns to 1, and the next load-more
                    // goes back to 2. Nothing is rolled back if page changed in the meantime or
                    // the request was for page 1.
                    if (page == requestPage && requestPage > 1) {
                        page = requestPage - 1
                    }
                    // view?. is used here, so a callback that arrives after the view is destroyed
                    // skips the UI calls instead of throwing.
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                }
            })
    }

    //eventbus刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        // Both city events store the new cityid and reload from page 1. Their data is cast to the
        // city bean type each event code carries. The two refresh codes only reload from page 1.
        when (event.scode) {
            "switch_city_right_l" -> {
                if (event.data != null) {
                    val cityBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    // Only the "switch_city_right_l" branch skips an empty id; the "rv_hot_city"
                    // branch assigns the id without checking it.
                    if (!TextUtils.isEmpty(cityBean.id)) {
                        cityid = cityBean.id
                        page = 1
                        loadData()
                    }
                }
            }
            "rv_hot_city" -> {
                if (event.data != null) {
                    val cityBean = event.data as HotCityBean.DataBean
                    cityid = cityBean.id
                    page = 1
                    loadData()
                }
            }
            "refresh_homepage_data" -> {
                page = 1
                loadData()
            }
            "refresh_homepage_data_sub" -> {
                page = 1
                loadData()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {}

    companion object {
        /**
         * 是否需要自动遥藏
         */
        private const val AUTO_HIDE = true

        /**
         * 自动遥藏的延迟时间
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
        /**
         * Both values are stored as arguments; onViewCreated reads "class_name" to set status.
         */
        fun getInstance(type: String, class_name: String): EnterpriseCertManagementFragment {
            val fragment = EnterpriseCertManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
