package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList
import java.util.TreeMap

/**
 * Form screen whose place and registration status fields are filled from wheel pickers. Each field
 * keeps both ids and display names.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    /**
     * 省市区bean
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Source of the registration status names and their parallel ids.
     */
    private var certBean: CertBean.DataBean? = null
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    /**
     * Target of the shared city picker: 0 region, 1 social security place, 2 or 3 personal
     * location. It is read in setAddressData.
     */
    private var is_tag_location = 0

    /**
     * Province names. While this is null, tx1 stays empty and no id is looked up.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>>? = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>>? = ArrayList()

    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var cert_provinceid_n = ""
    private var cert_cityid_n = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    private var social_provinceid_n = ""
    private var social_three_cityid_n = ""
    private var social_cityid_n = ""
    private var person_provinceid = ""
    private var person_cityid = ""
    private var person_three_cityid_n = ""
    private var person_provinceid_n = ""
    private var person_cityid_n = ""
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var provinceid_n = ""
    private var cityid_n = ""

    private var three_cityid_n = ""
    private var reg_situation = ""
    private var reg_situation_n = ""

    //地区
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    private var defaultCitySelection3 = 0

    //社保地
    private var defaultSocialSelection1 = 0
    private var defaultSocialSelection2 = 0
    private var defaultSocialSelection3 = 0

    //个人地
    private var defaultPersonSelection1 = 0
    private var defaultPersonSelection2 = 0
    private var defaultPersonSelection3 = 0


    /**
     * This must hold the status names before initOptionPickerRegistrationStatus runs, because the
     * picker is given this list at build time.
     */
    private var RegistrationStatusList: List<String> = ArrayList()

    private fun initOptionPickerRegistrationStatus() {
        pvOptionsCheck = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val tx = RegistrationStatusList[options1]
                reg_situation_n = tx
                val tvOptions = findViewById<TextView>(R.id.tv_registration_status)
                tvOptions.text = tx
                if (certBean?.situation != null) {
                    if (certBean!!.situation.name.size > 0) {
                        for (i in 0 until certBean!!.situation.name.size) {
                            if (!TextUtils.isEmpty(tx)) {
                                if (tx == certBean!!.situation.name[i]) {
                                    // The id list runs parallel to the name list, so the id at the
                                    // index of the matching name is taken. There is no break, so
                                    // with duplicate names the last match wins. If no name
                                    // matches, reg_situation keeps its earlier id while
                                    // reg_situation_n already holds the new text. The cast throws
                                    // if the id is not a String.
                                    reg_situation = certBean!!.situation.id[i] as String
                                }
                            }
                        }
                    }
                }
            })
            .setTitleText("")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 0)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build()
        // A single-level picker, so only options1 is used, as an index into
        // RegistrationStatusList.
        pvOptionsCheck?.setPicker(RegistrationStatusList)
    }


    private fun initOptionPickerCity() {
        pvOptionsCity = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                var tx1 = ""
                var tx2 = ""
                var tx3 = ""
                if (options1ItemsCity != null) {
                    // A guarded lookup gives an empty name instead of an index exception. An empty
                    // name skips the id search that follows.
                    tx1 = if (options1ItemsCity!!.size > options1) {
                        options1ItemsCity!![options1].toString()
                    } else {
                        ""
                    }
                }
                if (options2ItemsCity != null) {
                    tx2 = if (options2ItemsCity!!.size > option2) {
                        options2ItemsCity!![options1][option2].toString()
                    } else {
                        ""
                    }
                }
                if (options3ItemsCity != null) {
                    tx3 = if (options3ItemsCity!!.size > options3) {
                        options3ItemsCity!![options1][option2][options3].toString()
                    } else {
                        ""
                    }
                }
                var provinceId = ""
                var cityId = ""
                var areaId = ""
                var provinceIndex = 0
                var cityIndex = 0
                var areaIndex = 0
                if (!TextUtils.isEmpty(tx1)) {
                    // Picker positions are turned back into ids by matching names against
                    // CityBean, so the picker lists must be built from the same CityBean data. A
                    // name with no match leaves the id empty and the index 0. CityBean must be
                    // loaded before a non-empty pick, or the !! throws.
                    for (i in CityBean?.city!!.indices) {
                        if (tx1 == CityBean?.city!![i].name) {
                            provinceId = CityBean?.city!![i].id
                            provinceIndex = i
                            if (!TextUtils.isEmpty(tx2)) {
                                for (a in CityBean?.city!![i].list!!.indices) {
                                    if (tx2 == CityBean?.city!![i].list!![a].name) {
                                        cityId = CityBean?.city!![i].list!![a].id
                                        cityIndex = a
                                    }
                                    if (!TextUtils.isEmpty(tx3)) {
//                                                        获取到最后一层数据...
                                        if (CityBean?.city!![i].list!![a].list == null) break
                                        if (CityBean?.city!![i].list!![a].list!!.isEmpty()) break
                                        for (disaIndex in CityBean?.city!![i].list!![a].list!!.indices) {
                                            if (tx3 == CityBean?.city!![i].list!![a].list!![disaIndex].name) {
//                                                                    设置区的数组索引
                                                areaIndex = disaIndex
//                                                                    设置区的id
                                                areaId =
                                                    CityBean?.city!![i].list!![a].list!![disaIndex].id
                                                // Stops at the first district whose name matches.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                var tms = TreeMap<String, String>()
                if (!TextUtils.isEmpty(provinceId)) {
                    tms["provinceid"] = provinceId
                }
                if (!TextUtils.isEmpty(cityId)) {
                    tms["cityid"] = cityId
                }
                if (!TextUtils.isEmpty(areaId)) {
                    tms["three_cityid"] = areaId
                }

                var address = ""
                if (!TextUtils.isEmpty(tx1)) {
                    address += tx1
                }
                if (!TextUtils.isEmpty(tx2)) {
                    address += tx2
                }
                if (!TextUtils.isEmpty(tx3)) {
                    address += tx3
                }

                // The names are later joined with no separator, e.g. "A" + "B" + "C" shows as
                // "ABC". An empty level adds nothing.
                setAddressData(
                    provinceId,
                    cityId,
                    areaId,
                    tx1,
                    tx2,
                    tx3,
                    provinceIndex,
                    cityIndex,
                    areaIndex
                )
            })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build<Any>()
        // options2ItemsCity[i] holds the cities of province i and options3ItemsCity[i][j] the
        // districts of city j in province i. All three levels must stay index-aligned.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity)
    }

    /**
     * The three indices are stored per target, so each target keeps its own last picked positions
     * apart from the others.
     */
    private fun setAddressData(
        provinceid: String,
        cityid: String,
        three_cityid: String,
        provinceid_n: String,
        cityid_n: String,
        three_cityid_n: String,
        defaultCitySelection1: Int,
        defaultCitySelection2: Int,
        defaultCitySelection3: Int
    ) {
        // Selects which field group receives a picked place: 0 is the region, 1 the social
        // security place, 2 and 3 the personal location. Any other value stores nothing and leaves
        // every text view unchanged.
        when (is_tag_location) {
            0 -> {
                this.provinceid = provinceid
                this.cityid = cityid
                this.three_cityid = three_cityid
                this.provinceid_n = provinceid_n
                this.cityid_n = cityid_n
                this.three_cityid_n = three_cityid_n
                this.defaultCitySelection1 = defaultCitySelection1
                this.defaultCitySelection2 = defaultCitySelection2
                this.defaultCitySelection3 = defaultCitySelection3
                //所在地
                findViewById<TextView>(R.id.tv_city).text = provinceid_n + cityid_n + three_cityid_n
            }
            1 -> {
                social_provinceid = provinceid
                social_three_cityid = cityid
                social_cityid = three_cityid
                social_provinceid_n = provinceid_n
                social_three_cityid_n = cityid_n
                social_cityid_n = three_cityid_n
                this.defaultSocialSelection1 = defaultCitySelection1
                this.defaultSocialSelection2 = defaultCitySelection2
                this.defaultSocialSelection3 = defaultCitySelection3
                //曾经缴过末的社保地
                findViewById<TextView>(R.id.tv_social_security_known).text =
                    provinceid_n + cityid_n + three_cityid_n
            }
            2, 3 -> {
                person_provinceid = provinceid
                person_cityid = cityid
                social_three_cityid = three_cityid
                person_provinceid_n = provinceid_n
                person_cityid_n = cityid_n
                person_three_cityid_n = three_cityid_n
                this.defaultPersonSelection1 = defaultCitySelection1
                this.defaultPersonSelection2 = defaultCitySelection2
                this.defaultPersonSelection3 = defaultCitySelection3
                //个人所在地
                findViewById<TextView>(R.id.tv_my_location).text =
                    provinceid_n + cityid_n + three_cityid_n
            }
        }
    }

    private fun initOptionPickerCertCity() {
        pvOptionsCertCity = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                var tx1 = ""
                var tx2 = ""
                if (options1ItemsCity != null) {
                    tx1 = if (options1ItemsCity!!.size > options1) {
                        options1ItemsCity!![options1].toString()
                    } else {
                        ""
                    }
                }
                if (options2ItemsCity != null) {
                    tx2 = if (options2ItemsCity!!.size > option2) {
                        options2ItemsCity!![options1][option2].toString()
                    } else {
                        ""
                    }
                }
                var cp = ""
                var cs = ""
                if (!TextUtils.isEmpty(tx1)) {
                    for (i in CityBean?.city!!.indices) {
                        if (tx1 == CityBean?.city!![i].name) {
                            cp = CityBean?.city!![i].id
                            if (!TextUtils.isEmpty(tx2)) {
                                for (a in CityBean?.city!![i].list!!.indices) {
                                    if (tx2 == CityBean?.city!![i].list!![a].name) {
                                        cs = CityBean?.city!![i].list!![a].id
                                    }
                                }
                            }
                        }
                    }
                }
                var tms = TreeMap<String, String>()
                // Ids are replaced only when a match was found, so an unmatched name keeps the
                // previous id. The name fields below are always replaced.
                if (!TextUtils.isEmpty(cp)) {
                    cert_provinceid = cp
                }
                if (!TextUtils.isEmpty(cs)) {
                    cert_cityid = cs
                }
                val content = tx1 + tx2
                cert_provinceid_n = tx1
                cert_cityid_n = tx2
                findViewById<TextView>(R.id.tv_certificate_area).text = content
            })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build<Any>()
        // Only two lists are passed, so the certificate area is a province and a city with no
        // district.
        pvOptionsCertCity!!.setPicker(options1ItemsCity, options2ItemsCity)
    }

}
