/*
 * Shows the enterprise side's paged job list in a pull-to-refresh layout, filtered by the "type"
 * and "class_name" arguments. onViewCreated copies those arguments into is_zph and status, sets up
 * the refresh layout and RecyclerView, creates the Retrofit service and loads page 1. Each
 * loadData call sends page, pagesize, status, is_zph, the common parameters and any stored token.
 * Its callback replaces ItemList on page 1 and appends to it on later pages, then updates
 * page_total and the empty-state view. Pull-to-refresh, load-more and EventBus events all set page
 * before calling loadData, because the request reads page.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseJobManagementFragmentAdapter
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

/**
 * 企业端 职位列表，支持下拉刷新和上拉加载
 */
class EnterpriseJobManagementFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onViewCreated just before the first loadData; loadData dereferences it, so
     * calling loadData earlier would throw because it is lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The adapter receives this same list instance; responses clear it on page 1 and append to it
     * on later pages.
     */
    private val ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> =
        ArrayList()
    private lateinit var homeOfficeItemPage: EnterpriseJobManagementFragmentAdapter
    private var isLoadData = false
    /**
     * One-based page to request. Load-more increments it before the request, and onFailure
     * decrements it again so a retry asks for the same page.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid = ""
    /**
     * Total page count reported by the server; load-more sends no request once page reaches it.
     */
    private var page_total = 1

    private var isViewLoad = true

    /**
     * Sent as "status"; replaced by the "class_name" argument when that argument is non-empty,
     * otherwise stays "0".
     */
    private var status = "0"
    /**
     * Sent as "is_zph"; replaced by the "type" argument when that argument is non-empty.
     */
    private var is_zph = "0"

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {


        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // bundle!! throws if the fragment has no arguments; getInstance always sets them.
        if (!TextUtils.isEmpty(bundle!!.getString("type"))) {
            val type = bundle?.getString("type")
            is_zph = type ?: ""
        }
        if (!TextUtils.isEmpty(bundle!!.getString("class_name"))) {
            status = bundle!!.getString("class_name")!!
        }
        // Must run before loadData, because the response callback uses homeOfficeItemPage and the
        // refresh layout that initView sets up.
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The empty-state view stays shown until a response finds items.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()


    }


    override fun onClick(v: View?) {

    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(activity))
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        //不自动加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        //下拉事件
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshlayout ->
                page = 1
                // With page reset to 1, the response clears ItemList instead of appending, so the
                // refresh replaces the list.
                loadData()
            }
        //上拉事件
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshlayout ->
                if (page >= page_total) {
                    refreshlayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                page++
                loadData()
            }

        // With this manager the RecyclerView never scrolls vertically by itself.
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(activity, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        homeOfficeItemPage = EnterpriseJobManagementFragmentAdapter(
            requireContext(),
            ItemList
        )
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )


    }


    private fun loadData() {
        // A TreeMap keeps the parameter keys in sorted order; the cast on the next line throws
        // ClassCastException unless putAddConstantParams returns a TreeMap.
        val param: MutableMap<String, String> = TreeMap()
        param.put("page", page.toString())
        param.put("pagesize", pagesize.toString())
        param.put("status", status)
        param.put("is_zph", is_zph)
        val getparam: TreeMap<String, String> = Constant.putAddConstantParams(param) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            getparam["token"] = token
        }

        retrofitHttpService.getMCompanyCJobList(getparam)
            .enqueue(object : Callback<MCompanyCJobListBean> {
                override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                    // Undoes the load-more increment; page 1 is never decremented.
                    if (page > 1) page--
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishLoadMore()
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishRefresh()
                    }

                }

                override fun onResponse(
                    call: Call<MCompanyCJobListBean>,
                    response: Response<MCompanyCJobListBean>
                ) {
                    // A missing body makes the !! throw; the catch still shows whatever the list
                    // holds.
                    try {
                        // requireView throws if the view is gone; the catch below then does
                        // nothing because view is null.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }

                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Page 1 means a first load, a refresh or a city or refresh event,
                                // so old rows are dropped before the new ones are added.
                                if (page <= 1) {
                                    ItemList.clear()

                                }


                                if (data.list != null && data.list.size > 0) {
                                    ItemList.addAll(data.list)
                                }

                                // An empty page_total keeps the previous value, and a non-numeric
                                // one throws into the catch, which still shows the list.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = data.page_total.toInt()
                                }

                            }
                            // Runs only when code is 200; other codes leave the list and adapter
                            // unchanged but still update the empty-state view below.
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                        // Example: a refresh whose page 1 returns an empty list leaves ItemList
                        // empty, so the empty-state view is shown.
                        if (ItemList == null || ItemList.size < 1) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        // Guards against the view being gone, so the handler does not throw a
                        // second time.
                        if (view != null) {
                            homeOfficeItemPage.updatalist(ItemList)
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                if (ItemList.size > 0) View.GONE else View.VISIBLE
                        }
                    }
                }


            })
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Each known scode resets page to 1 and reloads; unknown codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null == event) {
            return
        }
        when (event?.scode) {
            "switch_city_right_l" -> {
                if (event?.data != null) {
                    // The cast throws ClassCastException if the event carries another type; an
                    // empty id triggers no reload.
                    var data = event?.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    if (!TextUtils.isEmpty(data.id)) {
                        cityid = data.id
                        page = 1
                        loadData()
                    }
                }

            }


            "rv_hot_city" -> {
                if (event?.data != null) {
                    // Unlike the branch above, the id is not checked for emptiness before the
                    // reload.
                    val data = event?.data as HotCityBean.DataBean
                    cityid = data.id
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

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
        /**
         * The arguments are read in onViewCreated; an empty string for either keeps that field's
         * default "0".
         */
        fun getInstance(type: String, class_name: String): EnterpriseJobManagementFragment {
            val fragment = EnterpriseJobManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)

            fragment.arguments = bundle

            return fragment
        }

    }


}
