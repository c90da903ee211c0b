package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * This screen builds bottom-sheet pickers for the issue date, two addresses, registration status
 * and cooperation choices. Each picker stores the display text in a view and the matching id in a
 * field.
 */
class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var CityBean: MultiCityBean.DataBean? = null
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    /**
     * This stays empty until a date is confirmed in pvTime.
     */
    private var grant_date = "" //发证时间
    /**
     * The location ids stay empty until the address picker confirms with is_my_location true.
     * After that, "0" means that level was not matched.
     */
    private var provinceid = "" //所在地-省ID
    private var cityid = "" //所在地-市ID
    private var three_cityid = "" //所在地-区ID

    //时间选择器
    private var pvTime: TimePickerView? = null
    private fun initTimePicker() {
        //控制时间范围
        val calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Kotlin's indexed assignment calls set(1970, 1, 1). Calendar months are zero-based, so
        // the earliest pickable month is the second month of 1970.
        startDate[1970, 1] = 1
        val endDate = Calendar.getInstance()

        //时间选择器
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // This gives a zero-padded year-month-day string of ten characters. The same string is
            // shown and kept in grant_date.
            val format1 = format.format(date)
            findViewById<TextView>(R.id.tv_issuing_time).text = format1
            grant_date = format1
        }) //年月日时分秒的显示与否，不设置则默认全部显示
                .setRangDate(startDate, calendar)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()
        // The dialog exists only because isDialog(true) was set above. The zero margins and bottom
        // gravity make the picker a full-width sheet at the screen bottom.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    //地址选择器
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    /**
     * This flag selects which target the shared address picker fills: true fills the location
     * fields, false fills the social_* fields.
     */
    private var is_my_location = true //true是我的所在地，fasle是社保地
    private var social_provinceid = "" //社保地址-省id
    private var social_cityid = "" //社保地址-市id
    private var social_three_cityid = "" //社保地址-区id
    private fun initOptionPicker() {
        //条件选择器
        pvOptionsAddress = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            var opt1tx = ""
            // If options1Items is null, opt1tx stays empty, so no id lookup runs and all three ids
            // remain "0".
            if (options1Items != null) {
                opt1tx = if (options1Items!!.size > options1) {
                    options1Items!![options1].toString()
                } else {
                    ""
                }
            }
            val opt2tx = if (options2Items.size > option2) {
                options2Items[options1][option2].toString()
            } else {
                ""
            }
            var opt3tx = ""
            if (options3Items.size > options3) {
                opt3tx = options3Items[options1][option2][options3].toString()
            }

            //获取省市级 id
            var provinceIdFirst = "0"
            var city_id = "0"
            var quId = "0"
            if (!TextUtils.isEmpty(opt1tx)) {
                // Ids are found by comparing display names, not picker indexes. With duplicate
                // province or city names, the last match wins; for districts, the first match
                // wins.
                for (i in CityBean!!.city.indices) {
                    if (opt1tx == CityBean!!.city[i].name) {
                        provinceIdFirst = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(opt2tx)) {
                            for (j in CityBean!!.city[i].list.indices) {
                                if (opt2tx == CityBean!!.city[i].list[j].name) {
                                    city_id = CityBean!!.city[i].list[j].id
                                }
                                if (!TextUtils.isEmpty(opt3tx)) {
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                                        break
                                    }
                                    for (g in CityBean!!.city[i].list[j].list.indices) {
                                        if (opt3tx == CityBean!!.city[i].list[j].list[g].name) {
                                            quId = CityBean!!.city[i].list[j].list[g].id
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // The label is plain concatenation with no separator, so names "A", "B" and "C" give
            // "ABC". An empty level simply drops out.
            var tx = if (TextUtils.isEmpty(opt1tx)) {
                opt1tx + ""
            } else {
                "$opt1tx"
            }
            tx += if (TextUtils.isEmpty(opt2tx)) {
                opt2tx
            } else {
                opt2tx
            }
            tx += if (TextUtils.isEmpty(opt3tx)) {
                opt3tx
            } else {
                opt3tx
            }
            // is_my_location decides which set of fields receives this result, so it must be set
            // before the picker is shown.
            if (is_my_location) {
                findViewById<TextView>(R.id.tv_my_location).text = tx
                provinceid = provinceIdFirst
                cityid = city_id
                three_cityid = quId
            } else {
                findViewById<TextView>(R.id.tv_social_security_known).text = tx
                social_provinceid = provinceIdFirst
                social_cityid = city_id
                social_three_cityid = quId
            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        // The three lists must line up by index: options2Items[i] holds the cities of province i,
        // and options3Items[i][j] holds the districts of city j in that province.
        pvOptionsAddress!!.setPicker(options1Items, options2Items, options3Items)

    }

    private var RegistrationStatusList: MutableList<String> = ArrayList()
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var certBean: CertBean.DataBean? = null
    private var reg_situation = ""
    private var reg_situation_n = ""
    private fun initOptionPickerRegistrationStatus() {
        //条件选择器
        pvOptionsRegistrationStatus = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            reg_situation_n = RegistrationStatusList.get(options1)
            findViewById<TextView>(R.id.tv_registration_status).text = reg_situation_n
            // The situation object keeps names and ids in parallel lists, and the chosen name is
            // mapped back to the id at the same position. If no name matches, reg_situation keeps
            // its previous value.
            if (certBean != null && certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                for (i in certBean!!.situation.name.indices) {
                    if (!TextUtils.isEmpty(reg_situation_n)) {
                        if (reg_situation_n == certBean!!.situation.name[i]) {
                            // The cast throws if an id in the situation list is not a String.
                            reg_situation = certBean!!.situation.id.get(i) as String
                        }
                    }
                }

            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList)
    }

    private var CooperationMethodList: MutableList<String> = ArrayList()
    private var join_type = "" //合作方式
    private var join_type_n = "" //合作方式
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private fun initOptionPickerCooperationMethod() {
        //条件选择器
        pvOptionsCooperationMethod = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            join_type_n = CooperationMethodList.get(options1)
            findViewById<TextView>(R.id.tv_cooperation_method).text = join_type_n
            // This uses the same parallel name/id mapping as the registration picker, applied to
            // certBean.join. If no name matches, join_type is left unchanged.
            if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                for (i in certBean!!.join.name.indices) {
                    if (!TextUtils.isEmpty(join_type_n)) {
                        if (join_type_n == certBean!!.join.name[i]) {
                            // The cast throws if an id in the join list is not a String.
                            join_type = certBean!!.join.id[i] as String
                        }
                    }

                }
            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList)
    }

    private var DurationCooperationList: MutableList<String> = ArrayList()
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private fun initOptionPickerDurationCooperation() {
        //条件选择器
        pvOptionsDurationCooperation = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            join_type_n = DurationCooperationList.get(options1)
            findViewById<TextView>(R.id.tv_cooperation_method).text = join_type_n
            if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                for (i in certBean!!.join.name.indices) {
                    if (!TextUtils.isEmpty(join_type_n)) {
                        if (join_type_n == certBean!!.join.name[i]) {
                            join_type = certBean!!.join.id[i] as String
                        }
                    }

                }
            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        pvOptionsDurationCooperation!!.setPicker(DurationCooperationList)
    }



    /**
     * options1Items may be null, unlike the two nested lists, which start empty.
     */
    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()



}
