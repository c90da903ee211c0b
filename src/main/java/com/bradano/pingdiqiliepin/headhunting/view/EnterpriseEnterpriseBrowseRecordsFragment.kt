/*
 * Shows a paged list loaded from getMCompanyLookJobList inside a SmartRefreshLayout, where
 * pull-to-refresh restarts at page 1 and load-more asks for the next page. onViewCreated reads the
 * class_name argument into status, sets up the refresh layout and RecyclerView in initView, builds
 * the Retrofit service and issues the first loadData. Every response merges into ItemList, which
 * is the same list the adapter was built with, and then toggles the empty-state view. The fields
 * page and page_total are shared by the listeners, the callbacks and the event handler, and
 * together they decide whether another page is requested. Main-thread EventBus events also reset
 * to page 1 and reload.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyLookJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseBrowseRecordsFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EnterpriseEnterpriseBrowseRecordsFragment : BaseFragment(), View.OnClickListener {
    private var isLoadData: Boolean = false// 是否加载过数据
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Shared with the adapter from initView onward. It is cleared only when a page-1 response
     * arrives, so a refresh keeps the old rows on screen until new data comes.
     */
    private var ItemList: MutableList<MCompanyLookJobListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Page number sent in the next request, starting at 1. Load-more raises it before the call,
     * and a failed or non-200 call lowers it again when above 1, so a retry asks for the same
     * page.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var isViewLoad = true
    private lateinit var homeOfficeItemPage: EnterpriseBrowseRecordsFragmentAdapter
    /**
     * Sent as the request's type parameter and handed to the adapter. It stays "0" unless the
     * class_name argument is non-empty.
     */
    private var status = "0"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout  for this fragment
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }
    /**
     * @param isVisibleToUser 是否显示
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isLoadData && isViewLoad) {
             }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was built without a Bundle; getInstance always sets
        // one.
        arguments!!.run {
            if (!TextUtils.isEmpty(this.getString("class_name"))) {
                this.getString("class_name")?.let { status = it }
            }
        }
        // initView runs first so the adapter exists before any response calls updatalist. The
        // service is created before loadData because the field is lateinit and loadData uses it at
        // once.
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        // The empty-state layout starts visible and is hidden only once a response leaves ItemList
        // non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        //刷新 | 加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // A refresh resets to page 1 so the response replaces ItemList instead of appending to
            // it.
            page = 1
            loadData()
        }
        //刷新 | 加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // With page_total 3, a pull at page 3 only stops the footer and sends nothing, while a
            // pull at page 2 moves to page 3 and loads it.
            if (page >= page_total) {
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }

        // Returning false makes this LayoutManager refuse vertical scrolling, so the RecyclerView
        // itself never scrolls its rows vertically.
        val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false //禁止recyclerview滑动
            }
        }

        // The adapter receives ItemList itself, the same list that loadData later clears and
        // fills.
        homeOfficeItemPage =
            EnterpriseBrowseRecordsFragmentAdapter(
                requireContext(),
                ItemList
            )
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }

    /**
     * 加载数据
     */
    private fun loadData() {

        // TreeMap keeps the keys sorted. The result of putAddConstantParams is cast back to
        // TreeMap, which throws ClassCastException if it returns another map type.
        val requestParam = TreeMap<String, String>()
        requestParam["page"] = page.toString()
        requestParam["pagesize"] = pagesize.toString()
        requestParam["type"] = status

        val newmaps = Constant.putAddConstantParams(requestParam) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is attached only when it is stored and non-empty; otherwise the request goes
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newmaps["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMCompanyLookJobList(newmaps)
            .enqueue(object : Callback<MCompanyLookJobListBean> {
                override fun onResponse(
                    call: Call<MCompanyLookJobListBean>,
                    response: Response<MCompanyLookJobListBean>
                ) {
                    // requireView throws IllegalStateException if the view is gone when the
                    // response arrives. The catch drops that and any other exception, leaving the
                    // list and the empty view as they were.
                    try {
                        // Both finish calls run on every response, so whichever indicator was
                        // started, refresh or load-more, stops.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.let {
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishLoadMore()
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishRefresh()
                            }
                        // A null body, as with a non-2xx response, is handled like a code other
                        // than 200.
                        if (response.body()?.code == 200) {

                            // A 200 response with null data leaves ItemList, page and page_total
                            // unchanged.
                            response.body()!!.data?.let {
                                //第一页时清空旧数据
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (it.list != null && it.list!!.size > 0) {
                                    ItemList.addAll(it.list!!)
                                }
                                //得到总页数
                                if (!TextUtils.isEmpty(it.page_total)) {
                                    // Non-numeric text keeps the previous value.
                                    it.page_total.toIntOrNull()?.let { total -> page_total = total }
                                }
                            }
                        } else if (page > 1) {
                            // Undoes the load-more increment so the next pull asks for the same
                            // page again. Page 1 is never lowered.
                            page--
                        }
                        // Runs after every response that reaches here, whatever its code, so the
                        // empty view always matches what ItemList now holds.
                        if (ItemList != null && ItemList.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                        // The adapter gets status each time before updatalist receives ItemList.
                        homeOfficeItemPage.status = status
                        //更新数据
                        homeOfficeItemPage.updatalist(ItemList)
                    } catch (e: java.lang.Exception) {

                    }
                }

                override fun onFailure(call: Call<MCompanyLookJobListBean>, t: Throwable) {
                    // page is lowered before the try, so the rollback happens even if the view is
                    // gone.
                    if (page > 1) {
                        page--
                    }
                    try {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.let {
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishLoadMore()
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishRefresh()
                            }
                    } catch (e: Exception) {

                    }
                }
            })

    }


    companion object {

        /**
         * Stores both values in the arguments. Only class_name is read in this class, and it
         * becomes status in onViewCreated.
         */
        fun getInstance(type: String, class_name: String): EnterpriseEnterpriseBrowseRecordsFragment {
            val fragment = EnterpriseEnterpriseBrowseRecordsFragment();
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment;
        }

        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onClick(v: View?) {
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread. A null event, or one with an scode not listed here, does nothing.
     */
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) {
            return
        }
        when (event.scode) {
            "refresh_homepage_data" -> {
                page = 1
                loadData()
            }
            "switch_city_right_l" -> {
                if (event.data == null) {
                    return
                }
                // event.data must be a ListBeanX here; any other type throws ClassCastException.
                val data = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                // An empty id leaves cityid, page and the list unchanged.
                if (!TextUtils.isEmpty(data.id)) {
                    cityid = data.id
                    page = 1
                    loadData()
                }
            }
            "data_update_message_all" -> {
                page = 1
                loadData()

            }
            "rv_hot_city" -> {
                if (event.data == null) {
                    return
                }
                // Unlike switch_city_right_l, the id is used without an empty check, so every
                // hot-city event with data triggers a page-1 reload.
                val hot_City = event.data as HotCityBean.DataBean

                cityid = hot_City.id
                page = 1
                loadData()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
