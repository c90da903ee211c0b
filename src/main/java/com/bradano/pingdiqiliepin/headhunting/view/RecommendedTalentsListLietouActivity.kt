/*
 * Pages through three server lists chosen by tab and lets the user pick one entry to recommend.
 * Tab selection, pull-to-refresh, load-more and onResume all branch on tab_position to call
 * loadData, loadData2 or loadData3. Their Retrofit callbacks fill the shared lists, refresh the
 * adapters and show or hide the empty views. Incoming EventBus events either open a confirmation
 * dialog or send a join status change for join_id. Confirming a dialog re-posts the chosen value
 * and finishes the activity, while a successful status change reloads tab 0. The progress dialog
 * opened in onCreate stays up until the first tab 0 reply, which onResume triggers.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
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
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseCertManagementFragmentLietouAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseResumeManagementFragmentLietouAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseResumeManagementFragmentLietouEntrustAdapter2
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
 * Hosts three tabs that share one RecyclerView (rv_view), one page counter and one refresh layout.
 * Each tab's loader swaps its own adapter into rv_view when its response arrives while that tab is
 * selected; a response for a tab left meanwhile is dropped. Tabs 0 and 1 also share the same
 * backing list.
 */
class RecommendedTalentsListLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Adapter for tab 0, built over ItemList; rv_view starts with it, and loadData refreshes it
     * and installs it again on each accepted reply.
     */
    private lateinit var homeOfficeItemPage: EnterpriseResumeManagementFragmentLietouEntrustAdapter2
    /**
     * Adapter for tab 1, built over the same ItemList object as tab 0; loadData2 pushes the list
     * to it only on a code 200 reply.
     */
    private lateinit var homeOfficeItemPage2: EnterpriseResumeManagementFragmentLietouAdapter2
    /**
     * Adapter for tab 2, built over ItemList3 and installed in rv_view by loadData3.
     */
    private lateinit var homeOfficeItemPage3: EnterpriseCertManagementFragmentLietouAdapter2
    /**
     * Created in initView and used as is by loadData, editJoinStatus and editJoinMoveOut, none of
     * which create it; loadData2 and loadData3 replace it with a fresh instance on every call.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private var isLoadData = false
    /**
     * Single confirmation dialog shared by the three prompt methods; null means none is built.
     * onDestroy dismisses it if it is still set.
     */
    private var showSwitchDialog: MainListItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommended_talents_list)
        (findViewById<TextView>(R.id.tv_top_title)).text = "推荐人才"
        // initView must run first: it creates the adapters and retrofitHttpService that loadData
        // and the load callbacks rely on.
        initView()
        isRefresh = true
        page = 1
        // Opens the progress dialog. onResume follows onCreate, and with tab_position still 0 it
        // runs loadData, whose reply or failure closes the dialog.
        onDialogStart()

    }

    /**
     * Index of the selected tab, set only by onTabSelected. onResume, refresh and load-more read
     * it to pick a loader, and each loader's callbacks compare against it to drop replies for a
     * tab the user has left.
     */
    private var tab_position = 0

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the selected tab from page 1, so the list is
        // rebuilt rather than kept. For example, after three load-mores page is 4, and here it
        // drops back to 1.
        page = 1
        if (tab_position == 0) {
            loadData()
        } else if (tab_position == 1) {
            loadData2()
        } else {
            loadData3()
        }

    }

    private var cityid: String = ""
    /**
     * Backs both homeOfficeItemPage (tab 0) and homeOfficeItemPage2 (tab 1). A first-page response
     * of the selected one of the two tabs clears it, so the list holds that tab's rows.
     */
    private val ItemList: MutableList<MCompanyReceiveResumeListBean.DataBean.ListBean> = java.util.ArrayList()

    /**
     * One counter for all tabs. Tab change, pull-to-refresh and onResume reset it to 1, load-more
     * increments it before requesting, and a failed load-more of the selected tab steps it back.
     */
    private var page: Int = 1
    /**
     * Rows requested per page, sent as pagesize by all three loaders.
     */
    private var pagesize: Int = 10
    private var isRefresh: Boolean = true
    /**
     * Overwritten by each accepted reply whose data.page_total is non-empty. A non-numeric value
     * makes parseInt throw, and the surrounding catch ends that reply's handling.
     */
    private var page_total: Int = 1


    private var isViewLoad = true

    /**
     * Requests one page of tab 1 using page and pagesize. While tab 1 is still selected, the reply
     * replaces or extends ItemList and installs homeOfficeItemPage2 in rv_view.
     */
    private fun loadData2() {
        val params = java.util.TreeMap<String, String?>()
        params!!.put("page", (page).toString())
        params!!.put("pagesize", pagesize.toString())
        val list_params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when the stored value is non-empty, so a request made without a
        // stored token goes without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            list_params["token"] = token
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService.getMCompanyReceiveResumeListLietou(list_params).enqueue(object : Callback<MCompanyReceiveResumeListBean> {
            override fun onResponse(call: Call<MCompanyReceiveResumeListBean>,
                                    response: Response<MCompanyReceiveResumeListBean>) {
                try {


                    // Both spinners stop before the tab check, so a reply for a tab the user has
                    // left still ends the refresh or load-more that started it.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                    }
                    // A reply that arrives after a switch to another tab is dropped; ItemList now
                    // belongs to that tab and must not be cleared or extended here.
                    if (tab_position != 1) return
                    var code: MCompanyReceiveResumeListBean? = response.body()

                    // A missing body throws at code!!, and the empty catch swallows it, so the
                    // list, adapter and empty view keep their earlier state.
                    if (code!!.code == 200) {
                        if (code!!.data != null) {
                            // page is read when the reply arrives. A value of 1 clears rows left
                            // from an earlier load or from tab 0, while a load-more reply with
                            // page 3 appends to them.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (code!!.data.list != null) {
                                if (code!!.data.list.size > 0) {
                                    ItemList.addAll(code!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(code!!.data.page_total)) {
                                // If page_total does not parse, the catch skips updatalist and the
                                // adapter swap, although ItemList already holds the new rows.
                                page_total = Integer.parseInt(code!!.data.page_total)
                            }
                        }
                        // Only a code 200 reply reaches the adapter; other codes fall through to
                        // the empty-view check with the list unchanged.
                        homeOfficeItemPage2.updatalist(ItemList)
                    }



                    // tv_no_data is shown only when ItemList is empty. Tab 2 uses ll_is_no_data
                    // instead and leaves tv_no_data as tab 0 or 1 last set it.
                    if (ItemList != null && ItemList!!.size > 0) {
                        (findViewById<TextView>(R.id.tv_no_data)).visibility = View.GONE
                    } else {
                        (findViewById<TextView>(R.id.tv_no_data)).visibility = View.VISIBLE
                    }

                    (findViewById<RecyclerView>(R.id.rv_view)).adapter = homeOfficeItemPage2

                } catch (e: Exception) {
                }


            }

            override fun onFailure(call: Call<MCompanyReceiveResumeListBean>, t: Throwable) {
                // Only a failed load-more of the still-selected tab steps back. If page 3 fails,
                // page becomes 2 and the next pull-up asks for 3 again. A failed page 1 stays at
                // 1.
                if (tab_position == 1 && page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                }

            }

        })
    }

    /**
     * Backs tab 2 only; no other tab reads or clears it.
     */
    private val ItemList3: MutableList<MCompanyReceiveCertListBean.DataBean.ListBean> = java.util.ArrayList()

    /**
     * Same flow as loadData2 for tab 2, calling getMCompanyReceiveCertListLietou and filling
     * ItemList3 and homeOfficeItemPage3.
     */
    private fun loadData3() {
        val params = java.util.TreeMap<String, String?>()
        params!!.put("page", (page).toString())
        params!!.put("pagesize", pagesize.toString())
        val list_params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            list_params["token"] = token
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService.getMCompanyReceiveCertListLietou(list_params).enqueue(object : Callback<MCompanyReceiveCertListBean> {
            override fun onResponse(call: Call<MCompanyReceiveCertListBean>,
                                    response: Response<MCompanyReceiveCertListBean>) {
                try {


                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                    }
                    // Replies are kept only while tab 2 is selected; the spinners above are
                    // stopped either way.
                    if (tab_position != 2) return
                    var code: MCompanyReceiveCertListBean? = response.body()

                    if (code!!.code == 200) {
                        if (code!!.data != null) {
                            // A page 1 reply clears only this tab's own older rows, since
                            // ItemList3 is not shared.
                            if (page <= 1) {
                                ItemList3.clear()
                            }
                            if (code!!.data.list != null) {
                                if (code!!.data.list.size > 0) {
                                    ItemList3.addAll(code!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(code!!.data.page_total)) {
                                page_total = Integer.parseInt(code!!.data.page_total)
                            }
                        }
                        homeOfficeItemPage3.updatalist(ItemList3)
                    }



                    // Tab 2's empty view is the ll_is_no_data layout rather than the tv_no_data
                    // text used by tabs 0 and 1.
                    if (ItemList3 != null && ItemList3!!.size > 0) {
                        (findViewById<LinearLayout>(R.id.ll_is_no_data)).visibility = View.GONE
                    } else {
                        (findViewById<LinearLayout>(R.id.ll_is_no_data)).visibility = View.VISIBLE
                    }

                    (findViewById<RecyclerView>(R.id.rv_view)).adapter = homeOfficeItemPage3

                } catch (e: Exception) {
                }


            }

            override fun onFailure(call: Call<MCompanyReceiveCertListBean>, t: Throwable) {
                // Same step-back rule as the other loaders: a failed page 2 of tab 2 returns page
                // to 1.
                if (tab_position == 2 && page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                }

            }

        })
    }

    /**
     * Tab titles; their count fixes the tab count, so positions 0, 1 and 2 map to loadData,
     * loadData2 and loadData3.
     */
    private val titles = mutableListOf<String>()
    /**
     * One fragment per title, served to the ViewPager2 by position.
     */
    val fragments: MutableList<Fragment> = mutableListOf<Fragment>()

    /**
     * Wires the back button, the refresh layout, the pager and tabs, and the three adapters. It
     * also creates the shared Retrofit service. It must finish before the first load, because the
     * callbacks use the lateinit adapters.
     */
    private fun initView() {


        (findViewById<ImageView>(R.id.iv_back)).setOnClickListener(this)
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setRefreshHeader(ClassicsHeader(context))
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setRefreshFooter(ClassicsFooter(context))
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setEnableRefresh(true)
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setEnableAutoLoadMore(false)
        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setOnRefreshListener {
            // Pull-to-refresh restarts the selected tab at page 1, so that loader's reply clears
            // its list before adding rows.
            isRefresh = true
            page = 1;

            if (tab_position == 0) {
                loadData()
            } else if (tab_position == 1) {
                loadData2()
            } else {
                loadData3()
            }
        }

        titles.add("收到委托")
        titles.add("我的简历")

        titles.add("我的证书")

        for ((index, value) in titles.withIndex()) {
            // Each page fragment gets its title and its index as a string, for example "1" for the
            // second tab.
            fragments.add(EnterpriseResumeLibManagementFragment.getInstance(value, "" + index))
        }

        (findViewById<ViewPager2>(R.id.vp_pager)).adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount() = fragments.size

            // Returns the prebuilt fragment for the position rather than creating a new one.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        (findViewById<ViewPager2>(R.id.vp_pager)).currentItem = 0
        (findViewById<ViewPager2>(R.id.vp_pager)).isUserInputEnabled = false
        // attach runs before the tab listener is added below, so the initial selection of tab 0
        // starts no load; the first load comes from onResume.
        TabLayoutMediator((findViewById<TabLayout>(R.id.tb_layout)), (findViewById<ViewPager2>(R.id.vp_pager))) { tab, position ->
            tab.text = titles[position].toString()

        }.attach()
        (findViewById<TabLayout>(R.id.tb_layout)).tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white));
        (findViewById<TabLayout>(R.id.tb_layout)).addOnTabSelectedListener((this as TabLayout.OnTabSelectedListener?)!!)
        // Tabs 1 and 2 get their adapters here, before any load can call back into them.
        homeOfficeItemPage2 = EnterpriseResumeManagementFragmentLietouAdapter2(this.context, ItemList);

        homeOfficeItemPage3 = EnterpriseCertManagementFragmentLietouAdapter2(this.context, ItemList3);

        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).setOnLoadMoreListener {
            isRefresh = false

            // page is raised before the request. If it fails while the same tab is still selected,
            // the loader's onFailure lowers it again.
            page++

            if (tab_position == 0) {
                loadData()
            } else if (tab_position == 1) {
                loadData2()
            } else {
                loadData3()
            }
        }
        // Tab 0's adapter is created last and installed in rv_view just below as the starting
        // adapter, matching the tab selected at start.
        homeOfficeItemPage = EnterpriseResumeManagementFragmentLietouEntrustAdapter2(this.context, ItemList);

        (findViewById<RecyclerView>(R.id.rv_view)).layoutManager = LinearLayoutManager(this.context)
        (findViewById<RecyclerView>(R.id.rv_view)).adapter = homeOfficeItemPage
        (findViewById<RecyclerView>(R.id.rv_view)).addItemDecoration(NormalLLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_5), ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))))


        // This instance serves loadData and both join requests until loadData2 or loadData3
        // replaces it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Posts info_update to EventBus subscribers on every destroy, whether or not anything
        // changed here.
        EventBusUtil.sendEvent(Event("info_update", ""))
        if (showSwitchDialog != null) {
            showSwitchDialog!!.dismiss()
        }
    }


    override fun onClick(v: View?) {
        // The clicked view is matched against iv_back by equality; any other view does nothing.
        when (v) {
            (findViewById<View>(R.id.iv_back)) -> {
                finish()
            }

        }
    }


    /**
     * Asks the user to confirm recommending the given string. Confirming posts the string as
     * recommend_company_data and finishes the activity; the other button only closes the prompt.
     */
    private fun ToastView(data: String) {
        val deleteView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        // A dialog is built only when none exists. Every button path below, and cancelling by back
        // or an outside tap, nulls showSwitchDialog, so the next prompt builds a fresh dialog
        // around its own inflated view.
        if (showSwitchDialog == null) {
            showSwitchDialog = MainListItemDialog(this, deleteView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            deleteView.bringToFront()
            showSwitchDialog!!.setCancelable(true)
            showSwitchDialog!!.setCanceledOnTouchOutside(true)
            showSwitchDialog!!.setOnCancelListener { showSwitchDialog = null }
        }
        try {
            if (showSwitchDialog != null && !showSwitchDialog!!.isShowing) {
                showSwitchDialog!!.show()

            }

            (deleteView.findViewById<TextView>(R.id.cb_service_rules)).text = "是否推荐人才"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).visibility = View.VISIBLE
            (deleteView.findViewById<TextView>(R.id.tv_hint)).text = "提示"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).setTextColor(ContextCompat.getColor(this, R.color.black))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setOnClickListener {
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
            }
            (deleteView.findViewById<TextView>(R.id.tv_hint_2)).setOnClickListener {
                // The post runs before finish, while the activity is still alive.
                EventBusUtil.sendEvent(Event("recommend_company_data", data))
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
                finish()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same prompt as ToastView, but the message names the row's uname. Confirming posts the whole
     * row as recommend_company_data_huanxin and finishes.
     */
    private fun huanxinToastView(data: MCompanyReceiveResumeListBean.DataBean.ListBean) {
        val deleteView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (showSwitchDialog == null) {
            showSwitchDialog = MainListItemDialog(this, deleteView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            deleteView.bringToFront()
            showSwitchDialog!!.setCancelable(true)
            showSwitchDialog!!.setCanceledOnTouchOutside(true)
            showSwitchDialog!!.setOnCancelListener { showSwitchDialog = null }
        }
        try {
            if (showSwitchDialog != null && !showSwitchDialog!!.isShowing) {
                showSwitchDialog!!.show()

            }

            (deleteView.findViewById<TextView>(R.id.cb_service_rules)).text = "您是否需要推荐\"" + data.uname + "\"?(注:由于该资料是自行添加的,则仅支持用户自行线下联系)"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).visibility = View.VISIBLE
            (deleteView.findViewById<TextView>(R.id.tv_hint)).text = "提示"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).setTextColor(ContextCompat.getColor(this, R.color.black))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setOnClickListener {
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
            }
            (deleteView.findViewById<TextView>(R.id.tv_hint_2)).setOnClickListener {
                EventBusUtil.sendEvent(Event("recommend_company_data_huanxin", data))
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
                finish()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same prompt as huanxinToastView for a certificate row, naming its name field. Confirming
     * posts the row as recommend_company_data_huanxin_cert and finishes.
     */
    private fun certhuanxinToastView(data: MCompanyReceiveCertListBean.DataBean.ListBean) {
        val deleteView: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (showSwitchDialog == null) {
            showSwitchDialog = MainListItemDialog(this, deleteView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            deleteView.bringToFront()
            showSwitchDialog!!.setCancelable(true)
            showSwitchDialog!!.setCanceledOnTouchOutside(true)
            showSwitchDialog!!.setOnCancelListener { showSwitchDialog = null }
        }
        try {
            if (showSwitchDialog != null && !showSwitchDialog!!.isShowing) {
                showSwitchDialog!!.show()

            }

            (deleteView.findViewById<TextView>(R.id.cb_service_rules)).text = "您是否需要推荐\"" + data.name + "\"?(注:由于该资料是自行添加的,则仅支持用户自行线下联系)"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).visibility = View.VISIBLE
            (deleteView.findViewById<TextView>(R.id.tv_hint)).text = "提示"
            (deleteView.findViewById<TextView>(R.id.tv_hint)).setTextColor(ContextCompat.getColor(this, R.color.black))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            (deleteView.findViewById<TextView>(R.id.tv_hint_1)).setOnClickListener {
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
            }
            (deleteView.findViewById<TextView>(R.id.tv_hint_2)).setOnClickListener {
                EventBusUtil.sendEvent(Event("recommend_company_data_huanxin_cert", data))
                showSwitchDialog!!.dismiss()
                showSwitchDialog = null
                finish()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus delivers these on the main thread, so the handlers can open dialogs and touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) {
            return
        }

        // scode selects the action; a null payload skips the action, and any other code is
        // ignored.
        when (event.scode) {

            "application_join_the_company_refuse" -> {

                if ((event.getData() != null)) {
                    // The payload is cast to a join row, and its id is stored in join_id for
                    // editJoinStatus to send. Refuse sends status "2" and agree sends "1".
                    join_id = (event.getData() as CheckJoinCompanyBean.DataBean.ListBean).id
                    editJoinStatus("2")
                }
            }


            "recommend_company_data_adapter" -> {

                if ((event.getData() != null)) {

                    // For this code the payload is expected to be a String; it becomes the value
                    // that ToastView posts on confirm.
                    ToastView(event.getData() as String)
                }
            }
            "recommend_company_data_adapter_huanxin" -> {

                if ((event.getData() != null)) {

                    huanxinToastView(event.getData() as MCompanyReceiveResumeListBean.DataBean.ListBean)
                }
            }
            "recommend_company_data_adapter_huanxin_cert" -> {

                if ((event.getData() != null)) {

                    certhuanxinToastView(event.getData() as MCompanyReceiveCertListBean.DataBean.ListBean)
                }
            }
            "application_join_the_company_agree" -> {

                if ((event.getData() != null)) {
                    join_id = (event.getData() as CheckJoinCompanyBean.DataBean.ListBean).id
                    editJoinStatus("1")
                }
            }

            "application_join_the_company_move_out" -> {

                if ((event.getData() != null)) {
                    join_id = (event.getData() as CheckJoinCompanyBean.DataBean.ListBean).id
                    // Move-out goes through editJoinMoveOut, which sends join_id without a status
                    // field.
                    editJoinMoveOut("1")
                }
            }
        }
    }

    /**
     * Sends join_id with the given status. On success it clears join_id and reloads tab 0 from
     * page 1, whichever tab is showing (the reply is shown only while tab 0 is selected).
     */
    private fun editJoinStatus(status: String) {
        var params = java.util.TreeMap<String, String?>()


        // join_id is read at call time, so it must be set from the event payload just before this
        // call.
        params!!.put("join_id", join_id)
        params!!.put("status", status)
        var list_params = Constant.putAddConstantParams(params) as TreeMap<String, String>


        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            list_params["token"] = token
        }
        // Closed as the first step of onResponse, and in onFailure.
        onDialogStart()
        retrofitHttpService.getEditJoinStatusLietou(list_params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>,
                                    response: Response<TBaseBean>) {
                onDialogEnd()
                try {


                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                    }
                    var code: TBaseBean? = response.body()

                    // TBaseBean.code is compared with the string "200", unlike the numeric 200
                    // checked on list replies.
                    if (code!!.code == "200") {
                        join_id = ""
                        // Resetting page to 1 makes loadData clear ItemList and rebuild tab 0 from
                        // its first page.
                        this@RecommendedTalentsListLietouActivity.page = 1
                        loadData()


                    } else {
                        // On any other code the server message is shown as a toast, and join_id
                        // keeps its value.
                        ToastUtil.showToast(this@RecommendedTalentsListLietouActivity.context, code!!.message)
                    }





                } catch (e: Exception) {
                }


            }

            // A network failure only closes the progress dialog; join_id stays set and nothing is
            // reloaded.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Sends join_id to the move-out endpoint. It handles the dialog, success and failure like
     * editJoinStatus, so success clears join_id and reloads tab 0 from page 1.
     */
    private fun editJoinMoveOut(status: String) {
        var params = java.util.TreeMap<String, String?>()

        params!!.put("join_id", join_id)
        var list_params = Constant.putAddConstantParams(params) as TreeMap<String, String>


        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            list_params["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getEditJoinMoveOutLietou(list_params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>,
                                    response: Response<TBaseBean>) {
                onDialogEnd()
                try {


                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                    }
                    var code: TBaseBean? = response.body()

                    if (code!!.code == "200") {
                        join_id = ""
                        this@RecommendedTalentsListLietouActivity.page = 1
                        loadData()


                    } else {
                        ToastUtil.showToast(this@RecommendedTalentsListLietouActivity.context, code!!.message)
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
     * Id of the join entry being changed. It is set from an event payload and cleared after a
     * successful status or move-out request.
     */
    private var join_id = ""

    /**
     * Loads tab 0 from getMCompanyReceiveResumeListEntrust with a fixed type of "5". It uses the
     * service built in initView and closes the progress dialog on every reply and failure.
     */
    private fun loadData() {
        val params = java.util.TreeMap<String, String?>()
        params!!.put("page", (page).toString())
        params!!.put("pagesize", pagesize.toString())
        params!!.put("type", "5")
        val list_params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            list_params["token"] = token
        }
        retrofitHttpService.getMCompanyReceiveResumeListEntrust(list_params).enqueue(object : Callback<MCompanyReceiveResumeListBean> {
            override fun onResponse(call: Call<MCompanyReceiveResumeListBean>,
                                    response: Response<MCompanyReceiveResumeListBean>) {
                try {


                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                    }
                    // The progress dialog closes before the tab check, so even a dropped reply
                    // ends it, including the one opened in onCreate.
                    onDialogEnd()
                    if (tab_position != 0) return
                    var code: MCompanyReceiveResumeListBean? = response.body()

                    if (code!!.code == 200) {
                        if (code!!.data != null) {
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            if (code!!.data.list != null) {
                                if (code!!.data.list.size > 0) {
                                    ItemList.addAll(code!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(code!!.data.page_total)) {
                                page_total = Integer.parseInt(code!!.data.page_total)
                            }
                        }
                    }



                    if (ItemList != null && ItemList!!.size > 0) {
                        (findViewById<TextView>(R.id.tv_no_data)).visibility = View.GONE
                    } else {
                        (findViewById<TextView>(R.id.tv_no_data)).visibility = View.VISIBLE
                    }

                    // Unlike loadData2, this runs for any parsed reply, not only code 200, so a
                    // non-200 reply re-shows the current ItemList.
                    homeOfficeItemPage.updatalist(ItemList)
                    (findViewById<RecyclerView>(R.id.rv_view)).adapter = homeOfficeItemPage

                } catch (e: Exception) {
                }


            }

            override fun onFailure(call: Call<MCompanyReceiveResumeListBean>, t: Throwable) {
                // A failed load-more of tab 0 steps page back. For example, page 2 becomes 1, so
                // the next pull-up requests page 2 again.
                if (tab_position == 0 && page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                    (findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                }
                onDialogEnd()
            }

        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Handles taps on a new tab; a repeat tap on the current tab goes to onTabReselected, which
     * does nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Resetting page first makes the chosen loader's reply clear its list. tab_position is set
        // before each loader call because the reply is checked against it.
        page = 1
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                loadData()


            }
            1 -> {
                tab_position = 1
                loadData2()

            }

            2 -> {
                tab_position = 2

                loadData3()

            }


        }
    }
}
