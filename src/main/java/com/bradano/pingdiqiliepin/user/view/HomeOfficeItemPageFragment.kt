/*
 * Shows a paged list of job entries whose RecyclerView reports it cannot scroll, so any scrolling
 * has to come from whatever contains it. onViewCreated builds the refresh layout and list first
 * and creates the HTTP service afterwards, so the service exists only once the view is set up.
 * loadData sends a sorted parameter map, merges each page of results into ItemList and passes that
 * list to the adapter. After the next layout pass it posts a "data_return" event carrying the
 * list's measured height. On network failure the same event carries an empty string instead.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeOfficeItemPageFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in initView; reading it before onViewCreated throws because it is lateinit.
     */
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    /**
     * The same instance is given to the adapter at construction and again through updatalist after
     * each successful load.
     */
    private val ItemList: MutableList<MJobCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * 1-based page number; loadData clears ItemList only when this is 1 or less, so any higher
     * value appends.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Starts at 1 and is overwritten from the server's page_total string after a successful load.
     */
    private var page_total = 1
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_office_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Built after initView, so loadData may only run once onViewCreated has finished.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

    }

    override fun onClick(v: View?) {
    }

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
        /**
         * Stores type and class_name in the arguments bundle, which Android restores if the system
         * recreates the fragment.
         */
        fun getInstance(type: String, class_name: String): HomeOfficeItemPageFragment {
            val fragment = HomeOfficeItemPageFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }


    }

    /**
     * Each lookup goes through requireView, so this must run after the view exists, as it does
     * from onViewCreated.
     */
    private fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(
                ClassicsHeader(activity)
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(
                ClassicsFooter(activity)
            )
        // Pull-to-refresh is off and auto load-more is off, so only an explicit pull on the footer
        // triggers load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshLayout ->

            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshLayout ->
                page++

            }
        // Vertical manager that reports it cannot scroll, so the list never scrolls on its own; it
        // behaves like HomeUserLinearLayoutManager but is declared inline.
        val manager = object : LinearLayoutManager(activity, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                //Boolean类型，是否可以滚动，我们不允许recyclerView滚动，直接返回false就OK了
                return false
            }
        }
        homeOfficeItemPage = HomeOfficeItemPageAdapter(requireActivity(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
            homeOfficeItemPage
        // Adds a gap of dp_10 pixels between rows, drawn in the co_tr color.
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireActivity().resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.co_tr
                    )
                )
            )
        )
    }

    private fun loadData() {
        // TreeMap keeps keys sorted; the result of putAddConstantParams is cast back to TreeMap,
        // so that call must return one or a ClassCastException is thrown.
        val params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        // cityid is sent even when empty, while each filter below is added only if non-empty; with
        // only edu set the map holds page, pagesize, cityid and edu.
        params["cityid"] = cityid
        if (!TextUtils.isEmpty(jobid)) {
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        // enqueue is asynchronous, so loadData returns before either callback runs.
        retrofitHttpService.getMJobCList(Constant.putAddConstantParams(params) as TreeMap<String, String>).enqueue(object :
            Callback<MJobCListBean> {
            // The failure event carries a String, while the success path sends an Int height, so
            // receivers of "data_return" must handle both types.
            override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                EventBusUtil.sendEvent(
                    Event(
                        "data_return",
                        ""
                    )
                )
            }

            override fun onResponse(
                call: Call<MJobCListBean>,
                response: Response<MJobCListBean>
            ) {
                // Any exception here, such as a null body hitting !! or a non-numeric page_total,
                // is caught, and the height event below is still posted.
                try {
                    // Stops both the load-more and refresh indicators whatever the response code.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }

                    // Only code 200 changes the list; any other code leaves ItemList and the
                    // adapter as they were.
                    if (response.body()!!.code == 200) {
                        val listbean = response.body()!!.data
                        if (listbean != null) {
                            // Page 1 replaces the list; page 2 bringing 10 items grows a 10-item
                            // list to 20.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            //总数据
                            if (listbean.list != null && listbean.list!!.size > 0) {
                                // A null or empty page appends nothing, but the adapter is still
                                // updated below.
                                ItemList.addAll(listbean.list!!)
                            }
                            // page_total arrives as a string; toInt throws on non-digit text, and
                            // the surrounding catch absorbs it.
                            if (!TextUtils.isEmpty(listbean.page_total)) {
                                page_total = listbean.page_total!!.toInt()
                            }
                        }
                        homeOfficeItemPage.updatalist(ItemList)
                    }
                } catch (_: Exception) {
                }

                // Runs after the try block in every response case, including codes other than 200.
                val viewTreeObserver =
                    requireView().findViewById<RecyclerView>(R.id.rv_view).viewTreeObserver

                // Measuring in onPreDraw reads the height after the layout pass that follows the
                // data change, not the stale height from before it.
                viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removing the listener first makes it fire once per load; left in place,
                        // it would post an event on every frame.
                        viewTreeObserver.removeOnPreDrawListener(this)

                        val measuredHeight =
                            requireView().findViewById<RecyclerView>(R.id.rv_view).measuredHeight
                        EventBusUtil.sendEvent(
                            Event(
                                "data_return",
                                measuredHeight
                            )
                        )


                        // Returning true lets the pending frame draw.
                        return true
                    }
                })

            }
        })
    }

    /**
     * Delivered on the main thread; a null event or an unlisted scode matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        when (event?.scode) {
            "refresh_homepage_data" -> {
            }

            "rv_hot_city" -> {
            }

            "switch_city_right_l" -> {
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
