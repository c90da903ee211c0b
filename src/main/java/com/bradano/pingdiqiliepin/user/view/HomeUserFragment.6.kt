package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
  lateinit var retrofitHttpService: RetrofitHttpService
  private var CityBean: MultiCityBean.DataBean? = null
  private var page: Int = 1
  private var cityid = ""
  private var three_cityid = ""
  private var AreaItemBeanList = ArrayList<AreaItemBean>()
  private var provinceid = ""

    /**
     * 请求区域数据
     */
    private fun initAreaData() {
        val shareUtil = ShareUtil(context, "public_city")
        val cityResult = shareUtil.GetContent("all_city")
        if (!TextUtils.isEmpty(cityResult)) {
            try {
                CityBean = Gson().fromJson(cityResult, MultiCityBean.DataBean::class.java)
                if (CityBean?.city != null && CityBean?.city?.size!! > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean?.city!![i].list != null && CityBean?.city!![i].list.size > 0) {
                            for (j in 0 until CityBean!!.city!![i].list.size) {
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean?.city!![i].list[j].id) {
                                    requireView().findViewById<TextView>(R.id.tv_location_select).text = CityBean?.city!![i].list[j].name
                                    ShareUtil(context).SetContent("home_city_id_name", CityBean!!.city[i].list[j].name)
                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                    provinceid = CityBean!!.city[i].list[j].pid
                                    ShareUtil(context).SetContent("home_province_id", CityBean!!.city[i].list[j].pid)
                                }
                                // Matching by the displayed name runs after the id check in the
                                // same iteration, so a city just selected by id also gets its
                                // districts loaded here. A label typed from a stored name works
                                // the same way.
                                if (!TextUtils.isEmpty(
                                        requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                                    ) && requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name
                                ) {
                                    cityid = CityBean!!.city[i].list[j].id
                                    provinceid = CityBean!!.city[i].list[j].pid
                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                    ShareUtil(context).SetContent("home_province_id", provinceid)
                                    // Cleared on each name match, so if two cities share a name,
                                    // the districts of the last one in iteration order win.
                                    AreaItemBeanList.clear()
                                    if (CityBean?.city!![i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        // A leading "全部" entry with an empty id is added only when
                                        // the city has districts. A city without districts leaves
                                        // the list empty.
                                        val areaItemBean = AreaItemBean()
                                        areaItemBean.id = ""
                                        areaItemBean.name = "全部"
                                        AreaItemBeanList.add(areaItemBean)
                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            val itemBean = AreaItemBean()
                                            itemBean.id = CityBean!!.city[i].list[j].list[k].id
                                            itemBean.name = CityBean!!.city[i].list[j].list[k].name
                                            AreaItemBeanList.add(itemBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs only when neither the id nor the label matched any city. It writes a
                    // fixed province, city and label together, and clears the third-level id.
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                        provinceid = "6"
                        cityid = "76"
                        three_cityid = ""
                        requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                        ShareUtil(context).SetContent("home_city_id_name", "广州")
                        ShareUtil(context).SetContent("home_city_id", cityid)
                        ShareUtil(context).SetContent("home_province_id", provinceid)
                        ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                    }
                }
            } catch (e: Exception) {
            }
            // Reached whether parsing succeeded or threw, so ads load even from an unreadable
            // cache.
            loadAdData()
        } else {
            // With no cached city data, the list is fetched from the network, which fills the
            // cache for later calls.
            getCity()
        }
    }

    private fun getCity() {
      val params = TreeMap<String, String>()
      params["r_type"] = "1"
      val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
      retrofitHttpService.getMultiCity(constantParams).enqueue(object : Callback<MultiCityBean?> {
        override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
          onDialogEnd()
          try {
            // A null body or data throws inside the try. Execution still falls through to the page
            // reset and ad load below.
            if (response.body()!!.code == 200) {
              if (response.body()!!.data != null) {
                val gson = Gson()
                // Stored as JSON of the DataBean itself under "all_city" in "public_city", the
                // same type initAreaData parses back.
                val result = gson.toJson(response.body()!!.data)
                val shareUtil = ShareUtil(context, "public_city")
                shareUtil.SetContent("all_city", result)
                CityBean = response.body()!!.data
                if (CityBean?.city != null && CityBean?.city?.size!! > 0) {
                  for (i in 0 until CityBean!!.city.size) {
                    if (CityBean?.city!![i].list != null && CityBean?.city!![i].list.size > 0) {
                      for (j in 0 until CityBean!!.city!![i].list.size) {
                        // On this path, an id match updates only the label. The ids and name are
                        // persisted to ShareUtil only in the fallback below.
                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean?.city!![i].list[j].id) {
                          requireView().findViewById<TextView>(R.id.tv_location_select).text = CityBean?.city!![i]
                            .list[j].name
                          cityid = CityBean!!.city!![i].list[j].id
                        }
                        if (!TextUtils.isEmpty(
                                requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                            ) && requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city!![i].list[j].name
                        ) {
                          cityid = CityBean!!.city!![i].list[j].id
                          // The page resets when the city is resolved by name, and again below for
                          // every successful response.
                          page = 1
                          AreaItemBeanList.clear()
                          if (CityBean?.city!![i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                            val areaItemBean = AreaItemBean()
                            areaItemBean.id = ""
                            areaItemBean.name = "全部"
                            AreaItemBeanList.add(areaItemBean)
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                              val itemBean = AreaItemBean()
                              itemBean.id = CityBean!!.city[i].list[j].list[k].id
                              itemBean.name = CityBean!!.city[i].list[j].list[k].name
                              AreaItemBeanList.add(itemBean)
                            }
                          }
                        }
                      }
                    }
                  }

                  // The same fallback as the cached path, used when the fetched list contains no
                  // matching city.
                  if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                    provinceid = "6"
                    cityid = "76"
                    three_cityid = ""
                    requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                    ShareUtil(context).SetContent("home_city_id_name", "广州")
                    ShareUtil(context).SetContent("home_city_id", cityid)
                    ShareUtil(context).SetContent("home_province_id", provinceid)
                    ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                  }
                }
              }
            }
          } catch (e: Exception) {
          }
          // Runs for every response, including non-200 codes and parse failures.
          page = 1
          loadAdData()
        }

        override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
          // On a network failure, only the dialog closes: no ads load, and the fallback city is
          // not applied.
          onDialogEnd()
        }
      })
    }
}
