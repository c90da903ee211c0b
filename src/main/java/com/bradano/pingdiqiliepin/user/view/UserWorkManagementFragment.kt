/*
 * Shows a paged list of course entries from the server inside a pull-to-refresh layout, with an
 * empty-state panel when nothing is loaded. onViewCreated reads the "type" and "class_name"
 * arguments, wires the refresh layout and list in initView, creates the HTTP service and fetches
 * the first page. Pull-to-refresh, pull-up, and EventBus events all change the shared page counter
 * and then re-enter loadData. The async callback rewrites ItemList, clearing it when page is 1,
 * and hands it to the adapter. Every step looks views up through requireView, so the fragment's
 * view must exist when they run.
 */
package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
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
import com.bradano.RetrofitHttpApi.bean.CourseListBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserWorkAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("ValidFragment")
class UserWorkManagementFragment : BaseFragment(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The same list instance is given to UserWorkAdapter and grown by each response, so it holds
     * every page loaded since the last page-1 request.
     */
    private var ItemList: MutableList<CourseListBean.DataBean.ListBean> = ArrayList()

    /**
     * Next page to request: refresh and events reset it to 1, pull-up adds one, and a failed
     * request with page above 1 steps it back.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1

    private var isViewLoad = true
    private var isLoadData = false
    /**
     * Taken from the "class_name" argument; loadData sends payType "2" when this is "0" and an
     * empty payType for any other non-empty value.
     */
    private var status = "0"
    /**
     * Taken from the "type" argument; empty or missing values keep "0".
     */
    private var is_zph: String = "0"

    private lateinit var homeOfficeItemPage: UserWorkAdapter


    companion object {
        private val AUTO_HIDE = true

        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300

        /**
         * Both values go into the fragment arguments, which onViewCreated reads back; a fragment
         * made without arguments fails on arguments!! there.
         */
        fun getInstance(type: String, class_name: String): UserWorkManagementFragment {
            val fragment = UserWorkManagementFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_chat_item_page2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TextUtils.isEmpty(arguments!!.getString("type"))) {
            is_zph = arguments!!.getString("type")!!
        }
        if (!TextUtils.isEmpty(arguments!!.getString("class_name"))) {
            status = arguments!!.getString("class_name")!!
        }
        // initView only registers listeners and the adapter; retrofitHttpService must be assigned
        // (next) before loadData or any listener runs, since it is lateinit.
        initView()

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The empty-state panel stays visible until a response puts at least one item into
        // ItemList.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE


        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            // autoRefreshAnimationOnly plays the header animation without firing the refresh
            // listener, so loadData below makes the only request.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }

        loadData()
    }


    @SuppressLint("ResourceType")
    private fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)//是否启用列表惯性滑动到底部时自动加载更多
        // Page 1 makes the response handler clear the list before adding the new data.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {//下拉刷新监听
            page = 1
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {//上拉加载更多监听
            // Pull-up requests the following page; onFailure undoes this increment.
            page++
            loadData()
        }

        // The list never scrolls by itself; with auto load-more off, further pages come only from
        // the refresh layout's pull-up gesture.
        val linearLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            /**
             * 禁止垂直滚动
             */
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage = UserWorkAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        //设置item分割线
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr)))
        )
    }

    /**
     * 获取数据
     */
    private fun loadData() {


        // map
        var map: TreeMap<String, String> = TreeMap()

        // Parameters go into a TreeMap, so they are kept in key order; page 3 with pagesize 10
        // sends "3" and "10".
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        // status "0" gives payType "2", status "1" gives an empty payType, and an empty status
        // adds no payType key.
        if (!TextUtils.isEmpty(status)) {
            if ("0".equals(status)) {
                map["payType"] = "2"
            } else {
                map["payType"] = ""
            }
        }

        // 添加公共参数
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        // Retrofit runs the request in the background and, on Android, delivers both callbacks on
        // the main thread.
        retrofitHttpService.getThirdApiCourseList(map).enqueue(object : Callback<CourseListBean> {
            override fun onResponse(call: Call<CourseListBean>, response: Response<CourseListBean>) {

                // A null body, a non-numeric page_total, or a view that is already gone throws
                // here; the catch ends the block silently, and the adapter is still refreshed
                // below.
                try {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()//关闭加载更多状态
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh();//关闭下拉拖动状态
                    }

                    // The list is cleared before the code check, so a page-1 reply with a code
                    // other than 200 leaves the list empty.
                    if (page <= 1) {
                        ItemList.clear()
                    }
                    // Only code 200 adds items; other codes leave the list as it is after the
                    // clear.
                    if (response.body()!!.code == 200) {

                        if (response.body()!!.data != null) {
                            // 数据
                            if (response.body()!!.data!!.list != null) {
                                if (response.body()!!.data!!.list!!.isNotEmpty()) {
                                    ItemList.addAll(response.body()!!.data!!.list!!)
                                }
                            }

                            //  总页数
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                // toInt throws on text that is not a number, which is caught
                                // above.
                                page_total = response.body()!!.data!!.page_total!!.toInt()
                            }

                        }
                    }

                    // ItemList is never null here, so its size alone decides whether the
                    // empty-state panel is shown.
                    if (ItemList != null && ItemList.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }

                } catch (e: Exception) {
                }
                // Runs outside the try, so the adapter gets the current list even when the handler
                // above threw.
                homeOfficeItemPage.updatalist(ItemList)
            }


            override fun onFailure(call: Call<CourseListBean>, t: Throwable) {
                // A failed request leaves the list unchanged, steps a failed pull-up back to its
                // page, and stops the spinners while the view is still there.
                if (page > 1) page--
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()//关闭加载更多状态
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh();//关闭下拉拖动状态
                }
            }
        })
    }


    /**
     * Called on the main thread for posted Event objects; a null event, a null scode, or an
     * unknown scode does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {

        if (event != null) {
            if (event.scode != null) {
                when (event.scode) {
                    "refresh_homepage_data" -> {
                        page = 1
                        loadData()
                    }
                    "rv_hot_city" -> {
                        // 点击选择的城市
                        if (event.data != null) {
                            // The cast throws if the data is not a HotCityBean.DataBean; the city
                            // id is stored and loading restarts from page 1.
                            var it2 = event.data as HotCityBean.DataBean
                            cityid = it2.id
                            page = 1
                            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                            }
                            loadData()
                        }
                    }
                    "switch_city_right_l" -> {
                        // 点击选择的城市
                        if (event.data != null) {
                            var it2 = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                            // Unlike the hot-city branch, an empty city id leaves the page and
                            // list untouched.
                            if (!TextUtils.isEmpty(it2.id)) {
                                cityid = it2.id
                                page = 1
                                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                                }
                                loadData()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
