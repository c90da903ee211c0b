/*
 * Shows the member's paged pay-log records, loaded with Retrofit into a RecyclerView inside a
 * SmartRefreshLayout that offers pull-to-refresh and a manual load-more. onCreate sets the titles
 * from the "type" extra and creates the service before initView and loadData run, because loadData
 * uses that service. The refresh and load-more listeners change page and then call loadData. The
 * response callback then clears or extends ItemList2, which the adapter shares. The callback also
 * switches between the list and the empty-state text, and on any failure it moves page back one
 * step.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityLogAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserIntegralRecordActivity : MBaseActivity(),View.OnClickListener{
    /**
     * The page number starts at 1: refresh resets it to 1 and load-more raises it before the
     * request. Every failure path lowers it again, but never below 1, so a failed page is asked
     * for again; e.g. page 3 fails, page goes back to 2, and the next pull asks for 3 again.
     */
    private var page= 1
    private var pagesize= 10
    /**
     * This value is sent as the "type" request parameter.
     */
    private var type= "1"
    private lateinit var userIntegralActivityLogAdapter: UserIntegralActivityLogAdapter
    /**
     * This list is shared with the adapter and gathers every loaded page: a page-1 response
     * replaces its contents and later pages append to it.
     */
    private  val ItemList2: MutableList<MemberPaylogBean.DataBean.ListBean> = ArrayList()
    lateinit var  retrofitHttpService:RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record)
        // The titles change only when the extra is non-empty: "2" gives 消费记录 and any other value
        // gives 积分记录. Without the extra, the titles stay as the layout sets them and type stays
        // "1".
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))){
            type=intent.getStringExtra("type")!!
            if (type == "2") {
                findViewById<TextView>(R.id.tv_record_name).text="消费记录"
                setTitle("消费记录")
                findViewById<TextView>(R.id.tv_title).text="消费记录"
            }else{
                findViewById<TextView>(R.id.tv_record_name).text="积分记录"
                findViewById<TextView>(R.id.tv_title).text="积分记录"
                setTitle("积分记录")
            }
        }

        // This must run before loadData below, because retrofitHttpService is lateinit.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
        loadData()
    }
    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
            setRefreshHeader(ClassicsHeader(this@UserIntegralRecordActivity.context))
            setRefreshFooter(ClassicsFooter(this@UserIntegralRecordActivity.context))
            setEnableRefresh(true)
            // With auto load-more off, the next page is fetched only when the user pulls up the
            // footer.
            setEnableAutoLoadMore(false)
            setOnRefreshListener { refreshLayout: RefreshLayout ->
                page = 1
                loadData()
            }
            setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                page++
                loadData()
            }
        }
        // The adapter gets the same list instance that loadData later fills.
        userIntegralActivityLogAdapter = UserIntegralActivityLogAdapter(context!!, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view_record).run {
            layoutManager = LinearLayoutManager(this@UserIntegralRecordActivity.context)
            adapter = userIntegralActivityLogAdapter
            addItemDecoration(NormalLLRVDecoration(this@UserIntegralRecordActivity.context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(this@UserIntegralRecordActivity.context!!, R.color.co_f3))))
        }
    }

    override fun onClick(v: View?) {
        when(v){
            // The clicked view is compared with the back button by identity, so other views do
            // nothing.
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
        }
    }
    private fun loadData() {
        // TreeMap keeps the parameters sorted by key; the result of Constant.putAddConstantParams
        // is cast back to TreeMap so the token can be added.
        val map: TreeMap<String, String> = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"]="10"
        if (!TextUtils.isEmpty(type)){
            map["type"]=type
        }
        val treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // A token is added only when one has been stored; otherwise the request goes out without
        // it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            treeMap["token"]=ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMemberPaylog(treeMap).enqueue(object : Callback<MemberPaylogBean> {
            override fun onFailure(call: Call<MemberPaylogBean>, t: Throwable) {
                onDialogEnd()
                // The page is rolled back so the next load-more asks for the page that failed.
                if (page > 1) page--
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
                    finishLoadMore()
                    finishRefresh()
                }
            }

            override fun onResponse(call: Call<MemberPaylogBean>, response: Response<MemberPaylogBean>) {
                onDialogEnd()
                // The header and footer animations stop before the body is parsed, so they end on
                // success and on error alike.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
                    finishLoadMore()
                    finishRefresh()
                }
                // A null body makes the !! throw; the catch below then rolls the page back just as
                // a failed request would.
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // The list is cleared on page 1 only, so a refresh replaces old rows
                        // instead of duplicating them.
                        if (page == 1) {
                            ItemList2.clear()
                        }
                        if (data != null&&data.list != null) {
                            if (data.list.size>0){
                                ItemList2.addAll(data.list)
                            }
                        }
                        // When a refresh returns an empty list, ll_rv becomes INVISIBLE and
                        // tv_no_data is shown; a later page with no rows keeps the rows already
                        // loaded.
                        if (ItemList2 != null&&ItemList2.size>0) {
                            findViewById<LinearLayout>(R.id.ll_rv).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.tv_no_data).visibility=View.GONE
                        }else{
                            findViewById<LinearLayout>(R.id.ll_rv).visibility=View.INVISIBLE
                            findViewById<TextView>(R.id.tv_no_data).visibility=View.VISIBLE
                        }
                        userIntegralActivityLogAdapter.updatalist(ItemList2)
                    } else {
                        // When the server's code is not 200, the page is rolled back and the
                        // server message is shown as a toast.
                        if (page > 1) page--
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    if (page > 1) page--
                }
            }
        })
    }
}
