package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity

import pub.devrel.easypermissions.EasyPermissions

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {


    private var adapter_Area : JobItemAreaAdapter? = null
    private var showAreaDialog: PopupWindow? = null
    /**
     * Reset to 1 whenever the area filter changes.
     */
    private var page: Int = 1
    private var cityid: String = ""
    /**
     * Holds the comma-separated ids of the chosen districts. It is empty when none is chosen or
     * "全部" is chosen.
     */
    private var three_cityid: String = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()

    private fun AreaToastView( data: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content_area,null,false)
        // The PopupWindow is built only on the first call, using the view inflated on that call.
        // Later calls inflate a new view and bind listeners to it.
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                true
            )
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter    // 设置动画相对窗口的位置,往上升
            showAreaDialog!!.isFocusable = true //内部可以点击
            showAreaDialog!!.isOutsideTouchable = true //外部可以点击
            // Outside touches can only dismiss the popup when it has a background drawable, so a
            // transparent one is set.
            showAreaDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //不能删除 删除后外部不能点击
            showAreaDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity,1f)
        }
        try {

            val ll_content = view.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout

            var tv_reset_area = view.findViewById<View>(R.id.tv_reset_area) as TextView
            var tv_completed = view.findViewById<View>(R.id.tv_completed) as TextView
            val rv_areaList = view.findViewById<View>(R.id.rv_areaList) as RecyclerView
            val tv_switch_city = view.findViewById<View>(R.id.tv_switch_city) as TextView

            tv_switch_city.setOnClickListener {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }
            tv_reset_area.setOnClickListener {
                // Clears only the selection and the label. No reload happens until the completed
                // button is pressed.
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList.get(i).select = false
                }
                if (adapter_Area!=null)
                    adapter_Area!!.updatalist(AreaItemBeanList)
            }
            tv_completed.setOnClickListener {
                three_cityid = ""
                showAreaDialog!!.dismiss()
                var count = 0
                var name :String = ""
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList.get(i).select) {
                        // Joins the selected area ids with commas, e.g. ids 12 and 15 give
                        // "12,15,", trimmed below to "12,15".
                        three_cityid += AreaItemBeanList.get(i).id + ","
                        count += 1
                        // Only the first selected name is kept for the label; with two or more
                        // selections the label becomes "A..." instead of listing every name.
                        if (count==1)
                            name += AreaItemBeanList.get(i).name + ","
                    }
                }
                name = MyUtil.trimBothEndsChars(name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (count>1) {
                    name += "..."
                }

                var text = name
                if (count==0)
                    text = "区域选择"


                if (!TextUtils.isEmpty(text)) {
                    // The "全部" entry is list index 0, so when it is selected it is always the
                    // first name and lands in the label. Its id is empty, so clearing three_cityid
                    // here drops every district filter even if other districts were also ticked.
                    if (text.contains("全部")) {
                        three_cityid = ""
                    }
                }
                // The area filter changed, so paging restarts from the first page before
                // reloading.
                page = 1
                requireView().findViewById<TextView>(R.id.tv_area).text = text

                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.let {
                    it.isRefreshing = true
                }

                //判断是在xx的哪个界面
                if (tab_position == 0)
                    loadData()
                else if (tab_position == 1)
                    loadData2()
                else if (tab_position == 2)
                    loadData3()
                else
                    loadData4()

                // Saves the current city and province ids so they persist after the area selection
                // is confirmed.
                ShareUtil(context).SetContent("home_city_id",cityid)
                ShareUtil(context).SetContent("home_province_id",provinceid)
            }
            if (adapter_Area != null)
                adapter_Area!!.updatalist(AreaItemBeanList)

            // Sets up a 3-column grid that shares AreaItemBeanList with the adapter. Later edits
            // to that list are pushed through updatalist.
            if (rv_areaList.adapter == null) {
                adapter_Area = JobItemAreaAdapter(requireActivity(),AreaItemBeanList)
                rv_areaList.layoutManager = GridLayoutManager(context,3)
                rv_areaList.adapter = adapter_Area
                val dividerValue = context?.resources!!.getDimensionPixelSize(R.dimen.dp_10)
                val divider = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.co_tr))
                val mItemDecoration = NormalVerGLRVDecoration(dividerValue, divider)
                rv_areaList.addItemDecoration(mItemDecoration)


            } else {
                rv_areaList.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }


    }


    private var provinceid = ""
    private var tab_position: Int = 0
    private var CityBean: MultiCityBean.DataBean? =
        null

    private fun initAreaData() {
        // The city tree is read from cached JSON. If nothing is cached, getCity is called to fetch
        // it instead.
        var json = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(json)) {
            try {
                CityBean = Gson().fromJson(
                    json,
                    MultiCityBean.DataBean::class.java
                )

                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (w in 0 until CityBean!!.city.size) {
                        if ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                            for (e in 0 until (CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list.size) {

                                // The first pass matches the stored cityid against each city id.
                                // It sets the location label and saves the city name, id and
                                // province id.
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (cityid == ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).id) {
                                        requireView().findViewById<TextView>(R.id.tv_location_select).setText(
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                        )
                                        ShareUtil(context).SetContent(
                                            "home_city_id_name",
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                        )
                                        ShareUtil(context).SetContent("home_city_id", cityid)
                                        provinceid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        ShareUtil(context).SetContent(
                                            "home_province_id",
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        )
                                    }

                                }
                                // The second pass matches the label text against each city name.
                                // When the first pass has just set the label, the same entry
                                // matches here in the same iteration, so the district list is
                                // rebuilt for that city.
                                if (!TextUtils.isEmpty(
                                        requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                                    )
                                ) {
                                    if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).name) {
                                        cityid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).id
                                        provinceid =
                                            ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).pid
                                        ShareUtil(context).SetContent("home_city_id", cityid)
                                        ShareUtil(context).SetContent(
                                            "home_province_id",
                                            provinceid
                                        )

                                        // The district list is replaced only when a city matches.
                                        // With no match, the previous entries stay.
                                        AreaItemBeanList.clear()
                                        if (((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list != null && ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size > 0) {
                                            // A leading "全部" entry with an empty id is added, but
                                            // only when the city has districts. A city without
                                            // districts leaves the list empty.
                                            val data_area = AreaItemBean()
                                            data_area.id = ""
                                            data_area.name = "全部"
                                            AreaItemBeanList.add(data_area)
                                            for (i in 0 until ((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size) {
                                                val data_area = AreaItemBean()
                                                data_area.id =
                                                    ((((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list[i]) as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).id
                                                data_area.name =
                                                    ((((CityBean!!.city[w] as MultiCityBean.DataBean.CityBean).list[e] as MultiCityBean.DataBean.CityBean.ListBeanX).list[i]) as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
                                                AreaItemBeanList.add(data_area)
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    //未选出城市时默认使用广州
                    if (TextUtils.isEmpty(
                            requireView().findViewById<TextView>(R.id.tv_location_select).text.toString()
                        )
                    ) {
                        // These fixed ids go together with the "广州" label. three_cityid is cleared
                        // so no earlier district filter carries over to the default city.
                        provinceid = "6"
                        cityid = "76"
                        three_cityid = ""
                        requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                    }
                }

            } catch (e: Exception) {

            }
            // This runs whenever cached JSON exists, even if parsing above threw and was
            // swallowed.
            loadAdData()

        } else {
            getCity()
        }

    }



}
