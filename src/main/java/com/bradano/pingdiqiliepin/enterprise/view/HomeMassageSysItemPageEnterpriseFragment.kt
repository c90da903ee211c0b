/*
 * Shows a paged list of system messages for an enterprise user, fetching pages from a Retrofit
 * service and rendering them through HomeMassageSysItemPageAdapter. Pull-to-refresh sets page to
 * 1, load-more increments it, and loadData merges each response into the shared ItemList, clearing
 * it only for the first page. EventBus events trigger a first-page reload, a mark-all-read request
 * or a delete, and both of those requests end by reloading page 1, the delete through the event it
 * posts. Every request uses retrofitHttpService, which is only assigned in onViewCreated, so none
 * of them can run before the view is created.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.HomeMassageSysItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeMassageSysItemPageEnterpriseFragment : BaseFragment(), View.OnClickListener {
  
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Accumulates the rows of every loaded page; the same list is passed to the adapter's
     * constructor and again to updatalist after each load.
     */
    private val ItemList: MutableList<SysNewsIndexBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeOfficeItemPage: HomeMassageSysItemPageAdapter
    /**
     * One-based page number sent with each request; load-more raises it before the call and
     * onFailure lowers it again.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid: String = ""
    private var page_total = 1

    /**
     * When the fragment is shown again and a token is stored, the list reloads from page 1.
     * Without a token, it posts info_update for usertype "2" or "1" alike, and any other type does
     * nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val token = ShareUtil(context).GetContent("token")
        val type = ShareUtil(context).GetContent("usertype")
        if (!hidden) {
            if (!TextUtils.isEmpty(token)) {
                page = 1;
                loadData();
            } else {
                if (type == "2") {
                    EventBusUtil.sendEvent(Event<Any>("info_update", ""))
                } else if (type == "1") {
                    EventBusUtil.sendEvent(Event<Any>("info_update", ""))
                }
            }
        }
    }

    /**
     * Answers true so that onEventReceived is registered as an EventBus subscriber.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Marks all system messages as read through getMSysNew. TBaseBean.code is compared with the
     * string "200" here, while loadData compares SysNewsIndexBean.code with the number 200.
     */
    private fun loadOneClickReadData() {
        // The TreeMap keeps parameters sorted by key, and the token is added only when the stored
        // value is non-empty.
        var params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        // The progress dialog is closed in both onResponse and onFailure, so every path that
        // starts it also ends it.
        onDialogStart()
        retrofitHttpService.getMSysNew(params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                // The try block swallows a null body (the !! throws) and an IllegalStateException
                // from requireView once the view is gone, so either case fails silently.
                try {
                    val referLayout = this@HomeMassageSysItemPageEnterpriseFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (response.body()!!.code == "200") {
                        page = 1;
                        loadData();
                        // On success the stored unread count is zeroed and
                        // number_of_refresh_messages is posted so other listeners can refresh
                        // their badges.
                        ShareUtil(context).SetContent("sysmsg_num",
                            "0")
                        EventBusUtil.sendEvent(
                            Event<Any>(
                                "number_of_refresh_messages",
                                ""
                            )
                        )
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (E: Exception) {
                }

            }

            // A network failure only closes the dialog and shows no message.
            override fun onFailure(
                call: Call<TBaseBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }

        })
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_sys_item_page, container, false)
    }

    /**
     * initView must run first to set up the list, and the service must be created before loadData,
     * which would otherwise hit an uninitialized lateinit property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        loadData()
    }

    private fun initView() {
        // SmartRefresh初始化
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity as Context?))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity as Context?))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // A refresh always restarts from page 1, which makes loadData clear ItemList before
        // adding.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData();
        }
        // For example, page 2 becomes 3 before the request, and onFailure brings it back to 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            loadData();
        }

        // Vertical scrolling is disabled on the RecyclerView itself, so its rows move only
        // together with the container it sits in.
        val manager = object : LinearLayoutManager(
            activity as Context?,
            VERTICAL,
            false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage = HomeMassageSysItemPageAdapter(requireActivity(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a divider dp_0_5 thick, drawn in the co_tr color, between rows.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(                    requireActivity(),
                R.color.co_tr
            )))
        )
    }

    /**
     * Sends page and pagesize as strings; with page 3 and pagesize 10 the request carries page="3"
     * and pagesize="10", plus the constant parameters and the token when present.
     */
    private fun loadData() {
        var param = TreeMap<String, String>()
        param["page"] = page.toString()
        param["pagesize"] = pagesize.toString()
        var params = Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getSysNewsIndex(params).enqueue(object : Callback<SysNewsIndexBean> {
            override fun onResponse(
                call: Call<SysNewsIndexBean>,
                response: Response<SysNewsIndexBean>
            ) {
                try {
                    // Both finishLoadMore and finishRefresh are called, whichever gesture started
                    // the load, so neither indicator stays spinning.
                    if (this@HomeMassageSysItemPageEnterpriseFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // Rows are used only when the body code is the number 200; any other code
                    // leaves ItemList as it was.
                    if (response.body()!!.code != null && response.body()!!.code == 200) {
                        val datalist = response.body()!!.data
                        if (datalist != null) {
                            // Page 1 (or lower) replaces the list and later pages append: if page
                            // 1 returns 10 rows and page 2 returns 4, ItemList holds 14.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            // A null or empty page adds nothing, so the list keeps its earlier
                            // rows.
                            if (datalist.list != null && datalist.list.size > 0) {
                                ItemList.addAll(datalist.list)
                            }
                        }
                        // The adapter is told to update even when data is null, so it redraws from
                        // the unchanged list.
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                    // The empty-state text follows ItemList, whatever the response code was.
                    if (ItemList.size > 0) {
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(
                call: Call<SysNewsIndexBean>,
                t: Throwable
            ) {
                // Undoes the increment made by load-more, never going below 1.
                if (page > 1) {
                    page--
                }
                // The optional view lookup avoids a throw if the view has already been destroyed
                // when the failure arrives.
                val refreshLayout = this@HomeMassageSysItemPageEnterpriseFragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                refreshLayout?.finishLoadMore()
                refreshLayout?.finishRefresh()
                ToastUtil.showToast(context, "网络错误")
            }
        })
    }


    companion object {
        private val AUTO_HIDE = true

        /**
         * Creates the fragment with type and class_name stored in its argument Bundle.
         */
        fun getInstance(type: String, class_name: String): HomeMassageSysItemPageEnterpriseFragment {

            val fragment = HomeMassageSysItemPageEnterpriseFragment()
            val toufangArguments = Bundle()
            toufangArguments.putString("type", type)
            toufangArguments.putString("class_name", class_name)
            fragment.setArguments(toufangArguments)
            return fragment
        }

        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300
    }

    /**
     * Runs on the main thread and dispatches on scode; unknown codes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "one_click_read_MSG_E" -> { //全部已读
                    // Starts the mark-all-read request, which reloads the list when it succeeds.
                    loadOneClickReadData()
                }
                "data_update_sys_message",
                "data_update_message_all",
                -> {
                    // Both codes restart the list from page 1; deleteMsg posts
                    // data_update_sys_message, so a successful delete ends up here.
                    page = 1;
                    loadData();
                }
                "fr_delete_message" -> {
                    if (event.data != null) {
                        // The event data must be a ListBean; any other type throws
                        // ClassCastException here.
                        val bean = event.data as SysNewsIndexBean.DataBean.ListBean
                        val id = bean.id
                        deleteMsg(id)
                    }
                }
            }

        }
    }

    /**
     * @param id       消息id
     */
    private fun deleteMsg(id: String) {
        // Deletes one system message by id, sending the constant parameters and the token when
        // present.
        var params = TreeMap<String, String>()
        params["id"] = id
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getDelSysNews(params).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        // On success, only an event is posted, and the list refresh is left to its
                        // receivers (this fragment among them).
                        EventBusUtil.sendEvent(Event<Any>("data_update_sys_message", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Any exception, including a null body, shows a delete-failed toast, unlike
                    // the other callbacks, which stay silent.
                    ToastUtil.showToast(context, "删除失败")
                }
            }

            // A network failure only closes the dialog; the list is left unchanged.
            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onClick(v: View?) {
    }
}
