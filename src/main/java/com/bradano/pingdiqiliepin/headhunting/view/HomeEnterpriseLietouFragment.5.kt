package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.location.Address
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Headhunting home page: loads the bounty job list and picks the city from the device location.
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    private var CheckTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var showAreaDialog: PopupWindow? = null

    private var showADDialog: MainListItemDialog? = null

    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter

    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1

    private var cityid: String = ""
    private var three_cityid: String = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()

    private var provinceid: String = ""


    private fun loadData4() {
        // TreeMap keeps the parameters in key order. Empty ids are left out, so the server gets no
        // filter for them rather than an empty value.
        var map = TreeMap<String, String>()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        if (!TextUtils.isEmpty(cityid)) {
            map.put("cityid", cityid)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map.put("provinceid", provinceid)
        }
       if (!TextUtils.isEmpty(three_cityid)) {
            map.put("three_cityid", three_cityid)
        }

        map = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is sent only when one is stored and non-empty.
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            map["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                .GetContent("token")
        }
        retrofitHttpServiceLietou.getMRewardJobCList(
            map
        ).enqueue(object :
            Callback<MRewardJobCListBean> {
            override fun onResponse(
                call: Call<MRewardJobCListBean>,
                response: Response<MRewardJobCListBean>
            ) {
                try {
                    // Loading and refresh indicators are stopped before the body is read, so they
                    // end even if parsing throws.
                    onDialogEnd()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // On page 1 the list is cleared before the response code is checked, so a
                    // refresh whose body is not code 200 leaves the list empty.
                    if (page <= 1) {
                        ItemList4.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (!TextUtils.isEmpty(
                                    response.body()!!.data.page_total
                                )
                            ) {
                                // page_total changes only when the server sends a non-empty value.
                                // A non-numeric value throws, and the catch skips adding this
                                // page's rows.
                                page_total =
                                    Integer.parseInt(
                                        response.body()!!.data.page_total
                                    )
                            }

                            if (response.body()!!.data.list != null) {
                                // Ads are set up only when this page brought at least one row.
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList4.addAll(response.body()!!.data.list)
                                    //加载广告
                                    setUpAds(1)
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    // This runs even after an exception above, so the adapter always shows
                    // whatever ItemList4 holds.
                    homeOfficeItemPage4.updatalist(ItemList4)
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage4
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MRewardJobCListBean>, t: Throwable) {
                // Failure keeps ItemList4 as it was. Other listeners are told through the
                // data_return event, and the adapter is reattached.
                EventBusUtil.sendEvent(Event("data_return", ""))

                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                    homeOfficeItemPage4
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                onDialogEnd()
            }
        })
    }


    private fun startLocate() {
        try {
            var locationUtils = LocationUtils.getInstance(activity as Context)
            locationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    //获取国家
                    val countryName = address.countryName
                    Log.e(
                        "定位地址",
                        countryName + "~~~~~~~~~~~~~~~~" + address.adminArea + "~~~~~~~~~~~~~~~~" + address.locality + "~~~~~~~~~~~~~~~~" + address.subLocality + "~~~~~~~~~~~~~~~~" + address.featureName
                    )

                    //获取市
                    var cityStr_temp = ""
                    try {
                        // If locality is null, assigning it to the non-null String throws; the
                        // catch leaves cityStr_temp as "" and the default city branch below runs.
                        cityStr_temp = address.locality
                    } catch (e: Exception) {
                    }
                    try {
                        if (TextUtils.isEmpty(cityStr_temp)) {
                            // No usable city name, so the default ids are paired with the 广州 label
                            // and saved under the same keys the matched branch uses.
                            cityid = "76"
                            provinceid = "6"
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_city_id", cityid)
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                .SetContent("home_province_id", provinceid)
                            // Resetting page to 1 makes the next loadData4 clear ItemList4 instead
                            // of appending to the old city's rows.
                            page = 1
                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                            getBanner()
                        } else {
                            // Every occurrence of 市 is removed so the label can equal the names in
                            // CityBean's lists, e.g. 深圳市 becomes 深圳.
                            if (!TextUtils.isEmpty(cityStr_temp) && cityStr_temp.contains("市")) {
                                cityStr_temp = cityStr_temp.replace("市", "")
                            }

                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                .SetContent("home_city_id_name", cityStr_temp)

                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                .setText(cityStr_temp)

                            // Without CityBean the ids are not changed here; only initAreaData is
                            // called.
                            if (CityBean == null) {
                                initAreaData()
                            } else {
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    for (j in 0..CityBean!!.city.size - 1) {
                                        if ((CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                                            for (lj in 0..(CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list.size - 1) {
                                                if (!TextUtils.isEmpty(
                                                        requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString()
                                                    )
                                                ) {
                                                    // Matching is by exact text of the label against
                                                    // each city name; if nothing matches, cityid and
                                                    // provinceid keep their previous values.
                                                    if (requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString() == (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getName()
                                                    ) {
                                                        //城市id、省id
                                                        cityid = (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getId()
                                                        // The province id comes from the city's pid, so the
                                                        // pair always refers to the same entry.
                                                        provinceid = (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].getPid()

                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(
                                                            context
                                                        ).SetContent("home_city_id", cityid)
                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(
                                                            context
                                                        ).SetContent(
                                                            "home_province_id",
                                                            provinceid
                                                        )

                                                        page = 1
                                                        getBanner()

                                                        // The district list is rebuilt only for the matched
                                                        // city. A leading 全部 entry with an empty id comes
                                                        // first; an empty id is left out of the query in
                                                        // loadData4. A city with no districts leaves the
                                                        // list empty.
                                                        AreaItemBeanList.clear()
                                                        if ((CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list != null && (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list.size > 0) {
                                                            var TempBean = AreaItemBean()
                                                            TempBean.id = ""
                                                            TempBean.name = "全部"
                                                            AreaItemBeanList.add(TempBean)
                                                            for (k in 0..(CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list.size - 1) {
                                                                TempBean = AreaItemBean()
                                                                TempBean.id =
                                                                    (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list[k].id
                                                                TempBean.name =
                                                                    (CityBean!!.city[j] as MultiCityBean.DataBean.CityBean).list[lj].list[k].name

                                                                AreaItemBeanList.add(TempBean)
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }

                                    //如果地址名称为空，重新设置广州为定位地址
                                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())
                                    ) {
                                        provinceid = "6"
                                        cityid = "76"
                                        three_cityid = ""
                                        requireView().findViewById<TextView>(R.id.tv_location_select)
                                            .setText("广州")
                                        getBanner()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // The coordinates are only logged; this callback always selects the default 广州
                // ids.
                override fun onGetLocation(lat: Double, lng: Double) {
                    Log.e("定位经纬度", lat.toString() + "~~~~~~~~~~~~~~~~" + lng.toString())
                    cityid = "76"
                    provinceid = "6"

                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_city_id", cityid)
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("home_province_id", provinceid)

                    page = 1
                    requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")

                    getBanner()
                }
            })

        } catch (e: Exception) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dialogs and the popup are dismissed so their windows do not outlive the fragment.
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }

        if (joinTheCompanyDialog2 != null) {
            joinTheCompanyDialog2!!.dismiss()
        }
        //销毁轮播图
        val banner = view?.findViewById<Banner>(R.id.banner)
        if (banner != null) {
            banner.destroy()
        }
        if (showAreaDialog != null) {
            showAreaDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

}
