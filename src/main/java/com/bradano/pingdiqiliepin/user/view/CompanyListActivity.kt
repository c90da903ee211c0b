/*
 * Loads a paged list of company matching entries through Retrofit and shows it in a RecyclerView
 * inside a SmartRefreshLayout, filtered by a city id when the launching intent carries one.
 * onCreate creates the service, reads cityid, wires the refresh and load-more listeners, calls
 * onDialogStart and then requests page 1. Pull-to-refresh resets page to 1 and load-more advances
 * it before each call to loadData. The callback replaces or extends ItemList2, the same list the
 * adapter was built on, and moves page back when a later page does not load.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingUserAdapter
import com.bradano.pingdiqiliepin.user.adapter.TopicDetailsAdapter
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

class CompanyListActivity : MBaseActivity() ,View.OnClickListener{

    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingUserAdapter
    private var homeOfficeItemPage: TopicDetailsAdapter? = null
    var mInflater: LayoutInflater? = null
    lateinit var  retrofitHttpService: RetrofitHttpService
    private var showAnswerDialog: MainListItemDialog? = null
    private var title:String  = ""
    /**
     * Shared with the adapter: cleared when a page-1 response succeeds and appended to on later
     * pages, so it holds every page loaded so far.
     */
    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * One-based page number sent with each request; load-more raises it first, and the callback
     * lowers it again if that page fails, so the next load-more asks for the same page.
     */
    private var page: Int = 1
    private val pagesize = 10
    private var cityid = ""
    /**
     * Replaced only when a response carries a non-empty, numeric page_total.
     */
    private var page_total = 1

    fun getTitle_2(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_company_list)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // When the extra is missing or empty, cityid stays empty and loadData leaves it out of the
        // request.
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid= intent.getStringExtra("cityid")!!
        }
        initView()
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        showAnswerDialog?.dismiss()

    }

    private fun initView() {
        mInflater = LayoutInflater.from(this.context)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout -> //下拉刷新
            page = 1
            loadData()
        }
        // page is raised before the request, so a failure must undo it; onFailure and the non-200
        // branch do this.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout ->
            page++
           loadData()
        }

        // Vertical list whose own scrolling is disabled
        val mLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter gets the ItemList2 instance itself, so changes to the list are what it later
        // displays.
        fragmentCompanyMatchingItemAdapter = FragmentCompanyMatchingUserAdapter(context!!, ItemList2)

        findViewById<RecyclerView>(R.id.rv_view).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = fragmentCompanyMatchingItemAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(context?.resources?.getDimensionPixelSize(
                R.dimen.dp_10)!!,ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))

    }
    private fun loadData(){
        // A TreeMap keeps the request parameters sorted by key; the cast below requires
        // putAddConstantParams to hand back a TreeMap.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = "$page"
        map["pagesize"] = "$pagesize"
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is added only when a non-empty one is stored; otherwise the request goes
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyMatching(params).enqueue(object : Callback<MJobCCertBean?> {
            override fun onResponse(call: Call<MJobCCertBean?>, response: Response<MJobCCertBean?>) {
                onDialogEnd()
                try {
                    // Both loading states are closed whichever gesture started the request, so the
                    // header or footer indicator always stops.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // On success, a page of 1 or less clears the list first, so a refresh replaces
                    // the old rows instead of appending duplicates.
                    if (response.body()?.code == 200) {
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null && response.body()!!.data.list!!.size > 0) {
                                ItemList2.addAll(response.body()!!.data.list!!)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                // A page_total that is not numeric keeps the previous total.
                                page_total = response.body()!!.data.page_total!!.toIntOrNull() ?: page_total
                            }
                        }
                    } else if (page > 1) {
                        // A rejected later page rolls the counter back; for example, a failed load
                        // of page 3 leaves page at 2. A rejected page 1 stays at 1 and keeps the
                        // old rows.
                        page--
                    }
                    // An empty list shows tv_no_data; this also happens when page 1 returns no
                    // items.
                    if (ItemList2.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // The adapter is refreshed after every response, even a non-200 one, so it
                    // always matches ItemList2.
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (e: Exception) {
                }
            }

            // On a network error the previous rows stay in place; only page is rolled back and the
            // refresh indicators are closed.
            override fun onFailure(call: Call<MJobCCertBean?>, t: Throwable) {
                onDialogEnd()
                if (page > 1) {
                    page--
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is compared by identity with the back button, which is the only
            // view this listener is set on.
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    fun onEventReceived(event: Event<Any>?) {
        when(event?.scode) {
            "is_like_2" -> {
            }
        }
    }

}
