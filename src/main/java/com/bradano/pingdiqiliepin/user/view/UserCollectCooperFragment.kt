/*
 * Shows the signed-in user's favourites in a pull-to-refresh list, fetched page by page.
 * onViewCreated sets up the refresh layout and adapter, creates the Retrofit service and loads
 * page 1. Pull-to-refresh sets page to 1, load-more increments it, and both call loadData. The
 * response callback clears or extends the shared ItemList and hands it to the adapter, and it
 * moves page back when a request fails. EventBus events on the main thread also reset page to 1
 * and reload.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.UserCollectCooperFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.ArrayList
import java.util.TreeMap
import kotlinx.android.synthetic.main.fragment_home_chat_item_page.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCollectCooperFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300

        /**
         * Stores both values in the arguments bundle under the keys "type" and "class_name", so
         * they are restored with the fragment when the framework recreates it.
         */
        fun getInstance(type: String, class_name: String): UserCollectCooperFragment {
            val fragment = UserCollectCooperFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 懒加载
    private var isLoadData = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {//fragment可见时为true
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {

        }
    }


    lateinit var retrofitHttpService: RetrofitHttpService

    //收藏数据集合
    private val ItemList: MutableList<MyFavouriteBean.DataBean.ListBean> = ArrayList()

    // 当前页
    private var page = 1

    //每页条数
    private var pagesize = 10

    //城市id
    private var cityid = ""

    //一共多少页
    private var page_total = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    private var isViewLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // initView only registers the listeners, which run later, but the loadData call on the
        // next line needs this lateinit service already assigned.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()
    }

    private fun initView() {

        refresh_layout.setRefreshHeader(ClassicsHeader(activity as Context?))
        refresh_layout.setRefreshFooter(ClassicsFooter(activity as Context?))
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableAutoLoadMore(false)
        // Resetting page to 1 makes the response callback clear ItemList before it adds the first
        // page again.
        refresh_layout.setOnRefreshListener { refreshlayout ->
            page = 1
            loadData()
        }
        // page is incremented before the request, so the callbacks must undo it when the request
        // fails.
        refresh_layout.setOnLoadMoreListener { refreshlayout ->
            page++
            loadData()
        }
        // 设置RecyclerView 为什么布局


        val linearLayoutManager = object : LinearLayoutManager(activity as Context?, VERTICAL, false) {
            // Returning false stops the RecyclerView from scrolling its rows vertically by itself.
            override fun canScrollVertically(): Boolean {
                // 不禁用滑动事件的情况下，是否允许其上下滑动条目
                return false
            }
        }

        // The adapter gets the same ItemList instance that the callbacks clear and fill.
        homeOfficeItemPage = UserCollectCooperFragmentAdapter(
            requireContext(),
            ItemList
        )
        rv_view.layoutManager = linearLayoutManager
        rv_view.adapter = homeOfficeItemPage
        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
            )
        )

    }

    /**
     * This field is assigned in initView, so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeOfficeItemPage: UserCollectCooperFragmentAdapter


    /**
     * 获取数据
     */
    private fun loadData() {

            // A TreeMap keeps the request parameters sorted by key.
            val maps: MutableMap<String, String> = TreeMap()
            maps["page"] = page.toString()
            maps["pagesize"] = pagesize.toString()
            maps["type"] = "1"
            // The cast requires putAddConstantParams to return a TreeMap, otherwise it throws
            // ClassCastException.
            val children = Constant.putAddConstantParams(maps) as TreeMap<String, String>
            // Without a stored token no request is sent, and the else branch only stops the dialog
            // and the spinners.
            if (!TextUtils.isEmpty(ShareUtil(activity as Context?).GetContent("token"))) {
                children["token"] = ShareUtil(activity as Context?).GetContent("token")//token
                val call = retrofitHttpService.getMyFavourite(children)
                call.enqueue(object : Callback<MyFavouriteBean> {
                    override fun onResponse(
                        call: Call<MyFavouriteBean>,
                        response: Response<MyFavouriteBean>
                    ) {
                        try {

                            // The callback can arrive after the view has been destroyed, and then
                            // the synthetic view lookup returns null.
                            if (refresh_layout != null) {

                                refresh_layout.finishLoadMore()
                                refresh_layout.finishRefresh()
                            }
                            // The list is cleared before the response code is checked, so a
                            // refresh that gets a non-200 code leaves the list empty.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            // Example: a load-more of page 3 returns code 500, so page goes back
                            // to 2 and the next load-more asks for page 3 again. With a null body
                            // the safe call yields null, which is not 200, so the rollback also
                            // happens then.
                            if (response.body()?.code != 200 && page > 1) {
                                page--
                            }
                            // A null body throws here, and the catch below shows the list as it is.
                            if (response.body()!!.code == 200) {
                                val datas = response.body()!!.data
                                if (datas != null) {
                                    // A null or empty list appends nothing, so earlier pages stay
                                    // as they are.
                                    if ((datas.list != null) && datas.list!!.size > 0) {
                                        ItemList.addAll(datas.list!!)
                                    }

                                    if (!TextUtils.isEmpty(datas.page_total)) {
                                        // A value that is not a number makes toInt throw, and the
                                        // catch still passes the list already built to the
                                        // adapter.
                                        page_total = datas.page_total.toInt()
                                    }
                                }
                            }
                            homeOfficeItemPage.updatalist(ItemList)
                        } catch (e: Exception) {
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                    }

                    override fun onFailure(call: Call<MyFavouriteBean>, t: Throwable) {
                        // On page 1 the number is not lowered, so page never drops below 1. The
                        // list stays unchanged on failure.
                        if (page > 1) {
                            page--
                        }
                        if (refresh_layout != null) {

                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                    }
                })
            } else {
                onDialogEnd()


                // Both spinners are stopped, because the same code path serves both refresh and
                // load-more.
                if (refresh_layout != null) {

                    refresh_layout.finishLoadMore()
                    refresh_layout.finishRefresh()
                }
            }
        }

    override fun onClick(v: View?) {

    }


    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // ThreadMode.MAIN delivers the event on the main thread, the same thread the Retrofit
        // callbacks use to change page and ItemList on Android.
        if (event != null) {
            when (event.scode) {
                "rv_hot_city" -> {
                    if (event.data != null) {
                        // An event whose data is not a HotCityBean.DataBean throws
                        // ClassCastException, and a null id makes the !! throw.
                        cityid = (event.data as HotCityBean.DataBean).id!!
                        page = 1
                        loadData()
                    }
                }
                "switch_city_right_l" -> {
                    if (event.data != null) {
                        val bean: MultiCityBean.DataBean.CityBean.ListBeanX = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // An empty id is ignored, so the current city and page stay unchanged.
                        if (!TextUtils.isEmpty(bean.id)) {
                            cityid = bean.id
                            page = 1
                            loadData()
                        }
                    }
                }
                "refresh_homepage_data" -> {
                        // This event reloads from page 1 whatever data it carries.
                        page = 1
                        loadData()
                }
                else -> {
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
