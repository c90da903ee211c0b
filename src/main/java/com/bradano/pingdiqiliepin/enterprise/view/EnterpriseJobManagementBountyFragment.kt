/*
 * Shows one page-by-page list of bounty jobs from the server, with pull-to-refresh and load-more.
 * The arguments set by getInstance become the status and is_zph request fields, and onViewCreated
 * reads them, builds the list, creates the service and requests page 1. loadData remembers which
 * page it asked for, and the callback drops any reply that a newer request has made stale. A reply
 * for page 1 replaces ItemList, and a reply for a later page appends to it. EventBus events reset
 * to page 1 and reload.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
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
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseJobManagementFragmentBountyAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class EnterpriseJobManagementBountyFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private val AUTO_HIDE = true

        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300

        @SuppressLint("WrongConstant", "DefaultLocale", "SetTextI18n")
        fun getInstance(type: String, class_name: String): EnterpriseJobManagementBountyFragment {
            val sampleFragment = EnterpriseJobManagementBountyFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            sampleFragment.arguments = bundle
            return sampleFragment
        }
    }

    lateinit var retrofitHttpService:RetrofitHttpService
    /**
     * The adapter holds this same list instance, so the clearing and appending in the response
     * callback are what it displays.
     */
    private  var ItemList=ArrayList<MCompanyCJobListBean.DataBean.ListBean>()

    /**
     * Pull-to-refresh sets this to 1 and load-more increments it before requesting. A failed or
     * non-200 load-more steps it back, so the next attempt asks for the same page again.
     */
    private  var page=1
    private  var pagesize=10
    private  var cityid=""
    private  var page_total=1

    private var isLoadData = false

    private var isViewLoad = true

    /**
     * Both stay "0" when the matching argument is missing or empty.
     */
    private var status="0"
    private var is_zph="0"
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    /**
     * initView needs the inflated view. The service must be assigned before loadData, because
     * reading the lateinit field earlier throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = arguments
        // The !! throws if the fragment was created without arguments rather than through
        // getInstance.
        if (!TextUtils.isEmpty(b!!.getString("type"))) {
            is_zph = b.getString("type")!!

        }

        if (!TextUtils.isEmpty(b.getString("class_name"))) {
            status = b.getString("class_name")!!

        }
        initView()
        retrofitHttpService=RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The empty-state panel is shown until the first successful reply with items hides it.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility=View.VISIBLE
        loadData()
    }

    private lateinit var homeOfficeItemPage: EnterpriseJobManagementFragmentBountyAdapter

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(activity)
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(activity)
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()
        }
        // The page is incremented before loadData, so the request carries the next page number.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {it ->
            page+=1
            loadData()

        }
        // The RecyclerView itself never scrolls vertically.
        val linearLayoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        homeOfficeItemPage = EnterpriseJobManagementFragmentBountyAdapter(
            requireContext(),
            ItemList
        )
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager=linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter=homeOfficeItemPage
        //添加线条
        val normalLLRVDecoration = NormalLLRVDecoration(
            requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
        )
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(normalLLRVDecoration)
    }


    /**
     * requestPage captures the page at call time. For example, if load-more asks for page 2 and a
     * refresh then sets page to 1, the page 2 reply arrives with requestPage 2, which is not equal
     * to page 1, so it is ignored.
     */
    private fun loadData() {

        val requestPage = page
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["page"]= requestPage.toString()
        map["pagesize"] = pagesize.toString()
        map["status"]=status
        map["is_zph"]=is_zph

        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        val addConstantParams: TreeMap<String, String> =
            Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            addConstantParams["token"]=ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMCompanyCJobListRewardCompany(addConstantParams).enqueue(object :
            Callback<MCompanyCJobListBean> {

            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<MCompanyCJobListBean>,
                response: Response<MCompanyCJobListBean>
            ) {
                try {
                    // The spinners are stopped before the staleness check, so even an ignored
                    // reply ends the refresh or load-more animation.
                    if ( requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (requestPage != page) return
                    // A null body makes !! throw, and the catch below handles it. A non-200 code
                    // on a later page steps page back by one.
                    if (response.body()!!.code==200){
                        var data = response.body()!!.data
                        if (data!=null){
                            // A first-page reply replaces the list, and later pages append to it.
                            if (requestPage<=1){
                                ItemList.clear()
                            }
                            if (data.list!=null && data.list!!.size>0){
                                ItemList.addAll(data.list!!)
                            }
                            // page_total arrives as a string and is parsed with toInt.
                            if (!TextUtils.isEmpty(data.page_total)){
                                page_total = data.page_total!!.toInt()
                            }
                        }

                        //获取数据源填充
                        homeOfficeItemPage.updatalist(ItemList)
                    } else if (page > 1) {
                        page -= 1
                    }
                    // The empty-state panel is hidden only while ItemList has at least one entry.
                    if (ItemList!=null && ItemList.size>0){
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility=View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility=View.VISIBLE
                    }
                }catch (e: java.lang.Exception){
                    Log.e("JobMgmtBounty", "Failed to handle job list response", e)
                }

            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                // A failed request stops the spinners and steps page back after a failed
                // load-more. ItemList is left as it is.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
                // view? returns null after the view is destroyed, so this path does not throw.
                val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }

            }

        })
    }

    /**
     * Runs on the main thread. Both city events store the id and reload from page 1. The casts
     * throw ClassCastException if data carries a different type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "switch_city_right_l" -> {
                    if (event.data!=null){
                        val data: MultiCityBean.DataBean.CityBean.ListBeanX = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (! TextUtils.isEmpty(data.id)){
                            cityid=data.id
                            page=1
                            loadData()
                        }
                    }
                }
                "rv_hot_city" -> {
                    if (event.data!=null){
                        val data: HotCityBean.DataBean = event.data as HotCityBean.DataBean
                        cityid=data.id
                        page=1
                        loadData()
                    }
                }
                "refresh_homepage_data" -> {
                    page=1
                    loadData()

                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {

    }

}
