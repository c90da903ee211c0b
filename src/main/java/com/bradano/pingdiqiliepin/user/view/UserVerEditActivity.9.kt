package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import pub.devrel.easypermissions.EasyPermissions

/**
 * Edit screen for certification details. Picker selections are kept as both display text and the
 * matching id strings in the fields below.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var DataBean: MyJobCertBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * The id fields start empty and change only when a picker choice is confirmed. The address
     * picker writes "0" for any level it could not match.
     */
    private var provinceid = ""
    private var cityid = ""
    private var social_cityid = ""
    private var social_provinceid = ""
    private var three_cityid = ""
    private var social_three_cityid = ""
    private var join_type_n = ""
    private var join_type = ""
    private var reg_situation = ""
    private var reg_situation_n = ""
    private var grant_date = ""
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    private var pvTime: TimePickerView? = null
    /**
     * One address picker serves two rows. When true, the result fills the location row and its
     * ids; when false, it fills the social security row and its ids.
     */
    private var is_my_location = true
    /**
     * The three lists are indexed in parallel: options2Items[i] holds the second level under
     * options1Items[i], and options3Items[i][j] holds the third level under that.
     */
    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<ArrayList<String>>? = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>>? = ArrayList()
    /**
     * The pickers return only a position, so these lists map that position back to a display name.
     */
    private var RegistrationStatusList: List<String> = ArrayList()
    private var CooperationMethodList: List<String> = ArrayList()
    private var DurationCooperationList: List<String> = ArrayList()

    /**
     * 时间选择器
     */
    private fun initTimePicker() {
        // 控制时间范围
        val selectedDate =
            Calendar.getInstance()
        val startDate =
            Calendar.getInstance()
        // 设置起始时间
        startDate[1970, 1] = 1
        val endDate =
            Calendar.getInstance()
        // A confirmed date is shown and stored as "yyyy-MM-dd", so the fifth of a month formats
        // with zero padding as "-05".
        pvTime =
            TimePickerBuilder(this) { date: Date, view -> //选中事件回调
                val format = SimpleDateFormat("yyyy-MM-dd")
                val dateDD = format.format(date)
                findViewById<TextView>(R.id.tv_issuing_time).text = dateDD
                grant_date = dateDD
            }
                .setRangDate(startDate, selectedDate)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(true) //是否显示为对话框样式
                .addOnCancelClickListener { view ->
                    Log.i(
                        "pvTime",
                        "onCancelClickListener"
                    )
                }.build()
        // The dialog exists only because isDialog(true) was set above. Without it, the picker
        // stays inline and this block is skipped.
        val mDialogPros = pvTime!!.dialog
        if (mDialogPros != null) {
            // The container is full width with no side margins and is anchored to the bottom, so
            // the picker opens as a bottom sheet.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            // Both null checks must pass before the dialog window is restyled. Otherwise the
            // library defaults stay in place.
            pvTime!!.getDialogContainerLayout().layoutParams = params
            val dialogWindow: Window? = mDialogPros.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //设置弹出动画
                dialogWindow.setGravity(Gravity.BOTTOM) //设置显示位置
                dialogWindow.setDimAmount(0.1f) //设置弹窗背景透明度亮度
            }
        }
    }


    /**
     * 地区选择器
     */
    private fun initOptionPicker() {
        // The picker returns positions, not ids. The callback turns positions into names and then
        // looks those names up in CityBean to find each level's id.
        pvOptionsAddress =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置

                val tx1 =
                    if (options1Items != null && options1Items!!.size > option1) options1Items!![option1].toString() else ""

                val tx2 =
                    if (options2Items != null && options2Items!!.size > option2) options2Items!![option1][option2].toString() else ""

                val tx3 =
                    if (options3Items != null && options3Items!!.size > option3) options3Items!![option1][option2][option3].toString() else ""

                // "0" means no match at that level and is what is stored when a name is not found.
                var P_id = "0" //省
                var C_id = "0" //市
                var A_id = "0" //区

                if (!TextUtils.isEmpty(tx1)) {
                    // CityBean and its city list must already be loaded whenever a first-level
                    // name was picked, because of the !! here.
                    for (i in 0 until CityBean!!.city!!.size) {
                        // Names are compared exactly. The loop does not stop at a match, so if two
                        // provinces share a name, the last one's id wins.
                        if (tx1 != CityBean!!.city[i].name) continue
                        P_id = CityBean!!.city[i].id

                        if (!TextUtils.isEmpty(tx2)) {
                            for (y in 0 until CityBean!!.city[i].list!!.size) {
                                if (tx2 == CityBean!!.city[i].list!![y].name) {
                                    C_id = CityBean!!.city[i].list!![y].id
                                }
                                if (!TextUtils.isEmpty(tx3)) {
                                    if (CityBean!!.city[i].list[y].list == null) {
                                        break
                                    }
                                    if (CityBean!!.city[i].list[y].list.size == 0) {
                                        break
                                    }
                                    for (s in 0 until CityBean!!.city[i].list[y].list.size) {
                                        if (tx3 != CityBean!!.city[i].list[y].list[s].name) continue
                                        A_id = CityBean!!.city[i].list[y].list[s].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no first-level name, all three ids remain "0".
                    C_id = "0"
                    A_id = "0"
                }
                // The names are joined with no separator, so "A", "B" and "C" display as "ABC". An
                // unmatched or empty level just adds nothing.
                val address = tx1 + tx2 + tx3
                // This flag has to be set before the picker is shown, because it alone decides
                // which row and which id fields receive this result.
                if (is_my_location) {
                    findViewById<TextView>(R.id.tv_my_location).text = address
                    provinceid = P_id
                    cityid = C_id
                    three_cityid = A_id
                } else {
                    findViewById<TextView>(R.id.tv_social_security_known).text = address
                    social_provinceid = P_id
                    social_cityid = C_id
                    social_three_cityid = A_id
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        // The string lists are passed through unchecked casts. The picker holds these list
        // references, so contents must be filled before the picker is shown.
        pvOptionsAddress!!.setPicker(
            options1Items as List<Any>?,
            options2Items as List<MutableList<Any>>?,
            options3Items as List<MutableList<MutableList<Any>>>?
        )
    }


    /**
     * 登记状况
     */
    @SuppressLint("SetTextI18n")
    private fun initOptionPickerRegistrationStatus() {
        pvOptionsRegistrationStatus =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                reg_situation_n = RegistrationStatusList[option1]
                // The label updates even if no id is found below. In that case reg_situation keeps
                // its previous value.
                findViewById<TextView>(R.id.tv_registration_status).text = reg_situation_n
                // situation.name and situation.id are parallel arrays, and the id at the index of
                // the matching name is taken. A name with no matching id index would throw.
                if (certBean != null && certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                    for (i in 0 until certBean!!.situation.name.size) {
                        // The loop does not break, so if a name appears twice, the last id wins.
                        if (TextUtils.isEmpty(reg_situation_n) || reg_situation_n != certBean!!.situation.name[i]) continue
                        reg_situation = certBean!!.situation.id[i]
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        // Positions returned by this picker index RegistrationStatusList, so that list must be in
        // the same order the callback expects.
        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList as List<Any>)
    }

    /**
     * 合作方式
     */
    @SuppressLint("SetTextI18n")
    private fun initOptionPickerCooperationMethod() {
        pvOptionsCooperationMethod =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                join_type_n = CooperationMethodList[option1]
                // The label updates even if no id is found below. In that case join_type keeps its
                // previous value.
                findViewById<TextView>(R.id.tv_cooperation_method).text = join_type_n
                // join.name and join.id are read as parallel arrays, and the matching name's index
                // selects the id.
                if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                    for (i in 0 until certBean!!.join.name.size) {
                        // The loop does not break, so if a name appears twice, the last id wins.
                        if (TextUtils.isEmpty(join_type_n) || join_type_n != certBean!!.join.name[i]) continue
                        join_type = certBean!!.join.id[i]
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        // Positions returned by this picker index CooperationMethodList, so its order must match
        // what the callback reads.
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList as List<Any>)
    }

    /**
     * 合作时长
     */
    private fun initOptionPickerDurationCooperation() {
        pvOptionsDurationCooperation =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                val duration = DurationCooperationList[option1]

            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        // Positions returned by this picker index DurationCooperationList.
        pvOptionsDurationCooperation!!.setPicker(DurationCooperationList as List<Any>)
    }

}
