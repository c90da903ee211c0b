/*
 * Shows a paged list of company job postings in a RecyclerView inside a pull-to-refresh layout,
 * fetching each page through Retrofit. onCreate reads an optional "cityid" extra, builds the
 * views, starts the loading dialog and requests the first page. Pull-to-refresh and load-more both
 * change the shared page counter and then call loadData, whose callback updates ItemList and the
 * empty-state view. On a successful response, page 1 replaces the list and later pages append to
 * it, while a failed load-more rolls the counter back.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.FragmentCompanyMatchingEnterAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_hx_job_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HXJobListActivity : MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null
    /**
     * This is the same list instance given to the adapter in initView; loadData changes it in
     * place and then hands it back to updatalist.
     */
    private var ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = mutableListOf()
    private lateinit var homeOfficeItemPage: FragmentCompanyMatchingEnterAdapter

    /**
     * The page number to request is 1-based. Load-more raises it before the call, and a failed or
     * non-200 load-more lowers it again. For example, a failed request for page 3 leaves page at
     * 2, so the next load-more asks for page 3 again.
     */
    private var page = 1
    private var pagesize = 10  //每页数
    private var page_total = 1 //总页数
    private var cityid = ""

    // Activity already has getTitle(), so the getter gets its own JVM name
    @get:JvmName("getTitle_2")
    var title: String = ""

    lateinit var retrofitHttpService: RetrofitHttpService
    private var showAnswerDialog: MainListItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hx_job_list)
        iv_back.setOnClickListener(this)

        // The service must be created before loadData runs, because it is a lateinit property and
        // an earlier read would throw.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // isEmpty is true for both null and "", so the !! on the next line cannot see a null.
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")!!
        }

        initView()
        // This is paired with the onDialogEnd calls in both Retrofit callbacks.
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showAnswerDialog != null)
            showAnswerDialog?.dismiss()
    }

    private fun initView() {
        mInflater = LayoutInflater.from(context)

        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))

        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableAutoLoadMore(true)

        // Resetting page to 1 makes the response clear ItemList, so a refresh replaces the data
        // instead of appending to it.
        refresh_layout.setOnRefreshListener {
            page = 1
            loadData()
        }

        refresh_layout.setOnLoadMoreListener {
            page++
            loadData()
        }

        // Vertical scrolling is turned off for the list's own layout manager.
        val linearLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false //禁止滑动
                    }
                }
        homeOfficeItemPage = FragmentCompanyMatchingEnterAdapter(context!!, ItemList)
        rv_view.layoutManager = linearLayoutManager
        rv_view.adapter = homeOfficeItemPage

        // Adds dp_10 of spacing between items, drawn in the co_tr color.
        rv_view.addItemDecoration(
                NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr)))
        )
    }

    private fun loadData() {
        // A TreeMap keeps the request parameters sorted by key. The cast below requires
        // putAddConstantParams to return a TreeMap; any other map type throws ClassCastException.
        val hashMap = TreeMap<String, String>()
        hashMap["page"] = page.toString()
        hashMap["pagesize"] = pagesize.toString()
        hashMap["status"] = "1"
        hashMap["is_zph"] = "0"

        val m = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        // The token is sent only when one is stored; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            m["token"] = ShareUtil(context).GetContent("token")
        }
        val dataCall: Call<MCompanyCJobListBean> = retrofitHttpService.getMCompanyCJobList(m)
        // The request runs asynchronously. With Retrofit on Android, both callbacks are delivered
        // on the main thread.
        dataCall.enqueue(object : Callback<MCompanyCJobListBean?> {
            override fun onResponse(call: Call<MCompanyCJobListBean?>, response: Response<MCompanyCJobListBean?>) {
                onDialogEnd()
                try {
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                    // A null body is handled like a non-200 code. The catch below swallows parse
                    // failures, leaving the list and the empty-state view as they were.
                    if (200 == response.body()?.code) {
                        response.body()!!.data?.let { data ->
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data.list.isNotEmpty()) {
                                ItemList.addAll(data.list)
                            }
                            if (!TextUtils.isEmpty(data.page_total)) {
                                // A non-numeric page_total throws NumberFormatException. The empty
                                // catch swallows it, and updatalist and the empty-state update are
                                // then skipped.
                                page_total = data.page_total.toInt()
                            }
                        }
                        homeOfficeItemPage.updatalist(ItemList)
                    } else if (page > 1) {
                        page--
                    }

                    // The empty-state layout shows only when no items remain after this response.
                    if (ItemList.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    } else
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            // The failure path does the same page rollback and stops the refresh and load-more
            // animations.
            override fun onFailure(call: Call<MCompanyCJobListBean?>, t: Throwable) {
                if (page > 1) {
                    page--
                }
                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore()
                    refresh_layout.finishRefresh()
                }
                onDialogEnd()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> finish()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode == "is_like_2") {
            }
        }
    }
}
