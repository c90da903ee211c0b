/*
 * Shows a paged list of job postings in a RecyclerView, with pull-to-refresh and automatic
 * load-more. onCreate builds the views, shows the progress dialog and requests page 1. loadData
 * sends the current page counter with fixed filters, constant params and any stored token, and
 * fills the shared ItemList from the response. A first-page response replaces the list and later
 * pages append to it. When the server code is not 200 or the call fails, the counter is stepped
 * back, so the next load-more asks for the same page again.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.bradano.pingdiqiliepin.headhunting.adapter.FragmentCompanyMatchingEnterAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_hx_job_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HXJobListActivity : MBaseActivity(),
    View.OnClickListener {
    /**
     * Shared by reference with the adapter, which receives it again through updatalist after each
     * response.
     */
    private val ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = ArrayList()
    /**
     * The JVM name keeps this property's generated getter from clashing with Activity.getTitle().
     */
    @get:JvmName("getTitle_2")
    var title = ""
    private lateinit var homeOfficeItemPage: FragmentCompanyMatchingEnterAdapter


    /**
     * 1-based page counter. Refresh resets it to 1, load-more increments it before the request,
     * and failed loads decrement it again.
     */
    private var page = 1;
    private var pagesize = 10;
    private var cityid = ""
    private var page_total = 1;

    private var showAnswerDialog: MainListItemDialog? = null;

    lateinit var retrofitHttpService: RetrofitHttpService
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hx_job_list)
        iv_back.setOnClickListener(this)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // cityid is only overwritten when the extra is non-empty, so the !! cannot meet null;
        // otherwise it stays "".
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")!!
        }

        initView()
        // The dialog started here is ended by onDialogEnd in both onResponse and onFailure.
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showAnswerDialog != null) {
            showAnswerDialog!!.dismiss();
        }
    }

    private fun initView() {
        mInflater = LayoutInflater.from(context)

        refresh_layout.setRefreshHeader(ClassicsHeader(context));
        refresh_layout.setRefreshFooter(ClassicsFooter(context));
        refresh_layout.setEnableRefresh(true)
        refresh_layout!!.setEnableAutoLoadMore(true)
        // Resetting to 1 makes onResponse clear ItemList before adding, so a refresh after three
        // pages drops 30 items and shows the fresh 10.
        refresh_layout!!.setOnRefreshListener {
            page = 1
            loadData()
        }
        refresh_layout!!.setOnLoadMoreListener {
            // If this request fails, the counter rolls back; for example page 3 failing returns it
            // to 2.
            page = page + 1
            loadData()
        }
        // The list sits inside a scrolling parent, so it does not scroll by itself
        var llm = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }


        homeOfficeItemPage = FragmentCompanyMatchingEnterAdapter(context!!, ItemList)

        rv_view.setLayoutManager(llm)
        rv_view.setAdapter(homeOfficeItemPage)
        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        );
    }

    private fun loadData() {

        // TreeMap keeps the request parameters ordered by key.
        var map = TreeMap<String, String>();

        map.put("page", "" + page)
        map.put("pagesize", pagesize.toString())
        map.put("status", "1")
        map.put("is_zph", "0")

        val params = Constant.putAddConstantParams(map)
        // Throws if putAddConstantParams returns another Map type. After this line params is
        // smart-cast, so put works on it.
        params as TreeMap<String, String>

        // The token is added only when one is stored and non-empty.
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("token")
            )
        ) {
            val token: String = ShareUtil(context).GetContent("token")

            params.put("token", token)
        }

        val call = retrofitHttpService.getMCompanyCJobListLietou(params)
        call.enqueue(object : Callback<MCompanyCJobListBean> {
            override fun onResponse(
                call: Call<MCompanyCJobListBean>,
                response: Response<MCompanyCJobListBean>
            ) {
                onDialogEnd()
                try {
                    // Both finish calls run, so whichever of refresh or load-more started this
                    // request stops its indicator.
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                    // Retrofit's body() is null for an unsuccessful HTTP status, so !! throws into
                    // the catch below and skips the list update.
                    val signResponse = response.body()!!
                    if (signResponse.code == 200) {
                        signResponse.data.let {
                            if (it != null) {
                                // Page 1 or lower replaces the list; higher pages append.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (it.list != null) {
                                    if (it.list.size > 0) ItemList.addAll(it.list)
                                }
                                // page_total arrives as a string and is parsed only when
                                // non-empty; a non-numeric value throws into the catch.
                                if (!TextUtils.isEmpty(it.page_total)) page_total =
                                    it.page_total.toInt()
                            }
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                    } else if (page > 1) {
                        // A non-200 server code undoes the increment, so a later load-more retries
                        // the same page.
                        page--
                    }
                    // The empty-state view depends only on the list size after this response, not
                    // on whether the response succeeded.
                    if (ItemList != null && ItemList.size > 0) {
                        ll_is_no_data.visibility = View.GONE
                    } else {
                        ll_is_no_data.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                // A network failure undoes the page increment in the same way.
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
        // Only the back icon is wired to this listener, so it closes the screen.
        if (v == iv_back) {
            finish()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode.equals("is_like_2")) {
            }
        }
    }

}
