package com.bradano.pingdiqiliepin.headhunting.view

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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeMap

class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private var page = 1
    private var adapter_Area: JobItemAreaAdapter? = null
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""
    private var social_time = ""
    private var reg_situation = ""
    private var join_years = ""
    private var report = ""
    private var exp = ""
    private var cert_state = ""
    /**
     * Can be replaced entirely by the "rvJobList" JSON value in a filter event.
     */
    private var rvJobList: MutableList<JobListBean> = java.util.ArrayList()
    private var tab_position = 0
    /**
     * When built from the city tree, index 0 is the "全部" entry with an empty id, followed by that
     * city's districts.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = java.util.ArrayList()

    //显示加入企业弹窗
    private var is_first = false
    /**
     * While true, the join-company popup is not shown, even if is_first is set.
     */
    private var mhidden = false
    private var provinceid = ""

    companion object {

    }

    /**
     * Runs on the main thread because every branch reads or changes views; each branch assumes the
     * fragment's view exists when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) return
        when (event.scode) {
            "data_return" -> {}
            "home_join_the_company" -> {
                // The join-company popup shows at most once per arming of is_first, and never
                // while the fragment is hidden. is_first is cleared right after showing it.
                if (mhidden || !is_first) {
                    return
                }
                JoinTheCompanyToastView2("0")
                is_first = false
            }
            //刷新页面数据
            "refresh_homepage_data" -> {
                getBanner()
            }
            "login_refresh" -> {
                if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout).isRefreshing = true
                }
                if (event.data != null) {
                    // The data must be a String. If it is not numeric, the exception is swallowed
                    // and the previous tab_position is kept.
                    val s = event.data as String
                    try {
                        tab_position = s.toInt()
                    } catch (e: java.lang.Exception) {
                    }
                }
                page = 1
                // Tabs 0 to 2 map to loadData, loadData2 and loadData3. Any other position,
                // including out-of-range values, falls through to loadData4.
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }
                // Keeps the visible tab in step with tab_position after a tab index arrives with
                // the login refresh.
                view!!.findViewById<TabLayout>(R.id.tb_layout)
                    .selectTab(view!!.findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position))
                // An empty stored token means logged out, so the log-in entry is shown. Otherwise
                // it is hidden and any open list dialog is closed.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastView("")
                    view!!.findViewById<View>(R.id.tv_log_in).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<View>(R.id.tv_log_in).visibility = View.GONE
                    if (showDialog != null) {
                        showDialog!!.dismiss()
                    }
                }
            }
            //列表里面的职位地区
            "rv_job_area" -> {
                if (event.data != null) {
                    val select = event.data as AreaItemBean
                    // Copies the toggled state onto the entry with the same id; only the first
                    // match is updated.
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            if (select.id.equals(AreaItemBeanList!![i].id)) {
                                AreaItemBeanList!![i].select = select.select
                                break
                            }
                        }
                    }
                    // Index 0 is taken to be the "全部" entry, as the city handlers build it.
                    // Picking any specific area deselects "全部".
                    if (select.name != "全部" && select.select == true) {
                        AreaItemBeanList!![0].select = false
                    }
                    // Picking "全部" clears every other selection, so "全部" and specific areas are
                    // never selected together.
                    if (select.name == "全部" && select.select == true) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            AreaItemBeanList!![i].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            //筛选
            "filter_fr" -> {
                if (event.data != null) {
                    val filter = event.data as TreeMap<String, String?>
                    // Only a non-empty filter map resets the filter fields. An empty map keeps the
                    // previous filters. cityid and three_cityid are not reset here.
                    if (filter.size > 0) {
                        salary = ""
                        cityname = ""
                        city_classid = ""
                        welfare = ""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        cert_type = ""
                        social_time = ""
                        reg_situation = ""
                        report = ""
                        exp = ""
                        cert_state = ""
                        join_years = ""
                        // The job list is cleared before parsing. If "rvJobList" is absent or
                        // fails to parse, the list stays empty rather than keeping old items.
                        rvJobList.clear()
                        val it: MutableIterator<*> = filter.entries.iterator()
                        while (it.hasNext()) {
                            val entry = it.next() as Map.Entry<*, *>
                            val key = entry.key as String
                            // Null values are skipped here, and empty keys or values on the next
                            // line, so those filters stay at the "" set above.
                            val value = entry.value as String? ?: continue
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "rvJobList" -> {
                                        if (!TextUtils.isEmpty(value)) {
                                            try {
                                                // Replaces the list instance rather than filling it.
                                                // A malformed JSON value is ignored.
                                                rvJobList = Gson().fromJson(
                                                    value,
                                                    object :
                                                        TypeToken<MutableList<JobListBean?>?>() {}.type
                                                )
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                    }
                                    "cityid" -> {
                                        cityid = value
                                        if (TextUtils.isEmpty(value)) {
                                            view!!.findViewById<TextView>(R.id.tv_location_select)
                                                .text = "广州"
                                            cityid = "76"
                                        }
                                    }
                                    "salary" -> salary = value
                                    "welfare" -> welfare = value
                                    "edu" -> edu = value
                                    "jobid" -> jobid = value
                                    "mun" -> mun = value
                                    "cert_type_son" -> cert_type_son = value
                                    "join_type" -> join_type = value
                                    "cert_type" -> cert_type = value
                                    "social_time" -> social_time = value
                                    "reg_situation" -> reg_situation = value
                                    "report" -> report = value
                                    "exp" -> exp = value
                                    "cert_state" -> cert_state = value
                                    "join_years" -> join_years = value
                                    "pid" -> provinceid = value
                                    else -> {}
                                }
                            }
                        }
                    }
                    // Without a cityid in the filter, this falls back to locating the user and
                    // returns. No reload happens, and the home city and province are not saved.
                    if (TextUtils.isEmpty(filter["cityid"])) {
                        startLocate()
                        return
                    }
                }
                // Every successful filter change restarts paging from the first page.
                page = 1
                if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                // Persists the current city and province ids so the same city can be used later.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            //切换城市
            "switch_city_right_l" -> {
                // The label and saved city name are cleared first. If the event has no data they
                // stay empty, and the area lookup below finds no match.
                page = 1
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val hotCity = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = hotCity.id
                    page = 1
                    provinceid = hotCity.pid
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = hotCity.name
                    ShareUtil(
                        context
                    ).SetContent("home_city_id_name", hotCity.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                    // A city id of "0" drops all district options and resets the area label.
                    if (!TextUtils.isEmpty(hotCity.id) && hotCity.id == "0") {
                        AreaItemBeanList.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                    }
                }
                // With no cached city tree, it is loaded instead. Otherwise the district list is
                // rebuilt by matching the displayed city name in the tree.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list
                                    .size > 0
                            ) {
                                for (i1 in 0 until CityBean!!.city[i].list
                                    .size) {
                                    if (!TextUtils.isEmpty(
                                            view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString()
                                        )
                                    ) {
                                        if (view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[i1].name) {
                                            // A matching name clears the list even when that city
                                            // has no districts, leaving no area options. If
                                            // several entries share the name, the last match wins.
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[i1].list != null && CityBean!!.city[i].list[i1].list
                                                    .size > 0
                                            ) {
                                                // The "全部" entry with an empty id always comes
                                                // first, which the area selection logic depends on.
                                                val itemBean = AreaItemBean()
                                                itemBean.id = ""
                                                itemBean.name = "全部"
                                                AreaItemBeanList.add(itemBean)
                                                for (i2 in 0 until CityBean!!.city[i].list[i1].list
                                                    .size) {
                                                    val itemBean2 = AreaItemBean()
                                                    itemBean2.id =
                                                        CityBean!!.city[i].list[i1].list[i2].id
                                                    itemBean2.name =
                                                        CityBean!!.city[i].list[i1].list[i2].name
                                                    AreaItemBeanList.add(itemBean2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Passes the rebuilt list to the adapter and sets the adapter again so the area
                // list redraws.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    if (view!!.findViewById<View?>(R.id.rv_area) != null) {
                        view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                    }
                }
            }
            //热门城市
            "rv_hot_city" -> {
                // Same flow as switching city, but the province id comes from keyid instead of
                // pid.
                view!!.findViewById<TextView>(R.id.tv_location_select).text = ""
                ShareUtil(context).SetContent("home_city_id_name", "")
                if (event.data != null) {
                    val hotCity = event.data as HotCityBean.DataBean
                    cityid = hotCity.id
                    provinceid = hotCity.keyid
                    page = 1
                    three_cityid = ""
                    view!!.findViewById<TextView>(R.id.tv_location_select).text = hotCity.name
                    ShareUtil(
                        context
                    ).SetContent("home_city_id_name", hotCity.name)
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    page = 1
                    if (view!!.findViewById<View?>(R.id.sw_layout) != null) {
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
                    if (!TextUtils.isEmpty(hotCity.id) && hotCity.id == "0") {
                        AreaItemBeanList.clear()
                        view!!.findViewById<TextView>(R.id.tv_area).text = "地区"
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list
                                    .size > 0
                            ) {
                                for (i1 in 0 until CityBean!!.city[i].list
                                    .size) {
                                    if (!TextUtils.isEmpty(
                                            view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString()
                                        )
                                    ) {
                                        if (view!!.findViewById<TextView?>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[i1].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[i1].list != null && CityBean!!.city[i].list[i1].list
                                                    .size > 0
                                            ) {
                                                val itemBean = AreaItemBean()
                                                itemBean.id = ""
                                                itemBean.name = "全部"
                                                AreaItemBeanList.add(itemBean)
                                                for (i2 in 0 until CityBean!!.city[i].list[i1].list
                                                    .size) {
                                                    val itemBean2 = AreaItemBean()
                                                    itemBean2.id =
                                                        CityBean!!.city[i].list[i1].list[i2].id
                                                    itemBean2.name =
                                                        CityBean!!.city[i].list[i1].list[i2].name
                                                    AreaItemBeanList.add(itemBean2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    view!!.findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
        }
    }

    /**
     * Cached province and city tree; while null, city events call initAreaData instead of
     * rebuilding the area list.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    private var showDialog: MainListItemDialog? = null
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
