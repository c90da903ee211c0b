package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.HomeTabItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import java.util.TreeMap

// Handles incoming events: updates the city, area, filter and tab state, then reloads the job list.
// Members used here but declared in other parts of the class:
//   fun onTabSed(tab_position: Int)
//   private fun loadData()
//   private fun loadData2()
//   private fun loadData3()
//   private fun loadAdData()
//   private fun startLocate()
//   private fun getBanner()
//   private fun initAreaData()
//   private fun ToastView(data: String)
/**
 * 首页
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {

    private lateinit var homeTabItemAdapter: HomeTabItemAdapter

    private var showDialog: MainListItemDialog? = null

    //当前
    private var tab_position = 0//tab

    //上个
    private var tab_position_ub = 0//

    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var page = 1
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var cityname = ""
    private var reg_situation = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""
    private var exp = ""
    private var provinceid = ""

    /**
     * Runs on the main thread because every branch touches views; each branch also needs the
     * fragment's view to exist, since it is read with view!!.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        // Unknown codes are ignored.
        when (event.scode) {
            "login_refresh","refresh_data" -> {
                // Every reload starts at page 1, and the loader is chosen by tab_position: 0, 1
                // and 2 each have one, and any other value reloads nothing.
                view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    2 -> {
                        loadData3()
                    }
                }
                // With no stored token, the login prompt is shown; otherwise it is hidden and any
                // open list dialog is closed.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
                    if (showDialog != null) {
                        showDialog!!.dismiss()
                    }
                }
            }
            "switch_city_right_l" -> {
                // The label and the stored name are cleared first, so with null data the area
                // lookup below matches no city and the old area list is kept.
                view!!.findViewById<TextView>(R.id.tv_location_select).text=""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val dataBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = dataBean.id
                    provinceid = dataBean.pid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text=dataBean.name
                    ShareUtil(context).SetContent("home_city_id_name", dataBean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    // Only this branch writes the "_c" keys; the hot-city branch leaves them
                    // unchanged.
                    ShareUtil(context).SetContent("home_city_id_c", cityid)
                    ShareUtil(context).SetContent("home_province_id_c", provinceid)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        2 -> {
                            loadData3()
                        }
                        else -> {
                            // Only reached when tab_position is outside 0..2; a city id of "0"
                            // then empties the area list and resets the label.
                            if (!TextUtils.isEmpty(dataBean.id) && dataBean.id=="0") {
                                AreaItemBeanList!!.clear()
                                view!!.findViewById<TextView>(R.id.tv_area).text="地区"
                            }
                        }
                    }
                }
                // With no city tree loaded yet, it is fetched instead of rebuilding areas.
                if(CityBean==null){
                    initAreaData()
                }else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (index in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[index].list != null && CityBean!!.city[index].list.size > 0) {
                            for (index2 in 0 until CityBean!!.city[index].list.size) {
                                // The area list is rebuilt only for the city whose name equals the
                                // label. It is cleared on a match, so a matched city without
                                // districts leaves it empty. With no match, the previous areas
                                // stay.
                                if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[index].list[index2].name) {
                                    AreaItemBeanList!!.clear()
                                    if (CityBean!!.city[index].list[index2].list != null && CityBean!!.city[index].list[index2].list.size > 0) {
                                        // Index 0 is always the "全部" entry with an empty id; the
                                        // area selection logic below relies on that position.
                                        val item = AreaItemBean()
                                        item.id=""
                                        item.name="全部"
                                        AreaItemBeanList!!.add(item)
                                        for (index3 in 0 until CityBean!!.city[index].list[index2].list.size) {
                                            val item = AreaItemBean()
                                            item.id=CityBean!!.city[index].list[index2].list[index3].id
                                            item.name=CityBean!!.city[index].list[index2].list[index3].name
                                            AreaItemBeanList!!.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is null until the area view has been built. Setting it again on the
                // RecyclerView makes the list redraw with the new items.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
            "rv_hot_city" -> {
                view!!.findViewById<TextView>(R.id.tv_location_select).text=""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val dataBean = event.data as HotCityBean.DataBean
                    cityid = dataBean.id
                    provinceid = dataBean.keyid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text=dataBean.name
                    ShareUtil(context).SetContent("home_city_id_name", dataBean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        2 -> {
                            loadData3()
                        }
                    }
                    // Unlike the other city branch, this check runs whatever the tab, after the
                    // reload has started.
                    if (!TextUtils.isEmpty(dataBean.id) && dataBean.id=="0") {
                        AreaItemBeanList!!.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text="地区"
                    }
                }
                if(CityBean==null){
                    initAreaData()
                }else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (index in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[index].list != null && CityBean!!.city[index].list.size > 0) {
                            for (index2 in 0 until CityBean!!.city[index].list.size) {
                                if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[index].list[index2].name) {
                                    AreaItemBeanList!!.clear()
                                    if (CityBean!!.city[index].list[index2].list != null && CityBean!!.city[index].list[index2].list.size > 0) {
                                        val item = AreaItemBean()
                                        item.id=""
                                        item.name="全部"
                                        AreaItemBeanList!!.add(item)
                                        for (index3 in 0 until CityBean!!.city[index].list[index2].list.size) {
                                            val item = AreaItemBean()
                                            item.id=CityBean!!.city[index].list[index2].list[index3].id
                                            // pid is copied here but not in the other city branch.
                                            item.pid=CityBean!!.city[index].list[index2].list[index3].pid
                                            item.name=CityBean!!.city[index].list[index2].list[index3].name
                                            AreaItemBeanList!!.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
            "refresh_homepage_data" -> {
                // Only the banner and ads reload here; the job list is left as it is.
                page = 1
                getBanner()
                loadAdData()
            }
            "tab_in" -> {
                val position = event.data as Int
                // tab_position_ub is read after onTabSed runs, so setid gets whatever value
                // onTabSed leaves in it.
                onTabSed(position)
                homeTabItemAdapter.setid(position,tab_position_ub)
            }
            "filter_fr" -> {
                if (event.data != null) {
                    val map: TreeMap<String, String> = event.data as TreeMap<String, String>
                    // An empty map changes no filter but still triggers the reload below.
                    if(map.size>0) {
                        // Only these fields and the job list are reset. reg_situation, cert_type,
                        // exp, provinceid and cityid keep their earlier values unless the map
                        // carries them.
                        jobid = ""
                        cityname = ""
                        salary = ""
                        edu = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        welfare = ""
                        rvJobList.clear()
                        for (entry in map.entries) {
                            val key = entry.key
                            val value = entry.value
                            // Entries with an empty key or value are skipped, so an empty value
                            // cannot clear a field.
                            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when(key){
                                    "pid"->{
                                        provinceid=value
                                    }
                                    "cityid"->{
                                        cityid=value
                                        if(TextUtils.isEmpty(cityid)){
                                            view!!.findViewById<TextView>(R.id.tv_location_select).text="广州"
                                            cityid="76"
                                        }
                                    }
                                    "jobid"->{
                                        jobid=value
                                    }
                                    "salary"->{
                                        salary=value
                                    }
                                    "edu"->{
                                        edu=value
                                    }
                                    "mun"->{
                                        mun=value
                                    }
                                    "reg_situation"->{
                                        reg_situation=value
                                    }
                                    "cert_type"->{
                                        cert_type=value
                                    }
                                    "join_type"->{
                                        join_type=value
                                    }
                                    "cert_type_son"->{
                                        cert_type_son=value
                                    }
                                    "welfare"->{
                                        welfare=value
                                    }
                                    "exp"->{
                                        exp=value
                                    }
                                    "rvJobList"->{
                                        // If parsing fails, the error is swallowed and the job
                                        // list stays as cleared above.
                                        try {
                                            rvJobList = Gson().fromJson(value, object : TypeToken<MutableList<JobListBean>>() {}.type)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A map without a usable cityid starts location lookup and returns. The reload
                    // and the saved city/province ids are skipped, even though the filters were
                    // already reset. Null data skips this check and reloads with the current
                    // fields.
                    if(TextUtils.isEmpty(map["cityid"])) {
                        startLocate()
                        return
                    }
                }
                page = 1
                view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = true
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    2 -> {
                        loadData3()
                    }
                }
                // Reached only when a city id was given or the data was null, so the ids saved
                // here are the ones just used for loading.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            "rv_job_area" -> {
                if (event.data != null) {
                    val dataBean = event.data as AreaItemBean
                    // The match is by id, and the first match only, so the "全部" entry matches on
                    // an empty id.
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (index in AreaItemBeanList!!.indices) {
                            if(dataBean.id.equals(AreaItemBeanList!![index].id)) {
                                AreaItemBeanList!![index].select=dataBean.select
                                break
                            }
                        }
                        // Selecting a specific area turns "全部" off. Deselecting one does not turn
                        // "全部" back on.
                        if(dataBean.name!="全部"){
                            if(dataBean.select==true){
                                AreaItemBeanList!![0].select=false
                            }
                        }
                        // Selecting "全部" clears every other selection and leaves only index 0
                        // selected.
                        if(dataBean.name=="全部"){
                            if(dataBean.select==true){
                                for (index in AreaItemBeanList!!.indices) {
                                    AreaItemBeanList!![index].select=false
                                }
                                AreaItemBeanList!![0].select=true
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    (AreaView!!.findViewById<View>(R.id.rv_job_list_area) as RecyclerView).adapter = adapter_Area
                }
            }
        }
    }

    //地区
    private var CityBean: MultiCityBean.DataBean? = null
    private var AreaView: View? = null
    /**
     * Starts as an empty list rather than null, which the !! uses in the city branches depend on.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean>? = mutableListOf<AreaItemBean>()
    private var adapter_Area: JobItemAreaAdapter? = null

}
