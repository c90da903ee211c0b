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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * model   : 搜索公司、职位
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {




    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * An empty value means no id match, so only location_select can pick an entry.
     */
    private var cityid = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList<AreaItemBean>()
    /**
     * Holds the name of the entry whose children fill AreaItemBeanList.
     */
    private var location_select = ""
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()

    /**
     * 同步 地区
     */
    private fun initAreaData() {
        // An empty cache triggers a network fetch, and getCity() writes the "all_city" entry that
        // later calls read here.
        if (TextUtils.isEmpty(ShareUtil(context,"public_city").GetContent("all_city"))) {
            getCity()
        } else {
            // Any parse or cast failure is swallowed, so AreaItemBeanList keeps whatever it held
            // or was partly built, and the bad cache entry is not refetched.
            try {
                val CityContent = ShareUtil(context,"public_city").GetContent("all_city")
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(CityContent, MultiCityBean.DataBean::class.java)
                if (CityBean?.getCity() != null && CityBean?.getCity()!!.size > 0) {
                    // Walks three levels: getCity() entries, their ListBeanX entries (id and
                    // name), and those entries' ListBean children, which become AreaItemBean rows.
                    var i = 0
                    val cityLength = CityBean?.getCity()!!.size
                    while (i < cityLength) {
                        if ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean?.getCity()?.get(i) as MultiCityBean.DataBean.CityBean).getList()!!.size > 0) {
                            var i1 = 0
                            val gradeLength = (CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()!!.size
                            while (i1 < gradeLength) {
                                // A cityid match sets location_select, so the name check just
                                // below also matches this same entry and fills the list at once.
                                if (!TextUtils.isEmpty(cityid) && cityid == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getId()) {
                                    location_select = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                }
                                // Matching is by name, so a location_select set earlier still
                                // selects an entry when cityid is empty; if several entries share
                                // the name, the last one wins.
                                if (!TextUtils.isEmpty(location_select) && location_select == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getName()) {
                                    // Clearing only on a match keeps the list to one entry's
                                    // children, but with no match the previous contents stay.
                                    AreaItemBeanList.clear()
                                    if (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList() != null && ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size > 0) {
                                        var i2 = 0
                                        val secondLength = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size
                                        while (i2 < secondLength) {
                                            val areaItembean = AreaItemBean()
                                            areaItembean.setId((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getId())
                                            areaItembean.setName((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getName())
                                            AreaItemBeanList.add(areaItembean)
                                            i2++
                                        }
                                    }
                                }
                                i1++
                            }
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * 获取地区数据
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        // TreeMap iterates keys in sorted order; the cast requires putAddConstantParams to hand
        // back a TreeMap.
        val enMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(enMap).enqueue(object : Callback<MultiCityBean> {

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                // The dialog is closed on failure too, so it never stays open after a network
                // error.
                onDialogEnd()

            }

            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    val data = response.body()
                    // This checks the code field in the body, not the HTTP status; a null body
                    // compares as false.
                    if (data?.code == 200) {
                        if (data.data != null) {
                            var CityContentGson = Gson()
                            var CityContent = CityContentGson.toJson(data.data)
                            // The cache is written before the walk below, so it holds the response
                            // even if the walk throws.
                            ShareUtil(context,"public_city").SetContent("all_city",CityContent)
                            CityBean = data.data
                            if (CityBean?.getCity() != null && CityBean?.getCity()!!.size > 0) {
                                var i = 0
                                val cityLength = CityBean?.getCity()!!.size
                                // Same walk as initAreaData, applied to the fresh response.
                                while (i < cityLength) {
                                    if ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean?.getCity()?.get(i) as MultiCityBean.DataBean.CityBean).getList()!!.size > 0) {
                                        var i1 = 0
                                        val gradeLength = (CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()!!.size
                                        while (i1 < gradeLength) {
                                            if (!TextUtils.isEmpty(cityid) && cityid == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getId()) {
                                                location_select = ((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                            }
                                            if (!TextUtils.isEmpty(location_select) && location_select == (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getName()) {
                                                AreaItemBeanList.clear()
                                                if (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList() != null && (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size > 0) {
                                                    var i2 = 0
                                                    val secondLength = (((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1]) as MultiCityBean.DataBean.CityBean.ListBeanX).getList().size
                                                    while (i2 < secondLength) {
                                                        val areaItembean = AreaItemBean()
                                                        areaItembean.setId((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getId())
                                                        areaItembean.setName((((CityBean?.getCity()!![i] as MultiCityBean.DataBean.CityBean).getList()[i1] as MultiCityBean.DataBean.CityBean.ListBeanX).getList()[i2] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).getName())
                                                        AreaItemBeanList.add(areaItembean)
                                                        i2++
                                                    }
                                                }
                                            }
                                            i1++
                                        }
                                    }
                                    i++
                                }
                            }

                            }
                        }
                    } catch(e : Exception){
                    }
            }
        })
    }



    /**
     * 加载职业数据
     */
    private fun loadJobData() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val enMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(enMap).enqueue(object : Callback<MultiJobBean> {
            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()

            }

            override fun onResponse(
                call: Call<MultiJobBean>,
                response: Response<MultiJobBean>
            ) {
                onDialogEnd()
                try {
                    val data = response.body()
                    if (data?.code == 200) {
                        if (data.data != null) {
                            multiJobBean = data.data
                            // Cleared before refilling so repeated loads do not duplicate entries.
                            AllRightItemList.clear()
                            // Only the first getJob() entry is flattened; an empty getJob() list
                            // throws, which is swallowed below, leaving AllRightItemList empty and
                            // skipping OccupationToastView.
                            if (multiJobBean != null && multiJobBean?.getJob() != null && multiJobBean?.getJob()!![0]!!.getList() != null && multiJobBean?.getJob()!![0]!!.getList().size > 0) {
                                // Each second-level entry's children are appended in order, e.g.
                                // child lists of sizes 2 and 3 give five items.
                                for (i in 0 until multiJobBean?.getJob()!![0]!!.getList().size) {
                                    if (multiJobBean?.getJob()!![0]!!.getList()[i].getList() != null && multiJobBean?.getJob()!![0]!!.getList()[i].getList().size > 0) {
                                        for (j in 0 until multiJobBean?.getJob()!![0]!!.getList()[i].getList().size) {
                                            AllRightItemList.add(multiJobBean?.getJob()!![0]!!.getList()[i].getList()[j])
                                        }
                                    }
                                }
                            }
                            // Runs only after AllRightItemList is fully built, and only when the
                            // response code is 200 with data present.
                            OccupationToastView("职业名称")
                        }
                    }
                } catch(e : Exception){
                }
            }
        })
    }
}
