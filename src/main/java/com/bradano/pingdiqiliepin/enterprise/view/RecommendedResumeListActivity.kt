package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseRecommendResumeManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendedResumeListActivity: MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var isLoadData = false
    private var tab_position = 0
    private var cityid = ""
    private val ItemList = ArrayList<MCompanyCResumeListBean.DataBean.ListBean>()
    private lateinit var homeOfficeItemPage: EnterpriseRecommendResumeManagementFragmentAdapter
    private var page = 1
    private var pagesize = 10
    private var isRefresh = true
    private var page_total = 1
    private var isViewLoad = true
    private var join_id = ""
    private var status = "0"
    private var is_zph = "0"
    private val titles = ArrayList<String>()
    private val likeList = ArrayList<CheckJoinCompanyBean.DataBean.ListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommended_resume_list)
        // class_name becomes the status filter sent with every list request; a missing or empty
        // extra keeps "0".
        if (!TextUtils.isEmpty(intent!!.getStringExtra("class_name"))){
            status = intent!!.getStringExtra("class_name")!!
        }
        // type becomes is_zph; a missing or empty extra keeps "0".
        if (!TextUtils.isEmpty(intent!!.getStringExtra("type"))){
            is_zph = intent!!.getStringExtra("type")!!
        }

        initView()
        isRefresh = true
        page = 1
        onDialogStart()
        loadData()
    }

    /**
     * Returning true registers this activity so onEventReceived gets the join events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true) //启用刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false) //关闭滑动自动加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            isRefresh = true
            page = 1
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .setOnLoadMoreListener {
                    isRefresh = false
                    // page rises before the request, and since it is then above 1 the response
                    // appends instead of clearing.
                    page++
                    loadData()
                }
        homeOfficeItemPage = EnterpriseRecommendResumeManagementFragmentAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
        ))
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // info_update is posted with empty data on every destroy, whether or not anything changed
        // here.
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Runs on the main thread because handlers start dialogs and later touch views. Events with
     * null data are ignored; non-null data must be a CheckJoinCompanyBean.DataBean.ListBean or the
     * cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            when (it.scode) {
                "application_join_the_company_refuse" -> {
                    if (it.data != null) {
                        // The id is kept in a field because the request builders read join_id, not
                        // a parameter.
                        join_id = (it.data as CheckJoinCompanyBean.DataBean.ListBean).id
                        // "2" is sent for a refuse event and "1" for an agree event.
                        editJoinStatus("2")
                    }
                }
                "application_join_the_company_agree" -> {
                    if (it.data != null) {
                        join_id = (it.data as CheckJoinCompanyBean.DataBean.ListBean).id
                        editJoinStatus("1")
                    }
                }
                "application_join_the_company_move_out" -> {
                    if (it.data != null) {
                        join_id = (it.data as CheckJoinCompanyBean.DataBean.ListBean).id
                        // The argument is not added to the request map; only join_id is sent.
                        editJoinMoveOut("1")
                    }
                }
            }
        }
    }

    private fun editJoinStatus(status: String) {
        val map = TreeMap<String, String>()
        map.put("join_id", join_id)
        map.put("status", status)
        // The cast throws ClassCastException if putAddConstantParams returns a Map that is not a
        // TreeMap.
        val newMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getEditJoinStatus(newMap)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // body()!! throws on a response without a body; the empty catch then
                        // leaves only the dialog closed.
                        if (response.body()!!.code == "200") {
                            // join_id is cleared only after a 200, so after a failure it still
                            // holds the last id.
                            join_id = ""
                            page = 1
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private fun editJoinMoveOut(status: String) {
        val map = TreeMap<String, String>()
        map.put("join_id", join_id)
        val newMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getEditJoinMoveOut(newMap)
                .enqueue(object : Callback<TBaseBean> {
                    override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                        onDialogEnd()
                        try {
                            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                            }
                            if (response.body()!!.code == "200") {
                                join_id = ""
                                page = 1
                                loadData()
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    private fun loadData() {
        val map = TreeMap<String, String>()
        // page and pagesize go as strings; page 3 with pagesize 10 asks for the third batch of 10.
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["status"] = status
        map["is_zph"] = is_zph
        // is_recom is always "1" on this screen.
        map["is_recom"] = "1"
        val newMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMCompanyResumeList(newMap)
                .enqueue(object : Callback<MCompanyCResumeListBean> {
                    override fun onResponse(call: Call<MCompanyCResumeListBean>, response: Response<MCompanyCResumeListBean>) {
                        // Called for every load, including those from refresh and load-more that
                        // never called onDialogStart.
                        onDialogEnd()
                        try {
                            // One callback serves the initial load, pull-to-refresh, load-more and
                            // the reloads after join edits, so both indicators are stopped.
                            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                            }
                            // code is parsed with toInt(); a non-numeric code throws and the empty
                            // catch below skips both the adapter update and the empty-state
                            // toggle.
                            if (response.body()!!.code?.toInt() == 200) {
                                val bean = response.body()!!.data
                                if (bean != null) {
                                    // The list is cleared whenever page is 1, whatever isRefresh
                                    // holds, so the reloads after a status change or move-out
                                    // (which set page to 1) replace the list instead of appending
                                    // to it.
                                    if (page <= 1) {
                                        ItemList.clear()
                                    }
                                    if (bean.list != null && bean.list.size > 0) {
                                        ItemList.addAll(bean.list)
                                    }
                                    // page_total is kept only when the server sends a non-empty
                                    // value; a non-numeric one throws here, before updatalist
                                    // runs, so the adapter keeps its old contents.
                                    if (!TextUtils.isEmpty(bean.page_total)) {
                                        page_total = bean.page_total.toInt()
                                    }
                                }
                                homeOfficeItemPage.updatalist(ItemList)
                            }
                            // This runs even when code is not 200, so the empty-state view
                            // reflects whatever ItemList already held.
                            if (ItemList != null && ItemList.size > 0) {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<MCompanyCResumeListBean>, t: Throwable) {
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        onDialogEnd()
                    }
                })
    }
}
