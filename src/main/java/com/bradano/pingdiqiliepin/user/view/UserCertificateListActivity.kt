/*
 * Shows the signed-in user's certificates in a horizontal list, with a matching row of tabs, and
 * lets the user delete, refresh or pin the selected one. loadData fills ItemList and ItemTabList
 * together and resets the selection to index 0. Each of its responses also calls loadSetMalData,
 * which stores the remaining pin and refresh counts, points and uid; OperationTipsToastView reads
 * these fields to either spend a use or open the purchase screen. The selection lives in first and
 * cid: a finger-up on the certificate list moves first by one and updates cid, which loadTopData
 * and loadRefreshData send. A "del_cert" event opens a confirmation, getdel deletes, and its
 * success posts "info_update", which this activity also receives to reload from page 1.
 */
package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.JobCertTabBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobCertAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobCertTabAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 我的证书列表，支持刷新、置顶、添加和删除证书
 */
class UserCertificateListActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before the first loadData call; every request method here goes through
     * it, so none may run before onCreate.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Certificates on screen, in server order. It is handed to JobCertAdapter at construction and
     * again through updatalist after each load.
     */
    private var ItemList: MutableList<MyJobCertBean.DataBean> = mutableListOf()
    /**
     * One JobCertTabBean per ItemList entry, built with its index and false; setSelectTab marks
     * exactly one as chosen, so both lists must keep the same length.
     */
    private var ItemTabList: MutableList<JobCertTabBean> = mutableListOf()
    /**
     * Requested page number. A value of 1 makes loadData clear both lists before adding; any other
     * value appends. The refresh listener and the "info_update" event set it back to 1.
     */
    private var page = 1

    private lateinit var jobCertAdapter: JobCertAdapter
    private lateinit var jobCertTabAdapter: JobCertTabAdapter

    private var showDialog: MainListItemDialog? = null
    private var deleteShowDialog: MainListItemDialog? = null
    private var OperationTipsShowDialog: MainListItemDialog? = null
    /**
     * Page size sent with every list request.
     */
    private var pagesize = 10;
    /**
     * Id of the selected certificate, sent by loadTopData and loadRefreshData. It is set to the
     * first item on load and follows each swipe step; while empty, both requests return without
     * calling the server.
     */
    private var cid =""
    /**
     * Index in ItemList of the selected certificate. It drives the highlighted tab and the "n/N"
     * counter, and it resets to 0 on each successful list load.
     */
    private var first = 0
    /**
     * Remaining pin count as a string from the package response. Empty or "0" makes the pin dialog
     * show the shortage text and a purchase button instead of spending a use.
     */
    var top_num:String=""
    /**
     * Remaining refresh count, read by the refresh dialog with the same empty-or-"0" rule as
     * top_num.
     */
    var breakjob_num:String=""
    /**
     * User id from the package response, passed to the purchase screen.
     */
    var uid:String=""
    /**
     * User points, passed to the purchase screen. It starts as "0" and is reset to "0" on every
     * package response before a non-empty value overwrites it.
     */
    private var integral:String="0"
    var user_sqintegrity:String=""
    var integrity:String=""
    /**
     * Set by isShowComplete: true when any required resume field is empty.
     */
    var is_show_complete:Boolean=false
    /**
     * Unlike the delete and operation dialogs, this one is built only while null and is never
     * cleared, so later prompts reuse the first instance.
     */
    private var userPromptDialog: MainListItemDialog? = null
    private var myResumeBean: MyResumeBean.DataBean? = null  //我的简历基本信息
    /**
     * Returns true to opt this activity in to EventBus events; onEventReceived depends on that to
     * receive "info_update" and "del_cert".
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_cer_list)
        // The position counter starts hidden, and loadData hides it again after writing its text.
        this.findViewById<TextView>(R.id.tv_cert_mun).visibility=View.GONE
        this.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_break).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_top).setOnClickListener(this)

        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(this)) //设置SmartRefreshLayout下拉刷新的头部
        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(this)) //设置SmartRefreshLayout加载更多的底部
        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(false) //设置SmartRefreshLayout是否启用自动加载更多
        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(false) //设置SmartRefreshLayout是否启用下拉刷新

        // page is reset before loadData so that the callback clears the lists instead of
        // appending. Pull-to-refresh is disabled just above, so this listener fires only if
        // refresh is enabled again.
        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1;
            loadData()
        }
        //上拉加载
        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // Only moves the page number and closes the footer; no request is made here, and
            // load-more is disabled above.
            page++;
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
        // Must come before loadData at the end of onCreate, which uses this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java);
        jobCertAdapter = JobCertAdapter(context,ItemList);
        //实例化LinearLayoutManager
        val manager = LinearLayoutManager(context)
        //设置RecyclerView的布局（默认为纵向）横向滚动为 HORIZONTAL
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val rv_view = findViewById<RecyclerView>(R.id.rv_view)
        rv_view.layoutManager = manager
        rv_view.adapter = jobCertAdapter
        // 10dp gaps in the co_f3f5f9 colour between certificate cards.
        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                rv_view.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(rv_view.context,R.color.co_f3f5f9))
            )
        )
        jobCertTabAdapter = JobCertTabAdapter(context,ItemTabList);
        //实例化LinearLayoutManager
        val manager1 = LinearLayoutManager(context)
        //设置RecyclerView的布局（默认为纵向）横向滚动为 HORIZONTAL
        manager1.orientation = LinearLayoutManager.HORIZONTAL
        val rv_view_tab = findViewById<RecyclerView>(R.id.rv_view_tab)
        rv_view_tab.layoutManager = manager1
        rv_view_tab.adapter = jobCertTabAdapter
        // 2dp transparent gaps between the tab indicators.
        rv_view_tab.addItemDecoration(
            NormalLLRVDecoration(
                rv_view_tab.resources.getDimensionPixelSize(R.dimen.dp_2),
                ColorDrawable(ContextCompat.getColor(rv_view_tab.context,R.color.transparent))
            )
        )
        // Shows the loading dialog that loadData's callbacks close with onDialogEnd.
        onDialogStart()
        loadData()

        //松手时按滑动方向切换到前一张或后一张证书，并同步选中的标签
        var last = 0
        var tab = 0
        rv_view.setOnTouchListener { v, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN -> {}
                MotionEvent.ACTION_MOVE -> {}
                // A step happens only when the latest scroll left position 1 as the last fully
                // visible item. Example: first=0 and the finger moves left, so dx>0. On release
                // first becomes 1, tab 1 is chosen, the list scrolls to 1, cid becomes
                // ItemList[1].id, and the counter reads "2/N".
                MotionEvent.ACTION_UP -> { if(last==1){
                    // first < size-1 keeps first+1 a valid index before the increment.
                    if(tab > 0 && ItemList.size > 0 && first >= 0 && first < ItemList.size - 1) {
                        first++
                        try {
                            setSelectTab(first)
                            val currentItemPosition = first
                            rv_view.smoothScrollToPosition(currentItemPosition)
                            cid=ItemList.get(first).id
                            findViewById<TextView>(R.id.tv_cert_mun).text = ""+(first+1)+"/"+ItemList.size
                        } catch (e: Exception) {
                        }
                    }
                    // A negative dx means the finger moved right. first>0 keeps first-1 from going
                    // below 0.
                    if(tab < 0 && ItemList.size > 0 && first >0 && first<=ItemList.size - 1) {
                        first--
                        try {
                            setSelectTab(first)
                            val currentItemPosition = first
                            rv_view.smoothScrollToPosition(currentItemPosition)
                            cid=ItemList.get(first).id
                            findViewById<TextView>(R.id.tv_cert_mun).text = ""+(first+1)+"/"+ItemList.size
                        } catch (e: Exception) {
                        }
                    }
                }
                }
                MotionEvent.ACTION_CANCEL -> {}
            }
            // Returning false leaves the event to RecyclerView, so its own scrolling still runs.
            false
        }
        rv_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dx>0 表示用户操作界面向右滑动，即手指做向左滑动操作
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 最后完全可见的item的位置
                last = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                tab = dx
            }
        })
    }

    /**
     * Clears every tab flag and then sets index m, so exactly one tab is chosen. m must be below
     * ItemTabList.size or get throws; the swipe code catches that and loadData calls it only when
     * the list is non-empty.
     */
    fun setSelectTab(m:Int){
        for (j in 0..ItemTabList.size-1){
            ItemTabList.get(j).setChoose(false)
        }
        ItemTabList.get(m).setChoose(true)
        jobCertTabAdapter.updatalist(ItemTabList)
    }

    /**
     * Dismisses any dialog still open so none outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        deleteShowDialog?.dismiss()
        OperationTipsShowDialog?.dismiss()
        userPromptDialog?.dismiss()
    }

    /**
     * Deletes the certificate with id data. A "200" code posts "info_update", which comes back to
     * onEventReceived and reloads page 1; any other code shows the server message.
     */
    private fun getdel(data:String){
        var map = TreeMap<String, String>()
        map["id"] = data
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token");
            map["token"] = token;
        }
        onDialogStart()
        retrofitHttpService.getDelCert(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                // Wraps the !! on the body, so a missing body quietly does nothing beyond closing
                // the dialog.
                try {
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""));
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Requests one page of certificates and rebuilds the lists, tabs, selection and both adapters
     * from the response.
     */
    private fun loadData() {
        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token");
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token;
        }
        retrofitHttpService.getMyJobCert(map)
            .enqueue(object : Callback<MyJobCertBean> {
                override fun onResponse(call: Call<MyJobCertBean>, response: Response<MyJobCertBean>) {
                    onDialogEnd()
                    // Both indicators are finished, so this callback serves pull-to-refresh,
                    // load-more and the first load alike.
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    try {
                        // Runs before the code check, so the pin and refresh counts reload even
                        // when the list request returns an error code.
                        loadSetMalData()//套餐信息接口 获取刷新或者置顶次数
                        if (response.body()!!.code == 200) {
                            if (page == 1)
                            {
                                ItemList.clear()
                                ItemTabList.clear()
                            }
                            val data = response.body()!!.data
                            if (null != data) {
                                ItemList.addAll(data);
                                // Adds one tab for each entry now in ItemList, numbered from 0.
                                // With 3 certificates on page 1 the tabs are 0, 1 and 2.
                                for (i in 0..ItemList.size-1){
                                    ItemTabList.add(JobCertTabBean(i,false))
                                }
                            }

                            // The selection goes back to the first certificate after every
                            // successful load.
                            first = 0
                            if (ItemList.size>0){
                                cid=ItemList.get(0).id
                                setSelectTab(0)
                                findViewById<RecyclerView>(R.id.rv_view).scrollToPosition(0)
                            }
                            // The text is kept up to date even though the counter stays hidden.
                            findViewById<TextView>(R.id.tv_cert_mun).text = "1"+"/"+ItemList.size
                            findViewById<TextView>(R.id.tv_cert_mun).visibility=View.GONE
                            if (ItemList.size==0){
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                        // Both adapters are updated in either branch, so an error code still
                        // redraws the current lists.
                        jobCertAdapter.updatalist(ItemList);
                        jobCertTabAdapter.updatalist(ItemTabList);
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<MyJobCertBean>, t: Throwable) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
            })
    }

    /**
     * Pins the selected certificate. The map is built first, but the method returns without a
     * request while cid or the token is empty. On success it reloads the package counts so top_num
     * drops.
     */
    private fun loadTopData() {
        var map = TreeMap<String, String>()
        map["cid"] = cid
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token");
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token;
        }
        if (TextUtils.isEmpty(cid))return
        if (TextUtils.isEmpty(token))return
        onDialogStart()
        retrofitHttpService.getRresumeTopCert(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                           loadSetMalData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
            })
    }

    /**
     * Same flow as loadTopData for the refresh request; on success it reloads the counts so
     * breakjob_num drops.
     */
    private fun loadRefreshData() {
        var map = TreeMap<String, String>()
        map["cid"] = cid
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token");
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token;
        }
        if (TextUtils.isEmpty(cid))return
        if (TextUtils.isEmpty(token))return
        onDialogStart()
        retrofitHttpService.getRresumeRefreshCert(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                           ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
            })
    }


    /**
     * Finds the tapped view by comparing it with each button looked up by id.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish();
            findViewById<TextView>(R.id.tv_add) -> {//添加证书
                loadMyResumeData()
            }
            findViewById<TextView>(R.id.tv_break) -> {//刷新
                // Refresh and pin need a selected certificate, so an empty list only shows a toast
                // telling the user to add one.
                if (ItemList.size==0){
                    ToastUtil.showToast(this.context,"请前往添加证书")
                    return
                }
               OperationTipsToastView(this.findViewById<TextView>(R.id.tv_break))
            }
            findViewById<TextView>(R.id.tv_top) -> {//置顶
                if (ItemList.size==0){
                    ToastUtil.showToast(this.context,"请前往添加证书")
                    return
                }
                OperationTipsToastView(this.findViewById<TextView>(R.id.tv_top))
            }
        }
    }
    /**
     * This is the delete confirmation for the certificate id in data. Any earlier dialog is
     * dismissed and a new one is built on each call. Both buttons dismiss it and clear the field.
     */
    @SuppressLint("MissingInflatedId", "CutPasteId")
    private fun ToastView(data:String) {//删除
        // 加载自定义布局
        val width = FrameLayout.LayoutParams.MATCH_PARENT
        val height = FrameLayout.LayoutParams.MATCH_PARENT
        val link =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        FrameLayout.LayoutParams(width, height)

        deleteShowDialog?.dismiss()
        deleteShowDialog = null
        if (null == deleteShowDialog) {
            // Reuses the shared dialog layout: cb_service_rules holds the question, tv_hint the
            // title, tv_hint_1 cancels and tv_hint_2 confirms.
            deleteShowDialog = MainListItemDialog(
                this,
                link,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            //设置菜单具体位置到最上面一层 然后点击物理按钮才其作用
            link.bringToFront()
            deleteShowDialog!!.setCancelable(true)
            deleteShowDialog!!.setCanceledOnTouchOutside(true);
        }
        try {
            deleteShowDialog!!.show()
            val tv_hint = link.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_1 = link.findViewById<View>(R.id.tv_hint) as TextView
            val tv_hint_2 = link.findViewById<View>(R.id.tv_hint_2) as TextView
            tv_hint.setText("是否删除该证书?");
            tv_hint_1.setText("温馨提示");
            tv_hint_1.setTextColor(ContextCompat.getColor(this, R.color.black))
            val tv_qry = link.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_qry.setOnClickListener {
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }

            tv_hint_2.setOnClickListener {
                // The delete request is started before the dialog closes; its callback does not
                // depend on the dialog.
                getdel(data)
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs on the main thread. "info_update" reloads from page 1. "del_cert" must carry a
     * non-empty String id, which opens the delete confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        if (event.scode.equals("info_update")) {
            page=1;
            loadData();
        } else if (event.scode.equals("del_cert")) {//删除
            if (event.data==null)return
            // A non-String payload would make this cast throw.
            val temp = event.data as String;
            if (TextUtils.isEmpty(temp))return;
            ToastView(temp)
        }
    }
    /**
     * v is the pin or refresh button that was tapped. It picks which count to show and which
     * request the confirm button sends.
     */
    @SuppressLint("MissingInflatedId", "CutPasteId")
    private fun OperationTipsToastView(v: View) {
        // 加载自定义布局
        val link =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        OperationTipsShowDialog?.dismiss()
        OperationTipsShowDialog = null
        if (null == OperationTipsShowDialog) {
            OperationTipsShowDialog = MainListItemDialog(
                context,
                link,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            //设置菜单具体位置到最上面一层 然后点击物理按钮才其作用
            link.bringToFront()
            OperationTipsShowDialog!!.setCancelable(true)
            OperationTipsShowDialog!!.setCanceledOnTouchOutside(true);
        }
        try {
            OperationTipsShowDialog!!.show()

            val tv_hint = link.findViewById<View>(R.id.tv_hint) as TextView
            val tv_click = link.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_default = link.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_determine = link.findViewById<View>(R.id.tv_hint_1) as TextView

            tv_click.gravity=Gravity.CENTER
            tv_hint.text="提示";
            tv_determine.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            if (null != v) {
                when (v) {
                    // Example: top_num "3" gives the pin prompt ending with 剩余:3次. An empty value
                    // or "0" shows the shortage text instead and relabels the confirm button as
                    // 去购买.
                    findViewById<TextView>(R.id.tv_top) -> {tv_click.text=if (!TextUtils.isEmpty(top_num)&&top_num!="0"){"置顶证书，让企业更快的找到您\n您是否消耗1次置顶证书(剩余:"+top_num+"次)"}else{"您当前的次数不足请去购买！"}
                    if (TextUtils.isEmpty(top_num)||top_num=="0"){tv_default.text="去购买"}
                    }
                    findViewById<TextView>(R.id.tv_break) -> {tv_click.text=if (!TextUtils.isEmpty(breakjob_num)&&breakjob_num!="0"){"刷新证书，提升曝光率\n您是否消耗1次刷新证书(剩余:"+breakjob_num+"次)"}else{"您当前的次数不足请去购买！"}
                    if (TextUtils.isEmpty(breakjob_num)||breakjob_num=="0"){tv_default.text="去购买"}
                    }
                }
            }

            // The cancel button dismisses, cancels and then clears the field so the next call
            // starts fresh.
            tv_determine.setOnClickListener {
                OperationTipsShowDialog!!.dismiss()
                //通知提示框消失
                OperationTipsShowDialog!!.cancel()
                OperationTipsShowDialog = null
            }

            // Re-checks the count when tapped. A remaining use sends the request; otherwise it
            // opens the purchase screen. The dialog is closed in both cases.
            tv_default.setOnClickListener {
                when (v) {
                    findViewById<TextView>(R.id.tv_break) -> {if (!TextUtils.isEmpty(breakjob_num)&&breakjob_num!="0"){
                        //刷新
                        loadRefreshData()
                    }else{
                        // uid and integral come from the last package response; before any
                        // response they are "" and "0".
                        startActivity(
                            Intent(context, UserSetMealSubActivity::class.java)
                                .putExtra("uid",uid)
                                .putExtra("integral",integral)
                        )
                    }
                    }
                    findViewById<TextView>(R.id.tv_top) -> {if (!TextUtils.isEmpty(top_num)&&top_num!="0"){
                        //置顶
                        loadTopData()
                    }else{
                        startActivity(
                            Intent(context, UserSetMealSubActivity::class.java)
                                .putExtra("uid",uid)
                                .putExtra("integral",integral)
                        )
                    }
                    }
                }
                OperationTipsShowDialog!!.dismiss()
                //通知提示框消失
                OperationTipsShowDialog!!.cancel()
                OperationTipsShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    //套餐列表信息
    private fun loadSetMalData() {
        var map = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token");
            map["token"] = token;
            retrofitHttpService.getMyRating(map)
                .enqueue(object : Callback<MyRatingBean> {
                    override fun onResponse(
                        call: Call<MyRatingBean>,
                        response: Response<MyRatingBean>
                    ) {
                        try {
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data;
                                //套餐信息接口 获取刷新或者置顶次数
                                if (data != null && data.statis != null) {
                                    val statis = data.statis;
                                    if (!TextUtils.isEmpty(statis.cert_top_num)){//剩余置顶次数
                                        top_num= statis.cert_top_num
                                    }
                                    if (!TextUtils.isEmpty(statis.breakcert_num)){//剩余刷新次数
                                        breakjob_num= statis.breakcert_num
                                    }
                                    integral="0"
                                    if (!TextUtils.isEmpty(statis.integral)){//用户积分
                                        integral= statis.integral
                                    }
                                    if (!TextUtils.isEmpty(statis.uid)){//用户id
                                        uid= statis.uid
                                    }
                                }
                            }
                        }catch ( e: Exception){

                        }
                    }
                    // Closes the loading dialog only on failure; onResponse leaves it alone.
                    override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        }
    }
    /**
     * Fetches the resume before adding a certificate. Without a token it only closes the loading
     * dialog.
     */
    private fun loadMyResumeData() {
        //网络请求
        var map = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token");
            //网络请求
            map["token"] = token;
            retrofitHttpService.getMyResume(map)
                .enqueue(object : Callback<MyResumeBean> {
                    override fun onResponse(
                        call: Call<MyResumeBean>,
                        response: Response<MyResumeBean>
                    ) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                if (data != null) {
                                    myResumeBean = data;
                                    //基本信息不完整时弹窗提示完善
                                    isShowComplete(myResumeBean!!)

                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else {
            onDialogEnd()
        }
    }
    /**
     * Eight resume fields are required. If any one is empty the completion prompt is shown;
     * otherwise UserVerEditActivity opens with the add-certificate title.
     */
    private fun isShowComplete(it: MyResumeBean.DataBean) {
        is_show_complete =
            TextUtils.isEmpty(it.uname) || TextUtils.isEmpty(it.email)|| TextUtils.isEmpty(it.telphone)
                    || TextUtils.isEmpty(it.sex_n)
                    ||TextUtils.isEmpty(it.birthday)
                || TextUtils.isEmpty(it.cityid_n)
                    ||TextUtils.isEmpty(it.edu_n) ||TextUtils.isEmpty(it.exp_n)
        if (is_show_complete) {
            //显示未完善弹窗
            userPromptToastView("您尚未完善个人基本信息,请去完善！");
        } else {
            //进入添加证书页面
            startActivity(
                Intent(context, UserVerEditActivity::class.java)
                    .putExtra("title", getString(R.string.txt_add_certificate))
            )
        }
    }
    /**
     * A prompt that cannot be cancelled by back or an outside tap. 返回 dismisses it and closes this
     * activity; 去完善 dismisses it and opens UserInfoActivity.
     */
    private fun userPromptToastView(data: String) {

        // 加载自定义布局
        val link =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)

        if (null == userPromptDialog) {
            userPromptDialog = MainListItemDialog(
                this,
                link,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            //设置菜单具体位置到最上面一层 然后点击物理按钮才其作用
            link.bringToFront()
            //外部点击无效的事件
            userPromptDialog!!.setCancelable(false)
            //外部点击无效的事件
            userPromptDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (null != userPromptDialog) {
                // hide followed by show brings the reused dialog up again whether or not it was
                // already showing.
                userPromptDialog!!.hide()
                userPromptDialog!!.show()

            }
            val tv_hint = link.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_content = link.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_close = link.findViewById<View>(R.id.tv_hint_1) as TextView

            tv_hint.text = "" + data;
            tv_content.text = "去完善";
            tv_close.text = "返回"

            tv_content.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_content.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)
            tv_close.setOnClickListener {
                userPromptDialog!!.dismiss()
                finish()
            }

            tv_content.setOnClickListener {
                userPromptDialog!!.dismiss()
                startActivity(Intent(this@UserCertificateListActivity, UserInfoActivity::class.java))
            }

        } catch (e: Exception) {
        }

    }
}
