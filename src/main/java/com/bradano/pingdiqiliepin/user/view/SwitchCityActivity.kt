/*
 * Lets the user pick a city in one of four ways: from a two-level list (groups on the left, their
 * cities in a three-column grid on the right), from hot cities fetched from the server, from
 * recently picked cities kept in a local SQLite database, or from the device's current locality.
 * The pick is reported by posting an Event whose code depends on the tagClass extra, and then the
 * activity finishes. The city tree comes from a JSON copy cached through ShareUtil, or from the
 * network when that copy is missing or unreadable, and is flattened into AllCityList so names can
 * be matched back to ids. Adapter clicks arrive as Events in onEventReceived, which either swaps
 * the right-hand panel or records and posts the choice. Locating only starts after a consent
 * dialog and the location permissions, tracked by the FIRST and positionFirst flags in the Sysini1
 * preferences.
 */
package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.utils.MySQLiteHelper
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.bradano.pingdiqiliepin.user.adapter.SwitchCityLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.SwitchCityRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.SwitchHisCityRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.SwitchHotCityRightAdapter

import java.util.Collections
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener for the back button and the current-location label, and
 * PermissionCallbacks so EasyPermissions can report how the location request ended.
 */
class SwitchCityActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreate before initData and loadHotData run, because both may send requests
     * through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var switchCityLeftAdapter: SwitchCityLeftAdapter
    private lateinit var switchCityRightAdapter: SwitchCityRightAdapter
    private lateinit var switchHisCityRightAdapter: SwitchHisCityRightAdapter
    private lateinit var switchHotCityRightAdapter: SwitchHotCityRightAdapter
    /**
     * The whole parsed city tree. It is null until initData or getCity has parsed it, and
     * onEventReceived dereferences it with !! when a left item is clicked.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Index 0 holds the common-use placeholder added in initView, which has no id, and the loaded
     * groups follow it; the catch in initData depends on that slot when it trims the list.
     */
    private var CityLeftList = mutableListOf<MultiCityBean.DataBean.CityBean>()
    /**
     * Children of the group last picked on the left, shown in the rv_city_r grid.
     */
    private var CityRightList = mutableListOf<MultiCityBean.DataBean.CityBean.ListBeanX>()
    /**
     * Rebuilt from scratch on each setHistorySearch call from the stored names that match
     * AllCityList.
     */
    private var HistRightList = mutableListOf<MultiCityBean.DataBean.CityBean.ListBeanX>()
    private var HotCityItemList = mutableListOf<HotCityBean.DataBean>()
    private var provinceid = ""
    /**
     * A flat list of every second-level entry across all groups, used to turn a stored or located
     * city name back into its id and pid.
     */
    private var AllCityList = mutableListOf<MultiCityBean.DataBean.CityBean.ListBeanX>()

    /* 数据库 */
    var mySQLiteHelper: MySQLiteHelper? = null
    /**
     * Read from the launching intent in onCreate. "UserAim" and "UserSearch" each select their own
     * event code for the result; onClick sends switch_city_right_l for any other value.
     */
    private var tagClass = ""
    private var searchHistoryEntityList = mutableListOf<String>()
    /**
     * Only replaces the stored intent. tagClass is read in onCreate, so the extra of a later
     * intent does not change it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Both outcomes clear positionFirst. After the first answer, the rationale dialog's confirm
     * button stops re-requesting, and onCreate shows the settings hint instead of the
     * enable-location hint.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        val sharedPreferences2 = getSharedPreferences("Sysini1", MODE_PRIVATE)
        sharedPreferences2.edit().putBoolean("positionFirst", false).commit()
    }

    /**
     * Mirrors onPermissionsGranted: a denial also ends the first-request phase.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val sharedPreferences2 = getSharedPreferences("Sysini1", MODE_PRIVATE)
        sharedPreferences2.edit().putBoolean("positionFirst", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sysini1 holds FIRST (consent dialog not yet accepted, default true), positionFirst
        // (location permission not yet answered, default true) and BAIDU.
        val sharedPreferences = getSharedPreferences("Sysini1", MODE_PRIVATE)
        var isFirst = sharedPreferences.getBoolean("FIRST", true)
        // Once consent has been given but a location permission is missing, the rationale dialog
        // is shown before the layout is even set.
        if (!isFirst) {
            if (!EasyPermissions.hasPermissions(this, *PERMS)) {
                permissionToastView2("")
            }
        }
        setContentView(R.layout.activity_user_switch_city)
        findViewById<TextView>(R.id.tv_current_location).setOnClickListener(this)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        if (intent != null) {
            if (intent.getStringExtra("tagClass") != null) tagClass =
                intent.getStringExtra("tagClass") ?: ""
        }
        // Opens the database file searchCity.db at version 1. It stores the names of picked
        // cities, which setHistorySearch reads back.
        mySQLiteHelper = MySQLiteHelper(this, "searchCity.db", null, 1)
        // initView must run first, because it creates the adapters that initData, loadHotData and
        // their callbacks update.
        initView()
        initData()
        loadHotData()
        val isGPSEnable = MyUtil.isLocationServicesAvailable(context)
        // With location services on, a user who has not accepted the consent dialog sees it now;
        // otherwise locating starts only if both location permissions are already held. Exceptions
        // are swallowed so a location failure never stops the screen from opening.
        if (isGPSEnable) {
            try {
                isFirst = sharedPreferences.getBoolean("FIRST", true)
                if (isFirst) {
                    ToastView("")
                } else {
                    if (EasyPermissions.hasPermissions(this, *PERMS)) startLocate()
                }
            } catch (e: Exception) {
            }
        } else {
            // With location services off, the first-time message asks the user to turn location
            // on; after a permission answer has been recorded, the message points to the app's
            // location permission in settings.
            val positionFirst = sharedPreferences.getBoolean("positionFirst", true)
            if (positionFirst) ToastUtil.showToast(context, "获取位置失败，请开启定位功能") else ToastUtil.showToast(
                context,
                "获取位置失败，请开前往设置开启应用的定位权限"
            )
        }
    }

    /**
     * Rationale text that EasyPermissions shows when it requests the location permissions.
     */
    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    /**
     * Request code for the location request; the permission callbacks above do not check it.
     */
    val PERMISSION_STORAGE_CODE = 10001
    /**
     * Both coarse and fine location must be held for hasPermissions to pass.
     */
    var PERMS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Rebuilds the recently-visited grid by matching stored names against AllCityList, so it has
     * to run after AllCityList is filled. When AllCityList is empty nothing matches and the grid
     * is cleared.
     */
    private fun setHistorySearch() {
        //赋值搜索历史
        HistRightList.clear()
        val list = mySQLiteHelper!!.queryList()
        searchHistoryEntityList = list
        if (searchHistoryEntityList.size > 0) {
            // The query result is reversed in place before its first entries are taken.
            Collections.reverse(searchHistoryEntityList)

            //最多取六条数据
            if (searchHistoryEntityList.size > 6) {
                for (i in 0..5) {
                    val title = searchHistoryEntityList.get(i)
                    if (!TextUtils.isEmpty(title)) {
                        if (AllCityList.size > 0) {
                            val size2 = AllCityList.size
                            for (i in 0..<size2) {
                                if (title.toString() == AllCityList.get(i).name.toString()) {
                                    // A new bean with only id, pid and name copied is added, not
                                    // the AllCityList entry itself.
                                    val cityrBean =
                                        MultiCityBean.DataBean.CityBean.ListBeanX()
                                    cityrBean.id = AllCityList.get(i).id
                                    cityrBean.pid = AllCityList.get(i).pid
                                    cityrBean.name = AllCityList.get(i).name
                                    HistRightList.add(cityrBean)
                                }
                            }
                        }
                    }

                }
            } else {
                val size = searchHistoryEntityList.size
                for (i in 0..<size) {
                    val title = searchHistoryEntityList.get(i)
                    if (!TextUtils.isEmpty(title)) {
                        if (AllCityList.size > 0) {
                            val size2 = AllCityList.size
                            for (i in 0..<size2) {
                                if (title.toString() == AllCityList.get(i).name.toString()) {
                                    val cityrBean =
                                        MultiCityBean.DataBean.CityBean.ListBeanX()
                                    cityrBean.id = AllCityList.get(i).id
                                    cityrBean.pid = AllCityList.get(i).pid
                                    cityrBean.name = AllCityList.get(i).name
                                    HistRightList.add(cityrBean)
                                }
                            }
                        }
                    }
                }
            }
        }
        switchHisCityRightAdapter.updatalist(HistRightList)
    }

    /**
     * Registers a callback on the shared LocationUtils instance. The address callback fills the
     * current-location label, which onClick later reads as the chosen city.
     */
    private fun startLocate() {
        try {
            val intance: LocationUtils = LocationUtils.getInstance(this@SwitchCityActivity)
            intance.setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    val countryName: String? = address.countryName
                    val adminArea: String? = address.adminArea
                    val locality: String? = address.locality
                    val subLocality: String? = address.subLocality
                    val featureName: String? = address.featureName
                    Log.e(
                        "定位地址",
                        "${countryName}~~~~~~~~~~~~~~~~${adminArea}~~~~~~~~~~~~~~~~${locality}~~~~~~~~~~~~~~~~${subLocality}~~~~~~~~~~~~~~~~${featureName}"
                    )
                    onDialogEnd()
                    try {
                        val city = try {
                            address.locality.toString()
                        } catch (ex: Exception) {
                            ""
                        }
                        // Every "市" is removed from the locality, so "杭州市" becomes "杭州". The label
                        // then shows the bare name that onClick compares against AllCityList
                        // names.
                        if (!TextUtils.isEmpty(city)) {
                            var getlocaltion =
                                if (!TextUtils.isEmpty(city) && city.contains("市")) city.replace(
                                    "市",
                                    ""
                                ) else city
                            // The label is only overwritten when a non-empty locality arrives;
                            // otherwise it keeps its previous text.
                            findViewById<TextView>(R.id.tv_current_location).setText(getlocaltion)
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onGetLocation(lat: Double, lng: Double) {
                    // Coordinates are only logged when Constant.isLog is "1".
                    if (Constant.isLog == "1") Log.e(
                        "定位经纬度",
                        "${lat}~~~~~~~~~~~~~~~~${lng}"
                    )
                }
            })
        } catch (_: Exception) {
        }
    }

    /**
     * Dismisses either dialog that may still be showing so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        permissionShowDialog2?.dismiss()
    }

    private fun initView() {

        // Placeholder group with the txt_common_use title and no id. Selecting it makes
        // switch_city_left show the hot and history view instead of the right grid.
        val cityBean = MultiCityBean.DataBean.CityBean()
        cityBean.name = getString(R.string.txt_common_use)
        CityLeftList.add(cityBean)
        switchCityLeftAdapter =
            SwitchCityLeftAdapter(this.context, CityLeftList)
        findViewById<RecyclerView>(R.id.rv_city_l).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_city_l).setAdapter(switchCityLeftAdapter)
        findViewById<RecyclerView>(R.id.rv_city_l).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

        switchCityRightAdapter =
            SwitchCityRightAdapter(this.context, CityRightList)
        // Cities of the selected group are laid out three per row; the hot and recent grids use
        // the same layout.
        findViewById<RecyclerView>(R.id.rv_city_r).setLayoutManager(GridLayoutManager(context, 3))
        findViewById<RecyclerView>(R.id.rv_city_r).setAdapter(switchCityRightAdapter)
        findViewById<RecyclerView>(R.id.rv_city_r).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))

            )
        )
        switchHotCityRightAdapter =
            SwitchHotCityRightAdapter(this.context, HotCityItemList)
        findViewById<RecyclerView>(R.id.rv_hot_city).setLayoutManager(GridLayoutManager(context, 3))
        findViewById<RecyclerView>(R.id.rv_hot_city).setAdapter(switchHotCityRightAdapter)
        findViewById<RecyclerView>(R.id.rv_hot_city).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))

            )
        )
        switchHisCityRightAdapter =
            SwitchHisCityRightAdapter(this.context, HistRightList)
        findViewById<RecyclerView>(R.id.rv_recently_visited).setLayoutManager(
            GridLayoutManager(
                context,
                3
            )
        )
        findViewById<RecyclerView>(R.id.rv_recently_visited).setAdapter(switchHisCityRightAdapter)
        findViewById<RecyclerView>(R.id.rv_recently_visited).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))

            )
        )
        // The screen starts on the hot/history scroll view; switch_city_left events swap it with
        // the right-hand grid.
        findViewById<RecyclerView>(R.id.rv_city_r).setVisibility(View.GONE)
        findViewById<NestedScrollView>(R.id.nsv_view).setVisibility(View.VISIBLE)
    }

    private fun initData() {
        // A cached copy of the city tree, written by getCity, spares the network request.
        if (!TextUtils.isEmpty(ShareUtil(context, "public_city").GetContent("all_city"))) {
            val getAll_city = ShareUtil(context, "public_city").GetContent("all_city")
            // If the cached JSON fails to parse or has null lists, the left list is cut back to the
            // common-use entry and the city data is fetched from the network.
            try {
                CityBean =
                    Gson().fromJson(getAll_city, MultiCityBean.DataBean::class.java)
                // The groups are appended after the placeholder at index 0.
                val size = CityBean!!.city.size
                for (i in 0..<size) {
                    CityLeftList.add(CityBean!!.city.get(i))
                }
                val size2 = CityBean!!.city.size
                for (i in 0..<size2) {
                    val listData = mutableListOf<String>()
                    val listcity = mutableListOf<MutableList<String>>()
                    val size3 = CityBean!!.city.get(i).list.size
                    for (y in 0..<size3) {
                        listData.add(CityBean!!.city.get(i).list.get(y).name)
                        val listCityBeanX = mutableListOf<String>()
                        // A third level that is null or empty is stood in for by a single empty
                        // name.
                        if (CityBean!!.city.get(i).list.get(y).list != null && CityBean!!.city.get(i).list.get(y).list.size != 0) {
                            val size4 = CityBean!!.city.get(i).list.get(y).list.size
                            for (z in 0..<size4) {
                                listCityBeanX.add(CityBean!!.city.get(i).list.get(y).list.get(z).name)
                            }
                        } else {
                            listCityBeanX.add("")
                        }
                        listcity.add(listCityBeanX)
                    }
                    // AllCityList is cleared and refilled from all groups on each pass of the
                    // outer loop, so after the loop it holds each second-level entry exactly once.
                    if (AllCityList != null) AllCityList.clear()
                    val size4 = CityBean!!.city.size
                    for (j in 0..<size4) {
                        if (CityBean!!.city.get(j).list != null && CityBean!!.city.get(j).list.size > 0) {
                            val size5 = CityBean!!.city.get(j).list.size
                            for (y in 0..<size5) {
                                AllCityList.add(CityBean!!.city.get(j).list.get(y))
                            }
                        }
                    }
                }
                //加入数据
                switchCityLeftAdapter.updatalist(CityLeftList)
                //加入搜索历史
                setHistorySearch()
            } catch (e: Exception) {
                // Keeps only index 0, the placeholder, so the groups that getCity appends are not
                // doubled by any that were added before the failure.
                CityLeftList.subList(1, CityLeftList.size).clear()
                getCity()
            }
        } else {
            getCity()
        }
    }

    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_current_location)) {
            // Without both location permissions the tap only starts the request and returns; the
            // label is not treated as a choice.
            if (!EasyPermissions.hasPermissions(this, *PERMS)) {
                EasyPermissions.requestPermissions(
                    this,
                    PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE,
                    *PERMS
                )
                return
            }
            // The label text is stored in history even when it matches no city.
            val locatonCity = findViewById<TextView>(R.id.tv_current_location).text.toString()
            mySQLiteHelper!!.addData(locatonCity)
            // If no name matches, the bean is posted with only its default field values; if
            // several match, the last one wins.
            val cityrBean = MultiCityBean.DataBean.CityBean.ListBeanX()
            if (!TextUtils.isEmpty(locatonCity)) {
                if (AllCityList.size > 0) {
                    val size2 = AllCityList.size
                    for (i in 0..<size2) {
                        if (locatonCity.toString() == AllCityList.get(i).name.toString()) {
                            cityrBean.id = AllCityList.get(i).id
                            cityrBean.pid = AllCityList.get(i).pid
                            cityrBean.name = AllCityList.get(i).name
                        }
                    }
                }
            }
            // Picks the event code from tagClass: UserAim and UserSearch get their own codes, and
            // everything else, including an empty tagClass, gets switch_city_right_l.
            if (!TextUtils.isEmpty(tagClass)) {
                if (tagClass == "UserAim") {
                    val id = Event(
                        "switch_city_right_l_aim",
                        cityrBean
                    )
                    EventBusUtil.sendEvent(id)
                } else if (tagClass == "UserSearch") {
                    val id = Event(
                        "switch_city_right_l_search",
                        cityrBean
                    )
                    EventBusUtil.sendEvent(id)
                } else {
                    val id = Event(
                        "switch_city_right_l",
                        cityrBean
                    )
                    EventBusUtil.sendEvent(id)
                }
            } else {
                val id = Event(
                    "switch_city_right_l",
                    cityrBean
                )
                EventBusUtil.sendEvent(id)
            }
            finish()
        }
    }

    /**
     * Fetches hot cities with only the constant parameters added by Constant.putAddConstantParams.
     */
    private fun loadHotData() {
        val parsmap = TreeMap<String, String>()
        val header: TreeMap<String, String> =
            Constant.putAddConstantParams(parsmap) as TreeMap<String, String>
        val observable = retrofitHttpService.getHotCity(header)
        observable.enqueue(object : Callback<HotCityBean> {
            override fun onResponse(
                call: Call<HotCityBean>,
                response: Response<HotCityBean>
            ) {
                // Called on both success and failure, before the body is inspected.
                onDialogEnd()
                try {
                    // A missing body throws on !!. Like a non-200 code, it leaves the hot grid
                    // unchanged, because the catch is empty.
                    if (response.body()!!.code == 200) {
                        val body = response.body()!!.data
                        if (body != null) {
                            // The list is cleared and refilled in place, and only
                            // notifyDataSetChanged is called, unlike the other grids, which go
                            // through updatalist.
                            if (HotCityItemList != null) HotCityItemList.clear()
                            HotCityItemList.addAll(body)
                            switchHotCityRightAdapter.notifyDataSetChanged()
                        }
                    }
                } catch (ee: Exception) {
                }
            }

            override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun getCity() {
        val parsmap = TreeMap<String, String>()
        // r_type is set to "1" for this request, next to the constant parameters.
        parsmap.put("r_type", "1")
        val header: TreeMap<String, String> =
            Constant.putAddConstantParams(parsmap) as TreeMap<String, String>
        val observable = retrofitHttpService.getMultiCity(header)
        observable.enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    // With code 200, the left list and history are refreshed even when data is
                    // null; other codes change nothing.
                    if (response.body()!!.code == 200) {
                        val body = response.body()!!.data
                        if (body != null) {
                            val gson = Gson()
                            // The data part is cached as JSON under public_city/all_city, the same
                            // key initData reads, so a later launch can skip this request.
                            val toJson = gson.toJson(response.body()!!.data)
                            ShareUtil(context, "public_city").SetContent(
                                "all_city",
                                toJson
                            )
                            CityBean = body
                            // Groups are appended to CityLeftList without clearing it, which is
                            // why initData trims the list back to the placeholder before calling
                            // here.
                            val size = CityBean!!.city.size
                            for (i in 0..<size) {
                                CityLeftList.add(CityBean!!.city.get(i))
                            }
                            val size2 = CityBean!!.city.size
                            for (i in 0..<size2) {
                                val listData = mutableListOf<String>()
                                val listcity = mutableListOf<MutableList<String>>()
                                val size3 = CityBean!!.city.get(i).list.size
                                for (y in 0..<size3) {
                                    listData.add(CityBean!!.city.get(i).list.get(y).name)
                                    val listCityBeanX = mutableListOf<String>()
                                    if (CityBean!!.city.get(i).list.get(y).list != null && CityBean!!.city.get(
                                            i
                                        ).list.get(y).list.size != 0
                                    ) {
                                        val size4 = CityBean!!.city.get(i).list.get(y).list.size
                                        for (z in 0..<size4) {
                                            listCityBeanX.add(CityBean!!.city.get(i).list.get(y).list.get(z).name)
                                        }
                                    } else {
                                        listCityBeanX.add("")
                                    }
                                    listcity.add(listCityBeanX)
                                }
                            }
                            // Flattens every group's second-level entries into AllCityList, once,
                            // for name lookups in setHistorySearch and onClick.
                            if (AllCityList != null) AllCityList.clear()
                            val size4 = CityBean!!.city.size
                            for (i in 0..<size4) {
                                if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                                    val size5 = CityBean!!.city.get(i).list.size
                                    for (y in 0..<size5) {
                                        AllCityList.add(CityBean!!.city.get(i).list.get(y))
                                    }
                                }
                            }
                        }
                        //加入数据
                        switchCityLeftAdapter.updatalist(CityLeftList)
                        //加入搜索历史
                        setHistorySearch()
                    }
                } catch (ee: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Runs on the main thread because every branch touches views or finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "switch_city_left" -> if (event.data != null) {
                    // An empty id means the placeholder was picked, so the hot and history view is
                    // shown; any other id shows the right grid.
                    val cityBean = event.data as MultiCityBean.DataBean.CityBean?
                    if (TextUtils.isEmpty(cityBean!!.id)) {
                        findViewById<RecyclerView>(R.id.rv_city_r).setVisibility(View.GONE)
                        findViewById<NestedScrollView>(R.id.nsv_view).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<RecyclerView>(R.id.rv_city_r).setVisibility(View.VISIBLE)
                        findViewById<NestedScrollView>(R.id.nsv_view).setVisibility(View.GONE)
                    }
                    // Needs CityBean to be loaded. The group whose id matches has its children
                    // copied into CityRightList. If that group has no children, CityRightList is
                    // cleared but the adapter is not told, and the loop goes on.
                    val size = CityBean!!.city.size
                    for (i in 0..<size) {
                        if (!TextUtils.isEmpty(cityBean.id) && cityBean.id == CityBean!!.city.get(
                                i
                            ).id
                        ) {
                            CityRightList.clear()
                            if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                                CityRightList.addAll(CityBean!!.city.get(i).list)
                                switchCityRightAdapter.updatalist(CityRightList)
                                break
                            }
                        }
                    }
                }

                "switch_city_right" -> if (event.data != null) {
                    val cityrBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX?
                    mySQLiteHelper!!.addData(cityrBean!!.name)
                    // A non-empty tagClass other than UserAim or UserSearch posts nothing here,
                    // unlike onClick, but the activity still finishes.
                    if (!TextUtils.isEmpty(tagClass)) {
                        if (tagClass == "UserAim") {
                            val id = Event(
                                "switch_city_right_l_aim",
                                cityrBean
                            )
                            EventBusUtil.sendEvent(id)
                        } else if (tagClass == "UserSearch") {
                            val id = Event(
                                "switch_city_right_l_search",
                                cityrBean
                            )
                            EventBusUtil.sendEvent(id)
                        }
                    } else {
                        val id = Event(
                            "switch_city_right_l",
                            cityrBean
                        )
                        EventBusUtil.sendEvent(id)
                    }
                    finish()
                }

                "switch_hot_city_right" -> if (event.data != null) {
                    // A hot city is turned into the same bean type as a list pick, with keyid
                    // carried over as pid, so receivers handle both the same way.
                    val hotcitybean = event.data as HotCityBean.DataBean?
                    val cityrBean =
                        MultiCityBean.DataBean.CityBean.ListBeanX()
                    cityrBean.id = hotcitybean!!.id
                    cityrBean.pid = hotcitybean.keyid
                    cityrBean.name = hotcitybean.name
                    mySQLiteHelper!!.addData(hotcitybean.name)
                    if (!TextUtils.isEmpty(tagClass)) {
                        if (tagClass == "UserAim") {
                            val id = Event(
                                "switch_city_right_l_aim",
                                cityrBean
                            )
                            EventBusUtil.sendEvent(id)
                        } else if (tagClass == "UserSearch") {
                            val id = Event(
                                "switch_city_right_l_search",
                                cityrBean
                            )
                            EventBusUtil.sendEvent(id)
                        }
                    } else {
                        val id = Event(
                            "switch_city_right_l",
                            cityrBean
                        )
                        EventBusUtil.sendEvent(id)
                    }
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private var showDialog: MainListItemDialog? = null
    /**
     * Consent dialog shown when FIRST is still true. Accepting it is what lets locating start on
     * this and later launches.
     */
    private fun ToastView(data: String?) {
        val alertDialog: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_shouci, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(
            this,
            alertDialog,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        alertDialog.bringToFront()
        // The dialog cannot be closed by back or an outside tap, so the user has to press one of
        // its two buttons.
        showDialog?.setCancelable(false)
        showDialog?.setCanceledOnTouchOutside(false)
        try {
            showDialog?.show()
            val serviceRules = alertDialog.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = alertDialog.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = alertDialog.findViewById<View>(R.id.tv_hint_1) as TextView
            val privacy_rules = alertDialog.findViewById<View>(R.id.privacy_rules) as TextView
            val cb_read_all_checks = alertDialog.findViewById<View>(R.id.iv_check) as CheckBox

            //隐私政策(用户协议)
            val ssb = SpannableStringBuilder()
            // Offsets 10..16 and 17..23 cover the two bracketed titles in this text, 《用户协议》 and
            // 《隐私政策》, six characters each including brackets. Editing the text means moving the
            // offsets.
            val end =
                "我已阅读并同意平地起《用户协议》和《隐私政策》"
            ssb.append(end)
            //设置点击事件
            val ssb_clickableSpan = object : ClickableSpan() {
                // The agreement link opens ArticleDetailsActivity with type_id "1".
                override fun onClick(widget: View) {
                    val intent = Intent(context, ArticleDetailsActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                // Uses the link colour without an underline; the ForegroundColorSpan set over the
                // same range afterwards also colours the text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            //设置点击事件
            val ssb_clickableSpan2 = object : ClickableSpan() {
                // The privacy link opens LocalWebViewCommonActivity with type_id "5".
                override fun onClick(widget: View) {
                    val intent =
                        Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }

            ssb.setSpan(ssb_clickableSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ssb_clickableSpan2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //动态设置字体颜色
            val ss = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val ss2 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            ssb.setSpan(ss, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ss2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A LinkMovementMethod is needed for the ClickableSpans to receive taps.
            privacy_rules.movementMethod = LinkMovementMethod.getInstance()
            privacy_rules.text = ssb
            val ssb2 = SpannableStringBuilder()
            val end2 = getString(R.string.txt_privacy_tips_1)
            ssb2.append(end2)
            //设置点击事件
            val clickableSpan3 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, ArticleDetailsActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            //设置点击事件
            val clickableSpan4 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }

            // Offsets 29..35 and 36..42 index into the txt_privacy_tips_1 string. If that resource
            // is shorter than 42 characters, setSpan throws and the catch below leaves the dialog
            // shown with no button listeners set.
            ssb2.setSpan(clickableSpan3, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb2.setSpan(clickableSpan4, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //动态设置字体颜色
            val ss3 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val ss4 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            ssb2.setSpan(ss3, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb2.setSpan(ss4, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            serviceRules.movementMethod = LinkMovementMethod.getInstance()
            serviceRules.text = ssb2
            tv_hint_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Accepting is refused with a toast until the checkbox is ticked.
                    if (!cb_read_all_checks.isChecked) {
                        ToastUtil.showToast(
                            this@SwitchCityActivity,
                            "请勾选并同意《用户协议》和《隐私政策》！"
                        )
                        return
                    }
                    val sharedPreferences2 = getSharedPreferences("Sysini1", MODE_PRIVATE)
                    // FIRST=false ends the consent phase, so later onCreate calls check
                    // permissions instead of showing this dialog. BAIDU is set true here and false
                    // on decline.
                    sharedPreferences2.edit().putBoolean("FIRST", false).commit()
                    sharedPreferences2.edit().putBoolean("BAIDU", true).commit()

                    try {
                        startLocate()
                    } catch (_: Exception) {
                    }
                    try {
                        // Calls the application's SDK setup; it is wrapped because getInstance is
                        // dereferenced with !!.
                        DemoApplication.getInstance()!!.initPgyerSDK()
                    } catch (_: Exception) {
                    }
                    showDialog?.dismiss()
                }
            })
            tv_hint_1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val sharedPreferences2 = getSharedPreferences("Sysini1", MODE_PRIVATE)
                    // Declining keeps FIRST true, so the dialog comes back the next time the
                    // screen opens with location services on.
                    sharedPreferences2.edit().putBoolean("FIRST", true).commit()
                    sharedPreferences2.edit().putBoolean("BAIDU", false).commit()
                    showDialog?.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var permissionShowDialog2: MainListItemDialog? = null

    //定位权限提示弹窗
    private fun permissionToastView2(data: String?) {
        // Rationale dialog shown from onCreate when consent was given but a location permission is
        // missing. It reuses dialog_layout_inter_content and sets its texts here.
        val alertDialog: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        permissionShowDialog2 = MainListItemDialog(
            this,
            alertDialog,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        alertDialog.bringToFront()
        permissionShowDialog2?.setCancelable(false)
        permissionShowDialog2?.setCanceledOnTouchOutside(false)
        try {
            permissionShowDialog2?.show()
            val serviceRules = alertDialog.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = alertDialog.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = alertDialog.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = alertDialog.findViewById<View>(R.id.tv_hint) as TextView
            serviceRules.text = "为了更好使用切换城市功能,请允许获取定位权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            tv_hint_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val sharedPreferences2 = getSharedPreferences("Sysini1", MODE_PRIVATE)
                    val positionFirst = sharedPreferences2.getBoolean("positionFirst", true)
                    // Confirming requests the permissions only while positionFirst is true; after
                    // any permission answer it just closes the dialog.
                    if (positionFirst) EasyPermissions.requestPermissions(
                        this@SwitchCityActivity,
                        PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, *PERMS
                    )
                    permissionShowDialog2?.dismiss()
                }
            })
            // Cancel only closes the dialog and leaves positionFirst unchanged.
            tv_hint_1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    permissionShowDialog2?.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
