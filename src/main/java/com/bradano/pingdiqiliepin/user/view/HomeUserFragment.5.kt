package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.youth.banner.Banner
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Home screen for users: the banner, a single ad taken from a second banner list, and a bottom
 * area picker whose choice reloads the list for the current tab.
 */
class HomeUserFragment : BaseFragment(),View.OnClickListener,TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks
     {
    private var AreaView: View? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var adapter_Area: JobItemAreaAdapter? = null
    private var tab_position = 0
    private var adList = ArrayList<String>()
    private var page = 1
    private var BannerList : MutableList<BannerItemBean.DataBean> = mutableListOf()
    private var showAreaDialog: PopupWindow? = null
    private var cityid = ""
    private var three_cityid = ""
    private var provinceid = ""
     private var AreaItemBeanList : MutableList<AreaItemBean> = mutableListOf()

     private fun getBanner() {
         var map = TreeMap<String, String>()
         map.put("id", "128")
         // The cast requires the merged parameter map to come back as a TreeMap; any other map
         // type throws ClassCastException.
         map = Constant.putAddConstantParams(map) as TreeMap<String, String>
         retrofitHttpService.getAdAll(map).enqueue(object : Callback<BannerItemBean> {
             override fun onResponse(
                 call: Call<BannerItemBean>,
                 response: Response<BannerItemBean>
             ) {
                 try {
                     // The refresh spinner is stopped before the response code is checked, so it
                     // also stops when the code is not 200.
                     if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                         requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing =
                             false
                     }

                     // A null body makes this throw; the catch below swallows it and the banner
                     // keeps its previous images.
                     if (response.body()!!.code == 200) {
                         BannerList.clear()
                         adList.clear()
                         if (response!!.body()!!.data != null) {
                             BannerList.addAll(response!!.body()!!.data)
                             for (i in 0 until BannerList.size) {
                                 adList.add(BannerList[i].pic_url_format)
                             }

                         }
                         requireView().findViewById<Banner>(R.id.banner).adapter.setDatas(adList)
                         requireView().findViewById<Banner>(R.id.banner).adapter.notifyDataSetChanged()
                         // The starting page is derived from the image count; with three images it
                         // moves to item 4.
                         requireView().findViewById<Banner>(R.id.banner)
                             .setCurrentItem(adList.size + 1)

                     }
                 } catch (e: Exception) {
                 }
             }

             override fun onFailure(
                 call: Call<BannerItemBean>,
                 t: Throwable
             ) {

             }
         })
     }

     private fun getBannerTotal() {
         var map = TreeMap<String, String>()
         map.put("id", "153")
         map = Constant.putAddConstantParams(map) as TreeMap<String, String>
         retrofitHttpService.getAdAll(map).enqueue(object : Callback<BannerItemBean> {
             override fun onResponse(
                 call: Call<BannerItemBean>,
                 response: Response<BannerItemBean>
             ) {
                 try {
                     if (response.body()!!.code == 200) {
                         if (response.body()!!.data != null && response.body()!!.data.size > 0) {

                             // Only the first entry of a non-empty list is shown; an empty or null
                             // list shows nothing.
                             ADToastView(response.body()!!.data[0])
                         }


                     }

                 } catch (e: Exception) {
                 }
             }

             override fun onFailure(
                 call: Call<BannerItemBean>,
                 t: Throwable
             ) {

             }
         })
     }

     private fun AreaToastView(data: String) { //区域选择

         val flater = LayoutInflater.from(activity as Context)
         AreaView = flater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)

         // The popup and its settings are created once and reused by later calls.
         if(showAreaDialog==null){
             showAreaDialog = PopupWindow(AreaView,-1,-1,true)
             showAreaDialog?.animationStyle = R.style.DialogBottomEnter
             showAreaDialog?.isFocusable = true
             showAreaDialog?.isOutsideTouchable = true
             var dw = ColorDrawable(0x0000000)
             showAreaDialog?.setBackgroundDrawable(dw)
             showAreaDialog?.width = -1
             showAreaDialog?.height = -1
             MyUtil.backgroundAlpha(activity as Context, 1f)
         }

         try {
             val item = AreaView!!.findViewById<LinearLayout>(R.id.ll_bottom_area)
             val cl_item = AreaView!!.findViewById<ConstraintLayout>(R.id.cl_item)
             val tv_noLimit = AreaView!!.findViewById<TextView>(R.id.tv_noLimit)
             val tv_true = AreaView!!.findViewById<TextView>(R.id.tv_true)
             val recycle = AreaView!!.findViewById<RecyclerView>(R.id.recycle)
             val tv_switch_city = AreaView!!.findViewById<TextView>(R.id.tv_switch_city)
             tv_switch_city.setOnClickListener {
                 startActivity(Intent(activity as Context,SwitchCityActivity::class.java))
             }
             cl_item.setOnClickListener {
                 showAreaDialog!!.dismiss()
             }
             // Clears every selection and the district filter but neither dismisses the popup nor
             // reloads; that waits for the confirm button.
             tv_noLimit.setOnClickListener {
                 three_cityid = ""
                 requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                 for (i in 0 until AreaItemBeanList.size) {
                     AreaItemBeanList[i].select = false
                 }
                 if (adapter_Area != null) {
                     adapter_Area!!.updatalist(AreaItemBeanList)
                 }
             }
             tv_true.setOnClickListener {
                 // Reset first so ids from the previous confirmation are not carried over.
                 three_cityid = ""
                 showAreaDialog!!.dismiss()
                 var str = ""
                 var count=0
                 for (i in 0 until AreaItemBeanList.size) {
                     if(AreaItemBeanList[i].select){
                         // Ids are joined with a trailing comma that is trimmed below, e.g.
                         // selected ids 5 and 9 give "5,9," then "5,9".
                         three_cityid = "$three_cityid${AreaItemBeanList[i].id},"

                         count++
                         if(count==1){
                             // The label keeps only the first selected name; with names A and B it
                             // becomes "A...".
                             str = "$str${AreaItemBeanList[i].name},"
                         }
                     }

                 }
                  str = MyUtil.trimBothEndsChars(str, ",")
                  three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                  if(count>1){
                      str  = "$str..."
                  }
                 // No selection shows the default label and leaves three_cityid empty.
                 if(count==0){
                     str = "区域选择"
                 }
                 //选中"全部"时不按区县筛选
                 if(!TextUtils.isEmpty(str) && str.contains("全部")){
                     three_cityid = ""
                 }
                 if(requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)!=null){
                     requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)!!.isRefreshing = true
                 }
                 // Paging restarts at 1 because the filter changed.
                 page = 1
                 requireView().findViewById<TextView>(R.id.tv_area).text = str
                 // Only tabs 0, 1 and 2 trigger a reload; any other position updates the label
                 // without loading.
                 when(tab_position){
                     0->{
                         loadData()
                     }
                     1->{
                         loadData2()
                     }
                     2->{
                         loadData3()
                     }
                 }
                 // Only the city and province ids are saved; the district selection is not
                 // persisted.
                 ShareUtil(context).SetContent("home_city_id",cityid)
                 ShareUtil(context).SetContent("home_province_id",provinceid)

             }
             if (adapter_Area != null) {
                 adapter_Area!!.updatalist(AreaItemBeanList)
             }
             // The adapter, grid and divider are set up together only when the RecyclerView has no
             // adapter, so the divider is added once per view.
             if(AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter==null){
                 adapter_Area = JobItemAreaAdapter(requireActivity(),AreaItemBeanList)
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).layoutManager = GridLayoutManager(context,3)

             AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter_Area
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).addItemDecoration(
                 NormalVerGLRVDecoration(
                      context?.resources!!.getDimensionPixelSize(R.dimen.dp_10),
                     ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))))
         }else{
             AreaView!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter_Area
             }


                 } catch (e: Exception) {
                 }

     }

}
