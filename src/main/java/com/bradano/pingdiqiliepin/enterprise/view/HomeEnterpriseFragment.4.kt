package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Enterprise home tab. It keeps three item lists, one per adapter. Only the certificate list
 * (ItemList2) is filled from the network here.
 */
class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()

    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var  homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    /**
     * Master copy of the ad entries. ItemAdList is a working copy that each pass of setUpAds
     * refills from this list and then uses up, so the same ads can be placed again after every
     * reload.
     */
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    /**
     * 1-based page number sent to the server. A value of 1 or less means the next response
     * replaces ItemList2 instead of appending to it.
     */
    private var page: Int=1
    private var pagesize: Int=10
    private var three_cityid: String = ""
    private var salary: String = ""
    private var mun: String = ""
    private var keyword: String  = ""
    private var cert_state: String = ""
    private var welfare: String  = ""
    private var cityid = ""
    private var provinceid = ""
    private var edu: String  = ""
    private var jobid: String = ""
    private var cert_type: String  = ""
    private var page_total: Int = 1
    private var cert_type_son: String  = ""
    private var join_type: String = ""
    private var join_years: String = ""
    private var social_time: String  = ""
    private var reg_situation: String = ""

    /**
     * Mixes ad rows into the list selected by i (1 = ItemList, 2 = ItemList2, 3 = ItemList3) and
     * binds that list's adapter to rv_view. It first removes any ads added by an earlier pass, so
     * calling it again after more items are appended does not duplicate ads. Any other value of i
     * does nothing.
     */
    private fun setUpAds( i: Int) {
        when (i) {
            1-> {
                // Any entry with a non-empty class_id counts as an ad and is removed. The loop
                // walks from the last index down to 0, so a removal never shifts an index that has
                // not been visited yet.
                var i = ItemList.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList[i].class_id)) {
                            ItemList.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                // With no items or no ads, the list stays stripped of ads and is still bound
                // below.
                if (ItemList != null&&ItemList.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        if (ItemAdList != null) {
                            // Reset the working ad list to the full master set, so ad placement
                            // starts from the first ad every time.
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        // Fewer than 7 items get no ads. The first slot is at index 7.
                        if (ItemList.size >= 7 && ItemList.size>=7) {
                            val list: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            for (x in 0 until ItemList.size){
                                // An ad goes before each item whose index is a nonzero multiple of
                                // 7. Example: 15 items and 2 ads give an ad before index 7 and
                                // another before index 14, so 17 rows.
                                if (x != 0 && x % 7 == 0) {
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        val bean = MResumeCListBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                        bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                        bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                        bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                        bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        // Ads are used once each, in order. When they run out, the
                                        // rest of the items are copied with no more ads between
                                        // them.
                                        ItemAdList.removeAt(0)
                                    }
                                    list.add(ItemList[x])
                                } else {
                                    list.add(ItemList[x])
                                }
                            }
                            if (ItemList != null) {
                                ItemList.clear()
                            }
                            ItemList.addAll( list)
                            list.clear()
                        }
                    }
                }
                // The adapter gets the list whether or not ads were inserted, so the stripped list
                // is shown even when no ads are available.
                homeOfficeItemPage.updatalist(ItemList as List<MResumeCListBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeOfficeItemPage)
            }
            // Same steps as case 1, but for the certificate list and its adapter.
            2->{
                var i = ItemList2.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList2[i].class_id)) {
                            ItemList2.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                if (ItemList2 != null&&ItemList2.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        if (ItemAdList != null) {
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        if (ItemList2.size >= 7 && ItemList2.size>=7) {
                            val list: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            for (x in 0 until ItemList2.size){
                                if (x != 0 && x % 7 == 0) {
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        val bean = MResumeCCertBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                            bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                            bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                            bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                            bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        ItemAdList.removeAt(0)
                                    }
                                    list.add(ItemList2[x])
                                } else {
                                    list.add(ItemList2[x])
                                }
                            }
                            if (ItemList2 != null) {
                                ItemList2.clear()
                            }
                            ItemList2.addAll( list)
                            list.clear()
                        }
                    }
                }
                homeCertItemPageAdapter.updatalist(ItemList2 as List<MResumeCCertBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeCertItemPageAdapter)
            }
            // Same steps as case 1, but for ItemList3 and the job fair adapter.
            3->{
                var i = ItemList3.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList3[i].class_id)) {
                            ItemList3.removeAt(i)
                        }
                    } while (i-- != 0)
                }
                if (ItemList3 != null&&ItemList3.size>0) {
                    if (snapItemAdList != null&&snapItemAdList.size>0) {
                        if (ItemAdList != null) {
                            ItemAdList.clear()
                            ItemAdList.addAll(snapItemAdList)
                        }
                        if (ItemList3.size >= 7 && ItemList3.size>=7) {
                            val list: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
                            list.clear()
                            for (x in 0 until ItemList3.size){
                                if (x != 0 && x % 7 == 0) {
                                    if (ItemAdList != null&&ItemAdList.size>0&&ItemAdList.size>0&&ItemAdList[0]!=null) {
                                        val bean = MZphCListBean.DataBean.ListBean()
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_id))
                                            bean.class_id = ItemAdList[0].class_id
                                        if(!TextUtils.isEmpty(ItemAdList[0].class_name))
                                            bean.class_name = ItemAdList[0].class_name
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_src))
                                            bean.pic_src  = ItemAdList[0].pic_src
                                        if(!TextUtils.isEmpty(ItemAdList[0].pic_url_format))
                                            bean.pic_url_format  = ItemAdList[0].pic_url_format

                                        list.add(bean)
                                        ItemAdList.removeAt(0)
                                    }
                                    list.add(ItemList3[x])
                                } else {
                                    list.add(ItemList3[x])
                                }
                            }
                            if (ItemList3 != null) {
                                ItemList3.clear()
                            }
                            ItemList3.addAll( list)
                            list.clear()
                        }
                    }
                }
                homeJobFairEnterpriseAdapter.updatalist(ItemList3 as List<MZphCListBean.DataBean.ListBean>)
                val rv_view: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(homeJobFairEnterpriseAdapter)
            }
        }
    }

    /**
     * Requests one page of certificate entries using the current filters. On success, the page
     * goes into ItemList2 with ads mixed in. On failure, or once a reply arrives, the loading
     * dialog and both refresh indicators are stopped.
     */
    private fun loadData2() {
        // A TreeMap keeps the parameters sorted by key.
        val params: MutableMap<String, String> = TreeMap()
        params.put("page", page.toString())
        params.put("pagesize", pagesize.toString())
        // A filter is sent only when it is non-empty, so an empty string means "no filter" for
        // that key.
        if (!TextUtils.isEmpty(three_cityid)) {
            params.put("three_cityid", three_cityid)
        }
        if (!TextUtils.isEmpty(provinceid)) {
            params.put("provinceid", provinceid)
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params.put("cert_type_son", cert_type_son)
        }
        if (!TextUtils.isEmpty(join_type)) {
            params.put("join_type", join_type)
        }
        if (!TextUtils.isEmpty(salary)) {
            params.put("salary", salary)
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params.put("three_cityid", three_cityid)
        }
        if (!TextUtils.isEmpty(welfare)) {
            params.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params.put("cert_type", cert_type)
        }
        if (!TextUtils.isEmpty(social_time)) {
            params.put("social_time", social_time)
        }
        if (!TextUtils.isEmpty(cert_state)) {
            params.put("cert_state", cert_state)
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params.put("reg_situation", reg_situation)
        }
        if (!TextUtils.isEmpty(cityid)) {
            params.put("cityid", cityid)
        }
        if (!TextUtils.isEmpty(edu)) {
            params.put("edu", edu)
        }
        if (!TextUtils.isEmpty(jobid)) {
            params.put("jobid", jobid)
        }
        if (!TextUtils.isEmpty(mun)) {
            params.put("mun", mun)
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword)
        }
        if (!TextUtils.isEmpty(join_years)) {
            params.put("join_years", join_years)
        }
        // putAddConstantParams must return a TreeMap. If it returns null, the !! on the next line
        // throws before any request is made.
        val data: TreeMap<String, String>? = Constant.putAddConstantParams(params) as TreeMap<String, String>?
        retrofitHttpService.getMResumeCCert(data!!).enqueue(object : Callback<MResumeCCertBean> {
            // Sends a "data_return" event with an empty payload, so listeners are told that
            // loading ended even though it failed.
            override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {//请求失败后回调这里
                EventBusUtil.sendEvent(
                    Event(
                        "data_return",
                        ""
                    )
                )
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
            }
            override fun onResponse(call: Call<MResumeCCertBean>, response: Response<MResumeCCertBean>) {//请求成功后回调这里
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                        false
                }
                try {
                    onDialogEnd()
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    // When the first page loads, old rows are dropped. Later pages are appended to
                    // what is already there.
                    if (page <= 1) {
                        ItemList2.clear()
                    }

                    // If the body is null, !! throws inside this try. The rest of the block is
                    // skipped and page_total keeps its previous value.
                    if (response.body()!!.code.equals("200")) {
                        if (response.body()?.data != null) {
                            // An empty page leaves ItemList2 and the ads as they were.
                            if (response.body()?.data?.list != null && response.body()?.data?.list!!.size>0 ) {
                                ItemList2.addAll(response.body()?.data?.list!!)
                                // setUpAds runs on the whole accumulated list, not only the new
                                // page, so the ad spacing continues across page boundaries.
                                setUpAds(2)
                            }
                            // page_total arrives as a string. A non-numeric value throws here and
                            // leaves page_total unchanged.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                        }
                    }

                } catch (e: Exception) {
                }
                // Rebinds the adapter even when the reply failed or had no data, so a first-page
                // request that returns nothing shows an empty list.
                try {
                    homeCertItemPageAdapter.updatalist(ItemList2)
                    val rv_view: RecyclerView =
                        requireView().findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(homeCertItemPageAdapter)
                } catch (e: Exception) {
                }
            }
        })
    }

}
