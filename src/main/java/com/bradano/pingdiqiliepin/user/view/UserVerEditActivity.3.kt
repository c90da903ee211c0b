package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Screen prefilled from a MyJobCertBean.DataBean that arrives as JSON in the launching intent.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Fields ending in _n hold the text shown on screen; the paired field without _n is only
     * stored and is never displayed here.
     */
    private var dataBean: MyJobCertBean.DataBean? = null
    private var uname = ""//姓名
    private var mobile = ""//手机号
    private var name = ""//证书名称
    private var grant_unit = ""//发布单位
    private var status = ""
    private var cert_state = ""//证书状态
    private var cert_state_n = ""//证书状态
    private var cert_type = ""//证书类型
    private var cert_type_n = ""//证书类型
    private var cert_type_son = ""//证书子类型
    private var cert_type_son_n = ""//证书子类型
    private var cert_rating = ""//证书等级
    private var cert_rating_n = ""//证书等级
    private var grant_date = ""//发证日期
    private var provinceid = ""//省id
    private var cityid = ""//市id
    private var salary = ""//服务费
    private var reg_situation = ""//注册情况
    private var reg_situation_n = ""//注册情况
    private var is_resume = ""//是否在简历内显示，1:显示,0:不显示
    private var join_type = ""//入驻方式
    private var join_type_n = ""//入驻方式
    private var join_years = ""//合作时长
    private var join_years_n = ""//合作时长
    private var three_cityid = ""//注册地址第三级的ID
    private var social_provinceid = ""//省ID，
    private var social_three_cityid = ""//社保缴纳地址第三级的ID
    private var social_cityid = ""//市ID，
    private var cert_no = ""//证书编号
    private var social_time = ""//社保最后在职月份
    private var jsonData = ""
    private var pictureNetList = mutableListOf<String>()
    private var pictureList: MutableList<PictureBean> = mutableListOf()

    private fun initCom() {
        // Throws if the launching screen omits the "jsonData" extra, so callers must always supply
        // it.
        jsonData = intent.getStringExtra("jsonData")!!

        // Gson returns null for empty JSON text and throws on malformed text; the null check below
        // covers only the first case.
        dataBean = Gson().fromJson(jsonData, MyJobCertBean.DataBean::class.java)

        // A field stays "" whenever the bean's value is null or empty, so "" here means "not
        // provided".
        if (dataBean != null) {

            if (!TextUtils.isEmpty(dataBean!!.uname)) {
                uname = dataBean!!.uname
                findViewById<EditText>(R.id.et_name).setText(dataBean!!.uname)
            }
            if (!TextUtils.isEmpty(dataBean!!.mobile)) {
                mobile = dataBean!!.mobile
                findViewById<EditText>(R.id.et_contact_number).setText(dataBean!!.mobile)
            }
            if (!TextUtils.isEmpty(dataBean!!.name)) {
                name = dataBean!!.name
                findViewById<EditText>(R.id.et_certificate_name).setText(dataBean!!.name)
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_unit)) {
                grant_unit = dataBean!!.grant_unit
                findViewById<EditText>(R.id.et_issuing_unit).setText(dataBean!!.grant_unit)
            }
            // The fee is put in the input here, but the salary field itself is assigned further
            // down.
            if (!TextUtils.isEmpty(dataBean!!.salary)) {
                findViewById<EditText>(R.id.et_service_fee).setText(dataBean!!.salary)
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type_n)) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(dataBean!!.cert_type_n)
            }
            // The row starts hidden on every call and is shown only when a value exists, so its
            // visibility always matches the current data.
            findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
            if (!TextUtils.isEmpty(dataBean!!.cert_type_son_n)) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.VISIBLE
                cert_type_son_n = dataBean!!.cert_type_son_n
                findViewById<TextView>(R.id.tv_certificate_major).setText(dataBean!!.cert_type_son_n)
            }
            // Same rule as the major row: hidden unless a rating text is present.
            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
            if (!TextUtils.isEmpty(dataBean!!.cert_rating_n)) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.VISIBLE
                cert_rating_n = dataBean!!.cert_rating_n
                findViewById<TextView>(R.id.tv_issuance_level).setText(dataBean!!.cert_rating_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_date)) {
                grant_date = dataBean!!.grant_date
                findViewById<TextView>(R.id.tv_issuing_time).setText(dataBean!!.grant_date)
            }
            // The social security and location texts are only displayed; the matching province,
            // city and third-level ids are stored separately below.
            if (!TextUtils.isEmpty(dataBean!!.social_address_n)) {

                findViewById<TextView>(R.id.tv_social_security_known)
                    .setText(dataBean!!.social_address_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.address_n)) {
                findViewById<TextView>(R.id.tv_my_location).setText(dataBean!!.address_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.provinceid)) {
                provinceid = dataBean!!.provinceid
            }
            if (!TextUtils.isEmpty(dataBean!!.cityid)) {
                cityid = dataBean!!.cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.three_cityid)) {
                three_cityid = dataBean!!.three_cityid
            }

            if (!TextUtils.isEmpty(dataBean!!.social_provinceid)) {
                social_provinceid = dataBean!!.social_provinceid
            }
            if (!TextUtils.isEmpty(dataBean!!.social_cityid)) {
                social_cityid = dataBean!!.social_cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.social_three_cityid)) {
                social_three_cityid = dataBean!!.social_three_cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.reg_situation_n)) {
                reg_situation_n = dataBean!!.reg_situation_n
                findViewById<TextView>(R.id.tv_registration_status).setText(dataBean!!.reg_situation_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_state_n)) {
                cert_state_n = dataBean!!.cert_state_n
                findViewById<TextView>(R.id.tv_certificate_status).setText(dataBean!!.cert_state_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.join_years_n)) {
                join_years_n = dataBean!!.join_years_n
                findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(dataBean!!.join_years_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.join_type_n)) {
                join_type_n = dataBean!!.join_type_n
                findViewById<TextView>(R.id.tv_cooperation_method).setText(dataBean!!.join_type_n)
            }

            if (dataBean != null) {
                // Blank picture entries are skipped, and every kept URL goes into both
                // pictureNetList and pictureList at the same time, so the two lists stay the same
                // length and order.
                if (dataBean!!.pic != null && dataBean!!.pic.size > 0) {
                    for (i in dataBean!!.pic.indices) {
                        if (!TextUtils.isEmpty(dataBean!!.pic[i])) {
                            pictureNetList.add(dataBean!!.pic[i])
                            val bean = PictureBean(dataBean!!.pic[i], "0")
                            pictureList.add(bean)

                        }

                    }
                }
            }
            // Text-free values such as social_time, status and cert_no are copied into fields
            // without touching any view.
            if (!TextUtils.isEmpty(dataBean!!.social_time)) {
                social_time = dataBean!!.social_time
            }
            if (!TextUtils.isEmpty(dataBean!!.salary)) {
                salary = dataBean!!.salary
            }
            if (!TextUtils.isEmpty(dataBean!!.status)) {
                status = dataBean!!.status
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_no)) {
                cert_no = dataBean!!.cert_no
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type_n)) {
                cert_type_n = dataBean!!.cert_type_n
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type)) {
                cert_type = dataBean!!.cert_type
            }
            if (!TextUtils.isEmpty(dataBean!!.join_type)) {
                join_type = dataBean!!.join_type
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_date)) {
                grant_date = dataBean!!.grant_date
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_unit)) {
                grant_unit = dataBean!!.grant_unit
            }
            if (!TextUtils.isEmpty(dataBean!!.reg_situation)) {
                reg_situation = dataBean!!.reg_situation
            }

            if (!TextUtils.isEmpty(dataBean!!.cert_type_son)) {
                cert_type_son = dataBean!!.cert_type_son
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_rating)) {
                cert_rating = dataBean!!.cert_rating
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_state)) {
                cert_state = dataBean!!.cert_state
            }
            if (!TextUtils.isEmpty(dataBean!!.social_time)) {
                social_time = dataBean!!.social_time
            }
            if (!TextUtils.isEmpty(dataBean!!.join_years)) {
                join_years = dataBean!!.join_years
            }

            // Only "1" and "0" change the label; any other non-empty value is still stored in
            // is_resume but leaves the label's layout text untouched.
            if (!TextUtils.isEmpty(dataBean!!.is_resume)) {
                is_resume = dataBean!!.is_resume
                if (is_resume == "1") {
                    findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("公开")
                } else if (is_resume == "0") {
                    findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("不公开")
                }
            }
        }

    }
}
