/*
 * Lets the user pick a province, city and district from a three-level area tree and type a
 * detailed address, then stores the choice through ShareUtil under the *_edit keys when confirm is
 * pressed. On create it restores the ids saved by an earlier confirm, then setData builds the
 * picker from the area tree cached as JSON in the public_city store, falling back to getCity,
 * which fetches the tree over Retrofit, caches it and runs the same build. Both paths fill three
 * parallel option lists indexed by province, city and district, write the resolved names into
 * tv_city and call initOptionPickerCity. The picker callback maps the chosen names back to ids,
 * and onClick uses those ids to preselect the wheels and to save the result.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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

import kotlinx.android.synthetic.main.activity_enterprise_edit_address.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *编辑地址
 */
class EditAddressActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Stays null until initOptionPickerCity runs after the area tree is built; onClick checks it
     * to choose between showing the picker and loading the data again.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Province names in tree order, where index i here matches index i of options2ItemsCity and
     * options3ItemsCity. It is null until initView assigns it, so setData and getCity need
     * initView to have run first.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    /**
     * For each province index, the names of its cities in tree order; the entry is empty when the
     * province has no city list.
     */
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    /**
     * For each province and city index, the district names; a city without districts gets a single
     * empty string, so the third wheel still has one row at index 0.
     */
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Area tree from the cache or the server: city holds the provinces, each with an id, a name
     * and a list of cities, and each city has its own list of districts.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Wheel indices passed to setSelectOptions when the picker opens; onClick overwrites them only
     * on an id match, so without a match they keep the value from an earlier opening.
     */
    var defaultCitySelection1 = 0 //区域选择1
    var defaultCitySelection2 = 0 //区域选择2
    var defaultCitySelection3 = 0 //区域选择3
    /**
     * Names of the current choice, saved on confirm under the *_edit_n keys.
     */
    var province_n = ""
    var city_n = ""
    var three_city_n = ""
    /**
     * Ids of the current choice: restored in onCreate, matched against the tree to build the label
     * and preselect the wheels, and set again from names by the picker callback.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    override fun isRegisterEventBus(): Boolean {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(messageEvent: Event<Any?>?) {
        if (messageEvent != null) {
            if (messageEvent.scode.equals("update_fragment_2")) {
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_edit_address)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // initView must run before setData, because it creates options1ItemsCity, which setData
        // clears with !!; in the reverse order that call would throw and drop into the catch that
        // fetches the tree again.
        initView()
        // The ids are restored before setData because setData looks them up in the tree to build
        // the tv_city label; each one is taken only when the stored value is non-empty, so
        // otherwise the field keeps its empty default.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit"))) {
            provinceid = ShareUtil(context).GetContent("provinceid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit"))) {
            cityid = ShareUtil(context).GetContent("cityid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit"))) {
            three_cityid = ShareUtil(context).GetContent("three_cityid_edit")
        }
        setData()

        // The detailed address saved by a previous confirm is put back into the text field.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("detailed_address_edit"))) {
            var detailed_address_edit = ShareUtil(context).GetContent("detailed_address_edit")
            et_content_address.setText(detailed_address_edit)
        }
    }

    private fun initView() {
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        cl_city.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        tv_confirm_release.setOnClickListener(this)
        // Pull-to-refresh only stops the spinner at once; it reloads nothing.
        sw_layout.setOnRefreshListener {
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        var params: TreeMap<String, String> = TreeMap()
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "0"


        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token = ShareUtil(context).GetContent("token")
            params["token"] = token
        }


        retrofitHttpService.getMZphMyList(params).enqueue(object :
            Callback<MZphCListBean?> {
            override fun onResponse(
                call: Call<MZphCListBean?>,
                response: Response<MZphCListBean?>
            ) {
                //处理结果
                try {
                    if (response.body()?.code == 200) {
                        if (response.body()?.data != null) {
                            var nums = response.body()?.data!!.nums
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MZphCListBean?>, t: Throwable) {
            }
        })
    }

    /**
     * 地址选择
     */
    private fun setData() {

//        本地缓存
        var allCitystring =
            ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(allCitystring)) {
            // Any parse error or missing field ends up in the catch, which fetches the tree again
            // with getCity.
            try {
                CityBean =
                    Gson().fromJson(allCitystring, MultiCityBean.DataBean::class.java)
                // The lists are cleared before being refilled, so a repeated call, such as from
                // onClick while the picker is still null, does not append a second copy of the
                // tree.
                options1ItemsCity!!.clear()
                options2ItemsCity.clear()
                options3ItemsCity.clear()
                var size: Int = CityBean!!.city.size
                var provinceName = ""
                var cityName = ""
                var three_cityName = ""

                // First pass: collects every province name and, on the way, resolves the saved ids
                // to names. The city loop has no break, so if two cities share an id the last
                // one's name wins; the district loop stops at the first match.
                for (i in 0 until size) {
                    options1ItemsCity!!.add(CityBean!!.city.get(i).name)
                    if (provinceid == CityBean!!.city.get(i).id) {
                        provinceName = CityBean!!.city.get(i).name
                        if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                            var size: Int = CityBean!!.city.get(i).list.size
                            //遍历市
                            for (j in 0 until size) {
                                //查到了 对应市
                                if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                    cityName = CityBean!!.city.get(i).list.get(j).name

                                    if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                            i
                                        ).list.get(j).list.size > 0
                                    ) {
                                        var size: Int =
                                            CityBean!!.city.get(i).list.get(j).list.size
                                        //遍历区县
                                        for (k in 0 until size) {
                                            //查到了 对应区
                                            if (three_cityid == CityBean!!.city.get(
                                                    i
                                                ).list.get(j).list.get(k).id
                                            ) {
                                                three_cityName =
                                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The label joins the found names with no separator: names P, C and D give PCD. If
                // the district id is not found the label is PC, and if nothing matches it is
                // empty. The _n fields change only for names that were found, so unmatched levels
                // keep their earlier values.
                var defaulttext = ""

                if (!TextUtils.isEmpty(provinceName)) {
                    province_n = provinceName
                    defaulttext = defaulttext + provinceName
                }
                if (!TextUtils.isEmpty(cityName)) {
                    city_n = cityName
                    defaulttext = defaulttext + cityName
                }
                if (!TextUtils.isEmpty(three_cityName)) {
                    three_city_n = three_cityName
                    defaulttext = defaulttext + three_cityName
                }

                tv_city.setText(defaulttext)

                // Second pass: builds the nested lists the picker needs. A province whose list is
                // null counts as 0 cities through the ?: 0, so its options2 entry stays empty.
                var options1: Int = CityBean!!.city.size
                for (i in 0 until options1) {
                    var options2Items01 = ArrayList<String>()
                    var options3Items01 = ArrayList<ArrayList<String>>()
                    var options2: Int = CityBean!!.city.get(i).list?.size ?: 0
                    for (j in 0 until options2) {
                        val option2: String =
                            CityBean!!.city.get(i).list.get(j).getName()
                        options2Items01.add(option2)
                        var options3Items_01 = ArrayList<String>()
                        // Example: a city with districts D1 and D2 adds [D1, D2], while a city
                        // with a null or empty list adds [""], which the picker callback later
                        // reads as an empty s3.
                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(
                                i
                            ).list.get(j).list.size == 0
                        ) {
                            options3Items_01.add("") // 县级为空
                        } else {
                            var city_name: Int = CityBean!!.city.get(i).list.get(j).list.size
                            for (k in 0 until city_name) {
                                var city_name: String =
                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                options3Items_01.add(city_name)
                            }
                        }
                        options3Items01.add(options3Items_01)
                    }
                    options2ItemsCity.add(options2Items01)
                    options3ItemsCity.add(options3Items01)
                }
                // The picker is built only once all three lists are filled, and only here does
                // pvOptionsCity become non-null.
                initOptionPickerCity()
            } catch (e: Exception) {
                getCity()
            }

        } else {
            getCity()
        }
    }

    /**
     * 城市列表选择器
     */
    private fun initOptionPickerCity() {//条件选择器初始化
        // 创建弹出器
        pvOptionsCity = OptionsPickerBuilder(
            context
        ) { options1: Int, option2: Int, options3: Int, view: View? ->
            var s1: String = ""
            var s2: String = ""
            var s3: String = ""

            // Each level is read only when its indices are in range, so an index the lists cannot
            // serve leaves that name empty instead of throwing.
            if (options1ItemsCity != null) {
                if (options1ItemsCity!!.size > options1) {
                    s1 = options1ItemsCity!!.get(options1).toString()
                }
            }
            if (options2ItemsCity != null) {
                if (options2ItemsCity!!.size > options1 && options2ItemsCity!!.get(options1).size > option2) {
                    s2 = options2ItemsCity!!.get(options1).get(option2).toString()
                }
            }
            if (options3ItemsCity != null) {
                if (options3ItemsCity!!.size > options1 && options3ItemsCity!!.get(options1).size > option2 && options3ItemsCity!!.get(options1).get(option2).size > options3) {
                    s3 =
                        options3ItemsCity!!.get(options1).get(option2).get(options3).toString()
                }
            }


            // Maps the chosen names back to ids by scanning the tree by name. three_cityid is
            // cleared first, so a city without districts ends with no district id. provinceid and
            // cityid are not cleared, so with an empty s2 cityid keeps its previous value. The
            // province and city loops do not break, so with duplicate names the last match sets
            // the id.
            if (!TextUtils.isEmpty(s1)) {
                three_cityid = ""
                for (i in 0 until CityBean!!.city.size) {
                    if (s1 == CityBean!!.city.get(i).name) {
                        provinceid = CityBean!!.city.get(i).id
                        if (!TextUtils.isEmpty(s2)) {
                            for (j in 0 until CityBean!!.city.get(i).list.size) {
                                if (s2 == CityBean!!.city.get(i).list.get(j).name) {
                                    cityid = CityBean!!.city.get(i).list.get(j).id
                                }
                                // The district search runs only under the city whose name matched;
                                // the break on an empty district list leaves the city loop as
                                // well.
                                if (!TextUtils.isEmpty(s3) && s2 == CityBean!!.city.get(i).list.get(j).name) {
                                    if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                                        break
                                    } else {
                                        for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                            if (s3 == CityBean!!.city.get(i).list.get(j).list.get(k).name) {
                                                three_cityid = CityBean!!.city.get(i).list.get(j).list.get(k).id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Builds the label the same way setData does: the non-empty names joined without
            // separators.
            var city = ""
            if (!TextUtils.isEmpty(s1)) {
                province_n = s1
                city = city + s1
            }
            if (!TextUtils.isEmpty(s2)) {
                city_n = s2
                city = city + s2
            }
            // three_city_n is always replaced, even by an empty s3, while province_n and city_n
            // change only on non-empty names; choosing P, C and a placeholder district shows PC
            // and clears the district name.
            three_city_n = s3
            if (!TextUtils.isEmpty(s3)) {
                city = city + s3
            }

            tv_city.setText(city)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) // 设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1: Int, option2: Int, options3: Int -> }
            .build<Any>()

        // The lists are cast to the picker's Any-typed lists; generics are erased at runtime, so
        // the casts succeed and the picker reads the same String lists.
        pvOptionsCity!!.setPicker(
            options1ItemsCity as MutableList<Any>?,
            options2ItemsCity as MutableList<MutableList<Any>>?,
            options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?
        )
    }
    /**
     * 查询地址
     */
    private fun getCity() {
        // Requests the area tree with r_type 1; the map goes through
        // Constant.putAddConstantParams, and its result is cast back to TreeMap.
        var params: TreeMap<String, String> = java.util.TreeMap()
        params.put("r_type", "1")
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Retrofit on Android delivers these callbacks on the main thread, and the view updates in
        // onResponse depend on that.
        retrofitHttpService.getMultiCity(params)
            .enqueue(object : Callback<MultiCityBean?> {
                override fun onResponse(
                    call: Call<MultiCityBean?>,
                    response: Response<MultiCityBean?>
                ) {
                    // onDialogEnd runs first in both callbacks, so it is reached whatever the
                    // response holds.
                    onDialogEnd()
                    try {
                        if (response.body()?.code == 200) {
                            if (response.body()?.data != null) {
                                // The data is turned back into JSON and stored under all_city in
                                // the public_city store, which setData reads on its next call, so
                                // later openings skip this request.
                                var AreaBean =
                                    Gson().toJson(response.body()?.data)
                                ShareUtil(
                                    context, "public_city"
                                ).SetContent("all_city", AreaBean)



                                // The ids are replaced here by the values under provinceid, cityid
                                // and three_cityid rather than the *_edit keys read in onCreate,
                                // and the label and later preselection are built from these.
                                provinceid = ShareUtil(context).GetContent("provinceid")
                                cityid = ShareUtil(context).GetContent("cityid")
                                three_cityid = ShareUtil(context).GetContent("three_cityid")

                                CityBean =
                                    response.body()!!.data
                                // From here the build repeats setData's two passes on the fresh
                                // tree: clear the lists, resolve the ids to names, set the label,
                                // fill the nested lists and create the picker.
                                options1ItemsCity!!.clear()
                                options2ItemsCity.clear()
                                options3ItemsCity.clear()
                                var size: Int =
                                    CityBean!!.city!!.size
                                var provinceName = ""
                                var cityName = ""
                                var three_cityName = ""
                                for (i in 0 until size) {
                                    options1ItemsCity!!.add(CityBean!!.city.get(i).name)
                                    if (provinceid == CityBean!!.city.get(i).id) {
                                        provinceName = CityBean!!.city.get(i).name
                                        if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                                            var size: Int = CityBean!!.city.get(i).list.size
                                            //遍历市
                                            for (j in 0 until size) {
                                                //查到了 对应市
                                                if (cityid == CityBean!!.city.get(
                                                        i
                                                    ).list.get(j).id
                                                ) {
                                                    cityName = CityBean!!.city.get(i).list.get(j).name

                                                    if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                                            i
                                                        ).list.get(j).list.size > 0
                                                    ) {
                                                        var size: Int =
                                                            CityBean!!.city.get(i).list.get(j).list.size
                                                        //遍历区县
                                                        for (k in 0 until size) {
                                                            //查到了 对应区
                                                            if (three_cityid == CityBean!!.city.get(
                                                                    i
                                                                ).list.get(j).list.get(k).id
                                                            ) {
                                                                three_cityName =
                                                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Same label rule as in setData: only found names are joined, with
                                // no separator, and only they update the _n fields.
                                var defaulttext = ""

                                if (!TextUtils.isEmpty(provinceName)) {
                                    province_n = provinceName
                                    defaulttext = defaulttext + provinceName
                                }
                                if (!TextUtils.isEmpty(cityName)) {
                                    city_n = cityName
                                    defaulttext = defaulttext + cityName
                                }
                                if (!TextUtils.isEmpty(three_cityName)) {
                                    three_city_n = three_cityName
                                    defaulttext = defaulttext + three_cityName
                                }

                                tv_city.setText(defaulttext)
                                var options1: Int = CityBean!!.city.size
                                for (i in 0 until options1) {
                                    var options2Items01 = ArrayList<String>()
                                    var options3Items01 = ArrayList<ArrayList<String>>()
                                    // A province with a null city list counts as 0 cities, which
                                    // leaves its entries in both nested lists empty.
                                    var options2: Int = CityBean!!.city.get(i).list?.size ?: 0
                                    for (j in 0 until options2) {
                                        val option2: String =
                                            CityBean!!.city.get(i).list.get(j).getName()
                                        options2Items01.add(option2)
                                        var options3Items_01 = ArrayList<String>()
                                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(
                                                i
                                            ).list.get(j).list.size == 0
                                        ) {
                                            options3Items_01.add("") // 县级为空
                                        } else {
                                            var city_name: Int =
                                                CityBean!!.city.get(i).list.get(j).list.size
                                            for (k in 0 until city_name) {
                                                var city_name: String =
                                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                options3Items_01.add(city_name)
                                            }
                                        }
                                        options3Items01.add(options3Items_01)
                                    }
                                    options2ItemsCity.add(options2Items01)
                                    options3ItemsCity.add(options3Items01)
                                }
                                initOptionPickerCity()

                            }
                        } else {
                            // A non-200 code shows the server message. A null body throws here,
                            // and the catch shows a load-failure toast.
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                        ToastUtil.showToast(context, "地址加载失败，请稍后重试")
                    }
                }

                // On a transport failure only the dialog is closed; the picker stays null, so the
                // next tap on cl_city calls setData again.
                override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    override fun onClick(v: View?) {
        if (v === tv_confirm_release) {
            // The names, ids and detailed address are written before the province check, so an
            // empty choice is still stored even though the activity stays open and shows a toast.
            ShareUtil(context).SetContent("provinceid_edit_n", province_n)
            ShareUtil(context).SetContent("cityid_edit_n", city_n)
            ShareUtil(context).SetContent("three_cityid_edit_n", three_city_n)
            ShareUtil(context).SetContent("provinceid_edit", provinceid)
            ShareUtil(context).SetContent("cityid_edit", cityid)
            ShareUtil(context).SetContent("three_cityid_edit", three_cityid)
            ShareUtil(context).SetContent("detailed_address_edit",et_content_address.text.toString())
            // Only provinceid is required; empty city or district ids are accepted.
            if (TextUtils.isEmpty(provinceid)) {
                ToastUtil.showToast(context, "选择地址不能为空")
                return
            }

            finish()
        } else if (v === iv_back) {
            finish()
        } else if (v === cl_city) {
            // A null picker means the tree has not been built yet; the tap then runs setData
            // again, which uses the cache or fetches the tree.
            if (pvOptionsCity != null) {
                // Turns the saved ids into wheel indices. Example: a provinceid matching the third
                // province, a cityid matching the first of its cities and a three_cityid matching
                // that city's second district give 2, 0 and 1.
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (provinceid == CityBean!!.city.get(i).id) {
                            defaultCitySelection1 = i

                            if (!TextUtils.isEmpty(cityid)) {
                                for (j in 0 until CityBean!!.city.get(i).list.size) {

                                    if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                        defaultCitySelection2 = j
                                    }
                                    // The district search runs only under the matching city; a
                                    // city without districts breaks out of the city loop and
                                    // leaves defaultCitySelection3 as it was.
                                    if (!TextUtils.isEmpty(three_cityid) && cityid == CityBean!!.city.get(i).list.get(j).id) {
                                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(
                                                i
                                            ).list.get(j).list.size == 0
                                        ) {
                                            break
                                        } else {
                                            for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                                if (three_cityid == CityBean!!.city.get(i).list.get(j).list.get(k).id) {
                                                    defaultCitySelection3 = k
                                                    break
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // Any exception from setSelectOptions is swallowed, so the picker still opens with
                // its current selection.
                try {
                    pvOptionsCity!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (e: java.lang.Exception) {
                }
                pvOptionsCity!!.show()
            } else {
                setData()
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        }
    }
}
