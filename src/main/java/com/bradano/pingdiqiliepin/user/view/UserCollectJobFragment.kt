/*
 * Shows the user's saved jobs in a pull-to-refresh list, loaded one page at a time from the
 * favourites endpoint. After the view is created, initView sets up the refresh layout and adapter,
 * the service is built, and loadData runs. Refresh, load-more and three event-bus codes then move
 * or reset page and call loadData again. page and ItemList are shared state: loadData reads page,
 * and its callback clears ItemList for the first page, appends later pages, and passes the list to
 * the adapter.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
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
import com.bradano.pingdiqiliepin.user.adapter.UserCollectJobFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.TreeMap
import kotlinx.android.synthetic.main.fragment_home_chat_item_page.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCollectJobFragment: BaseFragment(), View.OnClickListener {


  private val AUTO_HIDE = true
  private val AUTO_HIDE_DELAY_MILLIS = 3000
  private val UI_ANIMATION_DELAY = 300
  lateinit var retrofitHttpService:RetrofitHttpService
  private lateinit var homeOfficeItemPage: UserCollectJobFragmentAdapter
  private var ItemList:MutableList<MyFavouriteBean.DataBean.ListBean> = ArrayList()
  private var page = 1
  private var pagesize = 10
  private var cityid = ""
  private var page_total = 1



  companion object {


    /**
     * Stores type and class_name in the arguments bundle, so they are kept when the fragment is
     * recreated.
     */
    fun getInstance(type:String,class_name:String): UserCollectJobFragment {
      val tabFragment=UserCollectJobFragment()
      val bundle = Bundle()
      bundle.putString("type", type)
      bundle.putString("class_name", class_name)
      tabFragment.arguments = bundle
      return tabFragment
    }

  }


  private var isLoadData = false
  private var isViewLoad = true
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser){
      if (isLoadData==false){
        isViewLoad
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
    loadData()
  }

  private fun initView(){
    refresh_layout.setRefreshHeader(ClassicsHeader(activity))
    refresh_layout.setRefreshFooter(ClassicsFooter(activity))
    refresh_layout.setEnableRefresh(true)
    refresh_layout.setEnableAutoLoadMore(false)
    refresh_layout.setOnRefreshListener {
      page=1
      loadData()
    }
    refresh_layout.setOnLoadMoreListener {
      // page goes up before the request is sent. If that page fails, loadData's callbacks step it
      // back, so page 3 failing leaves page at 2 for the next pull.
      page++
      loadData()
    }

    // canScrollVertically returns false, so this layout manager never scrolls the RecyclerView
    // vertically by itself.
    val linearLayoutManager: LinearLayoutManager =
      object : LinearLayoutManager(activity,VERTICAL, false) {
        override fun canScrollVertically(): Boolean {
          return false
        }
      }
    // The adapter gets the same ItemList object that loadData clears and fills, and updatalist is
    // called after each change.
    this.homeOfficeItemPage = UserCollectJobFragmentAdapter(requireContext(), ItemList)
    this.rv_view.setLayoutManager(linearLayoutManager)
    this.rv_view.setAdapter(this.homeOfficeItemPage)
    rv_view
      .addItemDecoration(
        NormalLLRVDecoration(
          requireContext().getResources().getDimensionPixelSize(R.dimen.dp_0_5),
          ColorDrawable(
            ContextCompat.getColor(
              requireContext(),
              R.color.co_tr
            )
          )
        )
      )
  }

  override fun onClick(v: View?) {

  }



  private fun loadData(){
    var map = TreeMap<String, String>()
    map.put("page",page.toString())
    map.put("pagesize",pagesize.toString())
    map.put("type","0")
    // Adds the shared request params. The cast expects putAddConstantParams to return a TreeMap;
    // any other map type throws ClassCastException here.
    map= Constant.putAddConstantParams(map) as TreeMap<String, String>
    val token = ShareUtil(activity).GetContent("token")
    // With no saved token, no request is sent. The dialog and both refresh indicators are still
    // ended so the screen does not stay in a loading state.
    if (token.isNullOrEmpty()){
      onDialogEnd()
      refresh_layout?.apply {
        finishLoadMore()
        finishRefresh()
      }
      return
    }
    map.put("token",token)
    retrofitHttpService.getMyFavourite(map)
      .enqueue(object :Callback<MyFavouriteBean>{
        override fun onResponse(
          call: Call<MyFavouriteBean>,
          response: Response<MyFavouriteBean>
        ) {
          try {
            // The indicators finish on every response, whatever its code.
            refresh_layout?.apply {
              finishLoadMore()
              finishRefresh()
            }
            // A request for page 1, from a pull-to-refresh or an event, replaces the list; a
            // higher page adds to it.
            if (page<=1){
              ItemList.clear()
            }
            if (response.body()?.code==200){

              response.body()!!.data?.apply {
                this.list?.let {
                  if (it.size>0){
                    ItemList.addAll(this.list!!)
                  }
                }
                // page_total arrives as a string. Text that is not a number makes toInt throw, and
                // the catch below still refreshes the adapter with the rows already added.
                if (!TextUtils.isEmpty(this.page_total)) {
                  this@UserCollectJobFragment.page_total = this.page_total.toInt()
                }
              }
              homeOfficeItemPage.updatalist(ItemList)
            } else {
              // A non-200 code on a load-more undoes the increment and keeps the rows already
              // shown.
              if (page>1) page--
              homeOfficeItemPage.updatalist(ItemList)
            }
          }catch (e:Exception){
            e.printStackTrace()
            homeOfficeItemPage.updatalist(ItemList)
          }
        }

        // A network failure rolls page back the same way but does not touch the adapter.
        override fun onFailure(call: Call<MyFavouriteBean>, t: Throwable) {
          if (page>1) page--
          refresh_layout?.apply {
            finishLoadMore()
            finishRefresh()
          }
        }
      })
  }



  override fun isRegisterEventBus(): Boolean {
    return true
  }

  /**
   * Runs on the main thread, because it changes page and starts loadData, whose callbacks touch
   * views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventReceived(event: Event<Any?>?) {
    if (event==null){
      return
    }
    // Each known code resets page to 1 and reloads. The two city codes first store the city id
    // from event.data; the second does so only when that id is non-empty. Null data is skipped,
    // and data of another type throws ClassCastException.
    when (event!!.scode) {
      "refresh_homepage_data" -> {
        page=1
        loadData()
      }
      "rv_hot_city" -> {
        if (event.data!=null){
          cityid = (event.data as HotCityBean.DataBean?)!!.id
          page=1
          loadData()
        }
      }
      "switch_city_right_l" -> if (event.data != null) {
        val hotCityBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX?
        if (!TextUtils.isEmpty(hotCityBean!!.id)) {
          cityid = hotCityBean.id
          page=1
          loadData()
        }
      }
    }
  }

}
