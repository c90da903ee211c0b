package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.view.UserFilterSearchEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Search screen with tabs. Refresh, load-more and keyboard search all reload through the current
 * tab.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * This must be assigned before any load. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService


    private var tab_position: Int = 0

    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2

    /**
     * This list holds every page loaded since the last page-1 request and is handed to the adapter
     * in full.
     */
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()

    private var page = 1
    private var pagesize = 10
    private var salary = ""
    private var welfare = ""
    private var zph_id = ""
    private var join_type = ""
    private var report = ""
    private var cityid = ""
    private var three_cityid = ""
    private var edu = ""
    private var jobid = ""
    private var exp = ""
    private var mun = ""
    /**
     * Starts at 1 and is updated only when a response carries a non-empty page_total.
     */
    private var page_total = 1

    private var cityname = ""
    private var city_classid = ""

    private var keyword=""
    private fun initView_onRefresh(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        refreshlayout: RefreshLayout
    ) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        activity.page = 1
        // Tab 0 is served by loadData; every other tab goes to loadData2.
        if (activity.tab_position == 0) {
            activity.loadData()
        } else {
            activity.loadData2()
        }

    }

    private fun initView_onLoadMore(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        refreshlayout: RefreshLayout
    ) {
        // The page is raised before the request and is not checked against page_total here.
        activity.page++
        if (activity.tab_position == 0) {
            activity.loadData()
        } else {
            activity.loadData2()
        }
    }

    private fun initView_onEditorAction(
        activity: EnterpriseSearchCompaniesAndPositionsActivity2,
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Only the search key starts a query. Returning true consumes it, and other actions return
        // false so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The typed text becomes the keyword and paging restarts at 1, so the result replaces
            // the current list.
            activity.keyword = activity.findViewById<EditText>(R.id.tv_edit).text.toString()
            activity.page = 1
            if (activity.tab_position == 0) {
                activity.loadData()
            } else {
                activity.loadData2()
            }
            // The keyboard is hidden after the request is queued.
            MyUtil.hideKeyboard(activity.findViewById<EditText>(R.id.tv_edit))
            return true
        }
        return false
    }

    /**
     * The selected tag ids are joined into jobid on each loadData call.
     */
    private var rv_job_r_id: MutableList<String> =
        java.util.ArrayList<String>()//职业标签

    private var showJobOccupationDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null //合作方式
    private var showJoinYearsDialog: PopupWindow? = null

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_edit_close)) {
            findViewById<EditText>(R.id.tv_edit).setText("")
        } else if (v == findViewById<TextView>(R.id.tv_certificate_type_tab)) {
            // Each popup opens only if it has already been created, so a tab with a null popup
            // does nothing.
            if (showJobCertDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                // The x and y offsets passed here are the full screen width and height in pixels.
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_years_tab)) {
            if (showJoinYearsDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_cooperation_method_tab)) {
            if (showCooperationDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_more_tab)) {
            if (showEduDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_salary_tab)) {
            if (showSalaryDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_location_tab)) {
            // The location tab and tv_area both open the same area popup.
            if (showAreaDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                val windowManager = windowManager
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_position_tab)) {
            if (showJobOccupationDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_area)) {
            if (showAreaDialog != null) {
                val metric = DisplayMetrics()
                //提供屏幕信息
                val windowManager = windowManager
                windowManager.defaultDisplay.getMetrics(metric)
                //屏幕宽度（像素）
                val width = metric.widthPixels
                //屏幕高度（像素）
                val height = metric.heightPixels

                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<EditText>(R.id.tv_edit)) {
            // The edit field opens EnterpriseSearchActivity instead of searching in place. It
            // passes the current text as "key" and the tab index as a string.
            startActivity(
                Intent(
                    context,
                    EnterpriseSearchActivity::class.java
                ).putExtra(
                    "key",
                    findViewById<EditText>(R.id.tv_edit).text.toString()
                ).putExtra("tab_search", tab_position.toString())
            )
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {
            // The current salary, city and welfare filters are passed on, and the tab index is
            // sent as a string.
            startActivity(
                Intent(
                    context,
                    UserFilterSearchEditActivity::class.java
                ).putExtra(
                    "salary",
                    salary
                ).putExtra(
                    "cityname",
                    cityname
                ).putExtra(
                    "class_name",
                    "HomeUserFragment"
                ).putExtra("class_name_tab", tab_position.toString()).putExtra(
                    "city_classid",
                    city_classid
                ).putExtra("welfare", welfare).putExtra("tagClass", "UserSearch")
            )
        }
    }

    private fun loadData() {
        if (rv_job_r_id != null && rv_job_r_id.size > 0) {
            var j_id = ""
            for (i in rv_job_r_id.indices) {
                j_id += "," + rv_job_r_id[i]
            }
            // Joins the selected job tags with commas. For example, ["3", "7"] builds ",3,7" and
            // trimming the commas leaves "3,7". When no tag is selected, jobid keeps whatever
            // value it already had.
            j_id = MyUtil.trimBothEndsChars(j_id, ",")
            jobid = j_id
        }

        // Only filters with a non-empty value are sent. The page and pagesize keys are always
        // included.
        val map = TreeMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()

        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }

        if (!TextUtils.isEmpty(zph_id)) {
            map["zph_id"] = zph_id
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
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            // The joined tag ids are sent under the key "job_post", not "jobid".
            map["job_post"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp
        }
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }

        // The shared constant parameters are added to the sorted filter map before the request is
        // sent.
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>

        retrofitHttpService.getMResumeCList(
            maps
        ).enqueue(object :
            Callback<MResumeCListBean> {
            override fun onResponse(
                call: Call<MResumeCListBean>,
                response: Response<MResumeCListBean>
            ) {
                try {
                    // The refresh and load-more indicators are stopped before the response code is
                    // checked, so they also stop for non-200 replies.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A null body throws here, and the catch below swallows it. The list, the
                    // empty view and the adapter are then left as they were.
                    if (response.body()!!.code == 200) {
                        // Page 1 means a refresh or a new search, so the list is replaced. Later
                        // pages are appended to what is already shown.
                        if (page <= 1) {
                            ItemList.clear()
                        }

                        if (response.body()!!.data != null) {
                            if (response.body()!!.data.list != null && response.body()!!.data.list.size > 0
                            ) {
                                ItemList.addAll(response.body()!!.data.list)
                            }
                            // A page_total that is not numeric makes toInt throw. The catch skips
                            // the rest of this block, including the adapter update.
                            if (!TextUtils.isEmpty(response.body()!!.data.page_total)) {
                                page_total =
                                    response.body()!!.data.page_total.toInt()
                            }
                        }
                    }

                    // The empty view depends on the whole accumulated list, not on this page
                    // alone. An empty later page keeps the earlier rows visible.
                    if (ItemList != null && ItemList.size > 0
                    ) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    officeItemPageAdapter.updatalist(ItemList)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<MResumeCListBean>, t: Throwable) {
                // A failure posts a "data_return" event, re-attaches the adapter with its current
                // rows and stops both indicators. The list is not cleared.
                EventBusUtil.sendEvent(Event("data_return", ""))
                findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }
}
