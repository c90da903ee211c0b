package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null


    /**
     * When non-empty, this id takes priority and overwrites location_select with the matching
     * city's name.
     */
    private var cityid: String = ""

    /**
     * These are the districts of the selected city, rebuilt by both initAreaData and getCity.
     */
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()


    /**
     * This is the city name matched against the tree to build AreaItemBeanList.
     */
    private var location_select: String = ""

    /**
     * These are the flattened job leaves from the first job group, refilled on each successful
     * loadJobData.
     */
    private val AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()


    //init初始化区域
    private fun initAreaData() {
        // The city tree is cached as JSON under "all_city". When it is empty, the tree comes from
        // getCity, which fills this cache.
        val content = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(content)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(content, MultiCityBean.DataBean::class.java)
                CityBean?.let {
                    if (it.city != null) {
                        if (it.city!!.size > 0) {
                            val size = it.city!!.size
                            for (i in 0 until size) {
                                if (it.city!![i].list != null) {
                                    if (it.city!![i].list.size > 0) {
                                        val size = it.city!![i].list.size
                                        for (j in 0 until size) {
                                            // The id lookup runs before the name check in the same
                                            // pass, so the city found by cityid also fills its
                                            // districts in that iteration. When cityid is empty,
                                            // whatever location_select already holds is used.
                                            if (!TextUtils.isEmpty(cityid)) {
                                                if (cityid == it.city!![i].list.get(j).id) {
                                                    location_select = it.city!![i].list.get(j).name

                                                }
                                            }
                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select == it.city!![i].list.get(j).name) {
                                                    // The list is cleared on every name match, so if
                                                    // several cities share a name the last one wins. A
                                                    // match with no districts leaves the list empty.
                                                    AreaItemBeanList.clear()
                                                    if (it.city!![i].list.get(j).list != null) {
                                                        if (it.city!![i].list.get(j).list.size > 0) {
                                                            // The entry with an empty id and name "全部" goes
                                                            // first, and only when the city has at least one
                                                            // district.
                                                            val areaItemBean = AreaItemBean()
                                                            areaItemBean.id = ""
                                                            areaItemBean.name = "全部"
                                                            AreaItemBeanList.add(areaItemBean)
                                                            val size = it.city!![i].list.get(j).list.size
                                                            for (k in 0 until size) {
                                                                val areaItemBean = AreaItemBean()
                                                                areaItemBean.id = it.city!![i].list.get(j).list.get(k).id
                                                                areaItemBean.name = it.city!![i].list.get(j).list.get(k).name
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


                        }
                    }
                }
            } catch (ignored: Exception) {

            }
        } else {
            getCity()

        }
    }

    /**
     * This fetches the city tree, caches it, and then builds the area list the same way
     * initAreaData does.
     */
    private fun getCity() {
        val treeMap = TreeMap<String, String>()
        treeMap["r_type"] = "1"
        // The cast assumes putAddConstantParams returns a TreeMap. Any other map type throws
        // ClassCastException before the request is sent.
        val treeMapWithParam = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(treeMapWithParam)
        call?.enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
                //隐藏进度框
                onDialogEnd()
                try {
                    val body = response.body()
                    // A null body throws here and the catch swallows it, so nothing is cached or
                    // changed.
                    if (body!!.code == 200) {
                        val dataBean = body.data
                        if (dataBean != null) {
                            val gson = Gson()
                            val toJson = gson.toJson(body.data)
                            // The cache is written before the area list is built, so the next
                            // initAreaData reads from the cache instead of the network.
                            ShareUtil(context, "public_city").SetContent("all_city", toJson)
                            CityBean = dataBean
                            //init初始化区域
                            CityBean?.let {
                                if (it.city != null) {
                                    if (it.city!!.size > 0) {
                                        val size = it.city!!.size
                                        for (i in 0 until size) {
                                            if (it.city!![i].list != null) {
                                                if (it.city!![i].list.size > 0) {
                                                    val size = it.city!![i].list.size
                                                    for (j in 0 until size) {
                                                        if (!TextUtils.isEmpty(cityid)) {
                                                            if (cityid == it.city!![i].list.get(j).id) {
                                                                location_select = it.city!![i].list.get(j).name

                                                            }
                                                        }
                                                        if (!TextUtils.isEmpty(location_select)) {
                                                            if (location_select == it.city!![i].list.get(j).name) {
                                                                AreaItemBeanList.clear()
                                                                if (it.city!![i].list.get(j).list != null) {
                                                                    if (it.city!![i].list.get(j).list.size > 0) {
                                                                        val areaItemBean = AreaItemBean()
                                                                        areaItemBean.id = ""
                                                                        areaItemBean.name = "全部"
                                                                        AreaItemBeanList.add(areaItemBean)
                                                                        val size = it.city!![i].list.get(j).list.size
                                                                        for (k in 0 until size) {
                                                                            val areaItemBean = AreaItemBean()
                                                                            areaItemBean.id = it.city!![i].list.get(j).list.get(k).id
                                                                            areaItemBean.name = it.city!![i].list.get(j).list.get(k).name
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


                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {

                }
            }

            // On failure only the dialog is hidden. CityBean, the cache and AreaItemBeanList keep
            // their previous state.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                //隐藏进度框
                onDialogEnd()


            }
        })
    }


    private fun loadJobData() {

            val treeMap = TreeMap<String, String>()
            treeMap["r_type"] = "1"
            val treeMapWithParam = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
            val call = retrofitHttpService.getMultiJob(treeMapWithParam)
            call?.enqueue(object : Callback<MultiJobBean?> {
                override fun onResponse(call: Call<MultiJobBean?>, response: Response<MultiJobBean?>) {
                    //隐藏进度框
                    onDialogEnd()
                    // Load-more and refresh are both finished before parsing, so the indicator
                    // stops even when the body is unusable.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    }
                    try {
                        val body = response.body()
                        if (body!!.code == 200) {
                            val dataBean = body.data
                            if (dataBean != null) {

                                multiJobBean = dataBean
                                // The list is cleared before it is rebuilt, so repeated loads do
                                // not duplicate entries.
                                AllRightItemList.clear()
                                multiJobBean?.let {
                                    if (it.job != null) {
                                        // Only job[0] is flattened. Each of its groups contributes
                                        // all of its children, e.g. groups of 3 and 2 give 5
                                        // items. An empty job list throws here and the catch
                                        // swallows it, which leaves AllRightItemList cleared and
                                        // skips OccupationToastView.
                                        if (it.job[0].list != null) {
                                            if (it.job[0].list.size > 0) {
                                                val size = it.job[0].list.size
                                                for (j in 0 until size) {
                                                    if (it.job[0].list.get(j).list != null) {
                                                        if (it.job[0].list.get(j).list.size > 0) {
                                                            val size = it.job[0].list.get(j).list.size
                                                            for (k in 0 until size) {
                                                                AllRightItemList.add(it.job[0].list.get(j).list.get(k))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // This is reached only for code 200 with non-null data, after
                                // AllRightItemList is rebuilt.
                                OccupationToastView("职业名称")

                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

                // On failure the previous job list stays in place and the refresh layout is not
                // finished.
                override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                    //隐藏进度框
                    onDialogEnd()

                }
            })
    }


}
