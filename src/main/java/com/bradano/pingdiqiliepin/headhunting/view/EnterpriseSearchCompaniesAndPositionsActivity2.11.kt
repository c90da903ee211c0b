package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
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

/**
 * Screen that reacts to EventBus events keyed by scode. Each filter list keeps its chosen item in
 * a select flag and its chosen id in a string field, and these two must stay in step.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var rv_job_l_id = ""
    private var rv_cert_l_id = "" //证书2级分类id

    private var CityBean: MultiCityBean.DataBean? = null
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    private var adapter_Area: JobItemAreaAdapter? = null

    private var tab_position = 0
    private var page = 1
    private var cityid = ""
    private var key: String =""

    private var salary = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""

    private var cityname = ""

    private var city_classid = ""

    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null

    private lateinit var adapter_job_salary: JobItemSalaryAdapter  //月薪
    private lateinit var adapter_edu: JobItemEduAdapter  //学历

    private lateinit var adapter_exp: JobItemExpAdapter  //经验


    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf() //更多--月薪
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()  //更多--学历
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()  //更多-工作经验
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()//包含所有二级证书

    //求职意向其他项目
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    private var join_years = ""
    private var salaryitemBean: SalaryitemBean? = null

    private var welfare = ""

    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var join_type = ""

    private var mun = ""
    private var cert_type_son = ""

    private var location_select = ""
    private var temporary_cityid = ""
    private var rvJobList: MutableList<JobListBean> = mutableListOf()


    /**
     * Returning true makes the base class register this screen on EventBus; onEventReceived never
     * runs without it.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    //接收事件----默认在UI线程ThreadMode.MAIN，所以不需要切换到UI线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(dto: Event<Any>?) {


        //dto为接收到的数据，scode为对应的键
        when (dto?.scode) {
            "rv_job_area_cap" -> {  //右侧地区
                // Area is multi-select. The incoming item's flag is copied onto the list entry
                // with the same id, and only the first match is updated.
                if (dto.data != null) {
                    val AreaItemBean = dto.data as AreaItemBean
                    if (AreaItemBeanList != null && AreaItemBeanList?.size!! > 0) {
                        for (i in AreaItemBeanList?.indices!!) {
                            if (AreaItemBean.id == AreaItemBeanList?.get(i)?.id) {
                                AreaItemBeanList?.get(i)?.select = AreaItemBean.select
                                break   //跳出循环
                            }
                        }
                    }


                    //判断 全选其他的自动取反
                    if (AreaItemBean.name != "全部" && AreaItemBean.select == true) {
                        // Index 0 is treated as the "全部" entry. Picking any other area unticks it,
                        // so "全部" and specific areas are never ticked together.
                        AreaItemBeanList?.get(0)?.select = false
                    }

                    //判断  全部 的自动取反
                    if (AreaItemBean.name == "全部" && AreaItemBean.select == true) {

                        // Picking "全部" clears every other area first and then ticks index 0 again,
                        // leaving it as the only one selected.
                        for (i in AreaItemBeanList?.indices!!) {
                            AreaItemBeanList?.get(i)?.select = false
                        }

                        AreaItemBeanList?.get(0)?.select = true
                    }
                }

                if (adapter_Area != null) {
                    adapter_Area?.updatalist(AreaItemBeanList)
                    // The adapter is set on rv_area again after updatalist so the view rebinds to
                    // the changed list.
                    val imageView7 = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
                    imageView7.adapter = adapter_Area
                }
            }



            //切换城市   --热门城市
            "rv_hot_city_cap" -> {
                // location_select is cleared first. With null data the name match below then finds
                // nothing, and the area list keeps its current districts.
                location_select = ""
                if (dto.data != null) {
                    val HotCityBean: HotCityBean.DataBean = dto.data as HotCityBean.DataBean
                    cityid = HotCityBean.id
                    page = 1
                    location_select = HotCityBean.name
                    //切换城市后的缓存
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    //重新获取列表数据
                    if (tab_position == 0) loadData() else loadData2()
                }



        // Without city data, initAreaData fetches it. Otherwise the area list is rebuilt from the
        // districts of the city whose name equals location_select.
        if (CityBean == null) { //无城市列表数据时，重新获取--切换城市
            initAreaData()
        } else {//标记选中---再次点击城市
            if (CityBean?.city != null) {
                if (CityBean?.city!!.size > 0) {
                    val size = CityBean?.city!!.size
                    for (i in 0 until size) {
                        if (CityBean?.city!![i]?.list != null) {
                            if (CityBean?.city!![i]?.list!!.size > 0) {
                                val size = CityBean?.city!![i]?.list!!.size
                                for (j in 0 until size) {
                                    if (!TextUtils.isEmpty(location_select)) {
                                        if (location_select  == CityBean?.city!![i]?.list!![j]?.name) {

                                            // The list is cleared only on a name match, so an
                                            // unknown name leaves the old districts. If two cities
                                            // share a name, the last match wins.
                                            AreaItemBeanList!!.clear()

                                            if (CityBean?.city!![i]?.list!!.get(j).list != null) {
                                                if (CityBean?.city!![i]?.list!!.get(j).list!!.size > 0) {
                                                    for (k in CityBean?.city!![i]?.list?.get(j)?.list!!.indices) {
                                                        // Only id and name are copied, so every rebuilt area
                                                        // starts with the select value a new AreaItemBean
                                                        // has.
                                                        val ele = AreaItemBean()
                                                        ele.id=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).id)
                                                        ele.name=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).name)
                                                        AreaItemBeanList!!.add(ele)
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
            val imageView7 = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
            imageView7.adapter = adapter_Area
        }


            }



            "rv_job_edu_cap" -> {  //学历子项
                // The field is emptied before the data check. Null data leaves edu empty but the
                // list flags untouched. An id not in the list leaves nothing ticked and edu empty.
                edu = ""
                if (dto.data != null) {
                    val EduItemBean: EduItemBean = dto.data as EduItemBean
                    //全部设置为false  再标记选中
                    for (i in EduItemList.indices) {
                        EduItemList[i]?.select = false
                    }
                    for (i in EduItemList.indices) {
                        if(EduItemList[i]?.id != EduItemBean?.id){
                            continue
                        }
                        edu = EduItemBean.id
                        EduItemList[i]?.select = true
                        break
                    }
                    //刷新列表
                    adapter_edu.updatalist(EduItemList)
                }
            }

            "rv_job_exp_cap" -> {  //经验子项
                // Same single-select rule as edu: only the first entry whose id matches is ticked,
                // and exp gets that id.
                exp = ""
                if (dto.data != null) {
                    val grp: ExpItemBean = dto.data as ExpItemBean
                    //全部设置为false  再标记选中
                    for (i in ExpBeanList.indices) {
                        ExpBeanList[i]?.select = false
                    }

                    for (i in ExpBeanList.indices) {
                        if(ExpBeanList[i]?.id != grp?.id){
                            continue
                        }
                        exp = grp.id
                        ExpBeanList?.get(i)?.select = true
                        break
                    }


                    //刷新列表
                    adapter_exp.updatalist(ExpBeanList)
                }
            }


            "rv_job_salary_cap" -> {   //月薪
                // Unlike the other single-select lists, null data leaves this handler at once, so
                // salary and its flags keep their earlier values.
                if (dto.data == null) return
                    val SalaryitemBean: SalaryitemBean = dto.data as SalaryitemBean
                    salary = ""
                    // The incoming item is kept even when its id matches no list entry, in which
                    // case salary stays empty.
                    salaryitemBean = SalaryitemBean
                    //全部设置为false  再标记选中
                    for (i in SalaryItemList.indices) {
                        SalaryItemList[i]?.select = false
                    }
                    for (i in SalaryItemList.indices) {
                        if(SalaryItemList[i]?.id != SalaryitemBean?.id){
                            continue
                        }
                        salary = SalaryitemBean.id
                        SalaryItemList?.get(i)?.select = true
                        break
                    }
                //刷新列表
                adapter_job_salary.updatalist(SalaryItemList)
            }




            "rv_job_cert_l_cap" -> {  //获取左侧点击的Item  获取右侧item列表

                // The left id changes only when data is present. bindCertDataList still runs on
                // null data, using the earlier rv_cert_l_id.
                if (dto.data!=null){ //左侧点击的ID
                val Itemid = (dto.data as CertCategoryBean.DataBean.CertBean).id
                rv_cert_l_id = Itemid
                }

                bindCertDataList("")

            }

            "rv_job_cert_r_cap" -> {  //处理回来的item
                if (dto.data != null){
                    val certRightItemBean: CertCategoryBean.DataBean.CertBean.ListBeanX = dto.data as CertCategoryBean.DataBean.CertBean.ListBeanX //右侧状态
                    // Multi-select certificates: the flag is mirrored onto the first entry with
                    // the same id. No adapter refresh happens here.
                    if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                        for (i in AllRightCertItemList.indices) {
                            if (certRightItemBean.id == AllRightCertItemList.get(i).id) {
                                AllRightCertItemList.get(i).isSelect=certRightItemBean.isSelect //改变右侧选中状态
                                break   //跳出循环
                            }
                        }
                    }
                }

            }

            "rv_job_l_cap" -> {  //获取左侧点击的Item  获取右侧item列表
                // The left item is stored as both id and object. bindDataList runs even on null
                // data, using the earlier values.
                if (dto.data != null){ //左侧点击的ID
                    val Itemid = (dto.data as MultiJobBean.DataBean.JobBean.ListBeanX).id
                    rv_job_l_id = Itemid
                    leftItem  = dto.data as MultiJobBean.DataBean.JobBean.ListBeanX

                }
                bindDataList("")
               }

            "refresh_homepage_data" -> {
                // The list restarts from page 1 on the active tab.
                page = 1
                if (tab_position == 0) loadData() else loadData2()
            }

            "rv_job_cooperation_cap" -> {   //合作方式  只能选中单个
                // Cooperation is single-select: join_type holds the id of the one ticked entry, or
                // empty when none matches.
                join_type = ""
                if (dto.data != null) {
                    val CooperationItemBean: CooperationItemBean = dto.data as CooperationItemBean
                    //全部设置为false  再标记选中
                    for (i in CooperationItemList.indices) {
                        CooperationItemList?.get(i)?.select = false
                    }

                    for (i in  CooperationItemList.indices) {
                        if(CooperationItemList?.get(i)?.id != CooperationItemBean?.id){
                            continue
                        }
                        join_type =  CooperationItemBean.id
                        CooperationItemList?.get(i)?.select = true
                        break
                    }



                    //刷新列表
                    adapter_cooperation.updatalist(CooperationItemList)
                }
            }

            "rv_join_years_cap" -> {   //到岗
                // Single-select like cooperation. join_years ends empty on null data or an unknown
                // id.
                join_years = ""
                if (dto.data != null) {
                    val JoinYearsItemBean: JoinYearsItemBean = dto.data as JoinYearsItemBean
                    //全部设置为false  再标记选中
                    for (i in JoinYearsItemList.indices) {
                        JoinYearsItemList?.get(i)?.select = false
                    }
                    for (i in  JoinYearsItemList.indices) {
                        if( JoinYearsItemList?.get(i)?.id != JoinYearsItemBean?.id){
                            continue
                        }
                        join_years =  JoinYearsItemBean.id
                        JoinYearsItemList?.get(i)?.select = true
                        break
                    }
                    //刷新列表
                    adapter_join_years.updatalist(JoinYearsItemList)
                }
            }






            //切换城市
            "switch_city_right_l_cap" -> {
                // Same flow as the hot-city case, but the id and name come from a city-list entry.
                location_select = ""
                if (dto.data != null) {
                    val TaskProtocolItem: MultiCityBean.DataBean.CityBean.ListBeanX =
                        dto.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    cityid = TaskProtocolItem.id
                    page = 1
                    location_select = TaskProtocolItem.name


                    //切换城市后的缓存
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    //重新获取列表数据
                    if (tab_position == 0) loadData() else loadData2()
                }
                if (CityBean == null) { //无城市列表数据时，重新获取--切换城市
                    initAreaData()
                } else {//标记选中---再次点击城市
                    if (CityBean?.city != null) {
                        if (CityBean?.city!!.size > 0) {
                            val size = CityBean?.city!!.size
                            for (i in 0 until size) {
                                if (CityBean?.city!![i]?.list != null) {
                                    if (CityBean?.city!![i]?.list!!.size > 0) {
                                        val size = CityBean?.city!![i]?.list!!.size
                                        for (j in 0 until size) {
                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select  == CityBean?.city!![i]?.list!![j]?.name) {

                                                    // The list is cleared only on a name match, so an
                                                    // unmatched name keeps the previous districts.
                                                    AreaItemBeanList.clear()

                                                    if (CityBean?.city!![i]?.list?.get(j)?.list != null) {
                                                        if (CityBean?.city!![i]?.list?.get(j)?.list?.size!! > 0) {
                                                            for (k in CityBean?.city!![i]?.list?.get(j)?.list!!.indices) {
                                                                val ele = AreaItemBean()
                                                                ele.id=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).id)
                                                                ele.name=(CityBean?.city!![i]?.list?.get(j)?.list!!.get(k).name)
                                                                AreaItemBeanList?.add(ele)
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
                    val imageView7 = findViewById<View>(R.id.rv_area) as androidx.recyclerview.widget.RecyclerView
                    imageView7.adapter = adapter_Area
                }


            }


            "filter_fr_search_cap" -> {
                if (dto.data != null) {
                    // The map replaces the whole filter set. Every field listed below is emptied
                    // first, so a key absent from the map ends up empty. exp, join_years and page
                    // are not touched here.
                    val map = dto.data as TreeMap<String, String>
                    if (map!=null && map?.size!! > 0){
                        //清空
                        cityid = ""
                        salary= ""
                        cityname= ""
                        city_classid= ""
                        welfare= ""
                        edu= ""
                        jobid= ""
                        mun= ""
                        cert_type_son= ""
                        join_type= ""
                        temporary_cityid= ""
                        rvJobList.clear()


                        // The local key shadows the search keyword field, which this loop never
                        // changes.
                        var iterator = map.entries.iterator()
                        while (iterator.hasNext()) { // 集合中是否有元素
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value

                        //请求信息
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                        {

                            when(key){
                            "cityid" ->{
                                cityid = value
                                // temporary_cityid is kept equal to cityid.
                                temporary_cityid = value   //同步
                            }
                            "salary" ->{
                                salary = value

                            }
                            "welfare" ->{
                                welfare = value



                            }
                            "edu" ->{
                                edu = value



                            }
                            "jobid" ->{
                                jobid = value



                            }
                            "mun" ->{
                                mun = value



                            }
                            "cert_type_son" ->{
                                cert_type_son = value



                            }
                            "join_type" ->{
                                join_type = value

                            }

                                "rvJobList" ->{
                                    if (TextUtils.isEmpty(value)){
                                    }else{
                                        // A value that fails to parse is ignored, leaving
                                        // rvJobList as the empty list from the reset above.
                                        try{ //解析失败则忽略
                                            rvJobList= Gson().fromJson(value, object : TypeToken<MutableList<JobListBean>>() {}.type)
                                        }catch (E:Exception){

                                        }

                                    }

                                }





                        }
                        }
                        }
                    }

                }
                // The reload runs even when data is null or the map is empty, using the current
                // page.
                if (tab_position == 0) loadData() else loadData2()

            }


        }



    }







    /**
     * Reselecting or leaving a tab needs no work here, because tab_position alone decides which
     * loader runs.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
