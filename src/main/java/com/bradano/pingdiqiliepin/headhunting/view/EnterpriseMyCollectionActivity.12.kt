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
import java.util.ArrayList
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Enterprise favourites screen. Filter state lives in the string fields below, where "" means no
 * value is set, and is changed only through events handled in onEventReceived.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Stays null until the city tree is available. While it is null, city events fall back to
     * initAreaData.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private var adapter_Area: JobItemAreaAdapter? = null
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var salaryitemBean: SalaryitemBean? = null
    /**
     * Index of the selected tab. The unfavourite branches rely on 0 and 1.
     */
    private var tab_position = 0
    private var job_id = ""
    private var fav_type = ""
    /**
     * Paging starts at 1.
     */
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
    /**
     * Index 0 is the all or no-limit entry that the rv_job_area rules depend on.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var location_select = ""
    private var join_years = ""
    private var join_type = ""
    private var cert_state = ""
    private var rv_job_l_id = ""
    private var temporary_cityid = ""
    private var rv_cert_l_id = ""
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()

    protected override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Handles filter, selection, city and favourite events posted on the event bus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Runs on the main thread (ThreadMode.MAIN), which matters because every branch touches
        // views. A null event or an unknown scode does nothing. Each branch casts getData() to one
        // fixed type, so a payload of any other type throws ClassCastException.
        if (event != null) {
            when (event.getScode()) {
                "rv_job_l" -> {
                    if (event.getData() != null) {
                        val leftitem: MultiJobBean.DataBean.JobBean.ListBeanX = event.getData() as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id = leftitem.getId()
                        this.leftItem = leftitem

                    }
                    // Runs even with a null payload, in which case rv_job_l_id and leftItem keep
                    // their previous values.
                    bindDataList("")
                }
                "rv_job_cert_l" -> {
                    if (event.getData() != null) {
                        val leftitem: CertCategoryBean.DataBean.CertBean = event.getData() as CertCategoryBean.DataBean.CertBean
                        rv_cert_l_id = leftitem.getId()
                    }
                    // Also runs on a null payload, reusing the previous rv_cert_l_id.
                    bindCertDataList("")
                }
                "rv_job_area" -> {
                    if (event.getData() != null) {
                        val bean: AreaItemBean = event.getData() as AreaItemBean
                        // Copies the tapped item's select flag onto the stored item with the same
                        // id. If no id matches, only the rules below change the list.
                        if (AreaItemBeanList.size > 0) {
                            for (i in AreaItemBeanList.indices) {
                                if (bean.getId().equals(AreaItemBeanList[i].getId())) {
                                    AreaItemBeanList[i].setSelect(bean.getSelect())
                                    break
                                }
                            }
                        }
                        // Index 0 is treated as the select-all entry. Picking any other item
                        // deselects it, and picking "全部" deselects everything except index 0. Both
                        // paths call get(0), so the list must not be empty here.
                        if (bean.getName() != "全部" && bean.getSelect() == true) {
                            AreaItemBeanList.get(0).setSelect(false)
                        }
                        if (bean.getName() == "全部" && bean.getSelect() == true) {
                            for (i in AreaItemBeanList.indices) {
                                AreaItemBeanList.get(i).setSelect(false)
                            }
                            AreaItemBeanList.get(0).setSelect(true)
                        }

                    }
                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        // The adapter is set again after the update so the RecyclerView rebinds
                        // from the changed list.
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                    }
                }
                "rv_hot_city" -> {
                    // Cleared before the null check. With a null payload it stays "", the search
                    // below matches nothing, and AreaItemBeanList keeps its old contents.
                    location_select = ""
                    if (event.getData() != null) {
                        val bean: HotCityBean.DataBean = event.getData() as HotCityBean.DataBean
                        cityid = bean.getId()
                        // A new city starts its list again from page 1.
                        page = 1
                        location_select = bean.getName()
                        // Stores the chosen city id under "home_city_id".
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                        }
                        if (tab_position == 0) {
                            loadData()
                        } else {
                            loadData()
                        }
                    }


                    // With no city tree loaded yet, initAreaData is called in place of rebuilding
                    // the list from CityBean.
                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.getCity() != null) {
                            if (CityBean!!.getCity().size > 0) {
                                for (i in CityBean!!.getCity().indices) {
                                    if (CityBean!!.getCity().get(i).getList() != null) {
                                        if (CityBean!!.getCity().get(i).getList().size > 0) {
                                            for (k in CityBean!!.getCity().get(i).getList().indices) {
                                                if (!TextUtils.isEmpty(location_select)) {
                                                    // Every group is searched, and each name match
                                                    // clears the list again, so if several cities share
                                                    // a name the last one wins.
                                                    if (location_select == CityBean!!.getCity().get(i).getList().get(k).getName()) {
                                                        // Clearing happens before the district check, so a
                                                        // matching city with a null or empty district list
                                                        // leaves the area list empty, with no "不限" entry.
                                                        AreaItemBeanList.clear()
                                                        if (CityBean!!.getCity().get(i).getList().get(k).getList() != null) {
                                                            if (CityBean!!.getCity().get(i).getList().get(k).getList().size > 0) {
                                                                // Index 0 is a synthetic "不限" entry with id "0",
                                                                // followed by the districts in order. A city with 3
                                                                // districts gives a list of 4.
                                                                val beannull = AreaItemBean()
                                                                beannull.setId("0")
                                                                beannull.setName("不限")
                                                                AreaItemBeanList.add(beannull)
                                                                for (p in CityBean!!.getCity().get(i).getList().get(k).getList().indices) {
                                                                    val bean = AreaItemBean()
                                                                    bean.setId(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getId())
                                                                    bean.setName(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getName())
                                                                    AreaItemBeanList.add(bean)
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
                        }
                    }

                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)


                    }
                }
                "switch_city_right_l" -> {
                    // Same flow as rv_hot_city; only the payload type differs.
                    location_select = ""
                    if (event.getData() != null) {
                        val bean: MultiCityBean.DataBean.CityBean.ListBeanX = event.getData() as MultiCityBean.DataBean.CityBean.ListBeanX
                        cityid = bean.getId()
                        page = 1
                        location_select = bean.getName()
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                        }
                        if (tab_position == 0) {
                            loadData()
                        } else {
                            loadData()
                        }
                    }

                    if (CityBean == null) {
                        initAreaData()
                    } else {
                        if (CityBean!!.getCity() != null) {
                            if (CityBean!!.getCity().size > 0) {
                                for (i in CityBean!!.getCity().indices) {
                                    if (CityBean!!.getCity().get(i).getList() != null) {
                                        if (CityBean!!.getCity().get(i).getList().size > 0) {
                                            for (k in CityBean!!.getCity().get(i).getList().indices) {
                                                if (!TextUtils.isEmpty(location_select)) {
                                                    if (location_select == CityBean!!.getCity().get(i).getList().get(k).getName()) {
                                                        AreaItemBeanList.clear()
                                                        if (CityBean!!.getCity().get(i).getList().get(k).getList() != null) {
                                                            if (CityBean!!.getCity().get(i).getList().get(k).getList().size > 0) {
                                                                val beannull = AreaItemBean()
                                                                beannull.setId("0")
                                                                beannull.setName("不限")
                                                                AreaItemBeanList.add(beannull)
                                                                for (p in CityBean!!.getCity().get(i).getList().get(k).getList().indices) {
                                                                    val bean = AreaItemBean()
                                                                    bean.setId(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getId())
                                                                    bean.setName(CityBean!!.getCity().get(i).getList().get(k).getList().get(p).getName())
                                                                    AreaItemBeanList.add(bean)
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
                        }
                    }
                    if (adapter_Area != null) {
                        adapter_Area?.updatalist(AreaItemBeanList)
                        findViewById<RecyclerView>(R.id.rv_area).setAdapter(adapter_Area)
                    }
                }
                "rv_job_salary" -> {
                    if (event.getData() != null) {
                        val bean: SalaryitemBean = event.getData() as SalaryitemBean
                        // Reset only inside the null check, so a null payload keeps the previous
                        // salary. In the other single-select branches the reset comes first, and a
                        // null payload clears them.
                        salary = ""
                        // Stored even when its id is not in SalaryItemList.
                        salaryitemBean = bean
                        // Single selection: all flags are cleared, then only the item whose id
                        // matches is set. If no id matches, nothing is selected and salary stays
                        // "".
                        for (i in SalaryItemList.indices) {
                            SalaryItemList[i].setSelect(false)
                        }
                        for (i in SalaryItemList.indices) {
                            if (SalaryItemList[i].getId().equals(bean.getId())) {
                                salary = bean.getId()
                                SalaryItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_job_salary.updatalist(SalaryItemList)
                    }
                }

                "rv_cert_state" -> {
                    // A null payload clears cert_state without touching the list flags.
                    cert_state = ""
                    if (event.getData() != null) {
                        val bean: JoinCertStateItemBean = event.getData() as JoinCertStateItemBean
                        for (i in CertStateItemList.indices) {
                            CertStateItemList[i].setSelect(false)
                        }
                        for (i in CertStateItemList.indices) {
                            if (CertStateItemList[i].getId().equals(bean.getId())) {
                                cert_state = bean.getId()
                                CertStateItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_cert_state.updatalist(CertStateItemList)
                    }
                }
                "rv_job_exp" -> {
                    // Same single-select rule as salary. A null payload clears exp.
                    exp = ""
                    if (event.getData() != null) {
                        val bean: ExpItemBean = event.getData() as ExpItemBean
                        for (i in ExpBeanList.indices) {
                            ExpBeanList[i].setSelect(false)
                        }
                        for (i in ExpBeanList.indices) {
                            if (ExpBeanList[i].getId().equals(bean.getId())) {
                                exp = bean.getId()
                                ExpBeanList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_exp.updatalist(ExpBeanList)
                    }
                }
                "rv_job_edu" -> {
                    // Same single-select rule. A null payload clears edu.
                    edu = ""
                    if (event.getData() != null) {
                        val bean: EduItemBean = event.getData() as EduItemBean
                        for (i in EduItemList.indices) {
                            EduItemList[i].setSelect(false)
                        }
                        for (i in EduItemList.indices) {
                            if (EduItemList[i].getId().equals(bean.getId())) {
                                edu = bean.getId()
                                EduItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_edu.updatalist(EduItemList)
                    }
                }

                "rv_join_years" -> {
                    // Same single-select rule. A null payload clears join_years.
                    join_years = ""
                    if (event.getData() != null) {
                        val bean: JoinYearsItemBean = event.getData() as JoinYearsItemBean
                        for (i in JoinYearsItemList.indices) {
                            JoinYearsItemList[i].setSelect(false)
                        }
                        for (i in JoinYearsItemList.indices) {
                            if (JoinYearsItemList[i].getId().equals(bean.getId())) {
                                join_years = bean.getId()
                                JoinYearsItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_join_years.updatalist(JoinYearsItemList)
                    }
                }


                "rv_job_cooperation" -> {
                    // Same single-select rule. A null payload clears join_type.
                    join_type = ""
                    if (event.getData() != null) {
                        val bean: CooperationItemBean = event.getData() as CooperationItemBean
                        for (i in CooperationItemList.indices) {
                            CooperationItemList[i].setSelect(false)
                        }
                        for (i in CooperationItemList.indices) {
                            if (CooperationItemList[i].getId().equals(bean.getId())) {
                                join_type = bean.getId()
                                CooperationItemList[i].setSelect(true)
                                break
                            }
                        }
                        adapter_cooperation.updatalist(CooperationItemList)
                    }
                }
                "rv_job_cert_r" -> {
                    // Only mirrors the select flag onto the stored item with the same id. Nothing
                    // is reloaded.
                    if (event.getData() != null) {
                        val bean: CertCategoryBean.DataBean.CertBean.ListBeanX = event.getData() as CertCategoryBean.DataBean.CertBean.ListBeanX
                        if (AllRightCertItemList.size > 0) {
                            for (i in AllRightCertItemList.indices) {
                                if (bean.getId().equals(AllRightCertItemList[i].getId())) {
                                    AllRightCertItemList[i].setSelect(bean.isSelect)
                                    break
                                }
                            }
                        }
                    }
                }


                "filter_fr" -> {
                    if (event.getData() != null) {
                        // Unchecked cast. TreeMap iterates keys in sorted order, but each key sets
                        // a different field, so the order has no effect on the result.
                        val bean: TreeMap<String, String> = event.getData() as TreeMap<String, String>
                        if (bean.size > 0) {
                            // A non-empty map first clears these fields, so any filter missing
                            // from the map ends up unset. exp, join_years and cert_state are not
                            // cleared here and keep their old values. An empty map skips the reset
                            // and still reloads with the previous filters.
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
                            temporary_cityid = ""
                            // The destructured key shadows the key property inside this loop, so
                            // that property is never written here.
                            for ((key, value) in bean) {
                                // Entries with an empty key or value are skipped, which leaves
                                // that field at "". Unknown keys are ignored.
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    when (key) {
                                        "cityid" -> {
                                            cityid = value
                                            // temporary_cityid always mirrors cityid when the
                                            // filter supplies one, and is cleared alongside it.
                                            temporary_cityid = value

                                        }
                                        "join_type" -> {
                                            join_type = value
                                        }
                                        "salary" -> {
                                            salary = value
                                        }
                                        "edu" -> {
                                            edu = value
                                        }
                                        "mun" -> {
                                            mun = value
                                        }
                                        "jobid" -> {
                                            jobid = value
                                        }
                                        "cert_type_son" -> {
                                            cert_type_son = value
                                        }
                                        "welfare" -> {
                                            welfare = value
                                        }

                                        else -> {

                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    }
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }
                }


                "refresh_homepage_data" -> {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                    }
                    // Unlike filter_fr, this branch resets page to 1 before loading.
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData()
                    }


                }


                "un_favorite_resume" -> {
                    if (event.getData() != null) {
                        val listBean: MCompanyMyFavouriteListBean.DataBean.ListBean = event.getData() as MCompanyMyFavouriteListBean.DataBean.ListBean
                        // Acts only while tab 0 is showing and the item has an eid, so the same
                        // event arriving while the other tab is showing is dropped.
                        // loadDataCollect takes no arguments, so job_id and fav_type ("2" here)
                        // must be set first.
                        if (!TextUtils.isEmpty(listBean.getEid())) {
                            if (tab_position == 0) {
                                job_id = listBean.getEid()
                                fav_type = "2"
                                loadDataCollect()
                            }
                        }
                    }
                }
                "un_favorite_cooperation" -> {
                    if (event.getData() != null) {
                        val listBean: MCompanyMyFavouriteListBean.DataBean.ListBean = event.getData() as MCompanyMyFavouriteListBean.DataBean.ListBean
                        // Acts only while tab 1 is showing and the item has a cert_id, which is
                        // sent with fav_type "5".
                        if (!TextUtils.isEmpty(listBean.getCert_id())) {
                            if (tab_position == 1) {
                                job_id = listBean.getCert_id()
                                fav_type = "5"
                                loadDataCollect()
                            }
                        }
                    }
                }


                else -> {

                }
            }


        }
    }

    /**
     * Reselecting or leaving a tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
