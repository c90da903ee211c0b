/*
 * Shows a paged list of bidding entries fetched with Retrofit, filtered by the category id passed
 * in as the "type" argument and by an optional keyword that arrives through EventBus. onStart,
 * pull-to-refresh, load-more and a matching keyword event each set page and then call loadData.
 * loadData builds the request and enqueues it, and its callback clears or extends ItemList,
 * toggles the empty-state text and hands the list to the adapter. initView must run before any
 * loadData, because the callbacks use the adapter and the refresh layout. retrofitHttpService is
 * created in onViewCreated, which runs before onStart's first request.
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
import com.bradano.RetrofitHttpApi.bean.MZhaobiaoCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.SingleBean
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.BiddingInformationPageFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class BiddingInformationPageFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true

        /**
         * "type" becomes cid in onViewCreated, where it serves both as the request filter and as
         * the key matched against keyword events.
         */
        fun getInstance(type: String, class_name: String): BiddingInformationPageFragment {
            val mFragment =
                BiddingInformationPageFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: BiddingInformationPageFragmentAdapter
    /**
     * The adapter gets this same list instance in initView. It is changed in place: cleared when a
     * first page arrives and appended to on later pages.
     */
    private val ItemList: MutableList<MZhaobiaoCListBean.DataBean.ListBean> = ArrayList()
    /**
     * 1-based. It is reset to 1 on start, pull-to-refresh or a new keyword, incremented on load-more
     * and stepped back when a load-more fails or is answered with an error.
     */
    private var page = 1
    /**
     * Sent unchanged with every request, whatever the page number.
     */
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bidding_information, container, false)
    }

    override fun onClick(v: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()


        // Must be assigned before onStart's first loadData, which reads this lateinit property.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        val arguments = arguments
        // arguments!! requires the fragment to be built with arguments, as getInstance does. An
        // empty type leaves cid empty, so requests carry no cid and no keyword event can match.
        if (!TextUtils.isEmpty(arguments!!.getString("type"))) {
            cid = arguments.getString("type")!!
        }


    }

    override fun onStart() {
        super.onStart()
        // cid is already set by onViewCreated, which runs before onStart. The first page is
        // requested again, which replaces the list.
        page = 1
        loadData()
    }

    /**
     * Pull-to-refresh and load-more share loadData and differ only in how they set page. Auto
     * load-more is off, so the footer must be pulled to fetch the next page.
     */
    private fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(
                activity
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                activity
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                page = 1
                loadData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // For example, from page 1 this requests page 2. On success the items are
                // appended; on failure page goes back to 1.
                page++
                loadData()
            }
        // The RecyclerView never scrolls vertically by itself.
        val linearLayoutManager: LinearLayoutManager = object :
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter receives the ItemList reference, not a copy made here.
        homeOfficeItemPage =
            BiddingInformationPageFragmentAdapter(requireActivity(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
            homeOfficeItemPage
        // Separates rows with a divider whose thickness comes from dp_0_5 and whose colour comes
        // from co_tr.
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(
                NormalLLRVDecoration(
                    requireActivity().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                    ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.co_tr))
                )

            )
    }

    /**
     * Category id, sent as "cid" and compared with SingleBean.scode in keyword events.
     */
    private var cid = ""
    /**
     * Empty means no keyword filter. Once an event sets it, it stays for later refreshes and
     * load-more pages.
     */
    private var keyword = ""

    /**
     * Sends one request for the current page, cid and keyword. The reply is handled
     * asynchronously, so page may already have been changed by another trigger when the reply
     * arrives.
     */
    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key.
        var params: TreeMap<String, String> = TreeMap<String, String>()
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword)
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid)
        }

        // Adds the shared request parameters; the result is cast back to a TreeMap.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Without a stored token no request is sent. The dialog and both refresh indicators are
        // closed so the UI does not stay in a loading state.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    .finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    .finishRefresh()
            }
            return
        }
        retrofitHttpService.getMZhaobiaoCList(params)
            .enqueue(object : Callback<MZhaobiaoCListBean> {
                override fun onResponse(
                    call: Call<MZhaobiaoCListBean>,
                    response: Response<MZhaobiaoCListBean>
                ) {
                    onDialogEnd()
                    // Any exception is swallowed. For example, requireView throws
                    // IllegalStateException if the view is destroyed before the reply arrives.
                    try {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        // A null body, for example on a non-2xx reply, or an error code leaves the
                        // list as it was and steps a load-more page back; the empty-state and the
                        // adapter are still updated below.
                        if (response.body()?.code == 200) {
                            val bean =
                                response.body()!!.data
                            if (bean != null) {
                                //................数据填充..................
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (bean.list != null && bean.list!!
                                        .size > 0
                                ) {
                                    ItemList.addAll(
                                        bean.list!!
                                    )
                                }
                                // Non-numeric text keeps the previous total.
                                if (!TextUtils.isEmpty(bean.page_total)) {
                                    page_total = bean.page_total!!.toIntOrNull() ?: page_total
                                }
                            }
                        } else if (page > 1) page--
                        if (ItemList.size > 0) {
                            requireView().findViewById<TextView>(R.id.tv_no_data)
                                .visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                                View.VISIBLE
                        }
                        // Runs after every reply, including error codes, so the adapter always
                        // receives the current list.
                        homeOfficeItemPage.updatalist(ItemList)
                    } catch (ignored: java.lang.Exception) {
                    }
                }

                // The list is left unchanged; a failed load-more page is stepped back, and the
                // indicators (while the view exists) and the dialog are closed.
                override fun onFailure(call: Call<MZhaobiaoCListBean>, t: Throwable) {
                    if (page > 1) page--
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    onDialogEnd()
                }

            })


    }

    /**
     * Delivered on the main thread, so the view and list updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.scode) {
            //刷新榜单内容的关键词
            "BiddingInformationKeyWord" -> {
                event.data?.let {
                    val bean = event.data as SingleBean
                    // Only the instance whose cid equals the event's scode reloads. Other
                    // instances with different types ignore the event, and an empty cid never
                    // matches.
                    if (!TextUtils.isEmpty(bean.scode) && !TextUtils.isEmpty(cid) && cid == bean.scode) {
                        keyword = bean.data!!
                        onDialogStart()
                        // Starting from page 1 makes the keyword results replace the list.
                        page = 1
                        loadData()
                    }
                }
            }
        }
    }
}
