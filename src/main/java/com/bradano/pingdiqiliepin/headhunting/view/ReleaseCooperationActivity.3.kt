package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList

/**
 * Screen for releasing a certificate cooperation post. Its option pickers are opened from onClick,
 * and each one reopens at the index saved from its last match.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    private var person_provinceid = ""
    private var person_cityid = ""
    private var person_three_cityid = ""
    /**
     * Saved picker indices. They start at 0 and are only overwritten when a stored name or id is
     * found in the current list, so a failed lookup keeps the previous index.
     */
    private var defaultCitySelection1: Int = 0
    private var defaultCitySelection2: Int = 0
    private var defaultCitySelection3: Int = 0
    private var defaultPersonSelection1: Int = 0
    private var defaultPersonSelection2: Int = 0
    private var defaultPersonSelection3: Int = 0
    private var defaultSocialSelection1: Int = 0
    private var defaultSocialSelection2: Int = 0
    private var defaultSocialSelection3: Int = 0
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()
    private var defaultCertSelection1: Int = 0
    private var defaultCertSelection2: Int = 0
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var defaultJobSelection: Int = 0
    private var defaultEduSelection: Int = 0
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var DurationCooperationList: List<String> = ArrayList()
    private var join_years_default: Int = 0
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var CooperationMethodList: List<String> = ArrayList()
    private var reg_situation_default: Int = 0
    private var join_type_default: Int = 0

    private var cert1_id: String = ""
    private var exp_n: String = ""
    private var reg_situation_n: String = ""
    private var join_type_n: String = ""
    private var edu_n: String = ""
    private var join_years_n: String = ""
    private var RegistrationStatusList: List<String> = ArrayList()
    /**
     * Records which address row opened the shared address picker: 0 is the city row, 1 the social
     * security row and 2 the personal location row.
     */
    private var is_tag_location: Int = 0
    /**
     * Each click is routed by comparing the clicked view with a fresh findViewById lookup, so
     * every id handled here must also be registered in initView.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_confirm_release)) {
            //确认发布合作
            postACert()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_type)) {
            //选择类型
            if (pvOptionsCert != null) {
                //  Set the default selection of personalized picker
                if (!TextUtils.isEmpty(cert1_id) && multiJobBean != null) {
                    // Only job[0] is searched. The outer loop has no break, so if several entries
                    // match cert1_id the last index wins.
                    if (multiJobBean!!.job[0] != null && multiJobBean!!.job[0].list != null && multiJobBean!!.job[0].list.size > 0) {
                        for (i in 0 until multiJobBean!!.job[0].list.size) {
                            if (cert1_id == multiJobBean!!.job[0].list[i].id) {

                                defaultCertSelection1 = i

                                // The second level is searched only inside a matched first-level
                                // entry, and it is compared against the same cert1_id.
                                if (!TextUtils.isEmpty(cert1_id)) {
                                    for (j in 0 until multiJobBean!!.job[0].list[i].list.size) {
                                        if (cert1_id == multiJobBean!!.job[0].list[i].list[j].id) {
                                            defaultCertSelection2 = j

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // Any exception from setSelectOptions is swallowed, so the picker still opens even
                // when the saved indices cannot be applied.
                try {
                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)

                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) {
            if (pvOptionsRegistrationStatus != null) {
                // An empty reg_situation_n skips the search. The first exact match wins, and when
                // nothing matches the previous default is reused.
                if (!TextUtils.isEmpty(reg_situation_n)) {
                    if (RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                        for (i in 0 until RegistrationStatusList.size) {
                            if (reg_situation_n == RegistrationStatusList[i]) {
                                reg_situation_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {
            if (pvOptionsCooperationMethod != null) {
                if (!TextUtils.isEmpty(join_type_n)) {
                    if (CooperationMethodList != null && CooperationMethodList.size > 0) {
                        for (i in 0 until CooperationMethodList.size) {
                            if (join_type_n == CooperationMethodList[i]) {
                                join_type_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                pvOptionsCooperationMethod!!.show()

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_location)) {
            // The tag must be set before showAddress so the selection can be written back to the
            // personal location fields.
            is_tag_location = 2
            showAddress(
                person_provinceid,
                person_cityid,
                person_three_cityid,
                defaultPersonSelection1,
                defaultPersonSelection2,
                defaultPersonSelection3
            )

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_known)) {
            is_tag_location = 1

            showAddress(
                social_provinceid,social_three_cityid,  social_cityid,
                defaultSocialSelection1,
                defaultSocialSelection2,
                defaultSocialSelection3
            )

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_city)) {
            is_tag_location = 0

            showAddress(provinceid, cityid, three_cityid, defaultCitySelection1, defaultCitySelection2,defaultCitySelection3)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_area)) {
            showAddressCert(cert_provinceid, cert_cityid,defaultCertSelection1,defaultCertSelection2)

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {
            // No break here, so the last entry whose name equals edu_n wins. This search also runs
            // when pvCustomOptionsComEdu is null.
            if (EduBeanList != null && EduBeanList.size > 0) {
                for (i in 0 until EduBeanList.size) {
                    if (edu_n == EduBeanList[i].name) {
                        defaultEduSelection = i
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }


        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {
            // Work experience stores its index in defaultJobSelection, not in a separate
            // experience field.
            if (ExpBeanList != null && ExpBeanList.size > 0)
                for (i in 0 until ExpBeanList.size) {
                    if (exp_n == ExpBeanList[i].name) {
                        defaultJobSelection = i
                    }
                }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp!!.show()
            }

        } else if (v == findViewById<ConstraintLayout>(R.id.cl_salary_range)) {
            // The salary picker reopens without a restored default selection.
            if (pvOptionsSalary != null)
                pvOptionsSalary!!.show()
        }
        else if (v == findViewById<ConstraintLayout>(R.id.cl_description_of_job)) {
            // Started with startActivity, not for a result, so the edited description is not
            // returned through this call.
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            intent.putExtra("title", "证书合作描述")

            startActivity(intent)

        }  else if (v == findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)) {
            if (pvOptionsDurationCooperation != null) {

                // Same lookup rule as the other single-level pickers: the first exact match wins,
                // and when there is no match the previous index is kept.
                if (!TextUtils.isEmpty(join_years_n)) {
                    if (DurationCooperationList != null && DurationCooperationList.size > 0) {
                        for (i in 0 until DurationCooperationList.size) {
                            if (join_years_n == DurationCooperationList[i]) {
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


    }

    /**
     * Resets every picker source list to empty and registers the click targets that onClick
     * expects.
     */
    private fun initView() {
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()

        findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_description_of_job).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_certificate_type).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_confirm_release).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_salary_range).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_my_location).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_social_security_known).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_salary_range).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate_area).setOnClickListener(this)

        // A stored value replaces the default only when it is non-empty. If com_address is empty,
        // tv_city keeps its layout text.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid")))
            provinceid = ShareUtil(context).GetContent("provinceid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid")))
            cityid = ShareUtil(context).GetContent("cityid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid")))
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("com_address")))
            findViewById<TextView>(R.id.tv_city).text = ShareUtil(context).GetContent("com_address")

        // Pull-to-refresh loads nothing. It only hides the spinner at once, so the gesture never
        // leaves the layout stuck refreshing.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null)
                findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
    }
}
