package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.CertItemBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter

import java.util.ArrayList

/**
 * Filter screen. Which filter rows appear depends on the "class_name" and "class_name_tab" extras,
 * and the header rows and buttons all report clicks to this activity.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Stays null until the cached "all_com" JSON parses in initView or the company data is loaded
     * another way.
     */
    private var DataComBean: ComBean.DataBean? = null
    private lateinit var adapter_cert: JobItemCertCAPAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryCAPAdapter
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter
    private lateinit var adapter_hot_city: ItemHotCityCAPAdapter
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_team: JobItemTeamCAPAdapter
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter
    private var job_name = ""
    private var cityname = ""
    private var rv_job_salary_id = ""
    private var salary_n = ""
    private var city_classid = ""
    private var class_name = ""
    private var class_name_tab = ""
    /**
     * All item lists start empty and are handed to their adapters in initView. The grids show
     * nothing until items are supplied.
     */
    private var HotItemList: List<MultiJobBean.DataBean.HotJobBean> = ArrayList()
    private var CooperationItemList: List<CooperationItemBean> = ArrayList()
    private var SocialItemList: List<SocialItemBean> = ArrayList()
    private var CertSalaryItemList: List<CertSalaryItemBean> = ArrayList()
    private var JoinYearsItemList: List<JoinYearsItemBean> = ArrayList()
    private var MunItemList: List<MunItemBean> = ArrayList()
    private var ReportItemList: List<ReportItemBean> = ArrayList()
    private var RegistrationStatusItemList: List<RegistrationStatusItemBean> = ArrayList()
    private var CertItemList: List<CertItemBean> = ArrayList()
    private var EduItemList: List<EduItemBean> = ArrayList()
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var WelfareItemList: List<WelfareItemBean> = ArrayList()
    private var HotSalaryItemList: List<SalaryitemBean> = ArrayList()
    private var HotCityItemList: List<HotCityBean.DataBean> = ArrayList()
    private var CertStateItemList: List<JoinCertStateItemBean> = ArrayList()
    private var tagClass = ""

    // Wires the click listeners, reads the intent extras, shows or hides the filter rows,
    // sets up the grid adapters and then loads the company data.
    private fun initView() {
        // The activity itself is the click listener for every header row and for the back, reset
        // and confirm buttons.
        val layout = findViewById<ConstraintLayout>(R.id.cl_certificate_status)
        val listener: View.OnClickListener = this
        layout.setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(listener)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_welfare).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_team).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_duty_time).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_certificate).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_social_security_period).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setOnClickListener(listener)
        // TextUtils.isEmpty is true for both null and "", so the non-null assertion on the second
        // read only runs after the extra was seen non-empty. An absent or empty extra leaves the
        // field at its "" default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tagClass"))) {
            val stringExtra = getIntent().getStringExtra("tagClass")!!
            tagClass = stringExtra
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city_classid"))) {
            val stringExtra = getIntent().getStringExtra("city_classid")!!
            city_classid = stringExtra
        }
        // A non-empty city name is shown in the desired-city row right away. city_classid above is
        // stored but not displayed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cityname"))) {
            val stringExtra = getIntent().getStringExtra("cityname")!!
            cityname = stringExtra
            findViewById<TextView>(R.id.tv_desired_city).setText(cityname)
        }
        // The "salary" extra is stored only as rv_job_salary_id and is not displayed. The readable
        // text comes from "salary_n" below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salary"))) {
            val stringExtra = getIntent().getStringExtra("salary")!!
            rv_job_salary_id = stringExtra
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salary_n"))) {
            val stringExtra = getIntent().getStringExtra("salary_n")!!
            salary_n = stringExtra
            findViewById<TextView>(R.id.tv_expected_monthly_salary).setText(salary_n)
            // The same salary text goes into both salary labels. Every case that shows the
            // certificate-salary row also hides the expected-monthly-salary row, so the user sees
            // the value only once.
            findViewById<TextView>(R.id.tv_cer_salary).setText(salary_n)
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("job_name"))) {
            val stringExtra = getIntent().getStringExtra("job_name")!!
            job_name = stringExtra
            findViewById<TextView>(R.id.tv_job_title).setText(job_name)
        }
        // The certificate-salary row starts hidden (8 is View.GONE, 0 is View.VISIBLE). Only
        // HomeEnterpriseFragment with tab "1" and HomeEnterpriseLietouFragment with tab "2" show
        // it again below.
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(8)
        findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(8)
        // class_name_tab is only read when class_name is present. Without class_name, no row
        // visibility changes here except the certificate-salary hide above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("class_name"))) {
            val stringExtra = getIntent().getStringExtra("class_name")!!
            class_name = stringExtra
            if (!TextUtils.isEmpty(getIntent().getStringExtra("class_name_tab"))) {
                val stringExtra1 = getIntent().getStringExtra("class_name_tab")!!
                class_name_tab = stringExtra1
                val s = class_name_tab + "~~~~~~~~~class_name_tab~~~~~~~~~~~~~~~~~~~~~~"
                System.out.println(s)
                // Tab "0", "1" and "2" set the base set of visible rows. Any other value,
                // including "" when class_name_tab is absent, leaves every row at its layout
                // default, apart from the certificate-salary rows hidden just above.
                when (class_name_tab) {
                    "0" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(8)
                        // Tab "0" hides the certificate and cooperation-method rows and shows job
                        // title, education, welfare, team and work experience. Tab "1" is the
                        // exact inverse of this set.
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_team).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(0)
                    }
                    "1" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                    }
                    "2" -> {
                        // Tab "2" hides everything tab "1" hides, plus certificate, cooperation
                        // method and expected salary. Of the team row, only the header is set
                        // visible here; rv_team keeps its previous visibility.
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                    }
                    else -> {}
                }
            }
            // These overrides run after the tab branch above, so they win wherever they touch the
            // same row. For example, HomeEnterpriseFragment with tab "0" first gets welfare and
            // team shown by the "0" branch, then hidden again here. Each pair of class_name and
            // tab differs, so at most one of these blocks applies.
            if (!TextUtils.isEmpty(class_name)) {
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(0)
                }
                // For HomeUserFragment tab "0", duty time is hidden and work experience is shown.
                // The education and city labels switch to their alternative texts.
                if (class_name == "HomeUserFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(0)
                }
                // For HomeUserFragment tab "1", registration status is added to the rows tab "1"
                // already shows.
                if (class_name == "HomeUserFragment" && class_name_tab == "1") {
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
                // This block matches HomeUserFragment tab "0" for the labels and duty time, but it
                // also hides work experience, which the tab "0" branch had shown.
                if (class_name == "MyJobFairActivityDetailsActivity" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                }
                // For HomeEnterpriseFragment tab "1", the certificate-salary, certificate-status,
                // cooperation-years, certificate and registration-status rows are shown. Welfare,
                // team, expected salary, social security period and certificate type are hidden,
                // and the certificate label changes.
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "1") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(0)
                    findViewById<TextView>(R.id.tv_certificate_).setText("证书类型")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate_status).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_social_security_period).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_certificate_type).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
                // Tab "2" above hid the certificate row, so this block turns it back on. It gives
                // this screen the same row set as HomeEnterpriseFragment with tab "1".
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "2") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(0)
                    findViewById<TextView>(R.id.tv_certificate_).setText("证书类型")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate_status).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_social_security_period).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_certificate_type).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
            }
        }
        // Every filter grid follows the same pattern: an adapter over its initially empty list, a
        // 3-column grid, and a dp_10 spacer drawn in co_tr. Changing the column count or spacing
        // means changing all fifteen blocks.
        val context: Context = this.context
        val list = CertSalaryItemList
        this.adapter_cert_salary = JobItemCertSalaryCAPAdapter(context, list)
        val view = findViewById<RecyclerView>(R.id.rv_cer_salary)
        val context1 = this.context
        view.setLayoutManager(GridLayoutManager(context1, 3))
        val view1 = findViewById<RecyclerView>(R.id.rv_cer_salary)
        val adapter_cert_salary = this.adapter_cert_salary
        view1.setAdapter(adapter_cert_salary)
        val view2 = findViewById<RecyclerView>(R.id.rv_cer_salary)
        val dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable: Drawable = ColorDrawable(color)
        // Each call adds one more decoration and never replaces the earlier one. This setup must
        // therefore run only once per RecyclerView, or the spacing would stack.
        view2.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize, drawable))
        val context2: Context = this.context
        val list1 = CertStateItemList
        this.adapter_cert_status = JobItemCertStateCAPAdapter(context2, list1)
        val view3 = findViewById<RecyclerView>(R.id.rv_certificate_status)
        val context3 = this.context
        view3.setLayoutManager(GridLayoutManager(context3, 3))
        val view4 = findViewById<RecyclerView>(R.id.rv_certificate_status)
        val adapter_cert_status = this.adapter_cert_status
        view4.setAdapter(adapter_cert_status)
        val view5 = findViewById<RecyclerView>(R.id.rv_certificate_status)
        val dimensionPixelSize1 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color1 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable1: Drawable = ColorDrawable(color1)
        view5.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize1, drawable1))
        val context4: Context = this.context
        val list2 = RegistrationStatusItemList
        this.adapter_registration_status = JobItemRegistrationStatusCAPAdapter(context4, list2)
        val view6 = findViewById<RecyclerView>(R.id.rv_registration_status)
        val context5 = this.context
        view6.setLayoutManager(GridLayoutManager(context5, 3))
        val view7 = findViewById<RecyclerView>(R.id.rv_registration_status)
        val adapter_registration_status = this.adapter_registration_status
        view7.setAdapter(adapter_registration_status)
        val view8 = findViewById<RecyclerView>(R.id.rv_registration_status)
        val dimensionPixelSize2 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color2 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable2: Drawable = ColorDrawable(color2)
        view8.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize2, drawable2))
        val context6: Context = this.context
        val list3 = ExpBeanList
        this.adapter_work_experience = JobItemWorkExperienceCAPAdapter(context6, list3)
        val view9 = findViewById<RecyclerView>(R.id.rv_work_experience)
        val context7 = this.context
        view9.setLayoutManager(GridLayoutManager(context7, 3))
        val view10 = findViewById<RecyclerView>(R.id.rv_work_experience)
        val adapter_work_experience = this.adapter_work_experience
        view10.setAdapter(adapter_work_experience)
        val view11 = findViewById<RecyclerView>(R.id.rv_work_experience)
        val dimensionPixelSize3 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color3 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable3: Drawable = ColorDrawable(color3)
        view11.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize3, drawable3))
        val context8: Context = this.context
        val list4 = WelfareItemList
        this.adapter_welfare = JobItemWelfareCAPAdapter(context8, list4)
        val view12 = findViewById<RecyclerView>(R.id.rv_welfare)
        val context9 = this.context
        view12.setLayoutManager(GridLayoutManager(context9, 3))
        val view13 = findViewById<RecyclerView>(R.id.rv_welfare)
        val adapter_welfare = this.adapter_welfare
        view13.setAdapter(adapter_welfare)
        val view14 = findViewById<RecyclerView>(R.id.rv_welfare)
        val dimensionPixelSize4 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color4 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable4: Drawable = ColorDrawable(color4)
        view14.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize4, drawable4))
        val context10: Context = this.context
        val list5 = EduItemList
        this.adapter_edu_h = JobItemHotEduCAPAdapter(context10, list5)
        val view15 = findViewById<RecyclerView>(R.id.rv_education)
        val context11 = this.context
        view15.setLayoutManager(GridLayoutManager(context11, 3))
        val view16 = findViewById<RecyclerView>(R.id.rv_education)
        val adapter_edu_h = this.adapter_edu_h
        view16.setAdapter(adapter_edu_h)
        val view17 = findViewById<RecyclerView>(R.id.rv_education)
        val dimensionPixelSize5 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color5 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable5: Drawable = ColorDrawable(color5)
        view17.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize5, drawable5))
        val context12: Context = this.context
        val list6 = ReportItemList
        this.adapter_report = JobItemReportCAPAdapter(context12, list6)
        val view18 = findViewById<RecyclerView>(R.id.rv_duty_time)
        val context13 = this.context
        view18.setLayoutManager(GridLayoutManager(context13, 3))
        val view19 = findViewById<RecyclerView>(R.id.rv_duty_time)
        val adapter_report = this.adapter_report
        view19.setAdapter(adapter_report)
        val view20 = findViewById<RecyclerView>(R.id.rv_duty_time)
        val dimensionPixelSize6 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color6 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable6: Drawable = ColorDrawable(color6)
        view20.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize6, drawable6))
        val context14: Context = this.context
        val list7 = MunItemList
        this.adapter_team = JobItemTeamCAPAdapter(context14, list7)
        val view21 = findViewById<RecyclerView>(R.id.rv_team)
        val context15 = this.context
        view21.setLayoutManager(GridLayoutManager(context15, 3))
        val view22 = findViewById<RecyclerView>(R.id.rv_team)
        val adapter_team = this.adapter_team
        view22.setAdapter(adapter_team)
        val view23 = findViewById<RecyclerView>(R.id.rv_team)
        val dimensionPixelSize7 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color7 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable7: Drawable = ColorDrawable(color7)
        view23.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize7, drawable7))
        val context16: Context = this.context
        val list8 = CertItemList
        this.adapter_cert = JobItemCertCAPAdapter(context16, list8)
        val view24 = findViewById<RecyclerView>(R.id.rv_certificate)
        val context17 = this.context
        view24.setLayoutManager(GridLayoutManager(context17, 3))
        val view25 = findViewById<RecyclerView>(R.id.rv_certificate)
        val adapter_cert = this.adapter_cert
        view25.setAdapter(adapter_cert)
        val view26 = findViewById<RecyclerView>(R.id.rv_certificate)
        val dimensionPixelSize8 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color8 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable8: Drawable = ColorDrawable(color8)
        view26.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize8, drawable8))
        val context18: Context = this.context
        val list9 = CooperationItemList
        this.adapter_cooperation = JobItemCooperationCAPAdapter(context18, list9)
        val view27 = findViewById<RecyclerView>(R.id.rv_cooperation_method)
        val context19 = this.context
        view27.setLayoutManager(GridLayoutManager(context19, 3))
        val view28 = findViewById<RecyclerView>(R.id.rv_cooperation_method)
        val adapter_cooperation = this.adapter_cooperation
        view28.setAdapter(adapter_cooperation)
        val view29 = findViewById<RecyclerView>(R.id.rv_cooperation_method)
        val dimensionPixelSize9 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color9 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable9: Drawable = ColorDrawable(color9)
        view29.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize9, drawable9))
        val context20: Context = this.context
        val list10 = HotCityItemList
        this.adapter_hot_city = ItemHotCityCAPAdapter(context20, list10)
        val view30 = findViewById<RecyclerView>(R.id.rv_desired_city)
        val context21 = this.context
        view30.setLayoutManager(GridLayoutManager(context21, 3))
        val view31 = findViewById<RecyclerView>(R.id.rv_desired_city)
        val adapter_hot_city = this.adapter_hot_city
        view31.setAdapter(adapter_hot_city)
        val view32 = findViewById<RecyclerView>(R.id.rv_desired_city)
        val dimensionPixelSize10 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color10 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable10: Drawable = ColorDrawable(color10)
        view32.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize10, drawable10))
        val context22: Context = this.context
        val list11 = HotItemList
        this.adapter_job_h = JobItemHotFCAPAdapter(context22, list11)
        val view33 = findViewById<RecyclerView>(R.id.rv_job)
        val context23 = this.context
        view33.setLayoutManager(GridLayoutManager(context23, 3))
        val view34 = findViewById<RecyclerView>(R.id.rv_job)
        val adapter_job_h = this.adapter_job_h
        view34.setAdapter(adapter_job_h)
        val view35 = findViewById<RecyclerView>(R.id.rv_job)
        val dimensionPixelSize11 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color11 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable11: Drawable = ColorDrawable(color11)
        view35.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize11, drawable11))
        val context24: Context = this.context
        val list12 = HotSalaryItemList
        this.adapter_job_hot_salary = JobItemHotSalaryCAPAdapter(context24, list12)
        val view36 = findViewById<RecyclerView>(R.id.rv_salary)
        val context25 = this.context
        view36.setLayoutManager(GridLayoutManager(context25, 3))
        val view37 = findViewById<RecyclerView>(R.id.rv_salary)
        val adapter_job_hot_salary = this.adapter_job_hot_salary
        view37.setAdapter(adapter_job_hot_salary)
        val view38 = findViewById<RecyclerView>(R.id.rv_salary)
        val dimensionPixelSize12 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color12 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable12: Drawable = ColorDrawable(color12)
        view38.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize12, drawable12))
        val context26: Context = this.context
        val list13 = SocialItemList
        this.adapter_social = JobItemSocialCAPAdapter(context26, list13)
        val view39 = findViewById<RecyclerView>(R.id.rv_social_security_period)
        val context27 = this.context
        view39.setLayoutManager(GridLayoutManager(context27, 3))
        val view40 = findViewById<RecyclerView>(R.id.rv_social_security_period)
        val adapter_social = this.adapter_social
        view40.setAdapter(adapter_social)
        val view41 = findViewById<RecyclerView>(R.id.rv_social_security_period)
        val dimensionPixelSize13 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color13 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable13: Drawable = ColorDrawable(color13)
        view41.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize13, drawable13))
        val context28: Context = this.context
        val list14 = JoinYearsItemList
        this.adapter_join_years = JobItemJoinYearsCAPAdapter(context28, list14)
        val view42 = findViewById<RecyclerView>(R.id.rv_cooperation_years)
        val context29 = this.context
        view42.setLayoutManager(GridLayoutManager(context29, 3))
        val view43 = findViewById<RecyclerView>(R.id.rv_cooperation_years)
        val adapter_join_years = this.adapter_join_years
        view43.setAdapter(adapter_join_years)
        val view44 = findViewById<RecyclerView>(R.id.rv_cooperation_years)
        val dimensionPixelSize14 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color14 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable14: Drawable = ColorDrawable(color14)
        view44.addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize14, drawable14))
        // The lateinit adapters are all assigned above, before any of these posted tasks can run.
        // Each task runs later on the main thread, after initView returns. A null view, meaning
        // the id is absent from the layout, just skips its task.
        val view45 = findViewById<RecyclerView>(R.id.rv_certificate_status)
        if (view45 != null) {
            val activity = this
            view45.post { initViewLambda1(activity) }
        }
        val view46 = findViewById<RecyclerView>(R.id.rv_work_experience)
        if (view46 != null) {
            val activity = this
            view46.post { initViewLambda3(activity) }
        }
        val view47 = findViewById<RecyclerView>(R.id.rv_registration_status)
        if (view47 != null) {
            val activity = this
            view47.post { initViewLambda5(activity) }
        }
        val view48 = findViewById<RecyclerView>(R.id.rv_cooperation_years)
        if (view48 != null) {
            val activity = this
            view48.post { initViewLambda7(activity) }
        }
        val view49 = findViewById<RecyclerView>(R.id.rv_social_security_period)
        if (view49 != null) {
            val activity = this
            view49.post { initViewLambda9(activity) }
        }
        val view50 = findViewById<RecyclerView>(R.id.rv_cooperation_method)
        if (view50 != null) {
            val activity = this
            view50.post { initViewLambda11(activity) }
        }
        val view51 = findViewById<RecyclerView>(R.id.rv_duty_time)
        if (view51 != null) {
            val activity = this
            view51.post { initViewLambda13(activity) }
        }
        val view52 = findViewById<RecyclerView>(R.id.rv_certificate)
        if (view52 != null) {
            val activity = this
            view52.post { initViewLambda15(activity) }
        }
        val view53 = findViewById<RecyclerView>(R.id.rv_education)
        if (view53 != null) {
            val activity = this
            view53.post { initViewLambda17(activity) }
        }
        val view54 = findViewById<RecyclerView>(R.id.rv_welfare)
        if (view54 != null) {
            val activity = this
            view54.post { initViewLambda19(activity) }
        }
        val view55 = findViewById<RecyclerView>(R.id.rv_team)
        if (view55 != null) {
            val activity = this
            view55.post { initViewLambda21(activity) }
        }
        val view56 = findViewById<RecyclerView>(R.id.rv_cer_salary)
        if (view56 != null) {
            val activity = this
            view56.post { initViewLambda23(activity) }
        }
        // Company data comes from the "all_com" cache when that entry is non-empty. The network
        // load runs only when the cache is empty.
        val context30 = this.context
        val s = ShareUtil(context30).GetContent("all_com")
        val s1 = s
        if (!TextUtils.isEmpty(s)) {
            // If the cached text fails to parse, or bindDigital throws, the exception is dropped.
            // DataComBean keeps its previous value and loadDataCom is not called, so the screen
            // stays without company data until something else loads it.
            try {
                DataComBean = Gson().fromJson(s1, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
    }
}
