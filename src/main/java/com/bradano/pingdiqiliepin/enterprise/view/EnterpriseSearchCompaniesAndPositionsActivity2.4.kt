package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    //筛选区域
    private var CityBean: MultiCityBean.DataBean? = null
    private var cityid: String = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()//当前城市下的区域
    private var  location_select: String = ""//当前显示地区
    ///筛选行业

    private var multiJobBean: MultiJobBean.DataBean? = null
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()

//获取城市信息接口
private fun initAreaData() {
    // The city tree is cached under "public_city"/"all_city". When nothing is cached, getCity
    // fetches it and writes that cache, so later calls skip the network.
    val str: String? = ShareUtil(context, "public_city").GetContent("all_city")
    if (!TextUtils.isEmpty(str)) {
        // Any parse or traversal exception is swallowed here. Districts added before the failure
        // stay in the list.
        try {
            CityBean = Gson().fromJson(str, MultiCityBean.DataBean::class.java)
            if (CityBean!=null&&CityBean!!.city!=null&&CityBean!!.city.size>0) {
                for (i in 0 until CityBean!!.city.size) {
                    if (CityBean!!.city[i].list!=null&&CityBean!!.city[i].list.size>0) {
                        for (j in 0 until CityBean!!.city[i].list.size) {
                            // A matching cityid sets location_select before the name check below
                            // runs on the same entry. That lets this entry's districts load in the
                            // same pass.
                            if (!TextUtils.isEmpty(cityid)){
                                if (cityid== CityBean!!.city[i].list[j].id){
                                    location_select= CityBean!!.city[i].list[j].name
                                }
                            }
                            // When both cityid and location_select are empty, no entry matches and
                            // AreaItemBeanList stays as it was.
                            if (!TextUtils.isEmpty(location_select)){
                                if (location_select== CityBean!!.city[i].list[j].name){
                                    // The list is cleared before it is refilled, so only the last
                                    // entry whose name equals location_select keeps its districts.
                                    // For example, a city with 3 districts leaves exactly 3 items.
                                    AreaItemBeanList.clear()
                                    if (CityBean!!.city[i].list[j].list!=null&& CityBean!!.city[i].list[j].list.size>0){
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        var m = AreaItemBean()
                                        m.setId(CityBean!!.city[i].list[j].list[k].id)
                                        m.setName(CityBean!!.city[i].list[j].list[k].name)
                                        AreaItemBeanList.add(m)
                                    }
                                    }





                                }
                            }


                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    } else {
        getCity()
    }
}

//获取城市信息接口
private fun getCity() {

    var parmas = TreeMap<String, String>()
    parmas.put("r_type", "1")
    // The cast needs the returned map to be a TreeMap; any other type throws ClassCastException.
    parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>
    retrofitHttpService.getMultiCity(parmas)
        .enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                // The dialog is closed before parsing, so it closes even when parsing throws
                // below.
                onDialogEnd()
                try {
                    // A null body makes !! throw, and the catch swallows it. Nothing is cached and
                    // CityBean keeps its old value in that case.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            //缓存城市数据
                            val s: String = Gson().toJson(response.body()!!.data)
                            ShareUtil(
                                context,
                                "public_city"
                            ).SetContent("all_city", s)
                            CityBean = response.body()!!.data
                            // This is the same walk as in initAreaData, applied to the fresh data.
                            if (CityBean!=null&&CityBean!!.city!=null&&CityBean!!.city.size>0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list!=null&&CityBean!!.city[i].list.size>0) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(cityid)){
                                                if (cityid== CityBean!!.city[i].list[j].id){
                                                    location_select= CityBean!!.city[i].list[j].name
                                                }
                                            }
                                            if (!TextUtils.isEmpty(location_select)){
                                                if (location_select== CityBean!!.city[i].list[j].name){
                                                    AreaItemBeanList.clear()
                                                    if (CityBean!!.city[i].list[j].list!=null&& CityBean!!.city[i].list[j].list.size>0){
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            var m = AreaItemBean()
                                                            m.setId(CityBean!!.city[i].list[j].list[k].id)
                                                            m.setName(CityBean!!.city[i].list[j].list[k].name)
                                                            AreaItemBeanList.add(m)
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
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<MultiCityBean>,
                t: Throwable
            ) {
                // A network failure only closes the dialog; cached data and the district list are
                // unchanged.
                onDialogEnd()
            }
        })
}

//加载行业筛选
private fun loadJobData() {
    var parmas = TreeMap<String, String>()
    parmas.put("r_type", "1")
    parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>

    retrofitHttpService.getMultiJob(parmas)
        .enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(
                call: Call<MultiJobBean>,
                response: Response<MultiJobBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            multiJobBean = response.body()!!.data
                            // The list is cleared first so that repeated loads do not duplicate
                            // items.
                            AllRightItemList.clear()

                            // Only the first top-level group, job[0], is read. Its second-level
                            // lists are flattened into one list. For example, lists of sizes 2 and
                            // 3 give 5 items.
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null&&multiJobBean!!.job[0]!!.list.size>0) {
                                for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                    if (multiJobBean!!.job[0]!!.list[i].list != null&&multiJobBean!!.job[0]!!.list[i].list.size>0) {
                                        for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                        }
                                    }
                                }
                            }

                            // This runs only after AllRightItemList has been rebuilt.
                            OccupationToastView("职业名称")

                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<MultiJobBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
}



}
