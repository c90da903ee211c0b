package com.bradano.pingdiqiliepin.headhunting.view

import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions

/**
 * Edit screen filled from a ListBean parsed from the "jsonData" extra. Empty source fields leave
 * their views and the backing strings at their defaults.
 */
class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener ,
    EasyPermissions.PermissionCallbacks {

    private var pictureNetList = ArrayList<String>()
    private var pictureList = arrayListOf<PictureBean>()
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    private var jsonData = ""
    private var uname = ""
    private var cert_no = ""
    private var name = ""
    private var email = ""
    private var birthday = ""
    private var edu = ""
    private var exp = ""
    private var sex = ""
    private var cert_type_n = ""
    private var cert_type_son_n = ""
    private var cert_rating_n = ""
    private var grant_date = ""
    private var cert_state_n = ""
    private var join_type_n = ""
    private var join_years = ""
    private var reg_situation_n = ""
    private var cardItem = ArrayList<String>()
    private var pvCustomOptions: OptionsPickerView<String>? = null
    /**
     * Picker index read by setSelectOptions when the picker is built, so initCom must run before
     * initCustomOptionPicker. It stays 0 (the first item) when sex is empty or is neither "1" nor
     * "2".
     */
    private var defaultGenderSelection = 0

    private fun initCom() {
        val intent = intent
        // Requires the "jsonData" extra; a missing extra throws here before any field is filled.
        jsonData = intent.getStringExtra("jsonData")!!
        // The result is null-checked because Gson can return null, for example on empty input.
        DataBean = Gson().fromJson(jsonData, MCompanyReceiveCertListBean.DataBean.ListBean::class.java)
        if (DataBean != null) {
            if (!TextUtils.isEmpty(DataBean!!.cname)) {
                uname = DataBean!!.cname.toString()
                findViewById<EditText>(R.id.et_name).setText(DataBean!!.cname.toString())
            }
            if (!TextUtils.isEmpty(DataBean!!.name)) {
                name = DataBean!!.name.toString()
                findViewById<EditText>(R.id.et_certificate_name).setText(DataBean!!.name.toString())
            }

            if (!TextUtils.isEmpty(DataBean!!.sex)) {
                sex = DataBean!!.sex.toString()
                // Sex "1" maps to picker index 0 (男) and "2" to index 1 (女). Any other value
                // leaves the label and the default selection untouched.
                if (sex == "1") {
                    defaultGenderSelection = 0
                    findViewById<TextView>(R.id.tv_gender).setText("男")
                } else if (sex == "2") {
                    defaultGenderSelection = 1
                    findViewById<TextView>(R.id.tv_gender).setText("女")
                }
            }
            if (!TextUtils.isEmpty(DataBean!!.email)) {
                email = DataBean!!.email.toString()
                findViewById<EditText>(R.id.et_email).setText(email)
            }
            if (!TextUtils.isEmpty(DataBean!!.birthday)) {
                birthday = DataBean!!.birthday.toString()
                findViewById<TextView>(R.id.tv_date_of_birth).setText(birthday)
            }

            if (!TextUtils.isEmpty(DataBean!!.edu)) {
                edu = DataBean!!.edu.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.exp)) {
                exp = DataBean!!.exp.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.salary)) {
                findViewById<EditText>(R.id.et_service_fee).setText(DataBean!!.salary.toString())
            }
            //证书类别
            if (!TextUtils.isEmpty(DataBean!!.cert_type_n)) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(DataBean!!.cert_type_n)
            }

            // The row is hidden first and shown only when a value is present, so an empty value
            // hides it whatever the layout default is.
            findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.GONE)
            //证书专业
            if (!TextUtils.isEmpty(DataBean!!.cert_type_son_n)) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.VISIBLE)
                cert_type_son_n = DataBean!!.cert_type_son_n.toString()
                findViewById<TextView>(R.id.tv_certificate_major).setText(DataBean!!.cert_type_son_n)
            }

            // Same pattern as the major row: hidden unless cert_rating_n is non-empty.
            findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.GONE)
            //颁发等级
            if (!TextUtils.isEmpty(DataBean!!.cert_rating_n)) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.VISIBLE)
                cert_rating_n = DataBean!!.cert_rating_n.toString()
                findViewById<TextView>(R.id.tv_issuance_level).setText(DataBean!!.cert_rating_n)
            }

            //颁发时间
            if (!TextUtils.isEmpty(DataBean!!.grant_date)) {
                grant_date = DataBean!!.grant_date.toString()
                findViewById<TextView>(R.id.tv_issuing_time).setText(DataBean!!.grant_date)
            }

            //注册状态
            if (!TextUtils.isEmpty(DataBean!!.reg_situation_n)) {
                reg_situation_n = DataBean!!.reg_situation_n.toString()
                findViewById<TextView>(R.id.tv_registration_status).setText(DataBean!!.reg_situation_n)
            }

            //证书状态
            if (!TextUtils.isEmpty(DataBean!!.cert_state_n)) {
                cert_state_n = DataBean!!.cert_state_n.toString()
                findViewById<TextView>(R.id.tv_certificate_status).setText(DataBean!!.cert_state_n)
            }

            //合作方式
            if (!TextUtils.isEmpty(DataBean!!.join_type_n)) {
                join_type_n = DataBean!!.join_type_n.toString()
                findViewById<TextView>(R.id.tv_cooperation_method).setText(DataBean!!.join_type_n)
            }

            if (DataBean != null) {
                // Empty URLs are skipped, so pictureNetList and pictureList always grow together
                // and keep matching indexes.
                if (DataBean!!.pic != null && DataBean!!.pic.size > 0) {
                    for (i in 0..DataBean!!.pic.size - 1) {
                        if (!TextUtils.isEmpty(DataBean!!.pic.get(i))) {
                            pictureNetList.add(DataBean!!.pic.get(i))
                            var pictureBean = PictureBean(DataBean!!.pic.get(i), "0")
                            pictureList.add(pictureBean)
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(DataBean!!.cert_no)) {
                cert_no = DataBean!!.cert_no.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.cert_type_n)) {
                cert_type_n = DataBean!!.cert_type_n.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.grant_date)) {
                grant_date = DataBean!!.grant_date.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.join_years)) {
                join_years = DataBean!!.join_years.toString()
            }
        }
    }

    private fun initCustomOptionPicker() {

        //弹出框
        pvCustomOptions = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            var tx: String = cardItem.get(options1)
            findViewById<TextView>(R.id.tv_gender).text = tx
            // Inverse of the mapping in initCom: index 0 is stored as "1" and index 1 as "2". This
            // holds only while cardItem lists 男 first and 女 second.
            sex = options1.plus(1).toString()

            var params: TreeMap<String, String> = TreeMap()

        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->

                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                tvSubmit.setOnClickListener {
                    // returnData runs the select callback, which updates tv_gender and sex, before
                    // the dialog closes. Cancel only dismisses, so sex is kept.
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                tvCancel.setOnClickListener { pvCustomOptions!!.dismiss() }

            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true) //必须设置
            .setOutSideCancelable(false) //点击外部不消失
            .setSelectOptions(defaultGenderSelection) //设置默认选中项
            .build<String>()
        // The picker shows whatever cardItem holds at this call.
        pvCustomOptions!!.setPicker(cardItem)
        //重新修改样式
        val dialog: Dialog = pvCustomOptions!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        //注意父布局也要重新规划
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        val width = dm.widthPixels
        // Sets an explicit screen width in pixels instead of MATCH_PARENT, so the container spans
        // the full display inside the dialog window.
        params.width = width
        val rlPicker = pvCustomOptions!!.getDialogContainerLayout()
        rlPicker.setLayoutParams(params)

        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            //修改动画样式
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            //改成Bottom,底部显示
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Dim ranges from 0 (none) to 1 (opaque); 0.1 darkens the content behind only
            // slightly.
            dialogWindow.setDimAmount(0.1f)
        }
    }


}
