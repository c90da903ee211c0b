/*
 * Shows a paged list from getMCompanyLookJobList, with pull-to-refresh and tap-to-load-more
 * through a SmartRefreshLayout. onViewCreated reads the "class_name" argument into status, builds
 * the list views, creates the Retrofit service and requests page 1. Each response is merged into
 * ItemList, the same list the adapter holds, and the empty-state layout is shown or hidden to
 * match. The refresh and load-more listeners, the network callbacks and the EventBus handler all
 * read and change page and page_total. A load-more that fails steps page back, so the next attempt
 * asks for the same page again.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyLookJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseBrowseRecordsFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseEnterpriseBrowseRecordsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Built in initView; the network callback uses it, so initView must run before loadData.
     */
    private lateinit var homeOfficeItemPage: EnterpriseBrowseRecordsFragmentAdapter
    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * This one list instance is given to the adapter. A page-1 response clears it, and later pages
     * append to it.
     */
    private val ItemList: MutableList<MCompanyLookJobListBean.DataBean.ListBean>  = ArrayList()
    /**
     * 1-based page to request. Load-more raises it; a failed or non-200 load-more lowers it again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Upper bound for load-more. It starts at 1, so load-more sends nothing until a response
     * reports a larger total.
     */
    private var page_total = 1
    private var isViewLoad = true
    /**
     * Sent as the "type" parameter and copied to the adapter. It stays "0" unless the class_name
     * argument is non-empty.
     */
    private var status = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }
    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        /**
         * Only class_name is read back, in onViewCreated, where it becomes status.
         */
        fun getInstance(type: String, class_name: String): EnterpriseEnterpriseBrowseRecordsFragment {
            val sf = EnterpriseEnterpriseBrowseRecordsFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            sf.arguments = bundle
            return sf
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was made without arguments; getInstance always sets them.
        val bundle = arguments!!
        if(!TextUtils.isEmpty(bundle.getString("class_name"))){
            status = bundle.getString("class_name")!!
        }
        // initView creates the adapter and the service is created next, both before loadData,
        // which needs each of them.
        initView()
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The empty state shows until the first response fills the list.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Resetting to page 1 makes the callback clear ItemList, so a refresh replaces the
            // list instead of appending to it.
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // Example: page_total 3 and page 3 means the spinner is stopped and no request is
                // sent; at page 2, page becomes 3 and is fetched.
                if (page >= page_total) {
                    it.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                page++
                loadData()
            }
        // Vertical scrolling is turned off inside the RecyclerView itself.
        val linearLayoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage =
            EnterpriseBrowseRecordsFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
            homeOfficeItemPage
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(), R.color.co_tr
                    )
                )
            )
        )
    }

    private fun loadData() {

        // putAddConstantParams receives this map, and the cast below assumes it returns a TreeMap;
        // anything else throws ClassCastException.
        val map: TreeMap<String, String> = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["type"] = status
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        retrofitHttpService.getMCompanyLookJobList(params).enqueue(object :
            Callback<MCompanyLookJobListBean> {
            override fun onResponse(
                call: Call<MCompanyLookJobListBean>,
                response: Response<MCompanyLookJobListBean>
            ) {
                // requireView() throws once the view is gone; the empty catch absorbs it, so a late
                // response leaves the list as it was. A null body is handled like a code other
                // than 200.
                try {
                    // Both spinners are stopped whichever one started the request, because one
                    // callback serves refresh and load-more.
                    if (null != requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    if (response.body()?.code == 200) {
                        val dataBean = response.body()!!.data
                        if (null != dataBean) {
                            // Page 1 replaces the contents; any higher page appends to them.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (null != dataBean.list && dataBean.list.size > 0) {
                                for (j in 0 until dataBean.list.size) {
                                    // A row with an empty name gets "pdp_" plus its uid. For
                                    // example, uid "42" gives "pdp_42", and a row with no uid
                                    // gives just "pdp_".
                                    if (!TextUtils.isEmpty(dataBean.list[j].name)) {
                                        ItemList.add(dataBean.list[j])
                                    } else {
                                        var data_name = "pdp_"
                                        if (!TextUtils.isEmpty(dataBean.list[j].uid)) {
                                            data_name += dataBean.list[j].uid
                                        }
                                        dataBean.list[j].name = data_name
                                        ItemList.add(dataBean.list[j])
                                    }
                                }
                            }
                            // page_total comes back as a string and is parsed before it replaces
                            // the bound.
                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                // A page_total that is not a number keeps the previous value.
                                dataBean.page_total.toIntOrNull()?.let { page_total = it }
                            }
                        }
                    } else if (page > 1) {
                        // Example: a load-more of page 3 that gets a non-200 code sets page back
                        // to 2, so the next load-more asks for 3 again. A 200 with a null data
                        // block does not step back.
                        page--
                    }

                    // The empty-state layout is hidden only when at least one row is held, across
                    // all loaded pages.
                    if (null != ItemList && ItemList.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                            View.VISIBLE
                    }
                    // status is set before updatalist so the adapter has it when it redraws the
                    // rows.
                    homeOfficeItemPage.status = status
                    homeOfficeItemPage.updatalist(ItemList)
                } catch (e: Exception) {
                }
            }

            // Called on network or conversion errors. Like a non-200 response, it rolls a
            // load-more back to its previous page.
            override fun onFailure(call: Call<MCompanyLookJobListBean>, t: Throwable) {
                if (page > 1) {
                    page--
                }
                // view? is used instead of requireView, so a failure after the view is gone does
                // nothing here.
                val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }
            }

        })


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            // Each code that is handled ends with a page-1 reload; any other code is ignored.
            when (event.scode) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "switch_city_right_l" -> {
                    //切换城市
                    if (null != event.data) {
                        // The cast throws if the event carries another type, and there is no catch
                        // in this handler. A blank id leaves everything unchanged.
                        val area = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(area.id)) {
                            cityid = area.id
                            page = 1
                            loadData()
                        }
                    }
                }
                "rv_hot_city" -> {
                    //切换城市
                    if (null != event.data) {
                        // Unlike the branch above, this one does not check for an empty id before
                        // reloading.
                        val hotCity = event.data as HotCityBean.DataBean
                        cityid = hotCity.id
                        page = 1
                        loadData()
                    }
                }
                "data_update_message_all" -> {
                    page = 1
                    loadData()
                }
            }
        }
    }

    /**
     * Opts this fragment in through BaseFragment's hook; onEventReceived only runs while the
     * fragment is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
    }

}
