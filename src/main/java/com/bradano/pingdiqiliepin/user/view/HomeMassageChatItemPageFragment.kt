/*
 * A fragment that shows a vertical list of job items from ItemList inside a refresh layout, with a
 * "no data" label for when the list is empty. EventBus messages handled on the main thread can
 * change cityid, and each handled message resets page to 1 before calling loadData. A load-more
 * gesture increments page and then calls loadData. onViewCreated runs initView first, then creates
 * the Retrofit service, then sets the empty-state label from ItemList's size. getInstance puts
 * type and class_name into the fragment's arguments.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import kotlinx.android.synthetic.main.fragment_home_chat_item_page.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMassageChatItemPageFragment : BaseFragment(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    private var isLoadData = false//是否已加载
    /**
     * This is the list passed to the adapter in initView.
     */
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Load-more increments page before loading, and every handled event resets it to 1, so two
     * load-more gestures after a reset give page 3.
     */
    private var page  = 1
    private var pagesize  = 10
    /**
     * Stays empty until a "rv_hot_city" or "switch_city_right_l" event supplies a city id.
     */
    private var cityid = ""
    private var page_total  = 1


    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        /**
         * Stores the arguments under the keys "type" and "class_name". This class does not read
         * them itself.
         */
        fun getInstance( type:String,class_name:String): HomeMassageChatItemPageFragment {
            val myFragment = HomeMassageChatItemPageFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putString("class_name",class_name)
            //fragment携带信息
            myFragment.arguments = bundle
            return myFragment
        }
    }

    private var isViewLoad = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //判断是否对用户可见，如果可以见再获取数据
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {//页面已经加载
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The label is set only once, here. On first creation ItemList is empty, so the label
        // starts visible.
        if(ItemList.size>0){
            tv_no_data.visibility = View.GONE

        }else{
            tv_no_data.visibility = View.VISIBLE

        }
    }


    override fun onClick(p0: View?) {

    }
    private fun initView() {

        //刷新
        refresh_layout.setRefreshHeader(ClassicsHeader(activity))
        refresh_layout.setRefreshFooter(ClassicsFooter(activity))
        // Pull-down refresh and automatic load-more are both off, so a new page is requested only
        // when the user drags the footer.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setEnableAutoLoadMore(false)
        refresh_layout.setOnRefreshListener {
        }
        refresh_layout.setOnLoadMoreListener {
            page++
            loadData()
        }

        val linearLayoutManager = object :
            LinearLayoutManager ( activity , VERTICAL, false) {
            // Returning false means the RecyclerView never scrolls vertically by itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        homeOfficeItemPage =
            HomeOfficeItemPageAdapter(
                context!!,
                ItemList
            )

        rv_view.layoutManager = linearLayoutManager

        rv_view.adapter = homeOfficeItemPage

        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

    }


    /**
     * MAIN thread mode delivers events on the UI thread, so this handler can touch views and
     * paging state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // A null event or null scode matches no branch, so nothing changes.
        when (event?.scode) {
           "refresh_homepage_data"->{
                // 刷新
                page = 1
                loadData()

            }

            "rv_hot_city"->{
                if (event?.data != null) {
                    // The cast expects HotCityBean.DataBean. Data of any other type throws
                    // ClassCastException.
                    val item: HotCityBean.DataBean = event.data as HotCityBean.DataBean
                    cityid = item.id
                    page = 1
                    loadData()
                }
            }
            "switch_city_right_l"->{

                if (event?.data != null) {
                    val item: MultiCityBean.DataBean.CityBean.ListBeanX = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    // A city whose id is null or empty is ignored, so the previous cityid and page
                    // are kept and nothing is loaded.
                    if (!item.id.isNullOrEmpty()) {
                        cityid  = item.id
                        page = 1
                        loadData()
                    }
                }
            }


        }
    }
    private fun loadData() {
    }

}
