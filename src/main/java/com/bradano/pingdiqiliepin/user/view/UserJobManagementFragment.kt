/*
 * Shows one page of the user's job list filtered by a status value, fetched page by page from
 * getSQJobList into a RecyclerView inside a SmartRefreshLayout. The status comes from the
 * class_name argument that getInstance sets. onViewCreated reads it, builds the views, creates the
 * Retrofit service and runs the first loadData, so the service exists before any refresh or event
 * can call loadData. Pull-to-refresh and event-bus messages reset page to 1, while load-more
 * advances it. The callback merges each result into ItemList, which the adapter shares, and a
 * request is made only when a stored token exists.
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
import com.bradano.RetrofitHttpApi.bean.SQJobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserJobManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class UserJobManagementFragment : BaseFragment(), View.OnClickListener {
    private var isLoadData = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isLoadData && isViewLoad) {
            }
        }
    }

    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var homeOfficeItemPage: UserJobManagementFragmentAdapter
    /**
     * Backing list shared with the adapter; loadData clears it for page 1 and appends the rows of
     * later pages.
     */
    private val ItemList = ArrayList<SQJobListBean.DataBean.ListBean>()
    /**
     * Page number sent as "page", starting at 1; refresh and every handled event reset it to 1.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Sent as "status"; it stays "0" when class_name is empty, otherwise it holds the tab index,
     * e.g. "5" for the last tab.
     */
    private var status = "0"
    private var cityid = ""
    /**
     * Total page count parsed from each successful response that carries one.
     */
    private var page_total = 1

    private var isViewLoad = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the arguments bundle that getInstance sets; an empty class_name keeps the
        // default status "0".
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments!!.getString("class_name")!!
        }

        initView()

        // Created after initView and before the first loadData, because loadData dereferences this
        // lateinit field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Auto load-more is off, so the next page loads only when the user pulls up on the footer.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout ->
            page = 1
            loadData()
        }
        // page is incremented before the request and is rolled back if the request fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout ->
            page += 1
            loadData()
        }

        // The list itself never scrolls vertically; reloads are driven by the refresh layout's
        // header and footer gestures.
        val gridLayout: RecyclerView.LayoutManager = object : LinearLayoutManager(requireActivity(), VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false //重写为false，不让其进行垂直滚动
            }
        }
        // The adapter is given ItemList itself, and loadData also passes the same list to
        // updatalist after each merge.
        homeOfficeItemPage = UserJobManagementFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = gridLayout
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        // Separates rows with a divider dp_0_5 tall in the co_tr color.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
            ColorDrawable(ContextCompat.getColor(requireContext(),R.color.co_tr))))
    }


    private fun loadData() {
        // TreeMap keeps the parameters sorted by key; the cast below relies on
        // putAddConstantParams returning a TreeMap, otherwise it throws ClassCastException.
        val par = TreeMap<String, String>()

        par.put("page", page.toString())
        par.put("pagesize", pagesize.toString())
        par.put("status", status)

        val params: TreeMap<String, String> = Constant.putAddConstantParams(par) as TreeMap<String, String>

        // The token is read through ShareUtil; without one, no request is sent.
        val token = ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token)

            // Retrofit's enqueue performs the call in the background and on Android delivers these
            // callbacks on the main thread.
            retrofitHttpService.getSQJobList(params).enqueue(object : Callback<SQJobListBean> {
                override fun onResponse(
                    call: Call<SQJobListBean>,
                    response: Response<SQJobListBean>
                ) {
                    //对返回数据进行处理
                    try {
                        // The indicators are stopped first, for every response code, before the
                        // body is inspected.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // A null body makes !! throw; that and any other exception in this block
                        // end in the empty catch, leaving the list as it was.
                        val bean: SQJobListBean = response.body()!!
                        when (bean.getCode()) {
                            200 -> {
                                if (null != bean.getData()) {
                                    // Page 1 replaces the list and later pages append to it: a
                                    // refresh returning 10 rows followed by a load-more returning
                                    // 4 leaves ItemList with 14.
                                    if (page <= 1) {
                                        ItemList.clear()
                                    }

                                    if (null != bean.getData().getList()) {
                                        if (bean.getData().getList().size > 0)
                                            ItemList.addAll(bean.getData().getList())
                                    }

                                    // page_total arrives as a string; an empty value keeps the
                                    // previous count, and a non-numeric one throws into the catch.
                                    if (!TextUtils.isEmpty(bean.getData().getPage_total()))
                                        page_total = bean.getData().getPage_total().toInt()
                                }

                                // The empty-state layout follows the merged list, not this page
                                // alone, so an empty later page keeps it hidden.
                                if (ItemList != null) {
                                    if (ItemList.size > 0) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).setVisibility(View.GONE)
                                    }else{
                                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).setVisibility(View.VISIBLE)
                                    }
                                }else{
                                    requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).setVisibility(View.VISIBLE)
                                }

                                // Refreshes the adapter after the merge; this runs only for code
                                // 200.
                                homeOfficeItemPage.updatalist(ItemList)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<SQJobListBean>, t: Throwable) {
                    // A failed request only stops the indicators and steps a load-more page back.
                    // The list stays as it was.
                    if (page > 1) page--
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                }
            })
        } else {
            // With no token, the request is skipped, onDialogEnd is called and both indicators are
            // stopped, so a pull does not stay in its loading state.
            onDialogEnd()

            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
        }
    }


    override fun onClick(v: View?) {

    }

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300

        /**
         * 传递过来的值
         */
        fun getInstance(type: String, class_name: String): UserJobManagementFragment {
            // Both values go into the arguments bundle, which Android keeps when it recreates the
            // fragment; only class_name is read in this class.
            val contentFragment = UserJobManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            contentFragment.arguments = bundle
            return contentFragment
        }
    }

    /**
     * Delivered on the main thread. Every handled code resets page to 1 and reloads. The two city
     * codes first store the sent city's id in cityid, and switch_city_right_l does so only when
     * that id is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            when (it.getScode()) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "rv_hot_city" -> {
                    if (it.getData() != null) {
                        val data = it.getData() as HotCityBean.DataBean
                        cityid = data.getId()
                        page = 1
                        loadData()
                    }
                }
                "switch_city_right_l" -> {
                    if (it.getData() != null) {
                        val mCity = it.getData() as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(mCity.getId())) {
                            cityid = mCity.getId()
                            page = 1
                            loadData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Overrides BaseFragment's hook with true; onEventReceived gets events only while the fragment
     * is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
