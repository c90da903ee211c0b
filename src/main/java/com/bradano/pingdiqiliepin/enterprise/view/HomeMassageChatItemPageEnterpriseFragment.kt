/*
 * Shows a non-scrolling list in a RecyclerView inside a SmartRefreshLayout, where pull-to-refresh
 * is turned off and each load-more advances a page counter. EventBus events delivered on the main
 * thread (a hot-city pick, a city switch or a homepage refresh) set the city id, reset the page to
 * 1 and call loadData. ItemList is the same list object the adapter holds, so adapter updates go
 * through that one list. Instances come from getInstance, which stores type and class_name in the
 * arguments. onViewCreated builds the views before it creates retrofitHttpService.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMassageChatItemPageEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    private var isLoadData = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Assigned only after initView has run, so any read of this lateinit property before this
        // point throws UninitializedPropertyAccessException.
        retrofitHttpService = RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java)
    }

    /**
     * Passed by reference to HomeOfficeItemPageAdapter in initView, so the adapter and this
     * fragment share one list.
     */
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> = mutableListOf()

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))

        // With refresh and auto load-more both off, the only gesture that triggers paging is an
        // explicit pull-up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout: RefreshLayout ->
        }
        // The page is incremented before loadData runs, so the first pull-up requests page 2 when
        // page starts at 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            loadData()
        }


        // context!! throws if the fragment is detached; initView is called only from
        // onViewCreated, while the fragment is attached.
        homeOfficeItemPage = HomeOfficeItemPageAdapter(context!!, ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false //禁止recycleView滑动
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_view).setAdapter(homeOfficeItemPage)
        // The item gap is the dp_10 dimension converted to pixels, filled with the co_tr color.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))
    }

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Starts at 1; every city or refresh event sets it back to 1 before loading.
     */
    private var page = 1
    private var pagesize = 10

    /**
     * Stays empty until a rv_hot_city or switch_city_right_l event supplies an id.
     */
    private var cityid = ""
    private fun loadData() {
    }

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val AUTO_HIDE = true

        /**
         * The arguments are stored under the keys "type" and "class_name".
         */
        fun getInstance(type: String, class_name: String): HomeMassageChatItemPageEnterpriseFragment {
            val fragment = HomeMassageChatItemPageEnterpriseFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, so it may change fields and views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "rv_hot_city" -> {
                    if (event.data != null) {
                        // Unchecked cast: data of any other type throws ClassCastException here.
                        cityid = (event.data as HotCityBean.DataBean).id
                        page = 1
                        loadData()
                    }

                }
                "switch_city_right_l" -> {
                    if (event.data != null) {
                        // An empty id is ignored, so the previous cityid and page are kept.
                        if (!TextUtils.isEmpty((event.data
                                        as MultiCityBean.DataBean.CityBean.ListBeanX).id
                            )
                        ) {
                            cityid = (event.data as MultiCityBean.DataBean.CityBean.ListBeanX).id
                            page = 1
                            loadData()
                        }
                    }
                }
                "refresh_homepage_data" -> {
                    // Keeps the current cityid and restarts from the first page.
                    page = 1
                    loadData()
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
    }

    private var page_total = 1

    private var isViewLoad = true
}
