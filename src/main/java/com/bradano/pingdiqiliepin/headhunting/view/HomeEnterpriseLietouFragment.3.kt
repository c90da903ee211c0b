package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Keeps the filter state and three item lists, and rebuilds the list with ads mixed in after each
 * load.
 */
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private val rvJobList: MutableList<JobListBean> = ArrayList()
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    /**
     * Paging starts at 1. A page value of 1 or less marks a fresh load.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Updated from the server's page_total on each successful response.
     */
    private var page_total = 1
    private var exp = ""

    //省的id
    private var provinceid = ""
    private var cityid = ""

    //三级地区id
    private var three_cityid = ""
    private var salary = ""
    private var welfare = ""
    private var edu = ""
    private var mun = ""
    private var join_type = ""
    private var report = ""

    /**
     * Builds the query for the current page from the filter fields and sends it. Filters left
     * empty are left out of the request rather than sent blank.
     */
    private fun loadData() {
        val map: MutableMap<String, String>
        map = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            map["report"] = report
        }

        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }

        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        // Every job_l joins into job1, and every job_r entry from all selected jobs joins into
        // job1_son. Empty values are skipped.
        if (rvJobList.size > 0) {
            var job_l = ""
            var job1_son = ""
            for (i in rvJobList.indices) {
                if (!TextUtils.isEmpty(rvJobList[i].job_l)) {
                    job_l += rvJobList[i].job_l + ","
                }
                if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                    for (j in rvJobList[i].job_r.indices) {
                        if (!TextUtils.isEmpty(rvJobList[i].job_r[j])) {
                            job1_son += rvJobList[i].job_r[j]+ ","
                        }
                    }

                }
            }
            if (!TextUtils.isEmpty(job_l)) {
                // Drops the trailing comma, so "3,5," is sent as "3,5".
                map["job1"] = MyUtil.trimBothEndsChars(job_l, ",")
            }
            if (!TextUtils.isEmpty(job1_son)) {
                map["job1_son"] = MyUtil.trimBothEndsChars(job1_son, ",")
            }
        }


        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp
        }


        // The cast requires putAddConstantParams to return a TreeMap. Any other map type throws
        // ClassCastException here.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpServiceLietou.getMResumeCList(params).enqueue(object : Callback<MResumeCListBean?> {
            override fun onResponse(
                call: Call<MResumeCListBean?>,
                response: Response<MResumeCListBean?>
            ) {
                try {
                    onDialogEnd()
                    // The layout may hold either refresh widget, so each one is looked up and
                    // stopped only if it is present.
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .setRefreshing(false)
                    }
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                            .finishRefresh()
                    }

                    // Only the first page clears the list. Later pages are appended to what is
                    // already shown.
                    if (page <= 1) {
                        ItemList.clear()
                    }
                    if (response.body()?.code == 200) {
                        val data = response.body()?.data
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.page_total)) {
                                // page_total keeps its last value when the server sends an empty
                                // one.
                                page_total = data.page_total.toInt()
                            }
                            val list = data.list
                            if (list != null && list.size > 0) {
                                ItemList.addAll(list)
                                // Ads are inserted again over the whole list after each append,
                                // not just over the new page.
                                setUpAds(1)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // This runs even if the block above threw, so the adapter is always given the
                // current ItemList.
                try {
                    homeOfficeItemPage.updatalist(ItemList)
                    val homeView =
                        requireView().findViewById<RecyclerView>(R.id.rv_view)
                    homeView.adapter = homeOfficeItemPage
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MResumeCListBean?>, t: Throwable) {
                // On a network failure the "data_return" event is still sent and the loading
                // indicators are stopped, so the screen does not stay stuck loading.
                EventBusUtil.sendEvent(Event("data_return", ""))
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage
                if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!
                        .finishRefresh()
                }
                if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                        .setRefreshing(false)
                }
                onDialogEnd()
            }
        })
    }

    /**
     * Rebuilds one of three lists with ad rows mixed in and binds it to rv_view: type 1 uses
     * ItemList, 2 uses ItemList2 and 3 uses ItemList3. Any other type does nothing.
     */
    private fun setUpAds(type: Int) {
        when (type) {
            1 -> {
                // A row with a non-empty class_id is taken as an ad row, so all of them are
                // removed first. This keeps ads from stacking up when the list is rebuilt after a
                // later page is appended.
                for (i in ItemList.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList[i].class_id)) {
                        ItemList.removeAt(i)
                    }
                    if (i == 0) {
                        break
                    }
                }
                if (ItemList.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    if (ItemList.size >= 7 && ItemList.size >= 7) {
                        val iArrayList = java.util.ArrayList<MResumeCListBean.DataBean.ListBean>()
                        iArrayList.clear()
                        for (i in ItemList.indices) {
                            // Puts one ad before each item at index 7, 14 and so on. For 15 items
                            // and 2 or more ads, ads go before items 7 and 14, giving 17 rows. A
                            // list of exactly 7 items gets no ad. Once the ads run out, the
                            // remaining items are added with no ads between them.
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                // The ad row copies only the non-empty ad fields. Its class_id is
                                // what the removal step above uses to find it again.
                                val listBean = MResumeCListBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList[i])
                            } else {
                                iArrayList.add(ItemList[i])
                            }
                        }
                        ItemList.clear()
                        ItemList.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeOfficeItemPage.updatalist(ItemList)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage
            }
            2 -> {
                // drop previously inserted ad items before inserting again
                for (i in ItemList2.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList2[i].class_id)) {
                        ItemList2.removeAt(i)
                    }
                }
                if (ItemList2.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    if (ItemList2.size >= 7) {
                        val iArrayList = java.util.ArrayList<MResumeCCertBean.DataBean.ListBean>()
                        for (i in ItemList2.indices) {
                            // Uses the same every-7th-index rule as type 1, applied to the cert
                            // list.
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                val listBean = MResumeCCertBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList2[i])
                            } else {
                                iArrayList.add(ItemList2[i])
                            }
                        }
                        ItemList2.clear()
                        ItemList2.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeCertItemPageAdapter.updatalist(ItemList2)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeCertItemPageAdapter
            }
            3 -> {
                // drop previously inserted ad items before inserting again
                for (i in ItemList3.indices.reversed()) {
                    if (!TextUtils.isEmpty(ItemList3[i].class_id)) {
                        ItemList3.removeAt(i)
                    }
                }
                if (ItemList3.size > 0 && snapItemAdList.size > 0) {
                    //插入广告
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList)
                    if (ItemList3.size >= 7) {
                        val iArrayList = java.util.ArrayList<CompanyIndexListBean.DataBean.ListBean>()
                        for (i in ItemList3.indices) {
                            // Uses the same every-7th-index rule as type 1, applied to the company
                            // list.
                            if (i != 0 && i % 7 == 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                val listBean = CompanyIndexListBean.DataBean.ListBean()
                                if (!TextUtils.isEmpty(ItemAdList[0].class_id)) {
                                    listBean.class_id = ItemAdList[0].class_id
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].class_name)) {
                                    listBean.class_name = ItemAdList[0].class_name
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_src)) {
                                    listBean.pic_src = ItemAdList[0].pic_src
                                }
                                if (!TextUtils.isEmpty(ItemAdList[0].pic_url_format)) {
                                    listBean.pic_url_format = ItemAdList[0].pic_url_format
                                }
                                iArrayList.add(listBean)
                                ItemAdList.removeAt(0)
                                iArrayList.add(ItemList3[i])
                            } else {
                                iArrayList.add(ItemList3[i])
                            }
                        }
                        ItemList3.clear()
                        ItemList3.addAll(iArrayList)
                        iArrayList.clear()
                    }
                }
                homeOfficeItemPage3.updatalist(ItemList3)
                val homeView = requireView().findViewById<RecyclerView>(R.id.rv_view)
                homeView.adapter = homeOfficeItemPage3
            }
        }
    }

    private val ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = java.util.ArrayList()
    /**
     * This is the full ad set. ItemAdList is refilled from it and used up during each rebuild.
     */
    private val snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = java.util.ArrayList()
    private val ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = ArrayList()
    private val ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = java.util.ArrayList()
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = java.util.ArrayList()

    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter

    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
}
