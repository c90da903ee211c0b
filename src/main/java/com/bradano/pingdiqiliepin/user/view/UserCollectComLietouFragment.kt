/*
 * Shows the user's favourites (request type 3) as a paged list in a RecyclerView inside a
 * SmartRefreshLayout. onViewCreated builds the views, creates the Retrofit service and requests
 * the first page. Pull-to-refresh and several EventBus events reset page to 1 and reload, while
 * load-more advances page until page_total. loadData sends the stored token with the paging
 * parameters, and its callback fills ItemList, updates page_total and pushes the list to the
 * adapter. It also rolls page back when a later page fails, so the page number stays in step with
 * what is on screen.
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
import com.bradano.pingdiqiliepin.user.adapter.UserCollectComLietouFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCollectComLietouFragment : BaseFragment(), View.OnClickListener {

    private var isLoadData = false

    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var homeOfficeItemPage: UserCollectComLietouFragmentAdapter
    /**
     * The same list instance is handed to the adapter, so the request callback mutates exactly
     * what the adapter shows. It is cleared only when a response arrives for page 1.
     */
    private var ItemList: MutableList<MyFavouriteBean.DataBean.ListBean> = mutableListOf()
    /**
     * One-based page index sent as "page". Load-more increments it, and a failed or non-200
     * response for any page above 1 decrements it again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Page count reported by the server, starting at 1 until a response sets it. With page_total 3
     * and page 3 loaded, load-more ends immediately without a request.
     */
    private var page_total = 1
    private var isViewLoad = true
    private var job_id = ""
    private var fav_type = ""

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // The service is assigned before loadData runs, because loadData reads this lateinit
        // field. The refresh listeners set up in initView reach it only on later gestures.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        loadData()
    }

    private fun initView() {
        // RefreshLayout下拉刷新和上拉加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setEnableAutoLoadMore(false)
        // Pull-down always restarts from page 1, which makes the response handler clear the list
        // before appending.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setOnRefreshListener { refreshlayout ->
                page = 1
                loadData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setOnLoadMoreListener { refreshlayout ->
                if (page >= page_total) {
                    refreshlayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                page++
                loadData()
            }

        // This layout manager reports that it cannot scroll vertically, so the RecyclerView itself
        // never scrolls.
        val linearLayoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage = UserCollectComLietouFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view)!!.layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view)!!.adapter = homeOfficeItemPage
        // Adds a 0.5dp divider between rows in the co_tr colour.
        requireView().findViewById<RecyclerView>(R.id.rv_view)!!.addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }

    private fun loadData() {
        // A TreeMap keeps the parameters ordered by key. The cast on the next assignment holds
        // only if putAddConstantParams returns a TreeMap; otherwise a ClassCastException is
        // thrown.
        var p: MutableMap<String, String> = TreeMap()

        p["page"] = page.toString()
        p["pagesize"] = pagesize.toString()
        p["type"] = 3.toString()
        p = Constant.putAddConstantParams(p) as TreeMap<String, String>
        val token = ShareUtil(activity).GetContent("token")
        // Without a token, no request is sent: the dialog is ended and both spinners are stopped
        // so the UI does not hang.
        if (TextUtils.isEmpty(token)) {
            onDialogEnd()

            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                    .finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
            }
            return
        }
        p["token"] = token

        //获取我的收藏
        retrofitHttpService.getMyFavourite(p).enqueue(object : Callback<MyFavouriteBean> {
            override fun onResponse(
                call: Call<MyFavouriteBean>,
                response: Response<MyFavouriteBean>
            ) {
                try {
                    // requireView throws once the view is destroyed. That exception lands in the
                    // catch below, which still calls updatalist.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // The list is cleared before the response code is checked, so a non-200 reply
                    // to a first-page request leaves the list empty.
                    if (page <= 1) {
                        ItemList.clear()
                    }

                    if (response.body()?.code == 200) {
                        val d = response.body()!!.data
                        if (d != null) {
                            if (d.list != null && d.list!!.size > 0) {
                                ItemList.addAll(d.list!!)
                            }
                            // page_total arrives as a string. A non-numeric value throws
                            // NumberFormatException, which the catch handles after any items have
                            // already been appended.
                            if (!TextUtils.isEmpty(d.page_total)) {
                                page_total = d.page_total!!.toInt()
                            }
                        }

                        homeOfficeItemPage.updatalist(ItemList)
                    } else {
                        // Rolling back means the next load-more asks for the same page again. For
                        // example, if page 2 is rejected, page returns to 1 and the next swipe
                        // requests 2.
                        if (page > 1) page--
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                } catch (e: Exception) {
                    homeOfficeItemPage.updatalist(ItemList)
                }
            }

            override fun onFailure(call: Call<MyFavouriteBean>, t: Throwable) {
                // Unlike onResponse, this path checks view with a safe call, so a destroyed view
                // only skips the spinner reset.
                if (page > 1) page--
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events without a code are ignored; scode selects which reload rule applies.
        if (event == null || event.scode == null) return

        when (event.scode) {
            "refresh_homepage_data" -> {
                page = 1
                loadData()
            }
            "rv_hot_city" -> {
                if (event.data != null) {
                    // event.data must be a HotCityBean.DataBean with a non-null id, otherwise the
                    // cast or the !! throws. The list then reloads from page 1.
                    cityid = (event.data as HotCityBean.DataBean).id!!
                    page = 1
                    loadData()
                }
            }
            "switch_city_right_l" -> {
                if (event.data != null) {
                    val d = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    // The list reloads only when the selected city carries a non-empty id;
                    // otherwise cityid and page stay unchanged.
                    if (!TextUtils.isEmpty(d.id)) {
                        cityid = d.id!!
                        page = 1
                        loadData()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }
        }
    }

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        /**
         * Creates the fragment with type and class_name stored in its arguments under the keys
         * "type" and "class_name".
         */
        fun getInstance(type: String, class_name: String): UserCollectComLietouFragment {
            val fragment = UserCollectComLietouFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putString("class_name", class_name)
            }
            return fragment
        }
    }

}
