/*
 * Shows the user's system messages as a paged list in a pull-to-refresh RecyclerView, loaded
 * through Retrofit. onViewCreated sets up the views, creates the service and then requests page 1.
 * Refresh resets page to 1, load-more raises it, and each successful response either replaces or
 * extends ItemList, the one list the adapter is given. EventBus events on the main thread start a
 * delete, a reload or a mark-all-read. Delete and mark-all-read never edit ItemList directly; the
 * list changes only through a later reload.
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
import kotlinx.android.synthetic.main.fragment_home_sys_item_page.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeMassageSysItemPageFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Puts type and class_name into the arguments bundle under those same keys.
         */
        fun getInstance(type: String, class_name: String): HomeMassageSysItemPageFragment {
            var fragment: HomeMassageSysItemPageFragment = HomeMassageSysItemPageFragment()
            var bundle: Bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The same list object goes to the adapter when it is built and again on every updatalist
     * call. It is emptied only when page is 1 or less, so later pages append to it.
     */
    private val ItemList: MutableList<SysNewsIndexBean.DataBean.ListBean> = arrayListOf()
    /**
     * 1-based page number for the next request. Refresh, load-more, a failed load and the reload
     * events all change it.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid: String = ""
    private var page_total: Int = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_sys_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // retrofitHttpService is lateinit and must be assigned before loadData runs. The refresh
        // listeners set up in initView only fire on user action, so this order is enough.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun initView() {
        refresh_layout.setRefreshHeader(ClassicsHeader(activity))
        refresh_layout.setRefreshFooter(ClassicsFooter(activity))
        refresh_layout.setEnableRefresh(true) //是否启用下拉刷新功能
        refresh_layout.setEnableAutoLoadMore(false) //是否启用列表惯性滑动到底部时自动加载更多
        refresh_layout.setOnRefreshListener { //刷新
            // Going back to page 1 makes the response handler clear ItemList, so a refresh
            // replaces the list instead of appending to it.
            page = 1
            loadData()
        }
        refresh_layout.setOnLoadMoreListener { //加载更多
            // The page is raised before the request is sent. For example, 2 becomes 3, and if the
            // call fails onFailure sets it back to 2.
            page++
            loadData()
        }
        // Because canScrollVertically returns false, the RecyclerView itself never scrolls
        // vertically.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage = HomeMassageSysItemPageAdapter(requireActivity(), ItemList)
        rv_view.setLayoutManager(linearLayoutManager)
        rv_view.adapter = homeOfficeItemPage
        rv_view.addItemDecoration(NormalLLRVDecoration(
            requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
            ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.co_tr))
        ))
    }

    private lateinit var homeOfficeItemPage: HomeMassageSysItemPageAdapter
    private fun loadData() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize
        // The constant parameters are merged into the map, and the result is cast back to a
        // TreeMap, which keeps the keys sorted.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // A token is sent only when a non-empty one is stored. Otherwise the request goes out
        // without one.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            map["token"] = token!!
        }
        var call: Call<SysNewsIndexBean> = retrofitHttpService.getSysNewsIndex(map)
        call.enqueue(object : Callback<SysNewsIndexBean> {
            override fun onResponse(
                call: Call<SysNewsIndexBean>,
                response: Response<SysNewsIndexBean>
            ) {
                try {
                    // Synthetic view lookups return null once the view is gone, so the spinners
                    // are stopped only while the layout still exists. Both are finished because
                    // the same callback serves refresh and load-more.
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                    // A null body throws here, and the empty catch swallows it. Any code other
                    // than 200 leaves the list and the empty label as they were.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            run {
                                // Page 1 replaces the list. With page 2 and 10 new items on top of
                                // 10 existing ones, ItemList ends up with 20.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (data!!.list != null && data.list.size > 0) {
                                    ItemList.addAll(data.list)
                                }
                                // A page_total that is not numeric throws. The catch then skips
                                // updatalist, even though ItemList has already changed.
                                if (!TextUtils.isEmpty(data!!.page_total)) {
                                    var total: String? = data.page_total
                                    page_total = total!!.toInt()
                                }
                            }

                        }
                        // The adapter gets the same ItemList instance it already holds.
                        homeOfficeItemPage!!.updatalist(ItemList)
                        // The empty label follows the list size after the merge.
                        if (ItemList.size > 0) {
                            tv_no_data!!.visibility = View.GONE
                        } else {
                            tv_no_data!!.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<SysNewsIndexBean>, t: Throwable) {
                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore()
                    refresh_layout.finishRefresh()
                }
                // This undoes the increment from load-more, so retrying asks for the same page
                // again. Page 1 is never taken below 1.
                if (page > 1) {
                    page--
                }
            }
        })
    }

    override fun onClick(v: View?) {
    }


    /**
     * Events are delivered on the main thread, so list changes and new requests start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) { // 这里处理接收到的事件
        if (event != null) {
            when (event.scode) {
                "fr_delete_message" ->                     if (event.data != null) {
                    // event.data must be a ListBean. Any other type makes this cast throw.
                    val id: String = (event.data as SysNewsIndexBean.DataBean.ListBean).id
                    deleteMsg(id)
                }
                "data_update_message_all", "data_update_sys_message" -> {
                    // Reloading from page 1 clears ItemList and fetches the first page again.
                    page = 1
                    loadData()
                }
                "one_click_read_MSG" -> loadOneClickReadData()
            }
        }
    }

    private fun deleteMsg(id: String) { //删除消息
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map["id"] = id
        // Carries only the message id, plus the shared parameters and an optional token, as
        // loadData does.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            map["token"] = token!!
        }
        // onDialogStart is matched by onDialogEnd in both onResponse and onFailure, so the dialog
        // closes whatever the outcome.
        onDialogStart()
        var call: Call<TBaseBean> = retrofitHttpService.getDelSysNews(map)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) { //删除消息
                onDialogEnd()
                try {
                    // TBaseBean's code is compared as the string "200", while SysNewsIndexBean's
                    // code is compared with the number 200. On success, the
                    // data_update_sys_message event makes onEventReceived reload page 1, and that
                    // reload removes the deleted message.
                    if (response.body()!!.code == "200") {
                        // The item is not removed from ItemList here: the broadcast reloads the list.
                        EventBusUtil.sendEvent(Event("data_update_sys_message", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Every exception lands here, including a null body, and shows the generic
                    // delete-failed toast.
                    ToastUtil.showToast(context, "删除失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadOneClickReadData() { //一键已读
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            map["token"] = token!!
        }
        onDialogStart()
        // Marks all system messages as read. The request carries only the shared parameters and
        // the token.
        var call: Call<TBaseBean> = retrofitHttpService.getMSysNew(map)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    val layout = refresh_layout
                    if (response.body()!!.code == "200") {
                        // On success, page 1 is reloaded, the stored sysmsg_num count is reset to
                        // "0", and number_of_refresh_messages is broadcast.
                        page = 1
                        loadData()
                        ShareUtil(context).SetContent("sysmsg_num", "0")
                        EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure only closes the dialog. No toast is shown and nothing else
            // changes.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
