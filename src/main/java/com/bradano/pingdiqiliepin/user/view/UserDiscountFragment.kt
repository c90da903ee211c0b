/*
 * Shows a paged list of the user's coupons for one status, fetched from getMyCouponList with
 * pull-to-refresh and load-more. onViewCreated builds the refresh layout and list in initView,
 * reads the status from the arguments, then calls loadData. Refresh, load-more and EventBus events
 * each either reset page to 1 or advance it, then call loadData again. The callback replaces
 * ItemList on page 1 or appends to it otherwise, updates page_total, toggles the empty view and
 * passes the list to the adapter. page, page_total, status and ItemList are the state these paths
 * share.
 */
package com.bradano.pingdiqiliepin.user.view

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
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyCouponListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserDiscountFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserDiscountFragment : BaseFragment(), View.OnClickListener {

    /**
     * The adapter gets this same list instance, so clearing or appending here is what the list
     * shows after updatalist.
     */
    private val ItemList = mutableListOf<MyCouponListBean.DataBean.ListBean>()
    private lateinit var homeOfficeItemPage: UserDiscountFragmentAdapter//适配器
    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService //接口

    //    列表参数

    private var page = 1
    /**
     * Sent as pagesize on every request.
     */
    private var pagesize = 10
    private var cityid = ""
    /**
     * Total pages reported by the server; load-more stops once page reaches it, e.g. with
     * page_total 3 and page 3 it only finishes the footer.
     */
    private var page_total = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)

    }

    private val isViewLoad = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            if (!isLoadData && isViewLoad) {
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Throws if the fragment was built without arguments; getInstance always sets them.
        val arguments = arguments!!
        // A missing or empty type leaves status at its default of "1".
        if (!TextUtils.isEmpty(arguments.getString("type"))) status = arguments.getString("type")!!

        if (view.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            // This only plays the header animation; the fetch itself is the loadData call below,
            // whose callback calls finishRefresh.
            view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly();
        }

        loadData();
    }


    /**
     * Uses requireView, so it must run after the view exists, which is why onViewCreated calls it
     * first.
     */
    private fun initView() {
        //列表刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {

            // Resetting to page 1 makes the callback clear ItemList before adding results.
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {

            if (page >= page_total) {
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // page is advanced before sending; the callbacks step it back if the request fails.
            page++
            loadData()
        }

        // The layout manager reports no vertical scrolling, so the RecyclerView never scrolls on
        // its own.
        val linearLayoutManager = object : LinearLayoutManager(requireActivity(), VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage =
            UserDiscountFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }

    /**
     * Coupon status sent with each request; getInstance's type overrides it.
     */
    private var status = "1"


    override fun onClick(v: View?) {

    }

    /**
     * Builds the request parameters in a sorted TreeMap; the result of
     * Constant.putAddConstantParams is cast back to TreeMap, and the cast throws if another map
     * type comes back.
     */
    private fun loadData() {
        val treeMap = TreeMap<String, String>()
        treeMap["page"] = page.toString()
        treeMap["pagesize"] = pagesize.toString()
        treeMap["status"] = status
        // Captures the page this request is for; if a refresh sets page to 1 while page 2 is
        // loading, the page-2 reply no longer matches and is dropped.
        val requestPage = page

        val stringStringTreeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        // Without a stored token no request is sent; only the dialog and refresh indicators are
        // ended.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            stringStringTreeMap["token"] = ShareUtil(requireActivity()).GetContent("token")
            retrofitHttpService.getMyCouponList(stringStringTreeMap).enqueue(object : Callback<MyCouponListBean> {

                override fun onResponse(
                    call: Call<MyCouponListBean>,
                    response: Response<MyCouponListBean>
                ) {
                    // A stale reply returns here before touching the list, the indicators or page.
                    if (requestPage != page) return
                    try {
                        if (view?.findViewById<View>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // A non-200 code, or a null body, on a later page steps page back so the
                        // next load-more asks for the same page again; a null body then throws on
                        // the next line and lands in the catch.
                        if (response.body()?.code != 200 && page > 1) page--
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data = response.body()!!.data

                                // Page 1 replaces the list, while later pages append to it.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (data!!.list != null && data.list!!.size > 0) {

                                    ItemList.addAll(data.list!!)

                                }

                                //总页数
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    // page_total arrives as a string; a non-numeric value throws
                                    // NumberFormatException, which the catch swallows, keeping the
                                    // previous total.
                                    page_total = data.page_total!!.toInt()
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }


                    // This runs even after an exception, so the empty view always reflects what
                    // ItemList holds now.
                    if (ItemList != null && ItemList.size > 0) {

                        view?.findViewById<LinearLayout>(R.id.ll_is_no_data)?.visibility = View.GONE

                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_is_no_data)?.visibility = View.VISIBLE
                    }
                    homeOfficeItemPage.updatalist(ItemList)

                }

                // On failure the list and empty view are left unchanged, and page is only rolled
                // back when the failed request was for the current page.
                override fun onFailure(call: Call<MyCouponListBean>, t: Throwable) {
                    // 网络请求失败的处理逻辑
                    if (requestPage == page && page > 1) page--
                    if (view?.findViewById<View>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }
            })
        } else {
            onDialogEnd()
            if (view?.findViewById<View>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        }
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because each branch calls loadData, which touches views and
     * ItemList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }

                "rv_hot_city" -> {//热门城市
                    // The cast throws ClassCastException if the event carries another type.
                    if (event.data != null) {
                        (event.data as HotCityBean.DataBean).let {
                            cityid = it.id
                            page = 1
                            loadData()
                        }
                    }
                }

                "switch_city_right_l" -> {
                    if (event.data != null) {
                        (event.data as MultiCityBean.DataBean.CityBean.ListBeanX).let {
                            // City events with an empty id are ignored, with no reload.
                            if (!TextUtils.isEmpty(it.id)) {
                                cityid = it.id
                                page = 1
                                loadData()
                            }
                        }
                    }

                }

            }
        }
    }


    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
        /**
         * The type becomes status in onViewCreated; class_name is stored in the arguments, but
         * nothing in this class reads it.
         */
        fun getInstance(type: String, class_name: String): UserDiscountFragment {
            val fragment = UserDiscountFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
