/*
 * Shows one server-side page at a time of certificate records (MCompanyReceiveCertListBean),
 * filtered by a status taken from the fragment arguments. getInstance stores the arguments, and
 * onViewCreated reads them into status before wiring the refresh layout and RecyclerView in
 * initView. Pull-to-refresh, load-more and several EventBus events all set page and then call
 * loadData. loadData builds the request and enqueues it; its callback fills the shared ItemList,
 * refreshes the adapter and toggles the empty-state view. A failed or non-200 load-more rolls page
 * back so the same page is asked for again.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseCertManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseResumeLibManagementFragment : BaseFragment(), View.OnClickListener {

    private val AUTO_HIDE = true
    private val AUTO_HIDE_DELAY_MILLIS = 3000
    private val UI_ANIMATION_DELAY = 300

    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: EnterpriseCertManagementFragmentAdapter
    /**
     * The adapter receives this same list instance. The list is only cleared and appended to,
     * never reassigned, so the adapter and the callback keep sharing it.
     */
    private var ItemList: MutableList<MCompanyReceiveCertListBean.DataBean.ListBean> = ArrayList()
    /**
     * Page numbers start at 1. Refresh resets page, load-more increments it, and a failed
     * load-more decrements it.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Total page count as reported by the server, parsed from a string in the response.
     */
    private var page_total = 1

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_home_chat_item_page, container, false
        )
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isLoadData) {
                if (isViewLoad) {
                }
            }
        }
    }

    private var isViewLoad = true
    /**
     * Sent as the "status" request parameter. It stays "0" unless the "class_name" argument is
     * non-empty.
     */
    private var status = "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without a Bundle; getInstance always sets
        // one.
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments!!.getString("class_name")!!
        }
        initView()
        // The refresh listeners registered in initView call loadData, which needs this service.
        // Those listeners only fire on a later user gesture, after this line has run.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The empty-state view is shown until a response brings at least one item.
        this.view!!.findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
    }


    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }


    private fun initView() {

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user pulls up.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()

        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {

            page++
            loadData()
        }

        // Vertical list that does not scroll by itself
        val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Both the adapter and the callback use ItemList, so updatalist is passed the same list
        // the adapter was built with.
        homeOfficeItemPage =
            EnterpriseCertManagementFragmentAdapter(requireContext(), ItemList)
        view!!.findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a divider between rows whose height comes from the dp_0_5 dimension and whose
        // colour comes from the co_tr colour.
        view!!.findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }

    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key. The cast below assumes
        // putAddConstantParams returns a TreeMap; any other Map type would throw a
        // ClassCastException.
        val map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["status"] = status.toString()
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The stored token is added only when it is non-empty, so requests made without a login
        // carry no token key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyReceiveCertList(map1)
            .enqueue(object : Callback<MCompanyReceiveCertListBean> {
                override fun onResponse(
                    call: Call<MCompanyReceiveCertListBean>,
                    response: Response<MCompanyReceiveCertListBean>
                ) {
                    try {
                        // Both finish calls run whichever gesture started the load, so neither
                        // spinner is left running.
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        if (response.body()?.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Only a first-page load replaces the list. For example, a refresh
                                // while 30 rows are shown clears them and then adds the 10 new
                                // ones; on page 3 the new rows are appended after the existing 20.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (data.list != null) {
                                    if (data.list!!.size > 0) {
                                        ItemList.addAll(data.list!!)
                                    }
                                }
                                // A non-numeric page_total makes parseInt throw. The catch below
                                // turns that into a toast.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = Integer.parseInt(data.page_total)
                                }
                            }

                            homeOfficeItemPage.updatalist(ItemList)
                        } else if (page > 1) {
                            page--
                        }

                        // The empty-state view is hidden only while the list holds at least one
                        // row.
                        if (ItemList != null && ItemList.size > 0) {
                            view!!.findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        } else {
                            view!!.findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                override fun onFailure(call: Call<MCompanyReceiveCertListBean>, t: Throwable) {
                    // Same rollback rule as a non-200 reply, so a failed load-more can be retried
                    // for the same page.
                    if (page > 1) {
                        page--
                    }
                    // A safe call is used here, so if the view is already destroyed nothing is
                    // finished and nothing throws.
                    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                    }
                }

            })
    }

    /**
     * EventBus delivers these events on the main thread, so loadData and the list changes run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "switch_city_right_l" -> {
                    if (event.data != null) {
                        // The cast assumes this event code always carries a ListBeanX. Any other
                        // payload throws a ClassCastException here.
                        val data = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // This city event reloads only for a non-empty id, whereas the
                        // "rv_hot_city" branch below takes data.id without checking it.
                        if (!TextUtils.isEmpty(data.id)) {
                            cityid = data.id
                            page = 1
                            loadData()
                        }
                    }
                }
                "rv_hot_city" -> {
                    if (event.data != null) {
                        val data = event.data as HotCityBean.DataBean
                        cityid = data.id
                        page = 1
                        loadData()
                    }
                }

                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "refresh_homepage_data_sub" -> {
                    page = 1
                    loadData()
                }
            }

        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Both strings go into the Bundle, but only "class_name" is read back, in onViewCreated.
         * For example, getInstance("x", "2") makes the requests send status=2.
         */
        fun getInstance(type: String, class_name: String): EnterpriseResumeLibManagementFragment {
            val fragment = EnterpriseResumeLibManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

}
