/*
 * Shows company certification entries with status "1" in a paged list with pull-to-refresh and
 * load-more. onCreate reads the optional "cityid" extra, sets up the refresh layout and
 * RecyclerView in initView, starts the progress dialog, then calls loadData for page 1. loadData
 * sends page, pagesize, status and the stored token, merged with Constant's shared parameters, to
 * getMCompanyCert. The callback replaces ItemList on page 1 or appends to it on later pages,
 * records page_total, pushes the list to the adapter and toggles the empty-state view. The
 * listeners move page forward before each request, and a failed request moves it back, so the next
 * load-more asks for the same page again.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.bradano.pingdiqiliepin.enterprise.adapter.FragmentCompanyCertEnterAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HXCertListActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    var mInflater: LayoutInflater? = null
    /**
     * Dismissed in onDestroy when set.
     */
    private var showAnswerDialog: MainListItemDialog? = null
    var title = ""

    /**
     * The same list instance is given to the adapter and passed again to updatalist, so every
     * response mutates the list the adapter already holds.
     */
    private val ItemList: MutableList<MCompanyCertBean.DataBean.ListBean> =
        ArrayList<MCompanyCertBean.DataBean.ListBean>()
    private lateinit var homeOfficeItemPage: FragmentCompanyCertEnterAdapter
    /**
     * 1-based number of the page last requested; page_total, reported by the server, caps how far
     * load-more goes.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Starts at 1, so load-more is refused until a response reports a larger page_total. For
     * example, with page_total "3", load-more fetches pages 2 and 3 and then stops.
     */
    private var page_total = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hx_cert_list)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")!!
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

        mInflater = LayoutInflater.from(context)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(
                context
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                context
            )
        )

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        //设置是否开启自动加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)

        // A pull-to-refresh resets page to 1, so the response handler clears ItemList and replaces
        // the list instead of appending.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(OnRefreshListener {
                page = 1
                loadData()
            })

        // At the last known page this only ends the loading footer and sends no request; otherwise
        // it advances page before loading.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(OnLoadMoreListener {
                if (page >= page_total) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    return@OnLoadMoreListener
                }
                page += 1
                loadData()
            })

        // The RecyclerView itself cannot scroll vertically with this manager.
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false //禁止滑动
                }
            }

        // The adapter receives ItemList itself, not a copy.
        homeOfficeItemPage = FragmentCompanyCertEnterAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(homeOfficeItemPage)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )
    }

    private fun loadData() {


        // TreeMap keeps the request keys sorted. The cast on the following merge requires
        // putAddConstantParams to return a TreeMap, or it throws ClassCastException.
        var map: MutableMap<String, String> = TreeMap<String, String>()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        map.put("status", "1")

        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is added only when a non-empty value is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }

        retrofitHttpService.getMCompanyCert(map)
            .enqueue(object : Callback<MCompanyCertBean?> {
                override fun onResponse(
                    call: Call<MCompanyCertBean?>,
                    response: Response<MCompanyCertBean?>
                ) {
                    // The dialog is closed before parsing, so it ends even if the parsing below
                    // throws.
                    onDialogEnd()
                    try {
                        // Both finish calls run because either a refresh or a load-more may have
                        // started this request, and finishing the one that is not active is
                        // harmless.
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }

                        // A null body makes the safe call yield null, which is not 200, so it
                        // takes the same rollback path as an error code.
                        if (response.body()?.code == 200) {
                            if (response.body()!!.data != null) {
                                if (page <= 1) {
                                    ItemList.clear()
                                }

                                if (response.body()!!.data!!.list != null) {
                                    if (response.body()!!.data!!.list!!.size > 0) {
                                        ItemList.addAll(response.body()!!.data!!.list!!)
                                    }
                                }

                                // A non-numeric page_total throws here. The catch below swallows
                                // it, so items already appended are not pushed to the adapter and
                                // the empty-state view is not updated.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                    page_total =
                                        Integer.parseInt(response.body()!!.data!!.page_total)
                                }
                            }
                            homeOfficeItemPage.updatalist(ItemList)
                        } else if (page > 1) {
                            page -= 1
                        }


                        // The empty-state view follows the list contents, not the response, so an
                        // error on a later page keeps the earlier rows visible.
                        if (ItemList != null && ItemList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                    } catch (ex: Exception) {
                    }
                }

                // Network or conversion failure: page is rolled back as in the non-200 case, the
                // refresh indicators stop and the dialog closes, while ItemList is left unchanged.
                override fun onFailure(call: Call<MCompanyCertBean?>, t: Throwable) {
                    if (page > 1) {
                        page -= 1
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                }
            })
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
    }

    /**
     * Returning true has MBaseActivity register this activity with EventBus, so onEventReceived
     * can receive events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread. Only the "is_like_2" code is matched, and its branch is empty,
     * so no event changes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        if (event != null) {
            when (event.scode) {
                "is_like_2" -> {

                }
            }
        }
    }
}
