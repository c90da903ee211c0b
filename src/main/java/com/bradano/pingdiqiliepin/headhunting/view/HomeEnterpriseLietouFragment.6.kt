package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen with four tabbed lists sharing one RecyclerView, a banner, an area popup and a
 * filter screen.
 */
class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var page = 1
    private var tab_position = 0
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    private var adList: ArrayList<String> = ArrayList()
    private var cityid = ""
    private var three_cityid = ""
    private var salary = ""
    private var cityname = ""
    private var city_classid = ""
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""
    private var social_time = ""
    private var reg_situation = ""
    private var join_years = ""
    private var report = ""
    private var exp = ""
    private var cert_state = ""
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter
    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter
    private var showAreaDialog: PopupWindow? = null
    private var provinceid = ""
    private var adapter_Area: JobItemAreaAdapter? = null

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.tv_log_in)) {//登录
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_location_select)) {//切换城市
            startActivity(Intent(activity, SwitchCityActivity::class.java))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_filter)) {//筛选
            // Passes the current filter values plus this screen's name and the tab index as a
            // string, so the filter screen knows which list it is editing.
            startActivity(Intent(context, UserFilterEditActivity::class.java).putExtra("salary", salary).putExtra("cityname", cityname).putExtra("class_name", "HomeEnterpriseLietouFragment").putExtra("class_name_tab", tab_position.toString()).putExtra("city_classid", city_classid).putExtra("cert_state", cert_state).putExtra("welfare", welfare).putExtra("provinceid", provinceid).putExtra("exp", exp).putExtra("edu", edu).putExtra("mun", mun).putExtra("cert_type_son", cert_type_son).putExtra("join_type", join_type).putExtra("cert_type", cert_type).putExtra("social_time", social_time).putExtra("reg_situation", reg_situation).putExtra("report", report).putExtra("join_years", join_years))

        } else if (v == requireView().findViewById<TextView>(R.id.tv_area)) {//地区
            // Does nothing until the area popup has been built.
            showAreaDialog?.let {
                val metrics = DisplayMetrics()
                val windowManager = requireActivity().windowManager
                windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels

                val height = metrics.heightPixels

                showAreaDialog?.showAtLocation(layoutInflater.inflate(R.layout.fragment_home_user, null), Gravity.BOTTOM, width, height)
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.ll_search)) {//搜索
            startActivity(Intent(activity, EnterpriseSearchActivity::class.java).putExtra("tab_search", tab_position.toString()))
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Both controls are made visible first, then tabs 2 and 3 hide what they do not use. Tab 2
        // hides both; tab 3 hides only the area control.
        requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        onDialogStart()
        when (tab.position) {
            0 -> {
                tab_position = 0
                // Every tab switch restarts at page 1 before loading and swaps in that tab's
                // adapter.
                page = 1
                loadData()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage3
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
                tab_position = 3
                page = 1
                loadData4()
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage4
            }
        }
    }

    /**
     * Clears every filter value and the job list. cityid and three_cityid are not touched.
     */
    private fun getclearData() {
        salary = ""
        cityname = ""
        city_classid = ""
        welfare = ""
        edu = ""
        jobid = ""
        mun = ""
        cert_type_son = ""
        join_type = ""
        cert_type = ""
        social_time = ""
        reg_situation = ""
        report = ""
        exp = ""
        cert_state = ""
        join_years = ""
        provinceid = ""
        rvJobList.clear()
    }

    /**
     * 获取banner数据
     */
    private fun getBanner() {

        // TreeMap keeps the request parameters sorted by key.
        var map: MutableMap<String, String> = TreeMap()
        map["id"] = "129"

        // The cast throws ClassCastException if the returned map is not a TreeMap.
        val hashMap: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        retrofitHttpService.getAdAll(hashMap).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(call: Call<BannerItemBean>, response: Response<BannerItemBean>) {
                // Runs before the try block, so it happens whatever the response code and even if
                // the body is null.
                loadAdData()
                try {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // A null body throws here, and the empty catch swallows it, so the banner
                    // keeps its previous images.
                    if (response.body()!!.code == 200) {
                        // Both lists are cleared only on code 200; a 200 with null data sets the
                        // banner to an empty list.
                        BannerList.clear()
                        adList.clear()
                        if (response.body()!!.data != null) {
                            BannerList.addAll(response.body()!!.data)
                            for (i in 0 until BannerList.size) {
                                adList.add(BannerList[i].pic_url_format)
                            }
                        }
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.setDatas(adList)
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.notifyDataSetChanged()
                        // The page index is the image count plus one, e.g. 3 images gives 4.
                        requireView().findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).currentItem = adList.size + 1
                    }
                } catch (e: Exception) {

                }
            }

            // A failed request changes nothing: the banner keeps its old data and the refresh
            // state is left as it was.
            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {
            }

        })


    }

    /**
     * 区域弹窗
     */
    private fun AreaToastView(data: String) {
        var inflate: View = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            // Built once; later calls reuse the same popup instead of making a new one.
            showAreaDialog = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showAreaDialog?.animationStyle = R.style.DialogBottomEnter
            showAreaDialog?.isFocusable = true
            showAreaDialog?.isOutsideTouchable = true
            // 设置成透明
            showAreaDialog?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showAreaDialog?.width = WindowManager.LayoutParams.MATCH_PARENT
            showAreaDialog?.height = WindowManager.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val ll_top = inflate.findViewById<View>(R.id.ll_top) as LinearLayout

            val cl_item = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = inflate.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_jobArea = inflate.findViewById<View>(R.id.rv_jobArea) as RecyclerView
            val tv_switch_city = inflate.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }

            cl_item.setOnClickListener {
                showAreaDialog?.dismiss()
            }
            // Reset clears the selection and label but neither reloads the list nor closes the
            // popup.
            tv_reset.setOnClickListener {//重置
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)
            }
            tv_confirm.setOnClickListener {//确定
                // Cleared before rebuilding so ids from an earlier confirm do not pile up.
                three_cityid = ""
                showAreaDialog?.dismiss()
                var select_num = 0
                var nick_name = ""
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        select_num++
                        if (select_num == 1) {
                            nick_name += AreaItemBeanList[i].name + ","
                        }

                    }
                }
                // Drops the trailing comma, e.g. "12,15,," becomes "12,15" and "A," becomes "A".
                nick_name = MyUtil.trimBothEndsChars(nick_name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")

                // With areas A, B and C selected the label reads "A..." while three_cityid holds
                // all three ids.
                if (select_num > 1) {
                    nick_name += "..."
                }
                // With nothing selected, three_cityid stays empty and the label shows the
                // placeholder text.
                if (select_num == 0) {
                    nick_name = "区域选择"
                }
                if (!TextUtils.isEmpty(nick_name)) {
                    // When the label contains "全部", the id filter is dropped. Only the first
                    // selected name is checked.
                    if (nick_name.contains("全部")) {
                        three_cityid = ""
                    }
                }

                // Page goes back to 1 so the reloaded list starts from the first page under the
                // new area filter.
                page = 1
                requireView().findViewById<TextView>(R.id.tv_area).text = nick_name
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = true
                }
                // Any tab_position other than 0, 1 or 2 falls through to the fourth list's loader.
                if (tab_position == 0) {
                    loadData()
                } else if (tab_position == 1) {
                    loadData2()
                } else if (tab_position == 2) {
                    loadData3()
                } else {
                    loadData4()
                }

                // Stores cityid and provinceid, not the area ids chosen in this popup.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)

            }
            // On the first call adapter_Area is still null, so this does nothing until the adapter
            // exists.
            adapter_Area?.updatalist(AreaItemBeanList)
            // The grid adapter and its spacing decoration are set up only when the list has no
            // adapter yet, so the decoration is not stacked on repeat calls.
            if (rv_jobArea.adapter == null) {
                adapter_Area = JobItemAreaAdapter(requireActivity(), AreaItemBeanList)
                rv_jobArea.layoutManager = GridLayoutManager(context, 3)
                rv_jobArea.adapter = adapter_Area
                val divider = resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                rv_jobArea.addItemDecoration(
                        NormalVerGLRVDecoration(
                                divider,
                                color
                        )
                )
            } else {
                rv_jobArea.adapter = adapter_Area
            }


        } catch (e: Exception) {
        }
    }


}
