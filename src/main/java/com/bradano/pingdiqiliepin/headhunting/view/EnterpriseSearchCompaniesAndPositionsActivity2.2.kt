package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.view.UserFilterSearchEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Search results screen whose refresh, load-more and search actions call loadData when
 * tab_position is 0 and loadData2 otherwise.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showCooperationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null

    private var showJoinYearsDialog: PopupWindow? = null

    private var showJobCertDialog: PopupWindow? = null
    private var tab_position = 0
    private var ItemList = mutableListOf<MResumeCListBean.DataBean.ListBean>()

    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2
    private var page = 1
    private var pagesize = 10
    private var cityid = "" //区域id
    /**
     * Overwritten from every successful response whose page_total is non-empty, but load-more
     * never reads it.
     */
    private var page_total = 1  //总页数
    /**
     * Upper bound for load-more. Until a response sets it, it stays 1, so load-more stops after
     * the first page.
     */
    private var page_num = 1  //总页数
    private var salary = ""  //薪资范围
    private var cityname = ""//  区域名称
    private var city_classid = "" //区域id
    private var three_cityid = "" //区域三级id
    private var welfare = "" //福利多选
    private var edu = ""  //学历
    private var exp = ""  //经验
    private var zph_id = ""  //招聘会id
    private var jobid = ""  //职业类型
    private var mun = ""   //企业规模
    private var keyword = ""  //搜索关键字
    private var report = ""  //合作方式
    private var join_type: String = "" //入驻年限
    private var rv_job_r_id = mutableListOf<String>()

    private fun initViewRefresh(refreshlayout: RefreshLayout) {
        // Page 1 makes the response handler clear ItemList, so a refresh replaces the list instead
        // of appending to it.
        page = 1
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }
    }

    private fun initViewLoadMore(refreshlayout: RefreshLayout) {
        // The page is raised before the check. Once it passes page_num, no request is sent and
        // only the spinners are stopped.
        page = page + 1
        if (page <= page_num) {
            if (tab_position == 0) {
                loadData()
            } else {
                loadData2()
            }
        } else {
            // Without this, the load-more spinner would keep turning when no further page exists.
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
            }
        }
    }

    /**
     * Consumes only the IME search action. Other editor actions return false and keep their
     * default handling.
     */
    private fun initViewSearch(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                keyword = findViewById<EditText>(R.id.tv_edit).text.toString()
                // Resets to page 1 so the new keyword's results replace the old list.
                page = 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
                MyUtil.hideKeyboard(findViewById(R.id.tv_edit))
                true
            }
            else -> false
        }
    }

    override fun onClick(view: View) {
        // Matches the clicked view by equality against each lookup, and the first matching branch
        // wins. A popup that was never created makes its tab do nothing.
        when (view) {
            findViewById<ImageView>(R.id.iv_edit_close) -> {
                findViewById<EditText>(R.id.tv_edit).setText("")
            }
            findViewById<TextView>(R.id
                    .tv_certificate_type_tab) -> {
                if (showJobCertDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    // The screen width and height are passed as the x and y offsets of
                    // showAtLocation.
                    showJobCertDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }

            findViewById<TextView>(R.id
                    .tv_cooperation_years_tab) -> {//合作年限
                if (showJoinYearsDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showJoinYearsDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            findViewById<TextView>(
                    R.id
                            .tv_cooperation_method_tab) -> {
                //合作方式
                if (showCooperationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showCooperationDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_filter_edit, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            findViewById<TextView>(
                    R.id.tv_more_tab
            ) -> {
                if (showEduDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showEduDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            findViewById<TextView>(R.id.tv_salary_tab
            ) -> {//薪资
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showSalaryDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            findViewById<TextView>(R.id.tv_location_tab
            ) -> {//地区
                if (showAreaDialog != null) {
                    val dm = DisplayMetrics()
                    this@EnterpriseSearchCompaniesAndPositionsActivity2.windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            findViewById<TextView>(
                    R.id.tv_position_tab
            ) -> {//期望职位筛选
                if (showJobOccupationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showJobOccupationDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }
            // tv_area opens the same area popup as tv_location_tab.
            findViewById<TextView>(R.id.tv_area
            ) -> {//地区
                if (showAreaDialog != null) {
                    val dm = DisplayMetrics()
                    this@EnterpriseSearchCompaniesAndPositionsActivity2.windowManager.defaultDisplay.getMetrics(dm)
                    val skinPopupWidth = dm.widthPixels
                    val skinPopupHeight = dm.heightPixels
                    showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.activity_user_search_companiesand_positions, null), Gravity.BOTTOM, skinPopupWidth, skinPopupHeight)
                }
            }

            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<EditText>(R.id.tv_edit) -> {
                // The tab index travels as a String extra, not an Int.
                startActivity(Intent(this@EnterpriseSearchCompaniesAndPositionsActivity2, EnterpriseSearchActivity::class.java).putExtra("key", findViewById<EditText>(R.id.tv_edit).text.toString()).putExtra("tab_search", this@EnterpriseSearchCompaniesAndPositionsActivity2.tab_position.toString()))
            }

            findViewById<TextView>(R.id.tv_filter) -> {
                // Passes the current filter values so the filter screen can open with them
                // preselected.
                startActivity(Intent(this@EnterpriseSearchCompaniesAndPositionsActivity2, UserFilterSearchEditActivity::class.java)
                        .putExtra("salary", (this@EnterpriseSearchCompaniesAndPositionsActivity2.salary))
                        .putExtra("cityname", (this@EnterpriseSearchCompaniesAndPositionsActivity2.cityname))
                        .putExtra("class_name", "HomeUserFragment")
                        .putExtra("class_name_tab", (this@EnterpriseSearchCompaniesAndPositionsActivity2.tab_position.toString()))
                        .putExtra("city_classid", (this@EnterpriseSearchCompaniesAndPositionsActivity2.city_classid))
                        .putExtra("welfare", (this@EnterpriseSearchCompaniesAndPositionsActivity2.welfare))
                        .putExtra("tagClass", "UserSearch")
                )
            }
        }
    }

    private fun loadData() {
        // When rv_job_r_id is empty, jobid keeps whatever value it already had.
        if (this.rv_job_r_id.size > 0) {
            var nameStr = ""
            for (i in 0 until this.rv_job_r_id.size) {
                // Each id gets a leading comma, e.g. ["12","34"] gives ",12,34", which the trim
                // below turns into "12,34".
                nameStr = nameStr + "," + this.rv_job_r_id[i]
            }
            val filterStr = MyUtil.trimBothEndsChars(nameStr, ",") //去除首尾逗号
            this.jobid = filterStr.toString()
        }

        var map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        // Empty filters are left out, so the request carries only the criteria that are set.
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary // 薪资范围
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare // 福利
        if (!TextUtils.isEmpty(zph_id))
            map["zph_id"] = zph_id // 招聘会id
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type // 合作入驻年限
        if (!TextUtils.isEmpty(report))
            map["report"] = report // 合作方式
        if (!TextUtils.isEmpty(cityid))
            map["cityid"] = cityid // 区域
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid // 三级区域
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu // 学历
        if (!TextUtils.isEmpty(jobid))
            map["job_post"] = jobid // 职业
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun // 企业规模
        if (!TextUtils.isEmpty(exp))
            map["exp"] = exp // 工作经验
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary // 期望薪资
        // The cast requires putAddConstantParams to return the same TreeMap type; any other map
        // type throws here.
        map = (Constant.putAddConstantParams(map)) as TreeMap<String, String>

        retrofitHttpService.getMResumeCList(map).enqueue(object : Callback<MResumeCListBean> {
            override fun onResponse(
                    call: Call<MResumeCListBean>,
                    response: Response<MResumeCListBean>
            ) {
                try {
                    // Spinners are stopped first so they end even when the handling below throws.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // A null body throws at the !! and is caught below, which leaves ItemList and
                    // the views unchanged.
                    if (response.body()!!.code == 200) {
                        // Page 1 replaces the results. Later pages append to them.
                        if (page <= 1) ItemList.clear()
                        response.body()!!.data?.let {
                            if (it.list != null && it.list.size > 0) {
                                ItemList.addAll(it.list)
                            }
                            if (!TextUtils.isEmpty(it.page_total)) {
                                // toInt throws on a non-numeric value, and the catch then skips
                                // the rest of this update, including the adapter refresh.
                                page_total = it.page_total.toInt()
                            }
                            if (!TextUtils.isEmpty(it.page_num)) {
                                page_num = it.page_num.toInt()
                            }
                            findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
                            if (it.is_list != null && it.is_list == "1") {
                                if (it.is_list != null && it.is_list == "1") {
                                    findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.VISIBLE
                                }
                                // Cleared first so an earlier tip does not remain when list_tips
                                // is empty.
                                findViewById<TextView>(R.id.tv_item_no_data).text = ""
                                if (!TextUtils.isEmpty(it.list_tips)) {
                                    findViewById<TextView>(R.id.tv_item_no_data).text = it.list_tips
                                }
                            }
                        }
                    }
                    // This runs for any code, so a non-200 response still shows the empty view
                    // when no items were loaded before.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    // Reattaching the adapter each time makes the RecyclerView show the current
                    // list, even on the first load.
                    officeItemPageAdapter.updatalist(ItemList)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                }catch (e:Exception){

                }
            }

            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
                // Sends "data_return" on network failure, and the list keeps its previous
                // contents.
                EventBusUtil.sendEvent(Event("data_return", ""))
                findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }

}
