/*
 * Shows a paged list of system news items inside a pull-to-refresh layout, and deletes items when
 * asked to through the event bus. onViewCreated sets up the refresh layout and RecyclerView,
 * creates the HTTP service, then fetches page 1. Pull-to-refresh resets the page to 1 and
 * load-more advances it, and both call loadData. Each response fills ItemList, which the adapter
 * shares by reference. A "fr_delete_message_2" event calls deleteMsg. On success, deleteMsg posts
 * "data_update_2", which this same fragment receives, and it then reloads from page 1.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeMassageSysItemPageEnterpriseFragment2 : BaseFragment(), View.OnClickListener {
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Assigned in onViewCreated just before the first loadData; calling loadData or deleteMsg
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var homeOfficeItemPage: HomeMassageSysItemPageAdapter2
    /**
     * The adapter holds this same list instance, so loadData changes it in place and then
     * notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private var ItemList: MutableList<SysNewsIndexBean.DataBean.ListBean> = ArrayList()
    /**
     * One-based; refresh sets it to 1, load-more adds 1, and a failed request rolls the increment
     * back.
     */
    private var page = 1
    /**
     * Sent as the page size and also used to decide when the last page has been reached.
     */
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1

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

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(getActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(getActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(OnRefreshListener { refreshlayout: RefreshLayout ->
                page = 1
                loadData()
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(OnLoadMoreListener { refreshlayout: RefreshLayout ->
                page += 1
                loadData()
            })

        // Vertical list that does not scroll on its own
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Passes the ItemList instance itself, not a copy, which is why later notifyDataSetChanged
        // calls show the new items.
        homeOfficeItemPage = requireContext().let { HomeMassageSysItemPageAdapter2(it, ItemList) }
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .setAdapter(homeOfficeItemPage)
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(
                NormalLLRVDecoration(
                    requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                    ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                )
            )
    }

    private fun loadData() {
        val map: MutableMap<String, String?> =
            TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        val mapRequest = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when the stored value is non-empty; otherwise the request goes
        // out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            mapRequest["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getSysNewsIndex(mapRequest).enqueue(object : Callback<SysNewsIndexBean?> {
                override fun onResponse(
                    call: Call<SysNewsIndexBean?>,
                    response: Response<SysNewsIndexBean?>
                ) {
                    // Every exception is swallowed, including a null body hit by !! or requireView
                    // on a detached fragment. The refresh indicators are stopped first, so even
                    // then they do not keep spinning, though the empty-state view is left as it
                    // was.
                    try {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            val dataBean: SysNewsIndexBean.DataBean? = response.body()!!.data
                            if (dataBean != null) {
                                // Page 1 replaces the list and later pages append. A 200 response
                                // with null data changes nothing.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (dataBean.list != null) {
                                    if (dataBean.list.size > 0) {
                                        ItemList.addAll(
                                            dataBean.list
                                        )
                                    }
                                }
                                homeOfficeItemPage.notifyDataSetChanged()
                                // The list is treated as finished when the page is shorter than
                                // pagesize. With pagesize 10, 7 items disable load-more. Exactly
                                // 10 items leave it enabled, and the next page may then come back
                                // empty.
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .setNoMoreData(dataBean.list == null || dataBean.list.size < pagesize)
                            }
                        }
                        // Evaluated after any merge, so the empty-state text also appears when a
                        // non-200 response leaves an already empty list.
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                            if (ItemList.isEmpty()) View.VISIBLE else View.GONE
                    } catch (ignored: Exception) {
                    }
                }

                override fun onFailure(call: Call<SysNewsIndexBean?>, t: Throwable) {
                    // Undoes the load-more increment so the next attempt asks for the same page; a
                    // failed refresh at page 1 stays at 1.
                    if (page > 1) {
                        page -= 1
                    }
                    // Safe calls are used here instead of requireView, so a failure arriving after
                    // the view is destroyed does not throw.
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    ToastUtil.showToast(context, "网络错误")
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode == "fr_delete_message_2") {
                if (event.data != null) {
                    // The event data must be a ListBean; any other type throws ClassCastException
                    // at this cast.
                    val dataBean: SysNewsIndexBean.DataBean.ListBean =
                        event.data as SysNewsIndexBean.DataBean.ListBean
                    deleteMsg(dataBean.id)
                }
            } else if (event.scode == "data_update_2") {
                // Posted by deleteMsg after a successful delete, so the list is reloaded from the
                // server rather than having the item removed locally.
                page = 1
                loadData()
            }
        }
    }

    private fun deleteMsg(id: String) {
        val map: MutableMap<String, String?> =
            TreeMap()
        map["id"] = id

        val mapRequest = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            mapRequest["token"] = ShareUtil(context).GetContent("token")
        // Each path through the callbacks below calls onDialogEnd, so the dialog opened here is
        // always closed.
        onDialogStart()
        retrofitHttpService.getDelSysNews(mapRequest).enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(
                    call: Call<TBaseBean?>,
                    response: Response<TBaseBean?>
                ) {
                    onDialogEnd()
                    try {
                        // Here the code is compared as the string "200", while loadData compares
                        // its code with the integer 200.
                        if (response.body()!!.code=="200"){
                            EventBusUtil.sendEvent(Event("data_update_2",""))
                        }else{
                            // A null message from the server is passed straight to the toast; a
                            // null body jumps to the catch and shows the generic failure text
                            // instead.
                            ToastUtil.showToast(context,response.body()!!.message)
                        }

                    } catch (ex: Exception) {
                        ToastUtil.showToast(context, "删除失败")
                    }
                }

                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    // A network failure only closes the dialog; unlike loadData, it shows no
                    // toast.
                    onDialogEnd()
                }
            })
    }


    override fun onClick(v: View?) {
    }

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300

        /**
         * Puts type and class_name into the arguments bundle; no code in this class reads them
         * back.
         */
        fun getInstance(type: String, class_name: String): HomeMassageSysItemPageEnterpriseFragment2 {
            val fragment = HomeMassageSysItemPageEnterpriseFragment2()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }

    }
}
