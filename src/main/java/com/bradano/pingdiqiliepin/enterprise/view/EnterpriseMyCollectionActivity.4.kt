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

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    //地区数据列表
    private var CityBean: MultiCityBean.DataBean? = null
    //职业全部数据
    private var multiJobBean: MultiJobBean.DataBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var cityid = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var location_select = ""
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * 初始化地区数据
     */
    private fun initAreaData() {
        // The city tree is cached as JSON. When that content is empty, the data is fetched from
        // the network instead.
        var data = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(data)) {
            try {
                CityBean = Gson().fromJson(data, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                // A matching id turns into a city name here, and the check below
                                // matches by that name. An empty cityid leaves any location_select
                                // set earlier in charge.
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                    location_select = CityBean!!.city[i].list[j].name
                                }
                                // The match is by name, so if two cities share a name, the later
                                // one in the loop is the one whose districts remain.
                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {

                                    // Clearing here leaves only one city's districts in the list.
                                    AreaItemBeanList.clear()

                                    // A matched city with no districts leaves the list empty,
                                    // without even the "不限" entry.
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                        // Entry 0 is the "不限" option with id "0", and the real
                                        // districts follow it. For example, a city with 3
                                        // districts gives 4 entries.
                                        var AreaItemBeanTemp = AreaItemBean()
                                        AreaItemBeanTemp.id = "0"
                                        AreaItemBeanTemp.name = "不限"
                                        AreaItemBeanList.add(AreaItemBeanTemp)


                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            AreaItemBeanTemp = AreaItemBean()
                                            AreaItemBeanTemp.id =
                                                CityBean!!.city[i].list[j].list[k].id
                                            AreaItemBeanTemp.name =
                                                CityBean!!.city[i].list[j].list[k].name
                                            AreaItemBeanList.add(AreaItemBeanTemp)
                                        }

                                    }


                                }
                            }
                        }
                    }
                }

                // This runs whether or not a city matched. Any exception while parsing skips it,
                // because the catch is empty.
                AreaToastView("")

            } catch (e: Exception) {
            }

        } else {
            getCity()
        }
    }
    /**
     * 获取城市信息
     */
    private fun getCity() {
        val hashMap = TreeMap<String, String>()
        hashMap.put("r_type", "1")
        // The result is cast back to TreeMap, which keeps the request parameters sorted by key.
        val getDefaultPar = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(getDefaultPar)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    // The loading dialog is closed on both failure and response, so it never stays
                    // on screen.
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body makes !! throw. The empty catch then swallows it, so neither
                        // the cache nor the view is updated.
                        if (response.body()!!.code == 200) {
                            if (response.body()?.data != null) {
                                val data = Gson().toJson(response.body()?.data)
                                // The JSON is stored before it is parsed, so later calls to
                                // initAreaData read the cache and make no request.
                                ShareUtil(context, "public_city").SetContent("all_city", data)
                                CityBean = response.body()?.data
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    for (i in 0 until CityBean!!.city.size) {
                                        if (CityBean!!.city[i].list != null  && CityBean!!.city[i].list.size > 0) {
                                            for (j in 0 until CityBean!!.city[i].list.size) {
                                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                    location_select = CityBean!!.city[i].list[j].name
                                                }
                                                if (!TextUtils.isEmpty(location_select) && location_select == CityBean!!.city[i].list[j].name) {

                                                    AreaItemBeanList.clear()

                                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                                        var AreaItemBeanTemp = AreaItemBean()
                                                        AreaItemBeanTemp.id = "0"
                                                        AreaItemBeanTemp.name = "不限"
                                                        AreaItemBeanList.add(AreaItemBeanTemp)


                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            AreaItemBeanTemp = AreaItemBean()
                                                            AreaItemBeanTemp.id =
                                                                CityBean!!.city[i].list[j].list[k].id
                                                            AreaItemBeanTemp.name =
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            AreaItemBeanList.add(AreaItemBeanTemp)
                                                        }

                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        AreaToastView("")

                    } catch (e: Exception) {
                    }

                }
            })
    }
    /**
     * 获取职业数据
     */
    private fun loadJobData() {

        val hashMap = TreeMap<String, String>()
        hashMap.put("r_type", "1")
        val getDefaultPar = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(getDefaultPar)
            .enqueue(object : Callback<MultiJobBean> {
                override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiJobBean>,
                    response: Response<MultiJobBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                multiJobBean = response.body()!!.data
                                // Clearing first keeps a repeated load from adding the same items
                                // twice.
                                AllRightItemList.clear()
                                // Only job[0] is read. An empty job list throws when it is
                                // indexed, and the exception is swallowed below.
                                if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                    for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                        if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                            for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                // Two levels of nesting are flattened here, so every
                                                // item of every group under job[0] goes into one
                                                // list.
                                                AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                            }
                                        }
                                    }
                                }
                                OccupationToastView("职业名称")
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            })
    }
}
