package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.location.Address
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import kotlinx.android.synthetic.main.fragment_home_user.*
import pub.devrel.easypermissions.EasyPermissions

class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {

    private var CityBean: MultiCityBean.DataBean? = null

    private lateinit var homeCertItemPageAdapter: HomeCertItemPageAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    /**
     * Starts as an empty non-null list and is rebuilt whenever the located city matches an entry.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean>? = ArrayList()

    // Resolves the located city name against the loaded city list; without a locality the
    // default city is stored instead.
    private fun startLocate() {
        try {
            LocationUtils.getInstance(activity).setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    val country: String? = address.countryName
                    val province: String? = address.adminArea
                    val city: String? = address.locality
                    val district: String? = address.subLocality
                    val street: String? = address.featureName
                    onDialogEnd()
                    var locality: String
                    try {
                        // The platform getter can return null. Assigning that to a non-null String
                        // throws, and the catch turns it into "", so the empty check below also
                        // covers a missing locality.
                        locality = address.locality
                    } catch (e: Exception) {
                        locality = ""
                    }
                    try {
                        // With no locality, the default ids are written under both key pairs
                        // (plain and "_c"). Readers of either pair then see the same city. The
                        // page is reset to 1 before the ads reload.
                        if (TextUtils.isEmpty(locality)) {
                            cityid = "76"
                            provinceid = "6"
                            ShareUtil(context).SetContent("home_city_id", cityid)
                            ShareUtil(context).SetContent("home_province_id", provinceid)
                            ShareUtil(context).SetContent("home_city_id_c", cityid)
                            ShareUtil(context).SetContent("home_province_id_c", provinceid)
                            page = 1
                            tv_location_select.text = "广州"
                            loadAdData()
                        } else {
                            // Only the 市 character is stripped, e.g. "深圳市" becomes "深圳". The bare
                            // name is what gets shown, stored and compared below.
                            if (!TextUtils.isEmpty(locality) && locality.contains("市")) {
                                locality = locality.replace("市", "")
                            }
                            ShareUtil(context).SetContent("home_city_id_name", locality)
                            tv_location_select.text = locality
                            // If the city list isn't loaded yet, initAreaData is called and no id
                            // matching happens in this call. cityid and provinceid keep their
                            // previous values.
                            if (CityBean == null) {
                                initAreaData()
                            } else if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(tv_location_select.text)) {
                                                // Only an exact name match sets the ids. Every
                                                // matching entry overwrites the ids and reloads the
                                                // ads, so if two entries share a name, the last one
                                                // wins.
                                                if (tv_location_select.text.equals(CityBean!!.city[i].list[j].name)) {
                                                    cityid = CityBean!!.city[i].list[j].id
                                                    provinceid = CityBean!!.city[i].list[j].pid
                                                    ShareUtil(context).SetContent("home_city_id_c", cityid)
                                                    ShareUtil(context).SetContent("home_province_id_c", provinceid)
                                                    ShareUtil(context).SetContent("home_city_id", cityid)
                                                    ShareUtil(context).SetContent("home_province_id", provinceid)
                                                    loadAdData()
                                                    // The list is cleared even when the matched city has
                                                    // no sub-areas, which leaves it empty. Otherwise
                                                    // "全部" with an empty id comes first, followed by the
                                                    // sub-areas in order. For example, 3 sub-areas give
                                                    // 4 entries.
                                                    AreaItemBeanList!!.clear()
                                                    if (CityBean!!.city[i].list[j].list != null
                                                        && CityBean!!.city[i].list[j].list.size > 0
                                                    ) {
                                                        val allAreaBean = AreaItemBean()
                                                        allAreaBean.id = ""
                                                        allAreaBean.name = "全部"
                                                        AreaItemBeanList!!.add(allAreaBean)
                                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                            val areaItemBean = AreaItemBean()
                                                            areaItemBean.id = CityBean!!.city[i].list[j].list[k].id
                                                            areaItemBean.pid = CityBean!!.city[i].list[j].list[k].pid
                                                            areaItemBean.name = CityBean!!.city[i].list[j].list[k].name
                                                            AreaItemBeanList!!.add(areaItemBean)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onGetLocation(lat: Double, lng: Double) {
                    if (Constant.isLog == "1") {
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View) {
        when (v) {
            tv_log_in -> {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "1"))
            }
            tv_location_select -> {
                startActivity(Intent(activity, SwitchCityActivity::class.java))
            }
            tv_filter -> {
                // The filter screen receives the full current filter state, plus this class name
                // and the tab index as a string. That lets it tell which list it is filtering.
                startActivity(
                    Intent(context, UserFilterEditActivity::class.java)
                        .putExtra("salary", salary)
                        .putExtra("cityname", cityname)
                        .putExtra("class_name", "HomeUserFragment")
                        .putExtra("class_name_tab", "$tab_position")
                        .putExtra("city_classid", cityid)
                        .putExtra("provinceid", provinceid)
                        .putExtra("welfare", welfare)
                        .putExtra("salary", salary)
                        .putExtra("cityname", cityname)
                        .putExtra("exp", exp)
                        .putExtra("edu", edu)
                        .putExtra("mun", mun)
                        .putExtra("reg_situation", reg_situation)
                        .putExtra("cert_type_son", cert_type_son)
                        .putExtra("join_type", join_type)
                        .putExtra("cert_type", cert_type)
                )
            }
            tv_area -> {
                // The popup is shown only if it has already been built. It is anchored at the
                // bottom with the full screen width and height as offsets.
                if (showAreaDialog != null) {
                    val outMetrics = DisplayMetrics()
                    val wm = requireActivity().windowManager
                    wm.defaultDisplay.getMetrics(outMetrics)
                    val screenWidth: Int = outMetrics.widthPixels//屏幕宽度
                    val screenHeight: Int = outMetrics.heightPixels//屏幕高度
                    showAreaDialog!!.showAtLocation(
                        layoutInflater.inflate(R.layout.fragment_home_user, null),
                        Gravity.BOTTOM, screenWidth, screenHeight
                    )

                }
            }
            ll_search -> {
                // The search screen takes only 0 (jobs) or 1 (certificates). Tab 2 is mapped to 0,
                // and tabs 0 and 1 pass through unchanged.
                tab_search = "$tab_position"
                if (tab_search == "2") {
                    tab_search = "0"
                }
                startActivity(Intent(activity, UserSearchActivity::class.java).putExtra("tab_search", tab_search))
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The pull-to-refresh spinner is stopped because switching tabs starts its own load with a
        // dialog.
        if (sw_layout != null) {
            sw_layout!!.isRefreshing = false
        }
        onDialogStart()
        val tabTag = tab!!.position
        when (tabTag) {
            0 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                // Tabs 0 and 1 show both the filter and area controls. Each resets page to 1
                // before loading, so the list starts from the first page.
                tv_filter!!.visibility = View.VISIBLE
                tv_area!!.visibility = View.VISIBLE
                tab_position = 0
                page = 1
                loadData()
                rv_view!!.adapter = homeOfficeItemPage

            }
            1 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )

                tv_filter!!.visibility = View.VISIBLE
                tv_area!!.visibility = View.VISIBLE
                tab_position = 1
                page = 1
                loadData2()
                rv_view!!.adapter = homeCertItemPageAdapter


            }
            2 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )

                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorAccent
                    )
                )
                // INVISIBLE keeps the filter's space in the layout, while GONE removes the area
                // control's space.
                tv_filter!!.visibility = View.INVISIBLE
                tv_area!!.visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()
                rv_view!!.adapter = homeJobFairEnterpriseAdapter
            }
            // Tab 3 does not switch the list. Its text is greyed and the indicator made
            // transparent so it doesn't look selected, then another screen opens with the current
            // cityid. tab_position, page and the adapter keep their previous values.
            3 -> {
                tab.parent!!.setTabTextColors(
                    ContextCompat.getColor(requireActivity(), R.color.co_66),
                    ContextCompat.getColor(requireActivity(), R.color.co_66)
                )
                tab.parent!!.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.transparent
                    )
                )
                startActivity(
                    Intent(requireActivity(), CompanyListLietouActivity::class.java)
                        .putExtra("cityid", cityid)
                )

            }
        }
    }

    /**
     * The dialogs, the popup and the banner are torn down here so none of them outlives the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ShowDownloadDialog != null) {
            ShowDownloadDialog!!.dismiss()
        }
        if (banner != null) {
            banner!!.destroy()
        }
        if (showAreaDialog != null) {
            showAreaDialog!!.dismiss()
        }
        if (showSwitchDialog2 != null) {
            showSwitchDialog2!!.dismiss()
        }

    }

    /**
     * tab_position only ever holds 0 to 2, set in onTabSelected.
     */
    private var ShowDownloadDialog: MainListItemDialog? = null

    private val rvJobList: MutableList<JobListBean> = ArrayList()
    private var page = 1
    private var cityid = ""
    var salary = ""
    var cityname = ""
    var reg_situation = ""
    private var tab_position = 0
    //tab_search 0 : 职位 ; 1 : 证书
    var tab_search = "0"
    private var welfare = ""
    private var edu = ""
    private var jobid = ""
    private var mun = ""
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""
    private var exp = ""
    private var provinceid = ""
    private var showAreaDialog: PopupWindow? = null
    private var showSwitchDialog2: MainListItemDialog? = null

    /**
     * This clears the filter fields and the job list. tab_position, page, exp, cert_type and
     * reg_situation are kept.
     */
    private fun getclearData() {
        salary = ""
        cityname = ""
        cityid = ""
        provinceid = ""
        welfare = ""
        edu = ""
        jobid = ""
        mun = ""
        cert_type_son = ""
        join_type = ""
        rvJobList.clear()
    }

}
