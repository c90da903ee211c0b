package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var tab_position = 0 //tab选择的条目
    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> =
        ArrayList()

    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter
    private var page = 1

    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var page_num = 1


    private var three_cityid = ""
    private var showAreaDialog: PopupWindow? = null
    private var AreaItemBeanList: MutableList<AreaItemBean> =
        ArrayList()
    private var adapter_Area: JobItemAreaAdapter? = null
    private var keyword = ""
    private var temporary_cityid = "" //临时保存cityid
    private var provinceid = "" //定位省份


    private fun loadData3() {
        // A TreeMap keeps the query parameters sorted by key.
        val map: MutableMap<String, String> =
            TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        // Empty filters are left out of the query rather than sent as blank values.
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        //区域
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword
        }
        val map2 =
            Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added after the shared parameters, and only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2.put(
                "token",
                ShareUtil(context).GetContent("token")
            )
        }
        retrofitHttpServiceLietou.getCompanyIndexListLietou(map2)
            .enqueue(object : Callback<CompanyIndexListBean> {
                override fun onResponse(
                    call: Call<CompanyIndexListBean>,
                    response: Response<CompanyIndexListBean>
                ) {
                    try {
                        onDialogEnd()
                        if (findViewById<View?>(R.id.sw_layout) != null) {
                            findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                false
                        }
                        if (findViewById<View?>(R.id.refresh_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }
                        // Page 1 or lower means a fresh load, so earlier results are dropped.
                        // Later pages append to the list.
                        if (page <= 1) {
                            ItemList3.clear()
                        }
                        // A null body throws here. The empty catch swallows it, and the
                        // empty-state and adapter steps below still run.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data = response.body()!!.data
                                if (data.list != null && data.list.size > 0) {
                                    ItemList3.addAll(data.list)
                                }
                                if (!TextUtils.isEmpty(data.page_total)) {
                                    // These are updated only when the server sends a non-empty
                                    // value. Otherwise the previous page_total and page_num stay.
                                    // A non-numeric value throws, and the catch skips the rest of
                                    // this block.
                                    page_total = Integer.parseInt(data.page_total)
                                }
                                if (!TextUtils.isEmpty(data.page_num)) {
                                    page_num = Integer.parseInt(data.page_num)
                                }
                                // The server hint is hidden by default. It is shown again only
                                // when is_list is "1", with its text cleared and then set from
                                // list_tips if that is non-empty.
                                findViewById<LinearLayout>(R.id.ll_item_no_data).visibility =
                                    View.GONE
                                if (data.is_list != null && data.is_list == "1") {
                                    if (data.is_list != null && data.is_list == "1") {
                                        findViewById<LinearLayout>(R.id.ll_item_no_data).visibility =
                                            View.VISIBLE
                                    }
                                    findViewById<TextView>(R.id.tv_item_no_data).setText("")
                                    if (!TextUtils.isEmpty(data.list_tips)) {
                                        findViewById<TextView>(R.id.tv_item_no_data).setText(data.list_tips)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // The empty placeholder depends only on the accumulated list, so it also
                    // reflects earlier pages after a failed or malformed response.
                    if (ItemList3 != null && ItemList3.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                    }
                    try {
                        // The adapter is set on the list again after every response, not only on
                        // the first one.
                        homeOfficeItemPage3!!.updatalist(ItemList3)
                        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage3
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<CompanyIndexListBean>,
                    t: Throwable
                ) {
                    // A failure only stops the refresh indicators and the dialog. The list and the
                    // page counters are left unchanged.
                    if (findViewById<View?>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                            false
                    }
                    if (findViewById<View?>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    onDialogEnd()
                }
            })
    }

    /**
     * 显示城市
     *
     */
    private fun AreaToastView(data: String) {
        val inflater = LayoutInflater.from(context)
        //渲染布局
        val contentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        // The popup is built only once and reused on later calls.
        if (showAreaDialog == null) {
            showAreaDialog =
                PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, -1, true)
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            showAreaDialog!!.isFocusable = true
            // Together with the transparent background drawable set below, this lets a touch
            // outside the popup dismiss it.
            showAreaDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(Color.TRANSPARENT)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.width = WindowManager.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = WindowManager.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val ll_item = contentView.findViewById<View>(R.id.ll_item) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_view = contentView.findViewById<View>(R.id.rv_view) as RecyclerView
            val tv_switch_city = contentView.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener { v ->
                val intent = Intent(context, SwitchCityActivity::class.java)
                startActivity(intent)
            }
            cl_item.setOnClickListener { v -> showAreaDialog!!.dismiss() }
            // Clear resets the district filter and restores cityid from temporary_cityid if one
            // was saved. It neither reloads nor dismisses; Confirm does that.
            tv_clear.setOnClickListener { v ->
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) adapter_Area!!.updatalist(
                    AreaItemBeanList
                )
            }
            tv_confirm.setOnClickListener { v ->
                var areastr = ""
                three_cityid = ""
                showAreaDialog!!.dismiss()
                var i_count_select = 0
                // three_cityid collects the ids of all selected districts. The label keeps only
                // the first selected name. For example, selecting ids 5 and 9 named A and B gives
                // three_cityid "5,9" and the label "A...".
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        i_count_select += 1
                        if (i_count_select == 1) {
                            areastr += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                areastr = MyUtil.trimBothEndsChars(areastr, ",") //去除首尾特定字符
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (i_count_select > 1) {
                    areastr += "..."
                }
                // With nothing selected, three_cityid ends up empty and is left out of the next
                // query.
                if (i_count_select == 0) {
                    areastr = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(areastr)
                if (findViewById<View?>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                // Tab 0 reloads with loadData, tab 1 with loadData2, and any other tab with
                // loadData3.
                when (tab_position) {
                    0 -> loadData()
                    1 -> loadData2()
                    else -> loadData3()
                }
                // The chosen city and province are stored after the reload has been started.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
            }
            // An existing adapter gets the current selection state before it is shown again.
            if (adapter_Area != null) adapter_Area!!.updatalist(
                AreaItemBeanList
            )
            // The grid and the divider decoration are set up only the first time. Adding the
            // decoration again would stack extra spacing.
            if (rv_view.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                rv_view.layoutManager = GridLayoutManager(context, 3)
                rv_view.adapter = adapter_Area
                val mDividerHeight =
                    context?.resources!!.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable: Drawable = ColorDrawable(color)
                rv_view.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mDividerHeight,
                        drawable
                    )
                )
            } else {
                rv_view.adapter = adapter_Area
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
