package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import java.lang.reflect.Type
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Job list screen with four tabs. tab_position picks which of loadData, loadData2, loadData3 or
 * loadData4 reloads the list.
 */
class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {
    // 当前页码
    private var page = 1
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * While true, the "home_join_the_company" event is ignored.
     */
    private var mhidden = false
    /**
     * Cleared after the join prompt is shown once.
     */
    private var is_first = false
    private var tab_position = 0
    var cityid = ""
    /**
     * Cleared whenever a new city is picked, so a third-level choice never carries over to a
     * different city.
     */
    var three_cityid = ""
    var salary = ""
    var cityname = ""
    var city_classid: String = "" //行业
    var welfare: String = "" //福利
    var edu: String = "" //学历
    var jobid: String = "" //职位类型
    var mun: String = "" //公司规模
    var cert_type_son: String = "" //单子
    var join_type: String = "" //加盟类型
    var cert_type: String = "" //资质类别
    var social_time: String = "" //社保缴纳时间
    var reg_situation: String = "" //注册情况
    var join_years: String = "" // 项目运营年限
    var report: String = "" //报表
    var exp: String = "" //是否有工作经验年限
    var cert_state: String = "" //是否有资质要求
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    var provinceid = "" //省级ID
    private var showDialog: MainListItemDialog? = null
    private var CityBean: MultiCityBean.DataBean? = null

    // Reacts to app events: area selection, city switching, filter changes and list reloads.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventReceived(event: Event<Any>?) {
        // Events with no data object or no scode are dropped.
        if (event == null) return
        val scode = event.scode ?: return
        when (scode) {
            "home_join_the_company" -> {
                // Ignored while the fragment is hidden. The prompt appears at most once per time
                // is_first is set.
                if (mhidden) return
                if (is_first) {
                    JoinTheCompanyToastView2("0")
                    is_first = false
                }
            }
            "data_return" -> {
            }
            "refresh_homepage_data" -> {
                loadAdData()
            }
            "rv_hot_city" -> {
                // The label and saved name are cleared before the null check on event.data, so a
                // null payload leaves the location blank.
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                event.data?.let { data ->
                    val bean: HotCityBean.DataBean = data as HotCityBean.DataBean
                    cityid = bean.id
                    provinceid = bean.keyid
                    // Set again below before reloading, so both resets have the same effect.
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = bean.name
                    ShareUtil(context).SetContent("home_city_id_name", bean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    //刷新列表
                    page = 1
                    // The refresh spinner is turned on before loading.
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    // Any tab_position other than 0, 1 or 2, including a negative one, falls
                    // through to loadData4.
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                    //选择全国，移除二级联动相关数据
                    if (!TextUtils.isEmpty(bean.id)) {
                        if (bean.id == "0") {
                            AreaItemBeanList.clear()
                            view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                        }
                    }
                }
                //联动此处数据，清空地区数据，选择默认全部
                if (CityBean == null) {
                    initAreaData()
                } else {
                    CityBean?.let {
                        if (it.city != null && it.city.size > 0) {
                            for (i in 0 until it.city.size) {
                                val datad = it.city[i]
                                datad.list?.let {
                                    if (it.size > 0) {
                                        for (j in 0 until it.size) {
                                            // The area list is rebuilt by matching the shown
                                            // location text against second-level city names. Each
                                            // match clears the list first, so if two cities share
                                            // a name, the last one wins. A match with no
                                            // third-level list leaves the list empty.
                                            if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                AreaItemBeanList.clear()
                                                if (it[j].list != null && it[j].list.size > 0) {
                                                    // The "全部" entry with an empty id always goes first,
                                                    // and the handlers below depend on that.
                                                    val add = AreaItemBean()
                                                    add.id = ""
                                                    add.name = "全部"
                                                    AreaItemBeanList.add(add)
                                                    for (k in 0 until it[j].list.size) {
                                                        val areaitem = AreaItemBean()
                                                        areaitem.id = it[j].list[k].id
                                                        areaitem.name = it[j].list[k].name
                                                        AreaItemBeanList.add(areaitem)
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is assigned again after updating its data so the area RecyclerView
                // rebinds to the rebuilt list.
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "rv_job_area" -> {
                // A null payload skips the selection update, but the adapter is still refreshed
                // with the current list.
                event.data?.let { data ->
                    val bean: AreaItemBean = data as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList.size > 0) {
                        for (i in 0 until AreaItemBeanList.size) {
                            // Only the first entry with the same id is updated.
                            if (bean.id.equals(AreaItemBeanList[i].id)) {
                                AreaItemBeanList[i].select = bean.select
                                break
                            }
                        }
                    }
                    // Picking a specific area deselects index 0, which assumes the list is
                    // non-empty and starts with "全部".
                    if (bean.name != "全部" && bean.select == true) {
                        AreaItemBeanList[0].select = false
                    }
                    // Picking "全部" clears every other selection, so only index 0 stays selected.
                    if (bean.name == "全部" && bean.select == true) {
                        for (i in 0 until AreaItemBeanList.size) {
                            AreaItemBeanList[i].select = false
                        }
                        AreaItemBeanList[0].select = true
                    }
                }
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "switch_city_right_l" -> {
                page = 1
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                // As with hot cities, the label is cleared first and only set again when a payload
                // is present.
                event.data?.let { data ->
                    val bean: MultiCityBean.DataBean.CityBean.ListBeanX =
                        data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = bean.id
                    page = 1
                    // City entries from the multi-city list carry the province in pid, while
                    // hot-city entries use keyid.
                    provinceid = bean.pid
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = bean.name
                    ShareUtil(context).SetContent("home_city_id_name", bean.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                    }
                    if (tab_position == 0) {
                        loadData()
                    } else if (tab_position == 1) {
                        loadData2()
                    } else if (tab_position == 2) {
                        loadData3()
                    } else {
                        loadData4()
                    }
                    if (!TextUtils.isEmpty(bean.id)) {
                        if (bean.id == "0") {
                            AreaItemBeanList.clear()
                            view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                        }
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    CityBean?.let {
                        if (it.city != null && it.city.size > 0) {
                            for (i in 0 until it.city.size) {
                                val datad = it.city[i]
                                datad.list?.let {
                                    if (it.size > 0) {
                                        for (j in 0 until it.size) {
                                            // Same name-based rebuild as the hot-city branch,
                                            // keyed on the label text set just above.
                                            if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location_select).text.toString()) && view!!.findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                AreaItemBeanList.clear()
                                                if (it[j].list != null && it[j].list.size > 0) {
                                                    val add = AreaItemBean()
                                                    add.id = ""
                                                    add.name = "全部"
                                                    AreaItemBeanList.add(add)
                                                    for (k in 0 until it[j].list.size) {
                                                        val areaitem = AreaItemBean()
                                                        areaitem.id = it[j].list[k].id
                                                        areaitem.name = it[j].list[k].name
                                                        AreaItemBeanList.add(areaitem)
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (null != adapter_Area) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    // Unlike the hot-city branch, this one checks that rv_area exists before
                    // setting its adapter.
                    if (view!!.findViewById<RecyclerView>(R.id.rv_area) != null) {
                        view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
            }
            "filter_fr" -> { //延伸条件确定
                event.data?.let { data ->
                    val map: TreeMap<String, String> = data as TreeMap<String, String>
                    // A non-empty map first clears every filter, so a filter missing from the map
                    // ends up empty rather than keeping its old value. cityid and provinceid are
                    // not cleared and keep their previous values unless the map sets them.
                    if (map.size > 0) {
                        salary = ""
                        cityname = ""
                        city_classid = "" //行业
                        welfare = "" //福利
                        edu = "" //学历
                        jobid = "" //职位类型
                        mun = "" //公司规模
                        cert_type_son = "" //单子
                        join_type = "" //加盟类型
                        cert_type = "" //资质类别
                        social_time = "" //社保缴纳时间
                        reg_situation = "" //注册情况
                        report = ""//报表
                        exp = "" //是否有工作经验年限
                        cert_state = "" //是否有资质要求
                        join_years = "" // 项目运营年限
                        // Cleared before parsing, so if the JSON in "rvJobList" fails to parse,
                        // the exception is swallowed and the list stays empty.
                        rvJobList.clear()
                        for ((key, value) in map.entries) {
                            // Entries with an empty key or empty value are skipped, so the field
                            // stays as cleared above.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "salary" -> {
                                        salary = value
                                    }
                                    "cityid" -> {
                                        cityid = value
                                        if (TextUtils.isEmpty(value)) {
                                            view!!.findViewById<TextView>(R.id.tv_location_select).text = "全国"

                                        }
                                    }
                                    "pid" -> {
                                        provinceid = value
                                    }
                                    "welfare" -> { //福利
                                        welfare = value
                                    }
                                    "edu" -> {//学历
                                        edu = value
                                    }
                                    "jobid" -> {//职位
                                        jobid = value
                                    }
                                    "mun" -> {//规模
                                        mun = value
                                    }
                                    "cert_type_son" -> {//单子
                                        cert_type_son = value
                                    }
                                    "join_type" -> {//加盟类型
                                        join_type = value
                                    }
                                    "cert_type" -> {//资质类别
                                        cert_type = value
                                    }
                                    "social_time" -> {//社保缴纳时间
                                        social_time = value
                                    }
                                    "reg_situation" -> {//注册情况
                                        reg_situation = value
                                    }
                                    "report" -> {//报表 要不要
                                        report = value
                                    }
                                    "exp" -> {//是否有工作经验年限
                                        exp = value
                                    }
                                    "cert_state" -> {//是否有资质要求
                                        cert_state = value
                                    }
                                    "join_years" -> {// 项目运营年限
                                        join_years = value
                                    }
                                    "rvJobList" -> {
                                        if (!TextUtils.isEmpty(value)) {
                                            try {
                                                val listType: Type =
                                                    object : TypeToken<List<JobListBean?>?>() {}.type
                                                val gson = Gson()
                                                rvJobList = gson.fromJson(value, listType)
                                            } catch (ex: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // An empty map, or one without a non-empty cityid, starts location lookup and
                    // returns, so the list is not reloaded and nothing is saved to ShareUtil here.
                    if (TextUtils.isEmpty(map["cityid"])) {
                        startLocate()
                        return
                    }
                }
                // Also reached when event.data is null, which reloads the current tab with the
                // filters unchanged.
                page = 1
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
                // Saved after the reload starts, so the request uses the in-memory ids, not the
                // saved ones.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            "login_refresh" -> {
                //下拉刷新
                if (null != view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout)) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                event.data?.let { data ->
                    var position: String = (data as String)
                    try {
                        tab_position = position.toInt()
                    } catch (e: Exception) {
                    }
                }
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
                // getTabAt returns null when tab_position is outside the tab range.
                view!!.findViewById<TabLayout>(R.id.tb_layout)
                    .selectTab(view!!.findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position))
                // Without a saved token, the login prompt is shown and the method returns before
                // the dialog is dismissed. With a token, the prompt is hidden and any open dialog
                // is closed.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
                    return
                }
                view!!.findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
                if (showDialog != null) {
                    showDialog!!.dismiss()
                }
            }
        }
    }

}
