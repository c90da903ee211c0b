package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import pub.devrel.easypermissions.EasyPermissions
import java.util.Calendar
import java.util.Collections

/**
 * Edit form for certificate and cooperation details. Each picker field keeps its chosen text in a
 * *_n field and its row index in a matching *_default field, so the picker reopens on the last
 * choice.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private lateinit var pictureListAdapter: PictureListAdapter
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsSalary: ArrayList<String>? = null
    private var certCategoryList: MutableList<String> = ArrayList() //资格证类型
    private var certCategoryListSub: MutableList<String> = ArrayList()
    private var certCategoryListSubSub: MutableList<String> = ArrayList()
    private var RegistrationStatusList: MutableList<String> = ArrayList() //注册情况
    private var CooperationMethodList: MutableList<String> = ArrayList() //合作方式
    private var DurationCooperationList: MutableList<String> = ArrayList() //合作时长
    private var CertificateStatusList: MutableList<String> = ArrayList() //证书状态
    private var ShowResumeList: MutableList<String> = ArrayList() //是否显示简历
    private var pictureList: MutableList<PictureBean> = ArrayList() //图片列表
    /**
     * Pattern for the fields below: the *_n string is the selected text and the *_default Int is
     * its row in the matching list. Both start at "" and 0, so a picker with no choice yet opens
     * on the first row.
     */
    private var cert_type_n = ""  //资格证类型
    private var cert_type_son_default: Int = 0
    private var cert_type_n_default: Int = 0
    private var cert_rating_n = ""  //发证级别
    private var cert_rating_default: Int = 0
    private var reg_situation_n = ""  //注册情况
    private var reg_situation_default: Int = 0
    private var join_type_n = "" //合作方式
    private var join_type_default: Int = 0
    private var join_years_n = "" //合作时长
    private var join_years_default: Int = 0
    private var pic = ""
    private var grant_date = ""  //证书发证日期
    private var cert_state_n = ""  //证书状态
    private var cert_state_default: Int = 0
    private var is_resume_n = "" //是否显示简历
    private var is_resume_default: Int = 0
    /**
     * Decides which field the shared address picker fills: true for the home address, false for
     * the social security location. It must be set before showAddress() is called.
     */
    private var is_my_location = true

    /**
     * These pickers stay null until they are built. Until then a click on their row does nothing,
     * because each branch in onClick checks for null first.
     */
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null
    private var pvTime: TimePickerView? = null

    private fun initView() {
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_certificate_name), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_contact_number), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_issuing_unit), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_name), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_service_fee), this)
        // The list is reversed in place before the adapter gets it, so any entries already in it
        // show newest-first. On an empty list this has no effect.
        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(context, pictureList)
        findViewById<RecyclerView>(R.id.rv_view).run {
            // Four columns. NormalVerGLRVDecoration adds dp_10 gaps drawn in co_tr.
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictureListAdapter
            val divider: Int = resources.getDimensionPixelSize(R.dimen.dp_10)
            val divider_color: Int = ContextCompat.getColor(context, R.color.co_tr)
            addItemDecoration(NormalVerGLRVDecoration(divider, ColorDrawable(divider_color)))
        }
    }

    /**
     * Each branch calls findViewById again and compares the result with v. The first match wins,
     * and a view that matches no branch is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                this.finish()
            }
            findViewById<EditText>(R.id.et_service_fee) -> {
                pvOptionsSalary?.show()
            }
            findViewById<LinearLayout>(R.id.ll_bottom2) -> { //上传相册
                // Clears the previous picture path so the new upload starts from nothing.
                pic = ""
                UploadImg()
            }
            findViewById<ConstraintLayout>(R.id.cl_issuing_time) -> { //证书发证时间
                if(pvTime!=null) {
                    // An empty grant_date, or one that does not parse as yyyy-MM-dd, leaves the
                    // picker on whatever date it already had. The parse failure is swallowed, so
                    // the picker still opens below.
                    try {
                        if(!TextUtils.isEmpty(grant_date)){
                            val ins = Calendar.getInstance()
                            val date = MyTime.stringToDate(grant_date, "yyyy-MM-dd")
                            ins.time = date
                            pvTime!!.setDate(ins)
                        }
                    }catch (e:Exception){

                    }
                    pvTime!!.show()
                }
            }
            findViewById<LinearLayout>(R.id.ll_certificate_major) -> { //证书专业
                if (pvOptionsCertCategorySub != null) {
                    // If the current text is found in the list, its index becomes the default. If
                    // it is not found, or the list is empty, the old index stays. Example: with
                    // cert_type_n "B" and the list ["A","B"], the default becomes 1. If the text
                    // is "C", the default keeps its earlier value, which is 0 at first.
                    if(!TextUtils.isEmpty(cert_type_n)){
                        if (certCategoryListSub.size > 0) {
                            for (i in certCategoryListSub.indices) {
                                if(cert_type_n == certCategoryListSub[i]){
                                    cert_type_son_default = i
                                    break

                                }
                            }
                        }
                    }
                    // The preselected row is set just before show(), so the picker reflects any
                    // index updated above.
                    pvOptionsCertCategorySub!!.setSelectOptions(cert_type_son_default)
                    pvOptionsCertCategorySub!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.ll_certificate_type) -> { //证书类型
                if (pvOptionsCertCategory != null) {
                    if(!TextUtils.isEmpty(cert_type_n)){
                        if (certCategoryList.size > 0) {
                            for (i in certCategoryList.indices) {
                                if(cert_type_n == certCategoryList[i]){
                                    cert_type_n_default = i
                                    break

                                }
                            }
                        }
                    }
                    // Same lookup as the previous branch, but against certCategoryList, and the
                    // result is stored in cert_type_n_default.
                    pvOptionsCertCategory!!.setSelectOptions(cert_type_n_default)
                    pvOptionsCertCategory!!.show()
                }
            }
            findViewById<LinearLayout>(R.id.ll_issuance_level) -> { //发证级别
                if (pvOptionsCertCategorySubSub != null) {
                    if(!TextUtils.isEmpty(cert_rating_n)){
                        if (certCategoryListSubSub.size > 0) {
                            for (i in certCategoryListSubSub.indices) {
                                if(cert_rating_n == certCategoryListSubSub[i]){
                                    cert_rating_default = i
                                    break

                                }
                            }
                        }
                    }
                    // The issuance level is matched on cert_rating_n, so it keeps its own default
                    // index apart from the certificate type.
                    pvOptionsCertCategorySubSub!!.setSelectOptions(cert_rating_default)
                    pvOptionsCertCategorySubSub!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_my_location) -> { //我的常驻地址
                // The flag is set before showAddress() so the chosen address goes to the
                // home-address field.
                is_my_location = true
                showAddress()
            }
            findViewById<ConstraintLayout>(R.id.cl_social_security_known) -> { //社保所在地
                // False sends the chosen address to the social security location field instead.
                is_my_location = false
                showAddress()
            }
            findViewById<ConstraintLayout>(R.id.cl_registration_status) -> { // 选注册情况
                if (pvOptionsRegistrationStatus != null) {
                    if(!TextUtils.isEmpty(reg_situation_n)){
                        if (RegistrationStatusList.size > 0) {
                            for (i in RegistrationStatusList.indices) {
                                if(reg_situation_n == RegistrationStatusList[i]){
                                    reg_situation_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                    pvOptionsRegistrationStatus!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation) -> { //合作时长
                if (pvOptionsDurationCooperation != null) {
                    if(!TextUtils.isEmpty(join_years_n)){
                        if (DurationCooperationList.size > 0) {
                            for (i in DurationCooperationList.indices) {
                                if(join_years_n == DurationCooperationList[i]){
                                    join_years_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsDurationCooperation!!.setSelectOptions(join_years_default)
                    pvOptionsDurationCooperation!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_cooperation_method) -> { //合作方式
                if (pvOptionsCooperationMethod != null) {
                    if(!TextUtils.isEmpty(join_type_n)){
                        if (CooperationMethodList.size > 0) {
                            for (i in CooperationMethodList.indices) {
                                if(join_type_n == CooperationMethodList[i]){
                                    join_type_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                    pvOptionsCooperationMethod!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_certificate_status) -> { //证书状态
                if (pvOptionsCertificateStatus != null) {
                    if(!TextUtils.isEmpty(cert_state_n)){
                        if (CertificateStatusList.size > 0) {
                            for (i in CertificateStatusList.indices) {
                                if(cert_state_n == CertificateStatusList[i]){
                                    cert_state_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCertificateStatus!!.setSelectOptions(cert_state_default)
                    pvOptionsCertificateStatus!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_show_resume) -> { //是否显示简历
                if (pvOptionsShowResume != null) {
                    if(!TextUtils.isEmpty(is_resume_n)){
                        if (ShowResumeList.size > 0) {
                            for (i in ShowResumeList.indices) {
                                if(is_resume_n == ShowResumeList[i]){
                                    is_resume_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                    pvOptionsShowResume!!.show()
                }
            }
        }
    }
}
