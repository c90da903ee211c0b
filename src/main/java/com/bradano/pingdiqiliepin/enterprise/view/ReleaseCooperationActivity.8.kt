package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList
import java.util.TreeMap

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Chooses which field group setAddressData writes: 0 the job address and tv_city, 1 the social
     * security address and tv_social_security_known, 2 and 3 both the person fields and
     * tv_my_location.
     */
    private var is_tag_location = 0  //0求职地址 1社保证明需求地址 2 我的地址 3 我的位置
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null

    private var CityBean: MultiCityBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>? = null

    private var pvOptionsCity: OptionsPickerView<Any>? = null  //城市
    private var provinceid = ""  //省份
    private var cityid = ""  //城市
    private var three_cityid = ""  //地区
    private var provinceid_n = ""  //省份
    private var cityid_n = ""  //城市
    private var three_cityid_n = ""  //地区

    /**
     * Wheel positions last chosen for the job address, recorded by setAddressData.
     */
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    private var defaultCitySelection3 = 0

    /**
     * Wheel positions last chosen for the social security address.
     */
    private var defaultSocialSelection1 = 0
    private var defaultSocialSelection2 = 0
    private var defaultSocialSelection3 = 0

    /**
     * Wheel positions last chosen for targets 2 and 3, which share them.
     */
    private var defaultPersonSelection1 = 0
    private var defaultPersonSelection2 = 0
    private var defaultPersonSelection3 = 0

    private var social_provinceid = ""  //省份
    private var social_three_cityid = ""  //城市
    private var social_cityid = ""  //地区
    private var social_provinceid_n = ""  //省份
    private var social_three_cityid_n = ""  //城市
    private var social_cityid_n = ""  //地区

    private var person_provinceid = ""  //省份
    private var person_cityid = ""  //城市
    private var person_provinceid_n = ""  //省份
    private var person_cityid_n = ""  //城市
    private var person_three_cityid_n = ""  //地区

    private var options2ItemsCity = ArrayList<ArrayList<String?>?>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String?>?>?>()


    private var reg_situation = ""  //状态id
    private var reg_situation_n = ""  //状态name

    private var certBean: CertBean.DataBean? = null

    /**
     * Display names for the status picker; the picker's first index points into this list.
     */
    private var RegistrationStatusList: MutableList<String> =
        ArrayList<String>()///工商注册状态
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null


    /**
     * 本省份形象显示地址
     */
    private fun showAddressCert(
        province_id: String,
        city_id: String,
        defaultSelection1: Int,
        defaultSelection2: Int
    ) {
        // Parameters are copied into locals so a matching id can replace them; if nothing matches,
        // the caller's defaults are used unchanged.
        var defaultSelection1 = defaultSelection1
        var defaultSelection2 = defaultSelection2
        // Does nothing when the cert picker has not been built.
        if (pvOptionsCertCity != null) {
            if (!TextUtils.isEmpty(province_id)) {
                // CityBean must already be loaded whenever province_id is non-empty, or the !!
                // throws.
                for (x in CityBean!!.city!!.indices) {
                    if (province_id == CityBean!!.city!!.get(x)!!.id) {
                        defaultSelection1 = x

                        if (!TextUtils.isEmpty(city_id)) {
                            for (y in CityBean!!.city!![x]!!.list!!.indices) {
                                if (city_id == CityBean!!.city!![x]!!.list!!.get(y)!!.id) {
                                    defaultSelection2 = y

                                    // This reads the three_cityid field, not a parameter. The
                                    // break only ends the scan of this province's cities;
                                    // defaultSelection2 is already set.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city!![x]!!.list!!.get(y)!!
                                                .list == null || CityBean!!.city!![x]!!.list!!.get(
                                                y
                                            )!!
                                                .list!!.size === 0
                                        ) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any exception from setting the selection or showing is swallowed, so the picker
            // simply does not appear.
            try {
                pvOptionsCertCity!!.setSelectOptions(defaultSelection1, defaultSelection2)
                pvOptionsCertCity!!.show()
            } catch (e: Exception) {
            }
        }
    }


    /**
     * 工商状态筛选
     */
    private fun initOptionPickerRegistrationStatus() {
        // The chosen name is mapped back to an id through parallel lists: situation.name[x] pairs
        // with situation.id[x]. With no match, reg_situation keeps its old value while the name
        // and label still update; with duplicate names the last match wins, since the loop never
        // breaks.
        pvOptionsRegistrationStatus =
            OptionsPickerBuilder(
                this
            ) { options1: Int, option2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                val rs = RegistrationStatusList[options1]
                reg_situation_n = rs
                findViewById<TextView>(R.id.tv_registration_status).text = rs
                if (certBean != null) {
                    if (certBean!!.situation != null) {
                        if (certBean!!.situation.name.size > 0) {
                            for (x in 0 until certBean!!.situation.name.size) {
                                if (!TextUtils.isEmpty(rs)) {
                                    if (rs == certBean!!.situation.name.get(x)) {
                                        reg_situation = certBean!!.situation.id.get(x)
                                    }
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true).isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)  //设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 ->
                    onRegistrationStatusOptionsChanged(
                        options1,
                        option2,
                        options3
                    )
                } //切换时回调
                .build()

        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList as List<Any>?)
    }

    /**
     * 三级联动城市选择
     */
    private fun initOptionPickerCity() {
        pvOptionsCity =
            OptionsPickerBuilder(
                this
            ) { options1: Int, options2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                var CityName = ""
                // An index past the list end gives an empty name rather than throwing, and an
                // empty name skips that level's id lookup below.
                CityName = if (options1ItemsCity != null) {
                    if (options1ItemsCity!!.size > options1) options1ItemsCity!!.get(
                        options1
                    ).toString() else ""
                } else {
                    ""
                }
                val ProvinceName =
                    if (options2ItemsCity != null) {
                        if (options2ItemsCity.size > options2) options2ItemsCity.get(
                            options1
                        )!!.get(options2).toString() else ""
                    } else {
                        ""
                    }
                val CountyName = if (options3ItemsCity != null) {
                    if (options3ItemsCity.size > options3) options3ItemsCity.get(options1)!!
                        .get(options2)!!.get(options3).toString() else ""
                } else {
                    ""
                }
                var provinceid_s = ""
                var cityid_s = ""
                var countyid_s = ""
                var position1 = 0
                var position2 = 0
                var position3 = 0
                // Ids are found by matching names, not positions. The province and city loops
                // never break, so with duplicate names the last match wins; the county loop stops
                // at the first match.
                if (!TextUtils.isEmpty(CityName)) {
                    for (x in CityBean!!.city!!.indices) {
                        if (CityName == CityBean!!.city!!.get(x)!!.name) {
                            provinceid_s = CityBean!!.city!!.get(x)!!.id
                            position1 = x
                            if (!TextUtils.isEmpty(ProvinceName)) {
                                for (y in CityBean!!.city!![x]!!.list!!.indices) {
                                    if (ProvinceName == CityBean!!.city!![x]!!.list!!.get(y)!!.name) {
                                        cityid_s = CityBean!!.city!![x]!!.list!!.get(y)!!.id
                                        position2 = y
                                    }
                                    // This runs for every city in the matched province, not only
                                    // the one whose name matched.
                                    if (!TextUtils.isEmpty(CountyName)) {
                                        if (CityBean!!.city!![x]!!.list!!.get(y)!!
                                                .list == null || CityBean!!.city!![x]!!.list!!.get(
                                                y
                                            )!!
                                                .list!!.size === 0
                                        ) {
                                            // A city with no district list ends the city scan, so
                                            // cities after it are never compared.
                                            break
                                        }
                                        for (z in 0 until CityBean!!.city!![x]!!.list!!.get(y)!!.list!!.size) {
                                            if (CountyName == CityBean!!.city!![x]!!.list!!.get(y)!!.list!!.get(
                                                    z
                                                )!!.name
                                            ) {
                                                countyid_s = CityBean!!.city!![x]!!.list!!.get(y)!!
                                                    .list!!.get(z)!!.id
                                                position3 = z
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val Map = TreeMap<String, String>()

                if (!TextUtils.isEmpty(provinceid_s)) {
                    Map.put("provinceid", provinceid_s)
                }
                if (!TextUtils.isEmpty(cityid_s)) {
                    Map.put("cityid", cityid_s)
                }
                if (!TextUtils.isEmpty(countyid_s)) {
                    Map.put("three_cityid", countyid_s)
                }

                var address = ""
                if (!TextUtils.isEmpty(CityName)) {
                    address += CityName
                }
                if (!TextUtils.isEmpty(ProvinceName)) {
                    address += ProvinceName
                }
                if (!TextUtils.isEmpty(CountyName)) {
                    address += CountyName
                }
                // Names go by level: the first-level name is passed as province_name, the second
                // as city_name, the third as area_name. Missing levels arrive as empty strings
                // with position 0.
                setAddressData(
                    provinceid_s,
                    cityid_s,
                    countyid_s,
                    CityName,
                    ProvinceName,
                    CountyName,
                    position1,
                    position2,
                    position3
                )
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true).isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)  //设置默认选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 ->
                    onCityOptionsChanged(
                        options1,
                        option2,
                        options3
                    )
                } //切换时回调
                .build<Any>()


        // The three lists must stay index-aligned: options2ItemsCity[i] holds the second-level
        // names under options1ItemsCity[i], and options3ItemsCity[i][j] the third-level names
        // under that.
        pvOptionsCity!!.setPicker(
            options1ItemsCity as List<Any>?,
            options2ItemsCity as List<Any>?,
            options3ItemsCity as List<Any>?
        )
    }


    /**
     * Stores one picker result into the field group chosen by is_tag_location. Values outside 0 to
     * 3 change nothing.
     */
    private fun setAddressData(
        province_id_s: String, city_id_s: String,
        three_city_id_s: String,
        province_name: String,
        city_name: String,
        area_name: String,
        position1: Int,
        position2: Int,
        position3: Int
    ) {
        if (is_tag_location == 0) {
            provinceid = province_id_s
            cityid = city_id_s
            three_cityid = three_city_id_s
            provinceid_n = province_name
            cityid_n = city_name
            three_cityid_n = area_name
            defaultCitySelection1 = position1
            defaultCitySelection2 = position2
            defaultCitySelection3 = position3
            // The label joins the names with no separator; with no district chosen, "A", "B", ""
            // shows as "AB".
            findViewById<TextView>(R.id.tv_city).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 1) {
            social_provinceid = province_id_s
            // The city id goes into social_three_cityid and the district id into social_cityid.
            social_three_cityid = city_id_s
            social_cityid = three_city_id_s
            social_provinceid_n = province_name
            social_three_cityid_n = city_name
            social_cityid_n = area_name
            defaultSocialSelection1 = position1
            defaultSocialSelection2 = position2
            defaultSocialSelection3 = position3
            findViewById<TextView>(R.id.tv_social_security_known).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 2) {
            person_provinceid = province_id_s
            person_cityid = city_id_s
            // The district id for this target is written to social_three_cityid.
            social_three_cityid = three_city_id_s
            person_provinceid_n = province_name
            person_cityid_n = city_name
            person_three_cityid_n = area_name
            defaultPersonSelection1 = position1
            defaultPersonSelection2 = position2
            defaultPersonSelection3 = position3
            findViewById<TextView>(R.id.tv_my_location).setText(province_name + city_name + area_name)
        } else if (is_tag_location == 3) {
            person_provinceid = province_id_s
            person_cityid = city_id_s
            social_three_cityid = three_city_id_s
            person_provinceid_n = province_name
            person_cityid_n = city_name
            person_three_cityid_n = area_name
            defaultPersonSelection1 = position1
            defaultPersonSelection2 = position2
            defaultPersonSelection3 = position3
            findViewById<TextView>(R.id.tv_my_location).setText(province_name + city_name + area_name)
        }
    }
}
