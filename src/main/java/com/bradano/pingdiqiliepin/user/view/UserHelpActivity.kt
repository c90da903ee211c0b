/*
 * Shows a list of help articles fetched from the server, with a back button, a feedback entry and
 * a customer-service chat entry. onCreate wires the clicks and builds the list and refresh layout
 * in initView, then creates the Retrofit service, shows the loading dialog and calls loadData.
 * loadData needs the adapter from initView to exist already. Each response with code 200 replaces
 * or extends ItemList and pushes it to the adapter. Changes to an item's expanded state come back
 * as EventBus events, which copy the select flag onto the stored item with the same id. Feedback
 * and chat both need a stored token; without one they open the login screen instead.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HelpArticlBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.HomeUserHelpAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserHelpActivity : MBaseActivity(), View.OnClickListener {
    /**
     * loadData reads this only to decide whether to clear ItemList before adding the new batch.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    /**
     * Backing list handed to the adapter and changed in place by loadData and onEventReceived;
     * each change is followed by updatalist.
     */
    private val ItemList = mutableListOf<HelpArticlBean.DataBean>()
    private lateinit var homeUserHelpAdapter: HomeUserHelpAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_help)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_left).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_right).setOnClickListener(this)
        initView()
        // Created before loadData runs, because loadData calls this service straight away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The loading dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        loadData()
    }

    private fun chatKefu() {
        ChatUtil.toChatWithActivity(this, "admin_pdq", "示例公司在线客服", "", "")
    }

    private fun initView() {
        // Vertical list that does not scroll by itself
        var layoutManager = object : LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeUserHelpAdapter = HomeUserHelpAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeUserHelpAdapter
        // Draws a divider of dp_0_5 height in the co_tr colour between rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(
            context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5),
            ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
        ));
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(this))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true);//是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false);//是否启用上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Page 1 makes onResponse clear ItemList first, so a pull-to-refresh replaces the list
            // instead of appending to it.
            page = 1
            loadData()
        }
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // A page above 1 makes onResponse keep the existing items and append the new batch.
            page++
            loadData()
        }
    }

    private fun loadData() {
        // TreeMap keeps the parameters sorted by key. The result of putAddConstantParams is cast
        // back to TreeMap, so a different map type would throw ClassCastException.
        val map = TreeMap<String, String>()
        // The stored user type is sent as "type" only when it is non-empty.
        val getuser_type = ShareUtil(context).GetContent("usertype")
        if (!TextUtils.isEmpty(getuser_type)) {
            getuser_type.equals("2")
            //获取类型
            map.put("type",getuser_type)
        }
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored, so the list can still be requested without a
        // login.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            //获取token
            params.put("token",ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getHelpArticle(params).enqueue(object : Callback<HelpArticlBean> {
            override fun onResponse(
                call: Call<HelpArticlBean>,
                response: Response<HelpArticlBean>
            ) {
                // A null body makes the !! below throw; the exception is caught here and the list
                // is left as it was.
                try {
                    // Stops both the refresh and the load-more animation, whichever one started
                    // the call.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                    // Any other code leaves ItemList unchanged, although the dialog and indicators
                    // are already closed.
                    if (response.body()!!.code == 200) {
                        var data = response.body()!!.data
                        data?.let {
                            // Example: on page 1 with 10 stored items, the list is cleared and the
                            // new batch added; on page 2 the 10 stay and the batch is appended.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (data.size > 0) {
                                // The first item of every non-empty batch gets select = true, so
                                // an appended page also has its first article marked.
                                data.get(0).select = true
                                ItemList.addAll(data)
                            }
                        }
                        // Runs even when data is null, so the adapter re-renders the current list.
                        homeUserHelpAdapter.updatalist(ItemList)
                    }
                } catch (e: Exception) {

                }
            }

            // On a network failure the dialog and indicators are closed and the existing list is
            // kept.
            override fun onFailure(call: Call<HelpArticlBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    override fun onClick(view: View?) {
        // One listener serves all three views and tells them apart by comparing with the views
        // found by id.
        if (view == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (view == findViewById<ConstraintLayout>(R.id.ll_right)) {
            // Without a stored token, the login screen opens with usertype "1" and the chat is not
            // started.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
                startActivity(Intent(context,UserLoginActivity::class.java).putExtra("usertype","1"))
                return
            }
            chatKefu()
        } else if (view == findViewById<ConstraintLayout>(R.id.ll_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
                startActivity(Intent(context,UserLoginActivity::class.java).putExtra("usertype","1"))
                return
            }
            startActivity(Intent(this@UserHelpActivity,FeedbackActivity::class.java))
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the list and adapter can be changed
     * here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Events with any other scode are ignored.
            if (event.scode.equals("whether_to_expand_item")){
                if (event.data != null){
                    // Assumes the payload is a DataBean; any other type throws ClassCastException.
                    var item = event.data as HelpArticlBean.DataBean
                    //循环遍历赋值一下
                    for (i in 0..ItemList.size-1){
                        if (ItemList.get(i).id.equals(item.id)){
                            ItemList.get(i).select = item.select
                            break
                        }
                    }
                }
                homeUserHelpAdapter.updatalist(ItemList)
            }
        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
