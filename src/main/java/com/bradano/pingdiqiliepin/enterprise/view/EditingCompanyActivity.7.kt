package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var DataComBean: ComBean.DataBean? = null
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var province_n = ""
    private var cityid_n = ""
    private var three_city_n = ""
    /**
     * options2ItemsCity[i] holds the cities of province i, and options3ItemsCity[i][j] holds the
     * districts of city j in that province.
     */
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()
    private var CompanySizeList = mutableListOf<String>()
    private var CompanyTypeList = mutableListOf<String>()

    private fun initOptionPickerCompanySize() { //条件选择器初始化
        pvOptionsCompanySize = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            var name = if (CompanySizeList != null) {
                if (CompanySizeList!!.size > 0) {
                    CompanySizeList!!.get(options1)
                } else {
                    ""
                }
            } else {
                ""
            }
            // With an empty size list, mun keeps its previous value.
            if (CompanySizeList.size > 0) {
                if (DataComBean!!.mun != null && DataComBean!!.mun.id.size > 0) {
                    for (i in DataComBean!!.mun.name.indices step 1) {
                        if (DataComBean!!.mun.name.get(i) == name) {
                            // The size id is taken from the mun.id entry at the same index as the
                            // matching mun.name entry, so the two lists must stay parallel. If a
                            // name repeats, the last match wins.
                            mun = DataComBean!!.mun.id[i]
                        }
                    }
                }
                // The 不限 entry always maps to "0", even when the lookup above found a different
                // id.
                if (name == "不限") {
                    mun = "0"
                }
            }
            findViewById<EditText>(R.id.et_company_size).setText(name)
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                }).build<Any>()
        // The picker shows CompanySizeList, so the options1 index in the listener refers to this
        // list.
        pvOptionsCompanySize!!.setPicker(CompanySizeList) //一级选择器
    }

    private fun initOptionPickerCompanyType() { //条件选择器初始化
        pvOptionsCompanyType = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            var name = if (CompanyTypeList != null) {
                if (CompanyTypeList!!.size > 0) {
                    CompanyTypeList!!.get(options1)
                } else {
                    ""
                }
            } else {
                ""
            }
            if (CompanyTypeList.size > 0) {
                // The type id is read by picker position, so pr.id must be in the same order as
                // CompanyTypeList.
                pr = DataComBean!!.pr.id[options1]
            }
            findViewById<EditText>(R.id.et_company_type).setText(name)
            // Choosing the 请选择 placeholder runs after setText, so it empties the field and clears
            // pr.
            if (!TextUtils.isEmpty(name) && name == "请选择") {
                findViewById<EditText>(R.id.et_company_type).setText("")
                pr = ""
            }
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 -> }).build<Any>()
        pvOptionsCompanyType!!.setPicker(CompanyTypeList) //一级选择器
    }

    private var options1ItemsCity: ArrayList<String>? = null
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * pr and mun hold the selected type and size ids, and they start empty until a choice is made.
     */
    private var pr = ""
    private var mun = ""

    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private fun initOptionPickerCity() { //条件选择器初始化
        pvOptionsCity = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var pro = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) {
                options1ItemsCity!!.get(options1).toString()
            } else {
                ""
            }
            var city = if (options2ItemsCity != null && options2ItemsCity.size > options1 && options2ItemsCity[options1].size > option2) {
                options2ItemsCity[options1][option2].toString()
            } else {
                ""
            }
            var qu = if (options3ItemsCity != null && options3ItemsCity.size > options1 && options3ItemsCity[options1].size > option2
                    && options3ItemsCity[options1][option2].size > options3) {
                options3ItemsCity[options1][option2][options3].toString()
            } else {
                ""
            }
            // Ids are resolved by matching the chosen names against the CityBean tree. When
            // nothing matches, the previous id is kept.
            if (!TextUtils.isEmpty(pro)) {
                for (i in 0 until CityBean!!.city!!.size) {
                    if (pro == CityBean!!.city.get(i).name) {
                        provinceid = CityBean!!.city.get(i).id
                        if (!TextUtils.isEmpty(city)) {
                            for (j in 0 until CityBean!!.city.get(i).list!!.size) {
                                if (city == CityBean!!.city.get(i).list!!.get(j).name) {
                                    cityid = CityBean!!.city.get(i).list!!.get(j).id
                                }
                                // The district search runs for each city j in the province, not
                                // only for the city that matched.
                                if (!TextUtils.isEmpty(qu)) {
                                    if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                                        break
                                    }
                                    for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                        if (qu == CityBean!!.city.get(i).list.get(j).list.get(k).name) {
                                            three_cityid = CityBean!!.city.get(i).list.get(j).list.get(k).id
                                            // Only the first district with a matching name is
                                            // used.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The parts are joined with no separator: "A" + "B" + "C" gives "ABC". A name field is
            // only overwritten when its part is non-empty.
            var address = ""
            if (!TextUtils.isEmpty(pro)) {
                province_n = pro
                address = address + pro
            }
            if (!TextUtils.isEmpty(city)) {
                cityid_n = city
                address = address + city
            }
            if (!TextUtils.isEmpty(qu)) {
                three_city_n = qu
                address = address + qu
            }
            findViewById<EditText>(R.id.et_company_address).setText(address)
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                }).build<Any>()
        // The three lists are indexed together, so their outer sizes must line up for the picker's
        // positions to map back through the checks above.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity) //三级选择器
    }

}
