/*
 * Shows one page-at-a-time list of certification entries for a single status, with pull-to-refresh
 * and pull-up load-more. onViewCreated reads the status from the arguments, builds the views,
 * creates the HTTP service and then calls loadData. loadData sends the page, page size, status and
 * token. Its callback replaces or extends ItemList, updates page_total, shows or hides the empty
 * view and passes the list to the adapter. Refresh, load-more and EventBus events all change the
 * shared page counter and then call loadData.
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
import com.bradano.RetrofitHttpApi.bean.SQCertListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserCertManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

public class UserCertManagementFragment : BaseFragment(), View.OnClickListener {
    private lateinit var homeOfficeItemPage: UserCertManagementFragmentAdapter
    /**
     * Same list instance handed to the adapter in initView and again through updatalist. It is
     * cleared only when a first-page response arrives, so later pages append to it.
     */
    private var ItemList: MutableList<SQCertListBean.DataBean.ListBean> = ArrayList()

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * One-based page counter. Load-more increments it, refresh and events reset it to 1, and a
     * failed request may roll it back. With page_total starting at 1, load-more sends no request
     * until a response reports more pages.
     */
    private var page = 1
    private var pagesize = 10
    //分站id
    private var cityid: String = ""
    //总页数
    private var page_total = 1
    private var isViewLoad = true
    private var isLoadData = false

    /**
     * Sent as the "status" request parameter. It stays "0" unless a non-empty "class_name"
     * argument replaces it.
     */
    private var status = "0"


    /**
     * fragment对用户可见时
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments. getInstance always sets them.
        if (!TextUtils.isEmpty(requireArguments().getString("class_name"))) {
            status = requireArguments().getString("class_name")!!
        }

        initView()
        // Must be assigned before loadData runs, because loadData uses this lateinit field.
        // initView must also run first, since the response callback uses the adapter it creates.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()
    }

    /**
     * 设置view
     */
    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(requireActivity()))
        // 下拉刷新的控制
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user pulls up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()
        }
        //上拉加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            if (page >= page_total) {
                // Past the last page no request is made and only the spinner is stopped. For
                // example, with page_total 3 and page 3, a pull-up ends here.
                refreshlayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Incremented before loadData because loadData reads page to build the request.
            page++
            loadData()
        }

        // This manager reports that the RecyclerView cannot scroll vertically, so the list does
        // not scroll on its own.
        val linearLayoutManager = object : LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage =
                UserCertManagementFragmentAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        //线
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

    private fun loadData() {
        val params: MutableMap<String, String> = TreeMap<String, String>()
        // Captures the page this request is for, so the callbacks can still tell which page it was
        // after page has changed.
        val requestPage = page

        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["status"] = status

        var params1 = Constant.putAddConstantParams(params) as TreeMap<String, String>

        val token = ShareUtil(requireActivity()).GetContent("token")
        // Without a stored token no request is sent; the dialog is ended and both spinners are
        // stopped so the layout does not stay stuck loading.
        if (!TextUtils.isEmpty(token)) {
            params1["token"] = token
            retrofitHttpService.getSQCertList(params1).enqueue(object : Callback<SQCertListBean?> {
                override fun onFailure(call: Call<SQCertListBean?>, t: Throwable) {
                    // Rolls back a failed load-more so the next pull-up asks for the same page
                    // again. For example, a pull-up moves page from 2 to 3; if that fails and page
                    // is still 3, it becomes 2 again. A failed first page is left as is.
                    if (page == requestPage && requestPage > 1) {
                        page = requestPage - 1
                    }
                    // The view may already be destroyed when the callback runs, so it is checked
                    // for null before the spinners are touched.
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }

                override fun onResponse(
                        call: Call<SQCertListBean?>,
                        response: Response<SQCertListBean?>
                ) {
                    // The catch swallows any exception thrown here, including a null body (from
                    // !!), a non-numeric page_total, or requireView failing after the view is
                    // gone. In those cases the list is left as it was.
                    try {
                        onDialogEnd()
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // Any code other than 200 leaves the list, page_total and the empty view
                        // unchanged; only the spinners and dialog are closed.
                        if (response.body()!!.code == 200) {
                            response.body()!!.data?.let {
                                // A first-page response replaces the contents. For example, after
                                // a refresh (page 1) the old items are dropped, while for page 2
                                // the new items are appended.
                                if (requestPage <= 1) {
                                    ItemList.clear()
                                }
                                if (it.list != null && it.list!!.size > 0) {
                                    ItemList.addAll(it.list!!)
                                }
                                if (!TextUtils.isEmpty(it.page_total)) {
                                    // page_total is updated only when the server sends a non-empty
                                    // value. A value that is not a number throws here and is
                                    // caught below.
                                    page_total = it.page_total!!.toInt()
                                }

                            }
                            // The empty-data layout depends on the whole accumulated list, not
                            // just this response. It is shown only when no items are held at all.
                            if (ItemList != null && ItemList.size > 0) {
                                requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).setVisibility(
                                        View.GONE
                                )

                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).setVisibility(
                                        View.VISIBLE
                                )
                            }

                            homeOfficeItemPage.updatalist(ItemList)
                        }
                    } catch (e: Exception) {

                    }
                }
            })
        } else {
            onDialogEnd()
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        }

    }


    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {

            }
        }
    }


    /**
     * 书写ui事件处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // A null event is ignored. Each matched scode resets page to 1 before reloading, so the
        // response clears and refills the list.
        event?.let { it1 ->
            when (it1.scode) {
                //热门城市
                "rv_hot_city" -> {
                    if (it1.data != null) {
                        // The event data must be a HotCityBean.DataBean; any other type throws
                        // ClassCastException here.
                        val message = it1.data as HotCityBean.DataBean
                        cityid = message.id
                        page = 1
                        loadData()
                    }

                }
                //刷新主页部分数据
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                //切换城市
                "switch_city_right_l" -> {
                    if (it1.data != null) {
                        // The event data must be this city list bean. A city with an empty id
                        // causes no reload.
                        var l = it1.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(l.id)) {
                            cityid = l.id
                            page = 1
                            loadData()
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    companion object {
        /**
         * 静态工厂方法，用 type 和 class_name 初始化 fragment 的参数，
         * 然后返回新的 fragment 到调用者
         */
        fun getInstance(type: String, class_name: String): UserCertManagementFragment {
            // Both arguments are stored, but this class only reads class_name, which becomes
            // status.
            var fragment = UserCertManagementFragment()
            var args = Bundle()
            args.putString("type", type)
            args.putString("class_name", class_name)
            fragment.arguments = args
            return fragment
        }

        private val AUTO_HIDE = true

        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300
    }


}
