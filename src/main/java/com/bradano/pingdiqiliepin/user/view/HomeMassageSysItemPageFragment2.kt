/*
 * Shows a paged, pull-to-refresh list of system news items loaded through Retrofit. onViewCreated
 * builds the views, creates the service and loads page 1. Pull-down resets the page to 1, and
 * pull-up advances it; each load either replaces or extends the list the adapter shares. Deletion
 * is triggered over EventBus by an item event and ends by broadcasting an update event. This
 * fragment also handles that update event and reloads from page 1.
 */
package com.bradano.pingdiqiliepin.user.view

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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeMassageSysItemPageFragment2 : BaseFragment(), View.OnClickListener {
    private lateinit var homeOfficeItemPage: HomeMassageSysItemPageAdapter2
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The adapter is built over this same list instance, so it is only cleared or appended in
     * place before notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private var ItemList: MutableList<SysNewsIndexBean.DataBean.ListBean> = mutableListOf()

    /**
     * One-based page counter. Load-more increments it before the request, and onFailure decrements
     * it again. For example, a failed request for page 2 returns it to 1, so the next pull-up asks
     * for page 2 again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1;
    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        /**
         * The two values are stored in the fragment arguments under the keys "type" and
         * "class_name", so they survive fragment recreation.
         */
        fun getInstance( type: String,class_name: String): HomeMassageSysItemPageFragment2 {
            val fragment = HomeMassageSysItemPageFragment2()

            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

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
        // The service must exist before loadData runs, because loadData dereferences this lateinit
        // field. The refresh listeners set up in initView also use it, but only when the user
        // drags.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()

    }


    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only by an explicit pull-up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //列表中间是否自动加载分页
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { //下拉刷新
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { //上拉加载
            page++
            loadData()
        }
        val linearLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean { // the list itself does not scroll vertically
                return false
            }
        }
        homeOfficeItemPage = HomeMassageSysItemPageAdapter2(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        // Adds a 0.5dp divider drawn in the co_tr colour between rows.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }
    /**
     * 加载数据
     */
    private fun loadData() {
        // The cast below assumes putAddConstantParams returns a TreeMap; any other map type would
        // throw ClassCastException here.
        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty value is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map["token"] = token
        }

        retrofitHttpService.getSysNewsIndex(map).enqueue(object : Callback<SysNewsIndexBean> {
            override fun onResponse(
                call: Call<SysNewsIndexBean>,
                response: Response<SysNewsIndexBean>
            ) {
                try {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        // Both finish calls run, so whichever indicator (refresh or load-more) is
                        // active stops, whatever the result code.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // The body is unwrapped with !!, so a missing body throws. That exception, or
                    // requireView failing after the view is gone, is swallowed by the empty catch.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            // Page 1 replaces the list, and later pages append to it. For example,
                            // page 2 with 10 items grows a 10-item list to 20.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data.list.size > 0) {
                                ItemList.addAll(data.list)
                            }
                            homeOfficeItemPage.notifyDataSetChanged()
                        }
                        // The empty-state text is updated only on code 200, and is visible only
                        // when nothing is left after the merge.
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                            if (ItemList.isEmpty()) View.VISIBLE else View.GONE
                    }

                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<SysNewsIndexBean>, t: Throwable) {
                // Uses the nullable view, so a failure arriving after the view is destroyed does
                // nothing to the layout. Passing false marks the refresh or load as failed.
                val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                refreshLayout?.finishLoadMore(false)
                refreshLayout?.finishRefresh(false)
                if (page > 1) {
                    page--
                }
            }
        })

    }


    /**
     * Delivered on the main thread because both branches touch views or start loads that update
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode == ("fr_delete_message_2")) {
                if (event.data != null) {
                    // The cast assumes the event data is a ListBean; any other type throws
                    // ClassCastException.
                    val bean: SysNewsIndexBean.DataBean.ListBean =
                        event.data as SysNewsIndexBean.DataBean.ListBean
                    deleteMsg(bean.id)
                }
            } else
                if (event.scode == ("data_update_2")) {
                    // Resetting to page 1 makes loadData clear and refill the list instead of
                    // appending.
                    page = 1
                    loadData()
                }
        }
    }

    /**
     * The parameter is the id of the news item to delete.
     */
    private fun deleteMsg(order_id: String) {

        var map = TreeMap<String, String>()
        map["id"] = order_id

        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map["token"] = token
        }

        // The progress dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getDelSysNews(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {


                onDialogEnd()
                try {
                    // The delete result code is compared as a String, unlike the list response,
                    // which compares an Int.
                    if (response.body()!!.code == "200") {
                        // The list is not edited locally. This broadcast reaches onEventReceived,
                        // which reloads page 1 from the server.
                        EventBusUtil.sendEvent(Event("data_update_2", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: java.lang.Exception) {
                    // Shown when the body is missing or any other exception occurs while reading
                    // it.
                    ToastUtil.showToast(context, "删除失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 这里是设置是否注册EvenBus
     */
    protected override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {

    }

}
