/*
 * Shows the user's favourites as a paged list, fetched with Retrofit into a non-scrolling
 * RecyclerView inside a SmartRefreshLayout. onViewCreated runs initView first, which wires the
 * adapter and the pull listeners. It then creates the service and calls loadData. Both must be in
 * place before any response arrives, since the callback uses the adapter. The page counter is
 * shared state: the listeners and EventBus events set it, loadData sends it, and the failure paths
 * roll it back. Responses either replace ItemList (page 1) or append to it.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserCollectComFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCollectComFragment : BaseFragment(), View.OnClickListener {
    private var isLoadData = false

    // 获取 收藏列表
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * The adapter is built over this same list instance, and updatalist is called with it after
     * each response. The list is cleared only when a response for page 1 or below arrives.
     */
    private var ItemList: MutableList<MyFavouriteBean.DataBean.ListBean> = ArrayList()
    /**
     * One-based page sent to the server. Load-more raises it before the request, and a missing
     * token, a non-200 code or a network failure lowers it again. For example, a failed request
     * for page 3 leaves page at 2, so the next pull-up asks for page 3 again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var isViewLoad = true
    private var job_id = ""
    private var fav_type = ""

    private lateinit var homeOfficeItemPage: UserCollectComFragmentAdapter

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // 获取 收藏列表
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        loadData()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun onClick(v: View?) {
    }


    private fun initView() {
        val mAct = activity
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(mAct))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(mAct))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true) // true可下拉刷新，否则false不可下拉
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)

        // Setting page to 1 makes the response callback clear ItemList before adding results, so a
        // refresh replaces the list rather than appending to it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                page = 1
                loadData()
            }
        // The page is incremented before the request. If the request does not succeed, loadData or
        // its callback decrements it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            loadData()
        }


        // 列表本身不滚动
        val layoutManager = object : LinearLayoutManager(mAct, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter receives ItemList itself, so the callback's clear and addAll change the
        // adapter's data before updatalist is called.
        homeOfficeItemPage = UserCollectComFragmentAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        //设置分割线
        val dimen = requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5)
        val color = ContextCompat.getColor(requireContext(), R.color.co_tr)
        val drawable = ColorDrawable(color)
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(NormalLLRVDecoration(dimen, drawable))
    }


    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key. The cast below requires
        // Constant.putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException.
        val param: MutableMap<String, String> = TreeMap()
        param["page"] = page.toString()
        param["pagesize"] = pagesize.toString()
        param["type"] = "2"

        var map: TreeMap<String, String> = Constant.putAddConstantParams(param) as TreeMap<String, String>

        // 处理null token的情况
        val token = ShareUtil(activity).GetContent("token")
        // With no stored token, no request is sent. The page increment from load-more is undone,
        // and both spinners are stopped so the layout does not stay in its loading state.
        if (TextUtils.isEmpty(token)) {
            if (page > 1) page--
            onDialogEnd()
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                    .finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                    .finishRefresh()
            }
            return
        }
        // The token is added after the constant parameters, so it takes the place of any "token"
        // key those parameters already held.
        map["token"] = token

        retrofitHttpService.getMyFavourite(map)
            .enqueue(object : Callback<MyFavouriteBean> {
                override fun onResponse(
                    call: Call<MyFavouriteBean>,
                    response: Response<MyFavouriteBean>,
                ) {
                    try {
                        // Spinners stop before the body is checked, so they end on success and on
                        // error codes alike.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishRefresh()
                        }

                        // The list is cleared before the response code is checked. A non-200 reply
                        // to page 1 therefore leaves an empty list.
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        if (response.body()?.code == 200) {
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data!!.list != null) {
                                    val list: List<MyFavouriteBean.DataBean.ListBean> =
                                        response.body()!!.data!!.list!!
                                    if (list.isNotEmpty()) ItemList.addAll(list)
                                }
                                // A non-numeric page_total makes toInt throw. The catch below then
                                // only refreshes the adapter with whatever was added so far.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) page_total =
                                    response.body()!!.data!!.page_total.toInt()
                            }
                            homeOfficeItemPage.updatalist(ItemList)
                        } else {
                            // An error code means the requested page was not loaded, so the
                            // counter steps back to the last page that was loaded.
                            if (page > 1) page--
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                    } catch (ex: Exception) {
                        // Any exception in this block, including requireView on a fragment whose
                        // view is gone, is caught here, and the adapter is redrawn from the
                        // current list.
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                }

                // Transport failures roll back the page but do not call updatalist. The nullable
                // view is used, so a detached fragment skips the spinner calls instead of
                // throwing.
                override fun onFailure(call: Call<MyFavouriteBean>, t: Throwable) {
                    if (page > 1) page--
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishRefresh()
                    }
                }
            })

    }

    /**
     * Events are delivered on the main thread, so page and ItemList are only changed from the UI
     * thread. Each handled code resets page to 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {

                "refresh_homepage_data" -> {
                    //刷新后跳转到第一页
                    page = 1
                    loadData()
                }

                "rv_hot_city" -> {
                    if (event.data != null) {
                        // The payload is assumed to be a HotCityBean.DataBean; any other non-null
                        // type throws ClassCastException here.
                        cityid = (event.data as HotCityBean.DataBean).id
                        //刷新后跳转到第一页
                        page = 1
                        loadData()
                    }
                }

                "switch_city_right_l" -> {
                    if (event.data != null) {
                        // A reload happens only when the city id is non-empty. An empty id leaves
                        // both cityid and the list unchanged.
                        if (!TextUtils.isEmpty((event.data as MultiCityBean.DataBean.CityBean.ListBeanX).id)) {
                            cityid = (event.data as MultiCityBean.DataBean.CityBean.ListBeanX).id
                            //刷新后跳转到第一页
                            page = 1
                            loadData()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object {

        private const val UI_ANIMATION_DELAY = 300

        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000


        /**
         * Stores type and class_name under those keys in the arguments bundle, so the fragment can
         * get them back after the system recreates it.
         */
        fun getInstance(type: String, class_name: String): UserCollectComFragment {
            val mucf = UserCollectComFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("class_name", class_name)
            mucf.arguments = args
            return mucf
        }
    }
}
