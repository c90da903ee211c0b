package com.bradano.pingdiqiliepin.enterprise.view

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

/**
 * Form screen for releasing a certificate cooperation. Every row uses this activity as its click
 * listener, and onClick dispatches by comparing the clicked view with findViewById results.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    private var ExpBeanList: List<ExpItemBean> = ArrayList<ExpItemBean>()
    private var exp_n = ""
    private val EduBeanList: List<EduItemBean> = ArrayList<EduItemBean>()
    private var edu_n = ""
    private var cert1_id = ""
    private lateinit var options1ItemsCity: ArrayList<String>
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList<ArrayList<String>>()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var is_tag_location = 0 //0 城市 1 社保缴纳地 2 所在地
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var DurationCooperationList: List<String> = ArrayList()
    private var CooperationMethodList: List<String> = ArrayList()
    private var RegistrationStatusList: List<String> = ArrayList()
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var join_years_n = ""
    private var reg_situation_n = ""
    private var join_type_n = ""
    /**
     * Index 0 means the first option until a saved value is matched in onClick.
     */
    private var join_years_default = 0
    private var reg_situation_default = 0
    private var join_type_default = 0
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    private var defaultCitySelection3 = 0
    private var defaultCertSelection1 = 0
    private var defaultCertSelection2 = 0
    private var defaultSocialSelection1 = 0
    private var defaultSocialSelection2 = 0
    private var defaultSocialSelection3 = 0
    private var defaultPersonSelection1 = 0
    private var defaultPersonSelection2 = 0
    private var defaultPersonSelection3 = 0
    private var defaultEduSelection: Int = 0
    private var defaultJobSelection: Int = 0
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    private var person_provinceid = ""
    private var person_three_cityid = ""
    private var person_cityid = ""
    /**
     * These pickers are nullable, and every branch in onClick checks them before use, so a tap
     * before they exist is ignored.
     */
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private lateinit var options1ItemsSalary: ArrayList<String>
    private lateinit var options2ItemsSalary: ArrayList<ArrayList<String>>
    private lateinit var options1ItemsPost: ArrayList<String>
    private lateinit var options2ItemsPost: ArrayList<ArrayList<String>>
    private lateinit var options1ItemsCert: ArrayList<String>
    private lateinit var options2ItemsCert: ArrayList<ArrayList<String>>

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_confirm_release)) {
            postACert()
        } else if (v == findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<View>(R.id.cl_certificate_type)) {
            // The picker stays null until it is built, and until then this click does nothing.
            if (pvOptionsCert != null) {
                //选中之前
                if (!TextUtils.isEmpty(cert1_id) && multiJobBean != null) {
                    // Only the first job entry is searched. cert1_id is compared against both the
                    // first-level ids and their child ids, and the matching indices become the
                    // picker's start position. If nothing matches, the previous defaults are kept.
                    if (multiJobBean!!.job[0] != null && multiJobBean!!.job[0].list != null && multiJobBean!!.job[0].list.size > 0) {
                        for (i in 0 until multiJobBean!!.job[0].list.size) {
                            if (cert1_id.equals(multiJobBean!!.job[0].list[i].id)) {
                                defaultCertSelection1 = i
                                if (!TextUtils.isEmpty(cert1_id)) {
                                    for (j in 0 until multiJobBean!!.job[0].list[i].list.size) {
                                        if (cert1_id.equals(multiJobBean!!.job[0].list[i].list[j].id)) {
                                            defaultCertSelection2 = j
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from setSelectOptions is swallowed, so show() below still runs and
                // the picker opens at whatever position it already had.
                try {
                    pvOptionsCert!!.setSelectOptions(
                        defaultCertSelection1, defaultCertSelection2
                    )
                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_registration_status)) {
            if (pvOptionsRegistrationStatus != null) {
                //选中之前
                if (!TextUtils.isEmpty(reg_situation_n) && RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                    // The first match wins because of the break. With an empty reg_situation_n or
                    // no match, reg_situation_default keeps its last value, which starts at 0 (the
                    // first entry).
                    for (i in RegistrationStatusList.indices) {
                        if (reg_situation_n.equals(RegistrationStatusList[i])) {
                            reg_situation_default = i
                            break
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(
                    reg_situation_default
                )
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_cooperation_method)) {
            if (pvOptionsCooperationMethod != null) {
                //选中之前
                if (!TextUtils.isEmpty(join_type_n) && CooperationMethodList != null && CooperationMethodList.size > 0) {
                    // The first entry equal to join_type_n sets the start index. Otherwise
                    // join_type_default is left unchanged.
                    for (i in CooperationMethodList.indices) {
                        if (join_type_n.equals(CooperationMethodList[i])) {
                            join_type_default = i
                            break
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(
                    join_type_default
                )
                pvOptionsCooperationMethod!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_my_location)) {
            // is_tag_location is set before showAddress, so it already names this row while the
            // shared address picker is open.
            is_tag_location = 2
            showAddress(
                person_provinceid,
                person_cityid,
                person_three_cityid,
                defaultPersonSelection1,
                defaultPersonSelection2,
                defaultPersonSelection3
            )
        } else if (v == findViewById<View>(R.id.cl_social_security_known)) {
            is_tag_location = 1
            showAddress(
                social_provinceid,
                social_three_cityid,
                social_cityid,
                defaultSocialSelection1,
                defaultSocialSelection2,
                defaultSocialSelection3
            )
        } else if (v == findViewById<View>(R.id.cl_city)) {
            is_tag_location = 0
            showAddress(
                provinceid,
                cityid,
                three_cityid,
                defaultCitySelection1,
                defaultCitySelection2,
                defaultCitySelection3
            )
        } else if (v == findViewById<View>(R.id.cl_certificate_area)) {
            showAddressCert(
                cert_provinceid,
                cert_cityid,
                defaultCertSelection1,
                defaultCertSelection2
            )
        } else if (v == findViewById<View>(R.id.cl_education)) {
            //选中之前
            if (EduBeanList != null && EduBeanList.size > 0) {
                // There is no break here, so if several names equal edu_n the last one wins. With
                // no match the previous defaultEduSelection is kept.
                for (i in EduBeanList.indices) {
                    if (edu_n.equals(EduBeanList[i].name)) {
                        defaultEduSelection = i
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(
                    defaultEduSelection
                )
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_work_experience)) {
            //选中之前
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                // Same as education: the last matching name wins, and with no match
                // defaultJobSelection is kept.
                for (i in ExpBeanList.indices) {
                    if (exp_n.equals(ExpBeanList[i].name)) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(
                    defaultJobSelection
                )
                pvCustomOptionsComExp!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_salary_range)) {
            // Unlike the other pickers, no previous selection is restored here. The picker opens
            // wherever it was left.
            if (pvOptionsSalary != null) {
                pvOptionsSalary!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_description_of_job)) {
            // Started with startActivity, not for a result, so nothing returns to this screen
            // through onActivityResult. Only the title extra is passed.
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            intent.putExtra("title", "证书合作描述")
            startActivity(intent)
        } else if (v == findViewById<View>(R.id.cl_duration_of_cooperation)) {
            if (pvOptionsDurationCooperation != null) {
                //选中之前
                if (!TextUtils.isEmpty(join_years_n) && DurationCooperationList != null && DurationCooperationList.size > 0) {
                    // The first entry equal to join_years_n sets the start index. With an empty
                    // value or no match, join_years_default is kept.
                    for (i in DurationCooperationList.indices) {
                        if (join_years_n.equals(DurationCooperationList[i])) {
                            join_years_default = i
                            break
                        }
                    }
                }
                pvOptionsDurationCooperation!!.setSelectOptions(
                    join_years_default
                )
                pvOptionsDurationCooperation!!.show()
            }
        }
    }

    /**
     * Creates the empty picker option lists, wires every row's click to onClick, and preloads
     * saved region ids and the company address from ShareUtil.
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

        //地址选择器
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        val cl_duration_of_cooperation = findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)
        cl_duration_of_cooperation.setOnClickListener(this)
        val cl_description_of_job = findViewById<ConstraintLayout>(R.id.cl_description_of_job)
        cl_description_of_job.setOnClickListener(this)
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back.setOnClickListener(this)

        val cl_certificate_type = findViewById<ConstraintLayout>(R.id.cl_certificate_type)
        cl_certificate_type.setOnClickListener(this)

        val tv_confirm_release = findViewById<TextView>(R.id.tv_confirm_release)
        tv_confirm_release.setOnClickListener(this)

        val cl_cooperation_method = findViewById<ConstraintLayout>(R.id.cl_cooperation_method)
        cl_cooperation_method.setOnClickListener(this)

        val cl_registration_status = findViewById<ConstraintLayout>(R.id.cl_registration_status)
        cl_registration_status.setOnClickListener(this)

        val cl_salary_range = findViewById<ConstraintLayout>(R.id.cl_salary_range)
        cl_salary_range.setOnClickListener(this)
        val cl_my_location = findViewById<ConstraintLayout>(R.id.cl_my_location)
        cl_my_location.setOnClickListener(this)
        val cl_social_security_known =
            findViewById<ConstraintLayout>(R.id.cl_social_security_known)
        cl_social_security_known.setOnClickListener(this)
        val cl_work_experience = findViewById<ConstraintLayout>(R.id.cl_work_experience)
        cl_work_experience.setOnClickListener(this)
        val cl_education = findViewById<ConstraintLayout>(R.id.cl_education)
        cl_education.setOnClickListener(this)
        val cl_salary_range1 = findViewById<ConstraintLayout>(R.id.cl_salary_range)
        cl_salary_range1.setOnClickListener(this)
        val cl_city = findViewById<ConstraintLayout>(R.id.cl_city)
        cl_city.setOnClickListener(this)
        val cl_certificate_area = findViewById<ConstraintLayout>(R.id.cl_certificate_area)
        cl_certificate_area.setOnClickListener(this)
        // A stored id replaces the empty default only when it is non-empty, so a missing key
        // leaves provinceid as "".
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("provinceid")
            )
        ) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("cityid")
            )
        ) {
            cityid = ShareUtil(context).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(
                    context
                ).GetContent("three_cityid")
            )
        ) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }
        // The saved company address is shown as the initial city text, and the row is left
        // unchanged when none is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("com_address"))) {
            val tv_city = findViewById<TextView>(R.id.tv_city)
            tv_city.setText(ShareUtil(context).GetContent("com_address"))
        }
        val sw_layout = findViewById<SwipeRefreshLayout>(R.id.sw_layout)
        sw_layout.setOnRefreshListener {
            // 下拉刷新时只结束刷新状态
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
        }
    }

}
