/*
 * Shows a paged list whose page number and city filter are driven by event-bus messages and the
 * pull-up load-more gesture. getInstance packs the type and class_name strings into the arguments
 * bundle. onViewCreated wires the refresh layout and RecyclerView through initView, then builds
 * the Retrofit service. Each route into loadData first sets page: events reset it to 1, and
 * load-more adds one. cityid is kept as shared state between those calls, and ItemList is the list
 * handed to the adapter.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMassageChatItemPageEnterpriseFragment : BaseFragment(),View.OnClickListener {
    companion object {
        /**
         * Arguments set on a fragment are restored by the framework when it is recreated, so these
         * two strings outlive configuration changes, unlike constructor parameters.
         */
        fun getInstance(type: String, class_name: String): HomeMassageChatItemPageEnterpriseFragment {
            val instance = HomeMassageChatItemPageEnterpriseFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            instance.arguments = bundle
            return instance
        }
    }
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isLoadData && isViewLoad) {

            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
    private val AUTO_HIDE = true

    private val AUTO_HIDE_DELAY_MILLIS = 3000

    private val UI_ANIMATION_DELAY = 300
    private var isLoadData = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        this.retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
    }

    private fun initView() {

        // Pull-down refresh and automatic load-more are both off, so in this layout paging happens
        // only when the user explicitly pulls up, which advances page before loading.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.apply {
            setRefreshHeader(ClassicsHeader(activity))
            setRefreshFooter(ClassicsFooter(activity))
            setEnableRefresh(false)
            setEnableAutoLoadMore(false)
            setOnRefreshListener {}
            setOnLoadMoreListener {
                page++
                loadData()
            }
        }
        // Vertical scrolling is switched off on the layout manager, so the RecyclerView never
        // scrolls its own items.
        val llm = object:LinearLayoutManager(activity,VERTICAL,false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // ItemList is created with the fragment, so it already exists when initView runs, even
        // though it is declared at the bottom of the class.
        homeOfficeItemPage= HomeOfficeItemPageAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager=llm
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.co_tr
                    )
                )
            )
        )

    }
    /**
     * Page numbers start at 1; city and refresh events reset page to 1 and each pull-up increments
     * it, so after two pull-ups page is 3.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Empty until a city event supplies an id; after that it stays set across later refreshes and
     * load-more calls.
     */
    private var cityid: String = ""
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程里  执行的方法
    fun onEventReceived(event: Event<Any>?) {
        // A null event makes scode null, which matches no branch, so nothing happens.
        when (event?.scode) {
            ("refresh_homepage_data"),
            -> {
                page=1
                loadData()
            }
            ("rv_hot_city"),
            ->{
                if (event.data != null) {
                    // The payload is cast without a type check, so data of any other type throws
                    // ClassCastException here.
                    cityid = (event.data as HotCityBean.DataBean).id
                    page=1
                    loadData()
                }
            }
            "switch_city_right_l"//选择切换城市
            -> if (event.data != null) {
                val rightLBean =
                    event.data as MultiCityBean.DataBean.CityBean.ListBeanX?
                if (!TextUtils.isEmpty(rightLBean?.getId()) && rightLBean != null) {

                    cityid = (rightLBean.id)!!
                    page=1

                    loadData()
                }
            }
        }
    }
    override fun onClick(v: View?) {
    }
    private var page_total = 1
    private var isViewLoad = true
    private fun loadData() {
    }
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> = mutableListOf()

}
