package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeMap

// The event handler below handles the event-bus selections for the filter lists (certificates, areas,
// cooperation, salary, education, experience, join years) and the city and filter reloads.
class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(),
    View.OnClickListener, TabLayout.OnTabSelectedListener {

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Each branch matches on the event's scode. A null event or a null scode makes every
        // equals call false, so nothing runs.
        when {
            event?.scode.equals("rv_job_l") -> {
                if (event?.data != null) {
                    val leftItemBean: MultiJobBean.DataBean.JobBean.ListBeanX =
                        event?.data as MultiJobBean.DataBean.JobBean.ListBeanX
                    rv_job_l_id = leftItemBean.id
                    leftItem = leftItemBean
                }
                // The job list is rebound even when the payload is null. In that case the previous
                // left-side id and item are kept.
                bindDataList("")
            }
            event?.scode.equals("rv_job_cert_l") -> {
                if (event?.data != null) {
                    val leftItemBean: CertCategoryBean.DataBean.CertBean = event?.data as CertCategoryBean.DataBean.CertBean
                    rv_cert_l_id = leftItemBean.id
                }
                // The certificate list is rebound even when the payload is null. In that case the
                // previous left-side certificate id is kept.
                bindCertDataList("")
            }

            event?.scode.equals("rv_job_cert_r") -> {
                if (event?.data != null) {
                    val model: CertCategoryBean.DataBean.CertBean.ListBeanX =
                        event?.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    // Only the first certificate with the same id takes the new isSelect value. No
                    // adapter is refreshed here.
                    if (AllRightCertItemList.size > 0) {
                        for (i in 0 until AllRightCertItemList.size) {
                            if (model.id == AllRightCertItemList.get(i).id) {
                                AllRightCertItemList.get(i).isSelect = model.isSelect
                                break
                            }
                        }
                    }
                }
            }

            //地区列表
            event?.scode.equals("rv_job_area") -> {
                if (event?.data != null) {
                    val item = event?.data as AreaItemBean
                    if (AreaItemBeanList.size > 0) {
                        for (i in 0 until AreaItemBeanList.size) {
                            if (item.id == AreaItemBeanList.get(i).id) {
                                AreaItemBeanList.get(i).select = item.select
                                break
                            }
                        }
                    }
                    // 根据多选逻辑，如果选中的是“全部”item，则将其他item都置为不选中状态；如果选中的是其他item，则将“全部”item置为不选中状态
                    if (item.name != "全部" && item.select == true) {
                        // Choosing any district deselects 全部 but leaves the other district
                        // selections as they are, so several districts can stay selected at once.
                        AreaItemBeanList.get(0).select = false
                    }
                    if (item.name == "全部" && item.select == true) {
                        for (i in 0 until AreaItemBeanList.size) {
                            AreaItemBeanList.get(i).select = false
                        }
                        // After every row is cleared, only the 全部 row at index 0 is selected
                        // again.
                        AreaItemBeanList.get(0).select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    // The adapter is set on the RecyclerView again after its list is updated.
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }

            event?.scode.equals("rv_job_salary") -> {
                if (event?.data != null) {
                    val leftItemBean = event?.data as SalaryitemBean
                    // salary is reset only inside the null check, so a null payload keeps the
                    // previous salary filter. The edu, exp, join-years and cooperation branches
                    // reset their value before the check, so a null payload clears those filters.
                    salary = ""
                    salaryitemBean = leftItemBean
                    // All rows are deselected first, and then at most one row with the same id is
                    // selected. If no id matches, salary stays empty and no row is selected.
                    for (i in 0 until SalaryItemList.size) {
                        SalaryItemList.get(i).isSelect = false
                    }
                    for (i in 0 until SalaryItemList.size) {
                        if (SalaryItemList.get(i).id != leftItemBean.id) {
                            continue
                        }
                        salary = leftItemBean.id
                        SalaryItemList.get(i).isSelect = true
                        break
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }

            event?.scode.equals("rv_job_edu") -> {
                edu = ""
                if (event?.data != null) {
                    val item = event?.data as EduItemBean
                    for (i in 0 until EduItemList.size) {
                        EduItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until EduItemList.size) {
                        if (EduItemList.get(i).getId() != item.getId()) {
                            continue
                        }
                        edu = item.getId()
                        EduItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }

            event?.scode.equals("rv_job_exp") -> {
                exp = ""
                if (event?.data != null) {
                    val item = event?.data as ExpItemBean
                    for (i in 0 until ExpBeanList.size) {
                        ExpBeanList.get(i).setSelect(false)
                    }
                    for (i in 0 until ExpBeanList.size) {
                        if (ExpBeanList.get(i).getId() != item.getId()) {
                            continue
                        }
                        exp = item.getId()
                        ExpBeanList.get(i).setSelect(true)
                        break
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }

            event?.scode.equals("rv_join_years") -> {
                join_years = ""
                if (event?.data != null) {
                    val item = event?.data as JoinYearsItemBean
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList.get(i).getId() != item.getId()) {
                            continue
                        }
                        join_years = item.getId()
                        JoinYearsItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }

            event?.scode.equals("rv_job_cooperation") -> {
                join_type = ""
                if (event?.data != null) {
                    val item = event?.data as CooperationItemBean
                    for (i in 0 until CooperationItemList.size) {
                        CooperationItemList.get(i).setSelect(false)
                    }
                    for (i in 0 until CooperationItemList.size) {
                        if (CooperationItemList.get(i).getId() != item.id) {
                            continue
                        }
                        join_type = item.id
                        CooperationItemList.get(i).setSelect(true)
                        break
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            event?.scode.equals("refresh_homepage_data") -> {
                // page goes back to 1 before the reload, so the refreshed list starts from the
                // first page.
                page = 1
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                // Tab 0 loads with loadData, tab 1 with loadData2, and any other position with
                // loadData3.
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    else -> {
                        loadData3()
                    }
                }
            }

            event?.scode.equals("filter_fr") ->{
                if (event?.data != null) {
                    val treeMap_temp: TreeMap<String, String> = event?.data as TreeMap<String, String>
                    // Only a non-empty map resets the filters. A null or empty map keeps the
                    // current filters but still reloads below.
                    if (treeMap_temp.size > 0) {
                        // exp, join_years and provinceid are not part of this reset and keep their
                        // values. city_classid and cityname are cleared, but no key below sets
                        // them again.
                        cityid = ""
                        salary = ""
                        cityname = ""
                        city_classid =""
                        welfare =""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        temporary_cityid = ""
                        for ((key, value) in treeMap_temp) {
                            // Entries with an empty key or an empty value are skipped, so such a
                            // filter stays cleared after the reset. Unknown keys are ignored.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                    "salary" ->{
                                        salary = value
                                    }
                                    "cityid" -> {
                                        // temporary_cityid mirrors the city id taken from the
                                        // filter map.
                                        cityid = value
                                        temporary_cityid = value
                                    }
                                    "jobid" -> {
                                        jobid = value
                                    }
                                    "cert_type_son" ->{
                                        cert_type_son = value
                                    }
                                    "edu" ->{
                                        edu = value
                                    }
                                    "join_type" ->{
                                        join_type = value
                                    }
                                    "mun" ->{
                                        mun = value
                                    }
                                    "welfare" ->{
                                        welfare = value
                                    }
                                }
                            }
                        }
                    }
                }
                // The reload runs whether or not the map was applied. Unlike the refresh branch,
                // page is not reset here.
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    1 -> {
                        loadData2()
                    }
                    else -> {
                        loadData3()
                    }
                }
            }

            event?.scode.equals("switch_city_right_l") -> {
                // location_select is cleared before the null check. A null payload therefore skips
                // the reload and cannot match any city name below, so the area list stays as it
                // was.
                location_select = ""
                if (event?.data != null) {
                    val leftItemBean = event?.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = leftItemBean.id
                    page = 1
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    location_select = leftItemBean.name
                    provinceid = leftItemBean.pid
                    // Both the province id and the city id are stored here. The hot-city branch
                    // stores only the city id.
                    ShareUtil(context).SetContent("home_province_id",provinceid)
                    ShareUtil(context).SetContent("home_city_id",cityid)
                    if (tab_position == 0) {
                        loadData()
                    }
                    else if (tab_position == 1) {
                        loadData2()
                    }
                    else {
                        loadData3()
                    }
                }

                // The data loads above are started before the area list is rebuilt, so they do not
                // depend on the district rows.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    // The area list is cleared only when a city name equals location_select. If no
                    // city matches, it keeps its old entries. If several cities share that name,
                    // the last match wins, because each match clears the list again.
                    if (CityBean?.city != null && (CityBean?.city?.size ?: 0) > 0) {
                        for (i in 0 until (CityBean?.city?.size ?: 0)) {
                            val list = CityBean?.city?.get(i)?.list
                            if (!list.isNullOrEmpty()) {
                                for (j in list.indices) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == list[j].name) {
                                            AreaItemBeanList.clear()
                                            // A matched city with no districts leaves the list
                                            // empty, with no 全部 row. Otherwise index 0 is always
                                            // 全部 with an empty id, followed by the districts in
                                            // order. For example, 3 districts give 4 entries.
                                            if (list[j].list != null && !list[j].list.isEmpty()) {
                                                val mData = AreaItemBean()
                                                mData.id = ""
                                                mData.name = "全部"
                                                AreaItemBeanList.add(mData)
                                                for (k in list[j].list.indices) {
                                                    val mData = AreaItemBean()
                                                    mData.id = list[j].list[k].id
                                                    mData.name = list[j].list[k].name
                                                    AreaItemBeanList.add(mData)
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
                    adapter_Area?.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }

            event?.scode.equals("rv_hot_city") -> {
                location_select = ""
                if (event?.data != null) {
                    val item = event?.data as HotCityBean.DataBean
                    cityid = item.id
                    // For a hot city, the province id comes from keyid rather than from a pid
                    // field.
                    provinceid = item.keyid
                    page = 1
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    location_select = item.name
                    ShareUtil(context).SetContent("home_city_id",cityid)
                    when (tab_position) {
                        0 -> {
                            loadData()
                        }
                        1 -> {
                            loadData2()
                        }
                        else -> {
                            loadData3()
                        }
                    }
                }

                // This rebuild matches the city-picker branch line for line. Change both together.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    if (CityBean?.city != null && (CityBean?.city?.size ?: 0) > 0) {
                        for (i in 0 until (CityBean?.city?.size ?: 0)) {
                            val list = CityBean?.city?.get(i)?.list
                            if (!list.isNullOrEmpty()) {
                                for (j in list.indices) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select == list[j].name) {
                                            AreaItemBeanList.clear()
                                            if (list[j].list != null && !list[j].list.isEmpty()) {
                                                val mData = AreaItemBean()
                                                mData.id = ""
                                                mData.name = "全部"
                                                AreaItemBeanList.add(mData)
                                                for (k in list[j].list.indices) {
                                                    val mData = AreaItemBean()
                                                    mData.id = list[j].list[k].id
                                                    mData.name = list[j].list[k].name
                                                    AreaItemBeanList.add(mData)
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
                    adapter_Area?.updatalist(AreaItemBeanList)
                    findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    /**
     * Holds the right-side certificate items. The rv_job_cert_r branch updates their isSelect
     * flags in place.
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    /**
     * Index 0 is the 全部 row whenever the list was built by a city branch. The area branch relies
     * on this when it reads get(0).
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var adapter_Area: JobItemAreaAdapter? = null

    private var rv_job_l_id = ""
    private var rv_cert_l_id = ""
    private var location_select = ""
    /**
     * Reset to 1 on refresh, city change and hot-city change.
     */
    private var page = 1

    private var city_classid = ""
    private var cityid = ""
    private var salary = ""
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var cityname = ""
    private var join_type = ""
    private var join_years = ""

    private var CityBean: MultiCityBean.DataBean? = null
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    /**
     * Selects which load method the reload branches call: 0, 1, or any other value.
     */
    private var tab_position = 0
    private var provinceid = ""
    var salaryitemBean: SalaryitemBean? = null

    //key 地区、类型、工作经验、薪酬要求、学历
    val SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    val EduItemList: MutableList<EduItemBean> = ArrayList()
    val ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    /**
     * Set and cleared only by the filter_fr branch.
     */
    private var temporary_cityid = ""

    private val JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()

    private val CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
}
