package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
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
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.AwardApplicationListAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_join_the_company_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 猎头-悬赏申请列表
 */
class AwardApplicationListActivity : MBaseActivity() , View.OnClickListener, TabLayout.OnTabSelectedListener{
    //列表适配器
    private lateinit var homeOfficeItemPage: AwardApplicationListAdapter
    //数据是否初始化
    private  var  isLoadData = false
    //数据接口
    lateinit var retrofitHttpService: RetrofitHttpService
    private var tab_position=0

    private var cityid = ""
    //数据列表
    private var ItemList: MutableList<MRewardJobCListBean.DataBean.ListBean> = mutableListOf()
    private var page = 1
    /**
     * Page size sent with each list request; with 10 per page, page 3 asks for rows 21 to 30.
     */
    private var pagesize = 10//每页显示条数
    private var isRefresh =true
    private var page_total =1
    private var isViewLoad=true

    private var fragments: MutableList<Fragment> = mutableListOf()
    override fun isRegisterEventBus() = true

    private var join_id=""
    private var status=""
    private var titles: MutableList<String> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_the_company_list)
        tv_title.text="悬赏申请"
        initView()
        isRefresh =true
        page=1
        // The loading dialog is closed in loadData's success and failure callbacks.
        onDialogStart()
        loadData()
    }

    private fun initView() {
        iv_back.setOnClickListener(this)
        titles.add("全部")
        titles.add("待审核")
        titles.add("待完成")
        titles.add("任务完成")
        titles.add("未通过")
        // One placeholder fragment per title; the pager only drives the tabs, and the rows are
        // drawn by rv_view.
        for(data in titles){
            fragments.add(Fragment())
        }
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        vp_pager.setCurrentItem(0)
        // Swiping is off, so only tab taps change the filter and call onTabSelected.
        vp_pager.setUserInputEnabled(false);
        TabLayoutMediator(tb_layout, vp_pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        tb_layout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this@AwardApplicationListActivity,R.color.white)))//取消水波纹
        tb_layout.addOnTabSelectedListener(this)
        //设置下拉刷新和上拉刷新监听
        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))
        refresh_layout.setEnableRefresh(true)//启用下拉刷新
        // Load-more runs only on an explicit pull-up, not when a fling reaches the bottom.
        refresh_layout.setEnableAutoLoadMore(false)//关闭列表惯性滑动到底部时自动加载更多
        refresh_layout.setOnRefreshListener { refreshlayout ->
            //下拉刷新
            isRefresh =true
            // Pull-to-refresh starts again from page 1, which makes loadData clear the list.
            page =1
            loadData()

        }
        refresh_layout.setOnLoadMoreListener { refreshlayout ->
            //上拉加载更多
            isRefresh =false
            // page is advanced before the request so loadData asks for the next page and appends
            // it.
            page++
            loadData()
        }
        homeOfficeItemPage = AwardApplicationListAdapter(context, ItemList)
        rv_view.layoutManager = LinearLayoutManager(context)
        rv_view.adapter = homeOfficeItemPage
        rv_view.addItemDecoration(NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))));
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On leaving, an "info_update" event is posted for any subscriber to act on.
        EventBusUtil.sendEvent(Event("info_update",""))
    }
    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "delete_award"->{
                if(event?.data != null){
                    val  data = event?.data as MRewardJobCListBean.DataBean.ListBean
                    // The edit methods read join_id from this field rather than taking it as a
                    // parameter, so it must be set before the call. Each success resets it to "".
                    join_id=data.id
                    editDelRewardScheme("")
                }
            }
            "application_join_the_company_agree"->{
                if(event?.data != null){
                    // The posting side must send this exact bean type as data; the cast is not
                    // caught here.
                    val  data = event?.data as CheckJoinCompanyBean.DataBean.ListBean
                    join_id=data.id
                    // "1" is sent for agree and "2" for refuse.
                    editJoinStatus("1")
                }
            }
            "application_join_the_company_refuse"->{
                if(event?.data != null){
                    val  data = event?.data as CheckJoinCompanyBean.DataBean.ListBean
                    join_id=data.id
                    editJoinStatus("2")
                }
            }
            "application_join_the_company_move_out"->{
                if(event?.data != null){
                    val  data = event?.data as CheckJoinCompanyBean.DataBean.ListBean
                    join_id=data.id
                    editJoinMoveOut("1")
                }
            }
        }
    }

    /**
     * 删除悬赏申请
     */
    private fun editDelRewardScheme(status:String) {
        val params = TreeMap<String, String>()
        params.put("id", join_id)
        val requestHeader = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")) == false){
            requestHeader.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getDelRewardScheme(requestHeader).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // A reply can arrive after the views are gone, so the refresh layout is
                    // checked before it is told to stop its animations.
                    if(refresh_layout!=null){
                        refresh_layout!!.finishLoadMore()
                        refresh_layout!!.finishRefresh()
                    }
                    if(response.body()!!.code == "200"){
                        ToastUtil.showToast(context, response.body()!!.message)
                        join_id=""
                        // After a successful change the list is reloaded from page 1 so the
                        // changed row is shown with its new state.
                        page=1
                        loadData()
                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e:Exception){
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
            }
        })
    }

    /**
     *同意/拒绝加入公司
     */
    private fun editJoinStatus(status:String) {
        val params = TreeMap<String, String>()
        params.put("join_id", join_id)
        params.put("status", status)
        val requestHeader = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")) == false){
            requestHeader.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getEditJoinStatusLietou(requestHeader).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if(refresh_layout!=null){
                        refresh_layout!!.finishLoadMore()
                        refresh_layout!!.finishRefresh()
                    }
                    if(response.body()!!.code == "200"){
                        join_id=""
                        page=1
                        loadData()
                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e:Exception){
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
            }
        })
    }

    /**
     * 猎头移除
     */
    private fun editJoinMoveOut(status:String) {
        val params = TreeMap<String, String>()
        params.put("join_id", join_id)
        val requestHeader = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")) == false){
            requestHeader.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getEditJoinMoveOutLietou(requestHeader).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if(refresh_layout!=null){
                        refresh_layout!!.finishLoadMore()
                        refresh_layout!!.finishRefresh()
                    }
                    if(response.body()!!.code == "200"){
                        join_id=""
                        page=1
                        loadData()
                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e:Exception){
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
            }
        })
    }
    /**
     * 获取我的悬赏申请
     */
    private fun loadData() {
        val params = TreeMap<String, String>()
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        // An empty status means no filter, so the key is left out rather than sent blank.
        if(TextUtils.isEmpty(status)==false){
            params.put("status", status.toString())
        }
        // Every request from this screen sends type "2"; only page, pagesize and status change.
        params.put("type", "2")
        // The result is cast to TreeMap, so putAddConstantParams must return one or this throws.
        val requestHeader = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when one is stored; with no token the request goes out without
        // it.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")) == false){
            requestHeader.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getRewardSchemeList(requestHeader).enqueue(object : Callback<MRewardJobCListBean> {
            override fun onResponse(call: Call<MRewardJobCListBean>, response: Response<MRewardJobCListBean>) {
                // A missing body makes the !! throw; the catch then skips the list update, so the
                // previous rows stay on screen.
                try {
                    if(refresh_layout!=null){
                        refresh_layout!!.finishLoadMore()
                        refresh_layout!!.finishRefresh()
                    }
                    onDialogEnd()
                    // This bean's code is compared as the number 200, while the TBaseBean replies
                    // are compared as the string "200".
                    if(response.body()!!.code == 200){
                        val data = response.body()!!.data
                        if (data != null) {
                            // Only a first-page response clears the list; any later page is
                            // appended to what is already shown. Every path that wants a fresh
                            // list must therefore set page to 1 before calling loadData.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data!!.list.size > 0) {
                                ItemList.addAll(data!!.list)
                            }
                            if (TextUtils.isEmpty(data!!.page_total) == false) {
                                // page_total arrives as a string; a non-numeric value throws in
                                // toInt() and is swallowed by the catch below.
                                page_total = data!!.page_total.toInt()
                            }
                        }
                    }
                    // The empty hint follows the list after every reply, so a non-200 reply on the
                    // first load still shows it.
                    if (ItemList != null && ItemList.size > 0) {
                        tv_no_data.visibility=View.GONE
                    } else {
                        tv_no_data.visibility=View.VISIBLE
                    }
                    homeOfficeItemPage.updatalist(ItemList)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MRewardJobCListBean>, t: Throwable) {
                if(refresh_layout!=null){
                    refresh_layout!!.finishLoadMore()
                    refresh_layout!!.finishRefresh()
                }
                onDialogEnd()
            }
        })
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab index and the status sent differ: tab 1 sends "0", tab 2 "2", tab 3 "1" and tab 4
        // "3". Tab 0 clears status so the request carries no status filter at all. Each branch
        // resets page to 1 so the new filter replaces the list instead of appending to it.
        when (tab!!.position) {
            0 ->{
                tab_position=0
                page=1
                status=""
                loadData()
            }
            1->{
                tab_position=1
                status="0"
                page=1
                loadData()
            }
            2->{
                tab_position=1
                status="2"
                page=1
                loadData()
            }
            3->{
                tab_position=1
                status="1"
                page=1
                loadData()
            }
            4->{
                tab_position=1
                status="3"
                page=1
                loadData()
            }
        }
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
