/*
 * Lets the user pick a province, city and area from a three-column picker and type a detailed
 * address, then saves both to ShareUtil preferences under keys ending in "_edit" when confirmed.
 * On creation it reads the previously saved ids, and setData builds the picker's three parallel
 * name lists from a cached region tree, falling back to getCity to fetch and cache that tree from
 * the server. The picker callback maps the chosen names back to ids, and tapping the region row
 * maps the ids back to indices so the picker reopens on the current choice. All of this state
 * lives in the id, name and index fields, which onClick writes back on confirm.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 修改地址
 */
class EditAddressActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before setData runs, because setData can fall through to getCity, which
     * needs this service; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Region tree of provinces, their cities and those cities' areas, parsed from the cache or
     * taken from the getCity response; it is null until one of them succeeds, and the !! reads in
     * the picker callback and onClick are only reached once pvOptionsCity exists, which is built
     * after this is set.
     */
    private var CityBean: MultiCityBean.DataBean? = null

    /**
     * Built by initOptionPickerCity; onClick treats null as meaning the region data has not loaded
     * yet.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    /**
     * Province names in the same order as CityBean's provinces; it starts null and is allocated in
     * initView, so initView must run before setData or getCity dereference it with !!.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    /**
     * For each province index, the names of its cities; kept index-aligned with options1ItemsCity.
     */
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * For each province and city index, the names of that city's areas; a city with no areas gets
     * one empty string, so the third column always has at least one entry.
     */
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * Selected region ids: filled from the "_edit" keys in onCreate (or the unsuffixed keys in
     * getCity), replaced by the picker callback, and written back on confirm; an empty string
     * means nothing is chosen at that level.
     */
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""

    /**
     * Display names matching the ids above, set when a saved id is resolved or a picker choice is
     * made, and saved under the "_edit_n" keys on confirm.
     */
    var province_n: String = ""
    var city_n: String = ""
    var three_city_n: String = ""

    /**
     * Picker column indices derived from the ids in onClick so the picker opens on the current
     * choice; they start at 0 and keep their last value when an id finds no match.
     */
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_edit_address)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // initView must come first: it allocates options1ItemsCity, which setData dereferences
        // with !!.
        initView()

        //获取城市id
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit"))) {
            // The ids are loaded before setData so it can resolve them to names for tv_city; a
            // missing key leaves the field as an empty string.
            provinceid = ShareUtil(context).GetContent("provinceid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit"))) {
            cityid = ShareUtil(context).GetContent("cityid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit"))) {
            three_cityid = ShareUtil(context).GetContent("three_cityid_edit")
        }
        // Fills tv_city and builds the picker from the cached tree, or starts the network fetch in
        // getCity.
        setData()

        //详细地址
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("detailed_address_edit"))) {
            // Restores the detailed address stored by an earlier confirm.
            val detailed_address = ShareUtil(context).GetContent("detailed_address_edit")
            findViewById<EditText>(R.id.et_content_address).setText(detailed_address)
        }
    }

    private fun initView() {
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        // All three clickable views route to onClick, which tells them apart by comparing the
        // clicked view with each one.
        findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm_release).setOnClickListener(this)

        // The refresh listener only turns the spinner off, so pulling down reloads nothing.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout)
            .setOnRefreshListener {
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                }
            }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun loadData() {
        val map: TreeMap<String, String> = TreeMap()
        map["page"] = "1"
        map["pagesize"] = "10"
        map["status"] = "0"

        val  map1=Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("token")
            )
        ) {
            map1.put("token", ShareUtil(context).GetContent("token"))
        }
        val call = retrofitHttpService.getMZphMyList(map1)
        call.enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    if (response.body()!!.getCode() == 200) {
                        if (response.body()!!.getData() != null) {
                            response.body()!!.getData()!!.nums
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {

            }
        })
    }

    /**
     * 设置地址
     */
    private fun setData() {
        // Region tree JSON cached by getCity in the separate "public_city" store; an empty value
        // means it has not been fetched yet, so the else branch fetches it.
        val all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {
            try {
                // A parse failure, or any other exception in the rest of this block, reaches the
                // outer catch, which also calls getCity.
                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                // The lists are cleared so that calling setData again (onClick does so when the
                // picker is missing) does not append a second copy of every column.
                options1ItemsCity!!.clear()
                options2ItemsCity.clear()
                options3ItemsCity.clear()

                var address_n = ""
                var address_city_n = ""
                var address_three_city_n = ""
                // A single pass both fills the province column and resolves the saved ids to
                // names; a mismatch at any level leaves that name empty, and the inner try keeps
                // one malformed province from stopping the rest.
                for (j in 0 until CityBean!!.getCity().size) {
                    options1ItemsCity!!.add(CityBean!!.getCity().get(j).getName())
                    try {
                        // Ids are compared as strings; the area loop breaks on its first match,
                        // while the province and city loops keep scanning, so a later duplicate id
                        // would win.
                        if (provinceid == CityBean!!.getCity().get(j).getId()) {
                            address_n = CityBean!!.getCity().get(j).getName()
                            if (CityBean!!.getCity().get(j).getList() != null && CityBean!!.getCity().get(j).getList().size > 0) {
                                for (l in 0 until CityBean!!.getCity().get(j).getList().size) {
                                    if (cityid == CityBean!!.getCity().get(j).getList().get(l).getId()) {
                                        address_city_n =
                                            CityBean!!.getCity().get(j).getList().get(l).getName()
                                        if (CityBean!!.getCity().get(j).getList().get(l)
                                                .getList() != null && CityBean!!.getCity().get(j).getList()
                                                .get(l).getList().size > 0
                                        ) {
                                            for (m in 0 until CityBean!!.getCity().get(j).getList()
                                                .get(l).getList().size) {
                                                if (three_cityid == CityBean!!.getCity().get(j)
                                                        .getList().get(l).getList().get(m).getId()
                                                ) {
                                                    address_three_city_n =
                                                        CityBean!!.getCity().get(j).getList()
                                                            .get(l).getList().get(m).getName()
                                                    break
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
                // Names are joined with no separator, province first: for example, province "P",
                // city "C" and no matched area gives "PC". The name fields are only overwritten
                // when a name was found, so a failed lookup keeps their earlier values.
                var address_str = ""
                if (!TextUtils.isEmpty(address_n)) {
                    province_n = address_n
                    address_str += address_n
                }
                if (!TextUtils.isEmpty(
                        address_city_n
                    )
                ) {
                    city_n = address_city_n
                    address_str += address_city_n
                }
                if (!TextUtils.isEmpty(
                        address_three_city_n
                    )
                ) {
                    three_city_n = address_three_city_n
                    address_str += address_three_city_n
                }
                // Shows an empty string when none of the saved ids matched.
                findViewById<TextView>(R.id.tv_city).text = address_str

                //三级联动
                for (i in 0 until CityBean!!.getCity().size) {
                    val cityList = ArrayList<String>()
                    val province_AreaList = ArrayList<ArrayList<String>>()

                    // A province whose city list is null throws here; the exception reaches the
                    // outer catch, so getCity is called instead of a picker being built.
                    for (c in 0 until CityBean!!.getCity().get(i).getList().size) {
                        val cityName: String = CityBean!!.getCity().get(i).getList().get(c).getName()
                        cityList.add(cityName)
                        val city_AreaList = ArrayList<String>()
                        if (CityBean!!.getCity().get(i).getList().get(c).getList() != null && CityBean!!.getCity().get(i).getList()
                                .get(c).getList().size != 0
                        ) {
                            for (d in 0 until CityBean!!.getCity().get(i).getList().get(c)
                                .getList().size) {
                                val city_AreaName = CityBean!!.getCity().get(i).getList().get(c)
                                    .getList().get(d).getName()
                                city_AreaList.add(city_AreaName)
                            }
                        } else {
                            // The empty placeholder keeps the city and area lists aligned; the
                            // picker callback reads it as having no area because TextUtils.isEmpty
                            // is true for it.
                            city_AreaList.add("")
                        }
                        province_AreaList.add(city_AreaList)
                    }
                    options2ItemsCity!!.add(cityList)
                    options3ItemsCity!!.add(province_AreaList)
                }
                // Built only after all three lists are filled, so setPicker receives complete,
                // aligned columns.
                initOptionPickerCity()
            } catch (e: Exception) {
                getCity()
            }
        } else {
            getCity()
        }
    }

    /**
     * 设置选择地区
     */
    private fun initOptionPickerCity() {
        // The callback receives the selected column indices, turns them into names, then matches
        // those names against CityBean to recover the ids, because the lists hold names only.
        pvOptionsCity = OptionsPickerBuilder(
            context
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            var str1 = ""
            // Each index is checked against the size of its own column, and an out-of-range index
            // yields an empty string.
            str1 = if (options1ItemsCity != null) {
                if (options1ItemsCity!!.size > options1) options1ItemsCity!![options1].toString() else ""
            } else {
                ""
            }
            var str2 = ""
            str2 = if (options2ItemsCity != null) {
                if (options2ItemsCity!![options1].size > option2) options2ItemsCity!![options1][option2].toString() else ""
            } else {
                ""
            }
            var str3 = ""
            // For a city with no areas this yields the "" placeholder, so str3 counts as empty
            // below.
            str3 = if (options3ItemsCity != null) {
                if (options3ItemsCity!![options1][option2].size > options3) options3ItemsCity!![options1][option2][options3].toString() else ""
            } else {
                ""
            }
            run {
                if (!TextUtils.isEmpty(str1)) {
                    // Cleared before the search so that an area id from an earlier choice does not
                    // survive a new choice without an area; provinceid and cityid are not cleared
                    // and keep their old values if no name matches.
                    three_cityid = ""
                    for (i in CityBean!!.getCity().indices) {
                        if (str1 == CityBean!!.getCity().get(i).getName()) {
                            provinceid = CityBean!!.getCity().get(i).getId()
                            if (!TextUtils.isEmpty(str2)) {
                                // Example: choosing P1 / C2 sets provinceid and cityid from those
                                // entries; C2 has no areas, so str3 is empty and three_cityid
                                // stays "".
                                for (c in CityBean!!.getCity().get(i)
                                    .getList().indices) {
                                    if (str2 == CityBean!!.getCity().get(i)
                                            .getList()[c].getName()
                                    ) {
                                        cityid = CityBean!!.getCity().get(i)
                                            .getList()[c].getId()
                                    }
                                    if (!TextUtils.isEmpty(str3) && str2 == CityBean!!.getCity()
                                            .get(i).getList()[c].getName()
                                    ) {
                                        if (CityBean!!.getCity()
                                                .get(i).getList()[c].getList() != null && CityBean!!.getCity()
                                                .get(i).getList()[c].getList().size != 0
                                        ) {
                                            for (d in CityBean!!.getCity()
                                                .get(i).getList()[c].getList().indices) {
                                                if (str3 == CityBean!!.getCity()
                                                        .get(i).getList()[c].getList()[d].getName()
                                                ) {
                                                    three_cityid = CityBean!!
                                                        .getCity()
                                                        .get(i).getList()[c].getList()[d].getId()
                                                    break
                                                }
                                            }
                                        } else {
                                            // A matched city with no area list ends the city loop
                                            // early; the ids already set are kept.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                var address_str = ""
                if (!TextUtils.isEmpty(str1)) {
                    province_n = str1
                    address_str += str1
                }
                if (!TextUtils.isEmpty(str2)) {
                    city_n = str2
                    address_str += str2
                }
                // Unlike the province and city names, the area name is always overwritten, so
                // choosing a city without areas clears it.
                three_city_n = str3
                if (!TextUtils.isEmpty(str3)) {
                    address_str += str3
                }
                // Uses the same separator-free format as setData and getCity.
                findViewById<TextView>(R.id.tv_city).text = address_str
            }
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build<Any>()
        // The casts are unchecked: generics are erased, so the String lists are passed as they
        // are. Their outer sizes must match options1ItemsCity for the picker's linked columns to
        // line up.
        pvOptionsCity!!.setPicker(
            options1ItemsCity as MutableList<Any>,
            options2ItemsCity as MutableList<MutableList<Any>>,
            options3ItemsCity as MutableList<MutableList<MutableList<Any>>>
        )
    }

    /**
     * 获取城市信息
     */
    private fun getCity() {
        // r_type is sent together with the common parameters added by
        // Constant.putAddConstantParams; its result is cast to TreeMap, so that helper must return
        // one, or a ClassCastException is thrown.
        val map: TreeMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val map1=Constant.putAddConstantParams(map) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(map1)
        call.enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                // Called first in both callbacks, so it runs whatever the outcome.
                onDialogEnd()
                try {
                    if (response.body()?.getCode() == 200 && response.body()!!
                            .getData() != null
                    ) {
                        // The tree is cached as JSON so that later setData calls can parse it
                        // without a request.
                        val all_city = Gson().toJson(response.body()?.getData())
                        ShareUtil(context, "public_city").SetContent("all_city", all_city)

                        // Here the ids come from the keys without the "_edit" suffix and replace
                        // any loaded in onCreate before the names are resolved below.
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")
                        // The response object is used directly rather than reparsing the JSON just
                        // stored.
                        CityBean = response.body()?.getData()
                        options1ItemsCity!!.clear()
                        options2ItemsCity.clear()
                        options3ItemsCity.clear()

                        var address_n = ""
                        var address_city_n = ""
                        var address_three_city_n = ""

                        // Same name resolution and column building as in setData, applied to the
                        // freshly fetched tree.
                        for (j in 0 until CityBean!!.getCity().size) {
                            options1ItemsCity!!.add(CityBean!!.getCity().get(j).getName())
                            try {
                                if (provinceid == CityBean!!.getCity().get(j).getId()) {
                                    address_n = CityBean!!.getCity().get(j).getName()
                                    if (CityBean!!.getCity().get(j).getList() != null && CityBean!!.getCity().get(j).getList().size > 0) {
                                        for (l in 0 until CityBean!!.getCity().get(j).getList().size) {
                                            if (cityid == CityBean!!.getCity().get(j).getList().get(l).getId()) {
                                                address_city_n =
                                                    CityBean!!.getCity().get(j).getList().get(l)
                                                        .getName()
                                                if (CityBean!!.getCity().get(j).getList().get(l)
                                                        .getList() != null && CityBean!!.getCity()
                                                        .get(j).getList().get(l).getList().size > 0
                                                ) {
                                                    for (m in 0 until CityBean!!.getCity().get(j)
                                                        .getList().get(l).getList().size) {
                                                        if (three_cityid == CityBean!!.getCity()
                                                                .get(j).getList().get(l).getList()
                                                                .get(m).getId()
                                                        ) {
                                                            address_three_city_n =
                                                                CityBean!!.getCity().get(j).getList()
                                                                    .get(l).getList().get(m)
                                                                    .getName()
                                                            break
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
                        var address_str = ""
                        if (!TextUtils.isEmpty(address_n)) {
                            province_n = address_n
                            address_str += address_n
                        }
                        if (!TextUtils.isEmpty(
                                address_city_n
                            )
                        ) {
                            city_n = address_city_n
                            address_str += address_city_n
                        }
                        if (!TextUtils.isEmpty(
                                address_three_city_n
                            )
                        ) {
                            three_city_n = address_three_city_n
                            address_str += address_three_city_n
                        }
                        findViewById<TextView>(R.id.tv_city).text = address_str

                        //三级联动
                        for (i in 0 until CityBean!!.getCity().size) {
                            val cityList = ArrayList<String>()
                            val province_AreaList = ArrayList<ArrayList<String>>()

                            for (c in 0 until CityBean!!.getCity().get(i).getList().size) {
                                val cityName: String = CityBean!!.getCity().get(i).getList().get(c).getName()
                                cityList.add(cityName)
                                val city_AreaList = ArrayList<String>()
                                if (CityBean!!.getCity().get(i).getList().get(c).getList() != null && CityBean!!.getCity()
                                        .get(i).getList().get(c).getList().size != 0
                                ) {
                                    for (d in 0 until CityBean!!.getCity().get(i).getList()
                                        .get(c).getList().size) {
                                        val city_AreaName = CityBean!!.getCity().get(i)
                                            .getList().get(c).getList().get(d).getName()
                                        city_AreaList.add(city_AreaName)
                                    }
                                } else {
                                    city_AreaList.add("")
                                }
                                province_AreaList.add(city_AreaList)
                            }
                            options2ItemsCity!!.add(cityList)
                            options3ItemsCity!!.add(province_AreaList)
                        }
                        initOptionPickerCity()
                    } else if (response.body()!!.getCode() != 200) {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.getMessage()
                        )
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "地址加载失败，请稍后重试")
                }
            }
            // A network failure only ends the dialog; the picker stays null, so the next tap on
            // the region row retries through setData.
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Views are compared by identity against fresh findViewById lookups.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_confirm_release)) {
            // Every value, including the detailed address text, is written before the
            // empty-province check, so the values are stored even when that check then keeps the
            // screen open; only finish() is skipped.
            ShareUtil(context).SetContent("provinceid_edit_n", province_n)
            ShareUtil(context).SetContent("cityid_edit_n", city_n)
            ShareUtil(context).SetContent("three_cityid_edit_n", three_city_n)
            ShareUtil(context).SetContent("provinceid_edit", provinceid)
            ShareUtil(context).SetContent("cityid_edit", cityid)
            ShareUtil(context).SetContent("three_cityid_edit", three_cityid)
            ShareUtil(context).SetContent(
                "detailed_address_edit",
                findViewById<EditText>(R.id.et_content_address).text.toString()
            )
            if (TextUtils.isEmpty(provinceid)) {
                ToastUtil.showToast(context, "选择地址不能为空")
                return
            }
            finish()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_city)) {
            // A null picker means the region tree has not loaded; the else branch reruns setData,
            // which reparses the cache or refetches it.
            if (pvOptionsCity != null) {
                // Translates the stored ids back to column indices. Example: a provinceid matching
                // the second province, a cityid matching its first city and a three_cityid
                // matching that city's third area give setSelectOptions(1, 0, 2).
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in CityBean!!.getCity().indices) {
                        if (provinceid == CityBean!!.getCity().get(i).getId()) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                for (c in CityBean!!.getCity().get(i)
                                    .getList().indices) {
                                    if (cityid == CityBean!!.getCity().get(i)
                                            .getList().get(c).getId()
                                    ) {
                                        defaultCitySelection2 = c
                                    }
                                    if (!TextUtils.isEmpty(three_cityid) && cityid == CityBean!!.getCity()
                                            .get(i).getList().get(c).getId()
                                    ) {
                                        if (CityBean!!.getCity()
                                                .get(i).getList().get(c).getList() != null && CityBean!!.getCity()
                                                .get(i).getList().get(c).getList().size != 0
                                        ) {
                                            for (d in CityBean!!.getCity()
                                                .get(i).getList().get(c).getList().indices) {
                                                if (three_cityid == CityBean!!.getCity()
                                                        .get(i).getList().get(c).getList().get(d).getId()
                                                ) {
                                                    defaultCitySelection3 = d
                                                    break
                                                }
                                            }
                                        } else {
                                            // A matched city without areas ends the city scan and
                                            // leaves defaultCitySelection3 at its previous value.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Exceptions from setSelectOptions are swallowed, so show() still runs.
                try {
                    pvOptionsCity!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (e: Exception) {
                }
                pvOptionsCity!!.show()
            } else {
                setData()
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "update_fragment_2" -> {
            }
        }
    }
}
