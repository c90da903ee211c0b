package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

// Activity that searches companies and positions. loadData fetches the resume position list
// and loadData2 fetches the certificate list; each fills its result into the matching adapter.
class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity() , View.OnClickListener,   TabLayout.OnTabSelectedListener {

   
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2

    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2

    /**
     * lateinit: it must be assigned before loadData or loadData2 runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    
    //列表数据
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()
    private var  ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    /**
     * Starts at 1. A value of 1 or less makes the response handlers clear the list before adding
     * results.
     */
    private var page = 1
    private var pagesize = 10


    private var cityid = ""
    /**
     * page_total and page_num are shared by loadData and loadData2, so the most recent response of
     * either one overwrites them.
     */
    private var page_total = 1 //总页数
    private var page_num = 1

    private var salary = ""
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""      //职位名称
    private var mun = ""  //行业
    private var cert_type_son = ""  //资格证类型
    private var three_cityid = ""
    private var keyword = "" //关键词
    private var join_years = "" //目前公司入职年限
    private var report = ""
    private var join_type = "" //目前公司入职
    private var  social_time = "" //社保时长
    private var  cert_type = "" //资格证类型
    private var  reg_situation = ""
    /**
     * The selected job ids are joined into jobid on each loadData call.
     */
    private var  rv_job_r_id= mutableListOf<String>()
    /**
     * The selected certificate ids are joined into cert_type and cert_type_son on each loadData2
     * call.
     */
    private var  rv_cert_r_id= mutableListOf<String>()
    private var provinceid = ""




  



    private fun  loadData() {
        //职位
        if (rv_job_r_id.size > 0){
            // Joins the selected ids with commas and trims the outer commas. For example,
            // ["3","7"] gives ",3,7" and then "3,7". When nothing is selected, jobid keeps its
            // previous value.
            var arr = ""
            for (id in rv_job_r_id) {
                arr +=  "," + id
            }
            jobid = MyUtil.trimBothEndsChars(arr, ",");
        }


        // TreeMap keeps the keys sorted, so parameters always reach putAddConstantParams in key
        // order. A filter left empty is never sent at all, rather than being sent as an empty
        // value.
        val params = TreeMap<String, String>()
        params["page"] = page.toString()  //页码
        params["pagesize"] = pagesize.toString() //默认 10
        //搜索参数
        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)){
            params["welfare"] = welfare
        }

        if (!TextUtils.isEmpty(provinceid)){
            params["provinceid"] = provinceid
        }

        if (!TextUtils.isEmpty(join_type)){
            params["join_type"] = join_type
        }

        if (!TextUtils.isEmpty(report)){
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)){
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }

        if (!TextUtils.isEmpty(edu)){
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)){
            // loadData sends the joined job ids under the key "job_post", while loadData2 sends
            // the same jobid under the key "jobid".
            params["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)){
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)){
            params["exp"] = exp
        }

        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }

        if (!TextUtils.isEmpty(keyword)){
            params["keyword"] = keyword
        }

        // The cast assumes putAddConstantParams returns a TreeMap. Any other map type would throw
        // ClassCastException here, before the request is sent.
        val parameterMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMResumeCList(parameterMap).enqueue(object :
            Callback<MResumeCListBean> {
            override fun onResponse(call: Call<MResumeCListBean>, response: Response<MResumeCListBean>) {
                try {
                    // The dialog and the refresh/load-more indicators are stopped first, so they
                    // end even if the parsing below throws. Any exception jumps to the empty
                    // catch, and then the list and empty views keep their previous state.
                    onDialogEnd()
                    // findViewById returns null when the current layout has no refresh_layout, so
                    // the indicators are only finished when it exists.
                    if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (response.body()!!.code == 200) {
                        //请求回来的逻辑
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        if (response.body()!!.data !=null  ){
                            if (response.body()!!.data.list !=null  ){
                                if (response.body()!!.data.list.size > 0 ){
                                    ItemList.addAll(response.body()!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)){
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // value. That lands in the catch and skips the adapter update
                                // below.
                                page_total = Integer.parseInt(response.body()!!.data.page_total)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_num)){
                                page_num = Integer.parseInt(response.body()!!.data.page_num)
                            }
                            // The tip panel is hidden by default. It is shown only when is_list is
                            // "1", and its text is reset before the new tip is set so an old tip
                            // never lingers.
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                            ){
                                if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                                 ){
                                   findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                if (  !TextUtils.isEmpty(response.body()!!.data.list_tips)) {
                                     findViewById<TextView>(R.id.tv_item_no_data).setText(response.body()!!.data.list_tips)
                                }
                            }
                        }
                    }

                    // The empty-state view depends on the accumulated list, not this page. An
                    // empty later page therefore still leaves earlier results visible.
                    if (ItemList != null &&  ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE //要么显示
                    }

                    // Both loaders share rv_view, so the adapter is set again on every response.
                    // Whichever loader answered last decides which list is shown.
                    officeItemPageAdapter.updatalist(ItemList)
                    val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(officeItemPageAdapter)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
               // On a failed request, a "data_return" event is posted and the office adapter is
               // attached, so rv_view still shows whatever ItemList already holds.
               EventBusUtil.sendEvent(Event("data_return", ""))
                val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                rv_view.setAdapter(officeItemPageAdapter)

                onDialogEnd()
                // The indicators are finished on failure too; otherwise the pull-to-refresh
                // spinner would keep running.
                if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }



    private fun loadData2() {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()  //页码
        params["pagesize"] = pagesize.toString() //默认 10

        //资格证
        if (rv_cert_r_id.size > 0){
            var arr = ""
            for (id in rv_cert_r_id) {
                arr +=  "," + id
            }
            cert_type = MyUtil.trimBothEndsChars(arr, ",");
            cert_type_son = cert_type
        }
        //搜索参数
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)){
            params["cert_type_son"] = cert_type_son
        }



        if (!TextUtils.isEmpty(join_type)){
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)){
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)){
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)){
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)){
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(provinceid)){
            params["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(reg_situation)){
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)){
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)){
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)){
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)){
            params["mun"] = mun
        }

        if (!TextUtils.isEmpty(keyword)){
            params["keyword"] = keyword
        }

        if (!TextUtils.isEmpty(join_years)){
            params["join_years"] = join_years
        }
        val parameterMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(parameterMap).enqueue(object :
            Callback<MResumeCCertBean> {
            override fun onResponse(call: Call<MResumeCCertBean>, response: Response<MResumeCCertBean>) {
                try {
                    onDialogEnd()
                    if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                         findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    if (response.body()!!.code =="200") {
                        //请求回来的逻辑
                        if (page <= 1) {
                            ItemList2.clear()
                        }
                        if (response.body()!!.data !=null  ){
                            if (response.body()!!.data.list !=null  ){
                                if (response.body()!!.data.list.size > 0 ){
                                    ItemList2.addAll(response.body()!!.data.list)
                                }
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)){
                                page_total = Integer.parseInt(response.body()!!.data.page_total)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.page_num)){
                                page_num = Integer.parseInt(response.body()!!.data.page_num)
                            }
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                            ){
                                if (response.body()!!.data.is_list !=null && response.body()!!.data.is_list.equals("1")  //默认不显示
                                 ){
                                   findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                if (  !TextUtils.isEmpty(response.body()!!.data.list_tips)) {
                                     findViewById<TextView>(R.id.tv_item_no_data).setText(response.body()!!.data.list_tips)
                                }
                            }
                        }
                    }

                    if (ItemList2 != null &&  ItemList2.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE //要么显示
                    }

                    certItemPageAdapter.updatalist(ItemList2)
                    val rv_view = findViewById<RecyclerView>(R.id.rv_view)
                    rv_view.setAdapter(certItemPageAdapter)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))
                onDialogEnd()
                if ( findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                     findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }
}
