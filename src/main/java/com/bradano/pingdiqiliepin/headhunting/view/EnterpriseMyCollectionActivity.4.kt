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
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Holds the multi-select city and job data behind the area and job dialogs; the lists below are
 * rebuilt each time that data arrives.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Must be assigned before getCity or loadJobData runs, or the lateinit access throws.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    // 多选城市
    private var CityBean: MultiCityBean.DataBean? = null
    // 多选职位
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * An empty string means no city id was given, so only location_select can pick the city.
     */
    private var cityid: String = ""


    //全部地区  不限  和详细地区
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList<AreaItemBean>()


    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()

    /**
     * Set from cityid when an id matches; this name then picks which city's areas fill
     * AreaItemBeanList.
     */
    private var location_select: String = ""

    /**
     * Uses the cached city JSON when present and only falls back to the network when the cache is
     * empty. A cache that fails to parse is swallowed by the catch and does not trigger a refetch.
     */
    private fun initAreaData() {
        val infoData: String =
            ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(infoData)) {
            try {
                val gson = Gson()
                CityBean = gson.fromJson(infoData, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0
                        ) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                // The id check runs before the name check so a city matched by id
                                // fills the area list in the same pass.
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        location_select =
                                            CityBean!!.city[i].list[j].name
                                    }
                                }

                                if (!TextUtils.isEmpty(location_select)) {
                                    if (location_select == CityBean!!.city[i].list[j].name) {
                                        // Cleared on every name match, so if several cities share
                                        // the name, the last one in the data wins. A match with no
                                        // sub-areas leaves the list empty.
                                        AreaItemBeanList.clear() //清空地区集合
                                        // 初始详细列表:增加不限  和 详细列表项
                                        if (CityBean!!.city[i].list[j].list != null &&
                                            CityBean!!.city[i].list[j].list.size > 0
                                        ) {

                                            //====================加入 不限==============
                                            var initAreaItemBean = AreaItemBean()
                                            // "不限" with id "0" always comes first, ahead of the
                                            // city's own areas, and is added only when the city
                                            // has sub-areas.
                                            initAreaItemBean.id = "0"
                                            initAreaItemBean.setName("不限")
                                            AreaItemBeanList.add(initAreaItemBean)
                                            //=================== 加入所选城市的详细地区======================
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                var initAreaItemBean = AreaItemBean()
                                                initAreaItemBean.id =
                                                    CityBean!!.city[i].list[j].list[k].id
                                                initAreaItemBean.setName(CityBean!!.city[i].list[j].list[k].name)
                                                AreaItemBeanList.add(initAreaItemBean)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //更新dialog 数据
                AreaToastView("")
            } catch (e: java.lang.Exception) {
            }
        } else {
            // The network path fills the same fields and caches the result, so later calls read
            // from the cache.
            getCity()
        }
    }

    /**
     * A null body makes the !! throw, and the catch then skips AreaToastView. A non-200 code skips
     * the parsing but still refreshes the dialog with the current list.
     */
    private fun getCity() {
        val Parmas: TreeMap<String, String> = TreeMap<String, String>()
        Parmas.put("r_type", "1")
        val paramsMap: TreeMap<String, String> =
            Constant.putAddConstantParams(Parmas) as TreeMap<String, String>

        retrofitHttpService.getMultiCity(paramsMap).enqueue(object : Callback<MultiCityBean?> {


            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {


                // Runs before any parsing so the dialog is closed even when the body throws.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val resultAreaOrBusinessList = response.body()!!.data
                        if (resultAreaOrBusinessList != null) {
                            val gson = Gson()
                            val json: String =
                                gson.toJson(response.body()!!.data)


                            // The cache key and file must match those read in initAreaData, or
                            // every call goes to the network.
                            ShareUtil(context, "public_city").SetContent(
                                "all_city",
                                json
                            )
                            CityBean = resultAreaOrBusinessList
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0
                                    ) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(cityid)) {
                                                if (cityid == CityBean!!.city[i].list[j].id) {
                                                    location_select =
                                                        CityBean!!.city[i].list[j].name
                                                }
                                            }

                                            if (!TextUtils.isEmpty(location_select)) {
                                                if (location_select == CityBean!!.city[i].list[j].name) {
                                                    AreaItemBeanList.clear() //清空地区集合
                                                    // 初始详细列表:增加不限  和 详细列表项
                                                    if (CityBean!!.city[i].list[j].list != null &&
                                                        CityBean!!.city[i].list[j].list.size > 0
                                                    ) {

                                                        //====================加入 不限==============
                                                        var initAreaItemBean = AreaItemBean()
                                                        initAreaItemBean.id = "0"
                                                        initAreaItemBean.setName("不限")
                                                        AreaItemBeanList.add(initAreaItemBean)
                                                        //=================== 加入所选城市的详细地区======================
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            var initAreaItemBean = AreaItemBean()
                                                            initAreaItemBean.id =
                                                                CityBean!!.city[i].list[j].list[k].id
                                                            initAreaItemBean.setName(
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            )
                                                            AreaItemBeanList.add(initAreaItemBean)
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
                    //更新dialog 数据
                    AreaToastView("")
                } catch (e: Exception) {

                }
            }

            // Failure only closes the dialog; the area list and the cache stay as they were.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Only the first top-level category, job[0], feeds AllRightItemList. Each of its groups adds
     * its child jobs in order. For example, groups of 2 and 3 jobs give 5 entries.
     */
    private fun loadJobData() {
        val Parmas: TreeMap<String, String> = TreeMap<String, String>()
        Parmas.put("r_type", "1")
        val paramsMap: TreeMap<String, String> =
            Constant.putAddConstantParams(Parmas) as TreeMap<String, String>

        retrofitHttpService.getMultiJob(paramsMap).enqueue(object : Callback<MultiJobBean?> {


            override fun onResponse(
                call: Call<MultiJobBean?>,
                response: Response<MultiJobBean?>
            ) {

                // Closed first so a throw in parsing cannot leave the dialog open.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val resultJobData = response.body()!!.data
                        if (resultJobData != null) {
                            this@EnterpriseMyCollectionActivity.multiJobBean = resultJobData
                            // Cleared only after a 200 response with non-null data, so a failed
                            // load keeps the previous items.
                            AllRightItemList!!.clear() //清空职位集合
                            // 收集第一个大分类下所有详细职位
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null &&
                                multiJobBean!!.job[0]!!.list.size > 0
                            ) {
                                // An empty job list throws on job[0]. The catch absorbs it, so
                                // OccupationToastView is not called.
                                for (i in multiJobBean!!.job[0]!!.list.indices) {
                                    if ((multiJobBean!!.job[0]!!.list[i]).list != null &&
                                        (multiJobBean!!.job[0]!!.list[i]).list.size > 0
                                    ) {
                                        for (j in multiJobBean!!.job[0]!!.list[i].list.indices) {
                                            AllRightItemList!!.add((multiJobBean!!.job[0]!!.list[i]).list[j])
                                        }
                                    }
                                }
                            }
                            //更新dialog 数据
                            OccupationToastView("职业名称")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // Failure only closes the dialog; multiJobBean and AllRightItemList are left
            // unchanged.
            override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
