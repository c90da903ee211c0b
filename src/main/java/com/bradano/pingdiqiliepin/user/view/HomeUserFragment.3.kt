package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeCertItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Loads one list per tab: tab 0 through loadData, tab 1 through loadData2, tab 2 through
 * loadData3. All three share the page counters and the rv_view list.
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService

    private val ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private val snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private val ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter

    /**
     * Selects both the ad id and which loader runs. Values other than 0, 1 and 2 load no list.
     */
    private var tab_position = 0
    /**
     * A value of 1 or less means the next response replaces the list. Higher values append to it.
     */
    private var page = 1
    /**
     * Only overwritten when the server sends a non-empty page_total.
     */
    private var page_total = 1
    private var pagesize = 10
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var reg_situation = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""
    private var provinceid = ""
    /**
     * Starts at the tab 0 value, so it matches the default tab_position before loadAdData runs.
     */
    private var CustomIndexAdId = "133"


    /**
     * Each filter is sent only when non-empty, so an empty string means that filter is not
     * applied.
     */
    private fun loadData2() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(provinceid)) {
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        // These come from stored settings and go out as ccityid and cprovinceid, separate from the
        // cityid and provinceid filters above.
        val ccityid = ShareUtil(context).GetContent("home_city_id_c")//当前的城市和省
        val cprovinceid = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(ccityid)) {
            params["ccityid"] = ccityid
        }
        if (!TextUtils.isEmpty(cprovinceid)) {
            params["cprovinceid"] = cprovinceid
        }
        retrofitHttpService.getMJobCCert(Constant.putAddConstantParams(params)).enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()

                try {
                    if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // Runs before the code check, so a page-1 response with a non-200 code or a
                    // null body leaves the list empty.
                    if (page <= 1) {//当页码为1时清空
                        ItemList2.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data?.list != null) {
                                // setUpAds runs only when this page brought items, so an empty
                                // page leaves the ads as they were.
                                if (response.body()!!.data?.list!!.size > 0) {
                                    ItemList2.addAll(response.body()!!.data!!.list)
                                    setUpAds(2)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data?.page_total)) {
                                // toInt throws on a non-numeric value. The catch then keeps the
                                // old page_total, but the items added above stay.
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
                // Kept in its own try so the adapter is refreshed even when parsing above threw.
                try {
                    homeCertItemPageAdapter.updatalist(ItemList2)
                    // rv_view is shared with the tab 2 list, so setting the adapter here switches
                    // which list it shows.
                    view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                // Only this loader posts data_return on failure. loadData3 does not.
                EventBusUtil.sendEvent(Event("data_return", ""))
                if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()
            }

        })
    }

    private fun loadData3() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        // The token goes into the map returned by putAddConstantParams, after the constant
        // parameters were added, and only when one is stored.
        val certparam = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            certparam["token"] = token
        }

        retrofitHttpService.getMZphCList(certparam).enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                onDialogEnd()

                try {
                    if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (page <= 1) {//当页码为1时清空
                        ItemList3.clear()
                    }
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data?.list != null && response.body()!!.data?.list!!.size > 0) {
                                ItemList3.addAll(response.body()!!.data!!.list)
                                setUpAds(3)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data?.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
                try {
                    homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                    // This replaces any tab 1 adapter on the shared rv_view.
                    view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                onDialogEnd()
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }

        })

    }

    private fun loadAdData() {
        val params = TreeMap<String, String>()
        // Tab 0 uses 133 and tab 1 uses 132. Any other tab sends no id at all.
        if (tab_position == 0) {
            CustomIndexAdId = "133"
        } else if (tab_position == 1) {
            CustomIndexAdId = "132"
        } else CustomIndexAdId = ""
        if (!TextUtils.isEmpty(CustomIndexAdId)) {
            params["id"] = CustomIndexAdId
        }
        retrofitHttpService.getAdCustomIndexAd(Constant.putAddConstantParams(params)).enqueue(object : Callback<CustomIndexAdlBean> {
            override fun onResponse(call: Call<CustomIndexAdlBean>, response: Response<CustomIndexAdlBean>) {
                try {
                    // The ad lists are cleared only on code 200. Any other response keeps the
                    // previous ads.
                    if (response.body()!!.code!=null&&response.body()!!.code == 200) {

                        ItemAdList.clear()
                        snapItemAdList.clear()
                        if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                            ItemAdList.addAll(response.body()!!.data!!)
                            snapItemAdList.addAll(response.body()!!.data!!)
                        }
                    }
                } catch (e: Exception) {

                }
                // The list for the current tab is loaded once the ads are known
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                // page resets to 1 here, so the loader's response clears that tab's list before
                // adding page 1.
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                }
            }

            // A failed ad request still resets page and loads the current tab's list. The list
            // never depends on the ads arriving.
            override fun onFailure(call: Call<CustomIndexAdlBean>, t: Throwable) {
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
                if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                page = 1

                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                }
            }
        })
    }
}
