/*
 * Shows a paged list of resumes loaded from the server, filtered by the status and is_zph values
 * read from the fragment arguments class_name and type. Pull-to-refresh and EventBus events reset
 * page to 1, and load-more raises it by one; each then calls loadData. loadData captures the page
 * number, sends the sorted parameter map with an optional token, and handles the reply on the
 * callback. A reply replaces the shared ItemList on page 1 or appends to it on later pages, and
 * rolls page back when it fails. initView and the service creation in onViewCreated must run
 * before the first loadData, because both fill lateinit fields that the request and its callback
 * use.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseResumeManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业端 - 简历管理
 */
class EnterpriseResumeManagementFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in initView and used by onResponse through updatalist, so initView must run before
     * any response can arrive.
     */
    private lateinit var homeOfficeItemPage: EnterpriseResumeManagementFragmentAdapter
    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * The same list instance is handed to the adapter and changed by responses. It is cleared only
     * when a page-1 response with non-null data arrives.
     */
    private var ItemList: MutableList<MCompanyCResumeListBean.DataBean.ListBean> =
        ArrayList()

    /**
     * The 1-based page that was last requested. Refresh and events set it to 1, load-more adds
     * one, and a failed or non-200 reply takes one back off while it is above 1.
     */
    private var page = 1
    private var pagesize = 10

    private var cityid = ""
    /**
     * Set only from a response's non-empty page_total string.
     */
    private var page_total = 1

    private var isViewLoad = true


    private var status = "0" // 由参数 class_name 传入

    private var is_zph = "0" // 由参数 type 传入


    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300

        /**
         * Stores type and class_name in the arguments. onViewCreated copies them into is_zph and
         * status, and a missing or empty value leaves the default "0".
         */
        fun getInstance(type: String, class_name: String): EnterpriseResumeManagementFragment {
            val fragment = EnterpriseResumeManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }


    override fun onClick(v: View?) {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the fragment was built without arguments, for example without
        // getInstance.
        val bundle = arguments!!
        if (!TextUtils.isEmpty(bundle.getString("class_name"))) {
            status = bundle.getString("class_name")!!

        }

        if (!TextUtils.isEmpty(bundle.getString("type"))) {
            is_zph = bundle.getString("type")!!

        }

        // Runs before loadData so that the adapter and the refresh listeners exist when the first
        // reply comes back.
        initView()

        // Must be assigned before loadData, which reads this lateinit field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // The empty-state view stays visible until a response leaves ItemList non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE

        loadData()
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(getActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(getActivity()))

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page loads only when the user pulls up at the bottom.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Resetting page before loadData means the captured reqPage is 1, so the reply clears
            // the list instead of appending to it.
            page = 1
            loadData()
        }

        //加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                (page)++
                loadData()
            }


        // 列表管理器：纵向且禁止自身纵向滚动
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(getActivity(), VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // The adapter gets the ItemList instance itself, and later updatalist calls pass the same
        // list back.
        homeOfficeItemPage = EnterpriseResumeManagementFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage

        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }


    /**
     * Snapshots page into reqPage when the request is sent, so the reply can be matched to it.
     * Example: load-more sends page 2, then a refresh sets page to 1 before that reply comes; the
     * page-2 reply sees 2 != 1 and is ignored, while the page-1 reply is applied.
     */
    private fun loadData() {
        val map: MutableMap<String, String> =
            TreeMap()
        val reqPage = page
        map["page"] = reqPage.toString()
        map["pagesize"] = pagesize.toString()

        map["status"] = status
        map["is_zph"] = is_zph

        // Keeps the TreeMap type so keys stay sorted by name after the common parameters are
        // added.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token parameter is added only when a non-empty token is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getMCompanyResumeList(params)
            .enqueue(object : Callback<MCompanyCResumeListBean> {
                //返回回调+数据

                override fun onResponse(
                    call: Call<MCompanyCResumeListBean>,
                    response: Response<MCompanyCResumeListBean>
                ) {
                    // Any exception while handling the reply is swallowed, and the list and empty
                    // state then stay as they were. Examples are requireView throwing after the
                    // view is destroyed or parseInt failing on a non-numeric page_total.
                    try {
                        // The indicators are stopped before the staleness check, so even a dropped
                        // reply ends the animation.
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        }
                        // A response for a page that a refresh or event has since replaced is dropped.
                        if (reqPage != page) return

                        // A null body or a code other than 200 rolls back a load-more page, so the
                        // next load-more requests that page again.
                        if (response.body()?.code == 200) {


                            if (response.body()?.data != null) {
                                // Example: a page-1 reply with 10 items replaces the list with
                                // those 10, and a following page-2 reply with 10 items makes it
                                // 20.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                if (response.body()?.data!!.list != null) {
                                    if (response.body()!!.data.list.size > 0) {
                                        ItemList.addAll(response.body()!!.data.list)
                                    }
                                }


                                if (!TextUtils.isEmpty(response.body()?.data!!.page_total)) {
                                    page_total = Integer.parseInt(response.body()?.data!!.page_total)
                                }
                            }


                            // Called for every 200 reply, including one whose data is null, in
                            // which case the list is unchanged.
                            homeOfficeItemPage.updatalist(ItemList)


                        } else if (page > 1) {
                            page--
                        }


                        // Reached for both 200 and non-200 replies that are not stale, so the
                        // empty view always matches the current list size.
                        if (ItemList.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.GONE


                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                // The list, page_total and empty state are left as they were, a load-more page is
                // rolled back, and the indicators stop.
                override fun onFailure(call: Call<MCompanyCResumeListBean>, t: Throwable) {
                    // Uses the current page, not reqPage, when stepping back.
                    if (page > 1) {
                        page--
                    }

                    // Uses the nullable view, so a failure that arrives after the view is gone
                    // skips the indicators without throwing.
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                }
            })
    }

    /**
     * Delivered on the main thread, so it changes page and starts loadData on the same thread as
     * the UI callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            event.scode?.let {
                when (event.scode) {
                    "rv_hot_city" -> if (event.data != null) {
                        event.data.let {

                            // The cast throws ClassCastException if the event carries data of any
                            // other type.
                            cityid = (it as HotCityBean.DataBean).id
                            page = 1
                            loadData()

                        }
                    }
                    "refresh_homepage_data" -> {
                        // Reloads from page 1 without changing cityid.
                        page = 1
                        loadData()
                    }

                    "switch_city_right_l" -> {
                        if (event.data != null) {
                            event.data.let {

                                val mCityBean = it as MultiCityBean.DataBean.CityBean.ListBeanX
                                // An empty city id is ignored and triggers no reload.
                                if (!TextUtils.isEmpty(mCityBean.id)) {
                                    cityid = mCityBean.id
                                    page = 1
                                    loadData()
                                }
                            }
                        }
                    }

                }

            }
        }
    }


    /**
     * Returns true in answer to the BaseFragment hook of this name, opting this fragment into
     * EventBus handling.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
