package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen list for the headhunter side. It loads either the certificate-holder list
 * (loadData2) or the company list (loadData3) into the same rv_view. Both use the shared paging
 * and filter fields below.
 */
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService
    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = ArrayList()
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    /**
     * page is 1-based. A value of 1 or less makes the next response replace the list instead of
     * appending to it. page_total is the page count from the last response that carried one.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    /**
     * An empty string means the filter is off. The loaders send no key at all for empty filters,
     * not an empty value.
     */
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var keyword = ""
    private var cert_type = ""
    private var social_time = ""
    private var reg_situation = ""
    private var join_years = ""
    private var cert_state = ""
    private var provinceid = ""


    /**
     * description:持证服务列表刷新
     */
    private fun loadData2() {
        // A TreeMap keeps the query keys sorted. The cast after putAddConstantParams needs that
        // call to return a TreeMap, or it throws ClassCastException.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(provinceid))
            map["provinceid"] = provinceid
        if (!TextUtils.isEmpty(cert_type_son))
            map["cert_type_son"] = cert_type_son
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(cert_type))
            map["cert_type"] = cert_type
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        if (!TextUtils.isEmpty(cert_state))
            map["cert_state"] = cert_state
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation

        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu
        if (!TextUtils.isEmpty(jobid))
            map["jobid"] = jobid
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(keyword))
            map["keyword"] = keyword
        if (!TextUtils.isEmpty(join_years))
            map["join_years"] = join_years
        @Suppress("UNCHECKED_CAST")
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(map2)
            .enqueue(object : Callback<MResumeCCertBean> {
                override fun onResponse(
                    call: Call<MResumeCCertBean>,
                    response: Response<MResumeCCertBean>
                ) {
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!
                            .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .isRefreshing = false
                    }
                    try {
                        onDialogEnd()
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                        }
                        if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            view!!
                                .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                                .isRefreshing = false
                        }

                        // This clear runs before the response code is checked. So a refresh that
                        // gets a non-200 reply still leaves the list empty.
                        if (page <= 1) {
                            ItemList2.clear()
                        }

                        // This service reports code as the string "200". The company list in
                        // loadData3 compares against the number 200.
                        if (response.body()!!.code == "200") {
                            val respon: MResumeCCertBean.DataBean? = response.body()!!.data
                            if (respon != null) {

                                if (respon.list != null) {
                                    if (respon.list!!.size > 0) {
                                        ItemList2.addAll(respon.list)
                                        // Ads are set up only when this page brought at least one
                                        // item.
                                        setUpAds(2)     //加载广告
                                    }
                                }
                                // parseInt throws on non-numeric text. The empty catch then
                                // swallows it, after the items were already appended and with
                                // page_total unchanged.
                                if (!TextUtils.isEmpty(respon.page_total)) {
                                    page_total = Integer.parseInt(respon.page_total)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }



                    // This is a separate try so the adapter still gets the current list when the
                    // block above failed part way.
                    try {

                        homeCertItemPageAdapter.updatalist(ItemList2)

                        // Both loaders display in rv_view, so setting the adapter here switches
                        // the screen to the certificate list.
                        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeCertItemPageAdapter

                    } catch (_: Exception) {
                    }
                }

                override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                    // Only this loader posts "data_return" on failure; loadData3 does not. The
                    // list and page_total are left as they were.
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    onDialogEnd()
                    if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!
                            .findViewById<SwipeRefreshLayout>(R.id.sw_layout)
                            .isRefreshing = false
                    }
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }

                }
            })

    }

    /**
     * description:企业列表刷新
     */
    private fun loadData3() {
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid
        if (!TextUtils.isEmpty(provinceid))
            map["provinceid"] = provinceid
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        @Suppress("UNCHECKED_CAST")
        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is sent only when one is stored. It is added to map2 after
        // putAddConstantParams has already run.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            map2["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpServiceLietou.getCompanyIndexListLietou(map2)
            .enqueue(object : Callback<CompanyIndexListBean> {
                override fun onResponse(
                    call: Call<CompanyIndexListBean>,
                    response: Response<CompanyIndexListBean>
                ) {
                    try {
                        onDialogEnd()
                        if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishLoadMore()
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                                .finishRefresh()
                        }
                        // As in loadData2, a first-page load empties the list even when the reply
                        // is not a 200.
                        if (page <= 1) {
                            ItemList3.clear()
                        }
                        if (response.body()!!.code == 200) {
                            val respon: CompanyIndexListBean.DataBean? = response.body()!!.data
                            if (respon != null) {
                                if (respon.list != null && respon.list.size > 0) {
                                    ItemList3.addAll(respon.list)
                                    setUpAds(3)     //加载广告

                                }
                                // A missing page_total keeps the previous count. Non-numeric text
                                // throws, and the catch below swallows it.
                                if (!TextUtils.isEmpty(respon.page_total)) {
                                    page_total = Integer.parseInt(respon.page_total)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }


                    // This runs even if parsing failed above, so the adapter always reflects
                    // ItemList3.
                    try {
                        homeOfficeItemPage3.updatalist(ItemList3)

                        // Setting this adapter makes rv_view show the company list instead of the
                        // certificate list.
                        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter =
                            homeOfficeItemPage3
                    } catch (_: Exception) {
                    }
                }

                // On failure, only the refresh indicators and the dialog are reset. ItemList3 and
                // page_total stay unchanged.
                override fun onFailure(
                    call: Call<CompanyIndexListBean>,
                    t: Throwable
                ) {
                    if (view!!.findViewById<SwipeRefreshLayout?>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                            .finishRefresh()
                    }
                    onDialogEnd()

                }
            })
    }

}
