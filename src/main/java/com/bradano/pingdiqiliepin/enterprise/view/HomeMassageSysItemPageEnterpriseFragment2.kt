/*
 * Shows a paged list of system messages in a pull-to-refresh layout and deletes messages on
 * request over EventBus. onViewCreated builds the views, creates the Retrofit service and loads
 * page 1. Pull-down resets page to 1 and pull-up advances it, and both call loadData, which merges
 * each response into ItemList, the same list the adapter renders. A "fr_delete_message_2" event
 * calls deleteMsg. When the delete succeeds it posts "data_update_2", which this fragment also
 * receives, and that reloads page 1 so the deleted row disappears.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.pingdiqiliepin.user.adapter.HomeMassageSysItemPageAdapter2
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeMassageSysItemPageEnterpriseFragment2 : BaseFragment(), View.OnClickListener {
    /**
     * The same list instance is handed to the adapter in initView, so loadData changes it in place
     * and then calls notifyDataSetChanged instead of creating a new list.
     */
    private var ItemList: MutableList<SysNewsIndexBean.DataBean.ListBean> = ArrayList()
    /**
     * 1-based page number sent to the server. Load-more raises it before the request, and a failed
     * request lowers it again.
     */
    private var page =  1
    private var pagesize  =  10
    private var cityid: String = ""
    private var page_total  = 1
    /**
     * Assigned in initView, so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeOfficeItemPage: HomeMassageSysItemPageAdapter2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_sys_item_page2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Must be set before loadData runs on the next line, since loadData uses this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()
    }
    /**
     * 是否需要注册事件分发
     *
     * @return true绑定EventBus事件分发
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
    private fun initView() {
        //配置刷新器
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout ->
            //配置刷新加载参数
            page = 1;
            //刷新首页数据
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            page++
            //加载下一页数据
            loadData()
        }
        //组件配置
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
            // Turns off the RecyclerView's own vertical scrolling.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage=HomeMassageSysItemPageAdapter2(requireContext(),ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_view).setAdapter(homeOfficeItemPage)
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }


    override fun onClick(v: View?) {
    }

    /**
     * Must be assigned before loadData or deleteMsg run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * 获取系统消息列表
     */
    private fun loadData() {
        // A TreeMap keeps the request parameters in sorted key order. The map returned by
        // putAddConstantParams is then used as a TreeMap.
        var map: MutableMap<String, String> = TreeMap()
        map.put("page", "$page")
        map.put("pagesize", "$pagesize")
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getSysNewsIndex(map).enqueue(object : Callback<SysNewsIndexBean?> {
            override fun onResponse(
                call: Call<SysNewsIndexBean?>,
                response: Response<SysNewsIndexBean?>
            ) {
                try {
                    // 结束刷新
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // Unlike TBaseBean in deleteMsg, this response's code is compared as a number.
                    if (response.body()!!.code != null && response.body()!!
                            .code == 200 && response.body()!!.data != null
                    ) {
                        // 数据正常
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        if (response.body()!!
                                .data!!.list != null && !response.body()!!.data!!.list.isEmpty()
                        ) {
                            ItemList.addAll(response.body()!!.data!!.list)
                        }
                        // A short page means there is nothing further to load. With pagesize 10, a
                        // reply of 7 items sets no-more-data to true and disables the footer. A
                        // reply of exactly 10 leaves load-more enabled, even if the next page
                        // turns out empty.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .setNoMoreData(response.body()!!.data!!.list == null || response.body()!!.data!!.list.size < pagesize)
                    }
                    // Runs even when the code is not 200, so the list is redrawn from whatever
                    // ItemList already holds.
                    homeOfficeItemPage.notifyDataSetChanged()

                    // The empty-state text reflects the whole accumulated list, not just this
                    // response.
                    requireView().findViewById<TextView>(R.id.tv_no_data).visibility = if (ItemList.isEmpty()) View.VISIBLE else View.GONE

                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<SysNewsIndexBean?>, t: Throwable) {
                // Undoes the load-more increment so the next pull-up asks for the same page again.
                // For example, a failure on page 3 sets page back to 2, and the next attempt
                // requests 3. Page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                // Uses the nullable view because the fragment's view may be gone by the time the
                // callback runs. Passing false marks the refresh as failed.
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(false)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh(false)
                ToastUtil.showToast(context, "网络错误")
            }
        })
    }


    /**
     * EventBus事件接收方法
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        // The event's data must be a list item, and only its id is used.
        if ("fr_delete_message_2" == event.scode) {
            if (event.data != null) {
                val id = (event.data as SysNewsIndexBean.DataBean.ListBean).id
                deleteMsg(id)
            }
        } else if("data_update_2" == event.scode){
            // Restarts from the first page, which clears the old list when the response arrives.
            page = 1;
            loadData()
        }
    }


    /**
     * 删除系统消息
     */
    private fun deleteMsg(id: String) {
        var map: MutableMap<String, String> = TreeMap()
        map.put("id", id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // 显示进度条
        onDialogStart()
        retrofitHttpService.getDelSysNews(map)
            .enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(
                    call: Call<TBaseBean?>,
                    response: Response<TBaseBean?>
                ) {
                    // 关闭进度条
                    onDialogEnd()
                    try {
                        // Success only asks for a reload through EventBus, and the row is removed
                        // when onEventReceived refetches page 1.
                        if (response.body()!!.code == "200") {
                            EventBusUtil.sendEvent(Event("data_update_2", ""))
                        } else {
                            // Shows the server's message when it rejects the delete.
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "删除失败")
                    }
                }

                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    // 关闭进度条
                    onDialogEnd()
                }
            })
    }

    companion object {
        /**
         * The values go into the arguments bundle, so they survive fragment recreation, which
         * constructor parameters would not.
         */
        fun getInstance(
            type: String,
            class_name: String
        ): HomeMassageSysItemPageEnterpriseFragment2 {
            val fragment = HomeMassageSysItemPageEnterpriseFragment2()
            val args = Bundle()
            args.putString("type", type)
            args.putString("class_name", class_name)
            fragment.arguments = args
            return fragment
        }

        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
    }
}
