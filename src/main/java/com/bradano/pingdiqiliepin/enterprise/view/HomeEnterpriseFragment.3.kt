package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter


    lateinit var retrofitHttpService: RetrofitHttpService
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    /**
     * Paging starts at 1. page_total is replaced from each response that carries one.
     */
    private var page = 1 //当前页码
    private var pagesize = 10 //每次刷新的个数
    private var page_total = 1 //总页码

    private var cityid = "" // 二类城区id  城市id
    private var three_cityid = "" // 三类城区id 城区id

    private var salary = "" //薪资待遇
    private var welfare = "" //福利待遇
    private var edu = "" //最低学历
    private var mun = "" //公司规模
    private var join_type = "" //工作性质
    private var report = "" //到岗时间
    private var exp = "" //工作经验

    private var rvJobList: MutableList<JobListBean> = ArrayList()


    private var provinceid = "" // 省份id 省份id


    //悬赏机会列表数据
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()

    /**
     * Loads one page of reward jobs for the selected province and city levels. Rows pile up in
     * ItemList4 across pages until page drops back to 1.
     */
    private fun loadData4() { //加载悬赏列表数据

        /**
         * 获取重复参数
         */
        val params = TreeMap<String, String>()
        params["page"] = page.toString() + ""
        params["pagesize"] = pagesize.toString() + ""
        if (!TextUtils.isEmpty(cityid)) {
            /** 二类城区id*/
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            /**省份id*/
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            /** 三类城区id*/
            params["three_cityid"] = three_cityid
        }
        // Page, size and region filters are merged with the shared constant params. Only non-empty
        // filters were put in, so an unset region is left out rather than sent blank.
        var maps = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is only sent when one is stored. Without it the request goes out with the
        // filters and constant params alone.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            // map and maps are the same object, so the token added here is part of the request
            // sent below.
            var map = maps
            map["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpServiceLietou.getMRewardJobCList(maps)
            .enqueue(object : Callback<MRewardJobCListBean?> {
                override fun onResponse(
                    call: Call<MRewardJobCListBean?>,
                    response: Response<MRewardJobCListBean?>
                ) {
                    // Any exception here is swallowed, including the !! on a null body and a
                    // non-numeric page_total. In those cases page_total keeps its previous value.
                    try {
                        onDialogEnd()
                        // Each refresh widget is looked up and stopped only if the layout has it,
                        // so either kind of pull-to-refresh is ended.
                        if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                            requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                        }
                        // Page 1 or lower means a refresh, so the old rows go. This runs before
                        // the response code is checked, so a failed first page still empties the
                        // list.
                        if (page <= 1) {
                            ItemList4.clear()
                        }

                        if (response.body()!!.code === 200) {
                            if (response.body()!!.data != null) {
                                // page_total is only overwritten when the server sends a value. An
                                // empty value keeps the old total.
                                if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                    page_total = response.body()!!.data.page_total.toInt()
                                }
                                if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0) {
                                    ItemList4.addAll(response.body()!!.data.list)
                                    setUpAds(1)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // This is a separate try so the adapter is refreshed and re-attached even when
                    // parsing above threw. The list then shows whatever ItemList4 holds.
                    try {
                        homeOfficeItemPage4.updatalist(ItemList4)
                        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeOfficeItemPage4
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MRewardJobCListBean?>,
                    throwable: Throwable
                ) {
                    // On failure the "data_return" event is sent and the current list is
                    // re-attached unchanged. Loading indicators are stopped so the screen does not
                    // stay spinning.
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage4
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    onDialogEnd()
                }
            })
    }


    /**
     * Loads one page of the resume list. It sends every non-empty filter, plus the picked jobs
     * joined into comma lists.
     */
    private fun loadData() {  //加载列表数据

        /**
         * 获取重复参数
         */
        val params = TreeMap<String, String>()
        params["page"] = page.toString() + ""
        params["pagesize"] = pagesize.toString() + ""
        if (!TextUtils.isEmpty(salary)) {
            /** 薪资待遇*/
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            /**福利待遇*/
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(join_type)) {
            /** 工作性质*/
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            /**到岗时间*/
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)) {
            /** 二类城区id*/
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            /** 省份id*/
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            /** 三类城区id*/
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            /**最低学历*/
            params["edu"] = edu
        }
        // The job filters are only sent when at least one expected job is picked. Otherwise job1,
        // job1_son and job_post are left out entirely.
        if (rvJobList != null && rvJobList!!.size > 0) {
            /**期望职位：职位分类*/
            var job1 = "0"//职能
            var job1_son = "0"
            var job_post = "0"//岗位
            var i = 0
            val size = rvJobList!!.size
            while (i < size) {
                // Empty job_l entries are skipped, so no empty slot lands between commas.
                if (!TextUtils.isEmpty(rvJobList!!.get(i).job_l)) {
                    job1_son = job1_son + rvJobList!!.get(i).job_l + ","
                }
                if (rvJobList!!.get(i).job_r != null && rvJobList!!.get(i).job_r.size > 0) {
                    var k = 0
                    val sizes = rvJobList!!.get(i).job_r.size
                    while (k < sizes) {
                        if (!TextUtils.isEmpty(rvJobList!!.get(i).job_r.get(k))) {
                            job_post = job_post + rvJobList!!.get(i).job_r.get(k) + ","
                        }
                        k++
                    }
                }
                i++
            }
            // Drops the trailing comma left by the append loops.
            if (!TextUtils.isEmpty(job1_son)) {
                job1_son = MyUtil.trimBothEndsChars(job1_son, ",")
            }
            if (!TextUtils.isEmpty(job_post)) {
                job_post = MyUtil.trimBothEndsChars(job_post, ",")
            }
            // job1 is always sent as "0"; only job1_son and job_post carry the picked jobs.
            params["job1"] = job1
            params["job1_son"] = job1_son
            params["job_post"] = job_post
        }
        if (!TextUtils.isEmpty(mun)) {
            /**公司规模*/
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            /**工作经验*/
            params["exp"] = exp
        }
        var maps = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMResumeCList(maps).enqueue(object : Callback<MResumeCListBean?> {
            override fun onResponse(
                call: Call<MResumeCListBean?>,
                response: Response<MResumeCListBean?>
            ) {
                try {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // Page 1 or lower replaces the list; later pages append to it. The clear runs
                    // before the code check, so a failed first-page reply leaves the list empty.
                    if (page <= 1) {
                        ItemList.clear()
                    }

                    if (response.body()!!.code === 200) {
                        if (response.body()!!.data != null) {
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total = response.body()!!.data.page_total.toInt()
                            }
                            if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0) {
                                ItemList.addAll(response.body()!!.data.list)
                                setUpAds(1)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Kept apart from the parsing try so the adapter is always rebound, even after a
                // parse error.
                try {
                    homeOfficeItemPage.updatalist(ItemList)
                    requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                        homeOfficeItemPage
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeCListBean?>, throwable: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter =
                    homeOfficeItemPage
                if (requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout?>(R.id.refresh_layout)!!.finishRefresh()
                }
                if (requireView().findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                        false
                }
                onDialogEnd()

            }
        })
    }
}
