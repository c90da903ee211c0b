package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Excerpt of EnterpriseMyCollectionActivity: this part handles the event-bus callbacks that
// update the filter selections (area, cooperation, salary, education, experience, years and
// certificate state) and the city and hot-city choices. It uses these members declared elsewhere
// in the class:
// private fun loadData()
// private fun initAreaData()
// private fun bindDataList(s: String)
// private fun bindCertDataList(s: String)
// private fun loadDataCollect()
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * 0 selects the resume favourites tab and 1 the cooperation favourites tab, as the
     * un_favorite_* handlers use it.
     */
    private var tab_position = 0

    //搜索请求
    private var key = ""
    private var page = 1
    /**
     * Shared by both unfavourite paths: it holds a resume eid or a cooperation cert_id, and
     * fav_type says which.
     */
    private var job_id = ""
    private var fav_type = ""

    //cityid
    private var cityid = ""

    // 搜索key
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""

    //地区选择 三级
    private var CityBean: MultiCityBean.DataBean? = null
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var adapter_Area: JobItemAreaAdapter? = null
    /**
     * Name of the chosen city. It is matched against second-level city names to find that city's
     * areas.
     */
    private var location_select = ""

    /////////////////////职位搜索高级 筛选
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var salaryitemBean: SalaryitemBean? = null
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private var SalaryItemList: MutableList<SalaryitemBean>? = ArrayList()

    //学历
    private lateinit var adapter_edu: JobItemEduAdapter
    private var EduItemList: MutableList<EduItemBean>? = ArrayList()

    //工作经验
    private lateinit var adapter_exp: JobItemExpAdapter
    private var ExpBeanList: MutableList<ExpItemBean>? =
        ArrayList()

    //证书二级 子分类
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX>? =
        ArrayList()

    //参保年限
    private var join_years = ""
    private var JoinYearsItemList: MutableList<JoinYearsItemBean>? =
        ArrayList()
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    //合作方式
    private var join_type = ""
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private var CooperationItemList: MutableList<CooperationItemBean>? = ArrayList()

    //证书状态
    private var cert_state = ""
    private var CertStateItemList: MutableList<JoinCertStateItemBean>? = ArrayList()
    private lateinit var adapter_cert_state: JobItemCertStateAdapter


    /**
     * Required so that onEventReceived is registered with EventBus and receives events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }


    /**
     * Ids of the last tapped left-column job and certificate categories. They are kept across
     * events so the right columns can be rebuilt.
     */
    private var rv_job_l_id=""
    private var rv_cert_l_id=""
    /**
     * A copy of the cityid taken from filter_fr. It is cleared together with the other filter
     * fields.
     */
    private var temporary_cityid=""

    /**
     * Runs on the main thread because it touches views. scode picks the handler, and each handler
     * casts data to its own bean type, so a mismatched payload throws ClassCastException. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.scode) {

            /////高级 搜索
            "rv_job_area" -> {
                if (event.data != null) {
                    val leftData = event.data as AreaItemBean
                    // Area choice is multi-select: the tapped item's select flag is copied onto
                    // the entry with the same id. Index 0 is treated as the catch-all "全部" entry,
                    // so the list must be non-empty whenever data is present.
                    if (AreaItemBeanList != null && AreaItemBeanList!!.size > 0) {
                        for (j in AreaItemBeanList!!.indices) {
                            if (leftData.id.equals(AreaItemBeanList!![j].id)) {
                                AreaItemBeanList!![j].select = leftData.select
                                break
                            }
                        }
                    }
                    if (leftData.name != "全部" && leftData.select == true) {
                        AreaItemBeanList!![0].select = false
                    }
                    // Choosing "全部" clears every other area and leaves only index 0 selected.
                    // Choosing any other area deselects index 0 instead.
                    if (leftData.name == "全部" && leftData.select == true) {
                        for (j in AreaItemBeanList!!.indices) {
                            AreaItemBeanList!![j].select = false
                        }
                        AreaItemBeanList!![0].select = true
                    }
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                    // Setting the adapter again makes the RecyclerView rebind every row, not only
                    // the ones the adapter reports as changed.
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }
            "rv_job_l" -> {
                if (event.data != null) {
                    val leftData = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                    // The chosen left-column id is kept so that bindDataList("") can rebuild the
                    // right column for it. With null data, the right column is rebuilt from the
                    // previous choice.
                    rv_job_l_id=leftData.id
                    leftItem = leftData
                }
                bindDataList("")
            }
            "rv_job_salary" -> {
                // Salary, education, experience, insured years, certificate state and cooperation
                // are single-select. All flags are cleared, then only the entry whose id matches
                // is marked. If no id matches, nothing is selected and the field stays "".
                if (event.data != null) {
                    val leftData = event.data as SalaryitemBean
                    salary = ""
                    salaryitemBean =leftData
                    if (SalaryItemList != null && SalaryItemList!!.size > 0) {
                        for (j in SalaryItemList!!.indices) SalaryItemList!![j].select =
                            false
                    }
                    for (j in SalaryItemList!!.indices) {
                        if (SalaryItemList!![j].id.equals(leftData.id)) {
                            salary = leftData.id
                            SalaryItemList!![j].select = true
                            break
                        }
                    }
                    adapter_job_salary.updatalist(SalaryItemList)
                }
            }
            "rv_job_edu" -> {
                // edu is cleared before the null check, so an event without data clears the filter
                // value but leaves the list's select flags as they were. exp, join_years,
                // cert_state and join_type behave the same way. salary is only reset when data is
                // present.
                edu = ""
                if (event.data != null) {
                    val leftData = event.data as EduItemBean
                    if (EduItemList != null && EduItemList!!.size > 0) {
                        for (j in EduItemList!!.indices) EduItemList!![j].select =
                            false
                    }
                    for (j in EduItemList!!.indices) {
                        if (EduItemList!![j].id.equals(leftData.id)) {
                            edu = leftData.id
                            EduItemList!![j].select = true
                            break
                        }
                    }
                    adapter_edu.updatalist(EduItemList)
                }
            }
            "rv_job_exp" -> {
                exp = ""
                if (event.data != null) {
                    val leftData = event.data as ExpItemBean
                    if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                        for (j in ExpBeanList!!.indices) ExpBeanList!![j].select = false
                    }
                    for (j in ExpBeanList!!.indices) {
                        if (ExpBeanList!![j].id.equals(leftData.id)) {
                            exp = leftData.id
                            ExpBeanList!![j].select = true
                            break
                        }
                    }
                    adapter_exp.updatalist(ExpBeanList)
                }
            }
            "rv_job_cert_l" -> {
                if (event.data != null) {
                    val bean = event.data as CertCategoryBean.DataBean.CertBean
                    // As with rv_job_l, the right certificate column is rebuilt from the last
                    // chosen left id, even when data is null.
                    rv_cert_l_id=bean.id
                }
                bindCertDataList("")
            }
            "rv_job_cert_r" -> {
                // Certificate subcategories are multi-select. Only the matching entry's isSelect
                // is updated, and no adapter refresh happens here.
                if (event.data != null) {
                    val leftData = event.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList != null && AllRightCertItemList!!.size > 0) {
                        for (j in AllRightCertItemList!!.indices) {
                            if (leftData.id.equals(AllRightCertItemList!![j].id)) {
                                AllRightCertItemList!![j].isSelect = leftData.isSelect
                                break
                            }
                        }
                    }
                }
            }
            "rv_join_years" -> {
                join_years = ""
                if (event.data != null) {
                    val leftData = event.data as JoinYearsItemBean
                    if (JoinYearsItemList != null && JoinYearsItemList!!.size > 0) {
                        for (j in JoinYearsItemList!!.indices) JoinYearsItemList!![j].setSelect(
                            false
                        )
                    }
                    for (j in JoinYearsItemList!!.indices) {
                        if (JoinYearsItemList!![j].id.equals(leftData.id)) {
                            join_years = leftData.id
                            JoinYearsItemList!![j].select = true
                            break
                        }
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }
            "rv_cert_state" -> {
                cert_state = ""
                if (event.data != null) {
                    val leftData = event.data as JoinCertStateItemBean
                    if (CertStateItemList != null && CertStateItemList!!.size > 0) {
                        for (j in CertStateItemList!!.indices) CertStateItemList!![j].select =
                            false
                    }
                    for (j in CertStateItemList!!.indices) {
                        if (CertStateItemList!![j].id.equals(leftData.id)) {
                            cert_state = leftData.id
                            CertStateItemList!![j].select = true
                            break
                        }
                    }
                    adapter_cert_state.updatalist(CertStateItemList)
                }
            }
            "rv_job_cooperation" -> {
                join_type = ""
                if (event.data != null) {
                    val leftData = event.data as CooperationItemBean
                    if (CooperationItemList != null && CooperationItemList!!.size > 0) {
                        for (j in CooperationItemList!!.indices) CooperationItemList!![j].select =
                            false
                    }
                    for (j in CooperationItemList!!.indices) {
                        if (CooperationItemList!![j].id.equals(leftData.id)) {
                            join_type = leftData.id
                            CooperationItemList!![j].select = true
                            break
                        }
                    }
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            "switch_city_right_l" -> {
                // A new city restarts paging at 1, stores the id under "home_city_id" and reloads.
                // location_select is reset first so a null payload cannot match any area below.
                location_select = ""
                if (event.data != null) {
                    val bean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = bean.id
                    page = 1
                    location_select = bean.name
                    ShareUtil(context).SetContent("home_city_id", cityid)

                    // autoRefreshAnimationOnly() only plays the refresh animation. The request
                    // itself is started by loadData(), and both tab branches call it.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }
                }
                // Before area data exists, initAreaData() is called instead. Otherwise the city
                // list is searched for a second-level entry whose name equals location_select. On
                // a match, AreaItemBeanList is rebuilt as a "不限" entry with id "0" followed by
                // that entry's sub-areas. If the matched entry has no sub-areas, the list is left
                // empty. If nothing matches, or location_select is empty, the list keeps its old
                // contents.
                if (CityBean == null) {
                    initAreaData()
                } else {
                    //  二级 联动  match addr
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (l in CityBean!!.city.indices) {
                            if (CityBean!!.city[l].list != null && CityBean!!.city[l].list.size > 0
                            ) {
                                for (i in CityBean!!.city[l].list.indices) {
                                    if (!TextUtils.isEmpty(location_select) && location_select.equals(CityBean!!.city[l].list[i].name)) {
                                        AreaItemBeanList!!.clear()
                                        if (CityBean!!.city[l].list[i].list != null && CityBean!!.city[l].list[i].list.size > 0) {
                                            var areaBean = AreaItemBean()
                                            areaBean.id="0"
                                            areaBean.name="不限"
                                            AreaItemBeanList!!.add(areaBean)
                                            for (helperIndex in CityBean!!.city[l].list[i].list.indices) {
                                                areaBean = AreaItemBean()
                                                areaBean.id = CityBean!!.city[l].list[i].list[helperIndex].id
                                                areaBean.name = CityBean!!.city[l].list[i].list[helperIndex].name
                                                AreaItemBeanList!!.add(areaBean)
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
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }
            "rv_hot_city" -> {
                // Same flow as switch_city_right_l, but the city comes from the hot-city list.
                location_select = ""
                if (event.data != null) {
                    val bean = event.data as HotCityBean.DataBean
                    cityid = bean.id
                    page = 1
                    location_select = bean.name
                    ShareUtil(context).SetContent("home_city_id", cityid)

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                    if (tab_position == 0) {
                        loadData()

                    } else {
                        loadData()

                    }
                }
                if (CityBean == null) {
                    initAreaData()
                } else {
                    //  二级 联动  match addr
                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                        for (l in CityBean!!.city.indices) {
                            if (CityBean!!.city[l].list != null && CityBean!!.city[l].list.size > 0
                            ) {
                                for (i in CityBean!!.city[l].list.indices) {
                                    if (!TextUtils.isEmpty(location_select) && location_select.toString()
                                            .equals(CityBean!!.city[l].list[i].name)
                                    ) {
                                        AreaItemBeanList!!.clear()
                                        if (CityBean!!.city[l].list[i].list != null && CityBean!!.city[l].list[i].list.size > 0) {
                                            var areaBean = AreaItemBean()
                                            areaBean.id="0"
                                            areaBean.name="不限"
                                            AreaItemBeanList!!.add(areaBean)
                                            for (helperIndex in CityBean!!.city[l].list[i].list.indices) {
                                                areaBean = AreaItemBean()
                                                areaBean.id =
                                                    CityBean!!.city[l].list[i].list[helperIndex].id
                                                areaBean.name =
                                                    CityBean!!.city[l].list[i].list[helperIndex].name
                                                AreaItemBeanList!!.add(areaBean)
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
                    findViewById<RecyclerView>(R.id.rv_area)!!.adapter = adapter_Area
                }
            }

            "filter_fr" -> {
                if (event.data != null) {
                    // The map's keys select which search fields to fill. A non-empty map first
                    // clears the fields below, so any key that is absent or has an empty value
                    // ends up as "". Unknown keys are ignored. exp, join_years and cert_state are
                    // outside this reset and keep their values. An empty or null-data event
                    // changes no field but still reloads.
                    val map = event.data as TreeMap<String, String>?
                    if (map!!.size > 0) {

                        cityid = ""
                        salary = ""
                        cityname = ""
                        city_classid = ""
                        welfare = ""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        temporary_cityid=""

                        for ((key, value) in map) {
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue
                            when (key) {
                                "cityid" -> {
                                    cityid = value
                                    temporary_cityid=value
                                }
                                "salary" -> salary = value
                                "welfare" -> welfare = value
                                "edu" -> edu = value
                                "jobid" -> jobid = value
                                "mun" -> mun = value
                                "cert_type_son" -> cert_type_son =value
                                "join_type" -> join_type =value
                            }
                        }
                    }
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData()
                }
            }
            "refresh_homepage_data" -> {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefreshAnimationOnly()
                // A manual refresh starts again from the first page.
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData()
                }
            }

            "un_favorite_cooperation" ->
                if (event.data != null) {
                    // Cooperation favourites are handled only on tab 1 and only when cert_id is
                    // present. job_id carries that cert_id and fav_type "5" marks the kind.
                    val bean = event.data as MCompanyMyFavouriteListBean.DataBean.ListBean
                    if (!TextUtils.isEmpty(bean.cert_id)) {
                        if (tab_position == 1) {
                            job_id = bean.cert_id
                            fav_type = "5"
                            loadDataCollect()
                        }
                    }
                }
            "un_favorite_resume" ->
                if (event.data != null) {
                    // Resume favourites are handled only on tab 0 and only when eid is present.
                    // job_id carries that eid and fav_type "2" marks the kind.
                    val bean = event.data as MCompanyMyFavouriteListBean.DataBean.ListBean
                    if (!TextUtils.isEmpty(bean.eid)) {
                        if (tab_position == 0) {
                            job_id = bean.eid
                            fav_type = "2"
                            loadDataCollect()
                        }
                    }
                }
        }
    }

}
