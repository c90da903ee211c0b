/*
 * Shows a pull-to-refresh, paged list of records fetched with getMCompanyLookResumeList and
 * displayed in a RecyclerView. onViewCreated reads the class_name argument, sets up the refresh
 * layout and adapter, creates the Retrofit service, shows the empty view and loads page 1.
 * Refresh, load-more and EventBus events all change page first and then call loadData. The
 * response callback finishes both refresh indicators, replaces or extends ItemList, and shows the
 * empty view again when the list is empty. The adapter holds the same ItemList instance, so every
 * change to that list is what the adapter is given on update.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyLookResumeBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserRecordsFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//查看简历记录
class UserRecordsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Accumulates records across pages: it is cleared only when a page 1 response succeeds, and
     * later pages are appended to it.
     */
    private val ItemList: MutableList<MCompanyLookResumeBean.DataBean.ListBean> =
        ArrayList()
    private lateinit var homeOfficeItemPage: UserRecordsFragmentAdapter
    lateinit var retrofitHttpService: RetrofitHttpService

    // fragment是否已经加载过了数据
    private var isLoadData = false
    /**
     * 1-based page number sent with each request. Refresh resets it to 1 and load-more raises it
     * before the request. A failed or non-200 load-more lowers it again, so the same page is asked
     * for next time.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var isViewLoad = true
    private var status: String? = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment has no arguments. getInstance always sets them. A
        // missing or empty class_name leaves status at "0".
        val bundle = arguments!!.getString("class_name")
        if (!TextUtils.isEmpty(bundle)) {
            status = bundle
        }
        initView()
        // Must be assigned before loadData runs, because retrofitHttpService is lateinit and
        // loadData uses it straight away.
        retrofitHttpService = RetrofitUtils.getRetrofit()
            .create<RetrofitHttpService>(RetrofitHttpService::class.java)
        // The empty view starts visible and is hidden only once a response leaves ItemList
        // non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData()
    }


    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        // Example: after pages 1 and 2 have loaded, a pull to refresh sets page to 1, and the
        // successful response replaces the list instead of appending to it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshLayout ->
                page = 1
                loadData()
            }
        // Example: on page 2, load-more requests page 3. If that request fails, page goes back to
        // 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshLayout ->
                page++
                loadData()
            }

        val layoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                //禁止RecyclerView滚动
                return false
            }
        }
        // The adapter gets the ItemList reference itself, not a copy made here.
        homeOfficeItemPage =
            UserRecordsFragmentAdapter(
                requireContext(),
                ItemList
            )
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a divider of dp_0_5 thickness, drawn in the co_tr colour, between rows.
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(
                NormalLLRVDecoration(
                    requireContext().getResources()
                        .getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                )
            )


    }

    override fun onClick(v: View) {
    }


    /**
     * 获取数据接口
     */
    private fun loadData() {
        // A TreeMap keeps the keys sorted. The cast on the next line throws ClassCastException if
        // putAddConstantParams returns any other map type.
        val params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        val pargm = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token parameter is added only when a non-empty token is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            pargm.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMCompanyLookResumeList(pargm)
            .enqueue(object : Callback<MCompanyLookResumeBean?> {
                override fun onResponse(
                    call: Call<MCompanyLookResumeBean?>,
                    response: Response<MCompanyLookResumeBean?>
                ) {
                    // requireView throws once the fragment's view is gone. This catch swallows
                    // that error and any other, leaving the list and page unchanged.
                    try {
                        // Both indicators are finished because the same callback serves refresh
                        // and load-more requests.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        // A response with no body is handled like a code other than 200.
                        if (response.body()?.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Page 1 replaces the list, and later pages append to it. Example:
                                // page 1 brings 10 rows, so the list holds 10. Page 2 then brings
                                // 4, so it holds 14.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (data.list != null && data.list!!.size > 0) {
                                    for (i in 0 until data.list.size) {
                                        // Rows with an empty or null name are dropped, so a page
                                        // can add fewer than pagesize rows.
                                        if (!TextUtils.isEmpty(data.list[i].name)) {
                                            ItemList.add(data.list[i])
                                        }
                                    }
                                }
                                // page_total keeps its previous value when the field is empty or
                                // non-numeric.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    data.page_total.toIntOrNull()?.let { page_total = it }
                                }
                            }

                            // Runs on every code-200 response, even when data is null, so the
                            // adapter always receives the current list.
                            homeOfficeItemPage.updatalist(ItemList)
                        } else if (page > 1) {
                            // Rolls back a load-more whose response code was not 200. Example: a
                            // request for page 3 fails, so page goes back to 2.
                            page--
                        }
                        // Checks the whole accumulated list, not only this page, so an empty later
                        // page does not show the empty view.
                        if (ItemList != null && ItemList.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                // Uses view? instead of requireView, so a failure that arrives after the view is
                // destroyed neither throws nor touches the layout.
                override fun onFailure(call: Call<MCompanyLookResumeBean?>, t: Throwable) {
                    if (page > 1) {
                        page--
                    }
                    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                    }
                }
            })
    }


    //接收通知消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(message: Event<Any?>?) {
        // Every branch that reloads sets page to 1 first, so the reply replaces the list.
        if (message != null) {
            when (message!!.scode) {
                //刷新数据
                "data_update_message_all",
                "refresh_homepage_data",
                -> {
                    page = 1
                    loadData()
                }

                "switch_city_right_l" -> //切换城市
                    if (message!!.data != null) {
                        // The cast throws ClassCastException if the event carries another type.
                        // This handler has no catch around it.
                        val cityBean =
                            message!!.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // The city id and the reload apply only when the chosen city has a
                        // non-empty id.
                        if (!TextUtils.isEmpty(cityBean.id)) {
                            cityid = cityBean.id
                            page = 1
                            loadData()
                        }
                    }

                "rv_hot_city" -> //热门城市
                    if (message!!.data != null) {
                        // The hot-city id is taken without an emptiness check, unlike the
                        // switch_city_right_l branch.
                        cityid = (message!!.data as HotCityBean.DataBean).id
                        page = 1
                        loadData()
                    }
            }
        }
    }

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300

        /**
         * Creates a new instance with the given type and class_name arguments.
         */
        fun getInstance(type: String, class_name: String): UserRecordsFragment {
            // class_name becomes status in onViewCreated. An empty class_name keeps the default
            // "0".
            val instance = UserRecordsFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("class_name", class_name)
            instance.arguments = args
            return instance
        }
    }
}
