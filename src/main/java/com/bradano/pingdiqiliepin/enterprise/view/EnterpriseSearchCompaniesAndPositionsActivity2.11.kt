package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeMap

// Search screen for companies and positions. It handles search filter
// events: it receives selections from the city, area, education, years,
// experience, salary, cooperation, job and certificate lists, updates the
// matching state and adapters, and reloads the results.
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(),
    View.OnClickListener, TabLayout.OnTabSelectedListener {

    private var CityBean: MultiCityBean.DataBean? = null
    private var adapter_Area: JobItemAreaAdapter? = null
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var provinceid = 0
    private var salaryitemBean: SalaryitemBean? = null
    private var tab_position = 0
    private var page = 1
    private var cityid = ""
    private var key = ""
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var location_select = ""
    private var join_years = ""
    private var join_type = ""
    private var cert_type = ""
    private var rv_job_l_id = ""
    private var temporary_cityid = ""
    private var rv_cert_l_id = ""
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers on the main thread, so every branch below may touch views and adapters
     * directly. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event ?: return

        when (event.scode) {
            "filter_fr_search_cap" -> {
                event.data?.let {
                    // The payload must be a TreeMap<String, String>; any other type throws
                    // ClassCastException here.
                    val selectData = it as TreeMap<String, String>
                    // An empty map changes no filter, but the reload below still runs.
                    if (selectData.size > 0) {
                        // These fields are cleared before the map is applied, so a listed key that
                        // is absent or empty in the map ends up cleared.
                        cityid = ""
                        provinceid = 0
                        salary = ""
                        cityname = ""
                        city_classid = ""
                        welfare = ""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        temporary_cityid = ""
                        rvJobList.clear()
                        // Each key sets only its own field, so the TreeMap's sorted key order does
                        // not affect the result.
                        for (mutableEntry in selectData) {
                            val key = mutableEntry.key
                            val value = mutableEntry.value
                            // An entry with an empty key or value is skipped, so its field keeps
                            // the cleared value set above.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                continue
                            }
                            when (key) {
                                "cityid" -> {
                                    if (!TextUtils.isEmpty(value)) {
                                        temporary_cityid = value
                                        cityid = value
                                    }
                                }
                                "pid" -> {
                                    try {
                                        // A value such as "12a" makes toInt throw
                                        // NumberFormatException, and provinceid stays at the 0 set
                                        // above.
                                        provinceid = value.toInt()
                                    } catch (e: Exception) {
                                        // An invalid province id leaves it at 0
                                    }
                                }
                                "cert_type_son" -> {
                                    cert_type_son = value
                                }
                                "edu" -> {
                                    edu = value
                                }
                                "mun" -> {
                                    mun = value
                                }
                                "cert_type" -> {
                                    cert_type = value
                                }
                                "join_type" -> {
                                    join_type = value
                                }
                                "welfare" -> {
                                    welfare = value
                                }
                                "salary" -> {
                                    salary = value
                                }
                                "jobid" -> {
                                    jobid = value
                                }
                                "rvJobList" -> {
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            // The parsed list replaces rvJobList instead of
                                            // filling it; if parsing fails, the list stays empty
                                            // from the clear above.
                                            rvJobList = Gson().fromJson<MutableList<JobListBean>>(
                                                value,
                                                object :
                                                    TypeToken<MutableList<JobListBean>?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            // A malformed job list is ignored
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This reload runs even when the event carries no data. Tab 0 uses loadData and
                // every other tab uses loadData2.
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData2()
                    }
                }
            }
            "rv_hot_city_cap" -> {
                // Cleared first, so a null payload leaves it empty and no area list is rebuilt
                // below.
                location_select = ""
                event.data?.let {
                    it as HotCityBean.DataBean
                    cityid = it.id
                    page = 1
                    location_select = it.name
                    // The chosen city id is also stored under "home_city_id".
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        else -> {
                            loadData2()
                        }
                    }
                }
                // Without city data, initAreaData is called instead of rebuilding the area list
                // here.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (j in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                for (k in 0 until CityBean!!.city[j].list.size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        // Cities are matched by name, not id. The area list is
                                        // cleared only on a match, so if no name matches, the
                                        // previous areas stay. If several entries share the name,
                                        // the last one wins.
                                        if (location_select.toString() == CityBean!!.city[j].list[k].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                    val areaItemBean = AreaItemBean()
                                                    areaItemBean.id =
                                                        CityBean!!.city[j].list[k].list[l].id
                                                    areaItemBean.name =
                                                        CityBean!!.city[j].list[k].list[l].name
                                                    AreaItemBeanList.add(areaItemBean)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // After the list is updated, the adapter is set on rv_area again.
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "refresh_homepage_data" -> {
                page = 1
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData2()
                    }
                }
            }
            "rv_job_area_cap" -> {
                event.data?.let {
                    it as AreaItemBean
                    // Copies the tapped item's select state onto the first entry with the same id.
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            if (it.id.equals(AreaItemBeanList!![i].id)) {
                                AreaItemBeanList!![i].select = it.select
                                break
                            }
                        }
                    }
                    // Index 0 is taken to be the "全部" entry. Selecting any other area deselects
                    // it. This needs a non-empty list, or [0] throws IndexOutOfBoundsException.
                    if ("全部" != it.name && it.select == true) {
                        AreaItemBeanList!![0].select = false
                    }

                    // Selecting "全部" clears every other choice and leaves only index 0 selected.
                    // For example, [全部, A(selected), B(selected)] becomes [全部(selected), A, B].
                    if ("全部" == it.name && it.select == true) {
                        for (i in 0 until AreaItemBeanList!!.size) {
                            AreaItemBeanList!![i].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "switch_city_right_l_cap" -> {
                // This repeats the hot-city flow for a city picked from the full city list: the
                // same id storage, reload and name-matched area rebuild.
                location_select = ""
                event.data?.let {
                    it as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = it.id
                    page = 1
                    location_select = it.name
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        else -> {
                            loadData2()
                        }
                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (j in 0 until CityBean!!.city.size) {
                            if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                for (k in 0 until CityBean!!.city[j].list.size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == CityBean!!.city[j].list[k].name) {
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                    val areaItemBean = AreaItemBean()
                                                    areaItemBean.id =
                                                        CityBean!!.city[j].list[k].list[l].id
                                                    areaItemBean.name =
                                                        CityBean!!.city[j].list[k].list[l].name
                                                    AreaItemBeanList.add(areaItemBean)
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
                    findViewById<RecyclerView>(R.id.rv_area).adapter = adapter_Area
                }
            }
            "rv_job_salary_cap" -> {
                event.data?.let {
                    it as SalaryitemBean
                    // Salary is single-select. All items are cleared, and then only the first item
                    // whose id matches is selected. If no id matches, salary stays "" and nothing
                    // is marked, though salaryitemBean still holds the tapped item.
                    salary = ""
                    salaryitemBean = it
                    // Unlike the area list, salary does not refresh rv_area; only the salary
                    // adapter is updated.
                    for (i in 0 until SalaryItemList.size) {
                        SalaryItemList[i].select = false
                    }
                    for (i in 0 until SalaryItemList.size) {
                        if (SalaryItemList[i].id.equals(it.id)) {
                            salary = it.id
                            SalaryItemList[i].select = true
                            break
                        }
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }
            "rv_job_l_cap" -> {
                event.data?.let {
                    it as MultiJobBean.DataBean.JobBean.ListBeanX
                    rv_job_l_id = it.id
                    leftItem = it
                }
                // Runs even with a null payload, so the right-hand list is rebuilt for the
                // previously stored rv_job_l_id.
                bindDataList("")
            }
            "rv_job_edu_cap" -> {
                // Cleared before the null check. A null payload clears the education filter but
                // leaves the list marks and adapter unchanged.
                edu = ""
                event.data?.let {
                    it as EduItemBean
                    // Single-select, as with salary: all items are cleared, then the first item
                    // with a matching id is selected.
                    for (i in 0 until EduItemList.size) {
                        EduItemList[i].select = false
                    }
                    for (i in 0 until EduItemList.size) {
                        if (EduItemList[i].id.equals(it.id)) {
                            edu = it.id
                            EduItemList[i].select = true
                            break
                        }
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }
            "rv_job_exp_cap" -> {
                // Same single-select rule as education. A null payload clears exp only.
                exp = ""
                event.data?.let {
                    it as ExpItemBean
                    for (i in 0 until ExpBeanList.size) {
                        ExpBeanList[i].select = false
                    }
                    for (i in 0 until ExpBeanList.size) {
                        if (ExpBeanList[i].id.equals(it.id)) {
                            exp = it.id
                            ExpBeanList[i].select = true
                            break
                        }
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }
            "rv_job_cert_l_cap" -> {
                event.data?.let {
                    it as CertCategoryBean.DataBean.CertBean
                    rv_cert_l_id = it.id
                }
                bindCertDataList("")
            }
            "rv_job_cert_r_cap" -> {
                // Certificates are multi-select. Only the matching entry's state is copied, the
                // others keep theirs, and no adapter is refreshed here.
                event.data?.let {
                    it as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList != null && AllRightCertItemList!!.size > 0) {
                        for (i in 0 until AllRightCertItemList!!.size) {
                            if (it.id.equals(AllRightCertItemList!![i].id)) {
                                AllRightCertItemList!![i].select = it.isSelect
                                break
                            }
                        }
                    }
                }
            }
            "rv_join_years_cap" -> {
                // Same single-select rule as education. A null payload clears join_years only.
                join_years = ""
                event.data?.let {
                    it as JoinYearsItemBean
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList[i].select = false
                    }
                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList[i].id.equals(it.id)) {
                            join_years = it.id
                            JoinYearsItemList[i].select = true
                            break
                        }
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }
            "rv_job_cooperation_cap" -> {
                // Same single-select rule. A selected cooperation type is stored in join_type, the
                // same field the filter map's "join_type" key sets.
                join_type = ""
                event.data?.let {
                    it as CooperationItemBean
                    for (i in 0 until CooperationItemList.size) {
                        CooperationItemList[i].select = false
                    }
                    for (i in 0 until CooperationItemList.size) {
                        if (CooperationItemList[i].id.equals(it.id)) {
                            join_type = it.id
                            CooperationItemList[i].select = true
                            break
                        }
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
