package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseMyCollectionAdapter
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the company's favourites, filtered by tab and by the popup choices, with paged loading
 * into ItemList.
 */
class EnterpriseMyCollectionActivity:MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private var showCooperationDialog:PopupWindow? = null
    private var showJoinYearsDialog:PopupWindow? = null
    private var showSalaryDialog:PopupWindow? = null
    private var showEduDialog:PopupWindow? = null
    private var showJobOccupationDialog:PopupWindow? = null
    private var showAreaDialog:PopupWindow? = null
    private var certStatetViewDialog:PopupWindow? = null
    /**
     * Rows from every loaded page are collected here. The list is cleared only when page is 1 or
     * less.
     */
    private var ItemList:MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> = ArrayList()
    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Each tab is matched by comparing the clicked view with the one findViewById returns. A tab
     * whose popup is still null does nothing.
     */
    override fun onClick(v: View) {
        if(v==findViewById<View>(R.id.tv_certificate_type_tab)){
            if(certStatetViewDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels
                    // Gravity.BOTTOM with x/y offsets equal to the full screen width and height in
                    // pixels, e.g. 1080 and 2340.
                    certStatetViewDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_cooperation_years_tab)){ // 标签栏页面点击事件
            if(showJoinYearsDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showJoinYearsDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_cooperation_method_tab)){
            if(showCooperationDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showCooperationDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_more_tab)){
            if(showEduDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showEduDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_salary_tab)){
            if(showSalaryDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showSalaryDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_location_tab)){
            if(showAreaDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showAreaDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_position_tab)){
            if(showJobOccupationDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showJobOccupationDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.tv_area)){
            if(showAreaDialog!=null){
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                showAreaDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_enterprise_my_collection,null),
                    Gravity.BOTTOM, screenWidth, screenHeight)
            }
        }else if(v==findViewById<View>(R.id.iv_back)){
            finish()
        }else if(v==findViewById<View>(R.id.tv_filter)){
            // Passes the current filter values to the filter screen. class_name_tab is the 0-based
            // tab as text.
            startActivity(
                Intent(context, UserFilterEditActivity::class.java)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", tab_position.toString())
                    .putExtra("city_classid", city_classid)
                    .putExtra("welfare", welfare)
            )
        }
    }

    private var tab_position = 0//这里默认是0 筛选的type 是从1开始
    /**
     * Paging starts at 1, ten rows per request.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    /**
     * Set from the server's page_total. It stays 1 until a response carries a value.
     */
    private var page_total = 1
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var exp = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var three_cityid = ""
    private var keyword = ""
    private var join_years = ""
    private var report = ""
    private var join_type = ""
    private var social_time = ""
    private var cert_type = ""
    private var reg_situation = ""
    private var rv_job_r_id: List<String> = ArrayList()
    private var rv_cert_r_id: List<String> = ArrayList()
    /**
     * Builds the query in a TreeMap, so parameters are kept sorted by key, then requests one page
     * of the favourites list. Empty filter strings are left out of the query. page and pagesize
     * are always sent.
     */
    private fun loadData() {
        //二级集合拼接再拆分
        if (rv_job_r_id.size > 0) {
            var ids = ""
            for (i in rv_job_r_id.indices) {
                ids += "," + rv_job_r_id.get(i)
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            jobid = ids
        }
        val params = TreeMap<String, String>()

        params["page"] =page.toString()
        params["pagesize"] = pagesize.toString()
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(report)) {
            params["report"] = report
        }
        if (!TextUtils.isEmpty(cityid)) {
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            params["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            params["exp"] = exp
        }
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        // The same joined string goes into both cert_type and cert_type_son. An empty rv_cert_r_id
        // keeps whatever both held before.
        if (rv_cert_r_id.size > 0) {
            var ids = ""
            for (i in rv_cert_r_id.indices) {
                ids += "," + rv_cert_r_id.get(i)
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            cert_type = ids
            cert_type_son = ids
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)) {
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(mun)) {
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        if (!TextUtils.isEmpty(join_years)) {
            params["join_years"] = join_years
        }
        //这里选择按钮处需要+1
        params["type"] = (tab_position +1).toString()
        //添加公共参数
        val tempParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored. The request below is sent either
        // way.
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("token")
            )
        ) { //获取验证信息
            tempParams.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
        }
        retrofitHttpService.getMCompanyMyFavouriteListLietou(tempParams)
            .enqueue(object : Callback<MCompanyMyFavouriteListBean?> {
                override fun onResponse(
                    call: Call<MCompanyMyFavouriteListBean?>,
                    response: Response<MCompanyMyFavouriteListBean?>
                ) { //请求成功
                    try {
                        if (findViewById<View>(R.id.refresh_layout) != null) { //如果在加载数据中  界面关闭检测
                            val myrefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            myrefreshLayout.finishLoadMore()
                            myrefreshLayout.finishRefresh()
                        }
                        val body = response.body()
                        // A null body makes `!!` throw, which is caught below, so the list is not
                        // refreshed.
                        if (body!!.code == 200) {
                            // A page of 1 or less means refresh, so earlier rows are dropped.
                            // Later pages append to ItemList.
                            if (page <= 1) {
                                ItemList.clear()
                            }
                            val data = response.body()!!.data
                            if(data!=null){//不为空的时候,才去设置值
                                if(data.list!=null){
                                    if (data.list.size > 0) {
                                        ItemList.addAll(data.list) //拿到实体类中的集合
                                    }
                                }
                                // page_total changes only when the server sends a non-empty value.
                                // toInt() throws on non-numeric text, which ends this handler
                                // inside the try.
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    page_total = data.page_total.toInt()
                                }
                            }
                        }
                        // This runs for any response code, so a non-200 reply redisplays the
                        // current ItemList unchanged.
                        officeItemPageAdapter.updatalist(ItemList)
                        // The adapter gets the 0-based tab_position, unlike the "type" request
                        // parameter, which is one higher.
                        officeItemPageAdapter.setType(tab_position.toString())
                        val recyclerView = findViewById<RecyclerView>(
                            R.id.rv_view)
                        recyclerView.setAdapter(officeItemPageAdapter)

                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MCompanyMyFavouriteListBean?>,
                    t: Throwable
                ) {
                    // On failure only the refresh and load-more indicators are stopped. ItemList,
                    // page and page_total keep their values.
                    if (findViewById<View>(R.id.refresh_layout) != null) { //如果在加载数据中  界面关闭检测
                        val myrefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        myrefreshLayout.finishLoadMore()
                        myrefreshLayout.finishRefresh()
                    }
                }
            })
    }
}
