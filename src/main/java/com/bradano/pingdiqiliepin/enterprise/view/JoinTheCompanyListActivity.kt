package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.JoinTheCompanyListAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业-成员申请：申请加入本公司的人和已加入的成员。
 * 同意、拒绝、移除由列表项通过 EventBus 发来，这里调接口后从第一页重新加载。
 * 猎头的“我的公司”（JoinTheCompanyListLietouActivity2）沿用这一页，只换标题、列表项和三个接口。
 */
open class JoinTheCompanyListActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    //列表适配器
    private lateinit var joinTheCompanyListAdapter: BaseRvAdapter<CheckJoinCompanyBean.DataBean.ListBean>
    //数据列表
    private val ItemList = ArrayList<CheckJoinCompanyBean.DataBean.ListBean>()
    private var page = 1
    private var pagesize = 10//每页显示条数
    //正在操作的申请 id
    private var join_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_the_company_list)
        findViewById<TextView>(R.id.tv_title).text = screenTitle()
        initView()
        page = 1
        onDialogStart()
        loadData()
    }

    protected open fun screenTitle(): String = "成员申请"

    protected open fun newAdapter(list: List<CheckJoinCompanyBean.DataBean.ListBean>): BaseRvAdapter<CheckJoinCompanyBean.DataBean.ListBean> =
        JoinTheCompanyListAdapter(context, list)

    //同意/拒绝、移除、列表三个接口
    protected open fun editJoinStatusCall(map: Map<String, String>): Call<TBaseBean> = retrofitHttpService.getEditJoinStatus(map)

    protected open fun editJoinMoveOutCall(map: Map<String, String>): Call<TBaseBean> = retrofitHttpService.getEditJoinMoveOut(map)

    protected open fun checkJoinCompanyCall(map: Map<String, String>): Call<CheckJoinCompanyBean> = retrofitHttpService.getCheckJoinCompany(map)

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        //这一页只有一个列表，不分类
        findViewById<TabLayout>(R.id.tb_layout).visibility = View.GONE
        findViewById<ViewPager2>(R.id.vp_pager).visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//启用下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)//关闭惯性滑动到底部时自动加载更多
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            //下拉刷新
            page = 1
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            //上拉加载更多
            page++
            loadData()
        }
        joinTheCompanyListAdapter = newAdapter(ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view).adapter = joinTheCompanyListAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        //通知“我的”页刷新
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "application_join_the_company_agree" -> {
                if (event.data != null) {
                    join_id = (event.data as CheckJoinCompanyBean.DataBean.ListBean).id
                    // "1" 同意，"2" 拒绝
                    editJoinStatus("1")
                }
            }
            "application_join_the_company_refuse" -> {
                if (event.data != null) {
                    join_id = (event.data as CheckJoinCompanyBean.DataBean.ListBean).id
                    editJoinStatus("2")
                }
            }
            "application_join_the_company_move_out" -> {
                if (event.data != null) {
                    join_id = (event.data as CheckJoinCompanyBean.DataBean.ListBean).id
                    editJoinMoveOut()
                }
            }
        }
    }

    private fun requestParams(map: TreeMap<String, String>): TreeMap<String, String> {
        val newMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap.put("token", ShareUtil(context).GetContent("token"))
        }
        return newMap
    }

    private fun finishRefresh() {
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        }
    }

    /**
     * 同意/拒绝加入公司
     */
    private fun editJoinStatus(status: String) {
        val map = TreeMap<String, String>()
        map.put("join_id", join_id)
        map.put("status", status)
        onDialogStart()
        editJoinStatusCall(requestParams(map)).enqueue(EditJoinCallback())
    }

    /**
     * 移除出公司
     */
    private fun editJoinMoveOut() {
        val map = TreeMap<String, String>()
        map.put("join_id", join_id)
        onDialogStart()
        editJoinMoveOutCall(requestParams(map)).enqueue(EditJoinCallback())
    }

    //操作成功后从第一页重新加载，失败时提示服务器的消息
    private inner class EditJoinCallback : Callback<TBaseBean> {
        override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
            onDialogEnd()
            try {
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
    }

    private fun loadData() {
        val map = TreeMap<String, String>()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        checkJoinCompanyCall(requestParams(map)).enqueue(object : Callback<CheckJoinCompanyBean> {
            override fun onResponse(call: Call<CheckJoinCompanyBean>, response: Response<CheckJoinCompanyBean>) {
                onDialogEnd()
                finishRefresh()
                try {
                    if (response.body()!!.code == "200") {
                        val data = response.body()!!.data
                        //第一页替换列表，之后的页追加
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        if (data != null && data.list != null && data.list.size > 0) {
                            ItemList.addAll(data.list)
                        } else if (page > 1) {
                            //没有更多了，页码退回
                            page--
                        }
                        joinTheCompanyListAdapter.updatalist(ItemList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
                if (ItemList.size > 0) {
                    findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<CheckJoinCompanyBean>, t: Throwable) {
                finishRefresh()
                onDialogEnd()
            }
        })
    }
}
