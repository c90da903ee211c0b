/*
 * Shows a paged list of job-fair entries for one status and keeps it current through
 * pull-to-refresh, pull-up load-more and EventBus events. onViewCreated takes the status from the
 * "class_name" argument, wires the refresh layout and RecyclerView in initView, creates the
 * Retrofit service and starts the first load. loadData builds a sorted parameter map with page,
 * pagesize, status, the constant params and the token, then enqueues the call. The callback clears
 * the shared list for page 1, appends rows for later pages, pushes the list to the adapter and
 * shows or hides the no-data view. page is the state shared by the refresh listeners, the event
 * handler and the callbacks.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class MyJobFairActivityFragment : BaseFragment(),View.OnClickListener{

    /**
     * Assigned in onViewCreated before the first loadData. loadData reads it, so calling loadData
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private var isLoadData = false
    /**
     * The same list is given to the adapter at construction and again through updatalist. Page-1
     * responses clear it, and later pages append to it.
     */
    private val ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeOfficeItemPage: MyJobFairEnterpriseAdapter

    companion object {
        /**
         * class_name becomes the status sent with every request. Fragments made without arguments
         * fail at the arguments!! in onViewCreated.
         */
        fun getInstance(type: String, class_name: String): MyJobFairActivityFragment {
            val mfr = MyJobFairActivityFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            mfr.arguments = bundle
            return mfr
        }

        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This layout must contain refresh_layout, rv_view and ll_is_no_data, because every later
        // findViewById call looks them up by id.
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }

    /**
     * The page number starts at 1. Refresh and each city event reset it to 1, and load-more raises
     * it by one.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var isViewLoad = true
    /**
     * Stays "0" when class_name is missing or empty.
     */
    private var status = "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status =
                arguments!!.getString("class_name")!!
        }

        initView()
        // The listeners set in initView fire only on later user gestures, so creating the service
        // after initView still comes before any of their loadData calls.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The placeholder shows until the first response has items, so an empty screen never
        // appears blank.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(activity as Context?))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(activity as Context?))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is fetched only when the user pulls up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // With page at 1, the response clears the list instead of appending.
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // The page is raised before the request and lowered again if the request fails,
                // so the next pull asks for the same page.
                page += 1
                loadData()
            }

        val manager: LinearLayoutManager = object : LinearLayoutManager(activity,
            RecyclerView.VERTICAL,
            false) {
            //添加LayoutManager来设置RecyclerView垂直滚动是否可用
            override fun canScrollVertically(): Boolean {
                return false //表示RecyclerView不能垂直滚动 false、true可以
            }
        }
        homeOfficeItemPage =
            MyJobFairEnterpriseAdapter(this@MyJobFairActivityFragment.requireContext(),
                ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(NormalLLRVDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))

    }

    /**
     * 加载企业职位展
     */
    private fun loadData() {
        // The cast on the next assignment needs putAddConstantParams to return a TreeMap; any
        // other map type throws ClassCastException before the request is sent.
        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["status"] = status
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            map["token"] = ShareUtil(context).GetContent("token")
        // The page is fixed at send time, so a refresh or load-more that changes page while this
        // call runs does not change how the response is applied.
        val requestPage = page
        retrofitHttpService.getMZphMyList(map).enqueue(object :
            Callback<MZphCListBean> {
            override fun onResponse(
                call: Call<MZphCListBean>,
                response: Response<MZphCListBean>,
            ) {
                try {
                    // Both indicators are stopped whichever gesture started the request.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    // A null body throws here, and the catch below then leaves the list, the
                    // adapter and the no-data view as they were.
                    if (response.body()!!.code == 200) {
                        val detailBean = response.body()!!.data
                        if (detailBean != null) {
                            // For example, page 2 returning 10 rows after page 1's 10 gives 20
                            // items. A page-1 response replaces the list.
                            if (requestPage <= 1)
                                ItemList.clear()
                            if (detailBean.list != null && detailBean.list!!.size > 0) {
                                ItemList.addAll(detailBean.list!!)
                            }
                            if (!TextUtils.isEmpty(detailBean.page_total))
                                // A non-numeric page_total throws NumberFormatException, so the
                                // catch skips updatalist and the no-data toggle even though
                                // ItemList has already changed.
                                page_total = detailBean.page_total!!.toInt()
                        }
                        homeOfficeItemPage.updatalist(ItemList)
                    } else if (requestPage > 1 && page == requestPage) {
                        page = requestPage - 1
                    }
                    // An empty page-1 result clears the list and shows the placeholder again. An
                    // empty later page keeps the rows already loaded.
                    if (ItemList != null && ItemList.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                            View.VISIBLE
                    }
                } catch (e: Exception) {
                    // This also catches requireView throwing when the response arrives after the
                    // fragment's view has been destroyed.
                    Log.e("MyJobFairActivityFragment", "list response not applied", e)
                }
            }

            // A failure steps back a raised page and stops the indicators, so the list and the
            // no-data view keep showing the last good state.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                // Unlike onResponse, this uses the current page rather than requestPage, and it
                // never goes below 1.
                if (page > 1)
                    page -= 1
                // The safe calls mean a failure that arrives after the view is gone does nothing
                // more.
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMore()
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishRefresh()
                }
            }

        })
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * ThreadMode.MAIN runs the handler on the main thread, so loadData and its page changes run on
     * the same thread as the refresh listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // Each handled code restarts from page 1, so the response replaces the list. Unknown codes
        // are ignored.
        if (event != null && event.scode != null) {
            when (event.scode) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "rv_hot_city" -> {
                    if (event.data != null) {
                        // A payload of another type throws ClassCastException here; this handler
                        // does not catch it.
                        val hcity = event.data as HotCityBean.DataBean
                        cityid = hcity.id
                        page = 1
                        loadData()
                    }
                }
                "switch_city_right_l" -> {
                    if (event.data != null) {
                        val hcity = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // An empty city id leaves cityid and page unchanged and starts no request.
                        if (!TextUtils.isEmpty(hcity.id)) {
                            cityid = hcity.id
                            page = 1
                            loadData()
                        }
                    }
                }

            }
        }
    }

    override fun onClick(v: View?) {
    }
}
