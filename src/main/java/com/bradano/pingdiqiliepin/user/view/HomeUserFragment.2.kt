package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.TreeMap

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen for the user side. It switches between list tabs 0 to 2, opens the company list for
 * tab 3, and pages each list through a shared page counter.
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener,
        TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {

    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    private var tab_position: Int = 0
    /**
     * Set only for list tabs 0 to 2, so after tab 3 opens the company list this still holds the
     * last list tab.
     */
    private var tab_position_ub: Int = 0

    lateinit var retrofitHttpService: RetrofitHttpService//网络

    private var rvJobList: MutableList<JobListBean> = mutableListOf()
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Shared by all list tabs. onTabSed resets it to 1, and a response for page 1 or lower
     * replaces ItemList instead of appending to it.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var page_total = 1

    private var BannerList: MutableList<BannerItemBean.DataBean> = mutableListOf()
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageAdapter
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var welfare = ""
    private var edu = ""
    private var mun = ""
    /**
     * Defaults to "0", so is_zph is sent with every office request unless it is set to an empty
     * string.
     */
    private var is_zph = "0"
    private var exp = ""
    private var provinceid = ""//省份id

    /**
     * Unlike the other tab handlers, this leaves tab_position_ub unchanged.
     */
    private fun onCompanyListTab(fragment: HomeUserFragment) {
        fragment.tab_position = 3
        fragment.onTabSed(fragment.tab_position)
    }

    private fun onOfficeTab(fragment: HomeUserFragment) {
        fragment.tab_position = 0
        fragment.tab_position_ub = 0
        fragment.onTabSed(fragment.tab_position)
    }

    private fun onCertTab(fragment: HomeUserFragment) {
        fragment.tab_position = 1
        fragment.tab_position_ub = 1
        fragment.onTabSed(fragment.tab_position)
    }

    private fun onJobFairTab(fragment: HomeUserFragment) {
        fragment.tab_position = 2
        fragment.tab_position_ub = 2
        fragment.onTabSed(fragment.tab_position)
    }

    /**
     * i must be a valid index into BannerList, or the lookup throws before the emptiness check
     * runs. Only a non-empty pic_src opens the web page.
     */
    private fun onBannerItemClick(fragment: HomeUserFragment, data: Any, i: Int) {
        if (fragment.BannerList != null && fragment.BannerList[i] != null && !TextUtils.isEmpty(fragment.BannerList[i].pic_src)) {
            fragment.startActivity(Intent(fragment.context, WebViewCommonActivity::class.java)
                    .putExtra("type_id", "")
                    .putExtra("url", fragment.BannerList[i].pic_src)
                    .putExtra("title", "")
            )
        }

    }

    private fun onDataRefreshed() {
        EventBusUtil.sendEvent(Event<Any>("refresh_homepage_data", ""))
    }


    /**
     * The page is advanced before the branch is chosen. Tab 3 has no list, so no request is made
     * for it.
     */
    private fun onRefreshRequested(fragment: HomeUserFragment, refreshlayout: RefreshLayout) {
        fragment.page++
        when (fragment.tab_position) {
            0 -> {
                fragment.loadData()
            }
            1 -> {
                fragment.loadData2()
            }
            2 -> {
                fragment.loadData3()
            }
        }
    }


    /**
     * strings must have an entry at currentPosition. Inflating with a null parent means layout_
     * attributes on the root of tab_tv are not applied.
     */
    fun getTabView(currentPosition: Int, strings: List<String>): View {
        val v: View = LayoutInflater.from(context).inflate(R.layout.tab_tv, null)
        val tv: TextView = v.findViewById(R.id.tv_title)
        tv.text = strings[currentPosition]
        return v
    }

    /**
     * Each list tab resets page to 1 before loading, so its first response clears the previous
     * tab's items. Tab 3 only starts an activity and shows no list.
     */
    fun onTabSed(tab_position: Int) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        // The pull-to-refresh spinner is stopped first so it does not run alongside the loading
        // dialog.
        onDialogStart()

        when (tab_position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
                this.tab_position = 0
                this.tab_position_ub = 0
                page = 1
                loadData()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage      //设置适配器
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
                this.tab_position = 1
                this.tab_position_ub = 1
                page = 1
                loadData2()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter      //设置适配器
            }

            2 -> {
                // The job fair list hides the filter and area controls, and tabs 0 and 1 show them
                // again.
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                this.tab_position = 2
                this.tab_position_ub = 2
                page = 1
                loadData3()         //请求加载数据
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter      //设置适配器
            }
            3 -> {
                this.tab_position = 3
                startActivity(
                        Intent(requireActivity(), CompanyListLietouActivity::class.java)
                                .putExtra("cityid", cityid)
                )
            }
        }
    }

    private fun loadData() {
        // A TreeMap keeps the keys sorted. The cast below needs Constant.putAddConstantParams to
        // return a TreeMap, or it throws ClassCastException.
        var params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            params["provinceid"] = provinceid
        }

        // Stored city and province ids are sent as ccityid and cprovinceid, separately from the
        // filter's cityid and provinceid.
        val cCityid = ShareUtil(context).GetContent("home_city_id_c")
        val cProvinceid = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(cCityid)) {
            params["ccityid"] = cCityid
        }
        if (!TextUtils.isEmpty(cProvinceid)) {
            params["cprovinceid"] = cProvinceid
        }

        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }

        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }


        if (!TextUtils.isEmpty(is_zph)) {
            params["is_zph"] = is_zph
        }

        if (!TextUtils.isEmpty(exp)) {
            params["exp"] = exp
        }

        // Job filters are sent only when rvJobList has entries. job1 is always sent as "0".
        if (rvJobList.size > 0) {
            var job1 = "0"
            var job1Son = "0"
            var job2Son = "0"

            rvJobList.indices.forEach { v ->
                if (!TextUtils.isEmpty(rvJobList[v].job_l)) {
                    job1Son = job1Son + rvJobList[v].job_l + ","
                }

                if (rvJobList[v].job_r != null && rvJobList[v].job_r.size > 0) {
                    rvJobList[v].job_r.indices.forEach(
                            fun(_vv: Int) {
                                if (!TextUtils.isEmpty(rvJobList[v].job_r[_vv])) {
                                    job2Son = job2Son + rvJobList[v].job_r[_vv] + ","
                                }
                            }
                    )
                }
            }
            if (!TextUtils.isEmpty(job1Son)) {
                job1Son = MyUtil.trimBothEndsChars(job1Son, ",")
            }

            if (!TextUtils.isEmpty(job2Son)) {
                job2Son = MyUtil.trimBothEndsChars(job2Son, ",")
            }
            params["job1"] = job1
            params["job1_son"] = job1Son.toString()
            params["job_post"] = job2Son
        }
        // Constant parameters are added after all filters, just before the request.
        params = Constant.putAddConstantParams(params)
        retrofitHttpService.getMJobCList(params as TreeMap<String, String>)
                .enqueue(
                        object : Callback<MJobCListBean> {
                            override fun onResponse(
                                    call: Call<MJobCListBean>,
                                    response: Response<MJobCListBean>
                            ) {
                                // The dialog is closed before anything else, so it closes even if
                                // the view lookups below throw.
                                onDialogEnd()
                                // Any exception here is swallowed, such as requireView() after the
                                // fragment is detached, a null body, or a non-numeric page_total.
                                // ItemList then keeps its previous contents.
                                try {
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore()
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh()
                                    }
                                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                                    }
                                    if (page <= 1) {
                                        ItemList.clear()
                                    }
                                    if (response.body()!!.code == 200) {
                                        val data = response.body()!!.data
                                        if (data != null) {
                                            if (data.list != null && data.list.size > 0) {
                                                ItemList.addAll(data.list)
                                                setUpAds(1)//重新加载ads
                                            }
                                            // page_total arrives as a string. It is updated only
                                            // when non-empty, so an empty value keeps the old
                                            // total.
                                            if (!TextUtils.isEmpty(data.page_total)) {
                                                page_total = data.page_total.toInt()
                                            }
                                        }
                                    }
                                } catch (ignored: Exception) {

                                }

                                // This is kept apart from the block above so the adapter is still
                                // refreshed when parsing fails.
                                try {
                                    homeOfficeItemPage.updatalist(ItemList)
                                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage //刷新数据
                                } catch (e: Exception) {

                                }
                            }

                            override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                                try {
                                    // This notifies listeners that the request returned without
                                    // data before the UI is reset.
                                    EventBusUtil.sendEvent(
                                            Event<Any>("data_return", "")
                                    )
                                    onDialogEnd()
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore()
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh()
                                    }
                                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                                    }

                                    //请求数据失败后重新设置一下适配器刷新首页数据
                                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage //刷新数据
                                } catch (e: Exception) {

                                }
                            }
                        }
                )
    }

}
