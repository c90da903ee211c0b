package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import java.util.ArrayList
import java.util.Calendar
import pub.devrel.easypermissions.EasyPermissions

/**
 * Screen for editing a headhunter's verification and certificate details. Every row opens a picker
 * or dialog from onClick, and each picker is preselected from the value currently stored in a
 * field.
 */
class UserVerEditLietouActivity : MBaseActivity(), EasyPermissions.PermissionCallbacks,View.OnClickListener {
    /**
     * Birthday picker, opened from cl_time. pvTime is the separate picker for the issuing date.
     */
    private var bpvTime: TimePickerView? = null
    /**
     * The *_default indices remember the picker row to preselect. They are only overwritten when
     * the stored value matches a list entry, so an unmatched value reopens the picker at the last
     * used row.
     */
    private var cert_rating_default = 0
    private var cert_state_default = 0
    private var cert_type_n_default = 0
    private var cert_type_son_default = 0
    private var defaultEduSelection = 0
    private var defaultGenderSelection = 0
    private var defaultJobSelection = 0
    private var is_resume_default = 0
    private var join_type_default = 0
    private var join_years_default = 0
    private var pvCustomOptions: OptionsPickerView<String>? = null
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null
    private var pvTime: TimePickerView? = null
    private var reg_situation_default = 0
    private var pic = ""
    private var cer_id = ""
    private var cert_type_n = ""
    private var cert_rating_n = ""
    private var grant_date = ""
    /**
     * Selects which address field showAddress fills: true for my location, false for the
     * social-security location.
     */
    private var is_my_location = true
    private var cert_state_n = ""
    private var join_type_n = ""
    private var join_years_n = ""
    private var reg_situation_n = ""
    private var is_resume_n = ""
    private var certCategoryList: MutableList<String> = ArrayList()
    private var certCategoryListSub: MutableList<String> = ArrayList()
    private var certCategoryListSubSub: MutableList<String> = ArrayList()
    private var RegistrationStatusList: MutableList<String> = ArrayList()
    private var CooperationMethodList: MutableList<String> = ArrayList()
    private var DurationCooperationList: MutableList<String> = ArrayList()
    private var CertificateStatusList: MutableList<String> = ArrayList()
    private var ShowResumeList: MutableList<String> = ArrayList()
    private var birthday = ""
    private var sex_n = ""
    private var exp_n = ""
    /**
     * Gender options. The gender branch checks it for null and for being empty before scanning it.
     */
    private var cardItem: MutableList<String>? = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    override fun onClick(v: View) {
        // Each branch compares the clicked view with the view looked up by id, so every id handled
        // here must be unique in the layout.
        if (v == findViewById<TextView>(R.id.tv_release)) {//发布证书
            OperationPushToastView("");
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_time)) {//时间
            if (bpvTime != null) {
                try {
                    // An empty birthday skips parsing, and the picker opens at whatever date it
                    // already holds.
                    if (!TextUtils.isEmpty(birthday)) {
                        var cal = Calendar.getInstance();
                        // Expects the "yyyy-MM-dd" form, for example "1990-05-12". A parse failure
                        // is swallowed below, and the picker still opens.
                        cal.time = MyTime.stringToDate(birthday, "yyyy-MM-dd");
                        bpvTime!!.setDate(cal);
                    }
                } catch (e: Exception) {
                }
                bpvTime!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_gender)) {//性别
            // There is no break here, so if the same label appears twice, the last match wins.
            // With no match, the previous index is kept.
            if (cardItem != null && cardItem!!.size > 0) {
                for (i in cardItem!!.indices) {
                    if (sex_n == cardItem!![i]) {
                        defaultGenderSelection = i;
                    }
                }
            }
            if (pvCustomOptions != null) {
                pvCustomOptions!!.setSelectOptions(defaultGenderSelection)
                pvCustomOptions!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            // This loop also has no break, so the last matching name decides the row.
            if (EduItemList != null && EduItemList.size > 0) {
                for (i in EduItemList.indices) {
                    if (exp_n == EduItemList[i].name) {
                        defaultEduSelection = i;
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {//经验(工作经验)
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                for (i in ExpBeanList.indices) {
                    if (exp_n == ExpBeanList[i].name) {
                        defaultJobSelection = i;
                    }
                }
            }
            if (pvCustomOptionsCom != null) {
                pvCustomOptionsCom!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsCom!!.show()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {//返回
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_add)) {//添加证件
            pic = ""
            UploadImg()
        } else if (v == findViewById<TextView>(R.id.tv_delete)) {//删除证件
            // Deletion is only announced on the event bus under the key "del_cert" with cer_id.
            // Whatever listens for that key does the removal.
            EventBusUtil.sendEvent(Event("del_cert", cer_id));
        } else if (v == findViewById<TextView>(R.id.tv_break)) {//拆分证件
            // Split and pin-to-top share one tips dialog, which receives the tapped TextView.
            OperationTipsToastView(findViewById<TextView>(R.id.tv_break));
        } else if (v == findViewById<TextView>(R.id.tv_top)) {//置顶证件
            OperationTipsToastView(findViewById<TextView>(R.id.tv_top));
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_issuing_time)) {//发证时间
            if (pvTime != null) {
                try {
                    if (!TextUtils.isEmpty(grant_date)) {
                        var cal = Calendar.getInstance();
                        // Same "yyyy-MM-dd" form as the birthday, for example "2018-03-01". A bad
                        // string leaves the picker at its current date.
                        cal.time = MyTime.stringToDate(grant_date, "yyyy-MM-dd");
                        pvTime!!.setDate(cal);
                    }
                } catch (e: Exception) {
                }
                pvTime!!.show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_certificate_major)) {//证书小专业分类选择器
            if (pvOptionsCertCategorySub != null) {
                // The sub-category is matched against cert_type_n, the same value the top-level
                // category picker matches. The loop stops at the first equal entry.
                if (!TextUtils.isEmpty(cert_type_n)) {
                    if (certCategoryListSub != null && certCategoryListSub.size > 0) {
                        for (i in certCategoryListSub.indices) {
                            if (cert_type_n == certCategoryListSub[i]) {
                                cert_type_son_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategorySub!!.setSelectOptions(cert_type_son_default)
                pvOptionsCertCategorySub!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.ll_certificate_type)) {//证书大专业分类选择器
            if (pvOptionsCertCategory != null) {
                if (!TextUtils.isEmpty(cert_type_n)) {
                    if (certCategoryList != null && certCategoryList.size > 0) {
                        for (i in certCategoryList.indices) {
                            if (cert_type_n == certCategoryList[i]) {
                                cert_type_n_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategory!!.setSelectOptions(cert_type_n_default)
                pvOptionsCertCategory!!.show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_issuance_level)) {//证书品质分类选择器
            if (pvOptionsCertCategorySubSub != null) {
                // An empty rating skips the scan, and the picker reopens at cert_rating_default.
                if (!TextUtils.isEmpty(cert_rating_n)) {
                    if (certCategoryListSubSub != null && certCategoryListSubSub.size > 0) {
                        for (i in certCategoryListSubSub.indices) {
                            if (cert_rating_n == certCategoryListSubSub[i]) {
                                cert_rating_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategorySubSub!!.setSelectOptions(cert_rating_default)
                pvOptionsCertCategorySubSub!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_location)) {//区域选择
            // The flag must be set before showAddress, because the shared address picker uses it
            // to decide which field receives the result.
            is_my_location = true;
            showAddress()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_known)) {//区域选择
            is_my_location = false;
            showAddress()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) {//登记情况 选择器
            if (pvOptionsRegistrationStatus != null) {
                // Registration status, cooperation years, cooperation method, certificate status
                // and show-resume all follow one pattern. They scan only when a value is stored,
                // take the first equal entry, and otherwise keep the remembered index.
                if (!TextUtils.isEmpty(reg_situation_n)) {
                    if (RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                        for (i in RegistrationStatusList.indices) {
                            if (reg_situation_n == RegistrationStatusList[i]) {
                                reg_situation_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)) {//合作年限 选择器
            if (pvOptionsDurationCooperation != null) {
                if (!TextUtils.isEmpty(join_years_n)) {
                    if (DurationCooperationList != null && DurationCooperationList.size > 0) {
                        for (i in DurationCooperationList.indices) {
                            if (join_years_n == DurationCooperationList[i]) {
                                join_years_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsDurationCooperation!!.setSelectOptions(join_years_default)
                pvOptionsDurationCooperation!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {//合作方式 选择器
            if (pvOptionsCooperationMethod != null) {
                if (!TextUtils.isEmpty(join_type_n)) {
                    if (CooperationMethodList != null && CooperationMethodList.size > 0) {
                        for (i in CooperationMethodList.indices) {
                            if (join_type_n == CooperationMethodList[i]) {
                                join_type_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                pvOptionsCooperationMethod!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_status)) {//证书状态 选择器
            if (pvOptionsCertificateStatus != null) {
                if (!TextUtils.isEmpty(cert_state_n)) {
                    if (CertificateStatusList != null && CertificateStatusList.size > 0) {
                        for (i in CertificateStatusList.indices) {
                            if (cert_state_n == CertificateStatusList[i]) {
                                cert_state_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertificateStatus!!.setSelectOptions(cert_state_default)
                pvOptionsCertificateStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_show_resume)) {//是否显示简历 选择器
            if (pvOptionsShowResume != null) {
                if (!TextUtils.isEmpty(is_resume_n)) {
                    if (ShowResumeList != null && ShowResumeList.size > 0) {
                        for (i in ShowResumeList.indices) {
                            if (is_resume_n == ShowResumeList[i]) {
                                is_resume_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                pvOptionsShowResume!!.show()
            }
        }
    } //发布证书 提示dialog


    /**
     * Created lazily and kept for reuse. Setting it to null in the cancel handler forces the next
     * call to build a new one.
     */
    private var OperationTipsShowDialog: MainListItemDialog? = null
    private fun OperationPushToastView(data: String) {
        // A fresh content view is inflated on every call. The dialog only receives it when the
        // dialog itself is being created.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_inter_content, null, false)
        // Construction and the cancelable settings run only once per dialog instance. Outside taps
        // and back both close it without clearing the field.
        if (OperationTipsShowDialog == null) {
            OperationTipsShowDialog = MainListItemDialog(context, view, true,
                    Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            OperationTipsShowDialog!!.setCancelable(true)
            OperationTipsShowDialog!!.setCanceledOnTouchOutside(true)
        }
        // Any failure while showing the dialog or looking up its child views is printed and
        // swallowed, so the tap never crashes the activity.
        try {
            OperationTipsShowDialog!!.show()
            // These lookups run against the view inflated in this call. The views are cast to
            // TextView, so each id must exist in dialog_layout_inter_content.
            val tv_hint = view.findViewById(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById(R.id.tv_hint_1) as TextView
            cb_service_rules.gravity = Gravity.CENTER
            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            cb_service_rules.text = "您是否需要发布该证书（注:发布后可供其他人查看）?"
            // Dismiss and cancel both run, and then the field is cleared, so the next publish tap
            // builds a new dialog.
            tv_hint_1.setOnClickListener {
                OperationTipsShowDialog!!.dismiss();
                OperationTipsShowDialog!!.cancel();
                OperationTipsShowDialog = null;
            }
            tv_hint_2.setOnClickListener {
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
