/*
 * Shows two company lists on a home tab: a short matching list of at most three entries and a
 * paged hot list, both filtered by the chosen city and province. The city comes from saved
 * preferences, from a device location lookup, or from a city-switch event. A location result is
 * matched by name against a city table, which is cached as JSON or fetched from the server.
 * loadData requests the matching list and calls loadData2 for the hot list only from its success
 * callback, so the hot list is refreshed after each matching response that arrives.
 * Pull-to-refresh resets both page counters, while load-more advances only the hot list's page.
 * Many steps run inside catch-all blocks, so a failing step ends silently and leaves the lists as
 * they were.
 */
package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotUserAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingUserAdapter
import com.lzf.easyfloat.EasyFloat
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyUserFragment : BaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The two location permissions that onViewCreated checks before it starts a location lookup.
     * The array is spread with * into EasyPermissions.hasPermissions.
     */
    var PERMS: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val PERMISSION_STORAGE_MSG: String = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE: Int = 10001

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // EasyPermissions reads the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment, because this is passed as the receiver.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将结果转发EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Both outcomes write positionFirst = false to the Sysini1 preferences with a synchronous
     * commit, so the flag is cleared whether the user grants or refuses.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
            .putBoolean(
                "positionFirst", false
            ).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
            .edit().putBoolean(
        "positionFirst", false
    ).commit()

    }

    /**
     * The parsed city table, filled by initAreaData from the cache or by getCity from the server.
     * It stays null until one of them succeeds, and startLocate checks it for null before matching
     * a located city name.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingUserAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var fragmentCompanyHotItemAdapter: FragmentCompanyHotUserAdapter
    /**
     * Backing list for the matching adapter. It holds no more than three entries after a
     * successful response, because loadData copies at most the first three items.
     */
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = mutableListOf()
    /**
     * Backing list for the hot adapter. It is cleared when page_h is 1 and appended to on later
     * pages, so it grows by one page per load-more.
     */
    private var ItemList3: MutableList<MJobCCertBean.DataBean.ListBean> = mutableListOf()
    /**
     * page is only ever set to 1 in this class, so page <= 1 always holds in loadData's callback
     * and ItemList2 is cleared on every response before it is refilled.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    /**
     * Empty cityid and provinceid are left out of both requests, so an empty value means no city
     * or province filter is sent.
     */
    private var cityid: String = ""
    private var provinceid: String = ""
    private var page_total: Int = 1
    /**
     * Page counter for the hot list. Load-more increments it, and pull-to-refresh, becoming
     * visible, a city switch and the tv_hot branch reset it to 1.
     */
    private var page_h: Int = 1
    private var pagesize_h: Int = 10
    private var page_total_h: Int = 1

    private var user_personalization = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_company, container, false)
    }

    /**
     * When the fragment becomes visible again, a saved token decides between reloading and hiding
     * the company section. Becoming hidden does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
        } else {
            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
                requireView().findViewById<LinearLayout>(R.id.ll_fr_companies).visibility =
                    View.VISIBLE
                // The floating window is hidden at once. The chatView_hide event is posted 300 ms
                // later (UI_ANIMATION_DELAY) on a Handler of the current thread.
                EasyFloat.hide(requireActivity())
                Handler().postDelayed({
                    EventBusUtil.sendEvent(Event("chatView_hide", ""))
                }, UI_ANIMATION_DELAY.toLong())
                // Both counters are reset before loadData, so the matching response clears
                // ItemList2 and the chained loadData2 requests hot page 1 and clears ItemList3.
                page = 1
                page_h = 1
                loadData()
            } else {
                // Without a token the company section is hidden and no request is sent.
                requireView().findViewById<LinearLayout>(R.id.ll_fr_companies).visibility =
                    View.GONE
            }

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // This read runs inside a catch-all block. If it throws, the previous value, empty at
            // first, is kept.
            user_personalization = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("user_personalization")
        } catch (e: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_location_select).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_match).setOnClickListener(this)
        // tv_match stays invisible until a matching response with at least one item makes it
        // visible.
        requireView().findViewById<TextView>(R.id.tv_match).visibility = View.INVISIBLE
        // The service must be created before initView and before any loadData call, because every
        // request goes through this lateinit field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        // With no saved city id, the city must come from the device location, but only when both
        // permissions are already held. Without them, nothing loads here.
        if (TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("home_city_id"))) {
            try {
                // user_first comes from the base class. When it is true, onViewCreated returns
                // before any location lookup or load.
                if (user_first) {
                    return
                }
                if (EasyPermissions.hasPermissions(requireActivity(), *PERMS)) {
                    startLocate()
                }
            } catch (e: Exception) {

            }
        } else {
            // A saved city restores the ids and the label text. Then initAreaData, which may
            // itself call loadData when the label matches a city in the table, runs before the
            // unconditional loadData.
            cityid = ShareUtil(requireActivity()).GetContent("home_city_id")
            provinceid = ShareUtil(requireActivity()).GetContent("home_province_id")
            val city = ShareUtil(requireActivity()).GetContent("home_city_id_name")
            if (!TextUtils.isEmpty(city)) {
                requireView().findViewById<TextView>(R.id.tv_location_select).setText(city)
            }
            initAreaData()
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Registers a callback with LocationUtils. The city name it delivers is matched by exact name
     * against the city table, and on a match the id is saved and the lists are reloaded.
     */
    private fun startLocate() {
        try {
            LocationUtils.getInstance(activity).setAddressCallback(
                object : LocationUtils.AddressCallback {
                    override fun onGetAddress(address: Address) {
                        val c: String = address.countryName//国家
                        val c2: String = address.adminArea//省
                        val c3: String = address.locality//市
                        val c4: String? = address.subLocality//区
                        val c5: String? = address.featureName//街道
                        // Joins country, province, city, district and street with a fixed
                        // separator, only for the log line below.
                        val addStr = "$c~~~~~~~~~~~~~~~~$c2~~~~~~~~~~~~~~~~$c3~~~~~~~~~~~~~~~~$c4~~~~~~~~~~~~~~~~$c5"
                        Log.e("定位地址",addStr)
                        // onDialogEnd runs before the city is processed, so the loading indicator
                        // is closed even if matching finds nothing.
                        onDialogEnd()
                        try {
                            var city: String = try {
                                address.locality//城市
                            } catch (e: Exception) {
                                ""
                            }
                            // An empty locality sets cityid to the literal "0" before
                            // initAreaData, so that value is sent as the city filter unless
                            // initAreaData finds a label match.
                            if (TextUtils.isEmpty(city)) {
                                cityid = "0"
                                initAreaData()
                            } else {
                                // replace removes every occurrence of the suffix. For example, a
                                // locality written as a name followed by 市 becomes the bare name,
                                // which is the form compared against the city table below.
                                if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                    city = city.replace("市", "")
                                }
                                requireView().findViewById<TextView>(R.id.tv_location_select)
                                    .setText(city)
                                // With no parsed table yet, initAreaData runs the same name match
                                // against the cached or downloaded table.
                                if (CityBean == null) {
                                    initAreaData()
                                } else {
                                    if (CityBean!!.getCity() != null && CityBean!!.getCity()
                                            .size > 0
                                    ) {
                                        // Walks every group and every entry in it and compares the
                                        // label text with each entry's name exactly. Each entry
                                        // that matches saves its id and name and calls loadData.
                                        for (i in 0 until CityBean!!.getCity().size) {
                                            if ((CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList().size > 0
                                            ) {
                                                for (c in 0 until (CityBean!!.getCity()[i]
                                                    .getList()).size) {
                                                    if (!TextUtils.isEmpty(
                                                            requireView().findViewById<TextView>(
                                                                R.id.tv_location_select
                                                            ).text.toString()
                                                        )
                                                    ) {
                                                        if (requireView().findViewById<TextView>(
                                                                R.id.tv_location_select
                                                            ).text.toString() == (CityBean!!.getCity()[i].getList()[c] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                                        ) {
                                                            cityid = (CityBean!!.getCity()[i].getList()[c] as MultiCityBean.DataBean.CityBean.ListBeanX).getId()
                                                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                                                                "home_city_id",
                                                                cityid
                                                            )
                                                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent(
                                                                "home_city_id_name",
                                                                (CityBean!!.getCity()[i].getList()[c] as MultiCityBean.DataBean.CityBean.ListBeanX).getName()
                                                            )
                                                            loadData()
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

                    // Coordinates are only logged. The city choice depends on onGetAddress alone.
                    override fun onGetLocation(lat: Double, lng: Double) {
                        Log.e("定位经纬度",lat.toString() + "~~~~~~~~~~~~~~~~" + lng)
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay in milliseconds between hiding the floating window and posting chatView_hide in
         * onHiddenChanged.
         */
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Sets up the refresh layout and the two RecyclerViews. It must run before any loadData
     * response, because the callbacks use both lateinit adapters.
     */
    private fun initView() {

        //初始化下拉刷新上拉加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(requireActivity()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Auto load-more is off, so the hot list only advances when the user pulls up and triggers
        // the listener below.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                page = 1
                page_h = 1
                loadData()
            }
        // Load-more increments only page_h and then calls loadData. The matching list reloads page
        // 1, and its callback chains loadData2, which appends hot page page_h without clearing.
        // For example, going from page_h 1 to 2 adds up to pagesize_h (10) items to ItemList3.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                page_h++
                loadData()
            }

        // Both lists use managers that report no vertical scrolling, so the RecyclerViews never
        // scroll on their own. Each list gets its own manager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        val rvManager: LinearLayoutManager = object : LinearLayoutManager(requireActivity(), VERTICAL, false) {
            /**是否禁止竖直方向的滚动**/
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val rvManager22: LinearLayoutManager = object : LinearLayoutManager(requireActivity(), VERTICAL, false) {
            /**是否禁止竖直方向的滚动**/
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        //初始化附近企业
        fragmentCompanyMatchingItemAdapter =
            FragmentCompanyMatchingUserAdapter(requireContext(), ItemList2)
        // The adapter wraps ItemList2 itself, and later changes reach it through updatalist in
        // loadData's callback.
        requireView().findViewById<RecyclerView>(R.id.rv_view_match).layoutManager = rvManager
        requireView().findViewById<RecyclerView>(R.id.rv_view_match)
            .setAdapter(fragmentCompanyMatchingItemAdapter)
        // Adds spacing of the dp_10 dimension between items, drawn with the co_tr color.
        requireView().findViewById<RecyclerView>(R.id.rv_view_match).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.co_tr
                    )
                )
            )
        )
        //初始化热招企业
        fragmentCompanyHotItemAdapter = FragmentCompanyHotUserAdapter(requireContext(), ItemList3)
        requireView().findViewById<RecyclerView>(R.id.rv_view_hot).layoutManager = rvManager22
        requireView().findViewById<RecyclerView>(R.id.rv_view_hot)
            .setAdapter(fragmentCompanyHotItemAdapter)
        requireView().findViewById<RecyclerView>(R.id.rv_view_hot).addItemDecoration(
            NormalLLRVDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.co_tr
                    )
                )
            )
        )
    }


    /**
     * Builds the matching-list request. Keys go into a TreeMap so they are held in sorted order.
     * The request always asks for page 1 with pagesize items.
     */
    private fun loadData() {
        val map: TreeMap<String, String> = TreeMap()
        map["page"] = 1.toString()
        map["pagesize"] = pagesize.toString()
        // The _c preference values are sent as ccityid and cprovinceid, separate from cityid and
        // provinceid, and each is omitted when empty.
        val cityid_c = ShareUtil(context).GetContent("home_city_id_c")
        val provinceid_c = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(cityid_c)) {
            map["ccityid"] = cityid_c
        }
        if (!TextUtils.isEmpty(provinceid_c)) {
            map["cprovinceid"] = provinceid_c
        }
        // putAddConstantParams adds the shared parameters. Its result is cast back to TreeMap so
        // the token can be added afterwards.
        var map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(
                ShareUtil(
                    requireActivity()
                ).GetContent("token")
            )
        ) {
            map2["token"] = ShareUtil(requireActivity()).GetContent("token")
        }
        val call = retrofitHttpService.getCompanyMatching(map2)
        call.enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                // loadData2 is called first, on any response including error statuses, so the hot
                // list reloads even if the matching data is unusable. It is not called from
                // onFailure.
                loadData2()
                try {
                    // Stops both the refresh and the load-more indicators, whichever one started
                    // this request. requireView throws once the view is gone, and the catch below
                    // then skips the rest.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    if (page <= 1) {
                        ItemList2.clear()
                    }
                    // A null body, as Retrofit gives for an error status, skips the data, and the
                    // rest of the callback, including the adapter update, still runs.
                    if (response.body()?.getCode() == 200) {
                        response.body()!!.getData()?.let {
                            // tv_match is hidden first and shown again only when the list has
                            // items. A successful response with an empty list therefore leaves it
                            // hidden.
                            requireView().findViewById<TextView>(R.id.tv_match).visibility = View.GONE
                            if (it.getList() != null && it.getList().size > 0) {
                                // Only the first three items are kept. For example, a list of 5
                                // adds items 0, 1 and 2, and a list of 2 adds both.
                                if (it.getList().size > 3) {
                                    ItemList2.add(it.getList()[0])
                                    ItemList2.add(it.getList()[1])
                                    ItemList2.add(it.getList()[2])
                                    requireView().findViewById<TextView>(R.id.tv_match).visibility = View.VISIBLE
                                } else if (it.getList().size > 0 && it.getList().size <= 3) {
                                    ItemList2.addAll(it!!.getList())
                                    requireView().findViewById<TextView>(R.id.tv_match).visibility = View.VISIBLE
                                }
                            }
                            if (!TextUtils.isEmpty(it.getPage_total())) {
                                // A non-numeric page_total makes toInt throw. The catch then skips
                                // the section visibility and the adapter update below.
                                page_total = it.getPage_total().toInt()
                            }
                        }
                    }
                    // The whole company section is shown only while the matching list has entries,
                    // so an empty or failed result hides the hot list too.
                    if (ItemList2.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_fr_companies).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_fr_companies).visibility =
                            View.GONE
                    }
                    fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                } catch (E: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                // view?. is used instead of requireView, so a failure arriving after the view is
                // destroyed does nothing rather than throwing.
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishRefresh()
                }
            }
        })
    }

    /**
     * Builds the hot-list request with the current page_h and pagesize_h plus the same city,
     * province and token parameters as loadData.
     */
    private fun loadData2() {
        val map: TreeMap<String, String> = TreeMap()
        map["page"] = page_h.toString()
        map["pagesize"] = pagesize_h.toString()
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        val cityid_c = ShareUtil(context).GetContent("home_city_id_c")
        val provinceid_c = ShareUtil(context).GetContent("home_province_id_c")
        if (!TextUtils.isEmpty(cityid_c)) {
            map["ccityid"] = cityid_c
        }
        if (!TextUtils.isEmpty(provinceid_c)) {
            map["cprovinceid"] = provinceid_c
        }
        var map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(
                ShareUtil(
                    requireActivity()
                ).GetContent("token")
            )
        ) {
            map2["token"] = ShareUtil(requireActivity()).GetContent("token")
        }
        retrofitHttpService.getHotCompany(map2).enqueue(object : Callback<MJobCCertBean> {
            override fun onResponse(call: Call<MJobCCertBean>, response: Response<MJobCCertBean>) {
                try {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    }
                    // Page 1 replaces the list and later pages append to it.
                    if (page_h <= 1) {
                        ItemList3.clear()
                    }
                    if (response.body()?.getCode() == 200) {
                        response.body()!!.getData()?.let {

                            // A null or empty list adds nothing, but the adapter is still updated
                            // below with whatever ItemList3 already holds.
                            it.getList()?.let {
                                if (it.size > 0) {
                                    ItemList3.addAll(it)
                                }
                            }
                            if (!TextUtils.isEmpty(it.getPage_total())) {
                                page_total_h = it.getPage_total().toInt()
                            }
                        }
                    }
                    fragmentCompanyHotItemAdapter.updatalist(ItemList3)
                } catch (E: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishRefresh()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by comparing it with views looked up again from the current
        // view, one branch per clickable view.
        when (v) {
            requireView().findViewById<ImageView>(R.id.iv_search) -> {
                startActivity(
                    Intent(requireActivity(), UserSearchActivity::class.java)
                        .putExtra("key", "")
                        .putExtra("tab_search", "2")
                )
            }
            requireView().findViewById<TextView>(R.id.tv_match) -> {
                startActivity(
                    Intent(requireActivity(), CompanyListActivity::class.java)
                        .putExtra("cityid", cityid)
                )
            }
            // Resets the hot page and reloads. The hot list is reloaded only through loadData's
            // chained loadData2.
            requireView().findViewById<TextView>(R.id.tv_hot) -> {
                page_h = 1
                loadData()
            }
            requireView().findViewById<TextView>(R.id.tv_location_select) -> {
                // The chosen city comes back through the switch_city_right_l event handled in
                // onEventReceived.
                startActivity(Intent(requireActivity(), SwitchCityActivity::class.java))
            }
        }
    }

    /**
     * Matches the label text against a city table cached under all_city in the public_city
     * preferences. When no cache exists, the table is fetched instead. An empty label matches
     * nothing, so no id is saved.
     */
    private fun initAreaData() {
        val stringBuilder = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(stringBuilder)) {
            try {
                // A malformed cached JSON string throws here, and the catch below ends the method
                // without falling back to getCity.
                CityBean = Gson().fromJson(stringBuilder, MultiCityBean.DataBean::class.java)
                if (CityBean!!.getCity() != null && CityBean!!.getCity().size > 0) {
                    for (i in 0 until CityBean!!.getCity().size) {
                        if ((CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList().size > 0
                        ) {
                            for (c in 0 until (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList().size) {
                                if (!TextUtils.isEmpty(
                                        requireView().findViewById<TextView>(R.id.tv_location_select)
                                            .text.toString()
                                    )
                                ) {
                                    if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName()
                                    ) {
                                        requireView().findViewById<TextView>(R.id.tv_location_select)
                                            .setText((CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName())
                                        // Each matching entry saves its id and name and triggers
                                        // loadData, so a name listed in more than one group causes
                                        // one load per match.
                                        cityid = (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getId()
                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).SetContent("home_city_id", cityid)
                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).SetContent(
                                            "home_city_id_name",
                                            (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName()
                                        )
                                        loadData()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            getCity()
        }
    }

    /**
     * Downloads the city table with r_type 1 and caches it as JSON before matching the label
     * against it, so later calls to initAreaData read the cache instead of the network.
     */
    private fun getCity() {
        val map: TreeMap<String, String> = TreeMap()
        map["r_type"] = 1.toString()
        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(map) as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(
                    call: Call<MultiCityBean>, response: Response<MultiCityBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body makes !! throw, and the catch-all block ends the callback
                        // silently after onDialogEnd has already run.
                        if (response.body()!!.getCode() == 200) {
                            response.body()!!.getData()?.let {
                                // The table is cached before matching, so it is saved even if the
                                // label matches nothing.
                                ShareUtil(requireActivity(), "public_city").SetContent(
                                    "all_city", Gson().toJson(response.body()!!.getData())
                                )

                                CityBean = it
                                if (CityBean!!.getCity() != null && CityBean!!.getCity().size > 0) {
                                    for (i in 0 until CityBean!!.getCity().size) {
                                        if ((CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList() != null && (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList().size > 0
                                        ) {
                                            for (c in 0 until (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList().size) {
                                                if (!TextUtils.isEmpty(
                                                        requireView().findViewById<TextView>(
                                                            R.id.tv_location_select
                                                        ).text.toString()
                                                    )
                                                ) {
                                                    if (requireView().findViewById<TextView>(
                                                            R.id.tv_location_select
                                                        ).text.toString() == (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName()
                                                    ) {
                                                        requireView().findViewById<TextView>(
                                                            R.id.tv_location_select
                                                        )
                                                            .setText((CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName())
                                                        cityid =
                                                            (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getId()
                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).SetContent(
                                                            "home_city_id", cityid
                                                        )
                                                        com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).SetContent(
                                                            "home_city_id_name",
                                                            (CityBean!!.getCity()[i] as MultiCityBean.DataBean.CityBean).getList()[c].getName()
                                                        )
                                                        // Both loaders are called on a match, in addition to
                                                        // the loadData2 that loadData chains from its own
                                                        // success callback.
                                                        loadData()
                                                        loadData2()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (E: java.lang.Exception) {
                    }
                }

                // On network failure only the dialog is closed. CityBean stays as it was, and no
                // cache is written.
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Runs on the main thread and reacts only to events with scode switch_city_right_l.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event.scode == "switch_city_right_l") {
            // The label is cleared first. If the event has no data it stays empty, and no reload
            // happens.
            requireView().findViewById<TextView>(R.id.tv_location_select).setText("")
            if (event.data != null) {

                // The new cityid and its provinceid are used for both lists but are not saved to
                // home_city_id and home_province_id.
                cityid = (event.data as MultiCityBean.DataBean.CityBean.ListBeanX).getId()
                provinceid = (event.data as MultiCityBean.DataBean.CityBean.ListBeanX).getPid()
                requireView().findViewById<TextView>(R.id.tv_location_select)
                    .setText((event.data as MultiCityBean.DataBean.CityBean.ListBeanX).getName())
                // Both page counters are reset to 1 before reloading, so both lists are replaced
                // rather than appended to.
                page = 1
                loadData()
                page_h = 1
                loadData2()
            }
        }
    }

    /**
     * onEventReceived relies on this fragment being registered with the event bus, and this
     * override answers true to the base class's question.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
