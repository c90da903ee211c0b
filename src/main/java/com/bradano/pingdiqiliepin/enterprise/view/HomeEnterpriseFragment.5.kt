package com.bradano.pingdiqiliepin.enterprise.view

import android.location.Address
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    private var showAreaDialog: PopupWindow? = null
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var cityid = ""
    private var three_cityid = ""                   //3级地址
    private var provinceid = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList<AreaItemBean>()
    private val ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private var showADDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    lateinit var retrofitHttpService: RetrofitHttpService                           //网络求情
    private var CheckTipDialog: MainListItemDialog? = null
    private fun loadData3() { //3.招聘会
        val nameValuePairs = TreeMap<String, String>()
        nameValuePairs["page"] = page.toString()
        nameValuePairs["pagesize"] = pagesize.toString()
        // The common parameters are merged into the sorted map, and the result is cast back to
        // TreeMap so the token can be added after them. The cast throws if putAddConstantParams
        // returns any other map type.
        val tm = Constant.putAddConstantParams(nameValuePairs) as TreeMap<String, String>


        // The token is sent only when one is stored. With no stored token the list is requested
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tm["token"] = ShareUtil(context).GetContent("token")
        }
        val call = retrofitHttpService.getMZphCList(tm)
        call.enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    // The loading dialog and both refresh indicators are stopped before the body
                    // is read. They still stop if parsing later throws.
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    // Page 1 replaces the list and later pages append to it. The clear happens
                    // before the response code is checked, so a non-200 first page leaves the list
                    // empty.
                    if (page <= 1) {
                        ItemList3.clear()
                    }
                    // A null body makes body()!! throw. The catch swallows that, and the second
                    // try still pushes the current list to the adapter.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    ItemList3.addAll(response.body()!!.data.list)
                                    setUpAds(3)
                                }
                            }
                            // page_total arrives as a string and is parsed only when non-empty. A
                            // non-numeric value throws inside this try and keeps the previous
                            // page_total.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }

                        }
                    }
                } catch (e: Exception) {
                }
                // This is a separate try so the adapter is refreshed and rebound even when the
                // parsing block above failed.
                try {
                    homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                    requireView().findViewById<RecyclerView>(R.id.rv_view)
                        .setAdapter(homeJobFairEnterpriseAdapter)
                } catch (e: Exception) {
                }

            }

            // A failure leaves ItemList3, page and page_total unchanged and only stops the
            // indicators and dialog.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
            }

        })
    }
    private fun startLocate() {
        try {
            val mLocationUtils = LocationUtils.getInstance(activity)
            mLocationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    val countryName = address.countryName //国家（中国）
                    val adminArea = address.adminArea //省份
                    val locality = address.locality //城市
                    val subLocality = address.subLocality //区县
                    val featureName = address.featureName //街道
                    Log.e("定位地址", "$countryName~~~~~~~~~~~~~~~~$adminArea~~~~~~~~~~~~~~~~$locality~~~~~~~~~~~~~~~~$subLocality~~~~~~~~~~~~~~~~$featureName")
                    onDialogEnd()
                    try {
                        var city = ""
                        // locality can be null, and assigning it to a non-null String throws. The
                        // empty catch leaves city as "" so the fallback branch runs.
                        try {
                            city = address.locality
                        } catch (e: java.lang.Exception) {
                        }
                        // With no city name, the fixed ids and the "广州" label are applied and
                        // persisted together. The list restarts from page 1.
                        if (TextUtils.isEmpty(city)) {
                            cityid = "76"
                            provinceid = "6"
                            ShareUtil(context).SetContent("home_city_id", cityid)
                            ShareUtil(context).SetContent(
                                "home_province_id",
                                provinceid
                            )
                            // Resetting to page 1 makes the next list load replace the old items
                            // instead of appending to them.
                            page = 1
                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                "广州"
                            loadAdData()
                        } else {
                            //有数据
                            if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                city = city.replace("市", "")
                            }
                            ShareUtil(context).SetContent("home_city_id_name", city)
                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                city
                            // If the city list is not loaded yet, initAreaData is called and no
                            // ids are resolved in this branch.
                            if (CityBean == null) {
                                initAreaData() //获取城市列表
                            } else {
                                if (CityBean!!.city != null) {
                                    if (CityBean!!.city.size > 0) {
                                        // Every province's city list is scanned against the label
                                        // text. There is no break, so a name found twice keeps the
                                        // last match's ids and calls loadAdData once per match.
                                        for (i in 0 until CityBean!!.city.size) {
                                            if (CityBean!!.city[i].list != null) {
                                                if (CityBean!!.city[i].list.size > 0) {
                                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                                                            if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[i].list[j].name) {
                                                                cityid = CityBean!!.city[i].list[j].id
                                                                provinceid = CityBean!!.city[i].list[j].pid
                                                                ShareUtil(context).SetContent(
                                                                    "home_city_id",
                                                                    cityid
                                                                )
                                                                ShareUtil(context).SetContent(
                                                                    "home_province_id",
                                                                    provinceid
                                                                )
                                                                page = 1
                                                                loadAdData()

                                                                //加载三级
                                                                AreaItemBeanList.clear()
                                                                if (CityBean!!.city[i].list[j].list != null) {
                                                                    if (CityBean!!.city[i].list[j].list.size > 0) {
                                                                        val bean = AreaItemBean()
                                                                        bean.id = ""
                                                                        bean.name = "全部"
                                                                        AreaItemBeanList.add(bean)
                                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                                            val bean1 = AreaItemBean()
                                                                            bean1.id =
                                                                                CityBean!!.city[i].list[j].list[k].id
                                                                            bean1.name =
                                                                                CityBean!!.city[i].list[j].list[k].name
                                                                            AreaItemBeanList.add(bean1)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // If the label is empty, the same fixed ids and label as
                                        // the no-city branch are applied. three_cityid is also
                                        // cleared here, but nothing is persisted.
                                        if (TextUtils.isEmpty(
                                                requireView().findViewById<TextView>(
                                                    R.id.tv_location_select
                                                ).text
                                            )
                                        ) {
                                            provinceid = "6"
                                            cityid = "76"
                                            three_cityid = ""
                                            requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                                "广州"
                                            loadAdData()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Coordinates are only logged. City selection depends solely on onGetAddress.
                override fun onGetLocation(lat: Double, lon: Double) {
                    Log.e("定位经纬度", "$lat~~~~~~~~~~~~~~~~$lon")
                }
            })
        } catch (e: Exception) {
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Safe calls cover dialogs that were never created. Dismissing them keeps their windows
        // from outliving the fragment.
        showADDialog?.dismiss()
        CheckTipDialog?.dismiss()
        joinTheCompanyDialog2?.dismiss()
        // The view is usually already gone by onDestroy
        val banner = view?.findViewById<Banner>(R.id.banner)
        // When the view is already gone, view is null and the banner is not destroyed here.
        if (banner != null)
            banner.destroy()

        if (showAreaDialog != null)
            showAreaDialog!!.dismiss()
        ShowDownloadDialog?.dismiss()

    }
    private var ShowDownloadDialog: MainListItemDialog? = null
}
