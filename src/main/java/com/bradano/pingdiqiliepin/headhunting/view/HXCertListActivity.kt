/*
 * Shows a paged, pull-to-refresh list of company certification entries fetched through a Retrofit
 * service. onCreate builds the service, reads an optional cityid extra, sets up the refresh layout
 * and RecyclerView in initView, then shows a loading dialog and requests page 1. loadData sends
 * page, pagesize and status, plus constant params and any stored token, and its callback either
 * replaces or extends ItemList, updates page_total, hands the list to the adapter and toggles the
 * empty view. The page counter is shared by the refresh and load-more listeners and the callback,
 * so the order is fixed: change page first, then call loadData.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.FragmentCompanyCertEnterAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_hx_cert_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

//好学的认证课程列表
class HXCertListActivity : MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    var title: String = ""

    /**
     * One list instance, passed to the adapter in initView and again through updatalist. Page 1
     * clears it and later pages append to it.
     */
    private var ItemList: MutableList<MCompanyCertBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeOfficeItemPage: FragmentCompanyCertEnterAdapter

    /**
     * One-based page counter. Load-more raises it before the request, and a failed load-more
     * lowers it again so the same page is asked for next time.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid: String = ""

    private var showAnswerDialog: MainListItemDialog? = null


    /**
     * Starts at 1, so load-more fetches nothing until a response supplies page_total. For example,
     * with "3", pages 2 and 3 load and then page 3 >= 3 stops further requests.
     */
    private var page_total: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hx_cert_list)
        iv_back.setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // cityid keeps its empty default unless the extra is present and non-empty.
        if (!TextUtils.isEmpty(intent!!.getStringExtra("cityid")))
            cityid = intent!!.getStringExtra("cityid")!!

        initView()

        // The dialog opened here is closed by onDialogEnd in both onResponse and onFailure.
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog if one was created, so it does not outlive the activity.
        if (showAnswerDialog != null) showAnswerDialog!!.dismiss()
    }

    private fun initView() {
        mInflater = LayoutInflater.from(context)
        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setOnRefreshListener {
            // Resetting to 1 makes the response clear ItemList before adding rows, so a refresh
            // replaces the list rather than appending to it.
            page = 1
            loadData()
        }
        refresh_layout.setOnLoadMoreListener {
            // Once the last known page is reached, the footer animation is simply ended and no
            // request is made.
            if (page >= page_total) {
                refresh_layout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }

        // Vertical list whose own scrolling is disabled
        val manager2 = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // context!! throws if the context is null. The adapter shares ItemList by reference.
        homeOfficeItemPage = FragmentCompanyCertEnterAdapter(context!!, ItemList)
        rv_view.layoutManager = manager2
        rv_view.adapter = homeOfficeItemPage

        // Rows are separated by a dp_10 gap drawn in the co_tr color.
        var px10 = context!!.resources.getDimensionPixelSize(R.dimen.dp_10)
        var color = ContextCompat.getColor(context!!, R.color.co_tr)
        rv_view.addItemDecoration(
                NormalLLRVDecoration(
                        px10,
                        ColorDrawable(color)
                )
        )
    }

    private fun loadData(){
        // The TreeMap keeps keys sorted. The cast below throws ClassCastException if
        // putAddConstantParams returns any other map type.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["status"] = "1"
        val addConstantMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty value is stored under "token".
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            addConstantMap["token"] = token
        }
        retrofitHttpService.getMCompanyCert(addConstantMap).enqueue(object :
            Callback<MCompanyCertBean?>{
            override fun onResponse(
                call: Call<MCompanyCertBean?>,
                response: Response<MCompanyCertBean?>
            ) {
                onDialogEnd()
                try {
                    // The layout is looked up again, and both animations are stopped whether this
                    // call was a refresh or a load-more. Any exception in this block is swallowed,
                    // which leaves the list and empty view as they were.
                    if (findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout).finishRefresh()
                    }

                    // A null body or a code other than 200 steps a load-more page back.
                    if (response.body()?.code == 200) {
                        if (response.body()!!.data != null) {
                            // page <= 1 covers both the first load and a refresh.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (response.body()!!.data.list != null  && response.body()!!.data.list.size > 0) {
                                ItemList.addAll(response.body()!!.data.list)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                // page_total arrives as a string. A non-numeric value throws here
                                // and is caught below, which skips the adapter update.
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                        // The adapter is refreshed for every 200 response, even when data is null.
                        homeOfficeItemPage.updatalist(ItemList)
                    } else if (page > 1) {
                        page--
                    }

                    // The empty view is shown only when no rows are held. After a failed load-more
                    // the earlier rows stay, so it remains hidden.
                    if (ItemList!!.size > 0) {
                        findViewById<LinearLayout>(com.bradano.pingdiqiliepin.R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(com.bradano.pingdiqiliepin.R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                }catch (e:Exception){

                }
            }

            // On failure the list and empty view are left as they were; the animations and the
            // dialog are ended and a load-more page is stepped back.
            override fun onFailure(call: Call<MCompanyCertBean?>, t: Throwable) {
                if (page > 1) {
                    page--
                }
                if (findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            // iv_back is the only view handled, and it closes the activity.
            iv_back -> {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        when (event?.scode) {
            "is_like_2" -> {
            }

        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
