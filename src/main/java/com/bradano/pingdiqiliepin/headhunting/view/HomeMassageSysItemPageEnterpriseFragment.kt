/*
 * Shows a paged list of system messages in a pull-to-refresh RecyclerView and fetches each page
 * through a Retrofit service. Page data goes into one mutable list that the adapter also holds:
 * page 1 replaces the list and later pages append to it. Requests start from view creation,
 * refresh and load-more gestures, the fragment becoming visible again, and EventBus events. Delete
 * and mark-all-read requests build their parameters the same way, as constant params plus a token
 * when one is stored, and reload the list after success. retrofitHttpService is assigned in
 * onViewCreated, so it must exist before any request method runs.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.HomeMassageSysItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_home_sys_item_page.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeMassageSysItemPageEnterpriseFragment: BaseFragment(), View.OnClickListener {
    companion object{
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        /**
         * Puts type and class_name into the arguments bundle, so the framework restores them if it
         * recreates the fragment.
         */
        fun getInstance(type:String,class_name:String):HomeMassageSysItemPageEnterpriseFragment{
            var mFragment = HomeMassageSysItemPageEnterpriseFragment()
            var bundle =  Bundle()
            bundle.putString("type",type)
            bundle.putString("class_name",class_name)
            mFragment.setArguments(bundle)
            return mFragment
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This must be assigned before loadData on the next line and before any refresh listener
        // fires, because reading a lateinit property earlier throws
        // UninitializedPropertyAccessException.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java)
        loadData()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        var strtoken = ShareUtil(context).GetContent("token")
        var usertype = ShareUtil(context).GetContent("usertype")
        // Runs only when the fragment becomes visible. With a stored token it reloads from page 1.
        // Without one it sends info_update for usertype "2" or "1" and does nothing for any other
        // usertype.
        if(!hidden){
            if(!TextUtils.isEmpty(strtoken)) {
                page = 1
                loadData()
            }else if (usertype == "2"){
                EventBusUtil.sendEvent(Event("info_update",""))
            }else if (usertype == "1"){
                EventBusUtil.sendEvent(Event("info_update", ""))
            }

        }

    }
    private fun initView() {
        refresh_layout.setRefreshHeader(ClassicsHeader(activity))
        refresh_layout.setRefreshFooter(ClassicsFooter(activity))
        refresh_layout.setEnableRefresh(true)//是否启用下拉刷新功能
        // Load-more happens only when the user pulls up past the footer.
        refresh_layout.setEnableAutoLoadMore(false)//是否启用列表惯性滑动到底部时自动加载更多
        refresh_layout.setOnRefreshListener {
            page = 1
            loadData()

        }
        // The page number is raised before the request; a failed load steps it back.
        refresh_layout.setOnLoadMoreListener {
            page += 1
            loadData()

        }
        // canScrollVertically returns false, so this RecyclerView never scrolls its rows by
        // itself.
        var manager:LinearLayoutManager? = object: LinearLayoutManager(activity, RecyclerView.VERTICAL,false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter receives the same ItemList instance that loadData mutates, and updatalist is
        // later called with that instance again.
        homeOfficeItemPage = HomeMassageSysItemPageAdapter(requireActivity(), ItemList)
        rv_view.setLayoutManager(manager)
        rv_view.setAdapter(homeOfficeItemPage)
        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.co_tr
                    )
                )
            )
        )
    }

    lateinit var retrofitHttpService:RetrofitHttpService
    /**
     * Holds every row loaded so far. It is cleared only by a successful response for page 1 or
     * lower.
     */
    private var ItemList = mutableListOf<SysNewsIndexBean.DataBean.ListBean>()
    /**
     * One-based page number sent with each request. Load-more raises it before the call, and
     * refresh or a reload event resets it to 1.
     */
    private var page = 1
    private var pagesize =10
    private var cityid = ""
    private var page_total =1
    private lateinit var homeOfficeItemPage:HomeMassageSysItemPageAdapter

    private fun loadData() {
        // A TreeMap keeps the parameters in sorted key order. The cast below throws
        // ClassCastException if putAddConstantParams returns another Map type.
        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        var putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        var strtoken = ShareUtil(context).GetContent("token")
        // The token parameter is added only when a non-empty token is stored, so requests without
        // it still go out.
        if(!TextUtils.isEmpty(strtoken)) {
            val token: String = ShareUtil(context).GetContent("token")
            putAddConstantParams.set("token", token)
        }
        retrofitHttpService.getSysNewsIndex(putAddConstantParams).enqueue(object :
            Callback<SysNewsIndexBean> {
            override fun onResponse(
                call: Call<SysNewsIndexBean>,
                response: Response<SysNewsIndexBean>
            ) {
                try {
                    // The callback can arrive after the view is gone, when the synthetic lookup
                    // returns null; both spinners are stopped before any body parsing can throw.
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                    // A null body makes !! throw, and the empty catch swallows it. The list and
                    // the empty-state view then stay as they were.
                    if (response.body()!!.code==200){
                        var data = response.body()!!.data
                        if (data!=null){
                            // Example: load-more raises page to 3, and a response with 10 rows is
                            // appended to the existing 20, giving 30. On page 1 the old rows are
                            // dropped first.
                            if (page<=1){
                                ItemList.clear()
                            }
                            if (data.list!=null&&data.list.size>0){
                                ItemList.addAll(data.list)
                            }
                        }
                        homeOfficeItemPage.updatalist(ItemList)

                    }
                    // This runs for any parsed body, even when code is not 200, so the empty label
                    // reflects whatever rows remain.
                    if (ItemList.size > 0) {
                        tv_no_data.setVisibility(View.GONE)
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<SysNewsIndexBean>, t: Throwable) {
                // Example: load-more moved page from 2 to 3 and the call failed, so page returns
                // to 2 and the next pull asks for 3 again. Page 1 is never reduced below 1.
                if (page > 1) {
                    page -= 1
                }
                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore()
                    refresh_layout.finishRefresh()
                }
                ToastUtil.showToast(context, "网络错误")
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event!=null){
            // Codes that are not listed here are ignored.
            when(event.scode){
                "fr_delete_message"->{
                    if (event.data != null) {
                        // The payload must be a ListBean; any other type throws ClassCastException
                        // inside this handler.
                        deleteMsg((event.data as SysNewsIndexBean.DataBean.ListBean).id)
                    }
                }
                "one_click_read_MSG_E"->{
                    loadOneClickReadData()
                }
                "data_update_message_all"->{
                    page = 1
                    loadData()
                }
                "data_update_sys_message"->{
                    page = 1
                    loadData()
                }
            }
        }
    }

    /**
     * Removes one message by id and shows the dialog until the call completes. onDialogEnd is
     * called on both the success and failure paths.
     */
    private fun deleteMsg(id: String) {
        var map = TreeMap<String, String>()
        map["id"] = id
        var putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        var strtoken = ShareUtil(context).GetContent("token")
        if(!TextUtils.isEmpty(strtoken)) {
            val token: String = ShareUtil(context).GetContent("token")
            putAddConstantParams.set("token", token)
        }
        onDialogStart()
        retrofitHttpService.getDelSysNews(putAddConstantParams).enqueue(object:
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared as the string "200", while the list response
                    // compares an integer 200.
                    if (response.body()!!.code=="200"){

                        // After a successful delete, a broadcast is sent and this list reloads on
                        // it rather than directly.
                        EventBusUtil.sendEvent(Event("data_update_sys_message",""))
                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                }catch (e:Exception){
                    // Any exception here, including a null body, shows the failure toast.
                    ToastUtil.showToast(context, "删除失败")
                }
            }

            // A network failure only closes the dialog and shows no message.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadOneClickReadData() {
        // Sends only the constant params plus an optional token, with no message ids.
        var putAddConstantParams = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        var strtoken = ShareUtil(context).GetContent("token")
        if(!TextUtils.isEmpty(strtoken)) {
            val token: String = ShareUtil(context).GetContent("token")
            putAddConstantParams.set("token", token)
        }
        onDialogStart()

        retrofitHttpService.getMSysNew(putAddConstantParams).enqueue(object: Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try{
                    if (response.body()!!.code=="200"){
                        // On success it reloads from page 1, stores sysmsg_num as "0" and
                        // broadcasts number_of_refresh_messages to other subscribers, in that
                        // order.
                        page = 1
                        loadData()
                        ShareUtil(context).SetContent("sysmsg_num","0")
                        EventBusUtil.sendEvent(Event("number_of_refresh_messages",""))
                    }
                    else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e:Exception){

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout supplies refresh_layout, rv_view and tv_no_data, which the synthetic
        // properties used above resolve against.
        return inflater.inflate(R.layout.fragment_home_sys_item_page, container, false)
    }

    override fun onClick(p0: View?) {

    }

}
