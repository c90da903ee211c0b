package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseMyCollectionAdapter
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen listing the enterprise's saved favourites, one list per tab, narrowed by optional filter
 * fields; every filter string stays empty until set, and empty ones are never sent.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * One-based page index; a value of 1 or less makes the next successful response replace the
     * list instead of appending to it.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Page count as last reported by the server, kept at 1 until a response carries a non-empty
     * page_total.
     */
    private var page_total: Int = 1
    private var cityid: String = ""

    /**
     * Selected job ids, joined into jobid by loadData.
     */
    private var rv_job_r_id: MutableList<String>? = ArrayList()
    private var cert_type_son: String = ""
    private var three_cityid: String = ""
    private var keyword: String = ""
    private var mun: String = ""
    private var jobid: String = ""
    private var exp: String = ""
    private var edu: String = ""
    private var welfare: String = ""
    private var cityname: String = ""
    private var salary: String = ""
    private var city_classid: String = ""
    private var join_years: String = ""
    private var report: String = ""
    private var join_type: String = ""
    private var social_time: String = ""
    private var reg_situation: String = ""
    private var cert_type: String = ""
    /**
     * Selected certificate ids, joined into both cert_type and cert_type_son by loadData.
     */
    private var rv_cert_r_id: MutableList<String>? = ArrayList()
    private var tab_position: Int = 0


    private var showJobOccupationDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var certStatetViewDialog: PopupWindow? = null
    private lateinit var officeItemPageAdapter: EnterpriseMyCollectionAdapter
    private var ItemList: MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean> = arrayListOf()

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Views are matched by comparing v with the view looked up by id. Each popup opens only if it
     * has already been built; otherwise the tap does nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_certificate_type_tab)) {
            if (certStatetViewDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                certStatetViewDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_cooperation_years_tab)) {
            if (showJoinYearsDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_cooperation_method_tab)) {
            if (showCooperationDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_more_tab)) {
            if (showEduDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_salary_tab)) {
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_location_tab)) {
            // Shares showAreaDialog with the tv_area branch below, so both tabs open the same
            // popup.
            if (showAreaDialog != null) {
                val outMetrics = DisplayMetrics()
                val defaultDisplay = windowManager

                defaultDisplay!!.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_position_tab)) {// 附加筛选-岗位弹框
            if (showJobOccupationDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit, null
                    ), Gravity.BOTTOM, width, height
                )
            }

        } else if (v == findViewById<TextView>(R.id.tv_area)) {// 所在地区弹框
            if (showAreaDialog != null) {
                val outMetrics = DisplayMetrics()
                val defaultDisplay = windowManager
                defaultDisplay!!.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_enterprise_my_collection, null
                    ),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }

        } else if (v == findViewById<ImageView>(R.id.iv_back)) {// 返回
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {// 筛选
            // The tab position is sent as a string, e.g. tab 0 becomes "0".
            startActivity(
                Intent(context, UserFilterEditActivity::class.java).putExtra(
                    "salary", salary
                ).putExtra("cityname", cityname).putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", "" + tab_position)
                    .putExtra("city_classid", city_classid).putExtra("welfare", welfare)
            )
        }
    }

    /**
     * Builds the request from the current page and the non-empty filters, then loads that page.
     */
    private fun loadData() {
        // The loop puts a comma before every id, so ["3","7"] builds ",3,7", and the commas are
        // handed to trimBothEndsChars to strip from the ends. An empty or null list leaves the
        // previous jobid untouched.
        if (rv_job_r_id != null && rv_job_r_id!!.size > 0) {
            var p = ""
            for (i in rv_job_r_id!!.indices) {
                p += "," + rv_job_r_id!!.get(i)
            }
            p = MyUtil.trimBothEndsChars(p, ",")
            jobid = p
        }
        // TreeMap keeps the parameter keys in sorted order.
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize
        if (!TextUtils.isEmpty(salary))
            map["salary"] = salary
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(report))
            map["report"] = report
        if (!TextUtils.isEmpty(cityid)) map["cityid"] = cityid
        if (!TextUtils.isEmpty(three_cityid))
            map["three_cityid"] = three_cityid
        if (!TextUtils.isEmpty(edu)) map["edu"] = edu
        if (!TextUtils.isEmpty(jobid)) map["job_post"] = jobid
        if (!TextUtils.isEmpty(mun)) map["mun"] = mun
        if (!TextUtils.isEmpty(exp)) map["exp"] = exp
        if (!TextUtils.isEmpty(salary)) map["salary"] = salary

        // The same joined string feeds both cert_type and cert_type_son. An empty list keeps their
        // earlier values.
        if (rv_cert_r_id != null && rv_cert_r_id!!.size > 0) {
            var p = ""
            for (i in rv_cert_r_id!!.indices) {
                p += "," + rv_cert_r_id!!.get(i)
            }
            p = MyUtil.trimBothEndsChars(p, ",")
            cert_type = p
            cert_type_son = p
        }
        if (!TextUtils.isEmpty(cert_type_son))
            map["cert_type_son"] = cert_type_son
        if (!TextUtils.isEmpty(cert_type))
            map["cert_type"] = cert_type
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(keyword))
            map["keyword"] = keyword

        if (!TextUtils.isEmpty(join_years)) map["join_years"] = join_years
        // the server's type is one-based, the tab position zero-based
        map["type"] = "" + (tab_position + 1)
        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        var maptemp = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // With no stored token, onDialogEnd runs and the request is sent without a token key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            maptemp["token"] = ShareUtil(context).GetContent("token")
        else
            onDialogEnd()
        retrofitHttpService.getMCompanyMyFavouriteList(
            maptemp
        ).enqueue(object : Callback<MCompanyMyFavouriteListBean> {
            override fun onResponse(
                call: Call<MCompanyMyFavouriteListBean>,
                response: Response<MCompanyMyFavouriteListBean>
            ) {
                try {
                    // Both indicators are stopped, because this response may answer either a
                    // pull-to-refresh or a load-more.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }
                    // Only code 200 changes ItemList. Any other code still re-binds the adapter
                    // below with the items already held.
                    if (response.body()!!.code == 200) {/*刷新第一页,先清空列表*/
                        if (page <= 1) {
                            ItemList.clear()
                        }
                        val data = response.body()!!.data
                        if (data != null) {
                            if (data.list != null && data.list!!.size > 0) {
                                ItemList.addAll(data.list)
                            }
                            // A non-numeric page_total throws NumberFormatException. The catch
                            // below absorbs it, so the adapter is not updated for that response.
                            if (!TextUtils.isEmpty(data.page_total))
                                page_total = data.page_total.toInt()
                        }
                    }
                    // The adapter is given the current tab position as a string, e.g. tab 1
                    // becomes "1".
                    officeItemPageAdapter.updatalist(ItemList)
                    officeItemPageAdapter.setType("" + tab_position)
                    findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
                } catch (ex: Exception) {
                }
            }

            // A failed call only stops the indicators; ItemList, page and page_total are left as
            // they were.
            override fun onFailure(call: Call<MCompanyMyFavouriteListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                }
            }
        })
    }


}
