/*
 * Shows a paged list of job fair entries fetched through a Retrofit service and filtered by a
 * status taken from the "class_name" argument. onViewCreated reads that argument, sets up the
 * refresh layout and RecyclerView in initView, creates the service and issues the first request.
 * Pull-to-refresh resets page to 1 and pull-up increments it, and both then call loadData. The
 * response callback clears the shared ItemList for first-page results, appends later pages, hands
 * the list to the adapter and toggles the empty-state view. Event bus messages on the main thread
 * also reset to page 1 and reload.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.headhunting.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairActivityFragment : BaseFragment(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Single backing list shared with the adapter: it is passed in at construction and again
     * through updatalist after each successful response, and it is changed only inside the
     * response callback.
     */
    private val ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeOfficeItemPage: MyJobFairEnterpriseAdapter
    /**
     * Next page to request; 1-based. Load-more raises it before the request is sent, and failed
     * requests lower it again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var isLoadData = false
    private var isViewLoad = true
    /**
     * Sent as the "status" request parameter; keeps "0" when the fragment's "class_name" argument
     * is empty or absent.
     */
    private var status = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // 当前Fragment是可见的
        if (isVisibleToUser && !isLoadData) {

            if (isViewLoad) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without a bundle; getInstance always
        // supplies one.
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments!!.getString("class_name")!!
        }
        initView()
        // Must be assigned before loadData runs, because loadData dereferences this lateinit
        // field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        // The empty-state view stays visible until a response leaves ItemList non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }

    private fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(getActivity())
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                getActivity()
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user actually pulls
        // up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(
            false
        )
        // 设置刷新监听器
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(OnRefreshListener { refreshlayout: RefreshLayout ->
                // 在这里执行刷新操作
                page = 1
                loadData()
            })
        // 设置加载更多监听器
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(OnLoadMoreListener { refreshlayout: RefreshLayout ->
                // 在这里执行加载更多操作
                page = page + 1
                loadData()
            })

        // 列表自身不可纵向滚动
        val linearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage =
            MyJobFairEnterpriseAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }


    /**
     * Builds the request parameters in a TreeMap, so they are kept sorted by key. The cast on the
     * result of Constant.putAddConstantParams throws ClassCastException if that call returns a
     * different map type.
     */
    private fun loadData() {
        var params = TreeMap<String, String>()

        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["status"] = status

        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("token")
            )
        ) {
            // The token is added only when a non-empty stored token exists, so requests without a
            // login carry no token key.
            params["token"] = ShareUtil(context).GetContent("token")
        }

        // Captures the page this request is for, so the callback works on the requested page even
        // if page changes meanwhile. Example: load-more sends page 2, then a refresh sets page to
        // 1; the late page-2 response appends instead of clearing.
        val requestPage = page
        retrofitHttpService.getMZphMyList(params)
            .enqueue(object : Callback<MZphCListBean?> {
                override fun onResponse(
                    call: Call<MZphCListBean?>,
                    response: Response<MZphCListBean?>
                ) {
                    // Catches failures such as requireView throwing when the view is already gone,
                    // a null body hitting !!, or a page_total that is not a number. They are only
                    // logged, and the list is left as it was.
                    try {
                        // Both finish calls run whichever gesture started the request, so the
                        // header or footer animation stops either way.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        // A non-200 code does not change the list. It only rolls back the page
                        // counter, and only if page still equals the requested page. Example: page
                        // 3 returns code 500, so page goes back to 2 and the next pull-up asks for
                        // 3 again.
                        if (response!!.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Page 1 replaces the contents, while any later page is appended
                                // to what is already shown.
                                if (requestPage <= 1) {
                                    ItemList.clear()
                                }
                                if (data.list != null && data.list!!.size > 0) {
                                    ItemList.addAll(
                                        data.list!!
                                    )
                                }

                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = data.page_total.toInt()
                                }
                            }
                            // Runs for every 200 response, even when data is null, so the adapter
                            // always gets the current list.
                            homeOfficeItemPage.updatalist(ItemList)
                        } else if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1
                        }
                        if (ItemList != null && ItemList!!.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("MyJobFairActivityFragment", "list response not applied", e)
                    }
                }

                // Lowers page whenever it is above 1, without comparing it to requestPage. It uses
                // view?. so nothing breaks if the view was destroyed before the failure arrived.
                override fun onFailure(call: Call<MZphCListBean?>?, t: Throwable) {
                    if (page > 1)
                        page -= 1
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishLoadMore()
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishRefresh()
                    }


                }
            })
    }

    /**
     * Delivered on the main thread, so it can change page and start a request the same way the
     * refresh listeners do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "rv_hot_city" -> if (event.data != null) {
                    // The cast throws ClassCastException if an "rv_hot_city" event carries data of
                    // another type; cityid is stored but not added to the request parameters in
                    // loadData.
                    cityid = (event.data as HotCityBean.DataBean).id
                    page = 1
                    loadData()
                }

                "switch_city_right_l" -> if (event.data != null) {
                    val bean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    // An empty city id is ignored, so no reload happens for it.
                    if (!TextUtils.isEmpty(bean.id)) {
                        cityid = bean.id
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

    /**
     * Reports that this fragment wants the event bus messages handled in onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
    }

    companion object {

        /**
         * Puts both values in the argument bundle, but onViewCreated reads only class_name, which
         * becomes status.
         */
        fun getInstance(type: String, class_name: String): MyJobFairActivityFragment {
            val sampleFragment = MyJobFairActivityFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("class_name", class_name)
            sampleFragment.setArguments(args)
            return sampleFragment
        }

        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }
}
