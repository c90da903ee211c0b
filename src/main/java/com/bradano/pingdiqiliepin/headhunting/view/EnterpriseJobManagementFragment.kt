/*
 * Shows a paged list of job entries fetched from a Retrofit service, filtered by a status and an
 * is_zph value taken from the fragment arguments. onViewCreated reads the arguments, builds the
 * refresh layout and RecyclerView in initView, creates the service and requests page 1.
 * Pull-to-refresh resets page to 1, and load-more advances it until page_total is reached.
 * loadData's callback replaces or extends ItemList and toggles the empty-state view. EventBus
 * messages also reset to page 1 and reload, so page, page_total and ItemList are shared by the
 * listeners, the callback and the event handler.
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
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseJobManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobManagementFragment : BaseFragment(), View.OnClickListener {
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: EnterpriseJobManagementFragmentAdapter

    /**
     * This is the same list object handed to the adapter, and it is changed in place: it is
     * cleared when a response arrives for page 1 or lower, and extended for later pages.
     */
    private var ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = ArrayList()

    /**
     * Page numbers are 1-based. Load-more increments this before the request, and onFailure undoes
     * that step so the same page is asked for again.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Holds the page count from the latest successful response. Because it starts at 1 with page
     * at 1, load-more does nothing until a response reports more pages.
     */
    private var page_total = 1
    private var isLoadData = false
    private var isViewLoad = true
    /**
     * Sent as the "status" parameter; "0" unless the "class_name" argument is non-empty.
     */
    private var status = "0"

    /**
     * Sent as the "is_zph" parameter; "0" unless the "type" argument is non-empty.
     */
    private var is_zph = "0"

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Data is loaded in onViewCreated, so nothing happens here
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val arguments = arguments
        // arguments!! throws if the fragment was built without a Bundle; getInstance always sets
        // one. A missing or empty value keeps the default.
        if (!TextUtils.isEmpty(arguments!!.getString("type"))) {
            is_zph = arguments.getString("type")!!
        }
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments.getString("class_name")!!
        }

        // initView must run before loadData, because the response callback uses
        // homeOfficeItemPage, which is created there.
        initView()

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // The empty-state view stays visible until a response puts at least one item into the
        // list.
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
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                // With page at 1, the response handler clears the list before adding, so the
                // results replace the old ones instead of being appended.
                page = 1
                loadData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // For example, with page_total 3 and page 3 the indicator is closed and nothing is
                // sent; with page 2, page becomes 3 and that page is requested.
                if (page >= page_total) {
                    it.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                page++
                loadData()
            }

        // Vertical list with its own scrolling disabled
        val mLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(activity, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        homeOfficeItemPage =
            EnterpriseJobManagementFragmentAdapter(requireContext(), ItemList)

        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )
    }

    private fun loadData() {


        // A TreeMap keeps the parameters in sorted key order.
        val params = TreeMap<String, String>()

        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["status"] = status
        params["is_zph"] = is_zph

        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMCompanyCJobListLietou(treeMap)
            .enqueue(object :
                Callback<MCompanyCJobListBean> {
                override fun onResponse(
                    call: Call<MCompanyCJobListBean>,
                    response: Response<MCompanyCJobListBean>
                ) {
                    // Any exception here, such as requireView() after the view is gone, a null
                    // body, or a non-numeric page_total, ends normal handling; the catch still
                    // shows whatever the list holds.
                    try {


                        // Both indicators are closed whichever action started the request, since
                        // this callback does not know which one it was.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }

                        // Only code 200 changes the list and the adapter. Any other code leaves
                        // the list as it was and only updates the empty-state view below.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                // For example, a response for page 1 clears and refills the list,
                                // while a response for page 2 appends its items after the ten
                                // already shown.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (response.body()!!.data!!.list != null) {
                                    if (response.body()!!.data!!.list!!.size > 0) {
                                        ItemList.addAll(response.body()!!.data!!.list!!)
                                    }
                                }
                                // An empty page_total keeps the previous value. "4" becomes 4,
                                // which allows three more load-more steps from page 1.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                    page_total = response.body()!!.data!!.page_total!!.toInt()
                                }
                            }
                            homeOfficeItemPage.updatalist(
                                ItemList
                            )
                        }

                        if (ItemList != null && ItemList.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // After the view is destroyed, view is null, so the UI update is skipped.
                        if (view != null) {
                            homeOfficeItemPage.updatalist(ItemList)
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                if (ItemList.size > 0) View.GONE else View.VISIBLE
                        }
                    }

                }

                // Called on network or conversion errors. The list and the empty-state view are
                // left unchanged.
                override fun onFailure(
                    call: Call<MCompanyCJobListBean>,
                    t: Throwable
                ) {
                    // A failed load-more must not skip its page on the next attempt.
                    if (page > 1) page--

                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }

                }

            })


    }

    override fun onClick(v: View?) {
    }


    /**
     * Delivered on the main thread. Each handled code restarts from page 1, so the next response
     * replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(msg: Event<Any>?) {
        if (msg != null) {
            when (msg.scode) {
                "refresh_homepage_data" -> {
                    page = 1
                    loadData()
                }
                "rv_hot_city" -> {
                    if (msg.data != null) {
                        // The data must be a HotCityBean.DataBean; any other type throws
                        // ClassCastException here. cityid is stored but is not among the
                        // parameters loadData sends.
                        cityid = (msg.data as HotCityBean.DataBean).id
                        page = 1
                        loadData()
                    }
                }

                "switch_city_right_l" -> {
                    if (msg.data != null) {
                        val contentXBean = msg.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // An empty id is ignored, so no reload happens.
                        if (!TextUtils.isEmpty(contentXBean.id)) {
                            cityid = contentXBean.id
                            page = 1
                            loadData()
                        }


                    }
                }
            }
        }
    }

    companion object {

        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * type becomes is_zph and class_name becomes status once onViewCreated reads the Bundle.
         */
        fun getInstance(type: String, class_name: String): EnterpriseJobManagementFragment {
            val enterpriseJobManagementFragment = EnterpriseJobManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            enterpriseJobManagementFragment.arguments = bundle
            return enterpriseJobManagementFragment
        }


        private const val UI_ANIMATION_DELAY = 300
    }


}
