package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.JoinTheBountyListLietouAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JoinTheBountyListLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    override fun isRegisterEventBus() = true
    private var homeOfficeItemPage: JoinTheBountyListLietouAdapter? = null
    private var isLoadData = false
    private var operateViewDialog: MainListItemDialog? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var tab_position = 0
    private var cityid = ""
    override fun onDestroy() {
        super.onDestroy()
        operateViewDialog?.dismiss()
        EventBusUtil.sendEvent(Event("info_update", ""));
    }
    private fun operateViewToastView(data: String) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        operateViewDialog = null
        if (operateViewDialog == null) {
            operateViewDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            operateViewDialog!!.setCancelable(true)
            operateViewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            operateViewDialog!!.dismiss()
        }
        try {
            operateViewDialog!!.show()
            // 在dialog中查找控件并设置
            val tvHint: TextView = view.findViewById(R.id.tv_hint_2)
            val tvCancel: TextView = view.findViewById(R.id.tv_hint_1)
            val tvTitle: TextView = view.findViewById(R.id.tv_hint)
            val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            tvCancel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvTitle.text = "提示"
            tvHint.text = "确定"
            tvCancel.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            cb_service_rules.getGravity()
            if (!TextUtils.isEmpty(data)) {
                when(data){
                    "1"-> cb_service_rules.text = "您是完成该申请？"
                    "2"-> cb_service_rules.text = "您是同意该申请？"
                    "3"-> cb_service_rules.text = "您是否拒绝该申请？"
                }
            }

            tvCancel.setOnClickListener {
                operateViewDialog!!.dismiss()
                operateViewDialog = null
            }
            tvHint.setOnClickListener {
                operateViewDialog!!.dismiss()
                operateViewDialog = null
                editJoinStatus(data)
            }
        } catch (e: Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_the_bounty_list)
        try {
            job_id = intent.getStringExtra("job_id")!!
        }catch (e: Exception){}
        initView()
        isRefresh = true
        page = 1
        onDialogStart()
        loadData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout ->
            isRefresh = true
            page = 1
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout ->
            isRefresh = false
            page++
            loadData()
        }
        homeOfficeItemPage = JoinTheBountyListLietouAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(homeOfficeItemPage)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    /**
     * 接收Event消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            when(event.scode){
                "application_join_the_company_move_out" ->{
                    if(event.data != null){
                        val listBean: MRewardJobCListBean.DataBean.ListBean = event.data as MRewardJobCListBean.DataBean.ListBean
                        join_id = listBean.id!!
                        operateViewToastView("1")
                    }
                }
                "application_join_the_bounty_agree" ->{
                    if(event.data != null){
                        val listBean: MRewardJobCListBean.DataBean.ListBean = event.data as MRewardJobCListBean.DataBean.ListBean
                        join_id = listBean.id!!
                        operateViewToastView("2")
                    }
                }
                "application_join_the_bounty_refuse" ->{
                    if(event.data != null){
                        val listBean: MRewardJobCListBean.DataBean.ListBean = event.data as MRewardJobCListBean.DataBean.ListBean
                        join_id = listBean.id!!
                        operateViewToastView("3")
                    }
                }
            }
        }
    }
    private fun editJoinStatus(status: String) {
        var params: MutableMap<String, String> = TreeMap()
        params.put("ids", join_id)
        params.put("status",status)
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService!!.getEditHandleRewardScheme(params).enqueue(object : Callback<TBaseBean> {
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

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {}
        })
    }
    private fun editJoinMoveOut(status: String) {
        var params: MutableMap<String, String> = TreeMap()
        params.put("join_id", join_id)
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService!!.getEditJoinMoveOutLietou(params).enqueue(object : Callback<TBaseBean> {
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

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {}
        })
    }
    private var ItemList: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var isRefresh = true
    private var page_total = 1
    private var isViewLoad = true
    private var job_id = ""
    private var join_id = ""
    private fun loadData() {
        var params: MutableMap<String, String> = TreeMap()
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        params.put("type", "2")
        if (!TextUtils.isEmpty(job_id)) {
            params.put("job_id", job_id)
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService!!.getRewardSchemeList(params).enqueue(object : Callback<MRewardJobCListBean> {
            override fun onResponse(call: Call<MRewardJobCListBean>, response: Response<MRewardJobCListBean>) {
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data!!
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data.list.size > 0) {
                                ItemList.addAll(data.list)
                            }
                            if (!TextUtils.isEmpty(data.page_total)) page_total = data.page_total.toInt()
                        }
                    }
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).setVisibility(View.GONE)
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).setVisibility(View.VISIBLE)
                    }
                    homeOfficeItemPage!!.updatalist(ItemList)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MRewardJobCListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
            }
        })
    }
    private var titles: MutableList<String> = ArrayList()
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        when (position) {
            0 -> tab_position = 0
            1 -> tab_position = 1
            else -> {}
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
