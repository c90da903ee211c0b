/*
 * Shows a paged list of bounty job entries in a pull-to-refresh RecyclerView, fetched through a
 * Retrofit service using the status and is_zph values taken from the fragment arguments. Refresh,
 * load-more and bus events all set page and then call loadData. Its callback replaces or extends
 * ItemList, pushes that list to the adapter and toggles the empty-state view. Each request
 * remembers its own page, so a reply only changes the list while that page is still current, and a
 * failed or non-200 load-more steps page back. onViewCreated must call initView before loadData,
 * because the callback uses the refresh layout and the adapter that initView sets up.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseJobManagementFragmentBountyAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobManagementBountyFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in onViewCreated, before the first loadData call.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private lateinit var homeOfficeItemPage: EnterpriseJobManagementFragmentBountyAdapter
    /**
     * Shared backing list: the adapter is built over this same list, and loadData clears it,
     * appends to it and hands it to updatalist.
     */
    private val ItemList = mutableListOf<MCompanyCJobListBean.DataBean.ListBean>()

    /**
     * 1-based page sent with each request: a refresh resets it to 1, a load-more adds 1, and a
     * failed load-more subtracts 1 again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    // 是否已创建了 View
    private var isViewLoad = true
    private var isLoadData = false
    /**
     * Both status and is_zph default to "0" and are replaced only by non-empty class_name and type
     * arguments.
     */
    private var status = "0"
    private var is_zph = "0"

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! needs the fragment to be created with arguments, as getInstance does; a
        // missing or empty value keeps the default.
        if (!TextUtils.isEmpty(arguments!!.getString("type"))) {
            is_zph = arguments!!.getString("type")!!
        }

        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments!!.getString("class_name")!!
        }

        // Must run before loadData, since the response callback finishes the refresh indicators
        // and updates the adapter created here.
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // The empty-state view stays visible until a reply leaves ItemList non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE

        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        //是否启用列表惯性滑动到底部时自动加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)

        // A pull-down restarts at page 1; the reply to that request clears ItemList before adding
        // rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout ->
            page = 1
            loadData()
        }
        // page is raised before the request; if it fails, the callback lowers it again so the next
        // load-more asks for the same page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            page += 1
            loadData()
        }

        // The RecyclerView itself never scrolls vertically, which leaves vertical movement to its
        // parent layouts.
        val linearLayoutManager = object: LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter receives ItemList itself, the same list that loadData mutates.
        homeOfficeItemPage = EnterpriseJobManagementFragmentBountyAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        //添加分隔线
        requireView().findViewById<RecyclerView>(R.id.rv_view)!!.addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }

    private fun loadData() {
        // A TreeMap keeps the keys sorted; putAddConstantParams adds the shared parameters, and
        // its result is cast back to a TreeMap.
        val params = TreeMap<String, String>()
        // Captures the page this request is for. Example: a load-more sends page 3, then a refresh
        // sets page to 1 before that reply arrives; because 3 != 1, the page-3 reply is dropped.
        val requestPage = page
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()

        params["status"] = status
        params["is_zph"] = is_zph

        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCJobListRewardLietou(map).enqueue(object :
            Callback<MCompanyCJobListBean> {
            override fun onResponse(
                call: Call<MCompanyCJobListBean>,
                response: Response<MCompanyCJobListBean>
            ) {
                // Any exception thrown here, such as from a null body or from requireView after
                // the view is gone, is caught and ignored.
                try {
                    // The indicators are stopped before the stale check, so even a dropped reply
                    // ends the spinner.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (requestPage != page) return
                    // Only code 200 changes the list. Other codes step a load-more's page back
                    // and still update the empty-state view below.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // A reply for page 1 replaces the list, and a reply for any later page
                            // appends to it.
                            if (requestPage <= 1) {  //刷新之前清空原本集合，避免数据重复
                                ItemList.clear()
                            }
                            if (data.list != null) {
                                if (data.list.size > 0) {
                                    ItemList.addAll(data.list)
                                }
                            }
                            // page_total arrives as a string and is parsed only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(data.page_total)) {
                                page_total = data.page_total.toInt()
                            }
                        }

                        // Runs on every 200 reply, even when data is null, and in that case
                        // re-shows the unchanged list.
                        homeOfficeItemPage.updatalist(ItemList)
                    } else if (page > 1) {
                        page -= 1
                    }
                    // Visibility depends on the whole accumulated list, not only on the rows from
                    // this reply.
                    if (ItemList != null && ItemList.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            // On failure the indicators are stopped and a failed load-more steps page back. The
            // list is kept.
            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                // Steps back only when this request was a load-more that still matches the current
                // page; for example, a failed page 4 sets page back to 3.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
                // Uses the nullable view here, so a failure that arrives after the view is
                // destroyed skips the indicator calls.
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    companion object {
        /**
         * Puts both values in the arguments that onViewCreated reads: type becomes is_zph, and
         * class_name becomes status.
         */
        fun getInstance(type: String, class_name: String): EnterpriseJobManagementBountyFragment {
            val fragment = EnterpriseJobManagementBountyFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }

        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            else -> {}
        }
    }

    /**
     *接收处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events without an scode are ignored; a matching code that passes its checks resets page
        // to 1 and reloads, so the reply clears ItemList.
        event?.scode?.let { code ->
            when (code) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "rv_hot_city" -> {
                    if( event.data != null){
                        // event.data is cast to HotCityBean.DataBean, and its id is kept in
                        // cityid.
                        cityid = (event.data as HotCityBean.DataBean).id
                        page = 1
                        loadData()
                    }
                }
                "switch_city_right_l" -> {
                    if( event.data != null){
                        val data = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // An empty id leaves cityid and the list untouched.
                        if(!TextUtils.isEmpty(data.id)){
                            cityid = data.id
                            page = 1
                            loadData()
                        }
                    }
                }
            }
        }
    }

    // 是否注册eventBus
    override fun isRegisterEventBus() = true
}
